/*
 * Shows the main menu and prepares the process for play. onCreate wires all seven menu buttons to
 * one touch listener and one click listener, decodes the background and button images, and fetches
 * game status once per process. It also creates the payment objects picked by operator type, then
 * sets up the game helper and update check. syncItemInfo copies the server's prop and goods data
 * into GameConfig's static arrays and into the "Moto3DActivity" preferences, so it needs prefs
 * from onCreate. The back key opens an exit confirmation, and onDestroy releases images and shared
 * resources.
 */
package com.brivira.moto3dLine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.data.GameData;
import com.game.data.ItemInfo;
import com.gamelib.online.GameStatus;
import com.gamelib.online.UpdateChecker;
import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.ItemFilter;
import com.a.textfilter.ResultCallback;
import com.app.pay.PayManager;
import com.melvero.motuo.GameHelper;
import com.melvero.motuo.MyApplication;
import com.melvero.motuo.R;
import com.melvero.motuo.prefs.MoneyPrefs;
import com.zenvafen.billing.PayUtil;
import com.game.response.LoginProcessor;
import com.sdk.pay.secondary.PayChannelC;
import com.sdk.pay.primary.PayChannelD;

import dalvik.system.VMRuntime;

import java.util.ArrayList;

public class index extends Activity {
	// ImageView
	ImageView paihangButton;
	ImageView guanyuButton;
	ImageView shezhiButton;
	ImageView bangzhuButton;
	ImageView tuichuButton;
	ImageView playmodButton;
	ImageView danjiButton;

	// RelativeLayout
	RelativeLayout rootLayout;

	/**
	 * All seven buttons share these two listeners, created with the activity, so a listener tells
	 * the buttons apart by the view it receives.
	 */
	View.OnTouchListener touchListener = new IndexTouchListener(this);
	View.OnClickListener clickListener = new IndexClickListener(this);

	SharedPreferences prefs;
	TextView userNameView;
	TextView moneyView;
	/**
	 * Set just before the exit dialog is built, so repeated back presses open at most one dialog
	 * while it stays true.
	 */
	boolean exitDialogShown;

	public GameHelper gameManager;
	/**
	 * context is this activity until onDestroy sets it to null. Any later use of context from this
	 * class gets null.
	 */
	Context context = this;
	ViewHelper helper = new ViewHelper();
	/**
	 * Field initializers run in declaration order, so this.context is already set when the
	 * LoginProcessor is built here.
	 */
	ItemFilter netListener = new LoginProcessor(new IndexLoginRedirectListener(this), this.context, false);
    ResultCallback serverListener = new IndexResponseListener(this);

	/**
	 * Decodes a fresh drawable for six of the buttons, leaving paihangButton out because onCreate
	 * hides it. Each call decodes new bitmaps rather than reusing old ones.
	 */
	protected final void resetButtonImages() {
		this.playmodButton.setImageDrawable(changeAcc.decodeBitmapDrawable(this.context, R.drawable.lianwang));
		this.danjiButton.setImageDrawable(changeAcc.decodeBitmapDrawable(this.context, R.drawable.danji));
		this.guanyuButton.setImageDrawable(changeAcc.decodeBitmapDrawable(this.context, R.drawable.index_foot_guanyu_0));
		this.shezhiButton.setImageDrawable(changeAcc.decodeBitmapDrawable(this.context, R.drawable.index_foot_shezhi_0));
		this.bangzhuButton.setImageDrawable(changeAcc.decodeBitmapDrawable(this.context, R.drawable.index_foot_bangzhu_0));
		this.tuichuButton.setImageDrawable(changeAcc.decodeBitmapDrawable(this.context, R.drawable.index_foot_tuichu_0));
	}

	/**
	 * setCancelable(false) makes only the two buttons close the dialog. The two listeners receive
	 * this activity.
	 */
	protected final void showExitDialog() {
		if(!this.exitDialogShown) {
			this.exitDialogShown = true;
			new AlertDialog.Builder(this.context)
					.setTitle("退出游戏？")
					.setMessage("确认要立即退出游戏吗?")
					.setPositiveButton("确定", new ExitConfirmListener(this))
					.setNegativeButton("取消", new ExitCancelListener(this))
					.setCancelable(false)
					.create()
					.show();
		}
	}

    protected final void syncItemInfo() {
       ArrayList propList = GameData.getInstance().getPropList();

        for(int i = 0; i < GameConfig.ownedFlags.length; ++i) {
        }

        // Items are matched by code against the fixed GameConfig code arrays. The four props put
        // their unit price in propPrices[0..3] and their owned count in a preference key. The six
        // goods go one slot higher, so goodsCodes[k] fills goodsPrices[k+1] and ownedFlags[k+1],
        // and slot 0 of those arrays is never touched here. For example, an item with
        // goodsCodes[2] and owned 1 sets goodsPrices[3] and ownedFlags[3] to true. Items that
        // match no code are ignored, and an item with a null code throws NullPointerException.
        for(int i = 0; i < propList.size(); ++i) {
            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.propCodes[0])) {
                GameConfig.propPrices[0] = ((ItemInfo)propList.get(i)).unitPrice;
                // commit writes to disk synchronously on this thread, once for each matched prop.
                prefs.edit().putInt("boost_online_num", ((ItemInfo)propList.get(i)).owned).commit();
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.propCodes[1])) {
                GameConfig.propPrices[1] = ((ItemInfo)propList.get(i)).unitPrice;
                prefs.edit().putInt("miss_online_num", ((ItemInfo)propList.get(i)).owned).commit();
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.propCodes[2])) {
                GameConfig.propPrices[2] = ((ItemInfo)propList.get(i)).unitPrice;
                prefs.edit().putInt("miss2_online_num", ((ItemInfo)propList.get(i)).owned).commit();
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.propCodes[3])) {
                GameConfig.propPrices[3] = ((ItemInfo)propList.get(i)).unitPrice;
                prefs.edit().putInt("mines_online_num", ((ItemInfo)propList.get(i)).owned).commit();
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.goodsCodes[0])) {
                GameConfig.goodsPrices[1] = ((ItemInfo)propList.get(i)).unitPrice;
                // Any owned count above zero counts as owned, and zero or less sets false. So each
                // flag follows the latest server list, not earlier state.
                if(((ItemInfo)propList.get(i)).owned > 0) {
                    GameConfig.ownedFlags[1] = true;
                } else {
                    GameConfig.ownedFlags[1] = false;
                }
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.goodsCodes[1])) {
                GameConfig.goodsPrices[2] = ((ItemInfo)propList.get(i)).unitPrice;
                if(((ItemInfo)propList.get(i)).owned > 0) {
                    GameConfig.ownedFlags[2] = true;
                } else {
                    GameConfig.ownedFlags[2] = false;
                }
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.goodsCodes[2])) {
                GameConfig.goodsPrices[3] = ((ItemInfo)propList.get(i)).unitPrice;
                if(((ItemInfo)propList.get(i)).owned > 0) {
                    GameConfig.ownedFlags[3] = true;
                } else {
                    GameConfig.ownedFlags[3] = false;
                }
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.goodsCodes[3])) {
                GameConfig.goodsPrices[4] = ((ItemInfo)propList.get(i)).unitPrice;
                if(((ItemInfo)propList.get(i)).owned > 0) {
                    GameConfig.ownedFlags[4] = true;
                } else {
                    GameConfig.ownedFlags[4] = false;
                }
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.goodsCodes[4])) {
                GameConfig.goodsPrices[5] = ((ItemInfo)propList.get(i)).unitPrice;
                if(((ItemInfo)propList.get(i)).owned > 0) {
                    GameConfig.ownedFlags[5] = true;
                } else {
                    GameConfig.ownedFlags[5] = false;
                }
            }

            if(((ItemInfo)propList.get(i)).code.equals(GameConfig.goodsCodes[5])) {
                GameConfig.goodsPrices[6] = ((ItemInfo)propList.get(i)).unitPrice;
                if(((ItemInfo)propList.get(i)).owned > 0) {
                    GameConfig.ownedFlags[6] = true;
                } else {
                    GameConfig.ownedFlags[6] = false;
                }
            }
        }
    }

	/**
	 * The order matters. Views must be found before listeners and images are set, and prefs must
	 * be set before syncItemInfo can run.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index);
        MyApplication.getInstance().addActivity(this);
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
		// The same file is read by the prop sync above.
		prefs = getSharedPreferences("Moto3DActivity", MODE_PRIVATE);

		rootLayout = (RelativeLayout)findViewById(R.id.lay);
		paihangButton = (ImageView)findViewById(R.id.index_foot_paihang);
		guanyuButton = (ImageView)findViewById(R.id.index_foot_guanyu);
		shezhiButton = (ImageView)findViewById(R.id.index_foot_shezhi);
		bangzhuButton = (ImageView)findViewById(R.id.index_foot_bangzhu);
		tuichuButton = (ImageView)findViewById(R.id.index_foot_tuichu);
		playmodButton = (ImageView)findViewById(R.id.index_playmod);
		danjiButton = (ImageView)findViewById(R.id.index_danji);

		findViewById(R.id.reg_face_bg);
		moneyView = (TextView)findViewById(R.id.index_umoney);
		userNameView = (TextView)findViewById(R.id.index_uname);
        
        rootLayout.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(this.context, R.drawable.online_login_bg));
        // Hidden buttons stay wired to both listeners, so making this one visible again needs no
        // further setup.
        paihangButton.setVisibility(View.GONE);
        paihangButton.setOnTouchListener(touchListener);
        guanyuButton.setOnTouchListener(touchListener);
        shezhiButton.setOnTouchListener(touchListener);
        bangzhuButton.setOnTouchListener(touchListener);
        tuichuButton.setOnTouchListener(touchListener);
        danjiButton.setOnTouchListener(touchListener);
        playmodButton.setOnTouchListener(touchListener);
        paihangButton.setOnClickListener(clickListener);
        guanyuButton.setOnClickListener(clickListener);
        shezhiButton.setOnClickListener(clickListener);
        bangzhuButton.setOnClickListener(clickListener);
        tuichuButton.setOnClickListener(clickListener);
        danjiButton.setOnClickListener(clickListener);
        playmodButton.setOnClickListener(clickListener);
		MoneyPrefs.init(this);
		resetButtonImages();

        // GameConfig.initialized is static, so the status fetch runs once per process, not on each
        // recreation of this activity. The device id comes from the "phone" system service, which
        // is TelephonyManager.
        if(!GameConfig.initialized) {
            GameStatus gameStatus = new GameStatus(this.context, this.context.getResources().getString(R.string.appID), AppUtils.getPackageVersionCode(this.context, GameConfig.packageName), ((TelephonyManager)this.context.getSystemService("phone")).getDeviceId());
            gameStatus.fetch();
            GameConfig.initialized = true;
        }
        
        // Operator type 2 gets PayManager, type 3 gets both PayChannelD and PayChannelC, and any
        // other value gets PayUtil. The objects are only constructed and no reference is kept
        // here.
        if(AppUtils.getOperatorType(this) == 2) {
            new PayManager(this, CmccLogo.callback);
        } else if(AppUtils.getOperatorType(this) == 3) {
    		new PayChannelD(this, CmccLogo.callback);
    		new PayChannelC(this, CmccLogo.callback);
        } else {
			new PayUtil(this);
		}
        
        // The version code is set before GameHelper.create, which receives this activity and the
        // shared callback.
        GlobalConfig.versionCode = NetworkUtil.getVersionCode(this.getResources().getString(R.string.appID));
		this.gameManager = GameHelper.create(this, this, CmccLogo.callback);

        // A failing update check is logged so that onCreate still finishes.
        try {
        	new UpdateChecker(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Nulling context and prefs means syncItemInfo would throw after this point. The image release
	 * is wrapped so that one failure skips the remaining releases but not the garbage collection
	 * request.
	 */
	protected void onDestroy(){
		super.onDestroy();
        context = null;
        prefs = null;
        GameConfig.releaseResources();

        try {
            changeAcc.recycle(rootLayout);
            changeAcc.releaseImageView(paihangButton);
            changeAcc.releaseImageView(guanyuButton);
            changeAcc.releaseImageView(shezhiButton);
            changeAcc.releaseImageView(bangzhuButton);
            changeAcc.releaseImageView(tuichuButton);
            changeAcc.releaseImageView(playmodButton);
            changeAcc.releaseImageView(danjiButton);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        System.gc();
	}
	
	/**
	 * Back is consumed to open the exit dialog, and all other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			return true;
        default:
            return super.onKeyDown(keyCode, event);
		}
	}

    protected void onRestart() {
        super.onRestart();
    }
	
	protected void onPause() {
		super.onPause();
	}
	
	protected void onResume() {
		super.onResume();
	}
}
