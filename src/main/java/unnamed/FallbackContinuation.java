package unnamed;

import android.content.Context;
import android.content.Intent;
import java.util.function.Function;

/** Binds to the service when starting it was refused on O or later; other results pass on. */
public final class FallbackContinuation implements Function<Object, PendingResult> {

  public final Context context;
  public final Intent intent;
  public final boolean foreground;

  public FallbackContinuation(Context context, Intent intent, boolean foreground) {
    this.context = context;
    this.intent = intent;
    this.foreground = foreground;
  }

  @Override
  public PendingResult apply(Object result) {
    if (PlatformVersion.isAtLeastO() && Integer.valueOf(ServiceCall.ILLEGAL_STATE).equals(result)) {
      return MultiWrapper.bindService(context, intent, foreground);
    }
    return ResultUtil.completed(result);
  }
}
