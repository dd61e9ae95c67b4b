/*
 * Sends charge codes on background threads and keeps failed ones in a semicolon-separated queue
 * under the "chargelist" setting. Each successful ChargeTask calls processChargeList, which takes
 * the first queued code, saves the rest and sends that code, so the queue drains one code per
 * success. Storage uses PayUtil.instance.activity, so a PayUtil must be constructed first.
 */
package com.zenvafen.billing;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChargeManager {

	public ChargeManager() {

	}

	public int pendingCount = 0;

	/**
	 * True only when the "ErrorCode" string is exactly "0"; a missing key gives false.
	 */
	static boolean isSuccess(JSONObject json) {
		boolean ret = false;
		try {
			ret = json.getString("ErrorCode").equals("0");
		} catch (JSONException e) {
			ret = false;
		}
		return ret;
	}

	final void startCharge(String chargeCode, boolean addToChargeList) {
		pendingCount++;
		ChargeTask task = new ChargeTask(this, chargeCode, addToChargeList);
		Thread thread = new Thread(task);
		thread.start();
	}

	protected final synchronized JSONObject parseObject(String content) {
		JSONObject o = null;
		try {
			if (content != null) {
				o = new JSONObject(content);
			}
		} catch (Exception e) {
		}
		return o;
	}

	public final void processChargeList() {
		// Reset before the queue is popped so that the one charge started below leaves the count
		// at 1.
		pendingCount = 0;
		SettingStore setting = new SettingStore(
				com.zenvafen.billing.PayUtil.instance.activity);
		String chargeList = setting.getValue("chargelist");
		if (chargeList != null && chargeList.equals("") == false) {
			Vector<String> vec = new Vector<String>();
			if (chargeList == null || chargeList.equals("")
					|| chargeList.equals(";")) {
			} else {
				// Example: "a;b;c" splits into a, b and c; "b;c" is saved back and "a" is sent.
				int i = chargeList.indexOf(';');
				if (i == -1) {
					vec.addElement(chargeList);
				} else {
					int start = 0;
					int length = chargeList.length();
					while (start < length) {
						String str = chargeList.substring(start, i);
						start = i + 1;
						i = chargeList.indexOf(';', start + 1);
						if (i == -1) {
							i = length;
						}
						vec.addElement(str);
					}
				}
			}
			StringBuffer sb = new StringBuffer();
			for (int i = 1; i < vec.size(); ++i) {
				if (i != 1) {
					sb.append(";");
				}
				sb.append(vec.elementAt(i));
			}
			if (sb.toString().length() > 0) {
				setting.setValue("chargelist", sb.toString());
			} else {
				setting.setValue("chargelist", "");
			}
			// sent once the rest is stored, so that a refused charge is queued again after it
			if (!vec.isEmpty())
				startCharge(vec.elementAt(0), true);
		}
	}

	public final void charge(String chargeCode, boolean auto) {
		startCharge(chargeCode, true);
	}
}
