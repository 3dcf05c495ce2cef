/*
 * Search-button handler for the copied-number dialog. It logs CID_PROMPT_SEARCH, then navigates
 * Home's NavController to the search-user destination with the number as the PHONE_NUMBER
 * argument.
 */
package app.home;

import android.content.DialogInterface;
import android.os.Bundle;

import biz.obretia.fenvelor.ui.activities.Home;

import app.prefs.AppHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavController;

// copied number dialog's search button handler
public final class SearchUserAction extends Lambda implements Function1 {

    public final Home home;
    public final String phoneNumber;

    public SearchUserAction(Home home, String phoneNumber) {
        super(1);
        this.home = home;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((DialogInterface) it, "it");
        AppHelper.INSTANCE.logEvent("CID_PROMPT_SEARCH");

        Home activity = this.home;
        int DEFAULT_REQUEST_CODE = Home.DEFAULT_REQUEST_CODE;
        final NavController navController = activity.getNavController();
        // A fresh Bundle per click, so each search carries only the number from its own dialog.
        Bundle bundle = new Bundle();

        // For example, "5551234" travels as PHONE_NUMBER=5551234. No NavOptions are passed, so the
        // graph's defaults apply.
        bundle.putString("PHONE_NUMBER", this.phoneNumber);
        navController.navigate(biz.obretia.fenvelor.R.id.navigation_search_user, bundle, null);

        return Unit.INSTANCE;
    }
}
