package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Writes go into the map under key instead of onto the object. The object argument is ignored.
 */
public final class MapValueField extends vb {

    public final Map map;
    public final String   key;

    public MapValueField(Map map, String key){
        super(null, null);
        this.key = key;
        this.map = map;
    }

    @Override
    public void c(final Object object, final Object value) {
        map.put(key, value);
    }

    @Override
    public void b(xa parser, Object object, Type objectType, Map<String, Object> fieldValues) {
    }

}
