/*
 * Binds a video trimming screen: a RelativeLayout root holding eight image views, a range seekbar,
 * a single seekbar, a trim button and a LinearLayout image strip. bind checks all twelve children
 * in a fixed order, keeping the ID under test in r0. It calls the constructor only when every
 * lookup succeeds, and otherwise throws, naming the first missing child. The constructor keeps the
 * root, the range seekbar, the seekbar controller and the trim button in fields, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import biz.obretia.fenvelor.R;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class TrimVideoBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final CrystalRangeSeekbar rangeSeekbar;
    public final CrystalSeekbar seekbarController;
    public final FloatingActionButton trimButton;
    public static TrimVideoBinding bind(View view) {
        // Lookups run in the order eight, five, four, one, seven, six, three, two, then range
        // seekbar, seekbar, trim button and image strip. The exception reports the first absent ID
        // in that order, e.g. R.id.image_four when images eight and five exist but four does not,
        // even if later children are missing too.
        int r0 = R.id.image_eight;
        ImageView imgEight = (ImageView) ViewBindings.findChildViewById(view, R.id.image_eight);
        // progress is assigned only on the failure path, where it refers to the same view used to
        // build the message.
        View progress;
        if (imgEight != null) {
            r0 = R.id.image_five;
            ImageView imgFive = (ImageView) ViewBindings.findChildViewById(view, R.id.image_five);
            if (imgFive != null) {
                r0 = R.id.image_four;
                ImageView imgFour = (ImageView) ViewBindings.findChildViewById(view, R.id.image_four);
                if (imgFour != null) {
                    r0 = R.id.image_one;
                    ImageView imgOne = (ImageView) ViewBindings.findChildViewById(view, R.id.image_one);
                    if (imgOne != null) {
                        r0 = R.id.image_seven;
                        ImageView imgSeven = (ImageView) ViewBindings.findChildViewById(view, R.id.image_seven);
                        if (imgSeven != null) {
                            r0 = R.id.image_six;
                            ImageView imgSix = (ImageView) ViewBindings.findChildViewById(view, R.id.image_six);
                            if (imgSix != null) {
                                r0 = R.id.image_three;
                                ImageView imgThree = (ImageView) ViewBindings.findChildViewById(view, R.id.image_three);
                                if (imgThree != null) {
                                    r0 = R.id.image_two;
                                    ImageView imgTwo = (ImageView) ViewBindings.findChildViewById(view, R.id.image_two);
                                    if (imgTwo != null) {
                                        r0 = R.id.range_seek_bar;
                                        // From here the lookups move from the image set to the
                                        // controls, and each still updates r0 before it searches.
                                        CrystalRangeSeekbar rangeSeek = (CrystalRangeSeekbar) ViewBindings.findChildViewById(view, R.id.range_seek_bar);
                                        if (rangeSeek != null) {
                                            r0 = R.id.seekbar_controller;
                                            CrystalSeekbar seekbar = (CrystalSeekbar) ViewBindings.findChildViewById(view, R.id.seekbar_controller);
                                            if (seekbar != null) {
                                                r0 = R.id.trimVideo;
                                                FloatingActionButton trim = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.trimVideo);
                                                if (trim != null) {
                                                    r0 = R.id.view_image;
                                                    LinearLayout viewImg = (LinearLayout) ViewBindings.findChildViewById(view, R.id.view_image);
                                                    if (viewImg != null) {
                                                        // The root is cast to RelativeLayout only when all
                                                        // twelve children exist, so a different root type
                                                        // throws ClassCastException here rather than the
                                                        // missing-view error.
                                                        return new TrimVideoBinding((RelativeLayout) view, imgEight, imgFive, imgFour, imgOne, imgSeven, imgSix, imgThree, imgTwo, rangeSeek, seekbar, trim, viewImg);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        progress = view;
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(progress.getResources().getResourceName(r0)));
    }
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Arguments follow the lookup order in bind; seekRange becomes rangeSeekbar and controller
     * becomes seekbarController.
     */
    public TrimVideoBinding(RelativeLayout rootView, ImageView imgEight, ImageView imgFive, ImageView imgFour, ImageView imgOne, ImageView imgSeven, ImageView imgSix, ImageView imgThree, ImageView imgTwo, CrystalRangeSeekbar seekRange, CrystalSeekbar controller, FloatingActionButton trimButton, LinearLayout imageContainer) {
        this.rootView = rootView;
        this.rangeSeekbar = seekRange;
        this.seekbarController = controller;
        this.trimButton = trimButton;
    }
}
