// Stand-in for the support library's FragmentManager: it ties fragments to their activity.
package android.support.v4.app;

import android.app.Activity;

public class t {
    final Activity activity;

    t(Activity activity) {
        this.activity = activity;
    }
}
