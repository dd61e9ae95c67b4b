package com.melvero.motuo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.melvero.motuo.core.GameLoop;
import com.melvero.motuo.data.Record;
import com.melvero.motuo.engine.BaseScreen;
import com.melvero.motuo.engine.GameTimer;
import com.melvero.motuo.engine.audio.MusicManager;
import com.melvero.motuo.mode.ModeState;
import com.brivira.moto3dLine.GameConfig;
import com.vendor.sdk.SdkManager;

public final class GameMenu extends BaseScreen{
	
	static Context appContext;

	static SdkManager sdkManager;

	public static int[] keyCodes = new int[2];

	static int alphaLevel = 64;
	private static int menuState = 0;
	private static int pauseState = 0;
	static float scale = 0;
	static int count = 0;
	private static PlayerState playerState = null;

	static int cursorIndex = 0;
	private static int bestScore = 5;
	
	private static String bestResultText = null;
	
	public static int difficulty = 1;
	
	/**
	 * Rows are indexed by menu page and differ in length, and some are empty, so an index must be
	 * checked against its own row.
	 */
	private static String[][] menuLabels = {
		{ },
		{ "start", "free", "ui_set", "ui_quit", "ui_about", "ui_help", "ui_mall" }, 
		{ "", "", "", "free","back"},
		{},
		{"", "", "", "", "back" },
		{ "", "", "", "" },
		{ "", "", "", "" },
		{"ui_standard_mode","ui_after_the_model","ui_survival_mode","","back"},
		{ "", "", "", "" },
		{ "", "", "", "" },
		{"","","","free","back"},
		{ "", "", "", "" },
		{ "", "", "", "" },
		{ "", "", "", "" },
		{ "", "", "", "" },
	};
		
	/**
	 * These three tables are sized from this value when the class loads. Changing it later does
	 * not resize them.
	 */
	static int lastResult = 20;
	
	static int[] scoreTable = new int[lastResult];

	static float[] timeTable = new float[lastResult];

	private static GlTexture[] buttonItems = new GlTexture[lastResult];

	static float fadeAlpha = 0.0F;

	
	public GameMenu(boolean paramBoolean, Context context) {
		// The context is held statically so the static dialog code can reach it. Each new instance
		// replaces it.
		appContext=context;
	}
	
	public static String purchaseName;
	public static String payCode = "";
	public static boolean gameStartPending = false;

	
	static View.OnClickListener confirmClickListener = new BackClickListener();

	static View.OnClickListener cancelClickListener = new CancelClickListener();

	static Handler uiHandler = new Handler();
	
	static Handler handler = new MessageHandler();

	static int fadeProgress = 0;

	static int fadeDirection = 0;

	public static int touchX = 0;

	public static int touchY = 0;

	public static boolean inputEnabled = true;
	
	static int highlightedIndex = 0;

	static int selectedMenuIndex = -1;

	/**
	 * The label is built once at class load from the currency name. A later change to that name
	 * does not reach it.
	 */
	static String buyTwoLabel = "2购买" + GameConfig.currencyName;
	/**
	 * The template carries the $name$ and $rmb$ placeholders, which must be replaced before it is
	 * shown.
	 */
	static String purchaseInfoTemplate = "名称：$name$\n资费：$rmb$元/次(不含通讯费)\n提供：示例科技\n说明：点击【购买】按键将购买道具，稍后会收到短信提醒。\n　　　点击【取消】取消购买。\n";

	public static int lastSelection = -1;

	public static int defaultOffset = -50;

	public static String selectedName = "";

	public static int menuSelection = 0;

	public static int carToBuy;
	static int bikeChoice;
	static int modeChoice;
	static int stageIndex;
	static int mapIndex;
	static long lastTimestamp;

	public static int screenState = 1;

	String payUrl = "http://211.136.82.180:80/paycode/payCode.jsp";

	private static Record[] records;
	private String modeLabel = "";
	int pageIndex = 0;
	int pageCount = 0;
	int selectedRow = 0;
	int selectedCol = 0;
	int purchaseQuantity = 10;
	boolean paused = false;
	int hitCount = 0;
	int missCount = 0;
	String itemDescription = "";
	int tempScore = 0;
	int tempLap = 0;
	int doneFlag = 0;

	public int iconIndex = 1;

	public boolean musicEnabled = true;

	public int unlockLevel = 0;

	public int coinBalance = 0;

	public boolean mallAnimDone = false;

	public int hudOffset = -100;
	/**
	 * The slide offsets are spaced 600 apart: 0, -600, -1200, -1800, -2400, -3000, with the mall
	 * at -6000.
	 */
	public SlideOffset mallSlide = new SlideOffset(-6000);

	public boolean mallAnimStarted = false;
	public SlideOffset quitSlide = new SlideOffset(0);

	public SlideOffset aboutSlide = new SlideOffset(-600);

	public SlideOffset basSlide = new SlideOffset(-1200);

	public SlideOffset helpSlide = new SlideOffset(-1800);

	public SlideOffset setSlide = new SlideOffset(-2400);

	public SlideOffset freeSlide = new SlideOffset(-3000);
	public static String boostLabel = "极速飞驰";
	public static String itemName1 = "烈火飞弹";
	public static String itemName2 = "双雷飞弹";
	public static String itemName3 = "暗影地雷";
	public static String moneyLabel = "1购买" + GameConfig.currencyName;
	static String speedBoostHint = "瞬间提速.";

	static String singleMissileHint = "发射一枚飞弹,使对手减速.";

	String bestKey = null;

	private String infoText = "";

	public static int priceLow = 4500;

	public static int pageIndex2 = 5500;

	public static int priceHigh = 30000;

	public static int priceTier3 = 20000;

	public static int priceTier4 = 20000;

	public static int priceTier5 = 50000;

	public static int carState = 100000;

	public static int priceTier7 = 250000;

	public static int priceTier8 = 500000;

	private GlTexture backgroundItem;

	private GlTexture logo2Texture;

	private GlTexture fondTexture;

	private GlTexture aboutItem;

	private GlTexture helpLayer;

	private GlTexture otherModeLayer;

	private GlTexture loadingTexture;

	private GlTexture lockTexture;

	private GlTexture gaugeLayer;

	private GlTexture overlayTexture;

	public static Boolean carReady = true;

	public static boolean dialogShowing= false;

	public static boolean messageDialogShown = false;

	public static boolean sessionPaid = false;

	static String currencySuffix = "发射两枚飞弹,使对手减速.";
	static String mineHint = "向后释放地雷,使对手停滞.";

	static String coinPackHint = "2元钱可购得2万" + GameConfig.currencyName + ".";

	public static boolean hideButtons = false;

	public int cursorX;
	
	public int cursorY;

	LevelData audioManager = new LevelData();

	private ProgressDialog loadingDialog = null;

	// Handles the back action of the current screen.
	public static void showControlHintAndAdvance() {
		// The keyboard hint is shown only on screen 6 in control mode 2, and the method does not
		// return afterwards, so screen 6 still falls through to the dispatch below and ends on
		// screen 1.
		if ((screenState == 6) && (PlayerState.controlMode == 2)) {

				AlertDialog.Builder controlDialog = new AlertDialog.Builder(appContext);
				controlDialog.setMessage("控制模式更改为键盘:\n\n左: Q, A, 或 <-\n右: P, W, Z 或 ->\n释放道具: 回车 或 空格").setTitle("提示").show();
			}

		// On screen 1 the back action only waits 1000 ms and leaves the screen unchanged.
		if (screenState == 1) {

				GameTimer.delay(1000L);

		} else if (screenState == 2) {

				setScreen(4);
		
		} else if (screenState == 4) {
			// Only modes 1 and 0 move on, to screens 7 and 10. Any other selected mode leaves the
			// screen as it is.
			if (ModeState.selectedMode == 1) {
				setScreen(7);
			} else if (ModeState.selectedMode == 0) {
				setScreen(10);
			}
		} else if (screenState == 2) {
			setScreen(4);
		} else {
			// Screens 7 and 5 always return to screen 1. Screen 14 goes back to 6, screen 10 asks
			// before exiting, and every other screen returns to 1.
			if ((screenState != 7) && (screenState != 5)) {
				if (screenState == 14) {
					setScreen(6);
					return;
				}
				if (screenState == 10) {
					showExitDialog(appContext);
					return;
				}
			}
			setScreen(1);
		}
	}

	public static void enterMode(int mode) {
		// Music is stopped before the state fields change, so the menu track does not carry over
		// into the game.
		MusicManager.stopAll();
		PlayerState.gameState = 4;
		PlayerState.gameMode = mode;
		// The loop state is set last, after the game state and mode it reads are already in place.
		GameLoop.state = 2;
	}
	
}
