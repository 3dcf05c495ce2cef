/*
 * HiltService casts its component to this to inject a RingtoneService.
 */
package app.dialer.ads;

import biz.obretia.fenvelor.modules.dialer.services.RingtoneService;

public interface RingtoneServiceInjector {
    void inject(RingtoneService ringtoneService);
}
