/*
 * Shows the contact layout after the base activity's own setup, and keeps a cache of views looked
 * up by id.
 */
package biz.obretia.fenvelor.ui.activities.helpers;

import android.os.Bundle;
import android.view.View;

import biz.obretia.fenvelor.R;

import app.dialogs.ContactActivityBaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ContactActivity extends ContactActivityBaseActivity {
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contact);
    }

    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * Hits are returned directly; misses go to findViewById and only non-null results are stored.
     */
    public View _$_findCachedViewById(int viewId) {
        Map<Integer, View> views = this.cachedViews;
        View view = views.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return view;
    }
}
