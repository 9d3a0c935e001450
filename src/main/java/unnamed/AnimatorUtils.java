package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Bitmap and animation helpers shared by the app's views, and reflection helpers for reading
 * fields of SDK objects.
 */
public class AnimatorUtils {

    /** Decodes an image file scaled down to about width x height; null when it is no image. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The field of that name declared by clazz or a superclass, made accessible; null when absent. */
    public static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /**
     * Walks the field names from start.second; returns the class names passed and the value
     * reached, or null when a field is missing or null on the way.
     */
    public static Pair2<List<String>, Object> resolveFieldPath(Pair<?, ?> start, List<String> path) throws IllegalAccessException {
        Object value = start.getSecond();
        List<String> classNames = new ArrayList<>();
        for (String name : path) {
            if (value == null) {
                return null;
            }
            classNames.add(value.getClass().getName());
            Field field = findField(value.getClass(), name);
            if (field == null) {
                return null;
            }
            value = field.get(value);
        }
        return value == null ? null : new Pair2<>(classNames, value);
    }

    /** A user the anti-cheating signals mark (ad loads then use the junk-user groups). */
    public static boolean isJunkUser() {
        return CheatingDetector.InstanceHolder.INSTANCE.checkCheating(null);
    }

    /** Cancels the running view animations and property animators of the group's children. */
    public static void cancelAnimations(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.clearAnimation();
            child.animate().cancel();
        }
    }
}
