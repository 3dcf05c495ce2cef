/*
 * Runs a phone dialpad screen that turns typed digits into a search query on the activity-scoped
 * HomeViewModel and slides the keypad in and out. Digits enter through appendDigit, which feeds
 * handleDialInput. That method either handles a special code or pushes the text into the view
 * model, whose results and loading state come back through observers set up in onViewCreated. The
 * keypadVisible flag is shared by showKeypad, hideKeypad and the back handler, so those three must
 * keep it in step with what is on screen.
 */
package biz.obretia.fenvelor.ui.fragment.phone

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.viewmodel.HomeViewModel
import app.category.LiveDataObserver
import app.contacts.CallDisplayUtils
import app.ui.binding.DialerBinding
import app.ui.binding.DialpadIncludeBinding
import biz.obretia.fenvelor.ui.custom.phone.DigitsEditText
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.dialer.SearchResultsAdapter
import app.dialer2.DialerActionClickListener
import app.dialer2.DialerBackspaceListener
import app.dialer2.DialerClearLongClickListener
import app.dialer2.DialerHiltFragment
import app.dialer2.DialerKey82Listener
import app.dialer2.DialerKey93Listener
import app.dialer2.DialerKeyHash6Listener
import app.dialer2.DialerKeyStar5Listener
import app.dialer2.DialerPlusLongClickListener
import app.dialer2.DialerScrollListener
import dialpad.DialerTextWatcher
import app.ui.fragments.ClickDispatcher2
import app.dialer.coroutines.DispatchingObserver
import app.prefs.AppUtils.applyThemeTint
import app.ui.ViewClickListener
import java.net.URLDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialerFragment : DialerHiltFragment(R.layout.fragment_dialer) {
    /**
     * Assigned in onViewCreated; reading it before then, from appendDigit, showKeypad or
     * hideKeypad, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialerBinding

    /**
     * The back handler treats both null and an empty item list as having no results.
     */
    @JvmField var searchResult : SearchResultsAdapter? = null
    val searchList: RecyclerView
        get() = (binding.recyclerList as RecyclerView)

    /**
     * Falls back to an empty string while the query LiveData holds no value yet.
     */
    val dialedText: String
        get() = viewModel.searchQuery.value?: ""

    /**
     * Scoped to the activity, so the query and results outlive this fragment's view and are shared
     * with other fragments of the same activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun onDestroy() {
        super.onDestroy()
        // Needed because the activity-scoped view model would otherwise hand the old query to the
        // next dialer opened in the same activity.
        viewModel.setSearchQuery("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    fun appendDigit(digit: Char) {
        // Inserts at the caret rather than appending, so a digit typed after moving the cursor
        // lands there; the caret is then moved one place right of the new digit.
        var start = (binding.digitsEditText as DigitsEditText).selectionEnd
        val text = (binding.digitsEditText as DigitsEditText).text
        text?.insert(start, digit.toString())
        (binding.digitsEditText as DigitsEditText).text = text
        start += 1
        (binding.digitsEditText as DigitsEditText).setSelection(start)
        // Surrounding whitespace is trimmed before matching, so the special-code comparisons below
        // see only the digits.
        handleDialInput((binding.digitsEditText as DigitsEditText).text.toString().trim())
    }
    @TargetApi(Build.VERSION_CODES.O)
    fun handleDialInput(number: String) {
        val activity = activity ?: return
        val input = number
        val inputLength = input.length

        // Case 1: *#06# - open the device info settings
        if (input == "*#06#") {
            binding.digitsImage.performLongClick()
            startActivity(Intent(Settings.ACTION_DEVICE_INFO_SETTINGS))
            return
        }

        // Case 2: *#*#...#*#*
        if (inputLength > 8 && input.startsWith("*#*#") && input.endsWith("#*#*")) {
            // The length check above rules out overlapping or empty forms such as "*#*##*#*". For
            // "*#*#123#*#*" (length 11) this takes substring(4, 7) = "123".
            val code = input.substring(4, input.length - 4)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and up, the code is sent only when this app is the default dialer;
                // otherwise the input is silently dropped.
                if (CallDisplayUtils.isDefaultDialer(activity)) {
                    activity.getSystemService(TelephonyManager::class.java)
                        ?.sendDialerSpecialCode(code)
                        .also {
                            binding.digitsImage.performLongClick()
                        }
                }
            } else {
                // Older devices receive the secret code as a broadcast
                activity.sendBroadcast(
                    Intent(
                        "android.provider.Telephony.SECRET_CODE",
                        Uri.parse("android_secret_code://$code")
                    )
                )
                binding.digitsImage.performLongClick()
            }
        }else{
            // Everything that is not a special code, including an empty string, becomes the new
            // search query.
            viewModel.setSearchQuery(input)
        }
    }
    val animationDuration = 300L // milliseconds
     /**
      * Sets the flag first, so a pending hide callback from hideKeypad sees it and leaves the
      * keypad visible. The slide starts one keypad height below and ends in place; fillAfter keeps
      * the final offset.
      */
     fun showKeypad() {
       keypadVisible = true
       (binding.deleteButton as FloatingActionButton).hide()
       val keypad = binding.keypadLayout
       keypad.visibility = View.VISIBLE
       val slideUp = TranslateAnimation(
           0f, 0f,
           keypad.height.toFloat(), 0f
       ).apply {
           duration = animationDuration
           fillAfter = true
       }
       keypad.startAnimation(slideUp)
    }
    /**
     * True while the keypad is shown or sliding in, false from the moment a hide starts.
     */
    @JvmField var keypadVisible: Boolean = true
    companion object {
        /**
         * Forces VISIBLE first so the slide-down is drawn even if the keypad was already GONE.
         */
        @JvmStatic fun hideKeypad(fragment: DialerFragment) {
            fragment.keypadVisible = false
            val keypad = fragment.binding.keypadLayout
            keypad.visibility = View.VISIBLE
            val slideDown = TranslateAnimation(
                0f, 0f,
                0f, keypad.height.toFloat()
            ).apply {
                duration = fragment.animationDuration
                fillAfter = true
            }
            keypad.startAnimation(slideDown)
            // Once slid away the keypad is hidden, so its keys no longer take taps where they stood.
            keypad.postDelayed({ if (!fragment.keypadVisible) { keypad.clearAnimation(); keypad.visibility = View.GONE } }, fragment.animationDuration)
            (fragment.binding.deleteButton as FloatingActionButton).show()
        }

        const val INITIAL_DELAY = 0
        /** Read (and unused) by the dialpad listeners in app.dialer2 before they act. */
        const val FLAGS = 0
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialerBinding.bind(view)
        // The list needs a layout manager before the adapter's rows can be shown.
        searchList.layoutManager = LinearLayoutManager(activity)
        (binding.deleteButton as FloatingActionButton).setOnClickListener(DialerActionClickListener(this, 0))
        (binding.recyclerList as RecyclerView).addOnScrollListener(DialerScrollListener(this))
        (binding.digitsEditText as DigitsEditText).addTextChangedListener(DialerTextWatcher(500, this))
        binding.digitsImage.setOnClickListener(DialerBackspaceListener(this, 0))
        binding.digitsImage.setOnLongClickListener(DialerClearLongClickListener(this))
        (binding.contactView as DialpadIncludeBinding).apply {
            dialpad0.setOnClickListener(ClickDispatcher2(this@DialerFragment, 14))
            dialpad0.setOnLongClickListener(DialerPlusLongClickListener(this@DialerFragment))
            dialpad0Holder.setOnClickListener(DialerBackspaceListener(this@DialerFragment, 1))
            dialpad1.setOnClickListener(DialerKey82Listener(this@DialerFragment, 1))
            dialpad2.setOnClickListener(DialerKey93Listener(this@DialerFragment, 1))
            dialpad2Letters.setOnClickListener(ViewClickListener(this@DialerFragment, 18))
            dialpad3.setOnClickListener(DialerKeyStar5Listener(this@DialerFragment, 1))
            dialpad3Letters.setOnClickListener(DialerKeyHash6Listener(this@DialerFragment, 1))
            dialpad4.setOnClickListener(DialerActionClickListener(this@DialerFragment, 2))
            dialpad4Letters.setOnClickListener(DialerKey82Listener(this@DialerFragment, 0))
            dialpad5.setOnClickListener(DialerKey93Listener(this@DialerFragment, 0))
            dialpad5Letters.setOnClickListener(DialerKeyStar5Listener(this@DialerFragment, 0))
            dialpad6.setOnClickListener(DialerKeyHash6Listener(this@DialerFragment, 0))
        }
        (binding.callButton as FloatingActionButton).setOnClickListener(DialerActionClickListener(this, 1))
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed, not when the fragment is, and re-adding them on view recreation does not
        // stack them.
        viewModel.dialerSearchResults.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 2)
        )
        viewModel.loadingState.observe(viewLifecycleOwner,
            LiveDataObserver(this, 3)
        )
        // Launched in the view's lifecycle scope, so the delayed show is cancelled if the view is
        // destroyed within 100 ms.
        viewLifecycleOwner.lifecycleScope.launch{
            delay(100L)
            showKeypad()
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // For example, with results listed and the keypad up, the first Back only hides
                // the keypad and the second leaves the screen; with no results, Back always
                // leaves.
                override fun handleOnBackPressed() {
                    // No search results: leave the screen
                    if (searchResult?.items.isNullOrEmpty()) {
                        findNavController().navigateUp()
                        return
                    }
                    // Otherwise hide a visible keypad first
                    if (keypadVisible) {
                        hideKeypad(this@DialerFragment)
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        )
        // Arguments are optional; without a PREFILLED_TEXT string the field stays empty.
        arguments?.let {
            val prefilledText = it.getString("PREFILLED_TEXT")
            prefilledText?.let { text ->
                try {
                    // Strips the "tel:" scheme before decoding, so "tel:%2B123" and "tel:+123" become
                    // "+123". URLDecoder throws on malformed escapes, which the catch below swallows.
                    val decoded = URLDecoder.decode(
                        text.replace("tel:", "").replace("+", "%2B"), "UTF-8"
                    )
                    // Skips the literal text "null", which would otherwise be shown as the dialed
                    // number.
                    decoded?.let { str ->
                        if (str != "null") {
                            (binding.digitsEditText as DigitsEditText).setText(str)
                        }
                    }
                } catch (e: Exception) {
                    // ignore malformed URI
                }
            }
        }
        binding.keypadLayout.applyThemeTint()
    }
}
