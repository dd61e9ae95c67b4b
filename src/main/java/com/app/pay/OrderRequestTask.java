/*
 * Runnable that fetches an order from the manager's orderUrl, which startPurchase sets before
 * posting it.
 */
package com.app.pay;

final class OrderRequestTask implements Runnable {

	final PayManager manager;

	OrderRequestTask(PayManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		this.manager.fetchOrder(this.manager.orderUrl);
	}
}
