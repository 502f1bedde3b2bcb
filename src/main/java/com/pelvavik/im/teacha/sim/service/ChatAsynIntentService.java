/*
 * Runs chat work queued through intents on a background worker. Static start methods pack
 * parameters into intent extras under fixed action strings, and onHandleIntent reads them back and
 * hands them to one private handler per action. Most handlers upload local files as multipart form
 * parts to the chat/uploadImage endpoint with OkHttp. When the JSON reply has code 1 and URLs in
 * data.info, they send a chat message over App.mSocket; otherwise they store a failed ImMessage
 * through SugarDBHelper. Progress and outcome reach the UI as local broadcasts keyed by msgId,
 * while bulk uploads report through EventBus. Other handlers send read receipts, add favourites
 * and open command red packets one at a time, coordinated by two static flags shared with the
 * network callbacks.
 */
package com.pelvavik.im.teacha.sim.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.entities.ImMessage;
import com.pelvavik.im.teacha.sim.broadcast.eventbus.UploadEvent;
import com.pelvavik.im.teacha.sim.contentbeans.AudioBean;
import com.pelvavik.im.teacha.sim.contentbeans.LocationBean;
import com.pelvavik.im.teacha.sim.contentbeans.RedPacketBean;
import com.pelvavik.im.teacha.sim.contentbeans.VideoBean;
import com.pelvavik.im.teacha.sim.contentbeans.VideoLocalBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacket;
import com.pelvavik.im.teacha.tools.ApiService;
import com.pelvavik.im.teacha.tools.CurrentUserUtils;
import com.pelvavik.im.teacha.tools.LogHelper;
import com.pelvavik.im.teacha.tools.NetworkHelper;
import com.pelvavik.im.teacha.tools.SugarDBHelper;
import com.pelvavik.im.teacha.tools.Util;
import com.pelvavik.im.teacha.tools.eventbeans.CollectEventBean;
import com.pelvavik.im.teacha.tools.okhttp.ProgressRequestBody;
import com.pelvavik.im.teacha.tools.resultbean.ResponseInfoBean;
import com.pelvavik.im.teacha.tools.resultbean.beans.RedPackStatusBean;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 异步处理聊天信息的服务
 */
public class ChatAsynIntentService extends IntentService {

    private static final String TAG = "ChatAsynIntentService";
    /**
     * Set in onCreate and used from OkHttp callback threads to send the in-app status broadcasts,
     * so those callbacks rely on onCreate having run first.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Action strings that onHandleIntent compares against to pick a handler. Each start method
     * sets exactly one of them, and an intent whose action matches none is ignored.
     */
    private static final String ACTION_LOAD_MSG = "com.pelvavik.im.teacha.sim.service.action.LOAD_MSG";
    private static final String ACTION_SEND_REC_MSG = "com.pelvavik.im.teacha.sim.service.action.SEND_REC_MSG";
    private static final String ACTION_SEND_IMAGE_MSG = "com.pelvavik.im.teacha.sim.service.action.SEND_IMAGE_MSG";
    private static final String ACTION_SEND_BURN_MSG = "com.pelvavik.im.teacha.sim.service.action.SEND_BURN_MSG";
    private static final String ACTION_SEND_AUDIO_MSG = "com.pelvavik.im.teacha.sim.service.action.SEND_AUDIO_MSG";
    private static final String ACTION_SEND_VIDEO_MSG = "com.pelvavik.im.teacha.sim.service.action.SEND_VIDEO_MSG";
    private static final String ACTION_UPLOAD_FILES = "com.pelvavik.im.teacha.sim.service.action.UPLOAD_FILES";
    private static final String ACTION_SEND_LOCATION_MSG = "com.pelvavik.im.teacha.sim.service.action.SEND_LOCATION_MSG";
    private static final String ACTION_OPEN_COMMAND_RED_PACKET = "com.pelvavik.im.teacha.sim.service.action.OPEN_COMMAND_RED_PACKET";
    private static final String ACTION_MULTI_COLLECT = "com.pelvavik.im.teacha.sim.service.action.MULTI_COLLECT";
    private static final String ACTION_MULTI_DELETE = "com.pelvavik.im.teacha.sim.service.action.MULTI_DELETE";

    /**
     * Extra keys shared by the start methods and onHandleIntent. A key must match on both sides,
     * or the value reads back as null for strings and 0 for the int and long extras.
     */
    private static final String ACTION_PARAM_MSG_CHAT_TYPE = "chatType";
    private static final String ACTION_PARAM_MSG_ID = "msgId";
    private static final String ACTION_PARAM_MSG_SEND_TIME = "sendTime";
    private static final String ACTION_PARAM_CHAT_ID = "chatId";
    private static final String ACTION_PARAM_FILE_PATH = "filePath";
    private static final String ACTION_PARAM_FILE_PATHS = "filePaths";
    private static final String ACTION_PARAM_FILE_SIZE = "fileSize";
    private static final String ACTION_PARAM_THUMB_PATH = "thumbPath";
    private static final String ACTION_PARAM_LOCATION_ADDRESS = "address";
    /**
     * The lat and lut keys carry the two coordinate values of a LocationBean and are written back
     * into a new bean unchanged after the upload.
     */
    private static final String ACTION_PARAM_LOCATION_LAT = "lat";
    private static final String ACTION_PARAM_LOCATION_LUT = "lut";
    private static final String ACTION_PARAM_OPEN_RED_PACKET_COMMAND = "command";
    private static final String ACTION_PARAM_OPEN_RED_PACKET_SESSION_ID = "sessionId";
    private static final String ACTION_PARAM_OPEN_RED_PACKET_LIST = "packets";
    private static final String ACTION_PARAM_MULTI_COLLECT = "multiCollect";


    /**
     * True while one red packet's status or open request is in flight. It is written by network
     * callbacks and polled by the worker thread, and volatile makes those writes visible to the
     * polling loop.
     */
    private static volatile boolean isOpening;
    /**
     * Set once an open request returns code 1, after which the loop in
     * handleActionOpenCommandRedPackets stops trying further packets. Both flags are static and
     * are reset at the start of each run of that handler.
     */
    private static boolean hasOpenCommand;

    /**
     * Builds a fresh client on every call, so each upload gets its own instance. It retries on
     * connection failure and uses a 30-second connect timeout and a 300-second read timeout.
     */
    public OkHttpClient getOkHttpClient() {
        //创建OkHttpClient对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.retryOnConnectionFailure(true);

        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(300, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Starts this service to perform action with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionMultiCollect(Context context, List<CollectEventBean> list) {
        // The list goes in as a Serializable extra, so the runtime list must implement
        // Serializable, as ArrayList does, or the cast throws ClassCastException here. Its
        // CollectEventBean elements must serialize as well.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_MULTI_COLLECT);
        intent.putExtra(ACTION_PARAM_MULTI_COLLECT, (Serializable) list);
        context.startService(intent);
    }

    /**
     * 启动服务的
     *
     * @param context
     */
    public static void startActionLoadMsg(Context context) {
        // Queues the load action with no extras; its handler only writes a log line.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_LOAD_MSG);
        context.startService(intent);
    }

    public static void startActionUploadFiles(Context context, String... filePaths) {
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_UPLOAD_FILES);
        // Copies the varargs into an ArrayList because putStringArrayListExtra needs one. With no
        // paths the method returns before starting the service, so the handler never receives an
        // empty list from here.
        ArrayList<String> list = new ArrayList<>();
        if (filePaths.length > 0) {
            for (int i = 0; i < filePaths.length; i++) {
                list.add(filePaths[i]);
            }
        }
        if (list.size() == 0)
            return;
        intent.putStringArrayListExtra(ACTION_PARAM_FILE_PATHS, list);
        context.startService(intent);
    }

    /**
     * 异步发送已读消息
     *
     * @param context
     */
    public static void startActionSendRecMsg(Context context, String chatId, int chatType, String messageIds) {
        // messageIds is expected as a JSON array string of ids, for example ["a1","b2"]. The
        // handler rewrites it into objects before sending.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_SEND_REC_MSG);
        intent.putExtra(ACTION_PARAM_CHAT_ID, chatId);
        intent.putExtra(ACTION_PARAM_MSG_CHAT_TYPE, chatType);
        intent.putExtra(ACTION_PARAM_MSG_ID, messageIds);
        context.startService(intent);
    }

    /**
     * 异步上传图片，并且执行发送图片消息的操作
     *
     * @param context
     * @param chatId
     * @param messageId
     * @param sendTime
     * @param localPath
     */
    public static void startImageUploadAndSend(Context context, String chatId, int chatType, String messageId, long sendTime, String localPath) {
        // Every upload-and-send starter passes the chat id, chat type, message id and send time.
        // The handler tags each broadcast and each stored failure record with msgId, which ties
        // both to one message.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_SEND_IMAGE_MSG);
        intent.putExtra(ACTION_PARAM_CHAT_ID, chatId);
        intent.putExtra(ACTION_PARAM_MSG_CHAT_TYPE, chatType);
        intent.putExtra(ACTION_PARAM_MSG_ID, messageId);
        intent.putExtra(ACTION_PARAM_MSG_SEND_TIME, sendTime);
        intent.putExtra(ACTION_PARAM_FILE_PATH, localPath);
        context.startService(intent);
    }


    /**
     * 异步上传焚烧图片，并且执行发送图片消息的操作
     *
     * @param context
     * @param chatId
     * @param messageId
     * @param sendTime
     * @param localPath
     */
    public static void startBurnUploadAndSend(Context context, String chatId, int chatType, String messageId, long sendTime, String localPath) {
        // Takes the same extras as the image starter; only the action differs, which routes the
        // intent to the burn handler.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_SEND_BURN_MSG);
        intent.putExtra(ACTION_PARAM_CHAT_ID, chatId);
        intent.putExtra(ACTION_PARAM_MSG_CHAT_TYPE, chatType);
        intent.putExtra(ACTION_PARAM_MSG_ID, messageId);
        intent.putExtra(ACTION_PARAM_MSG_SEND_TIME, sendTime);
        intent.putExtra(ACTION_PARAM_FILE_PATH, localPath);
        context.startService(intent);
    }

    /**
     * 异步上传语音并且发送
     *
     * @param context
     * @param chatId
     * @param messageId
     * @param sendTime
     * @param localPath
     * @param fileSize
     */
    public static void startAudioUploadAndSend(Context context, String chatId, int chatType, String messageId, long sendTime, String localPath, long fileSize) {
        // The value stored under the fileSize key is read back in onHandleIntent as audioTime and
        // written as the AudioBean time. It is not used as a byte count.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_SEND_AUDIO_MSG);
        intent.putExtra(ACTION_PARAM_CHAT_ID, chatId);
        intent.putExtra(ACTION_PARAM_MSG_CHAT_TYPE, chatType);
        intent.putExtra(ACTION_PARAM_MSG_ID, messageId);
        intent.putExtra(ACTION_PARAM_MSG_SEND_TIME, sendTime);
        intent.putExtra(ACTION_PARAM_FILE_PATH, localPath);
        intent.putExtra(ACTION_PARAM_FILE_SIZE, fileSize);
        context.startService(intent);
    }

    /**
     * 异步上传小视频并且发送
     *
     * @param context
     * @param chatId
     * @param messageId
     * @param sendTime
     * @param filePath
     * @param thumbPath
     * @param fileSize
     */
    public static void startVideoUploadAndSend(Context context, String chatId, int chatType, String messageId, long sendTime, String filePath, String thumbPath, long fileSize) {
        // filePath is the video and thumbPath its thumbnail, and both are uploaded in one request.
        // fileSize ends up unchanged in VideoBean.videoSize after a successful upload.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_SEND_VIDEO_MSG);
        intent.putExtra(ACTION_PARAM_CHAT_ID, chatId);
        intent.putExtra(ACTION_PARAM_MSG_CHAT_TYPE, chatType);
        intent.putExtra(ACTION_PARAM_MSG_ID, messageId);
        intent.putExtra(ACTION_PARAM_MSG_SEND_TIME, sendTime);
        intent.putExtra(ACTION_PARAM_FILE_PATH, filePath);
        intent.putExtra(ACTION_PARAM_THUMB_PATH, thumbPath);
        intent.putExtra(ACTION_PARAM_FILE_SIZE, fileSize);
        context.startService(intent);
    }

    /**
     * 异步上传位置信息并且发送
     *
     * @param context
     * @param chatId
     * @param messageId
     * @param sendTime
     * @param locationBean
     */
    public static void startLocationUploadAndSend(Context context, String chatId, int chatType, String messageId, long sendTime, LocationBean locationBean) {
        // The bean's url field is passed as the file path and is the local file that gets
        // uploaded. The address and the two coordinates travel as separate extras and are put into
        // a new LocationBean together with the uploaded URL. locationBean must not be null.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_SEND_LOCATION_MSG);
        intent.putExtra(ACTION_PARAM_CHAT_ID, chatId);
        intent.putExtra(ACTION_PARAM_MSG_CHAT_TYPE, chatType);
        intent.putExtra(ACTION_PARAM_MSG_ID, messageId);
        intent.putExtra(ACTION_PARAM_MSG_SEND_TIME, sendTime);
        intent.putExtra(ACTION_PARAM_FILE_PATH, locationBean.getUrl());
        intent.putExtra(ACTION_PARAM_LOCATION_ADDRESS, locationBean.getAddr());
        intent.putExtra(ACTION_PARAM_LOCATION_LAT, locationBean.getLat());
        intent.putExtra(ACTION_PARAM_LOCATION_LUT, locationBean.getLut());
        context.startService(intent);
    }

    /**
     * 开启服务
     *
     * @param context
     * @param sessionId
     * @param command
     */
    public static void startActionOpenCommandRedPacket(Context context, String sessionId, String command, List<SimMsgRedPacket> packets) {
        // The packets are turned into a fastjson string here, and onHandleIntent parses them back
        // with parseArray into SimMsgRedPacket. SimMsgRedPacket and its content bean therefore
        // have to round-trip through fastjson.
        Intent intent = new Intent(context, ChatAsynIntentService.class);
        intent.setAction(ACTION_OPEN_COMMAND_RED_PACKET);
        intent.putExtra(ACTION_PARAM_OPEN_RED_PACKET_LIST, JSON.toJSONString(packets));
        intent.putExtra(ACTION_PARAM_OPEN_RED_PACKET_COMMAND, command);
        intent.putExtra(ACTION_PARAM_OPEN_RED_PACKET_SESSION_ID, sessionId);
        context.startService(intent);
    }

    /**
     * Plain holder for a message id, send time and local path. As a non-static inner class, each
     * instance is bound to an instance of the service.
     */
    public class UploadImageBean {
        private String msgId;
        private long sendTime;
        private String localPath;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public long getSendTime() {
            return sendTime;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }
    }

    /**
     * IntentService needs a name for its worker thread, and the framework creates the service
     * through this no-argument constructor.
     */
    public ChatAsynIntentService() {
        super("ChatAsynIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent: 00");
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_LOAD_MSG.equals(action)) {
                handleActionLoadMsg();
            } else if (ACTION_SEND_REC_MSG.equals(action)) {
                String chatId = intent.getStringExtra(ACTION_PARAM_CHAT_ID);
                int chatType = intent.getIntExtra(ACTION_PARAM_MSG_CHAT_TYPE, 0);
                String msgIds = intent.getStringExtra(ACTION_PARAM_MSG_ID);
                handleActionSendRecMessageId(chatId, chatType, msgIds);
            } else if (ACTION_SEND_IMAGE_MSG.equals(action)) {
                String chatId = intent.getStringExtra(ACTION_PARAM_CHAT_ID);
                int chatType = intent.getIntExtra(ACTION_PARAM_MSG_CHAT_TYPE, 0);
                String msgId = intent.getStringExtra(ACTION_PARAM_MSG_ID);
                long sendTime = intent.getLongExtra(ACTION_PARAM_MSG_SEND_TIME, 0);
                String localPath = intent.getStringExtra(ACTION_PARAM_FILE_PATH);
                handleActionUploadAndSendImage(chatId, chatType, msgId, sendTime, localPath);
            } else if (ACTION_SEND_BURN_MSG.equals(action)) {
                String chatId = intent.getStringExtra(ACTION_PARAM_CHAT_ID);
                int chatType = intent.getIntExtra(ACTION_PARAM_MSG_CHAT_TYPE, 0);
                String msgId = intent.getStringExtra(ACTION_PARAM_MSG_ID);
                long sendTime = intent.getLongExtra(ACTION_PARAM_MSG_SEND_TIME, 0);
                String localPath = intent.getStringExtra(ACTION_PARAM_FILE_PATH);
                handleActionUploadAndSendBurn(chatId, chatType, msgId, sendTime, localPath);
            } else if (ACTION_SEND_AUDIO_MSG.equals(action)) {
                String chatId = intent.getStringExtra(ACTION_PARAM_CHAT_ID);
                int chatType = intent.getIntExtra(ACTION_PARAM_MSG_CHAT_TYPE, 0);
                String msgId = intent.getStringExtra(ACTION_PARAM_MSG_ID);
                long sendTime = intent.getLongExtra(ACTION_PARAM_MSG_SEND_TIME, 0);
                String localPath = intent.getStringExtra(ACTION_PARAM_FILE_PATH);
                long time = intent.getLongExtra(ACTION_PARAM_FILE_SIZE, 0);
                handleActionUploadAndSendAudio(chatId, chatType, msgId, sendTime, localPath, time);
            } else if (ACTION_SEND_VIDEO_MSG.equals(action)) {
                String chatId = intent.getStringExtra(ACTION_PARAM_CHAT_ID);
                int chatType = intent.getIntExtra(ACTION_PARAM_MSG_CHAT_TYPE, 0);
                String msgId = intent.getStringExtra(ACTION_PARAM_MSG_ID);
                long sendTime = intent.getLongExtra(ACTION_PARAM_MSG_SEND_TIME, 0);
                String localPath = intent.getStringExtra(ACTION_PARAM_FILE_PATH);
                String thumbPath = intent.getStringExtra(ACTION_PARAM_THUMB_PATH);
                long time = intent.getLongExtra(ACTION_PARAM_FILE_SIZE, 0);
                handleActionUploadAndSendVideo(chatId, chatType, msgId, sendTime, localPath, thumbPath, time);
            } else if (ACTION_UPLOAD_FILES.equals(action)) {
                ArrayList<String> filePaths = intent.getStringArrayListExtra(ACTION_PARAM_FILE_PATHS);
                handleActionUploadFiles(filePaths);
            } else if (ACTION_SEND_LOCATION_MSG.equals(action)) {
                String chatId = intent.getStringExtra(ACTION_PARAM_CHAT_ID);
                int chatType = intent.getIntExtra(ACTION_PARAM_MSG_CHAT_TYPE, 0);
                String msgId = intent.getStringExtra(ACTION_PARAM_MSG_ID);
                long sendTime = intent.getLongExtra(ACTION_PARAM_MSG_SEND_TIME, 0);
                String localPath = intent.getStringExtra(ACTION_PARAM_FILE_PATH);
                String address = intent.getStringExtra(ACTION_PARAM_LOCATION_ADDRESS);
                String lat = intent.getStringExtra(ACTION_PARAM_LOCATION_LAT);
                String lut = intent.getStringExtra(ACTION_PARAM_LOCATION_LUT);
                handleActionUploadAndSendLocation(chatId, chatType, msgId, sendTime, localPath, address, lat, lut);
            } else if (ACTION_OPEN_COMMAND_RED_PACKET.equals(action)) {
                // Rebuilds the packet list from the JSON string written by
                // startActionOpenCommandRedPacket.
                List<SimMsgRedPacket> packets = JSON.parseArray(intent.getStringExtra(ACTION_PARAM_OPEN_RED_PACKET_LIST), SimMsgRedPacket.class);
                String command = intent.getStringExtra(ACTION_PARAM_OPEN_RED_PACKET_COMMAND);
                String sessionId = intent.getStringExtra(ACTION_PARAM_OPEN_RED_PACKET_SESSION_ID);
                handleActionOpenCommandRedPackets(sessionId, command, packets);
            } else if (ACTION_MULTI_COLLECT.equals(action)) {
                // Unchecked cast back to the list type written by startActionMultiCollect.
                List<CollectEventBean> list = (List<CollectEventBean>) intent.getSerializableExtra(ACTION_PARAM_MULTI_COLLECT);
                handleActionMultiCollect(list);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: 服务启动");
        this.mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: 服务结束");
    }


    /**
     * 拉去离线消息操作
     */
    private void handleActionLoadMsg() {
        Log.d(TAG, "handleActionLoadMsg: 异步拉去离线消息服务开始");
    }

    /**
     * 批量发送消息已读消息Id
     *
     * @param messageIds
     */
    private void handleActionSendRecMessageId(String chatId, int chatType, String messageIds) {
        // Rewrites the id array into objects for the socket: ["a1","b2"] becomes
        // [{"id":"a1"},{"id":"b2"}]. An empty array, or any exception while parsing or building,
        // leaves messageIds empty, and the blank check below then skips the send.
        try {
            List<String> messageIdList = JSONArray.parseArray(messageIds, String.class);
            List<Map<String, String>> infoList = new ArrayList<>();
            if (messageIdList.size() > 0) {
                for (String messageId : messageIdList) {
                    Map<String, String> infoMap = new HashMap<>();
                    infoMap.put("id", messageId);
                    infoList.add(infoMap);
                }
            }
            if (infoList.size() > 0) {
                messageIds = JSON.toJSONString(infoList);
            } else {
                messageIds = "";
            }
        } catch (Exception e) {
            Log.e(TAG, "handleActionSendRecMessageId: 发送已读消息异常");
            LogHelper.save(e);
            messageIds = "";
        }
        if (StringUtils.isNotBlank(messageIds)) {
            Log.d(TAG, "handleActionSendRecMessageId: 发送消息已读服务" + messageIds);
            // Sends the rewritten list as socket message code 33 to the given chat. It uses the
            // shorter sendMsg form, which takes no send time or message id.
            App.mSocket.sendMsg(messageIds, 33, chatType, chatId);
        }
    }

    /**
     * 处理上传图片并且发送图片消息到服务器
     */
    private void handleActionUploadAndSendImage(final String chatId, final int chatType, final String msgId, final long sendTime, final String localPath) {
        // The try covers only building and enqueuing the request. The callbacks run later on
        // OkHttp threads, so exceptions thrown inside them, such as from Long.parseLong, are not
        // caught here.
        try {
            File file = new File(localPath);
            OkHttpClient okHttpClient = getOkHttpClient();
            // The body is a single form part named fileUpload that holds the file, with its MIME
            // type guessed from the file path.
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(
                            "fileUpload",
                            file.getName(),
                            //创建RequestBody，把上传的图片file转换为二进制
                            RequestBody.create(MediaType.parse(NetworkHelper.guessMimeType(file.getAbsolutePath())), file))
                    .build();
            // ProgressRequestBody wraps the multipart body and reports upload progress as an int.
            // Each report is forwarded as a broadcast with successful and completed both false.
            okHttpClient.newCall(new Request.Builder().url(ApiService.getInstance().getRequestUrl("chat/uploadImage")).post(new ProgressRequestBody(
                    multipartBody, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    Log.d(TAG, "onProgress: 上传中" + progress);
                    Intent intent = new Intent("action.type.update.upload.state");
                    intent.putExtra("progress", progress);
                    intent.putExtra("msgId", msgId);
                    intent.putExtra("successful", false);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }
            })).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure: 上传失败");
                    ImMessage message = new ImMessage();
                    message.setContent("");
                    message.setFilePath(localPath);
                    message.setFileUrl("");
                    // The current user id and chatId must both be decimal strings, since each
                    // passes through Long.parseLong.
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(3);
                    message.setMsgId(msgId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(3);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);

                    Intent intent = new Intent("action.type.update.upload.state");
                    intent.putExtra("progress", 100);
                    intent.putExtra("msgId", msgId);
                    intent.putExtra("successful", true);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it, so the early return below
                        // needs no close. A body that is not valid JSON makes parseObject throw
                        // out of this callback.
                        JSONObject resultObject = JSONObject.parseObject(response.body().string());
                        if (resultObject != null && resultObject.getIntValue("code") == 1) {
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            if (dataObject != null) {
                                // This completed broadcast goes out as soon as the reply has a
                                // data object, before the URL list is read.
                                Intent intent = new Intent("action.type.update.upload.state");
                                intent.putExtra("progress", 100);
                                intent.putExtra("msgId", msgId);
                                intent.putExtra("successful", true);
                                intent.putExtra("completed", true);
                                mLocalBroadcastManager.sendBroadcast(intent);
                                JSONArray imageArray = dataObject.getJSONArray("info");
                                String imageUrl = "";
                                // The first entry of data.info is taken as the uploaded image URL.
                                // For example, {"code":1,"data":{"info":["u1"]}} yields u1, and an
                                // empty or missing array yields an empty string.
                                if (imageArray != null && imageArray.size() > 0) {
                                    imageUrl = imageArray.getString(0);
                                } else {
                                    imageUrl = "";
                                }
                                if (StringUtils.isNotBlank(imageUrl)) {
                                    // Sends the URL as socket message code 3 and reuses the
                                    // caller's send time and msgId for that message.
                                    App.mSocket.sendMsg(imageUrl, 3, chatType, chatId, sendTime, msgId);
                                    return;
                                }
                            }
                        }
                    }
                    // Reached for a non-2xx status, a code other than 1, a missing data object or
                    // a blank URL. All of these are stored and broadcast the same way as a network
                    // failure.
                    response.close();

                    ImMessage message = new ImMessage();
                    message.setContent("");
                    message.setFilePath(localPath);
                    message.setFileUrl("");
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(3);
                    message.setMsgId(msgId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(3);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);

                    Intent intent = new Intent("action.type.update.upload.state");
                    intent.putExtra("progress", 100);
                    intent.putExtra("msgId", msgId);
                    intent.putExtra("successful", true);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "handleActionUploadAndSendImage: 上传失败");
            LogHelper.save(e);
        }

    }

    /**
     * 处理上传音频并且发送音频到服务器
     */
    private void handleActionUploadAndSendAudio(final String chatId, final int chatType, final String msgId, final long sendTime, final String localPath, final long audioTime) {
        // Follows the image handler's flow, but with no progress wrapper, with code 16 for the
        // record and the socket message, and with the audio-state action, whose broadcasts carry
        // no progress extra.
        try {
            File file = new File(localPath);
            OkHttpClient okHttpClient = getOkHttpClient();
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(
                            "fileUpload",
                            file.getName(),
                            //创建RequestBody，把上传的图片file转换为二进制
                            RequestBody.create(MediaType.parse(NetworkHelper.guessMimeType(file.getAbsolutePath())), file))
                    .build();
            okHttpClient.newCall(new Request.Builder().url(ApiService.getInstance().getRequestUrl("chat/uploadImage")).post(multipartBody).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure: 上传失败");
                    ImMessage message = new ImMessage();
                    message.setContent("");
                    message.setFilePath(localPath);
                    message.setFileUrl("");
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(16);
                    message.setMsgId(msgId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(16);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);
                    // The failure broadcast differs from the success broadcast only in having
                    // completed set to false.
                    Intent intent = new Intent("action.type.update.upload.audio.state");
                    intent.putExtra("msgId", msgId);
                    intent.putExtra("successful", true);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        JSONObject resultObject = JSONObject.parseObject(response.body().string());
                        Log.d(TAG, "onResponse: " + resultObject);
                        if (resultObject != null && resultObject.getIntValue("code") == 1) {
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            if (dataObject != null) {
                                Intent intent = new Intent("action.type.update.upload.audio.state");
                                intent.putExtra("msgId", msgId);
                                intent.putExtra("successful", true);
                                intent.putExtra("completed", true);
                                mLocalBroadcastManager.sendBroadcast(intent);
                                JSONArray audioArray = dataObject.getJSONArray("info");
                                String audioUrl = "";
                                if (audioArray != null && audioArray.size() > 0) {
                                    audioUrl = audioArray.getString(0);
                                } else {
                                    audioUrl = "";
                                }
                                if (StringUtils.isNotBlank(audioUrl)) {
                                    // The local recording is deleted only after a non-blank URL
                                    // comes back. After a failed upload the file stays at the path
                                    // kept in the failure record.
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    // The socket payload is this AudioBean as JSON: the sender's
                                    // bubble skin, the duration as text (5 becomes "5") and the
                                    // uploaded URL.
                                    AudioBean bean = new AudioBean();
                                    bean.setMessageBubbleName(CurrentUserUtils.msgSkin());
                                    bean.setTime(audioTime + "");
                                    bean.setUrl(audioUrl);
                                    App.mSocket.sendMsg(JSON.toJSONString(bean), 16, chatType, chatId, sendTime, msgId);
                                    return;
                                }
                            }
                        }
                    }
                    response.close();

                    ImMessage message = new ImMessage();
                    message.setContent("");
                    message.setFilePath(localPath);
                    message.setFileUrl("");
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(16);
                    message.setMsgId(msgId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(16);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);

                    Intent intent = new Intent("action.type.update.upload.audio.state");
                    intent.putExtra("msgId", msgId);
                    intent.putExtra("successful", true);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "handleActionUploadAndSendAudio: 上传失败");
            LogHelper.save(e);
        }
    }

    /**
     * 异步上传小视频并且发送到服务器
     *
     * @param chatId
     * @param chatType
     * @param messageId
     * @param sendTime
     * @param filePath
     * @param thumbPath
     * @param size
     */
    private void handleActionUploadAndSendVideo(final String chatId, final int chatType, final String messageId, final long sendTime, final String filePath, final String thumbPath, final long size) {
        // Uploads the thumbnail and the video in one request, thumbnail first, both under the same
        // part name. A 2xx reply that cannot be used goes back through onFailure, while a non-2xx
        // status writes its own record in the else branch.
        try {
            File videoFile = new File(filePath);
            File thumbFile = new File(thumbPath);
            OkHttpClient okHttpClient = getOkHttpClient();
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(
                            "fileUpload",
                            thumbFile.getName(),
                            //创建RequestBody，把上传的图片file转换为二进制
                            RequestBody.create(MediaType.parse(NetworkHelper.guessMimeType(thumbFile.getAbsolutePath())), thumbFile))
                    .addFormDataPart(
                            "fileUpload",
                            videoFile.getName(),
                            //创建RequestBody，把上传的图片file转换为二进制
                            RequestBody.create(MediaType.parse(NetworkHelper.guessMimeType(videoFile.getAbsolutePath())), videoFile))
                    .build();

            okHttpClient.newCall(new Request.Builder().url(ApiService.getInstance().getRequestUrl("chat/uploadImage")).post(new ProgressRequestBody(
                    multipartBody, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    Log.d(TAG, "onProgress: 上传中" + progress);
                    Intent intent = new Intent("action.type.update.upload.video.state");
                    intent.putExtra("progress", progress);
                    intent.putExtra("msgId", messageId);
                    intent.putExtra("successful", false);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }
            })).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure: 上传失败");
                    // The video failure record keeps the local path as JSON content inside a
                    // VideoLocalBean rather than in filePath, and sets code 30 for both message
                    // type and type.
                    VideoLocalBean videoLocalBean = new VideoLocalBean();
                    videoLocalBean.setFileUrl(filePath);
                    ImMessage message = new ImMessage();
                    message.setContent(JSON.toJSONString(videoLocalBean));
                    message.setFilePath("");
                    message.setFileUrl("");
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(30);
                    message.setMsgId(messageId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(30);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);
                    Intent intent = new Intent("action.type.update.upload.video.state");
                    intent.putExtra("progress", 100);
                    intent.putExtra("msgId", messageId);
                    intent.putExtra("successful", true);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        JSONObject resultObject;
                        try {
                            // A body that is not valid JSON becomes null here and is then handled
                            // as a failure below.
                            resultObject = JSONObject.parseObject(response.body().string());
                        } catch (Exception e) {
                            resultObject = null;
                        }
                        Log.d(TAG, "onResponse:小视频上传成功 " + resultObject);
                        if (resultObject != null && resultObject.getIntValue("code") == 1) {
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            if (dataObject != null) {
                                Intent intent = new Intent("action.type.update.upload.video.state");
                                intent.putExtra("progress", 100);
                                intent.putExtra("msgId", messageId);
                                intent.putExtra("successful", true);
                                intent.putExtra("completed", true);
                                mLocalBroadcastManager.sendBroadcast(intent);
                                VideoBean videoBean = new VideoBean();
                                videoBean.setVideoSize(size);
                                JSONArray videoArray = dataObject.getJSONArray("info");
                                // Exactly two URLs are expected. The one ending in .mp4 becomes
                                // the video URL and the other the thumbnail URL, so
                                // ["t.jpg","v.mp4"] and ["v.mp4","t.jpg"] fill the bean alike. Any
                                // other count assigns neither URL.
                                if (videoArray != null && videoArray.size() == 2) {
                                    for (int i = 0; i < videoArray.size(); i++) {
                                        String url = videoArray.getString(i);
                                        if (videoArray.getString(i).endsWith(".mp4"))
                                            videoBean.setVideoUrl(url);
                                        else
                                            videoBean.setGetVideoBitmapUrl(url);
                                    }
                                }
                                // Both local files are removed only once a video URL exists. The
                                // bean, carrying the size from the caller, is then sent as socket
                                // code 30.
                                if (StringUtils.isNotBlank(videoBean.getVideoUrl())) {
                                    if (videoFile.exists())
                                        videoFile.delete();
                                    if (thumbFile.exists())
                                        thumbFile.delete();
                                    App.mSocket.sendMsg(JSON.toJSONString(videoBean), 30, chatType, chatId, sendTime, messageId);
                                    return;
                                }
                            }
                        }
                        // Reuses the failure handler with a null exception, which onFailure never
                        // reads. These replies therefore get the same record and broadcast as a
                        // network error.
                        onFailure(call, null);
                    } else {
                        // A non-2xx status writes the failure record here. Other failed replies
                        // go through onFailure.
                        VideoLocalBean videoLocalBean = new VideoLocalBean();
                        videoLocalBean.setFileUrl(filePath);
                        ImMessage message = new ImMessage();
                        message.setContent(JSON.toJSONString(videoLocalBean));
                        message.setFilePath("");
                        message.setFileUrl("");
                        message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                        message.setDevType(1);
                        message.setFromname(CurrentUserUtils.userName());
                        message.setImageIconUrl(CurrentUserUtils.userHead());
                        message.setDestid(Long.parseLong(chatId));
                        message.setFromType(chatType);
                        message.setIsSelf(1);
                        message.setMessageType(30);
                        message.setMsgId(messageId);
                        message.setSendTime(sendTime);
                        message.setSendState(2);
                        message.setType(30);
                        SugarDBHelper.getInstance().insertOrUpdateMessage(message);

                        Intent intent = new Intent("action.type.update.upload.video.state");
                        intent.putExtra("progress", 100);
                        intent.putExtra("msgId", messageId);
                        intent.putExtra("successful", true);
                        intent.putExtra("completed", false);
                        mLocalBroadcastManager.sendBroadcast(intent);

                        // The body is read after the record and the broadcast, and only for the
                        // log line.
                        Log.d(TAG, "onResponse: " + response.body().string());
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "handleActionUploadAndSendVideo: 小视频上传失败");
            LogHelper.save(e);
        }
    }

    /**
     * Uploads every path as its own fileUpload part in one request. Instead of a broadcast, it
     * posts an UploadEvent through EventBus with the original paths and either the returned URL
     * list or an empty one.
     */
    private void handleActionUploadFiles(final ArrayList<String> filePaths) {
        try {
            OkHttpClient okHttpClient = getOkHttpClient();
            MultipartBody.Builder multipartBodyBuild = new MultipartBody.Builder();
            multipartBodyBuild.setType(MultipartBody.FORM);
            if (filePaths.size() > 0) {
                // Each path becomes a separate part, with its MIME type guessed from the path. The
                // request is still sent if the list is empty.
                for (String filePath : filePaths) {
                    File file = new File(filePath);
                    multipartBodyBuild.addFormDataPart(
                            "fileUpload",
                            file.getName(),
                            //创建RequestBody，把上传的图片file转换为二进制
                            RequestBody.create(MediaType.parse(NetworkHelper.guessMimeType(file.getAbsolutePath())), file));
                }
            }
            MultipartBody multipartBody = multipartBodyBuild.build();
            okHttpClient.newCall(new Request.Builder().url(ApiService.getInstance().getRequestUrl("chat/uploadImage")).post(multipartBody).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure: 上传失败");
                    // On a failure the event carries the original paths and an empty
                    // upload list.
                    UploadEvent uploadEvent = new UploadEvent();
                    uploadEvent.setState(UploadEvent.UploadState.Fail);
                    uploadEvent.setFilePaths(filePaths);
                    uploadEvent.setUploadPaths(new ArrayList<String>());
                    EventBus.getDefault().post(uploadEvent);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        JSONObject resultObject = JSONObject.parseObject(response.body().string());
                        Log.d(TAG, "onResponse:上传成功 " + resultObject);
                        if (resultObject != null && resultObject.getIntValue("code") == 1) {
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            if (dataObject != null) {
                                JSONArray filePathArray = dataObject.getJSONArray("info");
                                ArrayList<String> arrayList = new ArrayList<>();
                                // Success needs at least one entry in data.info. Every entry is
                                // copied, in the order received, into the event's upload paths.
                                if (filePathArray != null && filePathArray.size() > 0) {
                                    for (int i = 0; i < filePathArray.size(); i++) {
                                        arrayList.add(filePathArray.getString(i));
                                    }
                                    UploadEvent uploadEvent = new UploadEvent();
                                    uploadEvent.setState(UploadEvent.UploadState.Success);
                                    uploadEvent.setFilePaths(filePaths);
                                    uploadEvent.setUploadPaths(arrayList);
                                    EventBus.getDefault().post(uploadEvent);
                                    return;
                                }
                            }
                        }
                    }
                    // A non-2xx status, a code other than 1, missing data or an empty info array
                    // all lead to onFailure, which posts a Fail event.
                    response.close();
                    onFailure(call, null);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "handleActionUploadFiles: 上传失败");
            LogHelper.save(e);
        }
    }

    /**
     * 处理上传焚烧图片并且发送图片消息到服务器
     */
    private void handleActionUploadAndSendBurn(final String chatId, final int chatType, final String msgId, final long sendTime, final String localPath) {
        // Uploads the file the same way as the image handler but without progress reporting, and
        // on success sends the URL as socket code 31. Its failure records set message type 31 and
        // type 3.
        try {
            File file = new File(localPath);
            OkHttpClient okHttpClient = getOkHttpClient();
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(
                            "fileUpload",
                            file.getName(),
                            //创建RequestBody，把上传的图片file转换为二进制
                            RequestBody.create(MediaType.parse(NetworkHelper.guessMimeType(file.getAbsolutePath())), file))
                    .build();
            okHttpClient.newCall(new Request.Builder().url(ApiService.getInstance().getRequestUrl("chat/uploadImage")).post(multipartBody).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure: 上传失败");
                    ImMessage message = new ImMessage();
                    message.setContent("");
                    message.setFilePath(localPath);
                    message.setFileUrl("");
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(31);
                    message.setMsgId(msgId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(3);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);

                    // Sent only from the network-failure path, on the burn-state action with
                    // progress 100 and completed false.
                    Intent intent = new Intent("action.type.update.upload.burn.state");
                    intent.putExtra("progress", 100);
                    intent.putExtra("msgId", msgId);
                    intent.putExtra("successful", true);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        JSONObject resultObject = JSONObject.parseObject(response.body().string());
                        if (resultObject != null && resultObject.getIntValue("code") == 1) {
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            if (dataObject != null) {
                                JSONArray imageArray = dataObject.getJSONArray("info");
                                String imageUrl = "";
                                if (imageArray != null && imageArray.size() > 0) {
                                    imageUrl = imageArray.getString(0);
                                } else {
                                    imageUrl = "";
                                }
                                if (StringUtils.isNotBlank(imageUrl)) {
                                    // Reuses the caller's send time and msgId, as the other send
                                    // paths do.
                                    App.mSocket.sendMsg(imageUrl, 31, chatType, chatId, sendTime, msgId);
                                    return;
                                }
                            }
                        }
                    }
                    response.close();

                    ImMessage message = new ImMessage();
                    message.setContent("");
                    message.setFilePath(localPath);
                    message.setFileUrl("");
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(31);
                    message.setMsgId(msgId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(3);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "handleActionUploadAndSendBurn: 上传失败");
            LogHelper.save(e);
        }
    }

    /**
     * 异步上传位置信息并且发送
     *
     * @param chatId
     * @param chatType
     * @param msgId
     * @param sendTime
     * @param localPath
     * @param address
     * @param lat
     * @param lut
     */
    private void handleActionUploadAndSendLocation(final String chatId, final int chatType, final String msgId, final long sendTime, final String localPath, final String address, final String lat, final String lut) {
        // Uploads the local file named by the location bean's url. On success it sends a
        // LocationBean with the new URL plus the address and coordinate strings as socket code 29.
        try {
            File file = new File(localPath);
            OkHttpClient okHttpClient = getOkHttpClient();
            MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(
                            "fileUpload",
                            file.getName(),
                            //创建RequestBody，把上传的图片file转换为二进制
                            RequestBody.create(MediaType.parse(NetworkHelper.guessMimeType(file.getAbsolutePath())), file))
                    .build();
            okHttpClient.newCall(new Request.Builder().url(ApiService.getInstance().getRequestUrl("chat/uploadImage")).post(multipartBody).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "onFailure: 上传失败");
                    ImMessage message = new ImMessage();
                    message.setContent("");
                    message.setFilePath(localPath);
                    message.setFileUrl("");
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(29);
                    message.setMsgId(msgId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(29);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);

                    // Network-failure broadcast on the location-state action, with progress 100
                    // and completed false.
                    Intent intent = new Intent("action.type.update.upload.location.state");
                    intent.putExtra("progress", 100);
                    intent.putExtra("msgId", msgId);
                    intent.putExtra("successful", true);
                    intent.putExtra("completed", false);
                    mLocalBroadcastManager.sendBroadcast(intent);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        JSONObject resultObject = JSONObject.parseObject(response.body().string());
                        if (resultObject != null && resultObject.getIntValue("code") == 1) {
                            JSONObject dataObject = resultObject.getJSONObject("data");
                            if (dataObject != null) {
                                JSONArray imageArray = dataObject.getJSONArray("info");
                                String imageUrl = "";
                                if (imageArray != null && imageArray.size() > 0) {
                                    imageUrl = imageArray.getString(0);
                                } else {
                                    imageUrl = "";
                                }
                                if (StringUtils.isNotBlank(imageUrl)) {
                                    // The delete has its own try with an empty catch, so a failure
                                    // there never stops the send below.
                                    try {
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    } catch (Exception e) {
                                    }
                                    LocationBean bean = new LocationBean();
                                    bean.setUrl(imageUrl);
                                    bean.setLut(lut);
                                    bean.setLat(lat);
                                    bean.setAddr(address);
                                    App.mSocket.sendMsg(JSON.toJSONString(bean), 29, chatType, chatId, sendTime, msgId);
                                    return;
                                }
                            }
                        }
                    }
                    // A non-2xx status, a code other than 1, missing data or a blank URL store the
                    // same failed record as onFailure, with code 29 and the local path kept.
                    response.close();

                    ImMessage message = new ImMessage();
                    message.setContent("");
                    message.setFilePath(localPath);
                    message.setFileUrl("");
                    message.setFromid(Long.parseLong(CurrentUserUtils.userId()));
                    message.setDevType(1);
                    message.setFromname(CurrentUserUtils.userName());
                    message.setImageIconUrl(CurrentUserUtils.userHead());
                    message.setDestid(Long.parseLong(chatId));
                    message.setFromType(chatType);
                    message.setIsSelf(1);
                    message.setMessageType(29);
                    message.setMsgId(msgId);
                    message.setSendTime(sendTime);
                    message.setSendState(2);
                    message.setType(29);
                    SugarDBHelper.getInstance().insertOrUpdateMessage(message);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "handleActionUploadAndSendLocation: 上传失败");
            LogHelper.save(e);
        }

    }

    /**
     * 自动开启相同口令红包
     *
     * @param command
     * @param packets
     */
    private void handleActionOpenCommandRedPackets(String sessionId, String command, List<SimMsgRedPacket> packets) {
        // Goes through the packets in list order and, for each one whose command matches, queries
        // its status and opens it if the status is 0. Only one packet is in flight at a time, and
        // the run stops after the first successful open.
        hasOpenCommand = false;
        isOpening = false;
        for (int i = 0; i < packets.size(); i++) {
            final SimMsgRedPacket redPacketEntity = packets.get(i);
            final RedPacketBean redPacketBean = redPacketEntity.getContent();
            // openRedPacket takes the message id from the content bean, so the id is copied in
            // from the wrapper first.
            redPacketBean.setMsgId(redPacketEntity.getMsgId());
            // Only packets whose command equals the given one are tried. StringUtils.equals treats
            // two nulls as equal and a null against a value as different.
            if (StringUtils.equals(redPacketBean.getCommand(), command)) {
                // Polls every 200 ms until the previous packet's callbacks clear isOpening, which
                // keeps the requests in sequence. With three matching packets, the second status
                // query starts only after the first packet's callback chain has finished. The
                // worker thread is blocked for that time.
                while (isOpening) {
                    try {
                        Thread.sleep(200);
                        Log.d(TAG, "handleActionOpenCommandRedPackets: 阻塞中...");
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Ends the whole run once a packet has been opened, so later matching packets are
                // not queried.
                if (hasOpenCommand) {
                    return;
                }
                // Set before the query so that the next iteration waits. The status callbacks
                // below, or the open callbacks they start, clear it on every path.
                isOpening = true;
                // The packet id is turned into a string by concatenation before it is passed to
                // the status request.
                ApiService.getInstance().getPacketStatus(redPacketBean.getRedPacketId() + "", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: 自动开口令红包信息查询失败");
                        isOpening = false;
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            RedPackStatusBean redPackStatusBean = null;
                            try {
                                redPackStatusBean = JSON.parseObject(json, RedPackStatusBean.class);
                            } catch (Exception e) {
                                redPackStatusBean = null;
                            }
                            if (redPackStatusBean != null && redPackStatusBean.getCode() == 1) {
                                // Only a status of 0 leads to an open request. Any other status, a
                                // code other than 1 or an unparsable body falls through to the
                                // close below.
                                if (redPackStatusBean.getData().getStatus() == 0) {
                                    ApiService.getInstance().openRedPacket(redPacketBean.getRedPacketId() + "", redPacketBean.getMsgId(), new Callback() {
                                        @Override
                                        public void onFailure(Call call, IOException e) {
                                            Log.d(TAG, "onFailure: 自动开口令红包失败");
                                            isOpening = false;
                                        }

                                        @Override
                                        public void onResponse(Call call, Response response) throws IOException {
                                            if (response.isSuccessful()) {
                                                ResponseInfoBean infoBean = Util.parseRequest(response.body().string());
                                                if (infoBean != null) {
                                                    if (infoBean.getCode() == 1) {
                                                        // On code 1 the UI receives the packet id and the
                                                        // session id, and hasOpenCommand ends the run at the
                                                        // next loop check.
                                                        Intent intent = new Intent("action.type.open.command.red.packet");
                                                        intent.putExtra("redPacketId", redPacketBean.getRedPacketId());
                                                        intent.putExtra("sessionId", sessionId);
                                                        mLocalBroadcastManager.sendBroadcast(intent);
                                                        hasOpenCommand = true;
                                                        isOpening = false;
                                                    }
                                                    // Any parsed reply clears isOpening, so a code other
                                                    // than 1 lets the loop go on to the next matching
                                                    // packet.
                                                    isOpening = false;
                                                    return;
                                                }
                                            }
                                            response.close();
                                            // Reached for a non-2xx status or a body that
                                            // Util.parseRequest turned into null. The flag is
                                            // cleared so the loop can continue.
                                            isOpening = false;
                                        }
                                    });
                                    return;
                                }
                            }
                        }

                        // Reached on every path of the status response except the one that
                        // enqueued the open request. The open callbacks clear isOpening there.
                        response.close();
                        isOpening = false;
                    }
                });
            }
        }
    }

    /**
     * Issues one addFavorite request per bean inside this loop and does not wait for their
     * replies. Failures are only logged, and replies are closed without being read.
     */
    private void handleActionMultiCollect(List<CollectEventBean> list) {
        try {
            for (CollectEventBean bean : list) {
                ApiService.getInstance().addFavorite(bean.getCategory(), bean.getContent(), bean.getFromId(), bean.getFromName(), bean.getFromHeadUrl(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure: 批量添加收藏失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                        }
                        response.close();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception from the loop is logged as a fixed message rather than as the caught
            // exception.
            LogHelper.save(new Exception("multi collect error"));
        }
    }
}
