/*
 * Shows a modal message with two buttons. The constructor only stores the texts and click
 * listeners, and onCreate later inflates the layout and binds them to its views. The listeners are
 * attached unchanged, so closing the dialog on a click is left to the caller's listener.
 */
package com.a.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvero.motuo.R;

public final class ConfirmDialog extends Dialog {
	

	String message;
	TextView messageView;
	Button leftButton,rightButton;
	Context context;
	String title;
	String leftText,rightText;
	View.OnClickListener rightListener,leftListener;

	public ConfirmDialog(Context context, int theme,String title,String message,String leftText,
			View.OnClickListener leftListener,String rightText,View.OnClickListener rightListener) {
		super(context, R.style.l_alert_dialog_DialogAlert);
		this.context=context;
		this.title=title;
		this.message=message;
		this.leftText=leftText;
		this.leftListener=leftListener;
		this.rightText=rightText;
		this.rightListener=rightListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.l_alert_dialog_party_cz);
		this.messageView=(TextView)findViewById(R.id.l_alert_dialog_msg);
		messageView.setText(message);
		leftButton=(Button)findViewById(R.id.l_alert_dialog_button_left);
		leftButton.setText(leftText);
		leftButton.setOnClickListener(leftListener);
		// An empty left label hides the left button, but INVISIBLE still keeps its layout space. A
		// null label throws NullPointerException here.
		if(leftText.equals("")){
			leftButton.setVisibility(Button.INVISIBLE);
		}
		rightButton=(Button)findViewById(R.id.l_alert_dialog_button_right);
		rightButton.setText(rightText);
		rightButton.setOnClickListener(rightListener);
	}

}
