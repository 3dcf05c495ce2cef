package app.dialogs;

import biz.obretia.fenvelor.ui.activities.helpers.ActAudioTrimmer;

import java.util.List;

import w9.d1_2;
import w9.f1_2;
import w9.g1_2;
import w9.t0_2;
import w9.u0_2;
import w9.u1_2;
import w9.v1_2;

import ya.s0_2;

/**
 * Audio-trimmer player listener. Only the playback-state and is-playing callbacks act; every other
 * callback is deliberately empty.
 */
public final class TrimPlayerListener implements g1_2.d_2 {
    public final ActAudioTrimmer trimmer;

    public TrimPlayerListener(ActAudioTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void K(int state) {
        // 3: ready, 4: ended
        if (state == 3) {
            // 8 is View.GONE. The play button hides once the player reports ready.
            ActAudioTrimmer.getPlayButton(this.trimmer).setVisibility(8);
            // Cleared on every ready state, so a replay after reaching the end no longer counts as
            // ended.
            this.trimmer.playbackEnded = false;
            this.trimmer.progressUpdater.run();
        } else if (state == 4) {
            // 0 is View.VISIBLE. The button comes back when playback ends.
            ActAudioTrimmer.getPlayButton(this.trimmer).setVisibility(0);
            this.trimmer.playbackEnded = true;
        }
    }

    @Override
    public void d0(boolean playing, int reason) {
        // Follows each is-playing change directly: hidden while playing, shown while paused,
        // stopped or buffering.
        ActAudioTrimmer.getPlayButton(this.trimmer).setVisibility(playing ? 8 : 0);
    }

    @Override
    public void C(s0_2 trackGroups, sb.j_2 trackSelections) {
    }

    @Override
    public void D(boolean flag) {
    }

    @Override
    public void E() {
    }

    @Override
    public void F(float value) {
    }

    @Override
    public void H(d1_2 error) {
    }

    @Override
    public void L(u0_2 metadata) {
    }

    @Override
    public void N(y9.d_2 attributes) {
    }

    @Override
    public void O(w9.m_2 deviceInfo) {
    }

    @Override
    public void Q(boolean flag) {
    }

    @Override
    public void S(t0_2 mediaItem, int reason) {
    }

    @Override
    public void T(g1_2 player, g1_2.c_2 events) {
    }

    @Override
    public void V(int volume, boolean muted) {
    }

    @Override
    public void W(boolean playWhenReady, int state) {
    }

    @Override
    public void Z(int value) {
    }

    @Override
    public void a0() {
    }

    @Override
    public void c0(g1_2.b_2 commands) {
    }

    @Override
    public void d(oa.a_2 metadata) {
    }

    @Override
    public void e0(u1_2 timeline, int reason) {
    }

    @Override
    public void f0(d1_2 error) {
    }

    @Override
    public void i0(v1_2 tracksInfo) {
    }

    @Override
    public void j(wb.s_2 videoSize) {
    }

    @Override
    public void j0(int width, int height) {
    }

    @Override
    public void l(boolean flag) {
    }

    @Override
    public void l0(g1_2.e_2 oldPosition, g1_2.e_2 newPosition, int reason) {
    }

    @Override
    public void m0(f1_2 parameters) {
    }

    @Override
    public void n(List items) {
    }

    @Override
    public void o0(boolean flag) {
    }

    @Override
    public void w(int value) {
    }

    @Override
    public void x(boolean flag) {
    }

    @Override
    public void y(int value) {
    }
}
