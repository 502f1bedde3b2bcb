package com.pelvavik.im.teacha.uis.beans;

/**
 * Answer of report; the app reads no field of it yet.
 */
public class ReportResultBean {
}
