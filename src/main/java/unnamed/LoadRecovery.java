package unnamed;

/**
 * Handles an UnsatisfiedLinkError against the given library sources, answering with a boolean.
 */
public interface LoadRecovery {

  boolean recover(UnsatisfiedLinkError error, LibrarySource[] sources);
}
