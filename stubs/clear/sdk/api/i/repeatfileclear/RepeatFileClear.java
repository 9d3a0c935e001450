// Replacement for the closed cleaning engine (not available): finds files with the same content on storage and deletes the selected copies.
package clear.sdk.api.i.repeatfileclear;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import clear.sdk.api.utils.StorageDeviceUtils;

public class RepeatFileClear {
    /** clear() option: never delete the last copy of a group, whatever was selected. */
    public static final int OPTION_KEEP_ONE = 1;
    private static final long MIN_SIZE = 1024;
    private static final int MAX_DEPTH = 12;
    private static final Pattern COPY_NAME = Pattern.compile(".*(\\(\\d+\\)|副本|_copy|-copy| copy)(\\.[^.]*)?$", Pattern.CASE_INSENSITIVE);

    private final Context context;
    private final Map<RepeatFileInfo, RepeatFileGroup> groupOf = new IdentityHashMap<>();
    private volatile boolean clearing;
    private volatile boolean cancel;

    public RepeatFileClear(Context context) {
        this.context = context;
    }

    /**
     * Walks the storage roots (less hidden folders and Android/data, Android/obb), groups files by size,
     * then by MD5 of the content. In each group the file to keep comes first (camera/picture folders,
     * then the oldest); copies whose name or folder marks them as a copy are preselected (clearType 2).
     * Blocking: call it off the main thread.
     */
    public List<RepeatFileGroup> scan() {
        Map<Long, List<File>> bySize = new HashMap<>();
        for (String root : StorageDeviceUtils.getCanWriteStorageWithoutRoot(context)) {
            collect(new File(root), 0, bySize);
        }
        List<RepeatFileGroup> groups = new ArrayList<>();
        for (List<File> sameSize : bySize.values()) {
            if (sameSize.size() < 2) {
                continue;
            }
            Map<String, List<File>> byHash = new LinkedHashMap<>();
            for (File file : sameSize) {
                String hash = md5(file);
                if (hash == null) {
                    continue;
                }
                List<File> list = byHash.get(hash);
                if (list == null) {
                    list = new ArrayList<>();
                    byHash.put(hash, list);
                }
                list.add(file);
            }
            for (List<File> same : byHash.values()) {
                if (same.size() > 1) {
                    groups.add(group(same));
                }
            }
        }
        Collections.sort(groups, new Comparator<RepeatFileGroup>() {
            @Override
            public int compare(RepeatFileGroup a, RepeatFileGroup b) {
                return Long.compare(b.repeatFileList.get(0).size, a.repeatFileList.get(0).size);
            }
        });
        synchronized (groupOf) {
            groupOf.clear();
            for (RepeatFileGroup group : groups) {
                for (RepeatFileInfo info : group.repeatFileList) {
                    groupOf.put(info, group);
                }
            }
        }
        return groups;
    }

    public boolean isClearing() {
        return clearing;
    }

    public void cancelClear() {
        cancel = true;
    }

    /** Deletes the given files on the engine's thread; the groups of the last scan drop what was deleted. */
    public void clear(final List<RepeatFileInfo> files, final ICallbackRepeatFileClear callback, final int option) {
        clearing = true;
        cancel = false;
        final List<RepeatFileInfo> targets = new ArrayList<>(files);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
                int cleaned = 0;
                for (int i = 0; i < targets.size() && !cancel; i++) {
                    RepeatFileInfo info = targets.get(i);
                    RepeatFileGroup group;
                    synchronized (groupOf) {
                        group = groupOf.get(info);
                    }
                    boolean lastCopy = group != null && group.repeatFileList.size() <= 1;
                    if (!((option & OPTION_KEEP_ONE) != 0 && lastCopy)) {
                        File file = new File(info.path);
                        if (file.delete() || !file.exists()) {
                            cleaned++;
                            if (group != null) {
                                synchronized (groupOf) {
                                    group.repeatFileList.remove(info);
                                    groupOf.remove(info);
                                    if (info.isSelected && group.selectedCount > 0) {
                                        group.selectedCount--;
                                    }
                                }
                            }
                        }
                    }
                    if (callback != null) {
                        callback.onProgress(i + 1, targets.size(), info);
                    }
                }
                clearing = false;
                if (callback != null) {
                    callback.onFinished(cleaned);
                }
            }
        }, "repeat-clear").start();
    }

    private static void collect(File dir, int depth, Map<Long, List<File>> bySize) {
        if (depth > MAX_DEPTH) {
            return;
        }
        File[] children = dir.listFiles();
        for (File child : children != null ? children : new File[0]) {
            String name = child.getName();
            if (name.startsWith(".") || Files.isSymbolicLink(child.toPath())) {
                continue;
            }
            if (child.isDirectory()) {
                if (depth == 1 && dir.getName().equals("Android")
                        && (name.equals("data") || name.equals("obb"))) {
                    continue;
                }
                collect(child, depth + 1, bySize);
            } else if (child.length() >= MIN_SIZE) {
                List<File> list = bySize.get(child.length());
                if (list == null) {
                    list = new ArrayList<>();
                    bySize.put(child.length(), list);
                }
                list.add(child);
            }
        }
    }

    private static RepeatFileGroup group(List<File> files) {
        RepeatFileGroup group = new RepeatFileGroup();
        for (File file : files) {
            RepeatFileInfo info = new RepeatFileInfo();
            info.filename = file.getName();
            info.path = file.getAbsolutePath();
            info.size = file.length();
            info.modifyTime = file.lastModified();
            String parent = file.getParentFile() != null ? file.getParentFile().getName() : "";
            info.source = source(info.path.toLowerCase(Locale.ROOT), parent);
            info.title = parent.equals(info.source) ? null : parent;
            group.repeatFileList.add(info);
        }
        Collections.sort(group.repeatFileList, new Comparator<RepeatFileInfo>() {
            @Override
            public int compare(RepeatFileInfo a, RepeatFileInfo b) {
                int rank = Integer.compare(keepRank(a), keepRank(b));
                return rank != 0 ? rank : Long.compare(a.modifyTime, b.modifyTime);
            }
        });
        for (int i = 0; i < group.repeatFileList.size(); i++) {
            RepeatFileInfo info = group.repeatFileList.get(i);
            boolean copy = i > 0 && (COPY_NAME.matcher(info.filename).matches() || keepRank(info) == 2);
            info.clearType = copy ? 2 : 1;
            info.isSelected = copy;
            if (copy) {
                group.selectedCount++;
            }
        }
        return group;
    }

    /** 0: camera and picture folders, 1: elsewhere, 2: received or downloaded copies. */
    private static int keepRank(RepeatFileInfo info) {
        String path = info.path.toLowerCase(Locale.ROOT);
        if (path.contains("/dcim/") || path.contains("/pictures/")) {
            return 0;
        }
        if (path.contains("/tencent/") || path.contains("/download/") || path.contains("/bluetooth/")) {
            return 2;
        }
        return 1;
    }

    private static String source(String path, String parent) {
        if (path.contains("/tencent/micromsg/")) {
            return "微信";
        }
        if (path.contains("/tencent/") && (path.contains("qq") || path.contains("mobileqq"))) {
            return "QQ";
        }
        if (path.contains("/download/")) {
            return "下载";
        }
        if (path.contains("/dcim/")) {
            return "相机";
        }
        if (path.contains("/bluetooth/")) {
            return "蓝牙";
        }
        if (path.contains("/pictures/")) {
            return "图片";
        }
        return parent;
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
}
