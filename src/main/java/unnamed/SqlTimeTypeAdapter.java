/*
 * Gson adapter that reads and writes java.sql.Time as 12-hour text such as "01:30:00 PM", using a
 * SimpleDateFormat in the default locale.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeTypeAdapter extends TypeAdapter {
        /**
         * Matches only the exact raw type Time; returning null for any other type lets Gson try
         * other factories.
         */
        public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
                return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeTypeAdapter() : null;
            }
        };
        /**
         * The methods are synchronized because each adapter instance shares this formatter, and
         * SimpleDateFormat is not thread-safe.
         */
        public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

        public SqlTimeTypeAdapter() {
        }

        @Override
        public synchronized Object read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            } else {
                try {
                    Date date = this.format.parse(in.nextString());
                    return new Time(date.getTime());
                } catch (ParseException e) {
                    throw new JsonSyntaxException(e);
                }
            }
        }

        @Override
        public synchronized void write(JsonWriter out, Object value) throws IOException {
            Time time = (Time)value;
            // A null value is written as JSON null.
            out.value(time == null ? null : this.format.format(time));
        }
    }
