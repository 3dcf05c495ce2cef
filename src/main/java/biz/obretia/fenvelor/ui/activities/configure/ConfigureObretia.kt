/*
 * An Android screen for choosing, previewing and saving a media tune for one contact or group,
 * which arrives as the "obretia" intent extra. onCreate reads that extra, wires the buttons, then
 * calls loadObretiaContent to show the existing tune or a random hint image. Buttons in the
 * options panel open pickers or the recorder. onActivityResult routes each result by request code,
 * either straight to a preview or through a trim launcher. Every finished pick goes through
 * setCurrentMedia and then a preview or player fragment. currentMedia and optionsVisible are
 * shared state that decide the menu, the save bar, the hint and what back does.
 */
package biz.obretia.fenvelor.ui.activities.configure

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.util.Timer
import kotlin.math.hypot
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.CurrentMedia
import biz.obretia.fenvelor.data.response.sync.Obretia
import biz.obretia.fenvelor.ui.activities.helpers.AudioRecorder
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimAudio
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimType
import biz.obretia.fenvelor.utils.allutils.videotrim.TrimVideo
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import app.activity.coroutines.ConfigureActivityBase
import app.activity.coroutines.InsetsListener
import configureui.PermissionDialogContent
import app.activity.coroutines.SlideshowTimerTask
import databinding.ConfigureCtunesBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.fragments.ImageFragment
import app.fragments.VideoFragment
import app.ads.FileUtil
import app.ads.MediaCacheManager
import permissions.openAppSettings
import permissions.zipToResultMap
import unnamed.DialogNegativeListener
import unnamed.DialogPositiveListener
import unnamed.MessageType
import unnamed.NoOpClickHandler
import app.activity.coroutines.saveObretia
import biz.obretia.fenvelor.data.request.UserCtuneRequest
import app.prefs.CacheFileManager
import app.prefs.AppUtils.blobDrawableIds
import utils.saveImage
import utils.setInvisible
import utils.setVisible

/** Display name and number of the contact or group, as [Obretia.getName] and [Obretia.getNumber] give them. */
private val Obretia.name: String get() = getName()
private val Obretia.number: String get() = getNumber()

/**
 * Media types used throughout are 3 for an image, 2 for a video, 1 for picked music and 4 for a
 * recording from AudioRecorder.
 */
class ConfigureObretia : ConfigureActivityBase() {

    @JvmField val shortcutIcons = listOf(R.drawable.ic_shortcut_image,R.drawable.ic_shortcut_film,
            R.drawable.ic_shortcut_music,R.drawable.ic_shortcut_mic)
    // True while the options panel is revealed. toggleOptionsReveal flips it, and onBackPressed
    // reads it to close the panel instead of leaving the screen.
    var optionsVisible : Boolean = false
    // Assigned once in onCreate from the intent extra. A non-null userctunes means an existing
    // tune, which decides what loadObretiaContent shows, whether the remove item is offered and
    // whether the hint returns after the panel closes.
    var obretiaItem : Obretia? = null
    @JvmField
    var currentMedia: CurrentMedia? = null
    @JvmField
    var hideTimer : Timer? = null
    lateinit var binding: ConfigureCtunesBinding
    internal val viewModel: HomeViewModel by viewModels()
    private var menu : Menu?=null
    // Assigned in onCreate after the extra check. It resolves a playable path for non-image tunes.
    lateinit var cacheProxy:MediaCacheManager
    @JvmField
    var pendingRequestCode = 0
    // Type handed to startAudioTrim and read back when the audio trim result arrives, because that
    // result carries no type. It is 1 for music and 4 for recordings.
    var pendingMediaType = 0

    // Registered as a property initializer, so registration happens before the activity starts, as
    // the Activity Result API requires. Only an OK result that carries a trimmed path changes
    // state, always with video type 2; a cancel leaves everything as it was.
    private val videoTrimLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra(TrimVideo.TRIMMED_VIDEO_PATH)?.let { trimmedPath ->
                setCurrentMedia(trimmedPath, 2)
                showPlayerFragment(trimmedPath, 2)
            }
        }
    }

    // Serves both music and recordings by reading pendingMediaType, so startAudioTrim must set
    // that field before launching.
    private val audioTrimLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra(TrimAudio.TRIMMED_AUDIO_PATH)?.let { trimmedPath ->
                setCurrentMedia(trimmedPath, pendingMediaType)
                showPlayerFragment(trimmedPath, pendingMediaType)
            }
        }
    }

    companion object {
        const val initialIndex = 0
        /**
         * Builds a non-cancelable rounded dialog whose title, text and buttons
         * PermissionDialogContent fills in for the given message type.
         */
        private fun showRationaleDialog(activity: ConfigureObretia, messageType: MessageType) {
            MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_rounded).apply {
                setCancelable(false)
                PermissionDialogContent(messageType, activity).invoke(this)
            }.let { it.create().apply { show() } }
        }
    }

    // A null path clears the pending media. Otherwise the existing CurrentMedia object is reused
    // and its path and type are overwritten. invalidateOptionsMenu makes onCreateOptionsMenu run
    // again, so the remove item hides as soon as new media exists.
    fun setCurrentMedia(filePath: String?
                        , mediaType: Int) {
        if (filePath == null) currentMedia = null
        else {
            if (currentMedia == null) currentMedia = CurrentMedia()
            currentMedia?.path = filePath
            currentMedia?.type = mediaType
        }
        invalidateOptionsMenu()
    }

    // A null path is ignored entirely, so the hint and save bar stay as they were. replace keeps
    // only one fragment in the container.
    public fun showPreviewFragment(filePath: String?) {
        if (filePath != null) {
            hideSetNewHint()
            supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                .replace(binding.fragmentContainer.id, ImageFragment.newInstance(filePath))
                .commit()
            // Shows the save bar only when currentMedia is set. A preview of the stored tune from
            // loadObretiaContent therefore leaves it hidden.
            refreshSaveOption()
        }
    }

    fun showPlayerFragment(filePath: String, mediaType: Int) {
        hideSetNewHint()

        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .replace(
                binding.fragmentContainer.id, VideoFragment.newInstance(
                    filePath,
                    mediaType,
                    false
                )
            ).commit()
        refreshSaveOption()
    }

    // Only ever shows the bar. Hiding is done by hideSaveOption when the panel opens and by the
    // cancelSave animation.
    public fun refreshSaveOption() {
        if (currentMedia != null) {
            setVisible(binding.saveOption)
        }
    }

    public fun hideSaveOption() {
        setInvisible(binding.saveOption)
    }

    public fun hideSetNewHint() {
        setInvisible(binding.setNewHint)
    }

    // Picks a random drawable from blobDrawableIds on each call. Kotlin's random() throws on an
    // empty list.
    public fun showNewHintFragment() {
        setVisible(binding.setNewHint)
        supportFragmentManager.beginTransaction().setReorderingAllowed(true)
            .replace(
                binding.fragmentContainer.id, ImageFragment.newInstanceFromResource(
                    blobDrawableIds.random()
                )
            ).commit()

    }

    // The type is stored before launching because audioTrimLauncher reads it when the result
    // returns. The trim length is bounded by 5 and 20 in TrimAudio's units, and the seek bar stays
    // visible.
    public fun startAudioTrim(sourceUri: Uri, mediaType: Int) {
        pendingMediaType = mediaType
        TrimAudio.activity(sourceUri.toString())
            .setTrimType(TrimType.MIN_MAX_DURATION)
            .setMinToMax(5,20)
            .setHideSeekBar(false)
            .start(this, audioTrimLauncher) // Pass the launcher
    }

    // Opens the panel when optionsVisible is false and closes it otherwise. The flag flips as soon
    // as the animation starts, so a second tap during a close starts a new reveal. Callers in
    // onActivityResult and onBackPressed wrap this call in try/catch.
    @SuppressLint("ResourceAsColor")
    public fun toggleOptionsReveal() {

        val v: RelativeLayout = binding.obretiaOptions
        // Opening hides the save bar and hint and shrinks the change button, then grows a circular
        // clip from radius 0.
        if (optionsVisible == false) {
            hideSaveOption()
            hideSetNewHint()
            binding.change.shrink()
            // get the center for the clipping circle
            val cx = v.right / 2
            val cy = v.bottom / 2

            // get the final radius for the clipping circle
            val finalRadius = hypot(v.width.toDouble(), v.height.toDouble()).toInt()

            // create the animator for this view (the start radius is zero)
            val anim =
                ViewAnimationUtils.createCircularReveal(v, cx, cy, 0f, finalRadius.toFloat())


            // make the view visible and start the animation
            v.visibility = View.VISIBLE
            anim.start()

            optionsVisible = true

        } else {
            // get the center for the clipping circle
            val cx = v.right / 2
            val cy = v.bottom / 2;
            // Closing starts from the larger side rather than the diagonal. A 300 by 400 view
            // shrinks from 400 to 0.
            val finalRadius = maxOf(v.width, v.height).toFloat()
            // create the animation (the final radius is zero)
            val anim =
                ViewAnimationUtils.createCircularReveal(v, cx, cy, finalRadius, 0f);


            // The view stays visible until this listener sets it to GONE at the end of the
            // animation.
            anim.addListener(RevealAnimationListener(v,this))

            anim.start();

            optionsVisible = false
        }
    }

    /**
     * obretia_type 3 is an image and 1, 2 or 4 go to the player. A null or any other type shows the
     * hint. A known type with no fileUrl shows nothing at all.
     */
    fun loadObretiaContent() {
        val typeOfContent = obretiaItem?.userctunes?.obretia_type
        if (typeOfContent == null) {
            showNewHintFragment()
        } else if (typeOfContent == 3) {
            val loadUrl = obretiaItem?.userctunes?.fileUrl
            if (loadUrl != null) {
                // This branch is reached only after obretia_type was read as non-null, which
                // required userctunes to be non-null.
                val cacheFile =
                    CacheFileManager.getCachedFile(obretiaItem?.userctunes!!)

                // A cached copy on disk is preferred. Otherwise the remote fileUrl itself is
                // handed to the image fragment.
                if (cacheFile.exists()) {
                    showPreviewFragment(cacheFile.absolutePath)
                } else {
                    lifecycleScope.launch {
                        showPreviewFragment(loadUrl)
                    }
                }
            }
        } else if (typeOfContent == 2 || typeOfContent == 1 || typeOfContent == 4) {
            val userctunes = obretiaItem?.userctunes
            if(userctunes?.fileUrl!=null){
                // resolveUrl may return null, and then nothing is shown for the tune. None of
                // these branches set currentMedia, so the stored tune never enables the save bar.
                val videoPath = cacheProxy.resolveUrl(userctunes)
                if(videoPath!=null)
                    showPlayerFragment(videoPath,typeOfContent)
            }
        } else {
            showNewHintFragment()
        }
    }

    // The loading indicator is hidden first for every result, including cancelled ones. A non-OK
    // result does nothing else.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideLoadingInUi()

        // 101 is the image picker. The panel is toggled closed, and exceptions from the toggle are
        // swallowed so the result is still handled. The chosen Uri then goes to saveImage inside a
        // coroutine, with loading shown again.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                toggleOptionsReveal()
            }catch (e:Exception){

            }
            if (data != null) {
                data.data?.let { resultUri ->
                    lifecycleScope.launch {
                        showLoadingInUi()
                        this@ConfigureObretia.saveImage(resultUri)
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            // 69 carries the crop output under the uCrop OutputUri extra. It is turned into a file
            // path off the click path in a coroutine, and a null path drops the result.
            val resultUri = data?.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")
            if (resultUri != null) {
                lifecycleScope.launch {
                    val imagePath = FileUtil.getPath(resultUri, false)
                    if (imagePath != null) {
                        setCurrentMedia(imagePath, 3)
                        showPreviewFragment(imagePath)
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 698) {
            // 698 uses the returned Uri string directly as an image path, with no file lookup.
            if (null != data) {
                data.data?.let { uri ->
                    setCurrentMedia(uri.toString(), 3)
                    showPreviewFragment(uri.toString())
                }
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            try {
                toggleOptionsReveal()
            }catch (e:Exception){

            }
            // 102 is the video picker. The chosen video goes to TrimVideo with the same 5 to 20
            // bounds and a hidden seek bar, and its result arrives in videoTrimLauncher.
            if (data != null) {
                data.data?.let { selectedUri ->
                    TrimVideo.activity(selectedUri.toString())
                        .setTrimType(TrimType.MIN_MAX_DURATION)
                        .setMinToMax(5,20)
                        .setHideSeekBar(true)
                        .start(this, videoTrimLauncher) // Pass the launcher
                }
            }
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            try {
                toggleOptionsReveal()
            }catch (e:Exception){

            }
            // 103 is the music picker, and its audio is trimmed as type 1.
            if (data != null) {
                data.data?.let { selectedUri ->
                    startAudioTrim(selectedUri,1)
                }
            }
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            try {
                toggleOptionsReveal()
            }catch (e:Exception){

            }
            // 104 is the AudioRecorder result, and its audio is trimmed as type 4.
            if (data != null) {
                data.data?.let { selectedUri ->
                    startAudioTrim(selectedUri,4)
                }
            }
        }
    }

    // While the panel is open, back closes it instead of finishing the activity.
    override fun onBackPressed() {
        if(optionsVisible) {
            try {
                toggleOptionsReveal()
            }catch (e:Exception){

            }
        }else {
            super.onBackPressed()
        }
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setupTheme()
        // Inflated with no parent and bound by hand, so binding is set before setContentView and
        // before any later step reads it.
        val blackView = layoutInflater.inflate(R.layout.activity_configure_obretia,null,false)
        binding = ConfigureCtunesBinding.bind(blackView)
        setContentView(blackView)

        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Make window full-screen
        makeBlackFullScreen(binding.root)

        obretiaItem = intent?.getParcelableExtra("obretia")
        // Without a "obretia" extra the activity finishes. The return skips the rest of setup,
        // including the lateinit cacheProxy.
        if(obretiaItem==null) {
            finish()
            return
        }
        // cacheProxy must be set before loadObretiaContent, which reads it for types 1, 2 and 4.
        cacheProxy = MediaCacheManager.companion.getInstance(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.topLayout, InsetsListener(this,binding.topLayout,binding.change,binding.obretiaOptions))
        setToolbar(binding.tl.toolbar, icon = R.drawable.ic_arrow_left_white)
        binding.tl.toolbar.title = ""
        binding.tl.toolbar.subtitle = ""

        binding.tl.nameText.text = obretiaItem?.name
        binding.tl.numberText.text = obretiaItem?.number

        // A missing name becomes an empty string, so the format arguments are never null.
        binding.doYouWant.text = getString(R.string.do_you_want_save_for, obretiaItem?.name?:"")
        binding.soWhenYou.text = getString(R.string.so_when_you_call,obretiaItem?.name?:"")
        binding.soWhenYou2.text = getString(R.string.so_when_you_call,obretiaItem?.name?:"")
        binding.change.setOnClickListener {
            toggleOptionsReveal()
        }
        binding.cancel.setOnClickListener {
            toggleOptionsReveal()
        }
        binding.recordAudio.setOnClickListener {
            val intent = Intent(this, AudioRecorder::class.java)
            // Starts the recorder directly with 104. onRequestPermissionsResult also starts it
            // with the same code once RecordAudio is granted.
            startActivityForResult(intent, 104)
        }
        binding.selectVideo.setOnClickListener {
            pendingRequestCode = 102
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            )
            startActivityForResult(Intent.createChooser(intent, "Pick a Video"), 102)
        }
        binding.selectImage.setOnClickListener {
            pendingRequestCode = 101
            startActivityForResult(
                Intent.createChooser(
                    Intent(
                        Intent.ACTION_GET_CONTENT
                    ).setType("image/*"),
                    "Select image to upload"
                ), 101
            )
        }
        binding.selectMusic.setOnClickListener {
            pendingRequestCode = 103
            startActivityForResult(
                Intent.createChooser(
                    Intent(
                        Intent.ACTION_GET_CONTENT
                    ).setType("audio/*"),
                    "Select audio"
                ), 103
            )
        }
        binding.cancelSave.setOnClickListener {
            // Slides the bar down by its own height and fades it out over 330 ms, then sets it to
            // GONE once the animation ends.
            binding.saveOption.animate()
                .translationY(binding.saveOption.height.toFloat())
                .alpha(0.0f)
                .setDuration(330)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeListener(this)
                        binding.saveOption.visibility = View.GONE
                    }
                }).start()
        }
        // Loading is shown before the null check. obretiaItem is non-null here because onCreate
        // finishes early without it.
        binding.doSave.setOnClickListener {
            showLoadingInUi()
            currentMedia?.let { it1 ->
                saveCurrentMedia(obretiaItem!!, it1)
            }
        }
        binding.obretiaOptions.setOnClickListener {
            toggleOptionsReveal()
        }

        loadObretiaContent()

    }

    /**
     * Saves the picked media as the tune of [obretia]'s number. The request keeps the existing
     * tune's id when there is one; saving runs in the activity's lifecycle scope.
     */
    private fun saveCurrentMedia(obretia: Obretia, media: CurrentMedia) {
        // The numeric type is sent as text, so image type 3 becomes "3".
        val request = UserCtuneRequest(phone = obretia.getNumber(), ctuneType = media.type.toString(), filePath = media.path)
        obretia.userctunes?.let { request.tempId = it.obretia_id }
        lifecycleScope.launch { saveObretia(request) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.configure_menu, menu)
        this.menu = menu
        // Remove is offered only when no new media is pending and the contact already has a tune.
        // Any pending media hides it.
        if(currentMedia==null) {
            val action_remove = menu?.findItem(R.id.action_remove)
            if (action_remove != null)
                action_remove.isVisible = obretiaItem?.userctunes != null
        }else{
            menu?.findItem(R.id.action_remove)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    // Home finishes the screen. Remove asks for confirmation, with cancel doing nothing and remove
    // delegating to RemoveObretiaDialog. The superclass result is always returned.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_remove -> {
                MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded).apply {
                    setCancelable(false)
                    setTitle(getString(R.string.remove_obretia))
                    val message : String = getString(R.string.remove_obretia_hint,obretiaItem?.name)
                    setMessage(message)
                    val na = getString(R.string.cancel)
                    setNegativeButton(na, DialogNegativeListener(NoOpClickHandler))
                    val po = getString(R.string.remove)
                    setPositiveButton(po, DialogPositiveListener(RemoveObretiaDialog(this@ConfigureObretia)))
                }.let { it.create().apply { show() } }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes that match no MessageType are ignored.
        MessageType.all.firstOrNull { it.requestCode == requestCode }?.let { messageType ->
            val permissionGrantResult = permissions.zipToResultMap(grantResults)[messageType.permission]

            // A missing or denied result shows the rationale dialog. When the system says no
            // rationale should be shown, app settings are opened first and the dialog is still
            // shown.
            if (permissionGrantResult == null || permissionGrantResult != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(messageType.permission)) {
                    showRationaleDialog(this, messageType)
                } else {
                    this.openAppSettings()
                    showRationaleDialog(this, messageType)
                }
            } else  {
                // A granted RecordAudio permission goes straight to the recorder with request code
                // 104, which onActivityResult handles.
                if(messageType==MessageType.RecordAudio)
                {
                    val intent = Intent(this, AudioRecorder::class.java)
                    startActivityForResult(intent, 104)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A java.util.Timer runs SlideshowTimerTask on its own background thread 2500 ms later.
        // The task is scheduled only if the hint is visible at the moment of onStart.
        if(binding.setNewHint.visibility==View.VISIBLE) {
            hideTimer = Timer()
            hideTimer?.schedule(SlideshowTimerTask(this), 2500)
        }
    }

    override fun onStop() {
        super.onStop()
        // A cancelled Timer cannot be reused, which is why onStart builds a new one each time.
        hideTimer?.cancel()
    }

    // Finishes closing the panel: it hides the panel and restores the extended change button. The
    // hint comes back only when there is neither a stored tune nor pending media, and the save bar
    // comes back when media is pending.
    private class RevealAnimationListener(val v: RelativeLayout, val activity:ConfigureObretia) :
        Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            v.visibility = View.GONE;
            activity.binding.change.extend()

            if (activity.obretiaItem?.userctunes == null && activity.currentMedia==null) {
                setVisible(activity.binding.setNewHint)
            }
            activity.refreshSaveOption()
        }

        override fun onAnimationCancel(animator: Animator) {
            //do nothing
        }

        override fun onAnimationRepeat(animator: Animator) {
            //do nothing
        }

        override fun onAnimationStart(animator: Animator) {
            //do nothing
        }
    }
}
