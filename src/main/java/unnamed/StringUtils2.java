package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.HashMap;
import java.util.List;

/**
 * Small text and value helpers shared by the ad, cleaning and UI code.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    /** All parts as text, one after the other (a StringBuilder part contributes its content). */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) {
            sb.append(p);
        }
        return sb.toString();
    }

    /** Appends the bidding flag to the line and logs it under tag. */
    public static void appendAndLog(StringBuilder line, boolean bidding, String tag) {
        Logger2.log(tag, line.append(bidding).toString());
    }

    /** Appends the ad id and the event to the line and logs it under tag. */
    public static void logAdLine(StringBuilder line, Object adId, String event, String tag) {
        Logger2.log(tag, line.append(adId).append(event).toString());
    }

    /** Appends "id, label1 code label2" to the builder, as in load error lines. */
    public static StringBuilder appendFields(StringBuilder sb, Object id, String label1, int code, String label2) {
        return sb.append(id).append(label1).append(code).append(label2);
    }

    /** A call on a cleaner that got a null argument: logged with the operation code. */
    public static void notifyError(Object worker, int errorType, int code) {
        Logger2.warn("ClearModule", "argument null", worker == null ? "null" : worker.getClass().getSimpleName(),
                "type", errorType, "code", code);
    }

    /**
     * Stores (hint, the string titleRes) under key and returns nextKey, so calls can be chained
     * to fill a hint table.
     */
    public static Integer putHint(Context context, int titleRes, String hint,
                                  HashMap<Integer, Pair<String, String>> map, Integer key, int nextKey) {
        map.put(key, Pair.create(hint, context.getString(titleRes)));
        return nextKey;
    }

    /** s from index start, without its last dropEnd characters. */
    public static String trimChars(String s, int dropEnd, int start) {
        return s.substring(start, Math.max(start, s.length() - dropEnd));
    }

    /** Appends value, the closing quote and what follows it. */
    public static StringBuilder appendQuoted(StringBuilder sb, Object value, char quote, String next) {
        return sb.append(value).append(quote).append(next);
    }

    /** (end - fraction) * range + offset: runs from range + offset down to offset as fraction goes 0..1 (end 1). */
    public static float interpolate(float end, float fraction, float range, float offset) {
        return (end - fraction) * range + offset;
    }

    /** (seed + s.hashCode()) * multiplier, a step of the usual 31-based hash. */
    public static int combineHash(String s, int seed, int multiplier) {
        return (seed + s.hashCode()) * multiplier;
    }

    /** Sets the repeat count on repeated and adds both animations to the set, first then second. */
    public static void repeatAndAdd(Animation repeated, int repeatCount, AnimationSet set, Animation first, Animation second) {
        repeated.setRepeatCount(repeatCount);
        set.addAnimation(first);
        set.addAnimation(second);
    }

    /** The element at index; a negative index counts from the end (-1 is the last). */
    public static <T> T getElementAt(List<T> list, int index) {
        int i = index < 0 ? list.size() + index : index;
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }
}
