/*
 * Method-less callback type with one shared EMPTY instance for callers needing a non-null value.
 */
package unnamed;

public interface EmptyCallback2 {
    EmptyCallback2 EMPTY = new EmptyCallback2() {
    };
}
