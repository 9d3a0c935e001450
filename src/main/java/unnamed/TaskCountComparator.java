/*
 * Comparator that orders ScheduledTask items by count, highest first, and clears the marked flag
 * of both items on every comparison.
 */
package unnamed;

import java.util.Comparator;

public class TaskCountComparator implements Comparator {
    /**
     * The scheduler argument is not stored.
     */
    public TaskCountComparator(TaskScheduler scheduler) {
    }

    public int compare(Object obj1, Object obj2) {
        ScheduledTask item1 = (ScheduledTask) obj1;
        ScheduledTask item2 = (ScheduledTask) obj2;
        int val = 0;
        // Clearing marked is a side effect, so a sort leaves it false on every item that was
        // compared. Example: counts 5 and 2 give -1, so 5 comes first, and equal counts give 0.
        item1.marked = false;
        item2.marked = false;
        if(item1.count < item2.count) {
            val = 1;
        }else if(item1.count > item2.count) {
            val = -1;
        }
        return val;
    }
}
