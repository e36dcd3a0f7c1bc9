// Stand-in for the pull-to-refresh library's text header.
package in.srain.cube.views.ptr.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class b extends TextView {
    public b(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    public void a(String text) {
        setText(text);
    }

    public void a(int color) {
        setTextColor(color);
    }
}
