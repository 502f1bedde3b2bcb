/*
 * Sticker test screen. After ButterKnife binding it loads DongtuStore, attaches the bound keyboard
 * and edit view, and shows the code of each sent sticker in the message view. Image sends are
 * ignored. The store is destroyed in onDestroy before the activity's own teardown.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.dongtu.sdk.model.DTImage;
import com.dongtu.store.DongtuStore;
import com.dongtu.store.visible.messaging.DTStoreSendMessageListener;
import com.dongtu.store.visible.messaging.DTStoreSticker;
import com.dongtu.store.widget.DTStoreEditView;
import com.dongtu.store.widget.DTStoreKeyboard;
import com.dongtu.store.widget.DTStoreMessageView;
import com.dongtu.store.widget.DTStoreSendButton;
import com.pelvavik.im.teacha.R;

/**
 * 测试表情
 */

public class TestBQAcivity extends AppCompatActivity {
    DTStoreMessageView bvMessagetext;
    DTStoreEditView chatboxMessage;
    DTStoreSendButton chatboxSend;
    DTStoreKeyboard chatMsgInputBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_bqacivity);
        // Must run before init, which hands the bound widgets to DongtuStore.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        DongtuStore.load();
        DongtuStore.setKeyboard(chatMsgInputBox);
        DongtuStore.setEditText(chatboxMessage);
        DongtuStore.setSendMessageListener(new DTStoreSendMessageListener() {
            @Override
            public void onSendSticker(DTStoreSticker sticker) {
                bvMessagetext.showSticker(sticker.getCode());
            }

            @Override
            public void onSendDTImage(DTImage image) {
            }
        });
    }

    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    protected void onDestroy() {
        // Pairs with DongtuStore.load in init.
        DongtuStore.destroy();
        super.onDestroy();
    }
}
