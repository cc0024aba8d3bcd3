/*
 * Shows the logged-in user's emergency contact and lets the user call it or replace it with a new
 * name and phone. The contact is the login user object from the application: its color field is
 * shown as the contact name and its series field as the contact phone. A value that is empty or
 * the literal text "null" counts as unset. The screen switches between a normal layout and an edit
 * layout, and back and close leave edit mode before leaving the screen. Submitting checks the
 * inputs and sends them through CarApi, and the reply goes to the handler built around
 * EmergencyContactHandler.
 */
package com.jh.PassengerCarCarNet.activity;

import app.util.DialogHelper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misarel.uihijacksdk.MisarelViewHelper;
import com.jh.PassengerCarCarNet.PassengerCarApplication;
import com.jh.PassengerCarCarNet.R;
import com.jh.PassengerCarCarNet.entity.CarCardInfo;

import app.response.CarApi;
import app.response.PatchUrgentContactResponseHandler;

public class ModifyEmergencyContactActivity extends BaseActivity implements
		OnClickListener {
	View editLayout, normalLayout;
	Button editButton;
	CarCardInfo contact;
	View contactLayout;
	TextView contactNameText, contactPhoneText;
	TextView contactNameLabel, contactPhoneLabel;
    private EditText nameInput;
    private EditText phoneInput;
	TextView titleText;
	String contactName;
	String phoneNumber;
	/**
	 * Replies to the contact request are posted here; the callback is an EmergencyContactHandler
	 * given this activity.
	 */
	private Handler handler = new Handler(new EmergencyContactHandler(this));
	
	private void initViews() {
		findViewById(R.id.btn_close).setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.title);
		titleText.setText(R.string.text_emergency_contact);
		editButton = (Button)findViewById(R.id.btn_edit);
		editButton.setOnClickListener(this);
		normalLayout = findViewById(R.id.emergency_contact_normal_layout);
		editLayout = findViewById(R.id.emergency_contact_edit_layout);
		contactLayout = findViewById(R.id.contact_layout);
		findViewById(R.id.submit).setOnClickListener(this);
		findViewById(R.id.call_contact_btn).setOnClickListener(this);
		contactNameText = (TextView)findViewById(R.id.contact_name);
		contactPhoneText = (TextView)findViewById(R.id.contact_phone); 
		contactNameLabel = (TextView)findViewById(R.id.contact_name_label);
		contactPhoneLabel = (TextView)findViewById(R.id.contact_phone_label);
		// With no login user nothing is filled in and the edit button keeps its layout text.
		if(contact !=null) {
			if(!TextUtils.isEmpty(contact.color) && !"null".equals(contact.color)) {
				contactNameText.setText(contact.color);
				contactNameLabel.setText(contact.color);
			}
			// The stored phone sets the mode: without one the contact row stays as laid out and
			// the button reads as set; with one the row is shown and the button reads as modify.
			if((TextUtils.isEmpty(contact.series)) || "null".equals(contact.series)) {
				editButton.setText(R.string.btn_set_contact);
			} else {
				contactLayout.setVisibility(View.VISIBLE);
				contactPhoneText.setText(contact.series);
				contactPhoneLabel.setText(contact.series);
				editButton.setText(R.string.btn_modify_contact);
			}			
		}
		nameInput = (EditText) findViewById(R.id.set_contact_name);
		phoneInput = (EditText) findViewById(R.id.set_contact_phone);
	}
	
	@Override
	public void onBackPressed() {
		// While editing, back restores the normal layout and the edit button instead of closing;
		// only a second back leaves the activity.
		if (editLayout.getVisibility() == View.VISIBLE) {
			editButton.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			normalLayout.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_edit:
			// INVISIBLE keeps the button's space in the layout while it is hidden.
			editButton.setVisibility(View.INVISIBLE);
			editLayout.setVisibility(View.VISIBLE);
			normalLayout.setVisibility(View.GONE);
			// The title tells adding apart from changing by whether a phone is already stored;
			// a missing contact counts as no stored phone.
			if (contact != null && (!TextUtils.isEmpty(contact.series))
					&& (!"null".equals(contact.series))) {
				titleText.setText(R.string.emergency_contact_edit_title2);
			} else {
				titleText.setText(R.string.emergency_contact_edit_title1);
			}
			break;
		case R.id.btn_close:
			// Close shares the back logic, so in edit mode it only leaves editing.
			onBackPressed();
			break;
		case R.id.submit:
			contactName = nameInput.getText().toString();
			phoneNumber = phoneInput.getText().toString();
			// The phone must be exactly 11 characters and is checked before the name; e.g.
			// "1380013800" (10 characters) gives the format toast even when the name is also
			// empty.
			if (phoneNumber.length() != 11) {
				Toast.makeText(this, "请检查手机号格式", Toast.LENGTH_SHORT).show();
			} else if ((contactName.length() <= 0)) {
				Toast.makeText(this, "请输入联系人名称", Toast.LENGTH_SHORT).show();
			} else {
				// The reply comes back through a PatchUrgentContactResponseHandler wrapping
				// handler, and the loading dialog is shown right after the request is made.
				CarApi.getInstance().setEmergencyContact(
						ModifyEmergencyContactActivity.this, contactName,
						phoneNumber, new PatchUrgentContactResponseHandler(
								handler));
				showLoading();
				loadingDialog = DialogHelper.createLoadingDialog(this);
				MisarelViewHelper.show(loadingDialog);
			}
			break;
		case R.id.call_contact_btn:
			// Dials the stored phone, not the one typed in the edit form; an unset or "null" phone
			// gives a toast.
			if(contact == null || TextUtils.isEmpty(contact.series) || "null".equals(contact.series)) {
				Toast.makeText(this, "请先设置紧急联系人", Toast.LENGTH_SHORT).show();
			}else{
				String phoneNumber = "tel:" + contact.series;
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber)));
			}
			break;
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emergency_contact_layout);
		PassengerCarApplication app = (PassengerCarApplication)getApplication();
		// The contact is read once here, before initViews, which fills the views from it.
		contact = app.getLoginUser();
		initViews();
	}
}
