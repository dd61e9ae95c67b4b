/*
 * Handles clicks on the wait screen, first recomputing host status from the first team member's
 * uid. Back leaves through goBack. The eight user rows call wait.selectSeat with their index from
 * 0 to 7. Left and right move wait.selectedSeat down or up, for the host only. After every case
 * but back, the seat is clamped to 0 to 6, a host sends a changed value to the server, and the
 * seats are redrawn.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.game.data.GameData;
import com.game.data.Player;
import com.game.response.GameRequests;
import com.a.textfilter.GlobalConfig;
import com.melvero.motuo.R;

final class WaitClickListener implements View.OnClickListener {
    final wait waitActivity;
    Intent intent;

    WaitClickListener(wait waitActivity) {
        this.waitActivity = waitActivity;
        intent = new Intent();
    }

    public final void onClick(View view) {
        waitActivity.players = GameData.getInstance().getTeamList();
        // The first team member counts as host, and an empty team list throws
        // IndexOutOfBoundsException.
        if(((Player)waitActivity.players.get(0)).uid == GlobalConfig.getInstance().getAccount().uid) {
            waitActivity.isHost = true;
        } else {
            waitActivity.isHost = false;
        }

        switch(view.getId()) {
            case R.id.login_back:
                waitActivity.goBack();
                // return instead of break, so back skips the clamping, the server request and the
                // redraw.
                return;
            case R.id.online_user_lin_0:
                wait.selectSeat(waitActivity, 0);
                break;
            case R.id.online_user_lin_1:
                wait.selectSeat(waitActivity, 1);
                break;
            case R.id.online_user_lin_2:
                wait.selectSeat(waitActivity, 2);
                break;
            case R.id.online_user_lin_3:
                wait.selectSeat(waitActivity, 3);
                break;
            case R.id.online_user_lin_4:
                wait.selectSeat(waitActivity, 4);
                break;
            case R.id.online_user_lin_5:
                wait.selectSeat(waitActivity, 5);
                break;
            case R.id.online_user_lin_6:
                wait.selectSeat(waitActivity, 6);
                break;
            case R.id.online_user_lin_7:
                wait.selectSeat(waitActivity, 7);
                break;
            // Unlisted ids drop into the common tail below with the seat unchanged. The tail still
            // clamps, possibly sends, and redraws.
            default:
                break;
            case R.id.left:
                if(!waitActivity.isHost) {
                    Toast.makeText(waitActivity.context, "您不是房主,不能进行此操作.", Toast.LENGTH_SHORT).show();
                } else {
                    // No bound is checked here and the clamp below handles it. For example, left
                    // at 0 gives -1, which becomes 0 again.
                    wait.selectedSeat--;
                }
                break;
            case R.id.right:
                if(!waitActivity.isHost) {
                    Toast.makeText(waitActivity.context, "您不是房主,不能进行此操作.", Toast.LENGTH_SHORT).show();
                } else {
                    wait.selectedSeat++;
                }
        }

        // Clamping keeps the seat between 0 and 6. For example, right at 6 gives 7, which is cut
        // back to 6, so no request is sent when the runway is already 6.
        if(wait.selectedSeat < 0) {
            wait.selectedSeat = 0;
        }
        if(wait.selectedSeat > 6) {
            wait.selectedSeat = 6;
        }
        // Only the host sends a changed runway.
        if(waitActivity.isHost && wait.selectedSeat != GameData.getInstance().getRunway()) {
            GameRequests.sendSelectRunway(wait.selectedSeat, waitActivity.callback);
        }
        waitActivity.refreshSeats(wait.selectedSeat);
    }
}
