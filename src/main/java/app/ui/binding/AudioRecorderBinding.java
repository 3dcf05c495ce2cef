package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of activity_audio_recorder. The record button (bodyLayout) toggles recording; done
 * (primaryFab), play (secondaryFab) and try again (footerLayout) show once something is recorded.
 */
public final class AudioRecorderBinding implements ViewBinding {
    public final RelativeLayout rootView;
    /** Done: returns the recording. */
    public final FloatingActionButton primaryFab;
    /** Play: listens to the recording. */
    public final FloatingActionButton secondaryFab;
    /** The hint line ("Recording" / "Ready"). */
    public final TextView titleText;
    /** The record / stop button. */
    public final FloatingActionButton bodyLayout;
    /** The elapsed recording time. */
    public final TextView subtitleText;
    /** The included toolbar. */
    public final ToolbarBinding2 extraLayout;
    /** Try again: discards the recording. */
    public final FloatingActionButton footerLayout;

    public AudioRecorderBinding(RelativeLayout rootView, FloatingActionButton primaryFab, FloatingActionButton secondaryFab,
            TextView titleText, FloatingActionButton bodyLayout, TextView subtitleText, ToolbarBinding2 extraLayout,
            FloatingActionButton footerLayout) {
        this.rootView = rootView;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
        this.subtitleText = subtitleText;
        this.extraLayout = extraLayout;
        this.footerLayout = footerLayout;
    }

    public RelativeLayout asRelativeLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
