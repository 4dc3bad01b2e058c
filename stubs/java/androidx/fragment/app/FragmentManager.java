// Stand-in for androidx FragmentManager: attaches fragments to its activity and creates their views.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment, creates its view for the container and keeps it as the fragment's view. */
    View createView(Fragment fragment, ViewGroup container) {
        fragment.host = this;
        // Only onAttach and onCreateView run here; androidx also calls onCreate, onViewCreated and
        // the later lifecycle callbacks.
        fragment.onAttach(activity);
        fragment.mView = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        return fragment.mView;
    }
}
