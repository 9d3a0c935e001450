package zenletra.sdk;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * File helpers of the WeChat/QQ module. Rule and config files ship as assets and are copied into
 * the app's files folder before use.
 */
public class FileUtils {

    /** Whether the prepared file exists in the files folder. */
    public static boolean exists(Context context, String name) {
        return new File(context.getFilesDir(), name).exists();
    }

    /** Copies the asset of that name into the files folder once; no asset, no file. */
    public static void prepareFile(Context context, String name) {
        File target = new File(context.getFilesDir(), name);
        if (target.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            target.delete();
        }
    }

    /** The prepared file, else the asset, else null. */
    public static InputStream openStream(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        try {
            if (file.exists()) {
                return new FileInputStream(file);
            }
            return context.getAssets().open(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<String> readLines(Reader reader) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(reader)) {
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line.trim());
            }
        } catch (Exception ignored) {
        }
        return lines;
    }

    /**
     * Config values are stored encoded by the vendor; the app does not decode them, so the value is
     * handed back as stored.
     */
    public static String decode(String value) {
        return value;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Same paths in the same order; two empty (or null) lists count as the same. */
    public static boolean isSame(List<String> a, List<String> b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        return a.equals(b);
    }

    /** android.os.FileUtils.setPermissions (hidden API); false when it cannot be reached. */
    public static boolean setPermissions(String path, int mode, int uid, int gid) {
        try {
            Class<?> clazz = Class.forName("android.os.FileUtils");
            Object result = clazz.getMethod("setPermissions", String.class, int.class, int.class, int.class)
                    .invoke(null, path, mode, uid, gid);
            return result instanceof Integer && (Integer) result == 0;
        } catch (Throwable t) {
            return false;
        }
    }
}
