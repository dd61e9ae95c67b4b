package com.melvero.motuo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.gamelib.online.GameStatus;
import com.melvero.motuo.state.GameState;
import com.melvero.motuo.core.BaseScreen;
import com.melvero.motuo.core.MoneyPrefs;
import com.melvero.motuo.core.audio.MusicManager;
import com.melvero.motuo.core.audio.SoundManager;
import com.brivira.moto3dLine.GameConfig;

/**
 * Menu screen logic held in static state: screenState selects the active screen, and onTouch maps
 * raw touch coordinates to highlightedIndex, selectedMenuIndex and the two cursors for that
 * screen.
 */
public final class GameMenu extends BaseScreen {
   static int difficulty;
   public static int[] keyCodes;
   static int highlightedIndex;
   static int selectedMenuIndex;
   static Context appContext;
   public static int screenState;
   static int priceTier5;
   static Handler handler = new MessageHandler();
   static View.OnClickListener clickListener = new MenuClickListener();
   private static String[][] menuLabels;
   public static boolean dialogShowing;
   public static String payCode;
   public static boolean hideButtons;
   public int cursorX;
   public int cursorY;
   public static int lastResult;
   static long lastPayTime;
   public static int coinPrice;
   static int stageIndex;
   static int carToBuy;
   static String buyLabel = "2购买" + GameConfig.currencyUnit;

   public static void release() {
      int state = screenState;
      MusicManager.stop();

      if (PlayerState.current != null) {
         PlayerState.current.release();
      }

   }

   private String modeLabel = "";

   public static void setScreen(int screen) {
      // Any highlight from the previous screen is cleared before switching, so a stale index can't
      // be acted on.
      highlightedIndex = -1;
      // Screens 6 and 14 render labels from menuLabels rows 6 and 14, so those rows are rebuilt
      // from the current settings before display.
      if (screen == 6 || screen == 14) {
         refreshSettingKeys();
      }

      if (screen != screenState) {
         screenState = screen;
      }

      // Runs on every screen change, but only posts message 1 when screen 10 is active with window
      // focus, outside game mode 2, before party_pay is set, and while the online status and
      // charge type allow it.
      promptPartyPay();
      // The shop tip is cleared before the message is posted, so it is shown at most once per time
      // the flag is set.
      if (screen == 4 && GameConfig.showShopTip) {
         GameConfig.showShopTip = false;
         handler.sendEmptyMessage(1002);
      }

   }

   public static void showBuyDialog(Context context, int price, String itemName, int itemId, int count) {
      // A missing "money" key reads as -1, which is below any non-negative price and takes the
      // not-enough-money path.
      int money = MoneyPrefs.getInt("money", -1);
      if (money < price) {
         showNotEnoughMoney(context, money, price, itemName);
      } else {
         String message = "购买" + count + "个" + itemName + "需要" + price + GameConfig.currencyUnit;
         // dialogShowing guards against stacking purchase dialogs when taps repeat; the listeners
         // attached here are expected to reset it.
         if (!dialogShowing) {
            dialogShowing = true;
            (new AlertDialog.Builder(context)).setCancelable(false).setTitle("购买道具").setMessage(message).setOnKeyListener(new KeyCancelListener()).setNegativeButton("返回", new ReturnListener()).setPositiveButton("确定购买", new BuyConfirmListener(price, itemId, count, context)).show();
         }

      }
   }

   public static void promptPartyPay() {
      if (Moto3DActivity.hasWindowFocus && screenState == 10 && GameState.gameMode != 2 && !MoneyPrefs.getBoolean("party_pay", false) && GameStatus.isAvailable() && GameConfig.chargeType == 0) {
         handler.sendEmptyMessage(1);
      }

   }

   public static void showTrainingDialog(int points) {
      int missing = -1;
      // nextUnlockedCar is called twice, once here and again for carToBuy, so the preference
      // values must not change in between or the two results can differ.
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

         // missing stays -1 when the points already cover the price or no ownership step matches,
         // and the dialog then shows -1 as the shortfall.
         stageIndex = missing;
         // findCarLevel can return -1 when no car step matches, which would index carNames out of
         // bounds, so this branch relies on the player owning some car0..car5 without the next
         // one.
         String text = "亲，游戏比赛不只要技术好，更重要是拥有一辆属于您个人的超级“座驾”。您当前拥有【" + points + "】训练分，距购买【" + GameConfig.carNames[findCarLevel(points)] + "】摩托赛车还差【" + stageIndex + "】训练分。";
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

   /**
    * Returns the index of the next car to buy (1..6) from the same ownership chain, ignoring
    * points, or -1 when no step matches.
    */
   public static int findCarLevel(int points) {
      return MoneyPrefs.getInt("car0", 0) > 0 && MoneyPrefs.getInt("car1", 0) <= 0 ? 1 : (MoneyPrefs.getInt("car1", 0) > 0 && MoneyPrefs.getInt("car2", 0) <= 0 ? 2 : (MoneyPrefs.getInt("car2", 0) > 0 && MoneyPrefs.getInt("car3", 0) <= 0 ? 3 : (MoneyPrefs.getInt("car3", 0) > 0 && MoneyPrefs.getInt("car4", 0) <= 0 ? 4 : (MoneyPrefs.getInt("car4", 0) > 0 && MoneyPrefs.getInt("car5", 0) <= 0 ? 5 : (MoneyPrefs.getInt("car5", 0) > 0 && MoneyPrefs.getInt("car6", 0) <= 0 ? 6 : -1)))));
   }

   // index of the next car the given points can buy, or -1
   private static int nextUnlockedCar(int points) {
      // level starts at 1 so that the car0-owned case returns 1 unless points fall short of
      // carPrices[1]; every other case is decided by the chain below.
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

   /**
    * Row 6 holds sound, view, control mode and display labels; row 14 holds sound, music and
    * vibration on/off labels. Each slot is overwritten from live state so the menu reflects
    * settings changed elsewhere.
    */
   private static void refreshSettingKeys() {
      menuLabels[6][0] = "ui_sound";
      String[] row;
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

      SoundManager sound = SoundManager.instance;
      if (SoundManager.isMuted()) {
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

      if (generalDisplay) {
         row = menuLabels[6];
         row[3] = "ui_display_general";
      } else {
         row = menuLabels[6];
         row[3] = "ui_display_best";
      }

   }

   private static void drawMoneyRight() {
      ImageDrawer.draw("money01", 142, 425);
      drawNumber(MoneyPrefs.getInt("money", -1), 410, '\u01b8', "m");
   }

   private static void drawMoneyLeft() {
      ImageDrawer.draw("money01", 10, 20);
      drawNumber(MoneyPrefs.getInt("money", -1), 130, 25, "m");
   }

   public final void onTouch(float x, float y, Context context) {
      // Each touch starts from no highlight; a touch outside every region leaves -1. Regions are
      // tested in order, so where several match, the later one wins.
      highlightedIndex = -1;
      if (screenState == 1) {
         // The bottom bar on screen 1 is split into six x bands. highlightedIndex is the button's
         // image slot, while selectedMenuIndex is its position from left to right, so the two
         // differ.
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

         if (x < 150.0F && y < 125.0F) {
            highlightedIndex = 8;
         }

         if (x > 650.0F && x < 780.0F && y > 210.0F && y < 325.0F) {
            highlightedIndex = 0;
         }
      }

      // The inner check always holds, so on screen 10 this region ends with highlightedIndex 7.
      if (screenState == 10 && x > 660.0F && y > 20.0F && y < 74.0F && !hideButtons) {
         highlightedIndex = 3;
         if (screenState == 10) {
            highlightedIndex = 7;
         }
      }

      if (screenState == 4 && x > 680.0F && y > 20.0F && y < 74.0F && !hideButtons) {
         highlightedIndex = 7;
      }

      if (screenState == 4 && x > 688.0F && y > 350.0F && y < 470.0F && !hideButtons) {
         highlightedIndex = 3;
      }

      // A shared back-button area in the lower right on these screens, suppressed while
      // hideButtons is set.
      if ((screenState == 5 || screenState == 6 || screenState == 7 || screenState == 14 || screenState == 2 || screenState == 55 || screenState == 88) && x < 790.0F && x > 640.0F && y > 420.0F && !hideButtons) {
         highlightedIndex = 7;
      }

      if (screenState == 10 && x > 680.0F && y > 390.0F && !hideButtons) {
         highlightedIndex = 3;
      }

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

      // Screens 14 and 6 share a left column of rows. Only screen 6 has a fourth row, at y
      // 350..410.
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

      // Opens the teaching activity in online play mode. The 1000 ms delay after starting it runs
      // on the calling thread.
      if (screenState == 55 && x < 290.0F && x > 100.0F && y > 420.0F) {
         Intent intent = new Intent();
         intent.setClass(context, Moto3DTeachActivity.class);
         payCode = "tech";
         GameConfig.playMode = "online";
         context.startActivity(intent);
         MoneyPrefs.delay(1000L);
      }

      if (screenState == 10 && x >= 550.0F && x < 670.0F && y < 70.0F) {
         Moto3DActivity.instance.gameState.request("");
      }

      // cursorX picks one of five columns on screens 10 and 2. It keeps its old value when the
      // touch falls in a gap between bands.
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

      // Seven x bands along y 400..464 on screen 4 set cursorY to 1..7. Band edges are exclusive,
      // so a touch exactly on 110, 190 and so on matches none of them.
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
}
