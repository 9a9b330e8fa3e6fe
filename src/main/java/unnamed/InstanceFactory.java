/*
 * An object factory; each implementation decides what construct returns or throws.
 */
package unnamed;

public interface InstanceFactory {

  Object construct();
}
