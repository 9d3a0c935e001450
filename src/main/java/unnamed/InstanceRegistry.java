package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Every InstanceTracker made in this process.
 */
public class InstanceRegistry {
    public static final List<InstanceTracker> instances = new ArrayList<>();
}
