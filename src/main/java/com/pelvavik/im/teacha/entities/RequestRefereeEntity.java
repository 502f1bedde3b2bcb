package com.pelvavik.im.teacha.entities;

/**
 * Answer of getrefer; the app reads no field of it yet.
 */
public class RequestRefereeEntity {
}
