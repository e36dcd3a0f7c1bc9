// Stand-in for the support library's ViewPager.OnPageChangeListener.
package android.support.v4.view;

public interface dg {
    void a(int position);

    void a(int position, float offset, int offsetPixels);

    void b(int state);
}
