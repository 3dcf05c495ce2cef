package app.data.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.PendingVMessage;

import java.util.List;

import aj.d_2;
import yi.n_2;

/**
 * insert and deleteById take a trailing parameter and return Object. getAll returns its list
 * directly.
 */
public interface PendingVMessageDao {

    Object insert(PendingVMessage dto, d_2<? super n_2> $completion);

    Object deleteById(int id, d_2<? super n_2> $completion);

    List<PendingVMessage> getAll();

    LiveData<List<PendingVMessage>> observeAll();
}
