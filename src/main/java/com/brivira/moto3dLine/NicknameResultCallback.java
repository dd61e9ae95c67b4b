/*
 * Shows the outcome of a nickname change. Status 0 writes player.nickname, set by
 * NicknameConfirmListener before the request, underlined after "昵称:" into nicknameText and toasts
 * success. Every other status toasts failure.
 */
package com.brivira.moto3dLine;

import android.text.Html;
import android.widget.Toast;

import com.game.response.ResultListener;

// 昵称修改结果回调
final class NicknameResultCallback implements ResultListener {
    final player_info player;

    NicknameResultCallback(player_info player) {
        this.player = player;
    }

    @Override
    public final void onResult(int statusCode, String errorMsg) {
        if (statusCode == 0) {
            player.nicknameText.setText(Html.fromHtml("<u>昵称:" + player.nickname + "</u>"));
            Toast.makeText(player.context, "修改成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(player.context, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }
}
