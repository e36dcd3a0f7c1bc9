// Stand-in for the pull-to-refresh library's PtrHandler.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a pull on the content may begin a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The refresh begins. */
    void onRefreshBegin(PtrFrameLayout frame);
}
