package app.fullscreen;

import android.app.Activity;
import android.content.Intent;

import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Opens SetForContact for the given obretia so it can be set for a contact.
 */
public final class SetContactObretiaAction extends Lambda<Unit> implements Function1<Obretia, Unit> {
    public final FullscreenObretia obretia;

    public SetContactObretiaAction(FullscreenObretia fullscreenObretia) {
        super(1);
        this.obretia = fullscreenObretia;
    }

    @Override
    public Unit invoke(Obretia obretia) {
        Intrinsics.checkNotNullParameter(obretia, "it");
        Activity activity = this.obretia;
        Userctunes userctunes = obretia.getUserctunes();
        int index = FullscreenObretia.DEFAULT_INDEX;
        Objects.requireNonNull(activity);
        // Items without user obretia are ignored, and nothing opens.
        if (userctunes != null) {
            Intent intent = new Intent(activity, SetForContact.class);
            String absolutePath = userctunes.getLocalFile().getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "userctunes.getLocalFile().absolutePath");
            int obretia_type = userctunes.getObretia_type();
            String fileUrl = userctunes.getFileUrl();
            // The media goes under SELECTED_MEDIA as a CurrentMedia built from the local file
            // path, the obretia type and the file URL.
            intent.putExtra("SELECTED_MEDIA", new CurrentMedia(absolutePath, obretia_type, fileUrl));
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
