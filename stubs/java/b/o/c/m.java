// Stand-in for androidx Fragment (obfuscated name b.o.c.m): a page whose view a c0 creates inside its host activity.
package b.o.c;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {
    /**
     * The fragment's root view, set once the manager has created it. Package-private, so it doesn't
     * hide the app's R class inside fragment subclasses; getView() hands it out.
     */
    View R;
    c0 host;
    private c0 children;

    public View getView() {
        return R;
    }

    public void onAttach(Context context) {
    }

    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The host activity, or null before the fragment is attached. */
    public Activity j() {
        return host == null ? null : host.activity;
    }

    public Activity getActivity() {
        return j();
    }

    public Context m() {
        return j();
    }

    public Context getContext() {
        return m();
    }

    public Resources B() {
        return m().getResources();
    }

    public Resources getResources() {
        return B();
    }

    /** The manager for fragments nested in this one (e.g. pages of a pager inside its view). */
    public c0 l() {
        if (children == null) {
            children = new c0(j());
        }
        return children;
    }
}
