/*
 * Collects a post's text, media, visibility and mentions in fields, then on OK uploads each image
 * and the video one by one on a worker thread and sends their URLs with the rest in one postcircle
 * request. Images and video exclude each other: the video picker opens only while no image is
 * chosen, and once a video is set the image grid shows no cells. Visibility and mentions come back
 * from other screens through onActivityResult; mentions are deduplicated by id.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.SendCircleEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.HttpAssist;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts to the friend circle: text, up to nine images or one video, who may see it
 * (CircleLookWhoActivity, result code 10) and the friends to mention (SelecteLocalFriendActivity
 * with tags "@", result code 1212). The files are uploaded first, then postcircle is sent; the
 * screen closes with RESULT_OK. Views and clicks come from SendCircleActivity_ViewBinding.
 */
public class SendCircleActivity extends BaseSwipeBackActivity {
    /**
     * Request codes for this screen's own picks; the visibility screen's result uses
     * CircleLookWhoActivity's own code.
     */
    private static final int CHOSE_IMG = 1;
    private static final int CHOSE_VIDEO = 2;
    private static final int CHOSE_AT = 3;
    private static final int MAX_IMAGES = 9;

    ImageView preVBack;
    TextView preTvTitle;
    TextView ok;
    EditText editText;
    RelativeLayout relative_address;
    RelativeLayout relative_all;
    RelativeLayout relative_at;
    RelativeLayout relative_video;
    ImageView image_video;
    RecyclerView recycler_view;
    RecyclerView recycler_view_lw;
    TextView txt_all_right;

    /**
     * Local paths of the chosen images in pick order; they are uploaded in that order.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Local path of the chosen video; null means none, and a later pick replaces it.
     */
    private String videoPath;
    /**
     * Who may see it, as CircleLookWhoActivity numbers it: 1 everyone, 2 only me, 3 and 4 chosen users.
     */
    private int priv = 1;
    /**
     * Ids of the users chosen on the visibility screen, sent as returned.
     */
    private String uids = "";
    /**
     * Parallel lists: atIds[k] is the id for atNames[k]; only atIds goes to the server, atNames
     * only feeds the row of @ labels.
     */
    private final List<String> atIds = new ArrayList<>();
    private final List<String> atNames = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_send_circle);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_circle;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        preTvTitle.setText(R.string.act1_send_circle);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 4));
        recycler_view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                int size = parent.getResources().getDimensionPixelSize(R.dimen.act1_thumb);
                view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView view = (ImageView) holder.itemView;
                // Cells before images.size() show images; the one after them is the add cell.
                if (position < images.size()) {
                    GlideUtils.loadImage(SendCircleActivity.this, images.get(position), view);
                    // Clears a listener left over from when this recycled view was the add cell.
                    view.setOnClickListener(null);
                } else {
                    // The last cell adds images.
                    view.setImageResource(R.drawable.act1_add);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PictureSelector.create(SendCircleActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(MAX_IMAGES - images.size())
                                    .selectionMode(2)
                                    .forResult(CHOSE_IMG);
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                // With a video no cells show. Otherwise one more than the images, capped at nine:
                // 0 images give only the add cell, 8 give 8 plus add, 9 give 9 with no add cell.
                return videoPath != null ? 0 : Math.min(images.size() + 1, MAX_IMAGES);
            }
        });
        recycler_view_lw.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_lw.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setPadding(8, 8, 8, 8);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("@" + atNames.get(position));
            }

            @Override
            public int getItemCount() {
                return atNames.size();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ok:
                send();
                break;
            case R.id.relative_all:
                CircleLookWhoActivity.startActivity(this);
                break;
            case R.id.relative_at:
                Intent intent = new Intent(this, SelecteLocalFriendActivity.class);
                intent.putExtra("tags", "@");
                startActivityForResult(intent, CHOSE_AT);
                break;
            case R.id.relative_video:
                // The video picker opens only while no image is chosen; otherwise the tap does
                // nothing.
                if (images.isEmpty()) {
                    PictureSelector.create(this).openGallery(PictureMimeType.ofVideo()).maxSelectNum(1).forResult(CHOSE_VIDEO);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The visibility screen answers with result code 10 rather than RESULT_OK.
        if (requestCode == CircleLookWhoActivity.SELECT_LLOK_WHO_FOR_RESULT && resultCode == 10) {
            priv = data.getIntExtra("type", 1);
            uids = data.getStringExtra("uids");
            String names = data.getStringExtra("unames");
            // When no names come back, the label is the option text at index priv - 1, e.g. priv 2
            // shows the second entry.
            txt_all_right.setText(TextUtils.isEmpty(names) ? getResources().getStringArray(R.array.act1_who_look)[priv - 1] : names);
        } else if (requestCode == CHOSE_AT && resultCode == 1212) {
            // A missing id reads as 0.
            String id = "" + data.getLongExtra("friendid", 0);
            if (!atIds.contains(id)) {
                atIds.add(id);
                atNames.add(data.getStringExtra("friendname"));
                recycler_view_lw.getAdapter().notifyDataSetChanged();
            }
        } else if (resultCode == RESULT_OK && (requestCode == CHOSE_IMG || requestCode == CHOSE_VIDEO)) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : result) {
                if (requestCode == CHOSE_IMG) {
                    images.add(media.getPath());
                } else {
                    videoPath = media.getPath();
                    GlideUtils.loadImage(this, videoPath, image_video);
                }
            }
            // Refreshes the grid in both cases, since a video drops its cell count to 0.
            recycler_view.getAdapter().notifyDataSetChanged();
        }
    }

    private void send() {
        final String text = editText.getText().toString().trim();
        // A post needs at least text, an image or a video.
        if (text.isEmpty() && images.isEmpty() && videoPath == null) {
            showToast(getString(R.string.act1_post_empty));
            return;
        }
        showProgress("");
        new Thread() {
            @Override
            public void run() {
                final List<String> urls = new ArrayList<>();
                // Uploads run one after another in image order, so the joined URLs keep that
                // order.
                for (String path : images) {
                    urls.add(HttpAssist.uploadFile(new File(path)));
                }
                final String video = videoPath == null ? "" : HttpAssist.uploadFile(new File(videoPath));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty URL is taken as a failed upload; any such failure stops the
                        // post with the network message and keeps the picks for another try.
                        if (urls.contains("") || (videoPath != null && video.isEmpty())) {
                            hideProgress();
                            showToast(getString(R.string.net_visit_exception));
                        } else {
                            post(text, TextUtils.join(",", urls), video);
                        }
                    }
                });
            }
        }.start();
    }

    private void post(String text, String imageUrls, String video) {
        // Images go as comma-joined URLs and mentions as comma-joined ids; priv is sent as text
        // and video is empty when none was chosen.
        PGService.getInstance().postcircle(imageUrls, ToolsUtils.getMyUserId(), text, "", "", "",
                TextUtils.join(",", atIds), "" + priv, uids, video)
                .subscribe(new AbsAPICallback<SendCircleEntivity>() {
                    @Override
                    public void onNext(SendCircleEntivity entivity) {
                        hideProgress();
                        // The caller learns of a successful post through RESULT_OK; on error the
                        // screen stays open.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onResultError(ApiException ex) {
                        hideProgress();
                        showToast(ToolsUtils.errorInfo(ex, getString(R.string.net_visit_exception)));
                    }
                });
    }
}
