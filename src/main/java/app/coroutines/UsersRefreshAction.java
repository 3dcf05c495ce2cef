/*
 * Calls openInvite on the captured users fragment and returns Unit; it has no other effect. The
 * Unit return lets it be passed where a Kotlin Function0 is expected.
 */
package app.coroutines;

import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UsersRefreshAction extends Lambda implements Function0 {

	public final UsersFragment fragment;

	public UsersRefreshAction(final UsersFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		this.fragment.openInvite();
		return Unit.INSTANCE;
	}

}
