package app.sheets;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import app.prefs.AppUtils;
import biz.obretia.fenvelor.R;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import w9.d1_2;
import w9.f1_2;
import w9.g1_2;
import w9.t0_2;
import w9.u0_2;
import w9.u1_2;
import w9.v1_2;
import ya.s0_2;

/**
 * Player listener for VideoPlayerSheet. Only W and f0 act; every other callback does nothing.
 */
public final class VideoPlayerListener implements g1_2.d_2 {
    public final VideoPlayerSheet sheet;

    public VideoPlayerListener(VideoPlayerSheet videoPlayerSheet) {
        this.sheet = videoPlayerSheet;
    }



    @Override
    public void N(y9.d_2 cueGroup) {

    }



    @Override
    public void d(oa.a_2 metadata) {

    }

    @Override
    public void O(w9.m_2 deviceInfo) {

    }

    @Override
    public void V(int volume, boolean muted) {

    }

    @Override
    public void S(t0_2 mediaItem, int reason) {

    }

    @Override
    public void c0(g1_2.b_2 commands) {

    }

    @Override
    public void T(g1_2 player, g1_2.c_2 events) {

    }

    @Override
    public void D(boolean enabled) {

    }

    @Override
    public void d0(boolean enabled, int reason) {

    }

    @Override
    public void L(u0_2 mediaMetadata) {

    }

    @Override
    public void m0(f1_2 playbackParameters) {

    }

    /**
     * State 3 swaps the loader for the player view, and state 4 dismisses the sheet. Any other
     * state changes nothing.
     */
    @Override
    public void W(boolean playWhenReady, int state) {
        if (state == 3) {
            // getView is null once the sheet's view is gone, so each step is null-checked.
            View view = sheet.getView();
            if (view != null) {
                ProgressBar pbLoader = view.findViewById(R.id.progressBar);
                if (pbLoader != null) {
                    AppUtils.hide(pbLoader);
                }
            }
            PlayerView playerView = sheet.playerView;
            if (playerView != null) {
                AppUtils.show(playerView);
            }
        }
        if (state == 4) {
            sheet.dismiss();
        }
    }

    @Override
    public void E() {

    }

    @Override
    public void Q(boolean enabled) {
    }



    @Override
    public void K(int value) {

    }

    /**
     * Shows the try_again toast only while an activity is attached. The sheet is dismissed in
     * every case.
     */
    @Override
    public void f0(d1_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        FragmentActivity activity = this.sheet.getActivity();
        if (activity != null) {
            AppUtils.showToast(activity, this.sheet.getString(R.string.try_again));
        }
        this.sheet.dismiss();
    }

    @Override
    public void H(d1_2 playbackException) {

    }

    @Override
    public void l0(g1_2.e_2 oldPosition, g1_2.e_2 newPosition, int reason) {

    }

    @Override
    public void a0() {

    }

    @Override
    public void Z(int value) {

    }

    @Override
    public  void l(boolean enabled) {

    }

    @Override
    public  void o0(boolean enabled) {

    }

    @Override
    public void j0(int width, int height) {

    }

    @Override
    public void e0(u1_2 timeline, int reason) {

    }

    @Override
    public void C(s0_2 trackGroupArray, sb.j_2 trackSelectionArray) {

    }

    @Override
    public void i0(v1_2 tracks) {

    }

    @Override
    public void F(float volume) {

    }

    @Override
    public void n(List list) {

    }

    @Override
    public void w(int value) {

    }

    @Override
    public void x(boolean enabled) {

    }

    @Override
    public void y(int value) {

    }

    @Override
    public void j(wb.s_2 videoSize) {

    }
}
