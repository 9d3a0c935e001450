// Replacement for the closed cleaning engine (not available): walks the device's storage for each junk category.
package clear.sdk.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import clear.sdk.api.i.processclear.AppPackageInfo;
import clear.sdk.api.i.processclear.ICallbackClear;
import clear.sdk.api.i.processclear.ICallbackScan2;
import clear.sdk.api.i.processclear.ProcessClearHelper;
import clear.sdk.api.i.trashclear.TrashCategory;
import clear.sdk.api.i.trashclear.TrashInfo;
import clear.sdk.api.utils.StorageDeviceUtils;

class TrashScanner {
    static final int MEMORY = 31;
    static final int APP_CACHE = 32;
    static final int UNINSTALLED = 33;
    static final int APK = 34;
    static final int SYSTEM = 36;
    static final int AD_PLUGIN = 323;

    private static final int MAX_DEPTH = 12;
    /** Cache folders that ad SDKs and their plugins leave on shared storage (lower case). */
    private static final Set<String> AD_DIRS = new HashSet<>(Arrays.asList(
            "gdtdownload", "tt_ad", "ttcache", "tt_ad_download", "tt_plugin", "pangle", "ksadsdk", "ksad",
            "kwai_ad", "bddownload", "baidu_ad", "bd_ad", "adcache", "ad_cache", "ad_plugin", "adplugin",
            "splashcache", "splash_cache", "admob"));
    /** Top-level folders that stay even when empty. */
    private static final Set<String> STANDARD_DIRS = new HashSet<>(Arrays.asList(
            "android", "dcim", "pictures", "music", "movies", "download", "documents", "alarms", "notifications",
            "podcasts", "ringtones", "audiobooks", "recordings"));

    private final Context context;
    private final PackageManager pm;
    private final boolean ownCache;
    private final List<String> roots;
    private boolean walked;
    private final List<File> tmpFiles = new ArrayList<>();
    private final List<File> logFiles = new ArrayList<>();
    private final List<File> thumbnails = new ArrayList<>();
    private final List<File> lostFiles = new ArrayList<>();
    private final List<File> emptyDirs = new ArrayList<>();
    private final List<File> apks = new ArrayList<>();
    private final List<File> adDirs = new ArrayList<>();

    TrashScanner(Context context, boolean ownCache) {
        this.context = context;
        this.pm = context.getPackageManager();
        this.ownCache = ownCache;
        this.roots = StorageDeviceUtils.getCanWriteStorageWithoutRoot(context);
    }

    /** Null for an id this engine doesn't know. */
    TrashCategory scan(int id) {
        TrashCategory category = new TrashCategory();
        category.id = id;
        switch (id) {
            case MEMORY:
                scanMemory(category);
                break;
            case SYSTEM:
                walk();
                addGroup(category, "临时文件", tmpFiles);
                addGroup(category, "日志文件", logFiles);
                addGroup(category, "缩略图缓存", thumbnails);
                addGroup(category, "LOST.DIR", lostFiles);
                addGroup(category, "空文件夹", emptyDirs);
                break;
            case APP_CACHE:
                scanAppCaches(category);
                break;
            case AD_PLUGIN:
                walk();
                for (String root : roots) {
                    File[] apps = new File(root, "Android/data").listFiles();
                    for (File app : apps != null ? apps : new File[0]) {
                        findAdDirs(new File(app, "cache"), 2);
                        findAdDirs(new File(app, "files"), 2);
                    }
                }
                for (File dir : adDirs) {
                    TrashInfo info = item(dir, dir.getName());
                    info.isSelected = true;
                    category.trashInfoList.add(info);
                }
                break;
            case UNINSTALLED:
                scanLeftovers(category);
                break;
            case APK:
                walk();
                scanApks(category);
                break;
            default:
                return null;
        }
        dropWhiteListed(category);
        return category;
    }

    /**
     * The app's junk white list (prefs file "trash_white_list", keyed by package or path) names what
     * the scan leaves out.
     */
    private void dropWhiteListed(TrashCategory category) {
        java.util.Map<String, ?> white = context.getSharedPreferences("trash_white_list", Context.MODE_PRIVATE).getAll();
        if (white.isEmpty()) {
            return;
        }
        java.util.Iterator<TrashInfo> it = category.trashInfoList.iterator();
        while (it.hasNext()) {
            TrashInfo info = it.next();
            if ((info.packageName != null && white.containsKey(info.packageName))
                    || (info.path != null && white.containsKey(info.path))) {
                it.remove();
            }
        }
    }

    private void scanMemory(TrashCategory category) {
        final CountDownLatch done = new CountDownLatch(1);
        ProcessClearHelper helper = new ProcessClearHelper(context);
        helper.setCallback(new ICallbackScan2() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgressUpdate(int done, int total) {
            }

            @Override
            public void onFoundJunk(long totalSize, long selectedSize, AppPackageInfo info) {
            }

            @Override
            public void onFinished(int count) {
                done.countDown();
            }
        }, (ICallbackClear) null);
        helper.scan();
        try {
            done.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }
        for (AppPackageInfo app : helper.getScanResultList()) {
            TrashInfo info = new TrashInfo();
            info.packageName = app.packageName;
            info.desc = app.appName;
            info.size = app.usedMemory * 1024L;
            info.isSelected = true;
            category.trashInfoList.add(info);
        }
        helper.destroy();
    }

    private void scanAppCaches(TrashCategory category) {
        Set<String> seen = new HashSet<>();
        for (String root : roots) {
            File[] apps = new File(root, "Android/data").listFiles();
            for (File app : apps != null ? apps : new File[0]) {
                File cache = new File(app, "cache");
                long size = size(cache);
                if (size > 0 && seen.add(cache.getAbsolutePath())) {
                    TrashInfo info = item(cache, label(app.getName()));
                    info.size = size;
                    info.packageName = app.getName();
                    info.isSelected = true;
                    category.trashInfoList.add(info);
                }
            }
        }
        File own = context.getCacheDir();
        long size = own != null ? size(own) : 0;
        if (ownCache && size > 0 && seen.add(own.getAbsolutePath())) {
            TrashInfo info = item(own, label(context.getPackageName()));
            info.size = size;
            info.packageName = context.getPackageName();
            info.isSelected = true;
            category.trashInfoList.add(info);
        }
    }

    private void scanLeftovers(TrashCategory category) {
        for (String root : roots) {
            for (String area : new String[]{"Android/data", "Android/obb"}) {
                File[] dirs = new File(root, area).listFiles();
                for (File dir : dirs != null ? dirs : new File[0]) {
                    String pkg = dir.getName();
                    if (!dir.isDirectory() || !pkg.contains(".") || installed(pkg) != null) {
                        continue;
                    }
                    TrashInfo info = item(dir, pkg);
                    info.packageName = pkg;
                    info.isSelected = true;
                    category.trashInfoList.add(info);
                }
            }
        }
    }

    private void scanApks(TrashCategory category) {
        Set<String> versions = new HashSet<>();
        for (File apk : apks) {
            TrashInfo info = item(apk, apk.getName());
            info.bundle.putString("apkVersionName", "");
            PackageInfo archive = null;
            try {
                archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
            } catch (Exception ignored) {
            }
            if (archive == null) {
                info.dataType = 2;
            } else {
                info.packageName = archive.packageName;
                info.bundle.putString("apkVersionName", archive.versionName != null ? archive.versionName : "");
                ApplicationInfo app = archive.applicationInfo;
                if (app != null) {
                    app.sourceDir = apk.getAbsolutePath();
                    app.publicSourceDir = apk.getAbsolutePath();
                    info.bundle.putInt("apkIconID", app.icon);
                    try {
                        CharSequence label = app.loadLabel(pm);
                        if (label != null && label.length() > 0) {
                            info.desc = label.toString();
                        }
                    } catch (Exception ignored) {
                    }
                }
                long code = archive.getLongVersionCode();
                PackageInfo current = installed(archive.packageName);
                if (!versions.add(archive.packageName + ":" + code)) {
                    info.dataType = 1;
                } else if (current != null) {
                    long now = current.getLongVersionCode();
                    info.dataType = code < now ? 3 : code == now ? 4 : 7;
                } else if (apk.getAbsolutePath().toLowerCase(Locale.ROOT).contains("backup")) {
                    info.dataType = 6;
                } else {
                    info.dataType = 5;
                }
            }
            info.isSelected = info.dataType >= 1 && info.dataType <= 4;
            category.trashInfoList.add(info);
        }
    }

    private void addGroup(TrashCategory category, String desc, List<File> files) {
        if (files.isEmpty()) {
            return;
        }
        TrashInfo group = new TrashInfo();
        group.desc = desc;
        group.path = files.get(0).getParent();
        group.isSelected = true;
        for (File file : files) {
            TrashInfo child = item(file, file.getName());
            child.isSelected = true;
            group.children.add(child);
            group.size += child.size;
        }
        category.trashInfoList.add(group);
    }

    private TrashInfo item(File file, String desc) {
        TrashInfo info = new TrashInfo();
        info.path = file.getAbsolutePath();
        info.desc = desc;
        info.size = size(file);
        return info;
    }

    private PackageInfo installed(String pkg) {
        try {
            return pm.getPackageInfo(pkg, 0);
        } catch (Exception e) {
            return null;
        }
    }

    private String label(String pkg) {
        try {
            CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
            return label != null ? label.toString() : pkg;
        } catch (Exception e) {
            return pkg;
        }
    }

    /** One pass over shared storage (less Android/data and Android/obb) for the file-based categories. */
    private void walk() {
        if (walked) {
            return;
        }
        walked = true;
        for (String root : roots) {
            File top = new File(root);
            File[] children = top.listFiles();
            for (File child : children != null ? children : new File[0]) {
                String name = child.getName();
                if (name.equalsIgnoreCase("Android") && child.isDirectory()) {
                    File[] inner = child.listFiles();
                    for (File f : inner != null ? inner : new File[0]) {
                        String n = f.getName().toLowerCase(Locale.ROOT);
                        if (!n.equals("data") && !n.equals("obb")) {
                            walk(f, 2);
                        }
                    }
                    continue;
                }
                if (name.equals("LOST.DIR") && child.isDirectory()) {
                    File[] lost = child.listFiles();
                    lostFiles.addAll(Arrays.asList(lost != null ? lost : new File[0]));
                    continue;
                }
                if (walk(child, 1) && child.isDirectory()) {
                    if (!STANDARD_DIRS.contains(name.toLowerCase(Locale.ROOT))) {
                        emptyDirs.add(child);
                    } else {
                        File[] inner = child.listFiles();
                        emptyDirs.addAll(Arrays.asList(inner != null ? inner : new File[0]));
                    }
                }
            }
        }
    }

    /** Returns whether file is an empty folder (no files below it); empty sub-folders are recorded. */
    private boolean walk(File file, int depth) {
        if (Files.isSymbolicLink(file.toPath())) {
            return false;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (!file.isDirectory()) {
            if (name.endsWith(".tmp") || name.endsWith(".temp")) {
                tmpFiles.add(file);
            } else if (name.endsWith(".log")) {
                logFiles.add(file);
            } else if (name.endsWith(".apk")) {
                apks.add(file);
            }
            return false;
        }
        if (AD_DIRS.contains(name)) {
            adDirs.add(file);
            return false;
        }
        if (name.equals(".thumbnails")) {
            File[] thumbs = file.listFiles();
            thumbnails.addAll(Arrays.asList(thumbs != null ? thumbs : new File[0]));
            return false;
        }
        if (depth > MAX_DEPTH) {
            return false;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return false;
        }
        boolean empty = true;
        List<File> emptyChildren = new ArrayList<>();
        for (File child : children) {
            if (walk(child, depth + 1)) {
                emptyChildren.add(child);
            } else {
                empty = false;
            }
        }
        if (!empty) {
            emptyDirs.addAll(emptyChildren);
        }
        return empty;
    }

    private void findAdDirs(File dir, int depth) {
        File[] children = dir.listFiles();
        for (File child : children != null ? children : new File[0]) {
            if (!child.isDirectory()) {
                continue;
            }
            if (AD_DIRS.contains(child.getName().toLowerCase(Locale.ROOT))) {
                adDirs.add(child);
            } else if (depth > 1) {
                findAdDirs(child, depth - 1);
            }
        }
    }

    static long size(File file) {
        if (file == null || !file.exists() || Files.isSymbolicLink(file.toPath())) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        for (File child : children != null ? children : new File[0]) {
            size += size(child);
        }
        return size;
    }

    static void delete(File file) {
        if (file.isDirectory() && !Files.isSymbolicLink(file.toPath())) {
            deleteContents(file);
        }
        file.delete();
    }

    static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        for (File child : children != null ? children : new File[0]) {
            delete(child);
        }
    }
}
