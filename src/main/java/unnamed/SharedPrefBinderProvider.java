/*
 * Supplies the name "_sharedpref_server" and SharedPrefService's static binder to
 * BinderServiceBase.
 */
package unnamed;

import android.os.IBinder;

public class SharedPrefBinderProvider extends BinderServices.BinderServiceBase {

    @Override
    public String getServiceName() {
        return "_sharedpref_server";
    }

    @Override
    public IBinder getBinder() {
        return SharedPrefService.binder;
    }
}
