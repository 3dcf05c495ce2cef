package app.data.dao;

import biz.obretia.fenvelor.data.othermodel.Contact;

import java.util.List;

import continuation.Continuation2;
import unit.Unit;

public interface ContactsLocalSource {
    Object deleteAll(Continuation2<? super Unit> continuation);

    Object clear(Continuation2<? super Unit> continuation);

    Object insertAll(List<Contact> contactListItem, Continuation2<? super Unit> continuation);

    Object findByPhone(String phone, Continuation2<? super Contact> continuation);

    /**
     * This is the only member without a continuation. It returns its result directly to the
     * caller.
     */
    Contact findByPhoneNow(String phone);
}
