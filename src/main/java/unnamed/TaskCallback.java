package unnamed;

/**
 * Marker for task callbacks a screen hands out (the red-envelope task keeps one).
 */
public interface TaskCallback {
}
