/*
 * FloatingActionButton callback bound to a BottomAppBar and an offset: when called, it sets the
 * button's translationX from a value the bar computes from the stored offset, then passes the
 * button a second listener whose b callback hands the bar to BottomAppBar.d.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomBarFabListener extends FloatingActionButton.a {
    public final BottomAppBar bar;
    public final int offset;

    public BottomBarFabListener(BottomAppBar bar, int offset) {
        super();
        this.bar = bar;
        this.offset = offset;
    }
    public void a(@NonNull FloatingActionButton fab) {
        BottomAppBar bar1 = this.bar;
        int i = this.offset;
        int mode = BottomAppBar.n;
        fab.setTranslationX(bar1.i(i));
        // The nested listener reaches the bar through BottomBarFabListener.this instead of the
        // local bar1; both point at the same final field value.
        fab.o(new FloatingActionButton.a() {
            public void b(FloatingActionButton fab) {
                BottomAppBar.d(BottomBarFabListener.this.bar);
            }
        }, true);
    }
}
