package com.pelvavik.im.teacha.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.NetworkHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking uploads to the server's upload address (the same "chat/uploadImage" form field
 * "fileUpload" the chat uses); call off the main thread.
 */
public class HttpAssist {

    private static final String UPLOAD_PATH = "chat/uploadImage";

    /**
     * Uploads the file to path (the default upload address when empty) and returns the server's
     * answer, e.g. {"code":1,"data":{"info":["url"]}}, or "" when the upload failed. With
     * deleteAfter the local file is removed after a successful upload.
     */
    public static String uploadFile(File file, String path, boolean deleteAfter) {
        RequestBody part = RequestBody.create(MediaType.parse(NetworkHelper.guessMimeType(file.getAbsolutePath())), file);
        String result = upload(TextUtils.isEmpty(path) ? UPLOAD_PATH : path, file.getName(), part);
        if (deleteAfter && !TextUtils.isEmpty(addressOf(result))) {
            file.delete();
        }
        return result;
    }

    /**
     * Uploads image bytes and returns the address the server stored them at, "" on failure.
     */
    public static String uploadFile(byte[] data) {
        return addressOf(upload(UPLOAD_PATH, "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), data)));
    }

    /**
     * Uploads the file to the default upload address and returns the address the server stored it
     * at, "" on failure.
     */
    public static String uploadFile(File file) {
        return addressOf(uploadFile(file, "", false));
    }

    private static String addressOf(String result) {
        try {
            JSONObject json = JSON.parseObject(result);
            if (json.getIntValue("code") != 1) {
                return "";
            }
            JSONArray info = json.getJSONObject("data").getJSONArray("info");
            return info.getString(0);
        } catch (Exception e) {
            LogHelper.save(e);
            return "";
        }
    }

    private static String upload(String path, String fileName, RequestBody part) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fileUpload", fileName, part).build();
        Request request = new Request.Builder().url(ApiService.getInstance().getRequestUrl(path)).post(body).build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                return response.body() == null ? "" : response.body().string();
            } finally {
                response.close();
            }
        } catch (IOException e) {
            LogHelper.save(e);
            return "";
        }
    }
}
