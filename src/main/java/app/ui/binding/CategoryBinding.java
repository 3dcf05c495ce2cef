package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import biz.obretia.fenvelor.R;

/**
 * Home screen: the drawer, the content container, the bottom bar and the drawer menu. Layout activity_home; the root is a DrawerLayout.
 */
public final class CategoryBinding implements ViewBinding {
  public final DrawerLayout rootView;

  public final RelativeLayout container;

  public final DrawerLayout myDrawerLayout;

  public final BottomNavigationView navView;

  public final NavigationView navigationView;

  public CategoryBinding(DrawerLayout rootView, RelativeLayout container, DrawerLayout myDrawerLayout, BottomNavigationView navView, NavigationView navigationView) {
    this.rootView = rootView;
    this.container = container;
    this.myDrawerLayout = myDrawerLayout;
    this.navView = navView;
    this.navigationView = navigationView;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static CategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static CategoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new CategoryBinding((DrawerLayout) rootView, container, (DrawerLayout) rootView, navView, navigationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
