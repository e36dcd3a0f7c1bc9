// Stand-in for the pull-to-refresh library's StoreHouseHeader: the header's text, in the given colour.
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class StoreHouseHeader extends TextView {
    public StoreHouseHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    /**
     * Only sets the text; the library animates it as strokes.
     */
    public void initWithString(String text) {
        setText(text);
    }
}
