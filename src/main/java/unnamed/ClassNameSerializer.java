package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class ClassNameSerializer implements Serializer {
    public final static ClassNameSerializer INSTANCE = new ClassNameSerializer();

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        // Writes the getName() value, such as "java.lang.String", as a JSON string.
        serializer.out.writeString(((Class<?>) object).getName());
    }

}
