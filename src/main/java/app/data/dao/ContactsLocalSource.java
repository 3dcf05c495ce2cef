package app.data.dao;

import biz.obretia.fenvelor.data.othermodel.Contact;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface ContactsLocalSource extends ContactDao {
    Object deleteAll(Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

    Object insertAll(List<Contact> contactListItem, Continuation<? super Unit> continuation);

    Object findByPhone(String phone, Continuation<? super Contact> continuation);

    /**
     * This is the only member without a continuation. It returns its result directly to the
     * caller.
     */
    Contact findByPhoneNow(String phone);
}
