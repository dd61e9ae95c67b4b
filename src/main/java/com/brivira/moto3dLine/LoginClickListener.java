/*
 * Routes each login-screen button by view id. The two login buttons set GameConfig.guestMode and
 * call login, which shows the owning activity's waiting popup and passes uid and password to
 * LoginUtil.loginAccount, wrapped with a LoginResultListener for the answer. Registration and
 * saved accounts close the screen and start reg or changeAcc with the shared intent, which
 * LoginResultListener later reuses to open the room list.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.a.textfilter.GlobalConfig;
import com.game.response.LoginProcessor;
import com.game.response.LoginUtil;
import com.melvero.motuo.R;

/**
 * Handles the login screen's buttons: account login, guest login, registration, forgotten password,
 * saved accounts and back.
 */
final class LoginClickListener implements View.OnClickListener {
    /**
     * The login screen whose fields, popup and context every branch reads; LoginResultListener
     * reaches it through this field.
     */
    final login activity;
    Intent intent;

    LoginClickListener(login activity) {
        this.activity = activity;
        this.intent = new Intent();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_ok:
                String uid = activity.uidText.getText().toString();
                // An empty account number would be taken by the server as a guest login.
                if (uid.equals("")) {
                    Toast.makeText(activity.context, "请输入小奥号.", Toast.LENGTH_SHORT).show();
                    return;
                }
                GameConfig.guestMode = false;
                // The password is sent as typed, even when empty.
                login(uid, activity.pwdText.getText().toString());
                break;
            case R.id.login_guest:
                GameConfig.guestMode = true;
                // Guest login sends an empty uid and password, the pair the uid check above keeps
                // account login from sending.
                login("", "");
                break;
            case R.id.login_reg:
                activity.finish();
                intent.setClass(activity, reg.class);
                activity.startActivity(intent);
                break;
            case R.id.login_forget:
                GlobalConfig.getInstance().recoverPassword(activity.uidText, activity.pwdText, activity.context);
                break;
            case R.id.login_change:
                activity.finish();
                intent.setClass(activity, changeAcc.class);
                activity.startActivity(intent);
                break;
            case R.id.login_back:
                activity.finish();
                break;
        }
    }

    /**
     * Only opens the popup; LoginResultListener closes it on states 0, 5 and 1.
     */
    private void login(String uid, String pwd) {
        activity.popup.showMessage(activity.context, "登录中,请稍候.....");
        LoginUtil.loginAccount(uid, pwd,
                new LoginProcessor(new LoginResultListener(this), activity.context, false));
    }
}
