package com.pelvavik.im.teacha.utils.circleutils;

/**
 * Told when a request of the moments model has succeeded, with its result.
 */
public interface IDataRequestListener {
    void loadSuccess(Object object);
}
