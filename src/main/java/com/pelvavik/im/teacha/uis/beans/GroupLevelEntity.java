package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of queryGroupConfig; the app reads no field of it yet.
 */
public class GroupLevelEntity {
}
