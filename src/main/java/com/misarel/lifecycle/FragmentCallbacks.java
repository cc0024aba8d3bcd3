/*
 * Fragment lifecycle events, each receiving the fragment plus the arguments of the matching
 * Fragment callback. LifecycleDispatcher both implements these and relays them to registered
 * listeners.
 */
package com.misarel.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment lifecycle events; the platform offers no application-wide hook for these, so they only
 * arrive through MisarelFragment.
 */
public interface FragmentCallbacks {
    public void onFragmentActivityCreated(Fragment fragment, Bundle bundle);
    public void onFragmentAttached(Fragment fragment, Activity activity);
    public void onFragmentCreated(Fragment fragment, Bundle bundle);
    /**
     * Called after the fragment's own view was created, with the same arguments but without the
     * returned view; onFragmentViewCreated receives the view.
     */
    public void onFragmentCreateView(Fragment fragment, LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle);
    public void onFragmentDestroyed(Fragment fragment);
    public void onFragmentDetached(Fragment fragment);
    public void onFragmentPaused(Fragment fragment);
    public void onFragmentResumed(Fragment fragment);
    public void onFragmentSaveInstanceState(Fragment fragment, Bundle bundle);
    public void onFragmentStarted(Fragment fragment);
    public void onFragmentStopped(Fragment fragment);
    public void onFragmentViewCreated(Fragment fragment, View view, Bundle bundle);
}
