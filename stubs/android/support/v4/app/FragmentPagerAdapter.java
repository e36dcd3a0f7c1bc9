// Stand-in for the support library's FragmentPagerAdapter: each page is a fragment's view.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends android.support.v4.view.PagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(View container, int position) {
        Fragment fragment = getItem(position);
        // Here getItem is called on every instantiation, while the support library calls it only
        // when no fragment is already kept under the pager's tag.
        if (fragment.getActivity() != fragmentManager.activity) {
            // attached once to this activity: it reads its data, makes its view and is told it is ready
            fragment.onAttach(fragmentManager.activity);
            fragment.view = fragment.onCreateView(LayoutInflater.from(fragmentManager.activity), (ViewGroup) container, null);
            fragment.onActivityCreated(null);
        }
        ((ViewGroup) container).addView(fragment.view);
        return fragment;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView(((Fragment) object).view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
