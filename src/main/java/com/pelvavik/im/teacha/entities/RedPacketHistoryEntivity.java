package com.pelvavik.im.teacha.entities;

/**
 * Answer of getRedPacketHistory; the app reads no field of it yet.
 */
public class RedPacketHistoryEntivity {
}
