package unnamed;

import java.util.Comparator;

public class TaskPriorityComparator implements Comparator {
    public TaskPriorityComparator(TaskScheduler scheduler) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        ScheduledTask task = (ScheduledTask) obj;
        ScheduledTask task2 = (ScheduledTask) obj2;
        task.queued = false;
        task2.queued = false;
        int priority = task.priority;
        int priority2 = task2.priority;
        if (priority < priority2) {
            return 1;
        }
        return priority > priority2 ? -1 : 0;
    }
}
