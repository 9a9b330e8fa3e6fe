package unnamed;

import android.os.Bundle;

public final class HeaderHelper {

  /** Headers as names and values in turn; a repeated name gets its values joined with ", ". */
  public static Bundle toBundle(HeaderHelper helper, String[] namesAndValues) {
    Bundle bundle = new Bundle();
    for (int i = 0; i < namesAndValues.length; i += 2) {
      String name = namesAndValues[i];
      String value = namesAndValues[i + 1];
      String previous = bundle.getString(name);
      bundle.putString(name, previous == null ? value : previous + ", " + value);
    }
    return bundle;
  }
}
