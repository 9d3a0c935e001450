package unnamed;

/**
 * Steps UpdateManager can run once an update dialog is done.
 */
public class UpdateTasks {

    public interface Task {
        void runTask();
    }
}
