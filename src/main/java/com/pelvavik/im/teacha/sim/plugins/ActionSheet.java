/*
 * The dialog is built by the nested Builder, which packs the titles and the outside-tap flag into
 * the fragment's arguments Bundle and passes the listener directly. onCreateView builds a vertical
 * panel with one button per other title, followed by the cancel button. onCreateDialog hides the
 * title bar, and onStart pins the window to the bottom at full width. The isCancel field is
 * written by the button handlers and read in onDismiss, so a dismissal reports how it came about.
 */
package com.pelvavik.im.teacha.sim.plugins;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons at the bottom of the screen: one button per "other" title and a cancel
 * button. A tap on an other button reports its index, then the sheet closes; onDismiss tells
 * whether it was closed by cancel (or by the back key / a tap outside).
 */
public class ActionSheet extends DialogFragment {

    /**
     * Only these three values travel in the arguments Bundle. The listener is assigned separately
     * in Builder.show.
     */
    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private ActionSheetListener mListener;
    /**
     * Starts true, so a close by the back key or an outside tap reports a cancel. Only an other
     * button sets it to false.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        LinearLayout panel = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        // A null array yields a sheet with only the cancel button.
        String[] titles = args.getStringArray(ARG_OTHER_TITLES);
        if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                // A final copy is needed so the click listener captures this button's own index
                // and not the loop variable.
                final int index = i;
                Button button = new Button(getActivity());
                button.setText(titles[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before dismiss so that onDismiss, whenever it runs, reports false
                        // for this close.
                        isCancel = false;
                        dismiss();
                        if (mListener != null) {
                            mListener.onOtherButtonClick(ActionSheet.this, index);
                        }
                    }
                });
                panel.addView(button, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        Button cancel = new Button(getActivity());
        cancel.setText(args.getString(ARG_CANCEL_TITLE));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to true in case the value changed, so a cancel tap always reports a
                // cancel.
                isCancel = true;
                dismiss();
            }
        });
        panel.addView(cancel, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return panel;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before the fragment places its view in the dialog, because window
        // features must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reads the flag from the arguments, so it is false unless the builder enabled it.
        dialog.setCanceledOnTouchOutside(getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE));
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width and only as tall as the buttons, anchored to the bottom edge. The window can
        // be null, so it is checked before use.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears about every dismissal, whatever caused it, along with the current
        // isCancel value.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss(this, isCancel);
        }
    }

    /**
     * Collects the settings, and show() turns them into a new sheet. Every show call creates and
     * shows a separate ActionSheet.
     */
    public static class Builder {
        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private String mCancelButtonTitle;
        private String[] mOtherButtonTitles;
        private boolean mCancelableOnTouchOutside;
        private ActionSheetListener mListener;

        public Builder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            mCancelButtonTitle = title;
            return this;
        }

        /**
         * Resolves the string resource through the builder's context, then stores it like a
         * literal title.
         */
        public Builder setCancelButtonTitle(int strId) {
            return setCancelButtonTitle(mContext.getString(strId));
        }

        public Builder setOtherButtonTitles(String... titles) {
            // The varargs array is stored as given. Calling with no arguments stores an empty
            // array, which yields no other buttons.
            mOtherButtonTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            mListener = listener;
            return this;
        }

        public ActionSheet show() {
            Bundle args = new Bundle();
            args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
            args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
            args.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, mCancelableOnTouchOutside);
            ActionSheet actionSheet = new ActionSheet();
            actionSheet.setArguments(args);
            // The listener is set on the instance directly, because a listener cannot be put into
            // a Bundle.
            actionSheet.mListener = mListener;
            // FragmentManager shows the sheet through a fragment transaction, so it appears once
            // that transaction runs and not during this call.
            actionSheet.show(mFragmentManager, "actionSheet");
            return actionSheet;
        }
    }
}
