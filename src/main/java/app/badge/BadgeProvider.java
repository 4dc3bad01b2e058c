/*
 * Contract for a badge implementation: the package names it handles, and setting a component's
 * badge count.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeProvider {
    List<String> getPackageNames();

    void setBadgeCount(Context context, ComponentName componentName, int i) throws BadgeException;
}
