/*
 * Builds a Bundle from Kotlin pairs of String keys and values.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import kotlin.Pair;

public final class Bundles {

  public static Bundle bundleOf(Pair[] pairs) {
    Bundle bundle = new Bundle(pairs.length);
    for (Pair pair : pairs) {
      String key = (String) pair.getFirst();
      Object value = pair.getSecond();
      if (value instanceof Parcelable) {
        bundle.putParcelable(key, (Parcelable) value);
      } else {
        // Non-Parcelable values must be Serializable or this cast throws; null passes through.
        bundle.putSerializable(key, (Serializable) value);
      }
    }
    return bundle;
  }
}
