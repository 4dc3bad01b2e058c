package com.ralrivio.man;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import android.graphics.*;
import java.io.*;
import org.robolectric.Robolectric;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ExploreTest extends AppTestBase {
    @Test
    public void explore() throws Exception {
        signedIn();
        server.setBalance(EMAIL, 40);
        server.setTierExpiry(EMAIL, 1, System.currentTimeMillis() / 1000 + 5 * 86400);
        anasayfa activity = Robolectric.buildActivity(anasayfa.class).setup().get();
        waitUntil(() -> anasayfa.ukredi.getText().toString().contains("40"));
        for (int i = 0; i < 50; i++) { idle(100); Thread.sleep(20); }
        shot(activity, "/tmp/shot1.png");
        activity.drawerLayout.q(8388611); idle(100); shot(activity, "/tmp/shot2.png");
        System.out.println("TEXTS " + texts(activity));
        System.out.println("REQ " + server.requests());
    }

    static void shot(android.app.Activity a, String path) throws Exception {
        android.view.View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
