/*
 * Holds the integer codes the chat code passes around: session kinds, event codes, send and read
 * states and message type numbers, plus Integer lists that sort message types into categories. A
 * type's category is found by testing its code against these lists with contains; a code can sit
 * in several lists at once or in none. A few string keys are computed during class initialization
 * from CurrentUserUtils.UserConstants, so initializing this class also initializes that enum.
 * Session kinds, message types and favorite types reuse some of the same numbers, so a value only
 * means something alongside the field it came from.
 */
package com.pelvavik.im.teacha.service.message;

import com.pelvavik.im.teacha.tools.CurrentUserUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Every member is static and reached through the class name; the class declares no constructor, so
 * Java supplies a public no-argument one.
 */
public class ChatConstant {


    //聊天类型
    public static final int SESSION_TYPE_FRIEND = 101;      //好友聊天
    /**
     * 201 is also the value of MSG_TYPE_OtherEquipmentOffline, so compare against these session
     * codes only for a field that stores a session kind.
     */
    public static final int SESSION_TYPE_GROUP = 201;       //群聊天
    /**
     * 301 equals MSG_TYPE_MinePay, another overlap between session kinds and message types.
     */
    public static final int SESSION_TYPE_WALLET = 301;      //钱包聊天
    /**
     * 102 equals MSG_TYPE_GroupSignBegin and shares the 1xx block with SESSION_TYPE_FRIEND rather
     * than following declaration order.
     */
    public static final int SESSION_TYPE_ASSISTANT = 102;   //通讯助手
    /**
     * 355 and 399 are the only session kinds with no identical message type code.
     */
    public static final int SESSION_TYPE_SERVICE = 355;
    public static final int SESSION_TYPE_NEWS = 399;        //新的消息，服务器下发的

    /**
     * 400 equals MSG_TYPE_SystemNotification.
     */
    public static final int SESSION_TYPE_DEFAULT = 400;     //默认，占位列表

    //处理消息事件 EVENT_RECEIVCE
    //处理原始websocket

    //收到消息
    public static final int EVENT_RECEIVCE = 10000;
    //刷新会话列表
    public static final int EVENT_REFRESH_SESSION = 10001;
    //连接成功
    public static final int EVENT_MSOCKET_CONNECTED = 10002;
    //连接失败
    public static final int EVENT_MSOCKET_ERROR = 10003;
    //连接关闭
    public static final int EVENT_MSOCKET_DISCONNECT = 10004;
    //音视频电话
    public static final int EVENT_AV_CALL = 10005;
    //取消音视频电话
    public static final int EVENT_AV_CALL_CANCEL = 10026;
    //新消息
    public static final int EVENT_NEW_MSG = 10006;
    //新消息通知
    public static final int EVENT_NEW_FEED_NOTICE = 10007;

    //清除Feed通知
    public static final int EVENT_FEED_NOTICE_CLEAR = 10018;

    //清空聊天消息
    public static final int EVENT_CHAT_MESSAGE_CLEAR = 10019;

    //解散聊天
    public static final int EVENT_CHAT_DISMISS = 10020;

    //会话置顶更新
    public static final int EVENT_SESSION_TOP_UPDATE = 10021;

    //拒收
    public static final int EVENT_MSG_REFUSED = 10022;

    //转账支付
    public static final int EVENT_MSG_TRANSFER_PAY = 10023;
    //转账支付进度
    public static final int EVENT_MSG_TRANSFER_PAY_PROGRESS = 10024;
    //转账钱包通知
    public static final int EVENT_MSG_TRANSFER_WALLET_NOTICE = 10025;

    //聊天消息本地保存成功
    public static final int EVENT_MSG_LOCAL_SAVE_SUCCESS = 10008;
    //聊天消息本地保存失败
    public static final int EVENT_MSG_LOCAL_SAVE_FAIL = 10009;
    //聊天消息本地更新成功
    public static final int EVENT_MSG_LOCAL_UPDATE_SUCCESS = 10010;
    //聊天消息本地更新失败
    public static final int EVENT_MSG_LOCAL_UPDATE_FAIL = 10011;

    //聊天消息本地发送成功
    public static final int EVENT_MSG_SEND_SUCCESS = 10012;
    //聊天消息本地发送失败
    public static final int EVENT_MSG_SEND_FAIL = 10013;

    //消息已读
    public static final int EVENT_MSG_READ = 10014;
    //别的设备消息同步
    public static final int EVENT_MSG_OTHER_LOGIN = 10015;
    //消息撤回
    public static final int EVENT_MSG_WITHDRAW = 10016;

    //消息待发送
    public static final int EVENT_MSG_LOCAL_SEND = 10017;

    //新会话
    public static final int EVENT_SESSION_NEW = 20003;
    //会话列表清空
    public static final int EVENT_SESSION_CLEAR = 20004;
    /**
     * Event codes form two blocks with no repeats, 10000 to 10026 and 20000 to 20023, so the next
     * unused values are 10027 and 20024; this one is declared out of numeric order.
     */
    public static final int EVENT_SESSION_UPDATE = 20002;

    //单条会话列表清空
    public static final int EVENT_SESSION_ITEM_CLEAR = 20022;
    //会话列表更新
    public static final int EVENT_SESSION_ITEM_UPDATE = 20017;
    //新好友
    public static final int EVENT_FRIEND_ADD = 20012;
    //删除好友
    public static final int EVENT_FRIEND_REMOVE = 20010;
    //更新好友
    public static final int EVENT_FRIEND_UPDATE = 20013;
    //聊天背景更新
    public static final int EVENT_CHAT_BACKGROUND_UPDATE = 20014;
    //用户信息更新
    public static final int EVENT_USER_INFO_UPDATE = 20015;
    //群组_新群
    public static final int EVENT_GROUP_ADD = 20005;
    //群组_群信息完善
    public static final int EVENT_GROUP_INFO_UPDATE = 20001;
    //同步群组信息
    public static final int EVENT_SYN_GROUP_INFO = 20000;
    //同步群成员
    public static final int EVENT_SYN_GROUP_MEMBER = 20016;

    //已转让A中
    public static final int EVENT_GROUP_TRANS_OUT = 20006;
    //被转让B中
    public static final int EVENT_GROUP_TRANS_IN = 20007;

    //解散
    public static final int EVENT_GROUP_DISMISS = 20008;
    //踢出
    public static final int EVENT_GROUP_KICK_OUT = 20009;

    //未读数量
    public static final int EVENT_SESSION_TOTAL_NUM = 20011;

    //群组_更新群信息
    public static final int EVENT_GROUP_UPDATE = 20018;
    //群禁言更新
    public static final int EVENT_GROUP_SILENCE_UPDATE = 20019;
    //皮肤更新
    public static final int EVENT_MSG_SKIN_UPDATE = 20020;
    //群备注更新
    public static final int EVENT_GROUP_NOTE_UPDATE = 20021;
    //群保护更新
    public static final int EVENT_GROUP_PROTECT_UPDATE = 20023;

    //撤回后可重新编辑的时限（毫秒）
    public static final long MSG_WITHDRAW_RE_EDIT_TIMEOUT = 1000 * 60 * 5;

    /**
     * Not a compile-time constant, since the value comes from a method call: it is set when
     * ChatConstant initializes, and other classes read it at run time instead of inlining it.
     */
    public static final String IMSERVER = CurrentUserUtils.UserConstants.IM_SERVER_KEY.getValue();
    /**
     * Follows the same initialization path as IMSERVER, taking its value from IM_TOKEN_KEY.
     */
    public static final String IMTOKEN = CurrentUserUtils.UserConstants.IM_TOKEN_KEY.getValue();

    /**
     * A string literal, so javac copies it into every class that uses it; changing it requires
     * recompiling those classes.
     */
    public static final String CHAT_EVENT = "chat";

    /**
     * These four keys are literals inlined like CHAT_EVENT, unlike the enum-backed keys declared
     * just above and just below.
     */
    public static final String ChatFromKey = "chatFrom";
    public static final String ChatIdKey = "chatId";
    public static final String ChatTypeKey = "chatType";
    public static final String BackFromKey = "backFrom";

    /**
     * Computed during class initialization like IMSERVER, so these three keys take whatever
     * USER_ID_KEY, USER_NAME_KEY and USER_HERD_ICON_KEY return.
     */
    public static final String CURRENT_USER_ID_KEY = CurrentUserUtils.UserConstants.USER_ID_KEY.getValue();
    public static final String CURRENT_USER_NAME_KEY = CurrentUserUtils.UserConstants.USER_NAME_KEY.getValue();
    public static final String CURRENT_USER_ICON_KEY = CurrentUserUtils.UserConstants.USER_HERD_ICON_KEY.getValue();

    //收藏类型
    public static final int Favorite_Type_01 = -1;
    /**
     * From here on, each name's suffix equals its value; Favorite_Type_01 above is the exception
     * at -1.
     */
    public static final int Favorite_Type_1 = 1;
    public static final int Favorite_Type_2 = 2;
    public static final int Favorite_Type_3 = 3;
    public static final int Favorite_Type_4 = 4;
    public static final int Favorite_Type_5 = 5;
    public static final int Favorite_Type_6 = 6;
    /**
     * 29 is also MSG_TYPE_Position, so a favorite code and a message type cannot be told apart by
     * value alone.
     */
    public static final int Favorite_Type_29 = 29;


    //发送成功..失败
    public static final int MSG_SEND_SUCCESS = 1;
    public static final int MSG_SEND_FAIL = 2;
    /**
     * 0 is the default of an unassigned int field in Java, so such a field reads as MSG_SEND_ING
     * until it is set to 1 or 2.
     */
    public static final int MSG_SEND_ING = 0;

    //消息已读状态
    public static final int MSG_READ_NO = 0;
    /**
     * MSG_READ_NO is likewise 0, so an unassigned int read flag means unread.
     */
    public static final int MSG_READ_YES = 1;

    //系统消息
    public static final int MSG_TYPE_SystemNotification = 400;
    /**
     * 400, 401 and 402 appear in none of the type lists below.
     */
    public static final int MSG_TYPE_GroupProtOpen = 401;//群保护开启
    public static final int MSG_TYPE_GroupProtClose = 402;//群保护关闭

    //聊天消息类型大小
    public static final int MSG_TYPE_UserLoginPower = -2;
    /**
     * The two negative codes are below every other message type and belong to no list, so every
     * membership test returns false for them.
     */
    public static final int MSG_TYPE_UserPasswordReset = -3;

    /**
     * Text is listed only in SAVE_MSG_TYPE; ChatSaveMsgType, ChatCountMsgType and
     * SessionSaveMsgType do not contain 2.
     */
    public static final int MSG_TYPE_Text = 2;
    /**
     * Photo, like Document, Voice, RedPacket, Transfer, ConfirmTransfer, NameCard, Position,
     * Video, Snap and TEXT_BQMM, belongs to exactly SAVE_MSG_TYPE, ChatSaveMsgType,
     * ChatCountMsgType and SessionSaveMsgType; later comments call this the Photo pattern.
     */
    public static final int MSG_TYPE_Photo = 3;
    public static final int MSG_TYPE_Document = 4;
    /**
     * Codes 5 to 7 are in none of the lists below.
     */
    public static final int MSG_TYPE_FriendOnLine = 5;
    public static final int MSG_TYPE_FriendOffLine = 6;
    public static final int MSG_TYPE_DeleteFriend = 7;
    /**
     * 8 and 9 are in SAVE_MSG_TYPE and both chat-notice lists, but not in SessionSaveMsgType.
     */
    public static final int MSG_TYPE_PeopleJoinGroup = 8;
    public static final int MSG_TYPE_PeopleExitGroup = 9;
    /**
     * 10 is in SAVE_MSG_TYPE, GroupNoticeMsgType and SessionSaveMsgType.
     */
    public static final int MSG_TYPE_GroupNotice = 10;
    /**
     * 11 is in FriendNoticeMsgType, SAVE_MSG_TYPE and SessionSaveMsgType, while 12 below is only
     * in FriendNoticeMsgType.
     */
    public static final int MSG_TYPE_PeopleRequestAddFriend = 11;
    public static final int MSG_TYPE_PeopleAddFriendPass = 12;
    /**
     * 13 and 14 are in SAVE_MSG_TYPE and SessionSaveMsgType only.
     */
    public static final int MSG_TYPE_PeopleRequestAddGroup = 13;
    public static final int MSG_TYPE_PeopleAddGroupPass = 14;
    public static final int MSG_TYPE_PeopleOtherDeviceLogin = 15;
    public static final int MSG_TYPE_Voice = 16;
    public static final int MSG_TYPE_RedPacket = 17;
    public static final int MSG_TYPE_Transfer = 18;
    /**
     * 19 is in six lists: SAVE_MSG_TYPE, ChatSaveMsgType, ChatCountMsgType,
     * ChatNoticeMsgTypeGroup, SessionSaveMsgType and SynMsgType.
     */
    public static final int MSG_TYPE_ReceiveRedPacket = 19;
    public static final int MSG_TYPE_ConfirmTransfer = 20;
    /**
     * 21 and 22 are in SAVE_MSG_TYPE, ChatNoticeMsgType and SessionSaveMsgType, but not
     * ChatSaveMsgType.
     */
    public static final int MSG_TYPE_TransferReturn = 21;
    public static final int MSG_TYPE_RedPacketReturn = 22;
    /**
     * 23 appears in no list.
     */
    public static final int MSG_TYPE_RedPacketNotHave = 23;
    /**
     * 24 is in ChatSaveMsgType but not ChatCountMsgType; it is also in both chat-notice lists,
     * SAVE_MSG_TYPE, SessionSaveMsgType and SynMsgType.
     */
    public static final int MSG_TYPE_RedPacketReceiveTime = 24;
    /**
     * Codes 25 to 27 appear in no list.
     */
    public static final int MSG_TYPE_UpdateGroupName = 25;
    public static final int MSG_TYPE_FriendsChangeInfo = 26;
    public static final int MSG_TYPE_GroupMemberChangeNickName = 27;
    public static final int MSG_TYPE_NameCard = 28;//名片
    public static final int MSG_TYPE_Position = 29;
    public static final int MSG_TYPE_Video = 30;
    public static final int MSG_TYPE_Snap = 31;//发送闪照
    /**
     * Withdraw is in SAVE_MSG_TYPE and ChatSaveMsgType but not SessionSaveMsgType; together with
     * 24 it is one of the two ChatSaveMsgType entries that ChatCountMsgType lacks.
     */
    public static final int MSG_TYPE_Withdraw = 32;
    /**
     * 33 is in no list.
     */
    public static final int MSG_TYPE_Read = 33;
    public static final int MSG_TYPE_TEXT_BQMM = 34;//bqmm表情
    public static final int MSG_TYPE_At = 35;//@信息
    /**
     * 36 to 38 are each in both NOT_SYSN_MSG_TYPE and SAVE_MSG_TYPE. They form all of
     * SystemNoticeMsgType, and FeedNoticeMsgType is these three plus 49.
     */
    public static final int MSG_TYPE_FriendsCircleUpdate = 36;//朋友圈更新
    public static final int MSG_TYPE_FriendsCircleNewComment = 37;//朋友圈动态消息（新的评论）
    public static final int MSG_TYPE_FriendsCircleNewPraise = 38;//朋友圈动态消息（新的点赞）

    /**
     * 39 is in SAVE_MSG_TYPE, WalletNoticeMsgType, WithoutFriendMsgType and SessionSaveMsgType.
     */
    public static final int MSG_TYPE_FriendsAccountNotify = 39;//账户变动
    /**
     * 40 follows the Photo pattern.
     */
    public static final int MSG_TYPE_AACollection = 40;//群aa收款
    /**
     * 41 to 43 are in NOT_SYSN_MSG_TYPE and WithoutFriendMsgType only.
     */
    public static final int MSG_TYPE_PayRequest = 41;//收款成功

    public static final int MSG_TYPE_PaymentLoading = 42;//订单待付款
    public static final int MSG_TYPE_PaymentFail = 43;//订单全额退款

    /**
     * 49 is in NOT_SYSN_MSG_TYPE, SAVE_MSG_TYPE and FeedNoticeMsgType.
     */
    public static final int MSG_TYPE_CircleAtFriend = 49;//发圈@好友
    /**
     * 50 appears in no list.
     */
    public static final int MSG_TYPE_PasswordRedPacket = 50;//口令红包
    /**
     * 51 to 54 are in SAVE_MSG_TYPE, GroupNoticeMsgType and SessionSaveMsgType.
     */
    public static final int MSG_TYPE_GroupDissolution = 51;//群解散
    public static final int MSG_TYPE_GroupChangeMasterNotice = 52;//更换群主通知
    public static final int MSG_TYPE_GroupOwnerReciveTransAgree = 53;//群主（B）是否同意转让（操作成功退出通知）
    public static final int MSG_TYPE_GroupOwnerReciveTransRefuse = 54;//群主（B）是否同意转让（操作拒绝退出通知）
    /**
     * 55, 57, 58 and 62 to 64 make up GroupHandleNoticeMsgType, and each of them is also in
     * GroupNoticeMsgType, SAVE_MSG_TYPE and SessionSaveMsgType.
     */
    public static final int MSG_TYPE_GroupSetManager = 55;//设置为管理员
    /**
     * 56 is in no list, not even GroupNoticeMsgType.
     */
    public static final int MSG_TYPE_ReceiveGroupDescriptions = 56;//接收群公告
    public static final int MSG_TYPE_GroupCancleSetManager = 57;//取消管理员
    public static final int MSG_TYPE_GroupTimeExpire = 58;//群有效期
    /**
     * 59 to 61 are in GroupNoticeMsgType, SAVE_MSG_TYPE and SessionSaveMsgType, but not
     * GroupHandleNoticeMsgType.
     */
    public static final int MSG_TYPE_RequestAddGroup = 59;//申请加群
    public static final int MSG_TYPE_AgreeAddGroup = 60;//同意加群（或者拒绝加群）
    public static final int MSG_TYPE_RefuseAddGroup = 61;//（管理员,或者群主）拒绝加群
    public static final int MSG_TYPE_ForbiddenWordsSuccess = 62;//禁言成功通知
    public static final int MSG_TYPE_CancleForbiddenWords = 63;//（取消）禁言到期通知
    public static final int MSG_TYPE_KickYouOutGroup = 64;//踢人出群
    /**
     * 65 is in no list.
     */
    public static final int MSG_TYPE_MyInGroupTimeExpire = 65;//我的入群有效期（单聊后点击同意出发该事件）
    /**
     * 89 is declared out of numeric order and follows the Photo pattern.
     */
    public static final int MSG_TYPE_GroupInvite =89; //邀请入群
    /**
     * 66 is only in ChatNoticeMsgType, not in the group variant.
     */
    public static final int MSG_TYPE_SendMessageRefused = 66;//用户发消息，后面的动作通知（一分钟内连续发消息，后面的消息做拒绝通知）
    /**
     * 67 is in both NOT_SYSN_MSG_TYPE and SAVE_MSG_TYPE.
     */
    public static final int MSG_TYPE_NearbyHello = 67;//摇一摇，附近的人打招呼
    /**
     * 68 is in SAVE_MSG_TYPE only, and no constant uses 69.
     */
    public static final int MSG_TYPE_SystemMsgNotice = 68;//系统消息通知
    /**
     * 70 follows the Photo pattern.
     */
    public static final int MSG_TYPE_PublicMessage = 70;//公众号消息

    /**
     * 71 to 75 and 77 are in no list.
     */
    public static final int MSG_TYPE_GroupRobotOpen = 71;//（群）开启机器人后通知
    public static final int MSG_TYPE_GroupRobotClose = 72;//（群）关闭机器人后通知
    public static final int MSG_TYPE_VipOvertime = 73;//会员过期（游戏/转账/红包/视频/语音过期）

    public static final int MSG_TYPE_GroupAllSilenceOpen = 74;//群全员禁言
    public static final int MSG_TYPE_GroupAllSilenceClose = 75;//取消群全员禁言
    /**
     * 76 is in SAVE_MSG_TYPE only.
     */
    public static final int MSG_TYPE_GroupShake = 76;//群抖一抖
    public static final int MSG_TYPE_GroupAllMsgTop = 77;//群所有人的消息动作置顶

    /**
     * The codes from 81 to 92 are declared out of order; 81, 83, 90, 91 and 92 are in no list.
     */
    public static final int MSG_TYPE_FriendShake = 90;//好友抖动动画
    /**
     * 88 is in SAVE_MSG_TYPE and both chat-notice lists.
     */
    public static final int MSG_TYPE_SomeBodyScreenMsg = 88;//对方正在输入...
    public static final int MSG_TYPE_FriendScreenShot = 91;//好友截屏通知
    public static final int MSG_TYPE_GroupSnapChat = 81;//闪照
    public static final int MSG_TYPE_GroupCanChat = 92;//提醒群主允许群聊

    public static final int MSG_TYPE_GroupScreenShot = 83;//群截屏
    /**
     * 100 and 101 are in NOT_SYSN_MSG_TYPE and both chat-notice lists; 101 equals
     * SESSION_TYPE_FRIEND.
     */
    public static final int MSG_TYPE_MessagePraise = 100;//朋友圈点赞（消息）
    public static final int MSG_TYPE_MessageReward = 101;//朋友圈赞赏（消息）
    /**
     * 102 is in NOT_SYSN_MSG_TYPE, while 103 and 104 are in no list.
     */
    public static final int MSG_TYPE_GroupSignBegin = 102;//开始签到
    public static final int MSG_TYPE_GroupSignEnd = 103;//结束签到
    public static final int MSG_TYPE_GroupVote = 104;//（群）投票
    /**
     * 106 and 107 are in no list, and no constant uses 105.
     */
    public static final int MSG_TYPE_BurningModeOpen = 106;//黑夜模式开启 (聊天消息都消失)
    public static final int MSG_TYPE_BurningModeClose = 107;//黑夜模式关闭

    /**
     * 108 and 109 are in SAVE_MSG_TYPE only.
     */
    public static final int MSG_TYPE_GroupDynamicFeed = 108;//群动态
    public static final int MSG_TYPE_GroupDynamicPraise = 109;//群动态点赞
    /**
     * 203 and 204 follow the Photo pattern; 205 is in no list.
     */
    public static final int MSG_TYPE_Share = 203;//分享到聊天界面
    public static final int MSG_TYPE_RobotGameScore = 204;//游戏积分
    public static final int MSG_TYPE_RobotRedResult = 205;//中雷机器人
    /**
     * 113 is in SAVE_MSG_TYPE, WalletNoticeMsgType and SessionSaveMsgType.
     */
    public static final int MSG_TYPE_Recharge = 113;//充值

    /**
     * 110 to 112 are in no list.
     */
    public static final int MSG_TYPE_GroupChatRoomEnter = 110;//进入自由聊天室
    public static final int MSG_TYPE_GroupChatRoomQuit = 111;//退出自由聊天室
    public static final int MSG_TYPE_GroupChatRoomMsg = 112;//自由聊天室消息
    /**
     * 46 to 48 are declared apart from their neighbours and are in no list.
     */
    public static final int MSG_TYPE_ChangeGroupHead = 46;//群头像自动生成

    /**
     * 200 to 202 are in NOT_SYSN_MSG_TYPE and no other list.
     */
    public static final int MSG_TYPE_OperationOtherEquipmentOffline = 202;//webSocket挤下线
    public static final int MSG_TYPE_OtherEquipmentOffline= 201;//其他设备离线
    public static final int MSG_TYPE_OtherEquipmentOnline = 200;//其他设备在线
    /**
     * 114 is in no list.
     */
    public static final int MSG_TYPE_ChangeBurnTime= 114;//修改阅后即焚时间
    /**
     * 206 is in SAVE_MSG_TYPE, ChatSaveMsgType and ChatCountMsgType, but not SessionSaveMsgType.
     */
    public static final int MSG_TYPE_RedPakcetStatus = 206;//中雷或抽空机器人消息
    /**
     * 190 follows the Photo pattern.
     */
    public static final int MSG_TYPE_JankenPon = 190;//猜拳

    public static final int MSG_TYPE_GroupNoticeAddNew = 47;//新群公告
    public static final int MSG_TYPE_GroupNoticeChange = 48;//更新群公告
    /**
     * 115 is in no list.
     */
    public static final int MSG_TYPE_FriendsChangeVIPStatus = 115;//变更好友VIP状态

    /**
     * 150 and 171 bound a span that no other constant here falls inside, and no list below holds a
     * value from it; if both ends count, the span covers 22 codes.
     */
    public static final int MSG_TYPE_AV_MIN = 150;
    public static final int MSG_TYPE_AV_MAX = 171;

    /**
     * 172, just past MSG_TYPE_AV_MAX, follows the Photo pattern.
     */
    public static final int MSG_TYPE_VoiceVideoCallStateMark = 172;//音\视频通话状态标记
    /**
     * 301 is only in WalletNoticeMsgType.
     */
    public static final int MSG_TYPE_MinePay = 301; //个人支付

    //离线消息
    public static final int MSG_TYPE_OfflineMessageCounter = 1000;
    /**
     * 1000 to 1003 are in NOT_SYSN_MSG_TYPE only.
     */
    public static final int MSG_TYPE_OfflineMessageList = 1001;
    public static final int MSG_TYPE_OfflineMessageArray = 1002;
    /**
     * The lists below come from Arrays.asList, so they are fixed-size: add and remove throw
     * UnsupportedOperationException, while set replaces an entry. contains compares with
     * Integer.equals, so an int code is boxed before the test.
     */
    public static final int MSG_TYPE_OfflineMessageArrayConfirm = 1003;

    //不同步的消息类型
    public static final List<Integer> NOT_SYSN_MSG_TYPE = Arrays.asList(
            MSG_TYPE_FriendsCircleUpdate, MSG_TYPE_FriendsCircleNewComment,
            MSG_TYPE_FriendsCircleNewPraise, MSG_TYPE_PayRequest,
            MSG_TYPE_PaymentLoading, MSG_TYPE_PaymentFail,
            MSG_TYPE_CircleAtFriend, MSG_TYPE_NearbyHello,
            MSG_TYPE_MessagePraise, MSG_TYPE_MessageReward,
            MSG_TYPE_GroupSignBegin, MSG_TYPE_OtherEquipmentOnline,
            MSG_TYPE_OtherEquipmentOffline, MSG_TYPE_OperationOtherEquipmentOffline,
            MSG_TYPE_OfflineMessageCounter, MSG_TYPE_OfflineMessageList,
            MSG_TYPE_OfflineMessageArray, MSG_TYPE_OfflineMessageArrayConfirm
    );

    //需要本地保存的消息类型
    public static final List<Integer> SAVE_MSG_TYPE = Arrays.asList(
            MSG_TYPE_Text, MSG_TYPE_Photo,
            MSG_TYPE_Document, MSG_TYPE_PeopleJoinGroup,
            MSG_TYPE_PeopleExitGroup, MSG_TYPE_GroupNotice,
            MSG_TYPE_PeopleRequestAddFriend, MSG_TYPE_PeopleRequestAddGroup,
            MSG_TYPE_PeopleAddGroupPass, MSG_TYPE_Voice,
            MSG_TYPE_RedPacket, MSG_TYPE_Transfer,
            MSG_TYPE_ReceiveRedPacket, MSG_TYPE_ConfirmTransfer,
            MSG_TYPE_TransferReturn, MSG_TYPE_RedPacketReturn,
            MSG_TYPE_RedPacketReceiveTime, MSG_TYPE_NameCard,
            MSG_TYPE_Position, MSG_TYPE_Video,
            MSG_TYPE_Snap, MSG_TYPE_Withdraw,
            MSG_TYPE_TEXT_BQMM, MSG_TYPE_At,
            MSG_TYPE_FriendsCircleUpdate, MSG_TYPE_FriendsCircleNewComment,
            MSG_TYPE_FriendsCircleNewPraise, MSG_TYPE_FriendsAccountNotify,
            MSG_TYPE_Recharge,
            MSG_TYPE_AACollection, MSG_TYPE_CircleAtFriend,
            MSG_TYPE_GroupInvite,MSG_TYPE_Share,
            MSG_TYPE_RobotGameScore,
            MSG_TYPE_RedPakcetStatus, MSG_TYPE_GroupChangeMasterNotice,
            MSG_TYPE_GroupOwnerReciveTransAgree, MSG_TYPE_GroupOwnerReciveTransRefuse,
            MSG_TYPE_RequestAddGroup, MSG_TYPE_AgreeAddGroup,
            MSG_TYPE_RefuseAddGroup, MSG_TYPE_GroupDissolution,
            MSG_TYPE_GroupSetManager, MSG_TYPE_SomeBodyScreenMsg,
            MSG_TYPE_GroupCancleSetManager, MSG_TYPE_GroupTimeExpire,
            MSG_TYPE_RequestAddGroup, MSG_TYPE_ForbiddenWordsSuccess,
            MSG_TYPE_CancleForbiddenWords, MSG_TYPE_KickYouOutGroup,
            MSG_TYPE_NearbyHello, MSG_TYPE_SystemMsgNotice,
            MSG_TYPE_PublicMessage,MSG_TYPE_GroupShake,
            MSG_TYPE_GroupDynamicFeed, MSG_TYPE_GroupDynamicPraise,
            MSG_TYPE_VoiceVideoCallStateMark, MSG_TYPE_JankenPon,
            MSG_TYPE_CircleAtFriend, MSG_TYPE_FriendsCircleNewComment,
            MSG_TYPE_FriendsCircleNewPraise
    );


    //聊天界面保存的类型
    public static List<Integer> ChatSaveMsgType = Arrays.asList(
            MSG_TYPE_Photo, MSG_TYPE_Document,
            MSG_TYPE_Voice, MSG_TYPE_RedPacket,
            MSG_TYPE_Transfer, MSG_TYPE_ReceiveRedPacket,
            MSG_TYPE_ConfirmTransfer, MSG_TYPE_RedPacketReceiveTime,
            MSG_TYPE_Withdraw, MSG_TYPE_NameCard,
            MSG_TYPE_Position, MSG_TYPE_Video,
            MSG_TYPE_Snap, MSG_TYPE_TEXT_BQMM,
            MSG_TYPE_AACollection, MSG_TYPE_PublicMessage,
            MSG_TYPE_VoiceVideoCallStateMark, MSG_TYPE_JankenPon,
            MSG_TYPE_Share, MSG_TYPE_RobotGameScore, MSG_TYPE_RedPakcetStatus,
            MSG_TYPE_GroupInvite
    );

    //会话列表 未读数及最后一条消息的类型
    public static List<Integer> ChatCountMsgType = Arrays.asList(
            MSG_TYPE_Photo, MSG_TYPE_Document, MSG_TYPE_Voice,
            MSG_TYPE_RedPacket, MSG_TYPE_Transfer, MSG_TYPE_ReceiveRedPacket,
            MSG_TYPE_ConfirmTransfer, MSG_TYPE_NameCard,
            MSG_TYPE_Position, MSG_TYPE_Video,
            MSG_TYPE_Snap, MSG_TYPE_TEXT_BQMM,
            MSG_TYPE_AACollection,MSG_TYPE_PublicMessage,
            MSG_TYPE_VoiceVideoCallStateMark, MSG_TYPE_JankenPon,
            MSG_TYPE_Share, MSG_TYPE_RobotGameScore,
            MSG_TYPE_RedPakcetStatus, MSG_TYPE_GroupInvite
    );

    //聊天界面通知消息的类型
    public static List<Integer> ChatNoticeMsgType = Arrays.asList(
            MSG_TYPE_TransferReturn, MSG_TYPE_RedPacketReturn,
            MSG_TYPE_PeopleJoinGroup,MSG_TYPE_PeopleExitGroup,
            MSG_TYPE_SendMessageRefused, MSG_TYPE_SomeBodyScreenMsg,
            MSG_TYPE_MessagePraise, MSG_TYPE_MessageReward,
            MSG_TYPE_RedPacketReceiveTime
    );

    //群聊界面通知消息的类型
    public static List<Integer> ChatNoticeMsgTypeGroup = Arrays.asList(
            MSG_TYPE_ReceiveRedPacket, MSG_TYPE_RedPacketReceiveTime,
            MSG_TYPE_PeopleJoinGroup,MSG_TYPE_PeopleExitGroup,
            MSG_TYPE_SomeBodyScreenMsg, MSG_TYPE_MessagePraise,
            MSG_TYPE_MessageReward
    );

    //好友通知类型
    public static List<Integer> FriendNoticeMsgType = Arrays.asList(
            MSG_TYPE_PeopleRequestAddFriend, MSG_TYPE_PeopleAddFriendPass
    );

    //群通知类型
    public static List<Integer> GroupNoticeMsgType = Arrays.asList(
            MSG_TYPE_GroupNotice, MSG_TYPE_GroupDissolution,
            MSG_TYPE_GroupChangeMasterNotice, MSG_TYPE_GroupOwnerReciveTransAgree,
            MSG_TYPE_GroupOwnerReciveTransRefuse, MSG_TYPE_GroupSetManager,
            MSG_TYPE_GroupCancleSetManager, MSG_TYPE_GroupTimeExpire,
            MSG_TYPE_RequestAddGroup, MSG_TYPE_AgreeAddGroup,
            MSG_TYPE_RefuseAddGroup, MSG_TYPE_ForbiddenWordsSuccess,
            MSG_TYPE_CancleForbiddenWords, MSG_TYPE_KickYouOutGroup

    );


    //需要立马处理的（变化比较快的）群消息过滤
    public static List<Integer> GroupHandleNoticeMsgType = Arrays.asList(
            MSG_TYPE_GroupSetManager, MSG_TYPE_GroupCancleSetManager,
            MSG_TYPE_GroupTimeExpire, MSG_TYPE_ForbiddenWordsSuccess,
            MSG_TYPE_CancleForbiddenWords, MSG_TYPE_KickYouOutGroup
    );

    //钱包通知类型
    public static List<Integer> WalletNoticeMsgType = Arrays.asList(
            MSG_TYPE_FriendsAccountNotify, MSG_TYPE_Recharge, MSG_TYPE_MinePay
    );

    //无好友关系的类型
    public static List<Integer> WithoutFriendMsgType = Arrays.asList(
            MSG_TYPE_PayRequest, MSG_TYPE_PaymentLoading,
            MSG_TYPE_PaymentFail, MSG_TYPE_FriendsAccountNotify
    );


    //feed通知消息
    public static List<Integer> FeedNoticeMsgType = Arrays.asList(
            MSG_TYPE_CircleAtFriend, MSG_TYPE_FriendsCircleUpdate,
            MSG_TYPE_FriendsCircleNewComment, MSG_TYPE_FriendsCircleNewPraise
    );


    //系统通知消息
    public static List<Integer> SystemNoticeMsgType = Arrays.asList(
            MSG_TYPE_FriendsCircleUpdate, MSG_TYPE_FriendsCircleNewComment,
            MSG_TYPE_FriendsCircleNewPraise
    );

    //需要保存会话列表的消息
    public static List<Integer> SessionSaveMsgType = Arrays.asList(
            MSG_TYPE_Photo, MSG_TYPE_Document,
            MSG_TYPE_Voice, MSG_TYPE_RedPacket,
            MSG_TYPE_Transfer, MSG_TYPE_ReceiveRedPacket,
            MSG_TYPE_ConfirmTransfer, MSG_TYPE_TransferReturn,
            MSG_TYPE_RedPacketReturn, MSG_TYPE_RedPacketReceiveTime,
            MSG_TYPE_NameCard, MSG_TYPE_Position,
            MSG_TYPE_Video, MSG_TYPE_Snap,
            MSG_TYPE_TEXT_BQMM, MSG_TYPE_AACollection,
            MSG_TYPE_PublicMessage, MSG_TYPE_VoiceVideoCallStateMark,
            MSG_TYPE_JankenPon, MSG_TYPE_PeopleRequestAddFriend,
            MSG_TYPE_RequestAddGroup, MSG_TYPE_AgreeAddGroup,
            MSG_TYPE_RefuseAddGroup, MSG_TYPE_PeopleRequestAddGroup,
            MSG_TYPE_PeopleAddGroupPass, MSG_TYPE_GroupDissolution,
            MSG_TYPE_GroupChangeMasterNotice, MSG_TYPE_GroupOwnerReciveTransAgree,
            MSG_TYPE_GroupOwnerReciveTransRefuse, MSG_TYPE_GroupNotice,
            MSG_TYPE_GroupDissolution, MSG_TYPE_GroupChangeMasterNotice,
            MSG_TYPE_GroupOwnerReciveTransAgree, MSG_TYPE_GroupOwnerReciveTransRefuse,
            MSG_TYPE_GroupSetManager, MSG_TYPE_GroupCancleSetManager,
            MSG_TYPE_GroupTimeExpire, MSG_TYPE_ForbiddenWordsSuccess,
            MSG_TYPE_CancleForbiddenWords, MSG_TYPE_KickYouOutGroup,
            MSG_TYPE_GroupInvite, MSG_TYPE_FriendsAccountNotify,
            MSG_TYPE_Share, MSG_TYPE_RobotGameScore,
            MSG_TYPE_Recharge
    );



    //同步的消息
    public static List<Integer> SynMsgType = Arrays.asList(
            MSG_TYPE_ReceiveRedPacket, MSG_TYPE_RedPacketReceiveTime
    );

    //feed通知清除方式
    public static enum FEED_CLEAN_TYPE {
        /**
         * Nested enums are implicitly static; ordinal() is 0 for Number and 1 for Point, so
         * reordering these changes both ordinal values and the order of values().
         */
        Number,
        Point
    }

    /**
     * The lone semicolon is an empty class-body declaration and has no effect.
     */
    ;

}
