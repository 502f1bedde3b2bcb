/*
 * Supplies the shared network client for the app's API: the base class gets PGApi as the interface
 * type plus a set of base addresses, one per override. getInstance creates the instance on first
 * use; newInstance always builds a fresh one and makes it the shared one from then on.
 */
package com.pelvavik.im.teacha.nets;

import com.pelvavik.im.teacha.app.App;
import com.yuyh.library.nets.BaseNet;

import okhttp3.Response;

public class PGNets extends BaseNet<PGApi> {

    public static PGNets getInstance() {
        if (sInstance == null) {
            sInstance = new PGNets();
        }
        return sInstance;
    }

    /**
     * Later getInstance calls return this new client; references already held to the old one keep
     * pointing at it.
     */
    public static PGNets newInstance() {
        sInstance = new PGNets();
        return sInstance;
    }

    /**
     * Private, so instances come only from getInstance and newInstance.
     */
    private PGNets() {
    }
    @Override
    protected String getBaseUrlP() {
        return "https://203.0.113.10:8080/wmsMobile/";
    }
    /**
     * Unlike the other addresses, which are constants, this one is read from App.loginUrl at each
     * call.
     */
    @Override
    protected String getBaseUrl() {
        return App.loginUrl;
    }

    @Override
    protected String getBaseUrlAL() {
        return "https://open.appserver.example/";
    }
    @Override
    protected String getBaseUrlSA() {
        return "http://route.showapi.com/";
    }
    @Override
    protected String getBaseUrlW() {

        return "http://api.fanyi.baidu.com/api/trans/";
    }
     @Override
    protected String getBaseUrlCS() {
        return "http://api.csserver.example/";
    }
    @Override
    protected String getBaseUrlPB() {
        return "https://203.0.113.10/";
    }
    @Override
    protected String getBaseUrlPP() {
        return "https://203.0.113.10/wap/";
    }
    @Override
    protected String getBaseUrlWP() {
        return "http://www.payserver.example/";
    }

    @Override
    protected String getBaseUrlBug() {
        return "http://bugs.appserver.example:8080/bugMS/";
    }

    @Override
    protected Class<PGApi> getApiClazz() {
        return PGApi.class;
    }

    @Override
    protected void dealResponse(Response response) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // 单例
    ///////////////////////////////////////////////////////////////////////////
    private static PGNets sInstance;

}
