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
		String url = this.code;
		HttpFetcher fetcher = new HttpFetcher(url);
		String content = fetcher.fetch();
		JSONObject json = manager.parseObject(content);
		if (json != null && com.zenvafen.billing.ChargeManager.isSuccess(json)) {
			manager.processChargeList();
		} else {
			if (manager.pendingCount <= 0) {
				manager.startCharge(this.code, addToChargeList);
			} else {
				if (addToChargeList) {
					String chargeCode = this.code;
					SettingStore setting = new SettingStore(
							com.zenvafen.billing.PayUtil.instance.activity);
					String temp = setting.getValue("chargelist");
					if (temp == null || temp.equals("")) {
						setting.setValue("chargelist", chargeCode);
					} else {
						temp += ";" + chargeCode;
						setting.setValue("chargelist", temp);
					}
				}
			}
		}
	}
}
