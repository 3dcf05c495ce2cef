package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import biz.obretia.fenvelor.R;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Views of activity_getstarted: the onboarding pager, its dots, the progress shown while the stored
 * user is read, and the next / agree button. The root is a RelativeLayout.
 */
public final class ActivityGetstartedBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialButton getStartedBtn;

  public final ViewPager2 onBoardingViewPager;

  public final ProgressBar progress;

  public final WormDotsIndicator wormDotsIndicator;

  public ActivityGetstartedBinding(RelativeLayout rootView, MaterialButton getStartedBtn,
      ViewPager2 onBoardingViewPager, ProgressBar progress, WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.getStartedBtn = getStartedBtn;
    this.onBoardingViewPager = onBoardingViewPager;
    this.progress = progress;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetstartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetstartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_getstarted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  @NonNull
  public static ActivityGetstartedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.getStartedBtn;
      MaterialButton getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.onBoardingViewPager;
      ViewPager2 onBoardingViewPager = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.wormDotsIndicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      return new ActivityGetstartedBinding((RelativeLayout) rootView, getStartedBtn,
          onBoardingViewPager, progress, wormDotsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
