/*
 * Writes with commit, which blocks until the value is stored, so a screen started right afterwards
 * reads it.
 */
package app.tips.ui;

import android.content.Context;

/**
 * Saves the page anasayfa opens on, read back under "football" in the "sifre" preferences.
 */
public class StartPage {
    public static void save(Context context, String page) {
        context.getSharedPreferences("sifre", Context.MODE_PRIVATE).edit().putString("football", page).commit();
    }
}
