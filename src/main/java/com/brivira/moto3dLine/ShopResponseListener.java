/*
 * Receives server results for the shop, told apart by their target string. A success on "72:1"
 * reloads the shop. "72:3" is a purchase: success shows a toast, resets, refreshes the balance and
 * saves the online counts, and failure shows the server's message. On "105", success with a
 * non-empty message shows the exchange toast and resets. Every call, whatever the target, ends by
 * notifying the shop's listener when one is set.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

import com.a.textfilter.ResultCallback;

final class ShopResponseListener implements ResultCallback {
    final ShopActivity shopActivity;

    ShopResponseListener(ShopActivity shopActivity) {
        this.shopActivity = shopActivity;
    }

    @Override
    public final void onResult(String target, int code, String msg) {
        // target must not be null, since equals is called on it. "72:2" and unknown targets change
        // nothing here but still reach the listener notification.
        if(target.equals("72:1")) {
            if(code == 0) {
                shopActivity.reloadShop();
            }
        } else if(target.equals("72:2")) {
        } else if(target.equals("72:3")) {
            if(code == 0) {
                Toast.makeText(shopActivity.context, "购买成功.", Toast.LENGTH_SHORT).show();
                ShopActivity.reset();
                shopActivity.refreshBalance();
                changeAcc.saveOnlineNums(shopActivity.context);
            } else {
                Toast.makeText(shopActivity.context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if(target.equals("105")) {
            if(code == 0) {
                // A success with an empty message shows no toast and skips the reset.
                if(!msg.equals("")) {
                    Toast.makeText(shopActivity.context, "兑换成功！", Toast.LENGTH_SHORT).show();
                    ShopActivity.reset();
                }
            } else {
                Toast.makeText(shopActivity.context, msg, Toast.LENGTH_SHORT).show();
            }
        }

        if(shopActivity.listener != null) {
            shopActivity.listener.onUpdate();
        }
    }
}
