/*
 * Builds the same cpm, underscore and SDK name key as AdCpmKeyMapper; ExtractStatEvent uses it
 * when no available styles were found.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class AdSdkKeyMapper extends Lambda implements Function1 {
    public static final AdSdkKeyMapper INSTANCE = new AdSdkKeyMapper();

    public AdSdkKeyMapper() {
        super(1);
    }

    @Override
    public Object invoke( Object p1) {
        AdData adData = (AdData) p1;
        return adData.cpm + "_" + adData.getSdkName();
    }
}
