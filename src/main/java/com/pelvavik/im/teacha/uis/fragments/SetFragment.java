/*
 * Fills a profile page from the user stored on the device and opens the linked screens on click.
 * `initData` reads `ToolsUtils.getUser` and sets the head image, nick, ID and real-name label. It
 * runs from `init` and again on each resume once the views exist. The user it read is kept in a
 * field for `onClick`, which passes the head URL to the QR screen and opens verification only for
 * a user who is not yet authenticated.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.uis.activities.AboutUsActivity;
import com.pelvavik.im.teacha.uis.activities.AutoCheckActvity;
import com.pelvavik.im.teacha.uis.activities.CollectionActivity;
import com.pelvavik.im.teacha.uis.activities.MyWalletActivity;
import com.pelvavik.im.teacha.uis.activities.MycircleActivty;
import com.pelvavik.im.teacha.uis.activities.PersonalInformationActivity;
import com.pelvavik.im.teacha.uis.activities.PrivacyActivity;
import com.pelvavik.im.teacha.uis.activities.QRcode;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.uis.fragments.BaseFragment;
import com.yuyh.library.utils.GlideUtils;

/**
 * The older "me" page (SetTwoFragment is the one the main screen shows): my head image, nick, ID
 * and real-name state, with entries to my profile, QR code, wallet, collection, circle, privacy and
 * about. Views and clicks come from SetFragment_ViewBinding.
 */
public class SetFragment extends BaseFragment {
    /**
     * `initData` uses these views without null checks, so they must be bound before `init` runs.
     */
    TextView nick;
    TextView userIdText;
    ImageView headImage;
    ImageView twoDimensionCode;
    LinearLayout privacy;
    LinearLayout version;
    LinearLayout aboutOur;
    LinearLayout realNameApprove;
    LinearLayout myWallet;
    LinearLayout linearNick;
    TextView tvisauth;
    LinearLayout colaction;

    /**
     * The user last read by `initData`; it may be null, which `onClick` checks before use.
     */
    private UserEntivity user;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_set;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // `nick` is checked because a resume can come before the views are bound. After `init`,
        // the first resume loads the data a second time.
        if (nick != null) {
            initData();
        }
    }

    private void initData() {
        user = ToolsUtils.getUser();
        // With no stored user, the views keep their layout text and `onClick` sees null.
        if (user == null) {
            return;
        }
        GlideUtils.loadHeadCircularImage(getActivity(), user.getHeadUrl(), headImage);
        nick.setText(ToolsUtils.getNick(user));
        userIdText.setText("ID：" + user.getId());
        // `isAuth` is compared as a string, so only a value that prints as "1" counts: 1 gives
        // authenticated, while 0 or null ("null") gives not authenticated.
        tvisauth.setText("1".equals("" + user.getIsAuth()) ? R.string.act1_authed : R.string.act1_not_auth);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nick:
            case R.id.head_image:
            case R.id.linear_nick:
                startActivity(PersonalInformationActivity.class);
                break;
            case R.id.two_dimension_code:
                Intent intent = new Intent(getContext(), QRcode.class);
                // The head URL goes along only when present; otherwise the QR screen starts
                // without the "img" extra.
                if (user != null && user.getHeadUrl() != null) {
                    intent.putExtra("img", user.getHeadUrl());
                }
                startActivity(intent);
                break;
            case R.id.privacy:
                startActivity(PrivacyActivity.class);
                break;
            case R.id.version:
            case R.id.about_our:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.real_name_approve:
                // Verification opens only for a user who exists and is not authenticated;
                // otherwise, including when no user is stored, a toast is shown.
                if (user != null && !"1".equals("" + user.getIsAuth())) {
                    startActivity(AutoCheckActvity.class);
                } else {
                    showToast(getString(R.string.renzheng_old));
                }
                break;
            case R.id.my_wallet:
                startActivity(MyWalletActivity.class);
                break;
            case R.id.colaction_layout:
                startActivity(CollectionActivity.class);
                break;
            case R.id.circle_layout:
                startActivity(MycircleActivty.class);
                break;
        }
    }
}
