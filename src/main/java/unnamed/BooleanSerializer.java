package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class BooleanSerializer implements te {
    
    public final static BooleanSerializer instance = new BooleanSerializer();

    @Override
    public void a(je serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        ye out = serializer.b;

        Boolean value = (Boolean) object;
        // A null value is written as false when WriteNullBooleanAsFalse is enabled on the output.
        // Otherwise it is written as the JSON literal null.
        if (value == null) {
            if (out.d(ze.WriteNullBooleanAsFalse)) {
                out.write("false");
            } else {
                out.write("null");
            }
            return;
        }

        boolean booleanValue = value.booleanValue();
        if (booleanValue) {
            out.write("true");
        } else {
            out.write("false");
        }
    }

}
