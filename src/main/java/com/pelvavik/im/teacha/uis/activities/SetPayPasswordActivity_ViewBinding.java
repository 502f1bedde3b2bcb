/*
 * Looks up the password-setting screen's hint label, password input and next/finish button, stores
 * them in SetPayPasswordActivity's fields, and sends button clicks to its onClick through a
 * debouncing listener. unbind reverses this once: it clears the fields and the listener, and a
 * second call throws.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.view.text.PasswordEditText;

public class SetPayPasswordActivity_ViewBinding implements Unbinder {
    private SetPayPasswordActivity target;

    private View view2131362914;

    /**
     * Searches the window's decor view, so the activity's content view must already be set or the
     * required lookups fail.
     */
    public SetPayPasswordActivity_ViewBinding(SetPayPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPayPasswordActivity_ViewBinding(final SetPayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.hintContent = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'hintContent'", TextView.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_Input_View, "field 'passwordEditText'", PasswordEditText.class);
        view = Utils.findRequiredView(source, R.id.next_finish, "field 'nextFinish' and method 'onClick'");
        target.nextFinish = Utils.castView(view, R.id.next_finish, "field 'nextFinish'", Button.class);
        // Keeps the button here so unbind can still detach its listener after the activity field
        // is nulled.
        view2131362914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SetPayPasswordActivity target = this.target;
        // A null target marks a spent binding, so a repeated unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hintContent = null;
        target.passwordEditText = null;
        target.nextFinish = null;

        view2131362914.setOnClickListener(null);
        view2131362914 = null;
    }
}
