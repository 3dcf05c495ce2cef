/*
 * Gives every screen shared behaviour that it inherits: a broadcast listener, progress and
 * placeholder helpers, toolbar and theme setup, and bookkeeping for native ads. While the activity
 * is resumed, a receiver listens for the in-app "generic_notification_received" action and turns
 * its extras into a NotificationSheet through openNotificationDialog. The receiver is registered
 * in onResume and unregistered in onPause, so only the foreground screen shows the sheet. The
 * placeholder and loading helpers look up views by id, so they act only on layouts that contain
 * placeHolderContainer or progressBar. The native ads in adsList are released and both ad
 * collections are emptied in onDestroy.
 */
package app.ui

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import biz.obretia.fenvelor.R
import app.ui.binding.PlaceholderAdBinding
import app.sheets.NotificationSheet
import androidx.core.view.WindowInsetsControllerCompat
import app.prefs.AppUtils
import app.prefs.AppHelper
import themes.ThemeStyles
import prefs.ThemeSettings
import logging.Logger2

open class BaseActivity : HiltBaseActivity() {

    /**
     * Uses the runtime class, so each subclass reports its screen view in onResume under its own
     * simple name.
     */
    val logTag = javaClass.simpleName
    /**
     * Stays null until the first showProgressBar call, which builds the dialog; later calls reuse
     * that same dialog.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Must be assigned before setupTheme runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settings: ThemeSettings

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Logger2.d("Notification received!")
            try {
                val extras: Bundle? = intent?.extras
                val title = extras?.getString("title")
                val message = extras?.getString("message")
                // Bundle.getInt returns 0 when the key is missing, so this is null only when the
                // intent carries no extras at all.
                val image = extras?.getInt("image")
                // Shadows the receiver's intent parameter; this is the Intent stored under "path"
                // and handed to the sheet as its launch intent.
                val intent = extras?.getParcelable<Intent>("path")
                val type = extras?.getString("type")
                val url = extras?.getString("url")
                // Removes any posted notification with id 963587 before the same content is shown
                // inside the app.
                AppUtils.getNotificationManager(this@BaseActivity)
                    .cancel(963587)
                AppHelper.logEvent("GenericNotificationTriggeredInAPP")
                openNotificationDialog(title, message, image, intent = intent, extraLabel = type, url = url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //region callbacks

    override fun onPause() {
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(receiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppHelper.logScreenView(logTag, logTag)
        //register generic notification handler
        val intentFilter = IntentFilter()
        intentFilter.addAction("generic_notification_received")
        // From API 33 the flagged overload is used so the receiver is not exported to other apps;
        // older versions use the two-argument form.
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(receiver, intentFilter)
    }

    open override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handle arrow click here
        if (item.itemId == android.R.id.home) {
            finish() // close this activity and return to previous activity (if there is any)
        }
        // The home case still falls through to super, so the result is whatever the superclass
        // returns.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each loaded native ad is destroyed to release its resources before the map is cleared.
        for (entry in adsList.entries) {
            entry.value.destroy()
        }
        adsList.clear()
        //remove loading ads
        loadingAds.clear()
    }
    //endregion

    //region sharing utilities
    fun inviteFriends() {
        AppUtils.shareInviteLink(this)
    }
    //endregion

    //region ui
    fun showProgressBar() {
        try {
            // A dialog shown on a destroyed activity would fail with a window token error; any
            // other exception here is swallowed silently.
            if (isDestroyed) {
                return
            }
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this).apply {
                    setCancelable(false)
                }
                progressDialog?.setMessage(getString(R.string.please_Wait))
                progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
            progressDialog?.show()
        } catch (e: Exception) {
        }
    }

    fun hideProgressBar() {
        try {
            if (isDestroyed) {
                return
            }
            // Does nothing if the dialog was never created.
            progressDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * All four values are resource ids. The single lazily inflated placeholder view is reused
     * across calls and moved into the container each time.
     */
    fun showPlaceHolder(
        title: Int,
        message: Int,
        actionButtonText: Int,
        icon: Int,
        clickAction: () -> Unit
    ) {
        placeholder.titleText.text = getString(title)
        placeholder.messageText.text = getString(message)
        placeholder.actionButton.text = getString(actionButtonText)
        Glide.with(this).load(icon).into(placeholder.logo)
        //set click action
        placeholder.actionButton.setOnClickListener(ViewClickListener(clickAction, 0))
        val placeHolderContainer = findViewById<FrameLayout>(R.id.placeHolderContainer)
        // Layouts without placeHolderContainer still get the texts and icon set, but nothing is
        // shown.
        placeHolderContainer?.let {
            it.removeAllViews()
            //detach from current parent
            if (placeholder.root.parent != null) {
                (placeholder.root.parent as ViewGroup).removeView(placeholder.root)
            }

            it.addView(placeholder.root) //add to container

            AppUtils.show(it)
        }
    }

    fun hidePlaceHolder() {
        val placeHolderContainer = findViewById<FrameLayout>(R.id.placeHolderContainer)
        placeHolderContainer?.let {
            it.removeAllViews()
            //hide container
            AppUtils.hide(it)
        }
    }

    fun showLoadingInUi() {
        // No-op on layouts without a progressBar id.
        findViewById<ProgressBar>(R.id.progressBar)?.let {
            AppUtils.show(it)
        }
    }

    fun hideLoadingInUi() {
        findViewById<ProgressBar>(R.id.progressBar)?.let {
            AppUtils.hide(it)
        }
    }
    //endregion

    //region utilities
    fun setupTheme() {
        //try to check if user has set a default theme
        setTheme(ThemeStyles.styles[settings.currentStyle().styleIndex])
        // styleIndex indexes ThemeStyles.styles, so an out-of-range value throws. The night mode
        // is set through AppCompatDelegate for the whole app, not just this activity.
        AppCompatDelegate.setDefaultNightMode(settings.currentMode())
    }

    /**
     * With home-as-up enabled, taps on the navigation icon arrive at onOptionsItemSelected as
     * android.R.id.home, which finishes the activity.
     */
    fun setToolbar(
        toolbar: Toolbar,
        title: String = "",
        icon: Int = R.drawable.ic_arrow_left_accent
    ) {
        toolbar.title = title
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(icon)
    }

    fun openNotificationDialog(
        title: String?,
        message: String?,
        image: Int? = null,
        positiveText: String = getString(R.string.try_now),
        negativeText: String = getString(R.string.dismiss),
        intent: Intent?,
        extraLabel: String?,
        url: String? = "",
    ) {
        // Each call creates a new sheet and shows it under the tag "notification"; an image of
        // null or 0 is passed through unchanged.
        NotificationSheet().also {
            it.title = title
            it.message = message
            it.iconResId = image
            it.tryNowLabel = positiveText
            it.dismissLabel = negativeText
            it.launchIntent = intent
            it.extraLabel = extraLabel
            it.show(supportFragmentManager, "notification")
        }
    }

    /**
     * The view is needed only to switch the status-bar icons to their light variant; without it,
     * only the bar colours are changed.
     */
    fun makeBlackFullScreen(view: View? = null) {
        try {
            window.statusBarColor = getColor(android.R.color.transparent)
            window.navigationBarColor = getColor(android.R.color.transparent)
            view?.let { WindowInsetsControllerCompat(window, it).isAppearanceLightStatusBars = false }
        } catch (e: Exception) {
            e.printStackTrace()
            AppHelper.logException(e)
        }
    }

    /**
     * The toast is shown before finish, so it stays visible after the screen closes.
     */
    fun showErrorAndClose(message: String = getString(R.string.try_again)) {
        AppUtils.showToast(this, message)
        finish()
    }
    //endregion

    //region admob native handling
    val placeholder: PlaceholderAdBinding by lazy {
        // Inflated with no parent, so it must be attached by showPlaceHolder before it appears
        // anywhere.
        PlaceholderAdBinding.inflate(LayoutInflater.from(this), null, false)
    }
    /**
     * Ads are keyed by an integer slot; every entry is destroyed and removed in onDestroy.
     */
    var adsList = HashMap<Int, NativeAd>()
    /**
     * Ids of ads still loading; the list is cleared in onDestroy without further cleanup.
     */
    var loadingAds = mutableListOf<Int>()
    //endregion

    companion object {

        // The target of action code 0 in ViewClickListener; it runs the placeholder's click
        // lambda.
        fun invokePlaceHolderClick(clickAction: () -> Unit, view: View?) {
            clickAction.invoke()
        }
    }
}
