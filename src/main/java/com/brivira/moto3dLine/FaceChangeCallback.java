/*
 * Reacts to a face-change result. State 0 puts the drawable for player_info.faceIds[selectedFace]
 * into the reg_uface image and toasts success, and state 1 toasts the server's errorMsg. Other
 * states are ignored.
 */
package com.brivira.moto3dLine;

import android.widget.ImageView;
import android.widget.Toast;

import com.melvero.motuo.R;
import com.game.response.ResultListener;

final class FaceChangeCallback implements ResultListener {
    final ActivityHolder holder;

    FaceChangeCallback(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(int state, String errorMsg) {
        if (state == 0) {
            ((ImageView) holder.activity.findViewById(R.id.reg_uface)).setImageDrawable(changeAcc.decodeBitmapDrawable(
                    holder.activity.context, player_info.faceIds[holder.activity.selectedFace]));
            Toast.makeText(holder.activity.context, "更换头像成功.", Toast.LENGTH_SHORT).show();
        } else if (state == 1) {
            Toast.makeText(holder.activity.context, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
