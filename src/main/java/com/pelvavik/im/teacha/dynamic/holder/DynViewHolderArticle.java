/*
 * Binds an article-style feed item: the feed string is rendered as HTML into an expandable text
 * view, and a comma-separated image string becomes a thumbnail grid. Both views are looked up in
 * inflateContentView and used in bindContentView, so binding depends on inflation having run
 * first. Tapping the expand control opens the item's web page for article-type items. A long press
 * offers to copy the text, and tapping a thumbnail opens a full-screen pager over all of the
 * item's images.
 */
package com.pelvavik.im.teacha.dynamic.holder;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.View;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.base.DynamicViewHolderBase;
import com.pelvavik.im.teacha.mvp.modle.PhotoInfo;
import com.pelvavik.im.teacha.uis.activities.ImagePagerActivity;
import com.pelvavik.im.teacha.uis.activities.MyWebViewManageActivity;
import com.pelvavik.im.teacha.uis.dialogs.MyAlertDialogManages;
import com.pelvavik.im.teacha.widgets.ExpandGroupTextView;
import com.pelvavik.im.teacha.widgets.MultiImageView;

import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.util.StringUtils;

public class DynViewHolderArticle extends DynamicViewHolderBase {
    private ExpandGroupTextView txt_content;
    private MultiImageView multiImagView;

    @Override
    protected void inflateContentView() {
        txt_content = (ExpandGroupTextView) findViewById(R.id.txt_content);
        multiImagView = (MultiImageView) findViewById(R.id.multiImagView);

    }

    @Override
    protected void bindContentView() {
        String feedImgs = dynamicBean.getFeedImgs();
        // Html.fromHtml turns markup in the feed string into styled text, so tags appear as
        // formatting rather than as literal characters.
        txt_content.setText(Html.fromHtml(dynamicBean.getFeedText()));
        txt_content.setExpandStatusListeners(new ExpandGroupTextView.ExpandStatusListeners() {
            @Override
            public void statusChange(boolean isExpand) {
                // The isExpand flag is ignored here and only the item type decides; for any type
                // other than "1" the tap does nothing.
                if(dynamicBean.getType().equals("1")){ //文章
                    MyWebViewManageActivity.start(context,99,dynamicBean.getWapUrl());
                }
            }
        });
        txt_content.setExpandLongStatusListeners(new ExpandGroupTextView.ExpandLongStatusListeners() {
            @Override
            public void statusChange() {
                // This copies the raw feed string rather than the rendered text, so any HTML tags
                // in it are copied as well.
                copyText(txt_content,dynamicBean.getFeedText());
            }
        });
        final List<PhotoInfo> list=new ArrayList<>();
        if(!StringUtils.isEmpty(feedImgs)){
            if(feedImgs.contains(",")){
                // For example, "a.jpg,b.jpg" gives two entries, while "a.jpg," gives one because
                // String.split drops trailing empty pieces.
                String[] split = feedImgs.split(",");
                for (int i = 0; i < split.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = split[i];
                    list.add(photoInfo);
                }
            }else{
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = feedImgs;
                list.add(photoInfo);
            }
            if (list.size() > 0) {
                multiImagView.setVisibility(View.VISIBLE);
                multiImagView.setList(list);
                multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The pager receives the clicked thumbnail's measured size, every URL in
                        // stored order and the clicked index, so it opens on the tapped image.
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        List<String> imageList = new ArrayList<>();
                        for (PhotoInfo photoInfo : list) {
                            imageList.add(photoInfo.url);
                        }
                        ImagePagerActivity.startImagePagerActivity(context, imageList, position, imageSize);
                    }
                });
            } else {
                list.clear();
                multiImagView.setVisibility(View.VISIBLE);
                multiImagView.setList(list);
            }
        }else{
            // A null or empty image string hides the grid completely.
            multiImagView.setVisibility(View.GONE);
        }
    }
    private void copyText(View txt_content, final String content) {
        MyAlertDialogManages.ShowCopy(context, new MyAlertDialogManages.OnAlertOkSelectId() {
            @Override
            public void onOkClick(int select, String edit, Object... obj) {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // This runs only when OK is chosen in the copy dialog, and trim strips surrounding
                // whitespace, so "  hi \n" is stored as "hi".
                clip.setText(content.trim());
            }
        });
    }
    @Override
    protected int getContentResId() {
        return R.layout.dynamic_group_viewholder_text;
    }

}
