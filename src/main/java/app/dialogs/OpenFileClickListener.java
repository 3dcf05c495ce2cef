/*
 * A dialog button that opens a GET_CONTENT chooser for openable content of any type, pointed at
 * the activity's outputPath; the dialog is not dismissed here.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import biz.obretia.fenvelor.ui.activities.helpers.ActVideoTrimmer;

public final class OpenFileClickListener implements DialogInterface.OnClickListener {
    public final ActVideoTrimmer activity;

    public OpenFileClickListener(ActVideoTrimmer activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActVideoTrimmer trimmer = this.activity;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        Uri parse = Uri.parse(trimmer.outputPath);
        intent.addCategory("android.intent.category.OPENABLE");
        // setDataAndType is needed because setData and setType each clear the other.
        intent.setDataAndType(parse, "*/*");
        trimmer.startActivity(intent);
    }
}
