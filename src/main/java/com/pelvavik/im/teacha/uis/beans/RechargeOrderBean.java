package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of checkNumber, createNumberOrder, createRechargeOrder; the app reads no field of it yet.
 */
public class RechargeOrderBean {
}
