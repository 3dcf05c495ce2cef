package app.data.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.response.sync.Blockcontacts;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Calls that return Object take a continuation last and complete through it.
 */
public interface BlockContactDao extends BlockedContactsDao {
    LiveData<List<Blockcontacts>> observeAll();

    Object insertAll(List<Blockcontacts> contactItem,Continuation<? super Unit> continuation);

    Object deleteByPhone(String phone,Continuation<? super Unit> continuation);

    Object insert(Blockcontacts contactItem,Continuation<? super Unit> continuation);

}
