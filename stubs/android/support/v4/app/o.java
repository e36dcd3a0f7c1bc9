// Stand-in for the support library's FragmentActivity: an Activity with a fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class o extends Activity {
    private final t fragmentManager = new t(this);

    public t f() {
        return fragmentManager;
    }
}
