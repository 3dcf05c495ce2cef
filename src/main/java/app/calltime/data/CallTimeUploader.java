package app.calltime.data;

import biz.obretia.fenvelor.data.othermodel.calltime.CallTimeInfoServer;

import java.util.List;

import coroutine.Completion;
import core.NoResult;

public interface CallTimeUploader {
    public Object getAll( Completion<? super List<CallTimeInfoServer>> $completion);

    public Object insert(CallTimeInfoServer adPlayedInfoServer, Completion<? super NoResult> $completion);

    /**
     * Removes the listed rows, matching by id only. In CallTimeInfoServerDaoImpl they are all
     * deleted in one transaction.
     */
    public Object deleteAll(List<CallTimeInfoServer> callTimeInfoServers,
                            Completion<? super NoResult> $completion);
}
