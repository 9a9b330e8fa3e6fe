package unnamed;

/** The clock that a mapped clock reads. */
public interface ClockSource extends Clock {
}
