package app.calls.dao;

import androidx.lifecycle.LiveData;

import biz.obretia.fenvelor.data.othermodel.callerid.ObretiaRecentCall;
import biz.obretia.fenvelor.data.othermodel.phonemodels.RecentCall;

import java.util.List;

import aj.d_2;
import yi.n_2;

public interface RecentCallDao {

    /**
     * Emits ObretiaRecentCall, while insertRecentCalls takes RecentCall, so the types written and
     * read differ.
     */
    LiveData<List<ObretiaRecentCall>> observeRecentCalls();
    Object insertRecentCall(String mobileNo,boolean is_incoming, d_2<? super n_2> completion);

    /**
     * Rows are removed here by int id, not by mobile number.
     */
    Object deleteRecentCall(int id, d_2<? super n_2> completion);
    Object deleteAllRecentCalls(d_2<? super n_2> completion);
    Object insertRecentCalls(List<RecentCall> calls, d_2<? super n_2> completion);
}
