// Stand-in for androidx Fragment: a page whose view a FragmentManager creates inside its host activity.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The fragment's root view, set once the manager has created it. */
    View mView;
    FragmentManager host;
    private FragmentManager children;

    public View getView() {
        return mView;
    }

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The host activity, or null before the fragment is attached. */
    public Activity getActivity() {
        return host == null ? null : host.activity;
    }

    public Context getContext() {
        return getActivity();
    }

    public Resources getResources() {
        return getContext().getResources();
    }

    /** The manager for fragments nested in this one (e.g. pages of a pager inside its view). */
    public FragmentManager getChildFragmentManager() {
        // This works before the fragment is attached and builds a manager with a null activity;
        // androidx throws IllegalStateException in that case.
        if (children == null) {
            children = new FragmentManager(getActivity());
        }
        return children;
    }
}
