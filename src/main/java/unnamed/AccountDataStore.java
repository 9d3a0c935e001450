package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values live in memory until an account is set, then in that account's user data; memory values
 * are not copied across.
 */
public class AccountDataStore extends DeviceIdProvider {

    public final AccountManager accountManager;

    public final ConcurrentHashMap<String, String> memoryStore = new ConcurrentHashMap<>();

    public Account account;

    public AccountDataStore(Context context) {
        accountManager = AccountManager.get(context);
    }

    @Override
    public void store(String key, String value) {
        if (null == account) {
            if (null != value) {
                memoryStore.put(key, value);
            }
        } else {
            // With an account set, a null value is ignored rather than written.
            if (null != value) {
                try {
                    accountManager.setUserData(account, key, value);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void storeArray(String key, String[] value) {
        // Elements are joined with newlines: {"a","b"} is stored as "a\nb".
        if (null != value) {
            String join = TextUtils.join("\n", value);
            store(key, join);
        }
    }

    @Override
    public String load(String key) {
        if (null == account) {
            return memoryStore.get(key);
        } else {
            try {
                return accountManager.getUserData(account, key);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public String[] loadArray(String key) {
        String s = load(key);
        // An empty stored string, including one from an empty array, loads as null.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return s.split("\n");
    }
}
