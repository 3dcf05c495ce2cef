package prefs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;
import biz.obretia.fenvelor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import themes.ThemeStyles;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {

    private ThemeSettings settings() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("theme_test", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        return new ThemeSettings(context, prefs);
    }

    @Test
    public void defaultsFollowSystemWithPlainAppTheme() {
        ThemeSettings settings = settings();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, settings.currentMode());
        assertEquals(R.style.AppTheme, ThemeStyles.styles[settings.currentStyle().getStyleIndex()]);
    }

    @Test
    public void storedThemeAndStyleAreApplied() {
        ThemeSettings settings = settings();
        settings.prefs.edit()
                .putInt(settings.context.getString(R.string.set_key_theme), 2)
                .putInt(ThemeSettings.KEY_STYLE, 3)
                .commit();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings.currentMode());
        assertEquals(R.style.AppTheme_Purple, ThemeStyles.styles[settings.currentStyle().getStyleIndex()]);
    }

    @Test
    public void unknownValuesFallBack() {
        ThemeSettings settings = settings();
        settings.inner.edit()
                .putInt(settings.context.getString(R.string.set_key_theme), 7)
                .putInt(ThemeSettings.KEY_STYLE, 99)
                .commit();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, settings.currentMode());
        assertEquals(0, settings.currentStyle().getStyleIndex());
    }
}
