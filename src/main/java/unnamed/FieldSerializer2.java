/*
 * Writes one object field's value to JSON after the field's name prefix, using per-field options
 * read from its JsonField annotation. A non-blank format prints Date values as formatted strings
 * and sends any other value to the serializer's general object path. Otherwise a value writer is
 * looked up once and cached. It is chosen from the first value's class, or from the declared field
 * class when that first value is null. Null values can be replaced by 0, an empty string, false or
 * [], and enums can be written by their toString text.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

public class FieldSerializer2 extends FieldSerializer {
    public Serializer valueSerializer;
    public Class<?> valueClass;

    public boolean writeNullNumberAsZero = false;
    public boolean writeNullStringAsEmpty = false;
    public boolean writeNullBooleanAsFalse = false;
    public boolean writeNullListAsEmpty = false;
    public boolean writeEnumUsingToString = false;
    public String dateFormat;

    public FieldSerializer2(FieldInfo fieldInfo){
        super(fieldInfo);

        JsonField annotation = fieldInfo.getAnnotation(JsonField.class);

        if (annotation != null) {
            dateFormat = annotation.format();
            // A format that is empty or only whitespace counts as no format.
            if (dateFormat.trim().length() == 0) {
                dateFormat = null;
            }
            // Only these five features are read from the annotation; any other listed feature has
            // no effect here.
            for (SerializerFeature feature : annotation.serialzeFeatures()) {
                if (feature == SerializerFeature.WriteNullNumberAsZero) {
                    writeNullNumberAsZero = true;
                } else if (feature == SerializerFeature.WriteNullStringAsEmpty) {
                    writeNullStringAsEmpty = true;
                } else if (feature == SerializerFeature.WriteNullBooleanAsFalse) {
                    writeNullBooleanAsFalse = true;
                } else if (feature == SerializerFeature.WriteNullListAsEmpty) {
                    writeNullListAsEmpty = true;
                } else if (feature == SerializerFeature.WriteEnumUsingToString) {
                    writeEnumUsingToString = true;
                }
            }
        }
    }


    @Override
    public void writeValue(JsonSerializer2 serializer, Object fieldValue) throws Exception {
        writePrefix(serializer);


        // A new SimpleDateFormat is built from the pattern on every call, and the result is
        // written as a quoted JSON string.
        if (dateFormat != null) {
            if (fieldValue instanceof Date) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                String text = simpleDateFormat.format((Date) fieldValue);
                serializer.out.writeString(text);
            } else {
                serializer.writeObject(fieldValue);
            }

            return;
        }

        // The first call fixes valueClass and valueSerializer for all later calls. Later values of
        // a different class get their own writer further down, and the cache is left as it is.
        if (valueSerializer == null) {
            if (fieldValue == null) {
                valueClass = fieldInfo.fieldClass;
            } else {
                valueClass = fieldValue.getClass();
            }

            valueSerializer = serializer.getObjectWriter(valueClass);
        }

        if (fieldValue == null) {
            // The substitutes test the cached valueClass, not the value. For example, with
            // writeNullNumberAsZero on and valueClass Integer, a null prints 0, while a null
            // String field without writeNullStringAsEmpty reaches the cached writer.
            if (writeNullNumberAsZero && Number.class.isAssignableFrom(valueClass)) {
                serializer.out.append('0');
            } else if (writeNullStringAsEmpty && String.class == valueClass) {
                serializer.out.write("\"\"");
            } else if (writeNullBooleanAsFalse && Boolean.class == valueClass) {
                serializer.out.write("false");
            } else if (writeNullListAsEmpty && Collection.class.isAssignableFrom(valueClass)) {
                serializer.out.write("[]");
            } else {
                valueSerializer.write(serializer, null, fieldInfo.name, null);
            }
            return;
        }

        // This branch tests the cached class, so it applies only when valueClass itself reports
        // isEnum.
        if (writeEnumUsingToString && valueClass.isEnum()) {
            // Writes the constant's toString() text.
            Enum enm = (Enum) fieldValue;
            String strVal = enm.toString();
            serializer.out.writeString(strVal);
        } else {
            // 对于枚举类型，要来区分enum与enum内容的子类
            Class<?> objClass = fieldValue.getClass();
            // A value of exactly the cached class reuses the cached writer. A different runtime
            // class gets a writer looked up on this call only.
            if (objClass == valueClass) {
                valueSerializer.write(serializer, fieldValue, fieldInfo.name, fieldInfo.fieldType);
            } else {
                Serializer ObjectWriterLocal = serializer.getObjectWriter(objClass);
                ObjectWriterLocal.write(serializer, fieldValue, fieldInfo.name, fieldInfo.fieldType);
            }
        }

    }
}
