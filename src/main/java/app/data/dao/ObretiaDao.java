package app.data.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.response.sync.Obretia;
import biz.obretia.fenvelor.data.response.sync.Registeredcontacts;

import java.util.List;

import aj.d_2;
import yi.n_2;

/**
 * Lookups and writes return Object and take a trailing parameter typed by their result. Observers
 * return LiveData directly.
 */
public interface ObretiaDao {
    LiveData<List<Obretia>> observeObretia();

    /**
     * The result type is a single Obretia. getRegisteredContacts returns a list instead.
     */
    Object getCtune(String str, d_2<? super Obretia> continuation);

    Object getRegisteredContacts(d_2<? super List<Registeredcontacts>> continuation);

    Object getRegisteredContact(String str, d_2<? super Registeredcontacts> continuation);

    LiveData<List<Obretia>> observeAllObretia();

    Object loadObretia(String str, d_2<? super List<Obretia>> continuation);

    Object insertRegisteredContacts(List<Registeredcontacts> list, d_2<? super n_2> continuation);
}
