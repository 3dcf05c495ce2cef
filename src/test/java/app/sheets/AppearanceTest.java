package app.sheets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.ReplacementServer;
import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import host.OpenHome;
import themes.ThemeStyles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A theme and an accent chosen from the settings are stored and applied to the next screen. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceTest {
    private ReplacementServer server;

    @Before public void setUp() throws Exception {
        server = OpenHome.startBackend();
        OpenHome.register(server, "+919812345678", "Asha", "Rao");
    }

    @After public void tearDown() { server.stop(); }

    @Test
    public void accentAndDarkThemeAreStoredAndApplied() throws Exception {
        Home home = OpenHome.open(R.id.navigation_mysettings, null).get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) OpenHome.current(home);
        settings.findPreference("accent_color").performClick();
        OpenHome.idle();
        DialogFragment picker = (DialogFragment) settings.getChildFragmentManager()
                .findFragmentByTag("biz.obretia.fenvelor.tag.ACCENT_PICKER");
        RecyclerView swatches = (RecyclerView) findList(picker.getDialog().getWindow().getDecorView());
        swatches.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        swatches.layout(0, 0, 800, 1600);
        // The third swatch (blue) is tapped.
        ((app.ui.common.AccentViewHolder) swatches.findViewHolderForAdapterPosition(2)).binding.imageView.performClick();
        OpenHome.idle();

        // The next screen is drawn in the chosen accent.
        Home next = OpenHome.open(R.id.navigation_mysettings, null).get();
        assertEquals(accentOf(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), ThemeStyles.styles[2])),
                accentOf(next));

        settings = (PreferenceFragmentCompat) OpenHome.current(next);
        settings.findPreference("theme").performClick();
        OpenHome.idle();
        Fragment sheet = settings.getChildFragmentManager().findFragmentByTag("theme_chooser");
        assertNotNull(sheet);
        // The sheet as the user saw it: the new night mode recreates the screen after the tap.
        View shown = sheet.requireView();
        host.Host.tap(shown.findViewById(R.id.darkTheme));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.darkSelected).getVisibility());
        OpenHome.idle();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(next)
                .getInt(next.getString(R.string.set_key_theme), 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    private static int accentOf(android.content.Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.colorAccent});
        try { return a.getColor(0, 0); } finally { a.recycle(); }
    }

    private static View findList(View view) {
        if (view instanceof RecyclerView) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
