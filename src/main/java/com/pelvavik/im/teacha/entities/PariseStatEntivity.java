package com.pelvavik.im.teacha.entities;

/**
 * Answer of getMsgStatus; the app reads no field of it yet.
 */
public class PariseStatEntivity {
}
