/*
 * Holds the SmsRepo passed to its constructor as a public final field.
 */
package biz.obretia.smsverification;

import androidx.lifecycle.ViewModel;

import sms.repo.SmsRepo;

public final class SMSViewModel extends ViewModel {
    public final SmsRepo repository;

    public SMSViewModel(SmsRepo repository) {
        this.repository = repository;
    }
}
