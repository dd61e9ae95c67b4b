/*
 * Starts the room list's first-charge purchase through a channel chosen by the phone's operator
 * type. It first closes the pay dialog and records the amount and the props and gold held before
 * paying in selectChangci's statics.
 */
package com.brivira.moto3dLine;

import android.view.View;
import android.widget.Toast;

import com.gamelib.online.GameStatus;
import com.game.pay.PayManager;
import com.game.pay.carrier.order.CarrierPay;
import com.game.pay.ctestore.CtPayHelper;
import com.game.pay.i189.DefaultPayHelper;
import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;

final class ChangciPayClickListener implements
		android.view.View.OnClickListener {
	final selectChangci changci;

	ChangciPayClickListener(selectChangci changci) {
		super();
		this.changci = changci;
	}

	@Override
	public final void onClick(View v) {
		selectChangci.payDialog.dismiss();
		selectChangci.payAmount = 0.1f;
		selectChangci.savedProps = GameStatus.getProps();
		selectChangci.savedGold = GameStatus
				.getGold();
		// Type 1 pays through CarrierPay, type 2 through the handler message, and type 3 through
		// whichever SDK PayManager names. For any other type the click only closes the dialog and
		// records the statics.
		if (AppUtils.getOperatorType(this.changci.context) == 1) {
			// When isSupportedOperator returns true, only the SIM toast shows and no payment
			// starts.
			if (AppUtils.isSupportedOperator()) {
				Toast.makeText(this.changci.context,
						"SIM卡无效,请使用电信手机支付.", 0).show();
			} else {
				CarrierPay.pay("YOUR_PAY_CODE", new StringBuilder().append(
						GlobalConfig.getInstance().getAccount().uid).toString(),
						"0.1", GameConfig.currencyName, "netgame", "cash");
			}
		} else if (AppUtils.getOperatorType(this.changci.context) == 2) {
			if (AppUtils.isSupportedOperator()) {
				Toast.makeText(this.changci.context,
						"SIM卡无效,请使用电信手机支付.", 0).show();
			} else {
				// Message 102 is the code that ChangciMessageHandler turns into a PayManager
				// purchase.
				this.changci.payHandler.sendEmptyMessage(102);
			}
		} else if (AppUtils.getOperatorType(this.changci
				.context) == 3) {
			// An SDK name other than these two starts no payment. The two helpers are given
			// different amount arguments, 1 and "10".
			if (PayManager.instance.sdkName
					.equals("i189sdk")) {
				DefaultPayHelper.pay(
						this.changci.context,
						GlobalConfig
								.getInstance()
								.getAccount().uid, 1,
						"金币");
			} else if (PayManager.instance.sdkName
					.equals("ctestoresdk")) {
				CtPayHelper ctHelper = CtPayHelper.instance;
				CtPayHelper.pay(
						new StringBuilder()
								.append(GlobalConfig
										.getInstance()
										.getAccount().uid)
								.toString(), "10",
						"netgame", "cash");
			}
		}
	}
}
