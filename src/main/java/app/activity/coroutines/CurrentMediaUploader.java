package app.activity.coroutines;

import builders.CoroutineLaunchers;
import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import app.prefs.AppUtils;
import app.util.LifecycleExtKt;
import checks.Intrinsics;
import functions.BackClickAction;
import support.Lambda;
import support.MutableRef;
import logging.AppLogger;
import core.Unit;

import java.io.File;

/**
 * No-argument action that uploads the screen's selected media file in the screen's lifecycle
 * scope, with no contact or request attached.
 */
public final class CurrentMediaUploader extends Lambda implements BackClickAction {
    public final SetForContact contactScreen;

    public CurrentMediaUploader(SetForContact setForContact) {
        super(0);
        this.contactScreen = setForContact;
    }

    @Override
    public Object invoke() {
        CurrentMedia currentMedia = this.contactScreen.currentSelectedMedia;
        // The selected media is read twice. A null at either read throws the
        // uninitialized-property exception before any coroutine starts.
        if (currentMedia != null) {
            String message = Intrinsics.stringPlus("Current Media : ", currentMedia);
            AppLogger logger = AppUtils.logger;
            Intrinsics.checkNotNullParameter(message, "message");
            MutableRef mutableRef = new MutableRef();
            CurrentMedia currentMedia2 = this.contactScreen.currentSelectedMedia;
            if (currentMedia2 != null) {
                // Only the file path is taken from the media here; its type is not passed on.
                mutableRef.value = new File(currentMedia2.getPath());
                CoroutineLaunchers.launch(LifecycleExtKt.getLifecycleScope(this.contactScreen), null, 0, new UserCtuneDao(this.contactScreen, mutableRef, null), 3, null);
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("currentSelectedMedia");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentSelectedMedia");
        throw null;
    }
}
