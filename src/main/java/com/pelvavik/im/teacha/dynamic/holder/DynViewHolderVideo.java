/*
 * Binds a video feed item: the feed text goes into a plain text view, and the comma-separated
 * image string becomes a grid of cover thumbnails. Views are found in inflateContentView and used
 * in bindContentView, so inflation must happen first. A long press on the text offers to copy it.
 * Tapping any thumbnail starts the video player with the item's video URL and a flag saying
 * whether the current user posted the item.
 */
package com.pelvavik.im.teacha.dynamic.holder;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialcamera.internal.PlayNewActivity;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.base.DynamicViewHolderBase;
import com.pelvavik.im.teacha.mvp.modle.PhotoInfo;
import com.pelvavik.im.teacha.uis.dialogs.MyAlertDialogManages;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.pelvavik.im.teacha.widgets.MultiImageView;

import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.util.StringUtils;

public class DynViewHolderVideo extends DynamicViewHolderBase {
    private TextView txt_content;
    private MultiImageView multiImagView;

    @Override
    protected void inflateContentView() {
        txt_content = (TextView) findViewById(R.id.txt_content);
        multiImagView = (MultiImageView) findViewById(R.id.multiImagView);

    }

    @Override
    protected void bindContentView() {
        String feedImgs = dynamicBean.getFeedImgs();
        txt_content.setText(dynamicBean.getFeedText());
        txt_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyText(txt_content,dynamicBean.getFeedText());
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        final List<PhotoInfo>list=new ArrayList<>();
        if(!StringUtils.isEmpty(feedImgs)){
            if(feedImgs.contains(",")){
                // For example, "c1.jpg,c2.jpg" yields two thumbnails, and a string with no comma
                // yields exactly one.
                String[] split = feedImgs.split(",");
                for(int i=0;i<split.length;i++){
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url=split[i];
                    list.add(photoInfo);
                }
            }else{
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url=feedImgs;
                list.add(photoInfo);
            }
            if (list.size() > 0) {
                multiImagView.setVisibility(View.VISIBLE);
                multiImagView.setList(list);
                multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // isSend becomes "2" when the item's user id equals the current user's id
                        // and stays "1" otherwise; it is passed to the player as a string extra.
                        String isSend="1";
                        if(dynamicBean.getUserId().equals(ToolsUtils.getMyUserId())){
                            isSend="2";
                        }
                        Intent intent = new Intent(context, PlayNewActivity.class);
                        // All thumbnails start the same feed video, since the clicked position is
                        // never read.
                        intent.putExtra("videoUrl", dynamicBean.getFeedVideo());
                        intent.putExtra("isSend", isSend);
                        context.startActivity(intent);
                    }
                });
            }else {
                list.clear();
                multiImagView.setVisibility(View.VISIBLE);
                multiImagView.setList(list);
            }
        }else{
            multiImagView.setVisibility(View.GONE);
        }
    }
    private void copyText(View txt_content, final String content) {
        MyAlertDialogManages.ShowCopy(context, new MyAlertDialogManages.OnAlertOkSelectId() {
            @Override
            public void onOkClick(int select, String edit, Object... obj) {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Runs only when OK is chosen in the dialog, and the text is trimmed of leading
                // and trailing whitespace before it goes to the clipboard.
                clip.setText(content.trim());
            }
        });
    }
    @Override
    protected int getContentResId() {
        return R.layout.dynamic_viewholder_video;
    }

}
