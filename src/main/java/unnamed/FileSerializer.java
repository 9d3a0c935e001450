/*
 * fastjson serializer that writes a File as its path string, or the literal null when the value is
 * null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;

public class FileSerializer implements ObjectSerializer {

    public static FileSerializer instance = new FileSerializer();

    public FileSerializer() {
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        SerializeWriter out = serializer.out;

        if (object == null) {
            out.write("null");
            return;
        }

        File file = (File) object;

        String text = file.getPath();
        // Written through serializer.write, so the path is emitted as a quoted, escaped JSON
        // string rather than raw text.
        serializer.write(text);

    }

}
