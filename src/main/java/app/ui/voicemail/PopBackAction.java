package app.ui.voicemail;

import androidx.activity.j_2;

import biz.obretia.fenvelor.ui.fragment.hometabs.menu.voicemail.VoicemailFragment;

import ij.Function0;
import jj.Lambda;
import yi.Unit;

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
