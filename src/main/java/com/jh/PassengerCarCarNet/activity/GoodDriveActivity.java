package com.jh.PassengerCarCarNet.activity;

import android.os.Bundle;

import com.jh.PassengerCarCarNet.R;

/**
 * Web page gooddrive.html for the current car; a link to mainPage.html closes the screen.
 */
public class GoodDriveActivity extends CarWebPageActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout, the page shown in it, and the client that handles its links.
		openPage(R.layout.activity_gooddrive, "gooddrive.html", new GoodDriveWebViewClient(this));
	}
}
