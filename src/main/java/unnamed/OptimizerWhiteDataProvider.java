/*
 * Serves a process-wide binder under the service name "optimizer_white_data", creating the shared
 * OptimizerDataManager stub from the application on the first request.
 */
package unnamed;

import android.app.Application;
import android.os.IBinder;

/**
 * Provides the optimizer white data binder.
 */
public class OptimizerWhiteDataProvider extends BinderServices.BinderServiceBase {

    @Override
    public String getServiceName() {
        return "optimizer_white_data";
    }

    @Override
    public IBinder getBinder() {
        Application application = AppUtils2.application;

        // Creation happens under the OptimizerDataManager class lock, so concurrent first calls
        // build only one stub.
        synchronized (OptimizerDataManager.class) {
            if (OptimizerDataManager.sharedStub == null) {
                OptimizerDataManager.sharedStub = new OptimizerDataManager.SleepSwitchStub(application);
            }
        }
        return OptimizerDataManager.sharedStub;
    }

}
