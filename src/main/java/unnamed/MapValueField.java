/*
 * Lets fastjson's parser write a value into a map under a fixed key instead of into a bean field.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Map;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;

public final class MapValueField extends FieldDeserializer {

    public final Map map;
    public final String   key;

    public MapValueField(Map map, String key){
        // No field info is passed, and parseField does nothing, so values arrive only through
        // setValue.
        super(null, null, 0);
        this.key = key;
        this.map = map;
    }

    @Override
    public void setValue(final Object object, final Object value) {
        map.put(key, value);
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type objectType, Map<String, Object> fieldValues) {
    }

}
