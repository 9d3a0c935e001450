/*
 * Lottie JSON key options for a font object; selectName returns index 0 to 3 in the order listed.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * 字体关键字常量类
 * 
 * 定义解析字体属性时使用的键名。
 * 
 */
public class FontKeys {
    public static final JsonReader.Options fontKeys = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");
}
