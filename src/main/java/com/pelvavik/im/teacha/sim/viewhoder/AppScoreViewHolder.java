/*
 * Holds the views of a chat row made of a header, eight numbered entries (each with a row layout,
 * head image, QR-code image, name and score), and a thumbnail with a game name. The constructor
 * first lets ButterKnife fill the named fields. Then initViews looks up the same eight entries a
 * second time, building resource names at run time, and packs each one into a ChatMsgView. Callers
 * can then loop over getChatMsgViews() by index instead of naming fields 1 to 8.
 */
package com.pelvavik.im.teacha.sim.viewhoder;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvavik.im.teacha.app.App;
import com.yuyh.library.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AppScoreViewHolder extends ChatBaseViewHolder {

    public RelativeLayout simChatMsg204Container;
    public TextView chatMsg204Title;
    public TextView chatMsg204Time;
    public LinearLayout simChatMsg204Item1;
    public ImageView chatMsg204Head1;
    public ImageView chatMsg204Qrcode1;
    public TextView chatMsg204Name1;
    public TextView chatMsg204Score1;
    public LinearLayout simChatMsg204Item2;
    public ImageView chatMsg204Head2;
    public ImageView chatMsg204Qrcode2;
    public TextView chatMsg204Name2;
    public TextView chatMsg204Score2;
    public LinearLayout simChatMsg204Item3;
    public ImageView chatMsg204Head3;
    public ImageView chatMsg204Qrcode3;
    public TextView chatMsg204Name3;
    public TextView chatMsg204Score3;
    public LinearLayout simChatMsg204Item4;
    public ImageView chatMsg204Head4;
    public ImageView chatMsg204Qrcode4;
    public TextView chatMsg204Name4;
    public TextView chatMsg204Score4;
    public LinearLayout simChatMsg204Item5;
    public ImageView chatMsg204Head5;
    public ImageView chatMsg204Qrcode5;
    public TextView chatMsg204Name5;
    public TextView chatMsg204Score5;
    public LinearLayout simChatMsg204Item6;
    public ImageView chatMsg204Head6;
    public ImageView chatMsg204Qrcode6;
    public TextView chatMsg204Name6;
    public TextView chatMsg204Score6;
    public LinearLayout simChatMsg204Item7;
    public ImageView chatMsg204Head7;
    public ImageView chatMsg204Qrcode7;
    public TextView chatMsg204Name7;
    public TextView chatMsg204Score7;
    public LinearLayout simChatMsg204Item8;
    public ImageView chatMsg204Head8;
    public ImageView chatMsg204Qrcode8;
    public TextView chatMsg204Name8;
    public TextView chatMsg204Score8;
    public ImageView chatMsg204Thumb;
    public TextView chatMsg204GameName;

    /**
     * Filled once by initViews during construction with eight entries in row order: index 0 holds
     * the views with suffix 1, and index 7 those with suffix 8.
     */
    private List<ChatMsgView> chatMsgViews = new ArrayList<>();


    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes what
     * every later caller sees.
     */
    public List<ChatMsgView> getChatMsgViews() {
        return chatMsgViews;
    }

    public AppScoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Runs after bind, and both walk the same itemView, so each numbered view ends up
        // referenced both by a field and by a ChatMsgView.
        initViews(itemView);
    }

    // Looks up the eight ranking rows by resource name (suffixes 1..8)
    void initViews(View itemView) {
        // Identifiers are resolved against the application's own package name, so these ids must
        // be declared in that package's resources.
        String packageName = App.getInstance().getPackageName();
        Resources resources = AppUtils.getResource();

        // i runs from 0 to 7, but the names use i + 1. The pass with i = 0 therefore looks up
        // chat_msg_204_item_1, and the pass with i = 7 looks up chat_msg_204_item_8.
        for (int i = 0; i < 8; i++) {
            ChatMsgView chatMsgView = new ChatMsgView();
            // Unlike the ButterKnife binding, this lookup does not throw when a name is unknown:
            // getIdentifier returns 0, no view matches, and the entry holds null. The cast throws
            // ClassCastException if the view found is not a LinearLayout.
            chatMsgView.simChatMsg204Item = (LinearLayout) itemView.findViewById(resources.getIdentifier("id/chat_msg_204_item_" + (i + 1), "id", packageName));
            chatMsgView.chatMsg204Head = (ImageView) itemView.findViewById(resources.getIdentifier("id/chat_msg_204_head_" + (i + 1), "id", packageName));
            chatMsgView.chatMsg204Qrcode= (ImageView) itemView.findViewById(resources.getIdentifier("id/chat_msg_204_qrcode_" + (i + 1), "id", packageName));
            // Name and score ids carry the sim_ prefix, while item, head and QR-code ids do not.
            // Each string must match the layout exactly, or that view is left null.
            chatMsgView.chatMsg204Name = (TextView) itemView.findViewById(resources.getIdentifier("id/sim_chat_msg_204_name_" + (i + 1), "id", packageName));
            chatMsgView.chatMsg204Score = (TextView) itemView.findViewById(resources.getIdentifier("id/sim_chat_msg_204_score_" + (i + 1), "id", packageName));
            // Added even when some lookups found nothing, so the list always has eight entries and
            // its views may be null.
            chatMsgViews.add(chatMsgView);
        }
    }

    /**
     * Groups the five views of one numbered entry so they can be handled by index. It is static,
     * so it holds no reference to the outer holder.
     */
    public static class ChatMsgView {
        public LinearLayout simChatMsg204Item;
        public ImageView chatMsg204Head;
        public ImageView chatMsg204Qrcode;
        public TextView chatMsg204Name;
        public TextView chatMsg204Score;
    }
}
