/*
 * Reads a nested Bundle stored under a key in another Bundle.
 */
package unnamed;

import android.os.Bundle;

public final class BundleReader {

  public static Bundle getBundle(String key, Bundle bundle) {
    return bundle.getBundle(key);
  }
}
