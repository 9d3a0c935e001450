/*
 * Holds a six-name option table for the JSON reader; each name's position is its match index.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class LayerKeys {
    public static final JsonReader.Options layerKeys = ((JsonReader.Options) null).of("nm", "c", "o", "fillEnabled", "r", "hd");
}
