/*
 * Holds the state of one ad load request: identity fields fixed at construction (context, SDK
 * type, ad type name, position, group, id, preload flag) and mutable result fields for the ad
 * code, last error code and message, retry count, load time, loaded flag and extra text. Callers
 * write the mutable fields directly; only adCode and errorMessage have setters, and those reject
 * null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class AdLoader {
    public String adCode;
    public int lastErrorCode;
    public String errorMessage;
    public final String group;
    public final Context context;
    public final String adTypeName;
    public final String adPos;
    public final String id;
    public final int sdkType;
    public final boolean preload;
    public int retryCount;
    public long loadTime;
    public boolean loaded;
    public String extra;

    /**
     * Each reference argument is null-checked before any assignment, so a null context or string
     * throws at once. adCode and errorMessage start as empty strings and lastErrorCode starts at
     * -1.
     */
    public AdLoader(Context context, int sdkType, String adTypeName, String adPos, String group, String id, boolean preload) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adTypeName, "adTypeName");
        Intrinsics.checkNotNullParameter(adPos, "adPos");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(id, "id");
        this.context = context;
        this.sdkType = sdkType;
        this.adTypeName = adTypeName;
        this.adPos = adPos;
        this.group = group;
        this.id = id;
        this.preload = preload;
        this.adCode = "";
        this.lastErrorCode = -1;
        this.errorMessage = "";
    }

    public final boolean isBidding() {
        return Intrinsics.areEqual(this.group, "bidding");
    }

    public final boolean isMainSdk() {
        return this.sdkType == 100;
    }

    public final void setAdCode(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.adCode = str;
    }

    public final void setErrorMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.errorMessage = str;
    }

    @Override
    public String toString() {
        return "AdLoader(sdk = " + this.sdkType + ", adTypeName = " + this.adTypeName + ", id = " + this.id + ", group = " + this.group + ')';
    }
}
