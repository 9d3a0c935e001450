/*
 * Fills one list-typed field by reading a run of elements, each parsed by a deserializer chosen
 * for the field's element type. The element type comes from the field's generic declaration. When
 * that type is a type variable, it is resolved against the generic type of the object being read.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Map;

public class ListDeserializer extends vb {

    public final Type itemType;
    public nc elementDeserializer;
    /**
     * Set from the element deserializer's b() when that deserializer is first looked up, and
     * passed to lexer.m before each element.
     */
    public int elementTokenCount;

    public ListDeserializer(Class<?> cls, hf fieldInfo){
        super(cls, fieldInfo);

        Type fieldType = fieldInfo.e;
        if (fieldType instanceof ParameterizedType) {
            // Only the first type argument is used, so List<String> gives String; a
            // non-parameterized field type gives Object.class.
            itemType = ((ParameterizedType) fieldType).getActualTypeArguments()[0];
        } else {
            itemType = Object.class;
        }
    }

    @Override
    public int a() {
        return 14;
    }

    @Override
    public void b(xa parser, Object object, Type fieldType, Map<String, Object> rowMap) {
        final za lexer = parser.e;
        // When lexer.a is 8, null is passed to c and no list is built.
        if (lexer.a == 8) {
            c(object, null);
            return;
        }

        ArrayList list = new ArrayList();
        final bb context = parser.f;
        parser.o(context, object, a.a);
        Type itemDeserializerType = itemType;
        nc itemDeserializer = elementDeserializer;

        // Example: a field declared List<T> in Box<T> and read with fieldType Box<String> finds T
        // at index 0 of Box's type parameters. It then switches to String with a freshly looked-up
        // deserializer.
        if (itemDeserializerType instanceof TypeVariable && fieldType instanceof ParameterizedType) {
            TypeVariable typeVar = (TypeVariable) itemDeserializerType;
            ParameterizedType paramType = (ParameterizedType) fieldType;

            Class<?> objClass = null;
            if (paramType.getRawType() instanceof Class) {
                objClass = (Class<?>) paramType.getRawType();
            }

            int paramIndex = -1;
            if (objClass != null) {
                for (int i = 0; i < objClass.getTypeParameters().length; ++i) {
                    if (objClass.getTypeParameters()[i].getName().equals(typeVar.getName())) {
                        paramIndex = i;
                        break;
                    }
                }
            }

            if (paramIndex != -1) {
                itemDeserializerType = paramType.getActualTypeArguments()[paramIndex];
                if (!itemDeserializerType.equals(itemType)) {
                    itemDeserializer = parser.b.c(itemDeserializerType);
                }
            }
        }

        // Any lexer.a other than 14 here throws pa, whose message names the value found and, when
        // known, fieldType.
        if (lexer.a != 14) {
            String stringDefalutValue = "exepct '[', but " + c.G0(lexer.a);
            if (fieldType != null) {
                stringDefalutValue += ", type : " + fieldType;
            }
            throw new pa(stringDefalutValue);
        }

        if (itemDeserializer == null) {
            itemDeserializer = parser.b.c(itemDeserializerType);
            elementDeserializer = itemDeserializer;
            elementTokenCount = itemDeserializer.b();
        }

        lexer.m(elementTokenCount);

        for (int i = 0; ; ++i) {
            // With AllowArbitraryCommas on, runs of lexer.a equal to 16 are skipped before each
            // element.
            if (lexer.h(ya.AllowArbitraryCommas)) {
                while (lexer.a == 16) {
                    lexer.l();
                    continue;
                }
            }

            if (lexer.a == 15) {
                break;
            }

            // The element's position i is passed as the third argument; the loop ends when lexer.a
            // is 15.
            Object itemValue = itemDeserializer.a(parser, itemDeserializerType, i);

            list.add(itemValue);

            parser.b(list);

            if (lexer.a == 16) {
                lexer.m(elementTokenCount);
            }
        }

        lexer.m(16);

        parser.q(context);

        // With no target object the list goes into rowMap under a.a; otherwise it is handed to c.
        if (object == null) {
            rowMap.put(a.a, list);
        } else {
            c(object, list);
        }
    }

}
