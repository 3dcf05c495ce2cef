package app.navigation;

import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import biz.obretia.fenvelor.R;
import biz.obretia.fenvelor.ui.activities.Home;
import biz.obretia.fenvelor.ui.activities.configure.SetForContact;

/**
 * One adapter for several callback roles; `kind` says which one and what `target` holds:
 * 0 bottom-bar item selected (target: the NavController of the nav host),
 * 2 drawer item selected (target: Home),
 * 3 result of the audio trimmer (target: SetForContact).
 */
public final class AppCallbackAdapter implements NavigationBarView.OnItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener, ActivityResultCallback<ActivityResult> {
    /** Extra under which the trimmer returns the path of the trimmed file. */
    public static final String TRIMMED_PATH_EXTRA = "trimmed_video_path";

    public final Object target;
    public final int kind;

    public AppCallbackAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (kind) {
            case 0: {
                // Bottom bar: each item id is a destination of the graph. Returning false keeps the
                // previous item selected when the destination is unknown.
                NavController navController = (NavController) target;
                return NavigationUI.onNavDestinationSelected(item, navController);
            }
            case 2: {
                // Drawer: the drawer closes first, then the destination with the item's id opens.
                // The debug item has its own destination.
                Home home = (Home) target;
                home.getDrawerLayout().closeDrawers();
                int itemId = item.getItemId();
                try {
                    if (itemId == R.id.action_debug_app) {
                        home.getNavController().navigate(R.id.navigation_debug);
                    } else {
                        NavController navController = home.getNavController();
                        if (navController.getCurrentDestination() == null
                                || navController.getCurrentDestination().getId() != itemId) {
                            navController.navigate(itemId);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // An item whose id is no destination of the graph is ignored.
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // kind 3: the trimmed audio replaces the selected media. Any result but RESULT_OK (-1)
        // closes the screen; an OK result without data keeps the current media.
        SetForContact activity = (SetForContact) target;
        if (result.getResultCode() != -1) {
            activity.finish();
            return;
        }
        Intent data = result.getData();
        if (data != null) {
            String path = data.getStringExtra(TRIMMED_PATH_EXTRA);
            if (path != null) {
                activity.currentSelectedMedia.setPath(android.net.Uri.parse(path).toString());
            }
        }
    }
}
