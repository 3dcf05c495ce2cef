// Stand-in for the expandable-layout view library (net.cachapa.expandablelayout), which no registry
// here serves. The help screen's FAQ rows use it: a frame whose content shows when expanded and is
// gone when collapsed (the start); an animated change lets the parent's layout transition run.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (animate && getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) getParent());
        }
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
    }
}
