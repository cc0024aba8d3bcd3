/*
 * Plain pair of a text label and a Bitmap, both public fields.
 */
package com.jh.PassengerCarCarNet.entity;

import android.graphics.Bitmap;

public class ImageItem {
    public String  label;
    public Bitmap  image;
}
