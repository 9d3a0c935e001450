/*
 * Deserializes JSON values into Calendar for fastjson by first parsing a Date with
 * DateDeserializer, then setting that instant on a Calendar in the default time zone and locale; a
 * null date gives null rather than a Calendar.
 */
package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter implements ObjectDeserializer {
  public static final CalendarAdapter INSTANCE = new CalendarAdapter();

  @SuppressWarnings("unchecked") @Override
  public <T> T deserialze(DefaultJSONParser parser, Type type, Object o) {
    Date date = (Date) DateDeserializer.INSTANCE.deserialze(parser, type, o);
    if (date == null) {
      return null;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return (T) calendar;
  }

  public int getFastMatchToken() {
    return 2;
  }
}
