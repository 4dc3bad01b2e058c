package app.tips.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrivio.man.anasayfa;

public final class OthersClickListener implements View.OnClickListener {
    public final anasayfa activity;
    
    public OthersClickListener(final anasayfa activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        Activity activity = this.activity;
        // StartPage.save receives the tag "others" before anasayfa is started again from this
        // activity.
        StartPage.save(activity, "others");
        activity.startActivity(new Intent(activity, anasayfa.class));
    }
}
