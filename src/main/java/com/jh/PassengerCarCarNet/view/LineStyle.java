/*
 * Two-value enum that picks a line drawing mode: Line or Curve.
 */
package com.jh.PassengerCarCarNet.view;

enum LineStyle {
    Line,
    Curve
}
