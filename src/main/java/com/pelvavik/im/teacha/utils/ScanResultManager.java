/*
 * Routes the text of a scanned QR code to a screen chosen by its prefix. User and group codes
 * carry an id that is looked up on the server before the detail screen opens. The two payment
 * codes carry a JSON object whose fields start the QR payment screen. Links open an intent or a
 * browser, uuid: codes start the PC login request, and anything else shows an unknown-code toast.
 * Prefixes are tested in order, so the specific QR-link host is matched before the generic http
 * check.
 */
package com.pelvavik.im.teacha.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.entities.ErrorEnvity;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.nets.PGService;
import com.pelvavik.im.teacha.sim.activitys.qrcodepay.SimQRCodePayActivity;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.uis.activities.FriendDetailActivity;
import com.pelvavik.im.teacha.uis.activities.GroupDetailsActivity;
import com.pelvavik.im.teacha.uis.activities.PCLoginApplyActivity;
import com.yuyh.library.nets.callbacks.AbsAPICallback;
import com.yuyh.library.nets.exceptions.ApiException;

import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class ScanResultManager {
    /**
     * Each prefix is matched case-sensitively and stripped off before the rest of the text is
     * used.
     */
    public final static String CodeType_A = "a_";
    public final static String CodeType_B = "b_";
    public final static String CodeType_C = "c_";
    public final static String CodeType_D = "d_";

    public static void ScanResultLogic(Activity activity, String contents) {
        // Every branch runs inside this try, so a null contents or an exception from any branch is
        // only printed and nothing is shown.
        try {
            if (contents.startsWith(CodeType_A)) {//单个用户
                String destid = StringUtils.removeStart(contents, CodeType_A);
                getUserByIds2(activity, destid);
            } else if (contents.startsWith(CodeType_B)) {//群
                String destid = StringUtils.removeStart(contents, CodeType_B);
                ToolsUtils.getMyUserId();
                // Looks the group up for the current user. On failure it shows the network error
                // toast; on success it opens group details with the entity, its id, intype 2 and
                // an empty scanUid.
                PGService.getInstance().getGroupById(destid, CurrentUserUtils.userId()).
                        subscribe(new AbsAPICallback<ImGroupEntivity>() {
                            @Override
                            protected void onResultError(ApiException ex) {
                                ToolsUtils.showToast(activity, activity.getResources().getString(R.string.net_error));
                            }

                            @Override
                            public void onNext(ImGroupEntivity responseBody) {

                                Intent intent = new Intent(activity, GroupDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("groupSeri", responseBody);
                                bundle.putLong("groupid", responseBody.getId());
                                bundle.putInt("intype", 2);
                                bundle.putString("scanUid", "");
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            }
                        });

            }  else if (contents.startsWith(CodeType_C)) {
                try {
                    String content = StringUtils.removeStart(contents, CodeType_C);
                    /**
                     * JSON keys: receiptId, amount, receiptHeadUrl, receiptName
                     * */

                    HashMap map= JSON.parseObject(content, HashMap.class);
                    // Missing keys keep these defaults: empty strings and an amount of "0". An
                    // amount like "12.5" parses to 12.5, but a non-numeric amount or malformed
                    // JSON throws, and the empty catch ends this branch with no message.
                    String receiptId="";
                    String amount="0";
                    String receiptHeadUrl="";
                    String receiptName="";
                    if(map.get("receiptId")!=null){
                        receiptId=map.get("receiptId").toString();
                    }
                    if(map.get("amount")!=null){
                        amount=map.get("amount").toString();
                    }
                    if(map.get("receiptHeadUrl")!=null){
                        receiptHeadUrl=map.get("receiptHeadUrl").toString();
                    }

                    if(map.get("receiptName")!=null){
                        receiptName=map.get("receiptName").toString();
                    }

                    // The payment screen opens only when receiptId is not blank; this branch
                    // passes 1 as the last argument, the payment branch below passes 2.
                    if(StringUtils.isNotBlank(receiptId)){
                        SimQRCodePayActivity.start(activity,Double.parseDouble(amount),receiptId,receiptHeadUrl,receiptName,1);
                    }
                }catch (Exception ex){}
            }else if (contents.startsWith(CodeType_D)){
                try {
                    String content = StringUtils.removeStart(contents, CodeType_D);
                    /**
                     * JSON keys: paymentId, amount, paymentHeadUrl, paymentName
                     */
                    HashMap map= JSON.parseObject(content, HashMap.class);
                    // Parses the same way as the receipt branch but with the payment keys, opening
                    // the screen with 2 only when paymentId is not blank.
                    String paymentId="";
                    String amount="0";
                    String paymentHeadUrl="";
                    String paymentName="";
                    if(map.get("paymentId")!=null){
                        paymentId=map.get("paymentId").toString();
                    }
                    if(map.get("amount")!=null){
                        amount=map.get("amount").toString();
                    }
                    if(map.get("paymentHeadUrl")!=null){
                        paymentHeadUrl=map.get("paymentHeadUrl").toString();
                    }

                    if(map.get("paymentName")!=null){
                        paymentName=map.get("paymentName").toString();
                    }

                    if(StringUtils.isNotBlank(paymentId)){
                        SimQRCodePayActivity.start(activity,Double.parseDouble(amount),paymentId,paymentHeadUrl,paymentName,2);
                    }
                }catch (Exception ex){
                }
            } else if(contents.toLowerCase().startsWith("http://qr.alipay.com") || contents.toLowerCase().startsWith("https://qr.alipay.com/")){
                // The whole link is lowercased, URL-encoded and put in place of the qrcode
                // placeholder in this intent URI, which is then parsed with URI_INTENT_SCHEME and
                // started. Any failure is only printed.
                String intentFullUrl = "intent://platformapi/startapp?saId=10000007&" +
                        "clientVersion=3.7.0.0718&qrcode=#qrcode#" +
                        "#Intent;" +
                        "scheme=alipayqr;package=com.eg.android.AlipayGphone;end";
                String replace = intentFullUrl.replace("#qrcode#", URLEncoder.encode(contents.toLowerCase()));
                Intent intent = null;
                try {
                    intent = Intent.parseUri(replace, Intent.URI_INTENT_SCHEME);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (contents.startsWith("http://") || contents.startsWith("https://")) {
                // Any other http or https link is handed to the system with ACTION_VIEW.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(contents);
                intent.setData(content_url);
                activity.startActivity(intent);
            } else if (contents.startsWith("uuid:")) {
                // Passes the text after uuid: to the PC login request screen.
                PCLoginApplyActivity.start(activity, contents.substring("uuid:".length()));
            } else {
                ToolsUtils.showToast(activity, activity.getResources().getString(R.string.no_konw_qrcode));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    public static void getUserByIds2(Activity act, String uid) {
        // Fetches the scanned user with the current user's id; on success it opens friend details
        // with the uid as a long and type 7.
        String myUserId = ToolsUtils.getMyUserId();
        PGService.getInstance().getUserById(myUserId, uid, "1").
                subscribe(new AbsAPICallback<ImFriendEntivity>() {
                    @Override
                    protected void onResultError(ApiException ex) {
                        Log.i("-----", "--001ex.getDisplayMessage()--" + ex.getDisplayMessage());
                        try {
                            Gson gson = new Gson();
                            // Expects the error's display message to be JSON that fits
                            // ErrorEnvity; if it doesn't, or has no data, the exception is caught
                            // and no toast appears.
                            ErrorEnvity errorEnvity = gson.fromJson(ex.getDisplayMessage(), ErrorEnvity.class);
                            ToolsUtils.showToast(act, errorEnvity.getData().getInfo());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(ImFriendEntivity responseBody) {
                        if (responseBody != null) {
                            Intent intent = new Intent(act,  FriendDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // uid comes straight from the scanned text, so it must be a decimal
                            // number or parseLong throws here inside onNext.
                            bundle.putLong("id", Long.parseLong(uid));
                            bundle.putInt("type", 7);
                            intent.putExtras(bundle);
                            act.startActivity(intent);
                        }
                    }
                });
    }

}
