package com.melvero.motuo;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.melvero.motuo.config.GameConfig;
import com.melvero.motuo.engine.BaseScreen;
import com.melvero.motuo.engine.MoneyPrefs;
import com.melvero.motuo.engine.audio.MusicManager;
import com.melvero.motuo.engine.graphics.TextRenderer;
import com.melvero.motuo.state.GameState;
import com.brivira.moto3dLine.GameSettings;
import com.brivira.moto3dLine.selectCar;
import com.brivira.moto3dLine.wait;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Menu screen for the motorcycle game. All navigation state lives in static fields, so every
 * instance shares one screenState, one highlight and one selection. onDrawFrame redraws the whole
 * menu from that state on every GL frame.
 */
public final class GameMenu extends BaseScreen {
    public static boolean gameStartPending;
    static Context appContext;
    static int menuMode;
    static long lastTime;
    static String buyLabel = "2\u8d2d\u4e70" + GameSettings.buySuffix;
    static Handler menuHandler = new MenuHandler();
    static View.OnClickListener firstClickListener = new FirstClickListener();
    static View.OnClickListener secondClickListener = new SecondClickListener();
    public static int carSlideOffset = -50;
    static float scale;
    static int animFrame;
    static int animTimer;
    static int animStep;
    private static String bestResultText;
    public static int pendingState;
    static int lastScreenState;
    static int highlightedIndex;
    static int selectedMenuIndex;
    static int alphaLevel;
    public static int lastSelection;
    public static int screenState;
    public static int buyIndex;
    public static String boostLabel;
    public static String itemName1;
    public static String itemName2;
    public static String itemName3;
    public static String moneyLabel;
    static String tipText;
    static String messageText;
    public static int dialogState;
    public static Boolean optionFlag;
    public static boolean hideButtons;
    private static String[][] menuLabels;

    private GlTexture backgroundLayer; //背景层
    private GlTexture fondTexture;
    private GlTexture helpLayer;
    private GlTexture aboutItem;
    private GlTexture logo2Texture;
    private GlTexture otherModeLayer;
    private GlTexture loadingTexture;
    private GlTexture gaugeLayer;

    private String modeLabel = "";
    int pageCount = 0;

    int purchaseQuantity = 10; //选择的数量
    int hitCount = 0; //选择的道具单价
    String itemDescription = "";

    public int doneFlag = 0;

    public int coinBalance = 0; //商城动画的帧计数
    public boolean mallAnimDone = false; //商场动画演完标志
    public int hudOffset = -100; //启动按钮动画使用的计数

    public SlideOffset mallSlide = new SlideOffset(-6000); //商场动画推进偏移
    public boolean mallAnimStarted = false;  //商城标志开始(当这个值被选中后商城标志动画及开始按钮动画开始运作)

    public SlideOffset quitSlide = new SlideOffset(0);
    public SlideOffset aboutSlide = new SlideOffset(-600);
    public SlideOffset basSlide = new SlideOffset(-1200);
    public SlideOffset helpSlide = new SlideOffset(-1800);
    public SlideOffset setSlide = new SlideOffset(-2400);
    public SlideOffset freeSlide = new SlideOffset(-3000);

    @Override
    public final void onDrawFrame(GL10 gl) {
        // Launch mode 1 starts a race straight from the choices made in the external level and car
        // pickers. It applies them here before any menu drawing.
        if (gameStartPending && GameSettings.launchMode == 1) {
            //设置游戏中的参数
            GameConfig.mode = GameConfig.levelModes[1];
            GameConfig.level = wait.selectedLevel;
            GameConfig.track = GameConfig.levelTracks[wait.selectedLevel];
            PlayerState.carIndex = selectCar.selectedCar;
            // External difficulty 0, 1 and 2 maps to internal difficulty 0, 2 and 4. Any other
            // value leaves GameConfig.difficulty as it was.
            if (GameSettings.difficulty == 0) {
                GameConfig.difficulty = 0;
            }
            if (GameSettings.difficulty == 1) {
                GameConfig.difficulty = 2;
            }
            if (GameSettings.difficulty == 2) {
                GameConfig.difficulty = 4;
            }
            GameConfig.raceOption = GameConfig.raceOptions[2];
            // The track parameters are indexed by the track of the chosen level, not by the level
            // itself. This matches the track lookup a few lines above.
            PlayerState.trackParam = GameConfig.trackParams[GameConfig.levelTracks[wait.selectedLevel]];
            //开始游戏
            int mode = GameConfig.mode;
            // Music is reset before the player state and game phase change, so the race never
            // starts under the menu track.
            MusicManager.reset();
            PlayerState.state = 4;
            PlayerState.gameMode = mode;
            GameState.phase = 2;
        }

        // 背景纹理尚未生成时加载
        if (backgroundLayer.textureIds[0] == -1) {
            // Here the background comes from wait.selectedLevel. The help, single-player and track
            // screens below use GameConfig.level or GameConfig.track instead. The texture is only
            // built when the slot is still -1, so whichever path runs first decides which
            // background is cached.
            int resId = GameConfig.trackBackgrounds[GameConfig.levelTracks[wait.selectedLevel]];
            int[] ids = new int[1];
            BaseScreen.currentGl.glGenTextures(1, ids, 0);
            BaseScreen.bindTexture(ids[0], resId);
            int textureId = ids[0];
            backgroundLayer.textureIds[0] = textureId;
        }

        // alphaLevel is forced back to 320 on every frame, so any change made elsewhere lasts only
        // until the next draw.
        alphaLevel = 320;
        // currentGl is refreshed before updateAnimation and the draws, so helpers that use
        // BaseScreen.currentGl see this frame's context.
        currentGl = gl;

        updateAnimation();

        // The phase advances 2 units per frame-delta unit. It wraps at 65536 so the float keeps
        // its precision in long sessions.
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
            if (GameSettings.launchMode == 1) {
                logo2Texture.draw(gl, 0, 0);
            } else {
                otherModeLayer.draw(gl, 0, 0);
            }
        } else if (screenState == 100 || (GameSettings.launchMode == 1 && hideButtons)) {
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
            // Text rows are 80 px apart, starting at y 160. For example, slot 2 is drawn at y 320.
            int i = count * 80 + 160;
            int highlight = 0;

            if (highlightedIndex == count) {
                highlight = 1;
            }
            // On the main menu all six buttons are drawn once for every non-empty label in row 1,
            // not once per button. The slide animations therefore advance that many times per
            // frame.
            if (screenState == 1) { //(1)主菜单
                // Each button slides right from its negative start until it reaches its resting x.
                // The six buttons rest 134 px apart, from -65 to 605. The test is on the current
                // value, so the slide stops once that x is passed.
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
                    // The mall badge plays 17 frames, each shown for 15 ticks: coinBalance from 0
                    // to 254 divided by 15 gives frames 0 to 16. After that the static image is
                    // held and mallAnimDone is set.
                    if (coinBalance < 255) {
                        String imageName = "ui_mall_anm_" + coinBalance / 15;

                        imageDrawer.draw(imageName, -60, -60);
                        coinBalance += 1;
                    } else {
                        imageDrawer.draw("ui_mall", 2, 2);
                        mallAnimDone = true;
                    }
                }
                //开始按钮动画
                if (mallAnimStarted) {
                    // hudOffset counts up from -100. The start button only appears once the count
                    // is positive. It shows ui_start0 to ui_start9, 20 ticks each, then the static
                    // button. The count stops at 201.
                    if (hudOffset < 200 && hudOffset > 0) {
                        imageDrawer.draw("ui_start" + hudOffset / 20, 650, 200);
                    } else if (hudOffset >= 200) {
                        imageDrawer.draw("start", 650, 200);

                        // blinkTimer above 500 ms picks the other light frame, which gives the
                        // start button its blink.
                        if (blinkTimer > 500L) {
                            imageDrawer.draw("ui_light_01", 650, 210);
                        } else {
                            imageDrawer.draw("ui_light_02", 650, 210);
                        }
                    }

                    if (hudOffset <= 200) {
                        hudOffset += 1;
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
                // Screen 7 lays out four images 266 px apart, starting at x -123. Slot 4 is always
                // the back button. The selected image uses the "_01" variant.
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
                        // On screen 10, a level at or beyond the free-level count shows the shop
                        // button instead of continue.
                        if (GameConfig.level >= GameConfig.freeLevelCount) {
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
                // This lookup map is rebuilt on every label of every frame. Any label used on
                // screens 6 and 14 must be a key here. Otherwise map.get returns null, and
                // indexing it throws.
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
                    // The icon sits 60 px above the text row. The description sits 40 px above it.
                    imageDrawer.draw(s + "_01", -90, i - 60);
                } else {
                    imageDrawer.draw(s, -90, i - 60);
                }

                imageDrawer.draw("ui_set_logo", 350, 5);

                String text = map.get(s)[0];
                i -= 40;
                TextRenderer.drawString(gl, text, 320, i, 29, highlight);

                if (count == 0) {
                    imageDrawer.draw("back", 580, 420);
                }
            }
        }

        if (screenState == 55) { //(55)游戏帮助
            // The help screen builds the background from GameConfig.level, and only when no
            // texture is cached yet.
            if (backgroundLayer.textureIds[0] == -1) {
                int resId = GameConfig.trackBackgrounds[GameConfig.levelTracks[GameConfig.level]];
                int[] ids = new int[1];
                BaseScreen.currentGl.glGenTextures(1, ids, 0);
                BaseScreen.bindTexture(ids[0], resId);
                int textureId = ids[0];
                backgroundLayer.textureIds[0] = textureId;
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
            // Owned item counts are read from the stored prefs on every frame, so a purchase shows
            // up on the next draw without any extra refresh.
            int boostCount = MoneyPrefs.getInt("boost_num", 0);
            int missileCount = MoneyPrefs.getInt("miss_num", 0);
            int missile2Count = MoneyPrefs.getInt("miss2_num", 0);
            int minesCount = MoneyPrefs.getInt("mines_num", 0);

            // The selected item sets the unit price (hitCount) and description used by the buy
            // panel. Selection 100 is the money entry: it changes only the description and keeps
            // the price from an earlier selection.
            if (lastSelection == 0) { //加速
                imageDrawer.draw("ui_boostico_01", -100, 100);

                hitCount = GameSettings.itemPrices[0];
                itemDescription = boostLabel;
            } else {
                imageDrawer.draw("ui_boostico", -100, 100);
            }

            if (lastSelection == 1) {
                imageDrawer.draw("ui_missico_01", -100, 180);

                hitCount = GameSettings.itemPrices[1];
                itemDescription = itemName1;
            } else {
                imageDrawer.draw("ui_missico", -100, 180);
            }

            if (lastSelection == 2) {
                imageDrawer.draw("ui_miss2ico_01", -100, 260);

                hitCount = GameSettings.itemPrices[2];
                itemDescription = itemName2;
            } else {
                imageDrawer.draw("ui_miss2ico", -100, 260);
            }

            if (lastSelection == 3) {
                imageDrawer.draw("ui_minesico_01", -100, 340);

                hitCount = GameSettings.itemPrices[3];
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

            // The prefix picks the glyph set for the count, "miw_" for the selected item and
            // "mib_" for the others.
            String boostText = lastSelection == 0 ? "miw_" : "mib_";
            drawTextSpaced("x" + boostCount, 210, 112, boostText, 17);
            boostText = lastSelection == 1 ? "miw_" : "mib_";
            drawTextSpaced("x" + missileCount, 210, 192, boostText, 17);
            boostText = lastSelection == 2 ? "miw_" : "mib_";
            drawTextSpaced("x" + missile2Count, 210, 272, boostText, 17);
            boostText = lastSelection == 3 ? "miw_" : "mib_";
            drawTextSpaced("x" + minesCount, 210, 352, boostText, 17);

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

            // The buy panel appears only for item selections 0 to 3. Its total is quantity times
            // unit price, for example 10 × 5 = 50.
            if (lastSelection >= 0 && lastSelection < 4) {
                int item = lastSelection;
                int price = hitCount;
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
            // Every about-screen string is read from resources on every frame.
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
            selectLevel(GameConfig.level);
            drawMoneyLeft();

            if (backgroundLayer.textureIds[0] == -1) {
                int resId = GameConfig.trackBackgrounds[GameConfig.levelTracks[GameConfig.level]];
                int[] ids = new int[1];
                BaseScreen.currentGl.glGenTextures(1, ids, 0);
                BaseScreen.bindTexture(ids[0], resId);
                int textureId = ids[0];
                backgroundLayer.textureIds[0] = textureId;
            }

            int currentLevel = GameConfig.level;
            int pMaxLocks = GameConfig.freeLevelCount;
            // Level lock progress is kept under "sdunlock", with -1 when it has never been set.
            // Track select uses a separate key for each mode.
            int pLock = MoneyPrefs.getInt("sdunlock", -1);
            drawLevelPage(currentLevel, pLock, 21, 0, pMaxLocks);
            if (GameConfig.level > 0) {
                imageDrawer.draw("left1", 0, 170);
            }
            // The arrows are hidden at the ends of the range, so the index stays between 0 and
            // levelCount-1.
            if (GameConfig.level < GameConfig.levelCount - 1) {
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
            // This exact string marks an unfinished result. It is shown as a fixed image instead
            // of digit glyphs.
            if (bestResult.equals("\u672a\u5b8c\u6210")) {
                imageDrawer.draw("sdms_weiwancheng", 127, 353);
            } else {
                drawTextSpaced(bestResult, 127, 353, "sdmss_", 10);
            }

            if (GameConfig.levelModes[GameConfig.level] == 0) {
                imageDrawer.draw("standard_mode", 250, 0);
                imageDrawer.draw("sdm_huode", 355, 0);
                drawNumber(GameConfig.levelGoals[GameConfig.level], 460, 0, "sdms_");
            } else if (GameConfig.levelModes[GameConfig.level] == 1) {
                imageDrawer.draw("afte_the_model", 250, 0);
                imageDrawer.draw("sdm_chaoguo", 360, 0);
                // Chase-mode goals are stored divided by 10, so a stored 30 is shown as "300m".
                // Survival goals are shown as stored.
                drawTextSpaced(GameConfig.levelGoals[GameConfig.level] * 10 + "m", 480, 0, "sdms_", 17);
            } else if (GameConfig.levelModes[GameConfig.level] == 2) {
                imageDrawer.draw("survival_mode", 250, 0);
                imageDrawer.draw("sdm_wusunxingshi", 360, 0);
                drawTextSpaced(GameConfig.levelGoals[GameConfig.level] + "m", 480, 0, "sdms_", 17);
            }
        } else if (screenState == 2) { //(2)赛道选择
            drawMoneyRight();
            if (backgroundLayer.textureIds[0] == -1) {
                int resId = GameConfig.trackBackgrounds[GameConfig.track];
                int[] ids = new int[1];
                BaseScreen.currentGl.glGenTextures(1, ids, 0);
                BaseScreen.bindTexture(ids[0], resId);
                int textureId = ids[0];
                backgroundLayer.textureIds[0] = textureId;
            }
            int currentLevel = GameConfig.track;
            int pMaxLocks = GameConfig.freeTrackCount;
            int pLock = MoneyPrefs.getInt("sdunlock" + GameConfig.mode, -1);
            drawLevelPage(currentLevel, pLock, 7, GameConfig.mode, pMaxLocks);
            imageDrawer.draw("sd_name" + (currentLevel + 1), 10, 10);
            if (GameConfig.track > 0) {
                imageDrawer.draw("left1", -20, 200);
            }
            if (GameConfig.track < GameConfig.trackCount - 1) {
                imageDrawer.draw("right1", 758, 200);
            }

            imageDrawer.draw("best", 250, 40);
            String bestResult = bestResultText;
            if (bestResult.equals("\u672a\u5b8c\u6210")) {
                imageDrawer.draw("sdms_weiwancheng", 390, 40);
            } else {
                drawTextSpaced(bestResult, 435, 57, "sdmss_", 20);
            }

            if (GameConfig.mode == 0) {
                imageDrawer.draw("standard_mode", 250, 0);
                imageDrawer.draw("sdm_huode", 360, 0);
                // The standard-mode goal is still read by GameConfig.level, even on the track
                // screen.
                drawNumber(GameConfig.levelGoals[GameConfig.level], 500, 16, "sdms_");
            } else if (GameConfig.mode == 1) {
                imageDrawer.draw("afte_the_model", 250, 0);
                imageDrawer.draw("sdm_chaoguo", 360, 0);
                drawTextSpaced("300m", 530, 16, "sdms_", 17);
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
            drawNumberSpaced(GameSettings.carPrices[carIndex], 340, 345, "sdm_c", 10);

            imageDrawer.draw("select_carname_bg", 200, 20);
            imageDrawer.draw("select_carname_" + carIndex, 200, 20);//加载显示赛车名称

            //选择位置
            for (int cursorIndex = 0; cursorIndex < 7; cursorIndex++) {
                // Seven car thumbnails are laid out 80 px apart. The lock and shop/continue checks
                // inside this loop repeat for each thumbnail.
                String car_ab = carIndex == cursorIndex ? "car_a_0" + cursorIndex : "car_b_0" + cursorIndex;
                imageDrawer.draw(car_ab, cursorIndex * 80 + 30, 400);
                //购买状态图
                int availableCar = MoneyPrefs.getInt("car" + cursorIndex, -1);
                int isCarSelected = MoneyPrefs.getInt("car" + carIndex, -1);
                int isRaceStart = MoneyPrefs.getInt("on_car" + cursorIndex, -1);
                int isCan = MoneyPrefs.getInt("on_car" + carIndex, -1);
                if (availableCar < 0 && isRaceStart < 0 && isCarSelected < 0 && blinkTimer > 500L && isCan < 0) {
                    imageDrawer.draw("lock", 350, 240);
                }
                if (isCarSelected < 0 && isCan < 0) {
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

            // Speed bars come from stat 3, scaled as 15 × stat × 14.5 − 220, with one bar for
            // every 25 units. Slot 0 always draws the base image, and at most 9 more bars are
            // filled.
            int carProperty_3 = (int) (15.0F * CarStats.stats[statsIndex][3] * 14.5 - 220.0);
            // The shown top speed and the 0–100 time come from these fixed per-car tables, indexed
            // by carIndex 0 to 6, not from the stats.
            int[] speeds = {90, 110, 150, 180, 220, 235, 250};
            imageDrawer.draw("maximum_speed", 182, 86);
            int[] count2 = {carProperty_3 / 25};
            imageDrawer.draw("acceleration_1", 182, 116);
            for (int j2 = 0; j2 < 10; j2++) {
                int t = j2 * 15 + 222;
                if (j2 == 0) {
                    imageDrawer.draw("acceleration_2", t, 124);
                } else if (j2 < count2[0]) {
                    imageDrawer.draw("acceleration_4", t, 124);
                }
            }

            drawNumber(speeds[PlayerState.carIndex], 197, 146, "");
            imageDrawer.draw("km", 247, 147);
            String[] accelTimes = {"8.1", "6.9", "6.1", "4.9", "4.0", "3.4", "2.9"};
            // The acceleration gauge is 220 × stat 4, truncated and then multiplied by 8, with one
            // bar for every 50 units.
            int carProperty_4 = (int) (220.0F * CarStats.stats[statsIndex][4]) * 8;
            String carTime = accelTimes[PlayerState.carIndex];
            imageDrawer.draw("acceleration", 15, 160);
            drawText(carTime, 30, 220, "");
            imageDrawer.draw("s", 80, 220);
            gaugeLayer.draw(gl, -10, -10);

            int[] count3 = {carProperty_4 / 50};
            imageDrawer.draw("acceleration_1", 15, 190);
            for (int j2 = 0; j2 < 10; j2++) {
                int t = j2 * 15 + 55;
                if (j2 == 0) {
                    imageDrawer.draw("acceleration_2", t, 198);
                } else if (j2 < count3[0]) {
                    imageDrawer.draw("acceleration_4", t, 198);
                }
            }

            // Control is stat 1 as a percentage, for example 0.45 gives 45. That value is shown as
            // a number, and every 3 points fills one bar.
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
}
