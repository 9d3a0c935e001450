/*
 * Serializes an InetSocketAddress as a JSON object with an optional address field and a port
 * field. The address is written through the serializer, so the InetAddress gets its own
 * serializer. A null object becomes JSON null.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.ObjectSerializer;

/**
 * InetSocketAddress 序列化<br>
 */
public class InetSocketAddressWriter implements ObjectSerializer {

    public static InetSocketAddressWriter INSTANCE = new InetSocketAddressWriter();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        if (object == null) {
            serializer.out.writeNull();
            return;
        }

        final SerializeWriter writer = serializer.out;

        InetSocketAddress address = (InetSocketAddress) object;
        InetAddress iNetAddress = address.getAddress();

        writer.write('{');

        // getAddress is null for an unresolved address, and then only port is written; the comma
        // goes out with the address because port always follows it.
        if (iNetAddress != null) {
            writer.writeFieldName("address", false);
            serializer.write(iNetAddress);
            writer.write(',');
        }

        writer.writeFieldName("port", false);
        writer.writeInt(address.getPort());

        writer.write('}');
    }
}
