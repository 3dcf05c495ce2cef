package app.navigation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

/**
 * Keeps the bottom bar's checked item in step with the current destination. The bar is held
 * weakly; once it is gone the listener removes itself from the controller.
 */
public final class MenuNavigationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<BottomNavigationView> viewReference;
    public final NavController navController;

    public MenuNavigationListener(WeakReference<BottomNavigationView> viewReference, NavController navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        BottomNavigationView view = viewReference.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // An item matches the destination itself or any graph that contains it. Destinations
            // without an item (search, settings, ...) leave the last checked item as it is.
            if (matches(destination, item.getItemId())) {
                item.setChecked(true);
            }
        }
    }

    static boolean matches(NavDestination destination, int id) {
        NavDestination current = destination;
        while (current != null) {
            if (current.getId() == id) {
                return true;
            }
            current = current.getParent();
        }
        return false;
    }
}
