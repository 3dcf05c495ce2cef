/*
 * Turns a tap on one entry's overflow menu into an action, chosen by the item id. Four cases open
 * a dialog the same way: a rounded MaterialAlertDialogBuilder on the fragment's context, filled by
 * AddContactsDialog, AllowPermanentDialog, BlockConfirmDialog or DeleteObretiaDialog, then created
 * and shown; the fifth starts SetForContact. The allow and block cases can end without a dialog
 * when the entry has no Userctunes or an empty number. The fragment and entry objects are fixed at
 * construction, and the fillers pass them on to their button listeners.
 */
package app.coroutines;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Handles the overflow menu for one entry in ObretiaFragment. Every branch needs an attached
 * fragment, since requireContext and getString throw otherwise. Each dialog is non-cancelable, so
 * only its buttons close it.
 */
public final class ObretiaMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ObretiaFragment fragment;
    /**
     * Read only by the set-for-contact case; the allow-permanently case takes getUserctunes() from
     * the entry instead.
     */
    public final Userctunes userctunes;
    /**
     * The entry this menu belongs to; its name, number and nested Userctunes are read when an item
     * is tapped, not at construction.
     */
    public final Obretia obretia;

    public ObretiaMenuItemListener(ObretiaFragment fragment, Userctunes userctunes, Obretia obretia) {
        this.fragment = fragment;
        this.userctunes = userctunes;
        this.obretia = obretia;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ObretiaFragment fragment = this.fragment;
        Userctunes userctunes = this.userctunes;
        Obretia ctuneItem = this.obretia;
        // An id with no matching case does nothing but still returns true.
        switch (menuItem.getItemId()) {
            case R.id.menu_add_to_contact :
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                AddContactsDialog addContactsDialog = new AddContactsDialog(fragment, ctuneItem);
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_rounded);
                alertDialog.setCancelable(false);
                addContactsDialog.invoke(alertDialog);
                alertDialog.create().show();
                break;
            case R.id.menu_allowed_permenent:
                // Throws at once if the fragment field is null, before any entry data is read.
                Objects.requireNonNull(fragment);
                Userctunes userctunes2 = ctuneItem.getUserctunes();
                // Without Userctunes nothing is shown, yet the tap still counts as handled.
                if (userctunes2 == null) {
                    break;
                }
                // Example: an entry already allowed permanently gets default_c_name as title; any
                // other gets allow_permanently_name, each with the user name filled in.
                String title = userctunes2.getAllowed_permenent() ? fragment.getString(R.string.default_c_name, ctuneItem.getObretiaUserName()) : fragment.getString(R.string.allow_permanently_name, ctuneItem.getObretiaUserName());
                Intrinsics.checkNotNullExpressionValue(title, "if (ctuneItem.allowed_pe\u2026unes.getObretiaUserName())");
                // Button text and message start with the allow values and are replaced below for
                // an entry already allowed permanently, so the dialog ends with either
                // allow_permanent_message and allow, or remove_permanent_message and set_default.
                Ref.ObjectRef<String> t = new Ref.ObjectRef<>();
                String allow = fragment.getString(R.string.allow);
                Intrinsics.checkNotNullExpressionValue(allow, "getString(R.string.allow)");
                t.element = allow;
                Ref.ObjectRef<String> u = new Ref.ObjectRef<>();
                String confirmation_message = fragment.getString(R.string.allow_permanent_message, ctuneItem.getObretiaUserName());
                Intrinsics.checkNotNullExpressionValue(confirmation_message, "getString(R.string.allow\u2026unes.getObretiaUserName())");
                u.element = confirmation_message;
                // getAllowed_permenent is read again here; title, message and button only match
                // because both reads see the same value.
                if (userctunes2.getAllowed_permenent()) {
                    String confirmation_message2 = fragment.getString(R.string.remove_permanent_message, ctuneItem.getObretiaUserName());
                    Intrinsics.checkNotNullExpressionValue(confirmation_message2, "getString(R.string.remov\u2026unes.getObretiaUserName())");
                    u.element = confirmation_message2;
                    String set_default = fragment.getString(R.string.set_default);
                    Intrinsics.checkNotNullExpressionValue(set_default, "getString(R.string.set_default)");
                    t.element = set_default;
                }
                Context context2 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                // Gets userctunes2 from the entry, not the userctunes field.
                AllowPermanentDialog allowPermanentDialog = new AllowPermanentDialog(title, u, t, fragment, userctunes2);
                MaterialAlertDialogBuilder alertDialog2 = new MaterialAlertDialogBuilder(context2, R.style.MaterialAlertDialog_rounded);
                alertDialog2.setCancelable(false);
                allowPermanentDialog.invoke(alertDialog2);
                alertDialog2.create().show();
                break;
            // An empty number skips the dialog without feedback. A null getObretiaNumber() would
            // throw on length().
            case R.id.menu_block:
                String userName = ctuneItem.getObretiaUserName();
                String blocked_number = ctuneItem.getObretiaNumber();
                Objects.requireNonNull(fragment);
                if (blocked_number.length() > 0) {
                    Context context3 = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                    // Takes the name before the number, in that order.
                    BlockConfirmDialog blockConfirmDialog = new BlockConfirmDialog(fragment, userName, blocked_number);
                    MaterialAlertDialogBuilder alertDialog3 = new MaterialAlertDialogBuilder(context3, R.style.MaterialAlertDialog_rounded);
                    alertDialog3.setCancelable(false);
                    blockConfirmDialog.invoke(alertDialog3);
                    alertDialog3.create().show();
                    break;
                } else {
                    break;
                }
            case R.id.menu_delete_obretia:
                Context context4 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context4, "requireContext()");
                DeleteObretiaDialog deleteObretiaDialog = new DeleteObretiaDialog(fragment, ctuneItem);
                MaterialAlertDialogBuilder alertDialog4 = new MaterialAlertDialogBuilder(context4, R.style.MaterialAlertDialog_rounded);
                alertDialog4.setCancelable(false);
                deleteObretiaDialog.invoke(alertDialog4);
                alertDialog4.create().show();
                break;
            case R.id.menu_set_for_contact:
                Objects.requireNonNull(fragment);
                FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent(activity, SetForContact.class);
                // getLocalFile must not return null here. Its absolute path, the type and the file
                // URL travel together as one CurrentMedia under the SELECTED_MEDIA key.
                String absolutePath = userctunes.getLocalFile().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "userctunes.getLocalFile().absolutePath");
                intent.putExtra("SELECTED_MEDIA", new CurrentMedia(absolutePath, userctunes.getObretia_type(), userctunes.getFileUrl()));
                // Goes through the fragment, which throws if it has no host activity.
                fragment.startActivity(intent);
                break;
        }
        // Returned for every id, including cases that ended early, so the popup always treats the
        // tap as consumed.
        return true;
    }
}
