package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of download tasks. Rows are written by DownloadTaskManager with SQL_SAVE_TASK and
 * SQL_SAVE_THREAD; the column order there follows the AdInfo2 fields it saves.
 */
public class DownloadDbHelper extends SQLiteOpenHelper implements DownloadDatabase {
    public static final String DB_NAME = "lx_download.db";

    public static final String SQL_SAVE_TASK = "INSERT OR REPLACE INTO tasks(id, priority, create_time, url, "
            + "path, total, downloaded, state, report_url, package_name, app_name, icon_url, notify, "
            + "auto_install, ext, download_type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    public static final String SQL_SAVE_THREAD = "INSERT OR REPLACE INTO threads(thread_id, state, task_id, url, "
            + "range_start, range_end, downloaded) VALUES (?, ?, ?, ?, ?, ?, ?)";

    public final SQLiteDatabase database;

    public DownloadDbHelper(Context context, TaskConfig config) {
        super(context, DB_NAME, null, 1);
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tasks(id TEXT PRIMARY KEY, priority INTEGER, create_time INTEGER, "
                + "url TEXT, path TEXT, total INTEGER, downloaded INTEGER, state INTEGER, report_url TEXT, "
                + "package_name TEXT, app_name TEXT, icon_url TEXT, notify INTEGER, auto_install INTEGER, "
                + "ext TEXT, download_type INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS threads(thread_id INTEGER, state INTEGER, task_id TEXT, url TEXT, "
                + "range_start INTEGER, range_end INTEGER, downloaded INTEGER, PRIMARY KEY(task_id, thread_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public List<AdInfo2> loadTasks() {
        return query("state <> ?", "5");
    }

    @Override
    public List<AdInfo2> queryTasks(int state) {
        return query("state = ?", String.valueOf(state));
    }

    @Override
    public void deleteTask(AdInfo2 task) {
        database.delete("tasks", "id = ?", new String[]{task.id});
        database.delete("threads", "task_id = ?", new String[]{task.id});
    }

    @Override
    public AdInfo2 findTaskById(String taskId) {
        List<AdInfo2> found = query("id = ?", taskId);
        return found.isEmpty() ? null : found.get(0);
    }

    private ArrayList<AdInfo2> query(String where, String arg) {
        ArrayList<AdInfo2> tasks = new ArrayList<>();
        try (Cursor c = database.query("tasks", null, where, new String[]{arg}, null, null, "create_time")) {
            while (c.moveToNext()) {
                AdInfo2 task = new AdInfo2();
                task.id = text(c, "id");
                task.priority = c.getInt(c.getColumnIndexOrThrow("priority"));
                task.expireTime = c.getLong(c.getColumnIndexOrThrow("create_time"));
                task.title = text(c, "url");
                task.description = text(c, "path");
                task.loadTime = c.getLong(c.getColumnIndexOrThrow("total"));
                task.lastShowTime = c.getLong(c.getColumnIndexOrThrow("downloaded"));
                task.showCount = c.getInt(c.getColumnIndexOrThrow("state"));
                task.imageUrl = text(c, "report_url");
                task.clickUrl = text(c, "package_name");
                task.landingUrl = text(c, "app_name");
                task.packageName = text(c, "icon_url");
                task.enabled = c.getInt(c.getColumnIndexOrThrow("notify")) == 1;
                task.visible = c.getInt(c.getColumnIndexOrThrow("auto_install")) == 1;
                task.extra = text(c, "ext");
                task.sortOrder = c.getInt(c.getColumnIndexOrThrow("download_type"));
                task.subItems = loadRanges(task.id);
                tasks.add(task);
            }
        }
        return tasks;
    }

    private static String text(Cursor c, String column) {
        String value = c.getString(c.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }

    private List<DownloadInfo> loadRanges(String taskId) {
        List<DownloadInfo> ranges = new ArrayList<>();
        try (Cursor c = database.query("threads", null, "task_id = ?", new String[]{taskId}, null, null, "thread_id")) {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.threadId = c.getInt(c.getColumnIndexOrThrow("thread_id"));
                info.state = c.getInt(c.getColumnIndexOrThrow("state"));
                info.taskId = text(c, "task_id");
                info.url = text(c, "url");
                info.rangeStart = c.getLong(c.getColumnIndexOrThrow("range_start"));
                info.rangeEnd = c.getLong(c.getColumnIndexOrThrow("range_end"));
                info.downloadedLength = c.getLong(c.getColumnIndexOrThrow("downloaded"));
                ranges.add(info);
            }
        }
        return ranges;
    }
}
