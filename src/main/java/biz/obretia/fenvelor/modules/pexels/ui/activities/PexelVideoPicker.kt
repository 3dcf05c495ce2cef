/*
 * Lets the user pick videos for a category whose name comes from the intent extra CAT_NAME. On
 * create it builds the layout, sets the toolbar title, wires the clear and done buttons and starts
 * a TrendingVideosLoader. The list's scroll-end listener starts further loads. The selection
 * adapter holds the chosen items, and updateDoneButton turns its count into the done label and the
 * selection bar's visibility.
 */
package biz.obretia.fenvelor.modules.pexels.ui.activities

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import androidx.transition.TransitionManager
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.databinding.PexelVideoPickerBinding
import biz.obretia.fenvelor.modules.pexels.model.Videos
import app.ui.BaseActivity
import app.ui.adapter.VideoAdapter
import app.ui.fragments.SecondaryClickHandler
import app.prefs.ScrollEndListener
import app.pexels2.TrendingVideosLoader
import kotlinx.coroutines.launch
import viewmodel.AddCategoriesVideosViewModel

class PexelVideoPicker : BaseActivity() {

    lateinit var binding: PexelVideoPickerBinding
    @JvmField var selection: VideoAdapter? = null
    var page: Int = 1
    /**
     * Scroll-end loading runs only while videos.size is below this value. At the default of -1
     * that never holds, since a size is at least 0.
     */
    var selectionLimit: Int = -1

    var loading = false
    val viewModel: AddCategoriesVideosViewModel by viewModels()
    @JvmField var videos = mutableListOf<Videos>()
    var categoryName = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        binding = PexelVideoPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        categoryName = intent?.getStringExtra("CAT_NAME") ?: ""

        setToolbar(
            binding.tl.toolbar,
            getString(R.string.select_videos, categoryName)
        )

        binding.clearSelection.setOnClickListener {
            // notifyDataSetChanged redraws every row so the cleared marks disappear. With no
            // adapter yet nothing is cleared, but the bar still updates.
            selection?.let { it.selectedItems.clear(); it.notifyDataSetChanged() }
            updateDoneButton()
        }

        binding.doneSelection.setOnClickListener(SecondaryClickHandler(this, 3))

        binding.customVideosList.run {
            addOnScrollListener(ScrollEndListener(this) {
                if (loading) return@ScrollEndListener
                val currentCount = videos.size
                if (currentCount < selectionLimit) {
                    // Launched in lifecycleScope, so the load is cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch {
                        TrendingVideosLoader(this@PexelVideoPicker).loadTrendingVideos()
                    }

                }
            })
        }

        lifecycleScope.launch {
            TrendingVideosLoader(this@PexelVideoPicker).loadTrendingVideos()

        }

    }

    fun updateDoneButton() {
        // A missing adapter counts as 0. Three selected items give the done_with_count label with
        // 3 and a shown bar, and none give the plain done label and a hidden bar.
        val count = selection?.getSelectedCount() ?: 0
        val hasSelection = count >= 1

        binding.doneSelection.text = if (hasSelection) {
            getString(R.string.done_with_count, count)
        } else {
            getString(R.string.done)
        }

        // Must come before the visibility change so that change animates as a 200 ms slide from
        // the bottom, limited to selectionLayout.
        TransitionManager.beginDelayedTransition(
            binding.root,
            Slide(Gravity.BOTTOM).apply {
                duration = 200
                addTarget(binding.selectionLayout)
            })

        binding.selectionLayout.visibility =
            if (hasSelection) View.VISIBLE else View.GONE

    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
