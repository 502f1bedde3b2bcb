/*
 * Wires a ChatGroupActivity to its inflated layout. The constructor looks up each required view by
 * id inside a source view and stores it in a field on the activity. For clickable views it also
 * installs a debouncing listener that forwards every click to the activity's single onClick(View),
 * and keeps that view in one of its own fields. unbind() later nulls the activity's view fields,
 * detaches those listeners and drops the stored views, and may run only once per binding. Binding
 * must happen after the layout is inflated into source, because a missing id or a mismatched
 * widget type fails at once.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

/**
 * Implements Unbinder so the owner can keep this object after binding and release every view
 * reference and listener through one unbind() call.
 */
public class ChatGroupActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills in. unbind() sets it to null, and that null is how
     * a second unbind() call is detected.
     */
    private ChatGroupActivity target;

    /**
     * Each of these fields keeps one view that received a click listener, so unbind() can remove
     * exactly those listeners. Views bound without a listener are not tracked here. The last four
     * holders are the only references this binding has to their views, since the activity gets no
     * field for them.
     */
    private View view2131363002;
    private View view2131363167;
    private View view2131363168;
    private View view2131363169;
    private View view2131363733;
    private View view2131362633;
    private View view2131361984;
    private View view2131363910;
    private View view2131362609;
    private View view2131362608;
    private View view2131363137;
    private View view2131363181;
    private View view2131362543;
    private View view2131363589;
    private View view2131362756;
    private View view2131362754;
    private View view2131362753;
    private View view2131362755;

    /**
     * Convenience form that searches the whole window through its decor view. It finds the views
     * only after the activity's content view has been set; if it is called earlier, the first
     * required lookup throws.
     */
    public ChatGroupActivity_ViewBinding(ChatGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it. Each listener therefore
     * references the activity until unbind() detaches it. Lookups run in a fixed sequence, so if
     * one fails, the fields assigned before it stay set on the activity and no Unbinder is
     * returned.
     */
    public ChatGroupActivity_ViewBinding(final ChatGroupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when source has no view with this id, and
        // the description string is used in that message. castView then checks that the view is an
        // ImageView and throws if it is not, so the layout and the field types must agree.
        view = Utils.findRequiredView(source, R.id.pre_v_back, "field 'preVBack' and method 'onClick'");
        target.preVBack = Utils.castView(view, R.id.pre_v_back, "field 'preVBack'", ImageView.class);
        view2131363002 = view;
        // DebouncingOnClickListener runs doClick only while clicks are enabled, then disables them
        // until a runnable posted to the view enables them again, so a fast double tap reaches
        // onClick once. In ButterKnife that enabled flag is shared by all such listeners, so a
        // second tap on any other debounced view in the same moment is also dropped. Every
        // listener here calls the same onClick, which has to tell the sources apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call. It is used for
        // views that only need a field and no listener.
        target.preTvTitle = Utils.findRequiredViewAsType(source, R.id.pre_tv_title, "field 'preTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
        target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
        view2131363167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right1, "field 'right1' and method 'onClick'");
        target.right1 = Utils.castView(view, R.id.right1, "field 'right1'", ImageView.class);
        view2131363168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right2, "field 'right2' and method 'onClick'");
        target.right2 = Utils.castView(view, R.id.right2, "field 'right2'", ImageView.class);
        view2131363169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fourteen views red_0 through red_13 are bound one by one into separate fields, not
        // an array. Adding another means a new field on the activity, a line here and a matching
        // null in unbind().
        target.red0 = Utils.findRequiredViewAsType(source, R.id.red_0, "field 'red0'", ImageView.class);
        target.red1 = Utils.findRequiredViewAsType(source, R.id.red_1, "field 'red1'", ImageView.class);
        target.red2 = Utils.findRequiredViewAsType(source, R.id.red_2, "field 'red2'", ImageView.class);
        target.red3 = Utils.findRequiredViewAsType(source, R.id.red_3, "field 'red3'", ImageView.class);
        target.red4 = Utils.findRequiredViewAsType(source, R.id.red_4, "field 'red4'", ImageView.class);
        target.red5 = Utils.findRequiredViewAsType(source, R.id.red_5, "field 'red5'", ImageView.class);
        target.red6 = Utils.findRequiredViewAsType(source, R.id.red_6, "field 'red6'", ImageView.class);
        target.red7 = Utils.findRequiredViewAsType(source, R.id.red_7, "field 'red7'", ImageView.class);
        target.red8 = Utils.findRequiredViewAsType(source, R.id.red_8, "field 'red8'", ImageView.class);
        target.red9 = Utils.findRequiredViewAsType(source, R.id.red_9, "field 'red9'", ImageView.class);
        target.red10 = Utils.findRequiredViewAsType(source, R.id.red_10, "field 'red10'", ImageView.class);
        target.red11 = Utils.findRequiredViewAsType(source, R.id.red_11, "field 'red11'", ImageView.class);
        target.red12 = Utils.findRequiredViewAsType(source, R.id.red_12, "field 'red12'", ImageView.class);
        target.red13 = Utils.findRequiredViewAsType(source, R.id.red_13, "field 'red13'", ImageView.class);
        // tv_aite is bound as a Button. If the layout declares a widget that is not a Button,
        // castView fails when binding rather than when the field is first used.
        view = Utils.findRequiredView(source, R.id.tv_aite, "field 'tvAite' and method 'onClick'");
        target.tvAite = Utils.castView(view, R.id.tv_aite, "field 'tvAite'", Button.class);
        view2131363733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // imgdelete, loading and loading_socket get fields but no listener, so taps on them never
        // reach onClick through this binding.
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgdelete, "field 'imgDelete'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.loading_socket = Utils.findRequiredViewAsType(source, R.id.loading_socket, "field 'loading_socket'", ProgressBar.class);
        // Setting a listener makes this LinearLayout clickable. A tap inside it that no clickable
        // child consumes is then reported to onClick with the container itself as v.
        view = Utils.findRequiredView(source, R.id.linear_bottom_kl, "field 'linear_bottom_kl' and method 'onClick'");
        target.linear_bottom_kl = Utils.castView(view, R.id.linear_bottom_kl, "field 'linear_bottom_kl'", LinearLayout.class);
        view2131362633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txt_kl_content = Utils.findRequiredViewAsType(source, R.id.txt_kl_content, "field 'txt_kl_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
        view2131361984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_chat_bottom = Utils.findRequiredViewAsType(source, R.id.ll_chat_bottom, "field 'll_chat_bottom'", LinearLayout.class);
        target.tongbao_utils = Utils.findRequiredViewAsType(source, R.id.tongbao_utils, "field 'tongbao_utils'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_nospick, "field 'txt_nospick' and method 'onClick'");
        target.txt_nospick = Utils.castView(view, R.id.txt_nospick, "field 'txt_nospick'", TextView.class);
        view2131363910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // relative_level_all is stored without a listener, while the two buttons after it each
        // forward to onClick. Swapping level_ok and level_clean ids in the layout would silently
        // swap what each button does.
        target.relative_level_all = Utils.findRequiredViewAsType(source, R.id.relative_level_all, "field 'relative_level_all'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.level_ok, "field 'level_ok' and method 'onClick'");
        target.level_ok = Utils.castView(view, R.id.level_ok, "field 'level_ok'", Button.class);
        view2131362609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.level_clean, "field 'level_clean' and method 'onClick'");
        target.level_clean = Utils.castView(view, R.id.level_clean, "field 'level_clean'", Button.class);
        view2131362608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three TextViews are plain lookups; their text is left for the activity to set.
        target.txt_audiovideo_num = Utils.findRequiredViewAsType(source, R.id.txt_audiovideo_num, "field 'txt_audiovideo_num'", TextView.class);
        target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        target.tv_group_context = Utils.findRequiredViewAsType(source, R.id.tv_group_context, "field 'tv_group_context'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_audiovideo, "field 'relative_audiovideo' and method 'onClick'");
        target.relative_audiovideo = Utils.castView(view, R.id.relative_audiovideo, "field 'relative_audiovideo'", RelativeLayout.class);
        view2131363137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_down, "field 'rl_down' and method 'onClick'");
        target.rl_down = Utils.castView(view, R.id.rl_down, "field 'rl_down'", RelativeLayout.class);
        view2131363181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_group_yc, "field 'iv_group_yc' and method 'onClick'");
        target.iv_group_yc = Utils.castView(view, R.id.iv_group_yc, "field 'iv_group_yc'", ImageView.class);
        view2131362543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imageView_bg = Utils.findRequiredViewAsType(source, R.id.imageView_bg, "field 'imageView_bg'", ImageView.class);
        // slide_SignIn is a TextView bound with a click listener, so it is clickable even if the
        // layout does not mark it clickable.
        view = Utils.findRequiredView(source, R.id.slide_SignIn, "field 'slide_SignIn' and method 'onClick'");
        target.slide_SignIn = Utils.castView(view, R.id.slide_SignIn, "field 'slide_SignIn'", TextView.class);
        view2131363589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The views from ll_all_bg to iv_test_more are bound without listeners. That includes the
        // RecyclerView, which gets no adapter or layout manager here.
        target.ll_all_bg = Utils.findRequiredViewAsType(source, R.id.ll_all_bg, "field 'll_all_bg'", LinearLayout.class);
        target.bottom_container_ll = Utils.findRequiredViewAsType(source, R.id.bottom_container_ll, "field 'bottom_container_ll'", LinearLayout.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.tv_voice_bg1 = Utils.findRequiredViewAsType(source, R.id.tv_voice_bg1, "field 'tv_voice_bg1'", TextView.class);
        target.tv_voice_bg2 = Utils.findRequiredViewAsType(source, R.id.tv_voice_bg2, "field 'tv_voice_bg2'", TextView.class);
        target.pulltorefreshrecyclerview_top = Utils.findRequiredViewAsType(source, R.id.pulltorefreshrecyclerview_top, "field 'pulltorefreshrecyclerview_top'", RecyclerView.class);
        target.iv_test_more = Utils.findRequiredViewAsType(source, R.id.iv_test_more, "field 'iv_test_more'", ImageView.class);
        // These four views are looked up only to attach a listener. The description names just the
        // method, and no activity field receives them, so the activity meets them only as v inside
        // onClick.
        view = Utils.findRequiredView(source, R.id.ll_message_more, "method 'onClick'");
        view2131362756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_delete, "method 'onClick'");
        view2131362754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_collow, "method 'onClick'");
        view2131362753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message_forward, "method 'onClick'");
        view2131362755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the binding in a fixed order. It first takes and clears target, so a repeat call
     * throws before touching anything. Then it nulls every view field on the activity, and finally
     * detaches and drops each stored listener view.
     */
    @Override
    public void unbind() {
        ChatGroupActivity target = this.target;
        // A second call throws IllegalStateException, so the owner must call unbind() exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor has a matching null here. A field added there
        // but not here would keep a view referenced from the activity after unbind().
        target.preVBack = null;
        target.preTvTitle = null;
        target.right = null;
        target.right1 = null;
        target.right2 = null;
        target.red0 = null;
        target.red1 = null;
        target.red2 = null;
        target.red3 = null;
        target.red4 = null;
        target.red5 = null;
        target.red6 = null;
        target.red7 = null;
        target.red8 = null;
        target.red9 = null;
        target.red10 = null;
        target.red11 = null;
        target.red12 = null;
        target.red13 = null;
        target.tvAite = null;
        target.imgDelete = null;
        target.loading = null;
        target.loading_socket = null;
        target.linear_bottom_kl = null;
        target.txt_kl_content = null;
        target.cancel = null;
        target.ll_chat_bottom = null;
        target.tongbao_utils = null;
        target.txt_nospick = null;
        target.relative_level_all = null;
        target.level_ok = null;
        target.level_clean = null;
        target.txt_audiovideo_num = null;
        target.tv_group_name = null;
        target.tv_group_context = null;
        target.relative_audiovideo = null;
        target.rl_down = null;
        target.rl_top = null;
        target.iv_group_yc = null;
        target.imageView_bg = null;
        target.slide_SignIn = null;
        target.ll_all_bg = null;
        target.bottom_container_ll = null;
        target.ll_title = null;
        target.tv_voice_bg1 = null;
        target.tv_voice_bg2 = null;
        target.pulltorefreshrecyclerview_top = null;
        target.iv_test_more = null;

        // Removing each listener matters because every listener captures the activity, so a view
        // that outlived it would keep the activity reachable. None of these holders can be null
        // here, because the constructor either assigned all eighteen or threw before this object
        // could be used.
        view2131363002.setOnClickListener(null);
        view2131363002 = null;
        view2131363167.setOnClickListener(null);
        view2131363167 = null;
        view2131363168.setOnClickListener(null);
        view2131363168 = null;
        view2131363169.setOnClickListener(null);
        view2131363169 = null;
        view2131363733.setOnClickListener(null);
        view2131363733 = null;
        view2131362633.setOnClickListener(null);
        view2131362633 = null;
        view2131361984.setOnClickListener(null);
        view2131361984 = null;
        view2131363910.setOnClickListener(null);
        view2131363910 = null;
        view2131362609.setOnClickListener(null);
        view2131362609 = null;
        view2131362608.setOnClickListener(null);
        view2131362608 = null;
        view2131363137.setOnClickListener(null);
        view2131363137 = null;
        view2131363181.setOnClickListener(null);
        view2131363181 = null;
        view2131362543.setOnClickListener(null);
        view2131362543 = null;
        view2131363589.setOnClickListener(null);
        view2131363589 = null;
        // The four message-action views are detached in the same way, although the activity never
        // had fields for them.
        view2131362756.setOnClickListener(null);
        view2131362756 = null;
        view2131362754.setOnClickListener(null);
        view2131362754 = null;
        view2131362753.setOnClickListener(null);
        view2131362753 = null;
        view2131362755.setOnClickListener(null);
        view2131362755 = null;
    }
}
