package unnamed;

import android.util.SparseArray;

/**
 * A class that represents the download state of a downloading
 * TaskInfo.
 */
public class DownloadState {
    // 下载状态
    public int state;
    public boolean paused;
    // 任务信息
    public DownloadInfo taskInfo;
    /**
     * Starts empty and is keyed by int.
     */
    public SparseArray<Float> speedMap;

    public DownloadState(DownloadInfo taskInfo) {
        this.taskInfo = taskInfo;
        this.speedMap = new SparseArray<>();
    }

}
