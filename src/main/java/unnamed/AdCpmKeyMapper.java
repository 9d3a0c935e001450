/*
 * Turns one AdData into a key string for joinToString, shared through the INSTANCE singleton; cpm
 * 120 with SDK name S gives "120_S".
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

// 将广告转成 "cpm_平台名" 形式的字符串
public final class AdCpmKeyMapper extends Lambda implements Function1 {
    public static final AdCpmKeyMapper INSTANCE = new AdCpmKeyMapper();

    public AdCpmKeyMapper() {
        super(1);
    }

    @Override
    public Object invoke( Object p1) {
        AdData adData = (AdData) p1;
        return adData.cpm + "_" + adData.getSdkName();
    }
}
