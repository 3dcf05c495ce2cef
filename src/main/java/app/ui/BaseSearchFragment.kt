package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.ads.GoogleAdManager
import app.prefs.AppUtils
import app.ui.binding.PlaceholderAdBinding
import biz.obretia.fenvelor.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import javax.inject.Inject
import kotlinx.coroutines.Job

/**
 * Base of the app's screens: holds the injected ad manager and the shared UI helpers (toolbar,
 * empty-state placeholder, loading indicator, progress dialog, keyboard), the fragment
 * counterparts of those in [BaseActivity].
 */
abstract class BaseSearchFragment : HiltBaseFragment {

    constructor() : super()

    constructor(layoutRes: Int) : super(layoutRes)

    val logTag: String = javaClass.simpleName

    @Inject
    lateinit var googleAdManager: GoogleAdManager

    fun getAdManager(): GoogleAdManager = googleAdManager

    /** The latest native ad loaded for this screen (NativeAdLoadedListener); AfterLoadFillAdJob shows it. */
    @JvmField
    var nativeAd: NativeAd? = null

    /** The running fill job; a newer ad cancels it before starting its own. */
    @JvmField
    var adJob: Job? = null

    /**
     * Inflated once with no parent; [showEmptyState] moves it into the layout's
     * placeHolderContainer.
     */
    val placeholder: PlaceholderAdBinding by lazy {
        PlaceholderAdBinding.inflate(LayoutInflater.from(requireContext()), null, false)
    }

    /**
     * Sets the toolbar title from [title] (none when null) and makes the navigation icon run
     * [backAction].
     */
    fun setupToolbar(toolbar: Toolbar, title: Int?, backAction: () -> Unit) {
        toolbar.title = if (title == null) "" else getString(title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_accent)
        toolbar.setNavigationOnClickListener { backAction.invoke() }
    }

    /**
     * Shows the placeholder (texts, icon and action button) in the layout's placeHolderContainer.
     * Without such a container nothing is shown, though the texts and listener are still set.
     */
    fun showEmptyState(title: Int, message: Int, actionButtonText: Int, icon: Int, clickAction: () -> Unit) {
        placeholder.titleText.text = getString(title)
        placeholder.messageText.text = getString(message)
        placeholder.actionButton.text = getString(actionButtonText)
        Glide.with(this).load(icon).into(placeholder.logo)
        placeholder.actionButton.setOnClickListener(ViewClickListener(clickAction, 0))
        view?.findViewById<FrameLayout>(R.id.placeHolderContainer)?.let {
            it.removeAllViews()
            (placeholder.root.parent as? ViewGroup)?.removeView(placeholder.root)
            it.addView(placeholder.root)
            AppUtils.show(it)
        }
    }

    fun hideEmptyState() {
        view?.findViewById<FrameLayout>(R.id.placeHolderContainer)?.let {
            it.removeAllViews()
            AppUtils.hide(it)
        }
    }

    fun showPlaceholder(title: Int, message: Int, actionButtonText: Int, icon: Int, clickAction: () -> Unit) =
        showEmptyState(title, message, actionButtonText, icon, clickAction)

    fun hidePlaceholder() = hideEmptyState()

    /** Shows the layout's progressBar, if it has one. */
    fun showLoading() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.let { AppUtils.show(it) }
    }

    fun hideLoading() {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.let { AppUtils.hide(it) }
    }

    /** The activity's blocking progress dialog. */
    fun showProgress() {
        (activity as? BaseActivity)?.showProgressBar()
    }

    fun hideProgress() {
        (activity as? BaseActivity)?.hideProgressBar()
    }

    /** Hides the soft keyboard from this fragment's view, if it has one. */
    fun dismissKeyboard() {
        val root: View = view ?: return
        val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(root.windowToken, 0)
    }
}
