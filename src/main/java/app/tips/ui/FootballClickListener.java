package app.tips.ui;

import android.content.Intent;
import android.view.View;

import com.ralrivio.man.anasayfa;

/**
 * Opens a fresh anasayfa on click, after first calling StartPage.save with the owner and the fixed
 * tag "football".
 */
public final class FootballClickListener implements View.OnClickListener {

    public final anasayfa owner;

    public FootballClickListener(anasayfa activity) {
        this.owner = activity;
    }


    @Override
    public final void onClick(View v) {
        StartPage.save(owner, "football");
        Intent intent = new Intent(owner, anasayfa.class);
        owner.startActivity(intent);
    }
}
