/*
 * Single-method callback whose bindUsers receives a UsersFragment.
 */
package app.coroutines;

import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;

public interface UsersCallback {
    void bindUsers(UsersFragment consumer);
}
