/*
 * Lets the signed-in user view and edit their profile. initViews loads the stored user into
 * working fields (nickStr, sexStr, signStr, cityStr, province, headImgStr) and into the text
 * views. Each row click opens an editor screen, a city dialog or an image picker, and the result
 * updates those fields in onActivityResult or onCitySelect. A new head image is only held in
 * headImgFile and flagged in headImgChanged until save. Saving sends the text fields with
 * updateProfile and stores them in the local user; only if the image changed does it then upload
 * the file on a worker thread and pass the returned URL through the main-thread handler to
 * updataHeadImg.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.UpdateProfileEntivity;
import com.pelvavik.im.teacha.entities.UserEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.utils.CitySelectUtil;
import com.pelvavik.im.teacha.utils.FileSaveUtil;
import com.pelvavik.im.teacha.utils.HttpAssist;
import com.pelvavik.im.teacha.utils.PictureUtil;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;
import com.yuyh.library.utils.GlideUtils;
import com.yuyh.library.utils.data.PrefsUtils;
import com.yuyh.library.utils.io.PhotoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Note：个人信息修改
 */

public class PersonalInformationActivity extends BaseSwipeBackActivity implements PhotoUtils.OnPhotoResultListener, CitySelectUtil.IOnCitySelectListener {

    private static final String TAG = PersonalInformationActivity.class.getSimpleName();

    /**
     * Request codes for the editor screens; REQUEST_NICK and REQUEST_SIGN are also sent as the
     * "state" extra to AlterNickSign.
     */
    public final static int REQUEST_SEX = 1000;
    public final static int REQUEST_NICK = 1001;
    public final static int REQUEST_SIGN = 1002;
    /**
     * Message.what used by the worker thread in uploadImage to hand the uploaded image URL to
     * handler.
     */
    private final static int HEAD_IMG_URL = 1005;
    @BindView(R.id.linear_nick)
    LinearLayout linearNick;
    @BindView(R.id.linear_sex)
    LinearLayout linearSex;
    @BindView(R.id.linear_city)
    LinearLayout linearCity;
    @BindView(R.id.linear_sign)
    LinearLayout linearSign;
    @BindView(R.id.linear_head)
    LinearLayout linearHead;
    @BindView(R.id.linear_qrcode)
    LinearLayout linear_qrcode;

    @BindView(R.id.nick)
    TextView nickName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.sign)
    TextView sign;

    @BindView(R.id.center_title)
    TextView title;
    @BindView(R.id.right_commit)
    TextView commit;

    @BindView(R.id.left_back)
    ImageView backImg;
    @BindView(R.id.head_img)
    ImageView headImg;

    /**
     * Working copies of the profile fields: initUI fills them from the stored user, turning null
     * or "null" into "". The editors and the city dialog overwrite them, and doCommit sends them.
     */
    String sexStr;
    String nickStr;
    String signStr;
    String cityStr;
    String headImgStr;
    /**
     * Stored user's id as a string, built in initUI and sent with both update requests.
     */
    String userId;
    String province;
    /**
     * Image chosen in this session; it is uploaded on save only when headImgChanged is true.
     */
    private File headImgFile;
    private boolean headImgChanged = false;
    private PGService mPGservice;

    private String photoFileUrl;


    /**
     * Also sets the header title and the right-hand button label, so title and commit must already
     * be bound when this is called.
     */
    @Override
    protected String getTitleText() {
        title.setText(R.string.person_info);
        commit.setText("保存");
        return getResources().getString(R.string.person_info);
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * activity, the main thread. uploadImage posts to it from its worker thread, so updataHeadImg
     * starts its request and touches views on the main thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HEAD_IMG_URL:
                    String imgUrl = (String) msg.obj;
                    updataHeadImg(imgUrl);
                    break;
            }
        }
    };


    @Override
    protected void initViews(Bundle savedInstanceState) {
        mPGservice = PGService.getInstance();
        // Placeholder image, shown until initUI loads the stored head image over it.
        headImg.setImageResource(R.mipmap.register_left);
        initUI();
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_personal_information;
    }

    @Override
    @OnClick({R.id.linear_head, R.id.linear_nick, R.id.linear_sex, R.id.linear_city, R.id.linear_sign, R.id.linear_qrcode, R.id.left_back, R.id.right_commit})
    public void onClick(View view) {
        // One intent shared by the nick and sign rows; the other rows build their own intent or
        // none.
        Intent intent = new Intent(this, AlterNickSign.class);
        switch (view.getId()) {

            case R.id.linear_nick:
                intent.putExtra("title", getResources().getString(R.string.alter_nick));
                intent.putExtra("hint", getResources().getString(R.string.please_input_nick));
                intent.putExtra("state", REQUEST_NICK);
                // Nick passes the view text, which initUI set to nickStr itself. Sign passes
                // signStr instead, because its view may hold the placeholder "未填写" rather than a
                // value.
                intent.putExtra("data", nickName.getText().toString());
                startActivityForResult(intent, REQUEST_NICK);
                break;

            case R.id.linear_city:
                // The locale's language picks the dialog: Chinese locales get the province/city
                // picker and others the overseas list. onCitySelect stores the result differently
                // for each.
                if (isZh()) {
                    CitySelectUtil.showCitySelectDialog(this, this);
                } else {
                    CitySelectUtil.showOverseasSelectDialog(this, this);
                }
                break;
            case R.id.linear_sign:
                intent.putExtra("title", getResources().getString(R.string.alter_sign));
                intent.putExtra("hint", getResources().getString(R.string.please_input_sign));
                intent.putExtra("state", REQUEST_SIGN);
                intent.putExtra("data", signStr);
                startActivityForResult(intent, REQUEST_SIGN);
                break;
            case R.id.linear_sex:
                Intent intent2 = new Intent(this, SexSelectActivity.class);
                intent2.putExtra("sex", sex.getText().toString());
                startActivityForResult(intent2, REQUEST_SEX);
                break;
            case R.id.linear_head:
                getPersimmions();
                break;
            case R.id.linear_qrcode:
                Intent intentCode = new Intent(this, QRcode.class);
                // initUI sets headImgStr to "" rather than null, so once it has run this extra is
                // always sent.
                if (headImgStr != null) {
                    intentCode.putExtra("img", headImgStr);
                }
                startActivity(intentCode);
                break;
            case R.id.right_commit:
                doCommit();
                break;
            case R.id.left_back:
                finish();
                break;
        }
    }
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int SDK_PERMISSION_REQUEST = 127;
    boolean isgo = false;//防止重复打开图片选择器
    /**
     * 动态获取存储和相机权限
     */
    protected void getPersimmions() {
        // Reset so that this tap can open the picker once; gotoPhoto sets it back to true.
        isgo = false;
        // Runtime permissions apply from API 23 on; below that the picker opens at once.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<>();
            // 读写权限
            int permissionNum = 0;
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionNum++;
            // 相机权限
            if (addPermission(permissions, Manifest.permission.CAMERA))
                permissionNum++;
            // Both permissions are already granted, so the picker opens now and the list below
            // stays empty.
            if (permissionNum == 2) {
                gotoPhoto();
            }
            // Any missing permissions are requested in one batch; the picker then opens from
            // onRequestPermissionsResult.
            if (permissions.size() > 0) {
                Log.i(TAG, "getPersimmions: --------001--------");
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        } else {
            gotoPhoto();
        }
    }

    /**
     * Adds a permission that is not yet granted to the list and returns false; returns true only
     * when it is already granted.
     */
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                permissionsList.add(permission);
                return false;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                Map<String, Integer> perms = new HashMap<>();
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                try {
                    int permissionNum = 0;
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        permissionNum++;
                    }
                    if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        permissionNum++;
                    }
                    if (permissionNum >= 2) {
                        gotoPhoto();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.disable_picture_permission_will_make_send_picture_unusable), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Request code for the PictureSelector result handled in onActivityResult.
     */
    public static final int CHOSE_IMG = 101;

    /**
     * Opens the gallery for one image, with a camera option, cropped to a 1:1 square and with
     * rotation off. The isgo check stops a second call from opening it again before the next
     * getPersimmions resets the flag.
     */
    private void gotoPhoto() {
        if (!isgo) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(2)
                    .isCamera(true)
                    .enableCrop(true)// 是否裁剪
                    .withAspectRatio(1, 1)//裁剪比例
                    .rotateEnabled(false)//旋转裁剪的图片
                    .forResult(CHOSE_IMG);
        }
        isgo = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave every field and view unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEX:
                    sexStr = data.getStringExtra("sex");
                    sex.setText(sexStr);
                    break;
                case REQUEST_NICK:
                    nickStr = data.getStringExtra("resultStr");
                    nickName.setText(nickStr);
                    break;
                case REQUEST_SIGN:
                    signStr = data.getStringExtra("resultStr");
                    sign.setText(signStr);
                    break;
                case 66:
                    // Resolves imageUri to a file path and passes it through PictureUtil's
                    // compress, rotate and JPEG steps before using it as the head image. Any
                    // exception is only logged, and headImgChanged then keeps its earlier value.
                    String choosePath = FileSaveUtil.getPath(getApplicationContext(), imageUri);
                    try {
                        headImgFile = PictureUtil.bitmapToFileJPG(PictureUtil.reviewPicRotate(PictureUtil.compressSizeImage(choosePath), choosePath), choosePath);
                        GlideUtils.loadHeadCircularImage(PersonalInformationActivity.this, choosePath, headImg);
                        headImgChanged = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case CHOSE_IMG:
                    // Only the first selected item is used, and an empty list changes nothing. The
                    // cropped path is used when the item was cut, otherwise the original path.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (result.size() > 0) {
                        if (result.get(0).isCut()) {
                            choesimgpath = result.get(0).getCutPath();
                            try {
                                GlideUtils.loadHeadCircularImage(this, choesimgpath, headImg);
                                headImgFile = new File(choesimgpath);
                                headImgChanged = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            choesimgpath = result.get(0).getPath();
                            try {
                                GlideUtils.loadHeadCircularImage(this, choesimgpath, headImg);
                                headImgFile = new File(choesimgpath);
                                headImgChanged = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 3333:
                    try {
                        // Uses whatever choesimgpath holds from an earlier picker result in this
                        // activity.
                        GlideUtils.loadHeadCircularImage(PersonalInformationActivity.this, choesimgpath, headImg);
                        headImgFile = new File(choesimgpath);
                        headImgChanged = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Any other request code goes to PhotoUtils, with this activity as the
                    // listener for onPhotoResult.
                    PhotoUtils.setOnPhotoResultListener(PersonalInformationActivity.this, requestCode, resultCode, data, this);
                    break;
            }
        }
    }

    private Uri imageUri;

    //选中图片的路径
    private String choesimgpath;

    /**
     * Reads only the image header, without decoding pixels, and returns {width, height}.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Override
    public void onPhotoResult(String fileName, Bitmap bitmap) {
        photoFileUrl = "/storage/emulated/0/" + fileName.split("camera_photos")[1];
        GlideUtils.loadHeadCircularImage(PersonalInformationActivity.this, photoFileUrl, headImg);
        headImgFile = new File(photoFileUrl);
        headImgChanged = true;
    }

    /**
     * Returns without any message when ToolsUtils reports no network. The progress shown here
     * stays up through any image upload and is hidden by uploadImage or updataHeadImg; without a
     * new image the screen simply finishes.
     */
    private void doCommit() {
        if (!ToolsUtils.currentNetState(this)) {
            return;
        }
        showProgressMy(null);
        mPGservice.updateProfile(cityStr,nickStr,province,sexStr,signStr,userId)
                .subscribe(new AbsAPICallback<UpdateProfileEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        showToast(getResources().getString(R.string.caozuo_fail));
                        finish();
                    }

                    @Override
                    public void onNext(UpdateProfileEntivity data) {
                        showToast(getResources().getString(R.string.commit_success));
                        // The stored user is updated from the same working fields and saved before
                        // any image upload starts, so a failed upload still keeps the text
                        // changes.
                        UserEntivity userEntivity = ToolsUtils.getUser();
                        userEntivity.setName(nickStr);
                        userEntivity.setCity(cityStr);
                        userEntivity.setSex(sexStr);
                        userEntivity.setSign(signStr);
                        userEntivity.setProvince(province);

                        userEntivity.save();

                        // The image upload is chained after the profile update, and the screen
                        // closes only when that chain ends.
                        if (headImgChanged) {
                            uploadImage(headImgFile);
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * Each stored field is normalised so that null or the text "null" becomes "". Empty values
     * show placeholders in the city, sign and sex views, while the nick view shows "" as it is.
     */
    private void initUI() {
        UserEntivity user = ToolsUtils.getUser();
        userId = user.getId() +"";
        if(user.getProvince()!=null&&!user.getProvince().equals("null")){
            province = user.getProvince();
        }else{
            province = "";
        }
        if(user.getCity()!=null&&!user.getCity().equals("null")){
            cityStr = user.getCity();
        }else{
            cityStr = "";
        }

        // Province and city are joined with no separator, e.g. "A" + "B" shows "AB"; if both are
        // empty the view shows "未填写".
        String s = province + cityStr;
        if(s== null || TextUtils.isEmpty(s)){
            s="未填写";
        }
        city.setText(s);

        if(user.getSign()!=null&&!user.getSign().equals("null")){
            signStr = user.getSign();
        }else{
            signStr = "";
        }
        if(signStr== null || TextUtils.isEmpty(signStr)){
            sign.setText("未填写");
        }else{
            sign.setText(signStr);
        }

        if(user.getName()!=null&&!user.getName().equals("null")){
            nickStr = user.getName();
        }else{
            nickStr = "";
        }
        nickName.setText(nickStr);

        if(user.getSex()!=null&&!user.getSex().equals("null")){
            sexStr = user.getSex() ;
        }else{
            sexStr = "";
        }
        if(sexStr== null || TextUtils.isEmpty(sexStr)){
            sex.setText("请设置>");
        }else{
            sex.setText(sexStr);
        }

        if(user.getHeadUrl()!=null&&!user.getHeadUrl().equals("null")){
            headImgStr = user.getHeadUrl();
        }else{
           headImgStr = "";
        }

        GlideUtils.loadHeadCircularImage(PersonalInformationActivity.this, headImgStr, headImg);
    }

    /**
     * Runs on a new thread because HttpAssist.uploadFile returns the reply directly. The reply
     * must be JSON whose "code" is "1" and whose data.info array holds the URL at index 0; that
     * URL goes to handler, which calls updataHeadImg. Any other code, or a reply that fails to
     * parse, hides the progress and shows a toast.
     */
    public void uploadImage(final File headImgFile) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                String decodeThreeDES = HttpAssist.uploadFile(headImgFile, "", false);
                try {
                    JSONObject jsonObject = new JSONObject(decodeThreeDES);
                    if (jsonObject.getString("code").equals("1")) {
                        String url = jsonObject.getJSONObject("data").getJSONArray("info").getString(0);
                        Message message = handler.obtainMessage();
                        message.what = HEAD_IMG_URL;
                        message.obj = url;
                        handler.sendMessage(message);

                    } else {
                        PersonalInformationActivity.this.hideProgress();
                        showToast(getResources().getString(R.string.net_visit_exception));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PersonalInformationActivity.this.hideProgress();
                    showToast(getResources().getString(R.string.commit_fail));
                }
            }
        }.start();
    }

    /**
     * Sends the uploaded URL to the server as the new head image. On success it shows the image
     * and stores the URL under key "headimg" in the "headimg" preferences and in the saved user,
     * then closes. On error it shows the error's message and closes.
     */
    public void updataHeadImg(final String imgpath) {
        mPGservice.updateHead(imgpath, userId)
                .subscribe(new AbsAPICallback<ValidateEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                      hideProgress();
                      showToast(ex.getDisplayMessage());
                      finish();
                        }

                    @Override
                    public void onNext(ValidateEntivity data) {
                        GlideUtils.loadHeadCircularImage(PersonalInformationActivity.this, imgpath, headImg);
                        new PrefsUtils(PersonalInformationActivity.this,"headimg").put("headimg", imgpath);

                        UserEntivity user = ToolsUtils.getUser();
                        user.setHeadUrl(imgpath);
                        user.save();
                        hideProgress();
                        finish();
                        }
                })
        ;
    }

    @Override
    public void onCitySelect(String province, String city) {
        if (isZh()) {
            this.province = province;
            this.cityStr = city;
            this.city.setText(province + " " + city);
        } else {
            this.cityStr = province;
            this.province = "";
            this.city.setText(province);
        }
    }


    /**
     * Writes the bitmap as PNG to headImg.png at the root of external storage, replacing any
     * earlier file; the quality value has no effect on PNG. Returns null if writing fails.
     */
    public File bitmapToFile(Bitmap bitmap) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "headImg.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the locale's language code ends with "zh", as "zh" does; "en", for example, gives
     * false.
     */
    private boolean isZh() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))//中文
            return true;
        else
            return false;
    }

}
