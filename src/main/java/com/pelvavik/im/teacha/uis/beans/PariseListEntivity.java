package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of msgPraise; the app reads no field of it yet.
 */
public class PariseListEntivity {
}
