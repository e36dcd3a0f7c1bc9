// Stand-in for the support library's RecyclerView.ViewHolder: keeps the item view and where it is laid out.
package android.support.v7.widget;

import android.view.View;

public class cu {
    public final View itemView;
    int span;
    int top;
    int bottom;

    public cu(View itemView) {
        this.itemView = itemView;
    }
}
