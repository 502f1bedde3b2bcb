package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of getCloudMessage; the app reads no field of it yet.
 */
public class CloudImMessageData {
}
