package app.tips.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrivio.man.anasayfa;

public final class LiveScoresClickListener implements View.OnClickListener {
    public final anasayfa activity;
    
    public LiveScoresClickListener(final anasayfa activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        Activity activity = this.activity;
        // StartPage.save receives the tag "livescores" before anasayfa is started again from this
        // activity.
        StartPage.save(activity, "livescores");
        activity.startActivity(new Intent(activity, anasayfa.class));
    }
}
