package unnamed;

/**
 * Maps a value to another value; the types are unconstrained.
 */
public interface LongMapper {

  Object mapValue(Object value);
}
