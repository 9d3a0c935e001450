/*
 * Builds Gson adapters for Map types. create() resolves the map's key and value types, picks an
 * adapter for each and a constructor for the concrete map, and hands them to MapTypeAdapter.
 * Reading accepts either a JSON object or an array of [key, value] arrays and rejects repeated
 * keys. Writing emits an object, or the pair-array form when complexMapKeySerialization is on and
 * some key serializes to an array or object.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

public final class MapTypeAdapterFactory implements TypeAdapterFactory {

    public final ConstructorConstructor constructorConstructor;
    /**
     * When false, keys are written with String.valueOf and the key adapter is not used on write.
     */
    public final boolean complexMapKeySerialization;

    public final class MapTypeAdapter<K, V> extends TypeAdapter<Map<K, V>> {

        public final TypeAdapter<K> keyTypeAdapter;
        public final TypeAdapter<V> valueTypeAdapter;
        public final ObjectConstructor<? extends Map<K, V>> constructor;

        public MapTypeAdapter(Gson gson, Type type, TypeAdapter<K> typeAdapter, Type type2, TypeAdapter<V> typeAdapter2, ObjectConstructor<? extends Map<K, V>> objectConstructor) {
            this.keyTypeAdapter = new TypeAdapterRuntimeTypeWrapper(gson, typeAdapter, type);
            this.valueTypeAdapter = new TypeAdapterRuntimeTypeWrapper(gson, typeAdapter2, type2);
            this.constructor = objectConstructor;
        }

        @Override
        public Map<K, V> read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            if (peek == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // The constructor gives an empty map of the requested concrete type, which is filled
            // in place and returned.
            Map<K, V> map = this.constructor.construct();
            // In the array form each element is a two-item array, so [[1,"a"],[2,"b"]] reads as
            // {1=a, 2=b}.
            if (peek == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                while (in.hasNext()) {
                    in.beginArray();
                    K key = this.keyTypeAdapter.read(in);
                    // put returns the previous value, so a repeated key throws only if its earlier
                    // value was non-null. For example, [["k",null],["k",1]] is accepted and keeps
                    // 1.
                    if (map.put(key, this.valueTypeAdapter.read(in)) == null) {
                        in.endArray();
                    } else {
                        throw new JsonSyntaxException(StringUtils2.concat("duplicate key: ", key));
                    }
                }
                in.endArray();
            } else {
                in.beginObject();
                while (in.hasNext()) {
                    Objects.requireNonNull(JsonReaderInternalAccess.INSTANCE);
                    // 将下一个属性名提升为值，以便由键适配器读取
                    if (in instanceof JsonTreeReader) {
                        // A tree reader keeps pending values on a stack. The entry's value is
                        // pushed first and its name last, so the key adapter takes the name and
                        // the value adapter then gets the value.
                        JsonTreeReader jsonTreeReader = (JsonTreeReader) in;
                        jsonTreeReader.expect(JsonToken.NAME);
                        Map.Entry entry = (Map.Entry) ((Iterator) jsonTreeReader.peekStack()).next();
                        jsonTreeReader.push(entry.getValue());
                        jsonTreeReader.push(new JsonPrimitive((String) entry.getKey()));
                    } else {
                        int peeked = in.peeked;
                        // When peeked is 0, doPeek is called to fill it before the check.
                        if (peeked == 0) {
                            peeked = in.doPeek();
                        }
                        // Only states 13, 12 and 14 are accepted, rewritten to 9, 8 and 10 in that
                        // order. Any other state throws with the reader's location.
                        if (peeked == 13) {
                            in.peeked = 9;
                        } else if (peeked == 12) {
                            in.peeked = 8;
                        } else if (peeked == 14) {
                            in.peeked = 10;
                        } else {
                            throw new IllegalStateException(StringUtils2.newStringBuilder("Expected a name but was ").append(in.peek()).append(in.locationString()).toString());
                        }
                    }
                    K key2 = this.keyTypeAdapter.read(in);
                    // The same rule as in the array form applies: only a repeat whose earlier
                    // value was non-null throws.
                    if (map.put(key2, this.valueTypeAdapter.read(in)) != null) {
                        throw new JsonSyntaxException(StringUtils2.concat("duplicate key: ", key2));
                    }
                }
                in.endObject();
            }
            return map;
        }

        @Override
        public void write(JsonWriter out, Map<K, V> map) throws IOException {
            Map<K, V> map2 = map;
            if (map2 == null) {
                out.nullValue();
            } else if (!MapTypeAdapterFactory.this.complexMapKeySerialization) {
                out.beginObject();
                for (Map.Entry<K, V> entry : map2.entrySet()) {
                    out.name(String.valueOf(entry.getKey()));
                    this.valueTypeAdapter.write(out, entry.getValue());
                }
                out.endObject();
            } else {
                // Key trees and values sit in two lists at matching indexes, so the map is walked
                // only once whichever form is chosen.
                ArrayList arrayList = new ArrayList(map2.size());
                ArrayList arrayList2 = new ArrayList(map2.size());
                boolean hasComplexKeys = false;
                for (Map.Entry<K, V> entry2 : map2.entrySet()) {
                    JsonElement jsonTree = this.keyTypeAdapter.toJsonTree(entry2.getKey());
                    arrayList.add(jsonTree);
                    arrayList2.add(entry2.getValue());
                    // The flag turns true at the first key whose tree is an array or object and
                    // stays true.
                    if ((jsonTree.isJsonArray() || jsonTree.isJsonObject()) ? true : hasComplexKeys) {
                        hasComplexKeys = true;
                    }
                }
                // One complex key switches the whole map to pairs, so {[1,2]="x"} is written as
                // [[[1,2],"x"]].
                if (hasComplexKeys) {
                    out.beginArray();
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        out.beginArray();
                        JsonElement jsonElement = (JsonElement) arrayList.get(i);
                        TypeAdapters.JSON_ELEMENT.write(out, jsonElement);
                        this.valueTypeAdapter.write(out, arrayList2.get(i));
                        out.endArray();
                    }
                    out.endArray();
                    return;
                }
                out.beginObject();
                int size2 = arrayList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    JsonElement jsonElement2 = (JsonElement) arrayList.get(i2);
                    String str;
                    // Every key here is a primitive or null tree: a number 1.5 becomes the name
                    // "1.5" and true becomes "true".
                    if (jsonElement2.isJsonPrimitive()) {
                        JsonPrimitive asJsonPrimitive = jsonElement2.getAsJsonPrimitive();
                        if (asJsonPrimitive.isNumber()) {
                            str = String.valueOf(asJsonPrimitive.getAsNumber());
                        } else if (asJsonPrimitive.isBoolean()) {
                            str = Boolean.toString(asJsonPrimitive.getAsBoolean());
                        } else if (asJsonPrimitive.isString()) {
                            str = asJsonPrimitive.getAsString();
                        } else {
                            throw new AssertionError();
                        }
                    } else if (jsonElement2.isJsonNull()) {
                        str = "null";
                    } else {
                        // Array or object keys cannot reach this point, because any of them would
                        // have taken the pair form above.
                        throw new AssertionError();
                    }
                    out.name(str);
                    this.valueTypeAdapter.write(out, arrayList2.get(i2));
                }
                out.endObject();
            }
        }
    }

    public MapTypeAdapterFactory(ConstructorConstructor constructorConstructor, boolean complexMapKeySerialization) {
        this.constructorConstructor = constructorConstructor;
        this.complexMapKeySerialization = complexMapKeySerialization;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type[] typeArr;
        Type type = typeToken.type;
        // Returning null tells Gson this factory does not handle the type, so non-Map types fall
        // through to other factories.
        if (!Map.class.isAssignableFrom(typeToken.rawType)) {
            return null;
        }
        Class<?> rawType = $Gson$Types.getRawType(type);
        if (type == Properties.class) {
            typeArr = new Type[]{String.class, String.class};
        } else {
            // This resolves Map's type arguments as seen from the concrete type; a raw map type
            // falls back to Object keys and values.
            Type supertype = $Gson$Types.getSupertype(type, rawType, Map.class);
            if (supertype instanceof ParameterizedType) {
                typeArr = ((ParameterizedType) supertype).getActualTypeArguments();
            } else {
                typeArr = new Type[]{Object.class, Object.class};
            }
        }
        Type type2 = typeArr[0];
        // Boolean keys use a string-based boolean adapter because object keys are JSON names.
        // Other key types and every value type use Gson's regular adapter.
        TypeAdapter typeAdapter = (type2 == Boolean.TYPE || type2 == Boolean.class) ? TypeAdapters.BOOLEAN_AS_STRING : gson.getAdapter(new TypeToken(type2));
        Type type3 = typeArr[1];
        TypeAdapter adapter = gson.getAdapter(new TypeToken(type3));
        ObjectConstructor objectConstructor = this.constructorConstructor.get(typeToken);
        return new MapTypeAdapter(gson, typeArr[0], typeAdapter, typeArr[1], adapter, objectConstructor);
    }
}
