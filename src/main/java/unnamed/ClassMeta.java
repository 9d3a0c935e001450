/*
 * Holds field metadata plus constructor and method slots for a class. The field list is kept
 * unique by name, and a helper looks up a declared field without throwing.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import com.alibaba.fastjson.util.FieldInfo;

public class ClassMeta {

    public final List<FieldInfo> fieldList;
    public Constructor<?> noArgConstructor;
    public Constructor<?> constructor;
    public Method method;

    public ClassMeta(Class<?> clazz) {
        this.fieldList = new ArrayList<>();
    }

    public boolean addFieldIfAbsent(FieldInfo fieldInfo) {
        // Linear scan by name, so the first field with a given name wins and a later duplicate is
        // rejected with false.
        for (FieldInfo interFieldInfo : this.fieldList) {
            if (interFieldInfo.name.equals(fieldInfo.name)) {
                return false;
            }
        }
        this.fieldList.add(fieldInfo);
        return true;
    }

    public static Field getDeclaredFieldSafe(Class<?> cls, String name) {
        // Any lookup failure, including a missing field, gives null. Inherited fields are not
        // found because getDeclaredField only searches cls itself.
        try {
            return cls.getDeclaredField(name);
        } catch (Exception e) {
            return null;
        }
    }
}
