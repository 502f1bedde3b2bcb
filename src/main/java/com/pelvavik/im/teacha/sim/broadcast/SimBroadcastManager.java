/*
 * Empty class that declares only its name, with no members.
 */
package com.pelvavik.im.teacha.sim.broadcast;

public class SimBroadcastManager {}
