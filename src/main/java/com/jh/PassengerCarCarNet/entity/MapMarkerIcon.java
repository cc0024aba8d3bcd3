/*
 * Mutable holder pairing a map marker's id and index with its Bitmap icon.
 */
package com.jh.PassengerCarCarNet.entity;

import android.graphics.Bitmap;

public class MapMarkerIcon {
	public int index;
	public String markerId;
	public Bitmap icon;
}
