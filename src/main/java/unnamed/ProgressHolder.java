package unnamed;

/**
 * Progress of a repeat-file clean (0-100); at 100 it carries the result: files deleted, bytes
 * freed and the groups they came from.
 */
public class ProgressHolder {
    public int progress;
    public int count;
    public long size;
    public int groupCount;

    public ProgressHolder(int progress) {
        this.progress = progress;
    }

    public ProgressHolder(int count, long size, int groupCount) {
        this.progress = 100;
        this.count = count;
        this.size = size;
        this.groupCount = groupCount;
    }

    /** A finished clean that deleted nothing. */
    public static ProgressHolder createDefault() {
        return new ProgressHolder(0, 0L, 0);
    }
}
