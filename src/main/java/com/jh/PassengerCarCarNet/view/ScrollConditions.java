/*
 * Reports an index and whether content sits at each of four scroll edges.
 */
package com.jh.PassengerCarCarNet.view;

public interface ScrollConditions {
    int getIndex();

    boolean isAtTop();

    boolean isAtBottom();

    boolean isAtLeft();

    boolean isAtRight();
}
