// Stand-in for React Native's ReactContext (not served here): keeps only the lifecycle state that
// its host callbacks move.
package com.facebook.react.bridge;

import com.facebook.react.common.LifecycleState;

public class ReactContext {

  private LifecycleState lifecycleState = LifecycleState.RESUMED;

  public LifecycleState getLifecycleState() {
    return lifecycleState;
  }

  public void onHostPause() {
    lifecycleState = LifecycleState.BEFORE_RESUME;
  }

  public void onHostDestroy() {
    lifecycleState = LifecycleState.BEFORE_CREATE;
  }
}
