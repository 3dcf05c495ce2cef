package app.calltime.data;

import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfo;

import java.util.List;

import coroutine.Completion;
import core.NoResult;

/**
 * Both methods deliver their result through $completion rather than as a typed return value.
 */
public interface CallAnsweringStore {
    public Object getAll( Completion<? super List<CallTimeInfo>> $completion);

    public Object delete(CallTimeInfo callTimeInfo, Completion<? super NoResult> $completion);
}
