/*
 * Gson factory that returns a single adapter when the requested raw class is exactly either of the
 * two configured classes.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/** Returns the given adapter only for two exact classes. */
public final class ExactTypeAdapterFactory implements TypeAdapterFactory {
  public final Class type;
  public final Class subtype;
  public final TypeAdapter adapter;

  public ExactTypeAdapterFactory(Class type, Class subtype, TypeAdapter adapter) {
    this.type = type;
    this.subtype = subtype;
    this.adapter = adapter;
  }

  @Override
  public <T>
  TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // Identity comparison means subclasses do not match; returning null lets Gson move on to its
    // next factory.
    return  (rawType == this.type || rawType == subtype)
        ? adapter : null;
  }

  @Override public String toString() {
    // Lists subtype before type.
    return "Factory[type=" + subtype.getName()
        + "+" + type.getName() + ",adapter=" + adapter + "]";
  }
}
