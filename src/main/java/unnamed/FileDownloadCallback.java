package unnamed;

import java.io.File;

/**
 * 下载回调
 */
public interface FileDownloadCallback {
    /**
     * 下载某一段完成
     */
    void onDownloadChunk(File file, String url, int startIndex);
}
