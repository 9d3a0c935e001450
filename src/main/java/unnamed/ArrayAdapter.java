/*
 * Deserializes JSON arrays into Java arrays for the parser. A null token gives null, and
 * AtomicIntegerArray and AtomicLongArray are filled element by element. A string token is decoded
 * as Base64 into a byte array. For any other array type the component class is resolved first,
 * parseArray fills a JsonArrayWrapper, and buildArray turns it into a typed array, linking
 * self-references and caching the result on the wrapper.
 */
package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLongArray;

public class ArrayAdapter implements Deserializer {

    public final static ArrayAdapter INSTANCE = new ArrayAdapter();

    @Override
    public int getFastMatchToken() {
        return 14;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJsonParser parser, Type type, Object fieldName) {
        Class<?> componentClass = Object.class;
        Type componentTypeArg = null;
        JsonLexer lexer = parser.lexer;
        int token = lexer.token;
        // On token 8 the lexer is moved on and null returned before any type checks.
        if (token == 8) {
            lexer.nextToken(16);
            return null;
        }
        if (type == AtomicIntegerArray.class) {
            JsonArrayWrapper array = new JsonArrayWrapper();
            parser.parseArray(array, null);
            // Values are converted with castToInt after the whole array is parsed, so the atomic
            // array has exactly the parsed size.
            AtomicIntegerArray atomicArray = new AtomicIntegerArray(array.size());
            for (int i = 0; i < array.size(); ++i) {
                atomicArray.set(i, BeanInfoUtils.castToInt(array.list.get(i)));
            }
            return ((T) atomicArray);
        }
        if (type == AtomicLongArray.class) {
            JsonArrayWrapper array = new JsonArrayWrapper();
            parser.parseArray(array, null);
            AtomicLongArray atomicArray = new AtomicLongArray(array.size());
            for (int i = 0; i < array.size(); ++i) {
                atomicArray.set(i, BeanInfoUtils.castToLong(array.list.get(i)));
            }
            return ((T) atomicArray);
        }

        if (token == 4) {
            // decode the Base64 string token in place
            String text = lexer.text;
            // The decode reads straight from the lexer's text: start is one past tokenPos and
            // length is the lexer's string length, so no substring is made.
            int start = lexer.tokenPos + 1;
            int length = lexer.stringLength;
            char[] alphabet = Base64Decoder.chars;
            byte[] bytes;
            if (length == 0) {
                bytes = new byte[0];
            } else {
                int end = start + length - 1;
                // trim characters outside the alphabet at both ends
                while (start < end && Base64Decoder.DECODE_TABLE[text.charAt(start)] < 0) {
                    ++start;
                }
                while (end > 0 && Base64Decoder.DECODE_TABLE[text.charAt(end)] < 0) {
                    --end;
                }
                int padding;
                // One or two trailing '=' give padding 1 or 2, which is taken off the byte count
                // below.
                if (text.charAt(end) == '=') {
                    padding = text.charAt(end - 1) == '=' ? 2 : 1;
                } else {
                    padding = 0;
                }
                int charCount = end - start + 1;
                // "\r\n" line breaks after every 76 characters
                int separatorCount;
                if (length > 76) {
                    // When the text has '\r' at index 76, each 78 characters count as one line
                    // with two break characters; for example charCount 156 gives 156 / 78 = 2
                    // lines and separatorCount 4.
                    separatorCount = (text.charAt(76) == '\r' ? charCount / 78 : 0) << 1;
                } else {
                    separatorCount = 0;
                }
                // Each character carries 6 bits: four characters with one '=' give (4 * 6 >> 3) -
                // 1 = 2 bytes, and with no padding they give 3 bytes.
                int byteCount = ((charCount - separatorCount) * 6 >> 3) - padding;
                bytes = new byte[byteCount];
                // fullLength is byteCount rounded down to a multiple of 3, the bytes the loop
                // below decodes four characters at a time.
                int fullLength = byteCount / 3 * 3;
                int out = 0;
                int groups = 0;
                while (out < fullLength) {
                    int[] table = Base64Decoder.DECODE_TABLE;
                    int bits = table[text.charAt(start++)] << 18
                            | table[text.charAt(start++)] << 12
                            | table[text.charAt(start++)] << 6
                            | table[text.charAt(start++)];
                    bytes[out++] = (byte) (bits >> 16);
                    bytes[out++] = (byte) (bits >> 8);
                    bytes[out++] = (byte) bits;
                    // After 19 groups, which is 76 characters, the two break characters are
                    // stepped over.
                    if (separatorCount > 0 && ++groups == 19) {
                        start += 2;
                        groups = 0;
                    }
                }
                // The 1 or 2 leftover bytes come from the characters up to end - padding, packed
                // high first; with byteCount 2 the three characters fill bits 23 down to 6, and
                // shifts 16 then 8 yield both bytes.
                if (out < byteCount) {
                    int count = 0;
                    int bits = 0;
                    for (; start <= end - padding; ++start) {
                        bits |= Base64Decoder.DECODE_TABLE[text.charAt(start)] << 18 - count * 6;
                        ++count;
                    }
                    for (int shift = 16; out < byteCount; ++out) {
                        bytes[out] = (byte) (bits >> shift);
                        shift -= 8;
                    }
                }
            }
            lexer.nextToken(16);
            return ((T) bytes);
        }

        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();

            // A type variable is matched by name against the type parameters of the raw type in
            // parser.context.type and replaced by the actual type argument at that index; if that
            // argument is not a Class, componentClass stays Object.class.
            if (componentType instanceof TypeVariable) {
                TypeVariable<?> componentVar = (TypeVariable<?>) componentType;
                Type objType = parser.context.type;
                if (objType instanceof ParameterizedType) {
                    ParameterizedType objPType = ((ParameterizedType) objType);
                    Type objRawType = objPType.getRawType();
                    if (objRawType instanceof Class<?>) {
                        TypeVariable<?>[] objTypeParams = ((Class<?>) objRawType).getTypeParameters();
                        for (int i = 0; i < objTypeParams.length; ++i) {
                            if (objTypeParams[i].getName().equals(componentVar.getName())) {
                                componentTypeArg = objPType.getActualTypeArguments()[i];
                            }
                        }
                    }

                    if (componentTypeArg instanceof Class) {
                        componentClass = (Class<?>) componentTypeArg;
                    }
                }
            } else {
                componentClass = ((Class<?>) componentType);
            }
        } else {
            componentClass = ((Class<?>) type).getComponentType();
        }

        JsonArrayWrapper array = new JsonArrayWrapper();
        parser.parseArray(componentClass, array, fieldName);
        return buildArray(parser, componentClass, array);
    }

    /**
     * Builds a Java array of componentClass from the wrapper's elements, converting each one; a
     * null wrapper gives null.
     */
    @SuppressWarnings("unchecked")
    public final <T> T buildArray(DefaultJsonParser parser, Class<?> componentClass, JsonArrayWrapper array) {
        if (array == null) {
            return null;
        }

        int size = array.size();

        Object objArray = Array.newInstance(componentClass, size);

        for (int i = 0; i < size; ++i) {
            Object value = array.get(i);
            // An element that is the wrapper itself stands for a reference back to this array, so
            // the new array is stored inside itself.
            if (value == array) {
                Array.set(objArray, i, objArray);
                continue;
            }

            if (componentClass.isArray()) {
                // Nested elements already of the array type are kept; the others are built
                // recursively from their wrappers.
                if (!componentClass.isInstance(value)) {
                    value = buildArray(parser, componentClass, (JsonArrayWrapper) value);
                }
                Array.set(objArray, i, value);
            } else {
                Object element = null;

                if (value instanceof JsonArrayWrapper) {
                    JsonArrayWrapper valueArray = (JsonArrayWrapper) value;
                    int valueArraySize = valueArray.size();

                    boolean reference = false;
                    // When an inner list refers back to the outer wrapper, the new array is
                    // written into that list, and the list, converted with toArray, becomes the
                    // element instead of going through castToType.
                    for (int j = 0; j < valueArraySize; ++j) {
                        if (valueArray.get(j) == array) {
                            valueArray.set(i, objArray);
                            reference = true;
                        }
                    }

                    if (reference) {
                        element = valueArray.toArray();
                    }
                }

                if (element == null) {
                    element = BeanInfoUtils.castToType(value, componentClass, parser.config);
                }

                Array.set(objArray, i, element);
            }
        }
        array.cachedValue = objArray;
        array.valueType = componentClass;
        return (T) objArray;
    }
}
