/*
 * Stateless helpers: tagged logging that prefixes every tag through tagFor, dp-to-pixel
 * conversion, precondition and null checks, clamping, MaterialDialog button access, keyboard
 * hiding, and a child-view search. It also offers a lenient %s formatter that never fails on a bad
 * argument, and a builder that turns parallel node arrays into a "$"-rooted path string.
 */
package app.util

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.afollestad.materialdialogs.internal.button.DialogActionButton
import java.util.logging.Level
import java.util.logging.Logger

object CommonUtils {
    fun logDebug(tag: String, format: String, arg: Any?) {
        // This is String.format with exactly one argument, so a format with a second specifier
        // throws MissingFormatArgumentException.
        Log.d(tagFor(tag), String.Companion.format(format, arg))
    }

    fun dpToPx(view: View, dp: Int): Float {
        // Scales by the view's display density; for example, 16 dp at density 2.0 gives 32.0f.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), view.resources.displayMetrics
        )
    }

    /**
     * Rethrows VirtualMachineError, ThreadDeath and LinkageError; any other throwable returns
     * normally for the caller to handle.
     */
    fun rethrowIfFatal(t: Throwable) {
        if (t is VirtualMachineError) {
            throw t
        }
        if (t is ThreadDeath) {
            throw t
        }
        if (t is LinkageError) {
            throw t
        }
    }

    fun checkNotNull(reference: Any?, errorMessage: Any?): Any {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        } else {
            return reference
        }
    }

    /**
     * Checks min before max, so with min > max a low value returns min; for example, clamp(5, 10,
     * 3) returns 10.
     */
    fun clamp(value: Int, min: Int, max: Int): Int {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    fun hasActionButtons(dialog: com.afollestad.materialdialogs.MaterialDialog): Boolean {
        // A null buttonsLayout and an empty visible-button list both give false.
        val buttons = dialog.view.buttonsLayout?.visibleButtons
        return buttons != null && buttons.isNotEmpty()
    }

    /**
     * Searches only the children of a ViewGroup, in index order, returning the first match from
     * each child's own findViewById. The group itself is never matched, and a non-group view
     * yields null.
     */
    @JvmStatic
    fun findViewByIdRecursive(view: View, id: Int): View? = when (view) {
        is ViewGroup -> {
            var result: View? = null
            for (i in 0 until view.childCount) {
                result = view.getChildAt(i).findViewById(id)
                if (result != null) {
                    break
                }
            }
            result
        }
        else -> {
            null
        }
    }

    /**
     * which is 1-based, so 1 reads index 0 and 0 throws NullPointerException. A null buttons
     * layout fails checkNotNull with IllegalStateException.
     */
    fun getActionButton(dialog: com.afollestad.materialdialogs.MaterialDialog, which: Int): DialogActionButton {
        val actionButtons = kotlin.checkNotNull(
            dialog.view.buttonsLayout?.actionButtons
        ) { "The dialog does not have an attached buttons layout." }
        return when (which) {
            0 -> throw NullPointerException()
            else -> actionButtons[which - 1]
                ?: throw IllegalStateException("The dialog does not have an attached buttons layout.")
        }
    }

    fun logError(tag: String, message: String, throwable: Throwable) {
        Log.e(tagFor(tag), message, throwable)
    }

    fun hideKeyboard(view: View, activity: Context) {
        val inputMethodManager: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun checkArgument(isValid: Boolean, message: String) {
        require(isValid) { message }
    }

    fun checkNonNegative(input: Int): Int {
        if (input < 0) {
            throw IllegalArgumentException()
        }
        return input
    }

    /**
     * For example, tag "Upload" logs as "TransportRuntime.Upload".
     */
    fun tagFor(tag: String): String {
        return "TransportRuntime.$tag"
    }

    fun formatMessage(
        template: String?,
        vararg args: Any?
    ): String {
        // A null template becomes the literal text "null".
        var template = template.toString()
        // the arguments are replaced in place by their string forms
        @Suppress("UNCHECKED_CAST")
        val args = args as Array<Any?>
        val length = args.size
        for (i in 0 until length) {
            args[i] = if (args[i] != null) {
                // When an argument's toString throws, a warning is logged and the argument becomes
                // "<className@identityHash threw ExceptionClass>", so one bad argument cannot make
                // formatting fail.
                try {
                    args[i].toString()
                } catch (e: Exception) {
                    val className: String = args[i]!!::class.java.name
                    val hashCode: String = Integer.toHexString(System.identityHashCode(args[i]))
                    val capacity = hashCode.length + (className.length + 1)
                    val objectBuilder = StringBuilder(capacity)
                    objectBuilder.append(className).append('@').append(hashCode)
                    val objectToString = objectBuilder.toString()
                    val logger: Logger =
                        Logger
                            .getLogger("com.google.common.base.Strings")
                    val messageBuilder = StringBuilder()
                    messageBuilder.append("Exception during lenientFormat for ")
                    messageBuilder.append(objectToString)
                    logger.log(Level.WARNING, messageBuilder.toString(), e)
                    val exceptionName: String = e::class.java.name
                    "<$objectToString threw $exceptionName>"
                }
            } else {
                "null"
            }
        }
        val builder = StringBuilder(template.length + (length * 16))
        var argIndex = 0
        var templateStart = 0
        while (argIndex < length) {
            // Only %s is recognized, and each one consumes the next argument. For example,
            // "a%sb%s" with (1) gives "a1b%s", while with (1, 2, 3) it gives "a1b2 [3]": leftover
            // arguments are appended in brackets rather than dropped.
            val placeholderStart: Int = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(args[argIndex++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)
        if (argIndex < length) {
            builder.append(" [")
            builder.append(args[argIndex++])
            while (argIndex < length) {
                builder.append(", ")
                builder.append(args[argIndex++])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    /**
     * Reads only the first pathNodeCount entries of each array. Types 1 and 2 add "[subscript]",
     * types 3 to 5 add "." plus the name (just "." when the name is null), and any other type adds
     * nothing. For example, types [1, 3] with subscript 2 and name "id" give "$[2].id".
     */
    fun toPathString(
        pathNodeCount: Int,
        pathNodeTypes: IntArray,
        pathNodeNames: Array<String?>,
        pathNodeSubscripts: IntArray
    ) : String  {
        val builder = StringBuilder()
        builder.append('$')
        for (i in 0 until pathNodeCount) {
            if (pathNodeTypes[i] == 1 || pathNodeTypes[i] == 2) {
                builder.append('[')
                builder.append(pathNodeSubscripts[i])
                builder.append(']')
            } else if (pathNodeTypes[i] == 3 ||
                pathNodeTypes[i] == 4 || pathNodeTypes[i] == 5) {
                builder.append('.')
                if (pathNodeNames[i] != null) {
                    builder.append(pathNodeNames[i])
                }
            }
        }
        return builder.toString()
    }

    fun logInfo(tag: String, str: String) {
        Log.i(tagFor(tag), str)
    }
    /**
     * Also accepts "%40", the URL-encoded "@". This is only a containment test, so "a@" counts.
     */
    fun looksLikeEmail(text: String?) = text != null && (text.contains("@") || text.contains("%40"))

    fun nullToEmpty(string: String?): String {
        return string ?: ""
    }

    /**
     * Kotlin's default lazy is synchronized, so the initializer runs once on first access, even
     * across threads.
     */
    fun lazyOf(initializer: () -> Any?): Lazy<Any?> {
        return lazy(initializer)
    }

    fun logDebugFormatted(tag: String, str: String, vararg objArr: Any?) {
        Log.d(tagFor(tag), String.Companion.format(str, *objArr))
    }

}
