/*
 * Draws one row of the dynamic list. convert is called on each bind with the row's bean and the
 * list's shared container, and stores both for the subclass. It rebuilds the row's views only when
 * the row root is not already showing this holder's content view. The subclass gives the layout
 * id, looks up its views once in inflateContentView through findViewById, and draws the bean in
 * bindContentView on every bind and on refresh. When the container carries a presenter, a footer
 * goes below the content, and bindFooter fills in likes and comments and wires the like and
 * comment buttons to the server and presenter.
 */
package com.pelvavik.im.teacha.dynamic.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.DynManageContainer;
import com.pelvavik.im.teacha.dynamic.bean.DynamicBean;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.mvp.modle.CommentConfig;
import com.pelvavik.im.teacha.mvp.modle.CommentItem;
import com.pelvavik.im.teacha.mvp.modle.FavortItem;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.utils.toast.ToastUtils;

/**
 * Base of the dynamic list's item drawers: puts the subclass's content layout into the item view,
 * lets the subclass look up its views, then has it draw the item. In the friend circle (the
 * container holds a CirclePresenter) a footer under the content shows the post's likes and
 * comments and offers to like, unlike and comment.
 */
public abstract class DynamicViewHolderBase extends BaseDynViewHolderManager<BaseViewHolder, DynamicBean> {
    /**
     * Set on each convert and read by subclasses in bindContentView, so they always describe the
     * last bound item.
     */
    protected Context context;
    protected DynamicBean dynamicBean;
    protected DynManageContainer container;
    /**
     * The content view this holder last inflated; it is compared with the root's tag to tell
     * whether the root still shows it.
     */
    private View contentView;
    /**
     * Null when the container has no presenter, which skips all footer work in convert.
     */
    private View footer;

    @Override
    public void convert(BaseViewHolder helper, DynamicBean item, int layoutPosition, boolean isScrolling, DynManageContainer container) {
        this.context = helper.getContext();
        this.dynamicBean = item;
        this.container = container;
        // The item's convert view is used as a ViewGroup that this class fills itself.
        ViewGroup root = (ViewGroup) helper.getConvertView();
        Object shown = root.getTag();
        // Rebuild when this holder has never inflated, or when the root's tag points at another
        // content view, e.g. one left by a different holder on a recycled root; otherwise the
        // existing views and the subclass's lookups are reused and only redrawn.
        if (contentView == null || shown != contentView) {
            // Drops any old content and footer, so the root ends up holding exactly the content
            // and then the footer.
            root.removeAllViews();
            contentView = LayoutInflater.from(context).inflate(getContentResId(), root, false);
            root.addView(contentView);
            // The tag records which content view the root shows, for the check above on the next
            // bind.
            root.setTag(contentView);
            footer = container.presenter == null ? null
                    : LayoutInflater.from(context).inflate(R.layout.dynamic_circle_footer, root, false);
            if (footer != null) {
                root.addView(footer);
            }
            // Runs after the content is attached and only on a rebuild, so the subclass's view
            // lookups happen once per inflation.
            inflateContentView();
        }
        // Runs on every bind because the bean can differ each time.
        bindContentView();
        if (footer != null) {
            bindFooter(layoutPosition);
        }
    }

    /**
     * Rebuilds the footer from the bean on each bind: likes joined as "A, B", comments one "name:
     * text" per line, and each text view hidden when its text is empty. position is captured by
     * the listeners so the presenter later updates this row.
     */
    private void bindFooter(final int position) {
        final String me = ToolsUtils.getMyUserId();
        StringBuilder names = new StringBuilder();
        boolean liked = false;
        for (FavortItem favort : dynamicBean.getFavorts()) {
            names.append(names.length() == 0 ? "" : ", ").append(favort.getUserName());
            // Once a like by the current user is found, liked stays true; it picks both the button
            // label and whether a tap unlikes or likes.
            liked |= me.equals(favort.getUserId());
        }
        StringBuilder lines = new StringBuilder();
        for (CommentItem comment : dynamicBean.getComments()) {
            lines.append(lines.length() == 0 ? "" : "\n").append(comment.getUserName()).append(": ").append(comment.getContent());
        }
        TextView favorts = (TextView) footer.findViewById(R.id.circle_favorts);
        favorts.setText(names);
        favorts.setVisibility(names.length() == 0 ? View.GONE : View.VISIBLE);
        TextView comments = (TextView) footer.findViewById(R.id.circle_comments);
        comments.setText(lines);
        comments.setVisibility(lines.length() == 0 ? View.GONE : View.VISIBLE);
        TextView like = (TextView) footer.findViewById(R.id.circle_like);
        like.setText(liked ? R.string.circle_unlike : R.string.act1_like);
        // Copied into finals for the listener, so the tap acts on the like state as it was at bind
        // time, not at tap time.
        final boolean unlike = liked;
        final String feedId = dynamicBean.getId();
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (unlike ? PGService.getInstance().delparise(feedId, me) : PGService.getInstance().getparise(me, feedId))
                        .subscribe(new AbsAPICallback<ValidateEntivity>() {
                            @Override
                            public void onNext(ValidateEntivity validateEntivity) {
                                // The presenter changes the row's like list only after the server
                                // accepts; on failure only a toast is shown and the row stays as
                                // it was.
                                if (unlike) {
                                    container.presenter.deleteFavort(position);
                                } else {
                                    container.presenter.addFavort(position);
                                }
                            }

                            @Override
                            protected void onResultError(ApiException ex) {
                                ToastUtils.showToast(context, context.getString(R.string.net_visit_exception));
                            }
                        });
            }
        });
        footer.findViewById(R.id.circle_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A public comment on the post in this row; circlePosition tells which row the
                // comment belongs to when it is sent.
                CommentConfig config = new CommentConfig();
                config.circlePosition = position;
                config.commentType = CommentConfig.Type.PUBLIC;
                container.presenter.showEditTextBody(config);
            }
        });
    }

    /**
     * Draws the current item again, after its bean changed.
     */
    protected void refresh() {
        // Only the content is redrawn; the footer keeps what it showed until the next convert.
        bindContentView();
    }

    protected View findViewById(int id) {
        // Searches only the content view, so footer views cannot be found this way, and it works
        // only after convert has inflated the content.
        return contentView.findViewById(id);
    }

    /**
     * Looks up the views of the content layout.
     */
    protected abstract void inflateContentView();

    /**
     * Draws dynamicBean into the views.
     */
    protected abstract void bindContentView();

    protected abstract int getContentResId();
}
