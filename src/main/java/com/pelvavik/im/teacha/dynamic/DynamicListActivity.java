/*
 * Hosts DynamicListFragment for one circle, taking the circle id from the launch extra, and gives
 * the title bar a plus button that opens CircleReleaseActivity for the same circle. View fields
 * and click routing come from ButterKnife.bind in onCreate, which applies
 * DynamicListActivity_ViewBinding.
 */
package com.pelvavik.im.teacha.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.dynamic.fragment.DynamicListFragment;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

public class DynamicListActivity extends BaseSwipeBackActivity {
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.pre_tv_title)
    TextView pre_tv_title;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    /**
     * Null when the activity is started without the extra, and passed on unchanged to both the
     * fragment and the release screen.
     */
    private String groupId;
    DynamicListFragment dynamicListFragment;


    public static void start(Activity from, String groupid) {
        Intent intent = new Intent(from, DynamicListActivity.class);
        intent.putExtra("groupId",groupid);
        from.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "\u52a8\u6001\u5217\u8868";
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        // The title bar height is read once at this point and passed as a plain number, so the
        // fragment does not see later size changes.
        dynamicListFragment = DynamicListFragment.newInstance(groupId,relativeTitle.getHeight());
        dynamicListFragment.setContainerId(R.id.fragment_msg);
        switchContent(dynamicListFragment);//设置框架
        right.setVisibility(View.VISIBLE);
        right.setImageResource(R.mipmap.plus_add);
        right.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_dynamic_list;
    }

    @OnClick({R.id.right, R.id.pre_v_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.right:
                // Passes an empty eventId; on the release screen a non-empty groupId hides the
                // event, red envelope, article-dynamics and nearby entries, and the circle-graph
                // entry uses the event branch only if groupId is exactly "eventCiircle".
                CircleReleaseActivity.start(this,groupId,"");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the base onCreate, and it throws if the right button, title text,
        // title bar or back view is missing from the window.
        ButterKnife.bind(this);
    }
}
