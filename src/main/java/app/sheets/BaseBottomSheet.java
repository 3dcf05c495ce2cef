package app.sheets;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.AppHelper;
import app.prefs.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for the app's bottom sheet dialogs.<br>
 * Logs the screen view under the class's simple name on resume and passes
 * the created view to {@link AppUtils#applyThemeTint}.
 */
public class BaseBottomSheet extends BottomSheetDialogFragment {
    public Map<Integer, View> viewCache=new LinkedHashMap<>();
    /**
     * Computed per instance, so each subclass logs under its own class name.
     */
    public final String simpleName=getClass().getSimpleName();


    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        AppUtils.applyThemeTint(view);
    }

    /**
     * Subclasses that override this clear their own map instead, and then this map is not cleared.
     */
    public void clearViewCache() {
        this.viewCache.clear();
    }


    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Logs on every resume, so returning to an open sheet logs the view again.
     */
    @Override public void onResume() {
        super.onResume();
        AppHelper.INSTANCE.logScreenView(this.simpleName,this.simpleName);
    }

}
