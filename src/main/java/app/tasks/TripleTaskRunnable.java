/*
 * Runs one of three deferred jobs that each take a target and two arguments, chosen by taskId; any
 * id other than 0 or 1 takes the last branch. Id 0 executes a statement's SQL with bind values
 * from a list holder on the same database callback the other runnables use. Id 1 forwards queue
 * information together with a period id to a period queue's collector.
 */
package app.tasks;

import mediasource.SourceItem;
import playerqueue.PeriodQueue;
import relay.Intercom;
import sqlquery.SqlQuery;

public final class TripleTaskRunnable implements Runnable {

    public final Object target, secondArg, firstArg;
    public final int taskId;

    public TripleTaskRunnable(Object target, Object secondArg, Object firstArg, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:

                // Bind values come from the holder's items, so their order must match the
                // placeholders in the statement's SQL.
                final DatabaseHolder db = (DatabaseHolder) target;
                final SqlQuery statement = (SqlQuery) secondArg;
                db.callback.onQuery(statement.getSql(), ((ListHolder) firstArg).items);

                break;
            case 1:

                final PeriodQueue consumer = (PeriodQueue) target;
                final com.google.common.collect.s_2.a_2 listBuilder = (com.google.common.collect.s_2.a_2) secondArg;
                final SourceItem.PeriodId periodId = (SourceItem.PeriodId) firstArg;
                consumer.collector.updateQueueInfo(listBuilder.e(), periodId);
                break;
            default:
                final com.google.android.exoplayer2.source.rtsp.b_2 interleavedRtpChannel = (com.google.android.exoplayer2.source.rtsp.b_2) target;

                String method =  (String) secondArg;
                com.google.android.exoplayer2.source.rtsp.a_2 response =  (com.google.android.exoplayer2.source.rtsp.a_2) firstArg;

                com.google.android.exoplayer2.source.rtsp.f_2.d_2 callbackHandler = (com.google.android.exoplayer2.source.rtsp.f_2.d_2) ((Intercom) interleavedRtpChannel.c).target;
                callbackHandler.c = method;
                com.google.android.exoplayer2.source.rtsp.g_2.b_2 mediaTrack = response.i();
                // The track is stored under the response's id, and the flag is set, only when a
                // track is present; the final call runs either way.
                if (mediaTrack != null) {
                    com.google.android.exoplayer2.source.rtsp.d_2 sessionInfo = callbackHandler.this$0.d;
                    int trackId = response.d();
                    sessionInfo.j.c.put(trackId, mediaTrack);
                    callbackHandler.this$0.v = true;
                }
                callbackHandler.this$0.i();
        }
    }
}
