/*
 * Abstract source of the current time as a long, read through now.
 */
package unnamed;

public abstract class Clock {

    public abstract long now();
}
