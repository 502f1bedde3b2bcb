/*
 * Collects a post on one screen and publishes it in two stages. The post can hold text, or for
 * type 3 a title and rich-text HTML, plus up to nine pictures, one video, a visibility flag and
 * friends to mention. publish checks the input, then a worker thread uploads the files one by one
 * and hands their addresses to send on the UI thread, which posts everything in one request.
 * Picker results come back through onActivityResult under their request codes, and the last cell
 * of the picture grid opens the picker for the remaining slots.
 */
package com.pelvavik.im.teacha.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.uis.activities.SelecteLocalFriendActivity;
import com.pelvavik.im.teacha.utils.HttpAssist;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Publishes a dynamic in a group: type 0 text with pictures or a video, type 3 an article (title
 * and rich text), type 9 a dynamic of an event. Pictures and the video are uploaded first; the
 * dynamic then goes to the server with their addresses.
 */
public class SendDynamicActivity extends BaseSwipeBackActivity {
    /**
     * Request codes that tell the picture, video and mention results apart in onActivityResult.
     */
    private static final int REQ_IMAGES = 401;
    private static final int REQ_VIDEO = 402;
    private static final int REQ_AT = 403;
    /**
     * The friend picker answers with this result code instead of RESULT_OK, so its result is
     * handled before the RESULT_OK check.
     */
    private static final int RESULT_FRIEND_PICKED = 1212;
    /**
     * The picture limit, shared by the picker's count, the add cell and onActivityResult.
     */
    private static final int MAX_IMAGES = 9;

    ImageView preVBack;
    TextView preTvTitle;
    TextView ok;
    EditText editText;
    RichEditor content_aricle;
    RelativeLayout relative_address;
    RelativeLayout relative_all;
    RelativeLayout relative_at;
    RelativeLayout relative_video;
    ImageView image_video;
    RecyclerView recycler_view;
    RecyclerView recycler_view_lw;
    TextView txt_all_right;
    EditText et_send_title;
    LinearLayout ll_sned_aricle;

    private int type;
    private String groupId;
    private String eventId;
    private final List<String> images = new ArrayList<>();
    /**
     * atIds and atNames stay parallel: index i of each belongs to the same friend, and send joins
     * both in that order.
     */
    private final List<String> atIds = new ArrayList<>();
    private final List<String> atNames = new ArrayList<>();
    /**
     * Empty when no video is picked; publish and send both test for that.
     */
    private String videoPath = "";
    /**
     * "0" every member sees it, "1" only me.
     */
    private String priv = "0";
    private ImageAdapter imageAdapter;

    public static void start(Activity from, int type, String groupId, String eventId) {
        Intent intent = new Intent(from, SendDynamicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        intent.putExtra("eventId", eventId);
        from.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act2_send_dynamic);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_dynamic;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Type 0 (text with media) when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        groupId = getIntent().getStringExtra("groupId");
        eventId = getIntent().getStringExtra("eventId");
        preTvTitle.setText(type == 3 ? R.string.act2_send_article : R.string.act2_send_dynamic);
        ok.setVisibility(View.VISIBLE);
        ok.setText(R.string.act2_publish);
        // An article hides the text box, the picture grid and the video row, and shows the title
        // and rich editor instead.
        boolean article = type == 3;
        ll_sned_aricle.setVisibility(article ? View.VISIBLE : View.GONE);
        editText.setVisibility(article ? View.GONE : View.VISIBLE);
        recycler_view.setVisibility(article ? View.GONE : View.VISIBLE);
        relative_video.setVisibility(article ? View.GONE : View.VISIBLE);
        txt_all_right.setText(R.string.act2_visible_all);
        imageAdapter = new ImageAdapter();
        recycler_view.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_view.setAdapter(imageAdapter);
        recycler_view_lw.setVisibility(View.GONE);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ok:
                publish();
                break;
            case R.id.relative_all:
                // Flips between "0" and "1", and the label follows the new value.
                priv = "0".equals(priv) ? "1" : "0";
                txt_all_right.setText("0".equals(priv) ? R.string.act2_visible_all : R.string.act2_visible_me);
                break;
            case R.id.relative_at:
                Intent intent = new Intent(this, SelecteLocalFriendActivity.class);
                intent.putExtra("tags", "@");
                startActivityForResult(intent, REQ_AT);
                break;
            case R.id.relative_video:
                // At most one video; a new pick replaces the old path.
                PictureSelector.create(this).openGallery(PictureMimeType.ofVideo()).maxSelectNum(1).forResult(REQ_VIDEO);
                break;
            case R.id.relative_address:
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, and the current state stays as it is.
        if (data == null) {
            return;
        }
        if (requestCode == REQ_AT && resultCode == RESULT_FRIEND_PICKED) {
            String id = "" + data.getLongExtra("friendid", 0);
            // The same friend picked twice is added once, which keeps the two lists aligned.
            if (!atIds.contains(id)) {
                atIds.add(id);
                atNames.add(data.getStringExtra("friendname"));
            }
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (requestCode == REQ_IMAGES) {
            for (LocalMedia media : result) {
                // Picks beyond nine are dropped: with 7 held and 3 returned, only 2 are added.
                if (images.size() < MAX_IMAGES) {
                    images.add(media.getPath());
                }
            }
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == REQ_VIDEO && !result.isEmpty()) {
            // Only the first result is used, as the video picker allows one.
            videoPath = result.get(0).getPath();
            image_video.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, videoPath, image_video);
        }
    }

    private void publish() {
        final String title = et_send_title.getText().toString().trim();
        // An article's body is the editor's HTML, taken without trimming.
        final String text = type == 3 ? content_aricle.getHtml() : editText.getText().toString().trim();
        // A post needs at least one of text, a picture or a video, and an article also needs a
        // title.
        if (TextUtils.isEmpty(text) && images.isEmpty() && TextUtils.isEmpty(videoPath)) {
            showToast(getString(R.string.act2_dynamic_empty));
            return;
        }
        if (type == 3 && TextUtils.isEmpty(title)) {
            showToast(getString(R.string.act2_article_title_empty));
            return;
        }
        showProgress("");
        // uploadFile returns the address directly, so the uploads run on a worker thread; the
        // input is read on the UI thread before it starts.
        new Thread() {
            @Override
            public void run() {
                final StringBuilder imageUrls = new StringBuilder();
                try {
                    for (String path : images) {
                        // Addresses are joined by commas in picture order, e.g. "a,b,c", with no
                        // comma before the first.
                        imageUrls.append(imageUrls.length() == 0 ? "" : ",").append(upload(path));
                    }
                    // The first failed upload throws, which stops the remaining uploads; nothing
                    // is sent, and the error is shown on the UI thread.
                    final String videoUrl = TextUtils.isEmpty(videoPath) ? "" : upload(videoPath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            send(title, text, imageUrls.toString(), videoUrl);
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            showToast(getString(R.string.act2_upload_failed));
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Uploads one file and gives its address on the server.
     */
    private String upload(String path) throws Exception {
        String url = HttpAssist.uploadFile(new File(path));
        // An empty address counts as a failure, so the post is not sent with a blank link.
        if (url.isEmpty()) {
            throw new Exception("upload failed: " + path);
        }
        return url;
    }

    private void send(String title, String text, String imageUrls, String videoUrl) {
        JSONObject ext = new JSONObject();
        // The post type is article for type 3; otherwise video when a video address exists, else
        // text, which also covers posts with pictures only.
        ext.put("type", type == 3 ? DynamicType.DYNAMIC_TYPE_WENZHANG
                : (TextUtils.isEmpty(videoUrl) ? DynamicType.DYNAMIC_TYPE_TEXT : DynamicType.DYNAMIC_TYPE_VIDEO));
        if (type == 3) {
            ext.put("title", title);
        }
        // An event's post carries the event id in ext; its other fields are built as for type 0.
        if (type == 9) {
            ext.put("eventId", eventId);
        }
        // All parts go in one request, with a null groupId sent as an empty string.
        PGService.getInstance().addGroupFeed(imageUrls, text, ToolsUtils.getMyUserId(), "", "", "", priv,
                TextUtils.join(",", atNames), TextUtils.join(",", atIds), videoUrl, ext.toJSONString(),
                groupId == null ? "" : groupId)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        // The progress is hidden on both outcomes, but only success closes the
                        // screen.
                        hideProgress();
                        showToast(ToolsUtils.errorInfo(ex, ex.getDisplayMessage()));
                    }

                    @Override
                    public void onNext(ValidateEntivity entivity) {
                        hideProgress();
                        showToast(getString(R.string.act2_published));
                        finish();
                    }
                });
    }

    /**
     * The picked pictures and, after them, a cell that adds more.
     */
    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            int size = parent.getResources().getDimensionPixelSize(R.dimen.act2_grid_image);
            view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ImageView view = (ImageView) holder.itemView;
            // Positions below images.size() show picked pictures; the position after them is the
            // add cell.
            if (position < images.size()) {
                GlideUtils.loadImage(SendDynamicActivity.this, images.get(position), view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a picture removes it and redraws the grid, which also brings
                        // back the add cell if the grid was full.
                        images.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                view.setImageResource(R.drawable.act2_icon_add);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker allows only the free slots: with 4 pictures held it allows 9
                        // - 4 = 5.
                        PictureSelector.create(SendDynamicActivity.this).openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(MAX_IMAGES - images.size()).forResult(REQ_IMAGES);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The add cell is there only while fewer than nine pictures are held: 3 pictures give
            // 4 items, 9 give 9.
            return images.size() < MAX_IMAGES ? images.size() + 1 : images.size();
        }
    }
}
