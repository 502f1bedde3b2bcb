/*
 * Declares the app's server calls for Retrofit, which builds the implementation at runtime and
 * returns each call as an RxJava 1 Observable that sends its request when subscribed, once per
 * subscription. Most methods post a url-encoded form from a String map through @FieldMap;
 * getSystemNotice, getService, updateGroupScreen and addArticle take named @Field arguments
 * instead, and getVersion and getNumberType are plain GETs with no parameters. The response body
 * is turned into the declared type by the converter set on the Retrofit instance, so each entity
 * or bean must match the JSON its path returns. Several paths are declared more than once and then
 * send the same request, differing only in the parsed type.
 */
package com.pelvavik.im.teacha.nets;

import com.alibaba.fastjson.JSONObject;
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

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Retrofit interface of the app's servers (PGNets picks the base URL per getApiX()). A method
 * fooBar2(map) posts the form to "fooBar"; numbered variants share their base path, except
 * greetList3, which posts to "sendGreet".
 */
public interface PGApi {

    /**
     * Retrofit turns each map entry into one form field and URL-encodes it; it throws
     * IllegalArgumentException for a null map or a null key or value, so callers must leave
     * optional entries out rather than put null. The answer exposes only the info text.
     */
    @FormUrlEncoded
    @POST("getValidateNum")
    Observable<ValidateEntivity> getValidateNum2(@FieldMap Map<String, String> map);

    /**
     * The new account comes back parsed as ImFriendEntivity, the same type as getUserById2,
     * getUserById3 and acceptRequest2, so code that handles a contact can take this result too.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<ImFriendEntivity> register2(@FieldMap Map<String, String> map);

    /**
     * LoginEntivity is also the answer type of otherLogin2, so both sign-in paths can end in the
     * same handling.
     */
    @FormUrlEncoded
    @POST("doLogin")
    Observable<LoginEntivity> doLogin2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updatePrivateSetting")
    Observable<ValidateEntivity> updatePrivateSetting2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("ready")
    Observable<ReadyEntivity> ready2(@FieldMap Map<String, String> map);

    /**
     * SearchUserEntity gives a list under info; the list stays null unless the answer fills info,
     * and getGroupMember2 reuses this type for a group's members.
     */
    @FormUrlEncoded
    @POST("queryUser")
    Observable<SearchUserEntity> queryUser2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("requestFriend")
    Observable<AddFriendEntity> requestFriend2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("queryGroup")
    Observable<SearchGroupEntity> queryGroup2(@FieldMap Map<String, String> map);

    /**
     * ImGroupEntivity is shared with getGroupById2 and payForGroupLevel2, so creating, loading and
     * upgrading a group yield the same group shape.
     */
    @FormUrlEncoded
    @POST("createGroup")
    Observable<ImGroupEntivity> createGroup2(@FieldMap Map<String, String> map);

    /**
     * Members are parsed as ImFriendEntivity inside SearchUserEntity here, not as GroupMemberBean.
     */
    @FormUrlEncoded
    @POST("getGroupMember")
    Observable<SearchUserEntity> getGroupMember2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateProfile")
    Observable<UpdateProfileEntivity> updateProfile2(@FieldMap Map<String, String> map);

    /**
     * Paths are used exactly as written, spelling included, and, lacking a leading slash, are
     * resolved relative to the base URL, so changing a path string changes the endpoint hit.
     */
    @FormUrlEncoded
    @POST("setIgonre")
    Observable<ValidateEntivity> setIgonre2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("acceptRequest")
    Observable<ImFriendEntivity> acceptRequest2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addGroupMember")
    Observable<ValidateEntivity> addGroupMember2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateHead")
    Observable<ValidateEntivity> updateHead2(@FieldMap Map<String, String> map);

    /**
     * Setting and cancelling a top mark are separate paths (setTop2 and cancleTop2), so the caller
     * picks the direction by the method it calls.
     */
    @FormUrlEncoded
    @POST("setTop")
    Observable<ValidateEntivity> setTop2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setBlock")
    Observable<ValidateEntivity> setBlock2(@FieldMap Map<String, String> map);

    /**
     * findPwd2 and updateProfile2 share UpdateProfileEntivity, a type without fields, so a reset
     * reports only success or error.
     */
    @FormUrlEncoded
    @POST("findPwd")
    Observable<UpdateProfileEntivity> findPwd2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("quitGroup")
    Observable<ValidateEntivity> quitGroup2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("delFriend")
    Observable<ValidateEntivity> delFriend2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateRemark")
    Observable<ValidateEntivity> updateRemark2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("removeBlack")
    Observable<ValidateEntivity> removeBlack2(@FieldMap Map<String, String> map);

    /**
     * sendRedPacket2, sendRedPacket4 and sendRedPacket3 post to the same path with the same kind
     * of map; they differ only in parsing the answer as RedMsgData, a fastjson JSONObject or
     * TransfreCreateAllEntivity, so pick the one whose reader suits the caller.
     */
    @FormUrlEncoded
    @POST("sendRedPacket")
    Observable<RedMsgData> sendRedPacket2(@FieldMap Map<String, String> map);

    /**
     * JSONObject here is fastjson's, so the configured converter must be able to build it; it lets
     * the caller read any key of the answer without a bean.
     */
    @FormUrlEncoded
    @POST("sendRedPacket")
    Observable<JSONObject> sendRedPacket4(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sendRedPacket")
    Observable<TransfreCreateAllEntivity> sendRedPacket3(@FieldMap Map<String, String> map);

    /**
     * The answer type exposes just the info text, so any history the server sends must be parsed
     * from that string by the caller.
     */
    @FormUrlEncoded
    @POST("getMsgHistory")
    Observable<ValidateEntivity> getMsgHistory2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getRedPacketHistory")
    Observable<RedPacketHistoryEntivity> getRedPacketHistory2(@FieldMap Map<String, String> map);

    /**
     * A String answer is the raw body text, which needs a converter that can produce String;
     * validatePayPwd2, getBalance2, myContact2 and the other String calls leave all parsing to the
     * caller.
     */
    @FormUrlEncoded
    @POST("openRedPacket")
    Observable<String> openRedPacket2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setPayPwd")
    Observable<ValidateEntivity> setPayPwd2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("validatePayPwd")
    Observable<String> validatePayPwd2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("createTransfer")
    Observable<TransfreCreateEntivity> createTransfer2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("viewTransfer")
    Observable<TransferViewEntivity> viewTransfer2(@FieldMap Map<String, String> map);

    /**
     * viewTransfer2 and confimTransfer2 parse into the same type without fields, so a caller can
     * only tell success from error by whether the Observable emits or fails.
     */
    @FormUrlEncoded
    @POST("confimTransfer")
    Observable<TransferViewEntivity> confimTransfer2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getUserById")
    Observable<ImFriendEntivity> getUserById2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cancleTop")
    Observable<ValidateEntivity> cancleTop2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getGroupById")
    Observable<ImGroupEntivity> getGroupById2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getBalance")
    Observable<String> getBalance2(@FieldMap Map<String, String> map);

    /**
     * A List answer type means the body must be a top-level JSON array; an object wrapper here
     * fails in the converter and reaches the caller as onError.
     */
    @FormUrlEncoded
    @POST("getWalletHistory")
    Observable<List<WalletDetailsEntity>> getWalletHistory2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroup")
    Observable<ValidateEntivity> updateGroup2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroupMemberMark")
    Observable<ValidateEntivity> updateGroupMemberMark2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateAuth")
    Observable<ValidateEntivity> updateAuth2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getTextFanYi")
    Observable<FanYiBean> getTextFanYi2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getPaypalUrl")
    Observable<PayUrlInfoEntity> getPaypalUrl2(@FieldMap Map<String, String> map);

    @GET("getVersion")
    Observable<VersionEntivity> getVersion();

    @FormUrlEncoded
    @POST("getUserAuth")
    Observable<AuthStateBean> getUserAuth2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("authcheck")
    Observable<PhpStatusEntivity> authcheck2(@FieldMap Map<String, String> map);

    /**
     * login2, getAppList2 and wxorders2 all parse into weixinBean, which has no fields, so only
     * completion or error of the call reaches the caller.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<weixinBean> login2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getAppList")
    Observable<weixinBean> getAppList2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getPayCodeUrl")
    Observable<weixinQRData> getPayCodeUrl2(@FieldMap Map<String, String> map);

    /**
     * Contact import parses ContactImportEntity, while myContact2 just below returns the raw body
     * text.
     */
    @FormUrlEncoded
    @POST("importPhone")
    Observable<ContactImportEntity> importPhone2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("myContact")
    Observable<String> myContact2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("wxorders")
    Observable<weixinBean> wxorders2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setrefer")
    Observable<ValidateEntivity> setrefer2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getrefer")
    Observable<RequestRefereeEntity> getrefer2(@FieldMap Map<String, String> map);

    /**
     * getcircle2, getmycircle2 and getfriendcircle2 share MyCircleItem, and getcircle3 posts to
     * getcircle again with the same type, so their results can be handled by one reader.
     */
    @FormUrlEncoded
    @POST("getcircle")
    Observable<MyCircleItem> getcircle2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getmycircle")
    Observable<MyCircleItem> getmycircle2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getfriendcircle")
    Observable<MyCircleItem> getfriendcircle2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("postcircle")
    Observable<SendCircleEntivity> postcircle2(@FieldMap Map<String, String> map);

    /**
     * Praise and comment lookups come back as ValidateEntivity, so their data, if any, is only in
     * the info text.
     */
    @FormUrlEncoded
    @POST("getparise")
    Observable<ValidateEntivity> getparise2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getconmment")
    Observable<ValidateEntivity> getconmment2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("delparise")
    Observable<ValidateEntivity> delparise2(@FieldMap Map<String, String> map);

    /**
     * getnearby2 parses NearbyEntivity while findNearby2 parses GlobalRoamingBeans; the two nearby
     * paths are not interchangeable.
     */
    @FormUrlEncoded
    @POST("getnearby")
    Observable<NearbyEntivity> getnearby2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("uplocation")
    Observable<ValidateEntivity> uplocation2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("yaoyiyao")
    Observable<YaoyiYao> yaoyiyao2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getpreview")
    Observable<Circlepreview> getpreview2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getmoney")
    Observable<GetmoneyEntivity> getmoney2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("paymoney")
    Observable<ValidateEntivity> paymoney2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addcolaction")
    Observable<ValidateEntivity> addcolaction2(@FieldMap Map<String, String> map);

    /**
     * Of the collection calls, only getcolaction2 returns a typed ColactionEntity; adding and
     * deleting answer with the info text.
     */
    @FormUrlEncoded
    @POST("getcolaction")
    Observable<ColactionEntity> getcolaction2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deletelaction")
    Observable<ValidateEntivity> deletelaction2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deletecircle")
    Observable<ValidateEntivity> deletecircle2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getonecircle")
    Observable<CircleItemEntity> getonecircle2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("paytransfer")
    Observable<PayTransferEntivity> paytransfer2(@FieldMap Map<String, String> map);

    /**
     * Setting a circle background answers with the info text, while reading a friend's background
     * answers with raw body text.
     */
    @FormUrlEncoded
    @POST("setcircleback")
    Observable<ValidateEntivity> setcircleback2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getfriendcircleback")
    Observable<String> getfriendcircleback2(@FieldMap Map<String, String> map);

    /**
     * Group notes: getNoteList2 reads GetNoticeListEntity; creating, updating and deleteGroupNote2
     * further down return the info text.
     */
    @FormUrlEncoded
    @POST("getNoteList")
    Observable<GetNoticeListEntity> getNoteList2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("createGroupNote")
    Observable<ValidateEntivity> createGroupNote2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroupNote")
    Observable<ValidateEntivity> updateGroupNote2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setFeedAuth")
    Observable<ValidateEntivity> setFeedAuth2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setGroupHeader")
    Observable<ValidateEntivity> setGroupHeader2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("findNearby")
    Observable<GlobalRoamingBeans> findNearby2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("createRechargeOrder")
    Observable<RechargeOrderBean> createRechargeOrder2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("report")
    Observable<ReportResultBean> report2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroupDesc")
    Observable<ValidateEntivity> updateGroupDesc2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setGroupAdmin")
    Observable<ValidateEntivity> setGroupAdmin2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("dismissGroup")
    Observable<ValidateEntivity> dismissGroup2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("transGroup")
    Observable<ValidateEntivity> transGroup2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("transGroupConfirm")
    Observable<ValidateEntivity> transGroupConfirm2(@FieldMap Map<String, String> map);

    /**
     * Sending a gift answers with the info text, while myGift2 reads MyGiftItem.
     */
    @FormUrlEncoded
    @POST("sendFeedGift")
    Observable<ValidateEntivity> sendFeedGift2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("myGift")
    Observable<MyGiftItem> myGift2(@FieldMap Map<String, String> map);

    /**
     * Like getVersion, this GET takes no arguments, so the same request is sent on every call.
     */
    @GET("getNumberType")
    Observable<LiangSortItem> getNumberType();

    @FormUrlEncoded
    @POST("getVipNumber")
    Observable<GetVipNumBean> getVipNumber2(@FieldMap Map<String, String> map);

    /**
     * createNumberOrder2 and checkNumber2 share RechargeOrderBean with createRechargeOrder2, so
     * order and check answers are read through one type.
     */
    @FormUrlEncoded
    @POST("createNumberOrder")
    Observable<RechargeOrderBean> createNumberOrder2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("checkNumber")
    Observable<RechargeOrderBean> checkNumber2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("deleteGroupNote")
    Observable<ValidateEntivity> deleteGroupNote2(@FieldMap Map<String, String> map);

    /**
     * The path keeps its underscore; only the annotation string reaches the server, so the method
     * name can differ from it freely.
     */
    @FormUrlEncoded
    @POST("feedback_submit")
    Observable<ValidateEntivity> feedback_submit2(@FieldMap Map<String, String> map);

    /**
     * aaTrans2 answers AAentivity, aaTransDetail2 AATransDetailBean, and aaTransPay2 just the info
     * text.
     */
    @FormUrlEncoded
    @POST("aaTrans")
    Observable<AAentivity> aaTrans2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("aaTransDetail")
    Observable<AATransDetailBean> aaTransDetail2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("aaTransPay")
    Observable<ValidateEntivity> aaTransPay2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("removeGroupMember")
    Observable<ValidateEntivity> removeGroupMember2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateJoinstatus")
    Observable<ValidateEntivity> updateJoinstatus2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("requestGroupJoin")
    Observable<ValidateEntivity> requestGroupJoin2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("payForGroupJoin")
    Observable<ValidateEntivity> payForGroupJoin2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroupMember")
    Observable<ValidateEntivity> updateGroupMember2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("queryGroupConfig")
    Observable<GroupLevelEntity> queryGroupConfig2(@FieldMap Map<String, String> map);

    /**
     * Paying for a group level answers with a whole ImGroupEntivity rather than the info text.
     */
    @FormUrlEncoded
    @POST("payForGroupLevel")
    Observable<ImGroupEntivity> payForGroupLevel2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("queryCode")
    Observable<ValidateEntivity> queryCode2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("authLogin")
    Observable<ValidateEntivity> authLogin2(@FieldMap Map<String, String> map);

    /**
     * Retrofit passes the full generic return type to the converter, so the nested
     * ShowApiBaseBean<ShowApiContentBaseBean<SAxiaohuaBean>> is parsed in one go; lishi2 uses the
     * same nesting and item type.
     */
    @FormUrlEncoded
    @POST("xiaohua")
    Observable<ShowApiBaseBean<ShowApiContentBaseBean<SAxiaohuaBean>>> xiaohua2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("lishi")
    Observable<ShowApiBaseBean<ShowApiContentBaseBean<SAxiaohuaBean>>> lishi2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bindXgToken")
    Observable<ValidateEntivity> bindXgToken2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addMark")
    Observable<ValidateEntivity> addMark2(@FieldMap Map<String, String> map);

    /**
     * userMarks2 and userFriendMark2 expect a bare JSON array of LabelBean, while the mark edits
     * around them return the info text.
     */
    @FormUrlEncoded
    @POST("userMarks")
    Observable<List<LabelBean>> userMarks2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("removeMark")
    Observable<ValidateEntivity> removeMark2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateMark")
    Observable<ValidateEntivity> updateMark2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addFriendMark")
    Observable<ValidateEntivity> addFriendMark2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("userFriendMark")
    Observable<List<LabelBean>> userFriendMark2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("live_State")
    Observable<ValidateEntivity> live_State2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getHomeData")
    Observable<HomeDataAllBean> getHomeData2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setMsgSkin")
    Observable<ValidateEntivity> setMsgSkin2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("acceptRequestOnestep")
    Observable<ValidateEntivity> acceptRequestOnestep2(@FieldMap Map<String, String> map);

    /**
     * getRockRecord2, removeRockRecord2, greetList2, greetList3 and removeRockMessage2 all parse
     * ShakeHistoryEntity, so a removal also yields a list field, which may be null when the answer
     * has none.
     */
    @FormUrlEncoded
    @POST("getRockRecord")
    Observable<ShakeHistoryEntity> getRockRecord2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("authorization")
    Observable<AuthorizationTokenEntivity> authorization2(@FieldMap Map<String, String> map);

    /**
     * authorization2 and getOpenId2 parse types without fields, so their only signal is whether
     * the Observable emits or errors.
     */
    @FormUrlEncoded
    @POST("getOpenId")
    Observable<AuthorizationOpenidEntivity> getOpenId2(@FieldMap Map<String, String> map);

    /**
     * The card list comes through ValidateEntivity, so any cards must be parsed from the info
     * text.
     */
    @FormUrlEncoded
    @POST("getCardList")
    Observable<ValidateEntivity> getCardList2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bindingCard")
    Observable<ValidateEntivity> bindingCard2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("removeRockRecord")
    Observable<ShakeHistoryEntity> removeRockRecord2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("greetList")
    Observable<ShakeHistoryEntity> greetList2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("sendGreet")
    Observable<ShakeHistoryEntity> greetList3(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("removeRockMessage")
    Observable<ShakeHistoryEntity> removeRockMessage2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setMsgAlert")
    Observable<ValidateEntivity> setMsgAlert2(@FieldMap Map<String, String> map);

    /**
     * Robot, burn and welcome switches use separate on and off paths, each answering with the info
     * text.
     */
    @FormUrlEncoded
    @POST("openRobot")
    Observable<ValidateEntivity> openRobot2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("closeRobot")
    Observable<ValidateEntivity> closeRobot2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getWelcomeList")
    Observable<GroupRobotPageBean> getWelcomeList2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setWelcome")
    Observable<ValidateEntivity> setWelcome2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cancelWelcome")
    Observable<ValidateEntivity> cancelWelcome2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setStarFriend")
    Observable<ValidateEntivity> setStarFriend2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("publicSearch")
    Observable<PublicPageBean> publicSearch2(@FieldMap Map<String, String> map);

    /**
     * getPublicUserList2 needs a top-level array; addPublic2 and cancelPublic2 below return raw
     * text.
     */
    @FormUrlEncoded
    @POST("getPublicUserList")
    Observable<List<PublicCodeBean>> getPublicUserList2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("addPublic")
    Observable<String> addPublic2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cancelPublic")
    Observable<String> cancelPublic2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("funcReturn")
    Observable<FuncReturnBean> funcReturn2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getInfo")
    Observable<PublicInfoBean> getInfo2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("otherLogin")
    Observable<LoginEntivity> otherLogin2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateMobile")
    Observable<ValidateEntivity> updateMobile2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("unbindOtherLogin")
    Observable<ValidateEntivity> unbindOtherLogin2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroupSilence")
    Observable<ValidateEntivity> updateGroupSilence2(@FieldMap Map<String, String> map);

    /**
     * Unlike its neighbours it has no number suffix; the name has no effect on the request, which
     * goes to updateGroupProtect.
     */
    @FormUrlEncoded
    @POST("updateGroupProtect")
    Observable<ValidateEntivity> updateGroupProtect(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroupMsgtop")
    Observable<ValidateEntivity> updateGroupMsgtop2(@FieldMap Map<String, String> map);

    /**
     * Same path, map and answer type as getUserById2, so both send identical requests.
     */
    @FormUrlEncoded
    @POST("getUserById")
    Observable<ImFriendEntivity> getUserById3(@FieldMap Map<String, String> map);

    /**
     * Cloud messages come back as CloudImMessageData; cleanSessionMessage2, updateMessageFired2
     * and delMessage2 only report through the info text.
     */
    @FormUrlEncoded
    @POST("getCloudMessage")
    Observable<CloudImMessageData> getCloudMessage2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cleanSessionMessage")
    Observable<ValidateEntivity> cleanSessionMessage2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateMessageFired")
    Observable<ValidateEntivity> updateMessageFired2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("delMessage")
    Observable<ValidateEntivity> delMessage2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getSystemNotice")
    Observable<SystemNoticeListData> getSystemNotice(@Field("userId") String userId,
            @Field("pageNo") String pageNo);

    /**
     * Two named fields with a List answer, so the body must be a JSON array of users.
     */
    @FormUrlEncoded
    @POST("getService")
    Observable<List<ImFriendEntivity>> getService(@Field("userId") String userId,
            @Field("type") String type);

    /**
     * Three named String fields, each dropped from the form when null; the answer exposes only
     * info.
     */
    @FormUrlEncoded
    @POST("updateGroupScreen")
    Observable<ValidateEntivity> updateGroupScreen(@Field("userId") String userId,
            @Field("groupId") String groupId,
            @Field("opt") String opt);

    @FormUrlEncoded
    @POST("createSign")
    Observable<ValidateEntivity> createSign2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("memberSign")
    Observable<ValidateEntivity> memberSign2(@FieldMap Map<String, String> map);

    /**
     * getAllActivity2 and getGroupFeed2 rely on the generic wrappers JPallEntity and
     * JPdataListBean, whose type argument the converter reads from the signature.
     */
    @FormUrlEncoded
    @POST("getAllActivity")
    Observable<JPallEntity<JPGroupActivityBean>> getAllActivity2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("createActivity")
    Observable<ValidateEntivity> createActivity2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getGroupFeed")
    Observable<JPdataListBean<DynamicBean>> getGroupFeed2(@FieldMap Map<String, String> map);

    /**
     * A second declaration of getcircle with the same map and type as getcircle2.
     */
    @FormUrlEncoded
    @POST("getcircle")
    Observable<MyCircleItem> getcircle3(@FieldMap Map<String, String> map);

    /**
     * All fifteen parameters are Strings, coordinates included, so the compiler can't catch two
     * swapped arguments; keep call sites in this exact order. A null argument is left out of the
     * form. The answer shares SendCircleEntivity with postcircle2.
     */
    @FormUrlEncoded
    @POST("addArticle")
    Observable<SendCircleEntivity> addArticle(@Field("userId") String userId,
            @Field("groupId") String groupId,
            @Field("title") String title,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city,
            @Field("describe") String describe,
            @Field("logo") String logo,
            @Field("beginTime") String beginTime,
            @Field("endTime") String endTime,
            @Field("address") String address,
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("ext") String ext,
            @Field("extra") String extra);

    @FormUrlEncoded
    @POST("addGroupFeed")
    Observable<ValidateEntivity> addGroupFeed2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroupStatistic")
    Observable<ValidateEntivity> updateGroupStatistic2(@FieldMap Map<String, String> map);

    /**
     * getGroupStatistics2 and getGroupForbidenList2 expect bare arrays of ImFriendEntivity, while
     * getGroupMemberOut2 expects the JPdataListBean wrapper around the same type.
     */
    @FormUrlEncoded
    @POST("getGroupStatistics")
    Observable<List<ImFriendEntivity>> getGroupStatistics2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getGroupMemberOut")
    Observable<JPdataListBean<ImFriendEntivity>> getGroupMemberOut2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getGroupForbidenList")
    Observable<List<ImFriendEntivity>> getGroupForbidenList2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("updateGroupInivteAuth")
    Observable<ValidateEntivity> updateGroupInivteAuth2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getGroupRedPacket")
    Observable<RedPacketNotListEntivity> getGroupRedPacket2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("getEncryptionParam")
    Observable<String> getEncryptionParam2(@FieldMap Map<String, String> map);

    /**
     * The path spelling Satus must be kept as is, since it is sent verbatim.
     */
    @FormUrlEncoded
    @POST("modifyRedpacketSatus")
    Observable<ValidateEntivity> modifyRedpacketSatus2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("modifyMemberRedpacketSatus")
    Observable<ValidateEntivity> modifyMemberRedpacketSatus2(@FieldMap Map<String, String> map);

    /**
     * getMsgStatus2 reads PariseStatEntivity and msgPraise2 PariseListEntivity, but msgGift2,
     * msgPraiseList2 and msgGiftList2 read PariseListBean, so praise and gift answers use
     * different types.
     */
    @FormUrlEncoded
    @POST("getMsgStatus")
    Observable<PariseStatEntivity> getMsgStatus2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msgPraise")
    Observable<PariseListEntivity> msgPraise2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msgGift")
    Observable<PariseListBean> msgGift2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msgPraiseList")
    Observable<PariseListBean> msgPraiseList2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("msgGiftList")
    Observable<PariseListBean> msgGiftList2(@FieldMap Map<String, String> map);

    /**
     * getAlertSender2 parses TimingTransmissionListBean; setAlertSender2 and resetAlertSender2
     * return only the info text.
     */
    @FormUrlEncoded
    @POST("getAlertSender")
    Observable<TimingTransmissionListBean> getAlertSender2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("setAlertSender")
    Observable<ValidateEntivity> setAlertSender2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("resetAlertSender")
    Observable<ValidateEntivity> resetAlertSender2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("openBurn")
    Observable<ValidateEntivity> openBurn2(@FieldMap Map<String, String> map);

    /**
     * Counterpart of openBurn2 at its own path; both parse only the info text.
     */
    @FormUrlEncoded
    @POST("closeBurn")
    Observable<ValidateEntivity> closeBurn2(@FieldMap Map<String, String> map);
}
