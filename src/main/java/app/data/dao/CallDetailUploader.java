package app.data.dao;

import biz.obretia.fenvelor.data.othermodel.CallDetail;

import java.util.List;

import continuation.Continuation2;
import unit.Unit;

public interface CallDetailUploader {
    /**
     * The whole list is written in one transaction, and rows with a clashing key are replaced.
     */
    Object insertAll(List<CallDetail> items, Continuation2<? super Unit> continuation);

    Object getUnsent(Continuation2<? super List<CallDetail>> continuation);
}
