package unnamed;

import java.util.List;

public final class FilterHelper {

  /** Tells how many access filters apply; createObjectConstructor does not use the answer. */
  public static int evaluate(List filters) {
    return filters.size();
  }
}
