/*
 * Contract for writing one value and its declared type through a JsonSerializer.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public interface ObjectSerializer {
    void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException;
}
