package com.talrobex.shieldad.cheating;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdSdkInitializer;
import unnamed.PrefsUtil;

/**
 * Which device signals keep ads off which positions. The config is stored in "sp_anti_cheating"
 * under "anti_cheating_config": {"in": [...], "out": [...], "lock": [...]}, one 0/1 per signal in
 * CheatingDetector's order (no SIM, adb, root, accessibility, learning app, privacy clicked,
 * feedback clicked). Without a config nothing is blocked.
 */
public final class AntiCheatingConfig {
    private AntiCheatingConfig() {
    }

    public static CheatConfig getInstance() {
        String stored = PrefsUtil.getStringFrom("anti_cheating_config", "", "sp_anti_cheating");
        JSONObject json = null;
        if (!stored.isEmpty()) {
            try {
                json = new JSONObject(stored);
            } catch (Exception ignored) {
            }
        }
        return new CheatConfig(json);
    }

    public static final class CheatConfig {
        /** Masks of the signals that block inner, outer and lock-screen positions; null when unset. */
        public final boolean[] in;
        public final boolean[] out;
        public final boolean[] lock;

        public CheatConfig(JSONObject json) {
            in = mask(json, "in");
            out = mask(json, "out");
            lock = mask(json, "lock");
        }

        private static boolean[] mask(JSONObject json, String key) {
            JSONArray array = json == null ? null : json.optJSONArray(key);
            if (array == null) {
                return null;
            }
            boolean[] mask = new boolean[array.length()];
            for (int i = 0; i < mask.length; i++) {
                mask[i] = array.optInt(i) == 1;
            }
            return mask;
        }

        private static boolean hits(boolean[] mask, boolean[] signals) {
            if (mask == null) {
                return false;
            }
            for (int i = 0; i < mask.length && i < signals.length; i++) {
                if (mask[i] && signals[i]) {
                    return true;
                }
            }
            return false;
        }

        /** Whether a position is blocked; a null position counts as an inner one. */
        public boolean check(String position, boolean[] signals) {
            if (position != null && AdSdkInitializer.Holder.instance.reporter.isLockAdPos(position)) {
                return hits(lock, signals);
            }
            if (position != null && AdSdkInitializer.Holder.instance.reporter.isOuterAdPos(position)) {
                return hits(out, signals);
            }
            return hits(in, signals);
        }

        /** Whether both inner and outer positions are blocked, leaving only the lock screen. */
        public boolean checkInOut(boolean[] signals) {
            return hits(in, signals) && hits(out, signals);
        }
    }
}
