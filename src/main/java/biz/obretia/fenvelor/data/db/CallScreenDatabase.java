package biz.obretia.fenvelor.data.db;

import app.calltime.data.CallAnsweringStore;
import app.calltime.data.CallTimeUploader;
import app.tasks.i0_2;

/**
 * Abstract database exposing the two call-time DAOs. CallScreenDatabase_Impl creates them lazily.
 */
public abstract class CallScreenDatabase extends i0_2 {
    abstract public CallAnsweringStore callTimeDao();

    abstract public CallTimeUploader callTimeServerDao();
}
