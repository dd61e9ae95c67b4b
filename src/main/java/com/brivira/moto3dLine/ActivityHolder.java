/*
 * Routes every click of the player info screen and of its two popups through one listener. Face
 * cells record a choice, OK sends it to the server, and the password popup checks a new password
 * and sends it. Both popups are shown through activity.popup. faceViews is filled only when the
 * face popup opens, so face-cell clicks can only follow reg_uface. face holds the chosen cell, and
 * -1 means none has been chosen yet.
 */
package com.brivira.moto3dLine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.game.response.AccountRequests;
import com.game.response.AvatarProcessor;
import com.game.response.PasswordProcessor;
import com.melvero.motuo.R;

/**
 * Handles clicks on the player info screen and its popups: face change, nickname, password change
 * and back.
 */
final class ActivityHolder implements View.OnClickListener {
    /**
     * A cell's index in this array is the face number sent to the server. For example, a click on
     * R.id.face3 sends 3.
     */
    static final int[] faceViewIds = {R.id.face0, R.id.face1, R.id.face2, R.id.face3, R.id.face4,
            R.id.face5, R.id.face6, R.id.face7, R.id.face8, R.id.face9};
    final player_info activity;
    LinearLayout[] faceViews = new LinearLayout[10];
    int face = -1;

    ActivityHolder(player_info activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Face cells are checked before the switch. A match highlights the cell and returns, so
        // the switch never sees it.
        for (int i = 0; i < 10; i++) {
            if (v.getId() == faceViewIds[i]) {
                face = i;
                reg.highlightFace(faceViews, i);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.reg_uface:
                // Clearing the choice means OK does nothing until a cell is picked in this popup.
                face = -1;
                activity.popup.showView(activity.context, R.layout.selectface_pop, 600, 390);
                for (int i = 0; i < 10; i++) {
                    faceViews[i] = (LinearLayout) activity.popup.view.findViewById(faceViewIds[i]);
                    faceViews[i].setOnClickListener(this);
                }
                activity.popup.view.findViewById(R.id.selectface_pop_ok).setOnClickListener(this);
                activity.popup.view.findViewById(R.id.selectface_pop_exit).setOnClickListener(this);
                break;
            case R.id.selectface_pop_ok:
                // Guards against OK pressed with no cell chosen, in which case the popup stays
                // open.
                if (face >= 0) {
                    activity.popup.dismiss();
                    // FaceChangeCallback shows the face at selectedFace once the server agrees.
                    activity.selectedFace = face;
                    AccountRequests.changeAvatar(face,
                            new AvatarProcessor(new FaceChangeCallback(this), activity.context));
                }
                break;
            case R.id.player_nickname:
                activity.showNicknameDialog();
                break;
            case R.id.player_pwd:
                activity.popup.showView(activity.context, R.layout.player_pwd_pop, 400, 240);
                activity.popup.view.findViewById(R.id.pwd_pop_ok).setOnClickListener(this);
                // The password popup reuses the selectface_pop_exit id for its close button, so
                // the same case below dismisses either popup.
                activity.popup.view.findViewById(R.id.selectface_pop_exit).setOnClickListener(this);
                break;
            case R.id.pwd_pop_ok:
                String pwd = ((EditText) activity.popup.view.findViewById(R.id.pwd_txt)).getText().toString();
                // The saved account list separates its fields by '#' and its entries by ','.
                if (GameConfig.containsText(pwd, ",") || GameConfig.containsText(pwd, "#")) {
                    Toast.makeText(activity.context, "请不要输入特殊符号", Toast.LENGTH_SHORT).show();
                    // Returning here leaves the popup open, so the player can edit the password.
                    return;
                }
                // AccountChangeCallback closes the popup on either answer.
                AccountRequests.changePassword(pwd,
                        new PasswordProcessor(new AccountChangeCallback(this, pwd), activity.context));
                break;
            case R.id.selectface_pop_exit:
                activity.popup.dismiss();
                break;
            case R.id.login_back:
                activity.goBack();
                break;
        }
    }
}
