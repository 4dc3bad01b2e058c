/*
 * Applies the auto-refresh switch. It stores the switch state in the static autoRefresh flag and
 * in the sifre preferences, and registers or unregisters the activity's time-tick receiver to
 * match. It then starts a SaveSettingsTask in every case.
 */
package app.tips.ui;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.ralrivio.man.anasayfa;

public final class ReceiverToggleListener implements View.OnClickListener {
    public final anasayfa activity;

    public ReceiverToggleListener(anasayfa activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        anasayfa.SaveSettingsTask saveTask;
        
        try {
            // ayarları güncelle
            anasayfa.autoRefresh = anasayfa.autoRefreshSwitch.isChecked();
            
            // ayarları kaydet
            SharedPreferences settings = activity.getSharedPreferences("sifre", 0);
            SharedPreferences.Editor editor = settings.edit();
            // The key is the string "false" from String.valueOf(false), so readers of this setting
            // must use that same key.
            editor.putBoolean(String.valueOf(false), anasayfa.autoRefresh);
            editor.commit();
            
            // yayın_alıcıyı_ayarla
            if (anasayfa.autoRefresh) {
                activity.registerReceiver(activity.timeTickReceiver, activity.timeTickFilter);
            } else {
                // Unregistering a receiver that is not registered throws; the catch logs the error
                // and the save task still runs.
                activity.unregisterReceiver(activity.timeTickReceiver);
            }
        } catch (Exception error) {
            Log.e("Hata", "" + error.getMessage());
        }
        
        // ayarları kaydet
        saveTask = new anasayfa.SaveSettingsTask();
        saveTask.execute(new Void[0]);
    }
}
