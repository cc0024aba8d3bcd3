package com.jh.PassengerCarCarNet.utils.zxing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.activity.BaseActivity;
import com.jh.PassengerCarCarNet.activity.WebViewActivity;
import com.misarel.uihijacksdk.MisarelViewHelper;

import app.util.DialogHelper;

/**
 * QR scanner: camera preview frames are decoded one at a time on a worker thread until a code is
 * read. A web address opens in WebViewActivity; any other text is shown in a dialog.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, View.OnClickListener {

	/**
	 * Created on the main thread, so results posted here run where the camera is used.
	 */
	private final Handler mainHandler = new Handler();
	/**
	 * Used only on the decode thread, one frame at a time.
	 */
	private final QRCodeReader reader = new QRCodeReader();
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private SurfaceHolder holder;
	private Camera camera;
	private Dialog resultDialog;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, CaptureActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_capture);
		findViewById(R.id.back).setOnClickListener(this);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
		// When already granted, surfaceCreated opens the camera; otherwise
		// onRequestPermissionsResult does.
		if (!hasCameraPermission()) {
			requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);
		}
	}

	private boolean hasCameraPermission() {
		return Build.VERSION.SDK_INT < 23
				|| checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
			// If the surface does not exist yet, surfaceCreated opens the camera once it does.
			if (holder.getSurface().isValid()) {
				openCamera();
			}
		} else {
			Toast.makeText(this, R.string.dialog_message_camera, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		if (hasCameraPermission()) {
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		closeCamera();
	}

	private void openCamera() {
		try {
			camera = Camera.open();
			if (camera == null) {
				throw new RuntimeException("no back-facing camera");
			}
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			// One frame per request, so no frame is decoded while another is; a failed decode asks
			// for the next.
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			closeCamera();
			Toast.makeText(this, R.string.capture_camera_error, Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera frameCamera) {
		// Read here, because the camera may already be released when the decode runs.
		final Camera.Size size = frameCamera.getParameters().getPreviewSize();
		decodeHandler.post(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, size.width, size.height);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Camera closed while decoding, by a surface loss or an earlier result:
						// drop this one.
						if (camera == null) {
							return;
						}
						if (text == null) {
							camera.setOneShotPreviewCallback(CaptureActivity.this);
						} else {
							handleResult(text);
						}
					}
				});
			}
		});
	}

	/** The text of a QR code in an NV21 frame, or null when there is none. */
	private String decode(byte[] data, int width, int height) {
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			// Clears the reader's state so the next frame starts afresh.
			reader.reset();
		}
	}

	private void handleResult(String text) {
		// Closed first so no further frames arrive.
		closeCamera();
		if (text.startsWith("http://") || text.startsWith("https://")) {
			WebViewActivity.startWebView(this, text);
			finish();
			return;
		}
		resultDialog = DialogHelper.createMessageDialog(this, text, getString(R.string.btn_ok), this);
		// Only the OK button can close it, and that also finishes the activity.
		resultDialog.setCancelable(false);
		MisarelViewHelper.show(resultDialog);
	}

	@Override
	public void onClick(View v) {
		// Serves both the back button and the dialog's OK; resultDialog is null until a plain-text
		// result is shown.
		if (resultDialog != null) {
			resultDialog.dismiss();
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeCamera();
		// Decodes still queued are dropped, as their results find the camera null.
		decodeThread.quit();
	}
}
