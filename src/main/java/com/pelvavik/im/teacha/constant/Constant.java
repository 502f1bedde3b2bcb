/*
 * Gathers app-wide constants in one place: key strings for user fields, string and integer codes
 * that tag messages, events and handler messages, call signalling codes, server addresses and
 * timing values. There is no logic, and every field is public static final. Fields set from
 * literals or literal expressions are compile-time constants, so their values are copied into each
 * class that reads them, and a change needs those classes rebuilt. APK_URL differs: it is computed
 * once, when Constant is first initialized. Several numbers appear under more than one name, so
 * code that receives only the number cannot tell which name was meant.
 */
package com.pelvavik.im.teacha.constant;

import android.os.Environment;

public class Constant {
    /**
     * Callers match these keys on their literal text, so editing one detaches anything already
     * written or sent under the old text.
     */
    public static final String IS_FIRST = "is_first";
    public static final String FILE_PATH = "com/ydyx/file";
    public static final String LOGIN_RECEIVE_DATA = "loginReceiveData.dat";
    /**
     * Not a compile-time constant: during class initialization Environment is asked for the public
     * Downloads directory, and "/download" is appended. String concatenation turns the File into
     * its path text, so the field is a plain path string.
     */
    public static final String APK_URL =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +"/download";
    public static final String APP_NAME = "ChangLiao.apk";
    /**
     * These codes are Strings and must be matched with equals; the String "1001" in
     * BLACK_BROADCAST_FOUND_REFRESH and the int 1001 in MESSAGE_NO_LINE_GET are different Java
     * values and never compare equal.
     */
    public static final String APP_DESTID_CHAT_ACTIVITY = "1113";
    public static final String APP_DESTID_CHAT_GROUP_ACTIVITY = "1114";
    public static final String CLOSE_CHAT_ACTIVITY = "1111";
    public static final String CLOSE_CHAT_GROUP_ACTIVITY = "1112";
    public static final String FRAGMENT_HIND_TITLE = "1115";
    public static final String FRAGMENT_FRIEND_REFRESH = "1116";
    public static final String FRAGMENT_FRIEND_REFRESH_GROUP = "1117";
    public static final String RESHER_SAY_HELLO_SIZE = "1118";
    public static final String FRAGMENT_FRIEND_REFRESH_GROUP2 = "1119";
    public static final String FRAGMENT_PUBLIC_REFRESH = "1120";
    public static final String FRAGMENT_SERVICE_REFRESH = "1121";
    /**
     * "1110" has four digits, while the next three are five-digit strings that begin with "1110";
     * they are whole-string codes, so a startsWith test on "1110" would match all four.
     */
    public static final String STOP_VOICE_PLAY = "1110";
    public static final String STAR_PLAY_VOICE = "11101";
    public static final String STOP_PLAY_VOICE = "11102";
    public static final String STOP_PLAY_VOICE_NO_ST = "11103";
    /**
     * MOBILE_SIMPLE and PWD_SIMPLE are keys separate from MOBILE and PWD, so a value stored under
     * one is not seen under the other.
     */
    public static final String USER_ID = "userid";
    public static final String NICKNAME = "nickname";
    public static final String MOBILE = "mobile";
    public static final String MOBILE_SIMPLE = "mobileSimple";
    public static final String NEED_AUTH = "needauth";
    public static final String HEAD_IMG = "headimg";
    public static final String SEARCH_MOBILE = "searchmobile";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String SIGN = "sign";
    public static final String SEX = "sex";
    public static final String NEW_NOTIFICTION = "newnotifiction";
    /**
     * A value that goes with the NEW_NOTIFICTION key, not a key itself.
     */
    public static final String NEW_NOTIFICTION_A = "1";
    public static final String NEW_REGISTER = "newregister";
    public static final String PWD = "pwd";
    public static final String PWD_SIMPLE = "pwdSimple";
    /**
     * NOT_NET is "1106" and NET is "1107", but the service pair runs the other way, with
     * NOT_NET_SERVICE "1108" coming before NET_SERVICE "1109".
     */
    public static final String NOT_NET = "1106";
    public static final String NET = "1107";
    public static final String NET_SERVICE = "1109";
    public static final String NOT_NET_SERVICE = "1108";
    public static final String TEXT_MSG_WEBTYPE = "webtype";
    public static final String TEXT_MSG_TEXTTYPE = "texttype";
    public static final String TEXT_MSG_FACETYPE = "facetype";
    public static final String BYB_FRIEND = "1105";
    public static final String MAX_UNREAD_NUM = "99+";
    public static final String SIM_SIGN_KEY = "YOUR_SIGN_KEY";


    /**
     * The blacklist flag is the string "1" or "0"; compare it with equals, because an int 1 or 0
     * will never equal these.
     */
    public static final String IS_BLACK = "1";
    public static final String IS_NOT_BLACK = "0";


    public static final int DEV_TYPE = 1;
    public static final int NUMBER = 20;
    public static final int TOP_MAN = 1;
    public static final int TOP_NOT_MAN = 0;
    public static final int IS_FRIEND = 2;
    /**
     * The integer network state, 1 or 2, is kept apart from the string codes NET and NOT_NET
     * above.
     */
    public static final int NET_STATE = 1;
    public static final int NOT_NET_STATE = 2;
    /**
     * 目前版本声音
     */
    public static final int VERSION_MESSAGE_CHART = 1;
    public static final String EVENT = "chat";
    /**
     * 消息发送状态
     */
    public static final int SENDING = 0, COMPLETED = 1, SENDERROR = 2;
    /**
     * 联网相关
     */
    public static final String DEVICE = "1";
    public static final String REQUEST_SCAN_MODE = "ScanMode";
    public static final int MESSAGE_TYPE_REFUSE = 66;
    /**
     * 消息图片压缩最大值
     */
    public static final int CHAT_MESSAGE_IMG_SIZE_SCALE = 3;
    /**
     * 主页面图片小标签的更新
     */
    public static final int MAIN_BOTTOM_TIP_NUM = 1003;
    /**
     * 主页面跳转登录
     */
    public static final int MAIN_ACTIVITY_TO_LOGIN = 1006;
    /**
     * 语音在适配器下载好PP，刷新
     */
    public static final int ADAPTER_VOICE_FROM_DOWN_FINISH = 1005;
    /**
     * 添加好友
     */
    public static final int MESSAGE_TYPR_FRIEND_ADD = 23;
    /**
     * 会话头像
     */
    public static final int MESSAGE_TYPR_FRIEND_HEAD = 28;
    /**
     * 消息类型
     */
    public static final int MESSAGE_TYPR_IMAGE = 3;
    /**
     * Message type codes share one numbering with the entries above and below, for example 2 is
     * text and 3 is image, so a new type needs a number that is not already taken.
     */
    public static final int MESSAGE_TYPR_TEXT = 2;
    public static final int MESSAGE_TYPR_TRANSFOR_ISCOME = 39;
    public static final int MESSAGE_TYPR_TRANSFOR_TOPAY = 41;
    public static final int MESSAGE_TYPR_AAMONEY_GET = 40;
    public static final int MESSAGE_TYPR_CALL_VOICE_FROM = 42;
    public static final int MESSAGE_TYPR_CALL_VOICE_AS = 43;
    public static final int MESSAGE_TYPR_CALL_VIDEO_FROM = 44;
    public static final int MESSAGE_TYPR_CALL_VIDEO_AS = 45;
    public static final int MESSAGE_TYPR_CHANGE_GROUP_HEAD = 46;
    public static final int MESSAGE_TYPR_CALL_OFFER = 47;
    public static final int MESSAGE_TYPR_CALL_ANSWER = 48;
    public static final int MESSAGE_TYPR_CALL_ICE = 49;
    public static final int MESSAGE_TYPR_CANCLE_CALLVIDEO = 50;
    public static final int MESSAGE_TYPR_GROUP_DISMISS = 51;
    public static final int MESSAGE_TYPR_GROUP_TRANS_ME = 52;
    public static final int MESSAGE_TYPR_GROUP_TRANS_AGREE = 53;
    public static final int MESSAGE_TYPR_GROUP_TRANS_UNAGREE = 54;
    public static final int MESSAGE_TYPR_GROUP_SET_MANAGER = 55;
    public static final int MESSAGE_TYPR_GROUP_BRIFE = 56;
    public static final int MESSAGE_TYPR_READY = 1;
    /**
     * 68 lies between MESSAGE_TYPE_REFUSE (66) and GROUP_RESULT_VOTE (0x45, which is 69), so
     * decimal and hex message codes share the 60s range.
     */
    public static final int MESSSGE_TIP_NOTICE = 68;
    /**
     * 消息文件
     */
    public static final int MESSAGE_TYPR_FILE = 4;
    /**
     * 消息语音
     */
    public static final int MESSAGE_TYPR_VOICE = 16;
    /**
     * 添加群聊
     */
    public static final int MESSAGE_TYPR_ADD_GROUP = 8;
    /**
     * 退出群聊
     */
    public static final int MESSAGE_TYPR_BYE_GROUP = 9;
    /**
     * 邀请进入群聊
     */
    public static final int MESSAGE_TYPR_INVITE_GROUP = 10;
    /**
     * 申请好友
     */
    public static final int MESSAGE_TYPR_APPLY_FRIEND = 11;
    /**
     * 同意添加好友
     */
    public static final int MESSAGE_TYPR_APPLE_ADD_FRIEND_AGREE = 12;//别人同意你
    /**
     * 申请群聊
     */
    public static final int MESSAGE_TYPR_APPLE_GROUP = 13;
    /**
     * 同意加入群聊
     */
    public static final int MESSAGE_TYPR_APPLY_GROUP_AGREE = 14;
    /**
     * 其他人登陆
     */
    public static final int MESSAGE_TYPR_OTHER_LOGIN = 15;
    /**
     * 修改群昵称
     */
    public static final int MESSAGE_TYPR_GROUP_CHANGE_UNAME = 27;
    /**
     * 位置
     */
    public static final int MESSAGE_TYPR_LOCATION = 29;
    /**
     * 修改个人信息
     */
    public static final int PERSON_UPDATE_INFO = 26;
    /**
     * 群聊变更
     */
    public static final int MESSAGE_TYPR_GROUP_CHANGE = 25;
    /**
     * 红包
     */
    public static final int MESSAGE_TYPR_REDPACKTE = 17;
    /**
     * 付款
     */
    public static final int MESSAGE_TYPR_TOPAYFOR = 1111111;
    /**
     * 红包退款
     */
    public static final int MESSAGE_TYPR_REDPACKET_BACK = 22;
    /**
     * 转账
     */
    public static final int MESSAGE_TYPR_TRANSFRE = 18;
    /**
     * 红包领取
     */
    public static final int MESSAGE_TYPR_GET_REDPACKET = 19;
    /**
     * 转账已收
     */
    public static final int MESSAGE_TYPR_TRANSFRE_OK = 20;
    /**
     * 转账退款
     */
    public static final int MESSAGE_TYPR_TRANSFRE_BACK = 21;
    /**
     * 红包未领完
     */
    public static final int MESSAGE_TYPR_REDPACKET_NOFINISH = 24;
    //消息已读
    public static final int MESSAGE_TYPR_READ = 33;
    /**
     * 视频
     */
    public static final int MESSAGE_TYPR_VEDIO = 30;
    /**
     * 阅后删除
     */
    public static final int MESSAGE_TYPR_READ_DELETE = 31;
    /**
     * 撤回
     */
    public static final int MESSAGE_TYPR_WITHDRAW = 32;
    /**
     * 好友上线
     */
    public static final int MESSAGE_TYPR_FIREND_ONLION = 5;
    /**
     * 好友下线
     */
    public static final int MESSAGE_TYPR_FRIEND_OFFLION = 6;
    /**
     * 被删除好友
     */
    public static final int MESSAGE_TYPR_BYE_FRIEND = 7;
    /**
     * 结束视频
     */
    public static final int SWICHVICEOSHOWVIDEONO = 161;
    /**
     * 结束语音
     */
    public static final int SWICHVICEOSHOWVIDEO = 161;
    /**
     * 开始音视频
     */
    public static final int AUDIO_VIDEO_START = 163;
    /**
     * These are named after their own values, 164 to 171 with no 170. AUDIO_VIDEO_165 equals
     * VICEOSHOWVIDEO and AUDIO_VIDEO_169 equals NOTICE_SYSTEM_TAB, so a switch on the number can
     * hold only one case label for each value.
     */
    public static final int AUDIO_VIDEO_164 = 164;
    public static final int AUDIO_VIDEO_165 = 165;
    public static final int AUDIO_VIDEO_166 = 166;
    public static final int AUDIO_VIDEO_167 = 167;
    public static final int AUDIO_VIDEO_168 = 168;
    public static final int AUDIO_VIDEO_169 = 169;
    public static final int AUDIO_VIDEO_171 = 171;
    /**
     * 拒绝语音
     */
    public static final int SWICHVICEOSHOWVIDEONOTIMREFUSE = 1640;
    /**
     * 拒绝语音退出
     */
    public static final int SWICHVICEOSHOWVIDEONOTIMREFUSEEXXIT = 1650;
    /**
     * 语音切换视频
     */
    public static final int SWICHVICEOSHOWVIDEONOTIME = 162;
    /**
     * VIDEOTOVICEOSHOW is 1066 and the three-call pair is 1660 and 1670, all outside the 150 to
     * 171 call range, while VICEOSHOWVIDEO stays at 165.
     */
    public static final int VIDEOTOVICEOSHOW = 1066;
    public static final int VICEOSHOWVIDEO = 165;
    public static final int TOVIDEOTHREECALL = 1660;
    public static final int TOVIDEOTHREECALLEXIT = 1670;
    /**
     * 音视频通话请求
     */
    public static final int TOMessageTypeVoiceRequest = 150;
    /**
     * Call request codes go up by one from 150: voice then video for request (150/151), agree
     * (152/153) and refuse (154/155), then cancel and change codes up to 161.
     */
    public static final int TOMessageTypeVideoRequest = 151;
    public static final int TOMessageTypeAgreeVoiceRequest = 152;
    public static final int TOMessageTypeAgreeVideoRequest = 153;
    public static final int TOMessageTypeRefuseVoiceRequest = 154;
    public static final int TOMessageTypeRefuseVideoRequest = 155;
    public static final int TOMessageTypeCancleVoiceVideo = 156;
    public static final int TOMessageTypeChangeVideoToVoiceRequest = 157;
    public static final int TOMessageTypeChangeVoiceToVideoRequest = 158;
    public static final int TOMessageTypeAgreeChangeVoiceToVideoRequest = 159;
    public static final int TOMessageTypeRefuseChangeVoiceToVideoRequest = 160;
    /**
     * 161 equals SWICHVICEOSHOWVIDEONO and SWICHVICEOSHOWVIDEO, so a handler keyed on the number
     * receives all three as one value.
     */
    public static final int TOMessageTypeRefuseChangeVoiceTRYToVideoRequest = 161;
    public static final int TypeMsgREWARD = 101;
    public static final int TypeMsgLike = 100;
    /**
     * The scan modes are bit flags, QR code 512 (0x200) and barcode 256 (0x100). ALL_MODE 768 is
     * their bitwise OR, 512 | 256, so (mode & REQUEST_SCAN_MODE_QRCODE_MODE) != 0 holds for both
     * the QR mode and the all mode.
     */
    public static final int REQUEST_SCAN_MODE_QRCODE_MODE = 512;
    public static final int REQUEST_SCAN_MODE_BARCODE_MODE = 256;
    public static final int REQUEST_SCAN_MODE_ALL_MODE = 768;
    /**
     * 服务器地址
     */
    public static final String BASE = "https://203.0.113.10:8080/wmsMobile/";
    /**
     * 注册地址
     */
    public static final String register = BASE + "chat/register";
    /**
     * 黑名单刷新消息
     */
    public static final int BLACK_MESSAGE_REFRESH = 1004;
    /**
     * Blacklist refresh codes come as an int set (1002, 1004, 1102) and a string set ("1001",
     * "1101", "1103", "1104"); the int 1002 also equals MESSAGE_NO_LINE_GET_LIST.
     */
    public static final int BLACK_BROADCAST_MESSAGE_REFRESH = 1002;
    public static final int BLACK_BROADCAST_CLEAR_GROUP_MESSAGE_REFRESH = 1102;
    public static final String BLACK_BROADCAST_FOUND_REFRESH = "1001";
    public static final String BLACK_BROADCAST_ADD_GROUP_FOUND_REFRESH = "1101";
    public static final String BLACK_CLEAR_CHAT_MESSAGE_REFRESH = "1103";
    public static final String BLACK_CLEAR_GROUP_MESSAGE_REFRESH = "1104";

    /**
     * socket
     */
    public static final int SOCKET_SEND_TIME = 1000 * 3;
    /**
     * 1000 * 10 = 10000 ms, or ten seconds, next to SOCKET_SEND_TIME of 3000 ms.
     */
    public static final int RunnableTime = 1000 * 10;

    /**
     * In each pair the close code is the open code plus one: chat 106/107, robot 71/72 and
     * GROUP_PROT 401/402.
     */
    public static final int MESSAGE_CHAT_OPEN = 106;
    public static final int MESSAGE_CHAT_CLOSE = 107;
    public static final int MESSAGE_ROBOT_OPEN = 71;
    public static final int MESSAGE_ROBOT_CLOSE = 72;
    public static final int MESSAGE_GROUP_PROT_OPEN = 401;
    public static final int MESSAGE_GROUP_PROT_CLOSE = 402;

    /**
     * 1002 equals BLACK_BROADCAST_MESSAGE_REFRESH and 1003 equals MAIN_BOTTOM_TIP_NUM, so in one
     * switch they cannot be separate case labels.
     */
    public static final int MESSAGE_NO_LINE_TOAL = 1000;
    public static final int MESSAGE_NO_LINE_GET = 1001;
    public static final int MESSAGE_NO_LINE_GET_LIST = 1002;
    public static final int MESSAGE_NO_LINE_GET_YES = 1003;
    public static final int MESSAGE_GROUP_USERS_NAME_SHOW = 1009;
    public static final int MESSAGE_FRIEND_DETAIL_MP = 1010;

    public static final int MESSAGE_GROUP_QRCODE_YAOQING = 89;
    public static final int MESSAGE_PUBLIC_Article = 70;
    /**
     * Every int from 1000 to 1010 is used somewhere in this class, so a new code in that run would
     * clash with an existing one.
     */
    public static final int MESSAGE_MAIN_GO_GROUP = 1007;

    public static final int MESSAGE_MAIN_GO_GROUP_RESULT = 1008;
    public static final int MESSAGE_SCREEN_CHANGE = 83;
    public static final int MESSAGE_SCREEN_NOW = 88;

    //朋友圈评论，点赞的推送号
    public static final int GROUP_TYPR_CIRCLE_PRASIE = 93;
    /**
     * Circle praise and comment pushes use 93 and 92 here, while the matching message types below
     * use 38 and 37; the two pairs belong to separate numberings.
     */
    public static final int GROUP_TYPR_CIRCLE_COMMON = 92;

    public static final int MESSAGE_TYPR_CIRCLE = 36;


    public static final int MESSAGE_TYPR_CIRCLE_PRASIE = 38;
    public static final int MESSAGE_TYPR_CIRCLE_COMMON = 37;


    public static final int MESSAGE_TYPR_BQEMOJI = 34;

    /**
     * 签到开始结束
     */
    public static final int GROUP_SIGNIN_START = 102;
    public static final int GROUP_SIGNIN_END = 103;
    /**
     * 投票
     */
    public static final int GROUP_RESULT_VOTE = 0x45;
    /**
     * In decimal, 0x40 is 64 and 0x43 is 67, the same range as NEWS_MESSAGE_DATA (65),
     * MESSAGE_TYPE_REFUSE (66) and MESSSGE_TIP_NOTICE (68).
     */
    public static final int NOTICE_OF_GROUP_OUT = 0x40;

    public static final int NEWS_MESSAGE_DATA = 65;
    public static final int YAOYIYAO_SAY_HELLO = 0x43;

    /**
     * In decimal these are 63, 62, 61, 60, 58 and 59. In each NO/YES pair the NO value is one
     * above its YES value, and LEVEL_NO (58) and GROUP_ADD_APPLY (59) sit just below the pairs.
     */
    public static final int NOTICE_OF_GROUP_SILENCE_NO = 0x3F;
    public static final int NOTICE_OF_GROUP_SILENCE_YES = 0x3E;
    public static final int NOTICE_OF_GROUP_REQUEST_NO = 0x3D;
    public static final int NOTICE_OF_GROUP_REQUEST_YES = 0x3C;
    public static final int NOTICE_OF_GROUP_LEVEL_NO = 0x3A;
    public static final int MESSAGE_GROUP_ADD_APPLY = 0x3B;

    /**
     * 消息来源类型
     */
    public static final int FROM_TYPE_MAM = 1;
    /**
     * Source types run from 1 to 6, starting with FROM_TYPE_MAM above; FROM_TYPE_SYS (3) and
     * FROM_TYPE_SYSTEM (6) are distinct values.
     */
    public static final int FROM_TYPE_GROUP = 2;
    public static final int FROM_TYPE_SYS = 3;
    public static final int FROM_TYPE_NEWS = 4;
    public static final int FROM_TYPE_PUBLIC = 5;
    public static final int FROM_TYPE_SYSTEM = 6;
    /**
     * A second scale that reuses 1 to 3: SELF equals FROM_TYPE_MAM, OTHER equals FROM_TYPE_GROUP
     * and TONGBU equals FROM_TYPE_SYS, so a stored 1 has meaning only once it is known which scale
     * wrote it.
     */
    public static final int FROM_TYPE_SELF = 1;
    public static final int FROM_TYPE_OTHER = 2;
    public static final int FROM_TYPE_TONGBU = 3;

    /**
     * ACCEPT_MSG (0) and AGREE_ADD_FRIEND (1) are ints, while AGREE_ADD_FRIEND_N is the string
     * "2", so comparing across them needs a conversion such as Integer.parseInt.
     */
    public static final int ACCEPT_MSG = 0x00;
    public static final int AGREE_ADD_FRIEND = 0x01;
    public static final String AGREE_ADD_FRIEND_N = "2";

    public static final int MESSAGE_GROUP_OWNER_ZHEN = 76;

    public static final int MESSAGE_GROUP_OWNER_MSG_TOP = 77;

    public static final int MESSAGE_GROUP_CAIQUAN = 190;//猜拳

    public static final int MESSAGE_GROUP_FORBIDDEN = 74;
    public static final int MESSAGE_GROUP_FORBIDDEN_CANCLE = 75;
    /**
     * 169 equals AUDIO_VIDEO_169, so the two cannot be told apart by value.
     */
    public static final int NOTICE_SYSTEM_TAB = 169;

}
