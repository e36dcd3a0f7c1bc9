// Stand-in for the photo view library's PhotoViewAttacher: tells its listener of a single tap on the image.
package uk.co.senab.photoview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private OnViewTapListener tapListener;
    private float downX;
    private float downY;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        int slop = ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop();
        // Taps only; the library also handles pinch and double-tap zoom and dragging.
        imageView.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && tapListener != null
                    && Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tapListener.onViewTap(view, event.getX(), event.getY());
            }
            return true;
        });
    }

    /** The image has changed: it is drawn again. */
    public void update() {
        // Only redraws; the library also refits its matrix.
        imageView.invalidate();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
