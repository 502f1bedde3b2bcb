/*
 * Shows a location received in the starting Intent on an AMap MapView and offers to hand
 * navigation to an external map app. init reads the latitude, longitude and address extras, drops
 * a marker and zooms to level 15, then builds a picker dialog with one row for Baidu Maps and one
 * for Amap. Each row shows either a selectable checkbox or a download link, depending on whether
 * the app was installed when the dialog was built. Tapping locatbt shows the dialog, and taps
 * inside it reach onClick, which fires a navigation intent or opens the store page. The resume,
 * pause and destroy callbacks are forwarded to the MapView.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelvavik.im.teacha.R;
import com.yuyh.library.uis.activitys.BaseActivity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ToLocationActivity extends BaseActivity implements AMap.OnMapLoadedListener {

    /**
     * Latitude. It is 0 when the Intent has no lat extra.
     */
    private double lat;
    /**
     * Longitude, read from the lut extra, 0 when absent. It is sent as the second coordinate to
     * both map apps.
     */
    private double lut;
    private String addr;

    /**
     * dialog布局
     */
    ImageView mapIcon1, mapIcon2;
    /**
     * Controls with suffix 1 belong to the Baidu Maps row and those with suffix 2 to the Amap row.
     */
    TextView download1, download2;
    CheckBox imgCheck1, imgCheck2;
    RelativeLayout baiduitem, gaodeitem;

    /**
     * Built once in initDialog and reused for every tap on locatbt.
     */
    private AlertDialog dialog = null;

    private AMap aMap;
    private Marker marker = null;

    @BindView(R.id.pre_v_back)
    ImageView preVBack;
    @BindView(R.id.pre_tv_title)
    TextView preTvTitle;
    @BindView(R.id.right)
    ImageView right;
    @BindView(R.id.amapview)
    MapView amapview;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.locatbt)
    Button locatbt;


    @Override
    public int getContentViewId() {
        return R.layout.activity_to_location;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        preTvTitle.setText(getResources().getString(R.string.location_info));
        // The MapView must get onCreate with the saved state before getMap is used.
        amapview.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = amapview.getMap();
        }
        // If no map is available, the extras are never read, so the address stays blank and lat
        // and lut stay 0.
        if (aMap != null) {
            getlocationIntent();
        }
        // The dialog is built even without a map.
        initDialog();
    }


    /**
     * Inflates the picker and registers the activity as the click listener for its download links,
     * checkboxes and rows. Installed state is checked only here, so installing an app while this
     * activity is alive does not update the dialog.
     */
    private void initDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View sharedialog = LayoutInflater.from(this).inflate(R.layout.location_dialog, null);
        mapIcon1 = sharedialog.findViewById(R.id.map_icon1);
        mapIcon2 = sharedialog.findViewById(R.id.map_icon2);
        download1 = sharedialog.findViewById(R.id.download1);
        download2 = sharedialog.findViewById(R.id.download2);
        imgCheck1 = sharedialog.findViewById(R.id.img_check1);
        imgCheck2 = sharedialog.findViewById(R.id.img_check2);
        baiduitem = sharedialog.findViewById(R.id.baiduitem);
        gaodeitem = sharedialog.findViewById(R.id.gaodeitem);
        download1.setOnClickListener(this);
        download2.setOnClickListener(this);
        imgCheck1.setOnClickListener(this);
        imgCheck2.setOnClickListener(this);
        baiduitem.setOnClickListener(this);
        gaodeitem.setOnClickListener(this);
        // When Baidu Maps is missing, only the download link stays visible and enabled. The row
        // and checkbox are disabled so they cannot start a navigation intent.
        if (!isAvilible(this, "com.baidu.BaiduMap")) {
            download1.setVisibility(View.VISIBLE);
            imgCheck1.setVisibility(View.GONE);
            baiduitem.setEnabled(false);
            imgCheck1.setEnabled(false);
            download1.setEnabled(true);
        } else {
            download1.setVisibility(View.GONE);
            imgCheck1.setVisibility(View.VISIBLE);
            imgCheck1.setEnabled(true);
            download1.setEnabled(false);
            baiduitem.setEnabled(true);

        }
        // Same switch for Amap.
        if (!isAvilible(this, "com.autonavi.minimap")) {
            download2.setVisibility(View.VISIBLE);
            imgCheck2.setVisibility(View.GONE);
            imgCheck2.setEnabled(false);
            download2.setEnabled(true);
            gaodeitem.setEnabled(false);
        } else {
            download2.setVisibility(View.GONE);
            imgCheck2.setVisibility(View.VISIBLE);
            imgCheck2.setEnabled(true);
            download2.setEnabled(false);
            gaodeitem.setEnabled(true);
        }
        alertDialog.setView(sharedialog);
        dialog = alertDialog.create();
    }

    private void getlocationIntent() {
        Intent intent = getIntent();
        lat = intent.getDoubleExtra("lat", 0);
        lut = intent.getDoubleExtra("lut", 0);
        String address = intent.getStringExtra("addr");
        this.addr = address;
        LatLng latlung = new LatLng(lat, lut);
        tvAddr.setText(address);
        // The marker is kept in a field but is not used again in this class.
        marker = aMap.addMarker((new MarkerOptions())
                .position(latlung).snippet("DefaultMarker").visible(true));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlung, 15));
    }

    @OnClick({R.id.pre_v_back, R.id.locatbt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.locatbt:
                Window mdialogWindow = dialog.getWindow();
                mdialogWindow.setGravity(Gravity.CENTER);
                dialog.show();
                // Width is two thirds of the display, with the integer division done first. For
                // example, 1000 / 3 = 333, and 333 * 2 = 666 px.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = mdialogWindow.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2;
                dialog.getWindow().setAttributes(params);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        amapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        amapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        amapview.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Uses the same zoom level as getlocationIntent.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's click handling runs before the dialog-specific cases.
        super.onClick(view);
        switch (view.getId()) {
            // The checkbox and its row both trigger the Baidu route. Checking one app clears the
            // other, so only one appears selected.
            case R.id.img_check1:
            case R.id.baiduitem:
                imgCheck1.setChecked(true);
                imgCheck2.setChecked(false);
                try {
                    // Builds a Baidu intent: URI with the scheme and package fixed, a driving
                    // route and a latlng destination. For lat 30.5 and lut 114.3 it contains
                    // destination=latlng:30.5,114.3 followed by the URI-encoded address as the
                    // name.
                    Intent intent = Intent.getIntent("intent://map/direction?" +
                            "destination=latlng:"
                            + lat + "," + lut + "|name:" + Uri.encode(addr) +        //终点
                            "&mode=driving&" +          //导航路线方式
                            "src=示例公司|SAMIM#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");


                    startActivity(intent); //启动调用
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_check2:
            case R.id.gaodeitem:
                imgCheck1.setChecked(false);
                imgCheck2.setChecked(true);
                try {
                    // For a non-intent URI like this one, Intent.getIntent returns an ACTION_VIEW
                    // intent with that data. The lat and lon parameters carry the same coordinates
                    // passed to Baidu.
                    Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=" + "EazyIm&" + "poiname=" + Uri.encode(addr) + "&lat=" + lat + "&lon=" + lut + "&dev=0&style=0");
                    startActivity(intent); //启动调用
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.download1:
                // Opens the store page for Baidu Maps. If no app handles market URIs, the
                // exception is caught and nothing opens.
                Uri uri1 = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.download2:
                Uri uri2 = Uri.parse("market://details?id=" + "com.autonavi.minimap");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                try {
                    startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Lists every installed package name and checks whether the given name is among them, with
     * exact and case-sensitive matching. If the package manager returns null, the list stays empty
     * and the result is false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }
}
