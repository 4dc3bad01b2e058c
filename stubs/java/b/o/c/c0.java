// Stand-in for androidx FragmentManager (obfuscated name b.o.c.c0): attaches fragments to its activity and creates their views.
package b.o.c;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c0 {
    final Activity activity;

    public c0(Activity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment, creates its view for the container and stores it in R. */
    View createView(m fragment, ViewGroup container) {
        fragment.host = this;
        fragment.onAttach(activity);
        fragment.R = fragment.T(LayoutInflater.from(activity), container, null);
        return fragment.R;
    }
}
