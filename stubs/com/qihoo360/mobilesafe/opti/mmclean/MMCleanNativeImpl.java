// Replacement for the closed cleaning engine (not available): a Java stand-in of the native WeChat/QQ engine that walks their folders.
package com.qihoo360.mobilesafe.opti.mmclean;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import clear.sdk.api.utils.StorageDeviceUtils;
import unnamed.ClusterListener;
import unnamed.NativeDeleteListener;
import unnamed.ProgressListener;
import unnamed.ReportListener;
import unnamed.ScanHost;
import unnamed.ScanListener;
import unnamed.SnapShotListener;
import unnamed.TrashListener;
import unnamed.TrashSelectionListener;
import unnamed.TrashSelectorHelper;

/**
 * Scan type 0 is WeChat, 1 is QQ. Categories carry the ids of the app's icon maps (CategoryIconMapping for
 * WeChat, TrashCategoryIconMap for QQ) and are addressed as (category = CategoryInfo.id, type = 0); clusters
 * asked for with "ID:<id>:<category>,<kind>" get children with ids id * 1000 + n. The "native" calls run on
 * the caller's thread and report through the listeners set on the instance.
 */
public class MMCleanNativeImpl {
    private static final Map<Integer, MMCleanNativeImpl> ENGINES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_HANDLE = new AtomicInteger(1);

    /** id, default selected, name; then the folder names (lower case) that put a file in it. */
    private static final Object[][] WX = {
            {0, true, "垃圾文件", "xlog", "crash", "checkresupdate", "diskcache", "locallog"},
            {1, true, "朋友圈缓存", "sns"},
            {2, true, "收藏缓存", "favorite"},
            {3, true, "头像缓存", "avatar"},
            {4, false, "红包卡券图片", "wallet", "luckymoney", "hongbao"},
            {5, true, "临时文件", "tmp", "temp", "cache"},
            {6, false, "聊天图片", "image2", "image"},
            {7, false, "聊天视频", "video"},
            {8, true, "小程序缓存", "wxa", "wxacache", "wxafiles", "wxanewfiles", "appbrand"},
            {9, false, "聊天表情", "emoji"},
            {10, false, "聊天语音", "voice2", "voice"},
            {11, false, "保存的图片", "weixin", "camera"},
            {12, false, "下载文件", "download"},
            {25, true, "小游戏安装包"},
    };
    private static final Object[][] QQ = {
            {0, true, "垃圾文件", "log", "tmp", "thumb", "diskcache"},
            {1, true, "头像缓存", "head", "qqhead", "_hd"},
            {2, true, "空间缓存", "qzone", "qzonepic"},
            {3, false, "聊天图片", "chatpic", "chatimg", "photo"},
            {4, true, "日签/贴纸", "diy", "paster", "doodle"},
            {14, false, "小视频", "qqstory", "video_story"},
            {5, false, "聊天视频", "shortvideo", "video"},
            {6, false, "保存的图片", "qq_images", "qq"},
            {7, false, "接收的文件", "qqfile_recv", "filerecv"},
            {8, false, "聊天表情", "emotion", ".emotionsm", "emoticon"},
            {9, false, "聊天语音", "ptt"},
    };
    private static final String[] WX_ROOTS = {"tencent/MicroMsg", "Tencent/MicroMsg",
            "Android/data/com.tencent.mm/MicroMsg", "Android/data/com.tencent.mm/cache", "Pictures/WeiXin"};
    private static final String[] QQ_ROOTS = {"tencent/MobileQQ", "Tencent/MobileQQ", "tencent/QQfile_recv",
            "Tencent/QQfile_recv", "tencent/QQ_Images", "Tencent/QQ_Images",
            "Android/data/com.tencent.mobileqq/Tencent/MobileQQ",
            "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", "Pictures/QQ"};

    public int handle;
    public int sessionId;
    public boolean isInitialized;
    public final AtomicBoolean isStopped = new AtomicBoolean();
    public String fileName;
    public int logLevel;
    public ScanHost scanHost;
    public ScanListener scanOptions;
    public ClusterListener clusterListener;
    public TrashListener trashListener;
    public TrashSelectorHelper selectorHelper;
    public NativeDeleteListener deleteListener;
    public TrashSelectionListener selectionListener;
    public ProgressListener progressListener;
    public SnapShotListener snapShotListener;
    public ReportListener reportListener;

    private final Context context;
    private final int scanType;
    private final Map<Integer, CategoryInfo> categories = new LinkedHashMap<>();
    private final Map<Integer, List<TrashInfo>> items = new HashMap<>();
    private final List<String> manualRoots = new ArrayList<>();
    private long nextItemId = 1;

    public MMCleanNativeImpl(Context context, int scanType, String fileName) {
        this.context = context;
        this.scanType = scanType;
        this.fileName = fileName;
    }

    /** Registers the engine and gives it a handle. */
    public synchronized boolean init() {
        if (handle == 0) {
            handle = NEXT_HANDLE.getAndIncrement();
            ENGINES.put(handle, this);
        }
        isInitialized = true;
        return true;
    }

    public synchronized void release() {
        if (handle != 0) {
            ENGINES.remove(handle);
        }
        handle = 0;
        isInitialized = false;
        categories.clear();
        items.clear();
    }

    public String getSnapShotPath() {
        return new File(context.getFilesDir(), "mmclean_snapshot_" + scanType).getAbsolutePath();
    }

    /** Items are handed out fresh on each query; nothing is pending between queries. */
    public void resetItems(int category, int type) {
    }

    public synchronized void selectItems(int category, int type, boolean selected, long[] ids) {
        Set<Long> wanted = new HashSet<>();
        for (long id : ids) {
            wanted.add(id);
        }
        for (TrashInfo item : allItems(category)) {
            if (wanted.contains(item.id)) {
                item.isSelected = selected;
            }
        }
        reportSizes(category);
    }

    public void deleteCategory(int category, int type, boolean trajectory, String ids) {
        deleteSelected(category);
    }

    /** ids: category ids joined with "|". */
    public void deleteCategories(String ids, boolean trajectory) {
        for (String id : ids.split("\\|")) {
            if (!id.trim().isEmpty()) {
                deleteSelected(Integer.parseInt(id.trim()));
            }
        }
    }

    /** ids: "array:<seq>,<child id>;<child id>;..." naming the clusters to clean. */
    public void deleteCluster(int category, int type, boolean trajectory, String ids) {
        NativeDeleteListener listener = deleteListener;
        if (listener != null) {
            listener.deleteCategory(category, 0);
        }
        long size = 0;
        String list = ids.contains(",") ? ids.substring(ids.indexOf(',') + 1) : ids;
        for (String id : list.split(";")) {
            if (!id.trim().isEmpty()) {
                size += deleteFiles(Integer.parseInt(id.trim()));
            }
        }
        if (listener != null) {
            listener.onCategoryDeleted(category, 0, size);
        }
    }

    /** The translation table is a vendor data file; the stand-in reads nothing from it. */
    public static List<String> readTranslation(Context context, String path, String key) {
        return new ArrayList<>();
    }

    public static void nativeQuery(int handle, int session, String roots, boolean onMainThread) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine != null) {
            engine.query(roots);
        }
    }

    public static void nativeClusterQuery(int handle, int session, String query) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine != null) {
            engine.clusterQuery(query);
        }
    }

    /** A manual rule names one more folder to walk (absolute, or relative to each storage root). */
    public static void nativeInsertManualRule(int handle, int session, String rule) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine != null && rule != null && !rule.isEmpty()) {
            synchronized (engine) {
                engine.manualRoots.add(rule);
            }
        }
    }

    public static void nativeDeleteItem(int handle, int session, int category, int type, long id, boolean trajectory) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine == null) {
            return;
        }
        synchronized (engine) {
            for (TrashInfo item : engine.allItems(category)) {
                if (item.id == id) {
                    deleteFile(new File(item.path));
                    engine.forget(item);
                    return;
                }
            }
        }
    }

    public static void nativeSelectItem(int handle, int session, int category, int type, long id, boolean selected) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine != null) {
            engine.selectItems(category, type, selected, new long[]{id});
        }
    }

    public static void nativeClusterGetItems(int handle, int session, int category, int type) {
        nativeGetItems(handle, session, category, type);
    }

    public static void nativeGetItems(int handle, int session, int category, int type) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine == null) {
            return;
        }
        List<TrashInfo> list;
        synchronized (engine) {
            list = new ArrayList<>(engine.allItems(category));
        }
        TrashListener listener = engine.trashListener;
        if (listener != null) {
            listener.onItemsLoaded(category, 0, list);
        }
    }

    public static void nativeSelect(int handle, int session, int category, int type, boolean selected, String ids) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine == null) {
            return;
        }
        synchronized (engine) {
            for (TrashInfo item : engine.allItems(category)) {
                item.isSelected = selected;
            }
            engine.reportSizes(category);
        }
    }

    public static void nativeStopNoWait(int handle) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine != null) {
            engine.isStopped.set(true);
        }
    }

    public static void nativeStopNotQuit(int handle) {
        nativeStopNoWait(handle);
    }

    public static void nativeClusterStop(int handle, int session) {
        nativeStopNoWait(handle);
    }

    /** Writes the categories found and their sizes to <path>/mmclean_dump.txt. */
    public static void nativeDumpData(int handle, int session, String path) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine != null) {
            engine.writeSummary(new File(path, "mmclean_dump.txt"));
        }
    }

    public static void nativeCreateSnapShot(int handle, int session, String path) {
        MMCleanNativeImpl engine = ENGINES.get(handle);
        if (engine != null) {
            engine.writeSummary(new File(path));
        }
    }

    /** The report listener takes no data, so there is nothing to hand over. */
    public static void nativeGetReport(int handle, int session) {
    }

    private void query(String rootList) {
        Object[][] table = scanType == 1 ? QQ : WX;
        Map<Integer, List<TrashInfo>> found = new LinkedHashMap<>();
        for (Object[] row : table) {
            found.put((Integer) row[0], new ArrayList<TrashInfo>());
        }
        for (File dir : appRoots(rootList)) {
            List<String> segments = new ArrayList<>();
            segments.add(dir.getName().toLowerCase(Locale.ROOT));
            walk(dir, segments, table, found);
        }
        List<CategoryInfo> report = new ArrayList<>();
        synchronized (this) {
            categories.clear();
            items.clear();
            for (Object[] row : table) {
                int id = (Integer) row[0];
                List<TrashInfo> list = found.get(id);
                if (list.isEmpty()) {
                    continue;
                }
                CategoryInfo info = new CategoryInfo();
                info.id = id;
                info.name = (String) row[2];
                info.desc = (Boolean) row[1] ? "缓存文件，可放心清理" : "个人文件，请确认后清理";
                info.trashList = new ArrayList<>(list);
                info.finished = true;
                categories.put(id, info);
                items.put(id, list);
                sizes(info, list);
                report.add(info);
            }
        }
        for (CategoryInfo info : report) {
            ScanHost host = scanHost;
            if (host != null) {
                host.onCategoryFound(info);
            }
            ProgressListener progress = progressListener;
            if (progress != null) {
                progress.onProgress(info.id, 0, info.totalSize, info.selectedSize);
            }
            if (host != null) {
                host.updateCluster(info.id, 0, info.totalSize, info.selectedSize, true);
            }
        }
        ScanHost host = scanHost;
        if (host != null) {
            host.onScanFinished();
        }
    }

    /** "ID:130:6,13|140:6,14": kind 13 groups identical files, kind 14 images of one size shot within 3 s. */
    private void clusterQuery(String query) {
        String body = query.startsWith("ID:") ? query.substring(3) : query;
        for (String entry : body.split("\\|")) {
            String[] parts = entry.split("[:,]");
            if (parts.length < 3) {
                continue;
            }
            int rootId = Integer.parseInt(parts[0].trim());
            int source = Integer.parseInt(parts[1].trim());
            int kind = Integer.parseInt(parts[2].trim());
            List<TrashInfo> pool;
            synchronized (this) {
                List<TrashInfo> list = items.get(source);
                pool = list != null ? new ArrayList<>(list) : new ArrayList<TrashInfo>();
            }
            List<List<TrashInfo>> groups = kind == 13 ? identical(pool) : bursts(pool);
            CategoryInfo root = new CategoryInfo();
            root.id = rootId;
            root.children = new ArrayList<>();
            List<CategoryInfo> children = new ArrayList<>();
            synchronized (this) {
                categories.put(rootId, root);
                int n = 1;
                for (List<TrashInfo> group : groups) {
                    CategoryInfo child = new CategoryInfo();
                    child.id = rootId * 1000 + n++;
                    child.parentId = rootId;
                    child.name = new File(group.get(0).path).getName();
                    child.finished = true;
                    List<TrashInfo> copies = new ArrayList<>();
                    for (int i = 0; i < group.size(); i++) {
                        TrashInfo original = group.get(i);
                        TrashInfo copy = new TrashInfo();
                        copy.id = nextItemId++;
                        copy.path = original.path;
                        copy.size = original.size;
                        copy.modifyTime = original.modifyTime;
                        copy.isSelected = i > 0;
                        copies.add(copy);
                    }
                    child.trashList = new ArrayList<>(copies);
                    sizes(child, copies);
                    categories.put(child.id, child);
                    items.put(child.id, copies);
                    root.children.add(child);
                    root.totalSize += child.totalSize;
                    root.selectedSize += child.selectedSize;
                    children.add(child);
                }
                root.finished = true;
            }
            ScanHost host = scanHost;
            for (CategoryInfo child : children) {
                if (host != null) {
                    host.onCategoryFound(child);
                }
            }
            ClusterListener listener = clusterListener;
            if (listener != null) {
                listener.onClusterUpdate(rootId, 0, root.totalSize, root.selectedSize, true);
            }
        }
    }

    private List<File> appRoots(String rootList) {
        List<String> storage = StorageDeviceUtils.getCanWriteStorageWithoutRoot(context);
        List<File> dirs = new ArrayList<>();
        List<String> given = new ArrayList<>();
        if (rootList != null) {
            for (String root : rootList.split("\\|")) {
                if (!root.trim().isEmpty()) {
                    given.add(root.trim());
                }
            }
        }
        if (given.isEmpty()) {
            given.addAll(storage);
        }
        for (String root : given) {
            if (root.toLowerCase(Locale.ROOT).contains("tencent")) {
                addDir(dirs, new File(root));
            } else {
                for (String relative : scanType == 1 ? QQ_ROOTS : WX_ROOTS) {
                    addDir(dirs, new File(root, relative));
                }
            }
        }
        synchronized (this) {
            for (String rule : manualRoots) {
                if (rule.startsWith("/")) {
                    addDir(dirs, new File(rule));
                } else {
                    for (String root : storage) {
                        addDir(dirs, new File(root, rule));
                    }
                }
            }
        }
        return dirs;
    }

    private static void addDir(List<File> dirs, File dir) {
        if (!dir.isDirectory()) {
            return;
        }
        try {
            File canonical = dir.getCanonicalFile();
            for (File known : dirs) {
                if (known.getCanonicalFile().equals(canonical)) {
                    return;
                }
            }
        } catch (Exception ignored) {
        }
        dirs.add(dir);
    }

    private void walk(File dir, List<String> segments, Object[][] table, Map<Integer, List<TrashInfo>> found) {
        File[] children = dir.listFiles();
        for (File child : children != null ? children : new File[0]) {
            if (isStopped.get()) {
                return;
            }
            if (Files.isSymbolicLink(child.toPath())) {
                continue;
            }
            if (child.isDirectory()) {
                if (segments.size() < 16) {
                    segments.add(child.getName().toLowerCase(Locale.ROOT));
                    walk(child, segments, table, found);
                    segments.remove(segments.size() - 1);
                }
                continue;
            }
            int id = classify(child.getName().toLowerCase(Locale.ROOT), segments, table);
            if (id < 0) {
                continue;
            }
            TrashInfo info = new TrashInfo();
            synchronized (this) {
                info.id = nextItemId++;
            }
            info.path = child.getAbsolutePath();
            info.size = child.length();
            info.modifyTime = child.lastModified();
            for (Object[] row : table) {
                if ((Integer) row[0] == id) {
                    info.isSelected = (Boolean) row[1];
                }
            }
            found.get(id).add(info);
        }
    }

    private int classify(String name, List<String> segments, Object[][] table) {
        if (name.endsWith(".apk") && table == WX) {
            return 25;
        }
        if (name.endsWith(".log") || name.endsWith(".tmp") || name.endsWith(".temp")) {
            return 0;
        }
        for (String segment : segments) {
            for (Object[] row : table) {
                for (int i = 3; i < row.length; i++) {
                    if (segment.equals(row[i])) {
                        return (Integer) row[0];
                    }
                }
            }
        }
        return -1;
    }

    private List<TrashInfo> allItems(int category) {
        List<TrashInfo> all = new ArrayList<>();
        List<TrashInfo> own = items.get(category);
        if (own != null) {
            all.addAll(own);
        }
        CategoryInfo info = categories.get(category);
        if (info != null && info.children != null) {
            for (CategoryInfo child : info.children) {
                List<TrashInfo> list = items.get(child.id);
                if (list != null) {
                    all.addAll(list);
                }
            }
        }
        return all;
    }

    private void forget(TrashInfo item) {
        for (List<TrashInfo> list : items.values()) {
            list.remove(item);
        }
    }

    private void deleteSelected(int category) {
        NativeDeleteListener listener = deleteListener;
        if (listener != null) {
            listener.deleteCategory(category, 0);
        }
        long size = deleteFiles(category);
        if (listener != null) {
            listener.onCategoryDeleted(category, 0, size);
        }
    }

    private synchronized long deleteFiles(int category) {
        long size = 0;
        for (TrashInfo item : allItems(category)) {
            if (item.isSelected && !isStopped.get()) {
                deleteFile(new File(item.path));
                size += item.size;
                forget(item);
            }
        }
        return size;
    }

    private static void deleteFile(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        for (File child : children != null ? children : new File[0]) {
            deleteFile(child);
        }
        file.delete();
    }

    private void reportSizes(int category) {
        CategoryInfo info = categories.get(category);
        List<TrashInfo> list = items.get(category);
        ProgressListener progress = progressListener;
        if (info == null || list == null || progress == null) {
            return;
        }
        long total = 0;
        long selected = 0;
        for (TrashInfo item : list) {
            total += item.size;
            selected += item.isSelected ? item.size : 0;
        }
        progress.onProgress(category, 0, total, selected);
    }

    private static void sizes(CategoryInfo info, List<TrashInfo> list) {
        boolean all = !list.isEmpty();
        for (TrashInfo item : list) {
            info.totalSize += item.size;
            if (item.isSelected) {
                info.selectedSize += item.size;
            } else {
                all = false;
            }
        }
        info.selected = all;
    }

    private static List<List<TrashInfo>> identical(List<TrashInfo> pool) {
        Map<String, List<TrashInfo>> byKey = new LinkedHashMap<>();
        for (TrashInfo item : pool) {
            String hash = md5(new File(item.path));
            if (hash == null) {
                continue;
            }
            String key = item.size + ":" + hash;
            List<TrashInfo> list = byKey.get(key);
            if (list == null) {
                list = new ArrayList<>();
                byKey.put(key, list);
            }
            list.add(item);
        }
        List<List<TrashInfo>> groups = new ArrayList<>();
        for (List<TrashInfo> list : byKey.values()) {
            if (list.size() > 1) {
                groups.add(list);
            }
        }
        return groups;
    }

    private static List<List<TrashInfo>> bursts(List<TrashInfo> pool) {
        Map<String, List<TrashInfo>> bySize = new LinkedHashMap<>();
        for (TrashInfo item : pool) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                continue;
            }
            String key = bounds.outWidth + "x" + bounds.outHeight;
            List<TrashInfo> list = bySize.get(key);
            if (list == null) {
                list = new ArrayList<>();
                bySize.put(key, list);
            }
            list.add(item);
        }
        List<List<TrashInfo>> groups = new ArrayList<>();
        for (List<TrashInfo> list : bySize.values()) {
            TrashInfo[] sorted = list.toArray(new TrashInfo[0]);
            Arrays.sort(sorted, (a, b) -> Long.compare(a.modifyTime, b.modifyTime));
            List<TrashInfo> run = new ArrayList<>();
            for (TrashInfo item : sorted) {
                if (!run.isEmpty() && item.modifyTime - run.get(run.size() - 1).modifyTime > 3000) {
                    if (run.size() > 1) {
                        groups.add(run);
                    }
                    run = new ArrayList<>();
                }
                run.add(item);
            }
            if (run.size() > 1) {
                groups.add(run);
            }
        }
        return groups;
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private synchronized void writeSummary(File file) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (Writer out = new FileWriter(file)) {
            for (CategoryInfo info : categories.values()) {
                List<TrashInfo> list = items.get(info.id);
                out.write(info.id + ";" + info.name + ";" + (list != null ? list.size() : 0) + ";"
                        + info.totalSize + ";" + info.selectedSize + "\n");
            }
        } catch (Exception ignored) {
        }
    }
}
