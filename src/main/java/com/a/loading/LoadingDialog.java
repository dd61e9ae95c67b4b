/*
 * Full-screen loading dialog. A ProgressRunnable posted on the handler redraws its progress bar.
 * onCreate starts that polling and dismiss removes any pending run.
 */
package com.a.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.melvero.motuo.R;
import com.brivira.moto3dLine.changeAcc;

public final class LoadingDialog extends Dialog {

	final Handler handler = new Handler();
	 Context context;
	public LoadingDialog(Context context, int theme) {
		super(context, R.style.FullScreenDialog);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.loading);
	
		LinearLayout linear=(LinearLayout)findViewById(R.id.loading_bg);
		linear.setBackgroundDrawable(changeAcc.loadLoadingDrawable(context, R.drawable.load_load));
		// The runnable reposts itself every 100 ms until progress reaches 100.
		handler.post(progressRunnable);
	
	}

	@Override  
	public void dismiss(){
		super.dismiss();

		// Removing the queued run stops it from touching this dialog's views after dismissal.
		handler.removeCallbacks(progressRunnable);
		
	}

	/**
	 * The same object is posted and later removed, which lets removeCallbacks match it.
	 */
	final Runnable progressRunnable = new ProgressRunnable(this);

}
