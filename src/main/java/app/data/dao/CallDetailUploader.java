package app.data.dao;

import biz.obretia.fenvelor.data.othermodel.CallDetail;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CallDetailUploader extends CallDetailDao {
    /**
     * The whole list is written in one transaction, and rows with a clashing key are replaced.
     */
    Object insertAll(List<CallDetail> items, Continuation<? super Unit> continuation);

    Object getUnsent(Continuation<? super List<CallDetail>> continuation);
}
