/*
 * Pre-built key names for a Lottie JsonReader; selectName returns each key's position, 0 to 4.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class SplashAdConfig {

    public static JsonReader.Options adConfig =
            JsonReader.Options.of("nm", "p", "s", "hd", "d");
}
