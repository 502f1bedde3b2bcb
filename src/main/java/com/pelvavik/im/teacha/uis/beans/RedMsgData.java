package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of sendRedPacket; the app reads no field of it yet.
 */
public class RedMsgData {
}
