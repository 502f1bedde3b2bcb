/*
 * Shows the stored user's head image, nickname and ID and routes taps on the settings rows to
 * other activities. SetTwoFragment_ViewBinding fills the view fields and sends every click to
 * onClick. initData reads the user on init and again on each resume. The wallet and real-name rows
 * go through authcheck, which asks PGService for the auth state before picking a screen.
 * DongtuStore is loaded in onCreateView and destroyed in onDestroyView.
 */
package com.pelvavik.im.teacha.uis.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongtu.sdk.constant.DTGender;
import com.dongtu.store.DongtuStore;
import com.dongtu.store.activity.DTStorePackageListActivity;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.uis.activities.AcountSecurityActivity;
import com.pelvavik.im.teacha.uis.activities.AutoCheckActvity;
import com.pelvavik.im.teacha.uis.activities.CardBagActivity;
import com.pelvavik.im.teacha.uis.activities.CollectionActivity;
import com.pelvavik.im.teacha.uis.activities.LiangSelecterSortActivity;
import com.pelvavik.im.teacha.uis.activities.LiveMainActivity;
import com.pelvavik.im.teacha.uis.activities.MyWalletActivity;
import com.pelvavik.im.teacha.uis.activities.MycircleActivty;
import com.pelvavik.im.teacha.uis.activities.PersonalInformationActivity;
import com.pelvavik.im.teacha.uis.activities.QRcode;
import com.pelvavik.im.teacha.uis.activities.SetTwoActivity;
import com.pelvavik.im.teacha.uis.activities.SkinSelecteActivity;
import com.pelvavik.im.teacha.uis.beans.AuthStateBean;
import com.pelvavik.im.teacha.uis.dialogs.MyAlertDialogManages;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.fragments.BaseFragment;
import com.yuyh.library.utils.GlideUtils;

import org.json.JSONObject;

public class SetTwoFragment extends BaseFragment {
    TextView nick;
    TextView userIdText;

    TextView txt_buy_im;

    ImageView headImage;
    ImageView twoDimensionCode;

    LinearLayout myWallet;

    LinearLayout colaction;

    LinearLayout privacy;

    LinearLayout layout_kabao;

    LinearLayout layout_emot;

    LinearLayout linearNick;

    LinearLayout layout_skin;

    /**
     * Head image URL from the last initData run, passed to QRcode as the "img" extra. It stays
     * null until a user has been loaded.
     */
    String headImgStr;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_set_two;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read again on every resume, so the head, nick and ID are refreshed after
        // screens such as PersonalInformationActivity have run.
        initData();
    }

    private void initData() {
        UserEntivity userEntivity = ToolsUtils.getUser();
        // With no stored user, the views keep whatever they showed before; nothing is cleared.
        if (userEntivity == null) {
            return;
        }
        headImgStr = userEntivity.getHeadUrl();
        // nick and userIdText are used below without a check, so initData relies on the binding
        // having set them before init or onResume calls it.
        if (headImage != null) {
            GlideUtils.loadHeadCircularImage(getActivity(), headImgStr, headImage);
        }
        String nickStr = ToolsUtils.getNick(userEntivity);
        userEntivity.getIMNo();
        // For example, an id of 1024 displays as "ID：1024"; the full-width colon is part of the
        // literal.
        userIdText.setText("ID：" + userEntivity.getId());
        userIdText.setVisibility(View.VISIBLE);
        nick.setText(nickStr);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Several ids share a branch: nick, head_image and linear_nick all open
        // PersonalInformationActivity, and two_dimension_code and my_e both open QRcode.
        switch (v.getId()) {
            case R.id.nick:
            case R.id.head_image:
            case R.id.linear_nick:
                startActivity(PersonalInformationActivity.class);
                break;
            case R.id.two_dimension_code:
            case R.id.my_e:
                intent = new Intent(getContext(), QRcode.class);
                // The "img" extra is added only after initData has loaded a URL; otherwise QRcode
                // starts without it.
                if (headImgStr!=null) {
                    intent.putExtra("img", headImgStr);
                }
                startActivity(intent);
                break;

            // Wallet (goType 1) and layout_shiming (goType 0) both defer the choice of screen to
            // authcheck until the auth state arrives.
            case R.id.my_wallet:
                authcheck(1);
                break;
            case R.id.colaction_layout:
                startActivity(CollectionActivity.class);
                break;
            case R.id.privacy:
                startActivity(SetTwoActivity.class);
                break;
            case R.id.layout_kabao:
                CardBagActivity.start(getActivity());
                break;
            case R.id.circle_layout:
                startActivity(MycircleActivty.class);
                break;

            case R.id.layout_live:
                LiveMainActivity.start(getActivity());
                break;
            case R.id.layout_emot:
                startActivity(new Intent(getActivity(), DTStorePackageListActivity.class));
                break;
            case R.id.layout_shiming:
                authcheck(0);
                break;
            case R.id.layout_zhanghuanquan:
                AcountSecurityActivity.start(getActivity());
                break;
            case R.id.layout_skin:
                startActivity(new Intent(getActivity(), SkinSelecteActivity.class));
                break;
            case R.id.txt_buy_im:
                intent = new Intent(getActivity(), LiangSelecterSortActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetches the current user's auth state, then acts on goType. When isAuth is "1": goType 0
     * shows renzheng_old as a toast and goType 1 opens MyWalletActivity. Otherwise: goType 0 opens
     * AutoCheckActvity and goType 1 shows a dialog whose confirm opens AutoCheckActvity. Any other
     * goType only hides the progress indicator.
     */
    private void authcheck(int goType) {
        showProgress("");
        PGService.getInstance().getUserAuth(ToolsUtils.getMyUserId()).subscribe(new AbsAPICallback<AuthStateBean>() {
            @Override
            protected void onResultError(ApiException ex) {
                // Errors are only logged with their code and display message, and the progress
                // indicator is hidden; the screen does not change.
                Log.i("info", ex.getCode() + ex.getDisplayMessage());
                hideProgress();
            }

            @Override
            public void onNext(AuthStateBean authStateBean) {

                // Navigation goes through runOnUiThread so the UI calls run on the main thread,
                // whichever thread delivers onNext.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The constant is on the left of equals, so a null isAuth, or any value
                        // other than "1", takes the not-authenticated branch.
                        if ("1".equals(authStateBean.getIsAuth())) {
                            switch (goType) {
                                case 0:
                                    showToast(getResources().getString(R.string.renzheng_old));
                                    break;
                                case 1:
                                    startActivity(MyWalletActivity.class);
                                    break;
                            }
                        } else  {
                            switch (goType) {
                                case 0:
                                    startActivity(AutoCheckActvity.class);
                                    break;
                                case 1:
                                    MyAlertDialogManages.initShowShiMing(getActivity(), new MyAlertDialogManages.OnAlertAllObeject() {
                                        @Override
                                        public void onClick(Object... o) {
                                            startActivity(AutoCheckActvity.class);

                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
                // hideProgress runs right after the Runnable is posted, possibly before the
                // Runnable itself executes.
                hideProgress();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Each view lifetime gets one DongtuStore load, set up with the current user's id and
        // name, paired with the destroy in onDestroyView.
        DongtuStore.load();
        DongtuStore.setUserInfo(CurrentUserUtils.userId(),
                CurrentUserUtils.userName(),
                DTGender.FEMALE,
                "",
                "",
                "",
                new JSONObject());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        DongtuStore.destroy();
        super.onDestroyView();
    }
}
