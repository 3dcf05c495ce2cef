/*
 * Callback contract that hands a SetForContact screen to a handler.
 */
package app.activity.coroutines;

import biz.obretia.fenvelor.ui.activities.configure.SetForContact;

public interface ContactActionListener {
    void handleContact(SetForContact setForContact);
}
