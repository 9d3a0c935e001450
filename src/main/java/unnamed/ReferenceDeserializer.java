/*
 * fastjson deserializer for AtomicReference, WeakReference and SoftReference fields. It parses the
 * value as the declared type's first generic argument and wraps it in a new instance of the raw
 * reference type. Any other raw type throws UnsupportedOperationException after the value has
 * already been parsed.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;

public class ReferenceDeserializer implements ObjectDeserializer {

    public final static ReferenceDeserializer INSTANCE = new ReferenceDeserializer();

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        // The declared type must carry type arguments; a raw reference type fails this cast with
        // ClassCastException.
        ParameterizedType parameterizedType = (ParameterizedType) type;

        Object refValue = parser.parseObject(parameterizedType.getActualTypeArguments()[0]);

        Type rawType = parameterizedType.getRawType();

        if (rawType == AtomicReference.class) {
            return (T) new AtomicReference(refValue);
        }

        // A weakly held value can be garbage-collected as soon as nothing else references it.
        if (rawType == WeakReference.class) {
            return (T) new WeakReference(refValue);
        }

        if (rawType == SoftReference.class) {
            return (T) new SoftReference(refValue);
        }

        throw new UnsupportedOperationException(rawType.toString());
    }

    public int getFastMatchToken() {
        return 12;
    }
}
