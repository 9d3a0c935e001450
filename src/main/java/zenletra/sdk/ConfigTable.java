package zenletra.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import unnamed.StringUtils2;

/**
 * Looks up "key=value" entries under "[section]" headers in the bundled config files.
 */
public class ConfigTable {
    /**
     * Created on the first getInstance() call. Each config list is loaded on its first lookup and
     * then kept.
     */
    public static ConfigTable instance;
    public List<String> cnList;
    public List<String> i18nList;

    public static ConfigTable getInstance() {
        if (instance == null) {
            instance = new ConfigTable();
        }
        return instance;
    }

    public String getI18nValue(String key, String subKey, Context context) {
        // A null list, for a missing file, is not stored, so the next lookup tries to load it
        // again.
        if (this.i18nList == null) {
            this.i18nList = loadConfigList(1, context);
        }
        return findValue(this.i18nList, key, subKey);
    }

    /**
     * Type 0 reads the cn file and any other value reads the i18n file. Returns null when the
     * stream cannot be opened.
     */
    public final List<String> loadConfigList(int type, Context context) {
        InputStream in;
        if (type == 0) {
            in = FileUtils.openStream(context, "o_c_n_t_c_f.dat");
        } else {
            in = FileUtils.openStream(context, "o_c_n_t_c_f.dat.i18n");
        }
        if (in == null) {
            return null;
        }
        return FileUtils.readLines(new InputStreamReader(in));
    }

    public String getCnValue(String key, String subKey, Context context) {
        if (this.cnList == null) {
            this.cnList = loadConfigList(0, context);
        }
        return findValue(this.cnList, key, subKey);
    }

    /**
     * Finds the "[key]" line, then returns the first "subKey=" line after it. For example,
     * "[trash]" followed by "eu=abc" gives decode("abc"). The section flag never resets, so the
     * search can continue into later sections. Returns "" for a null list and null when nothing
     * matches.
     */
    public final String findValue(List<String> list, String key, String subKey) {
        if (list == null) {
            return "";
        }
        boolean special = false;
        String result = null;
        for (String text : list) {
            if (text.equals("[" + key + "]")) {
                special = true;
                continue;
            }
            if (!special) {
                continue;
            }
            String prefix = StringUtils2.concat(subKey, "=");
            if (text.startsWith(prefix)) {
                result = text.substring(prefix.length());
                break;
            }
        }
        // Only non-empty values are decoded. An empty value is returned as is.
        if (!TextUtils.isEmpty(result)) {
            return FileUtils.decode(result);
        }
        return result;
    }
}
