/*
 * Binds a plain-text feed item: the text goes into an expandable text view whose expanded state is
 * kept on the item itself, and a comma-separated image string becomes a thumbnail grid. Views are
 * looked up in inflateContentView and read in bindContentView, so inflation must come first.
 * Expanding or collapsing saves the new state on the bean and redraws, and the next bind reads
 * that state back. A long press offers to copy the text, and tapping a thumbnail opens a
 * full-screen pager over all of the item's images.
 */
package com.pelvavik.im.teacha.dynamic.holder;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.base.DynamicViewHolderBase;
import com.pelvavik.im.teacha.mvp.modle.PhotoInfo;
import com.pelvavik.im.teacha.uis.activities.ImagePagerActivity;
import com.pelvavik.im.teacha.uis.dialogs.MyAlertDialogManages;
import com.pelvavik.im.teacha.utils.MyDialog;
import com.pelvavik.im.teacha.widgets.ExpandTextView;
import com.pelvavik.im.teacha.widgets.MultiImageView;

import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.util.StringUtils;

public class DynViewHolderText extends DynamicViewHolderBase {
    private ExpandTextView txt_content;
    private MultiImageView multiImagView;

    @Override
    protected void inflateContentView() {
        txt_content = (ExpandTextView) findViewById(R.id.txt_content);
        multiImagView = (MultiImageView) findViewById(R.id.multiImagView);

    }

    @Override
    protected void bindContentView() {
        String feedImgs = dynamicBean.getFeedImgs();
        Log.i("wgd_dynamic", "bindContentView: =======================" + dynamicBean.getFeedText());
        // The empty default means that a getter throwing an exception leaves the text view hidden
        // instead of aborting the bind.
        String feedText="";
        try {
            feedText = dynamicBean.getFeedText();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Null and empty text both hide the view; setText below still runs, so any earlier text is
        // replaced.
        if (feedText == null || feedText.equals("")) {
            txt_content.setVisibility(View.GONE);
        } else {
            txt_content.setVisibility(View.VISIBLE);
        }
        txt_content.setText(feedText);
        // This restores the state saved by the listener below, so an item that was expanded shows
        // as expanded again when it is rebound.
        txt_content.setExpand(dynamicBean.isExpand());
        txt_content.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void statusChange(boolean isExpand) {
                // The state is stored on the bean before refresh is called, so the redraw's bind
                // picks it up through isExpand.
                dynamicBean.setExpand(isExpand);
                refresh();
            }
        });
        // Because feedText is reassigned inside the try, it is not effectively final; this final
        // copy is what the anonymous listener is allowed to capture.
        final String finalContent = feedText;
        txt_content.setExpandLongStatusListeners(new ExpandTextView.ExpandLongStatusListeners() {
            @Override
            public void statusChange() {
                copyText(txt_content, finalContent);
            }
        });
        final List<PhotoInfo> list=new ArrayList<>();
        if(!StringUtils.isEmpty(feedImgs)){
            if(feedImgs.contains(",")){
                String[] split = feedImgs.split(",");
                for (int i = 0; i < split.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    // In the multi-image branch each image is sized as a square with the screen
                    // width on both sides; the single-image branch sets no size.
                    photoInfo.w = MyDialog.getScreenWidth(context);
                    photoInfo.h = MyDialog.getScreenWidth(context);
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
                        // The pager gets the tapped view's measured size, the full URL list in
                        // order and the tapped index, so it opens on that image.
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
            // With no image string the grid is hidden.
            multiImagView.setVisibility(View.GONE);
        }

    }
    private void copyText(View txt_content, final String content) {
        MyAlertDialogManages.ShowCopy(context, new MyAlertDialogManages.OnAlertOkSelectId() {
            @Override
            public void onOkClick(int select, String edit, Object... obj) {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The copy happens only after OK is chosen in the dialog, and surrounding
                // whitespace is trimmed first.
                clip.setText(content.trim());
            }
        });
    }
    @Override
    protected int getContentResId() {
        return R.layout.dynamic_viewholder_text;
    }

}
