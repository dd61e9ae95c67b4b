package com.melvero.motuo.model;

/** An entry of the menu's shop. */
public class ShopItem {
}
