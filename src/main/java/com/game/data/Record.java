/*
 * Text entry and index, starting at -1, for GameData's record list.
 */
package com.game.data;

public class Record {

    public String text = "";
    public int index = -1;


}
