/*
 * Groups the activity, module id, module proxy and an optional CirclePresenter that a module needs
 * into one object.
 */
package com.pelvavik.im.teacha.dynamic;

import android.app.Activity;

import com.pelvavik.im.teacha.mvp.presenter.CirclePresenter;

public class DynManageContainer {

    public final Activity activity;
    public final String moduleId;
    public DynModuleProxy moduleProxy;
    /**
     * Left null by the three-argument constructor; activity and moduleId are final, while the
     * proxy and presenter can be replaced later.
     */
    public CirclePresenter presenter;

    public DynManageContainer(Activity activity, String moduleId, DynModuleProxy moduleProxy) {
        this.activity = activity;
        this.moduleId = moduleId;
        this.moduleProxy = moduleProxy;
    }

    public DynManageContainer(Activity activity, String moduleId, DynModuleProxy moduleProxy, CirclePresenter presenter) {
        this.activity = activity;
        this.moduleId = moduleId;
        this.moduleProxy = moduleProxy;
        this.presenter = presenter;
    }

}
