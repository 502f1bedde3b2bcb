/*
 * Checks the radio button for the current locale on opening, and on ok applies the locale at the
 * same index in LOCALES as the checked button. Applying stores the tag, sets the default locale
 * and app resources, then closes every activity and starts a fresh main task so all screens are
 * rebuilt in the new language.
 */
package com.pelvavik.im.teacha.uis.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvavik.im.teacha.R;
import com.yuyh.library.manager.AppManager;
import com.yuyh.library.uis.activitys.BaseSwipeBackActivity;

import java.util.Locale;

/**
 * Switches the app's language. The radio buttons (bound by MoreLanguageSetActivity_ViewBinding)
 * start on the current locale; ok stores the choice under "language" in the "myshare" preferences,
 * applies it and reopens the main screen.
 */
public class MoreLanguageSetActivity extends BaseSwipeBackActivity {
    TextView ok;
    RadioButton radio_zh_cn;
    RadioButton radio_zh_tw;
    RadioButton radio_en;
    RadioButton radio_jp;
    RadioButton radio_ko;

    /**
     * Parallel to radios(): entry i is the locale of button i, so both orders must change
     * together.
     */
    private static final Locale[] LOCALES = {Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
            Locale.ENGLISH, Locale.JAPANESE, Locale.KOREAN};

    public static void start(Activity context) {
        context.startActivity(new Intent(context, MoreLanguageSetActivity.class));
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.act1_language);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_more_language_set;
    }

    private RadioButton[] radios() {
        return new RadioButton[]{radio_zh_cn, radio_zh_tw, radio_en, radio_jp, radio_ko};
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.pre_v_back).setOnClickListener(this);
        Locale current = getResources().getConfiguration().locale;
        // Any language other than Chinese, Japanese or Korean selects English, index 2.
        int index = 2;
        if ("zh".equals(current.getLanguage())) {
            // Chinese with region TW or HK selects traditional, any other Chinese simplified;
            // zh-HK gives 1, zh-CN or plain zh gives 0.
            index = "TW".equals(current.getCountry()) || "HK".equals(current.getCountry()) ? 1 : 0;
        } else if ("ja".equals(current.getLanguage())) {
            index = 3;
        } else if ("ko".equals(current.getLanguage())) {
            index = 4;
        }
        radios()[index].setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_v_back:
                finish();
                break;
            case R.id.ok:
                RadioButton[] radios = radios();
                // Applies the checked button's locale; with none checked nothing happens and the
                // screen stays open.
                for (int i = 0; i < radios.length; i++) {
                    if (radios[i].isChecked()) {
                        applyLanguage(LOCALES[i]);
                    }
                }
                break;
        }
    }

    /**
     * The locale resources resolve with. The Chinese strings live in values-zh, which Android takes
     * as simplified script, so a traditional (zh-TW) choice keeps its region but asks for that script.
     */
    public static Locale resourceLocale(Locale locale) {
        // For example TRADITIONAL_CHINESE, zh-TW, becomes zh-Hans-TW, while ENGLISH is returned
        // unchanged.
        return "zh".equals(locale.getLanguage()) ? new Locale.Builder().setLocale(locale).setScript("Hans").build() : locale;
    }

    private void applyLanguage(Locale locale) {
        // commit writes synchronously, so the choice is stored before the activities are torn
        // down; traditional Chinese is stored as "zh-TW".
        getSharedPreferences("myshare", 0).edit().putString("language", locale.toLanguageTag()).commit();
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = resourceLocale(locale);
        getApplicationContext().getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts the main screen as the root of an emptied task, so no
        // screen built in the old language remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
