package app.ui.voicemail;

import androidx.navigation.fragment.NavHostFragment;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * No-argument callback bound to one fragment. Every invoke runs the j_2 call chain and then
 * returns Unit.a.
 */
public final class PopBackAction extends Lambda implements Function0 {
    public final VoicemailFragment fragment;

    public PopBackAction(VoicemailFragment voicemailFragment) {
        super(0);
        this.fragment = voicemailFragment;
    }

    @Override // ij.Function0
    public Object invoke() {
        j_2.e(this.fragment).n();
        return Unit.a;
    }
}
