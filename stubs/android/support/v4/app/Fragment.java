// Stand-in for the support library's Fragment, with the lifecycle that aa drives.
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private Bundle arguments;
    private Activity activity;
    View view;

    public void b(Bundle arguments) {
        this.arguments = arguments;
    }

    public final Bundle b() {
        return arguments;
    }

    public final Activity c() {
        return activity;
    }

    public final Resources d() {
        return activity.getResources();
    }

    public final String a(int resId) {
        return activity.getString(resId);
    }

    public void a(Activity activity) {
        this.activity = activity;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void d(Bundle savedInstanceState) {
    }

    public void q() {
    }
}
