/*
 * Performs one charge request off the UI thread: it fetches the code as a URL, treats an
 * "ErrorCode" of "0" as success and then lets the manager send the next queued code.
 */
package com.zenvafen.billing;

import org.json.JSONObject;

final class ChargeTask implements Runnable {

	final ChargeManager manager;

	final String code;

	final boolean addToChargeList;

	ChargeTask(ChargeManager manager, String chargeCode,
			boolean addToChargeList) {
		this.manager = manager;
		this.code = chargeCode;
		this.addToChargeList = addToChargeList;
	}

	@Override
	public final void run() {
		HttpFetcher fetcher = new HttpFetcher(this.code);
		String content = fetcher.fetch();
		JSONObject json = manager.parseObject(content);
		if (json != null && com.zenvafen.billing.ChargeManager.isSuccess(json)) {
			manager.processChargeList();
		} else {
			// With no charge counted as pending, the same code is resent immediately; otherwise it
			// is appended to the stored queue if the task was asked to.
			if (manager.pendingCount <= 0) {
				manager.startCharge(this.code, addToChargeList);
			} else {
				if (addToChargeList) {
					SettingStore setting = new SettingStore(
							com.zenvafen.billing.PayUtil.instance.activity);
					String chargeList = setting.getValue("chargelist");
					if (chargeList == null || chargeList.equals("")) {
						setting.setValue("chargelist", this.code);
					} else {
						chargeList += ";" + this.code;
						setting.setValue("chargelist", chargeList);
					}
				}
			}
		}
	}
}
