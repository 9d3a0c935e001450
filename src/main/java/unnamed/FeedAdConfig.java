/*
 * Pre-built key names for a Lottie JsonReader; selectName returns each key's position, 0 to 3.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FeedAdConfig {
    public static JsonReader.Options adConfig =
            JsonReader.Options.of("nm", "ind", "ks", "hd");

}
