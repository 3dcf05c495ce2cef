package app.calls.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaCallerInfo;

import java.util.List;

import aj.d_2;
import yi.n_2;

public interface CallerInfoDao {
    Object insert(ObretiaCallerInfo call, d_2<? super n_2> completion);

    LiveData<List<ObretiaCallerInfo>> observeSearched();

    /**
     * This zeroes last_searched_at on every row, so observeSearched then emits an empty list.
     */
    Object resetLastSearched(d_2<? super n_2> completion);
    Object findByMobileNo(String mobile, d_2<? super ObretiaCallerInfo> completion);

}
