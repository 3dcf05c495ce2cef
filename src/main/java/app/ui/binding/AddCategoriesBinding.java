package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import biz.obretia.fenvelor.R;

/**
 * Add-category screen. Layout activity_add_categories; the root is a RelativeLayout.
 */
public final class AddCategoriesBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialButton actionButton;

  public final ExtendedFloatingActionButton addCategory;

  public final FrameLayout addImageMain;

  public final TextInputEditText categoryName;

  public final LinearLayout customLayout;

  public final RadioButton customRadioButton;

  public final TextView hintText;

  public final HorizontalScrollView horizontalScrollView;

  public final LinearLayout imageContainer;

  public final LinearLayout imageLayout;

  public final ProgressBar progress;

  public final RadioGroup radioGroup;

  public final RadioButton randomRadioButton;

  public final RecyclerView recyclerView;

  public final HorizontalScrollView scrollView;

  public final ToolbarBinding2 tl;

  public final TextView titleText;

  /** Banner at the bottom, created in the adContainer (it has no XML ad unit). */
  public final com.google.android.gms.ads.AdView adView;

  public AddCategoriesBinding(RelativeLayout rootView, MaterialButton actionButton, ExtendedFloatingActionButton addCategory, FrameLayout addImageMain, TextInputEditText categoryName, LinearLayout customLayout, RadioButton customRadioButton, TextView hintText, HorizontalScrollView horizontalScrollView, LinearLayout imageContainer, LinearLayout imageLayout, ProgressBar progress, RadioGroup radioGroup, RadioButton randomRadioButton, RecyclerView recyclerView, HorizontalScrollView scrollView, ToolbarBinding2 tl, TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addCategory = addCategory;
    this.addImageMain = addImageMain;
    this.categoryName = categoryName;
    this.customLayout = customLayout;
    this.customRadioButton = customRadioButton;
    this.hintText = hintText;
    this.horizontalScrollView = horizontalScrollView;
    this.imageContainer = imageContainer;
    this.imageLayout = imageLayout;
    this.progress = progress;
    this.radioGroup = radioGroup;
    this.randomRadioButton = randomRadioButton;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tl = tl;
    this.titleText = titleText;
    this.adView = new com.google.android.gms.ads.AdView(rootView.getContext());
    this.adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
    this.adView.setAdUnitId(app.config.AdConfig.adUnitIdSlot2);
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    if (adContainer != null) {
      adContainer.addView(this.adView);
    }
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AddCategoriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required view that is missing.
   */
  public static AddCategoriesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.addCategory;
      ExtendedFloatingActionButton addCategory = ViewBindings.findChildViewById(rootView, id);
      if (addCategory == null) {
        break missingId;
      }

      id = R.id.addImageMain;
      FrameLayout addImageMain = ViewBindings.findChildViewById(rootView, id);
      if (addImageMain == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextInputEditText categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.customLayout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.customRadioButton;
      RadioButton customRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (customRadioButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.randomRadioButton;
      RadioButton randomRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (randomRadioButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tl;
      View tlView = ViewBindings.findChildViewById(rootView, id);
      if (tlView == null) {
        break missingId;
      }
      ToolbarBinding2 tl = ToolbarBinding2.bind(tlView);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AddCategoriesBinding((RelativeLayout) rootView, actionButton, addCategory, addImageMain, categoryName, customLayout, customRadioButton, hintText, horizontalScrollView, imageContainer, imageLayout, progress, radioGroup, randomRadioButton, recyclerView, scrollView, tl, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
