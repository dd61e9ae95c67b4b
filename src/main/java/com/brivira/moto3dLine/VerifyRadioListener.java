/*
 * Maps four radio buttons onto player.setVerifyOption. yanzheng1 and yanzheng2 pass (0, 0) and (0,
 * 1), jieshou1 and jieshou2 pass (1, 0) and (1, 1), and other ids do nothing.
 */
package com.brivira.moto3dLine;

import android.view.View;

import com.melvero.motuo.R;

final class VerifyRadioListener implements View.OnClickListener {
    final player_info player;

    VerifyRadioListener(player_info player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_yanzheng1:
                player.setVerifyOption(0, 0);
                break;
            case R.id.radio_yanzheng2:
                player.setVerifyOption(0, 1);
                break;
            case R.id.radio_jieshou1:
                player.setVerifyOption(1, 0);
                break;
            case R.id.radio_jieshou2:
                player.setVerifyOption(1, 1);
                break;
        }
    }
}
