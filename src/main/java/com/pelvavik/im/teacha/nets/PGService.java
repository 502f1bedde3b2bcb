/*
 * Builds and sends this client's signed server requests. Most public methods copy their string
 * arguments into a fresh HashMap, call AddSign to add a "sign" entry computed from every key and
 * value, then call the matching PGApi method through one of the API accessors on the shared PGNets
 * in mNet. Each call returns an RxJava Observable that subscribes on the io scheduler and delivers
 * results and errors on the Android main thread. A few methods pass arguments positionally or send
 * nothing, and those skip AddSign. getInstance hands out one lazily created instance, which
 * newInstance replaces with one built on a fresh PGNets.
 */
package com.pelvavik.im.teacha.nets;

import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.dynamic.bean.DynamicBean;
import com.pelvavik.im.teacha.entities.AAentivity;
import com.pelvavik.im.teacha.entities.AddFriendEntity;
import com.pelvavik.im.teacha.entities.CircleItemEntity;
import com.pelvavik.im.teacha.entities.Circlepreview;
import com.pelvavik.im.teacha.entities.ColactionEntity;
import com.pelvavik.im.teacha.entities.FanYiBean;
import com.pelvavik.im.teacha.entities.GetmoneyEntivity;
import com.pelvavik.im.teacha.entities.ImFriendEntivity;
import com.pelvavik.im.teacha.entities.ImGroupEntivity;
import com.pelvavik.im.teacha.entities.LiangSortItem;
import com.pelvavik.im.teacha.entities.LoginEntivity;
import com.pelvavik.im.teacha.entities.MyCircleItem;
import com.pelvavik.im.teacha.entities.MyGiftItem;
import com.pelvavik.im.teacha.entities.NearbyEntivity;
import com.pelvavik.im.teacha.entities.PariseStatEntivity;
import com.pelvavik.im.teacha.entities.PayTransferEntivity;
import com.pelvavik.im.teacha.entities.PayUrlInfoEntity;
import com.pelvavik.im.teacha.entities.PhpStatusEntivity;
import com.pelvavik.im.teacha.entities.ReadyEntivity;
import com.pelvavik.im.teacha.entities.RedPacketHistoryEntivity;
import com.pelvavik.im.teacha.entities.RedPacketNotListEntivity;
import com.pelvavik.im.teacha.entities.RequestRefereeEntity;
import com.pelvavik.im.teacha.entities.SearchGroupEntity;
import com.pelvavik.im.teacha.entities.SearchUserEntity;
import com.pelvavik.im.teacha.entities.SendCircleEntivity;
import com.pelvavik.im.teacha.entities.ShakeHistoryEntity;
import com.pelvavik.im.teacha.entities.TransferViewEntivity;
import com.pelvavik.im.teacha.entities.TransfreCreateAllEntivity;
import com.pelvavik.im.teacha.entities.TransfreCreateEntivity;
import com.pelvavik.im.teacha.entities.UpdateProfileEntivity;
import com.pelvavik.im.teacha.entities.ValidateEntivity;
import com.pelvavik.im.teacha.entities.VersionEntivity;
import com.pelvavik.im.teacha.entities.WalletDetailsEntity;
import com.pelvavik.im.teacha.entities.YaoyiYao;
import com.pelvavik.im.teacha.entities.weixinBean;
import com.pelvavik.im.teacha.entities.weixinQRData;
import com.pelvavik.im.teacha.live.AuthorizationOpenidEntivity;
import com.pelvavik.im.teacha.live.AuthorizationTokenEntivity;
import com.pelvavik.im.teacha.publicCode.FuncReturnBean;
import com.pelvavik.im.teacha.uis.beans.AATransDetailBean;
import com.pelvavik.im.teacha.uis.beans.AuthStateBean;
import com.pelvavik.im.teacha.uis.beans.CloudImMessageData;
import com.pelvavik.im.teacha.uis.beans.ContactImportEntity;
import com.pelvavik.im.teacha.uis.beans.GetNoticeListEntity;
import com.pelvavik.im.teacha.uis.beans.GetVipNumBean;
import com.pelvavik.im.teacha.uis.beans.GlobalRoamingBeans;
import com.pelvavik.im.teacha.uis.beans.GroupLevelEntity;
import com.pelvavik.im.teacha.uis.beans.GroupRobotPageBean;
import com.pelvavik.im.teacha.uis.beans.HomeDataAllBean;
import com.pelvavik.im.teacha.uis.beans.JPGroupActivityBean;
import com.pelvavik.im.teacha.uis.beans.JPallEntity;
import com.pelvavik.im.teacha.uis.beans.JPdataListBean;
import com.pelvavik.im.teacha.uis.beans.LabelBean;
import com.pelvavik.im.teacha.uis.beans.PariseListBean;
import com.pelvavik.im.teacha.uis.beans.PariseListEntivity;
import com.pelvavik.im.teacha.uis.beans.PublicCodeBean;
import com.pelvavik.im.teacha.uis.beans.PublicInfoBean;
import com.pelvavik.im.teacha.uis.beans.PublicPageBean;
import com.pelvavik.im.teacha.uis.beans.RechargeOrderBean;
import com.pelvavik.im.teacha.uis.beans.RedMsgData;
import com.pelvavik.im.teacha.uis.beans.ReportResultBean;
import com.pelvavik.im.teacha.uis.beans.SAxiaohuaBean;
import com.pelvavik.im.teacha.uis.beans.ShowApiBaseBean;
import com.pelvavik.im.teacha.uis.beans.ShowApiContentBaseBean;
import com.pelvavik.im.teacha.uis.beans.SystemNoticeListData;
import com.pelvavik.im.teacha.uis.beans.TimingTransmissionListBean;
import com.pelvavik.im.teacha.utils.ToolsUtils;
import com.yuyh.library.utils.data.safe.MD5;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no per-request state: its only instance fields are mNet and an int that no method shown
 * here reads, and every method builds its own map. So calls on one instance do not affect each
 * other, apart from sharing the network object.
 */
public class PGService {
    private static final String TAG = "PGService";
    private final int DEFAULT_SIZE = 15;
    /**
     * Network holder that every method asks for its PGApi handle. It is assigned once in a
     * constructor, so an instance keeps using the PGNets object it was built with, even after
     * newInstance has created another PGNets for a newer PGService.
     */
    private PGNets mNet;
    /**
     * The process-wide instance returned by getInstance. newInstance overwrites it, so callers
     * that kept the old reference still talk through the old PGNets.
     */
    private static PGService sInstance;

    /**
     * 单例,返回一个实例
     */
    public static PGService getInstance() {
        // Lazy creation: the first call builds an instance backed by PGNets.getInstance(), and
        // every later call returns that same object until newInstance replaces it.
        if (sInstance == null) {
            sInstance = new PGService();
        }
        return sInstance;
    }

    /**
     * Unlike getInstance, this always builds a new instance on PGNets.newInstance() and stores it
     * in sInstance, so later getInstance calls return this replacement rather than the earlier
     * object.
     */
    public static PGService newInstance() {
        sInstance = new PGService(0);
        return sInstance;
    }

    private PGService() {
        // Shares whatever PGNets.getInstance() returns, so this instance uses the same network
        // object as other code that asks PGNets for its shared instance.
        mNet = PGNets.getInstance();
    }

    // 使用新的网络实例
    private PGService(int fresh) {
        // The int argument only picks this constructor over the no-argument one; its value is
        // never read. The network object comes from PGNets.newInstance() instead of the shared
        // one.
        mNet = PGNets.newInstance();
    }

    /**
     * Sends a single key, mobile, so the signature input is "mobile:" plus the number plus "|" and
     * the salt; for mobile "555" that is "mobile:555|" followed by the constant. The result is a
     * ValidateEntivity.
     */
    public Observable<ValidateEntivity> getValidateNum(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // AddSign has to run after the last put, because it hashes only the keys that are present
        // at that moment and then adds "sign" to the map itself. Any key put after this call would
        // travel unsigned.
        AddSign(map);
        // getApi() is cast to PGApi before use. subscribeOn(Schedulers.io()) runs the subscription
        // on an io thread, and observeOn(AndroidSchedulers.mainThread()) moves each emission and
        // error back to the UI thread, so subscribers can update views directly.
        return ((PGApi) mNet.getApi())
                .getValidateNum2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Puts all six fields into the signature even when some are null. A null recommandUserId
     * becomes "recommandUserId:null|" in the hashed text, because AddSign concatenates
     * map.get(key) as a string.
     */
    public Observable<ImFriendEntivity> register(String headUrl, String mobile, String pwd, String name, String validateNum, String recommandUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("headUrl", headUrl);
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        map.put("name", name);
        map.put("validateNum", validateNum);
        map.put("recommandUserId", recommandUserId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .register2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The device key is always the fixed string "1", whatever the caller passes. Because "UUID" is
     * uppercase it sorts first in AddSign, so the signature input runs UUID, device, mobile, pwd.
     */
    public Observable<LoginEntivity> doLogin(String mobile, String pwd, String UUID) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        // Fixed literal, sent and signed on every login made through this method.
        map.put("device", "1");
        map.put("UUID", UUID);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .doLogin2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends five privacy switches as strings. AddSign sorts them as needAuth, newNotification,
     * searchMobile, searchQrcode, userId: 'e' sorts before 'w', and 'M' sorts before 'Q'.
     */
    public Observable<ValidateEntivity> updatePrivateSetting(String needAuth, String newNotification, String searchMobile, String userId, String searchQrcode) {
        Map<String, String> map = new HashMap<>();
        map.put("needAuth", needAuth);
        map.put("newNotification", newNotification);
        map.put("searchMobile", searchMobile);
        map.put("userId", userId);
        map.put("searchQrcode", searchQrcode);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .updatePrivateSetting2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the token and maps the reply to a ReadyEntivity. The signature covers just
     * "token:<value>|" plus the salt.
     */
    public Observable<ReadyEntivity> ready(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .ready2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes both lookup fields together. In the signed text mobile comes before userId, and
     * either one may be null, in which case it is signed as the text "null".
     */
    public Observable<SearchUserEntity> queryUser(String userId, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("mobile", mobile);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .queryUser2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The key order in the signature is destId, destType, userId, since 'I' sorts before 'T'. The
     * server reply is mapped to AddFriendEntity.
     */
    public Observable<AddFriendEntity> requestFriend(String destType, String destId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("destType", destType);
        map.put("destId", destId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .requestFriend2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the searching user and the group name text, and returns a SearchGroupEntity.
     */
    public Observable<SearchGroupEntity> queryGroup(String userId, String groupName) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupName", groupName);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .queryGroup2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ids is a single string, so the caller must join the member ids before calling; this method
     * sends it unchanged. The server reply is mapped to ImGroupEntivity.
     */
    public Observable<ImGroupEntivity> createGroup(String name, String ids, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("ids", ids);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .createGroup2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds the app version next to groupId and userId, so the member list request also tells the
     * server which client build is asking.
     */
    public Observable<SearchUserEntity> getGroupMember(String groupId, String userId) {

        // Read on every call from the application context held by App, rather than cached, and
        // then included in the signed keys.
        String version = ToolsUtils.getVersion(App.getInstance().getApplicationContext());
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("version", version);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getGroupMember2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sign_name is a profile field and a separate key from the "sign" that AddSign adds, so
     * neither overwrites the other. Sorted order: city, name, province, sex, sign_name, userId.
     */
    public Observable<UpdateProfileEntivity> updateProfile(String city, String name, String province, String sex, String sign_name, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("name", name);
        map.put("province", province);
        map.put("sex", sex);
        map.put("sign_name", sign_name);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .updateProfile2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * receiveTip goes to the server as the caller passes it; this code neither checks nor changes
     * its value. The target is picked by destId with destType.
     */
    public Observable<ValidateEntivity> setIgonre(String destId, String destType, String receiveTip, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("receiveTip", receiveTip);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .setIgonre2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Accepts a pending request and places the result in friendGroupId or groupId as given. Both
     * keys are always sent, and signed as "null" when absent.
     */
    public Observable<ImFriendEntivity> acceptRequest(String destId, String destType, String friendGroupId, String groupId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("friendGroupId", friendGroupId);
        map.put("groupId", groupId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .acceptRequest2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * inviteIds, like ids in createGroup, is one string the caller builds. The reply only reports
     * status.
     */
    public Observable<ValidateEntivity> addGroupMember(String groupId, String inviteIds, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("inviteIds", inviteIds);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .addGroupMember2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a head image URL that must already exist, since no upload happens here; only the URL
     * string is signed and sent.
     */
    public Observable<ValidateEntivity> updateHead(String headUrl, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("headUrl", headUrl);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .updateHead2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same three keys as cancleTop, which calls cancleTop2 instead of setTop2.
     */
    public Observable<ValidateEntivity> setTop(String destId, String destType, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .setTop2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The key is blockId here, while removeBlack sends destId, so the two calls are not symmetric
     * at the parameter level.
     */
    public Observable<ValidateEntivity> setBlock(String blockId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("blockId", blockId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .setBlock2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the new password with the verification code from getValidateNum. The pwd value goes
     * out exactly as passed; nothing here hashes it.
     */
    public Observable<UpdateProfileEntivity> findPwd(String mobile, String pwd, String validateNum) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("pwd", pwd);
        map.put("validateNum", validateNum);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .findPwd2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signed with groupId and userId only. dismissGroup sends the same two keys to dismissGroup2.
     */
    public Observable<ValidateEntivity> quitGroup(String groupId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .quitGroup2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Two-key request; the signature input is "destId:<id>|userId:<id>|" plus the salt.
     */
    public Observable<ValidateEntivity> delFriend(String destId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("destId", destId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .delFriend2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * remark sorts between destId and userId in the signed text, so the order is destId, remark,
     * userId.
     */
    public Observable<ValidateEntivity> updateRemark(String destId, String userId, String remark) {
        Map<String, String> map = new HashMap<>();
        map.put("destId", destId);
        map.put("userId", userId);
        map.put("remark", remark);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .updateRemark2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Undoes a block by destId, the counterpart of setBlock's blockId key.
     */
    public Observable<ValidateEntivity> removeBlack(String destId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("destId", destId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .removeBlack2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The shortest sendRedPacket overload: eight caller fields plus version, sent to
     * sendRedPacket2 and returned as RedMsgData. Java chooses among the three overloads by
     * argument count (8, 9 or 15).
     */
    public Observable<RedMsgData> sendRedPacket(String redPacketType, String userId, String redPacketCount, String redPacketContent, String destId, String destType, String redPacketAmount, String command) {
        Map<String, String> map = new HashMap<>();
        map.put("redPacketType", redPacketType);
        map.put("userId", userId);
        map.put("redPacketCount", redPacketCount);
        map.put("redPacketContent", redPacketContent);
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("redPacketAmount", redPacketAmount);
        map.put("command", command);
        // Adds the client version from ToolsUtils, using App itself as the context, so it is
        // signed along with the packet fields.
        map.put("version", ToolsUtils.getVersion(App.getInstance()));
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .sendRedPacket2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The 15-argument overload adds limit, question, answer, grate, gcount and extra, targets
     * sendRedPacket4, and returns the raw fastjson JSONObject instead of a typed bean.
     */
    public Observable<JSONObject> sendRedPacket(String redPacketType, String userId, String redPacketCount, String redPacketContent, String destId, String destType, String redPacketAmount, String command, String limit, String question, String  answer, String grate, String gcount, String extra, String version) {
        Map<String, String> map = new HashMap<>();
        map.put("redPacketType", redPacketType);
        map.put("userId", userId);
        map.put("redPacketCount", redPacketCount);
        map.put("redPacketContent", redPacketContent);
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("redPacketAmount", redPacketAmount);
        map.put("command", command);
        map.put("limit", limit);
        map.put("question", question);
        map.put("answer", answer);
        map.put("grate", grate);
        map.put("gcount", gcount);
        map.put("extra", extra);
        // The version key is always filled from ToolsUtils.getVersion, the same as in the other
        // overloads.
        map.put("version", ToolsUtils.getVersion(App.getInstance()));
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .sendRedPacket4(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The 9-argument overload adds only limit, goes to sendRedPacket3, and returns
     * TransfreCreateAllEntivity.
     */
    public Observable<TransfreCreateAllEntivity> sendRedPacket(String redPacketType, String userId, String redPacketCount, String redPacketContent, String destId, String destType, String redPacketAmount, String command, String limit) {
        Map<String, String> map = new HashMap<>();
        map.put("redPacketType", redPacketType);
        map.put("userId", userId);
        map.put("redPacketCount", redPacketCount);
        map.put("redPacketContent", redPacketContent);
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("redPacketAmount", redPacketAmount);
        map.put("command", command);
        map.put("limit", limit);
        map.put("version", ToolsUtils.getVersion(App.getInstance()));
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .sendRedPacket3(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据某一个消息id获取消息历史
     */
    public Observable<ValidateEntivity> getMsgHistory(String size, String destId, String destType, String userId, String startMsgId) {
        // size and startMsgId travel as strings, so paging is set by the caller: startMsgId is the
        // anchor message and size the count requested. Nothing here limits either value.
        Map<String, String> map = new HashMap<>();
        map.put("size", size);
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("userId", userId);
        map.put("startMsgId", startMsgId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getMsgHistory2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看红包明细
     */
    public Observable<RedPacketHistoryEntivity> getRedPacketHistory(String redPacketId, String userId) {
        // Signed with redPacketId and userId, and returns the packet's RedPacketHistoryEntivity.
        Map<String, String> map = new HashMap<>();
        map.put("redPacketId", redPacketId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getRedPacketHistory2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 打开红包
     */
    public Observable<String> openRedPacket(String redPacketId, String userId) {
        // Both openRedPacket overloads call openRedPacket2 and return the unparsed String body;
        // this one sends only the id and the user.
        Map<String, String> map = new HashMap<>();
        map.put("redPacketId", redPacketId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .openRedPacket2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 打开红包
     */
    public Observable<String> openRedPacket(String redPacketId, String userId, String answer, String extra) {
        // Same endpoint as the two-argument overload but also sends answer and extra, so the
        // signed input grows to answer, extra, redPacketId, userId.
        Map<String, String> map = new HashMap<>();
        map.put("redPacketId", redPacketId);
        map.put("userId", userId);
        map.put("answer", answer);
        map.put("extra", extra);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .openRedPacket2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置支付密码
     */
    public Observable<ValidateEntivity> setPayPwd(String pwd, String userId, String validateNum) {
        // Needs the code from getValidateNum in validateNum. The pwd is sent as passed, and the
        // reply is a ValidateEntivity.
        Map<String, String> map = new HashMap<>();
        map.put("pwd", pwd);
        map.put("userId", userId);
        map.put("validateNum", validateNum);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .setPayPwd2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 验证支付密码是否正确
     */
    public Observable<String> validatePayPwd(String pwd, String userId) {
        // Returns the raw String reply rather than a bean, so callers parse the result themselves.
        Map<String, String> map = new HashMap<>();
        map.put("pwd", pwd);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .validatePayPwd2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建转账
     */
    public Observable<TransfreCreateEntivity> createTransfer(String userId, String msg, String destId, String amount, String payPwd, String groupId) {
        // Sends payPwd with the transfer and adds the app version. groupId is always present in
        // the signed keys, as "null" if not given.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("msg", msg);
        map.put("destId", destId);
        map.put("amount", amount);
        map.put("payPwd", payPwd);
        map.put("groupId", groupId);
        map.put("version", ToolsUtils.getVersion(App.getInstance()));
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .createTransfer2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看转账
     */
    public Observable<TransferViewEntivity> viewTransfer(String userId, String transId) {
        // Read-only lookup by transId; returns TransferViewEntivity, the same type that
        // confimTransfer returns.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("transId", transId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .viewTransfer2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 接受转账
     */
    public Observable<TransferViewEntivity> confimTransfer(String userId, String transId) {
        // Unlike viewTransfer, this also sends the app version, so the signed keys are transId,
        // userId, version.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("transId", transId);
        map.put("version", ToolsUtils.getVersion(App.getInstance()));
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .confimTransfer2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The two-argument lookup calls getUserById2. The three-argument overload, which adds
     * searchType, calls getUserById3.
     */
    public Observable<ImFriendEntivity> getUserById(String userId, String destId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("destId", destId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getUserById2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Same keys as setTop; the puts run in a different order, but AddSign sorts them, so the
     * signature is the same one setTop would compute.
     */
    public Observable<ValidateEntivity> cancleTop(String destId, String destType, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("destId", destId);
        map.put("destType", destType);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .cancleTop2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Fetches one group for the given user and returns ImGroupEntivity.
     */
    public Observable<ImGroupEntivity> getGroupById(String groupId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getGroupById2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Returns the reply as a raw String; the caller parses it.
     */
    public Observable<String> getBalance(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getBalance2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The reply is typed directly as a List of WalletDetailsEntity rather than a wrapper bean.
     */
    public Observable<List<WalletDetailsEntity>> getWalletHistory(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getWalletHistory2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Renames a group: name, groupId and userId are signed in that sorted order.
     */
    public Observable<ValidateEntivity> updateGroup(String name, String groupId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("groupId", groupId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .updateGroup2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sets the caller's display name inside a group; the signed order is groupId, markName,
     * userId.
     */
    public Observable<ValidateEntivity> updateGroupMemberMark(String groupId, String userId, String markName) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("markName", markName);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .updateGroupMemberMark2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends the identity fields plus three image references, and a fixed opt of "0" that is signed
     * on every call; nine keys in all.
     */
    public Observable<ValidateEntivity> updateAuth(String name, String validateNum, String userId, String idNo, String mobile, String idCardFront, String idCardBack, String
            idCardPerson) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("validateNum", validateNum);
        map.put("userId", userId);
        map.put("idNo", idNo);
        map.put("mobile", mobile);
        map.put("idCardFront", idCardFront);
        map.put("idCardBack", idCardBack);
        map.put("idCardPerson", idCardPerson);
        map.put("opt", "0");
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .updateAuth2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mNet.getApiW() rather than getApi(). The caller supplies its own salt and
     * sign_name values, and AddSign still adds its own "sign" on top.
     */
    public Observable<FanYiBean> getTextFanYi(String q, String from, String to, String appid, String salt, String sign_name) {
        Map<String, String> map = new HashMap<>();
        map.put("q", q);
        map.put("from", from);
        map.put("to", to);
        map.put("appid", appid);
        map.put("salt", salt);
        map.put("sign_name", sign_name);
        AddSign(map);
        return ((PGApi) mNet.getApiW())
                .getTextFanYi2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mNet.getApiP(). Order details are sent as strings, and the reply gives a
     * PayUrlInfoEntity.
     */
    public Observable<PayUrlInfoEntity> getPaypalUrl(String uid, String num, String price, String name, String total) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("num", num);
        map.put("price", price);
        map.put("name", name);
        map.put("total", total);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getPaypalUrl2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no map and no signature, because getVersion on PGApi takes no arguments.
     */
    public Observable<VersionEntivity> getVersion() {
        return ((PGApi) mNet.getApi())
                .getVersion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The parameter uid is sent under the key userId, and the request goes through getApiP().
     */
    public Observable<AuthStateBean> getUserAuth(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", uid);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getUserAuth2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike getUserAuth, the value is sent under the key uid, and the reply is a
     * PhpStatusEntivity.
     */
    public Observable<PhpStatusEntivity> authcheck(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .authcheck2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mNet.getApiWP(), and the password is signed and sent unchanged; the reply is
     * mapped to weixinBean.
     */
    public Observable<weixinBean> login(String username, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        AddSign(map);
        return ((PGApi) mNet.getApiWP())
                .login2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same accessor as login and passes the token that call yields.
     */
    public Observable<weixinBean> getAppList(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        AddSign(map);
        return ((PGApi) mNet.getApiWP())
                .getAppList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the token from the getApiWP() login; total_fee, title and app_id are signed in sorted
     * order app_id, title, token, total_fee.
     */
    public Observable<weixinQRData> getPayCodeUrl(String token, String total_fee, String title, String app_id) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("total_fee", total_fee);
        map.put("title", title);
        map.put("app_id", app_id);
        AddSign(map);
        return ((PGApi) mNet.getApiWP())
                .getPayCodeUrl2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * contact is one pre-built string, sent as is and signed whole.
     */
    public Observable<ContactImportEntity> importPhone(String contact, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("contact", contact);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .importPhone2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also sends contact together with the page number, and returns the raw String reply.
     */
    public Observable<String> myContact(String contact, String userId, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("contact", contact);
        map.put("userId", userId);
        map.put("pageNo", pageNo);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .myContact2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Routes through getApiP(), sending uid, outTradeNo and money; the reply is mapped to
     * weixinBean.
     */
    public Observable<weixinBean> wxorders(String uid, String outTradeNo, String money) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("outTradeNo", outTradeNo);
        map.put("money", money);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .wxorders2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Links uid to the referrer identified by mobile.
     */
    public Observable<ValidateEntivity> setrefer(String uid, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("mobile", mobile);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setrefer2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up a referee by mobile alone.
     */
    public Observable<RequestRefereeEntity> getrefer(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getrefer2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The two-argument getcircle calls getcircle2. The five-argument overload further down calls
     * getcircle3 and adds cate, lat and lng.
     */
    public Observable<MyCircleItem> getcircle(String pageNo, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getcircle2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pages through one user's posts: destId names whose posts, userId the viewer.
     */
    public Observable<MyCircleItem> getmycircle(String pageNo, String destId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("destId", destId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getmycircle2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no viewer id, only pageNo and friendId.
     */
    public Observable<MyCircleItem> getfriendcircle(String pageNo, String friendId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("friendId", friendId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getfriendcircle2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ten fields, including the images and video references prepared earlier by the caller. The
     * signed order is address, at, images, lat, lng, priv, text, uids, userId, video.
     */
    public Observable<SendCircleEntivity> postcircle(String images, String userId, String text, String address, String lat, String lng, String at, String priv, String uids, String video) {
        Map<String, String> map = new HashMap<>();
        map.put("images", images);
        map.put("text", text);
        map.put("userId", userId);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("at", at);
        map.put("priv", priv);
        map.put("uids", uids);
        map.put("video", video);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .postcircle2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds a like for feedId; delparise removes one using the same two keys.
     */
    public Observable<ValidateEntivity> getparise(String userId, String feedId) {
        Map<String, String> map = new HashMap<>();
        map.put("feedId", feedId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getparise2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * replyId names the comment being answered, and it is signed as "null" when the comment
     * replies to no one.
     */
    public Observable<ValidateEntivity> getconmment(String userId, String replyId, String feedId, String text) {
        Map<String, String> map = new HashMap<>();
        map.put("feedId", feedId);
        map.put("userId", userId);
        map.put("text", text);
        map.put("replyId", replyId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getconmment2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The counterpart of getparise, with the same keys sent to delparise2.
     */
    public Observable<ValidateEntivity> delparise(String feedId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("feedId", feedId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .delparise2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Coordinates travel as strings, exactly as formatted by the caller.
     */
    public Observable<NearbyEntivity> getnearby(String latitude, String longitude, String pageNo, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("pageNo", pageNo);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getnearby2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports the position; no paging, unlike getnearby.
     */
    public Observable<ValidateEntivity> uplocation(String latitude, String longitude, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .uplocation2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends position and user and returns a YaoyiYao result.
     */
    public Observable<YaoyiYao> yaoyiyao(String latitude, String longitude, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .yaoyiyao2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Viewer userId and target destId; the reply is a Circlepreview.
     */
    public Observable<Circlepreview> getpreview(String userId, String destId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("destId", destId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getpreview2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Amount travels as a string, so decimal formatting is up to the caller.
     */
    public Observable<GetmoneyEntivity> getmoney(String amount, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())

                .getmoney2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Signs payPwd with the other three fields, in order amount, destId, payPwd, userId.
     */
    public Observable<ValidateEntivity> paymoney(String amount, String destId, String userId, String payPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("destId", destId);
        map.put("userId", userId);
        map.put("payPwd", payPwd);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .paymoney2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Six keys that describe the saved item and where it came from; the signed order is category,
     * content, fromHeadUrl, fromId, fromName, userId.
     */
    public Observable<ValidateEntivity> addcolaction(String category, String fromHeadUrl, String content, String fromName, String userId, String fromId) {
        Map<String, String> map = new HashMap<>();
        map.put("category", category);
        map.put("content", content);
        map.put("fromHeadUrl", fromHeadUrl);
        map.put("fromId", fromId);
        map.put("fromName", fromName);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .addcolaction2(map)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged favourites list, mapped to ColactionEntity.
     */
    public Observable<ColactionEntity> getcolaction(String pageNo, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getcolaction2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes a favourite by favoriteId, the id the list returns.
     */
    public Observable<ValidateEntivity> deletelaction(String favoriteId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("favoriteId", favoriteId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .deletelaction2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes one post by feedId for the given user.
     */
    public Observable<ValidateEntivity> deletecircle(String feedId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("feedId", feedId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .deletecircle2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches a single post as a CircleItemEntity.
     */
    public Observable<CircleItemEntity> getonecircle(String feedId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("feedId", feedId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getonecircle2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends amount and userId and returns a PayTransferEntivity.
     */
    public Observable<PayTransferEntivity> paytransfer(String amount, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .paytransfer2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * imgUrl must already be uploaded; only the URL string is signed and sent.
     */
    public Observable<ValidateEntivity> setcircleback(String imgUrl, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setcircleback2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the raw String body for the user's background.
     */
    public Observable<String> getfriendcircleback(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getfriendcircleback2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged notes for a group; the signed order is groupId, pageNo, userId.
     */
    public Observable<GetNoticeListEntity> getNoteList(String userId, String groupId, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("pageNo", pageNo);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getNoteList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a note with title and content; the reply only reports status.
     */
    public Observable<ValidateEntivity> createGroupNote(String userId, String groupId, String
            content, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("content", content);
        map.put("title", title);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .createGroupNote2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds noteId to createGroupNote's keys, so the signed set is content, groupId, noteId, title,
     * userId.
     */
    public Observable<ValidateEntivity> updateGroupNote(String userId, String groupId, String
            noteId, String content, String title) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("noteId", noteId);
        map.put("content", content);
        map.put("title", title);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateGroupNote2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * priv and direct are passed through unchanged; this code does not check their values.
     */
    public Observable<ValidateEntivity> setFeedAuth(String userId, String friendId, String priv, String direct) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("friendId", friendId);
        map.put("priv", priv);
        map.put("direct", direct);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setFeedAuth2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * url is the uploaded image address stored as the group's header.
     */
    public Observable<ValidateEntivity> setGroupHeader(String userId, String groupId, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("url", url);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setGroupHeader2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nearby search with a sex filter and paging; the reply is a GlobalRoamingBeans.
     */
    public Observable<GlobalRoamingBeans> findNearby(String userId, String latitude, String longitude, String sex, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("sex", sex);
        map.put("pageNo", pageNo);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .findNearby2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type and body go out exactly as the caller gives them; the reply is a RechargeOrderBean.
     */
    public Observable<RechargeOrderBean> createRechargeOrder(String userId, String subject, String
            amount, String type, String body) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("subject", subject);
        map.put("amount", amount);
        map.put("type", type);
        map.put("body", body);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .createRechargeOrder2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * imgs is one pre-joined string; the reply is a ReportResultBean.
     */
    public Observable<ReportResultBean> report(String userId, String destId, String destType,
                                               String imgs, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("imgs", imgs);
        map.put("msg", msg);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .report2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Replaces the description text of a group.
     */
    public Observable<ValidateEntivity> updateGroupDesc(String userId, String groupId, String
            descriptions) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("descriptions", descriptions);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateGroupDesc2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * isSet carries the choice whether to grant or revoke; both directions use the same endpoint.
     */
    public Observable<ValidateEntivity> setGroupAdmin(String userId, String groupId, String
            destId, String isSet) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("destId", destId);
        map.put("isSet", isSet);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setGroupAdmin2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same keys as quitGroup but calls dismissGroup2 on getApiP().
     */
    public Observable<ValidateEntivity> dismissGroup(String groupId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .dismissGroup2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Starts a hand-over to destId; transGroupConfirm carries the answer.
     */
    public Observable<ValidateEntivity> transGroup(String groupId, String userId, String destId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("destId", destId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .transGroup2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * accept is sent as given, and the signed order is accept, groupId, userId.
     */
    public Observable<ValidateEntivity> transGroupConfirm(String groupId, String userId, String
            accept) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("accept", accept);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .transGroupConfirm2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * gift is passed through as a string alongside feedId and destId.
     */
    public Observable<ValidateEntivity> sendFeedGift(String feedId, String destId, String gift,
                                                     String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("feedId", feedId);
        map.put("destId", destId);
        map.put("gift", gift);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .sendFeedGift2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged list of the user's gifts.
     */
    public Observable<MyGiftItem> myGift(String pageNo, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .myGift2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No map and no signature; PGApi.getNumberType takes no arguments.
     */
    public Observable<LiangSortItem> getNumberType() {
        return ((PGApi) mNet.getApiP())
                .getNumberType().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sessid and type are the only two signed keys.
     */
    public Observable<GetVipNumBean> getVipNumber(String sessid, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("sessid", sessid);
        map.put("type", type);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getVipNumber2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The first parameter, named userId, is sent under key "sessid", and the last one, userId2,
     * under key "userId". Callers must pass the session value first and the user id last.
     */
    public Observable<RechargeOrderBean> createNumberOrder(String userId, String body, String headUrl, String mobile, String
            name, String number, String pwd, String amount, String subject, String type, String validateNum, String userId2) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("body", body);
        map.put("headUrl", headUrl);
        map.put("mobile", mobile);
        map.put("name", name);
        map.put("number", number);
        map.put("pwd", pwd);
        // The first parameter lands under key sessid, not userId.
        map.put("sessid", userId);
        map.put("subject", subject);
        map.put("type", type);
        map.put("validateNum", validateNum);
        // userId2 is the value sent under the userId key.
        map.put("userId", userId2);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .createNumberOrder2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Single signed key, number; the reply is a RechargeOrderBean.
     */
    public Observable<RechargeOrderBean> checkNumber(String number) {
        Map<String, String> map = new HashMap<>();
        map.put("number", number);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .checkNumber2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes one note; the keys match updateGroupNote minus content and title.
     */
    public Observable<ValidateEntivity> deleteGroupNote(String noteId, String
            groupId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("noteId", noteId);
        map.put("groupId", groupId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .deleteGroupNote2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mNet.getApiPP(), a separate accessor from getApiP(), and signs five keys.
     */
    public Observable<ValidateEntivity> feedback_submit(String userId, String feedbackid,
                                                        String content, String pic, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("feedbackid", feedbackid);
        map.put("content", content);
        map.put("pic", pic);
        map.put("mobile", mobile);
        AddSign(map);
        return ((PGApi) mNet.getApiPP())
                .feedback_submit2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * counts and totalAmount are strings, so splitting the amount is left to the server.
     */
    public Observable<AAentivity> aaTrans(String counts, String destId, String destType, String msg, String totalAmount, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("counts", counts);
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("msg", msg);
        map.put("totalAmount", totalAmount);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .aaTrans2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns an AATransDetailBean for transId.
     */
    public Observable<AATransDetailBean> aaTransDetail(String transId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("transId", transId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .aaTransDetail2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pays one share: amount, destId, payPwd, transId, userId are signed in that order.
     */
    public Observable<ValidateEntivity> aaTransPay(String amount, String destId, String payPwd, String transId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("destId", destId);
        map.put("payPwd", payPwd);
        map.put("transId", transId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .aaTransPay2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removes destId from groupId on behalf of userId.
     */
    public Observable<ValidateEntivity> removeGroupMember(String destId, String groupId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("destId", destId);
        map.put("groupId", groupId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .removeGroupMember2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Join rules in one call: question, answer, status and fee together, so fields the caller
     * leaves null are still sent and signed as "null".
     */
    public Observable<ValidateEntivity> updateJoinstatus(String answer, String groupId,
                                                         String question, String status, String userId,
                                                         String fee) {
        Map<String, String> map = new HashMap<>();
        map.put("answer", answer);
        map.put("groupId", groupId);
        map.put("question", question);
        map.put("status", status);
        map.put("userId", userId);
        map.put("fee", fee);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateJoinstatus2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fuserId is sent next to userId, and both keys are signed.
     */
    public Observable<ValidateEntivity> requestGroupJoin(String answer, String groupId, String userId, String fuserId) {
        Map<String, String> map = new HashMap<>();
        map.put("answer", answer);
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("fuserId", fuserId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .requestGroupJoin2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same keys as requestGroupJoin, except pwd replaces answer.
     */
    public Observable<ValidateEntivity> payForGroupJoin(String pwd, String groupId, String userId, String fuserId) {
        Map<String, String> map = new HashMap<>();
        map.put("pwd", pwd);
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("fuserId", fuserId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .payForGroupJoin2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ope, type and ext are passed through unchanged to updateGroupMember2.
     */
    public Observable<ValidateEntivity> updateGroupMember(String destId, String groupId, String ope,
                                                          String type, String userId, String ext) {
        Map<String, String> map = new HashMap<>();
        map.put("destId", destId);
        map.put("groupId", groupId);
        map.put("ope", ope);
        map.put("type", type);
        map.put("userId", userId);
        map.put("ext", ext);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateGroupMember2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends userId only and returns GroupLevelEntity.
     */
    public Observable<GroupLevelEntity> queryGroupConfig(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .queryGroupConfig2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pays for a group level with pwd, and returns the updated ImGroupEntivity.
     */
    public Observable<ImGroupEntivity> payForGroupLevel(String groupId, String level, String pwd, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("level", level);
        map.put("pwd", pwd);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .payForGroupLevel2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * sign_str comes from the caller and is sent beside the "sign" that AddSign computes; both are
     * present.
     */
    public Observable<ValidateEntivity> queryCode(String time, String sign_str, String appid, String userId, String sn) {
        Map<String, String> map = new HashMap<>();
        map.put("time", time);
        map.put("sign_str", sign_str);
        map.put("appid", appid);
        map.put("sn", sn);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .queryCode2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same five keys as queryCode, sent to authLogin2.
     */
    public Observable<ValidateEntivity> authLogin(String time, String sign_str, String appid, String userId, String sn) {
        Map<String, String> map = new HashMap<>();
        map.put("time", time);
        map.put("sign_str", sign_str);
        map.put("appid", appid);
        map.put("userId", userId);
        map.put("sn", sn);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .authLogin2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mNet.getApiSA(). The caller's showapi_sign is sent unchanged, and the AddSign
     * "sign" is added after it.
     */
    public Observable<ShowApiBaseBean<ShowApiContentBaseBean<SAxiaohuaBean>>> xiaohua(String showapi_appid, String showapi_sign, String showapi_sign_method, String showapi_res_gzip, String page, String maxResult) {
        Map<String, String> map = new HashMap<>();
        map.put("showapi_appid", showapi_appid);
        map.put("showapi_sign", showapi_sign);
        map.put("showapi_sign_method", showapi_sign_method);
        map.put("showapi_res_gzip", showapi_res_gzip);
        map.put("page", page);
        map.put("maxResult", maxResult);
        AddSign(map);
        return ((PGApi) mNet.getApiSA())
                .xiaohua2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parameters and key set as xiaohua but calls lishi2; both return the same generic bean
     * type.
     */
    public Observable<ShowApiBaseBean<ShowApiContentBaseBean<SAxiaohuaBean>>> lishi(String showapi_appid, String showapi_sign, String showapi_sign_method,
                                                                                    String showapi_res_gzip, String page, String maxResult) {
        Map<String, String> map = new HashMap<>();
        map.put("showapi_appid", showapi_appid);
        map.put("showapi_sign", showapi_sign);
        map.put("showapi_sign_method", showapi_sign_method);
        map.put("showapi_res_gzip", showapi_res_gzip);
        map.put("page", page);
        map.put("maxResult", maxResult);
        AddSign(map);
        return ((PGApi) mNet.getApiSA())
                .lishi2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * device and token are sent as given, with userId.
     */
    public Observable<ValidateEntivity> bindXgToken(String userId, String device, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("device", device);
        map.put("token", token);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .bindXgToken2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * friendIds is one joined string covering every member of the new label.
     */
    public Observable<ValidateEntivity> addMark(String userId, String markName, String friendIds) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("markName", markName);
        map.put("friendIds", friendIds);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .addMark2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply is typed as a List of LabelBean.
     */
    public Observable<List<LabelBean>> userMarks(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .userMarks2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes the label with markId.
     */
    public Observable<ValidateEntivity> removeMark(String userId, String markId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("markId", markId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .removeMark2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Updates name and members of markId in one request.
     */
    public Observable<ValidateEntivity>updateMark(String userId, String markName,String markId,String friendIds) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("markName", markName);
        map.put("markId", markId);
        map.put("friendIds", friendIds);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateMark2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * markIds is one joined string, so a single call can attach several labels to friendId.
     */
    public Observable<ValidateEntivity>addFriendMark(String friendId,String markIds,String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("friendId", friendId);
        map.put("markIds", markIds);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .addFriendMark2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The labels on one friend, as a List of LabelBean.
     */
    public Observable<List<LabelBean>>userFriendMark(String friendId,String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("friendId", friendId);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .userFriendMark2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends friendId plus a fixed uid constant instead of any caller value, and goes through
     * mNet.getCeShi().
     */
    public Observable<ValidateEntivity> live_State(String friendId,String reserved) {

        Map<String, String> map = new HashMap<>();
        map.put("friendId", friendId);
        // Fixed value, identical to the one getHomeData sends.
        map.put("uid","OTg3MmEzOWU0MjNlMDdmMzU3ODc4MDA4NWZjOTAyOGYxMDExODY=");

        AddSign(map);
        return ((PGApi) mNet.getCeShi())
                .live_State2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Uses the getCeShi() accessor with the fixed uid and the page string as its only two signed
     * keys.
     */
    public Observable<HomeDataAllBean> getHomeData(String reserved,String page) {

        Map<String, String> map = new HashMap<>();
        map.put("uid","OTg3MmEzOWU0MjNlMDdmMzU3ODc4MDA4NWZjOTAyOGYxMDExODY=");
        map.put("page",page);

        AddSign(map);
        return ((PGApi) mNet.getCeShi())
                .getHomeData2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Stores msgSkin for userId.
     */
    public Observable<ValidateEntivity> setMsgSkin(String userId,String msgSkin) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("msgSkin", msgSkin);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setMsgSkin2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One-step accept; unlike acceptRequest it sends no group placement keys.
     */
    public Observable<ValidateEntivity> acceptRequestOnestep(String userId,String destId,String destType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("destId", destId);
        map.put("destType", destType);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .acceptRequestOnestep2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paging uses the key "page" here, not "pageNo" as most list calls do.
     */
    public Observable<ShakeHistoryEntity> getRockRecord(String userId,String page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("page", page);
        AddSign(map);

        return ((PGApi) mNet.getApiP())
                .getRockRecord2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mNet.getApiAL(), sending clientId, clientSecret and userId; the reply is an
     * AuthorizationTokenEntivity.
     */
    public Observable<AuthorizationTokenEntivity> authorization(String clientId, String
                                                        clientSecret, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("clientId", clientId);
        map.put("clientSecret", clientSecret);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiAL())
                .authorization2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the access_token that authorization yields, on the same accessor.
     */
    public Observable<AuthorizationOpenidEntivity> getOpenId(String access_token) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        AddSign(map);
        return ((PGApi) mNet.getApiAL())
                .getOpenId2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only userId; the reply is a ValidateEntivity.
     */
    public Observable<ValidateEntivity> getCardList(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getCardList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * cardNum is signed and sent as given.
     */
    public Observable<ValidateEntivity> bindingCard(String userId,String cardNum) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("cardNum", cardNum);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .bindingCard2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Removes a shake record by id; the reply is a ShakeHistoryEntity.
     */
    public Observable<ShakeHistoryEntity> removeRockRecord(String userId, String id) {
        Map<String, String>map=new HashMap<>();
        map.put("userId",userId);
        map.put("id",id);
        AddSign(map);
            return ((PGApi) mNet.getApiP())
                    .removeRockRecord2(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Paged with "page", calling greetList2.
     */
    public Observable<ShakeHistoryEntity> greetList(String userId, String page) {

        Map<String, String>map=new HashMap<>();
        map.put("userId",userId);
        map.put("page",page);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .greetList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Sends a greeting through PGApi.greetList3, not a method named after sendGreet, and returns
     * the same ShakeHistoryEntity type as greetList.
     */
    public Observable<ShakeHistoryEntity> sendGreet(String userId, String destId,String
            msg) {

        Map<String, String>map=new HashMap<>();
        map.put("userId",userId);
        map.put("destId",destId);
        map.put("msg",msg);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .greetList3(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same keys as removeRockRecord but calls removeRockMessage2.
     */
    public Observable<ShakeHistoryEntity> removeRockMessage(String userId, String id) {
        Map<String, String>map=new HashMap<>();
        map.put("userId",userId);
        map.put("id",id);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .removeRockMessage2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * seconds is a string count passed through unchanged.
     */
    public Observable<ValidateEntivity> setMsgAlert(String userId, String content,String
            seconds) {
        Map<String, String>map=new HashMap<>();
        map.put("userId",userId);
        map.put("content",content);
        map.put("seconds",seconds);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setMsgAlert2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * openRobot and closeRobot send the same keys to different endpoints.
     */
    public Observable<ValidateEntivity> openRobot(String userId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId",groupId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .openRobot2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Counterpart of openRobot.
     */
    public Observable<ValidateEntivity> closeRobot(String userId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId",groupId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .closeRobot2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged welcome entries, returned as a GroupRobotPageBean.
     */
    public Observable<GroupRobotPageBean> getWelcomeList(String userId,  String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pageNo",pageNo);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getWelcomeList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * welcome is the message text set for groupId.
     */
    public Observable<ValidateEntivity> setWelcome(String userId, String groupId,String welcome) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId",groupId);
        map.put("welcome",welcome);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setWelcome2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same keys as setWelcome without the text.
     */
    public Observable<ValidateEntivity> cancelWelcome(String userId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId",groupId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .cancelWelcome2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks friendId for userId.
     */
    public Observable<ValidateEntivity> setStarFriend(String userId, String friendId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("friendId", friendId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setStarFriend2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mNet.getApiPB(); paging here uses the key "curr".
     */
    public Observable<PublicPageBean> publicSearch(String userId, String name,String curr) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("name", name);
        map.put("curr", curr);
        AddSign(map);
        return ((PGApi) mNet.getApiPB())
                .publicSearch2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reply is typed as a List of PublicCodeBean.
     */
    public Observable<List<PublicCodeBean>> getPublicUserList(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiPB())
                .getPublicUserList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * addPublic and cancelPublic send identical keys; only the endpoint differs. Both return a raw
     * String.
     */
    public Observable<String> addPublic(String userId, String publicId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("publicId", publicId);
        AddSign(map);
        return ((PGApi) mNet.getApiPB())
                .addPublic2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Counterpart of addPublic.
     */
    public Observable<String> cancelPublic(String userId, String publicId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("publicId", publicId);
        AddSign(map);
        return ((PGApi) mNet.getApiPB())
                .cancelPublic2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * funcId names the function to run; the reply is a FuncReturnBean.
     */
    public Observable<FuncReturnBean> funcReturn(String userId, String funcId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("funcId", funcId);
        AddSign(map);
        return ((PGApi) mNet.getApiPB())
                .funcReturn2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Public account details for publicId, viewed as userId.
     */
    public Observable<PublicInfoBean> getInfo(String userId, String publicId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("publicId", publicId);
        AddSign(map);
        return ((PGApi) mNet.getApiPB())
                .getInfo2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Login through an outside account: all seven values, including token, are signed. It returns
     * the same LoginEntivity as doLogin.
     */
    public Observable<LoginEntivity> otherLogin( String type,String gender, String
            openid, String nickname, String figureurl, String device, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("type",type);
        map.put("gender", gender);
        map.put("openid", openid);
        map.put("nickname", nickname);
        map.put("figureurl", figureurl);
        map.put("device", device);
        map.put("token", token);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .otherLogin2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * token stands in for userId here; pwd, validateNum and mobile are signed with it.
     */
    public Observable<ValidateEntivity> updateMobile(String pwd, String validateNum, String mobile, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("pwd", pwd);
        map.put("validateNum", validateNum);
        map.put("mobile", mobile);
        map.put("token", token);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateMobile2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type selects which outside login to detach from userId.
     */
    public Observable<ValidateEntivity> unbindOtherLogin(String type, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .unbindOtherLogin2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * opt is passed through; updateGroupProtect and updateGroupMsgtop send the same three keys.
     */
    public Observable<ValidateEntivity> updateGroupSilence(String groupId, String userId, String opt) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("opt", opt);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateGroupSilence2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Calls updateGroupProtect on PGApi, with no "2" suffix, unlike its neighbours.
     */
    public Observable<ValidateEntivity> updateGroupProtect(String groupId, String userId, String opt) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("opt", opt);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateGroupProtect(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same keys as updateGroupSilence, sent to updateGroupMsgtop2.
     */
    public Observable<ValidateEntivity> updateGroupMsgtop(String groupId, String userId,String opt) {
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        map.put("opt", opt);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateGroupMsgtop2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The three-argument overload; searchType tells getUserById3 how to read destId.
     */
    public Observable<ImFriendEntivity> getUserById(String userId, String destId,String
            searchType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("destId", destId);   //搜索条件
        map.put("searchType", searchType);   //搜索类型
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getUserById3(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Uses getApi(), not getApiP(); msgId picks the point in the server-side history.
     */
    public Observable<CloudImMessageData> getCloudMessage(String userId, String destId, String
            destType, String msgId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("msgId", msgId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .getCloudMessage2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clears one conversation, chosen by destId and destType.
     */
    public Observable<ValidateEntivity> cleanSessionMessage(String userId, String destId, String destType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("destId", destId);
        map.put("destType", destType);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .cleanSessionMessage2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks msgId for userId, on the getApi() endpoints.
     */
    public Observable<ValidateEntivity> updateMessageFired(String userId, String msgId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("msgId", msgId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .updateMessageFired2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same two keys as updateMessageFired but calls delMessage2.
     */
    public Observable<ValidateEntivity> delMessage(String userId, String msgId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("msgId", msgId);
        AddSign(map);
        return ((PGApi) mNet.getApi())
                .delMessage2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No map and no signature: userId and pageNo go positionally to PGApi.getSystemNotice.
     */
    public Observable<SystemNoticeListData> getSystemNotice(String userId, String pageNo) {
        return ((PGApi) mNet.getApiP())
                .getSystemNotice(userId, pageNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also unsigned and positional; the reply is a bare List of ImFriendEntivity.
     */
    public Observable< List<ImFriendEntivity>> getService(String userId, String pageNo) {
        return ((PGApi) mNet.getApiP())
                .getService(userId, pageNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unsigned and positional, passing userId, groupId and opt in that order.
     */
    public Observable<ValidateEntivity> updateGroupScreen(String userId, String groupId, String
            opt) {
        return ((PGApi) mNet.getApiP())
                .updateGroupScreen(userId, groupId, opt).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * beginTime and endTime are strings in whatever format the caller uses; this code does not
     * parse them.
     */
    public Observable<ValidateEntivity> createSign(String userId, String groupId, String
            beginTime, String endTime) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("groupId", groupId);   //创建签到群ID
        map.put("beginTime", beginTime);   //签到开始时间
        map.put("endTime", endTime);   //签到结束时间
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .createSign2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One member checks in for groupId.
     */
    public Observable<ValidateEntivity> memberSign(String userId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("groupId", groupId);   //签到群ID
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .memberSign2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged activity list, wrapped as JPallEntity of JPGroupActivityBean.
     */
    public Observable<JPallEntity<JPGroupActivityBean>> getAllActivity(String userId,
                                                                       String groupId, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("groupId", groupId);   //群ID
        map.put("pageNo", pageNo);   //当前页
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getAllActivity2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Thirteen keys, all signed. Location is split into country, province, city, address and the
     * lat and lng strings.
     */
    public Observable<ValidateEntivity> createActivity(String userId, String title, String groupId
            , String country, String province, String city, String describe, String logo, String
                                                               beginTime, String endTime, String address, String lat, String lng) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("title", title);
        map.put("groupId", groupId);
        map.put("country", country);
        map.put("province", province);
        map.put("city", city);
        map.put("describe", describe);
        map.put("logo", logo);
        map.put("beginTime", beginTime);
        map.put("endTime", endTime);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .createActivity2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged group feed, typed as JPdataListBean of DynamicBean.
     */
    public Observable<JPdataListBean<DynamicBean>> getGroupFeed(String userId,
                                                                String pageNo, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);//当前用户id
        map.put("pageNo", pageNo);   //当前页
        map.put("groupId", groupId);   //群ID
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getGroupFeed2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The five-argument getcircle sends groupId under the key "cate", with lat and lng, to
     * getcircle3.
     */
    public Observable<MyCircleItem> getcircle(String pageNo, String userId,
                                              String groupId, String lat, String lng) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("userId", userId);
        // The parameter named groupId is sent under the key cate.
        map.put("cate", groupId);
        map.put("lat", lat);
        map.put("lng", lng);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getcircle3(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends no map and no signature. The fifteen values are passed positionally, with groupId
     * placed before title, the reverse of this method's own parameter order.
     */
    public Observable<SendCircleEntivity> addArticle(String userId, String title, String groupId, String country, String province, String city,
                                                     String describe, String logo, String beginTime, String endTime, String address,
                                                     String lat, String lng,String ext,String extra){
        return ((PGApi) mNet.getApiP()).addArticle(userId, groupId, title, country, province, city, describe, logo, beginTime
                , endTime, address,lat,lng,ext,extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Twelve signed keys; groupId ties the post to a group, and ext carries whatever the caller
     * adds.
     */
    public Observable<ValidateEntivity> addGroupFeed(String images, String text, String
            userId, String lat, String lng, String address, String priv, String at, String uids,
                                                     String video, String ext, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("images", images);
        map.put("text", text);
        map.put("userId", userId);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("address", address);
        map.put("priv", priv);
        map.put("at", at);
        map.put("uids", uids);
        map.put("video", video);
        map.put("ext", ext);
        map.put("groupId", groupId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .addGroupFeed2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * msgBody is signed and sent, together with userId and groupId.
     */
    public Observable<ValidateEntivity> updateGroupStatistic(String userId, String groupId,
                                                             String msgBody) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("msgBody", msgBody);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateGroupStatistic2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * dateType selects the period; the reply is a List of ImFriendEntivity.
     */
    public Observable<List<ImFriendEntivity>> getGroupStatistics(String userId, String groupId,
                                                                 String dateType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("dateType", dateType);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getGroupStatistics2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged, wrapped in JPdataListBean of ImFriendEntivity.
     */
    public Observable<JPdataListBean<ImFriendEntivity>> getGroupMemberOut(String userId,
                                                                 String groupId,String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("groupId", groupId);
        map.put("pageNo", pageNo);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getGroupMemberOut2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paged, but returns a bare List rather than a page wrapper.
     */
    public Observable<List<ImFriendEntivity>> getGroupForbidenList(String userId, String groupId,
                                                                   String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("groupId", groupId);   //群ID
        map.put("pageNo", pageNo);   //当前页
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getGroupForbidenList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * opt carries the setting and is passed through unchanged.
     */
    public Observable<ValidateEntivity> updateGroupInivteAuth(String userId, String groupId, String opt) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("groupId", groupId);   //群ID
        map.put("opt", opt);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .updateGroupInivteAuth2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Paged list of a group's red packets, as RedPacketNotListEntivity.
     */
    public Observable<RedPacketNotListEntivity> getGroupRedPacket(String userId, String groupId,String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("groupId", groupId);   //群ID
        map.put("pageNo", pageNo);   //当前页
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getGroupRedPacket2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Goes through mNet.getApiBG() and returns the raw String reply.
     */
    public Observable<String> getEncryptionParam(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        AddSign(map);
        return ((PGApi) mNet.getApiBG())
                .getEncryptionParam2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * memberIds is one joined string covering several members; modifyMemberRedpacketSatus handles
     * a single memberId.
     */
    public Observable<ValidateEntivity> modifyRedpacketSatus(String userId, String groupId, String memberIds) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("groupId", groupId);   //群ID
        map.put("memberIds", memberIds);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .modifyRedpacketSatus2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The single-member form of modifyRedpacketSatus.
     */
    public Observable<ValidateEntivity> modifyMemberRedpacketSatus(String userId, String groupId, String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("groupId", groupId);   //群ID
        map.put("memberId", memberId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .modifyMemberRedpacketSatus2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Status for one msgId, returned as a PariseStatEntivity.
     */
    public Observable<PariseStatEntivity> getMsgStatus(String userId,String msgId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("msgId", msgId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getMsgStatus2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends msgContent with the like, so the server receives the message text as well as its id.
     */
    public Observable<PariseListEntivity> msgPraise(String userId, String msgId, String
            msgContent, String destId, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("msgId", msgId);
        map.put("msgContent", msgContent);
        map.put("destId", destId);
        map.put("groupId", groupId);   //群ID
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .msgPraise2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds amount to msgPraise's keys, calls msgGift2, and returns a PariseListBean.
     */
    public Observable<PariseListBean> msgGift(String userId, String msgId, String
            msgContent, String destId, String amount, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("msgId", msgId);
        map.put("msgContent", msgContent);
        map.put("destId", destId);
        map.put("amount", amount);
        map.put("groupId", groupId);   //群ID
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .msgGift2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Paged likes for msgId.
     */
    public Observable<PariseListBean> msgPraiseList(String userId, String msgId, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("msgId", msgId);
        map.put("pageNo", pageNo);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .msgPraiseList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Paged gifts for msgId, returned as the same PariseListBean type as msgPraiseList.
     */
    public Observable<PariseListBean> msgGiftList(String userId, String msgId, String pageNo ) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("msgId", msgId);
        map.put("pageNo", pageNo);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .msgGiftList2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type filters the list; paged with pageNo.
     */
    public Observable<TimingTransmissionListBean> getAlertSender(String userId, String type, String pageNo ) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        map.put("pageNo", pageNo);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .getAlertSender2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Schedules content for destId after seconds, as given.
     */
    public Observable<ValidateEntivity> setAlertSender(String userId, String destId, String destType, String content, String seconds ) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);   //当前操作人ID
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("content", content);
        map.put("seconds", seconds);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .setAlertSender2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same keys as setAlertSender plus alertId, which names the entry to replace.
     */
    public Observable<ValidateEntivity> resetAlertSender(String userId, String destId,
                                                         String destType, String content, String seconds,
                                                         String alertId ) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("destId", destId);
        map.put("destType", destType);
        map.put("content", content);
        map.put("seconds", seconds);
        map.put("alertId", alertId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .resetAlertSender2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * openBurn and closeBurn send the same two keys to different endpoints.
     */
    public Observable<ValidateEntivity> openBurn(String userId, String destId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("destId", destId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .openBurn2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Counterpart of openBurn.
     */
    public Observable<ValidateEntivity> closeBurn(String userId, String destId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("destId", destId);
        AddSign(map);
        return ((PGApi) mNet.getApiP())
                .closeBurn2(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按键排序拼接参数并加盐计算签名
     * @param map
     */
    public void AddSign(Map<String, String> map) {
        // Mutates the caller's map: it reads the keys, computes the signature from the keys and
        // values, then adds "sign". Example: {userId:"42", destId:"7", destType:"1"} becomes
        // "destId:7|destType:1|userId:42|" plus the salt, hashed and lowercased.
        Object[] keys = map.keySet().toArray();
        // Strings sort by their natural order, by UTF-16 code unit, so uppercase keys come first
        // ("UUID" before "device"). The signature therefore does not depend on HashMap iteration
        // order.
        Arrays.sort(keys);
        // An empty map still produces a signature: the input is just the salt.
        String str = "";
        for (Object key : keys
        ) {
            // Each entry adds "key:value|". A null value is turned into the text "null", and ':'
            // or '|' inside a value are not escaped.
            str = str + key + ":" + map.get(key) + "|";
        }
        // The fixed salt goes after the last '|'. Changing this constant changes every signature
        // this class produces.
        str = str + "SIGN_SALT_PLACEHOLDER";
        // Lowercasing makes the stored value the same whatever case MD5.MD532 returns.
        str = MD5.MD532(str).toLowerCase();
        // Put after hashing, so "sign" is never part of its own input. If the map already held a
        // "sign" key, that entry would be hashed and then overwritten.
        map.put("sign", str);

    }


}
