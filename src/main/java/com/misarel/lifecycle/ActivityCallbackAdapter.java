/*
 * Adapts an ActivityCallbacks listener to the platform's Application.ActivityLifecycleCallbacks,
 * forwarding each platform callback to the listener method of the same name with a "2" suffix.
 */
package com.misarel.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityCallbackAdapter implements Application.ActivityLifecycleCallbacks{
  private ActivityCallbacks listener;

  public ActivityCallbackAdapter(ActivityCallbacks activitycallback){
    listener=activitycallback;
  }

  /**
   * Two adapters are equal when they wrap the very same listener object, compared by reference, so
   * wrapping one listener twice yields equal adapters.
   */
  public final boolean equals(Object obj){
    boolean flag=true;
    boolean flag1;
    if(this==obj)
      flag1=flag;
    else
    if(!(obj instanceof ActivityCallbackAdapter)) {
      flag1 = false;
    } else {
      if(((ActivityCallbackAdapter)obj).listener != listener)
        flag=false;
      flag1=flag;
    }
    return flag1;
  }

  public final int hashCode(){
    // Matches equals, since equal adapters share a listener; a null listener makes this throw
    // NullPointerException.
    return listener.hashCode();
  }

  public final void onActivityCreated(Activity activity, Bundle bundle){
    listener.onActivityCreated2(activity, bundle);
  }

  public final void onActivityDestroyed(Activity activity){
    listener.onActivityDestroyed2(activity);
  }

  public final void onActivityPaused(Activity activity){
    listener.onActivityPaused2(activity);
  }


  public final void onActivityResumed(Activity activity){
    listener.onActivityResumed2(activity);
  }

  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle){
    listener.onActivitySaveInstanceState2(activity, bundle);
  }

  public final void onActivityStarted(Activity activity){
    listener.onActivityStarted2(activity);
  }

  public final void onActivityStopped(Activity activity){
    listener.onActivityStopped2(activity);
  }

}
