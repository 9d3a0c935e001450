/*
 * Reads a string identifier from a bound service and checks that a given package is installed.
 * Subclasses supply the Intent and resolver, getStatus passes them to a ServiceResolver query, and
 * isCacheValid runs packageInstalledCheck against the packageName given at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public abstract class AbstractIdentifierProvider<SERVICE> implements CacheStatusProvider {

    public final String packageName;

    public AbstractIdentifierProvider(String packageName) {
        this.packageName = packageName;
    }

    public abstract Intent createIntent(Context context);

    public abstract ServiceResolver.Resolver<SERVICE, String> createResolver();

    /**
     * Returns null when the query yields null or an empty string; otherwise returns a fresh
     * CacheStatus whose key is the resolved value.
     */
    @Override
    public CacheStatusProvider.CacheStatus getStatus(Context context) {
        Intent intent = this.createIntent(context);
        ServiceResolver.Resolver<SERVICE, String> resolver = this.createResolver();

        String value = (String) new ServiceResolver<SERVICE, String>(context, intent, resolver).query();
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        CacheStatusProvider.CacheStatus status = new CacheStatusProvider.CacheStatus();
        status.key = value;
        return status;
    }

    /**
     * A null context counts as invalid, so the package check is never reached without a
     * PackageManager.
     */
    @Override
    public boolean isCacheValid(Context context) {
        if (context == null) {
            return false;
        }
        return packageInstalledCheck.call(context);
    }

    /**
     * args[0] must be a Context. The anonymous class reads packageName only when apply runs, so it
     * sees the value set by the constructor.
     */
    public ArgChecker<Boolean> packageInstalledCheck = new ArgChecker<Boolean>() {
        @Override
        public Boolean apply(Object... args) {
            Context context = (Context) args[0];
            String webViewName = packageName;
            boolean isInstallWebView = false;
            PackageManager pm = context.getPackageManager();
            try {
                if (pm.getPackageInfo(webViewName, PackageManager.GET_META_DATA) != null) {
                    isInstallWebView = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                isInstallWebView = false;
            }
            return isInstallWebView;
        }
    };
}
