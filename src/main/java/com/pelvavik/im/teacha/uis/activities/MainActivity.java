/*
 * Keeps one fragment per bottom tab, created the first time its tab is shown and afterwards only
 * hidden and shown, so each tab keeps its state. Tab index i belongs to tabIds[i], fragments[i]
 * and the tag "tab"+i, which lets a recreated activity find its fragments again. The session
 * fragment is also kept in its own field, because the batch-delete bar, select-all and delete
 * buttons act on it directly.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.sim.activitys.qrcodepay.SimQRCodePaymentActivity;
import com.pelvavik.im.teacha.sim.activitys.qrcodepay.SimQRCodeReceiveActivity;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.UITools;
import com.pelvavik.im.teacha.tools.customs.MenuAdapter;
import com.pelvavik.im.teacha.uis.fragments.FindFragment;
import com.pelvavik.im.teacha.uis.fragments.FriendAllFragment;
import com.pelvavik.im.teacha.uis.fragments.GroupAllFragment;
import com.pelvavik.im.teacha.uis.fragments.MainTwoFragment;
import com.pelvavik.im.teacha.uis.fragments.SetTwoFragment;
import com.pelvavik.im.teacha.uis.newuis.fragment.SessionFragment;
import com.yuyh.library.uis.activitys.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: the bottom tabs switch between conversations, friends, groups, live, discover and
 * me. It also holds the batch-delete bar, the read-all dialog and the plus menu that
 * SessionFragment asks for.
 */
public class MainActivity extends BaseActivity {
    /**
     * Menu ids given to MenuAdapter and matched again in the menu click listener; they only need
     * to differ from each other.
     */
    private static final int MENU_ADD_FRIEND = 1;
    private static final int MENU_PAY_CODE = 2;
    private static final int MENU_RECEIVE_CODE = 3;

    /**
     * Order matters: index 0 must be the session tab for sessionFragment and init, and index 5 is
     * the group tab though it is listed last; createTab uses the same indices.
     */
    private final int[] tabIds = {R.id.tab_session, R.id.tab_friend, R.id.tab_live, R.id.tab_find, R.id.tab_me,
            R.id.tab_group};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    private SessionFragment sessionFragment;
    /**
     * -1 means no tab shown yet, so the first showTab has nothing to hide; after recreation it
     * starts at -1 again.
     */
    private int current = -1;
    private View batchBar;
    private boolean allSelected;
    private PopupWindow menuWindow;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        batchBar = findViewById(R.id.main_batch_bar);
        findViewById(R.id.main_select_all).setOnClickListener(this);
        findViewById(R.id.main_delete).setOnClickListener(this);
        // On recreation the fragment manager has already re-added the fragments under their tags;
        // they are looked up and hidden so showTab(0) shows just the first, and sessionFragment is
        // rebound because the new field starts empty.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabIds.length; i++) {
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (fragments[i] != null) {
                    transaction.hide(fragments[i]);
                }
            }
            transaction.commitAllowingStateLoss();
            // instanceof also covers a missing fragment, leaving sessionFragment null until tab 0
            // is created.
            if (fragments[0] instanceof SessionFragment) {
                sessionFragment = (SessionFragment) fragments[0];
            }
        }
        showTab(0);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                sessionFragment = new SessionFragment();
                return sessionFragment;
            case 1:
                return new FriendAllFragment();
            case 2:
                return new MainTwoFragment();
            case 3:
                return new FindFragment();
            // Index 4, the me tab, falls to the default, as would any index not listed.
            case 5:
                return new GroupAllFragment();
            default:
                return new SetTwoFragment();
        }
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing, so no transaction is made.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // The tag is what init uses to find this fragment after recreation.
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after state has been saved, at the
        // cost of losing that change if the activity is then recreated.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabIds.length; i++) {
            // Exactly one tab view is marked selected, the one at index.
            findViewById(tabIds[i]).setSelected(i == index);
        }
        current = index;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab buttons are matched first; any other id falls through to the batch buttons.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == id) {
                showTab(i);
                return;
            }
        }
        if (id == R.id.main_select_all) {
            // Each tap flips between selecting all and none; the button text names the next
            // action.
            allSelected = !allSelected;
            ((TextView) v).setText(allSelected ? R.string.act1_select_none : R.string.act1_select_all);
            sessionFragment.selectAll(allSelected);
        } else if (id == R.id.main_delete) {
            sessionFragment.doDelete();
            // Leaving batch mode after deleting also resets the select-all flag and its text.
            switchBatchDelete(false);
        }
    }

    /**
     * Shows or hides the batch-delete bar and puts the session list in the same mode.
     */
    public void switchBatchDelete(boolean isShow) {
        batchBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Every switch, on or off, starts from nothing selected, so the button always reads
        // select-all afterwards.
        allSelected = false;
        ((TextView) findViewById(R.id.main_select_all)).setText(R.string.act1_select_all);
        if (sessionFragment != null) {
            sessionFragment.updateSwitch(isShow);
        }
    }

    /**
     * Asks before marking every conversation read; SugarDBHelper then tells the list (event 20004).
     */
    public void showOneKeyDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.act1_read_all_ask)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.act1_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SugarDBHelper.getInstance().clearAllSession();
                    }
                }).show();
    }

    /**
     * The plus menu under the given view: add a friend, my pay code, my receive code.
     */
    public void initMenu(View anchor) {
        List<MenuAdapter.MenuBean> list = new ArrayList<>();
        list.add(menuBean(MENU_ADD_FRIEND, R.string.act1_menu_add_friend));
        list.add(menuBean(MENU_PAY_CODE, R.string.act1_menu_pay_code));
        list.add(menuBean(MENU_RECEIVE_CODE, R.string.act1_menu_receive_code));
        // The window is kept in a field so the click listener can dismiss it before opening the
        // chosen screen.
        menuWindow = UITools.showPopupWindow(this, anchor, list, true, new MenuAdapter.MenuClickListener() {
            @Override
            public void onClick(int menuId) {
                menuWindow.dismiss();
                if (menuId == MENU_ADD_FRIEND) {
                    startActivity(SeachFriendsActivity.class);
                } else if (menuId == MENU_PAY_CODE) {
                    SimQRCodePaymentActivity.start(MainActivity.this);
                } else if (menuId == MENU_RECEIVE_CODE) {
                    SimQRCodeReceiveActivity.start(MainActivity.this);
                }
            }
        });
    }

    private MenuAdapter.MenuBean menuBean(int id, int nameRes) {
        MenuAdapter.MenuBean bean = new MenuAdapter.MenuBean();
        bean.setMenuId(id);
        bean.setMenuName(getString(nameRes));
        return bean;
    }
}
