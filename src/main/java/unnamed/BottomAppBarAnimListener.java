/*
 * When the animation starts, passes the event on to bar.l and then, if bar.f() yields a floating
 * action button, sets that button's X translation to the value BottomAppBar.a returns for this
 * bar.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BottomAppBarAnimListener extends AnimatorListenerAdapter{

    public final BottomAppBar bar;

    public BottomAppBarAnimListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.bar.l.onAnimationStart(animation);
        FloatingActionButton fab = this.bar.f();
        // f() can yield null, and then no translation is applied.
        if (fab != null) {
            fab.setTranslationX(BottomAppBar.a(this.bar));
        }
    }

}
