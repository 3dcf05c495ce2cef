/*
 * Bottom sheet for choosing the app theme, which marks the current choice. onCreateView inflates
 * the layout into a MainScreenBinding. updateSelectionState reads the stored theme from settings
 * and switches the three marker views. applyTheme logs the choice, writes it to shared
 * preferences, applies it through ThemePrefs and then refreshes the markers. settings is never
 * assigned in this class, so it must be provided before either method runs; otherwise an
 * uninitialized-property exception is thrown.
 */
package app.sheets;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import app.prefs.AppHelper;
import app.prefs.AppUtils;
import prefs.ThemeSettings;
import app.theme.ThemePrefs;
import app.ui.ViewClickListener;
import app.ui.binding.MainScreenBinding;
import app.ui.fragments.PrimaryClickHandler;
import app.ui.fragments.SecondaryClickHandler;
import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeChooserSheet extends InjectableSheetTwo {
    public static final int NO_VALUE = 0;
    public MainScreenBinding binding;
    public Map<Integer, View> viewCache10 = new LinkedHashMap<>();
    /**
     * The theme codes it holds are 1 for light, 2 for dark and -1 for follow-system, matching the
     * event names in applyTheme.
     */
    public ThemeSettings settings;

    public final void updateSelectionState() {
        MainScreenBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            // API level 29 or higher passes true to setVisible for the panel checked as
            // followSystem; on API 28 it gets false.
            boolean isQPlus = Build.VERSION.SDK_INT >= 29;
            LinearLayout linearLayout = (LinearLayout) binding.secondaryPanel;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "followSystem");
            AppUtils.setVisible(linearLayout, isQPlus);

            ThemeSettings themeSettings = this.settings;
            if (themeSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
            } else {
                // Exactly one marker gets true for the codes 1, 2 and -1. Any other value, such as
                // 0, passes false for all three.
                int theme = themeSettings.getTheme();

                ImageView imageView = (ImageView) binding.indicator;
                Intrinsics.checkNotNullExpressionValue(imageView, "lightSelected");
                AppUtils.setVisible(imageView, theme == 1);

                ImageView imageView2 = (ImageView) binding.logo;
                Intrinsics.checkNotNullExpressionValue(imageView2, "darkSelected");
                AppUtils.setVisible(imageView2, theme == 2);

                ImageView imageView3 = (ImageView) binding.toolbar;
                Intrinsics.checkNotNullExpressionValue(imageView3, "systemSelected");
                AppUtils.setVisible(imageView3, theme == -1);
            }
        }
    }

    public final void applyTheme(int theme) {
        ThemeSettings themeSettings = this.settings;
        if (themeSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            // throwUninitializedPropertyAccessException always throws; the throw only tells the
            // compiler that this branch ends.
            throw null;
        }
        AppHelper appHelper = AppHelper.INSTANCE;
        appHelper.logEvent("THEME_UPDATED");
        // The nested conditional maps -1 to THEME_SYSTEM, 1 to THEME_LIGHT, 2 to THEME_DARK and
        // anything else to THEME_UNKNOWN. For theme 2, the value is not -1 and not 1 but equals 2,
        // giving THEME_DARK. This name is logged after the generic THEME_UPDATED event.
        String str = theme != -1 ? theme != 1 ? theme != 2 ? "THEME_UNKNOWN" : "THEME_DARK" : "THEME_LIGHT" : "THEME_SYSTEM";
        appHelper.logEvent(str);
        SharedPreferences sharedPreferences = themeSettings.prefs;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "inner");
        // The preference key is a string resource resolved through the settings' context, and
        // apply commits the edit asynchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt(themeSettings.context.getString(R.string.set_key_theme), theme);
        editor.apply();
        editor.apply();
        // The theme is applied after it is stored, and the markers are refreshed afterwards from
        // settings.getTheme().
        ThemePrefs.setTheme(theme);
        updateSelectionState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        inflater = this.getLayoutInflater();
        View mainscreenview = inflater.inflate(R.layout.bs_theme_chooser, null, false);
        // i2 tracks the id being looked up, as in the other sheets, so the exception names the
        // first of the eight views that is missing.
        int i2 = R.id.cancel;
        LinearLayout cancel = (LinearLayout) ViewBindings.findChildViewById(mainscreenview, R.id.cancel);
        if (cancel != null) {
            i2 = R.id.darkSelected;
            ImageView darkSelected = (ImageView) ViewBindings.findChildViewById(mainscreenview, R.id.darkSelected);
            if (darkSelected != null) {
                i2 = R.id.darkTheme;
                LinearLayout darkTheme = (LinearLayout) ViewBindings.findChildViewById(mainscreenview, R.id.darkTheme);
                if (darkTheme != null) {
                    i2 = R.id.followSystem;
                    LinearLayout followSystem = (LinearLayout) ViewBindings.findChildViewById(mainscreenview, R.id.followSystem);
                    if (followSystem != null) {
                        i2 = R.id.lightSelected;
                        ImageView lightSelected = (ImageView) ViewBindings.findChildViewById(mainscreenview, R.id.lightSelected);
                        if (lightSelected != null) {
                            i2 = R.id.lightTheme;
                            LinearLayout lightTheme = (LinearLayout) ViewBindings.findChildViewById(mainscreenview, R.id.lightTheme);
                            if (lightTheme != null) {
                                i2 = R.id.systemSelected;
                                ImageView systemSelected = (ImageView) ViewBindings.findChildViewById(mainscreenview, R.id.systemSelected);
                                if (systemSelected != null) {
                                    i2 = R.id.tl;
                                    TextView tl = (TextView) ViewBindings.findChildViewById(mainscreenview, R.id.tl);
                                    if (tl != null) {
                                        // The binding receives all eight views, and the root must
                                        // be a LinearLayout for the cast on the return line.
                                        binding = new MainScreenBinding((LinearLayout) mainscreenview, cancel, darkSelected, darkTheme, followSystem, lightSelected, lightTheme, systemSelected, tl);
                                        return (LinearLayout) mainscreenview;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(mainscreenview.getResources().getResourceName(i2)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache10.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Markers are set from the stored theme before any listener is attached.
        updateSelectionState();
        // Four views then get click handlers built from this sheet and numeric codes; what each
        // one does lives in those handler classes.
        MainScreenBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((View) binding.header).setOnClickListener(new PrimaryClickHandler(this, 9));
        ((View) binding.footer).setOnClickListener(new SecondaryClickHandler(this, 11));
        ((View) binding.list).setOnClickListener(new ViewClickListener(this, 11));
        ((View) binding.secondaryPanel).setOnClickListener(new ClickDispatcher(this, 8));
    }

    @Override
    public void clearViewCache() { this.viewCache10.clear(); }

}
