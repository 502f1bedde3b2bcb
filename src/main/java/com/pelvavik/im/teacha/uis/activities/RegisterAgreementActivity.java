/*
 * Shows the registration agreement page in a WebView on a swipe-back screen titled from a string
 * resource. initViews calls init, which loads the URL formed by resolving "/wmsMobile/registDoc"
 * against App.loginUrl and keeps followed links inside the same view.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import okhttp3.HttpUrl;

public class RegisterAgreementActivity extends BaseSwipeBackActivity {

  WebView webView;

  @Override
  protected String getTitleText() {
    return getResources().getString(R.string.register_agreement);
  }

  @Override
  public int getContentViewId() {
    return R.layout.activity_register_agreement;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    init();
  }

  private void init() {
    webView = (WebView) findViewById(R.id.webView);
    // The leading slash makes resolve replace any path in loginUrl, keeping only scheme, host and
    // port; HttpUrl.get throws if loginUrl is not a valid http or https URL.
    webView.loadUrl(HttpUrl.get(App.loginUrl).resolve("/wmsMobile/registDoc").toString());
    // 在当前 WebView 中打开链接
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside this WebView.
        view.loadUrl(url);
        return true;
      }
    });
  }

}
