// Stand-in for the support library's PagerAdapter.
package android.support.v4.view;

import android.view.View;

/**
 * Unlike the support library's PagerAdapter, this stub has no ViewGroup overloads and no
 * data-change notification.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("instantiate not written");
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("destroy not written");
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
