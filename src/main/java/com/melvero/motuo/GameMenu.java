/*
 * Runs the game's menu screens on the GL thread, all chosen by the static screenState: main menu,
 * settings, sound settings, help, about, item mall, career mode choice, free-race track list,
 * career level list and car choice. onTouchDown turns a press into highlightedIndex,
 * selectedMenuIndex, cursorX or cursorY, and onTouchUp acts on those values: it switches screens
 * through setScreen, opens Android dialogs or starts a race by setting PlayerState and GameCore
 * state. onDrawFrame reads the same statics each frame and draws images registered by name in
 * loadTextures, which must run first because it creates the textures, marks the background slot
 * unbuilt and restores the screen. Coins, owned cars, progress and best results live in MoneyPrefs
 * keys, and purchases go through showPurchase, which picks a payment path from the operator type,
 * SIM state and SDK name.
 */
package com.melvero.motuo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.melvero.motuo.core.GameCore;
import com.game.data.Record;
import com.melvero.motuo.engine.BaseScreen;
import com.melvero.motuo.engine.GameTimer;
import com.melvero.motuo.engine.audio.MusicManager;
import com.brivira.moto3dLine.GameConfig;
import com.vendor.sdk.SdkManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.a.textfilter.AppUtils;
import com.a.textfilter.GlobalConfig;
import com.game.data.GameData;
import com.gamelib.online.GameStatus;
import com.gamelib.online.UpdateChecker;
import com.melvero.motuo.engine.audio.SoundPlayer;
import com.melvero.motuo.engine.font.TextRenderer;
import com.melvero.motuo.engine.font.TtfFont;
import com.melvero.motuo.model.ShopItem;
import com.melvero.motuo.prefs.MoneyPrefs;
import com.pay.sdk.PayManager;
import com.zenvafen.billing.PayUtil;
import com.brivira.moto3dLine.selectCar;
import com.brivira.moto3dLine.wait;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public final class GameMenu extends BaseScreen{
	
	/**
	 * Context shared by every dialog, toast and resource read in this class. The constructor sets
	 * it, and so does the start of each onTouchUp, so static helpers such as showPurchase and
	 * showTrainingDialog use the context of the latest touch.
	 */
	static Context appContext;

	static SdkManager sdkManager;

	public static int[] keyCodes = new int[2];

	/**
	 * Overwritten with 320 at the start of every onDrawFrame, so the initial 64 holds only until
	 * the first frame.
	 */
	static int alphaLevel = 64;
	private static int menuState = 0;
	private static int pauseState = 0;
	static float scale = 0;
	static int count = 0;
	/**
	 * Taken from GameCore.raceView by the first onTouchUp that finds it null, and kept after that.
	 */
	private static PlayerState playerState = null;

	static int cursorIndex = 0;
	private static int bestScore = 5;
	
	/**
	 * Written only by selectStage. It holds the unfinished marker when no best is stored, a plain
	 * number in mode 2, and mm:ss otherwise. Screens 10 and 2 call equals on it while drawing, so
	 * selectStage must run before either is drawn. Screen 10 calls it every frame, and the shown
	 * path into screen 2 calls it just before switching.
	 */
	private static String bestResultText = null;
	
	public static int difficulty = 1;
	
	/**
	 * Labels per screen, indexed by screenState. onDrawFrame skips any screen at or past the 15
	 * rows, so 55, 88 and 100 draw nothing from here, and it also skips empty entries. Row 1 holds
	 * the seven main-menu names and row 7 the three mode cards plus back. Rows 2 and 10 use
	 * entries 3 and 4 for the choose button and the continue or back button. refreshSettingKeys
	 * rewrites rows 6 and 14, whose entries serve both as image names and as description keys.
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
	 * Length of scoreTable, timeTable and buttonItems. Those arrays are sized once at class
	 * initialisation, so changing this value later does not resize them.
	 */
	static int tableSize = 20;
	
	static int[] scoreTable = new int[tableSize];

	static float[] timeTable = new float[tableSize];

	private static GlTexture[] buttonItems = new GlTexture[tableSize];

	static float fadeAlpha = 0.0F;

	
	/**
	 * Keeps the context in the static appContext, which every static dialog helper reads.
	 */
	public GameMenu(boolean online, Context context) {
		appContext=context;
	}
	
	public static String purchaseName;
	/**
	 * Set to "tech" when the help screen launches the teaching activity.
	 */
	public static String payCode = "";
	/**
	 * When true and GameConfig.onlineMode is 1, the next onDrawFrame copies the online track and
	 * car selections into GameConfig and PlayerState, starts the race and clears this flag, so
	 * each set flag starts one race, on the GL thread.
	 */
	public static boolean gameStartPending = false;

	
	static View.OnClickListener confirmClickListener = new ConfirmClickListener();

	static View.OnClickListener cancelClickListener = new CancelClickListener();

	static Handler uiHandler = new Handler();
	
	/**
	 * Receives message 1 from promptPartyPay and message 1002 from setScreen when the car screen's
	 * shop tip is due. Both are sent with sendEmptyMessage, so they carry no data.
	 */
	static Handler handler = new MessageHandler();

	static int fadeProgress = 0;

	static int fadeDirection = 0;

	public static int touchX = 0;

	public static int touchY = 0;

	public static boolean inputEnabled = true;
	
	/**
	 * Index of the pressed element: set by onTouchDown, read by onTouchUp and onDrawFrame, -1 for
	 * none, and reset by setScreen. Its meaning depends on the screen. On the main menu 0 is the
	 * start button, 1 the free button (career), 2 settings, 3 about, 4 help, 5 quit, 6 the more
	 * button and 8 the mall corner. On other screens 7 is back and 3 is choose, continue or buy.
	 */
	static int highlightedIndex = 0;

	/**
	 * Which main-menu button, mode card or settings row shows its highlighted image. On the main
	 * menu, values 0 to 5 follow the buttons from left to right. Neither onTouchDown nor setScreen
	 * clears it, so the last touched item stays highlighted after release and after coming back to
	 * the screen.
	 */
	static int selectedMenuIndex = -1;

	static String buyTwoLabel = "2购买" + GameConfig.currencyName;
	static String purchaseInfoTemplate = "名称：$name$\n资费：$rmb$元/次(不含通讯费)\n提供：示例科技\n说明：点击【购买】按键将购买道具，稍后会收到短信提醒。\n　　　点击【取消】取消购买。\n";

	/**
	 * Mall selection: -1 none, 0 to 3 the four items, 100 the currency entry. It picks the
	 * highlighted icon, the unit price and whether the buy panel shows. While it holds 100, every
	 * touch-up on the mall screen starts a currency purchase.
	 */
	public static int lastSelection = -1;

	/**
	 * x position of the car picture on screen 4. Changing car jumps it to -800 or 800, and each
	 * frame moves it 100 toward 190 with a clamp. From -800 it reads -700, -600, ... 100 and then
	 * 190, so the slide takes ten frames.
	 */
	public static int carSlideOffset = -50;

	public static String selectedName = "";

	public static int menuSelection = 0;

	/**
	 * Car offered by the buy-now branch of showTrainingDialog. BuyNowListener is built without
	 * arguments, so this static is the only thing that carries the choice.
	 */
	public static int carToBuy;
	/**
	 * Index into the price and code tables of showPurchase. It is static and only assigned inside
	 * tier branches, so a call that matches no tier keeps the value from an earlier call.
	 */
	public static int payTier;
	static int modeChoice;
	/**
	 * Points still needed for the next car, as last computed by showTrainingDialog; -1 when none
	 * of its ownership cases applied.
	 */
	static int pointsMissing;
	/**
	 * Yuan amount of the i189sdk unlock tier (1, 2, 5 or 10), set in showPurchase.
	 */
	static int unlockPrice;
	static long lastTimestamp;

	/**
	 * Current screen id: 1 main menu, 2 career level list, 4 car choice, 5 about, 6 settings, 7
	 * career mode choice, 10 free-race track list, 14 sound settings, 55 help, 88 mall. The value
	 * 100 only selects the loading background. Switch screens through setScreen so the highlight
	 * reset, label refresh and pay prompt run.
	 */
	public static int screenState = 1;

	String payUrl = "http://211.136.82.180:80/paycode/payCode.jsp";

	private static Record[] records;
	/**
	 * Chinese mode name. It is set when a mode card is pressed, and every frame on the car screen
	 * from GameConfig.mode.
	 */
	private String modeLabel = "";
	int pageIndex = 0;
	int pageCount = 0;
	int selectedRow = 0;
	int selectedCol = 0;
	/**
	 * Item count in the mall's buy panel, kept between 0 and 50 by the minus and plus taps.
	 * Picking an item resets it to 10 and the currency entry sets 0. The total shown and charged
	 * is this count times unitPrice.
	 */
	int purchaseQuantity = 10;
	boolean paused = false;
	/**
	 * Copied on every mall frame from GameConfig.propPrices for the selected item 0 to 3.
	 * onTouchUp multiplies it by purchaseQuantity for the buy dialog, so it is current only after
	 * the mall has drawn once since the selection.
	 */
	int unitPrice = 0;
	int missCount = 0;
	/**
	 * Name passed to the buy dialog, set together with unitPrice while the mall draws. The
	 * currency entry changes only this field.
	 */
	String itemDescription = "";
	int tempScore = 0;
	int tempLap = 0;
	public int doneFlag = 0;

	public int iconIndex = 1;

	public boolean musicEnabled = true;

	public int unlockLevel = 0;

	/**
	 * Counts runs of the mall badge animation on the main menu; the frame shown is mallAnimTick /
	 * 15.
	 */
	public int mallAnimTick = 0;

	public boolean mallAnimDone = false;

	/**
	 * Counter for the start button's intro. It begins at -100, so the button stays hidden for the
	 * first 100 increments after the mall slide finishes.
	 */
	public int startAnimTick = -100;
	/**
	 * Slide position that gates the main menu intro. It gains 20 per run from -6000, so it takes
	 * 310 runs to reach 200. Once there it sets mallAnimStarted, which starts both the mall badge
	 * and the start button animations.
	 */
	public SlideOffset mallSlide = new SlideOffset(-6000);

	public boolean mallAnimStarted = false;
	/**
	 * Slide offsets of the six main-menu buttons, each starting further left. onDrawFrame calls
	 * slideTo with each button's resting x (605, 471, 337, 203, 69 and -65, 134 apart) while the
	 * value is at or below it, and draws the button at value.
	 */
	public SlideOffset quitSlide = new SlideOffset(0);

	public SlideOffset aboutSlide = new SlideOffset(-600);

	public SlideOffset basSlide = new SlideOffset(-1200);

	public SlideOffset helpSlide = new SlideOffset(-1800);

	public SlideOffset setSlide = new SlideOffset(-2400);

	public SlideOffset freeSlide = new SlideOffset(-3000);
	/**
	 * Item names used as the mall's description and the buy dialog's name for items 0 to 3.
	 * moneyLabel plays that role for the currency entry.
	 */
	public static String boostLabel = "极速飞驰";
	public static String itemName1 = "烈火飞弹";
	public static String itemName2 = "双雷飞弹";
	public static String itemName3 = "暗影地雷";
	public static String moneyLabel = "1购买" + GameConfig.currencyName;
	static String speedBoostHint = "瞬间提速.";

	static String singleMissileHint = "发射一枚飞弹,使对手减速.";

	String bestKey = null;

	private String infoText = "";

	public static int priceTier0 = 4500;

	public static int priceTier1 = 5500;

	public static int priceTier2 = 30000;

	public static int priceTier3 = 20000;

	public static int priceTier4 = 20000;

	public static int priceTier5 = 50000;

	public static int priceTier6 = 100000;

	public static int priceTier7 = 250000;

	public static int priceTier8 = 500000;

	private GlTexture backgroundItem;

	private GlTexture logo2Texture;

	/**
	 * fondTexture, helpLayer, aboutItem, logo2Texture, otherModeLayer and loadingTexture hold the
	 * six full-screen backgrounds created in loadTextures; onDrawFrame picks one per screen.
	 */
	private GlTexture fondTexture;

	private GlTexture aboutItem;

	private GlTexture helpLayer;

	private GlTexture otherModeLayer;

	private GlTexture loadingTexture;

	private GlTexture lockTexture;

	/**
	 * 8 by 16 texture drawn at (-10, -10) on the car screen.
	 */
	private GlTexture gaugeLayer;

	private GlTexture overlayTexture;

	public static Boolean carReady = true;

	/**
	 * Guard shared by the exit, quit, not-enough-money, item-buy and car-buy dialogs. Each of them
	 * sets it before showing and does nothing while it is true. No method in this class clears it,
	 * so another of these dialogs appears only after something else resets the flag.
	 */
	public static boolean dialogShowing= false;

	/**
	 * Separate guard for showMessageDialog. A message can appear while one of the dialogShowing
	 * dialogs is open, but only one message at a time.
	 */
	public static boolean messageDialogShown = false;

	public static boolean sessionPaid = false;

	static String doubleMissileHint = "发射两枚飞弹,使对手减速.";
	static String mineHint = "向后释放地雷,使对手停滞.";

	static String coinPackHint = "2元钱可购得2万" + GameConfig.currencyName + ".";

	/**
	 * While true, onTouchDown ignores the back, choose and continue hit areas. onDrawFrame then
	 * skips the text labels, the choose and continue buttons of screens 10 and 2, and the whole
	 * screen-10 block. When onlineMode is 1 it also selects the loading background.
	 */
	public static boolean hideButtons = false;

	/**
	 * Slot 1 to 5 tapped on screens 10 and 2, 0 for none. onTouchDown sets it; onTouchUp turns it
	 * into a stage index and resets it to 0.
	 */
	public int cursorX;
	
	/**
	 * Car cell 1 to 7 tapped in the car strip of screen 4, 0 for none. onTouchUp selects car
	 * cursorY - 1 and resets it.
	 */
	public int cursorY;

	/**
	 * Per-track stats, read by drawLevelName at row track + 1.
	 */
	LevelData levelData = new LevelData();

	private ProgressDialog loadingDialog = null;

	/** Set by Moto3DActivity: 10 offline, 100 online. */
	static int limit;
	/**
	 * Last price chosen by showPurchase. On the i189sdk and wosdk direct-pay branches, the value
	 * 26 selects the fixed unlock payment; any other value pays the tier amount.
	 */
	public static int coinPrice;
	/**
	 * Time of the last purchase started on the fallback telecom path, used for its 15-second
	 * throttle.
	 */
	static long lastPayTime;
	public static int selectedItem;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * A textureIds[0] of -1 means the texture is not built yet. loadTextures sets it to -1, and
	 * the first of onDrawFrame's build sites to run generates and binds the texture from a track's
	 * background resource.
	 */
	private GlTexture backgroundLayer; //背景层
	static int menuMode;
	static int animFrame;
	static int animTimer;
	static int animStep;
	public static int pendingState;
	static int lastScreenState;
	public static int buyIndex;
	static String tipText;
	static String messageText;
	public static int dialogState;
	public static int frameCount;
	public static int[] itemCounts;
	/**
	 * Name of the item picked in the mall, or the currency name for the currency entry.
	 */
	public static String buyItemName;
	public static int buyTotal;
	int itemIndex = 0;
	/**
	 * Swipe marker compared with "sc_right" and "sc_left" on the car screen, and cleared after any
	 * car or stage change.
	 */
	private String swipe = "";
	/**
	 * Seven slots, allocated at the end of loadTextures.
	 */
	private static ShopItem[] shopItems;

	// Handles the back action of the current screen.
	public static void showControlHintAndAdvance() {
		// On settings with control mode 2, which refreshSettingKeys shows as ui_keyboard, a dialog
		// lists the keyboard keys. There is no return after it, so the code below still moves
		// settings back to the main menu.
		if ((screenState == 6) && (PlayerState.controlMode == 2)) {

				AlertDialog.Builder controlDialog = new AlertDialog.Builder(appContext);
				controlDialog.setMessage("控制模式更改为键盘:\n\n左: Q, A, 或 <-\n右: P, W, Z 或 ->\n释放道具: 回车 或 空格").setTitle("提示").show();
			}

		// The main menu has no screen behind it, so only GameTimer.delay(1000L) is called and the
		// screen stays.
		if (screenState == 1) {

				GameTimer.delay(1000L);

		} else if (screenState == 2) {

				// Back chain: the level list (2) goes to car choice (4), car choice goes back by
				// gameType, and most other screens return to the main menu.
				setScreen(4);
		
		} else if (screenState == 4) {
			// gameType 1 came from the mode cards (7) and gameType 0 from the free-race track list
			// (10); any other gameType leaves the screen unchanged.
			if (GameConfig.gameType == 1) {
				setScreen(7);
			} else if (GameConfig.gameType == 0) {
				setScreen(10);
			}
		} else if (screenState == 2) {
			setScreen(4);
		} else {
			// Mode choice (7) and about (5) go straight to the main menu. Sound settings (14)
			// return to settings (6), and the track list (10) asks first through showExitDialog
			// instead of switching. Every other screen, such as 6, 55 or 88, falls through to the
			// main menu.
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

	/**
	 * Starts a race in the given mode: stops music, sets PlayerState.state to 4 and the game mode,
	 * then sets GameCore.state to 2. onDrawFrame and onTouchUp repeat the same sequence inline, so
	 * any change to the start steps has to be made in each place.
	 */
	public static void enterMode(int mode) {
		MusicManager.stop();
		PlayerState.state = 4;
		PlayerState.gameMode = mode;
		GameCore.state = 2;
	}
	

    // Draws a strip of five track slots around the selected track (drawn enlarged),
    // with lock marks for tracks at or past lockFrom and the star rating of each slot.
    private void drawLevelPage(int selected, int unlocked, int lastIndex, int typeOverride, int lockFrom) {
        // keyKind becomes the second field of the score key: 0 when gameType is 0 (free race) and
        // 1 otherwise. selectedType fills the third field with the gameType itself.
        int keyKind;
        // One rating per slot, 0 to 3 from calcStars, or -1 for a locked slot so the star loop at
        // the end skips it.
        int[] stars = new int[5];
        int selectedLevel;
        if (GameConfig.gameType == 0) {
            keyKind = 0;
            selectedLevel = GameConfig.track;
        } else {
            keyKind = 1;
            selectedLevel = GameConfig.level;
        }
        int selectedType = GameConfig.gameType;
        int keyType;
        int score;
        int slotTrack;
        // Five slots, 132 pixels apart. Small "_b" images sit at x 40 + 132k (y 0), names at 90 +
        // 132k, small locks at 100 + 132k (y 200) and stars at 65 + 132k (y 280). The selection is
        // drawn enlarged with "_a" at 30 + 132k, y -20, inside its frame. Which slot holds the
        // selection depends on its place in the list; selection 0 is slot 0, with tracks 1 to 4 to
        // its right.
        if (selected == 0) {
            // The image name "sd<n>_b" takes n from GameConfig.trackLevels, so every trackLevels
            // entry must be one of the registered numbers 0 to 7.
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 1] + "_b", 172, 0);
            slotTrack = selected + 1;
            // A non-zero typeOverride replaces the track's own type in the score key; 0 means use
            // GameConfig.trackModes.
            if (typeOverride == 0) {
                keyType = GameConfig.trackModes[slotTrack];
            } else {
                keyType = typeOverride;
            }
            // Score key layout is score<track>_<keyKind>_<mode>_<type>, e.g. track 3, mode 1, type 2
            // gives "score3_1_1_2"; reads default to 0 when nothing is stored.
            String scoreKey = "score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + keyType;
            // Like the other slots, this one rates the score with its track's own type.
            stars[1] = calcStars(GameConfig.trackModes[slotTrack], MoneyPrefs.getInt(scoreKey, 0));
            drawLevelName(slotTrack, "c", 222, 320);
            // Any track index at or past lockFrom is drawn with a lock and its stars are hidden.
            if (slotTrack >= lockFrom) {
                ImageDrawer.draw("lock_small", 232, 200);
                stars[1] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 2] + "_b", 304, 0);
            slotTrack = selected + 2;
            score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
            stars[2] = calcStars(GameConfig.trackModes[slotTrack], score);
            drawLevelName(slotTrack, "c", 354, 320);
            if (slotTrack >= lockFrom) {
                ImageDrawer.draw("lock_small", 364, 200);
                stars[2] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 3] + "_b", 436, 0);
            slotTrack = selected + 3;
            score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
            stars[3] = calcStars(GameConfig.trackModes[slotTrack], score);
            drawLevelName(slotTrack, "c", 486, 320);
            if (slotTrack >= lockFrom) {
                ImageDrawer.draw("lock_small", 496, 200);
                stars[3] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 4] + "_b", 568, 0);
            slotTrack = selected + 4;
            score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
            stars[4] = calcStars(GameConfig.trackModes[slotTrack], score);
            drawLevelName(slotTrack, "c", 618, 320);
            if (slotTrack >= lockFrom) {
                ImageDrawer.draw("lock_small", 628, 200);
                stars[4] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected] + "_a", 30, -20);
            ImageDrawer.draw("sel_sd_selbord", 30, -20);
            score = MoneyPrefs.getInt("score" + selected + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[selected] : typeOverride), 0);
            stars[0] = calcStars(GameConfig.trackModes[selected], score);
            drawLevelName(selected, "", 90, 320);
        } else if (selected == 1) {
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 1] + "_b", 40, 0);
            slotTrack = selected - 1;
            score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
            stars[0] = calcStars(GameConfig.trackModes[slotTrack], score);
            drawLevelName(slotTrack, "c", 90, 320);
            if (slotTrack >= lockFrom) {
                ImageDrawer.draw("lock_small", 100, 200);
                stars[0] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 1] + "_b", 304, 0);
            slotTrack = selected + 1;
            score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
            stars[2] = calcStars(GameConfig.trackModes[slotTrack], score);
            drawLevelName(slotTrack, "c", 354, 320);
            if (slotTrack >= lockFrom) {
                ImageDrawer.draw("lock_small", 364, 200);
                stars[2] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 2] + "_b", 436, 0);
            slotTrack = selected + 2;
            score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
            stars[3] = calcStars(GameConfig.trackModes[slotTrack], score);
            drawLevelName(slotTrack, "c", 486, 320);
            if (slotTrack >= lockFrom) {
                ImageDrawer.draw("lock_small", 496, 200);
                stars[3] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 3] + "_b", 568, 0);
            slotTrack = selected + 3;
            score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
            stars[4] = calcStars(GameConfig.trackModes[slotTrack], score);
            drawLevelName(slotTrack, "c", 618, 320);
            if (slotTrack >= lockFrom) {
                ImageDrawer.draw("lock_small", 628, 200);
                stars[4] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackLevels[selected] + "_a", 162, -20);
            ImageDrawer.draw("sel_sd_selbord", 162, -20);
            score = MoneyPrefs.getInt("score" + selected + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[selected] : typeOverride), 0);
            stars[1] = calcStars(GameConfig.trackModes[selected], score);
            drawLevelName(selected, "", 222, 320);
            if (selected >= lockFrom) {
                ImageDrawer.draw("lock_small", 232, 200);
                stars[1] = -1;
            }
        } else {
            // Track 20 and track lastIndex - 1 both put the selection in slot 3, with three tracks before
            // it and one after.
            if (selected == 20 || selected == lastIndex - 1) {
                // On the level list lastIndex is 7, so level 6 shows 3, 4, 5, [6], 7. On the track
                // list lastIndex is 21, and track 20 shows 17, 18, 19, [20], 21.
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 3] + "_b", 40, 0);
                slotTrack = selected - 3;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[0] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 90, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 100, 200);
                    stars[0] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 2] + "_b", 172, 0);
                slotTrack = selected - 2;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[1] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 222, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 232, 200);
                    stars[1] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 1] + "_b", 304, 0);
                slotTrack = selected - 1;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[2] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 354, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 364, 200);
                    stars[2] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 1] + "_b", 568, 0);
                slotTrack = selected + 1;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[4] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 618, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 628, 200);
                    stars[4] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected] + "_a", 426, -20);
                ImageDrawer.draw("sel_sd_selbord", 426, -20);
                score = MoneyPrefs.getInt("score" + selected + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[selected] : typeOverride), 0);
                stars[3] = calcStars(GameConfig.trackModes[selected], score);
                drawLevelName(selected, "", 486, 320);
                if (selected >= lockFrom) {
                    ImageDrawer.draw("lock_small", 496, 200);
                    stars[3] = -1;
                }
            } else if (selected == 21 || selected == lastIndex) {
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 4] + "_b", 40, 0);
                slotTrack = selected - 4;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[0] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 90, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 100, 200);
                    stars[0] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 3] + "_b", 172, 0);
                slotTrack = selected - 3;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[1] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 222, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 232, 200);
                    stars[1] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 2] + "_b", 304, 0);
                slotTrack = selected - 2;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[2] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 354, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 364, 200);
                    stars[2] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 1] + "_b", 436, 0);
                slotTrack = selected - 1;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[3] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 486, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 496, 200);
                    stars[3] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected] + "_a", 558, -20);
                ImageDrawer.draw("sel_sd_selbord", 558, -20);
                score = MoneyPrefs.getInt("score" + selected + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[selected] : typeOverride), 0);
                stars[4] = calcStars(GameConfig.trackModes[selected], score);
                drawLevelName(selected, "", 618, 320);
                if (selected >= lockFrom) {
                    ImageDrawer.draw("lock_small", 628, 200);
                    stars[4] = -1;
                }
            } else {
                // Any other selection sits in the middle slot with two entries on each side, e.g.
                // track 10 shows 8, 9, [10], 11, 12. Selections from 2 to lastIndex - 2 land here,
                // so the tables must hold valid entries up to selected + 2.
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 2] + "_b", 40, 0);
                slotTrack = selected - 2;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[0] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 90, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 100, 200);
                    stars[0] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected - 1] + "_b", 172, 0);
                slotTrack = selected - 1;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[1] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 222, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 232, 200);
                    stars[1] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 1] + "_b", 436, 0);
                slotTrack = selected + 1;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[3] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 486, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 496, 200);
                    stars[3] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected + 2] + "_b", 568, 0);
                slotTrack = selected + 2;
                score = MoneyPrefs.getInt("score" + slotTrack + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[slotTrack] : typeOverride), 0);
                stars[4] = calcStars(GameConfig.trackModes[slotTrack], score);
                drawLevelName(slotTrack, "c", 618, 320);
                if (slotTrack >= lockFrom) {
                    ImageDrawer.draw("lock_small", 628, 200);
                    stars[4] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackLevels[selected] + "_a", 294, -20);
                ImageDrawer.draw("sel_sd_selbord", 294, -20);
                score = MoneyPrefs.getInt("score" + selected + "_" + keyKind + "_" + selectedType + "_" + (typeOverride == 0 ? GameConfig.trackModes[selected] : typeOverride), 0);
                stars[2] = calcStars(GameConfig.trackModes[selected], score);
                drawLevelName(selected, "", 354, 320);
                if (selected >= lockFrom) {
                    ImageDrawer.draw("lock_small", 364, 200);
                    stars[2] = -1;
                }
            }
        }
        // Stars are drawn after all slots, as star_0 to star_3 images; e.g. slot 2 rated 2 draws
        // star_2 at x 329.
        for (int slot = 0; slot < 5; slot++) {
            if (stars[slot] >= 0) {
                ImageDrawer.draw("star_" + stars[slot], (slot * 132) + 65, 280);
            }
        }
    }

    /**
     * Draws a non-negative integer one digit image at a time, 14 pixels apart; each image name is
     * prefix followed by the digit character. Negative values are drawn as 0.
     */
    static void drawNumber(int value, int x, int y, String prefix) {
        // Example: 305 at x 100 draws prefix + '3' at 100, prefix + '0' at 114 and prefix + '5' at
        // 128; -7 draws a single 0.
        char[] digits = ("" + (value < 0 ? 0 : value)).toCharArray();
        for (int j = 0; j < digits.length; j++) {
            ImageDrawer.draw(prefix + digits[j], (j * 14) + x, y);
        }
    }

    /**
     * Same as drawNumber with a caller-chosen spacing; e.g. 305 with spacing 20 at x = 230 puts
     * digits at 230, 250 and 270.
     */
    static void drawGlyphs(int value, int x, int y, String prefix, int spacing) {
        char[] digits = ("" + (value < 0 ? 0 : value)).toCharArray();
        for (int j = 0; j < digits.length; j++) {
            ImageDrawer.draw(prefix + digits[j], (j * spacing) + x, y);
        }
    }

    /**
     * Draws a track's name only when screenState is 10. An empty suffix marks the selected track,
     * which also gets its stats row; "c" draws only the name.
     */
    private void drawLevelName(int track, String suffix, int x, int y) {
        if (screenState != 10) {
            return;
        }
        // The track's type picks which stats columns are printed at y 420. Type 0 prints columns
        // 1, 2 and 3 at x 230, 405 and 580, beside the sel_sd_jin, sel_sd_yin and sel_sd_tong
        // images the track list draws at 125, 300 and 475. Type 1 prints column 10 and type 2
        // column 0. The x argument only places the name, at x - 20 and a fixed y of 110.
        int trackType = GameConfig.trackModes[track];
        if (suffix.equals("")) {
            // Name images are numbered from 1, so a track uses name track + 1; stats rows are also
            // indexed by track + 1.
            ImageDrawer.draw("sd_name" + (track + 1) + suffix, x - 20, 110);
            if (trackType == 0) {
                drawGlyphs(this.levelData.stats[track + 1][1], 230, 420, "sdms_" + suffix, 20);
                drawGlyphs(this.levelData.stats[track + 1][2], 405, 420, "sdms_" + suffix, 20);
                drawGlyphs(this.levelData.stats[track + 1][3], 580, 420, "sdms_" + suffix, 20);
            } else if (trackType == 1) {
                drawGlyphs(this.levelData.stats[track + 1][10], 230, 420, "sdms_" + suffix, 20);
            } else if (trackType == 2) {
                drawGlyphs(this.levelData.stats[track + 1][0], 230, 420, "sdms_" + suffix, 20);
            }
        } else if (suffix.equals("c")) {
            ImageDrawer.draw("sd_name" + (track + 1) + suffix, x - 20, 110);
        }
    }

    public static void showExitDialog(Context context) {
        // Reached from showControlHintAndAdvance as the back action of the track list. The
        // dialogShowing check keeps repeated back taps from stacking copies. The dialog is not
        // cancelable, so it closes only through its key listener or its buttons, and nothing in
        // this method clears the flag.
        if (!dialogShowing) {
            dialogShowing = true;
            new AlertDialog.Builder(context).setCancelable(false).setTitle("\u63d0\u793a").setMessage("\u662f\u5426\u56de\u5230\u4e3b\u83dc\u5355?").setOnKeyListener(new ExitKeyListener()).setPositiveButton("\u786e\u5b9a", new ExitConfirmListener(context)).setNegativeButton("\u53d6\u6d88", new ExitCancelListener()).show();
        }
    }

    /**
     * The price is shown in the message and passed to the purchase listener along with money and
     * itemName. Shares the dialogShowing guard with the exit dialog, so only one of them can be open.
     */
    private static void showNotEnoughMoney(Context context, int money, int price, String itemName) {
        String message = ("\u62b1\u6b49,\u60a8\u76ee\u524d\u7684" + GameConfig.currencyName + "\u4e0d\u8db3,\n\u6b64\u9053\u5177\u9700\u8981" + price + GameConfig.currencyName + ",\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528\u8be5\u9053\u5177," + "\u662f\u5426\u7acb\u5373\u5145") + "\u503c\u8d2d\u4e70\u9053\u5177?";
        // Callers read money with -1 as the default, so with no stored money any non-negative
        // price lands here. It is called for mall items from showBuyDialog and for cars from the
        // car screen.
        if (!dialogShowing) {
            dialogShowing = true;
            new AlertDialog.Builder(context).setCancelable(false).setTitle(GameConfig.currencyName + "\u4e0d\u8db3").setMessage(message).setOnKeyListener(new BuyKeyListener()).setNegativeButton("\u7ee7\u7eed\u6e38\u620f", new ContinueGameListener()).setPositiveButton("\u8d2d\u4e70" + GameConfig.currencyName, new BuyCurrencyListener(price, money, context, itemName)).show();
        }
    }

    public static void tryBuyProp(Context context, int payType, String itemCode, int needed, int price) {
        // While GameConfig.purchasePending is true, a second purchase only shows a wait message.
        // itemCode is not passed on: the pay path sees only payType, needed and price. Callers in
        // this class use payType 100 with needed 20 and price 0 for the mall's currency entry, and
        // payType 1000 with needed 100000 and the stored money for unlocking.
        if (!GameConfig.purchasePending) {
            showPurchase(context, payType, itemCode, needed, price);
        } else {
            showMessageDialog(context, "请等待购买成功.");
        }
    }

    public static void showMessageDialog(Context context, String message) {
        // Guarded by messageDialogShown rather than dialogShowing. The dialog is not cancelable,
        // so MessageKeyListener and MessageOkListener are its only ways out, and this method never
        // clears the flag.
        if (!messageDialogShown) {
            messageDialogShown = true;
            new AlertDialog.Builder(context).setCancelable(false).setTitle("\u63d0\u793a").setMessage(message).setOnKeyListener(new MessageKeyListener()).setPositiveButton("\u786e\u5b9a", new MessageOkListener()).show();
        }
    }

    /**
     * Draws each character as an image named prefix plus the character, 12 pixels apart, starting at
     * x = 30, y = 220. A null string draws nothing.
     */
    private static void drawText(String text, int x, int y, String prefix) {
        if (text != null) {
            char[] cs = text.toCharArray();
            for (int j = 0; j < cs.length; j++) {
                ImageDrawer.draw(prefix + cs[j], (j * 12) + 30, 220);
            }
        }
    }

    /**
     * String form of drawGlyphs: one image per character at the given spacing; a null string draws
     * nothing.
     */
    static void drawGlyphs(String text, int x, int y, String prefix, int spacing) {
        if (text != null) {
            char[] cs = text.toCharArray();
            for (int j = 0; j < cs.length; j++) {
                ImageDrawer.draw(prefix + cs[j], (j * spacing) + x, y);
            }
        }
    }

    public static int getMode() {
        return screenState;
    }

    // Star rating (0-3) of a score; the thresholds depend on the track type.
    private static int calcStars(int trackType, int score) {
        // Type 0 rates 3 from 65000, 2 from 60000 to 64999, 1 from 1 to 59999, and 0 at or below
        // 0. Types other than 0, 1 and 2 rate 0: the first block gives 0, which passes through to
        // the return below.
        int stars = 3;
        int result;
        if (trackType == 0) {
            if (score >= 65000) {
                stars = 3;
            } else if (score >= 60000 && score < 65000) {
                stars = 2;
            } else if (score <= 0) {
                stars = 0;
            } else {
                stars = 1;
            }
        } else {
            stars = 0;
        }
        // Type 1 uses the limits 60000 and 55000 with the same 1 and 0 rules. For example, 57000
        // is below 60000 but not below 55000, so it rates 2.
        if (trackType == 1) {
            if (score >= 60000) {
                result = 3;
            } else if (score < 55000 || score >= 60000) {
                result = score <= 0 ? 0 : 1;
            } else {
                result = 2;
            }
        } else {
            result = stars;
        }
        if (trackType != 2) {
            return result;
        }
        // Type 2 rates 3 from 11000, 2 from 8000 to 10999, 1 from 1 to 7999, and 0 at or below 0;
        // e.g. 9500 rates 2.
        return score >= 11000 ? 3 : (score < 8000 || score >= 11000) ? score <= 0 ? 0 : 1 : 2;
    }
	// The price tier is chosen from how many training points are missing (needed - price).
	public static void showPurchase(final Context context, final int payType, final String itemCode, final int needed, final int price) {
		// Path choice. Operator type 3 with a ready SIM uses PayManager.telecomSdkName: i189sdk,
		// ctestoresdk, or GameHelper.helper for any other name. Operator type 2 with a ready SIM
		// uses PayManager.unicomSdkName (wosdk or GameHelper.helper), unless
		// AppUtils.isSupportedOperator() is true. With neither operator, a true
		// isSupportedOperator() shows a toast, and anything else takes the last branch with its
		// nine-tier table.
		if (AppUtils.getOperatorType(appContext) == 3
				&& ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE))
						.getSimState() == TelephonyManager.SIM_STATE_READY) {
			// The i189sdk path handles payType 100 (buying points by shortfall) and 1000
			// (unlocking all tracks). Any other payType leaves msg empty and payTier unchanged.
			if (PayManager.telecomSdkName.equals("i189sdk")) {
				String title = "购买金币";
				String yes = "购买";
				String msg = "";
				String no = "取消";
				if (payType == 100) {
					// Tiers go by the shortfall, needed - price. For example, needed 50000 and
					// price 20000 give 30000, which falls in the 20000 to 50000 tier: 5 yuan,
					// payTier 2.
					if (needed - price <= 20000) {
						coinPrice = 2;
						payTier = 1;
						msg = "2元钱可购得20金币兑换2万训练分.购买需要2元,发送1条短信,2元/条(不含通讯费),是否发送购买?";
					} else if (needed - price > 20000
							&& needed - price <= 50000) {
						coinPrice = 5;
						payTier = 2;
						msg = "5元钱可购得50金币兑换5万训练分.购买需要5元,发送1条短信,5元/条(不含通讯费),是否发送购买?";
					} else if (needed - price > 50000
							&& needed - price <= 100000) {
						coinPrice = 10;
						payTier = 3;
						msg = "10元钱可购得10万训练分.购买需要10元,发送1条短信,10元/条(不含通讯费),是否发送购买?";
					} else if (needed - price > 100000
							&& needed - price <= 150000) {
						coinPrice = 15;
						payTier = 4;
						msg = "15元钱可购得15万训练分.购买需要15元,发送1条短信,15元/条(不含通讯费),是否发送购买?";
					} else if (needed - price > 150000) {
						coinPrice = 20;
						payTier = 5;
						msg = "20元钱可购得20万训练分.购买需要20元,发送1条短信,20元/条(不含通讯费),是否发送购买?";
					}
					// After the tier chain coinPrice is set to 26000, so here the tier travels
					// only in payTier and msg. The coinPrice == 26 test below is false for payType
					// 100, and the direct path pays payAmount as "cash".
					coinPrice = 26000;
					title = "购买金币";
					no = "取消";
				} else if (payType == 1000) {
					title = "开启全部赛道";
					yes = "确定开启";
					no = "取消开启";
					// A shortfall of zero or less is tested last. That case leaves unlockPrice and
					// payTier as they were, so the payAmount lookup below uses whatever
					// payTier held before.
					if (needed - price > 0 && needed - price <= 10000) {
						unlockPrice = 1;
						payTier = 0;
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分无法开启,立即购买10金币并兑换1万训练分即可开启,资费:1元/次,成功开启后还可额外赠送5000训练分.";
					} else if (needed - price > 10000
							&& needed - price <= 20000) {
						unlockPrice = 2;
						payTier = 1;
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分无法开启,立即购买20金币并兑换2万训练分即可开启,资费:2元/次,成功开启后还可额外赠送5000训练分.";
					} else if (needed - price > 20000
							&& needed - price <= 50000) {
						unlockPrice = 5;
						payTier = 2;
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分无法开启,立即购买50金币并兑换5万训练分即可开启,资费:5元/次,成功开启后还可额外赠送5000训练分.";
					} else if (needed - price > 50000
							&& needed - price <= 100000) {
						unlockPrice = 10;
						payTier = 3;
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分无法开启,立即购买10万训练分即可开启,资费:10元/次,成功开启后还可额外赠送5000训练分.";
					} else if (needed - price <= 0) {
						msg = "该赛道还没有开启,开启所有赛道,需要10万训练分,您当前拥有["
								+ price
								+ "]训练分是否立即开启,成功开启后还可额外赠送5000训练分.";
					}
					// Unlock sets coinPrice to 26, so the direct path below pays the fixed 6 with
					// "game_jh" instead of a tier amount.
					coinPrice = 26;
				}

				// payTier indexes this six-entry table, so it must stay within 0..5 on this
				// path. The tiers above set 0..5.
				int payAmount = new int[] { 1, 2, 5, 10, 15, 20 }[payTier];
				// UpdateChecker.hostD picks the flow. The value "sms" opens a confirm dialog
				// showing msg, which hands needed, price, payType and payAmount to
				// TelecomPayConfirmListener. Any other value pays at once through
				// PayManager.defaultPayHelper, with no dialog. Example: payType 100, shortfall
				// 30000 and hostD not "sms" give payTier 2 and payAmount 5, paid as "cash".
				if (!UpdateChecker.hostD.equals("sms")) {
					//单机支付
					if (GameMenu.coinPrice == 26) {
						PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, 6, "singleGame", "game_jh");
					} else {
						PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, payAmount, "singleGame", "cash");
					}
				} else {
					// The message is rendered with Html.fromHtml in a TextView used as the
					// dialog's view. The TextView is built on the context argument and the dialog
					// on appContext.
					TextView messageText = new TextView(context);
					messageText.setText(Html.fromHtml(msg));
					AlertDialog.Builder builder = new AlertDialog.Builder(
							appContext);
					builder.setTitle(title);
					builder.setView(messageText);
					builder.setPositiveButton(yes,
							new TelecomPayConfirmListener(context, needed, price, payType, payAmount));
					builder.setNegativeButton(no, new TelecomPayCancelListener());
					builder.setCancelable(false).create().show();
				}
			} else if (PayManager.telecomSdkName.equals("ctestoresdk")) {
				// The ctestoresdk path always confirms in a dialog. Its point tiers step
				// differently from i189sdk: a shortfall of 45000 falls in 40000 to 60000 and sets
				// coinPrice 6, and anything over 150000 sets 20.
				String title = "购买金币";
				String yes = "购买";
				String msg = "";
				String no = "取消";
				if (payType == 100) {
					if (needed - price <= 20000) {
						coinPrice = 2;
						msg = "2元钱可购得20金币兑换2万训练分，购买需要2元，发送1条短信，2元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 20000
							&& needed - price <= 40000) {
						coinPrice = 4;
						msg = "4元钱可购得4万训练分，购买需要4元，发送1条短信，4元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 40000
							&& needed - price <= 60000) {
						coinPrice = 6;
						msg = "6元钱可购得6万训练分，购买需要6元，发送1条短信，6元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 60000
							&& needed - price <= 80000) {
						coinPrice = 8;
						msg = "8元钱可购得80金币兑换8万训练分，购买需要8元，发送1条短信，8元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 80000
							&& needed - price <= 100000) {
						coinPrice = 10;
						msg = "10元钱可购得10万训练分，购买需要10元，发送1条短信，10元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 100000
							&& needed - price <= 150000) {
						coinPrice = 15;
						msg = "15元钱可购得15万训练分，购买需要15元，发送1条短信，15元/条(不含通讯费)，是否发送购买？";
					} else if (needed - price > 150000) {
						coinPrice = 20;
						msg = "20元钱可购得20万训练分，购买需要20元，发送1条短信，20元/条(不含通讯费)，是否发送购买？";
					}

				} else if (payType == 1000) {
					title = "开启全部赛道";
					yes = "确定开启";
					no = "取消开启";
					msg = "该赛道还没有开启，是否【开启所有赛道】，资费:6元/次，成功开启后还可额外赠送5000训练分。";
					// This channel has no tier table and no payTier. The price is carried only
					// in coinPrice and the message text.
					coinPrice = 6;
				}

				TextView messageText = new TextView(context);
				messageText.setText(Html.fromHtml(msg));
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle(title);
				builder.setView(messageText);
				// EStorePayConfirmListener receives only payType and the context, so the amount
				// reaches it only through the static coinPrice.
				builder.setPositiveButton(yes, new EStorePayConfirmListener(payType, context));
				builder.setNegativeButton(no, new EStorePayCancelListener());

				builder.setCancelable(false).create().show();

			} else {
				// Any other telecom SDK name hands the purchase to GameHelper.helper, at most once
				// per 15 seconds. A second tap 9 seconds later gives 9000 < 15000, so it shows a
				// toast and returns. lastPayTime is set only after purchase returns without
				// throwing, so a failed call does not start the wait.
				if ((System.currentTimeMillis() - lastPayTime) < 15000) {
					Toast.makeText(context, "您好,您的支付过于频繁,请15秒后再试.",
							Toast.LENGTH_LONG).show();
					return;
				}
				try {
					GameHelper.helper
							.purchase(
									payType,
									AppUtils.getOperatorType(appContext));
					lastPayTime = System.currentTimeMillis();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (AppUtils.getOperatorType(appContext) == 2
				&& ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE))
						.getSimState() == TelephonyManager.SIM_STATE_READY) {
			// On operator type 2, a true isSupportedOperator() only shows a toast and starts no
			// purchase.
			if (AppUtils.isSupportedOperator()) {
				Toast.makeText(context, "SIM卡无效,请使用电信手机支付.", Toast.LENGTH_SHORT).show();
			} else if (PayManager.unicomSdkName.equals("wosdk")) {
				String title = "购买金币";
				String yes = "购买";
				String msg = "";
				String no = "取消";
				if (payType == 100) {
					if (needed - price <= 20000) {
						coinPrice = 2;
						payTier = 1;
						no = "取消";
						yes = "购买";
						msg = "2元钱可购得20金币兑换2万训练分，购买需要2元，发送1条短信，2元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 20000
							&& needed - price <= 30000) {
						coinPrice = 3;
						payTier = 2;
						no = "取消";
						yes = "购买";
						msg = "3元钱可购得30金币兑换3万训练分，购买需要3元，发送1条短信，3元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 30000
							&& needed - price <= 50000) {
						coinPrice = 5;
						payTier = 3;
						no = "取消";
						yes = "购买";
						msg = "5元钱可购得50金币兑换5万训练分，购买需要5元，发送1条短信，5元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 50000
							&& needed - price <= 60000) {
						coinPrice = 6;
						payTier = 4;
						no = "取消";
						yes = "购买";
						msg = "6元钱可购得6万训练分，购买需要6元，发送1条短信，6元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 60000
							&& needed - price <= 80000) {
						coinPrice = 8;
						payTier = 5;
						no = "取消";
						yes = "购买";
						msg = "8元钱可购得80金币兑换8万训练分，购买需要8元，发送1条短信，8元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 80000
							&& needed - price <= 100000) {
						coinPrice = 10;
						payTier = 6;
						no = "取消";
						yes = "购买";
						msg = "10元钱可购得10万训练分，购买需要10元，发送1条短信，10元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					} else if (needed - price > 100000) {
						coinPrice = 15;
						payTier = 7;
						no = "取消";
						yes = "购买";
						msg = "15元钱可购得15万训练分，购买需要15元，发送1条短信，15元/条(不含通讯费)，是否发送购买？";
						title = "购买金币";
					}
				} else if (payType == 1000) {
					title = "开启全部赛道";
					yes = "确定开启";
					no = "取消开启";
					msg = "该赛道还没有开启，是否【开启所有赛道】，资费:6元/次，成功开启后还可额外赠送5000训练分。";
					// The value 1000 is not 26, so on the single-game path a channel opening here
					// pays through the cash tier for the current payTier.
					coinPrice = 1000;
				}

				// names, codes and payAmount's table are parallel, eight entries each, indexed by
				// payTier. The tiers above set 1..7, and 0 is reached only through an earlier
				// value.
				String[] names = { "1金币", "20金币", "30金币", "50金币", "60金币",
						"80金币", "100金币", "150金币" };
				String[] codes = { "130219102804",
						"130219103007", "130219103230",
						"130219103543", "130219103702",
						"130219103814", "130219104001",
						"130219104223" };
				int payAmount = new int[] { 1, 2, 3, 5, 6, 8, 10, 15 }[payTier];
				// hostC plays the role hostD plays above. "sms" shows a dialog that passes the
				// code and name tables with payAmount to UnicomPayConfirmListener. Any other value
				// pays payAmount as "cash", or 6 as "game_jh" when coinPrice is 26.
				if (!UpdateChecker.hostC
						.equals("sms")) {
					//单机支付
					if (GameMenu.coinPrice == 26) {
						PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, 6, "singleGame", "game_jh");
					} else {
						PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, payAmount, "singleGame", "cash");
					}
				} else {

					TextView messageText = new TextView(context);
					messageText.setText(Html.fromHtml(msg));
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					builder.setTitle(title);
					builder.setView(messageText);
					builder.setPositiveButton(
							yes,
							new UnicomPayConfirmListener(payType, codes, payAmount, names, context));
					builder.setNegativeButton(no,
							new UnicomPayCancelListener());

					builder.setCancelable(false).create()
							.show();

				}

			} else {
				// Without wosdk, operator type 2 goes to GameHelper.helper with no 15-second
				// throttle and without touching lastPayTime.
				try {
					GameHelper.helper
							.purchase(
									payType,
									AppUtils.getOperatorType(appContext));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (AppUtils.isSupportedOperator()) {
			Toast.makeText(context, "SIM卡无效,请使用电信手机支付.",
					Toast.LENGTH_SHORT).show();
		} else {
			// Last path: payType 100 picks one of nine tiers, 0 to 8, by shortfall. The mall's
			// currency entry (needed 20, price 0) has a shortfall of 20, at most 1000, so it gets
			// payTier 0 and prices[0] = 1 on the direct path. A shortfall of 65000 gives payTier 4
			// and 8.
			String title = "购买金币";
			String yes = "购买";
			String msg = "";
			String no = "取消";
			if (payType == 100) {
				if (needed - price <= 1000) {
					coinPrice = 1;
					payTier = 0;
					msg = "0.1元钱可购得1金币兑换1000训练分.购买需要0.1元,发送1条短信,0.1元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 1000
						&& needed - price <= 20000) {
					coinPrice = 2;
					payTier = 1;
					msg = "2元钱可购得20金币兑换2万训练分.购买需要2元,发送1条短信,2元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 20000
						&& needed - price <= 40000) {
					coinPrice = 4;
					payTier = 2;
					msg = "4元钱可购得4万训练分.购买需要4元,发送1条短信,4元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 40000
						&& needed - price <= 60000) {
					coinPrice = 6;
					payTier = 3;
					msg = "6元钱可购得6万训练分.购买需要6元,发送1条短信,6元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 60000
						&& needed - price <= 80000) {
					coinPrice = 8;
					payTier = 4;
					msg = "8元钱可购得80金币兑换8万训练分.购买需要8元,发送1条短信,8元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 80000
						&& needed - price <= 100000) {
					coinPrice = 10;
					payTier = 5;
					msg = "10元钱可购得10万训练分.购买需要10元,发送1条短信,10元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 100000
						&& needed - price <= 150000) {
					coinPrice = 15;
					payTier = 6;
					msg = "15元钱可购得15万训练分.购买需要15元,发送1条短信,15元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 150000
						&& needed - price <= 200000) {
					coinPrice = 20;
					payTier = 7;
					msg = "20元钱可购得20万训练分.购买需要20元,发送1条短信,20元/条(不含通讯费),是否发送购买?";
				} else if (needed - price > 200000) {
					coinPrice = 30;
					payTier = 8;
					msg = "30元钱可购得30万训练分.购买需要30元,发送1条短信,30元/条(不含通讯费),是否发送购买?";
				}
			} else if (payType == 1000) {
				coinPrice = 1000;
				// enough money already: no purchase is needed
				int coin = MoneyPrefs.getInt("money", 0);
				// Example: stored money 120000 gives 20000 >= 0, so the unlock dialog opens and no
				// payment starts. At 35000 the flow continues to the dialog or the direct payment.
				if (coin - 100000 >= 0) {
					PayUtil.instance.showUnlockDialog();
					return;
				}
				title = "开启全部赛道";
				yes = "确定开启";
				no = "取消开启";
				msg = "该赛道还没有开启，是否【开启所有赛道】道具，"
						+ "资费:6元/次，成功开启后还可额外赠送1000训练分?感谢支持正版!有您的支持我们将开发更优秀的游戏!";
			}
			// codes and prices are parallel, nine entries each, indexed by payTier 0..8 as set by
			// the tiers above. prices holds the tier prices in yuan.
			String[] codes = { "30000281466101",
					"30000281466103", "30000281466104",
					"30000281466105", "30000281466106",
					"30000281466107", "30000281466108",
					"30000281466109", "30000281466110" };
			int[] prices = { 1, 2, 4, 6, 8, 10, 15, 20, 30 };
			// hostB picks the flow. For any value other than "sms", unlock pays 6 as "game_jh" and
			// points pay prices[payTier] as "cash". With "sms" a dialog appears, and its
			// MobilePayConfirmListener receives the codes and prices tables. Only this dialog also
			// sets a key listener.
			if (!UpdateChecker.hostB
					.equals("sms")) {
				//单机支付
				if (payType == 1000) {
					PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, 6, "singleGame", "game_jh");
				} else {
					PayManager.defaultPayHelper.pay(appContext, GlobalConfig.versionCode, prices[payTier], "singleGame", "cash");
				}
			} else {

				TextView messageText = new TextView(context);
				messageText.setText(Html.fromHtml(msg));
				AlertDialog.Builder builder = new AlertDialog.Builder(
						context);
				builder.setTitle(title);
				builder.setView(messageText);
				builder.setPositiveButton(yes, new MobilePayConfirmListener(payType, codes, prices));
				builder.setNegativeButton(no, new MobilePayCancelListener());
				builder.setOnKeyListener(new PayDialogKeyListener()).setCancelable(false).create().show();
			}
		}

	}
   public static void release() {
      // Stops the menu music, then releases the race view if GameCore.raceView exists; a null view
      // is skipped.
      MusicManager.stop();

      if (GameCore.raceView != null) {
         GameCore.raceView.release();
      }

   }

   public static void setScreen(int screen) {
      // Clearing the highlight means the rest of a touch-up that switched screens sees -1, so the
      // new screen does not act on the press that opened it.
      highlightedIndex = -1;
      // Settings labels are refreshed before the switch, so the first frame of screen 6 or 14
      // shows the current sound, music, view, control and display choices.
      if (screen == 6 || screen == 14) {
         refreshSettingKeys();
      }

      if (screen != screenState) {
         screenState = screen;
      }

      // Runs on every call, including calls that keep the same screen, so each entry to screen 10
      // checks the pay-prompt conditions again.
      promptPartyPay();
      // showShopTip is cleared here, so message 1002 goes out only on the first entry to car
      // choice.
      if (screen == 4 && GameConfig.showShopTip) {
         GameConfig.showShopTip = false;
         handler.sendEmptyMessage(1002);
      }

   }

   public static void showBuyDialog(Context context, int price, String itemName, int itemId, int count) {
      // money is read with -1 as its default; below price, the not-enough-money dialog opens
      // instead. The mall passes unitPrice * purchaseQuantity as price, e.g. 10 items at 500 give
      // 5000. The confirm listener receives price, itemId and count. This method itself changes no
      // stored value.
      int money = MoneyPrefs.getInt("money", -1);
      if (money < price) {
         showNotEnoughMoney(context, money, price, itemName);
      } else {
         String message = "购买" + count + "个" + itemName + "需要" + price + GameConfig.currencyName;
         if (!dialogShowing) {
            dialogShowing = true;
            (new AlertDialog.Builder(context)).setCancelable(false).setTitle("购买道具").setMessage(message).setOnKeyListener(new KeyCancelListener()).setNegativeButton("返回", new ReturnListener()).setPositiveButton("确定购买", new BuyConfirmListener(price, itemId, count, context)).show();
         }

      }
   }

   public static void promptPartyPay() {
      // Sends message 1 only on the free-race track list, and only if all of these hold: the
      // window has focus, the game mode is not 2, "party_pay" is not stored as true, GameStatus is
      // available and chargeType is 0. Since setScreen calls it on every switch, each entry to
      // screen 10 sends it again until one condition fails.
      if (Moto3DActivity.hasWindowFocus && screenState == 10 && PlayerState.gameMode != 2 && !MoneyPrefs.getBoolean("party_pay", false) && GameStatus.isAvailable() && GameConfig.chargeType == 0) {
         handler.sendEmptyMessage(1);
      }

   }

   public static void showTrainingDialog(int points) {
      // every car owned (or none): there is no next car to offer
      if (findCarLevel(points) < 0) {
         return;
      }
      int missing = -1;
      // The missing-points branch walks the same ownership chain to find which price to compare.
      // With car1 owned, car2 not, 30000 points and a carPrices[2] of 50000, missing is 20000.
      if (nextUnlockedCar(points) < 0) {
         // not enough training points for the next car: show how many are still missing
         if (MoneyPrefs.getInt("car0", 0) > 0 && MoneyPrefs.getInt("car1", 0) <= 0) {
            if (points < GameConfig.carPrices[1]) {
               missing = GameConfig.carPrices[1] - points;
            }
         } else if (MoneyPrefs.getInt("car1", 0) > 0 && MoneyPrefs.getInt("car2", 0) <= 0) {
            if (points < GameConfig.carPrices[2]) {
               missing = GameConfig.carPrices[2] - points;
            }
         } else if (MoneyPrefs.getInt("car2", 0) > 0 && MoneyPrefs.getInt("car3", 0) <= 0) {
            if (points < GameConfig.carPrices[3]) {
               missing = GameConfig.carPrices[3] - points;
            }
         } else if (MoneyPrefs.getInt("car3", 0) > 0 && MoneyPrefs.getInt("car4", 0) <= 0) {
            if (points < GameConfig.carPrices[4]) {
               missing = GameConfig.carPrices[4] - points;
            }
         } else if (MoneyPrefs.getInt("car4", 0) > 0 && MoneyPrefs.getInt("car5", 0) <= 0) {
            if (points < GameConfig.carPrices[5]) {
               missing = GameConfig.carPrices[5] - points;
            }
         } else if (MoneyPrefs.getInt("car5", 0) > 0 && MoneyPrefs.getInt("car6", 0) <= 0 && points < GameConfig.carPrices[6]) {
            missing = GameConfig.carPrices[6] - points;
         }

         pointsMissing = missing;
         // The text names the car at findCarLevel(points) and the shortfall. The positive button
         // opens TrainingBuyListener with the current points.
         String text = "亲，游戏比赛不只要技术好，更重要是拥有一辆属于您个人的超级“座驾”。您当前拥有【" + points + "】训练分，距购买【" + GameConfig.carNames[findCarLevel(points)] + "】摩托赛车还差【" + pointsMissing + "】训练分。";
         TextView view = new TextView(appContext);
         view.setText(Html.fromHtml(text));
         AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
         builder.setTitle("提示");
         builder.setView(view);
         builder.setPositiveButton("购买训练分", new TrainingBuyListener(points));
         builder.setNegativeButton("继续游戏", new LaterListener());
         builder.setCancelable(false).create().show();
      } else {
         // enough training points: offer to buy the next car right away
         carToBuy = nextUnlockedCar(points);
         String text = "亲，游戏比赛不只要技术好，更重要是拥有一辆属于您个人的超级“座驾”。您当前拥有【" + points + "】训练分，可立即花费【" + GameConfig.carPrices[carToBuy] + "】训练分购买属于您的【" + GameConfig.carNames[carToBuy] + "】摩托，是否立即购买？";
         TextView view = new TextView(appContext);
         view.setText(Html.fromHtml(text));
         AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
         builder.setTitle("提示");
         builder.setView(view);
         builder.setPositiveButton("立即拥有", new BuyNowListener());
         builder.setNegativeButton("暂不购买", new NotNowListener());
         builder.setCancelable(false).create().show();
      }

   }

   public static int findCarLevel(int points) {
      // Walks the chain from car0. The first owned car (value above 0, default 0) followed by an
      // unowned one gives the next index. For example, car0 1, car1 1, car2 0 returns 2, while a
      // gap such as car0 1, car1 0, car2 1 returns 1, because the first test already matches.
      return MoneyPrefs.getInt("car0", 0) > 0 && MoneyPrefs.getInt("car1", 0) <= 0 ? 1 : (MoneyPrefs.getInt("car1", 0) > 0 && MoneyPrefs.getInt("car2", 0) <= 0 ? 2 : (MoneyPrefs.getInt("car2", 0) > 0 && MoneyPrefs.getInt("car3", 0) <= 0 ? 3 : (MoneyPrefs.getInt("car3", 0) > 0 && MoneyPrefs.getInt("car4", 0) <= 0 ? 4 : (MoneyPrefs.getInt("car4", 0) > 0 && MoneyPrefs.getInt("car5", 0) <= 0 ? 5 : (MoneyPrefs.getInt("car5", 0) > 0 && MoneyPrefs.getInt("car6", 0) <= 0 ? 6 : -1)))));
   }

   // index of the next car the given points can buy, or -1
   private static int nextUnlockedCar(int points) {
      // Same chain as findCarLevel, but the index is returned only when points reach carPrices at
      // that index; otherwise -1. With car1 owned, car2 not and 40000 points against a
      // carPrices[2] of 50000, it returns -1.
      int level = 1;
      if (MoneyPrefs.getInt("car0", 0) > 0 && MoneyPrefs.getInt("car1", 0) <= 0) {
         if (points < GameConfig.carPrices[1]) {
            level = -1;
         }
      } else {
         level = MoneyPrefs.getInt("car1", 0) > 0 && MoneyPrefs.getInt("car2", 0) <= 0
               ? points >= GameConfig.carPrices[2] ? 2 : -1
               : MoneyPrefs.getInt("car2", 0) > 0 && MoneyPrefs.getInt("car3", 0) <= 0
               ? points >= GameConfig.carPrices[3] ? 3 : -1
               : MoneyPrefs.getInt("car3", 0) > 0 && MoneyPrefs.getInt("car4", 0) <= 0
               ? points >= GameConfig.carPrices[4] ? 4 : -1
               : MoneyPrefs.getInt("car4", 0) > 0 && MoneyPrefs.getInt("car5", 0) <= 0
               ? points >= GameConfig.carPrices[5] ? 5 : -1
               : MoneyPrefs.getInt("car5", 0) > 0 && MoneyPrefs.getInt("car6", 0) <= 0
               ? points >= GameConfig.carPrices[6] ? 6 : -1 : -1;
      }

      return level;
   }

   private static void refreshSettingKeys() {
      // Rows 6 and 14 of menuLabels hold image names that onDrawFrame also uses as keys into its
      // description map. Each value written here therefore needs an entry in that map and a
      // registered image with its "_01" variant. Row 6 is sound, view, control mode and display
      // quality; row 14 is sound, music and vibration, with entry 3 left empty.
      menuLabels[6][0] = "ui_sound";
      String[] row;
      // controlMode 0, 1 and 2 map to gravity, touch and keyboard; onTouchUp cycles through them
      // in that order.
      if (PlayerState.controlMode == 0) {
         row = menuLabels[6];
         row[2] = "ui_gravity_induction";
      } else if (PlayerState.controlMode == 1) {
         row = menuLabels[6];
         row[2] = "ui_touch";
      } else {
         row = menuLabels[6];
         row[2] = "ui_keyboard";
      }

      if (PlayerState.frontView) {
         row = menuLabels[6];
         row[1] = "ui_view_front";
      } else {
         row = menuLabels[6];
         row[1] = "ui_view_behind";
      }

      if (SoundPlayer.isMuted()) {
         row = menuLabels[14];
         row[0] = "ui_sound_close";
      } else {
         row = menuLabels[14];
         row[0] = "ui_sound_open";
      }

      if (MusicManager.musicOn) {
         row = menuLabels[14];
         row[1] = "ui_music_open";
      } else {
         row = menuLabels[14];
         row[1] = "ui_music_close";
      }

      if (MoneyPrefs.vibrationEnabled) {
         row = menuLabels[14];
         row[2] = "ui_vibration_open";
      } else {
         row = menuLabels[14];
         row[2] = "ui_vibration_close";
      }

      // lowEnd is the display-quality flag toggled on the settings screen; true shows
      // ui_display_general.
      if (lowEnd) {
         row = menuLabels[6];
         row[3] = "ui_display_general";
      } else {
         row = menuLabels[6];
         row[3] = "ui_display_best";
      }

   }

   private static void drawMoneyRight() {
      // Coin count from the "money" key, read with -1 as default. drawNumber turns a negative into
      // 0, so a missing key shows 0. The char literal is widened to the int y coordinate.
      ImageDrawer.draw("money01", 142, 425);
      drawNumber(MoneyPrefs.getInt("money", -1), 410, '\u01b8', "m");
   }

   private static void drawMoneyLeft() {
      // Same as drawMoneyRight in the top-left corner; the track list and car choice use this one,
      // the mall and level list the other.
      ImageDrawer.draw("money01", 10, 20);
      drawNumber(MoneyPrefs.getInt("money", -1), 130, 25, "m");
   }

   /**
    * Hit-tests a press against the current screen and only records what was hit. The matching
    * actions run later in onTouchUp, except for the teach and exchange buttons, which act here.
    */
   public final void onTouchDown(float x, float y, Context context) {
      // Each test below assigns when its rectangle matches, so where rectangles overlap the later
      // test wins. A press that matches nothing leaves the highlight at -1. cursorX and cursorY
      // are only set here; onTouchUp clears them.
      highlightedIndex = -1;
      if (screenState == 1) {
         // The main menu's bottom row, y 380 to 480, splits into six columns giving highlights 1,
         // 2, 4, 6, 3 and 5 from left to right, with selectedMenuIndex 0 to 5 in screen order. The
         // gaps between columns, such as x 125 to 140, select nothing.
         if (y > 380.0F && y < 480.0F) {
            if (x > 0.0F && x < 125.0F) {
               highlightedIndex = 1;
               selectedMenuIndex = 0;
            }

            if (x > 140.0F && x < 265.0F) {
               highlightedIndex = 2;
               selectedMenuIndex = 1;
            }

            if (x > 280.0F && x < 385.0F) {
               highlightedIndex = 4;
               selectedMenuIndex = 2;
            }

            if (x > 420.0F && x < 525.0F) {
                highlightedIndex = 6;
                selectedMenuIndex = 3;
            }

            if (x > 540.0F && x < 650.0F) {
               highlightedIndex = 3;
               selectedMenuIndex = 4;
            }

            if (x > 675.0F) {
               highlightedIndex = 5;
               selectedMenuIndex = 5;
            }
         }

         // The top-left corner opens the mall (8). The box at x 650 to 780, y 210 to 325 covers
         // the start button (0).
         if (x < 150.0F && y < 125.0F) {
            highlightedIndex = 8;
         }

         if (x > 650.0F && x < 780.0F && y > 210.0F && y < 325.0F) {
            highlightedIndex = 0;
         }
      }

      // On the track list the top-right box always ends as 7 (back), since the inner test is true
      // here.
      if (screenState == 10 && x > 660.0F && y > 20.0F && y < 74.0F && !hideButtons) {
         highlightedIndex = 3;
         if (screenState == 10) {
            highlightedIndex = 7;
         }
      }

      // On car choice, top right is back (7), and the lower-right button at y 350 to 470 is
      // continue or buy (3).
      if (screenState == 4 && x > 680.0F && y > 20.0F && y < 74.0F && !hideButtons) {
         highlightedIndex = 7;
      }

      if (screenState == 4 && x > 688.0F && y > 350.0F && y < 470.0F && !hideButtons) {
         highlightedIndex = 3;
      }

      // Shared back area at the bottom right for the listed screens; the level list's choose
      // button on the left is tested next.
      if ((screenState == 5 || screenState == 6 || screenState == 7 || screenState == 14 || screenState == 2 || screenState == 55 || screenState == 88) && x < 790.0F && x > 640.0F && y > 420.0F && !hideButtons) {
         highlightedIndex = 7;
      }

      if (screenState == 10 && x > 680.0F && y > 390.0F && !hideButtons) {
         highlightedIndex = 3;
      }

      // Screen 2 continues from its ui_choose button (256 x 64 at -12, 410).
      if (screenState == 2 && x < 244.0F && y > 410.0F && !hideButtons) {
         highlightedIndex = 3;
      }

      // Mode choice: three columns over the cards, split near x 290 and 520. Presses between 290
      // and 295 or between 520 and 525 select nothing.
      if (screenState == 7 && x < 290.0F && y > 0.0F && y < 390.0F) {
         highlightedIndex = 0;
         selectedMenuIndex = 0;
         this.modeLabel = "标准模式";
      }

      if (screenState == 7 && x < 520.0F && x > 295.0F && y > 0.0F && y < 390.0F) {
         highlightedIndex = 1;
         selectedMenuIndex = 1;
         this.modeLabel = "追赶模式";
      }

      if (screenState == 7 && x > 525.0F && y > 0.0F && y < 390.0F) {
         highlightedIndex = 2;
         selectedMenuIndex = 2;
         this.modeLabel = "生存模式";
      }

      // Settings rows inside x 70 to 360: y 110-180, 200-260 and 270-320 give rows 0 to 2, and on
      // screen 6 only, 350-410 gives row 3.
      if (x < 360.0F && x > 70.0F) {
         if (screenState == 14) {
            if (y > 110.0F && y < 180.0F) {
               highlightedIndex = 0;
               selectedMenuIndex = 0;
            }

            if (y > 200.0F && y < 260.0F) {
               highlightedIndex = 1;
               selectedMenuIndex = 1;
            }
            if (y > 270.0F && y< 320.0F) {
                highlightedIndex = 2;
                selectedMenuIndex = 2;
             }

         }

         if (screenState == 6) {
            if (y > 110.0F && y < 180.0F) {
               highlightedIndex = 0;
               selectedMenuIndex = 0;
            }

            if (y > 200.0F && y < 260.0F) {
               highlightedIndex = 1;
               selectedMenuIndex = 1;
            }

            if (y > 270.0F && y < 320.0F) {
               highlightedIndex = 2;
               selectedMenuIndex = 2;
            }

            if (y > 350.0F && y < 410.0F) {
               highlightedIndex = 3;
               selectedMenuIndex = 3;
            }
         }
      }

      // The teach button on the help screen acts on touch-down. It sets payCode to "tech" and
      // GameConfig.playMode to "online", then starts Moto3DTeachActivity.
      if (screenState == 55 && x < 290.0F && x > 100.0F && y > 420.0F) {
         Intent intent = new Intent();
         intent.setClass(context, Moto3DTeachActivity.class);
         payCode = "tech";
         GameConfig.playMode = "online";
         context.startActivity(intent);
         GameTimer.delay(1000L);
      }

      // The exchange button area on the track list also acts on touch-down, calling
      // goldExchange.request with an empty string.
      if (screenState == 10 && x >= 550.0F && x < 670.0F && y < 70.0F) {
         Moto3DActivity.instance.goldExchange.request("");
      }

      // Five slot columns of the stage strip on screens 10 and 2; onTouchUp turns the slot number
      // into a track or level.
      if ((screenState == 10 || screenState == 2) && y > 100.0F && y < 380.0F) {
         if (x > 80.0F && x < 175.0F) {
            this.cursorX = 1;
         }

         if (x > 180.0F && x < 320.0F) {
            this.cursorX = 2;
         }

         if (x > 325.0F && x < 460.0F) {
            this.cursorX = 3;
         }

         if (x > 465.0F && x < 605.0F) {
            this.cursorX = 4;
         }

         if (x > 610.0F && x < 700.0F) {
            this.cursorX = 5;
         }
      }

      // Car strip cells 1 to 7 at y 400 to 464, lined up with the small car images drawn at x 30 +
      // 80k.
      if (screenState == 4 && x > 30.0F && x < 110.0F && y > 400.0F && y < 464.0F) {
         this.cursorY = 1;
      }

      if (screenState == 4 && x > 110.0F && x < 190.0F && y > 400.0F && y < 464.0F) {
         this.cursorY = 2;
      }

      if (screenState == 4 && x > 190.0F && x < 270.0F && y > 400.0F && y < 464.0F) {
         this.cursorY = 3;
      }

      if (screenState == 4 && x > 270.0F && x < 370.0F && y > 400.0F && y < 464.0F) {
         this.cursorY = 4;
      }

      if (screenState == 4 && x > 370.0F && x < 450.0F && y > 400.0F && y < 464.0F) {
         this.cursorY = 5;
      }

      if (screenState == 4 && x > 450.0F && x < 530.0F && y > 400.0F && y < 464.0F) {
         this.cursorY = 6;
      }

      if (screenState == 4 && x > 530.0F && x < 600.0F && y > 400.0F && y < 464.0F) {
         this.cursorY = 7;
      }

   }
    /**
     * Draws one frame in this order: start a pending online race, build the track background if
     * needed, advance animation, clear, draw the background for screenState, draw the menuLabels
     * entries, then draw the screen's own content. It is the only place that refreshes the mall's
     * unitPrice and itemDescription.
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        // The online difficulty 0, 1 or 2 becomes GameConfig.difficulty 0, 2 or 4. Race option 2
        // and the selected level's scene are taken, then the same start steps as enterMode run and
        // the flag is cleared.
        if (gameStartPending && GameConfig.onlineMode == 1) {
            //设置游戏中的参数
            GameConfig.mode = GameConfig.trackModes[wait.selectedLevel];
            GameConfig.track = wait.selectedLevel;
            GameConfig.level = GameConfig.trackLevels[wait.selectedLevel];
            PlayerState.carIndex = selectCar.selectedCar;
            if (GameConfig.onlineDifficulty == 0) {
                GameConfig.difficulty = 0;
            }
            if (GameConfig.onlineDifficulty == 1) {
                GameConfig.difficulty = 2;
            }
            if (GameConfig.onlineDifficulty == 2) {
                GameConfig.difficulty = 4;
            }
            GameConfig.raceOption = GameConfig.raceOptions[2];
            PlayerState.trackParam = GameConfig.levelScenes[GameConfig.trackLevels[wait.selectedLevel]];
            //开始游戏
            int mode = GameConfig.mode;
            MusicManager.stop();
            PlayerState.state = 4;
            PlayerState.gameMode = mode;
            GameCore.state = 2;
            gameStartPending = false;
        }

        // 背景纹理尚未生成时加载
        if (backgroundLayer.textureIds[0] == -1) {
            // Here the background comes from wait.selectedLevel. The help, single-player and track
            // screens below use GameConfig.track or GameConfig.level instead. The texture is only
            // built when the slot is still -1, so whichever path runs first decides which
            // background is cached.
            int resId = GameConfig.trackBackgrounds[GameConfig.trackLevels[wait.selectedLevel]];
            int[] ids = new int[1];
            BaseScreen.currentGl.glGenTextures(1, ids, 0);
            BaseScreen.bindTexture(ids[0], resId);
            backgroundLayer.textureIds[0] = ids[0];
        }

        alphaLevel = 320;
        currentGl = gl;

        updateAnimation();

        // scale advances by 2 per unit of frameDelta and wraps below 65536, so it stays bounded.
        scale = (scale + 2f * frameDelta) % 65536f;
        gl.glClearColor(0f, 0f, 0f, 1f);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        prepareView(gl);

        //绘制背景层
        if (screenState == 1) {
            fondTexture.draw(gl, 0, 0);
        } else if (screenState == 55 || screenState == 88 || screenState == 6 || screenState == 7
                || screenState == 5 || screenState == 14) {
            helpLayer.draw(gl, 0, 0); //帮助层
        } else if (screenState == 4) {
            if (GameConfig.onlineMode == 1) {
                logo2Texture.draw(gl, 0, 0);
            } else {
                otherModeLayer.draw(gl, 0, 0);
            }
        } else if (screenState == 100 || (GameConfig.onlineMode == 1 && hideButtons)) {
            loadingTexture.draw(gl, 0, 0);
        } else {
            aboutItem.draw(gl, 0, 0);
        }

        //绘制文字信息
        for (int count = 0; count < 7; count++) {
            if (screenState >= menuLabels.length || count >= menuLabels[screenState].length
                    || menuLabels[screenState][count] == null || menuLabels[screenState][count].equals("")) {
                continue; //跳过该次遍历
            }
            String s = menuLabels[screenState][count];
            int i = count * 80 + 160;
            int highlight = 0;

            if (highlightedIndex == count) {
                highlight = 1;
            }
            // This block sits inside the label loop, and row 1 has seven non-empty labels, so it
            // runs seven times per frame. mallSlide and both animation counters therefore advance
            // seven steps per frame, and mallSlide's 310 steps take about 45 frames.
            if (screenState == 1) { //(1)主菜单
                if (freeSlide.value <= -65) {
                    freeSlide.slideTo(-65);
                }
                if (selectedMenuIndex == 0) {
                    imageDrawer.draw("free_1", freeSlide.value, 400);
                } else {
                    imageDrawer.draw("free", freeSlide.value, 400);
                }

                if (setSlide.value <= 69) {
                    setSlide.slideTo(69);
                }
                if (selectedMenuIndex == 1) {
                    imageDrawer.draw("ui_set_1", setSlide.value, 400);
                } else {
                    imageDrawer.draw("ui_set", setSlide.value, 400);
                }

                if (helpSlide.value <= 203) {
                    helpSlide.slideTo(203);
                }
                if (selectedMenuIndex == 2) {
                    imageDrawer.draw("ui_help_1", helpSlide.value, 400);
                } else {
                    imageDrawer.draw("ui_help", helpSlide.value, 400);
                }

                if (basSlide.value <= 337) {
                    basSlide.slideTo(337);
                }
                if (selectedMenuIndex == 3) {
                    imageDrawer.draw("bas_1", basSlide.value, 400);
                } else {
                    imageDrawer.draw("bas", basSlide.value, 400);
                }

                if (aboutSlide.value <= 471) {
                    aboutSlide.slideTo(471);
                }
                if (selectedMenuIndex == 4) {
                    imageDrawer.draw("ui_about_1", aboutSlide.value, 400);
                } else {
                    imageDrawer.draw("ui_about", aboutSlide.value, 400);
                }

                if (quitSlide.value <= 605) {
                    quitSlide.slideTo(605);
                }
                if (selectedMenuIndex == 5) {
                    imageDrawer.draw("ui_quit_1", quitSlide.value, 400);
                } else {
                    imageDrawer.draw("ui_quit", quitSlide.value, 400);
                }
                //商城标志动画
                if (mallAnimStarted) {
                    // The mall badge plays 17 frames, each shown for 15 ticks: mallAnimTick from 0
                    // to 254 divided by 15 gives frames 0 to 16. After that the static image is
                    // held and mallAnimDone is set.
                    if (mallAnimTick < 255) {
                        String imageName = "ui_mall_anm_" + mallAnimTick / 15;

                        imageDrawer.draw(imageName, -60, -60);
                        mallAnimTick += 1;
                    } else {
                        imageDrawer.draw("ui_mall", 2, 2);
                        mallAnimDone = true;
                    }
                }
                //开始按钮动画
                if (mallAnimStarted) {
                    // startAnimTick counts up from -100. The start button only appears once the count
                    // is positive. It shows ui_start0 to ui_start9, 20 ticks each, then the static
                    // button. The count stops at 201.
                    if (startAnimTick < 200 && startAnimTick > 0) {
                        imageDrawer.draw("ui_start" + startAnimTick / 20, 650, 200);
                    } else if (startAnimTick >= 200) {
                        imageDrawer.draw("start", 650, 200);

                        // blinkTimer above 500 picks ui_light_01, otherwise ui_light_02, so the
                        // light alternates with that timer.
                        if (blinkTimer > 500L) {
                            imageDrawer.draw("ui_light_01", 650, 210);
                        } else {
                            imageDrawer.draw("ui_light_02", 650, 210);
                        }
                    }

                    if (startAnimTick <= 200) {
                        startAnimTick += 1;
                    }
                }
                //推进偏移到200后开始商城动画
                if (mallSlide.value < 200) {
                    mallSlide.value += 20;
                    if (mallSlide.value > 200) {
                        mallSlide.value = 200;
                    }
                } else {
                    mallAnimStarted = true;
                }
            } else if (screenState != 6 && screenState != 14) {
                // Mode choice: the three cards are drawn at x count × 266 - 123 (-123, 143 and
                // 409), with "_01" when selected. Entry 3 is empty and entry 4 draws back.
                if (screenState == 7) {
                    if (count == 4) {
                        imageDrawer.draw("back", 580, 410);
                    } else {
                        if (selectedMenuIndex == count) {
                            s = s + "_01";
                        }
                        imageDrawer.draw(s, count * 266 - 123, -16);
                    }
                } else if (screenState != 10 && screenState != 2 || count != 3 || hideButtons) {
                    if (screenState != 10 && screenState != 2 || count != 4 || hideButtons) {
                        if (!hideButtons) {
                            TextRenderer.drawString(gl, s, 570, i, 32, highlight);
                        }
                    } else if (screenState == 10) {
                        // A track at or past freeTrackCount shows ui_shop, because continuing from
                        // it leads to the unlock purchase in onTouchUp.
                        if (GameConfig.track >= GameConfig.freeTrackCount) {
                            imageDrawer.draw("ui_shop", 680, 350);
                        } else {
                            imageDrawer.draw("bt_jixu", 680, 350);
                        }
                    } else {
                        imageDrawer.draw("back", 580, 410);
                    }
                } else if (screenState == 10) {
                    imageDrawer.draw("ui_choose2", 680, 15);
                } else {
                    imageDrawer.draw("ui_choose", -12, 410);
                }
            } else { //(6,14)设置界面
                // Settings rows (6 and 14). The description map is rebuilt for each row on each
                // frame and read as map.get(s)[0], so every label that refreshSettingKeys writes
                // needs a key here. The icon uses the "_01" image when highlighted and is drawn 60
                // above i; the description text goes 40 above i.
                Map<String, String[]> map = new HashMap<String, String[]>();
                map.put("ui_sound", new String[]{"\u58f0\u97f3\u4e0e\u632f\u52a8\u7684\u76f8\u5173\u8bbe\u7f6e"});
                map.put("ui_view_front",
                        new String[]{"\u8c03\u6574\u6e38\u620f\u4e2d\u7684\u7684\u89c6\u89d2\u5728\u524d\u65b9"});
                map.put("ui_view_behind",
                        new String[]{"\u8c03\u6574\u6e38\u620f\u4e2d\u7684\u7684\u89c6\u89d2\u5728\u540e\u65b9"});
                map.put("ui_gravity_induction",
                        new String[]{"\u901a\u8fc7\u5de6\u53f3\u6643\u52a8\u624b\u673a\u6765\u63a7\u5236\u8d5b\u8f66\u65b9\u5411"});
                map.put("ui_keyboard",
                        new String[]{"\u901a\u8fc7\u952e\u76d8\u6309\u952e\u6765\u63a7\u5236\u8d5b\u8f66\u65b9\u5411 "});
                map.put("ui_touch",
                        new String[]{"\u901a\u8fc7\u70b9\u51fb\u5de6\u53f3\u5c4f\u5e55\u4f4d\u7f6e \u6765\u63a7\u5236\u8d5b\u8f66\u65b9\u5411"});
                map.put("ui_display_general",
                        new String[]{"\u8bbe\u7f6e\u56fe\u50cf\u8d28\u91cf\u4e3a\u4f4e\uff0c\u63d0\u9ad8\u6e38\u620f\u8fd0\u884c\u6027\u80fd"});
                map.put("ui_display_best",
                        new String[]{"\u8bbe\u7f6e\u56fe\u50cf\u8d28\u91cf\u4e3a\u9ad8\uff0c\u8fbe\u5230\u6700\u4f73\u4f53\u9a8c\u6548\u679c"});
                map.put("ui_sound_close", new String[]{"\u8bbe\u7f6e\u6e38\u620f\u58f0\u97f3[\u5173]"});
                map.put("ui_sound_open", new String[]{"\u8bbe\u7f6e\u6e38\u620f\u58f0\u97f3[\u5f00]"});
                map.put("ui_music_close", new String[]{"\u8bbe\u7f6e\u6e38\u620f\u80cc\u666f\u97f3\u4e50[\u5173]"});
                map.put("ui_music_open", new String[]{"\u8bbe\u7f6e\u6e38\u620f\u80cc\u666f\u97f3\u4e50[\u5f00]"});
                map.put("ui_vibration_close", new String[]{"\u8bbe\u7f6e\u6e38\u620f\u632f\u52a8[\u5173]"});
                map.put("ui_vibration_open", new String[]{"\u8bbe\u7f6e\u6e38\u620f\u632f\u52a8[\u5f00]"});

                if (count == highlightedIndex) {
                    imageDrawer.draw(s + "_01", -90, i - 60);
                } else {
                    imageDrawer.draw(s, -90, i - 60);
                }

                imageDrawer.draw("ui_set_logo", 350, 5);

                String text = map.get(s)[0];
                i -= 40;
                TextRenderer.drawString(gl, text, 320, i, 29, highlight);

                // back is drawn with the first row only, so it appears once per frame.
                if (count == 0) {
                    imageDrawer.draw("back", 580, 420);
                }
            }
        }

        if (screenState == 55) { //(55)游戏帮助
            // The help screen builds the background from GameConfig.track, and only when no
            // texture is cached yet.
            if (backgroundLayer.textureIds[0] == -1) {
                int resId = GameConfig.trackBackgrounds[GameConfig.trackLevels[GameConfig.track]];
                int[] ids = new int[1];
                BaseScreen.currentGl.glGenTextures(1, ids, 0);
                BaseScreen.bindTexture(ids[0], resId);
                backgroundLayer.textureIds[0] = ids[0];
            }
            TextRenderer.drawString(gl, "\u6e38\u620f\u5e2e\u52a9", 320, 20, 40, 4);

            TextRenderer.drawString(gl,
                    "\u8fd9\u662f\u4e00\u6b3e\u64cd\u4f5c\u7b80\u5355\u6613\u4e0a\u624b,\u800c\u53c8\u7ade\u6280\u6027\u6781\u5f3a\u76843D\u7ade\u6280\u7c7b\u6e38\u620f.",
                    10, 90, 29, 0);
            TextRenderer.drawString(gl,
                    "1.\u6e38\u620f\u4e2d\u901a\u8fc7\u5de6\u53f3\u6446\u52a8\u7684\u91cd\u529b\u611f\u5e94\u6765\u6539\u53d8\u884c\u8fdb\u7684\u65b9\u5411.",
                    10, 150, 22, 0);
            TextRenderer.drawString(gl,
                    "2.\u8d5b\u9053\u4e2d\u5982\u679c\u8e29\u5230\u52a0\u901f\u6807\u5fd7\u5c31\u4f1a\u4f7f\u8f66\u52a0\u901f;\u5982\u679c\u8e29\u5230O\u5f62\u6807\u5fd7\u5c31\u4f1a\u968f\u673a\u83b7\u5f97\u4e00\u4ef6\u9053\u5177.",
                    10, 190, 22, 0);
            TextRenderer.drawString(gl,
                    "3.\u62fe\u53d6\u9053\u5177\u540e\u53f3\u4fa7\u4f1a\u6709\u9053\u5177\u56fe\u6807,\u70b9\u51fb\u4f7f\u7528,\u53ef\u4ee5\u8fdb\u884c\u52a0\u901f,\u706b\u7bad,\u5e03\u96f7\u7b49\u5404\u9879\u6709\u8da3\u7684\u4f53\u9a8c.",
                    10, 230, 22, 0);
            TextRenderer.drawString(gl,
                    "4.\u6e38\u620f\u8bb2\u6c42\u8fd0\u7528\u64cd\u4f5c\u6280\u5de7,\u9053\u5177\u4f7f\u7528\u7b56\u7565,\u8fd0\u6c14,\u5360\u9053\u7b49\u591a\u79cd\u9014\u5f84\u6765\u83b7\u53d6\u6700\u7ec8\u80dc\u5229.",
                    10, 270, 22, 0);
            TextRenderer.drawString(gl,
                    "5.\u6e38\u620f\u6a21\u5f0f\u751f\u52a8,\u6709\u7ade\u901f,\u6709\u8ffd\u8d76,\u6709\u751f\u5b58\u7b49\u591a\u79cd\u6a21\u5f0f\u4f9b\u73a9\u5bb6\u4f53\u9a8c.",
                    10, 310, 22, 0);

            imageDrawer.draw("back", 580, 420);
            imageDrawer.draw("ui_teach", -10, 420);
        } else if (screenState == 88) { //(88)道具商城
            // Stored counts of the four items, read with 0 as default.
            int boostCount = MoneyPrefs.getInt("boost_num", 0);
            int missileCount = MoneyPrefs.getInt("miss_num", 0);
            int missile2Count = MoneyPrefs.getInt("miss2_num", 0);
            int minesCount = MoneyPrefs.getInt("mines_num", 0);

            // The selected item sets the unit price and description used by the buy
            // panel. Selection 100 is the money entry: it changes only the description and keeps
            // the price from an earlier selection.
            if (lastSelection == 0) { //加速
                imageDrawer.draw("ui_boostico_01", -100, 100);

                unitPrice = GameConfig.propPrices[0];
                itemDescription = boostLabel;
            } else {
                imageDrawer.draw("ui_boostico", -100, 100);
            }

            if (lastSelection == 1) {
                imageDrawer.draw("ui_missico_01", -100, 180);

                unitPrice = GameConfig.propPrices[1];
                itemDescription = itemName1;
            } else {
                imageDrawer.draw("ui_missico", -100, 180);
            }

            if (lastSelection == 2) {
                imageDrawer.draw("ui_miss2ico_01", -100, 260);

                unitPrice = GameConfig.propPrices[2];
                itemDescription = itemName2;
            } else {
                imageDrawer.draw("ui_miss2ico", -100, 260);
            }

            if (lastSelection == 3) {
                imageDrawer.draw("ui_minesico_01", -100, 340);

                unitPrice = GameConfig.propPrices[3];
                itemDescription = itemName3;
            } else {
                imageDrawer.draw("ui_minesico", -100, 340);
            }

            if (lastSelection == 100) {
                imageDrawer.draw("ui_money_01", 450, 5);
                itemDescription = moneyLabel;
            } else {
                imageDrawer.draw("ui_money", 450, 5);
            }

            // The selected row's count uses the "miw_" glyphs, the others "mib_". The text starts
            // with "x", which both sets register, so "x12" draws x, 1 and 2 at 17-pixel steps from
            // x 210.
            String glyphPrefix = lastSelection == 0 ? "miw_" : "mib_";
            drawGlyphs("x" + boostCount, 210, 112, glyphPrefix, 17);
            glyphPrefix = lastSelection == 1 ? "miw_" : "mib_";
            drawGlyphs("x" + missileCount, 210, 192, glyphPrefix, 17);
            glyphPrefix = lastSelection == 2 ? "miw_" : "mib_";
            drawGlyphs("x" + missile2Count, 210, 272, glyphPrefix, 17);
            glyphPrefix = lastSelection == 3 ? "miw_" : "mib_";
            drawGlyphs("x" + minesCount, 210, 352, glyphPrefix, 17);

            //道具说明
            TextRenderer.drawString(gl,
                    "\u77ac\u95f4\u63d0\u5347\u81ea\u5df1\u8f66\u901f\uff0c\u4f7f\u4e4b\u8ffd\u8d76\u524d\u8f66\u3002",
                    310, 120, 22, 0);

            TextRenderer.drawString(gl,
                    "\u8fc5\u901f\u53d1\u5c04\u98de\u5f39\uff0c\u51fb\u4e2d\u540e\u4f7f\u524d\u8f66\u53d7\u4f24", 310,
                    190, 22, 0);
            TextRenderer.drawString(gl, "\u5e76\u505c\u6ede\u4e00\u6bb5\u65f6\u95f4\u3002", 310, 210, 22, 0);

            TextRenderer.drawString(gl,
                    "\u5411\u524d\u65b9\u53d1\u5c04\u4e00\u5bf9\u98de\u5f39\uff0c\u51fb\u4e2d\u5bf9\u624b\u540e", 310,
                    270, 22, 0);
            TextRenderer.drawString(gl, "\u505c\u6ede\u5e76\u5e26\u6709\u51cf\u901f\u6548\u679c\u3002", 310, 290, 22, 0);

            TextRenderer.drawString(gl,
                    "\u5411\u8eab\u540e\u6295\u63b7\u4e00\u9897\u5a01\u529b\u5f3a\u52b2\u7684\u5730\u96f7", 310, 350,
                    22, 0);
            TextRenderer.drawString(gl, "\u4ee5\u4f7f\u8eab\u540e\u7684\u73a9\u5bb6\u53d7\u4f24\u51cf\u901f\u3002", 310,
                    370, 22, 0);

            //单价
            imageDrawer.draw("danjia03", 650, 110);
            imageDrawer.draw("danjia02", 650, 190);
            imageDrawer.draw("danjia02", 650, 270);
            imageDrawer.draw("danjia01", 650, 350);

            imageDrawer.draw("ui_mall_01", 350, 5);

            // Buy panel for items 0 to 3. It shows the quantity between the arrow images and the
            // total, purchaseQuantity × unitPrice, in "sm" digits; e.g. 10 × 300 gives 3000. The
            // sure and return images sit over the tap areas onTouchUp checks at y 280 to 350.
            if (lastSelection >= 0 && lastSelection < 4) {
                int item = lastSelection;
                int price = unitPrice;
                imageDrawer.draw("s_buy", 180, 100);
                imageDrawer.draw("item" + item, 320, 120);
                imageDrawer.draw("ui_shuliang", 290, 185);
                imageDrawer.draw("s_left", 270, 225);
                drawNumber(purchaseQuantity, 330, 235, "sm");
                imageDrawer.draw("s_right", 370, 225);
                imageDrawer.draw("ui_zongjia", 450, 185);
                drawNumber(purchaseQuantity * price, 450, 240, "sm");
                imageDrawer.draw("ui_sure", 280, 280);
                imageDrawer.draw("ui_return", 480, 280);
            }
            imageDrawer.draw("back", 580, 420);
            drawMoneyRight();
        } else if (screenState == 5) { //(5)关于
            // The about screen reads its strings from resources on every frame.
            String appName = appContext.getString(R.string.app_name);
            String aboutTitle = appContext.getString(R.string.about_title);
            String aboutCompany = appContext.getString(R.string.about_company);
            String aboutVersion = appContext.getString(R.string.about_version);
            String moreGameUrl = appContext.getString(R.string.moregameurl);
            String moreGameName = appContext.getString(R.string.Gamename);
            String moreGameType = appContext.getString(R.string.GameType);
            String phone = appContext.getString(R.string.phone);
            String define = appContext.getString(R.string.define);
            String define1 = appContext.getString(R.string.define1);

            TextRenderer.drawString(gl, aboutTitle, 20, 20, 40, 4);
            TextRenderer.drawString(gl, aboutCompany, 20, 100, 22, 0);
            TextRenderer.drawString(gl, aboutVersion, 20, 140, 22, 0);
            TextRenderer.drawString(gl, moreGameName + appName, 20, 180, 22, 0);
            TextRenderer.drawString(gl, moreGameType, 20, 220, 22, 0);
            TextRenderer.drawString(gl, phone, 20, 260, 22, 0);
            TextRenderer.drawString(gl, define, 20, 300, 22, 0);
            TextRenderer.drawString(gl, define1, 109, 340, 22, 0);
            TextRenderer.drawString(gl, moreGameUrl, 20, 390, 22, 0);
            imageDrawer.draw("back", 580, 420);
        } else if (screenState == 10 && !hideButtons) { //(10)单机
            // selectStage runs every frame here, so bestResultText and GameConfig.mode always
            // follow GameConfig.track on this screen.
            selectStage(GameConfig.track);
            drawMoneyLeft();

            if (backgroundLayer.textureIds[0] == -1) {
                int resId = GameConfig.trackBackgrounds[GameConfig.trackLevels[GameConfig.track]];
                int[] ids = new int[1];
                BaseScreen.currentGl.glGenTextures(1, ids, 0);
                BaseScreen.bindTexture(ids[0], resId);
                backgroundLayer.textureIds[0] = ids[0];
            }

            // Tracks from freeTrackCount on are drawn locked. lastIndex is 21 and typeOverride is
            // 0, so each slot's score key uses the track's own type.
            int currentLevel = GameConfig.track;
            int pMaxLocks = GameConfig.freeTrackCount;
            int pLock = MoneyPrefs.getInt("sdunlock", -1);
            drawLevelPage(currentLevel, pLock, 21, 0, pMaxLocks);
            // Arrows appear only when a neighbour exists, matching the bounds onTouchUp checks
            // before stepping.
            if (GameConfig.track > 0) {
                imageDrawer.draw("left1", 0, 170);
            }
            if (GameConfig.track < GameConfig.trackCount - 1) {
                imageDrawer.draw("right1", 740, 170);
            }

            imageDrawer.draw("duihuan", 555, 15);
            imageDrawer.draw("best", 33, 353);
            String bestResult = bestResultText;
            //绘制最好成绩
            imageDrawer.draw("sel_sd_best", 12, 360);
            imageDrawer.draw("sel_sd_bottom", 15, 370);
            imageDrawer.draw("sel_sd_jin", 125, 360);
            imageDrawer.draw("sel_sd_yin", 300, 360);
            imageDrawer.draw("sel_sd_tong", 475, 360);
            // Anything other than the unfinished marker, such as "01:05", is drawn with the
            // "sdmss_" glyphs, whose ':' image is registered.
            if (bestResult.equals("\u672a\u5b8c\u6210")) {
                imageDrawer.draw("sdms_weiwancheng", 127, 353);
            } else {
                drawGlyphs(bestResult, 127, 353, "sdmss_", 10);
            }

            // The goal line follows the track's type: type 0 draws the goal number, type 1 the
            // goal times 10 with "m" (goal 30 shows "300m"), and type 2 the goal with "m".
            if (GameConfig.trackModes[GameConfig.track] == 0) {
                imageDrawer.draw("standard_mode", 250, 0);
                imageDrawer.draw("sdm_huode", 355, 0);
                drawNumber(GameConfig.trackGoals[GameConfig.track], 460, 0, "sdms_");
            } else if (GameConfig.trackModes[GameConfig.track] == 1) {
                imageDrawer.draw("afte_the_model", 250, 0);
                imageDrawer.draw("sdm_chaoguo", 360, 0);
                drawGlyphs(GameConfig.trackGoals[GameConfig.track] * 10 + "m", 480, 0, "sdms_", 17);
            } else if (GameConfig.trackModes[GameConfig.track] == 2) {
                imageDrawer.draw("survival_mode", 250, 0);
                imageDrawer.draw("sdm_wusunxingshi", 360, 0);
                drawGlyphs(GameConfig.trackGoals[GameConfig.track] + "m", 480, 0, "sdms_", 17);
            }
        } else if (screenState == 2) { //(2)赛道选择
            drawMoneyRight();
            if (backgroundLayer.textureIds[0] == -1) {
                int resId = GameConfig.trackBackgrounds[GameConfig.level];
                int[] ids = new int[1];
                BaseScreen.currentGl.glGenTextures(1, ids, 0);
                BaseScreen.bindTexture(ids[0], resId);
                backgroundLayer.textureIds[0] = ids[0];
            }
            // Levels from freeLevelCount on are locked, and the last index is 7. GameConfig.mode
            // is the type override, so mode 0 passes 0, which drawLevelPage treats as no override.
            // Unlock progress is read from "sdunlock" plus the mode, e.g. "sdunlock1".
            int currentLevel = GameConfig.level;
            int pMaxLocks = GameConfig.freeLevelCount;
            int pLock = MoneyPrefs.getInt("sdunlock" + GameConfig.mode, -1);
            drawLevelPage(currentLevel, pLock, 7, GameConfig.mode, pMaxLocks);
            imageDrawer.draw("sd_name" + (currentLevel + 1), 10, 10);
            if (GameConfig.level > 0) {
                imageDrawer.draw("left1", -20, 200);
            }
            if (GameConfig.level < GameConfig.levelCount - 1) {
                imageDrawer.draw("right1", 758, 200);
            }

            imageDrawer.draw("best", 250, 40);
            String bestResult = bestResultText;
            if (bestResult.equals("\u672a\u5b8c\u6210")) {
                imageDrawer.draw("sdms_weiwancheng", 390, 40);
            } else {
                drawGlyphs(bestResult, 435, 57, "sdmss_", 20);
            }

            if (GameConfig.mode == 0) {
                imageDrawer.draw("standard_mode", 250, 0);
                imageDrawer.draw("sdm_huode", 360, 0);
                // The standard-mode goal is still read by GameConfig.track, even on the track
                // screen.
                drawNumber(GameConfig.trackGoals[GameConfig.track], 500, 16, "sdms_");
            } else if (GameConfig.mode == 1) {
                imageDrawer.draw("afte_the_model", 250, 0);
                imageDrawer.draw("sdm_chaoguo", 360, 0);
                drawGlyphs("300m", 530, 16, "sdms_", 17);
            } else if (GameConfig.mode == 2) {
                imageDrawer.draw("survival_mode", 250, 0);
                imageDrawer.draw("sdm_baochi", 360, 0);
            }
        } else if (screenState == 4) { //(4)选择赛车
            drawMoneyLeft();

            if (GameConfig.mode == 0) {
                modeLabel = "\u6807\u51c6\u6a21\u5f0f";
            }

            if (GameConfig.mode == 1) {
                modeLabel = "\u8ffd\u8d76\u6a21\u5f0f";
            }

            if (GameConfig.mode == 2) {
                modeLabel = "\u751f\u5b58\u6a21\u5f0f";
            }

            prepareView(gl);

            // carIndex picks the picture, name, price and stats row, so it must stay within 0 to
            // 6, the registered cars.
            int carIndex = PlayerState.carIndex; //当前车的下标
            int statsIndex = PlayerState.carIndex;
            String carPic = "car0" + carIndex;
            imageDrawer.draw(carPic, carSlideOffset, 140);

            //赛车图片每帧向 x=190 移动
            if (carSlideOffset < 190 && (carSlideOffset += 100) > 190) {
                carSlideOffset = 190;
            }
            if (carSlideOffset > 190 && (carSlideOffset -= 100) < 190) {
                carSlideOffset = 190;
            }

            imageDrawer.draw("jiage", 300, 329);
            drawGlyphs(GameConfig.carPrices[carIndex], 340, 345, "sdm_c", 10);

            imageDrawer.draw("select_carname_bg", 200, 20);
            imageDrawer.draw("select_carname_" + carIndex, 200, 20);//加载显示赛车名称

            //选择位置
            for (int cursorIndex = 0; cursorIndex < 7; cursorIndex++) {
                // The selected car's cell shows "car_a_0n" and the others "car_b_0n". Here a
                // stored value below 0 (default -1) counts as unowned in both the "car" and
                // "on_car" keys. The lock blinks with blinkTimer only while the selected car is
                // unowned, and the right-hand button is ui_shop for an unowned car and ui_jixu
                // otherwise.
                String car_ab = carIndex == cursorIndex ? "car_a_0" + cursorIndex : "car_b_0" + cursorIndex;
                imageDrawer.draw(car_ab, cursorIndex * 80 + 30, 400);
                //购买状态图
                int slotOwned = MoneyPrefs.getInt("car" + cursorIndex, -1);
                int selectedOwned = MoneyPrefs.getInt("car" + carIndex, -1);
                int slotOwnedOnline = MoneyPrefs.getInt("on_car" + cursorIndex, -1);
                int selectedOwnedOnline = MoneyPrefs.getInt("on_car" + carIndex, -1);
                if (slotOwned < 0 && slotOwnedOnline < 0 && selectedOwned < 0 && blinkTimer > 500L && selectedOwnedOnline < 0) {
                    imageDrawer.draw("lock", 350, 240);
                }
                if (selectedOwned < 0 && selectedOwnedOnline < 0) {
                    imageDrawer.draw("ui_shop", 658, 350);
                } else {
                    imageDrawer.draw("ui_jixu", 658, 350);
                }
                imageDrawer.draw("ui_choose2", 680, 14);
            }

            if (PlayerState.carIndex > 0) {
                imageDrawer.draw("left1", 125, 250);
            }
            if (PlayerState.carIndex < 6) {
                imageDrawer.draw("right1", 600, 250);
            }

            // Speed bar: if stats[3] is 2.0, then 15 × 2.0 × 14.5 - 220 = 215, and 215 / 25 = 8,
            // so segments 1 to 7 follow the cap drawn at j 0. The km/h figure comes from the fixed
            // speeds table by car index, not from the stats.
            int speedGauge = (int) (15.0F * CarStats.stats[statsIndex][3] * 14.5 - 220.0);
            int[] speeds = {90, 110, 150, 180, 220, 235, 250};
            imageDrawer.draw("maximum_speed", 182, 86);
            int[] speedBars = {speedGauge / 25};
            imageDrawer.draw("acceleration_1", 182, 116);
            for (int j2 = 0; j2 < 10; j2++) {
                int t = j2 * 15 + 222;
                if (j2 == 0) {
                    imageDrawer.draw("acceleration_2", t, 124);
                } else if (j2 < speedBars[0]) {
                    imageDrawer.draw("acceleration_4", t, 124);
                }
            }

            drawNumber(speeds[PlayerState.carIndex], 197, 146, "");
            imageDrawer.draw("km", 247, 147);
            String[] accelTimes = {"8.1", "6.9", "6.1", "4.9", "4.0", "3.4", "2.9"};
            // Acceleration bar from stats[4]: (int)(220 × v) × 8, divided by 50 for the bar count.
            // A value of 0.1 gives 22 × 8 = 176 and 3 bars, so segments 1 and 2 are drawn; the
            // loop draws at most nine. The seconds text is the fixed accelTimes entry, drawn by
            // drawText at its own fixed position.
            int accelGauge = (int) (220.0F * CarStats.stats[statsIndex][4]) * 8;
            String carTime = accelTimes[PlayerState.carIndex];
            imageDrawer.draw("acceleration", 15, 160);
            drawText(carTime, 30, 220, "");
            imageDrawer.draw("s", 80, 220);
            gaugeLayer.draw(gl, -10, -10);

            int[] accelBars = {accelGauge / 50};
            imageDrawer.draw("acceleration_1", 15, 190);
            for (int j2 = 0; j2 < 10; j2++) {
                int t = j2 * 15 + 55;
                if (j2 == 0) {
                    imageDrawer.draw("acceleration_2", t, 198);
                } else if (j2 < accelBars[0]) {
                    imageDrawer.draw("acceleration_4", t, 198);
                }
            }

            // control = (int)(100 × stats[1]) is shown as a number and as control / 3 bars; 24
            // gives 8 bars, so segments 1 to 7.
            int control = (int) (100.0F * CarStats.stats[statsIndex][1]);
            imageDrawer.draw("control", 555, 125);
            drawNumber(control, 570, 185, "");

            int[] controlBars = {control / 3};
            imageDrawer.draw("acceleration_1", 555, 155);
            for (int j2 = 0; j2 < 10; j2++) {
                int t = j2 * 15 + 595;

                if (j2 == 0) {
                    imageDrawer.draw("acceleration_2", t, 163);
                } else if (j2 < controlBars[0]) {
                    imageDrawer.draw("acceleration_4", t, 163);
                }
            }
        }
    }
    /**
     * Acts on what onTouchDown left, in this order: mall picks, then back and quit, then settings
     * or sound toggles, then the per-screen branches, and the main-menu entries last. cursorX and
     * cursorY are consumed here.
     */
    public final void onTouchUp(float x, float y, Context context) {
        // Kept in a static field because the dialog listeners and helpers below use
        // GameMenu.appContext rather than a parameter.
        GameMenu.appContext = context;
        // shop screen: pick one of the four items
        if (screenState == 88) {
            // Mall rows for the four items, x 29 to 300 and 50 pixels tall each; any pick resets
            // the quantity to 10.
            if (x >= 29.0F && x <= 300.0F) {
                if (y >= 100.0F && y <= 150.0F) {
                    lastSelection = 0;
                    buyItemName = boostLabel;
                    purchaseQuantity = 10;
                }
                if (y >= 180.0F && y <= 230.0F) {
                    lastSelection = 1;
                    buyItemName = itemName1;
                    purchaseQuantity = 10;
                }
                if (y >= 260.0F && y <= 310.0F) {
                    lastSelection = 2;
                    buyItemName = itemName2;
                    purchaseQuantity = 10;
                }
                if (y >= 340.0F && y <= 390.0F) {
                    lastSelection = 3;
                    buyItemName = itemName3;
                    purchaseQuantity = 10;
                }
            }
            // The currency entry covers the whole top strip from x 62 down to y 70. It sets the
            // quantity to 0, and further down in this same call starts tryBuyProp. While
            // lastSelection holds 100, every touch-up on this screen reaches that call.
            if (x >= 62.0F && y <= 70.0F) {
                lastSelection = 100;
                buyItemName = GameConfig.currencyName;
                purchaseQuantity = 0;
            }
        }
        if (playerState == null) {
            playerState = GameCore.raceView;
        }
        // Back is handled here for every screen. setScreen clears highlightedIndex, so after a
        // screen change the per-screen branches of this same call see -1. On screen 10 back only
        // opens the exit dialog, and the second call further down meets the dialogShowing guard.
        if (GameMenu.highlightedIndex == 7) {
            showControlHintAndAdvance();
        }
        if (GameMenu.highlightedIndex == 5 && screenState == 1) {
            showQuitDialog(GameMenu.appContext);
        }
        if (screenState == 10) {
            int selected = GameMenu.highlightedIndex;
        }
        // settings screen
        if (screenState == 6) {
            // Row 2 cycles controlMode 0, 1, 2, 0 and saves it as "controlMode", and row 0 opens
            // sound settings. Row 1 flips the view and row 3 the display quality, each saved at
            // once.
            if (GameMenu.highlightedIndex == 2) {
                PlayerState.controlMode = (PlayerState.controlMode + 1) % 3;
                MoneyPrefs.putInt("controlMode", PlayerState.controlMode);
            } else if (GameMenu.highlightedIndex == 0) {
                setScreen(14);
            } else if (GameMenu.highlightedIndex == 1) {
                PlayerState.frontView = !PlayerState.frontView;
                MoneyPrefs.putBoolean("cockpitView", PlayerState.frontView);
            } else if (GameMenu.highlightedIndex == 3) {
                if (lowEnd) {
                    lowEnd = false;
                } else {
                    lowEnd = true;
                }
                MoneyPrefs.putBoolean("lowEnd", lowEnd);
            }
            refreshSettingKeys();
        }
        // sound settings screen
        if (screenState == 14) {
            // Each sound toggle is saved right away; "soundOn" stores the state after the toggle.
            if (GameMenu.highlightedIndex == 2) {
                MoneyPrefs.vibrationEnabled = !MoneyPrefs.vibrationEnabled;
                MoneyPrefs.putBoolean("vibrate", MoneyPrefs.vibrationEnabled);
            } else if (GameMenu.highlightedIndex == 0) {
                if (SoundPlayer.isMuted()) {
                    SoundPlayer.unmute();
                } else {
                    SoundPlayer.mute();
                }
                MoneyPrefs.putBoolean("soundOn", !SoundPlayer.isMuted());
            } else if (GameMenu.highlightedIndex == 1) {
                if (MusicManager.musicOn) {
                    MusicManager.musicOn = false;
                    MusicManager.stop();
                } else {
                    MusicManager.musicOn = true;
                    MusicManager.play("car3d_music.mp3", true);
                }
                MoneyPrefs.putBoolean("musicOn", MusicManager.musicOn);
            }
            refreshSettingKeys();
        } else if (screenState != 1 && (screenState != 6 || !(x > 670.0F) || !(y < 150.0F))) {
            if (screenState == 88) {
                // quantity minus / plus buttons
                if (y >= 215.0F && y <= 265.0F) {
                    if (x >= 280.0F && x <= 320.0F) {
                        purchaseQuantity--;
                    }
                    if (x >= 380.0F && x <= 420.0F) {
                        purchaseQuantity++;
                    }
                    if (purchaseQuantity < 0) {
                        purchaseQuantity = 0;
                    }
                    if (purchaseQuantity > 50) {
                        purchaseQuantity = 50;
                    }
                }
                // Buy panel row. Sure opens the buy dialog when the quantity is above 0 and a
                // message otherwise; return clears the selection and hides the panel.
                if (lastSelection >= 0 && lastSelection < 4 && y >= 280.0F && y <= 350.0F) {
                    if (x >= 300.0F && x <= 410.0F) {
                        if (purchaseQuantity > 0) {
                            // The total is the selected item's unit price times quantity.
                            showBuyDialog(GameMenu.appContext, unitPrice * purchaseQuantity, itemDescription, lastSelection, purchaseQuantity);
                        } else {
                            showMessageDialog(context, "\u8bf7\u8f93\u5165\u8d2d\u4e70\u6570\u91cf.");
                        }
                    }
                    if (x >= 500.0F && x <= 600.0F) {
                        lastSelection = -1;
                    }
                }
                if (lastSelection == 100) {
                    tryBuyProp(GameMenu.appContext, 100, "\u8d2d\u4e70" + GameConfig.currencyName, 20, 0);
                }
            } else if (screenState == 7) {
                // Mode cards need a stored "sdunlock" of at least 22, read with -1 as default; a
                // stored 21 shows the message and stays on this screen. On success the card index
                // becomes GameConfig.mode.
                if (GameMenu.highlightedIndex >= 0 && GameMenu.highlightedIndex < 3) {
                    if (MoneyPrefs.getInt("sdunlock", -1) < 22) {
                        showMessageDialog(context, "\u8bf7\u5728\u666e\u901a\u6a21\u5f0f\u4e2d\u6311\u6218\u5b8c\u6210\u6240\u6709\u5173\u5361\u4efb\u52a1\uff0c\u624d\u80fd\u5f00\u542f\u8be5\u6a21\u5f0f\u3002");
                    } else {
                        GameConfig.mode = GameMenu.highlightedIndex;
                        setScreen(4);
                    }
                }
            } else if (screenState == 4) {
                // car selection: arrows or swipe move between cars
                if ((x < 90.0F && y < 150.0F || x < 160.0F && y < 329.0F && y > 250.0F || swipe == "sc_right")
                        && PlayerState.carIndex > 0) {
                    PlayerState.carIndex--;
                    swipe = "";
                    carSlideOffset = -800;
                } else if ((x > 710.0F && y < 150.0F || x > 615.0F && x < 680.0F && y < 329.0F && y > 250.0F
                        || swipe == "sc_left") && PlayerState.carIndex < 6) {
                    PlayerState.carIndex++;
                    swipe = "";
                    carSlideOffset = 800;
                }
                // cursorY is 1-based with 0 meaning none, so car n maps to index n - 1.
                if (cursorY > 0) {
                    if (PlayerState.carIndex > cursorY - 1) {
                        carSlideOffset = -800;
                    }
                    if (PlayerState.carIndex < cursorY - 1) {
                        carSlideOffset = 800;
                    }
                    PlayerState.carIndex = cursorY - 1;
                    cursorY = 0;
                } else if (GameMenu.highlightedIndex == 3) {
                    int carIndex = PlayerState.carIndex;
                    String carKey = "car" + carIndex;
                    int owned = MoneyPrefs.getInt(carKey, -1);
                    int ownedOn = MoneyPrefs.getInt("on_" + carKey, -1);
                    String carName = GameConfig.carNames[carIndex];
                    int price = GameConfig.carPrices[carIndex];
                    if (owned <= 0 && ownedOn <= 0) {
                        int money = MoneyPrefs.getInt("money", -1);
                        if (money < price) {
                            showNotEnoughMoney(context, money, price, carName);
                        } else {
                            String message = "\u8d2d\u4e70" + carName + "\u9700\u8981" + price + GameConfig.currencyName;
                            if (!dialogShowing) {
                                dialogShowing = true;
                                new AlertDialog.Builder(context).setCancelable(false).setTitle("\u8d2d\u4e70\u8d5b\u8f66")
                                        .setMessage(message).setOnKeyListener(new BuyCarKeyListener())
                                        .setNegativeButton("\u8fd4\u56de", new BuyCarCancelListener())
                                        .setPositiveButton("\u786e\u5b9a\u8d2d\u4e70", new BuyCarConfirmListener(price, carKey, context)).show();
                            }
                        }
                    } else if (GameConfig.gameType == 1) {
                        selectStage(GameConfig.level);
                        setScreen(2);
                    } else if (GameConfig.gameType == 0) {
                        // Free race takes mode, level, car, speed factor and scene from per-track
                        // tables, all indexed by GameConfig.track.
                        GameConfig.mode = GameConfig.trackModes[GameConfig.track];
                        GameConfig.level = GameConfig.trackLevels[GameConfig.track];
                        GameConfig.car = GameConfig.trackCars[GameConfig.track];
                        GameConfig.speedFactor = GameConfig.trackSpeedFactors[GameConfig.track];
                        PlayerState.trackParam = GameConfig.levelScenes[GameConfig.trackLevels[GameConfig.track]];
                        int mode = GameConfig.mode;
                        MusicManager.stop();
                        PlayerState.state = 4;
                        PlayerState.gameMode = mode;
                        GameCore.state = 2;
                    }
                }
                if (GameMenu.highlightedIndex == 7) {
                    showControlHintAndAdvance();
                }
            } else if (screenState == 10) {
                // track selection
                int track = GameConfig.track;
                // Arrows step one track within 0 to trackCount - 1 and clear the swipe.
                if (x < 55.0F && y > 200.0F && y < 310.0F && track > 0) {
                    selectStage(track - 1);
                    swipe = "";
                } else if (x > 740.0F && y > 200.0F && y < 310.0F && track < GameConfig.trackCount - 1) {
                    selectStage(track + 1);
                    swipe = "";
                }
                // cursorX is a 1-based slot on screen, turned into an absolute index relative
                // to the current track. Tracks 0 and 1 sit in slots 1 and 2 (track 1, slot 4 gives
                // 4 - 2 + 1 = 3); from track 2 on the current track sits in slot 3.
                if (cursorX > 0) {
                    int position = track + 1;
                    if (position < cursorX && position < 3) {
                        selectStage(cursorX - position + track);
                    }
                    if (position >= cursorX || position >= 3) {
                        // From track 2 on, the slot is read against where drawLevelPage placed the
                        // selection: slot 5 on track 21, slot 4 on track 20, otherwise slot 3. For
                        // example, on track 10 slot 5 gives 12 and slot 1 gives 8; a negative
                        // target becomes 0, and slot 3 selects nothing.
                        if (track == 21) {
                            selectStage(cursorX - 5 + track);
                        } else if (track == 20) {
                            selectStage(cursorX - 4 + track);
                        } else {
                            int target = cursorX - 3 + track;
                            if (cursorX > 3) {
                                if (target > 21) {
                                    target = 21;
                                }
                                selectStage(target);
                            }
                            if (cursorX < 3) {
                                selectStage(target < 0 ? 0 : target);
                            }
                        }
                    }
                    cursorX = 0;
                }
                // Continue. A track at or past freeTrackCount starts the unlock purchase (payType
                // 1000, needed 100000, price = stored money, -1 when absent). A track past
                // "sdunlock" shows the finish-previous message. Otherwise the track's car is
                // preselected and car choice opens.
                if (GameMenu.highlightedIndex == 3) {
                    if (track >= GameConfig.freeTrackCount) {
                        int money = MoneyPrefs.getInt("money", -1);
                        tryBuyProp(GameMenu.appContext, 1000, "\u89e3\u9501", 100000, money);
                    } else if (track > MoneyPrefs.getInt("sdunlock", -1)) {
                        showMessageDialog(context, "\u8bf7\u5b8c\u6210\u524d\u4e00\u8d5b\u9053\u540e\u6311\u6218\u6b64\u8d5b\u9053");
                    } else {
                        PlayerState.carIndex = GameConfig.trackCars[GameConfig.track];
                        setScreen(4);
                    }
                }
                if (GameMenu.highlightedIndex == 7) {
                    showControlHintAndAdvance();
                }
            } else if (screenState == 2) {
                // level selection
                int level = GameConfig.level;
                // Level arrows stay within 0 to levelCount - 1. The slot math below mirrors the
                // track list, with 7 and 6 as the last two levels.
                if (x < 25.0F && y > 200.0F && y < 310.0F && level > 0) {
                    selectStage(level - 1);
                    swipe = "";
                } else if (x > 770.0F && y > 200.0F && y < 310.0F && level < GameConfig.levelCount - 1) {
                    selectStage(level + 1);
                    swipe = "";
                }
                if (cursorX > 0) {
                    int position = level + 1;
                    if (position < cursorX && position < 3) {
                        selectStage(cursorX - position + level);
                    }
                    if (position >= cursorX || position >= 3) {
                        if (level == 7) {
                            selectStage(cursorX - 5 + level);
                        } else if (level == 6) {
                            selectStage(cursorX - 4 + level);
                        } else {
                            int target = cursorX - 3 + level;
                            if (cursorX > 3) {
                                if (target > 21) {
                                    target = 21;
                                }
                                selectStage(target);
                            }
                            if (cursorX < 3) {
                                selectStage(target < 0 ? 0 : target);
                            }
                        }
                    }
                    cursorX = 0;
                }
                // Continue on a level. Past freeLevelCount it offers the unlock; past "sdunlock"
                // plus the mode it asks to finish the previous level. Otherwise the chosen car,
                // speed factor 1.05 and the level's scene are set, and the race starts in
                // GameConfig.mode.
                if (GameMenu.highlightedIndex == 3) {
                    if (GameConfig.level >= GameConfig.freeLevelCount) {
                        int money = MoneyPrefs.getInt("money", -1);
                        tryBuyProp(GameMenu.appContext, 1000, "\u89e3\u9501", 100000, money);
                    } else if (level > MoneyPrefs.getInt("sdunlock" + GameConfig.mode, -1)) {
                        showMessageDialog(context, "\u8bf7\u5148\u5b8c\u6210\u524d\u4e00\u5173\u4efb\u52a1");
                    } else {
                        GameConfig.car = PlayerState.carIndex;
                        GameConfig.speedFactor = 1.05;
                        PlayerState.trackParam = GameConfig.levelScenes[GameConfig.level];
                        int mode = GameConfig.mode;
                        MusicManager.stop();
                        PlayerState.state = 4;
                        PlayerState.gameMode = mode;
                        GameCore.state = 2;
                    }
                }
                if (GameMenu.highlightedIndex == 7) {
                    showControlHintAndAdvance();
                }
            }
        } else if (GameMenu.highlightedIndex != 6 || screenState != 1) {
            // main menu entries
            if (GameMenu.highlightedIndex == 3) {
                setScreen(5);
            } else if (GameMenu.highlightedIndex == 2) {
                setScreen(6);
            } else if (GameMenu.highlightedIndex == 4) {
                setScreen(55);
            } else if (GameMenu.highlightedIndex == 8) {
                setScreen(88);
            } else if (GameMenu.highlightedIndex == 1) {
                GameConfig.gameType = 1;
                setScreen(7);
            } else if (GameMenu.highlightedIndex == 0) {
                GameConfig.gameType = 0;
                GameConfig.track = 0;
                selectStage(GameConfig.track);
                setScreen(10);
            }
        }
    }

    // Selects a track (free race) or a level (career) and builds its best-result text.
    public final void selectStage(int index) {
        // In free race (gameType 0) the index is a track and GameConfig.mode follows trackModes;
        // otherwise the index is a level and the mode is left alone.
        int kind = 0;
        if (GameConfig.gameType == 0) {
            GameConfig.track = index;
            GameConfig.mode = GameConfig.trackModes[GameConfig.track];
            kind = 1;
        } else {
            GameConfig.level = index;
        }
        // The key's track field is GameConfig.track in both game types. Free race on track 3 with
        // trackModes[3] = 1 gives "mBest_3_1_0_1".
        bestKey = "mBest_" + GameConfig.track + "_" + kind + "_" + GameConfig.gameType + "_"
                + GameConfig.mode;
        int best = MoneyPrefs.getInt(bestKey, -1);
        bestResultText = "";
        // -1, which is also the default read when nothing is stored, gives the unfinished marker.
        // Mode 2 shows the plain value. Other modes format seconds as mm:ss: 125 gives "02:05",
        // and 6000 gives "100:00".
        if (best == -1) {
            bestResultText = new StringBuilder(String.valueOf(bestResultText)).append("\u672a\u5b8c\u6210").toString();
        } else if (GameConfig.mode == 2) {
            bestResultText = new StringBuilder(String.valueOf(bestResultText)).append(best).toString();
        } else {
            // mm:ss
            if (best / 60 < 10) {
                bestResultText = new StringBuilder(String.valueOf(bestResultText)).append("0").toString();
            }
            bestResultText = new StringBuilder(String.valueOf(bestResultText)).append(best / 60).toString();
            bestResultText = new StringBuilder(String.valueOf(bestResultText)).append(":").toString();
            if (best % 60 < 10) {
                bestResultText = new StringBuilder(String.valueOf(bestResultText)).append("0").toString();
            }
            bestResultText = new StringBuilder(String.valueOf(bestResultText)).append(best % 60).toString();
        }
    }

    @Override
    public final void applyCamera(GL10 gl) {
        // Runs the base camera first, then adds this screen's fixed offsets. glTranslatex takes
        // 16.16 fixed point, so the first move is (0, -2.5, -2.0) units. A -170 degree turn about
        // x follows, then a second move of about (-1.55, -1.70, 1.10).
        super.applyCamera(gl);
        gl.glTranslatex(0, -163840, -131072);
        gl.glRotatef(-170.0F, 1.0F, 0.0F, 0.0F);
        gl.glTranslatex(-101580, -111411, 72089);
    }
	/**
	 * Creates the menu's textures with the given gl and registers every named image, bumping
	 * GameConfig.loadStep between batches as a progress count. It ends by restoring the current
	 * screen, so it must complete before onDrawFrame reads any of these fields.
	 */
	@Override
	public final void loadTextures(GL10 gl) {

		// The font is loaded only while TextRenderer.initialized is false; later calls reuse it.
		if (!TextRenderer.initialized) {
			TextRenderer.init(new TtfFont(
					"car3d_ziti0.ttf"), new TtfFont(
					"car3d_ziti.ttf"));
		}

		this.gaugeLayer = new GlTexture(gl, 8, 16,
				appContext.getResources().openRawResource(R.drawable.car3d_spbg), false);
		GameConfig.loadStep++;
		
		// 主界面的显示的logo图片
		final GlTexture logo = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo));
		final GlTexture logo4 =  new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_4));
		final GlTexture logo3 = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_3));
		final GlTexture logo2 = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_2));
		final GlTexture logo2Copy = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_2));
		final GlTexture logoLoading = new GlTexture(gl, 800, 800, appContext
				.getResources().openRawResource(R.drawable.logo_loading));
	
		GameConfig.loadStep++;

		this.fondTexture = logo;
		this.helpLayer = logo4;
		this.aboutItem = logo3;
		this.logo2Texture = logo2;
		this.otherModeLayer = logo2Copy;
		this.loadingTexture = logoLoading;
		
		// 背景
		imageDrawer.register(
				"fond",
				 
				this.fondTexture);

		
		imageDrawer.register("right", R.drawable.car3d_you_32, 690, 60, 32, 32, false, false);

		imageDrawer.register("left", R.drawable.car3d_zuo_32, 15, 60, 32, 32, false, false);
		
		imageDrawer.register("rights", R.drawable.car3d_you_32, 690, 60, 32, 32, false, false);

		imageDrawer.register("lefts", R.drawable.car3d_zuo_32, 15, 60, 32, 32, false, false);

		imageDrawer.register("right1", R.drawable.car3d_you_64, 690, 60, 64, 64, false, false);

		imageDrawer.register("left1", R.drawable.car3d_zuo_64, 15, 60, 64, 64, false, false);

		
		// 锁
		imageDrawer.register("lock", R.drawable.err, 250, 120, 96, 96, false,
				false);

		
		imageDrawer.register(
				"back",
				R.drawable.back,
				700,
				210,
				256,
				64, false, false);

 
		imageDrawer.register(
				"ui_choose",
				R.drawable.ui_choose,
				100,
				100,
				256,
				64, false, false);
		
		
		imageDrawer.register(
				"ui_choose2",
				R.drawable.return_b,
				100,
				100,
				128,
				64, false, false);
		
		
		
				imageDrawer.register(
						"ui_jixu",
						R.drawable.ui_jixu,
						700,
						210,
						128,
						128, false, false);

		
		imageDrawer.register(
				"bt_jixu",
				R.drawable.bt_jixu,
				700,
				210,
				128,
				128, false, false);
		
				
		
		
	// 锁
		imageDrawer.register("lock_small", R.drawable.err, 250, 120, 64, 64, false,
				false);

		GameConfig.loadStep++;
		
	
		// star_0 to star_3 cover every result of calcStars.
		imageDrawer.register("star_0",R.drawable.star_0, 0, 0, 128, 32, false,
				false);	
	imageDrawer.register("star_1",R.drawable.star_1, 0, 0, 128, 32, false,
				false);
		imageDrawer.register("star_2",R.drawable.star_2, 0, 0, 128, 32, false,
				false);
		imageDrawer.register("star_3",R.drawable.star_3, 0, 0, 128, 32, false,
				false);

	
		imageDrawer.register("sel_sd_best", R.drawable.sel_sd_best, 100, 100, 512, 25, false, false);
	imageDrawer.register("sel_sd_bottom", R.drawable.sel_sd_bottom, 100, 100, 512, 84, false, false);
	imageDrawer.register("sel_sd_jin", R.drawable.sel_sd_jin, 100, 100, 128, 128, false, false);
	imageDrawer.register("sel_sd_yin", R.drawable.sel_sd_yin, 100, 100, 128, 128, false, false);
	imageDrawer.register("sel_sd_tong", R.drawable.sel_sd_tong, 100, 100, 128, 128, false, false);
	


	imageDrawer.register("sel_sd_selbord", R.drawable.sel_sd_selbord, 100, 100, 205, 470, false, false);
	GameConfig.loadStep++;
	
	// "sd0" to "sd7" in the enlarged "_a" and small "_b" sizes; GameConfig.trackLevels values pick
	// among these eight.
	imageDrawer.register("sd0_a", R.drawable.sd_l41_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd1_a", R.drawable.sd_l31_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd2_a", R.drawable.sd_l21_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd3_a", R.drawable.sd_l01_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd4_a", R.drawable.sd_l42_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd5_a", R.drawable.sd_l32_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd6_a", R.drawable.sd_l11_a, 100, 100, 205, 470, false, false);
	imageDrawer.register("sd7_a", R.drawable.sd_l32_a, 100, 100, 205, 470, false, false);
	GameConfig.loadStep++;
	
	
	imageDrawer.register("sd0_b", R.drawable.sd_l41_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd1_b", R.drawable.sd_l31_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd2_b", R.drawable.sd_l21_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd3_b", R.drawable.sd_l01_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd4_b", R.drawable.sd_l42_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd5_b", R.drawable.sd_l32_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd6_b", R.drawable.sd_l11_b, 100, 100, 180, 430, false, false);
	imageDrawer.register("sd7_b", R.drawable.sd_l32_b, 100, 100, 180, 430, false, false);
	
	imageDrawer.register("duihuan", R.drawable.duihuan, 100, 100, 128, 64, false, false);
	GameConfig.loadStep++;
	
	// car00 to car06 match PlayerState.carIndex 0 to 6 on the car screen.
	imageDrawer.register("car00", R.drawable.car01, 100, 100, 512, 256, false, false);
	imageDrawer.register("car01", R.drawable.car02, 100, 100, 512, 256, false, false);
	imageDrawer.register("car02", R.drawable.car03, 100, 100, 512, 256, false, false);
	imageDrawer.register("car03", R.drawable.car04, 100, 100, 512, 256, false, false);
	imageDrawer.register("car04", R.drawable.car05, 100, 100, 512, 256, false, false);
	imageDrawer.register("car05", R.drawable.car06, 100, 100, 512, 256, false, false);
	imageDrawer.register("car06", R.drawable.car07, 100, 100, 512, 256, false, false);
	
	GameConfig.loadStep++;
	
	imageDrawer.register("a512_512", R.drawable.a512_512, 100, 100, 512, 512, false, false);
	
	// car_a names draw the selected cell of the car strip, car_b names the rest.
	imageDrawer.register("car_a_00", R.drawable.car_a_01, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_01", R.drawable.car_a_02, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_02", R.drawable.car_a_03, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_03", R.drawable.car_a_04, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_04", R.drawable.car_a_05, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_05", R.drawable.car_a_06, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_a_06", R.drawable.car_a_07, 100, 100, 128, 64, false, false);
	
	GameConfig.loadStep++;
	
	imageDrawer.register("car_b_00", R.drawable.car_b_01, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_01", R.drawable.car_b_02, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_02", R.drawable.car_b_03, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_03", R.drawable.car_b_04, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_04", R.drawable.car_b_05, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_05", R.drawable.car_b_06, 100, 100, 128, 64, false, false);
	imageDrawer.register("car_b_06", R.drawable.car_b_07, 100, 100, 128, 64, false, false);
	
	
	
	imageDrawer.register("vcap_l", R.drawable.car3d_spbg_l, 100, 100, 16, 16, false, false);
	imageDrawer.register("vcap_2", R.drawable.car3d_spbg_2, 100, 100, 16, 16, false, false);
	
imageDrawer.register("speed_2", R.drawable.car3d_speed_2, 100, 100, 168, 32, false, false);
	GameConfig.loadStep++;
	
	imageDrawer.register("ui_set", R.drawable.ui_set, 100, 100, 256, 64, false, false);
	imageDrawer.register("ui_set_1", R.drawable.ui_set_01, 100, 100, 256, 64, false, false);
	
	imageDrawer.register("ui_quit", R.drawable.ui_quit, 100, 100, 256, 64, false, false);
	imageDrawer.register("ui_quit_1", R.drawable.ui_quit_01, 100, 100, 256, 64, false, false);
	
	GameConfig.loadStep++;
	
	imageDrawer.register("ui_help", R.drawable.ui_help, 100, 100, 256, 64, false, false);
	imageDrawer.register("ui_help_1", R.drawable.ui_help_01, 100, 100, 256, 64, false, false);
	
	imageDrawer.register("ui_about", R.drawable.ui_about, 100, 100, 256, 64, false, false);
	imageDrawer.register("ui_about_1", R.drawable.ui_about_01, 100, 100, 256, 64, false, false);
	
	
	imageDrawer.register("bas", R.drawable.ui_button_more, 450, 388, 256, 64, false, false);
	imageDrawer.register("bas_1", R.drawable.ui_button_more_01, 450, 388, 256, 64, false, false);

	GameConfig.loadStep++;
	GameConfig.loadStep++;
	
	imageDrawer.register("ui_light_01", R.drawable.ui_light_01, 100, 100, 64, 64, false, false);
	imageDrawer.register("ui_light_02", R.drawable.ui_light_02, 100, 100, 64, 64, false, false);
	// The main menu's start, free-race and mall buttons, the mall's item icons and the tutorial
	// button are drawn by these names.
	imageDrawer.register("free", R.drawable.free, 100, 100, 256, 64, false, false);
	imageDrawer.register("free_1", R.drawable.free_1, 100, 100, 256, 64, false, false);
	imageDrawer.register("start", R.drawable.start, 100, 100, 128, 128, false, false);
	// The main-menu animation builds the names ui_start0 to ui_start9 and ui_mall_anm_0 to
	// ui_mall_anm_16, so all ten start frames and all seventeen mall frames are registered under
	// those names, one drawable each.
	for (int i = 0; i < 10; i++) {
		imageDrawer.register("ui_start" + i, R.drawable.ui_start, 100, 100, 128, 128, false, false);
	}
	imageDrawer.register("ui_mall", R.drawable.ui_mall, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_mall_01", R.drawable.ui_mall_01, 100, 100, 128, 64, false, false);
	for (int i = 0; i < 17; i++) {
		imageDrawer.register("ui_mall_anm_" + i, R.drawable.ui_mall, 100, 100, 128, 128, false, false);
	}
	imageDrawer.register("ui_money", R.drawable.ui_money, 100, 100, 128, 64, false, false);
	imageDrawer.register("ui_money_01", R.drawable.ui_money_01, 100, 100, 128, 64, false, false);
	imageDrawer.register("ui_boostico", R.drawable.ui_boostico, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_boostico_01", R.drawable.ui_boostico_01, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_missico", R.drawable.ui_missico, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_missico_01", R.drawable.ui_missico_01, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_miss2ico", R.drawable.ui_miss2ico, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_miss2ico_01", R.drawable.ui_miss2ico_01, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_minesico", R.drawable.ui_minesico, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_minesico_01", R.drawable.ui_minesico_01, 100, 100, 128, 128, false, false);
	imageDrawer.register("ui_teach", R.drawable.ui_teach, 100, 100, 256, 64, false, false);
	// The career mode select's cards (drawn from x -123, 266 apart) and the settings screens' row
	// icons (drawn at x -90), each with the "_01" image drawn while highlighted. Their placeholders
	// are clear where the screen cuts them off, so each shape sits over its tap area.
	imageDrawer.register("ui_standard_mode", R.drawable.ui_standard_mode, 100, 100, 512, 512, false, false);
	imageDrawer.register("ui_standard_mode_01", R.drawable.ui_standard_mode_01, 100, 100, 512, 512, false, false);
	imageDrawer.register("ui_after_the_model", R.drawable.ui_after_the_model, 100, 100, 512, 512, false, false);
	imageDrawer.register("ui_after_the_model_01", R.drawable.ui_after_the_model_01, 100, 100, 512, 512, false, false);
	imageDrawer.register("ui_survival_mode", R.drawable.ui_survival_mode, 100, 100, 512, 512, false, false);
	imageDrawer.register("ui_survival_mode_01", R.drawable.ui_survival_mode_01, 100, 100, 512, 512, false, false);
	imageDrawer.register("ui_sound", R.drawable.ui_sound, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_sound_01", R.drawable.ui_sound_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_view_behind", R.drawable.ui_view_behind, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_view_behind_01", R.drawable.ui_view_behind_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_view_front", R.drawable.ui_view_front, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_view_front_01", R.drawable.ui_view_front_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_gravity_induction", R.drawable.ui_gravity_induction, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_gravity_induction_01", R.drawable.ui_gravity_induction_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_touch", R.drawable.ui_touch, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_touch_01", R.drawable.ui_touch_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_keyboard", R.drawable.ui_keyboard, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_keyboard_01", R.drawable.ui_keyboard_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_display_general", R.drawable.ui_display_general, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_display_general_01", R.drawable.ui_display_general_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_display_best", R.drawable.ui_display_best, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_display_best_01", R.drawable.ui_display_best_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_sound_open", R.drawable.ui_sound_open, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_sound_open_01", R.drawable.ui_sound_open_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_sound_close", R.drawable.ui_sound_close, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_sound_close_01", R.drawable.ui_sound_close_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_music_open", R.drawable.ui_music_open, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_music_open_01", R.drawable.ui_music_open_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_music_close", R.drawable.ui_music_close, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_music_close_01", R.drawable.ui_music_close_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_vibration_open", R.drawable.ui_vibration_open, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_vibration_open_01", R.drawable.ui_vibration_open_01, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_vibration_close", R.drawable.ui_vibration_close, 100, 100, 384, 64, false, false);
	imageDrawer.register("ui_vibration_close_01", R.drawable.ui_vibration_close_01, 100, 100, 384, 64, false, false);

	GameConfig.loadStep++;
	GameConfig.loadStep++;
	GameConfig.loadStep++;
	GameConfig.loadStep++;
	
	imageDrawer.register("maximum_speed", R.drawable.maximum_speed, 100, 100, 256, 32, false, false);
	imageDrawer.register("acceleration", R.drawable.acceleration, 100, 100, 256, 32, false, false);
	imageDrawer.register("control", R.drawable.control, 100, 100, 256, 32, false, false);
	
	imageDrawer.register("acceleration_1", R.drawable.acceleration_1, 100, 100, 256, 40, false, false);
	imageDrawer.register("acceleration_2", R.drawable.acceleration_2, 100, 100, 16, 20, false, false);
	imageDrawer.register("acceleration_3", R.drawable.acceleration_3, 100, 100, 256, 32, false, false);
	imageDrawer.register("acceleration_4", R.drawable.acceleration_4, 100, 100, 32, 20, false, false);
	
	imageDrawer.register("chebiao_back", R.drawable.chebiao_back, 100, 100, 775, 64, false, false);
	
	imageDrawer.register("jiage", R.drawable.jiage, 100, 100, 256, 64, false, false);

	GameConfig.loadStep ++;
	
	
	// Glyph sets by prefix: none for the car stats, "m" for money, "mib_" and "miw_" for mall
	// counts, "s", "sm" for the buy panel, "sdm_c" for car prices, "sdms_" for goals and stats,
	// "sdmss_" for best results. drawNumber and drawGlyphs build names as prefix plus character,
	// so every character they draw needs an entry.
	imageDrawer.register("0", 		R.drawable.c0, 100, 100, 32, 32, false, false);
	imageDrawer.register("1", 		R.drawable.c1, 100, 100, 32, 32, false, false);
	imageDrawer.register("2", 		R.drawable.c2, 100, 100, 32, 32, false, false);
	imageDrawer.register("3", 		R.drawable.c3, 100, 100, 32, 32, false, false);
	imageDrawer.register("4", 		R.drawable.c4, 100, 100, 32, 32, false, false);
	imageDrawer.register("5", 		R.drawable.c5, 100, 100, 32, 32, false, false);
	imageDrawer.register("6", 		R.drawable.c6, 100, 100, 32, 32, false, false);
	imageDrawer.register("7", 		R.drawable.c7, 100, 100, 32, 32, false, false);
	imageDrawer.register("8", 		R.drawable.c8, 100, 100, 32, 32, false, false);
	imageDrawer.register("9", 		R.drawable.c9, 100, 100, 32, 32, false, false);
	// "." lets drawText show the acceleration time such as "8.1"; "s" and "km" are the unit
	// images.
	imageDrawer.register(".", 		R.drawable.dot_03, 100, 100, 32, 32, false, false);
	
	imageDrawer.register("s", 		R.drawable.s, 100, 100, 32, 32, false, false);
	imageDrawer.register("km", 		R.drawable.km, 100, 100, 32, 32, false, false);
	
	
	GameConfig.loadStep ++;
	
imageDrawer.register("m0", 		R.drawable.m0, 100, 100, 32, 32, false, false);
imageDrawer.register("m1", 		R.drawable.m1, 100, 100, 32, 32, false, false);
imageDrawer.register("m2", 		R.drawable.m2, 100, 100, 32, 32, false, false);
imageDrawer.register("m3", 		R.drawable.m3, 100, 100, 32, 32, false, false);
imageDrawer.register("m4", 		R.drawable.m4, 100, 100, 32, 32, false, false);
imageDrawer.register("m5", 		R.drawable.m5, 100, 100, 32, 32, false, false);
imageDrawer.register("m6", 		R.drawable.m6, 100, 100, 32, 32, false, false);
imageDrawer.register("m7", 		R.drawable.m7, 100, 100, 32, 32, false, false);
imageDrawer.register("m8", 		R.drawable.m8, 100, 100, 32, 32, false, false);
imageDrawer.register("m9", 		R.drawable.m9, 100, 100, 32, 32, false, false);

	GameConfig.loadStep ++;
	
		
		imageDrawer.register("mib_0", 		R.drawable.mib_0, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_1", 		R.drawable.mib_1, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_2", 		R.drawable.mib_2, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_3", 		R.drawable.mib_3, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_4", 		R.drawable.mib_4, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_5", 		R.drawable.mib_5, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_6", 		R.drawable.mib_6, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_7", 		R.drawable.mib_7, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_8", 		R.drawable.mib_8, 100, 100, 32, 32, false, false);
		imageDrawer.register("mib_9", 		R.drawable.mib_9, 100, 100, 32, 32, false, false);
		
		imageDrawer.register("mib_x", 		R.drawable.mib_x, 100, 100, 32, 32, false, false);
		
		GameConfig.loadStep ++;
		
		
		imageDrawer.register("miw_0", 		R.drawable.miw_0, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_1", 		R.drawable.miw_1, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_2", 		R.drawable.miw_2, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_3", 		R.drawable.miw_3, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_4", 		R.drawable.miw_4, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_5", 		R.drawable.miw_5, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_6", 		R.drawable.miw_6, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_7", 		R.drawable.miw_7, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_8", 		R.drawable.miw_8, 100, 100, 32, 32, false, false);
		imageDrawer.register("miw_9", 		R.drawable.miw_9, 100, 100, 32, 32, false, false);
		
		imageDrawer.register("miw_x", 		R.drawable.miw_x, 100, 100, 32, 32, false, false);
	GameConfig.loadStep ++;

	imageDrawer.register("s0", 		R.drawable.s0, 100, 100, 32, 32, false, false);
	imageDrawer.register("s1", 		R.drawable.s1, 100, 100, 32, 32, false, false);
	imageDrawer.register("s2", 		R.drawable.s2, 100, 100, 32, 32, false, false);
	imageDrawer.register("s3", 		R.drawable.s3, 100, 100, 32, 32, false, false);
	imageDrawer.register("s4", 		R.drawable.s4, 100, 100, 32, 32, false, false);
	imageDrawer.register("s5", 		R.drawable.s5, 100, 100, 32, 32, false, false);
	imageDrawer.register("s6", 		R.drawable.s6, 100, 100, 32, 32, false, false);
	imageDrawer.register("s7", 		R.drawable.s7, 100, 100, 32, 32, false, false);
	imageDrawer.register("s8", 		R.drawable.s8, 100, 100, 32, 32, false, false);
	imageDrawer.register("s9", 		R.drawable.s9, 100, 100, 32, 32, false, false);
	//小字体
	GameConfig.loadStep ++;
	

	imageDrawer.register("sm0", 		R.drawable.sm0, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm1", 		R.drawable.sm1, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm2", 		R.drawable.sm2, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm3", 		R.drawable.sm3, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm4", 		R.drawable.sm4, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm5", 		R.drawable.sm5, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm6", 		R.drawable.sm6, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm7", 		R.drawable.sm7, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm8", 		R.drawable.sm8, 100, 100, 32, 32, false, false);
	imageDrawer.register("sm9", 		R.drawable.sm9, 100, 100, 32, 32, false, false);
	
	
	
	GameConfig.loadStep ++;
	imageDrawer.register("sdm_0", 		R.drawable.sdm_0, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_1", 		R.drawable.sdm_1, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_2", 		R.drawable.sdm_2, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_3", 		R.drawable.sdm_3, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_4", 		R.drawable.sdm_4, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_5", 		R.drawable.sdm_5, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_6", 		R.drawable.sdm_6, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_7", 		R.drawable.sdm_7, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_8", 		R.drawable.sdm_8, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_9", 		R.drawable.sdm_9, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_:", 		R.drawable.sdms_maohao, 100, 100, 32, 32, false, false);

	GameConfig.loadStep ++;
	
	imageDrawer.register("sdm_c0", 		R.drawable.sdm_c0, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c1", 		R.drawable.sdm_c1, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c2", 		R.drawable.sdm_c2, 100, 100, 32, 32, false, false);
	
	imageDrawer.register("sdm_c3", 		R.drawable.sdm_c3, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c4", 		R.drawable.sdm_c4, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c5", 		R.drawable.sdm_c5, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c6", 		R.drawable.sdm_c6, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c7", 		R.drawable.sdm_c7, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c8", 		R.drawable.sdm_c8, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdm_c9", 		R.drawable.sdm_c9, 100, 100, 32, 32, false, false);
	
	
	//竞赛.及名次
	GameConfig.loadStep ++;
	
	imageDrawer.register("sdm_jl", 		R.drawable.sdm_jl, 100, 100, 64, 32, false, false);
	imageDrawer.register("sdm_jlc", 		R.drawable.sdm_jl, 100, 100, 64, 32, false, false);
	
	imageDrawer.register("sdm_no1", 		R.drawable.sdm_no1, 100, 100, 64, 32, false, false);
	imageDrawer.register("sdm_no1c", 		R.drawable.sdm_no1c, 100, 100, 64, 32, false, false);
	
	imageDrawer.register("sdm_no2", 		R.drawable.sdm_no2, 100, 100, 64, 32, false, false);
	imageDrawer.register("sdm_no2c", 		R.drawable.sdm_no2c, 100, 100, 64, 32, false, false);
	
	imageDrawer.register("sdm_no3", 		R.drawable.sdm_no3, 100, 100, 64, 32, false, false);
	imageDrawer.register("sdm_no3c", 		R.drawable.sdm_no3c, 100, 100, 64, 32, false, false);



//分数	
GameConfig.loadStep ++;
	

imageDrawer.register("sdms_0", 		R.drawable.sdms_0, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_1", 		R.drawable.sdms_1, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_2", 		R.drawable.sdms_2, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_3", 		R.drawable.sdms_3, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_4", 		R.drawable.sdms_4, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_5", 		R.drawable.sdms_5, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_6", 		R.drawable.sdms_6, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_7", 		R.drawable.sdms_7, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_8", 		R.drawable.sdms_8, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_9", 		R.drawable.sdms_9, 100, 100, 32, 32, false, false);
imageDrawer.register("sdms_m", 		R.drawable.sdms_m, 100, 100, 32, 32, false, false);
	imageDrawer.register("sdms_:", 		R.drawable.sdms_maohao, 100, 100, 32, 32, false, false);
	


GameConfig.loadStep ++;
	

		imageDrawer.register("sdmss_0", 		R.drawable.sdmss_0, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_1", 		R.drawable.sdmss_1, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_2", 		R.drawable.sdmss_2, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_3", 		R.drawable.sdmss_3, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_4", 		R.drawable.sdmss_4, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_5", 		R.drawable.sdmss_5, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_6", 		R.drawable.sdmss_6, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_7", 		R.drawable.sdmss_7, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_8", 		R.drawable.sdmss_8, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_9", 		R.drawable.sdmss_9, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_m", 		R.drawable.sdms_m, 100, 100, 32, 32, false, false);
		imageDrawer.register("sdmss_:", 		R.drawable.sdmss_maohao, 100, 100, 32, 32, false, false);
		
		//无损行驶
GameConfig.loadStep ++;
		
		imageDrawer.register("sdm_wusunxingshi", 		R.drawable.sdm_wusunxingshi, 100, 100, 128, 32, false, false);
		imageDrawer.register("sdm_chaoguo", 		R.drawable.sdm_chaoguo, 100, 100, 128, 32, false, false);
		imageDrawer.register("sdm_huode", 		R.drawable.sdm_huode, 100, 100, 128, 32, false, false);
				imageDrawer.register("sdms_weiwancheng", 		R.drawable.sdms_weiwancheng, 100, 100, 128, 32, false, false);
		imageDrawer.register("sdm_baochi", 		R.drawable.sdm_baochi, 100, 100, 128, 32, false, false);


		GameConfig.loadStep ++;
		
		
		imageDrawer.register("o_huodeqian", 		R.drawable.o_huodeqian,100, 100, 256, 64, false, false);
		
		imageDrawer.register("o_chaoguo", 		R.drawable.o_chaoguo,100, 100, 256, 64, false, false);
		
		imageDrawer.register("o_chaoguoqian", 		R.drawable.o_chaoguoqian,100, 100, 256, 64, false, false);
		
		
		imageDrawer.register("o_keep", 		R.drawable.o_keep,100, 100, 256, 64, false, false);
		
		imageDrawer.register("o_wusunhui", 		R.drawable.o_wusunhui,100, 100, 256, 64, false, false);
		
		
		imageDrawer.register("s_jia", 		R.drawable.s_jia,100, 100, 32, 32, false, false);
		imageDrawer.register("s_jian", 		R.drawable.s_jian,100, 100, 32, 32, false, false);
		
		
		
		GameConfig.loadStep ++;
		
		imageDrawer.register("s_buy", 		R.drawable.goumai_ui,100, 100, 512, 256, false, false);
		
		imageDrawer.register("s_left", 		R.drawable.left_02,100, 100, 64, 64, false, false);
		
		imageDrawer.register("s_right", 		R.drawable.right_02,100, 100, 64, 64, false, false);
		
		
		
		
		// Shop items are keyed item0 to item3, as the mall's selection numbers them.
		imageDrawer.register("item0", 		R.drawable.ui_jisu,100, 100, 256, 64, false, false);
		
		imageDrawer.register("item1", 		R.drawable.ui_liehuo,100, 100, 256, 64, false, false);
		
		imageDrawer.register("item2", 		R.drawable.ui_shuanglei,100, 100, 256, 64, false, false);
		imageDrawer.register("item3", 		R.drawable.ui_dilei,100, 100, 256, 64, false, false);
		
		imageDrawer.register("buyMoney", 		R.drawable.ui_goumai,100, 100, 256, 64, false, false);
		
		
		imageDrawer.register("ui_return", 		R.drawable.ui_return,100, 100, 128, 64, false, false);
		
		imageDrawer.register("ui_shuliang",R.drawable.ui_shuliang, 100, 100, 128, 32, false, false);
		
		imageDrawer.register("ui_zongjia", 		R.drawable.ui_zongjia,100, 100, 128, 32, false, false);
		
		imageDrawer.register("ui_sure", 		R.drawable.ui_sure,100, 100, 128, 64, false, false);
		
		imageDrawer.register("wan", 		R.drawable.wan,100, 100, 32, 32, false, false);
		
		
		GameConfig.loadStep ++;
		
		// sd_name1 to sd_name22, plus the "c" versions, cover tracks 0 to 21, because
		// drawLevelName adds 1 to the track.
		imageDrawer.register("sd_name1", 		R.drawable.name01,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name2", 		R.drawable.name02,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name3", 		R.drawable.name03,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name4", 		R.drawable.name04,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name5", 		R.drawable.name05,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name6", 		R.drawable.name06,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name7", 		R.drawable.name07,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name8", 		R.drawable.name08,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name9", 		R.drawable.name09,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name10", 		R.drawable.name10,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name11", 		R.drawable.name11,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name12", 		R.drawable.name12,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name13", 		R.drawable.name13,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name14", 		R.drawable.name14,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name15", 		R.drawable.name15,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name16", 		R.drawable.name16,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name17", 		R.drawable.name17,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name18", 		R.drawable.name18,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name19", 		R.drawable.name19,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name20", 		R.drawable.name20,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name21", 		R.drawable.name21,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name22", 		R.drawable.name22,100, 100, 128, 32, false, false);
		
		
		GameConfig.loadStep ++;
		
		
		imageDrawer.register("sd_name1c", 		R.drawable.name01_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name2c", 		R.drawable.name02_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name3c", 		R.drawable.name03_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name4c", 		R.drawable.name04_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name5c", 		R.drawable.name05_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name6c", 		R.drawable.name06_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name7c", 		R.drawable.name07_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name8c", 		R.drawable.name08_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name9c", 		R.drawable.name09_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name10c", 		R.drawable.name10_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name11c", 		R.drawable.name11_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name12c", 		R.drawable.name12_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name13c", 		R.drawable.name13_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name14c", 		R.drawable.name14_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name15c", 		R.drawable.name15_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name16c", 		R.drawable.name16_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name17c", 		R.drawable.name17_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name18c", 		R.drawable.name18_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name19c", 		R.drawable.name19_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name20c", 		R.drawable.name20_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name21c", 		R.drawable.name21_a,100, 100, 128, 32, false, false);
		imageDrawer.register("sd_name22c", 		R.drawable.name22_a,100, 100, 128, 32, false, false);

		
		
		
		
		GameConfig.loadStep ++;
		imageDrawer.register("money01", 		R.drawable.money01,100, 100, 128, 35, false, false);
		
		imageDrawer.register("money02", 		R.drawable.money02,100, 100, 256, 64, false, false);

		
		imageDrawer.register("money05", 		 R.drawable.money05,100, 100, 256, 64, false, false);

		imageDrawer.register("s_money04",  R.drawable.s_money04,100, 100, 256, 64, false, false);
		
		
		
		// select_carname_0 to select_carname_6 match the car index drawn on the car screen.
		imageDrawer.register("select_carname_0", 		R.drawable.select_carname_0,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_1", 		R.drawable.select_carname_1,100, 100, 512, 64, false, false);

		
		imageDrawer.register("select_carname_2", 		R.drawable.select_carname_2,100, 100, 512, 64, false, false);

		
		imageDrawer.register("select_carname_3", 		R.drawable.select_carname_3,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_4", 		R.drawable.select_carname_4,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_5", 		R.drawable.select_carname_5,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_6", 		R.drawable.select_carname_6,100, 100, 512, 64, false, false);

		imageDrawer.register("select_carname_bg", 		R.drawable.select_carname_bg,100, 100, 512, 64, false, false);
		
		GameConfig.loadStep ++;
		imageDrawer.register("best", 
				R.drawable.best,
				100,
				100,
				128,
				32, false, false);
		
		imageDrawer.register("afte_the_model", 
				R.drawable.after_the_model,
				100,
				100,
				100,
				20, false, false);
		
		
		imageDrawer.register("standard_mode", 
				R.drawable.standard_mode,
				100,
				100,
				128,
				32, false, false);
		
		imageDrawer.register("survival_mode", 
				R.drawable.survival_mode,
				100,
				100,
				128,
				32, false, false);
			GameConfig.loadStep ++;

	    imageDrawer.register("ui_shop", 
				R.drawable.ui_shop,
				100,
				100,
				128,
				128, false, false);
	    
	    imageDrawer.register("danjia01", 
	    		R.drawable.danjia01,
	    		100,
	    		100,
	    		128,
	    		32, false, false);
	    
	    imageDrawer.register("danjia02", 
	    		R.drawable.danjia02,
	    		100,
	    		100,
	    		128,
	    		32, false, false);
	    
	    imageDrawer.register("danjia03", 
	    		R.drawable.danjia03,
	    		100,
	    		100,
	    		128,
	    		32, false, false);
	    
	    GameConfig.loadStep ++;
	    
	    imageDrawer.register("login_back", 
	    		R.drawable.login_back,
	    		100,
	    		100,
	    		64,
	    		64, false, false);
	    
	    
	    
	    GameConfig.loadStep ++;
	    GameConfig.loadStep ++;
	    
	    imageDrawer.register("ui_set_logo", 
	    		R.drawable.ui_set_02,
	    		100,
	    		100,
	    		128,
	    		64, false, false);
	    
	    
		
		GameConfig.loadStep ++;
		
	      // Both fetch entries already registered above, by name.
	      this.lockTexture = imageDrawer.get("lock");
		
		 this.backgroundItem = imageDrawer.get("bas");
		
		 // The layer is created from a GameData image and then marked -1. The first onDrawFrame
		 // build site to run then generates a new texture from a track background and stores its
		 // id.
		 this.backgroundLayer = new GlTexture(gl, 220, 140,  appContext.getResources().openRawResource(GameData.imageIds[GameData.selectedIndexes[0]]), false);
			 this.backgroundLayer.textureIds[0] = -1;
			 BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = false;
				options.inDither = true;
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				
				
	// 载入进度
			
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
				GameConfig.loadStep   ++;
		
		// screenState is forced to 1 and setScreen is then called with the previous value, so its
		// side effects run for the restored screen: highlight cleared, labels refreshed for 6 and
		// 14, the pay prompt checked, and the shop tip for 4.
		final int previousScreen = GameMenu.screenState;

		GameMenu.screenState = 1;

		setScreen(previousScreen);

		// Allocated here; all seven slots start null.
		shopItems = new ShopItem[7];

	}


	// Bound to the quit button of the main menu: asks before leaving the game.
	static void showQuitDialog(Context context) {
		// Shares dialogShowing with the other dialogs and uses the exit dialog's cancel listener
		// class. It opens when the main menu's quit button is released in onTouchUp.
		if (!dialogShowing) {
			dialogShowing = true;
			new AlertDialog.Builder(context).setCancelable(false).setTitle("\u63d0\u793a").setMessage("\u662f\u5426\u9000\u51fa\u6e38\u620f?").setPositiveButton("\u786e\u5b9a", new QuitConfirmListener()).setNegativeButton("\u53d6\u6d88", new ExitCancelListener()).show();
		}
	}
}
