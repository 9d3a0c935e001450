package zenletra.sdk;

import android.content.Context;

import com.qihoo.cleandroid.cleanwx.sdk.i.IClearModule;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleRegistry {
    public static final ConcurrentHashMap<String, IClearModule> moduleCache = new ConcurrentHashMap<>();

    /**
     * Returns the module cached under id, creating it on first use. The class lock makes
     * get-then-put atomic, so one id never gets two instances. The key is id alone: a later call
     * with the other type returns the first module. Types other than 0 or 1 throw even for a
     * cached id.
     */
    public static IClearModule createModule(Context context, int type, String id) {
        IClearModule clearModule;
        synchronized (ModuleRegistry.class) {
            switch (type) {
                case 0:
                    IClearModule clearModule2 = moduleCache.get(id);
                    if (clearModule2 == null) {
                        ClearModuleImpl clearModuleImpl = new ClearModuleImpl(context, type, id);
                        moduleCache.put(id, clearModuleImpl);
                        clearModule = clearModuleImpl;
                    } else {
                        clearModule = clearModule2;
                    }
                    break;
                case 1:
                    IClearModule clearModule3 = moduleCache.get(id);
                    if (clearModule3 == null) {
                        ClearModuleImpl clearModuleImpl2 = new ClearModuleImpl(context, type, id);
                        moduleCache.put(id, clearModuleImpl2);
                        clearModule = clearModuleImpl2;
                    } else {
                        clearModule = clearModule3;
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown type : " + type);
            }
        }
        return clearModule;
    }

    /**
     * Takes the same lock as createModule, so a removal cannot fall between its get and put.
     */
    public static void removeModule(String id) {
        synchronized (ModuleRegistry.class) {
            moduleCache.remove(id);
        }
    }
}
