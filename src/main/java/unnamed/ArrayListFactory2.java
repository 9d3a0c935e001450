package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ArrayListFactory2 implements ObjectPools.Creator {
  @NonNull
  @Override
  public Object create() {
    // Each call returns a new empty list.
    return new ArrayList<>();
  }
}
