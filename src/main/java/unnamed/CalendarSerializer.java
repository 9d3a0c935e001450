package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;

public class CalendarSerializer implements Serializer {

    public final static CalendarSerializer instance = new CalendarSerializer();

    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        serializer.writeDate(((Calendar) object).getTime());
    }

}
