/*
 * Turns new and forwarded content into chat rows (SimMsg* objects). The build* and trans* methods
 * make a row, then pass it through mine, which stamps a fresh message id, the type number, the
 * current time and the logged-in user's id, name and head, and marks the row as the user's own.
 * fromContent is the shared decoder: it picks the row class by type number and fills it from the
 * content, which is JSON parsed with fastjson or, for two types, a bare address. It returns null
 * for an unknown type or any exception. textOf and imageOf are reused by both paths to set a text
 * row's kind and an image row's finished state.
 */
package com.pelvavik.im.teacha.tools;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dongtu.sdk.model.DTImage;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.pelvavik.im.teacha.R;
import com.pelvavik.im.teacha.app.App;
import com.pelvavik.im.teacha.service.message.MessageHandle;
import com.pelvavik.im.teacha.sim.contentbeans.AVCallBean;
import com.pelvavik.im.teacha.sim.contentbeans.AppScoreBean;
import com.pelvavik.im.teacha.sim.contentbeans.AppShareBean;
import com.pelvavik.im.teacha.sim.contentbeans.AudioBean;
import com.pelvavik.im.teacha.sim.contentbeans.GroupInviteBean;
import com.pelvavik.im.teacha.sim.contentbeans.LocationBean;
import com.pelvavik.im.teacha.sim.contentbeans.MsgWithdrawBean;
import com.pelvavik.im.teacha.sim.contentbeans.PersonCardBean;
import com.pelvavik.im.teacha.sim.contentbeans.RedPacketBean;
import com.pelvavik.im.teacha.sim.contentbeans.RedPacketRecBean;
import com.pelvavik.im.teacha.sim.contentbeans.TextBean;
import com.pelvavik.im.teacha.sim.contentbeans.TransferAABean;
import com.pelvavik.im.teacha.sim.contentbeans.TransferBean;
import com.pelvavik.im.teacha.sim.contentbeans.VideoBean;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppScore;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAppShare;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAudio;
import com.pelvavik.im.teacha.sim.entitys.SimMsgAvCall;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBase;
import com.pelvavik.im.teacha.sim.entitys.SimMsgBurn;
import com.pelvavik.im.teacha.sim.entitys.SimMsgGroupInvite;
import com.pelvavik.im.teacha.sim.entitys.SimMsgImg;
import com.pelvavik.im.teacha.sim.entitys.SimMsgLocation;
import com.pelvavik.im.teacha.sim.entitys.SimMsgPersonCard;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacket;
import com.pelvavik.im.teacha.sim.entitys.SimMsgRedPacketRec;
import com.pelvavik.im.teacha.sim.entitys.SimMsgText;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTrans;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransAA;
import com.pelvavik.im.teacha.sim.entitys.SimMsgTransConfirm;
import com.pelvavik.im.teacha.sim.entitys.SimMsgVideo;
import com.pelvavik.im.teacha.sim.entitys.SimMsgWithdraw;

/**
 * Builds the chat rows (SimMsg*) of messages: new ones the current user sends, and (for Util) the
 * row of any message from its type and content.
 */
public class ChatMsgFactory {

    /**
     * A new text message of the current user, in the user's bubble and font size; null for blank
     * text.
     */
    public static SimMsgText buildMsgText(String text) {
        // TextUtils.isEmpty covers null and "", and trim catches text made only of spaces, so no
        // such message is built and callers must handle the null.
        if (TextUtils.isEmpty(text) || text.trim().length() == 0) {
            return null;
        }
        TextBean bean = new TextBean();
        bean.setMsgType(TextBean.MsgTypeBean.TextType.getValue());
        bean.setMsgString(text);
        bean.setMessageBubbleName(CurrentUserUtils.msgSkin());
        // The size is stored as a string, so the default 16f becomes "16.0".
        bean.setMsgFontSize(String.valueOf(CurrentUserUtils.fontSize()));
        // 34 is the same type number that fromContent parses into a TextBean and that transTextMsg
        // stamps, so all text rows share it.
        return mine(textOf(bean), 34);
    }

    /**
     * A store sticker sent as a face text (its code in msg_data.data_id).
     */
    public static SimMsgText buildMsgFace(DTStoreSticker sticker) {
        TextBean.MsgDataBean data = new TextBean.MsgDataBean();
        data.setData_id(sticker.getCode());
        // is_gif is "0" here and "1" in buildMsgImage, but textOf picks the row kind from the msg
        // type, not from this flag.
        data.setIs_gif("0");
        TextBean bean = new TextBean();
        bean.setMsgType(TextBean.MsgTypeBean.FaceType.getValue());
        bean.setMsgString(sticker.getText());
        bean.setMessageBubbleName(CurrentUserUtils.msgSkin());
        bean.setMsg_data(data);
        // With msg_data set and FaceType, textOf makes this a STICKER row that carries the sticker
        // code as its imageId.
        return mine(textOf(bean), 34);
    }

    /**
     * A store picture sent as a web text (its address and size in msg_data).
     */
    public static SimMsgText buildMsgImage(DTImage image) {
        // textOf copies the id, address, width and height from msg_data onto the GIF row, so all
        // four must be set before textOf runs.
        TextBean.MsgDataBean data = new TextBean.MsgDataBean();
        data.setData_id(image.getId());
        data.setSticker_url(image.getImage());
        data.setIs_gif("1");
        data.setW(image.getWidth());
        data.setH(image.getHeight());
        TextBean bean = new TextBean();
        bean.setMsgType(TextBean.MsgTypeBean.WebType.getValue());
        // The text is empty because the picture in msg_data is the whole content, and unlike text
        // and faces no bubble name is set.
        bean.setMsgString("");
        bean.setMsg_data(data);
        return mine(textOf(bean), 34);
    }

    /**
     * The call bean is only wrapped, and 172 is the type that fromContent turns back into a
     * SimMsgAvCall.
     */
    public static SimMsgAvCall buildMsgAvCall(AVCallBean bean) {
        SimMsgAvCall msg = new SimMsgAvCall();
        msg.setContent(bean);
        return mine(msg, 172);
    }

    /**
     * The card bean is only wrapped, and 28 is the type that fromContent turns back into a
     * SimMsgPersonCard.
     */
    public static SimMsgPersonCard buildPersonCard(PersonCardBean bean) {
        SimMsgPersonCard msg = new SimMsgPersonCard();
        msg.setContent(bean);
        return mine(msg, 28);
    }

    /**
     * The group invitation bean forwarded to the friend receiverId.
     */
    public static SimMsgGroupInvite buildGroupInvite(GroupInviteBean bean, String receiverId) {
        // Returns null before any message id is taken when the bean is null or receiverId is null
        // or empty.
        if (bean == null || TextUtils.isEmpty(receiverId)) {
            return null;
        }
        SimMsgGroupInvite msg = new SimMsgGroupInvite();
        msg.setContent(bean);
        return mine(msg, 89);
    }

    /**
     * Forwarding: the image content (its address) as a new message of the current user.
     */
    public static SimMsgImg transImageMsg(String content) {
        // An empty or null address gives null. Otherwise imageOf sets the kind from the address
        // ending and marks the row finished.
        return TextUtils.isEmpty(content) ? null : mine(imageOf(content), 3);
    }

    public static SimMsgAudio transMsgAudio(String content) {
        // The cast holds because fromContent, for type 16, yields only a SimMsgAudio or null.
        SimMsgAudio msg = (SimMsgAudio) fromContent(16, content);
        // mine overwrites the id, time and sender, so the forwarded copy becomes a new message
        // from the current user.
        return msg == null ? null : mine(msg, 16);
    }

    public static SimMsgText transTextMsg(String content) {
        // For type 34, fromContent yields only a SimMsgText or null, so this cast cannot fail.
        SimMsgText msg = (SimMsgText) fromContent(34, content);
        return msg == null ? null : mine(msg, 34);
    }

    /**
     * Fills the sender side of a new row of the current user and returns the same object for
     * chaining. The send time is the current epoch time in milliseconds as a decimal string.
     */
    private static <T extends SimMsgBase> T mine(T msg, int msgType) {
        msg.setMsgId(MessageHandle.getMsgId());
        msg.setMsgType(msgType);
        msg.setSendTime(String.valueOf(System.currentTimeMillis()));
        msg.setUserId(CurrentUserUtils.userId());
        msg.setNick(CurrentUserUtils.userName());
        msg.setMsgHead(CurrentUserUtils.userHead());
        msg.setMine(true);
        msg.setSendState(false);
        msg.setSuccess(true);
        return msg;
    }

    /**
     * Chooses the text row kind. GIF needs both msg_data and WebType, and STICKER needs both
     * msg_data and FaceType. Anything else becomes plain TEXT, including a face or web bean whose
     * msg_data is null.
     */
    private static SimMsgText textOf(TextBean bean) {
        SimMsgText msg = new SimMsgText();
        msg.setContent(bean);
        TextBean.MsgDataBean data = bean.getMsg_data();
        // Testing data first keeps its getters from being called on null, so a WebType bean with
        // no msg_data falls through to TEXT.
        if (data != null && TextBean.MsgTypeBean.WebType.getValue().equals(bean.getMsgType())) {
            msg.setType(SimMsgText.Type.GIF);
            msg.setImageId(data.getData_id());
            msg.setStickUrl(data.getSticker_url());
            msg.setWidth(data.getW());
            msg.setHeight(data.getH());
        } else if (data != null && TextBean.MsgTypeBean.FaceType.getValue().equals(bean.getMsgType())) {
            // A sticker row gets only the id; its address, width and height stay unset.
            msg.setType(SimMsgText.Type.STICKER);
            msg.setImageId(data.getData_id());
        } else {
            msg.setType(SimMsgText.Type.TEXT);
        }
        return msg;
    }

    private static SimMsgImg imageOf(String url) {
        SimMsgImg msg = new SimMsgImg();
        msg.setOriginalUrl(url);
        // The kind is GIF only when the lowercased address ends in ".gif", so "a.GIF" counts but
        // "a.gif?x=1" does not.
        msg.setImageType(url != null && url.toLowerCase().endsWith(".gif") ? SimMsgImg.ImageType.GIF
                : SimMsgImg.ImageType.NORMAL);
        // Marked successful and completed at progress 100, the same finished state that case 30
        // gives video rows.
        msg.setSuccessful(true);
        msg.setCompleted(true);
        msg.setImgProgress(100);
        return msg;
    }

    /**
     * The row of a message of the given type from its content, without the sender fields; null
     * for a type that has no row of its own or content that does not parse.
     */
    static SimMsgBase fromContent(int messageType, String content) {
        // Every parse error, number format error or other exception inside is logged through
        // LogHelper and turned into null, so callers see either a row or null.
        try {
            switch (messageType) {
                case 34:
                    TextBean text = JSON.parseObject(content, TextBean.class);
                    // A null bean from the parser gives null instead of an empty text row.
                    return text == null ? null : textOf(text);
                case 3:
                    // The content is taken as the image address as it is, without parsing.
                    return imageOf(content);
                // Type 31 also takes the content as a bare address, but it builds a SimMsgBurn
                // without imageOf's kind and finished flags.
                case 31: {
                    SimMsgBurn msg = new SimMsgBurn();
                    msg.setOriginalUrl(content);
                    return msg;
                }
                case 16: {
                    AudioBean bean = JSON.parseObject(content, AudioBean.class);
                    if (bean == null) return null;
                    SimMsgAudio msg = new SimMsgAudio();
                    msg.setContent(bean);
                    msg.setAudioUrl(bean.getUrl());
                    msg.setAudioTime(bean.getTime());
                    // The duration text is trimmed and parsed as whole seconds, and empty means 0.
                    // For example " 75 " gives 75, which becomes audioMax and the shown time.
                    // Non-numeric text throws, so the whole row becomes null.
                    long seconds = TextUtils.isEmpty(bean.getTime()) ? 0 : Long.parseLong(bean.getTime().trim());
                    msg.setAudioMax((int) seconds);
                    msg.setAudioShowTime(UITools.changeMinTimestamp(seconds));
                    return msg;
                }
                case 30: {
                    // A video row keeps no bean. Only the two addresses are copied, the time is
                    // left empty, and the row is marked finished like imageOf's.
                    VideoBean bean = JSON.parseObject(content, VideoBean.class);
                    if (bean == null) return null;
                    SimMsgVideo msg = new SimMsgVideo();
                    msg.setVideoUrl(bean.getVideoUrl());
                    msg.setPlaceholderPicUrl(bean.getGetVideoBitmapUrl());
                    msg.setVideoTime("");
                    msg.setSuccessful(true);
                    msg.setCompleted(true);
                    msg.setVideoProgress(100);
                    return msg;
                }
                case 17: {
                    // The red packet bean is kept on the row, and its text, command, id and packet
                    // type are also copied into the row's own fields.
                    RedPacketBean bean = JSON.parseObject(content, RedPacketBean.class);
                    if (bean == null) return null;
                    SimMsgRedPacket msg = new SimMsgRedPacket();
                    msg.setContent(bean);
                    msg.setRedPacketText(bean.getMsg());
                    msg.setCommandText(bean.getCommand());
                    msg.setRedPacketId(bean.getRedPacketId());
                    msg.setRedPacketType(bean.getRedPacketType());
                    return msg;
                }
                // Types 19, 32, 29, 28, 172, 89, 203 and 204 wrap the parsed bean without a null
                // check, so empty content still yields a row with null content.
                case 19: {
                    SimMsgRedPacketRec msg = new SimMsgRedPacketRec();
                    msg.setContent(JSON.parseObject(content, RedPacketRecBean.class));
                    // Each received-packet row gets the same fixed text from resources, whatever
                    // the bean holds.
                    msg.setRecMsg(App.getInstance().getString(R.string.msg_tip_red_lqn));
                    return msg;
                }
                case 32: {
                    SimMsgWithdraw msg = new SimMsgWithdraw();
                    msg.setContent(JSON.parseObject(content, MsgWithdrawBean.class));
                    return msg;
                }
                // Types 18 and 20 parse the same TransferBean. Only type 18 copies destId onto the
                // row, and type 20 makes a SimMsgTransConfirm instead.
                case 18: {
                    TransferBean bean = JSON.parseObject(content, TransferBean.class);
                    if (bean == null) return null;
                    SimMsgTrans msg = new SimMsgTrans();
                    msg.setContent(bean);
                    msg.setTransAmount(bean.getAmount());
                    msg.setTransMsg(bean.getMsg());
                    msg.setDestId(bean.getDestId());
                    msg.setTransId(bean.getTransId());
                    return msg;
                }
                case 20: {
                    TransferBean bean = JSON.parseObject(content, TransferBean.class);
                    if (bean == null) return null;
                    SimMsgTransConfirm msg = new SimMsgTransConfirm();
                    msg.setContent(bean);
                    msg.setTransAmount(bean.getAmount());
                    msg.setTransMsg(bean.getMsg());
                    msg.setTransId(bean.getTransId());
                    return msg;
                }
                case 40: {
                    // Type 40 copies the message and the transfer id, but no amount field is set
                    // on the row.
                    TransferAABean bean = JSON.parseObject(content, TransferAABean.class);
                    if (bean == null) return null;
                    SimMsgTransAA msg = new SimMsgTransAA();
                    msg.setContent(bean);
                    msg.setTransMsg(bean.getMsg());
                    msg.setTransId(bean.getTransId());
                    return msg;
                }
                case 29: {
                    SimMsgLocation msg = new SimMsgLocation();
                    msg.setContent(JSON.parseObject(content, LocationBean.class));
                    return msg;
                }
                case 28: {
                    SimMsgPersonCard msg = new SimMsgPersonCard();
                    msg.setContent(JSON.parseObject(content, PersonCardBean.class));
                    return msg;
                }
                case 172: {
                    SimMsgAvCall msg = new SimMsgAvCall();
                    msg.setContent(JSON.parseObject(content, AVCallBean.class));
                    return msg;
                }
                case 89: {
                    SimMsgGroupInvite msg = new SimMsgGroupInvite();
                    msg.setContent(JSON.parseObject(content, GroupInviteBean.class));
                    return msg;
                }
                case 203: {
                    SimMsgAppShare msg = new SimMsgAppShare();
                    msg.setContent(JSON.parseObject(content, AppShareBean.class));
                    return msg;
                }
                case 204: {
                    SimMsgAppScore msg = new SimMsgAppScore();
                    msg.setContent(JSON.parseObject(content, AppScoreBean.class));
                    return msg;
                }
                // Any type not listed above, such as 21, has no row of its own and gives null.
                default:
                    return null;
            }
        } catch (Exception e) {
            LogHelper.save(e);
            return null;
        }
    }
}
