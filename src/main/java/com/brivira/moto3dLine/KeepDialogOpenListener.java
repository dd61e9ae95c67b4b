/*
 * Uses reflection to set the private "mShowing" field, looked up on the dialog's direct
 * superclass, to true. Any failure, such as that field not existing there, is caught and only
 * printed.
 */
package com.brivira.moto3dLine;

import android.content.DialogInterface;

import java.lang.reflect.Field;

final class KeepDialogOpenListener implements DialogInterface.OnClickListener {
    final player_info player;

    KeepDialogOpenListener(player_info player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
