/*
 * Stores a list of download records through the DAO from a coroutine.
 */
package repository;

import biz.obretia.fenvelor.data.othermodel.DownloadFile;
import app.data.dao.DownloadFileDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class DownloadSaver {
    public final DownloadFileDao repository;

    public DownloadSaver(DownloadFileDao downloadFileDao) {
        this.repository = downloadFileDao;
    }

    public final Object saveDownloads(List<DownloadFile> list, Continuation<? super Unit> continuation) {
        Object insertAll = this.repository.insertAll(list, continuation);
        // If insertAll suspends, its COROUTINE_SUSPENDED marker is returned so the caller suspends
        // as well. Otherwise the insert has finished and Unit is returned.
        if (insertAll == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return insertAll;
        }
        return Unit.INSTANCE;
    }
}
