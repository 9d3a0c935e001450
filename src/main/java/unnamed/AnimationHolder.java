/*
 * Holds one nullable Animator reference that callers set, read or clear.
 */
package unnamed;

import android.animation.Animator;

import androidx.annotation.Nullable;

public class AnimationHolder {
    @Nullable
    public Animator animator;
}
