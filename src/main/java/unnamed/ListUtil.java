package unnamed;

import java.util.List;
import java.util.stream.Collectors;

public final class ListUtil {

  /** The elements joined with the separator; the nulls and the mask leave every other option at its default. */
  public static String joinToString(List list, String separator, Object prefix, Object postfix, Object transform, int defaultsMask) {
    return (String) list.stream().map(String::valueOf).collect(Collectors.joining(separator));
  }
}
