/*
 * Handles clicks on the registration screen and its face-picker popup. Tapping reg_uface opens the
 * selectface_pop popup and wires its ten face cells and ok/exit buttons to activity.clickListener.
 * Face clicks call selectFace(n), ok copies the chosen face into faceImage, and exit closes the
 * popup. The create button validates the name and passwords, then starts registration.
 * RegResultCallback receives the outcome, holding this listener for its activity and intent.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melvero.motuo.R;
import com.game.response.RegistrationFlow;
import com.game.response.RegistrationHandler;

final class RegClickListener implements View.OnClickListener {
    final reg activity;
    Intent intent;

    RegClickListener(reg activity) {
        this.activity = activity;
        this.intent = new Intent();
    }

    @Override
    public final void onClick(View v) {
        // Counter for the face-cell loop in the reg_uface case only.
        int i = 0;
        switch (v.getId()) {
            case R.id.face0:// 选择头像
                activity.selectFace(0);
                break;
            case R.id.face1:
                activity.selectFace(1);
                break;
            case R.id.face2:
                activity.selectFace(2);
                break;
            case R.id.face3:
                activity.selectFace(3);
                break;
            case R.id.face4:
                activity.selectFace(4);
                break;
            case R.id.face5:
                activity.selectFace(5);
                break;
            case R.id.face6:
                activity.selectFace(6);
                break;
            case R.id.face7:
                activity.selectFace(7);
                break;
            case R.id.face8:
                activity.selectFace(8);
                break;
            case R.id.face9:
                activity.selectFace(9);
                break;
            case R.id.selectface_pop_ok:
                // A negative selectedFace leaves the popup open and faceImage unchanged.
                if (activity.selectedFace >= 0) {
                    activity.faceImage.setImageDrawable(changeAcc
                            .decodeBitmapDrawable(activity.context,
                                    reg.faceIds[activity.selectedFace]));
                    activity.popup.dismiss();
                }
                break;
            case R.id.selectface_pop_exit:// 返回
                activity.popup.dismiss();
                break;
            case R.id.reg_uface:
                activity.popup.showView(activity.context, R.layout.selectface_pop, 600, 390);
                // The cells are looked up in popup.view after showView, so they belong to the
                // popup just shown and must be re-fetched each time it opens.
                activity.face0 = (LinearLayout) activity.popup.view.findViewById(R.id.face0);
                activity.face1 = (LinearLayout) activity.popup.view.findViewById(R.id.face1);
                activity.face2 = (LinearLayout) activity.popup.view.findViewById(R.id.face2);
                activity.face3 = (LinearLayout) activity.popup.view.findViewById(R.id.face3);
                activity.face4 = (LinearLayout) activity.popup.view.findViewById(R.id.face4);
                activity.face5 = (LinearLayout) activity.popup.view.findViewById(R.id.face5);
                activity.face6 = (LinearLayout) activity.popup.view.findViewById(R.id.face6);
                activity.face7 = (LinearLayout) activity.popup.view.findViewById(R.id.face7);
                activity.face8 = (LinearLayout) activity.popup.view.findViewById(R.id.face8);
                activity.face9 = (LinearLayout) activity.popup.view.findViewById(R.id.face9);
                ImageView imgOk = (ImageView) activity.popup.view.findViewById(R.id.selectface_pop_ok);
                ImageView imgExit = (ImageView) activity.popup.view.findViewById(R.id.selectface_pop_exit);
                // Array order matches the loop index, so faceViews[i] is the cell whose click
                // calls selectFace(i).
                activity.faceViews = new LinearLayout[]{activity.face0, activity.face1, activity.face2, activity.face3, activity.face4, activity.face5, activity.face6, activity.face7, activity.face8, activity.face9};
                while (i < 10) {
                    activity.faceViews[i].setOnClickListener(activity.clickListener);
                    ++i;
                }
                imgOk.setOnClickListener(activity.clickListener);
                imgExit.setOnClickListener(activity.clickListener);
                break;
            case R.id.login_back:// 返回
                activity.goBack();
                break;
            case R.id.reg_sex_creat:// 创建按钮
                // The fields are re-fetched from the activity's layout on every create click.
                activity.unameText = (EditText) activity.findViewById(R.id.uname_txt);
                activity.upassText = (EditText) activity.findViewById(R.id.upass_txt);
                activity.upass2Text = (EditText) activity.findViewById(R.id.upass2_txt);
                String uname = activity.unameText.getText().toString();
                String upass = activity.upassText.getText()
                        .toString();
                String upass2 = activity.upass2Text.getText()
                        .toString();
                // Checks run in this order. Empty name with two empty passwords passes the match
                // check and stops at "昵称不能为空". Name "a" with passwords "" and "" stops at the
                // empty-password check.
                if (!upass.equals(upass2)) {
                    Toast.makeText(activity.context, "两次密码输入不同,请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (uname.equals("")) {
                    Toast.makeText(activity.context, "昵称不能为空.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (upass.equals("") || upass2.equals("")) {
                    Toast.makeText(activity.context, "密码输入不能为空.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the password is checked for "," and "#", e.g. "ab#1" is rejected while the
                // same characters in the name pass.
                if (GameConfig.containsText(upass, ",") || GameConfig.containsText(upass, "#")) {
                    Toast.makeText(activity.context, "请不要输入特殊符号", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                // The waiting message stays up until RegResultCallback dismisses the popup on
                // state 0 or 1.
                activity.popup.showMessage(activity.context, "注册中,请稍候.....");
                RegistrationFlow.startRegistration(uname, upass, "1", activity.selectedFace,
                        new RegistrationHandler(new RegResultCallback(this), activity.context, true));
                break;
        }
    }
}
