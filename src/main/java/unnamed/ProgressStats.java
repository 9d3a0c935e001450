package unnamed;

/**
 * Selection of a repeat-file scan: what is selected, what a clean would delete (doneCount files,
 * bytesDone bytes, from failedCount groups) and what could be freed at most (every copy but one
 * per group).
 */
public class ProgressStats {
    public int selectedCount;
    public long selectedSize;
    public long reclaimableSize;
    public int copyCount;
    public int doneCount;
    public long bytesDone;
    public int failedCount;

    public boolean hasSelection() {
        return selectedCount > 0;
    }

    /** Every copy but the first of each group is selected. */
    public boolean isAllSelected() {
        return copyCount > 0 && selectedCount >= copyCount;
    }
}
