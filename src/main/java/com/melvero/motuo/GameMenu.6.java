package com.melvero.motuo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.melvero.motuo.core.GameCore;
import com.melvero.motuo.data.RaceConfig;
import com.melvero.motuo.engine.BaseScreen;
import com.melvero.motuo.engine.Prefs;
import com.melvero.motuo.engine.audio.MusicPlayer;
import com.melvero.motuo.engine.audio.SoundPlayer;
import com.brivira.moto3dLine.ShopConfig;

import javax.microedition.khronos.opengles.GL10;

/**
 * Menu screen that routes touches by the static screenId; most state is static, so it is shared by
 * every instance and survives screen switches.
 */
public final class GameMenu extends BaseScreen {
    static Context context;
    static int menuMode;
    static long lastTouchTime;
    static String buyCurrencyText = "2\u8d2d\u4e70" + ShopConfig.currencyName;
    static Handler handler = new MenuHandler();
    static View.OnClickListener confirmListener = new ConfirmClickListener();
    static View.OnClickListener cancelListener = new CancelClickListener();
    public static int carSlideOffset = -50;
    static float slideProgress;
    private static RaceView raceView;
    static int touchX;
    static int touchY;
    private static String bestText;
    public static int frameCount;
    public static int[] itemCounts;
    static int selectedIndex;
    public static int buyItemType;
    public static String buyItemName;
    public static int screenId;
    public static int buyTotal;
    public static String itemName0;
    public static String itemName1;
    public static String itemName2;
    public static String itemName3;
    static String titleText;
    static String hintText;
    public static int dialogType;
    public static int menuState;
    public static Boolean firstLaunch;
    public static boolean buyDialogShowing;
    public int tappedTrack;
    public int tappedCar;
    int buyQuantity = 10;
    int unitPrice = 0;
    String buyItemTitle = "";
    int itemIndex = 0;
    private String swipe = "";
    String bestKey = null;

    /**
     * Each tap runs the whole chain below in order, so one touch can fire several branches: goBack
     * on selectedIndex 7 runs here before the screen branches and again inside screens 4, 10 and
     * 2.
     */
    public final void onTouch(float x, float y, Context context) {
        // Kept in a static field because the dialog listeners and helpers below use
        // GameMenu.context rather than a parameter.
        GameMenu.context = context;
        // shop screen: pick one of the four items
        if (screenId == 88) {
            if (x >= 29.0F && x <= 300.0F) {
                if (y >= 100.0F && y <= 150.0F) {
                    buyItemType = 0;
                    buyItemName = itemName0;
                    buyQuantity = 10;
                }
                if (y >= 180.0F && y <= 230.0F) {
                    buyItemType = 1;
                    buyItemName = itemName1;
                    buyQuantity = 10;
                }
                if (y >= 260.0F && y <= 310.0F) {
                    buyItemType = 2;
                    buyItemName = itemName2;
                    buyQuantity = 10;
                }
                if (y >= 340.0F && y <= 390.0F) {
                    buyItemType = 3;
                    buyItemName = itemName3;
                    buyQuantity = 10;
                }
            }
            // Checked after the item rows, so a tap with x at least 62 and y at most 70 replaces
            // any item chosen above with type 100 and quantity 0.
            if (x >= 62.0F && y <= 70.0F) {
                buyItemType = 100;
                buyItemName = ShopConfig.currencyName;
                buyQuantity = 0;
            }
        }
        // Filled lazily on the first touch; it stays null until GameCore.raceView is set.
        if (raceView == null) {
            raceView = GameCore.raceView;
        }
        if (GameMenu.selectedIndex == 7) {
            goBack();
        }
        if (GameMenu.selectedIndex == 5 && screenId == 1) {
            showAbout(GameMenu.context);
        }
        if (screenId == 10) {
            int selected = GameMenu.selectedIndex;
        }
        // settings screen
        if (screenId == 6) {
            if (GameMenu.selectedIndex == 2) {
                // Cycles 0, 1, 2 and back to 0; the new value is saved at once so it persists.
                RaceView.controlMode = (RaceView.controlMode + 1) % 3;
                Prefs.put("controlMode", RaceView.controlMode);
            } else if (GameMenu.selectedIndex == 0) {
                switchScreen(14);
            } else if (GameMenu.selectedIndex == 1) {
                RaceView.cockpitView = !RaceView.cockpitView;
                Prefs.put("cockpitView", RaceView.cockpitView);
            } else if (GameMenu.selectedIndex == 3) {
                if (lowEnd) {
                    lowEnd = false;
                } else {
                    lowEnd = true;
                }
                Prefs.put("lowEnd", lowEnd);
            }
            // Runs after every settings tap, including ones that changed nothing.
            refreshOptions();
        }
        // sound settings screen
        if (screenId == 14) {
            if (GameMenu.selectedIndex == 2) {
                Prefs.vibrate = !Prefs.vibrate;
                Prefs.put("vibrate", Prefs.vibrate);
            } else if (GameMenu.selectedIndex == 0) {
                if (SoundPlayer.isMuted()) {
                    SoundPlayer.unmute();
                } else {
                    SoundPlayer.mute();
                }
                // Saves the state read after the toggle, so the stored flag matches what
                // SoundPlayer reports.
                Prefs.put("soundOn", !SoundPlayer.isMuted());
            } else if (GameMenu.selectedIndex == 1) {
                if (MusicPlayer.enabled) {
                    MusicPlayer.enabled = false;
                    MusicPlayer.stop();
                } else {
                    MusicPlayer.enabled = true;
                    MusicPlayer.play("car3d_music.mp3", true);
                }
                Prefs.put("musicOn", MusicPlayer.enabled);
            }
            refreshOptions();
        } else if (screenId != 1 && (screenId != 6 || !(x > 670.0F) || !(y < 150.0F))) {
            if (screenId == 88) {
                // quantity minus / plus buttons
                if (y >= 215.0F && y <= 265.0F) {
                    if (x >= 280.0F && x <= 320.0F) {
                        buyQuantity--;
                    }
                    if (x >= 380.0F && x <= 420.0F) {
                        buyQuantity++;
                    }
                    // Quantity is clamped to 0..50 after each step, so a press past either end
                    // leaves it unchanged.
                    if (buyQuantity < 0) {
                        buyQuantity = 0;
                    }
                    if (buyQuantity > 50) {
                        buyQuantity = 50;
                    }
                }
                // Only item types 0..3 can buy; 100 (currency) and -1 (closed) fall through.
                if (buyItemType >= 0 && buyItemType < 4 && y >= 280.0F && y <= 350.0F) {
                    if (x >= 300.0F && x <= 410.0F) {
                        if (buyQuantity > 0) {
                            // The total is unitPrice times quantity; with unitPrice 0, as
                            // initialised, the total is 0 whatever the quantity.
                            buyItem(GameMenu.context, unitPrice * buyQuantity, buyItemTitle, buyItemType, buyQuantity);
                        } else {
                            showMessage(context, "\u8bf7\u8f93\u5165\u8d2d\u4e70\u6570\u91cf.");
                        }
                    }
                    if (x >= 500.0F && x <= 600.0F) {
                        buyItemType = -1;
                    }
                }
                // Not tied to a button area: while type 100 is selected, every tap on this screen
                // requests the currency payment again.
                if (buyItemType == 100) {
                    requestPayment(GameMenu.context, 100, "\u8d2d\u4e70" + ShopConfig.currencyName, 20, 0);
                }
            } else if (screenId == 7) {
                if (GameMenu.selectedIndex >= 0 && GameMenu.selectedIndex < 3) {
                    // A missing key reads as -1, so the mode stays locked until the saved progress
                    // is at least 22.
                    if (Prefs.getInt("sdunlock", -1) < 22) {
                        showMessage(context, "\u8bf7\u5728\u666e\u901a\u6a21\u5f0f\u4e2d\u6311\u6218\u5b8c\u6210\u6240\u6709\u5173\u5361\u4efb\u52a1\uff0c\u624d\u80fd\u5f00\u542f\u8be5\u6a21\u5f0f\u3002");
                    } else {
                        RaceConfig.mode = GameMenu.selectedIndex;
                        switchScreen(4);
                    }
                }
            } else if (screenId == 4) {
                // car selection: arrows or swipe move between cars
                if ((x < 90.0F && y < 150.0F || x < 160.0F && y < 329.0F && y > 250.0F || swipe == "sc_right")
                        && RaceView.carIndex > 0) {
                    RaceView.carIndex--;
                    swipe = "";
                    // The offset starts the slide-in from the side the new car comes from: -800
                    // when moving left, 800 when moving right.
                    carSlideOffset = -800;
                } else if ((x > 710.0F && y < 150.0F || x > 615.0F && x < 680.0F && y < 329.0F && y > 250.0F
                        || swipe == "sc_left") && RaceView.carIndex < 6) {
                    RaceView.carIndex++;
                    swipe = "";
                    carSlideOffset = 800;
                }
                // tappedCar is 1-based with 0 meaning none, so car n maps to index n - 1.
                if (tappedCar > 0) {
                    if (RaceView.carIndex > tappedCar - 1) {
                        carSlideOffset = -800;
                    }
                    if (RaceView.carIndex < tappedCar - 1) {
                        carSlideOffset = 800;
                    }
                    RaceView.carIndex = tappedCar - 1;
                    tappedCar = 0;
                } else if (GameMenu.selectedIndex == 3) {
                    int carIndex = RaceView.carIndex;
                    String carKey = "car" + carIndex;
                    int owned = Prefs.getInt(carKey, -1);
                    int ownedOn = Prefs.getInt("on_" + carKey, -1);
                    String carName = ShopConfig.carNames[carIndex];
                    int price = ShopConfig.carPrices[carIndex];
                    // The car counts as owned if either key holds a positive value; missing keys
                    // read as -1.
                    if (owned <= 0 && ownedOn <= 0) {
                        int money = Prefs.getInt("money", -1);
                        if (money < price) {
                            showNotEnoughMoney(context, money, price, carName);
                        } else {
                            String message = "\u8d2d\u4e70" + carName + "\u9700\u8981" + price + ShopConfig.currencyName;
                            // The flag stops repeated taps from stacking dialogs; it has to be
                            // cleared by the dialog listeners or no later buy dialog appears.
                            if (!buyDialogShowing) {
                                buyDialogShowing = true;
                                new AlertDialog.Builder(context).setCancelable(false).setTitle("\u8d2d\u4e70\u8d5b\u8f66")
                                        .setMessage(message).setOnKeyListener(new BuyCarKeyListener())
                                        .setNegativeButton("\u8fd4\u56de", new BuyCarCancelListener())
                                        .setPositiveButton("\u786e\u5b9a\u8d2d\u4e70", new BuyCarConfirmListener(price, carKey, context)).show();
                            }
                        }
                    } else if (RaceConfig.gameType == 1) {
                        selectStage(RaceConfig.level);
                        switchScreen(2);
                    } else if (RaceConfig.gameType == 0) {
                        // Free race takes mode, level, car, speed factor and scene from per-track
                        // tables, all indexed by RaceConfig.track.
                        RaceConfig.mode = RaceConfig.trackModes[RaceConfig.track];
                        RaceConfig.level = RaceConfig.trackLevels[RaceConfig.track];
                        RaceConfig.car = RaceConfig.trackCars[RaceConfig.track];
                        RaceConfig.speedFactor = RaceConfig.trackSpeedFactors[RaceConfig.track];
                        RaceView.scene = RaceConfig.levelScenes[RaceConfig.trackLevels[RaceConfig.track]];
                        int mode = RaceConfig.mode;
                        MusicPlayer.stop();
                        // The race starts by setting RaceView state and then GameCore.state, with
                        // music stopped first.
                        RaceView.state = 4;
                        RaceView.raceMode = mode;
                        GameCore.state = 2;
                    }
                }
                if (GameMenu.selectedIndex == 7) {
                    goBack();
                }
            } else if (screenId == 10) {
                // track selection
                int track = RaceConfig.track;
                // Edge arrows move one track, bounded by 0 and trackCount - 1.
                if (x < 55.0F && y > 200.0F && y < 310.0F && track > 0) {
                    selectStage(track - 1);
                    swipe = "";
                } else if (x > 740.0F && y > 200.0F && y < 310.0F && track < RaceConfig.trackCount - 1) {
                    selectStage(track + 1);
                    swipe = "";
                }
                // tappedTrack is a 1-based slot on screen, turned into an absolute index relative
                // to the current track. Example: track 5 (position 6) and slot 8 give 8 - 6 + 5 =
                // 7.
                if (tappedTrack > 0) {
                    int position = track + 1;
                    if (position < tappedTrack) {
                        selectStage(tappedTrack - position + track);
                    }
                    if (position >= tappedTrack) {
                        // Near the end the visible row shifts, so tracks 21 and 20 subtract 5 and
                        // 4 instead of 3. Example: track 21, slot 2 gives 18.
                        if (track == 21) {
                            selectStage(tappedTrack - 5 + track);
                        } else if (track == 20) {
                            selectStage(tappedTrack - 4 + track);
                        } else {
                            int target = tappedTrack - 3 + track;
                            // Slot 3 itself selects nothing in this branch; slots above 3 are
                            // capped at 21 and slots below 3 are floored at 0.
                            if (tappedTrack > 3) {
                                if (target > 21) {
                                    target = 21;
                                }
                                selectStage(target);
                            }
                            if (tappedTrack < 3) {
                                selectStage(target < 0 ? 0 : target);
                            }
                        }
                    }
                    tappedTrack = 0;
                }
                if (GameMenu.selectedIndex == 3) {
                    // Tracks from freeTrackCount on go to payment whatever the progress; the
                    // others unlock one by one against "sdunlock".
                    if (track >= RaceConfig.freeTrackCount) {
                        int money = Prefs.getInt("money", -1);
                        requestPayment(GameMenu.context, 1000, "\u89e3\u9501", 100000, money);
                    } else if (track > Prefs.getInt("sdunlock", -1)) {
                        showMessage(context, "\u8bf7\u5b8c\u6210\u524d\u4e00\u8d5b\u9053\u540e\u6311\u6218\u6b64\u8d5b\u9053");
                    } else {
                        // Preselects the car given by the track table before opening car
                        // selection.
                        RaceView.carIndex = RaceConfig.trackCars[RaceConfig.track];
                        switchScreen(4);
                    }
                }
                if (GameMenu.selectedIndex == 7) {
                    goBack();
                }
            } else if (screenId == 2) {
                // level selection
                int level = RaceConfig.level;
                if (x < 25.0F && y > 200.0F && y < 310.0F && level > 0) {
                    selectStage(level - 1);
                    swipe = "";
                } else if (x > 770.0F && y > 200.0F && y < 310.0F && level < RaceConfig.levelCount - 1) {
                    selectStage(level + 1);
                    swipe = "";
                }
                if (tappedTrack > 0) {
                    int position = level + 1;
                    if (position < tappedTrack) {
                        selectStage(tappedTrack - position + level);
                    }
                    if (position >= tappedTrack) {
                        if (level == 7) {
                            selectStage(tappedTrack - 5 + level);
                        } else if (level == 6) {
                            selectStage(tappedTrack - 4 + level);
                        } else {
                            // Uses the same slot arithmetic as tracks, including the cap at 21,
                            // with levels 7 and 6 in the place of tracks 21 and 20.
                            int target = tappedTrack - 3 + level;
                            if (tappedTrack > 3) {
                                if (target > 21) {
                                    target = 21;
                                }
                                selectStage(target);
                            }
                            if (tappedTrack < 3) {
                                selectStage(target < 0 ? 0 : target);
                            }
                        }
                    }
                    tappedTrack = 0;
                }
                if (GameMenu.selectedIndex == 3) {
                    if (RaceConfig.level >= RaceConfig.freeLevelCount) {
                        int money = Prefs.getInt("money", -1);
                        requestPayment(GameMenu.context, 1000, "\u89e3\u9501", 100000, money);
                    } else if (level > Prefs.getInt("sdunlock" + RaceConfig.mode, -1)) {
                        showMessage(context, "\u8bf7\u5148\u5b8c\u6210\u524d\u4e00\u5173\u4efb\u52a1");
                    } else {
                        RaceConfig.car = RaceView.carIndex;
                        // Career races use a fixed speed factor and the car chosen on screen 4.
                        RaceConfig.speedFactor = 1.05;
                        RaceView.scene = RaceConfig.levelScenes[RaceConfig.level];
                        int mode = RaceConfig.mode;
                        MusicPlayer.stop();
                        RaceView.state = 4;
                        RaceView.raceMode = mode;
                        GameCore.state = 2;
                    }
                }
                if (GameMenu.selectedIndex == 7) {
                    goBack();
                }
            }
        } else if (GameMenu.selectedIndex != 6 || screenId != 1) {
            // main menu entries
            if (GameMenu.selectedIndex == 3) {
                switchScreen(5);
            } else if (GameMenu.selectedIndex == 2) {
                switchScreen(6);
            } else if (GameMenu.selectedIndex == 4) {
                switchScreen(55);
            } else if (GameMenu.selectedIndex == 8) {
                switchScreen(88);
            } else if (GameMenu.selectedIndex == 1) {
                RaceConfig.gameType = 1;
                switchScreen(7);
            } else if (GameMenu.selectedIndex == 0) {
                RaceConfig.gameType = 0;
                // Free race always starts from track 0, with its best text built before the screen
                // opens.
                RaceConfig.track = 0;
                selectStage(RaceConfig.track);
                switchScreen(10);
            }
        }
    }

    // Selects a track (free race) or a level (career) and builds its best-result text.
    public final void selectStage(int index) {
        int kind = 0;
        if (RaceConfig.gameType == 0) {
            RaceConfig.track = index;
            RaceConfig.mode = RaceConfig.trackModes[RaceConfig.track];
            int[] levels = RaceConfig.trackLevels;
            int track = RaceConfig.track;
            kind = 1;
        } else {
            RaceConfig.level = index;
        }
        bestKey = "mBest_" + RaceConfig.track + "_" + kind + "_" + RaceConfig.gameType + "_"
                + RaceConfig.mode;
        int best = Prefs.getInt(bestKey, -1);
        bestText = "";
        // -1 means no result is stored.
        if (best == -1) {
            bestText = new StringBuilder(String.valueOf(bestText)).append("\u672a\u5b8c\u6210").toString();
        } else if (RaceConfig.mode == 2) {
            bestText = new StringBuilder(String.valueOf(bestText)).append(best).toString();
        } else {
            // mm:ss
            if (best / 60 < 10) {
                bestText = new StringBuilder(String.valueOf(bestText)).append("0").toString();
            }
            bestText = new StringBuilder(String.valueOf(bestText)).append(best / 60).toString();
            bestText = new StringBuilder(String.valueOf(bestText)).append(":").toString();
            if (best % 60 < 10) {
                bestText = new StringBuilder(String.valueOf(bestText)).append("0").toString();
            }
            bestText = new StringBuilder(String.valueOf(bestText)).append(best % 60).toString();
        }
    }

    @Override
    public final void applyCamera(GL10 gl) {
        super.applyCamera(gl);
        // glTranslatex takes 16.16 fixed point, so 65536 is 1.0: this moves 0, -2.5, -2.0, and the
        // second translate moves about -1.55, -1.70, 1.10.
        gl.glTranslatex(0, -163840, -131072);
        // Rotates -170 degrees about the X axis between the two translations; changing the order
        // moves the camera differently.
        gl.glRotatef(-170.0F, 1.0F, 0.0F, 0.0F);
        gl.glTranslatex(-101580, -111411, 72089);
    }
}
