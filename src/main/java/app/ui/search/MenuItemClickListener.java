package app.ui.search;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.data.othermodel.CurrentMedia;
import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Userctunes;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;
import biz.obretia.fenvelor.ui.fragment.hometabs.search.SearchObretiaFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Item menu of a search result (popup_menu_ctune_item): each entry opens its confirmation dialog,
 * or the set-for-contact screen.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchObretiaFragment fragment;
    public final Userctunes userctunes;
    public final Obretia obretia;

    public MenuItemClickListener(SearchObretiaFragment fragment, Userctunes userctunes, Obretia obretia) {
        this.fragment = fragment;
        this.userctunes = userctunes;
        this.obretia = obretia;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.menu_add_to_contact) {
            showDialog(new AddContactsDialogBuilder(fragment, obretia));
        } else if (id == R.id.menu_allowed_permenent) {
            // The title and texts flip on the current flag: allowed entries offer going back to
            // default.
            boolean allowed = userctunes.getAllowed_permenent();
            String name = obretia.getObretiaUserName();
            String title = fragment.getString(allowed ? R.string.default_c_name : R.string.allow_permanently_name, name);
            Ref.ObjectRef<String> message = new Ref.ObjectRef<>();
            message.element = fragment.getString(allowed ? R.string.remove_permanent_message : R.string.allow_permanent_message, name);
            Ref.ObjectRef<String> btnText = new Ref.ObjectRef<>();
            btnText.element = fragment.getString(allowed ? R.string.set_default : R.string.allow);
            showDialog(new UserObretiaActionDialog(title, message, btnText, fragment, userctunes));
        } else if (id == R.id.menu_block) {
            // An empty number shows no dialog.
            String number = obretia.getObretiaNumber();
            if (number.length() > 0) {
                showDialog(new BlockUserDialogBuilder(fragment, obretia.getObretiaUserName(), number));
            }
        } else if (id == R.id.menu_delete_obretia) {
            showDialog(new DeleteObretiaDialogBuilder(fragment, obretia));
        } else if (id == R.id.menu_set_for_contact) {
            Intent intent = new Intent(fragment.getActivity(), SetForContact.class);
            intent.putExtra("SELECTED_MEDIA", new CurrentMedia(userctunes.getLocalFile().getAbsolutePath(),
                    userctunes.getObretia_type(), userctunes.getFileUrl()));
            fragment.startActivity(intent);
        }
        return true;
    }

    /** Builds a non-cancelable rounded dialog with the given builder and shows it. */
    private void showDialog(Function1 builder) {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(fragment.requireContext(), R.style.MaterialAlertDialog_rounded);
        alertDialog.setCancelable(false);
        builder.invoke(alertDialog);
        alertDialog.create().show();
    }
}
