package unnamed;

public interface ClockSource {

  long getTimestamp();

  long getTimestampNanos();
}
