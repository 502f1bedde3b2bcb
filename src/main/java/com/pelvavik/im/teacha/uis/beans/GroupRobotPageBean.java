package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of getWelcomeList; the app reads no field of it yet.
 */
public class GroupRobotPageBean {
}
