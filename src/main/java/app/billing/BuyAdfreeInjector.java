/*
 * Lets the generated Hilt component inject dependencies into a BuyAdfree fragment.
 */
package app.billing;

import biz.obretia.fenvelor.ui.fragment.leftmenu.BuyAdfree;

public interface BuyAdfreeInjector {
    void inject(BuyAdfree injectee);
}
