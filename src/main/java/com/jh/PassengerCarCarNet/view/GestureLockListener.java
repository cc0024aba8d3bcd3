package com.jh.PassengerCarCarNet.view;

import java.util.List;

/**
 * Events of a GestureLockViewGroup, in the order they happen while a pattern is drawn.
 */
public interface GestureLockListener {
    /** A new pattern starts; the previous one is gone. */
    void onPasswordCleared();

    /** The point at index (row * count + column) joined the pattern. */
    void onPointAdded(int index);

    /** The finger was lifted; path holds the chosen point indexes in order. */
    void onPasswordComplete(List<Integer> path);

    /** Sent after onPasswordComplete when an answer is set: whether the pattern matched it. */
    void onPasswordResult(boolean isMatched);
}
