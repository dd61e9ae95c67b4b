package com.melvero.motuo;

import android.app.AlertDialog;
import android.content.Context;

import com.melvero.motuo.core.BaseScreen;
import com.melvero.motuo.core.Storage;
import com.melvero.motuo.data.GameConfig;
import com.brivira.moto3dLine.PayConfig;

public final class GameMenu extends BaseScreen {
    public static int defaultOffset = -50;
    static String buyLabel = ("2\u8d2d\u4e70" + PayConfig.currencyName);
    static float scale;
    static int count = 0;
    static int cursorIndex = 0;
    static int bestScore;
    static int selectedMenuIndex;
    static int alphaLevel = 0;
    public static int lastSelection = 0;
    public static int screenState = 0;
    public static boolean dialogShowing = false;
    public static boolean messageDialogShown = false;
    LevelData audioManager = new LevelData();

    // Draws a strip of five track slots around track i (the selected one enlarged),
    // with lock marks for tracks at or past i5 and the star rating of each slot.
    private void drawLevelPage(int i, int i2, int i3, int i4, int i5) {
        // Second field of the score key: 0 when gameMode is 0, otherwise 1.
        int i6;
        // One star rating per slot, left to right; -1 means the slot is locked and no star image
        // is drawn for it.
        int[] iArr = new int[5];
        int selectedLevel;
        if (GameConfig.gameMode == 0) {
            i6 = 0;
            selectedLevel = GameConfig.normalLevel;
        } else {
            i6 = 1;
            selectedLevel = GameConfig.challengeLevel;
        }
        int selectedType = GameConfig.gameMode;
        int scoreAtry;
        int score;
        int i7;
        // The selected track sits in slot 0 or 1 at the start of the list, slot 3 or 4 at the end,
        // and slot 2 otherwise, so the strip never reaches past either end.
        if (i == 0) {
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 1] + "_b", 172, 0);
            i7 = i + 1;
            // A non-zero i4 replaces the track's own type in the score key; 0 means use
            // GameConfig.trackTypes.
            if (i4 == 0) {
                scoreAtry = GameConfig.trackTypes[i7];
            } else {
                scoreAtry = i4;
            }
            // Score key layout is score<track>_<i6>_<mode>_<type>, e.g. track 3, mode 1, type 2
            // gives "score3_1_1_2"; reads default to 0 when nothing is stored.
            String str = "score" + i7 + "_" + i6 + "_" + selectedType + "_" + scoreAtry;
            // This slot rates the score with scoreAtry, the same type that built its key, while
            // the other slots rate with GameConfig.trackTypes.
            iArr[1] = calcStars(scoreAtry, Storage.getInt(str, 0));
            drawLevelName(i7, "c", 222, 320);
            // Any track index at or past i5 is drawn with a lock and its stars are hidden.
            if (i7 >= i5) {
                ImageDrawer.draw("lock_small", 232, 200);
                iArr[1] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 2] + "_b", 304, 0);
            i7 = i + 2;
            score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
            iArr[2] = calcStars(GameConfig.trackTypes[i7], score);
            drawLevelName(i7, "c", 354, 320);
            if (i7 >= i5) {
                ImageDrawer.draw("lock_small", 364, 200);
                iArr[2] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 3] + "_b", 436, 0);
            i7 = i + 3;
            score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
            iArr[3] = calcStars(GameConfig.trackTypes[i7], score);
            drawLevelName(i7, "c", 486, 320);
            if (i7 >= i5) {
                ImageDrawer.draw("lock_small", 496, 200);
                iArr[3] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 4] + "_b", 568, 0);
            i7 = i + 4;
            score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
            iArr[4] = calcStars(GameConfig.trackTypes[i7], score);
            drawLevelName(i7, "c", 618, 320);
            if (i7 >= i5) {
                ImageDrawer.draw("lock_small", 628, 200);
                iArr[4] = -1;
            }
            // The selected image and its border are drawn after the neighbours so they appear on
            // top.
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i] + "_a", 30, -20);
            ImageDrawer.draw("sel_sd_selbord", 30, -20);
            score = Storage.getInt("score" + i + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i] : i4), 0);
            iArr[0] = calcStars(GameConfig.trackTypes[i], score);
            drawLevelName(i, "", 90, 320);
        } else if (i == 1) {
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 1] + "_b", 40, 0);
            i7 = i - 1;
            score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
            iArr[0] = calcStars(GameConfig.trackTypes[i7], score);
            drawLevelName(i7, "c", 90, 320);
            if (i7 >= i5) {
                ImageDrawer.draw("lock_small", 100, 200);
                iArr[0] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 1] + "_b", 304, 0);
            i7 = i + 1;
            score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
            iArr[2] = calcStars(GameConfig.trackTypes[i7], score);
            drawLevelName(i7, "c", 354, 320);
            if (i7 >= i5) {
                ImageDrawer.draw("lock_small", 364, 200);
                iArr[2] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 2] + "_b", 436, 0);
            i7 = i + 2;
            score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
            iArr[3] = calcStars(GameConfig.trackTypes[i7], score);
            drawLevelName(i7, "c", 486, 320);
            if (i7 >= i5) {
                ImageDrawer.draw("lock_small", 496, 200);
                iArr[3] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 3] + "_b", 568, 0);
            i7 = i + 3;
            score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
            iArr[4] = calcStars(GameConfig.trackTypes[i7], score);
            drawLevelName(i7, "c", 618, 320);
            if (i7 >= i5) {
                ImageDrawer.draw("lock_small", 628, 200);
                iArr[4] = -1;
            }
            ImageDrawer.draw("sd" + GameConfig.trackImageIds[i] + "_a", 162, -20);
            ImageDrawer.draw("sel_sd_selbord", 162, -20);
            score = Storage.getInt("score" + i + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i] : i4), 0);
            iArr[1] = calcStars(GameConfig.trackTypes[i], score);
            drawLevelName(i, "", 222, 320);
            if (i >= i5) {
                ImageDrawer.draw("lock_small", 232, 200);
                iArr[1] = -1;
            }
        } else {
            // Track 20 and track i3 - 1 both put the selection in slot 3, with three tracks before
            // it and one after.
            if (i == 20 || i == i3 - 1) {
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 3] + "_b", 40, 0);
                i7 = i - 3;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[0] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 90, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 100, 200);
                    iArr[0] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 2] + "_b", 172, 0);
                i7 = i - 2;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[1] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 222, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 232, 200);
                    iArr[1] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 1] + "_b", 304, 0);
                i7 = i - 1;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[2] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 354, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 364, 200);
                    iArr[2] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 1] + "_b", 568, 0);
                i7 = i + 1;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[4] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 618, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 628, 200);
                    iArr[4] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i] + "_a", 426, -20);
                ImageDrawer.draw("sel_sd_selbord", 426, -20);
                score = Storage.getInt("score" + i + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i] : i4), 0);
                iArr[3] = calcStars(GameConfig.trackTypes[i], score);
                drawLevelName(i, "", 486, 320);
                if (i >= i5) {
                    ImageDrawer.draw("lock_small", 496, 200);
                    iArr[3] = -1;
                }
            } else if (i == 21 || i == i3) {
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 4] + "_b", 40, 0);
                i7 = i - 4;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[0] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 90, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 100, 200);
                    iArr[0] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 3] + "_b", 172, 0);
                i7 = i - 3;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[1] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 222, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 232, 200);
                    iArr[1] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 2] + "_b", 304, 0);
                i7 = i - 2;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[2] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 354, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 364, 200);
                    iArr[2] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 1] + "_b", 436, 0);
                i7 = i - 1;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[3] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 486, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 496, 200);
                    iArr[3] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i] + "_a", 558, -20);
                ImageDrawer.draw("sel_sd_selbord", 558, -20);
                score = Storage.getInt("score" + i + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i] : i4), 0);
                iArr[4] = calcStars(GameConfig.trackTypes[i], score);
                drawLevelName(i, "", 618, 320);
                if (i >= i5) {
                    ImageDrawer.draw("lock_small", 628, 200);
                    iArr[4] = -1;
                }
            } else {
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 2] + "_b", 40, 0);
                i7 = i - 2;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[0] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 90, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 100, 200);
                    iArr[0] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i - 1] + "_b", 172, 0);
                i7 = i - 1;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[1] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 222, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 232, 200);
                    iArr[1] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 1] + "_b", 436, 0);
                i7 = i + 1;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[3] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 486, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 496, 200);
                    iArr[3] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i + 2] + "_b", 568, 0);
                i7 = i + 2;
                score = Storage.getInt("score" + i7 + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i7] : i4), 0);
                iArr[4] = calcStars(GameConfig.trackTypes[i7], score);
                drawLevelName(i7, "c", 618, 320);
                if (i7 >= i5) {
                    ImageDrawer.draw("lock_small", 628, 200);
                    iArr[4] = -1;
                }
                ImageDrawer.draw("sd" + GameConfig.trackImageIds[i] + "_a", 294, -20);
                ImageDrawer.draw("sel_sd_selbord", 294, -20);
                score = Storage.getInt("score" + i + "_" + i6 + "_" + selectedType + "_" + (i4 == 0 ? GameConfig.trackTypes[i] : i4), 0);
                iArr[2] = calcStars(GameConfig.trackTypes[i], score);
                drawLevelName(i, "", 354, 320);
                if (i >= i5) {
                    ImageDrawer.draw("lock_small", 364, 200);
                    iArr[2] = -1;
                }
            }
        }
        // Star x positions follow the slot grid: 65, 197, 329, 461, 593.
        for (int i8 = 0; i8 < 5; i8++) {
            if (iArr[i8] >= 0) {
                ImageDrawer.draw("star_" + iArr[i8], (i8 * 132) + 65, 280);
            }
        }
    }

    /**
     * Draws a non-negative integer one digit image at a time, 14 pixels apart; each image name is
     * str followed by the digit character. Negative values are drawn as 0.
     */
    static void drawNumber(int i, int i2, int i3, String str) {
        char[] toCharArray = ("" + (i < 0 ? 0 : i)).toCharArray();
        for (int i4 = 0; i4 < toCharArray.length; i4++) {
            ImageDrawer.draw(str + toCharArray[i4], (i4 * 14) + i2, i3);
        }
    }

    /**
     * Same as drawNumber with a caller-chosen spacing i4; e.g. 305 with spacing 20 at x = 230 puts
     * digits at 230, 250 and 270.
     */
    static void drawGlyphs(int i, int i2, int i3, String str, int i4) {
        char[] toCharArray = ("" + (i < 0 ? 0 : i)).toCharArray();
        for (int i5 = 0; i5 < toCharArray.length; i5++) {
            ImageDrawer.draw(str + toCharArray[i5], (i5 * i4) + i2, i3);
        }
    }

    /**
     * Draws a track's name only when screenState is 10. An empty str marks the selected track,
     * which also gets its stats row; "c" draws only the name.
     */
    private void drawLevelName(int i, String str, int i2, int i3) {
        if (screenState != 10) {
            return;
        }
        // The track type picks which stats are shown: type 0 shows three values, type 1 shows
        // entry 10, type 2 shows entry 0; other types show none.
        int i5 = GameConfig.trackTypes[i];
        if (str.equals("")) {
            // Name images are numbered from 1, so track i uses name i + 1; stats rows are also
            // indexed by i + 1.
            ImageDrawer.draw("sd_name" + (i + 1) + str, i2 - 20, 110);
            if (i5 == 0) {
                drawGlyphs(this.audioManager.stats[i + 1][1], 230, 420, "sdms_" + str, 20);
                drawGlyphs(this.audioManager.stats[i + 1][2], 405, 420, "sdms_" + str, 20);
                drawGlyphs(this.audioManager.stats[i + 1][3], 580, 420, "sdms_" + str, 20);
            } else if (i5 == 1) {
                drawGlyphs(this.audioManager.stats[i + 1][10], 230, 420, "sdms_" + str, 20);
            } else if (i5 == 2) {
                drawGlyphs(this.audioManager.stats[i + 1][0], 230, 420, "sdms_" + str, 20);
            }
        } else if (str.equals("c")) {
            ImageDrawer.draw("sd_name" + (i + 1) + str, i2 - 20, 110);
        }
    }

    /**
     * Shows at most one exit dialog: dialogShowing stays true after the first call and every later
     * call does nothing until the flag is cleared.
     */
    public static void showExitDialog(Context context) {
        if (!dialogShowing) {
            dialogShowing = true;
            new AlertDialog.Builder(context).setCancelable(false).setTitle("\u63d0\u793a").setMessage("\u662f\u5426\u56de\u5230\u4e3b\u83dc\u5355?").setOnKeyListener(new ExitKeyListener()).setPositiveButton("\u786e\u5b9a", new ExitConfirmListener(context)).setNegativeButton("\u53d6\u6d88", new ExitCancelListener()).show();
        }
    }

    /**
     * i2 is the price shown in the message and passed to the purchase listener along with i and
     * str. Shares the dialogShowing guard with the exit dialog, so only one of them can be open.
     */
    private static void showBuyDialog(Context context, int i, int i2, String str) {
        String str2 = ("\u62b1\u6b49,\u60a8\u76ee\u524d\u7684" + PayConfig.currencyName + "\u4e0d\u8db3,\n\u6b64\u9053\u5177\u9700\u8981" + i2 + PayConfig.currencyName + ",\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528\u8be5\u9053\u5177," + "\u662f\u5426\u7acb\u5373\u5145") + "\u503c\u8d2d\u4e70\u9053\u5177?";
        if (!dialogShowing) {
            dialogShowing = true;
            new AlertDialog.Builder(context).setCancelable(false).setTitle(PayConfig.currencyName + "\u4e0d\u8db3").setMessage(str2).setOnKeyListener(new BuyKeyListener()).setNegativeButton("\u7ee7\u7eed\u6e38\u620f", new ContinueGameListener()).setPositiveButton("\u8d2d\u4e70" + PayConfig.currencyName, new BuyConfirmListener2(i2, i, context, str)).show();
        }
    }

    /**
     * While a purchase is still pending, a message dialog is shown in place of a second purchase
     * flow.
     */
    public static void tryBuyProp(Context context, int i, String str, int i2, int i3) {
        if (!PayConfig.purchasePending) {
            showPurchase(context, i, str, i2, i3);
        } else {
            showMessageDialog(context, "请等待购买成功.");
        }
    }

    /**
     * Guarded by its own flag, separate from dialogShowing, so a message can appear while another
     * dialog is open, but never two messages at once.
     */
    public static void showMessageDialog(Context context, String str) {
        if (!messageDialogShown) {
            messageDialogShown = true;
            new AlertDialog.Builder(context).setCancelable(false).setTitle("\u63d0\u793a").setMessage(str).setOnKeyListener(new MessageKeyListener()).setPositiveButton("\u786e\u5b9a", new MessageOkListener()).show();
        }
    }

    /**
     * Draws each character as an image named str2 plus the character, 12 pixels apart, starting at
     * x = 30, y = 220. A null string draws nothing.
     */
    private static void drawText(String str, int i, int i2, String str2) {
        if (str != null) {
            char[] cs = str.toCharArray();
            for (int i3 = 0; i3 < cs.length; i3++) {
                ImageDrawer.draw(str2 + cs[i3], (i3 * 12) + 30, 220);
            }
        }
    }

    /**
     * String form of drawGlyphs: one image per character at spacing i3; a null string draws
     * nothing.
     */
    static void drawGlyphs(String str, int i, int i2, String str2, int i3) {
        if (str != null) {
            char[] cs = str.toCharArray();
            for (int i4 = 0; i4 < cs.length; i4++) {
                ImageDrawer.draw(str2 + cs[i4], (i4 * i3) + i, i2);
            }
        }
    }

    public static int getMode() {
        return screenState;
    }

    // Star rating (0-3) of a score; the thresholds depend on the track type.
    private static int calcStars(int i, int i2) {
        int i3 = 3;
        int i4;
        if (i == 0) {
            if (i2 >= 65000) {
                i3 = 3;
            } else if (i2 >= 60000 && i2 < 65000) {
                i3 = 2;
            } else if (i2 <= 0) {
                i3 = 0;
            } else {
                i3 = 1;
            }
        } else {
            // For types other than 0, this 0 is replaced by the type 1 or type 2 rules that
            // follow.
            i3 = 0;
        }
        if (i == 1) {
            if (i2 >= 60000) {
                i4 = 3;
            } else if (i2 < 55000 || i2 >= 60000) {
                i4 = i2 <= 0 ? 0 : 1;
            } else {
                i4 = 2;
            }
        } else {
            i4 = i3;
        }
        // Type 2 rules are applied last and override the value computed above.
        if (i != 2) {
            return i4;
        }
        return i2 >= 11000 ? 3 : (i2 < 8000 || i2 >= 11000) ? i2 <= 0 ? 0 : 1 : 2;
    }
}
