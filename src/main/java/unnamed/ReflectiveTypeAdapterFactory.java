/*
 * Builds Gson type adapters that read and write objects field by field through reflection. For a
 * class, create collects its bound fields by walking from the class up through each superclass. It
 * drops fields that the exclusion rules reject and binds every other field under its JSON name or
 * names. A field's adapter comes from its own annotation, or else from Gson. The resulting
 * ReflectiveAdapter builds a fresh instance on read and fills matching fields, and on write emits
 * each field the bound field agrees to write. The adapter keeps the bound-field map for its
 * lifetime.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Type adapter that reflects over the fields of a class.
 */
public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Supplies the ObjectConstructor that makes empty instances for the adapter's read.
     */
    public final ConstructorConstructor constructorConstructor;
    public final FieldNamingStrategy fieldNamingStrategy;
    public final FieldExcluder excluder;
    /**
     * Resolves adapters named by a field-level JsonAdapterAnnotation.
     */
    public final JsonAdapterBinder jsonAdapterFactory;

    public final FieldNameAccessor accessor = FieldNameAccessor.INSTANCE;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingPolicy,
                                        FieldExcluder excluder,
                                        JsonAdapterBinder jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingStrategy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.rawType;

        // A primitive class is not assignable to Object, so the factory returns null and declines
        // it.
        if (!Object.class.isAssignableFrom(raw)) {
            return null; // it's a primitive!
        }

        ObjectConstructor<T> constructor = constructorConstructor.get(type);
        return new ReflectiveAdapter<T>(constructor, getBoundFields(gson, type, raw));
    }

    /**
     * Returns true when the field takes part in serialization (or deserialization), i.e. neither
     * its class nor the field itself is excluded.
     */
    public boolean excludesField(Field field, boolean serialize) {
        // Checks are applied in turn, and the first rule that rejects the field returns false. The
        // type checks run before any field-level check.
        FieldExcluder excluder = this.excluder;
        Class<?> type = field.getType();
        if (excluder.excludesClass(type) || excluder.excludesClassByStrategy(type, serialize)) {
            return false;
        }
        // The excluder's modifier mask is compared bitwise with the field's modifiers. For
        // example, if the mask holds the transient bit, every transient field is dropped.
        if ((excluder.modifiers & field.getModifiers()) != 0) {
            return false;
        }
        // A version of -1.0 turns version checks off; otherwise the since/until annotations must
        // admit the configured version.
        if (excluder.version != -1.0
                && !excluder.isValidVersion(field.getAnnotation(SinceVersion.class), field.getAnnotation(UntilVersion.class))) {
            return false;
        }
        if (field.isSynthetic()) {
            return false;
        }
        // When exposure is required, a field without the annotation is dropped. A field whose
        // annotation turns off the current direction is dropped as well.
        if (excluder.requireExpose) {
            ExposeAnnotation expose = field.getAnnotation(ExposeAnnotation.class);
            if (expose == null || (serialize ? !expose.serialize() : !expose.deserialize())) {
                return false;
            }
        }
        if (!excluder.serializeInnerClasses && excluder.isInnerClass(field.getType())) {
            return false;
        }
        if (excluder.isAnonymousOrLocal(field.getType())) {
            return false;
        }
        // User strategies are consulted last and only for the current direction. Any single
        // strategy that skips the field drops it.
        List<ExclusionStrategy> strategies = serialize
                ? excluder.serializationStrategies
                : excluder.deserializationStrategies;
        if (!strategies.isEmpty()) {
            FieldAttributes attributes = new FieldAttributes(field);
            for (ExclusionStrategy strategy : strategies) {
                if (strategy.shouldSkipField(attributes)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Creates the bound field that reads and writes a field under one JSON name.
     *
     * @param gson        The Gson instance.
     * @param field       Field reflected object.
     * @param name        JSON name of the field.
     * @param fieldType   Resolved type of the field.
     * @param serialize   Whether the field is written.
     * @param deserialize Whether the field is read.
     * @return The bound field.
     */
    private BoundField createBoundField(
            final Gson gson, final Field field, final String name,
            final TypeToken<?> fieldType, boolean serialize, final boolean deserialize) {
        // Records whether the raw type is a Java primitive, and passes this to the bound field
        // alongside the adapter.
        final boolean isPrimitive = Primitives.PRIMITIVE_TO_WRAPPER_TYPE.containsKey(fieldType.rawType);

        // an adapter named by the field's own annotation takes precedence
        JsonAdapterAnnotation annotation = field.getAnnotation(JsonAdapterAnnotation.class);
        TypeAdapter<?> adapter = null;
        if (annotation != null) {
            adapter = jsonAdapterFactory.getTypeAdapter(this.constructorConstructor, gson, fieldType, annotation);
        }
        // Captured before the fallback, so the bound field can tell an annotation-supplied adapter
        // from Gson's own.
        final boolean jsonAdapterPresent = adapter != null;

        if (adapter == null) { // falls back to the adapter Gson provides
            adapter = gson.getAdapter(fieldType);
        }

        return new ReflectiveBoundField(this, name, serialize, deserialize, field, jsonAdapterPresent, adapter, gson, fieldType, isPrimitive);
    }

    /**
     * Creates a map of all the bound fields that can be written or read.
     *
     * @param gson    The Gson instance.
     * @param type    Type of the enclosing object.
     * @param rawType Raw class of the enclosing object.
     *
     * @return Map of the JSON name to its bound field.
     */
    private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> rawType) {
        Map<String, BoundField> result = new LinkedHashMap<>();
        // Interfaces have no instance fields to bind, so they get an empty map.
        if (rawType.isInterface()) {
            return result;
        }

        Type declaredType = type.type;
        // Walks from the given class up to, but not including, Object. Subclass fields are entered
        // into the map before superclass fields.
        while (rawType != Object.class) {
            Field[] fields = rawType.getDeclaredFields();
            for (Field field : fields) {
                boolean serialize = excludesField(field, true);
                boolean deserialize = excludesField(field, false);
                if (!serialize && !deserialize) {
                    continue; // this field is skipped by both serialize and deserialize
                }
                accessor.makeAccessible(field);
                // Resolves the field's generic type against the current type, so a type variable
                // declared in a superclass becomes the concrete argument the subclass supplies.
                Type fieldType = GsonTypes.resolve(type.type, rawType, field.getGenericType());
                List<String> fieldNames = getFieldNames(field);
                BoundField previous = null;
                // Every name is bound for reading, but serialize is cleared after the first, so
                // only the primary name is written. For example, a field with primary name "a" and
                // alternate "b" reads from either key and writes only "a".
                for (int i = 0, size = fieldNames.size(); i < size; ++i) {
                    String name = fieldNames.get(i);
                    if (i != 0) {
                        serialize = false; // only serialize the default name
                    }
                    BoundField boundField = createBoundField(gson, field, name, new TypeToken<>(fieldType), serialize, deserialize);
                    // Keeps the first binding this field displaced. Any clash with a name already
                    // taken, whether by another field or by a subclass field, ends in the
                    // exception below. For example, a subclass and its superclass both declaring
                    // "id" throws.
                    BoundField replaced = result.put(name, boundField);
                    if (previous == null) {
                        previous = replaced;
                    }
                }
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                }
            }
            // Moves up to the superclass, resolving its generic form against the current type so
            // the next level's fields see concrete type arguments.
            type = new TypeToken<>(GsonTypes.resolve(type.type, rawType, rawType.getGenericSuperclass()));
            rawType = type.rawType;
        }
        return result;
    }

    /**
     * Without the name annotation, the naming strategy derives one name from the field. With it,
     * the annotation's value comes first, followed by any alternates in their declared order.
     */
    private List<String> getFieldNames(Field f) {
        SerializedNameAnnotation annotation = f.getAnnotation(SerializedNameAnnotation.class);
        if (annotation == null) {
            String name = fieldNamingStrategy.translateName(f);
            return Collections.singletonList(name);
        }

        String serializedName = annotation.value();
        String[] alternates = annotation.alternate();
        if (alternates.length == 0) {
            return Collections.singletonList(serializedName);
        }

        List<String> fieldNames = new ArrayList<String>(alternates.length + 1);
        fieldNames.add(serializedName);
        for (String alternate : alternates) {
            fieldNames.add(alternate);
        }
        return fieldNames;
    }

    /**
     * Pairs one JSON name with a field. The serialized and deserialized flags say whether that
     * name may be written and read.
     */
    public static abstract class BoundField {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        public BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        public abstract void readField(JsonReader reader, Object target) throws IOException, IllegalAccessException;

        public abstract void writeField(JsonWriter writer, Object value) throws IOException, IllegalAccessException;

        public abstract boolean isWritten(Object value) throws IOException, IllegalAccessException;
    }

    /**
     * Reads and writes one class using the bound-field map built by the factory. Field order on
     * write follows the map's insertion order.
     */
    public static final class ReflectiveAdapter<T> extends TypeAdapter<T> {
        public final ObjectConstructor<T> objectConstructor;
        public final Map<String, BoundField> boundFields;

        public ReflectiveAdapter(ObjectConstructor<T> objectConstructor, Map<String, BoundField> boundFields) {
            this.objectConstructor = objectConstructor;
            this.boundFields = boundFields;
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // A JSON null is consumed and mapped to a null object, without constructing an
            // instance.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            T instance = objectConstructor.construct();

            try {
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    BoundField field = boundFields.get(name);
                    // Keys with no bound field, or bound only for writing, are skipped with their
                    // whole value, so unknown input does not fail the read.
                    if (field == null || !field.deserialized) {
                        in.skipValue();
                    } else {
                        field.readField(in, instance);
                    }
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            in.endObject();
            return instance;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }

            out.beginObject();
            try {
                for (BoundField boundField : boundFields.values()) {
                    // Each bound field decides per value whether it is emitted, so the name is
                    // written only together with its value.
                    if (boundField.isWritten(value)) {
                        out.name(boundField.name);
                        boundField.writeField(out, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            out.endObject();
        }
    }
}
