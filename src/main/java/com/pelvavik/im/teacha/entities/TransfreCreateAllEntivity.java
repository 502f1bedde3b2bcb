package com.pelvavik.im.teacha.entities;

/**
 * Answer of sendRedPacket; the app reads no field of it yet.
 */
public class TransfreCreateAllEntivity {
}
