package app.prefs

import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.ContactsContract
import android.provider.Settings
import android.text.format.DateUtils
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AdConfig
import app.context.AppContextHolder
import biz.obretia.fenvelor.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.File
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers: view visibility, toasts and messages, theme colours, keyboard, phone-number
 * formatting, media-URL checks, JSON conversion, contact/SMS/settings intents and debug logging.
 * Java callers use the static forms (AppUtils.show(view)); Kotlin may also import the extension
 * members (view.setVisible(true), view.applyThemeTint()).
 */
object AppUtils {

    private const val TAG = "AppUtils"

    /** Shared debug logger. */
    @JvmField
    val logger = AppLogger(TAG)

    /** Combining marks left behind by NFD normalisation ("é" -> "e" + U+0301). */
    @JvmField
    val DIACRITICS_PATTERN = Regex("\\p{InCombiningDiacriticalMarks}+")

    /** Whitespace runs, removed by [removeSpaces]. */
    @JvmField
    val regex = Regex("\\s+")

    /** Bundled drawables shown when there is no media (or no wallpaper) to show. */
    @JvmField
    val blobDrawableIds: List<Int> =
        listOf(R.drawable.blob_1, R.drawable.blob_2, R.drawable.blob_3, R.drawable.blob_4)

    /** Same list as [blobDrawableIds]. */
    @JvmField
    val BLOBS: List<Int> = blobDrawableIds

    /** Same list as [blobDrawableIds]. */
    @JvmField
    val fallbackImages: List<Int> = blobDrawableIds

    private const val SESSION_COUNT = "SESSION_COUNT"

    private val gson = Gson()

    private val imageExtensions = setOf("jpg", "jpeg", "png", "webp", "bmp", "heic", "heif")
    private val animationExtensions = setOf("gif")
    private val videoExtensions = setOf("mp4", "3gp", "mkv", "webm", "mov", "m4v", "avi")
    private val audioExtensions = setOf("mp3", "m4a", "aac", "wav", "ogg", "oga", "amr", "flac", "opus")

    // region logging

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logger(message: String) = log(message)

    @JvmStatic
    fun debug(message: String) = log(message)

    @JvmStatic
    fun debugLog(message: String) = log(message)

    @JvmStatic
    fun printLog(message: String) = log(message)

    @JvmStatic
    fun verbose(message: String) {
        Log.v(TAG, message)
    }

    @JvmStatic
    fun LOGV(message: String) = verbose(message)

    @JvmStatic
    fun logI(message: String) {
        Log.i(TAG, message)
    }

    /** Sends a Firebase Analytics event with no parameters. A null or empty name is not sent. */
    @JvmStatic
    fun logEvent(context: Context, name: String?) {
        if (name.isNullOrEmpty()) return
        FirebaseAnalytics.getInstance(context).logEvent(name, null)
    }

    /**
     * The number of app sessions counted in the default preferences (key SESSION_COUNT), 0 before
     * the application has started or before any session was counted.
     */
    @JvmStatic
    fun sessionCount(): Int {
        val context = AppContextHolder.context ?: return 0
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(SESSION_COUNT, 0)
    }

    // endregion

    // region visibility

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** VISIBLE when [visible], otherwise GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Extension form of [setVisible] for Kotlin callers that import it. */
    @JvmName("setVisibleExt")
    fun View.setVisible(visible: Boolean) = setVisible(this, visible)

    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setShownIf(view: View, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun showIf(view: View, visible: Boolean) = setVisible(view, visible)

    /** VISIBLE when [visible], otherwise INVISIBLE (the view keeps its space). */
    @JvmStatic
    fun setVisibleOrInvisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** True while the list has no adapter yet, i.e. the first result still has to build one. */
    @JvmStatic
    fun isAdapterEmpty(recyclerView: RecyclerView): Boolean = recyclerView.adapter == null

    @JvmStatic
    fun hasNoAdapter(recyclerView: RecyclerView): Boolean = isAdapterEmpty(recyclerView)

    @JvmStatic
    fun needsAdapter(recyclerView: RecyclerView): Boolean = isAdapterEmpty(recyclerView)

    /**
     * Sets the given margins of a view inside a margin-aware parent; a null margin keeps its
     * current value.
     */
    @JvmStatic
    @JvmOverloads
    fun setMargins(view: View, top: Int? = null, bottom: Int? = null, left: Int? = null, right: Int? = null) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            left ?: params.leftMargin,
            top ?: params.topMargin,
            right ?: params.rightMargin,
            bottom ?: params.bottomMargin
        )
        view.layoutParams = params
    }

    @JvmStatic
    @JvmOverloads
    fun updateMargins(view: View, top: Int? = null, bottom: Int? = null, left: Int? = null, right: Int? = null) =
        setMargins(view, top, bottom, left, right)

    // endregion

    // region messages

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun toast(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun showTryAgainToast(context: Context) = showToast(context, context.getString(R.string.try_again))

    /** A long Snackbar over the activity's content. */
    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        val root: View = activity.findViewById(android.R.id.content) ?: activity.window.decorView
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
    }

    /** Like [showMessage], for a failed action. */
    @JvmStatic
    fun showError(activity: Activity, message: String) = showMessage(activity, message)

    /** Explains where contacts come from; shown from the "contacts help" list cell. */
    @JvmStatic
    fun showContactsHelp(context: Context) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.contacts_help)
            .setMessage(R.string.contacts_help_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    @JvmStatic
    fun openContactsHelp(context: Context) = showContactsHelp(context)

    // endregion

    // region theme and colours

    /** Resolves a theme attribute of [context] to a colour (or, with resolveRefs false, its raw data). */
    @JvmStatic
    @JvmOverloads
    fun resolveThemeAttribute(
        context: Context,
        attribute: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Int {
        context.theme.resolveAttribute(attribute, typedValue, resolveRefs)
        return if (typedValue.resourceId != 0 && typedValue.type !in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            ContextCompat.getColor(context, typedValue.resourceId)
        } else {
            typedValue.data
        }
    }

    @JvmStatic
    fun getPrimaryColor(context: Context): Int = resolveThemeAttribute(context, R.attr.colorPrimary)

    @JvmStatic
    fun getSecondaryColor(context: Context): Int = resolveThemeAttribute(context, R.attr.colorSecondary)

    @JvmStatic
    fun getColorSafe(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Tints the image of [imageView] with the colour resource [colorRes]. */
    @JvmStatic
    fun setTint(imageView: ImageView, context: Context, colorRes: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
    }

    /** Tints the view's background with the theme's surface colour, so it follows light/dark theme. */
    @JvmStatic
    fun View.applyThemeTint() {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(resolveThemeAttribute(context, R.attr.colorSurface)))
    }

    // endregion

    // region keyboard

    @JvmStatic
    fun hideSoftInputFromView(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard from the activity's focused view (or its window when nothing has focus). */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        hideSoftInput(activity, view)
    }

    @JvmStatic
    fun hideKeyboardForActivity(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun hideFragmentKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        hideSoftInput(fragment.requireContext(), view)
    }

    /** Focuses [view] and toggles the soft keyboard for it. */
    @JvmStatic
    fun toggleKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        @Suppress("DEPRECATION")
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    // endregion

    // region text

    @JvmStatic
    fun trimmedText(textView: TextView): String = textView.text?.toString()?.trim() ?: ""

    @JvmStatic
    fun getTrimmedText(textView: TextView): String = trimmedText(textView)

    @JvmStatic
    fun isSameIgnoringCase(first: String?, second: String?): Boolean =
        first?.trim().equals(second?.trim(), ignoreCase = true)

    /** "Émile" -> "Emile": decomposes the text and drops the combining marks. */
    @JvmStatic
    fun removeDiacritics(text: String?): String {
        if (text == null) return ""
        return DIACRITICS_PATTERN.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "")
    }

    @JvmStatic
    fun removeSpaces(text: String?): String = if (text == null) "" else regex.replace(text, "")

    // endregion

    // region phone numbers

    /**
     * The number in E.164 form ("+919876543210"), parsed with [countryCode] as the default region
     * (e.g. "IN") for numbers written without a country prefix. Text that does not parse as a
     * phone number gives "".
     */
    @JvmStatic
    fun formatPhoneNumber(number: String?, countryCode: String?): String {
        if (number.isNullOrBlank()) return ""
        return try {
            val util = PhoneNumberUtil.getInstance()
            val parsed = util.parse(number, countryCode?.uppercase(Locale.ROOT) ?: "")
            util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: Exception) {
            ""
        }
    }

    /** True for a number that libphonenumber types as mobile (or fixed-line-or-mobile). */
    @JvmStatic
    fun isMobileNumber(number: String?, countryCode: String?): Boolean {
        if (number.isNullOrBlank()) return false
        return try {
            val util = PhoneNumberUtil.getInstance()
            val type = util.getNumberType(util.parse(number, countryCode?.uppercase(Locale.ROOT) ?: ""))
            type == PhoneNumberUtil.PhoneNumberType.MOBILE ||
                type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
        } catch (e: Exception) {
            false
        }
    }

    /** True when the whole text looks like a phone number (digits with the usual separators). */
    @JvmStatic
    fun isPhoneNumber(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        val trimmed = text.trim()
        return trimmed.count { it.isDigit() } >= 3 && Patterns.PHONE.matcher(trimmed).matches()
    }

    // endregion

    // region dates

    /** Formats epoch millis with [pattern], or "dd MMM yyyy" when it is null. */
    @JvmStatic
    fun formatDate(timeMillis: Long, pattern: String?): String =
        SimpleDateFormat(pattern ?: "dd MMM yyyy", Locale.getDefault()).format(Date(timeMillis))

    /** Clock time of epoch millis, e.g. "04:05 PM". */
    @JvmStatic
    fun formatTime(timeMillis: Long): String = formatDate(timeMillis, "hh:mm a")

    /** "5 minutes ago", "Yesterday", ... relative to now. */
    @JvmStatic
    fun relativeTime(timeMillis: Long): String =
        DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    // endregion

    // region media paths

    /**
     * A media path as stored by the backend made into a loadable address: full URLs, content/file
     * URIs, absolute local paths and files on the phone stay as they are; a server-relative path is put under
     * AdConfig.baseUrl. Null or blank gives "".
     */
    @JvmStatic
    fun resolveMediaPath(path: String?): String {
        if (path.isNullOrBlank()) return ""
        val value = path.trim()
        if (value.contains("://") || value.startsWith("content:") || value.startsWith("file:") ||
            value.startsWith("/storage") || value.startsWith("/data") || (value.startsWith("/") && File(value).isFile)
        ) {
            return value
        }
        return AdConfig.baseUrl.trimEnd('/') + "/" + value.trimStart('/')
    }

    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        !url.isNullOrBlank() && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && Patterns.WEB_URL.matcher(url).matches()

    /** Lower-case extension of a URL or path, without query or fragment ("a/b.MP4?x=1" -> "mp4"). */
    private fun extensionOf(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val clean = path.substringBefore('?').substringBefore('#')
        val fromMap = MimeTypeMap.getFileExtensionFromUrl(clean)
        val ext = if (!fromMap.isNullOrEmpty()) fromMap else clean.substringAfterLast('/').substringAfterLast('.', "")
        return ext.lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun isImageUrl(url: String?): Boolean = extensionOf(url).let { it in imageExtensions || it in animationExtensions }

    @JvmStatic
    fun isVideoUrl(url: String?): Boolean = extensionOf(url) in videoExtensions

    @JvmStatic
    fun isAudioUrl(url: String?): Boolean = extensionOf(url) in audioExtensions

    /** A still image file (animated GIFs are not counted, see [isAnimationFile]). */
    @JvmStatic
    fun isImageFile(path: String?): Boolean = extensionOf(path) in imageExtensions

    @JvmStatic
    fun isVideoFile(path: String?): Boolean = extensionOf(path) in videoExtensions

    @JvmStatic
    fun isAnimationFile(path: String?): Boolean = extensionOf(path) in animationExtensions

    /** The phone's default ringtone, or the default notification sound when no ringtone is set. */
    @JvmStatic
    fun getDefaultRingtoneUri(context: Context): Uri =
        RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            ?: Settings.System.DEFAULT_RINGTONE_URI

    // endregion

    // region JSON

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun toJson2(value: Any?): String = toJson(value)

    @JvmStatic
    fun toJsonString(value: Any?): String = toJson(value)

    /**
     * The object's fields as form fields: each non-null field by its serialized name, primitives
     * as their text (true -> "true", 5 -> "5"), nested objects and lists as JSON.
     */
    @JvmStatic
    fun toStringMap(value: Any): HashMap<String, String> {
        val map = HashMap<String, String>()
        val tree = gson.toJsonTree(value)
        if (!tree.isJsonObject) return map
        for ((key, element) in tree.asJsonObject.entrySet()) {
            if (element == null || element.isJsonNull) continue
            map[key] = elementText(element)
        }
        return map
    }

    private fun elementText(element: JsonElement): String =
        if (element is JsonPrimitive) element.asString else element.toString()

    // endregion

    // region system services and intents

    @JvmStatic
    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @JvmStatic
    fun isXiaomiDevice(): Boolean = Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

    private fun startOrToast(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast(context, context.getString(R.string.no_app_for_this))
        }
    }

    /** Opens this app's page in the system settings. */
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startOrToast(context, intent)
    }

    /**
     * Opens the MIUI permission editor for this app (where "display pop-up windows while running in
     * the background" is granted); other phones, or MIUI builds without it, get the app settings.
     */
    @JvmStatic
    fun openPermissionSettings(context: Context) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            .putExtra("extra_pkgname", context.packageName)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (isXiaomiDevice()) {
            try {
                context.startActivity(intent)
                return
            } catch (e: ActivityNotFoundException) {
                // falls through to the app settings
            }
        }
        openAppSettings(context)
    }

    /** Shares the Play Store link of this app through the chooser. */
    @JvmStatic
    fun shareInviteLink(activity: Activity) {
        val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_text, link))
        startOrToast(activity, Intent.createChooser(intent, activity.getString(R.string.invite_friends)))
    }

    /** Opens the SMS app on a new message to [number]. */
    @JvmStatic
    fun openSms(context: Context, number: String?) {
        startOrToast(context, Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number ?: "", null)))
    }

    @JvmStatic
    fun sendMessage(context: Context, number: String?) = openSms(context, number)

    /** Opens the contacts app's "new contact" form filled with [name] and [number]. */
    @JvmStatic
    fun addContact(context: Context, name: String?, number: String?) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            .setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, name)
            .putExtra(ContactsContract.Intents.Insert.PHONE, number)
        startOrToast(context, intent)
    }

    @JvmStatic
    fun addAsNewContact(context: Context, name: String?, number: String?) = addContact(context, name, number)

    @JvmStatic
    fun createContact(context: Context, name: String?, number: String?) = addContact(context, name, number)

    /** Lets the user pick an existing contact (or create one) and adds [number] to it. */
    @JvmStatic
    fun editContact(context: Context, name: String?, number: String?) {
        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
            .setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE)
            .putExtra(ContactsContract.Intents.Insert.PHONE, number)
        if (!name.isNullOrEmpty()) intent.putExtra(ContactsContract.Intents.Insert.NAME, name)
        startOrToast(context, intent)
    }

    @JvmStatic
    fun addToExistingContact(context: Context, name: String?, number: String?) = editContact(context, name, number)

    @JvmStatic
    fun addToContact(context: Context, name: String?, number: String?) = editContact(context, name, number)

    /** Opens the system image picker; the result comes back to [fragment] with [requestCode]. */
    @JvmStatic
    fun openImagePickerFromFragment(fragment: Fragment, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        try {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            showToast(fragment.requireContext(), fragment.getString(R.string.no_app_for_this))
        }
    }

    /**
     * Opens the full-screen ctune viewer on the tapped item. Only the Parcelable entries (the
     * ctunes, not ad rows) are passed, as "obretia_list", with "start_position" re-counted among
     * them.
     */
    @JvmStatic
    fun openFullscreenObretia(activity: Activity, position: Int, items: List<Any?>) {
        val list = ArrayList<Parcelable>()
        var start = 0
        items.forEachIndexed { index, item ->
            if (item is Parcelable) {
                if (index < position) start++
                list.add(item)
            }
        }
        val intent = Intent()
            .setClassName(activity, "biz.obretia.fenvelor.ui.activities.fullscreenviewers.FullscreenObretia")
            .putParcelableArrayListExtra("obretia_list", list)
            .putExtra("start_position", start.coerceAtMost((list.size - 1).coerceAtLeast(0)))
        activity.startActivity(intent)
    }

    // endregion
}
