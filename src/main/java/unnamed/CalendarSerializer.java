/*
 * Serializes a Calendar by writing its Date through the same serializer, so the JSON matches
 * however that serializer formats dates.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

public class CalendarSerializer implements ObjectSerializer {

    public final static CalendarSerializer instance = new CalendarSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        serializer.write(((Calendar) object).getTime());
    }

}
