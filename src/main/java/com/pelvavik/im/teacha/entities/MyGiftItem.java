package com.pelvavik.im.teacha.entities;

/**
 * Answer of myGift; the app reads no field of it yet.
 */
public class MyGiftItem {
}
