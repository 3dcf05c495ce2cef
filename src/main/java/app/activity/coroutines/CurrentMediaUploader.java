/*
 * Zero-argument callback that takes the SetForContact screen's selected media, wraps its path in a
 * File and launches saveAsMyObretia in the screen's lifecycle scope. Unlike the per-contact
 * uploader, it builds no request object: only the screen and the file holder are passed on. If
 * currentSelectedMedia is null at either read, an UninitializedPropertyAccessException naming it
 * is thrown and nothing is launched.
 */
package app.activity.coroutines;

import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import app.prefs.AppUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.prefs.AppLogger;
import kotlin.Unit;

import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CurrentMediaUploader extends Lambda implements Function0 {
    public final SetForContact contactScreen;

    public CurrentMediaUploader(SetForContact setForContact) {
        // Arity 0 means the callback is invoked with no arguments.
        super(0);
        this.contactScreen = setForContact;
    }

    @Override
    public Object invoke() {
        CurrentMedia currentMedia = this.contactScreen.currentSelectedMedia;
        if (currentMedia != null) {
            String message = Intrinsics.stringPlus("Current Media : ", currentMedia);
            AppLogger logger = AppUtils.logger;
            Intrinsics.checkNotNullParameter(message, "message");
            // The holder lets the coroutine reach the File through a shared reference.
            Ref.ObjectRef mutableRef = new Ref.ObjectRef();
            CurrentMedia currentMedia2 = this.contactScreen.currentSelectedMedia;
            if (currentMedia2 != null) {
                mutableRef.element = new File(currentMedia2.getPath());
                // Returns right after scheduling. The save runs later and is cancelled along with
                // the screen's lifecycle.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.contactScreen), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveAsMyObretiaContinuationKt.saveAsMyObretia(this.contactScreen, mutableRef, continuation));
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("currentSelectedMedia");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentSelectedMedia");
        throw null;
    }
}
