// Stand-in for the support library's RecyclerView.Adapter: makes and binds holders, tells its views of changes.
package android.support.v7.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class bv {
    final List<RecyclerView> observers = new ArrayList<>();

    public abstract int a();

    public abstract cu a(ViewGroup parent, int viewType);

    public abstract void a(cu holder, int position);

    public final void a(int start, int count) {
        for (RecyclerView view : observers) {
            view.rangeChanged(start, count);
        }
    }

    public final void b(int start, int count) {
        for (RecyclerView view : observers) {
            view.rangeInserted(start, count);
        }
    }

    public final void c(int start, int count) {
        for (RecyclerView view : observers) {
            view.rangeRemoved(start, count);
        }
    }
}
