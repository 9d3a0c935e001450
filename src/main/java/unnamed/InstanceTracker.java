package unnamed;

/*
 * Registers each new instance in InstanceRegistry.
 */
public class InstanceTracker {
    public static InstanceTracker instance;

    /**
     * Each new tracker is added to InstanceRegistry.instances, and skipped if it is already there.
     */
    public InstanceTracker() {
        if (!InstanceRegistry.instances.contains(this)) {
            InstanceRegistry.instances.add(this);
        }
    }
}
