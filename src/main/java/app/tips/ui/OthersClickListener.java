package app.tips.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import c.f.o4;

import com.ralrivio.man.anasayfa;

public final class OthersClickListener implements View.OnClickListener {
    public final anasayfa activity;
    
    public OthersClickListener(final anasayfa activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        Activity activity = this.activity;
        // o4.c receives the tag "others" before anasayfa is started again from this activity.
        o4.c(activity, "others");
        activity.startActivity(new Intent(activity, anasayfa.class));
    }
}
