/*
 * Wraps four SharedPreferences files behind typed getters and setters. Every string getter falls
 * back to a fixed default when its value is missing or null. Setters write with apply(), which
 * updates the in-memory values at once and saves to disk in the background. TablesOrder and
 * ElInfoDataOrder are stored as comma-joined strings, so their entries must not contain commas.
 */
package august.mendeleev.pro.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.text.StringsKt;

public final class AppPreferences2 {
    private final SharedPreferences defaultPrefs;
    private final SharedPreferences marketPrefs;
    private SharedPreferences favoritesPrefs;
    private final SharedPreferences updatePrefs;

    public final String getLang() {
        String lang = this.defaultPrefs.getString("lang", "");
        return lang != null ? lang : "";
    }

    public final Long getLaunchCount() {
        return this.marketPrefs.getLong("launch_count200719", 0L);
    }

    /**
     * Two counters under separate keys are each raised by one, in separate edits. The first call
     * on a fresh install stores 1 in both.
     */
    public final void incrementLaunchCount() {
        SharedPreferences.Editor editor = this.marketPrefs.edit();
        Long launchCount = this.getLaunchCount();

        editor.putLong("launch_count200719", launchCount + 1L).apply();
        editor = this.marketPrefs.edit();
        editor.putLong("launch_count201119", this.marketPrefs.getLong("launch_count201119", 0L) + 1L).apply();
    }

    public final Set<String> getFavorites() {
        // Callers should copy this set before changing it, because a set returned by getStringSet
        // must not be modified in place.
        Set<String> favorites = this.favoritesPrefs.getStringSet("favorite", Collections.<String>emptySet());
        return favorites != null ? favorites : new LinkedHashSet<String>();
    }

    public final void saveFavorites(Set<String> favorites) {
        this.favoritesPrefs.edit().putStringSet("favorite", favorites).apply();
    }

    public final String getForm() {
        String form = this.defaultPrefs.getString("form", "table1");
        return form != null ? form : "table1";
    }

    public final boolean isOldVersion() {
        return this.updatePrefs.getBoolean("oldVersion", false);
    }

    public final void setOldVersion(boolean b) {
        this.updatePrefs.edit().putBoolean("oldVersion", b).apply();
    }

    public final String getTablesOrder() {
        // If nothing is stored this returns "", which TablesAdapter.moveItem splits into a single
        // empty entry.
        String order = this.favoritesPrefs.getString("TablesOrder", "");
        return order != null ? order : "";
    }

    public final void setTablesOrder(String order) {
        this.favoritesPrefs.edit().putString("TablesOrder", order).apply();
    }

    public final String getHand() {
        String hand = this.defaultPrefs.getString("prefHand", "val_right");
        return hand != null ? hand : "val_right";
    }

    public final int getFilterIndex() {
        return this.defaultPrefs.getInt("findReactionUserFilterIndex", 0);
    }

    public final void setFilterIndex(int index) {
        SharedPreferences.Editor editor = this.defaultPrefs.edit();
        editor.putInt("findReactionUserFilterIndex", index);
        editor.apply();
    }

    /**
     * Example: a stored "a,b" plus data "c" gives "a,b,c", while an empty store gives just "c", so
     * there is never a leading comma. Duplicates are not checked.
     */
    public final void addElInfoData(String data) {
        ArrayList<String> list = this.getElInfoDataOrder();
        String suffix = !list.isEmpty() ? "," + data : data;

        this.favoritesPrefs.edit().putString("ElInfoDataOrder", TextUtils.join(",", list) + suffix).apply();
    }

    public final void setElInfoDataOrder(String value) {
        this.favoritesPrefs.edit().putString("ElInfoDataOrder", value).apply();
    }

    public final ArrayList<String> getElInfoDataOrder() {
        String pref = this.favoritesPrefs.getString("ElInfoDataOrder", "");
        String order = pref != null ? pref : "";
        // An empty string gives an empty list rather than a list holding one "" entry.
        return order.length() == 0 ? new ArrayList<String>() : new ArrayList<String>(StringsKt.split(order, new String[]{","}, false, 0));
    }

    public final float getTextSize() {
        // The size is stored as an int and returned as a float, with 15 as the default.
        return (float) this.defaultPrefs.getInt("text_size_new", 15);
    }

    public final double getRoundPrecision() {
        return (double) this.defaultPrefs.getInt("prefRoundNew", 2);
    }

    public final boolean isLightTheme() {
        return this.defaultPrefs.getBoolean("AppLightTheme", false);
    }

    public AppPreferences2(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.defaultPrefs = prefs;
        prefs = context.getSharedPreferences("MARKET_SETT", Context.MODE_PRIVATE);
        this.marketPrefs = prefs;
        this.favoritesPrefs = context.getSharedPreferences("FavoriteTermsList", Context.MODE_PRIVATE);
        // Mode 0 is the value of Context.MODE_PRIVATE.
        prefs = context.getSharedPreferences("APP_UPDATE", 0);
        this.updatePrefs = prefs;
    }
}
