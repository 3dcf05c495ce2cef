package ui.answering;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import biz.obretia.fenvelor.R;

/**
 * Preview of the Google L answering style (answer/decline icons around the drag handle) for the
 * style chooser and My CTune screens; it takes no calls.
 */
public final class GoogleAnsweringFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_google_answering, container, false);
    }
}
