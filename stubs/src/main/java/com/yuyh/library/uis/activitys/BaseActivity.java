// Stand-in for the base library com.yuyh.library (not served by any registry here): the activity
// base class of the app's screens. Written from its callers: it shows getContentViewId(), binds the
// ButterKnife fields, registers the activity with AppManager and with EventBus (Integer events go
// to onBaseEvent), then hands over to init(Bundle).
package com.yuyh.library.uis.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.yuyh.library.manager.AppManager;
import com.yuyh.library.uis.fragments.BaseFragment;
import com.yuyh.library.utils.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private ProgressDialog progressDialog;

    /**
     * Layout shown by this screen.
     */
    public abstract int getContentViewId();

    /**
     * Called once the layout is shown and its views are bound.
     */
    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        EventBus.getDefault().register(this);
        init(savedInstanceState);
    }

    /**
     * Receives the Integer codes posted on EventBus while the screen exists; does nothing unless
     * overridden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(Integer event) {
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        AppManager.getAppManager().removeActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Shows a modal progress dialog with the given message (none when null or empty).
     */
    public void showProgress(String msg) {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg == null ? "" : msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The progress dialog of showProgress(msg); the back key closes it only when cancelable.
     */
    public void showProgress(String msg, boolean cancelable) {
        showProgress(msg);
        if (progressDialog != null) {
            progressDialog.setCancelable(cancelable);
        }
    }

    /**
     * The same progress dialog as showProgress.
     */
    public void showProgressMy(String msg) {
        showProgress(msg);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the fragment in its container (BaseFragment.setContainerId), replacing what was there.
     */
    public void switchContent(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(fragment.getContainerId(), fragment)
                .commit();
    }

    public void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }
}
