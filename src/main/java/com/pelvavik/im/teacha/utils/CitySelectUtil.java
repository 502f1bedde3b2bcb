/*
 * Shows list dialogs built from string-array resources and passes the user's pick to one listener.
 * The province picker takes the names before ':' for its first list and, after a tap, splits that
 * entry's text after ':' into a second list of cities; the overseas picker is a single country
 * list. No picker calls the listener when a dialog is dismissed without a choice.
 */
package com.pelvavik.im.teacha.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pelvavik.im.teacha.R;

/**
 * Picking where the user lives: a province and then one of its cities, or (outside China) a
 * country. Provinces come from the array core_city_provinces, entries "Province:City,City,...".
 */
public class CitySelectUtil {

    public interface IOnCitySelectListener {
        /**
         * A province and city, or a country and "".
         */
        void onCitySelect(String province, String city);
    }

    public static void showCitySelectDialog(final Activity activity, final IOnCitySelectListener listener) {
        final String[] entries = activity.getResources().getStringArray(R.array.core_city_provinces);
        final String[] provinces = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            // Each entry must contain ':'; the text before it becomes the shown province name.
            provinces[i] = entries[i].substring(0, entries[i].indexOf(':'));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.core_select_province)
                .setItems(provinces, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String province = provinces[which];
                        // Entry "P:A,B" gives the city list ["A", "B"]; an entry with nothing
                        // after ':' yields one empty city.
                        final String[] cities = entries[which].substring(entries[which].indexOf(':') + 1).split(",");
                        new AlertDialog.Builder(activity)
                                .setTitle(province)
                                .setItems(cities, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This which is the row in the city list; it shadows the
                                        // province index of the outer listener, which was already
                                        // captured in province.
                                        listener.onCitySelect(province, cities[which]);
                                    }
                                }).show();
                    }
                }).show();
    }

    public static void showOverseasSelectDialog(Activity activity, final IOnCitySelectListener listener) {
        final String[] countries = activity.getResources().getStringArray(R.array.core_countries);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.core_select_country)
                .setItems(countries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Countries fill the province slot and the city slot stays "", so callers
                        // can tell an overseas pick by its empty city.
                        listener.onCitySelect(countries[which], "");
                    }
                }).show();
    }
}
