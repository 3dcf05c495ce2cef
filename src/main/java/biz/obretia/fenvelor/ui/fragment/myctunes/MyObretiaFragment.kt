package biz.obretia.fenvelor.ui.fragment.myctunes

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.listeners.ClickDispatcher
import app.prefs.DataManager
import app.ui.ViewClickListener
import biz.obretia.fenvelor.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ui.fragment.BaseObretiaFragment
import ui.fragment.InitCallScreenContinuation
import ui.fragment.InitMyObretiaContinuation

/**
 * The "My CTune" tab: a preview of what callers see when I call them (my media, or a random file
 * of my category, under the chosen answering screen), with buttons to change the ctune and the
 * answering style.
 */
@AndroidEntryPoint
class MyObretiaFragment : BaseObretiaFragment(R.layout.fragment_myctunes) {

    lateinit var dataManager: DataManager

    lateinit var binding: Binding

    /** Views of fragment_myctunes. */
    class Binding(val root: View) {
        val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
        val categoryLabel: TextView = root.findViewById(R.id.categoryLabel)!!
        val mediaContainer: FrameLayout = root.findViewById(R.id.mediaContainer)!!
        val containerView: View = root.findViewById(R.id.containerView)!!
        val changeButton: View = root.findViewById(R.id.changeButton)!!
        val answerStyleButton: View = root.findViewById(R.id.answerStyleButton)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding(view)
        setupToolbar(binding.toolbar, R.string.customize_ctune) { findNavController().navigateUp() }
        binding.changeButton.setOnClickListener(ClickDispatcher(this, 15))
        binding.answerStyleButton.setOnClickListener(ViewClickListener(this, 17))
        viewLifecycleOwner.lifecycleScope.launch(block = InitCallScreenContinuation(this))
    }

    override fun onStart() {
        super.onStart()
        // Read again on every start, so a ctune changed on the choose screen shows on return.
        viewLifecycleOwner.lifecycleScope.launch(block = InitMyObretiaContinuation(this))
    }

    /** Puts the media preview (image or video) under the answering screen. */
    fun setContentFragment(fragment: Fragment) {
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(binding.mediaContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    /** Names the category whose files are shown in turn. */
    fun showCategory(categoryName: String) {
        binding.categoryLabel.text = getString(R.string.my_obretia_category) + ": " + categoryName
        binding.categoryLabel.visibility = View.VISIBLE
    }

    /** A single media is set: no category line. */
    fun showEmptyState() {
        binding.categoryLabel.visibility = View.GONE
    }
}
