package com.brivira.moto3dLine;

/**
 * The popup helper under the name index uses.
 */
public class ViewHelper extends LoadingScreen {
}
