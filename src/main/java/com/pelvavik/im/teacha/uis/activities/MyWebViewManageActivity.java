package com.pelvavik.im.teacha.uis.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import okhttp3.HttpUrl;

/**
 * Shows a web page in the app. Type 1 is a page of the app's own server (help and feedback): it is
 * loaded from the server the app is set to (App.loginUrl), keeping the page's path; type 99 is any
 * shared or posted link, loaded as given. The optional title names the page.
 */
public class MyWebViewManageActivity extends BaseSwipeBackActivity {
    WebView webView;

    public static void start(Context context, int type, String url) {
        start(context, type, url, null);
    }

    public static void start(Context context, int type, String url, String title) {
        Intent intent = new Intent(context, MyWebViewManageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_web_view_manage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.pre_tv_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (getIntent().getIntExtra("type", 99) == 1) {
            HttpUrl page = HttpUrl.parse(url);
            HttpUrl server = HttpUrl.parse(App.loginUrl);
            if (page != null && server != null) {
                url = page.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
            }
        }
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pre_v_back) {
            finish();
        }
    }
}
