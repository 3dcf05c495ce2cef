/*
 * One overflow-menu listener for two fragments, chosen by kind: 0 treats the stored fragment as
 * ContactsFragment and any other value as RecentFragment. Both branches map the same three ids in
 * the same way: contact to the contact-support destination, help to the help destination, refresh
 * to CacheManager's refresh. They differ only in which fragment's NavController they use.
 */
package app.coroutines;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.ads.CacheManager;
import app.ui.BaseSearchFragment;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.fragment.hometabs.ContactsFragment;
import biz.obretia.fenvelor.ui.fragment.hometabs.RecentFragment;

public final class OverflowMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    /**
     * Stored as a BaseSearchFragment but cast by kind on each click; a fragment that does not
     * match kind throws ClassCastException on the first click.
     */
    public final Object fragment;

    public OverflowMenuListener(BaseSearchFragment baseSearchFragment, int i) {
        this.kind = i;
        this.fragment = baseSearchFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0: {
                ContactsFragment contactsFragment = (ContactsFragment) this.fragment;
                int itemId = menuItem.getItemId();
                // findNavController needs the fragment to sit inside a NavHostFragment; navigate
                // is called with no arguments bundle and no navigation options.
                if (itemId != R.id.action_contact) {
                    if (itemId != R.id.action_help) {
                        if (itemId == R.id.action_refresh) {
                            CacheManager.INSTANCE.refresh();
                        }
                    } else {
                        androidx.navigation.fragment.NavHostFragment.findNavController(contactsFragment).navigate(R.id.navigation_help, null, null);
                    }
                } else {
                    androidx.navigation.fragment.NavHostFragment.findNavController(contactsFragment).navigate(R.id.navigation_contact_support, null, null);
                }
                // Every id, known or not, is reported as handled.
                return true;
            }
            default: {
                RecentFragment recentFragment = (RecentFragment) this.fragment;
                int itemId = menuItem.getItemId();
                if (itemId != R.id.action_contact) {
                    if (itemId != R.id.action_help) {
                        if (itemId == R.id.action_refresh) {
                            CacheManager.INSTANCE.refresh();
                        }
                    } else {
                        androidx.navigation.fragment.NavHostFragment.findNavController(recentFragment).navigate(R.id.navigation_help, null, null);
                    }
                } else {
                    androidx.navigation.fragment.NavHostFragment.findNavController(recentFragment).navigate(R.id.navigation_contact_support, null, null);
                }
                return true;
            }
        }
    }
}
