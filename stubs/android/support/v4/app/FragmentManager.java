// Stand-in for the support library's FragmentManager: it ties fragments to their activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentManager {
    final Activity activity;

    FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
