/*
 * Empty class that declares only its name, with no members.
 */
package com.pelvavik.im.teacha.sim.adapters;

public class SimChatHistoryAdapter {}
