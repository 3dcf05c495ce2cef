package app.contacts

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.BlockedNumberContract
import android.provider.ContactsContract
import android.provider.Settings
import android.telecom.PhoneAccount
import android.telecom.TelecomManager
import android.text.format.DateUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppUtils
import app.sim.SimSearchState
import biz.obretia.fenvelor.R
import biz.obretia.fenvelor.data.othermodel.phonemodels.SIMAccount
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Dialer-side helpers: default-dialer role, calling, SIM accounts, blocking, contact screens,
 * avatars and the date/time/duration texts of the call lists. Call-log times (RecentCall.startTS)
 * are epoch seconds; durations are seconds.
 */
object CallDisplayUtils {

    /** True on Android 12 (S) and later. */
    @JvmStatic
    val isAtLeastS: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    // region permissions and dialer role

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True when this app holds the default dialer role. */
    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(RoleManager::class.java)
            if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                return roleManager.isRoleHeld(RoleManager.ROLE_DIALER)
            }
        }
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
        return telecomManager?.defaultDialerPackage == context.packageName
    }

    /** Asks the user to make this app the default dialer; the answer comes to onActivityResult. */
    @JvmStatic
    fun requestDialerRole(activity: Activity, requestCode: Int) {
        val roleIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.getSystemService(RoleManager::class.java)?.createRequestRoleIntent(RoleManager.ROLE_DIALER)
        } else {
            null
        }
        val intent = roleIntent ?: Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.packageName)
        try {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            openDefaultAppsSettings(activity)
        }
    }

    /** Opens the system "default apps" screen, where the dialer can be chosen by hand. */
    @JvmStatic
    fun openDefaultAppsSettings(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            AppUtils.openAppSettings(activity)
        }
    }

    // endregion

    // region calls and SIMs

    /**
     * The phone accounts that can place calls, in the system's order, with their labels and
     * numbers. Empty without the READ_PHONE_STATE permission.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun getSimAccounts(context: Context): ArrayList<SIMAccount> {
        val accounts = ArrayList<SIMAccount>()
        if (!hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return accounts
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager? ?: return accounts
        try {
            telecomManager.callCapablePhoneAccounts.forEachIndexed { index, handle ->
                val account: PhoneAccount? = telecomManager.getPhoneAccount(handle)
                val label = account?.label?.toString() ?: ""
                val number = account?.address?.schemeSpecificPart ?: ""
                accounts.add(SIMAccount(index + 1, handle, label, number))
            }
        } catch (e: SecurityException) {
            accounts.clear()
        }
        return accounts
    }

    @JvmStatic
    fun hasMultipleSimAccounts(context: Context): Boolean = getSimAccounts(context).size > 1

    /**
     * Calls [number]. As default dialer with CALL_PHONE granted the call is placed through
     * TelecomManager, on the default SIM's account when one is chosen in call settings; otherwise
     * the dial pad opens with the number filled in.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun callNumber(activity: Activity, number: String?) {
        if (number.isNullOrBlank()) return
        val uri = Uri.fromParts(PhoneAccount.SCHEME_TEL, number, null)
        if (isDefaultDialer(activity) && hasPermission(activity, Manifest.permission.CALL_PHONE)) {
            val telecomManager = activity.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            try {
                // The default SIM chosen in call settings, if one is stored, places the call.
                val sim = getSimAccounts(activity).find { it.handle.id == SimSearchState.query }
                telecomManager.placeCall(uri, sim?.let { bundleOf(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE to it.handle) })
                return
            } catch (e: SecurityException) {
                // falls back to the dial pad
            }
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_DIAL, uri))
        } catch (e: ActivityNotFoundException) {
            AppUtils.showToast(activity, activity.getString(R.string.no_app_for_this))
        }
    }

    // endregion

    // region blocking (needs the default dialer role)

    /** Adds [number] to the system block list. False when it could not be blocked. */
    @JvmStatic
    fun blockNumber(context: Context, number: String?): Boolean {
        if (number.isNullOrBlank()) return false
        return try {
            val values = ContentValues()
            values.put(BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER, number)
            context.contentResolver.insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** Removes [number] from the system block list. False when it could not be unblocked. */
    @JvmStatic
    fun unblockNumber(context: Context, number: String?): Boolean {
        if (number.isNullOrBlank()) return false
        return try {
            BlockedNumberContract.unblock(context, number) > 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // endregion

    // region contacts

    /** Opens the contacts app on the contact with [contactId]. */
    @JvmStatic
    fun openContact(activity: Activity, contactId: Int) {
        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            AppUtils.showToast(activity, activity.getString(R.string.no_app_for_this))
        }
    }

    /** Offers "create contact" or "add to existing" for [number]. */
    @JvmStatic
    fun showAddContactDialog(activity: Activity, number: String?, name: String?) {
        val items = arrayOf<CharSequence>(
            activity.getString(R.string.create_contact),
            activity.getString(R.string.add_to_existing)
        )
        MaterialAlertDialogBuilder(activity)
            .setTitle(activity.getString(R.string.add_contacts_title, if (name.isNullOrEmpty()) number ?: "" else name))
            .setItems(items) { dialog, which ->
                if (which == 0) {
                    AppUtils.addContact(activity, name, number)
                } else {
                    AppUtils.addToExistingContact(activity, name, number)
                }
                dialog.dismiss()
            }
            .show()
    }

    // endregion

    // region images and drawables

    /**
     * Shows the picture at [url] in [imageView], cropped to a circle. Without a picture (or while it
     * loads, or when it fails) a round letter tile of [name] is shown.
     */
    @JvmStatic
    fun loadImage(context: Context, url: String?, imageView: ImageView, name: String?) {
        val placeholder = LetterTileDrawable(name ?: "")
        if (url.isNullOrBlank()) {
            Glide.with(context).clear(imageView)
            imageView.setImageDrawable(placeholder)
            return
        }
        Glide.with(context)
            .load(url)
            .circleCrop()
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }

    /** A mutated copy of the drawable [drawableRes] tinted with [color]. */
    @JvmStatic
    fun tintDrawable(context: Context, drawableRes: Int, color: Int): Drawable {
        val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)!!.mutate())
        DrawableCompat.setTint(drawable, color)
        return drawable
    }

    /**
     * A circle in a colour picked from the name, with the name's first letter (or "#" for a name
     * without letters, e.g. a bare number).
     */
    class LetterTileDrawable(name: String) : Drawable() {
        private val letter: String = name.trim().firstOrNull { it.isLetter() }?.uppercaseChar()?.toString() ?: "#"
        private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = TILE_COLORS[abs(name.trim().hashCode() % TILE_COLORS.size)]
        }
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }
        private val textBounds = Rect()

        override fun draw(canvas: Canvas) {
            val b = bounds
            val radius = minOf(b.width(), b.height()) / 2f
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, backgroundPaint)
            textPaint.textSize = radius
            textPaint.getTextBounds(letter, 0, letter.length, textBounds)
            canvas.drawText(letter, b.exactCenterX(), b.exactCenterY() - textBounds.exactCenterY(), textPaint)
        }

        override fun setAlpha(alpha: Int) {
            backgroundPaint.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            backgroundPaint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

        private companion object {
            val TILE_COLORS = intArrayOf(
                0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(), 0xFF9575CD.toInt(),
                0xFF7986CB.toInt(), 0xFF64B5F6.toInt(), 0xFF4DB6AC.toInt(), 0xFF81C784.toInt(),
                0xFFFFB74D.toInt(), 0xFFA1887F.toInt()
            )
        }
    }

    // endregion

    // region lists

    /**
     * Pauses list ads while [recyclerView] scrolls: [onAdState] gets (adsDisabled = true, reload =
     * false) when scrolling starts and (false, true) once it settles, to reload the visible ad rows.
     */
    @JvmStatic
    fun addScrollListener(recyclerView: RecyclerView, onAdState: (Boolean, Boolean) -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onAdState(false, true)
                } else {
                    onAdState(true, false)
                }
            }
        })
    }

    // endregion

    // region date and time texts

    /** Epoch seconds formatted with [pattern], e.g. "dd-MM-yyyy". */
    @JvmStatic
    fun formatTimeWithPattern(epochSeconds: Int, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(epochSeconds * 1000L))

    /** Clock time of epoch seconds, e.g. "04:05 pm". */
    @JvmStatic
    fun formatTime(epochSeconds: Int): String = formatTimeWithPattern(epochSeconds, "hh:mm a")

    /** Section label of epoch seconds: "Today", "Yesterday", else e.g. "03 Mar 2024". */
    @JvmStatic
    fun formatDateLabel(epochSeconds: Int): String = formatDateLabelMillis(epochSeconds * 1000L)

    /** Like [formatDateLabel], for epoch milliseconds. */
    @JvmStatic
    fun formatDateLabelMillis(timeMillis: Long): String {
        val now = System.currentTimeMillis()
        if (DateUtils.isToday(timeMillis) || DateUtils.isToday(timeMillis + DateUtils.DAY_IN_MILLIS)) {
            return DateUtils.getRelativeTimeSpanString(timeMillis, now, DateUtils.DAY_IN_MILLIS).toString()
        }
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(timeMillis))
    }

    /** Call length: 75 -> "01:15", 3725 -> "1:02:05". */
    @JvmStatic
    fun formatDuration(seconds: Int): String {
        val s = if (seconds < 0) 0 else seconds
        val hours = s / 3600
        val minutes = (s % 3600) / 60
        val secs = s % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        }
    }

    // endregion
}

/** Top-level form of [CallDisplayUtils.loadImage]. */
fun loadImage(context: Context, url: String?, imageView: ImageView, name: String?) =
    CallDisplayUtils.loadImage(context, url, imageView, name)
