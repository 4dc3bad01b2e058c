package app.tips.ui;

import com.google.android.material.navigation.NavigationView;
import com.ralrivio.man.anasayfa;

/**
 * Keeps a reference to the main activity it was created with.
 */
public class NavigationListener implements NavigationView.a_2 {
    public final anasayfa activity;

    public NavigationListener(anasayfa anasayfa) {
        this.activity = anasayfa;
    }
}
