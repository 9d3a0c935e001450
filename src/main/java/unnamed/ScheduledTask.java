package unnamed;

/**
 * A task of TaskScheduler as its comparators see it (TaskCountComparator, TaskPriorityComparator):
 * they sort higher count or priority first and clear the marked and queued flags while sorting.
 * (The uninstall page's app item is another class, Task.)
 */
public class ScheduledTask {
    public int count;
    public int priority;
    public boolean marked;
    public boolean queued;
}
