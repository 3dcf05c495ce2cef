package ui.answering;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import biz.obretia.fenvelor.R;

/**
 * Preview of the slide-to-answer style for the style chooser and My CTune screens; the slider is
 * shown but locked, since a preview takes no calls.
 */
public final class IphoneAnsweringFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_i_phone_answering, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.ncorti.slidetoact.SlideToActView slider = view.findViewById(R.id.slideAnswer);
        slider.setLocked(true);
    }
}
