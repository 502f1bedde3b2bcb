/*
 * Callbacks a view provides for showing and hiding a loading state and for showing errors.
 */
package com.pelvavik.im.teacha.mvp.contract;

public interface BaseView {

    /**
     * 显示加载视图
     */
    void showLoading(String message);

    /**
     * 隐藏加载视图
     */
    void hideLoading();

    /**
     * 显示错误信息
     *
     * @param msg
     */
    void showError(String msg);
    
}
