/*
 * Declares suspending calls that read every CallTimeInfo row and delete one, each taking a
 * Continuation and returning Object.
 */
package app.calltime.data;

import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfo;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CallAnsweringStore extends CallTimeInfoDao {
    public Object getAll( Continuation<? super List<CallTimeInfo>> $completion);

    public Object delete(CallTimeInfo callTimeInfo, Continuation<? super Unit> $completion);
}
