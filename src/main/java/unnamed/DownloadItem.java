/*
 * Describes one download task: its id, URL, package name, target file path, status and progress.
 * The constructor rejects an empty package name, URL or path, and any URL that OkHttp's HttpUrl
 * cannot parse, so a built item always has those three set. A null id is turned into an empty one.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 下载任务对象
 */
public class DownloadItem {
    /**
     * 下载任务ID
     */
    public String id = "";

    /**
     * 下载目标URL
     */
    public String url = "";

    /**
     * 对应的包名
     */
    public String packageName = "";

    /**
     * Extra key/value data; it starts empty with an initial capacity of five.
     */
    public Map<String, String> extras = new HashMap<String, String>(5);

    public int sequence;

    public String label;

    /**
     * 当前状态
     */
    public int status = 0;

    /**
     * 保存的文件路径
     */
    public String filePath = "";

    public boolean enabled = true;

    /**
     * 下载进度
     */
    public float progress = 0f;

    public DownloadItem(String id, String packageName, String url, String fullDownloadPath) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(url) || TextUtils.isEmpty(fullDownloadPath)) {
            throw new IllegalArgumentException("DownloadItem packageName/url/filePath is empty.");
        }
        if (HttpUrl.parse(url) == null) {
            throw new IllegalArgumentException("DownloadItem unexpected url: " + url);
        }
        if (id == null) {
            id = "";
        }
        this.id = id;
        this.packageName = packageName;
        this.filePath = fullDownloadPath;
        this.url = url;
    }

    @Override
    public String toString() {
        return "DownloadItem{" +
                "id='" + id + '\'' +
                ", packageName='" + packageName + '\'' +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", status=" + status +
                ", progress=" + progress +
                '}';
    }
}
