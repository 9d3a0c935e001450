/*
 * Glide FactoryPools factory that builds a new, empty ArrayList on every create call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import com.bumptech.glide.util.pool.FactoryPools;

public class ArrayListFactory2 implements FactoryPools.Factory {
  @NonNull
  @Override
  public Object create() {
    return new ArrayList<>();
  }
}
