/*
 * Singleton one-argument function that maps a TypeConfig to its name field; a null argument throws
 * in checkNotNullParameter, and any other type fails the cast.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PropertyExtractor extends Lambda implements Function1 {
    public static final PropertyExtractor INSTANCE = new PropertyExtractor();

    public PropertyExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        TypeConfig typeConfig = (TypeConfig) obj;
        Intrinsics.checkNotNullParameter(typeConfig, "it");
        return typeConfig.name;
    }
}
