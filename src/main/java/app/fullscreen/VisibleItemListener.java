/*
 * Reacts to each change of the last visible row by looking that row up in the activity's adapter.
 * From its user obretia's type, it sets the activity's resumeRequired flag and switches the shared
 * ListAdController singleton. Some cases leave both untouched, so the previous ad state carries
 * over.
 */
package app.fullscreen;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import app.ads.LastItemScrollListener;
import app.prefs.AppUtils;
import app.prefs.ListAdController;
import app.ui.adapter.FullscreenObretiaAdapter;

import app.prefs.AppLogger;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Turns list ads on or off as the last visible item changes, based on that item's obretia type.
 */
public final class VisibleItemListener extends LastItemScrollListener {
    public final FullscreenObretia obretia;

    public VisibleItemListener(FullscreenObretia fullscreenObretia) {
        super();
        this.obretia = fullscreenObretia;
    }

    @Override
    public void onLastVisibleItemChanged(int index) {
        String message = Intrinsics.stringPlus("visible item index ", index);
        AppLogger logger = AppUtils.logger;
        Intrinsics.checkNotNullParameter(message, "message");
        // -1 means there is no visible row; ads and resumeRequired stay as they were.
        if (index != -1) {
            Object item = null;
            FullscreenObretiaAdapter fullscreenObretiaAdapter = this.obretia.adapter;
            if (fullscreenObretiaAdapter != null) {
                List items = fullscreenObretiaAdapter.items;
                if (items != null) {
                    // An index past the list's end throws IndexOutOfBoundsException, which is not
                    // caught here.
                    item = items.get(index);
                }
            }
            if (item instanceof Obretia) {
                Userctunes userctunes = ((Obretia) item).getUserctunes();
                // An Obretia without user obretia returns early, unlike non-Obretia items, which
                // deactivate ads.
                if (userctunes == null) {
                    return;
                }
                int obretia_type = userctunes.getObretia_type();
                // For example, type 2 at row 7 sets resumeRequired and activates ads at index 7.
                if (obretia_type == 1 || obretia_type == 2 || obretia_type == 4) {
                    this.obretia.resumeRequired = true;
                    ListAdController listAdController = ListAdController.INSTANCE;
                    listAdController.activate(index);
                    return;
                } else if (obretia_type != 3) {
                    return;
                } else {
                    this.obretia.resumeRequired = false;
                    ListAdController.INSTANCE.deactivate();
                    return;
                }
            }
            // Items that are not Obretia, or a missing adapter or list, deactivate ads.
            ListAdController.INSTANCE.deactivate();
        }
    }
}
