package app.tips.ui;

import com.ralrivio.man.splash;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class SplashCompleteListener implements OnCompleteListener {
    public final splash activity;

    public SplashCompleteListener(splash splash) {
        this.activity = splash;
    }

    @Override
    public final void onComplete(Task task) {
        splash activity = this.activity;
        Objects.requireNonNull(activity);
        // Billing setup and the login task start only when task.isSuccessful() is true; otherwise nothing
        // happens.
        if(task.isSuccessful()) {
            activity.initBilling(activity, 0);
            activity.new LoginTask().execute(new Void[0]);
        }
    }
}
