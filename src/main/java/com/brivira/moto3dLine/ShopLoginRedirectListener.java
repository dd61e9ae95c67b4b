/*
 * Dismisses the dialog, finishes the shop screen and starts the login activity. Because the shop
 * is finished, pressing back from login does not return to it.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;
import android.content.Intent;

final class ShopLoginRedirectListener implements DialogInterface.OnClickListener {
    final ShopActivity shopActivity;

    ShopLoginRedirectListener(ShopActivity shopActivity) {
        this.shopActivity = shopActivity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        shopActivity.finish();
        Intent intent = new Intent();
        intent.setClass(shopActivity, login.class);
        shopActivity.startActivity(intent);
    }
}
