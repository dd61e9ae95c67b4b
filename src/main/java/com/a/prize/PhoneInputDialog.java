/*
 * Prize dialog that shows the days remaining and the prize text, collects a phone number and
 * submits it with the device ID. The number lives in the static phoneNumber field, which
 * PhoneTextWatcher updates on each edit; ClearOnTouchListener empties the field. onClick either
 * closes the dialog or validates the number before submitting. To pass, it must be 11 characters,
 * start with a listed prefix and not contain the layout's initial text.
 */
package com.a.prize;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melvero.motuo.R;
import com.brivira.moto3dLine.CmccLogo;

public final class PhoneInputDialog extends Dialog implements
		android.view.View.OnClickListener {

	String remainDays;

	public PhoneInputDialog(Context context, int theme,
			GameActivityManager manager, String remainDays, String prizeText,
			int activityType) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context = context;
		// A null remainDays throws here.
		this.remainDays = remainDays.toString();
		this.prizeText = prizeText;
		this.activityType = activityType;
		this.manager = manager;

	}

	String prizeText;
	Context context;
	GameActivityManager manager;
	boolean submitting;// 是否已经提交过
	EditText inputEdit;
	TextView timeView;
	TextView prizeIdView;
	ImageButton closeButton;
	ImageButton addButton;
	/**
	 * Static, so the last entered value is shared across dialog instances. onCreate sets it first,
	 * then the text watcher.
	 */
	public static String phoneNumber;
	/**
	 * Captures the layout's preset text so a number still containing it is rejected.
	 */
	public String initialText;

	int activityType;
	// 允许的手机号前三位
	String[] phonePrefixes = { "134", "135", "136", "137", "138",
			"139", "150", "151", "152", "157", "158", "159", "182", "183",
			"187", "188","147","130","131","132","155","156","185","186","145","133","153","180","189" };

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.activity_close:
			submitting = false;
			PayManager.ready = false;
			this.dismiss();
			break;

		case R.id.activity_add1:
			submitting = false;
			try
			{
			// Length is tested before null, so a null number throws; the catch below prints and
			// swallows it. Example: "13812345678" passes, with length 11 and prefix 138.
			if (phoneNumber.length() == 11
					&& (phoneNumber != null)// 手机号正确，不为空且长度为11
					&& !(phoneNumber.contains(initialText))
					&&this.isValidPrefix(phoneNumber)) 
			{

					// getDeviceId can throw SecurityException without phone-state permission; the
					// catch below absorbs it.
					manager.submitPhoneInfo(
							phoneNumber,
							((TelephonyManager) context
									.getSystemService(Context.TELEPHONY_SERVICE))
									.getDeviceId(), PayManager.sdkVersion, CmccLogo.channelNo);
				// Dismissed after the local check passes. The server's reply arrives later,
				// through PhoneSubmitCallback, as a toast.
				this.dismiss();
				
			} else {
				
				Toast.makeText(context, "手机号不正确！", Toast.LENGTH_SHORT).show();
			}
			}catch(Exception e){
				e.printStackTrace();
			}

			break;

		}

	}

	/**
	 * Keeps only the digit characters, in order: "138-1234 5678" gives "13812345678". An empty
	 * string returns null rather than an empty buffer, and a null argument throws at toCharArray.
	 */
	public static StringBuffer extractDigits(String str) {

		char[] cs = str.toCharArray();

		StringBuffer digitBuffer = new StringBuffer();

		StringBuffer temp = new StringBuffer();

		if (!"".equals(str)) {

			for (int i = 0; i < cs.length; i++) {

				if (Character.isDigit(cs[i]))

					digitBuffer.append(cs[i]);

				else

					temp.append(cs[i]);

			}

		} else {

			digitBuffer = null;

		}

		return digitBuffer;

	}

	/**
	 * A string shorter than three characters throws StringIndexOutOfBoundsException at substring.
	 */
	public final boolean isValidPrefix(String mobile) {
		String sub3 = mobile.substring(0, 3);
		boolean isCorrect = false;

		for (int i = 0; i < phonePrefixes.length; i++) {
			if (sub3.equals(phonePrefixes[i])) {
				isCorrect = true;
				break;
			}
		}

		return isCorrect;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.l_activity_dialog_inertphone);
		this.closeButton = (ImageButton) this
				.findViewById(R.id.activity_close);
		this.addButton = (ImageButton) this.findViewById(R.id.activity_add1);
		this.prizeIdView = (TextView) this.findViewById(R.id.activity_prizeid);
		this.timeView = (TextView) this.findViewById(R.id.activity_time);
		timeView.setText("开奖倒计时：" + "剩余 " + this.remainDays + " 天");
		// Every "br", even inside a word, becomes a line break: "AbrB" shows as two lines.
		prizeIdView.setText(this.prizeText.replace("br", "\n"));

		this.closeButton.setOnClickListener(this);
		this.addButton.setOnClickListener(this);
		// onClick has no case for this view, so clicking the prize text does nothing.
		this.prizeIdView.setOnClickListener(this);

		inputEdit = (EditText) findViewById(R.id.activity_input);
		// Read before the listeners attach, so both fields hold the layout's preset text.
		initialText = inputEdit.getText() + "";
		phoneNumber = inputEdit.getText() + "";
		inputEdit.setOnTouchListener(new ClearOnTouchListener(this));
		inputEdit.addTextChangedListener(new PhoneTextWatcher(this));

	}

}
