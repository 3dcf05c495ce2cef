/*
 * Applies window insets to a DrawerLayout by passing them on to the layout's children, letting the
 * layout draw only when there is a top inset or a background, asking for a new layout, and
 * consuming the system window insets.
 */
package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener
{
    public DrawerInsetsListener( DrawerLayout dl ){
    }
    @Override
    public WindowInsets onApplyWindowInsets( View view, WindowInsets windowInsets ){
        DrawerLayout drawerLayout = (DrawerLayout) view;
        final int topInset = windowInsets.getSystemWindowInsetTop();
        // Any positive top inset, such as 24, turns status bar drawing on; 0 turns it off.
        final boolean drawStatusBar = topInset > 0;

        drawerLayout.setChildInsets(windowInsets, drawStatusBar);

        drawerLayout.setWillNotDraw( !drawStatusBar && drawerLayout.getBackground() == null );

        drawerLayout.requestLayout();

        return windowInsets.consumeSystemWindowInsets();
    }

}
