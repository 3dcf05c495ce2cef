/*
 * Turns one Obretia entry from the SetForContact screen into a UserCtuneRequest and starts
 * saveObretia in that screen's lifecycle scope. The screen's currentSelectedMedia supplies the
 * file, the type and the path, and it is read afresh at each step. If it is null at any read, an
 * UninitializedPropertyAccessException naming it is thrown and nothing is launched. invoke returns
 * as soon as the coroutine is scheduled, not when the save finishes.
 */
package app.activity.coroutines;

import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.data.request.UserCtuneRequest;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import app.prefs.AppUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import app.prefs.AppLogger;
import kotlin.Unit;

import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Callback for one Obretia entry. It builds an upload request for that entry's number from the
 * screen's selected media, then launches the upload in the screen's lifecycle scope.
 */
public final class ContactCtuneUploader extends Lambda implements Function1 {
    /**
     * Screen whose selected media and lifecycle scope every invocation uses.
     */
    public final SetForContact contactScreen;

    public ContactCtuneUploader(SetForContact setForContact) {
        // Arity 1 tells the Kotlin Lambda base class that this is a one-argument function.
        super(1);
        this.contactScreen = setForContact;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast fails with ClassCastException for anything but an Obretia, and the following
        // check rejects null with Kotlin's parameter-null exception.
        Obretia obretia2 = (Obretia) obj;
        Intrinsics.checkNotNullParameter(obretia2, "it");
        CurrentMedia currentMedia = this.contactScreen.currentSelectedMedia;
        // A null selection means the property was never set, so the last branch throws instead of
        // uploading with no media.
        if (currentMedia != null) {
            String message = Intrinsics.stringPlus("Current Media : ", currentMedia);
            AppLogger logger = AppUtils.logger;
            Intrinsics.checkNotNullParameter(message, "message");
            String number = obretia2.getNumber();
            // The request starts empty. The phone is always set, but the temp id is set only when
            // the entry has user obretia with a non-null id.
            UserCtuneRequest userCtuneRequest = new UserCtuneRequest();
            userCtuneRequest.setPhone(number);
            Userctunes userctunes = obretia2.getUserctunes();
            if (userctunes != null) {
                String obretia_id = userctunes.getObretia_id();
                if (obretia_id != null) {
                    userCtuneRequest.setTempId(obretia_id);
                }
            }
            // The File is boxed in a Ref.ObjectRef so the launched coroutine gets a shared,
            // mutable holder rather than a fixed value.
            Ref.ObjectRef mutableRef = new Ref.ObjectRef();
            // Each fresh read of currentSelectedMedia has its own null branch below, and every one
            // of them throws the same exception.
            CurrentMedia currentMedia2 = this.contactScreen.currentSelectedMedia;
            if (currentMedia2 != null) {
                mutableRef.element = new File(currentMedia2.getPath());
                CurrentMedia currentMedia3 = this.contactScreen.currentSelectedMedia;
                if (currentMedia3 != null) {
                    // The media type is sent as its String.valueOf text, so a type of 3 becomes
                    // "3".
                    userCtuneRequest.setCtuneType(String.valueOf(currentMedia3.getType()));
                    CurrentMedia currentMedia4 = this.contactScreen.currentSelectedMedia;
                    if (currentMedia4 != null) {
                        userCtuneRequest.setFilePath(currentMedia4.getPath());
                        // CoroutineStart.DEFAULT schedules saveObretia at once in the screen's
                        // lifecycleScope, which cancels it when the screen is destroyed. This
                        // method returns Unit without waiting for it.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.contactScreen), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SetForContactSaveContinuationKt.saveObretia(this.contactScreen, mutableRef, userCtuneRequest, obretia2, continuation));
                        return Unit.INSTANCE;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("currentSelectedMedia");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("currentSelectedMedia");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("currentSelectedMedia");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentSelectedMedia");
        throw null;
    }
}
