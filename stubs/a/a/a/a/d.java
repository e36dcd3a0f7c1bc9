// Stand-in for the photo view library's attacher: tells its listener of a single tap on the image.
package a.a.a.a;

import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class d {
    private final ImageView imageView;
    private j tapListener;
    private float downX;
    private float downY;

    public d(ImageView imageView) {
        this.imageView = imageView;
        int slop = ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop();
        imageView.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && tapListener != null
                    && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tapListener.a(view, event.getX(), event.getY());
            }
            return true;
        });
    }

    /** The image has changed: it is drawn again. */
    public void j() {
        imageView.invalidate();
    }

    public void a(j listener) {
        tapListener = listener;
    }
}
