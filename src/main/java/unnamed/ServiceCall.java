package unnamed;

import android.content.Context;
import android.content.Intent;
import java.util.concurrent.Callable;

/** Kind 1 starts the app's own service for the intent and gives a result code. */
public final class ServiceCall implements Callable<Object> {

  /** The start was refused, as it is for a background app on O and later. */
  public static final int ILLEGAL_STATE = 402;

  public final Context context;
  public final int kind;
  public final Intent intent;

  public ServiceCall(Context context, int kind, Intent intent) {
    this.context = context;
    this.kind = kind;
    this.intent = intent;
  }

  @Override
  public Object call() {
    intent.setPackage(context.getPackageName());
    try {
      // -1 once started, 404 when the app has no such service
      return context.startService(intent) == null ? 404 : -1;
    } catch (IllegalStateException e) {
      return ILLEGAL_STATE;
    }
  }
}
