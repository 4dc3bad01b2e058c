package app.tips.ui;

import com.ralrivio.man.splash;

import c.e.a.a.k.d_2;
import c.e.a.a.k.h;

import java.util.Objects;

public final class SplashCompleteListener implements d_2 {
    public final splash activity;

    public SplashCompleteListener(splash splash) {
        this.activity = splash;
    }

    @Override
    public final void a(h task) {
        splash activity = this.activity;
        Objects.requireNonNull(activity);
        // Billing setup and the login task start only when task.k() is true; otherwise nothing
        // happens.
        if(task.k()) {
            activity.initBilling(activity, 0);
            activity.new LoginTask().execute(new Void[0]);
        }
    }
}
