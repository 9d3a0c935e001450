package unnamed;

import java.io.Serializable;

/**
 * One byte range of a download task (a "thread" row of the download database). rangeEnd is
 * inclusive; downloadedLength counts the bytes of this range already on disk.
 */
public class DownloadInfo implements Serializable {
    public int threadId;
    public int state;
    public String taskId = "";
    public String url = "";
    public long rangeStart;
    public long rangeEnd;
    public long downloadedLength;
}
