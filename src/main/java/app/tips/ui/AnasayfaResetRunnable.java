package app.tips.ui;

import com.ralrivio.man.anasayfa;

public final class AnasayfaResetRunnable implements Runnable {
    public final anasayfa activity;

    public AnasayfaResetRunnable(anasayfa activity) {
        this.activity = activity;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        anasayfa activity = this.activity;
        // dataLoaded is cleared before a new AnasayfaFetchTask starts; each AsyncTask instance can be
        // executed only once.
        activity.dataLoaded = null;
        activity.new AnasayfaFetchTask().execute(new Void[0]);
    }
}
