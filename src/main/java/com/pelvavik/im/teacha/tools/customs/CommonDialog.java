/*
 * Builds a dialog from the core_common_dialog layout, with setters that return the dialog so calls
 * can be chained. A tap on either button is passed to the OnClickBottomListener, which may be set
 * at any time or left null. The shown code never dismisses the dialog on a tap, so the listener
 * has to do that. setLoading swaps the button row for a progress view and blocks cancelling while
 * loading is shown.
 */
package com.pelvavik.im.teacha.tools.customs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;

/**
 * A dialog with a title, a message and either two buttons or, while something loads, a progress
 * indicator.
 */
public class CommonDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    /**
     * The listener is read at tap time, so setting or replacing it after construction takes effect
     * on the next tap.
     */
    private OnClickBottomListener listener;

    public CommonDialog(Context context) {
        super(context);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.core_common_dialog);
        titleView = (TextView) findViewById(R.id.core_dialog_title);
        messageView = (TextView) findViewById(R.id.core_dialog_message);
        positiveButton = (Button) findViewById(R.id.core_dialog_positive);
        negativeButton = (Button) findViewById(R.id.core_dialog_negative);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPositiveClick();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNegtiveClick();
            }
        });
    }

    public CommonDialog setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the title view, so no blank row is left above the message.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public CommonDialog setPositive(String text) {
        positiveButton.setText(text);
        return this;
    }

    public CommonDialog setNegtive(String text) {
        negativeButton.setText(text);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the progress indicator instead of the buttons.
     */
    public CommonDialog setLoading(boolean loading) {
        findViewById(R.id.core_dialog_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        findViewById(R.id.core_dialog_buttons).setVisibility(loading ? View.GONE : View.VISIBLE);
        // While loading, the back key and taps outside the dialog are ignored. setLoading(false)
        // makes the dialog cancelable again even if the caller had turned that off.
        setCancelable(!loading);
        return this;
    }
}
