// Stand-in for the support library's FragmentPagerAdapter: each page is a fragment's view.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class aa extends android.support.v4.view.bo {
    private final t fragmentManager;

    public aa(t fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment a(int position);

    @Override
    public Object a(View container, int position) {
        Fragment fragment = a(position);
        if (fragment.c() != fragmentManager.activity) {
            // attached once to this activity: it reads its data, makes its view and is told it is ready
            fragment.a(fragmentManager.activity);
            fragment.view = fragment.a(LayoutInflater.from(fragmentManager.activity), (ViewGroup) container, null);
            fragment.d(null);
        }
        ((ViewGroup) container).addView(fragment.view);
        return fragment;
    }

    @Override
    public void a(View container, int position, Object object) {
        ((ViewGroup) container).removeView(((Fragment) object).view);
    }

    @Override
    public boolean a(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
