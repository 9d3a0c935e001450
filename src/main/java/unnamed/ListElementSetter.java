package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Writes a value into one fixed index of a list. b does nothing.
 */
public final class ListElementSetter extends vb {
    public final int       index;
    public final List      targetList;
    public final xa parentContext;

    public ListElementSetter(xa contextR, List list, int index){
        super(null, null);
        this.parentContext = contextR;
        this.index = index;
        this.targetList = list;
    }

    @Override
    public void b(xa parser, Object object, Type objType, Map<String, Object> fieldValues) {
    }

    @Override
    public void c(Object object, Object value) {
        Object convertedValue;
        // The index must already exist, because List.set throws for an index at or past the size.
        targetList.set(index, value);
        // For na lists, the value is also written into the array e, converted to type f when f is
        // set. Indexes past the array's length are skipped.
        if (targetList instanceof na) {
            na jsonArray = (na) targetList;

            Object array = jsonArray.e;
            if (array != null && Array.getLength(array) > index) {
                Type type = jsonArray.f;

                if (type != null) {
                    convertedValue = lf.b(value, type, parentContext.b);
                } else {
                    convertedValue = value;
                }

                Array.set(array, index, convertedValue);
            }
        }
    }

}
