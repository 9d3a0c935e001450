/*
 * Creates one shared instance on first access to SingletonHolder; its engine starts as a
 * NoOpListener.
 */
package unnamed;

public class ServiceHolder2 {

    public Strategy engine = new NoOpListener();

    public static final class SingletonHolder {
        public static final ServiceHolder2 instance = new ServiceHolder2();
    }

}
