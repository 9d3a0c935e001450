/*
 * fastjson serializer that writes the current referent of an AtomicReference or a
 * java.lang.ref.Reference in place of the wrapper, passing it back to the JSONSerializer for
 * encoding.
 */
package unnamed;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicReference;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

public class ReferenceSerializer implements ObjectSerializer {

    public final static ReferenceSerializer INSTANCE = new ReferenceSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldNamem, Type fieldType) throws IOException {
        Object item = null;
        // AtomicReference is not a Reference subclass, so it needs its own branch. Any other type
        // fails the cast with ClassCastException.
        if (object instanceof AtomicReference) {
            AtomicReference ref = (AtomicReference) object;
            item = ref.get();
        } else {
            Reference ref = (Reference) object;
            item = ref.get();
        }

        // The referent may be null, for example when a reference has been cleared.
        serializer.write(item);
    }
}
