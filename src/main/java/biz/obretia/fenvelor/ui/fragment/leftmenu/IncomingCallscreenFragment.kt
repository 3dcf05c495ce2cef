/*
 * Lists the four answering styles in a two-column grid and previews the selected one in a child
 * container. onViewCreated looks up every required view, builds the MainBinding, sets up the
 * toolbar and a randomly named sample caller, then collects the stored style. On each emission,
 * AnswerStyleLoader rebuilds the list, creates the adapter the first time or diffs into it
 * afterwards, and swaps the matching answering fragment into the preview container. The binding
 * must be assigned before the first emission, because the collector reads it through answerList
 * and fabView.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu

import app.prefs.StringDefaultFlow
import app.ui.adapter.AnswerDiffCallback
import app.ui.adapter.AnswerStyleAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ui.answering.AsusAnsweringFragment
import ui.answering.DefaultAnsweringFragment
import ui.answering.GoogleAnsweringFragment
import ui.answering.IphoneAnsweringFragment
import biz.obretia.fenvelor.R
import app.contacts.loadImage
import app.prefs.DataManager
import core.dummyNames
import app.prefs.AppUtils.isAdapterEmpty
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MainBinding
import app.ui.binding.ToolbarBinding
import java.util.Timer
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import screens.AnswerStyleClickHandler
import app.billing.HiltIncomingCallscreenFragment
import app.billing.InitMyObretiaContinuation

/**
 * Lists the answering styles in a two-column grid and shows, in a child fragment, the answering
 * screen for the style stored under DataManager.ANSWER_STYLE.
 */
@AndroidEntryPoint
class IncomingCallscreenFragment : HiltIncomingCallscreenFragment(R.layout.fragment_incoming_callscreen) {

    /**
     * Assigned only in onViewCreated, after every view lookup succeeds; answerList, the collector
     * and showInContainer all read it, so none of them may run earlier.
     */
    private lateinit var binding: MainBinding
    var timer: Timer? = null

    override fun onStart() {
        super.onStart()
        // Runs again on every start; the view lifecycle scope cancels it when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = InitMyObretiaContinuation(this),
        )
    }

    override fun onStop() {
        super.onStop()
        // Stopping the fragment cancels any running timer, so a timer never outlives the visible
        // screen.
        stopTimer()
    }

    @Inject
    lateinit var dataManager: DataManager
    /**
     * Null until the first emission finds the list empty; kept so later emissions can diff into
     * the same adapter instead of replacing it.
     */
    private var adapter: AnswerStyleAdapter? = null

    /**
     * Reads binding.actionButton cast to RecyclerView, so it throws if called before binding is
     * assigned.
     */
    private val answerList: RecyclerView
        get() = binding.actionButton as RecyclerView

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup first stores its ID in i, so if one is missing, the exception below names
        // that exact ID. For example, a layout without dummyName throws with dummyName's resource
        // name.
        var i = R.id.ansList
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, i)
        if (recyclerView != null) {
            i = R.id.answerStyleFragment
            val icfl = ViewBindings.findChildViewById<FrameLayout>(view, i)
            if (icfl != null) {
                i = R.id.cardPreview
                val layoutFrag = ViewBindings.findChildViewById<CardView>(view, i)
                if (layoutFrag != null) {
                    i = R.id.dummyImage
                    val blurImage = ViewBindings.findChildViewById<ImageView>(view, i)
                    if (blurImage != null) {
                        i = R.id.dummyName
                        val subTitle = ViewBindings.findChildViewById<TextView>(view, i)
                        if (subTitle != null) {
                            i = R.id.fragmentContainer
                            val dimg = ViewBindings.findChildViewById<FrameLayout>(view, i)
                            if (dimg != null) {
                                i = R.id.tl
                                val header = ViewBindings.findChildViewById<View>(view, i)
                                if (header != null) {
                                    // The toolbar is an included layout, so its own binding is
                                    // built from the header view.
                                    val toolbarBinding = ToolbarBinding.bind(header)
                                    binding = MainBinding(
                                        view as RelativeLayout,
                                        recyclerView,
                                        icfl,
                                        layoutFrag,
                                        blurImage,
                                        subTitle,
                                        dimg,
                                        toolbarBinding
                                    )
                                    toolbarBinding.toolbar.apply {
                                        setupToolbar(
                                            toolbar = this,
                                            title = R.string.answering_style,
                                        ) {
                                            findNavController().navigateUp()
                                        }
                                    }
                                    // Two columns, so the four styles fill two rows.
                                    answerList.layoutManager = GridLayoutManager(activity, 2)
                                    // One random name is used for both the image loader and the
                                    // button text, so the two always match.
                                    val subtitle = getString(dummyNames.random())
                                    loadImage(
                                        requireContext(),
                                        "",
                                        binding.secondaryView as ImageView,
                                        subtitle,
                                    )
                                    binding.btnCallTop.text = subtitle
                                    // Collection lasts as long as the view; every stored style
                                    // value reaches AnswerStyleLoader.emit.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        StringDefaultFlow(dataManager.dataStore.data).collect(
                                            AnswerStyleLoader(this@IncomingCallscreenFragment)
                                        )
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds the failing ID.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * One grid entry; isEnabled marks the stored style, and identifier holds the key compared
     * against that style.
     */
    data class AnswerStyleData(
        var name: String,
        var info: String,
        var isEnabled: Boolean,
        var identifier: String,
    )

    private class AnswerStyleLoader<T>(
        private val fragment: IncomingCallscreenFragment
    ) : FlowCollector<T> {

        /**
         * Casts the emitted value to String and marks only the matching entry enabled. For
         * example, with "AS_ASUS" only the third entry is enabled and the Asus screen is shown. An
         * unknown value enables no entry but still shows the Google screen.
         */
        override suspend fun emit(value: T) {
            val style = value as String
            val answers = ArrayList<AnswerStyleData>().apply {
                add(AnswerStyleData(
                    fragment.getString(R.string.answer_style_google),
                    "",
                    style == "AS_GOOGLE_L",
                    "AS_GOOGLE_L"
                ))
                add(AnswerStyleData(
                    fragment.getString(R.string.answer_style_default),
                    "",
                    style == "AS_DEFAULT",
                    "AS_DEFAULT"
                ))
                add(AnswerStyleData(
                    fragment.getString(R.string.answer_style_asus),
                    "",
                    style == "AS_ASUS",
                    "AS_ASUS"
                ))
                add(AnswerStyleData(
                    fragment.getString(R.string.answer_style_iphone),
                    "",
                    style == "AS_IPHONE",
                    "AS_IPHONE"
                ))
            }
            // On the first emission the list has no adapter yet, so one is created with the new
            // entries and a click handler bound to this fragment.
            if (isAdapterEmpty(fragment.answerList)) {
                fragment.adapter = AnswerStyleAdapter(
                    answers,
                    fragment.requireContext(),
                    AnswerStyleClickHandler(fragment),
                )
                fragment.answerList.adapter = fragment.adapter
            } else {
                fragment.adapter?.let {
                    // The diff is computed against the adapter's current items before they are
                    // replaced, and it is dispatched only after the assignment, so the adapter
                    // animates from the old list to the new one. If adapter is null here, nothing
                    // updates.
                    val diffResult = DiffUtil.calculateDiff(AnswerDiffCallback(it, answers), true)
                    it.items = answers
                    diffResult.dispatchUpdatesTo(it)
                }
            }
            val answerFragment = when (style) {
                "AS_GOOGLE_L" -> GoogleAnsweringFragment()
                "AS_ASUS" -> AsusAnsweringFragment()
                "AS_DEFAULT" -> DefaultAnsweringFragment()
                "AS_IPHONE" -> IphoneAnsweringFragment()
                else -> GoogleAnsweringFragment()
            }
            // Each emission replaces the previous preview, so only one answering fragment sits in
            // the container.
            fragment.childFragmentManager.commit {
                setReorderingAllowed(true)
                replace((fragment.binding.fabView as FrameLayout).id, answerFragment)
            }
        }
    }

    /**
     * Uses the labelView container, not the fabView container that the style preview replaces.
     */
    fun showInContainer(child: Fragment) {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace((binding.labelView as FrameLayout).id, child)
        }
    }

    /**
     * Setting timer to null makes repeated calls harmless.
     */
    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
}
