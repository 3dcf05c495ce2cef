/*
 * Holds two DialogRecyclerView references set by the constructor, and getRoot reports the first
 * list as the root view, so the second is reached only through its field.
 */
package app.ui.binding;

import android.view.View;

import biz.obretia.fenvelor.ui.custom.DialogRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DialogRecyclerBinding implements ViewBinding {
    public final DialogRecyclerView firstList;
    public final DialogRecyclerView secondList;
    @Override
    public View getRoot() {
        return this.firstList;
    }

    public DialogRecyclerBinding(DialogRecyclerView firstList, DialogRecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }
}
