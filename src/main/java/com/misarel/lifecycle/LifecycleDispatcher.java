/*
 * Relays activity and fragment lifecycle events from the Misarel base classes to registered
 * listeners through one eagerly created instance. Fragment listeners are kept in a list here and
 * are called by every fragment method. Activity listeners are kept here only below API 14. From
 * API 14 on, register hands them to the Application inside an ActivityCallbackAdapter, and the
 * activity methods here do nothing. Both lists are guarded by locking the list itself, and each
 * dispatch iterates over a copy.
 */
package com.misarel.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleDispatcher implements ActivityCallbacks,FragmentCallbacks{
  /**
   * Raw list of ActivityCallbacks, filled only when legacyDispatch is true; lock on the list
   * itself before touching it.
   */
  private List activityListeners;
  private List fragmentListeners;

  // Below API 14 activity callbacks are dispatched by hand instead of through the Application
  private static final boolean legacyDispatch;
  /**
   * Created during class initialization, so getInstance never returns null and needs no lock.
   */
  private static final LifecycleDispatcher instance=new LifecycleDispatcher();

  private LifecycleDispatcher(){
    activityListeners = new ArrayList();
    fragmentListeners = new ArrayList();
  }

  static{
    // True only when the running platform reports an SDK level below 14; fixed once the class is
    // initialized.
    boolean flag = true;
    if(Build.VERSION.SDK_INT >= 14)
      flag = false;
    legacyDispatch = flag;
  }

  public static LifecycleDispatcher getInstance(){
    return instance;
  }

  /**
   * Below API 14 the listener is queued here and the application argument is unused, so only
   * activities whose code calls the dispatcher, such as the Misarel base classes, reach it.
   * Registering the same listener twice there makes it hear each event twice. From API 14 the
   * application must be non-null, and the platform then reports that application's activities to
   * the adapter.
   */
  public static void register(Application application,ActivityCallbacks activitycallback){
    if(legacyDispatch){
      LifecycleDispatcher lifecycledispatcher = instance;
      synchronized(lifecycledispatcher.activityListeners){
        lifecycledispatcher.activityListeners.add(activitycallback);
      }
    }else{
      application.registerActivityLifecycleCallbacks(new ActivityCallbackAdapter(activitycallback));
    }
  }

  /**
   * Fragment listeners are always kept here; every fragment method calls them.
   */
  public static void register(FragmentCallbacks fragmentcallback){
    // Uses the same lock as snapshotFragmentListeners, so a registration never interleaves with a
    // copy.
    synchronized(instance.fragmentListeners){
      instance.fragmentListeners.add(fragmentcallback);
    }
  }

  /**
   * Copies the list under its lock and returns null when it is empty, so callers skip the loop.
   * Listeners then run without the lock held, and a listener registered during a dispatch first
   * hears the next event.
   */
  private Object[] snapshotActivityListeners(){
    Object aobj[] = null;
    synchronized(activityListeners){
      if(activityListeners.size() > 0)
        aobj = activityListeners.toArray();
    }
    return aobj;
  }

  private Object[] snapshotFragmentListeners(){
    Object aobj[] = null;
    synchronized(fragmentListeners){
      if(fragmentListeners.size() > 0)
        aobj = fragmentListeners.toArray();
    }
    return aobj;
  }

  /**
   * From API 14 on the list stays empty, since register hands listeners to the Application, so the
   * check only skips the snapshot.
   */
  public final void onActivityStarted2(Activity activity){
    if(legacyDispatch){
      Object aobj[] = snapshotActivityListeners();
      if(aobj != null){
        int i = aobj.length;
        // Listeners run in registration order; an exception from one propagates to the calling
        // activity callback, and the remaining listeners are not called.
        for(int j = 0; j < i; j++)
          ((ActivityCallbacks)aobj[j]).onActivityStarted2(activity);

      }
    }
  }

  public final void onActivityCreated2(Activity activity, Bundle bundle){
    if(legacyDispatch){
      Object aobj[] = snapshotActivityListeners();
      if(aobj != null){
        int i = aobj.length;
        for(int j = 0; j < i; j++)
          ((ActivityCallbacks)aobj[j]).onActivityCreated2(activity, bundle);

      }
    }
  }

  /**
   * Fragment events are relayed regardless of API level, with no legacyDispatch check.
   */
  public final void onFragmentStarted(Fragment fragment){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentStarted(fragment);
    }
  }

  public final void onFragmentAttached(Fragment fragment, Activity activity){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentAttached(fragment, activity);
    }
  }

  public final void onFragmentCreated(Fragment fragment, Bundle bundle){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentCreated(fragment, bundle);
    }
  }


  /**
   * Passes along the arguments only; the view the fragment returns is not available here.
   */
  public final void onFragmentCreateView(Fragment fragment, LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentCreateView(fragment, layoutinflater, viewgroup, bundle);
    }
  }

  public final void onFragmentViewCreated(Fragment fragment, View view, Bundle bundle){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentViewCreated(fragment, view, bundle);
    }
  }

  public final void onActivityResumed2(Activity activity){
    if(legacyDispatch){
      Object aobj[] = snapshotActivityListeners();
      if(aobj != null){
        int i = aobj.length;
        for(int j = 0; j < i; j++)
          ((ActivityCallbacks)aobj[j]).onActivityResumed2(activity);

      }
    }
  }

  public final void onActivitySaveInstanceState2(Activity activity, Bundle bundle){
    if(legacyDispatch){
      Object aobj[] = snapshotActivityListeners();
      if(aobj != null){
        int i = aobj.length;
        for(int j = 0; j < i; j++)
          ((ActivityCallbacks)aobj[j]).onActivitySaveInstanceState2(activity, bundle);

      }}
  }

  public final void onFragmentResumed(Fragment fragment){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentResumed(fragment);
    }
  }

  public final void onFragmentSaveInstanceState(Fragment fragment, Bundle bundle){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentSaveInstanceState(fragment, bundle);
    }
  }

  public final void onActivityPaused2(Activity activity){
    if(legacyDispatch){
      Object aobj[] = snapshotActivityListeners();
      if(aobj != null){
        int i = aobj.length;
        for(int j = 0; j < i; j++)
          ((ActivityCallbacks)aobj[j]).onActivityPaused2(activity);
      }
    }
  }

  public final void onFragmentPaused(Fragment fragment){
    Object obj = snapshotFragmentListeners();
    if(obj != null ){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentPaused(fragment);
    }
  }

  /**
   * MisarelFragment calls this from onActivityCreated after the superclass call, with the same
   * saved-state bundle.
   */
  public final void onFragmentActivityCreated(Fragment fragment, Bundle bundle){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentActivityCreated(fragment, bundle);
    }
  }


  public final void onActivityStopped2(Activity activity){
    if(legacyDispatch){
      Object aobj[] = snapshotActivityListeners();
      if(aobj != null){
        int i = aobj.length;
        for(int j = 0; j < i; j++)
          ((ActivityCallbacks)aobj[j]).onActivityStopped2(activity);
      }
    }
  }

  public final void onFragmentStopped(Fragment fragment){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentStopped(fragment);
    }
  }

  public final void onActivityDestroyed2(Activity activity){
    if(legacyDispatch){
      Object aobj[] = snapshotActivityListeners();
      if(aobj != null){
        int i = aobj.length;
        for(int j = 0; j < i; j++)
          ((ActivityCallbacks)aobj[j]).onActivityDestroyed2(activity);

      }
    }
  }

  public final void onFragmentDestroyed(Fragment fragment){
    Object obj = snapshotFragmentListeners();
    if(obj != null) {
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentDestroyed(fragment);

    }
  }

  public final void onFragmentDetached(Fragment fragment){
    Object obj = snapshotFragmentListeners();
    if(obj != null){
      int i;
      for(i = 0; i < ((Object[]) (obj)).length; i++)
        ((FragmentCallbacks)((Object[]) (obj))[i]).onFragmentDetached(fragment);
    }
  }
}
