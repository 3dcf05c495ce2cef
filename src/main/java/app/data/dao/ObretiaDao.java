/*
 * Declares reads and writes for Obretia and Registeredcontacts records on top of the inherited
 * ones. The observe methods return LiveData lists. Each method taking a Continuation is a Kotlin
 * suspend function seen from Java, so its Object result is either the value or a suspension
 * marker.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface ObretiaDao extends RegisteredContactsDao {
    LiveData<List<Obretia>> observeObretia();

    /**
     * The result type is a single Obretia. getRegisteredContacts returns a list instead.
     */
    Object getCtune(String str, Continuation<? super Obretia> continuation);

    Object getRegisteredContacts(Continuation<? super List<Registeredcontacts>> continuation);

    Object getRegisteredContact(String str, Continuation<? super Registeredcontacts> continuation);

    LiveData<List<Obretia>> observeAllObretia();

    Object loadObretia(String str, Continuation<? super List<Obretia>> continuation);

    Object insertRegisteredContacts(List<Registeredcontacts> list, Continuation<? super Unit> continuation);
}
