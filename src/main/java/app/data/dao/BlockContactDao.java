package app.data.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.response.sync.Blockcontacts;

import java.util.List;

import continuation.Continuation2;
import unit.Unit;

/**
 * Calls that return Object take a continuation last and complete through it.
 */
public interface BlockContactDao {
    LiveData<List<Blockcontacts>> observeAll();

    Object insertAll(List<Blockcontacts> contactItem,Continuation2<? super Unit> continuation);

    Object deleteByPhone(String phone,Continuation2<? super Unit> continuation);

    Object insert(Blockcontacts contactItem,Continuation2<? super Unit> continuation);

}
