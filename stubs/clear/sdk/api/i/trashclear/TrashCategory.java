// Replacement for the closed cleaning engine (not available): one junk category with its items and selection sums.
package clear.sdk.api.i.trashclear;

import java.util.ArrayList;

public class TrashCategory {
    public int id;
    public long count;
    public long size;
    public long selectedCount;
    public long selectedSize;
    public String desc;
    public boolean isSelectedAll;
    public ArrayList<TrashInfo> trashInfoList = new ArrayList<>();
}
