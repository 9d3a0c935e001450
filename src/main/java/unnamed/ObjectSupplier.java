/*
 * Glide pool factory that supplies a new TrashCategoryIconMap whenever the pool has none to reuse.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

public class ObjectSupplier implements FactoryPools.Factory {

    @Override
    public Object create() {
        return new TrashCategoryIconMap();
    }
}
