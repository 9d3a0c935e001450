/*
 * Holds a string list with lookup helpers and a count read from preferences under adKey. A static
 * helper encodes or decodes string lists with StringEncoder and Base64.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class StringCipherList {
    public final String adKey;
    public final String prefsName;
    public final String tag;
    public final ArrayList<String> items = new ArrayList<>();
    public int savedCount;
    public boolean loaded;

    public StringCipherList(String adKey, String prefsName,
                            String tag) {
        this.adKey = adKey;
        this.prefsName = prefsName;
        this.tag = tag;
        // Read once at construction; -1 when nothing is stored.
        savedCount = PrefsUtil.getIntFrom(prefsName, -1, adKey);
    }


    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Linear scan using TextUtils.equals, so a null item matches a null entry.
     */
    public boolean contains(String item) {
        for (String e : items) {
            if (TextUtils.equals(e, item)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> transform(@NonNull List<String> arr, int key, boolean encrypt) {
        ArrayList<String> out = new ArrayList<>();
        for (String name : arr) {
            try {
                byte[] bytes = name.getBytes("UTF-8");
                // Decoding runs the encode steps in reverse: Base64 first, then the cipher. The
                // cipher's return is not taken, so the array passed to it is what continues.
                if (!encrypt) {
                    bytes = Base64.decode(bytes, Base64.NO_WRAP);
                    StringEncoder.cipher(bytes, key);
                } else {
                    StringEncoder.cipher(bytes, key);
                    bytes = Base64.encode(bytes, Base64.NO_WRAP);
                }
                out.add(new String(bytes));

            } catch (Throwable e) {
                // A failing entry is logged and dropped, so the output can be shorter than the
                // input and indexes may not line up.
                Logger2.log(Logger2.LogLevel.WARN, "general_ad", "", e);
            }
        }
        return out;
    }
}
