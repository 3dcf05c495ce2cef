/*
 * Handles the dialpad's delete key (index 0) and its '1' key (any other index) for the dialer
 * fragment. Deletion targets the character just before the selection end. It builds an edited copy
 * of the field text, writes it back, moves the cursor one step left and passes the new text to the
 * fragment's input handler. When the field reports no selection, the last character is removed
 * instead, provided the trimmed text is not empty. Each access to the view binding throws if the
 * binding was never set.
 */
package app.dialer2;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.prefs.AppUtils;
import app.ui.binding.DialerBinding;
import biz.obretia.fenvelor.ui.custom.phone.DigitsEditText;
import biz.obretia.fenvelor.ui.fragment.phone.DialerFragment;

/**
 * Dialpad listener: case 0 deletes the character before the cursor,
 * otherwise appends '1'.
 */
public final class DialerBackspaceListener implements View.OnClickListener {
    /**
     * 0 selects delete; any other value appends '1'.
     */
    public final int caseIndex;
    public final DialerFragment fragment;

    public DialerBackspaceListener(DialerFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            case 0:
                {
                    DialerFragment this$0 = this.fragment;
                    int i = DialerFragment.FLAGS;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    DialerBinding dialerBinding = this$0.binding;
                    if (dialerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // getSelectionEnd gives the cursor offset, or a negative value when the field
                    // has no selection; a negative value selects the last-character branch below.
                    int cursorPos = ((DigitsEditText) dialerBinding.digitsEditText).getSelectionEnd();
                    // At offset 0 there is nothing before the cursor, so the text and the input
                    // handler are left untouched.
                    if (cursorPos == 0) {
                        kotlin.text.Regex regex = AppUtils.regex;
                    } else if (cursorPos > 0) {
                        dialerBinding = this$0.binding;
                        if (dialerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable text = ((DigitsEditText) dialerBinding.digitsEditText).getText();
                        // Removes exactly one character, the range from cursorPos - 1 up to
                        // cursorPos. Example: text '12345' with the cursor at 3 becomes '1245'.
                        // The field's own Editable is not changed until setText below.
                        SpannableStringBuilder replace = new SpannableStringBuilder(text).replace(cursorPos - 1, cursorPos, "");
                        dialerBinding = this$0.binding;
                        if (dialerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((DigitsEditText) dialerBinding.digitsEditText).setText(replace);
                        dialerBinding = this$0.binding;
                        if (dialerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((DigitsEditText) dialerBinding.digitsEditText).setSelection(cursorPos - 1);
                        dialerBinding = this$0.binding;
                        if (dialerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The handler gets the text as read back from the field after the edit.
                        this$0.handleDialInput(String.valueOf(((DigitsEditText) dialerBinding.digitsEditText).getText()));
                    } else {
                        // No cursor position: drop the last character instead.
                        dialerBinding = this$0.binding;
                        if (dialerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Trimming only gates this branch: whitespace-only text is left alone,
                        // while the removal below works on the untrimmed text.
                        if (kotlin.text.StringsKt.trim((CharSequence) String.valueOf(((DigitsEditText) dialerBinding.digitsEditText).getText())).toString().length() > 0) {
                            dialerBinding = this$0.binding;
                            if (dialerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String digits = String.valueOf(((DigitsEditText) dialerBinding.digitsEditText).getText());
                            dialerBinding = this$0.binding;
                            if (dialerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Example: '0123 ' with a trailing space passes the trim check and
                            // loses its last character, the space, becoming '0123'.
                            String substring = digits.substring(0, String.valueOf(((DigitsEditText) dialerBinding.digitsEditText).getText()).length() - 1);
                            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                            digits = substring;
                            dialerBinding = this$0.binding;
                            if (dialerBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((DigitsEditText) dialerBinding.digitsEditText).setText(digits);
                            // Unlike the cursor branch, the handler gets the local string here,
                            // and the cursor is not placed explicitly.
                            this$0.handleDialInput(digits);
                        }
                    }
                    return;
                }
            default:
                {
                    DialerFragment this$0 = this.fragment;
                    int i = DialerFragment.FLAGS;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // Every index other than 0 appends '1'.
                    this$0.appendDigit('1');
                    return;
                }
        }
    }
}
