/*
 * Contract for objects that place their view into a given container.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * 视图绑定器。
 */
public interface ViewBinder {
    void attachTo(ViewGroup container);
}
