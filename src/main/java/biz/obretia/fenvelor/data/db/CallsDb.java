package biz.obretia.fenvelor.data.db;

import app.data.dao.CallDetailUploader;
import app.tasks.i0_2;

/**
 * Abstract database whose single accessor returns the call-detail uploader DAO.
 */
public abstract class CallsDb extends i0_2 {
    public abstract CallDetailUploader getCallDao();
}
