/*
 * Runs a racing game's screen. onCreate sets up the SMS purchase SDK, builds a full-screen
 * GameView with its renderer, player state and menu, stores starting money on first launch, and
 * creates payment helpers by operator type. A loading screen is shown on create and on every
 * resume, driven by a LoadingTask posted on the shared handler; releaseViews cancels that task,
 * recycles the backgrounds and posts an ExitTask. In online mode (GameConfig.onlineMode 1), the
 * activity registers itself with GameActivity2 as event, status and result listener, and those
 * callbacks apply received item records to racers, show network errors or return to car selection.
 */
package com.melvero.motuo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.data.GameData;
import com.game.data.Player;
import com.game.data.Record;
import com.gamelib.online.AppInfo;
import com.gamesdk.app.report.ReportHelper;
import com.app.pay.PayManager;
import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;
import com.a.textfilter.MessageListener;
import com.zentezo.demo.IAPHandler;
import com.zentezo.demo.IAPListener;
import com.melvero.motuo.logic.ItemState;
import com.melvero.motuo.logic.TrackMetrics;
import com.melvero.motuo.prefs.MoneyPrefs;
import com.melvero.motuo.engine.audio.MusicManager;
import com.zenvafen.billing.PayUtil;
import com.gamesdk.pay.base.AlipayHelper;
import com.gamesdk.pay.channel.ChannelPayHelper;
import com.gamesdk.pay.result.ResultPayHelper;
import com.brivira.moto3dLine.AudioHelper;
import com.brivira.moto3dLine.CmccLogo;
import com.brivira.moto3dLine.GameActivity2;
import com.brivira.moto3dLine.OnlineEventListener;
import com.brivira.moto3dLine.OnlineResultListener;
import com.brivira.moto3dLine.OnlineStatusListener;
import com.brivira.moto3dLine.TextBitmapSaver;
import com.brivira.moto3dLine.changeAcc;
import com.brivira.moto3dLine.selectCar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class Moto3DActivity extends Activity implements MessageListener,OnlineEventListener,OnlineStatusListener,OnlineResultListener {
	private com.melvero.motuo.view.GameView glView;
	/**
	 * Set in the constructor, so it points at the most recently constructed instance of this
	 * activity.
	 */
	public static Moto3DActivity instance=null;
	/**
	 * Cleared in onPause and set again in onResume and onRestart.
	 */
	static public boolean isActive = true;
	/**
	 * Mirrors the last onWindowFocusChanged call; music pauses and resumes with it.
	 */
	static public boolean hasWindowFocus = true;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * Assigned to this activity in initSmsPurchase and used as the Context for smsInit.
	 */
	public static Context context;
	
	public static SMSPurchase purchase;
	/**
	 * Filled from DisplayMetrics in onCreate and passed to the GameView constructor.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public GoldExchange goldExchange;
	public static String payChannelId="1016";
	public static String payCode="29021779";
	public AudioHelper audioHelper;
	GameHelper gameHelper;
	public static Context appContext;
	LinearLayout userLayout0;
	LinearLayout userLayout1;
	LinearLayout userLayout2;
	LinearLayout userLayout3;
	LinearLayout userLayout4;
	LinearLayout userLayout5;
	LinearLayout userLayout6;
	LinearLayout userLayout7;
	LinearLayout faceLayout0;
	LinearLayout faceLayout1;
	LinearLayout faceLayout2;
	LinearLayout faceLayout3;
	LinearLayout faceLayout4;
	LinearLayout faceLayout5;
	LinearLayout faceLayout6;
	LinearLayout faceLayout7;
	LinearLayout loadingBg;
	LinearLayout progressBg;
	TextView usernameText0;
	TextView usernameText1;
	TextView usernameText2;
	TextView usernameText3;
	TextView usernameText4;
	TextView usernameText5;
	TextView usernameText6;
	TextView usernameText7;
	/**
	 * The arrays below are built only by the online branch of showLoadingScreen and hold eight
	 * slots each; releaseViews walks them only in online mode.
	 */
	LinearLayout[] userLayouts;
	LinearLayout[] faceLayouts;
	TextView[] usernameTexts;
	
	ReportHelper reportHelper;
	
	ArrayList onlineUsers;
	public static AppInfo sdkHelper;
	/**
	 * Passed to purchase.setAppInfo in initSmsPurchase.
	 */
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
    public static IAPListener mListener;
    public Moto3DActivity() {
        instance = this;  
    }
	private void showLoadingScreen() {
		// Resets the load step each time the loading screen is shown, so the posted loadingTask
		// starts from step 0 on both create and resume.
		com.brivira.moto3dLine.GameConfig.loadStep=0;
			if(com.brivira.moto3dLine.GameConfig.onlineMode==1){
				// The online layout uses the size already stored in GameConfig, while the offline
				// branch below first refreshes that size from the display.
				loadingScreen.show(activityContext, R.layout.loadings,
					com.brivira.moto3dLine.GameConfig.screenWidth, com.brivira.moto3dLine.GameConfig.screenHeight);	
				progressBg=	(LinearLayout) loadingScreen.layout.findViewById(R.id.tiaobg);
				progressBg.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(activityContext, R.drawable.online_wait_playerlist_bg));
				userLayout0=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_user_lin_0);
				userLayout1=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_user_lin_1);
				userLayout2=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_user_lin_2);
				userLayout3=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_user_lin_3);
				userLayout4=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_user_lin_4);
				userLayout5=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_user_lin_5);
				userLayout6=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_user_lin_6);
				userLayout7=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_user_lin_7);
				userLayouts=new LinearLayout[]{userLayout0,userLayout1,userLayout2,userLayout3,userLayout4,userLayout5,userLayout6,userLayout7};
				faceLayout0=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_face_lin_0);
				faceLayout1=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_face_lin_1);
				faceLayout2=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_face_lin_2);
				faceLayout3=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_face_lin_3);
				faceLayout4=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_face_lin_4);
				faceLayout5=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_face_lin_5);
				faceLayout6=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_face_lin_6);
				faceLayout7=(LinearLayout) loadingScreen.layout.findViewById(R.id.online_face_lin_7);
				faceLayouts = new LinearLayout[] { faceLayout0, faceLayout1,
						faceLayout2, faceLayout3, faceLayout4, faceLayout5,
						faceLayout6, faceLayout7 };
				usernameText0=(TextView) loadingScreen.layout.findViewById(R.id.online_username_tex_0);
				usernameText1=(TextView) loadingScreen.layout.findViewById(R.id.online_username_tex_1);
				usernameText2=(TextView) loadingScreen.layout.findViewById(R.id.online_username_tex_2);
				usernameText3=(TextView) loadingScreen.layout.findViewById(R.id.online_username_tex_3);
				usernameText4=(TextView) loadingScreen.layout.findViewById(R.id.online_username_tex_4);
				usernameText5=(TextView) loadingScreen.layout.findViewById(R.id.online_username_tex_5);
				usernameText6=(TextView) loadingScreen.layout.findViewById(R.id.online_username_tex_6);
				usernameText7=(TextView) loadingScreen.layout.findViewById(R.id.online_username_tex_7);
				usernameTexts = new TextView[] { usernameText0, usernameText1,
						usernameText2, usernameText3, usernameText4,
						usernameText5, usernameText6, usernameText7 };
				onlineUsers = GameData.getInstance().getTeamList();
				// Gives one user slot a face background per team member, in list order; the layout
				// arrays hold eight slots, so the team list must have at most eight entries.
				for (int i = 0; i < onlineUsers.size(); i++) {
					userLayouts[i].setBackgroundDrawable(changeAcc.decodeBitmapDrawable(activityContext,
							R.drawable.reg_face_bg));
				}
				loadingBg = (LinearLayout) loadingScreen.layout
						.findViewById(R.id.loading_bg);
				loadingBg.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(activityContext,
						R.drawable.back_saidao_loading));
			}else{
				com.brivira.moto3dLine.GameConfig.screenWidth=getWindowManager().getDefaultDisplay().getWidth();
				com.brivira.moto3dLine.GameConfig.screenHeight=getWindowManager().getDefaultDisplay().getHeight();
				loadingScreen.show(activityContext, R.layout.loading,com.brivira.moto3dLine.GameConfig.screenWidth, com.brivira.moto3dLine.GameConfig.screenHeight);
				loadingBg = (LinearLayout) loadingScreen.layout
						.findViewById(R.id.loading_bg);
				loadingBg.setBackgroundDrawable(changeAcc.decodeBitmapDrawable(activityContext,
						R.drawable.load_load));
			}
		

		// Posted on every call, and onCreate is followed by onResume, which calls this method
		// again, so the task is queued on each of those calls.
		handler.post(loadingTask);		
	}

	/**
	 * Scratch values overwritten for each record inside processPurchases.
	 */
	private int playerIndex, slotIndex;
	private String itemType;
	
	/**
	 * Needs purchase to be set by initSmsPurchase first. Any exception is printed and dropped, so
	 * callers get no failure signal here.
	 */
	public static void order(Context context, OnSMSPurchaseListener listener,
			String paycode) {
		try {
			purchase.smsOrder(context, paycode, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Creates the IAP listener, takes the SMSPurchase singleton, sets app info, then initialises
	 * it. Each step has its own try, so smsInit is still attempted when setAppInfo throws. order
	 * depends on the purchase field set here, and onCreate calls this method first.
	 */
	public void initSmsPurchase() {
		context = this;
		IAPHandler iapHandler = new IAPHandler( this );
        mListener =  new IAPListener( this, iapHandler );
        purchase = SMSPurchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY, 1);
		} catch (Exception e1) {
			Log.i("msg", "异常" + e1.toString());
			e1.printStackTrace();
		}
		try {
			purchase.smsInit(context, mListener);
		} catch (Exception e) {
			Log.i("msg", "异常" + e.toString());
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSmsPurchase();
		// Window features must be requested before setContentView adds content, which happens
		// further down.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		DisplayMetrics dm = new DisplayMetrics();
	    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		com.brivira.moto3dLine.GameConfig.startTime = System.currentTimeMillis();
		// The loading screen is shown before the GameView exists and before MoneyPrefs.init runs,
		// so what it shows cannot depend on saved money.
		showLoadingScreen();
		MoneyPrefs.init(this);
		appContext=this;
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		glView = new com.melvero.motuo.view.GameView(this,screenWidth,screenHeight);
		// Renderer, player state and menu are attached before setContentView so the view is
		// complete when it is displayed.
		glView.setRenderer(new GameRenderer(false,this.getBaseContext(),glView));
		glView.playerState = new PlayerState(false,this.getBaseContext());
		glView.gameMenu = new GameMenu(false,this.getBaseContext());
		setContentView(glView);
		glView.mode = 1;
		goldExchange = new GoldExchange(this);
		MyApplication.getInstance().addActivity(this);
		PlayerState.startValue = 100;
		// The default of -1 can only come back when no money has been saved yet, which the
		// first-launch block below relies on.
		int mymoney = MoneyPrefs.getInt("money", -1);
		// Offline sets a menu limit of 10 and gamein "0"; online sets 100 and "1". onMessage shows
		// its dialog only while gamein is "1".
		if (com.brivira.moto3dLine.GameConfig.onlineMode == 0) {
			GameMenu.limit = 10;
			com.brivira.moto3dLine.GameConfig.stateMap.put("gamein", new String[] { "0" });
		} else {
			GameMenu.limit = 100;
			com.brivira.moto3dLine.GameConfig.stateMap.put("gamein", new String[] { "1" });
		}
		// first launch: seed the saved money and unlock values
		if (mymoney < 0) {
			MoneyPrefs.putInt("money",  10000);
			MoneyPrefs.putInt("sdunlock", 22);
			MoneyPrefs.putInt("sdunlock0", 1000);
			MoneyPrefs.putInt("sdunlock1", 1000);
			MoneyPrefs.putInt("sdunlock2", 1000);
			MoneyPrefs.putInt("car0", 1);
		}
		// The AppInfo built from CmccLogo values is shared by the payment helpers and GameHelper,
		// and it is released in onPause and re-initialised in onResume.
		sdkHelper = new AppInfo(this.getApplicationContext(),
				CmccLogo.gameName, CmccLogo.vendorName, CmccLogo.channelId,
				CmccLogo.contactPhone, CmccLogo.versionName, CmccLogo.extraParam);
		// payment helpers depend on the operator type
		if (AppUtils.getOperatorType(this) == 1) {
			new PayUtil(this);
		} 
		else if (AppUtils.getOperatorType(this) == 2) {
			new PayManager(this,sdkHelper);
		}
		else if (AppUtils.getOperatorType(this) == 3) {
			new ChannelPayHelper(this,sdkHelper);
			new ResultPayHelper(this,sdkHelper);
		}
			gameHelper = GameHelper.create(this, this, sdkHelper);
		// gameManager is set here only when online at creation; onResume fetches it if it is still
		// null.
		if (com.brivira.moto3dLine.GameConfig.onlineMode == 1)
			gameManager = com.brivira.moto3dLine.GameActivity2.getInstance();
		audioHelper = new AudioHelper(this);
		// ReportHelper gets the same handler that runs loadingTask.
		reportHelper=new ReportHelper(this,handler);
	}
	
	@Override
	protected void onDestroy() {
		// Calls onPause directly, so the pause steps run again here even though the system has
		// already paused the activity.
		onPause();
		super.onDestroy();
		// Dropping the pickers and pool here means processPurchases must not run after
		// destruction.
		npcSlots=null;
		npcSlotsAlt=null;
		vehiclePool=null;
		// Setting gamein back to "0" stops onMessage from showing network dialogs once the
		// activity is gone.
		com.brivira.moto3dLine.GameConfig.stateMap.put("gamein", new String[] { "0" });
		releaseViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Keys go straight to the GameView, and its return value decides whether the event counts
		// as handled.
		return glView.onKeyDown(keyCode, msg);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		return glView.onKeyUp(keyCode, msg);
	}
	
	@Override
	protected void onPause() {
		// Cleared before anything else so other code reading isActive sees the pause at once.
		isActive = false;

	
		MusicManager.pauseAll();
		sdkHelper.release(this);
		super.onPause();
		// The GameView is the accelerometer listener; it is unregistered here and registered again
		// in onResume.
		sensorManager.unregisterListener(glView);
		glView.onPause();
		MobclickAgent.onPause(this);

	}

	
	@Override
	protected void onRestart() {
		isActive = true;
		super.onRestart();
	}

	
	@Override
	protected void onResume() {
		isActive = true;

		// Every resume shows the loading screen again and reposts loadingTask.
		showLoadingScreen();
		// Pairs with sdkHelper.release in onPause.
		sdkHelper.init(this);
		MoneyPrefs.init(this);
		super.onResume();
		MobclickAgent.onResume(this);
		glView.onResume();
		// SENSOR_DELAY_GAME delivers accelerometer samples at the rate intended for games.
		sensorManager.registerListener(glView, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
		if (com.brivira.moto3dLine.GameConfig.onlineMode == 1) {
			// Registers this activity as MessageListener, which routes network messages to
			// onMessage.
			GlobalConfig.getInstance().attach(this, this);
			if (gameManager == null)
				gameManager = com.brivira.moto3dLine.GameActivity2.getInstance();
			gameManager.setActivity(this);
			gameManager.setEventListener(this);
			gameManager.setStatusListener(this);
			gameManager.setResultListener(this);
			ArrayList players = GameData.getInstance().getTeamList();
			// prepare the name bitmaps of the eight racers
			for (int i = 0; i < 8 && i < players.size(); i++) {
				Player player = (Player) players.get(i);
				com.brivira.moto3dLine.GameConfig.npcIds[i] = i;
				com.brivira.moto3dLine.GameConfig.npcNames[i] = player.name;
				com.brivira.moto3dLine.GameConfig.npcTimes[i] = System.currentTimeMillis();
				TextBitmapSaver.saveTextImage(activityContext, com.brivira.moto3dLine.GameConfig.npcNames[i], "npc" + i);
				// Overwrites the timestamp set just above with a fixed value once the name bitmap
				// is saved, so only the fixed value remains.
				com.brivira.moto3dLine.GameConfig.npcTimes[i] = 3000000L;
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves projected race values only for online races past stage 5.
		if (com.brivira.moto3dLine.GameConfig.onlineMode == 1 && PlayerState.raceStage > 5) {
			long elapsed = System.currentTimeMillis() - com.brivira.moto3dLine.GameConfig.raceStartTime;
			// elapsed is in milliseconds since raceStartTime, so the average is distance per
			// millisecond.
			com.brivira.moto3dLine.GameConfig.averageSpeed = PlayerState.distance / elapsed;
			com.brivira.moto3dLine.GameConfig.projectedDistances = new float[PlayerState.racerCount];
			for (int i = 0; i < PlayerState.racerCount; i++) {
				// The added term does not depend on i, so every racer gets the same offset and
				// only progress tells them apart.
				com.brivira.moto3dLine.GameConfig.projectedDistances[i] = PlayerState.rankedRacers[i].progress
						+ PlayerState.speedFactor * TrackMetrics.unitLength / elapsed;
			}
			com.brivira.moto3dLine.GameConfig.stateSaved = true;
		}
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) { 
			hasWindowFocus = true;

			// Focus changes only pause or resume music; the heavier pause steps stay in onPause.
			MusicManager.resume();
		} else{
			hasWindowFocus = false;
			MusicManager.pause();
		}
	}
	
	@Override
	public void finish() {  
		// Runs the pause steps at finish time; the system calls onPause again afterwards.
		this.onPause();
		super.finish();
	}

	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		event.getAction();
		// Touches are not handled here; the GameView, as content view, receives them first.
		return false;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (resultCode) {
		// Result code 10 calls onResume directly, which shows the loading screen again and
		// re-registers the sensor and listeners.
		case 10:
			onResume();
			break;
		
		default:
			break;
		}
		// Only results that come with an Intent, and only on the "cte" channel, go to
		// ResultPayHelper.
		if(intent != null&&AlipayHelper.channel.equals("cte"))
		{
			ResultPayHelper.handleActivityResult(requestCode, resultCode, intent);
		}
		
	}
	
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, which for
	 * an Activity is the main thread.
	 */
	final Handler handler = new Handler();
	/**
	 * The task holds this activity; releaseViews removes it from the handler.
	 */
	final Runnable loadingTask = new LoadingTask(this);
	/**
	 * These pickers and the pool are used by processPurchases to choose racers and positions for
	 * items.
	 */
	com.brivira.moto3dLine.NpcSlotPicker npcSlots=new com.brivira.moto3dLine.NpcSlotPicker();
	com.brivira.moto3dLine.AltNpcSlotPicker npcSlotsAlt=new com.brivira.moto3dLine.AltNpcSlotPicker();
	com.brivira.moto3dLine.VehiclePool vehiclePool=new com.brivira.moto3dLine.VehiclePool();
	Context activityContext = this;
	Activity activity = this;
	
	com.brivira.moto3dLine.LoadingScreen loadingScreen=new com.brivira.moto3dLine.LoadingScreen();
	ProgressDialog progressDialog=null;
	int pendingCount=0;
	int lastAction=-1;
	GameActivity2 gameManager;
	
	public final void releaseViews()
	{
		// Removing pending callbacks first keeps loadingTask from running during or after
		// teardown.
		handler.removeCallbacks(loadingTask);
		// Recycling errors are printed only, so the dismissal and the exit task below always run.
		try {
		if(loadingBg!=null)
		changeAcc.recycle(loadingBg);
		changeAcc.recycle(progressBg);
		if(com.brivira.moto3dLine.GameConfig.onlineMode==1)
		{
			for(int i=0;i<userLayouts.length;i++){
				changeAcc.recycle(userLayouts[i]);
				changeAcc.recycle(faceLayouts[i]);
			}
		}		
		}catch(Exception e){
			 e.printStackTrace();
		}

		loadingScreen.dismiss();
		// ExitTask runs 200 ms later on a new Handler bound to the current thread, after the
		// loading screen is dismissed.
		new Handler().postDelayed(new ExitTask(this), 200);
	}


	@Override
	public final void onGameReady() {
	}


	@Override
	public final void onGameStopped() {
	}


	@Override
	public final void onNotify(boolean notifyError, String notifyStr) {
	}


	@Override
	public final boolean onConfirm(boolean passed, String message) {
		
		// Returns false for every confirmation.
		return false;
	}
	
	@Override
	public final void onMessageData(String message, HashMap data) {
	}
	
	@Override
	public final void onListLoaded() {
		for (Object plObj: GameData.getInstance().getTeamList()) {
		}
	}


	@Override
	public final void onMessage(String mesg) {
		// The dialog appears only online while gamein is "1"; onCreate always stores gamein, so
		// the lookup finds an entry.
		if(com.brivira.moto3dLine.GameConfig.onlineMode==1)
		if(((String[]) com.brivira.moto3dLine.GameConfig.stateMap.get("gamein"))[0].equals("1")){
			AlertDialog.Builder b=new AlertDialog.Builder(this);
		 	b.setTitle("网络异常");
		 	// Not cancelable, so it can only be closed through the button handled by
		 	// ErrorDismissListener.
		 	b.setCancelable(false);
		 	b.setMessage(mesg);
		 	b.setPositiveButton("10确定", new ErrorDismissListener(this));
		 	b.create().show();
		}
		return;
	}


	@Override
	public final void onStatusChanged(boolean loggedin, String message) {
	}


	@Override
	public final void markActive() {
		// Sets syncFlag to 1; resetState sets it back to 0.
		PlayerState.syncFlag=1;
	}


	@Override
	public final void returnToCarSelect(boolean endGame, String message) {
		// An empty message skips the toast. This activity finishes before car selection starts.
		if(!message.equals(""))
		Toast.makeText(activityContext, message, Toast.LENGTH_SHORT).show();
		// finish runs this activity's onPause override before the car selection activity starts.
		activity.finish();
		Intent it=new Intent();
		it.setClass(activity,selectCar.class);
		activity.startActivity(it);
	}


	@Override
	public final void resetState() {
		for(Object s:GameData.getInstance().getSelectedTeams()){
			
			
		}		
		PlayerState.syncFlag=0;
	}    



	
	@Override
	public final void clampCounter() {
		// Sets a floor of -3 on the race stage: -7 becomes -3, while -2 stays -2.
		if(PlayerState.raceStage<=-3)PlayerState.raceStage=-3;	
	}


	// applies the received item records to the racers, then drops them from the list
	@Override
	public final void processPurchases() {
		ArrayList purchases=GameData.getInstance().getRecordList();
		new com.brivira.moto3dLine.NpcSlotPicker();
		ArrayList handled=new ArrayList();
		// Records are applied only once the race stage is above 0; otherwise nothing is added to
		// handled, so all records stay in the list for a later call.
		if(PlayerState.raceStage>0)
		for(Object entry:purchases){
			Record record=(Record)entry;
			playerIndex=record.index;
			
			itemType=record.text;
			// The first two item types stop a racer picked by npcSlots or npcSlotsAlt by setting
			// its speed to 0, and reset ItemState.timer.
			if(itemType.equals(com.brivira.moto3dLine.GameConfig.itemNames[1])){
				slotIndex=npcSlots.pick();
				PlayerState.racers[slotIndex].speed=0;
				PlayerState.racers[slotIndex].stopped=true;
				ItemState.timer=0;
			}
			if(itemType.equals(com.brivira.moto3dLine.GameConfig.itemNames[2])){
				slotIndex=npcSlotsAlt.pick();
				PlayerState.racers[slotIndex].speed=0;
				PlayerState.racers[slotIndex].stopped=true;
				ItemState.timer=0;                                
			}
			if(itemType.equals(com.brivira.moto3dLine.GameConfig.itemNames[3])
					&& playerIndex >= 0 && playerIndex < PlayerState.racers.length){
				PlayerState.racers[playerIndex].activeModel.bind(-1);
				// From here on activeModel and spareModel are the same object, so the next steps
				// bind, place and launch the model that is now active.
				PlayerState.racers[playerIndex].activeModel=PlayerState.racers[playerIndex].spareModel;
				PlayerState.racers[playerIndex].spareModel.bind(PlayerState.racers[playerIndex].slot);
				PlayerState.racers[playerIndex].spareModel.x=vehiclePool.getX();
				PlayerState.racers[playerIndex].spareModel.y=vehiclePool.getY();
				PlayerState.racers[playerIndex].spareModel.z=vehiclePool.getZ();
				PlayerState.racers[playerIndex].spareModel.velocityY=-0.4f;
				PlayerState.racers[playerIndex].spareModel.velocityZ=-0.4f;
				PlayerState.racers[playerIndex].spareModel.modelId=PlayerState.racers[playerIndex].modelId;
				PlayerState.racers[playerIndex].modelSwapped=true;
			}			
			// Every record is marked handled, including ones whose type matched no branch, so
			// unknown types are also removed.
			handled.add(record);
		}
		// Removing after the loop, not during it, avoids modifying the list while it is being
		// iterated.
		purchases.removeAll(handled);
	}


	@Override
	public final void loadCounters() {
		int[] counts=GameData.getInstance().slotCounts;
	}



}
