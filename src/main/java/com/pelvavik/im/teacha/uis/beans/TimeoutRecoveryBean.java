package com.pelvavik.im.teacha.uis.beans;

/**
 * One auto-reply delay of a user (its own table, the same fields as an auto-reply text); sign "1"
 * marks the chosen one.
 */
public class TimeoutRecoveryBean extends TimeoutContextBean {
}
