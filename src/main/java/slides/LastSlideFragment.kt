package slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.fragments.SecondaryClickHandler
import biz.obretia.fenvelor.R

/**
 * Last onboarding page: why the app asks to become the default dialer, and the terms the user
 * agrees to with the "agree & continue" button of the host.
 */
class LastSlideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_last_slide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The terms open in a Custom Tab (SecondaryClickHandler case 16).
        view.findViewById<TextView>(R.id.termsText)?.setOnClickListener(SecondaryClickHandler(this, 16))
    }

    companion object {
        @JvmStatic
        fun newInstance(): LastSlideFragment = LastSlideFragment()
    }
}
