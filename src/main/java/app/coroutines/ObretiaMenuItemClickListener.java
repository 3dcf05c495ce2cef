/*
 * Maps three menu item ids to actions: the contact item navigates to the contact-support
 * destination, the help item to the help destination, and the refresh item asks the shared
 * CacheManager to refresh.
 */
package app.coroutines;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.ads.CacheManager;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment;

/**
 * Popup menu handler for ObretiaFragment's overflow menu.
 */
public final class ObretiaMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ObretiaFragment fragment;

    public ObretiaMenuItemClickListener(ObretiaFragment obretiaFragment) {
        this.fragment = obretiaFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ObretiaFragment obretiaFragment = this.fragment;
        int itemId = menuItem.getItemId();
        if (itemId != R.id.action_contact) {
            if (itemId != R.id.action_help) {
                if (itemId == R.id.action_refresh) {
                    CacheManager.INSTANCE.refresh();
                }
            } else {
                androidx.navigation.fragment.NavHostFragment.findNavController(obretiaFragment).navigate(R.id.navigation_help, null, null);
            }
        } else {
            androidx.navigation.fragment.NavHostFragment.findNavController(obretiaFragment).navigate(R.id.navigation_contact_support, null, null);
        }
        // True is returned for every id, including unknown ones, so the click is always reported
        // as handled.
        return true;
    }
}
