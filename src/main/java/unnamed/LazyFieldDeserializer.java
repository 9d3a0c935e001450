/*
 * Deserializes one field with a value deserializer that is looked up on first use and cached. It
 * then assigns the result, stores it in a value map, or hands the field to a resolve task when the
 * value is an unresolved reference.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class LazyFieldDeserializer extends FieldDeserializer {

    public Deserializer deserializer;

    public LazyFieldDeserializer(Class<?> clazz, FieldInfo fieldInfo){
        super(clazz, fieldInfo);
    }

    @Override
    public void parseField(DefaultJsonParser parser, Object object, Type objectType,
                           Map<String, Object> fieldValues) {
        // The lookup happens once per instance; later calls reuse the cached deserializer.
        if(deserializer == null){
            ParserConfig config = parser.config;
            deserializer = config.getDeserializer(fieldInfo);
        }

        if(objectType instanceof ParameterizedType) {
            ParseContext context = parser.context;
            context.type = objectType;
        }

        Object value = deserializer.deserialize(
                            parser,
                            fieldInfo.fieldType,
                            fieldInfo.name);

        // a reference is still unresolved: defer the assignment to a resolve task
        if(parser.resolveStatus == 1){
            DefaultJsonParser.ResolveTask task = parser.getResolveTask();
            task.fieldDeserializer = this;
            task.ownerContext = parser.context;
            // Resetting the status keeps the following field from also being treated as
            // unresolved.
            parser.resolveStatus = 0;
        }else{
            // When there is no target object, the value is collected by field name in fieldValues
            // instead of being set directly.
            if (object == null) {
                fieldValues.put(fieldInfo.name, value);
            } else {
                setValue(object, value);
            }
        }
    }

    @Override
    public int getFastMatchToken() {
        // Before the first parse no deserializer is cached, so the fixed token 2 is returned.
        if(deserializer != null){
            return deserializer.getFastMatchToken();
        }

        return 2;
    }

}
