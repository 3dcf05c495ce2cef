package app.coroutines;

import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;

import functions.BackClickAction;
import lambda.Lambda;
import unit.Unit;

public final class UsersRefreshAction extends Lambda implements BackClickAction {

	public final UsersFragment fragment;

	public UsersRefreshAction(final UsersFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		// Only opens the invite flow; nothing is refreshed here.
		this.fragment.openInvite();
		return Unit.INSTANCE;
	}

}
