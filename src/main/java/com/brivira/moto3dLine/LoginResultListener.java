/*
 * Receives the outcome of LoginClickListener.login. A success closes the waiting popup, sets
 * GameConfig.loggedIn and replaces the login screen with selectChangci through the click
 * listener's shared intent, while state 1 closes the popup and shows the error text.
 */
package com.brivira.moto3dLine;

import android.widget.Toast;

import com.game.data.GameData;
import com.game.response.ResultListener;

/**
 * Handles the login result: 0 enters the room list, 5 also shows the update note first, 1 shows
 * the server's error.
 */
final class LoginResultListener implements ResultListener {
    final LoginClickListener clickListener;

    LoginResultListener(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(int state, String errorMsg) {
        login activity = clickListener.activity;
        // Any other state changes nothing, so the waiting popup stays up.
        if (state == 0 || state == 5) {
            activity.popup.dismiss();
            if (state == 5) {
                Toast.makeText(activity.context, GameData.getInstance().getCurrentMatch().getDescription(),
                        Toast.LENGTH_LONG).show();
            }
            GameConfig.loggedIn = true;
            activity.finish();
            clickListener.intent.setClass(activity, selectChangci.class);
            activity.startActivity(clickListener.intent);
        } else if (state == 1) {
            activity.popup.dismiss();
            Toast.makeText(activity.context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
