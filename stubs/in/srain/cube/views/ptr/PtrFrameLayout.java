// Stand-in for the pull-to-refresh library's frame: pulling its content down shows the header and begins a refresh.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {
    private final List<View> uiHandlers = new ArrayList<>();
    private View header;
    private PtrHandler handler;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(View header) {
        this.header = header;
        // The header stays hidden throughout here, while the library slides it into view during
        // the pull.
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The view is shown while a refresh runs. */
    public void addPtrUIHandler(View uiHandler) {
        uiHandlers.add(uiHandler);
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    /** The header hides. */
    public void refreshComplete() {
        refreshing = false;
        for (View view : uiHandlers) {
            view.setVisibility(GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !refreshing && handler != null
                        && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && handler.checkCanDoRefresh(this, content(), header)) {
                    pulling = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any pull past the touch slop starts a refresh on release, while the library
                // moves the content with the finger and needs it pulled past a share of the header
                // height.
                if (pulling) {
                    pulling = false;
                    refreshing = true;
                    for (View view : uiHandlers) {
                        view.setVisibility(VISIBLE);
                    }
                    handler.onRefreshBegin(this);
                    return true;
                }
                break;
        }
        return pulling || super.dispatchTouchEvent(event);
    }
}
