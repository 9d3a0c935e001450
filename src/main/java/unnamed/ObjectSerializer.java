/*
 * Writes a Java object as a JSON object, one entry per field, through a JsonSerializer2 and its
 * JsonWriter. The constructor builds two arrays of per-field writers from BeanInfoUtils: one with
 * the sort flag off and one with it on. write picks one of them through the SortField feature. It
 * writes null for a null object and a reference for an object already in the serializer's
 * references. Otherwise it writes braces around an optional @type entry and the field entries. The
 * serializer's context is swapped for the object's own while writing and restored in finally.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ObjectSerializer implements Serializer {

    public final FieldSerializer[] getters;

    public final FieldSerializer[] sortedGetters;

    public ObjectSerializer(Class<?> clazz) {
        List<FieldSerializer> getters = new ArrayList<>();
        for (FieldInfo fieldInfo : BeanInfoUtils.getFieldInfos(clazz, null,
                false)) {
            // The == test matches only fields declared exactly as Number, so an Integer field goes
            // to FieldSerializer2.
            if (fieldInfo.fieldClass == Number.class) {
                getters.add(new NumberFieldSerializer(fieldInfo));
            } else {
                getters.add(new FieldSerializer2(fieldInfo));
            }
        }
        this.getters = getters.toArray(new FieldSerializer[getters.size()]);

        List<FieldSerializer> sortedGetters = new ArrayList<>();
        for (FieldInfo fieldInfo : BeanInfoUtils.getFieldInfos(clazz, null, true)) {
            if (fieldInfo.fieldClass == Number.class) {
                sortedGetters.add(new NumberFieldSerializer(fieldInfo));
            } else {
                sortedGetters.add(new FieldSerializer2(fieldInfo));
            }
        }
        this.sortedGetters = sortedGetters.toArray(new FieldSerializer[sortedGetters.size()]);

    }

    // 写入
    @Override
    public void write(JsonSerializer2 serializer, Object obj, Object fieldName, Type fieldType) throws IOException {
        JsonWriter output = serializer.writer;
        // 如果对象为空
        if (obj == null) {
            output.write("null");
            return;
        }
        // 如果这个对象被引用
        if (serializer.references != null && serializer.references.containsKey(obj)) {
            serializer.writeReference(obj);
            return;
        }

        // 用来写的的序列换 确定
        FieldSerializer[] getters;
        if (output.isEnabled(SerializerFeature.SortField)) {
            getters = this.sortedGetters;
        } else {
            getters = this.getters;
        }
        SerialContext originContext = serializer.context;
        // Nested values written below see obj's context. The finally block puts originContext back
        // even when a field write throws.
        serializer.setContext(originContext, obj, fieldName);
        try {
            output.write('{');
            // With no getters, no indentation or line break is added. An @type entry is then still
            // written inline.
            if (getters.length > 0 && output.isEnabled(SerializerFeature.PrettyFormat)) {
                serializer.incrementIndent();
                serializer.println();
            }

            // Tracks whether any entry has been written, so a comma goes before every entry but
            // the first. The @type entry counts as one.
            boolean commaFlag = false;

            // 写入 class type
            if (shouldWriteClassName(serializer, obj, fieldType, fieldName)) {
                // No @type is written when the runtime class is exactly the declared type.
                if (obj.getClass() != fieldType) {
                    int parserFeatures = JsonBean.DEFAULT_PARSER_FEATURE;
                    output.writeFieldName("@type", false);
                    serializer.writeClassName(obj.getClass());
                    commaFlag = true;
                }
            }
            for (int i = 0; i < getters.length; i++) {
                FieldSerializer fieldSerializer = getters[i];

                // 略过 transient
                if (serializer.isEnabled(SerializerFeature.SkipTransientField)) {
                    Field field = fieldSerializer.fieldInfo.field;
                    if (field != null) {
                        if (Modifier.isTransient(field.getModifiers())) {
                            continue;
                        }
                    }
                }
                FieldInfo fieldInfo = fieldSerializer.fieldInfo;
                String fieldAlias = fieldInfo.name;

                // The getter is preferred when present; otherwise the field is read directly.
                Object fieldObj = fieldInfo.getter != null ? fieldInfo.getter.invoke(obj) : fieldInfo.field.get(obj);

                String classAlias = fieldSerializer.fieldInfo.name;

                // Null values are dropped unless the serializer forces them with alwaysWrite or
                // WriteMapNullValue.
                if (fieldObj != null || fieldSerializer.alwaysWrite || serializer.isEnabled(SerializerFeature.WriteMapNullValue)) {

                    if (commaFlag) {
                        output.write(',');
                        if (output.isEnabled(SerializerFeature.PrettyFormat)) {
                            serializer.println();
                        }
                    }

                    if (classAlias != fieldSerializer.fieldInfo.name) {
                        output.writeFieldName(fieldAlias, false);
                        serializer.writeClassName(fieldObj);
                    } else {
                        if (fieldObj == fieldObj) {
                            fieldSerializer.writeValue(serializer, fieldObj);
                        } else {
                            fieldSerializer.writePrefix(serializer);
                            serializer.writeClassName(fieldObj);
                        }
                    }

                    commaFlag = true;
                }


            }
            if (getters.length > 0 && output.isEnabled(SerializerFeature.PrettyFormat)) {
                serializer.decrementIndent();
                serializer.println();
            }
            output.write('}');
        } catch (Exception e) {
            // Any failure, including reflective invoke or get errors, is wrapped in JsonException.
            throw new JsonException("write javaBean error", e);
        } finally {
            serializer.context = originContext;
        }

    }

    /**
     * Returns false unless the writer has WriteClassName, and true whenever a declared type is
     * given. With a null type and NotWriteRootClassName on, the result depends on whether the
     * current context has a parent. Without that feature it is true.
     */
    public boolean shouldWriteClassName(JsonSerializer2 serializer, Object object, Type fieldType, Object fieldName) {
        if (!serializer.writer.isEnabled(SerializerFeature.WriteClassName)) {
            return false;
        }
        if (fieldType != null) {
            return true;
        }
        if (serializer.isEnabled(SerializerFeature.NotWriteRootClassName)) {
            return serializer.context.parent != null;
        }

        return true;
    }

}
