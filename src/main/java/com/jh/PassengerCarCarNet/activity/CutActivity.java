package com.jh.PassengerCarCarNet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jh.PassengerCarCarNet.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops a picture as the app's crop requests ask ("com.android.camera.action.CROP", see the
 * manifest): the image in the Intent data is cut to the largest centred aspectX:aspectY rectangle
 * and scaled to outputX x outputY. Confirm writes it as JPEG to EXTRA_OUTPUT, adds it as "data"
 * when "return-data" is set, and returns RESULT_OK.
 */
public class CutActivity extends BaseActivity implements View.OnClickListener {

	private final Handler handler = new Handler(new CutHandler(this));
	private ImageView imageView;
	private Bitmap cropped;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cut_header);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.confirm).setOnClickListener(this);
		imageView = (ImageView) findViewById(R.id.image);
		// Decoding waits until the screen is up.
		handler.post(new Runnable() {
			@Override
			public void run() {
				cropped = crop(getIntent());
				if (cropped == null) {
					Toast.makeText(CutActivity.this, R.string.cut_failed, Toast.LENGTH_SHORT).show();
					finish();
				} else {
					imageView.setImageBitmap(cropped);
				}
			}
		});
	}

	private Bitmap crop(Intent intent) {
		// Without data there is nothing to decode. Null makes the posted task show the failure and
		// close the screen.
		if (intent.getData() == null) {
			return null;
		}
		Bitmap source;
		try {
			InputStream in = getContentResolver().openInputStream(intent.getData());
			source = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {
			return null;
		}
		if (source == null) {
			return null;
		}
		int width = source.getWidth();
		int height = source.getHeight();
		int aspectX = intent.getIntExtra("aspectX", 0);
		int aspectY = intent.getIntExtra("aspectY", 0);
		// Zero or missing aspect extras keep the whole image. For example, 4000x3000 at 1:1 gives
		// 4000 > 3000, so width becomes 3000.
		if (aspectX > 0 && aspectY > 0) {
			if (width * aspectY > height * aspectX) {
				width = height * aspectX / aspectY;
			} else {
				height = width * aspectY / aspectX;
			}
		}
		// Halving the leftover centres the cut. For 4000 to 3000 wide, it starts at x=500, and an
		// odd leftover pixel ends up on the right or bottom.
		Bitmap region = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
				(source.getHeight() - height) / 2, width, height);
		// A missing outputX or outputY keeps the cut's own size on that side.
		return Bitmap.createScaledBitmap(region, intent.getIntExtra("outputX", width),
				intent.getIntExtra("outputY", height), true);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		} else if (v.getId() == R.id.confirm && cropped != null) {
			Intent result = new Intent();
			Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			if (output != null) {
				try {
					OutputStream out = getContentResolver().openOutputStream(output);
					cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
				} catch (IOException e) {
					Toast.makeText(this, R.string.cut_failed, Toast.LENGTH_SHORT).show();
					// If the write fails, no result is set and the screen stays open, so confirm
					// can be tried again.
					return;
				}
				// The result carries the output Uri only once the JPEG has been written.
				result.setData(output);
			}
			if (getIntent().getBooleanExtra("return-data", false)) {
				result.putExtra("data", cropped);
			}
			setResult(RESULT_OK, result);
			finish();
		}
	}
}
