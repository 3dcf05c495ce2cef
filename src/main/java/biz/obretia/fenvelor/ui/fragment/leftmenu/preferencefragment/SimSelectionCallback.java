/*
 * Selection callback for the default SIM dialog: it turns the chosen row into a saved account ID
 * in SimSearchState, then asks the owning fragment to refresh its summary. The dialog calls invoke
 * with the dialog, the row index and the row text.
 */
package biz.obretia.fenvelor.ui.fragment.leftmenu.preferencefragment;

import app.sim.SimSearchState;

import biz.obretia.fenvelor.data.othermodel.phonemodels.SIMAccount;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

public final class SimSelectionCallback extends Lambda implements Function3 {
    public final ArrayList<SIMAccount> accounts;
    public final MyCallSettingsFragment fragment;
    /**
     * Holder shared with showDefaultSimDialog; set to the account picked in the last non-zero row.
     */
    public final ObjectRef<SIMAccount> selected;

    public SimSelectionCallback(ObjectRef<SIMAccount> _selected, ArrayList<SIMAccount> _simAccounts, MyCallSettingsFragment _this$0) {
        super(3);
        this.selected = _selected;
        this.accounts = _simAccounts;
        this.fragment = _this$0;
    }

    @Override
    public Object invoke(Object dialog, Object which, Object text) {
        MaterialDialog dialogWrapper = (MaterialDialog) dialog;
        int index = ((Number) which).intValue();
        CharSequence itemText = (CharSequence) text;
        // These checks throw if the dialog or the row text arrives null; neither value is used
        // after this.
        Intrinsics.checkNotNullParameter(dialogWrapper, "$noName_0");
        Intrinsics.checkNotNullParameter(itemText, "$noName_2");
        // Index 0 is the "ask every time" entry; SIM accounts follow it
        if (index == 0) {
            SimSearchState simSearchState = SimSearchState.INSTANCE;
            simSearchState.setQuery("");
        } else {
            ObjectRef<SIMAccount> selected = this.selected;
            // Row r maps to accounts.get(r - 1); for example, row 2 stores the handle ID of the
            // second account.
            selected.element = this.accounts.get(index - 1);
            SIMAccount account = selected.element;
            if (account != null) {
                SimSearchState simSearchState = SimSearchState.INSTANCE;
                String accountId = account.getHandle().getId();
                Intrinsics.checkNotNullExpressionValue(accountId, "it.handle.id");
                simSearchState.setQuery(accountId);
            }
        }

        // Refreshing after saving makes the preference summary show the new choice, or ask every
        // time after row 0.
        this.fragment.updateDefaultSimSummary();
        return Unit.INSTANCE;
    }
}
