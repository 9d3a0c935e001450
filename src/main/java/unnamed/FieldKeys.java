package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * Key tables passed to the JSON reader.
 */
public class FieldKeys {
    /** Single-key table */
    public static JsonReader.Options primaryKeys = ((JsonReader.Options) null).of("a");

    /** Four-key table */
    public static JsonReader.Options secondaryKeys = ((JsonReader.Options) null).of("fc", "sc", "sw", "t");
}
