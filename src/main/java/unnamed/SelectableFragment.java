/*
 * Base fragment that keeps registered value consumers in insertion order, without duplicates.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class SelectableFragment<S> extends Fragment {

    public final LinkedHashSet<ValueConsumer<S>> selections = new LinkedHashSet<>();

}
