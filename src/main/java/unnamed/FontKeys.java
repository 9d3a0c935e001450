package unnamed;

/**
 * 字体关键字常量类
 * 
 * 定义解析字体属性时使用的键名。
 * 
 */
public class FontKeys {
    /**
     * Keys looked up while reading a font object from JSON.
     */
    public static final JsonReader.KeyTableEntry fontKeys = JsonReader.KeyTableEntry.create("fFamily", "fName", "fStyle", "ascent");
}
