// Replacement for the closed cleaning engine (not available): one junk item (level two) or one of its files (level three).
package clear.sdk.api.i.trashclear;

import android.os.Bundle;

import java.util.ArrayList;

public class TrashInfo {
    public String path;
    public long size;
    public boolean isSelected;
    public String packageName;
    public String desc;
    /** For APK files: 1 duplicate, 2 damaged, 3 older than installed, 4 installed, 5 not installed, 6 backup, 7 newer. */
    public int dataType;
    /** APK files carry "apkIconID" (int) and "apkVersionName" (String). */
    public Bundle bundle = new Bundle();
    /** Level-three items; empty when the item stands alone. */
    public ArrayList<TrashInfo> children = new ArrayList<>();

    @Override
    public String toString() {
        return "TrashInfo{" + desc + ", " + path + ", " + size + (isSelected ? ", selected" : "") + "}";
    }
}
