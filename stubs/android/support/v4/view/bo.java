// Stand-in for the support library's PagerAdapter.
package android.support.v4.view;

import android.view.View;

public abstract class bo {
    public abstract int b();

    public Object a(View container, int position) {
        throw new UnsupportedOperationException("instantiate not written");
    }

    public void a(View container, int position, Object object) {
        throw new UnsupportedOperationException("destroy not written");
    }

    public abstract boolean a(View view, Object object);

    public CharSequence c(int position) {
        return null;
    }
}
