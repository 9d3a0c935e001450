/*
 * Shared Lottie JsonReader key set; selectName matches these names to indices 0 through 4, in
 * listed order.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class KeyHolder {

    public static JsonReader.Options defaultKeys = JsonReader.Options.of("nm", "c", "o", "tr", "hd");
}
