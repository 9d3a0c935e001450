/*
 * Wraps one int-to-int SparseIntArray, which toString prints as ShieldAdSource{asSources=...}.
 */
package unnamed;

import android.util.SparseIntArray;

public class ShieldAdSources {

    public final SparseIntArray asSources = new SparseIntArray();

    @Override
    public String toString() {
        return "ShieldAdSource{" +
                "asSources=" + asSources +
                '}';
    }
}
