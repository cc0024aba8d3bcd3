/*
 * Draws an animated vehicle status panel on an Android View: the car body image, either four door
 * callouts or four tyre temperature and pressure readouts, head lamp and air-conditioning
 * overlays, cover, skylight and trunk status text, a two-item legend and a row of three labelled
 * values. Setters store the state that callers push in. loadResources decodes raw bitmaps, sizes
 * and strings for the current cartype, and onLayout computes positions and calls scaleBitmaps.
 * onDraw does nothing until scaleBitmaps has set initialized; after that, each call advances a
 * grow, widen, hold and shrink animation and schedules its own next frame with
 * postInvalidateDelayed.
 */
package com.jh.PassengerCarCarNet.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.jh.PassengerCarCarNet.R;
import app.util.CanvasTextUtils;
import app.util.CommonUtils;
import app.util.Logger;

/**
 * cartype decides which parts appear. Type 1 shows only the left rear door callout, without its
 * upper text, and no trunk. Types 3 and 7 show the cover status. Types 3, 4 and 6 show the
 * skylight status. Every type except 1 and 7 shows the trunk status. Type 7 also uses its own
 * body, cover and lamp images, and draws the lamp and cover aligned on the body anchor. Any
 * non-zero type uses the alternative door strings.
 */
public class VehicleControlView extends View {
	private Context context;
	private Resources resources;
	/**
	 * Anchor for the car body image, set in onLayout. The cover, skylight and trunk overlays use
	 * centerY as their top edge.
	 */
	private float centerX, centerY;
	private float statusTextSize, doorTextSize, labelTextSize, valueTextSize;
	private Bitmap carBody, doorIconActive, doorIconInactive, headLampBmp,
			carCoverBmp, skylightBmp, trunkBmp, doorBmp1, doorBmp2, doorBmp3,
			doorBmp4, acRotorBmp, acStaticBmp, tempIcon;
	private int textColor, textColorDim, colorOpen, colorClosed;

	/**
	 * Callout anchors: the left column sits at leftX and the right column at rightX, with the
	 * front row at frontY and the rear row at rearY. Front callouts rise from their anchor and
	 * rear callouts drop from it.
	 */
	private float frontY, leftX, rearY, rightX;
	private float headLampX, headLampY;
	private float acRotorX, acY;

	private float titleY;
	/**
	 * lineLength and circleRadius set the size of every callout stem and dot. They also set how
	 * far each clip rectangle must open to reveal a whole callout.
	 */
	private float lineLength, iconGap, circleRadius;

	private float tireRowY;

	private String doorLowerText, doorLowerAltText, doorUpperText,
			doorUpperAltText, statusTextOn, statusTextOff;

	/**
	 * Values drawn as the bottom row by drawTirePressures. They are ints, so callers pass whole
	 * numbers.
	 */
	private boolean showingTirePressure = false;
	private int tireValue1 = 0, tireValue2 = 0, tireValue3 = 0;

	/**
	 * Per-wheel pressures in bar. A value of 0 shows a placeholder instead of a number.
	 */
	private float pressureFrontLeft, pressureRearLeft, pressureFrontRight,
			pressureRearRight;
	/**
	 * Per-wheel temperatures. A value of -40 shows a placeholder, and values above 85 are drawn in
	 * the dim colour.
	 */
	private int tempFrontLeft, tempRearLeft, tempFrontRight, tempRearRight;

	/**
	 * When a primary flag is false, that door's upper line uses the alternative text, and its
	 * callout takes the dim paint and the inactive icon.
	 */
	private boolean primaryFrontLeft = true, primaryFrontRight = true,
			primaryRearLeft = true, primaryRearRight = true;
	/**
	 * Secondary flags do the same for the lower text line. Either flag being false switches the
	 * door to the dim style.
	 */
	private boolean secondaryFrontLeft = true, secondaryFrontRight = true,
			secondaryRearLeft = true, secondaryRearRight = true;
	private boolean doorStatesSet = false;

	private boolean headLampOn = false;
	/**
	 * Blink counter for the head lamp overlay. It starts at -10, so the first ten lamp frames are
	 * dark before the lamp first shows.
	 */
	private int headLampBlink = -10;

	/**
	 * Stays true until the first full grow and shrink cycle ends. resetAnimation restarts the
	 * cycle only once this has become false.
	 */
	private boolean animationIdle = true;
	/**
	 * Set when the widen phase reaches its end. While true, the callouts shrink, and flagged doors
	 * plus all tyre readouts are drawn outside their clip rectangles.
	 */
	private boolean animationReversing = false;
	private boolean unusedFlag = false;
	private boolean acOn = false;
	private boolean showAc = false;
	/**
	 * AC rotor step, running 0 to 39. Each step turns the rotor 9 degrees, so 40 frames make one
	 * full turn.
	 */
	private int acRotation = 0;
	/**
	 * For each of these three flags, true draws statusTextOn. False draws the part's overlay
	 * bitmap and statusTextOff.
	 */
	private boolean carCoverOn = true;
	private boolean skylightState = true;
	private boolean trunkState = true;

	/**
	 * Share of each callout revealed, from 0 to 100 percent. It first grows one step per frame,
	 * then shrinks back.
	 */
	private int animProgress = 0;

	/**
	 * Extra width opened to the right of each callout, from 0 to 50. At 50 the clip is 6 times
	 * doorTextSize wider, which leaves room for the callout text.
	 */
	private int animOffset = 0;
	private Bitmap carBodyOriginal, carCoverRaw, headLampRaw, acRotorRaw,
			acStaticRaw, skylightRaw, trunkRaw, doorIconActiveRaw,
			doorIconInactiveRaw, tempIconRaw, doorRaw1, doorRaw2, doorRaw3, doorRaw4;
	/**
	 * Gate for onDraw. scaleBitmaps sets it to true once every drawn bitmap has been built.
	 */
	private boolean initialized = false;
	private boolean isLargeScreen;
	/**
	 * Unboxed in drawDoors, so it must not be null when a frame draws doors.
	 */
	private Boolean canShow = true;
	private int colorAccent;
	private double scale2 = 1.0;
	private int cartype;
	private boolean visible = true;
	private float textY;
	private float trunkTextX;
	private float skylightTextX;
	private float carCoverTextX;
	/**
	 * While trunkState is true, the on text for the trunk is drawn only when this code is 0.
	 */
	private int trunkStateCode = 0;

	/**
	 * cartype is still 0 here, so the default body, cover and lamp images load. Calling setCartype
	 * later reloads them for the new type.
	 */
	public VehicleControlView(Context context) {
		super(context);
		this.context = context;
		resources = this.context.getResources();
		loadResources(resources);
	}

	public VehicleControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resources = this.context.getResources();
		loadResources(resources);
	}

	/**
	 * Converts an sp value to pixels using the display's scaled density.
	 */
	public static int spToPx(Context context, float spValue) {
		// For example, a scaledDensity of 2.0 and 20sp gives 40.5, which the int cast truncates to
		// 40. The added 0.5 rounds positive values to the nearest pixel.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (fontScale * spValue + 0.5f);
	}

	/**
	 * Returns a new Paint on every call, so callers can change its style, colour or size without
	 * affecting other draws.
	 */
	private Paint createPaint(int colorOpen, float labelTextSize) {
		Paint paint = new Paint();
		paint.setColor(colorOpen);
		paint.setTextSize(labelTextSize);
		return paint;
	}

	/**
	 * Builds every drawn bitmap from its raw source at factor s; the car body alone gets an
	 * explicit size. Requires loadResources to have set carBodyOriginal and the other raw bitmaps.
	 */
	private synchronized void scaleBitmaps(double s, int Width, int Height) {
		// The body is stretched to the exact size given, rather than by factor s. On small screens
		// that size is the view width and the body's scaled height.
		carBody = Bitmap.createScaledBitmap(carBodyOriginal, Width, Height,
				false);
		headLampBmp = Bitmap.createScaledBitmap(headLampRaw,
				(int) (headLampRaw.getWidth() * s), (int) (headLampRaw.getHeight() * s),
				false);
		acRotorBmp = Bitmap.createScaledBitmap(acRotorRaw,
				(int) (acRotorRaw.getWidth() * s), (int) (acRotorRaw.getHeight() * s
						), false);
		acStaticBmp = Bitmap.createScaledBitmap(acStaticRaw,
				(int) (acStaticRaw.getWidth() * s), (int) (acStaticRaw.getHeight() * 
						s), false);
		carCoverBmp = Bitmap.createScaledBitmap(carCoverRaw,
				(int) (carCoverRaw.getWidth() * s), (int) (carCoverRaw.getHeight() * 
						s), false);
		skylightBmp = Bitmap.createScaledBitmap(skylightRaw,
				(int) (skylightRaw.getWidth() * s), (int) (skylightRaw.getHeight() * 
						s), false);
		trunkBmp = Bitmap.createScaledBitmap(trunkRaw,
				(int) (trunkRaw.getWidth() * s), (int) (trunkRaw.getHeight() * s
						), false);
		doorBmp1 = Bitmap.createScaledBitmap(doorRaw1,
				(int) (doorRaw1.getWidth() * s), (int) (doorRaw1.getHeight() * s
						), false);
		doorBmp2 = Bitmap.createScaledBitmap(doorRaw2,
				(int) (doorRaw2.getWidth() * s), (int) (doorRaw2.getHeight() * s
						), false);
		doorBmp3 = Bitmap.createScaledBitmap(doorRaw3,
				(int) (doorRaw3.getWidth() * s), (int) (doorRaw3.getHeight() * s
						), false);
		doorBmp4 = Bitmap.createScaledBitmap(doorRaw4,
				(int) (doorRaw4.getWidth() * s), (int) (doorRaw4.getHeight() * s
						), false);
		// The active door icon gets 2 extra pixels in each dimension. For example, a 40x40 raw
		// icon at s = 1.5 becomes 62x62, while the inactive icon becomes 60x60.
		doorIconActive = Bitmap.createScaledBitmap(doorIconActiveRaw,
				(int) (doorIconActiveRaw.getWidth() * s) + 2, (int) (doorIconActiveRaw
						.getHeight() * s) + 2, false);
		doorIconInactive = Bitmap.createScaledBitmap(doorIconInactiveRaw,
				(int) (doorIconInactiveRaw.getWidth() * s), (int) (doorIconInactiveRaw
						.getHeight() * s), false);
		tempIcon = Bitmap.createScaledBitmap(tempIconRaw,
				(int) (tempIconRaw.getWidth() * s), (int) (tempIconRaw.getHeight() * s
						), false);
		// Set only after every bitmap above exists, because onDraw reads all of them as soon as
		// this flag is true.
		initialized=true;
	}

	private void loadResources(Resources r) {
		// Type 7 also assigns its images to the drawn fields, so they hold that type's images even
		// before scaleBitmaps replaces them.
		if (cartype == 7) {
			carBody = carBodyOriginal = BitmapFactory.decodeResource(r, R.drawable.co_body_7);
			carCoverBmp = carCoverRaw = BitmapFactory.decodeResource(r, R.drawable.co_cover_7);
			headLampBmp = headLampRaw = BitmapFactory.decodeResource(r, R.drawable.co_lamp_7);
		} else {
			carBodyOriginal = BitmapFactory.decodeResource(r, R.drawable.co_body);
			carCoverRaw = BitmapFactory.decodeResource(r, R.drawable.co_cover);
			headLampRaw = BitmapFactory.decodeResource(r, R.drawable.co_lamp);
		}
		colorAccent = r.getColor(R.color.colorscoreOrage);
		acRotorRaw = BitmapFactory.decodeResource(r, R.drawable.co_ac_5);
		acStaticRaw = BitmapFactory.decodeResource(r, R.drawable.co_ac);

		skylightRaw = BitmapFactory.decodeResource(r, R.drawable.co_skylight_4);
		trunkRaw = BitmapFactory.decodeResource(r, R.drawable.co_trunk_6);
		doorBmp1 = doorRaw1 = BitmapFactory.decodeResource(r, R.drawable.co_door_1);
		doorBmp2 = doorRaw2 = BitmapFactory.decodeResource(r, R.drawable.co_door_2);
		doorBmp3 = doorRaw3 = BitmapFactory.decodeResource(r, R.drawable.co_door_3);
		doorBmp4 = doorRaw4 = BitmapFactory.decodeResource(r, R.drawable.co_door_4);
		doorIconActiveRaw = BitmapFactory.decodeResource(r, R.drawable.ic_door_open);
		doorIconInactiveRaw = BitmapFactory.decodeResource(r,
				R.drawable.ic_door_closed);
		tempIconRaw = BitmapFactory.decodeResource(r, R.drawable.ic_tem_control);
		iconGap = r.getDimension(R.dimen.font_body_label);
		// getWidth() and getHeight() are 0 until the first layout. The text sizes chosen here
		// therefore depend on whether this runs from the constructor or from setCartype after
		// layout.
		if (CommonUtils.isLowDensityTablet(context, getWidth(), getHeight())) {
			statusTextSize = r
					.getDimension(R.dimen.vehicle_window_status_font_size_ld);
					doorTextSize = r.getDimension(R.dimen.vehicle_window_door_font_size_ld);
					labelTextSize = r
							.getDimension(R.dimen.vehicle_window_label_font_size_ld);
							valueTextSize = r
									.getDimension(R.dimen.vehicle_window_value_font_size_ld);
		} else {
			statusTextSize = r.getDimension(R.dimen.vehicle_window_window_font_size);
			// Exactly 720 pixels of width gives door text the window status size. Any other width
			// uses the door size.
			if (getWidth() == 720) {
				doorTextSize = r
						.getDimension(R.dimen.vehicle_window_window_font_size);
			} else {
				doorTextSize = r
						.getDimension(R.dimen.vehicle_window_door_lower_font_size);
			}
			labelTextSize = r.getDimension(R.dimen.vehicle_window_label_font_size);
			valueTextSize = r.getDimension(R.dimen.vehicle_window_value_font_size);
		}
		Log.i("aaaaaaaa", "getWidth" + getWidth() + "getHeight()" + getHeight());
		textColor = r.getColor(R.color.text_layout_cov);
		textColorDim = r.getColor(R.color.textlayoutcolor1);

		colorOpen = resources.getColor(R.color.textlayoutcolor3);
		colorClosed = resources.getColor(R.color.textlayout_error);

		statusTextOn = resources.getString(R.string.vehicle_window_status_text_on);
		statusTextOff = resources
				.getString(R.string.vehicle_window_status_text_off);

		// Any non-zero cartype picks the alternative door strings. The upper text below follows
		// the same rule.
		if (cartype != 0)
			doorLowerText = resources
					.getString(R.string.vehicle_window_door_text_lower_2);
		else
			doorLowerText = resources
					.getString(R.string.vehicle_window_door_text_lower);

		doorLowerAltText = resources
				.getString(R.string.vehicle_window_operate_alt_text);
		doorUpperAltText = resources
				.getString(R.string.vehicle_window_doorcl_alt_text);
		if (cartype != 0)
			doorUpperText = resources
					.getString(R.string.vehicle_window_door_text_upper_2);
		else
			doorUpperText = resources
					.getString(R.string.vehicle_window_door_text_upper);

		lineLength = r.getDimension(R.dimen.line1_length);
		circleRadius = r.getDimension(R.dimen.line1_circle_radius);
	}

	/**
	 * Draws four door callouts, each a dot, a stem, an icon and two text lines, inside clip
	 * rectangles driven by animProgress and animOffset. A door with any false flag uses the dim
	 * paint and the inactive icon; all others use the colourOpen paint and the active icon. The
	 * left-front, right-front and right-rear callouts are skipped when cartype is 1.
	 */
	private void drawDoors(Canvas canvas) {
		Paint paintColor = createPaint(colorOpen, doorTextSize);
		paintColor.setStyle(Paint.Style.FILL);
		Paint dimPaint = createPaint(colorClosed, doorTextSize);
		dimPaint.setStyle(Paint.Style.FILL);
		Paint textPaint = createPaint(textColor, doorTextSize);
		// Integer arithmetic truncates this value. For example, an icon width of 30 gives 90 / 4 =
		// 22 pixels between the icon centre and the text.
		float textOffset = doorIconInactive.getWidth() * 3 / 4;
		int DoorIconW = doorIconActive.getWidth();
		int DoorIconH = doorIconActive.getHeight();
		if (canShow) {
			if (cartype != 1) {
				// 左前
				if (!secondaryFrontLeft || !primaryFrontLeft) {
					// The clip bottom is fixed just below the dot, and its top rises as
					// animProgress grows. For example, with an icon height of 30, lineLength 40,
					// circleRadius 4 and animProgress 50, the top sits (30 + 44) * 0.5 = 37 pixels
					// above frontY + 4. The right edge widens by 6 * doorTextSize * animOffset /
					// 50, which is 60 pixels at a text size of 20 and an offset of 25.
					canvas.save();
					canvas.clipRect(leftX - DoorIconW / 2 - 2.0f, frontY
							+ circleRadius - (DoorIconH + (lineLength + circleRadius))
							* animProgress / 100f,
							leftX + DoorIconW / 2 + 6f * doorTextSize * animOffset
							/ 50f, frontY + circleRadius);
					canvas.drawCircle(leftX, frontY, circleRadius, dimPaint);
					canvas.drawLine(leftX, frontY, leftX, frontY - lineLength,
							dimPaint);
					CanvasTextUtils.drawBitmapAligned(canvas, doorIconInactive,
							leftX, frontY - lineLength, 36);
					if (!primaryFrontLeft) {
						CanvasTextUtils.drawTextAligned(canvas, doorUpperAltText, leftX
								+ textOffset, frontY - lineLength - doorTextSize,
								20, textPaint);
					} else {
						CanvasTextUtils.drawTextAligned(canvas, doorUpperText, leftX
								+ textOffset, frontY - lineLength - doorTextSize,
								20, textPaint);
					}
					if (!secondaryFrontLeft) {
						CanvasTextUtils.drawTextAligned(canvas, doorLowerAltText, leftX
								+ textOffset,
								frontY - lineLength + (float) (doorTextSize * 0.5),
								20, textPaint);
					} else {
						CanvasTextUtils.drawTextAligned(canvas, doorLowerText, leftX
								+ textOffset,
								frontY - lineLength + (float) (doorTextSize * 0.5),
								20, textPaint);
					}
					canvas.restore();
					// After restore, these draws are unclipped. While the callouts shrink, a
					// flagged door keeps its dot, stem, icon and alternative text lines fully
					// visible, even after animProgress reaches 0.
					if (animationReversing) {
						if (!primaryFrontLeft) {
							CanvasTextUtils.drawTextAligned(canvas, doorUpperAltText, leftX
									+ textOffset, frontY - lineLength - doorTextSize,
									20, textPaint);
						}
						if (!secondaryFrontLeft) {
							CanvasTextUtils.drawTextAligned(canvas, doorLowerAltText, leftX
									+ textOffset,
									frontY - lineLength + (float) (doorTextSize * 0.5),
									20, textPaint);
						}
						canvas.drawCircle(leftX, frontY, circleRadius, dimPaint);
						canvas.drawLine(leftX, frontY, leftX, frontY - lineLength,
								dimPaint);
						CanvasTextUtils.drawBitmapAligned(canvas, doorIconInactive,
								leftX, frontY - lineLength, 36);
					}
				} else {
					// Both flags are true here, so the callout uses the colourOpen paint, the
					// active icon and the normal strings, and it disappears entirely as the clip
					// shrinks.
					canvas.save();
					Log.i("aaaaaaaaaa", "doorText===" + doorTextSize);
					canvas.clipRect(leftX - DoorIconW / 2 - 2.0f, frontY
							+ circleRadius - (DoorIconH + (lineLength + circleRadius))
							* animProgress / 100f,
							leftX + DoorIconW / 2 + 6f * doorTextSize * animOffset
							/ 50f, frontY + circleRadius);
					canvas.drawCircle(leftX, frontY, circleRadius, paintColor);
					canvas.drawLine(leftX, frontY, leftX, frontY - lineLength,
							paintColor);
					CanvasTextUtils.drawBitmapAligned(canvas, doorIconActive, leftX,
							frontY - lineLength, 36);
					CanvasTextUtils.drawTextAligned(canvas, doorUpperText, leftX
							+ textOffset, frontY - lineLength - doorTextSize,
							20, textPaint);
					CanvasTextUtils.drawTextAligned(canvas, doorLowerText, leftX
							+ textOffset,
							frontY - lineLength + (float) (doorTextSize * 0.5),
							20, textPaint);
					canvas.restore();
				}
			}
		}
		// 左后
		if (canShow) {
			if (!secondaryRearLeft || !primaryRearLeft) {
				canvas.save();
				// Rear callouts hang below their dot, so this clip is anchored at its top edge and
				// its bottom grows downward by animProgress percent of the stem, dot and icon
				// height.
				canvas.clipRect(
						leftX - DoorIconW / 2 - 2.0f,
						rearY - circleRadius,
						leftX + DoorIconW / 2 + 6f * doorTextSize * animOffset / 50f,
						rearY - circleRadius + animProgress
						* (lineLength + circleRadius + DoorIconH) / 100f);
				canvas.drawCircle(leftX, rearY, circleRadius, dimPaint);
				canvas.drawLine(leftX, rearY, leftX, rearY + lineLength, dimPaint);
				CanvasTextUtils.drawBitmapAligned(canvas, doorIconInactive, leftX,
						rearY + lineLength, 36);
				// Type 1 draws only the lower text for this door.
				if (cartype != 1) {
					if (!primaryRearLeft) {
						CanvasTextUtils.drawTextAligned(canvas, doorUpperAltText, leftX
								+ textOffset, rearY + lineLength - doorTextSize + 4f,
								20, textPaint);
					} else {
						CanvasTextUtils.drawTextAligned(canvas, doorUpperText, leftX
								+ textOffset, rearY + lineLength - doorTextSize + 4f,
								20, textPaint);
					}
				}
				if (!secondaryRearLeft) {
					CanvasTextUtils.drawTextAligned(canvas, doorLowerAltText, leftX
							+ textOffset,
							rearY + lineLength + (float) (doorTextSize * 0.5) + 4f,
							20, textPaint);
				} else {
					CanvasTextUtils.drawTextAligned(canvas, doorLowerText, leftX
							+ textOffset,
							rearY + lineLength + (float) (doorTextSize * 0.5) + 4f,
							20, textPaint);
				}
				canvas.restore();
				if (animationReversing) {
					if (cartype != 1) {
						if (!primaryRearLeft) {
							CanvasTextUtils.drawTextAligned(canvas, doorUpperAltText, leftX
									+ textOffset, rearY + lineLength - doorTextSize + 4f,
									20, textPaint);
						}
					}
					if (!secondaryRearLeft) {
						CanvasTextUtils.drawTextAligned(canvas, doorLowerAltText, leftX
								+ textOffset,
								rearY + lineLength + (float) (doorTextSize * 0.5) + 4f,
								20, textPaint);
					}
					canvas.drawCircle(leftX, rearY, circleRadius, dimPaint);
					canvas.drawLine(leftX, rearY, leftX, rearY + lineLength, dimPaint);
					CanvasTextUtils.drawBitmapAligned(canvas, doorIconInactive, leftX,
							rearY + lineLength, 36);
				}
			} else {
				canvas.save();
				canvas.clipRect(
						leftX - DoorIconW / 2 - 2.0f,
						rearY - circleRadius,
						leftX + DoorIconW / 2 + 6f * doorTextSize * animOffset / 50f,
						rearY - circleRadius + animProgress
						* (lineLength + circleRadius + DoorIconH) / 100f);
				canvas.drawCircle(leftX, rearY, circleRadius, paintColor);
				// In this branch the stem stops half an icon height short of the icon centre.
				canvas.drawLine(leftX, rearY, leftX, rearY + lineLength - DoorIconH / 2,
						paintColor);
				CanvasTextUtils.drawBitmapAligned(canvas, doorIconActive, leftX,
						rearY + lineLength, 36);
				CanvasTextUtils.drawTextAligned(canvas, doorLowerText, leftX
						+ textOffset,
						rearY + lineLength + (float) (doorTextSize * 0.5) + 4f,
						20, textPaint);
				if (cartype != 1) {
					CanvasTextUtils.drawTextAligned(canvas, doorUpperText, leftX
							+ textOffset, rearY + lineLength - doorTextSize + 4f,
							20, textPaint);
				}
				canvas.restore();
			}
		}
		// 右前
		if (canShow) {
			if (cartype != 1) {
				if (!secondaryFrontRight || !primaryFrontRight) {
					canvas.save();
					// The left edge starts at the left column, and the bottom edge stops at the
					// rear row. The right edge grows with both animProgress and animOffset,
					// because this stem runs diagonally up and to the right of the dot.
					canvas.clipRect(leftX - circleRadius, frontY
							+ circleRadius - animProgress * (lineLength + circleRadius
							+ DoorIconH) / 100f,
							rightX - circleRadius + 6f * doorTextSize * animOffset
							/ 50f + animProgress * (lineLength + circleRadius
							+ DoorIconW / 2) / 100f, rearY - circleRadius);
					canvas.drawCircle(rightX, frontY, circleRadius, dimPaint);
					// The stem goes lineLength right and lineLength up, and the icon and text are
					// placed at its far end.
					canvas.drawLine(rightX, frontY, rightX + lineLength, frontY
							- lineLength, dimPaint);
					CanvasTextUtils.drawBitmapAligned(canvas, doorIconInactive, rightX
							+ lineLength, frontY - lineLength, 36);
					if (!primaryFrontRight) {
						CanvasTextUtils.drawTextAligned(canvas, doorUpperAltText, rightX
								+ lineLength + textOffset, frontY - lineLength - doorTextSize,
								20, textPaint);
					} else {
						CanvasTextUtils.drawTextAligned(canvas, doorUpperText, rightX
								+ lineLength + textOffset, frontY - lineLength - doorTextSize,
								20, textPaint);
					}
					if (!secondaryFrontRight) {
						CanvasTextUtils.drawTextAligned(canvas, doorLowerAltText, rightX
								+ lineLength + textOffset,
								frontY - lineLength + (float) (doorTextSize * 0.5),
								20, textPaint);
					} else {
						CanvasTextUtils.drawTextAligned(canvas, doorLowerText, rightX
								+ lineLength + textOffset,
								frontY - lineLength + (float) (doorTextSize * 0.5),
								20, textPaint);
					}
					canvas.restore();
					if (animationReversing) {
						if (!primaryFrontRight) {
							CanvasTextUtils.drawTextAligned(canvas, doorUpperAltText, rightX
									+ lineLength + textOffset, frontY - lineLength - doorTextSize,
									20, textPaint);
						}
						if (!secondaryFrontRight) {
							CanvasTextUtils.drawTextAligned(canvas, doorLowerAltText, rightX
									+ lineLength + textOffset,
									frontY - lineLength + (float) (doorTextSize * 0.5),
									20, textPaint);
						}
						canvas.drawCircle(rightX, frontY, circleRadius, dimPaint);
						canvas.drawLine(rightX, frontY, rightX + lineLength, frontY
								- lineLength, dimPaint);
						CanvasTextUtils.drawBitmapAligned(canvas, doorIconInactive,
								rightX + lineLength, frontY - lineLength, 36);
					}
				} else {
					canvas.save();
					canvas.clipRect(leftX - circleRadius, frontY
							+ circleRadius - animProgress * (lineLength + circleRadius
							+ DoorIconH) / 100f,
							rightX - circleRadius + 6f * doorTextSize * animOffset
							/ 50f + animProgress * (lineLength + circleRadius
							+ DoorIconW / 2) / 100f, rearY - circleRadius);
					canvas.drawCircle(rightX, frontY, circleRadius, paintColor);
					canvas.drawLine(rightX, frontY, rightX + lineLength, frontY
							- lineLength, paintColor);
					CanvasTextUtils.drawBitmapAligned(canvas, doorIconActive, rightX
							+ lineLength, frontY - lineLength, 36);
					CanvasTextUtils.drawTextAligned(canvas, doorUpperText, rightX
							+ lineLength + textOffset, frontY - lineLength - doorTextSize,
							20, textPaint);
					CanvasTextUtils.drawTextAligned(canvas, doorLowerText, rightX
							+ lineLength + textOffset,
							frontY - lineLength + (float) (doorTextSize * 0.5),
							20, textPaint);
					canvas.restore();
				}
			}
		}

		if (canShow) {
			if (cartype != 1) {
				if (!secondaryRearRight || !primaryRearRight) {
					canvas.save();
					// This clip grows right and down at once, following the stem that runs
					// diagonally down and to the right from the rear-right dot.
					canvas.clipRect(
							rightX - circleRadius,
							rearY - circleRadius,
							rightX - circleRadius + 6f * doorTextSize * animOffset
							/ 50f + animProgress * (lineLength + circleRadius
							+ DoorIconW / 2) / 100f,
							rearY - circleRadius + animProgress
							* (lineLength + circleRadius + DoorIconH) / 100f);
					canvas.drawCircle(rightX, rearY, circleRadius, dimPaint);
					canvas.drawLine(rightX, rearY, rightX + lineLength, rearY
							+ lineLength, dimPaint);
					CanvasTextUtils.drawBitmapAligned(canvas, doorIconInactive, rightX
							+ lineLength, rearY + lineLength, 36);
					if (!primaryRearRight) {
						CanvasTextUtils.drawTextAligned(canvas, doorUpperAltText, rightX
								+ lineLength + textOffset, rearY + lineLength - doorTextSize
								+ 4f, 20, textPaint);
					} else {
						CanvasTextUtils.drawTextAligned(canvas, doorUpperText, rightX
								+ lineLength + textOffset, rearY + lineLength - doorTextSize
								+ 4f, 20, textPaint);
					}
					if (!secondaryRearRight) {
						CanvasTextUtils.drawTextAligned(canvas, doorLowerAltText, rightX
								+ lineLength + textOffset,
								rearY + lineLength + (float) (doorTextSize * 0.5) + 4f,
								20, textPaint);
					} else {
						CanvasTextUtils.drawTextAligned(canvas, doorLowerText, rightX
								+ lineLength + textOffset,
								rearY + lineLength + (float) (doorTextSize * 0.5) + 4f,
								20, textPaint);
					}
					canvas.restore();
					if (animationReversing) {
						if (!primaryRearRight) {
							CanvasTextUtils.drawTextAligned(canvas, doorUpperAltText, rightX
									+ lineLength + textOffset, rearY + lineLength - doorTextSize
									+ 4f, 20, textPaint);
						}
						if (!secondaryRearRight) {
							CanvasTextUtils
							.drawTextAligned(
									canvas,
									doorLowerAltText,
									rightX + lineLength + textOffset,
									rearY + lineLength + (float) (doorTextSize * 0.5) + 4f,
									20, textPaint);
						}
						canvas.drawCircle(rightX, rearY, circleRadius, dimPaint);
						canvas.drawLine(rightX, rearY, rightX + lineLength, rearY
								+ lineLength, dimPaint);
						CanvasTextUtils.drawBitmapAligned(canvas, doorIconInactive,
								rightX + lineLength, rearY + lineLength, 36);
					}
				} else {
					canvas.save();
					canvas.clipRect(
							rightX - circleRadius,
							rearY - circleRadius,
							rightX - circleRadius + 6f * doorTextSize * animOffset
							/ 50f + animProgress * (lineLength + circleRadius
							+ DoorIconW / 2) / 100f,
							rearY - circleRadius + animProgress
							* (lineLength + circleRadius + DoorIconH) / 100f);
					canvas.drawCircle(rightX, rearY, circleRadius, paintColor);
					canvas.drawLine(rightX, rearY, rightX + lineLength, rearY
							+ lineLength, paintColor);
					CanvasTextUtils.drawBitmapAligned(canvas, doorIconActive, rightX
							+ lineLength, rearY + lineLength, 36);
					CanvasTextUtils.drawTextAligned(canvas, doorUpperText, rightX
							+ lineLength + textOffset,
							rearY + lineLength - doorTextSize + 4f,
							20, textPaint);
					CanvasTextUtils.drawTextAligned(canvas, doorLowerText, rightX
							+ lineLength + textOffset,
							rearY + lineLength + (float) (doorTextSize * 0.5) + 4f,
							20, textPaint);
					canvas.restore();
				}
			}
		}
	}

	/**
	 * Draws value above label, centred on x. This changes the text size of the caller's paint, so
	 * any width the caller needs must be measured before the call.
	 */
	private void drawLabelValue(Canvas canvas, float x, float y, String label,
			String value, Paint textPaint) {
		if (isLargeScreen) {
			textPaint.setTextSize(spToPx(context, 28f));
		} else {
			textPaint.setTextSize(spToPx(context, 20f));
		}
		CanvasTextUtils.drawTextAligned(canvas, value, x, y, 33, textPaint);
		// The label's baseline sits below the value by one value-font height plus the
		// dynamic_space gap.
		y = resources.getDimension(R.dimen.dynamic_space) + y
				+ CanvasTextUtils.getFontHeight(textPaint);
		textPaint.setTextSize(resources.getDimension(R.dimen.vehicle_window_small_label_size));
		CanvasTextUtils.drawTextAligned(canvas, label, x, y, 33, textPaint);
	}
	
	/**
	 * Draws a temperature and a pressure next to a shared icon at each of the four callout
	 * positions, in place of the doors. The clip rectangles match drawDoors but apply only while
	 * growing. During the shrink phase, all four readouts stay fully drawn.
	 */
	private void drawTemperatures(Canvas canvas) {
		Paint textPaint = createPaint(textColor, doorTextSize);
		Paint textPaint2 = createPaint(textColorDim, doorTextSize);
		int DoorIconW = doorIconActive.getWidth();
		int DoorIconH = doorIconActive.getHeight();
		float textOffset = tempIcon.getWidth() * 3 / 4;
		canvas.save();
		if (!animationReversing) {
			canvas.clipRect(leftX - DoorIconW / 2 - 2.0f,
					frontY + circleRadius - (DoorIconH + (lineLength + circleRadius))
					* animProgress / 100f,
					leftX + DoorIconW / 2 + 6f * doorTextSize * animOffset / 50f,
					frontY + circleRadius);
		}
		CanvasTextUtils.drawBitmapAligned(canvas, tempIcon, leftX, frontY
				- lineLength, 36);
		Paint temp;
		// Temperatures up to 85 use the normal text colour, and anything higher uses textColorDim.
		// This check runs before the placeholder check, which always uses textPaint.
		if (tempFrontLeft <= 85) {
			temp = textPaint;
		} else {
			temp = textPaint2;
		}
		if (tempFrontLeft == -40) {
			CanvasTextUtils.drawTextAligned(canvas, "-- ℃", leftX + textOffset,
					frontY - lineLength - 15f, 20, textPaint);
		} else {
			CanvasTextUtils.drawTextAligned(canvas, String.valueOf(tempFrontLeft)
					+ " ℃", leftX + textOffset, frontY - lineLength
					- 15f, 20, temp);
		}
		Paint temp2;
		temp2 = textPaint2;
		// Only pressures in the range (2, 2.5] get the normal colour. For example, 2.3 is normal,
		// while 2.0 and 2.6 are both dim, because the lower bound is strict.
		if (2.5 >= pressureFrontLeft && pressureFrontLeft > 2) {
			temp2 = textPaint;
		}
		// An exact zero means no reading, and the placeholder is drawn in the normal colour.
		if (pressureFrontLeft == 0) {
			CanvasTextUtils.drawTextAligned(canvas, "-.- Bar", leftX + textOffset,
					frontY - lineLength + 15f, 20, textPaint);
		} else {
			CanvasTextUtils.drawTextAligned(canvas, String.valueOf(pressureFrontLeft)
					+ " Bar", leftX + textOffset, frontY - lineLength
					+ 15f, 20, temp2);
		}
		canvas.restore();
		canvas.save();
		if (!animationReversing) {
			canvas.clipRect(
					leftX - DoorIconW / 2 - 2.0f,
					rearY - circleRadius,
					leftX + DoorIconW / 2 + 6f * doorTextSize * animOffset / 50f,
					rearY - circleRadius + animProgress
					* (lineLength + circleRadius + DoorIconH) / 100f);
		}
		CanvasTextUtils.drawBitmapAligned(canvas, tempIcon, leftX, rearY
				+ lineLength, 36);
		Paint temp3;
		if (tempRearLeft <= 85) {
			temp3 = textPaint;
		} else {
			temp3 = textPaint2;
		}
		if (tempRearLeft == -40) {
			CanvasTextUtils.drawTextAligned(canvas, "-- ℃", leftX + textOffset,
					rearY + lineLength - 15f, 20, textPaint);
		} else {
			CanvasTextUtils.drawTextAligned(canvas, String.valueOf(tempRearLeft)
					+ " ℃", leftX + textOffset, rearY + lineLength
					- 15f, 20, temp3);
		}
		Paint temp4;
		temp4 = textPaint2;

		if (2.5 >= pressureRearLeft && pressureRearLeft > 2) {
			temp4 = textPaint;
		}
		if (pressureRearLeft == 0) {
			CanvasTextUtils.drawTextAligned(canvas, "-.- Bar", leftX + textOffset,
					rearY + lineLength + 15f, 20, textPaint);
		} else {
			CanvasTextUtils.drawTextAligned(canvas, String.valueOf(pressureRearLeft)
					+ " Bar", leftX + textOffset, rearY + lineLength
					+ 15f, 20, temp4);
		}
		canvas.restore();
		canvas.save();
		if (!animationReversing) {
			canvas.clipRect(
					leftX - circleRadius,
					frontY + circleRadius - animProgress
					* (lineLength + circleRadius + DoorIconH) / 100f,
					rightX - circleRadius + 6f * doorTextSize * animOffset / 50f
					+ animProgress * (lineLength + circleRadius + DoorIconW / 2)
					/ 100f, rearY - circleRadius);
		}
		CanvasTextUtils.drawBitmapAligned(canvas, tempIcon, rightX + lineLength,
				frontY - lineLength, 36);
		Paint temp5;
		if (tempFrontRight <= 85) {
			temp5 = textPaint;
		} else {
			temp5 = textPaint2;
		}
		if (tempFrontRight == -40) {
			CanvasTextUtils.drawTextAligned(canvas, "-- ℃", rightX + lineLength
					+ textOffset, frontY - lineLength - 15f, 20, textPaint);
		} else {
			CanvasTextUtils.drawTextAligned(canvas, String.valueOf(tempFrontRight)
					+ " ℃", rightX + lineLength + textOffset, frontY
					- lineLength - 15f, 20, temp5);
		}
		Paint temp6;
		temp6 = textPaint2;
		if (2.5 >= pressureFrontRight && pressureFrontRight > 2) {
			temp6 = textPaint;
		}
		if (pressureFrontRight == 0) {
			CanvasTextUtils.drawTextAligned(canvas, "-.- Bar", rightX + lineLength
					+ textOffset, frontY - lineLength + 15f, 20, textPaint);
		} else {
			CanvasTextUtils.drawTextAligned(canvas, String.valueOf(pressureFrontRight)
					+ " Bar", rightX + lineLength + textOffset, frontY
					- lineLength + 15f, 20, temp6);
		}
		canvas.restore();

		canvas.save();
		if (!animationReversing) {
			canvas.clipRect(rightX - circleRadius, rearY - circleRadius,
					rightX - circleRadius + 6f * doorTextSize * animOffset / 50f
					+ animProgress * (lineLength + circleRadius + DoorIconW / 2)
					/ 100f, rearY - circleRadius + animProgress
					* (lineLength + circleRadius + DoorIconH) / 100f);
		}
		CanvasTextUtils.drawBitmapAligned(canvas, tempIcon, rightX + lineLength,
				rearY + lineLength, 36);
		Paint temp7;
		if (tempRearRight <= 85) {
			temp7 = textPaint;
		} else {
			temp7 = textPaint2;
		}
		if (tempRearRight == -40) {
			CanvasTextUtils.drawTextAligned(canvas, "-- ℃", rightX + lineLength
					+ textOffset, rearY + lineLength - 15f, 20, textPaint);
		} else {
			CanvasTextUtils.drawTextAligned(canvas, String.valueOf(tempRearRight)
					+ " ℃", rightX + lineLength + textOffset, rearY
					+ lineLength - 15f, 20, temp7);
		}
		Paint temp8;
		temp8 = textPaint2;
		if (2.5 >= pressureRearRight && pressureRearRight > 2) {
			temp8 = textPaint;
		}
		if (pressureRearRight == 0) {
			CanvasTextUtils.drawTextAligned(canvas, "-.- Bar", rightX + lineLength
					+ textOffset, rearY + lineLength + 15f, 20, textPaint);
		} else {
			CanvasTextUtils
			.drawTextAligned(canvas, String.valueOf(pressureRearRight)
					+ " Bar", rightX + lineLength + textOffset, rearY
					+ lineLength + 15f, 20, temp8);
		}
		canvas.restore();
	}

	/**
	 * The body is drawn first so that every overlay lands on top of it. Either the door callouts
	 * or the tyre readouts are drawn, depending on showingTirePressure.
	 */
	private void drawContent(Canvas canvas) {
		CanvasTextUtils.drawBitmapAligned(canvas, carBody, (int) centerX,
				(int) centerY, 17);
		if (headLampOn) {
			drawHeadLamp(canvas);
		}
		if (!showingTirePressure) {
			drawDoors(canvas);
		} else {
			drawTemperatures(canvas);
		}
		if (showAc) {
			drawAcRotor(canvas);
		}
		drawCarCover(canvas);
		drawSkylight(canvas);
		drawTrunk(canvas);
	}

	/**
	 * The lamp shows on frames where the counter is positive. Entry values 1 to 31 draw the lamp;
	 * at 31 the counter resets to -30 and then becomes -29, so values -29 to 0 give 30 dark
	 * frames. The counter advances only on frames where headLampOn is true.
	 */
	private void drawHeadLamp(Canvas canvas) {
		if (headLampBlink > 0) {
			if (headLampBmp != null) {
				// Types other than 7 place the lamp by its top-left corner at the position set in
				// onLayout. Type 7 aligns it on the body anchor instead.
				if (cartype != 7) {
					canvas.drawBitmap(headLampBmp, headLampX, headLampY, null);
				} else {
					CanvasTextUtils.drawBitmapAligned(canvas, headLampBmp, (int) centerX,
							(int) centerY, 17);
				}

			}
		}
		if (headLampBlink > 30) {
			headLampBlink = -30;
		}
		headLampBlink++;
	}

	/**
	 * When carCoverOn is true, only the on text is drawn. When it is false, the cover overlay is
	 * drawn and then the off text.
	 */
	private void drawCarCover(Canvas canvas) {
		Paint textPaint = createPaint(textColor, statusTextSize);
		if (cartype == 3 || cartype == 7) {
			if (carCoverOn) {
				CanvasTextUtils.drawTextAligned(canvas, statusTextOn, carCoverTextX,
						textY, 36, textPaint);
			} else {
				if (carCoverBmp != null) {
					// An x of 75 or 0 matches the centerX that onLayout sets for large and small
					// screens.
					if (cartype != 7) {
						if (isLargeScreen) {
							canvas.drawBitmap(carCoverBmp, 75, centerY, null);
						} else {
							canvas.drawBitmap(carCoverBmp, 0, centerY, null);
						}
					} else {
						CanvasTextUtils.drawBitmapAligned(canvas, carCoverBmp,
								(int) centerX, (int) centerY, 17);
					}
				}
				CanvasTextUtils.drawTextAligned(canvas, statusTextOff, carCoverTextX,
						textY, 36, textPaint);
			}
		}
	}

	/**
	 * When the AC is on, the rotor is drawn centred on (acRotorX, acY) and rotated 9 degrees per
	 * step. The translate and negative half-size offsets put the rotation pivot at the bitmap
	 * centre. When the AC is off, the static image is drawn at the same centre. If acOn is true
	 * but the rotor bitmap is null, nothing is drawn.
	 */
	private void drawAcRotor(Canvas canvas) {
		if (acRotorBmp != null && acOn) {
			canvas.save();
			canvas.translate(acRotorX, acY);
			canvas.rotate(acRotation * 9);
			canvas.drawBitmap(acRotorBmp, -acRotorBmp.getWidth() / 2, -acRotorBmp
					.getHeight()
					/ 2, null);
			canvas.restore();
			// Advances one step per drawn frame. The wrap at 40 keeps the angle below 360 degrees.
			acRotation++;
			if (acRotation >= 40) {
				acRotation = 0;
			}
		} else if (!(acStaticBmp == null || acOn)) {
			canvas.save();
			canvas.translate(acRotorX, acY);
			canvas.drawBitmap(acStaticBmp, -acStaticBmp.getWidth() / 2, -acStaticBmp
					.getHeight()
					/ 2, null);
			canvas.restore();
		}
	}

	/**
	 * Applies only to cartype 3, 4 and 6. The off state adds the skylight overlay at the same left
	 * offset used for the cover.
	 */
	private void drawSkylight(Canvas canvas) {
		Paint textPaint = createPaint(textColor, statusTextSize);
		if (cartype == 3 || cartype == 4 || cartype == 6) {
			if (skylightState) {
				CanvasTextUtils.drawTextAligned(canvas, statusTextOn, skylightTextX,
						textY, 36, textPaint);
			} else {
				if (skylightBmp != null) {
					if (isLargeScreen) {
						canvas.drawBitmap(skylightBmp, 75, centerY, null);
					} else {
						canvas.drawBitmap(skylightBmp, 0, centerY, null);
					}
				}
				CanvasTextUtils.drawTextAligned(canvas, statusTextOff, skylightTextX,
						textY, 36, textPaint);
			}
		}
	}

	/**
	 * Applies to every cartype except 1 and 7. When trunkState is true and trunkStateCode is
	 * non-zero, nothing is drawn for the trunk.
	 */
	private void drawTrunk(Canvas canvas) {
		Paint textPaint = createPaint(textColor, statusTextSize);
		if (cartype != 1 && cartype != 7) {
			if (trunkState) {
				if (trunkStateCode == 0) {
					CanvasTextUtils.drawTextAligned(canvas, statusTextOn, trunkTextX,
							textY, 36, textPaint);
				}
			} else {
				if (isLargeScreen) {
					canvas.drawBitmap(trunkBmp, 75, centerY, null);
				} else {
					canvas.drawBitmap(trunkBmp, 0, centerY, null);
				}
				CanvasTextUtils.drawTextAligned(canvas, statusTextOff, trunkTextX,
						textY, 36, textPaint);
			}
		}
	}

	/**
	 * Builds a right-aligned legend by walking leftward: the closed text, its dot in colorClosed,
	 * the open text, then its dot in colorOpen. Each step subtracts half the dot radius plus a gap
	 * from the running x.
	 */
	private void drawTopIndicators(Canvas canvas) {
		Paint textPaint = createPaint(textColor, doorTextSize);
		if (isLargeScreen) {
			textPaint.setTextSize(spToPx(context, 18));
		} else {
			textPaint.setTextSize(spToPx(context, 12));
		}
		String closedText = resources.getString(R.string.vehicle_window_door_closed);
		float statusWidth = CanvasTextUtils.measureTextWidth(textPaint, closedText);
		// For example, with a width of 720, a line_one of 20 and a closed text 60 wide, x becomes
		// 640. With dotRadius 8 and iconGap 12, the dot centre falls at 640 - 4 - 12 = 624.
		float x = getWidth() - resources.getDimension(R.dimen.line_one) - statusWidth;
		CanvasTextUtils.drawTextAligned(canvas, closedText, x, titleY,
				20, textPaint);
		float dotRadius = resources.getDimension(R.dimen.dot_op_tab);
		float indicatorCenterRadius = dotRadius / 2f;
		x = x - indicatorCenterRadius - iconGap;
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setColor(colorClosed);
		canvas.drawCircle(x, titleY, dotRadius, textPaint);

		String openText = resources.getString(R.string.vehicle_window_door_open);
		textPaint.setColor(textColor);
		statusWidth = CanvasTextUtils.measureTextWidth(textPaint, openText);
		// Continuing that example, with an icon_gap of 10 and an open text 50 wide, x becomes 624
		// - 4 - 10 - 50 = 560, and the last dot sits at 560 - 4 - 12 = 544.
		x = x - indicatorCenterRadius - resources.getDimension(R.dimen.icon_gap)
				- statusWidth;
		CanvasTextUtils.drawTextAligned(canvas, openText, x, titleY,
				20, textPaint);
		x = x - indicatorCenterRadius - iconGap;
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setColor(colorOpen);
		canvas.drawCircle(x, titleY, dotRadius, textPaint);
	}

	/**
	 * Spreads three label and value pairs across the full width with four equal gaps. The widths
	 * are measured at the label font size before drawLabelValue changes the paint.
	 */
	private void drawTirePressures(Canvas canvas) {
		float x;
		Paint textPaint = createPaint(textColor, resources.getDimension(R.dimen.vehicle_window_label_font_size));

		String label1 = resources.getString(R.string.left_front_tire_pressure);
		String label2 = resources.getString(R.string.right_front_tire_pressure);
		String label3 = resources.getString(R.string.back_tire_pressure);
		float label1Width = CanvasTextUtils.measureTextWidth(textPaint, label1);
		float label2Width = CanvasTextUtils.measureTextWidth(textPaint, label2);
		float label3Width = CanvasTextUtils.measureTextWidth(textPaint, label3);
		// For example, a width of 720 and label widths of 100, 120 and 80 give a gap of (720 -
		// 300) / 4 = 105. The centres then land at 155, 370 and 575, and the last label ends at
		// 615, leaving the final 105-pixel gap.
		float leftMargin = (getWidth() - (label1Width + label2Width + label3Width)) / 4;
		x = label1Width / 2f + leftMargin;
		drawLabelValue(canvas, x, tireRowY, label1, String.valueOf(tireValue1),
				textPaint);
		x = leftMargin * 2 + label1Width + label2Width / 2f;
		drawLabelValue(canvas, x, tireRowY, label2, String.valueOf(tireValue2),
				textPaint);
		x = leftMargin * 3 + label1Width + label2Width + label3Width / 2f;
		drawLabelValue(canvas, x, tireRowY, label3, String.valueOf(tireValue3),
				textPaint);
	}

	/**
	 * Acts only after a cycle has fully finished, when animationIdle is false. It restarts the
	 * grow phase from zero; animOffset is already 0 by then.
	 */
	public void resetAnimation() {
		if (!animationIdle) {
			animProgress = 0;
			animationReversing = false;
			postInvalidate();
		}
	}

	/**
	 * Only stores the values and does not invalidate, so they appear on the next frame the
	 * animation or another caller schedules. setTemperatures behaves the same way.
	 */
	public void setPressures(float pfl, float prl, float pfr, float prr) {
		pressureFrontLeft = pfl;
		pressureRearLeft = prl;
		pressureFrontRight = pfr;
		pressureRearRight = prr;
	}

	/**
	 * Unlike the other value setters, this one posts a redraw right away, which also works from a
	 * non-UI thread.
	 */
	public void setTireValues(int fl, int fr, int back) {
		tireValue1 = fl;
		tireValue2 = fr;
		tireValue3 = back;
		postInvalidate();
	}

	public void setTemperatures(int tfl, int trl, int tfr, int trr) {
		tempFrontLeft = tfl;
		tempRearLeft = trl;
		tempFrontRight = tfr;
		tempRearRight = trr;
	}

	/**
	 * Stores the four primary door flags; like setSecondaryDoorStates, it does not trigger a
	 * redraw.
	 */
	public void setPrimaryDoorStates(boolean fl, boolean fr, boolean rl,
			boolean rr) {
		doorStatesSet = true;
		primaryFrontLeft = fl;
		primaryFrontRight = fr;
		primaryRearLeft = rl;
		primaryRearRight = rr;
	}

	/**
	 * Recycles each scaled bitmap together with its raw source and nulls both, so a second call
	 * skips blocks whose scaled field is already null. For the doors, only the scaled fields are
	 * recycled here.
	 */
	public void recycleBitmaps() {
		if (doorBmp2 != null) {
			doorBmp2.recycle();
			doorBmp2 = null;
		}
		if (doorBmp1 != null) {
			doorBmp1.recycle();
			doorBmp1 = null;
		}
		if (doorBmp3 != null) {
			doorBmp3.recycle();
			doorBmp3 = null;
		}
		if (doorBmp4 != null) {
			doorBmp4.recycle();
			doorBmp4 = null;
		}
		if (acRotorBmp != null) {
			acRotorBmp.recycle();
			acRotorRaw.recycle();
			acRotorBmp = null;
			acRotorRaw = null;
		}
		if (acStaticBmp != null) {
			acStaticBmp.recycle();
			acStaticRaw.recycle();
			acStaticRaw = null;
			acStaticBmp = null;
		}
		if (carCoverBmp != null) {
			carCoverBmp.recycle();
			carCoverRaw.recycle();
			carCoverBmp = null;
			carCoverRaw = null;
		}
		if (skylightBmp != null) {
			skylightBmp.recycle();
			skylightRaw.recycle();
			skylightBmp = null;
			skylightRaw = null;
		}
		if (trunkBmp != null) {
			trunkBmp.recycle();
			trunkRaw.recycle();
			trunkBmp = null;
			trunkRaw = null;
		}
		if (carBody != null) {
			carBody.recycle();
			carBodyOriginal.recycle();
			carBody = null;
			carBodyOriginal = null;
		}
		if (headLampBmp != null) {
			headLampBmp.recycle();
			headLampRaw.recycle();
			headLampBmp = null;
			headLampRaw = null;
		}
		if (doorIconActive != null) {
			doorIconActive.recycle();
			doorIconActiveRaw.recycle();
			doorIconInactiveRaw.recycle();
			doorIconInactiveRaw = null;
			doorIconActive = null;
			doorIconActiveRaw = null;
		}
	}

	public void setSecondaryDoorStates(boolean fl, boolean fr, boolean rl,
			boolean rr) {
		doorStatesSet = true;
		secondaryFrontLeft = fl;
		secondaryFrontRight = fr;
		secondaryRearLeft = rl;
		secondaryRearRight = rr;
	}

	public int getCartype() {
		return cartype;
	}

	/**
	 * Draws one frame and schedules the next one. Frames come every 10 ms, except for a 5-second
	 * hold when nothing else needs animating. Without initialized, nothing is drawn and no frame
	 * is scheduled.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (initialized) {
			drawContent(canvas);
			drawTopIndicators(canvas);
			drawTirePressures(canvas);
			// The callouts grow (animProgress), widen (animOffset), hold, then shrink back
			if (animProgress == 100) {

				// Both phases are complete here, so the offset steps back to 49 and the shrink
				// begins.
				if (animOffset == 50) {
					animOffset--;
					animationReversing = true;
					// The head lamp blink and the AC rotor need frequent frames, so in that case
					// the 5-second hold is replaced by a 10 ms delay.
					if (headLampOn || (acOn && showAc)) {
						postInvalidateDelayed(10);
					} else {
						postInvalidateDelayed(5000);
					}
				} else if (!animationReversing) {
					animOffset++;
					postInvalidateDelayed(10);
				} else {
					// The offset narrows back first. Only when it drops below 0 does it clamp to
					// 0, and animProgress starts falling from 100 to 99.
					animOffset--;
					if (animOffset < 0) {
						animOffset = 0;
						animProgress--;
					}
					postInvalidateDelayed(10);
				}
			} else if (!animationReversing) {
				animProgress++;
				postInvalidateDelayed(10);
			} else {
				// When the shrink is done, animationIdle becomes false, which lets resetAnimation
				// restart the cycle. Frames keep coming only while the lamp or the AC rotor needs
				// them, and those frames leave the animation values unchanged.
				if (animProgress <= 0) {
					animationIdle = false;
					if (headLampOn || (acOn && showAc)) {
						postInvalidateDelayed(10);
					}
				} else {
					animProgress--;
					postInvalidateDelayed(10);
				}
			}

		}

	}

	/**
	 * Computes every anchor, text position and bitmap size for the current view size. Large
	 * screens use a fixed 1.5 scale and mostly fixed pixel positions. Small screens scale the body
	 * to the view width and place everything by fractions of that width and of the scaled body
	 * height. It needs carBodyOriginal to be loaded.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int currentWidth = getWidth();
		if (getWidth() > 0 && getHeight() > 0) {

			isLargeScreen = CommonUtils.isLowDensityTablet(context, currentWidth,
					getHeight());
			if (isLargeScreen) {

				Logger.info("VehicleControlView", "width: " + getWidth()
						+ "  height: " + getHeight());
				Logger.info("VehicleControlView", "carBt width: "
						+ carBodyOriginal.getWidth() + "  height: "
						+ carBodyOriginal.getHeight());
				// At a factor of 1.5, the target body size is 1080 by 598.5, and the int casts
				// turn it into 1080 by 598.
				double largeScaled = 720 * 1.5;
				double largeScaleH = 399 * 1.5;
				// On large screens the bitmaps are scaled only while initialized is false, so
				// later layouts reuse the first result.
				if (!initialized) {
					scaleBitmaps(1.5, (int) largeScaled, (int) largeScaleH);
				}
				centerX = 75;
				// The same height fraction is used for both screen kinds. For example, a height of
				// 800 gives 1.98 * 800 / 9.76, which is about 162.3.
				centerY = (float) (1.98f * getHeight() / 9.76f);
				leftX = 600;
				// The height here uses the unrounded 598.5, so the front row sits about 36 - 20 =
				// 16 pixels below centerY.
				frontY = (float) (centerY + 1.27f * largeScaleH / 21.1f) - 20;
				rightX = 750;
				rearY = (float) 520;
				headLampX = (float) (250 + currentWidth * 6.74f / 38.1f);
				headLampY = (float) (centerY + 1.23f * largeScaleH / 21.1f);
				acRotorX = 480;
				acY = (float) 360;
				carCoverTextX = (float) (350);
				textY = (float) (360);
				skylightTextX = (float) (635);
				trunkTextX = (float) (925);
				titleY = 6.25f * getHeight() / 9.0f;
				tireRowY = 7.2f * getHeight() / 9.5f;
			} else {
				Logger.info("VehicleControlView", "width: " + getWidth()
						+ "  height: " + getHeight());
				Logger.info("VehicleControlView", "carBt width: "
						+ carBodyOriginal.getWidth() + "  height: "
						+ carBodyOriginal.getHeight());
				// For example, a 1080-pixel-wide view and a 720 by 399 body give s = 1.5 and sH =
				// 598.5, and the int cast turns sH into 598.
				double s = currentWidth / ((double) carBodyOriginal.getWidth());
				double sH = s * carBodyOriginal.getHeight();

				// scaleBitmaps rescales doorBmp1..4 from their raw sources, so a repeat layout
				// gives the same sizes.
				scaleBitmaps(s, currentWidth, (int) sH);
				centerX = 0;
				centerY = (float) (1.98f * getHeight() / 9.76f);
				// With that 1080-pixel width, leftX is about 519.9 and rightX about 674.4. rearY
				// is about 309.2 below centerY and frontY about 36.0 below it.
				leftX = (float) (18.34f * currentWidth / 38.1f);
				frontY = (float) (centerY + 1.27f * sH / 21.1f);
				rightX = (float) (23.79f * currentWidth / 38.1f);
				rearY = (float) (centerY + 10.9f * sH / 21.1f);
				headLampX = 6.74f * currentWidth / 38.1f;
				headLampY = (float) (centerY + 1.23f * sH / 21.1f);
				acRotorX = 14.78f * currentWidth / 38.1f;
				acY = (float) (centerY + 5.75f * sH / 21.1f);
				carCoverTextX = 9.59f * currentWidth / 38.1f;
				textY = (float) (centerY + 6.14f * sH / 21.1f);
				skylightTextX = 19.75f * currentWidth / 38.1f;
				trunkTextX = 30.34f * currentWidth / 38.1f;
				titleY = 6.25f * getHeight() / 9.0f;
				tireRowY = 7.2f * getHeight() / 9.5f;
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		return super.onTouchEvent(motionEvent);
	}

	public void setAcState(boolean acOn) {
		this.acOn = acOn;
	}

	public void setCanShow(Boolean canshow) {
		this.canShow = canshow;
	}

	public void setCarCoverState(boolean state) {
		carCoverOn = state;
	}

	/**
	 * Both branches reload resources for the type, but only an actual change requests a new layout
	 * so that onLayout can recompute positions and sizes.
	 */
	public void setCartype(int ct) {
		if (ct != cartype) {
			this.cartype = ct;
			loadResources(resources);
			requestLayout();
		} else {
			this.cartype = ct;
			loadResources(resources);
		}
	}

	public void setHeadLampsState(boolean hls) {
		this.headLampOn = hls;
	}

	public void setShowAcState(boolean state) {
		showAc = state;
	}

	public void setShowingtirepressure(boolean tpstate) {
		showingTirePressure = tpstate;
	}

	public void setSkylightState(boolean state) {
		skylightState = state;
	}

	public void setTrunkState(boolean state) {
		trunkState = state;
	}

	/**
	 * Any non-zero code hides the trunk's on text while trunkState is true.
	 */
	public void setTrunkStateZero(int state) {
		trunkStateCode = state;
	}
}
