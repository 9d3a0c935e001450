/*
 * Runtime-retained annotation for methods, fields and parameters that carries a JSON name, a
 * format, serialize and deserialize switches (both on by default) and fastjson serializer
 * features.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import com.alibaba.fastjson.serializer.SerializerFeature;

@Retention(value = RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
public @interface JsonField {
    String name() default "";

    String format() default "";

    boolean serialize() default true;
    boolean deserialize() default true;

    SerializerFeature[] serialzeFeatures() default { };
}
