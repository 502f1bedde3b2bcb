package com.pelvavik.im.teacha.uis.beans;

/**
 * A label the user picked; the app keeps a list of them and reads no field yet.
 */
public class LabelSelectBean {
}
