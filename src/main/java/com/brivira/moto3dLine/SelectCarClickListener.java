/*
 * Handles clicks on the car-selection screen. Car buttons set the static selectCar.selectedCar and
 * call refreshCar. Shop and face buttons finish this screen and open another one. Start checks
 * readiness and the stage level before joining a room. The hall popup's ok button adds an item,
 * while exit only dismisses.
 */
package com.brivira.moto3dLine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melvero.motuo.R;
import com.game.data.GameData;
import com.game.response.GameRequests;
import com.a.textfilter.GameModes;

final class SelectCarClickListener implements View.OnClickListener {
    final selectCar activity;
    Intent intent;

    SelectCarClickListener(selectCar activity) {
        this.activity = activity;
        this.intent = new Intent();
    }

    @Override
    public final void onClick(View v) {
        // fromScreen is set to 4 on every click.
        GameConfig.fromScreen = 4;
        switch (v.getId()) {
            case R.id.carb1:
                // Buttons carb1..carb7 map to selectedCar 0..6.
                selectCar.selectedCar = 0;
                activity.refreshCar();
                break;
            case R.id.carb2:
                selectCar.selectedCar = 1;
                activity.refreshCar();
                break;
            case R.id.carb3:
                selectCar.selectedCar = 2;
                activity.refreshCar();
                break;
            case R.id.carb4:
                selectCar.selectedCar = 3;
                activity.refreshCar();
                break;
            case R.id.carb5:
                selectCar.selectedCar = 4;
                activity.refreshCar();
                break;
            case R.id.carb6:
                selectCar.selectedCar = 5;
                activity.refreshCar();
                break;
            case R.id.carb7:
                selectCar.selectedCar = 6;
                activity.refreshCar();
                break;
            case R.id.left:// 左边换车
                // Left and right step selectedCar by one, and refreshCar redraws from the new
                // value.
                --selectCar.selectedCar;
                activity.refreshCar();
                break;
            case R.id.right:// 右边换车
                ++selectCar.selectedCar;
                activity.refreshCar();
                break;
            case R.id.shop_but:// 购买按钮
                this.activity.finish();
                this.intent.setClass(activity, ShopActivity.class);
                this.activity.startActivity(this.intent);
                break;
            case R.id.reg_uface:
                this.activity.finish();
                this.intent.setClass(activity, player_info.class);
                this.activity.startActivity(this.intent);
                break;
            case R.id.online_selectcar_start:
                if (!selectCar.ready) {
                    activity.showUnavailable();
                } else {
                    // The stage's minLevel, converted by NetworkUtil.toValue, is compared with
                    // GameData's limit. Example: minLevel 3 and limit 5 give passLvLimit true, so
                    // any car other than index 0 is refused with a toast and no room is joined.
                    int limitLevel = NetworkUtil.toValue(
                            GameData.getInstance().findStageById(
                                    GameConfig.stageId).minLevel);
                    boolean passLvLimit = limitLevel <= GameData.getInstance()
                            .getLimit();
                    if (selectCar.selectedCar > 0 && passLvLimit) {
                        Toast.makeText(this.activity.context, "初级场只能使用第一辆车.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The display size is stored in GameConfig before loading starts.
                        GameConfig.screenWidth = this.activity.getWindowManager()
                                .getDefaultDisplay().getWidth();
                        GameConfig.screenHeight = this.activity.getWindowManager()
                                .getDefaultDisplay().getHeight();
                        this.activity.loadingDialog.showMessage(this.activity.context,
                                "游戏加载中...");
                        // The match model is set before sendJoinRoom, and the join answer arrives
                        // at activity.joinCallback.
                        GameData.getInstance().setMatchModel(GameModes.modeCode4);
                        GameRequests.sendJoinRoom(GameData.getInstance()
                                .getCode(), this.activity.joinCallback);
                    }
                }
                break;
            case R.id.online_hall_pop_ok:
                // carIds is indexed with selectedCar - 1, so selectedCar 1 maps to carIds[0]; this
                // path expects selectedCar of at least 1.
                new bItem().addItem(activity.context, 1,
                        GameConfig.carIds[selectCar.selectedCar - 1], 1,
                        selectCar.selectedCar, 0);
                activity.loadingDialog.dismiss();
                activity.refreshCar();
                break;
            case R.id.online_hall_pop_exit:
                activity.loadingDialog.dismiss();
                break;
            case R.id.login_back:
                activity.goBack();
        }
    }
}
