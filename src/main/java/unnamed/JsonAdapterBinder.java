/*
 * Gson factory that builds the adapter named by a type's @JsonAdapter annotation. create returns
 * null for a type without the annotation, so Gson falls through to its other factories. For an
 * annotated type, getTypeAdapter instantiates the annotation's class through the
 * ConstructorConstructor and turns that instance into an adapter according to its kind.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/**
 * This type adapter factory handles {@code @JsonAdapter}-annotated types.
 * It looks for a type adapter factory, a serializer, or a deserializer
 * based on a {@code @JsonAdapter} annotation on the raw class type.
 */
public final class JsonAdapterBinder implements TypeAdapterFactory {
  public final ConstructorConstructor constructorConstructor;

  public JsonAdapterBinder(ConstructorConstructor constructorConstructor) {
    this.constructorConstructor = constructorConstructor;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> targetType) {
    JsonAdapter annotation = targetType.getRawType().getAnnotation(JsonAdapter.class);
    if (annotation == null) {
      return null;
    }
    return (TypeAdapter<T>) getTypeAdapter(constructorConstructor, gson, targetType, annotation);
  }

  public TypeAdapter<?> getTypeAdapter(ConstructorConstructor constructorConstructor, Gson gson,
      TypeToken<?> type, JsonAdapter annotation) {
    Class<?> value = annotation.value();
    TypeAdapter<?> typeAdapter;
    // A new instance of the annotation's class is built on every call. A TypeAdapter instance is
    // used as it is, and a factory is asked for the target type.
    Object instance = constructorConstructor.get(TypeToken.get(value)).construct();
    if (instance instanceof TypeAdapter) {
      typeAdapter = (TypeAdapter<?>) instance;
    } else if (instance instanceof TypeAdapterFactory) {
      // A factory may return null for this type, and that null is returned as it is because the
      // null-safe wrapping below is skipped.
      typeAdapter = ((TypeAdapterFactory) instance).create(gson, type);
    } else if (instance instanceof JsonSerializer || instance instanceof JsonDeserializer) {
      // A class that is only a serializer or only a deserializer passes null for the side it
      // lacks.
      JsonSerializer serializer = instance instanceof JsonSerializer
          ? (JsonSerializer) instance
          : null;
      JsonDeserializer deserializer = instance instanceof JsonDeserializer
          ? (JsonDeserializer) instance
          : null;
      typeAdapter = new TreeTypeAdapter(serializer, deserializer, gson, type, null);
    } else {
      // Any other kind of class is rejected, and the message names both the class and the target
      // type.
      throw new IllegalArgumentException("Invalid attempt to bind an instance of "
          + instance.getClass().getName() + " as a @JsonAdapter for " + type.toString() + ". @JsonAdapter value"
          + " must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
    }

    // nullSafe makes JSON null map to Java null in both directions without reaching the wrapped
    // adapter.
    if (typeAdapter != null && annotation.nullSafe()) {
      typeAdapter = typeAdapter.nullSafe();
    }

    return typeAdapter;
  }
}
