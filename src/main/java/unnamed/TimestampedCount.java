/*
 * Mutable pair of a long timestamp and an int count.
 */
package unnamed;

public class TimestampedCount {
    public long timestamp;
    public int count;

    public TimestampedCount(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }
}
