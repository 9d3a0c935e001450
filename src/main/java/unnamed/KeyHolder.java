package unnamed;

public class KeyHolder {

    public static JsonReader.KeyTableEntry defaultKeys = JsonReader.KeyTableEntry.add("nm", "c", "o", "tr", "hd");
}
