/*
 * Gson object constructor that returns a new empty ArrayList on each construct call and ignores
 * its ConstructorConstructor argument.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayList;

public class ArrayListFactory implements ObjectConstructor{

        public ArrayListFactory(ConstructorConstructor constructorConstructor) {
        }

        @Override
        public Object construct() {
            return new ArrayList();
        }
    }
