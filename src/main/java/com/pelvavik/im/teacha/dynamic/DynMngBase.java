/*
 * Pairs a dynamic type code with the view-holder manager class that renders it;
 * DynamicHolderFactory scans a list of these by type code.
 */
package com.pelvavik.im.teacha.dynamic;

import com.pelvavik.im.teacha.dynamic.base.BaseDynViewHolderManager;

public class DynMngBase {

    /**
     * Both fields are private with no setters, so an entry is fixed once built.
     */
    private Class<? extends BaseDynViewHolderManager> holderManager;
    private  int msgType;

    public DynMngBase(int msgType,Class<? extends BaseDynViewHolderManager> holderManager) {
        this.holderManager = holderManager;
        this.msgType=msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public Class<? extends BaseDynViewHolderManager> getHolderManager() {
        return holderManager;
    }
}
