/*
 * A single operation for pausing whatever implements it.
 */
package unnamed;

public interface Pausable {
    void pause();
}
