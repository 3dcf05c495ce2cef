/*
 * Static helpers for Material Dialogs lists and colors, coroutine delay, and ASCII string
 * handling. setupRecyclerAdapter installs a RecyclerView in a dialog's content layout when none
 * exists, and getRecyclerAdapter reads its adapter back. getItemSelector themes the row
 * background. getMaterialColors loads a JSON asset once into the shared colorMap and answers later
 * lookups from it, while toHexColor and isDarkColor convert and classify colors. The remaining
 * methods work only on their own arguments.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biz.obretia.fenvelor.R;

import kotlin.io.CloseableKt;

import androidx.core.graphics.ColorUtils;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import com.afollestad.materialdialogs.MaterialDialog;

import com.afollestad.materialdialogs.utils.ViewsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.text.Charsets;
import android.text.TextUtils;

public class DialogUtils {

    /**
     * Cache filled by the first getMaterialColors call, mapping each shade key to the hex strings
     * found under it across all color groups; null until then.
     */
    public static Map<String, List<String>> colorMap;

    /**
     * Returns the same dialog so calls can be chained.
     */
    public static MaterialDialog setupRecyclerAdapter(
        final MaterialDialog dialog, final RecyclerView.Adapter adapter,
        final RecyclerView.LayoutManager layoutManager, final int flags) {

        final DialogContentLayout contentLayout = dialog.getView().getContentLayout();
        final RecyclerView recyclerView = contentLayout.getRecyclerView();

        // The stub is inflated, attached and registered only when the layout has no list yet, so a
        // repeat call reuses the existing view and just swaps the adapter.
        if (recyclerView == null) {
            final DialogRecyclerView recyclerView2 = (DialogRecyclerView) ViewsKt.inflate(contentLayout,
                R.layout.md_dialog_stub_recyclerview, null);
            recyclerView2.attach(dialog);
            // A null layoutManager falls back to a vertical LinearLayoutManager built from the
            // dialog's window context.
            recyclerView2.setLayoutManager(layoutManager != null
                ? layoutManager : new LinearLayoutManager(dialog.getWindowContext()));
            contentLayout.setRecyclerView(recyclerView2);
            contentLayout.addView(recyclerView2);
        }

        // Read back from the layout rather than using recyclerView2, so both the new-view and
        // existing-view cases reach the adapter assignment.
        final RecyclerView recyclerView3 = contentLayout.getRecyclerView();
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(adapter);
        }

        return dialog;
    }

    /**
     * Suspends the calling coroutine for timeMillis and returns either COROUTINE_SUSPENDED or
     * Unit, following the continuation-passing convention for suspend functions.
     */
    public static final Object delay(final long timeMillis, final Continuation continuation) {
        // Zero or negative delays finish at once with Unit and never suspend.
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        }
        final CancellableContinuationImpl obj
            = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        final CancellableContinuationImpl cont = obj;

        cont.initCancellability();
        // Long.MAX_VALUE is never scheduled, so the continuation stays suspended until it is
        // cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            final CoroutineContext context = cont.getContext();
            // The context's dispatcher supplies the timer when it implements Delay; otherwise the
            // shared DefaultExecutor does.
            final CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Delay delay = null;

            final CancellableContinuationImpl cancellableContinuationImpl = cont;
            if (element instanceof Delay) {
                delay = (Delay) element;
            }

            if (delay == null) {
                delay = DefaultExecutor.INSTANCE;
            }

            Delay delay2 = delay;


            delay2.scheduleResumeAfterDelay(timeMillis, cancellableContinuationImpl);
        }

        // COROUTINE_SUSPENDED here means the timer has not resumed the continuation yet and the
        // caller must suspend; any other result means it already completed.
        final Object coroutine_SUSPENDED = cont.getResult();
        if (coroutine_SUSPENDED == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_SUSPENDED;
        }

        return Unit.INSTANCE;
    }

    /**
     * Treats ASCII letters of either case as equal and compares every other character exactly;
     * first must not be null, since its length is read before the identity check.
     */
    public static boolean equalsIgnoreCaseAscii(CharSequence first, CharSequence second) {
        int length = first.length();
        if (first == second) {
            return true;
        } else if(length != second.length()) {
            return false;
        } else {
            for (int i = 0; i < length; i++) {
                char firstChar = first.charAt(i);
                char secondChar = second.charAt(i);
                if (firstChar != secondChar) {
                    // OR-ing 0x20 lowercases an ASCII letter, so subtracting 'a' maps both cases
                    // to 0..25: 'Q' (81) becomes 113, minus 97 gives 16, as does 'q'. Non-letters
                    // fall outside that range, e.g. '@' (64) becomes 96 and wraps to 65535, so
                    // differing non-letters fail.
                    char upper = (char) ((firstChar | 0x20) - 97);
                    if (upper >= 26 || upper != (char) ((secondChar | 0x20) - 97)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Masks off the alpha byte and prints six lowercase hex digits: 0xFF3A7BC2 gives "#3a7bc2".
     */
    public static final String toHexColor(int i) {
        return String.format("#%06x", Integer.valueOf(i & 0xffffff));
    }

    /**
     * True only when every bit of i is set in the event's source mask; an i of 0 always matches.
     */
    public static boolean hasSource(MotionEvent event, int i) {
        return ((event.getSource() & i) == i);
    }

    /**
     * Returns text itself when it has no uppercase ASCII letter, so no copy is made in that case.
     */
    public static String toLowerAscii(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) >= 'A' && text.charAt(i) <= 'Z') {
                // Conversion starts at the first uppercase letter, since earlier characters need
                // no change; flipping bit 0x20 turns 'A' (65) into 'a' (97).
                char[] buf = text.toCharArray();
                for (; i < length; i++) {
                    char c = buf[i];
                    if (c >= 'A' && c <= 'Z') {
                        buf[i] ^= 0x20;
                    }
                }
                return String.valueOf(buf);
            }
        }
        return text;
    }

    /**
     * Mirrors toLowerAscii: returns text unchanged when it has no lowercase ASCII letter,
     * otherwise copies it and flips 0x20 from the first such letter onward, so "abC" becomes
     * "ABC".
     */
    public static String toUpperAscii(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) >= 'a' && text.charAt(i) <= 'z') {
                char[] buf = text.toCharArray();

                for (; i < length; i++) {
                    char c = buf[i];
                    if (c >= 'a' && c <= 'z') {
                        buf[i] ^= 0x20;
                    }
                }
                return String.valueOf(buf);
            }
        }
        return text;
    }

    /**
     * Returns the hex strings stored under the brightness key in every group of the
     * material-colors.json asset, parsing the asset only on the first call; an unknown key yields
     * an empty immutable list, and any I/O or JSON error is rethrown unchecked.
     */
    public static final List<String> getMaterialColors(Context context, final String brightness) {
        try {
            InputStream stream;
            JSONObject colorMain;
            List<String> colors;
            String jsonString;
            String colorHex;
            String colorCode;


            if (colorMap == null) {

                stream = context.getAssets().open("material-colors.json");
                final BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                try {
                    final StringWriter buffer = new StringWriter();
                    final char[] chars = new char[8192];
                    // Copies the whole reader in 8192-char chunks until read returns -1.
                    for (int read = reader.read(chars); read >= 0; read = reader.read(chars)) {
                        buffer.write(chars, 0, read);
                    }
                    jsonString = buffer.toString();
                } catch (Throwable readError) {
                    try {
                        throw readError;
                    } finally {
                        CloseableKt.closeFinally(reader, readError);
                    }
                }
                CloseableKt.closeFinally(reader, null);
                colorMain = new JSONObject(jsonString);
                final Map<String, List<String>> map = new HashMap<>();

                // Outer keys are color groups and inner keys are shade codes; entries are
                // regrouped by shade, e.g. {"red":{"500":"#f44336"},"blue":{"500":"#2196f3"}} maps
                // "500" to both values in the order the groups are iterated.
                Iterator<String> masterKeys = colorMain.keys();
                while (masterKeys.hasNext()) {
                    JSONObject jsonObject = colorMain.getJSONObject(masterKeys.next());
                    Iterator<String> subKeys = jsonObject.keys();
                    while (subKeys.hasNext()) {
                        colorCode = subKeys.next();
                        colorHex = jsonObject.getString(colorCode);
                        if ((colors = map.get(colorCode)) == null) {
                            colors = new ArrayList<>();
                            map.put(colorCode, colors);
                        }
                        colors.add(colorHex);
                    }
                }
                // Assigned only after the full map is built, so a parse error leaves the cache
                // null and the next call retries.
                colorMap = map;
            }
            // The cached list itself is returned, not a copy.
            if ((colors = colorMap.get(brightness)) == null) {
                colors = Collections.emptyList();
            }
            return colors;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Resolves the md_item_selector drawable from the dialog's theme, or null when the theme has
     * none.
     */
    public static final Drawable getItemSelector(final MaterialDialog dialogWrapper) {
        final Context context = dialogWrapper.getContext();
        int[] attrs;
        Integer num = R.attr.md_item_selector;
        if ((0xa & 4) != 0) {
            num = null;
        }

        final int[] attrI = new int[1];
        int n = 0;
        Drawable selectorCheck;
        if (num != null) {
            attrs = attrI;
            attrI[0] = num.intValue();
            final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs);
            try {
                selectorCheck = obtainStyledAttributes.getDrawable(0);
            } finally {
                // The TypedArray is recycled even if getDrawable throws.
                obtainStyledAttributes.recycle();
            }
        }
        else {
            selectorCheck = null;
        }
        // Only a ripple is recolored, and only when md_ripple_color resolves to a non-zero color;
        // otherwise the theme's ripple color stays.
        if (selectorCheck instanceof RippleDrawable) {
            if ((n = com.afollestad.materialdialogs.utils.ColorsKt.resolveColor(dialogWrapper, null, R.attr.md_ripple_color, null)) != 0) {
                ((RippleDrawable) selectorCheck).setColor(ColorStateList.valueOf(n));
            }
        }
        return selectorCheck;
    }

    /**
     * Null when the dialog has no list view yet, e.g. before setupRecyclerAdapter runs.
     */
    public static final RecyclerView.Adapter getRecyclerAdapter(
        final MaterialDialog dialogWrapper) {

        final RecyclerView recyclerView2 = dialogWrapper.getView().getContentLayout().getRecyclerView();

        return (recyclerView2 != null) ? recyclerView2.getAdapter() : null;
    }

    /**
     * Luminance at or below 0.4 counts as dark. Null or empty input becomes color 0, whose
     * luminance is 0, so it counts as dark; other strings must be in a form Color.parseColor
     * accepts, or it throws.
     */
    public static final boolean isDarkColor(final String color) {
        int colorInt;
        final String s = color;
        if (TextUtils.isEmpty(s)) {
            colorInt = 0;
        }
        else {
            colorInt = Color.parseColor(color);
        }

        return ColorUtils.calculateLuminance(colorInt) <= 0.4;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e) so the calling
        // branch visibly ends; the cast to T is unchecked and does not fail at run time.
        throw (T) thrown;
    }
}
