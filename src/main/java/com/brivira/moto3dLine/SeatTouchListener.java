/*
 * Handles touches on the four seat views of the wait screen. Each event first decides whether this
 * account is host by comparing the first team member's uid. Non-hosts get a toast on release and
 * change nothing. For a host, a release maps the touched view to a seat, shifted by three when the
 * current seat is above three, and sends it to the server if it differs from the current runway.
 * Cancel or outside resets to the server's runway. Every host event ends by redrawing the seats.
 */
package com.brivira.moto3dLine;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.game.data.GameData;
import com.game.data.Player;
import com.game.response.GameRequests;
import com.a.textfilter.GlobalConfig;
import com.melvero.motuo.R;

final class SeatTouchListener implements View.OnTouchListener {
    final wait waitActivity;

    SeatTouchListener(wait waitActivity) {
        this.waitActivity = waitActivity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        int id = view.getId();
        waitActivity.players = GameData.getInstance().getTeamList();
        // The first team member counts as host, and an empty team list throws
        // IndexOutOfBoundsException.
        if(((Player)waitActivity.players.get(0)).uid == GlobalConfig.getInstance().getAccount().uid) {
            waitActivity.isHost = true;
        } else {
            waitActivity.isHost = false;
        }

        if(!waitActivity.isHost) {
            // Only ACTION_UP toasts, so a non-host gets one toast per tap, not per move.
            if(action == MotionEvent.ACTION_UP) {
                Toast.makeText(waitActivity.context, "您不是房主,不能进行此操作.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Cancel and outside redraw from the server's current mode, dropping any pending
            // highlight.
            if(action == MotionEvent.ACTION_CANCEL) {
                wait.selectedSeat = GameData.getInstance().getRunway();
            } else if(action == MotionEvent.ACTION_OUTSIDE) {
                wait.selectedSeat = GameData.getInstance().getRunway();
            } else if(action == MotionEvent.ACTION_UP) {
                // offset keeps taps on the upper seats. With selectedSeat at 5, offset is 3, so
                // tapping sd2 sets 2 and then 3 + 2 gives 5.
                int offset = 0;
                if(wait.selectedSeat > 3) {
                    offset = 3;
                }

                if(id == R.id.online_wait_sd0) {
                    wait.selectedSeat = 0;
                } else if(id == R.id.online_wait_sd1) {
                    wait.selectedSeat = 1;
                } else if(id == R.id.online_wait_sd2) {
                    wait.selectedSeat = 2;
                } else if(id == R.id.online_wait_sd3) {
                    wait.selectedSeat = 3;
                }

                if(offset == 3 && wait.selectedSeat == 0) {
                    wait.selectedSeat = 3;
                } else {
                    // On the lower seats, offset is 0 and the tapped index is kept as is. For
                    // example, at seat 4, tapping sd3 gives 3 + 3 = 6.
                    wait.selectedSeat = offset + wait.selectedSeat;
                }

                // A request goes out only when the seat differs from the runway the server holds,
                // and the answer arrives through the activity's callback.
                if(wait.selectedSeat != GameData.getInstance().getRunway()) {
                    GameRequests.sendSelectRunway(wait.selectedSeat, waitActivity.callback);
                }
            }

            // Runs for every host action, including DOWN and MOVE, so the seats are redrawn with
            // the current selection even before release.
            waitActivity.refreshSeats(wait.selectedSeat);
        }

        // Consuming every event keeps the view receiving the rest of the gesture, so ACTION_UP
        // arrives.
        return true;
    }
}
