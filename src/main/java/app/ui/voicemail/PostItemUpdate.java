package app.ui.voicemail;

import app.util.ResultHelper;
import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

import dagger.hilt.internal.Preconditions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Callback taking an item position as any Number. It posts that position to the fragment's
 * RecyclerView rather than acting on it directly.
 */
public final class PostItemUpdate extends Lambda implements Function1 {
	public final VoicemailFragment fragment;

	public PostItemUpdate(VoicemailFragment voicemailFragment) {
		super(1);
		this.fragment = voicemailFragment;
	}

	@Override // ij.Function1
	public Object invoke(Object obj) {
		int intValue = ((Number) obj).intValue();
		VoicemailFragment voicemailFragment = this.fragment;
		try {
			// read only to make sure the fragment class is initialized
			int classInit = VoicemailFragment.CLASS_INIT;
			// Posting defers the work to the view's queue. Any exception is caught and handed to
			// ResultHelper.e, so invoke always returns Unit.INSTANCE.
			voicemailFragment.getRecyclerView().post(new ItemChangedRunnable(voicemailFragment, intValue));
		} catch (Exception e) {
			ResultHelper.handleException(e);
		}
		return Unit.INSTANCE;
	}
}
