// Stand-in for the support library's RecyclerView: a vertically scrolling staggered grid of the adapter's items.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;
    private Adapter adapter;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        rangeRemoved(0, holders.size());
        this.adapter = adapter;
        // A null adapter throws NullPointerException here, unlike the support library, which
        // accepts null.
        adapter.observers.add(this);
        rangeInserted(0, adapter.getItemCount());
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    void rangeInserted(int start, int count) {
        for (int i = start; i < start + count; i++) {
            // Every item gets its own holder and view here, and views are never reused, while the
            // support library creates views only for visible items and recycles them.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(i, holder);
            addView(holder.itemView);
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
    }

    void rangeChanged(int start, int count) {
        for (int i = start; i < start + count && i < holders.size(); i++) {
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
    }

    void rangeRemoved(int start, int count) {
        for (int i = 0; i < count && start < holders.size(); i++) {
            removeView(holders.remove(start).itemView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        setMeasuredDimension(width, getDefaultSize(0, heightMeasureSpec));
        int columnWidth = width / spanCount();
        for (ViewHolder holder : holders) {
            LayoutParams lp = holder.itemView.getLayoutParams();
            holder.itemView.measure(
                    MeasureSpec.makeMeasureSpec(lp.width >= 0 ? lp.width : columnWidth, MeasureSpec.EXACTLY),
                    lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    // each next item goes to the shortest column
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] columnBottoms = new int[spanCount()];
        int columnWidth = (r - l) / columnBottoms.length;
        for (ViewHolder holder : holders) {
            int span = 0;
            for (int i = 1; i < columnBottoms.length; i++) {
                if (columnBottoms[i] < columnBottoms[span]) {
                    span = i;
                }
            }
            holder.span = span;
            holder.top = columnBottoms[span];
            holder.bottom = holder.top + holder.itemView.getMeasuredHeight();
            holder.itemView.layout(span * columnWidth, holder.top,
                    span * columnWidth + holder.itemView.getMeasuredWidth(), holder.bottom);
            columnBottoms[span] = holder.bottom;
        }
        contentHeight = 0;
        for (int bottom : columnBottoms) {
            contentHeight = Math.max(contentHeight, bottom);
        }
        scrollTo(0, getScrollY());
        notifyScrolled(0, 0);
    }

    private int spanCount() {
        // Without a layout manager, items stack in one column here, while the support library lays
        // out no children.
        return layoutManager == null ? 1 : layoutManager.spanCount;
    }

    @Override
    public void scrollTo(int x, int y) {
        int old = getScrollY();
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
        if (getScrollY() != old) {
            notifyScrolled(0, getScrollY() - old);
        }
    }

    private void notifyScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The list moves only while dragging, with no fling after release, unlike the support
            // library.
            scrollBy(0, Math.round(lastY - event.getY()));
        }
        lastY = event.getY();
        return true;
    }

    /** Makes and binds holders, and tells its views of changes. */
    public abstract static class Adapter {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView view : observers) {
                view.rangeChanged(start, count);
            }
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (RecyclerView view : observers) {
                view.rangeInserted(start, count);
            }
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (RecyclerView view : observers) {
                view.rangeRemoved(start, count);
            }
        }
    }

    /** Keeps the item view and where it is laid out. */
    public static class ViewHolder {
        public final View itemView;
        int span;
        int top;
        int bottom;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
