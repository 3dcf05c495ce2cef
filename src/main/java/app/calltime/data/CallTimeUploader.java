/*
 * Declares suspending calls on CallTimeInfoServer rows that read all rows, insert one, and delete
 * a given list, each taking a Continuation and returning Object.
 */
package app.calltime.data;

import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public interface CallTimeUploader extends CallTimeInfoServerDao {
    public Object getAll( Continuation<? super List<CallTimeInfoServer>> $completion);

    public Object insert(CallTimeInfoServer adPlayedInfoServer, Continuation<? super Unit> $completion);

    public Object deleteAll(List<CallTimeInfoServer> callTimeInfoServers,
                            Continuation<? super Unit> $completion);
}
