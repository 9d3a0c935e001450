package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The page being viewed, for the page-stay statistics: which page, since when, and whether this is
 * the first time that page instance was entered.
 */
public class PageStayRecord {
    public static volatile PageStayRecord current;
    /** Extra information attached to the next records. */
    public static String extra = "";
    /** Hashes of page instances already entered once. */
    public static final Set<Integer> seenHashes = new HashSet<>();

    public String className;
    public String title;
    public long startTime;
    public String recordExtra;
    /** 1 the first entry into the page instance, 0 a return to it. */
    public int firstEnter;

    public static PageStayRecord create(String className, String title, long startTime, String extra) {
        PageStayRecord record = new PageStayRecord();
        record.className = className;
        record.title = title;
        record.startTime = startTime;
        record.recordExtra = extra;
        return record;
    }
}
