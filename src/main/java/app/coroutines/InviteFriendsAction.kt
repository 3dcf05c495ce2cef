package app.coroutines

import app.prefs.AppUtils
import biz.obretia.fenvelor.ui.fragment.hometabs.ObretiaFragment

/** The empty-list placeholder's action on the CTunes tab: shares the invite link. */
class InviteFriendsAction(private val fragment: ObretiaFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let { AppUtils.shareInviteLink(it) }
    }
}
