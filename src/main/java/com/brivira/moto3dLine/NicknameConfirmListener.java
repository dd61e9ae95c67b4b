/*
 * Validates the nickname typed into nameText when the dialog button is pressed. A rejected name
 * triggers a toast and sets the dialog's "mShowing" to false. An accepted name sets it back to
 * true, stores the masked name in player.nickname and sends it through NickNameRequest. The answer
 * goes to player.nicknameCallback.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.game.response.NickNameRequest;
import com.a.textfilter.SensitiveWordFilter;

import java.lang.reflect.Field;

// Dialog 按钮点击 - 确认昵称修改
final class NicknameConfirmListener implements DialogInterface.OnClickListener {
    final player_info player;
    final EditText nameText;

    NicknameConfirmListener(player_info player, EditText nameText) {
        this.player = player;
        this.nameText = nameText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Accepts 1 to 5 characters: "" and "abcdef" (6) are rejected, "abc" passes.
        if (nameText.getText().length() > 5 || nameText.getText().length() <= 0) {
            Toast.makeText(player.context, "昵称字数不能超过5位,不能为空", Toast.LENGTH_SHORT).show();
            try {
                // The field is looked up on the dialog's superclass, as in KeepDialogOpenListener.
                // Failures are caught and printed, so only the toast is certain to happen.
                Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                field.setAccessible(true);
                field.set(dialog, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A rejected name earlier left "mShowing" false; it is set back so the dialog closes.
            new KeepDialogOpenListener(player).onClick(dialog, which);
            // player.nickname is what NicknameResultCallback later shows on success, so it must be
            // set before the request is sent.
            player.nickname = SensitiveWordFilter.maskSensitive(nameText.getText().toString());
            NickNameRequest.changeNickname(
                    SensitiveWordFilter.maskSensitive(nameText.getText().toString()),
                    player.nicknameCallback);
        }
    }
}
