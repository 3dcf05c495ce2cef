/*
 * HiltInCallService casts its component to this to inject a MyCallService.
 */
package app.dialer.ads;

import biz.obretia.fenvelor.modules.dialer.services.MyCallService;

public interface MyCallServiceInjector {
    void inject(MyCallService myCallService);
}
