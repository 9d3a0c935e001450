/*
 * Fastjson deserializer that reads a JSON object with address and port fields into an
 * InetSocketAddress. JSON null yields null. Otherwise it reads key/value pairs until no comma
 * follows. address is parsed as an InetAddress, port must be an integer token, and any other key's
 * value is parsed and thrown away. A missing field leaves a null address or port 0.
 */
package unnamed;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;

public class InetSocketAddressDeserializer implements ObjectDeserializer {
    
    public static final InetSocketAddressDeserializer INSTANCE = new InetSocketAddressDeserializer();
    
    // 记号编号：8 为 null，12/13 为左/右大括号，16 为逗号，17 为冒号，2 为整数
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONLexer lexer = parser.lexer;
        
        if (lexer.token() == 8) {
            lexer.nextToken();
            return null;
        }
        
        // Anything other than an opening brace or null is rejected here by accept.
        parser.accept(12);
        
        InetAddress address = null;
        int port = 0;
        
        while (true) {
            String key = lexer.stringVal();
            lexer.nextToken(17);
            
            if (key.equals("address")) {
                parser.accept(17);
                address = (InetAddress) parser.parseObject(InetAddress.class);
            } else {
                boolean isPort = key.equals("port");
                parser.accept(17);
                
                if (isPort) {
                    if (lexer.token() == 2) {
                        port = lexer.intValue();
                        lexer.nextToken();
                    } else {
                        // A port written as a string, for example "80", is rejected rather than
                        // converted.
                        throw new JsonException("port is not int");
                    }
                } else {
                    // Unknown keys still have their value consumed, so the lexer stays on the next
                    // comma or closing brace.
                    parser.parse();
                }
            }
            
            if (lexer.token() != 16) {
                break;
            }
            lexer.nextToken();
        }
        
        parser.accept(13);
        
        // With a null address, InetSocketAddress uses the wildcard address; a port outside 0 to
        // 65535 throws IllegalArgumentException.
        return (T) new InetSocketAddress(address, port);
    }
    
    /**
     * Tells fastjson to expect an opening brace when choosing this deserializer.
     */
    public int getFastMatchToken() {
        return 12;
    }
}
