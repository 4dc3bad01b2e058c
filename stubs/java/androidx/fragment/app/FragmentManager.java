// Stand-in for androidx FragmentManager: the unobfuscated name of b.o.c.c0.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager extends b.o.c.c0 {
    public FragmentManager(Activity activity) {
        super(activity);
    }
}
