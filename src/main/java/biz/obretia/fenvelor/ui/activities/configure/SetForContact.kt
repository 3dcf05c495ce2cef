/*
 * Takes one media item, either from a SELECTED_MEDIA extra or from a shared or viewed stream, and
 * sends it to an image crop, a video trimmer or an audio trimmer. For share and view intents,
 * onCreate resolves the stream's file path on lifecycleScope, builds a CurrentMedia and then calls
 * trimMedia. trimMedia picks the editor from the media's webUrl. Results come back through
 * onActivityResult or the two trim launchers, and each handler rewrites currentSelectedMedia.path
 * or closes the screen. currentSelectedMedia is lateinit shared state, so it must be assigned
 * before trimMedia or any result handler reads it.
 */
package biz.obretia.fenvelor.ui.activities.configure

import app.ui.adapter.ContactListAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.coroutines.cropMedia
import app.activity.coroutines.SetForContactActivityBase
import app.ui.binding.SetForContactBinding
import app.activity.coroutines.ListChangeObserver
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.CurrentMedia
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimAudio
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimType
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import com.yalantis.ucrop.UCrop
import app.ads.FileUtil
import kotlinx.coroutines.launch
import app.navigation.AppCallbackAdapter
import app.prefs.AppUtils

@kotlin.Suppress("DEPRECATION")
class SetForContact : SetForContactActivityBase() {

    val viewModel: HomeViewModel by viewModels()
    lateinit var currentSelectedMedia: CurrentMedia
    lateinit var binding: SetForContactBinding
    /**
     * Nullable, so while it is unset a search submit does nothing through the safe calls.
     */
    @JvmField var adapter: ContactListAdapter? = null
    /**
     * Launchers are registered as field initializers because the activity result API needs
     * registration before the activity reaches STARTED.
     */
    private val trimVideoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ::onTrimVideoResult
    )
    private val trimAudioLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), AppCallbackAdapter(this, 3)
    )

    /**
     * Result of the video trimmer: any result other than OK closes the screen, and an OK result
     * with no data leaves the current media unchanged.
     */
    private fun onTrimVideoResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            finish()
        } else {
            result.data?.let { data ->
                currentSelectedMedia.path = Uri.parse(TrimVideo.getTrimmedVideoPath(data)).toString()
            }
        }
    }

    /**
     * The progress bar is hidden for every result before dispatch, and request codes not listed
     * here are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideProgressBar()
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                hideProgressBar()
                if (resultCode == RESULT_OK) {
                    // The path is set later, inside a coroutine, so it changes after this method
                    // has returned. A null path or a missing output URI leaves the media as it
                    // was.
                    data?.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)?.let {
                        lifecycleScope.launch {
                            FileUtil.getPath(it, false)?.let { path ->
                                currentSelectedMedia.path = path
                            }
                        }
                    }
                } else {
                    finish()
                }
            }

            // For this request code, an OK result stores the returned data URI as a string without
            // resolving it to a file path.
            698 -> {
                if (resultCode == RESULT_OK) {
                    data?.data?.toString()?.let {
                        currentSelectedMedia.path = it
                    }
                } else {
                    finish()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        binding = SetForContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.tl.toolbar, getString(R.string.menu_set_for_contact))
        // If the extra is missing, currentSelectedMedia stays uninitialized until the share branch
        // or the check at the end of onCreate deals with it.
        intent?.getParcelableExtra<CurrentMedia>("SELECTED_MEDIA")?.let {
            currentSelectedMedia = it
        }

        binding.usersList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewModel.obretiaLiveData.observe(this, ListChangeObserver(this, 0))



        if (intent?.action == Intent.ACTION_SEND || intent?.action == Intent.ACTION_VIEW) {

            // A non-Uri extra casts to null, so nothing loads and the check below still runs.
            val intentUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
            intentUri?.let { url ->
                showProgressBar()
                lifecycleScope.launch {
                    try {
                        // A null result is handled like a failure: the screen closes and a retry
                        // toast is shown.
                        val path = FileUtil.getPath(url, false)
                        if (path != null) {
                            // The original URI string is kept beside the resolved file path, and
                            // both are passed to CurrentMedia.
                            val finalPath = url.toString()
                            // media type: 1 audio, 2 video, 3 image or anything else
                            val type = when {
                                // The checks run in order, so the first match wins, and a path
                                // that matches none of them still counts as type 3.
                                AppUtils.isImageUrl(path) -> 3
                                AppUtils.isVideoUrl(path) -> 2
                                AppUtils.isAudioUrl(path) -> 1
                                else -> 3
                            }
                            currentSelectedMedia = CurrentMedia(finalPath, type, path)
                            hideProgressBar()
                            // This runs only after currentSelectedMedia has been assigned on the
                            // line above, which trimMedia needs.
                            trimMedia(this@SetForContact)
                        } else {
                            finish()
                            hideProgressBar()
                            AppUtils.showToast(this@SetForContact, getString(R.string.try_again))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                        hideProgressBar()
                        AppUtils.showToast(this@SetForContact, getString(R.string.try_again))
                    }

                }


            }
            // Returning here skips the initialized check below. The assignment happens later in
            // the coroutine, so the lateinit is still unset at this point and that check would
            // close the screen.
            if (intentUri != null) return
        }

        // Reached for non-share launches and shares without a stream. Without the SELECTED_MEDIA extra the lateinit stays
        // unset, and reading it later would throw, so the screen closes.
        if (!this::currentSelectedMedia.isInitialized) {
            AppUtils.showToast(this, getString(R.string.try_again))
            finish()
            return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val searchItem = menu.findItem(R.id.appSearchBar)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.search)
        // Filtering runs only on submit. Returning false from onQueryTextChange leaves typing to
        // the default handling.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(str: String?): Boolean {
                adapter?.filter?.filter(str)
                return true
            }

            override fun onQueryTextChange(str: String?): Boolean {
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        const val defaultCode = 0

        /**
         * The type is chosen from webUrl, but the editor receives path, so the two fields of
         * CurrentMedia must describe the same media. The checks go image, then video, then audio,
         * and the first match wins.
         */
        fun trimMedia(context: SetForContact) {
            val webUrl = context.currentSelectedMedia.webUrl
            val path = Uri.parse(context.currentSelectedMedia.path)
            when {
                AppUtils.isImageUrl(webUrl) -> {
                    context.lifecycleScope.launch {
                        context.cropMedia(path)
                    }
                }

                AppUtils.isVideoUrl(webUrl) -> {
                    // The trim length is bounded by 5 and 20 under MIN_MAX_DURATION, and the seek
                    // bar is hidden. The result goes to onTrimVideoResult.
                    TrimVideo.activity(path.toString())
                        .setTrimType(TrimType.MIN_MAX_DURATION)
                        .setMinToMax(
                            5,
                            20
                        )
                        .setHideSeekBar(true)
                        .start(context, context.trimVideoLauncher)

                }

                AppUtils.isAudioUrl(webUrl) -> {
                    // This uses the same 5 to 20 bounds as video but keeps the seek bar visible,
                    // and the result goes to trimAudioLauncher.
                    TrimAudio.activity(path.toString())
                        .setTrimType(TrimType.MIN_MAX_DURATION)
                        .setMinToMax(
                            5,
                            20
                        )
                        .setHideSeekBar(false)
                        .start(context, context.trimAudioLauncher)
                }

                else -> {
                    // Media that matches none of the three types closes the screen and shows an
                    // unsupported-file toast.
                    context.finish()
                    AppUtils.showToast(context, context.getString(R.string.unsupported_file))
                }
            }
        }
    }

}
