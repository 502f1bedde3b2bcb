/*
 * Empty marker interface that presenter contracts such as CircleContract.Presenter extend.
 */
package com.pelvavik.im.teacha.mvp.contract;

public interface BasePresenter {

}
