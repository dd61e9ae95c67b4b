/*
 * Polls the shared GameConfig.progress every 100 ms and mirrors it as a bar width and a percent
 * label in the loading dialog until it reaches 100.
 */
package com.a.loading;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvero.motuo.R;
import com.brivira.moto3dLine.GameConfig;

final class ProgressRunnable implements Runnable {

	ProgressRunnable(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	final LoadingDialog dialog;

	/**
	 * 按加载进度更新进度条，未满100时每100毫秒重新执行
	 */ 
	
	public final void run() {
		ImageView step = (ImageView)dialog.findViewById(R.id.step);
		TextView percentText = (TextView)dialog.findViewById(R.id.step1);
		
		android.view.ViewGroup.LayoutParams lp = step.getLayoutParams();
		// The bar grows 2.6 px per percent, truncated by the cast: 50 gives 130 px and 100 gives
		// 260 px.
		lp.width= (int)(GameConfig.progress*2.6);
		step.setLayoutParams(lp);
		// No repost happens here, which ends the polling loop.
		if(GameConfig.progress>=100){
			GameConfig.progress=100;
		}else{
			dialog.handler.postDelayed(dialog.progressRunnable, 100);
		}
		percentText.setText(GameConfig.progress+"%");
	}

}
