/*
 * Handler side of password recovery: it parses the raw reply that RequestTask stored under msg. A
 * null or unparsable reply reports a network failure, and a JSON object lacking pwd or msg reports
 * a parse failure. Otherwise it shows msg in a toast and, when pwd is non-empty, writes it into
 * the password field saved by recoverPassword.
 */
package com.a.textfilter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordRecoveryHandler extends Handler {

    final GlobalConfig owner;

    PasswordRecoveryHandler(GlobalConfig config) {
        owner = config;
    }

    public final void handleMessage(Message msg) {
        JSONObject responseData = owner.parseJson(msg.getData().getString("msg"));
        if (responseData == null) {
            Toast.makeText(owner.appContext, "找回密码操作失败，无法连接网络.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            String pwd = responseData.getString("pwd");
            String message = responseData.getString("msg");
            if (pwd.length() > 0) owner.passwordInput.setText(pwd);
            Toast.makeText(owner.appContext, message, Toast.LENGTH_LONG).show();
        } catch (JSONException ex) {
            Toast.makeText(owner.appContext, "找回密码操作失败，无法解析数据.", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

}
