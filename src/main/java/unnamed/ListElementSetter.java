package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.FieldDeserializer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;

/**
 * Writes a value into one fixed index of a list. parseField does nothing.
 */
public final class ListElementSetter extends FieldDeserializer {
    public final int       index;
    public final List      targetList;
    public final DefaultJSONParser parentContext;

    public ListElementSetter(DefaultJSONParser contextR, List list, int index){
        super(null, null, 0);
        this.parentContext = contextR;
        this.index = index;
        this.targetList = list;
    }

    @Override
    public void parseField(DefaultJSONParser parser, Object object, Type objType, Map<String, Object> fieldValues) {
    }

    @Override
    public void setValue(Object object, Object value) {
        Object convertedValue;
        // The index must already exist, because List.set throws for an index at or past the size.
        targetList.set(index, value);
        // For JSONArray lists, the value is also written into the related array, converted to the
        // component type when one is set. Indexes past the array's length are skipped.
        if (targetList instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) targetList;

            Object array = jsonArray.getRelatedArray();
            if (array != null && Array.getLength(array) > index) {
                Type type = jsonArray.getComponentType();

                if (type != null) {
                    convertedValue = TypeUtils.cast(value, type, parentContext.config);
                } else {
                    convertedValue = value;
                }

                Array.set(array, index, convertedValue);
            }
        }
    }

}
