package com.pelvavik.im.teacha.sim.plugins;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount field to a money value: digits without leading zeros and at most two decimals,
 * for example "0.5", "12" or "12.34". An edit that would leave anything else is refused.
 */
public class MoneyCashierInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("(0|[1-9]\\d*)(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || MONEY.matcher(result).matches()) {
            return null;
        }
        // Refuse the edit; a deletion keeps the removed text.
        return dest.subSequence(dstart, dend);
    }
}
