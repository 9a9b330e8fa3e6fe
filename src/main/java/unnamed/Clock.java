/*
 * Supplies the current timestamp in two forms, one of them nanoseconds.
 */
package unnamed;

public interface Clock {

  long getTimestamp();

  long getTimestampNanos();
}
