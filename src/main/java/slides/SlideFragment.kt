package slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.ui.activities.startup.Slider

/**
 * One onboarding page: the slider's picture, title and message. The slider travels in the
 * arguments, so the page survives recreation by the pager.
 */
class SlideFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_slide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val slider = requireArguments().getParcelable<Slider>(ARG_SLIDER) ?: return
        // 0 means "not set" for every resource of a Slider.
        if (slider.image != 0) view.findViewById<ImageView>(R.id.slideImage)?.setImageResource(slider.image)
        if (slider.title != 0) view.findViewById<TextView>(R.id.slideTitle)?.setText(slider.title)
        if (slider.message != 0) view.findViewById<TextView>(R.id.slideMessage)?.setText(slider.message)
    }

    companion object {
        private const val ARG_SLIDER = "SLIDER"

        @JvmStatic
        fun newInstance(slider: Slider): SlideFragment {
            return SlideFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_SLIDER, slider) }
            }
        }
    }
}
