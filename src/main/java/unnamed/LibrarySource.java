/*
 * A marker type passed in arrays to LoadRecovery after a link failure.
 */
package unnamed;

public interface LibrarySource {
}
