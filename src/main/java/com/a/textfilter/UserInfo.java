/*
 * Holds a player's account fields, such as gold, gameMoney, uid and uiv, which the message code
 * reads and updates.
 */
package com.a.textfilter;

import java.io.Serializable;

public final class UserInfo implements Serializable {
    public int uid = 0;
    public String uname = "";
    public String nickname = "";
    public int sex = 0;
    public int imgIndex = 0;
    public int score = 0;
    public String memo = "";
    public int[] values;
    public int status = 1;
    public String uiv = "";
    public String signature = "还没有签名?点击试试";
    public int gameMoney = 0;
    public int gold = 0;
    public String password = "";
    public int roomLevel = 1;
    public String token;
    public boolean enabled = false;
    public boolean visible = true;
    public int level = 0;
    public String phone = "";
    public String bp = "";
    public boolean prior = false;

    /**
     * The copy shares string references, which is harmless since strings are immutable, and gets
     * its own values array, or null if the source has none. enabled, visible, level, phone, bp and
     * prior are not assigned, so the copy holds their declared defaults.
     */
    public final UserInfo copy() {
        UserInfo result = new UserInfo();
        result.uid = this.uid;
        result.uname = this.uname;
        result.nickname = this.nickname;
        result.sex = this.sex;
        result.imgIndex = this.imgIndex;
        result.score = this.score;
        result.memo = this.memo;
        if (this.values == null) {
            result.values = this.values;
        } else {
            result.values = new int[this.values.length];

            for(int index = 0; index < this.values.length; ++index) {
                result.values[index] = this.values[index];
            }
        }

        result.status = this.status;
        result.uiv = this.uiv;
        result.signature = this.signature;
        result.gameMoney = this.gameMoney;
        result.gold = this.gold;
        result.password = this.password;
        result.roomLevel = this.roomLevel;
        result.token = this.token;
        return result;
    }

    /**
     * Returns the result of copy() without calling super.clone, so no Cloneable check applies.
     */
    public final Object clone() {
        return this.copy();
    }

    public final String toString() {
        // uid is an int, so + concatenates without a separator: uid 42 with nickname Bob gives
        // 42Bob.
        return this.uid + this.nickname;
    }
}
