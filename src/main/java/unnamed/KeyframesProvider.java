package unnamed;

import java.util.List;

/**
 * Supplies keyframes and the animation built from them.
 */
public interface KeyframesProvider<K, A> {
    ValueAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
