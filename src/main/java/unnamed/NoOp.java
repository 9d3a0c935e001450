/*
 * Glide transition that does nothing and returns false, so the target sets the resource itself.
 * Its factory hands out the one shared instance for every data source and first-resource flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoOp<R> implements Transition<R> {
    public static final NoOp<?> INSTANCE = new NoOp<>();
    public static final TransitionFactory<?> NO_OP = new NoOpImpl<>();

    public static class NoOpImpl<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) INSTANCE;
        }
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        return false;
    }

}
