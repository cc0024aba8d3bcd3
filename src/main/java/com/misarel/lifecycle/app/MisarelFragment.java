/*
 * Support-library Fragment base class that reports each of its lifecycle methods to the shared
 * LifecycleDispatcher. Every override runs the superclass method first, so listeners observe the
 * fragment in the state that step leaves it in. A listener exception surfaces from the lifecycle
 * method after the fragment's own work is done.
 */
package com.misarel.lifecycle.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misarel.lifecycle.LifecycleDispatcher;

public class MisarelFragment extends Fragment{

  public void onActivityCreated(Bundle bundle){
    super.onActivityCreated(bundle);
    LifecycleDispatcher.getInstance().onFragmentActivityCreated(this, bundle);
  }

  /**
   * Uses the Activity form of onAttach and passes that activity on.
   */
  public void onAttach(Activity activity){
    super.onAttach(activity);
    LifecycleDispatcher.getInstance().onFragmentAttached(this, activity);
  }

  public void onCreate(Bundle bundle){
    super.onCreate(bundle);
    LifecycleDispatcher.getInstance().onFragmentCreated(this, bundle);
  }

  /**
   * Returns the superclass view untouched. Listeners get the inflation arguments, and the created
   * view reaches them later through onViewCreated.
   */
  public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle){
    View view = super.onCreateView(layoutinflater, viewgroup, bundle);
    LifecycleDispatcher.getInstance().onFragmentCreateView(this, layoutinflater, viewgroup, bundle);
    return view;
  }

  public void onDestroy(){
    super.onDestroy();
    LifecycleDispatcher.getInstance().onFragmentDestroyed(this);
  }

  public void onDetach(){
    super.onDetach();
    LifecycleDispatcher.getInstance().onFragmentDetached(this);
  }

  public void onPause(){
    super.onPause();
    LifecycleDispatcher.getInstance().onFragmentPaused(this);
  }

  public void onResume(){
    super.onResume();
    LifecycleDispatcher.getInstance().onFragmentResumed(this);
  }

  public void onSaveInstanceState(Bundle bundle){
    super.onSaveInstanceState(bundle);
    LifecycleDispatcher.getInstance().onFragmentSaveInstanceState(this, bundle);
  }

  public void onStart(){
    super.onStart();
    LifecycleDispatcher.getInstance().onFragmentStarted(this);
  }

  public void onStop(){
    super.onStop();
    LifecycleDispatcher.getInstance().onFragmentStopped(this);
  }

  public void onViewCreated(View view, Bundle bundle){
    super.onViewCreated(view, bundle);
    LifecycleDispatcher.getInstance().onFragmentViewCreated(this, view, bundle);
  }
}
