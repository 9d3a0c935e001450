package unnamed;

public interface ChangeListener extends Job {
    /**
     * Called with the source whose state changed.
     */
    void onChanged(ChangeSource source);
}
