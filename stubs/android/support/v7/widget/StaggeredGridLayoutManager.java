// Stand-in for the support library's StaggeredGridLayoutManager: the span count and the visible items of each span.
package android.support.v7.widget;

import java.util.Arrays;

public class StaggeredGridLayoutManager {
    public static final int VERTICAL = 1;
    final int spanCount;
    RecyclerView recyclerView;

    /**
     * The orientation is ignored and items always run vertically here, while the support library
     * also supports horizontal layout.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }

    /** The first visible position of each span, -1 where a span shows none. */
    public int[] findFirstVisibleItemPositions(int[] into) {
        return visible(into, true);
    }

    /** The last visible position of each span, -1 where a span shows none. */
    public int[] findLastVisibleItemPositions(int[] into) {
        return visible(into, false);
    }

    private int[] visible(int[] into, boolean first) {
        int[] positions = into == null ? new int[spanCount] : into;
        Arrays.fill(positions, -1);
        int top = recyclerView.getScrollY();
        int bottom = top + recyclerView.getHeight();
        for (int i = 0; i < recyclerView.holders.size(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.holders.get(i);
            if (holder.bottom > top && holder.top < bottom && (!first || positions[holder.span] < 0)) {
                positions[holder.span] = i;
            }
        }
        return positions;
    }
}
