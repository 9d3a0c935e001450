package unnamed;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter implements Deserializer {
  public static final CalendarAdapter INSTANCE = new CalendarAdapter();

  @SuppressWarnings("unchecked") @Override
  public <T> T deserialize(DefaultJsonParser parser, Type type, Object o) {
    // Parsing goes through DateDeserializer. The result is wrapped in a Calendar using the default
    // time zone and locale.
    Date date = (Date) DateDeserializer.INSTANCE.deserialize(parser, type, o);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    return (T) calendar;
  }

  @Override
  public int getFastMatchToken() {
    return 2;
  }
}
