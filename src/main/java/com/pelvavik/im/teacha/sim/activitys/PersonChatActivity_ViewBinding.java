/*
 * Butterknife binding for PersonChatActivity. After the base binding, the constructor looks up the
 * two top-bar image views in source (by default the window's decor view) and assigns them to the
 * activity's fields, failing if either is absent. unbind nulls both fields before the base unbind,
 * and a second call throws.
 */
package com.pelvavik.im.teacha.sim.activitys;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;

public class PersonChatActivity_ViewBinding extends SimChatBaseActivity_ViewBinding {
    private PersonChatActivity target;

    public PersonChatActivity_ViewBinding(PersonChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonChatActivity_ViewBinding(PersonChatActivity target, View source) {
        super(target, source);

        this.target = target;

        target.chatTopSecret = Utils.findRequiredViewAsType(source, R.id.chat_top_secret, "field 'chatTopSecret'", ImageView.class);
        target.chatTopLock = Utils.findRequiredViewAsType(source, R.id.chat_top_lock, "field 'chatTopLock'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatTopSecret = null;
        target.chatTopLock = null;

        super.unbind();
    }
}
