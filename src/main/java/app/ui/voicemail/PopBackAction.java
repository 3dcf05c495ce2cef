package app.ui.voicemail;

import androidx.navigation.fragment.NavHostFragment;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * No-argument callback bound to one fragment. Every invoke navigates up and then
 * returns Unit.INSTANCE.
 */
public final class PopBackAction extends Lambda implements Function0 {
    public final VoicemailFragment fragment;

    public PopBackAction(VoicemailFragment voicemailFragment) {
        super(0);
        this.fragment = voicemailFragment;
    }

    @Override // ij.Function0
    public Object invoke() {
        NavHostFragment.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
