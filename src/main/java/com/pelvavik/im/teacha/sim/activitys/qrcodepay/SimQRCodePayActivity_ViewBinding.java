/*
 * Links the activity's view fields to the inflated layout and routes two clicks to it. The
 * constructors look up each required id, cast it and store it on the target. They attach debounced
 * listeners to the back button and the pay button, and both listeners call the activity's onClick,
 * which tells them apart by id. unbind clears every field and listener and may run only once.
 */
package com.pelvavik.im.teacha.sim.activitys.qrcodepay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class SimQRCodePayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the binding was already released.
     */
    private SimQRCodePayActivity target;

    /**
     * Kept so unbind can remove the listeners set on these two views.
     */
    private View simBaseHeadBackView;
    private View simQrCodePayBtnView;

    /**
     * Binds against the window's decor view, so the layout must be set before this runs.
     */
    public SimQRCodePayActivity_ViewBinding(SimQRCodePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SimQRCodePayActivity_ViewBinding(final SimQRCodePayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has the wrong type, naming
        // the field in the message.
        target.simBaseHeadTitle = Utils.findRequiredViewAsType(source, R.id.sim_base_head_title, "field 'simBaseHeadTitle'", TextView.class);
        target.simBaseHeadBackIcon = Utils.findRequiredViewAsType(source, R.id.sim_base_head_back_icon, "field 'simBaseHeadBackIcon'", ImageView.class);
        // The back and pay views are fetched untyped first, so the same reference can be cast into
        // the field and also receive the listener.
        simBaseHeadBackView = Utils.findRequiredView(source, R.id.sim_base_head_back, "field 'simBaseHeadBack' and method 'onClick'");
        target.simBaseHeadBack = Utils.castView(simBaseHeadBackView, R.id.sim_base_head_back, "field 'simBaseHeadBack'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap runs onClick once.
        simBaseHeadBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.simBaseHeadMenuIcon = Utils.findRequiredViewAsType(source, R.id.sim_base_head_menu_icon, "field 'simBaseHeadMenuIcon'", ImageView.class);
        target.simBaseHeadMenu = Utils.findRequiredViewAsType(source, R.id.sim_base_head_menu, "field 'simBaseHeadMenu'", LinearLayout.class);
        target.simBaseHeadContainer = Utils.findRequiredViewAsType(source, R.id.sim_base_head_container, "field 'simBaseHeadContainer'", RelativeLayout.class);
        target.simBaseHeadMainContainer = Utils.findRequiredViewAsType(source, R.id.sim_base_head_main_container, "field 'simBaseHeadMainContainer'", RelativeLayout.class);
        target.simQrCodeTransText = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_trans_text, "field 'simQrCodeTransText'", TextView.class);
        target.simQrCodeTransIcon = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_trans_icon, "field 'simQrCodeTransIcon'", ImageView.class);
        target.simQrCodeInfoContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_info_container, "field 'simQrCodeInfoContainer'", LinearLayout.class);
        target.simQrCodeTopTitle = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_top_title, "field 'simQrCodeTopTitle'", TextView.class);
        target.simQrCodeEditor = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_editor, "field 'simQrCodeEditor'", EditText.class);
        simQrCodePayBtnView = Utils.findRequiredView(source, R.id.sim_qr_code_pay_btn, "field 'simQrCodePayBtn' and method 'onClick'");
        target.simQrCodePayBtn = Utils.castView(simQrCodePayBtnView, R.id.sim_qr_code_pay_btn, "field 'simQrCodePayBtn'", TextView.class);
        simQrCodePayBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.simQrCodePayContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_pay_container, "field 'simQrCodePayContainer'", LinearLayout.class);
        target.simQrCodeOptionContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_option_container, "field 'simQrCodeOptionContainer'", LinearLayout.class);
        target.simQrCodeResultContainer = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_result_container, "field 'simQrCodeResultContainer'", LinearLayout.class);
        target.simQrCodeResultIcon = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_result_icon, "field 'simQrCodeResultIcon'", ImageView.class);
        target.simQrCodeResultText = Utils.findRequiredViewAsType(source, R.id.sim_qr_code_result_text, "field 'simQrCodeResultText'", TextView.class);
    }

    @Override
    public void unbind() {
        SimQRCodePayActivity target = this.target;
        // A second call to unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simBaseHeadTitle = null;
        target.simBaseHeadBackIcon = null;
        target.simBaseHeadBack = null;
        target.simBaseHeadMenuIcon = null;
        target.simBaseHeadMenu = null;
        target.simBaseHeadContainer = null;
        target.simBaseHeadMainContainer = null;
        target.simQrCodeTransText = null;
        target.simQrCodeTransIcon = null;
        target.simQrCodeInfoContainer = null;
        target.simQrCodeTopTitle = null;
        target.simQrCodeEditor = null;
        target.simQrCodePayBtn = null;
        target.simQrCodePayContainer = null;
        target.simQrCodeOptionContainer = null;
        target.simQrCodeResultContainer = null;
        target.simQrCodeResultIcon = null;
        target.simQrCodeResultText = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        simBaseHeadBackView.setOnClickListener(null);
        simBaseHeadBackView = null;
        simQrCodePayBtnView.setOnClickListener(null);
        simQrCodePayBtnView = null;
    }
}
