/*
 * Declares the caller-info storage operations, each taking a Kotlin Continuation so Kotlin callers
 * can use them as suspend functions, plus one LiveData stream of searched entries; it extends
 * CallerIdDao.
 */
package app.calls.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CallerInfoDao extends CallerIdDao {
    Object insert(ObretiaCallerInfo call, Continuation<? super Unit> completion);

    LiveData<List<ObretiaCallerInfo>> observeSearched();

    Object resetLastSearched(Continuation<? super Unit> completion);
    Object findByMobileNo(String mobile, Continuation<? super ObretiaCallerInfo> completion);

}
