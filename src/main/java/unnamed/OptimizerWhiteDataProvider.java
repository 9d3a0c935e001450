package unnamed;

import android.app.Application;
import android.os.IBinder;

/**
 * Provides the optimizer white data binder.
 */
public class OptimizerWhiteDataProvider extends BinderHost.BinderServiceBase {

    @Override
    public String getServiceName() {
        return "optimizer_white_data";
    }

    /**
     * The binder is created once and shared. Locking on OptimizerDataManager.class makes
     * concurrent calls return the same instance.
     */
    @Override
    public IBinder createBinder() {
        Application application = AppUtils2.application;

        synchronized (OptimizerDataManager.class) {
            if (OptimizerDataManager.binder == null) {
                OptimizerDataManager.binder = new OptimizerDataManager.DataBinder(application);
            }
        }
        return OptimizerDataManager.binder;
    }

}
