/*
 * Holds the suspended state of DataManager.saveDeviceId: the device id being saved, the last
 * resumed result and a state label.
 */
package app.prefs;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "DataManager.kt", l = {289}, m = "updateDeviceId", c = "biz.obretia.fenvelor.utils.DataManager")
public final
class UpdateDeviceIdContinuation  extends ContinuationImpl {
    public Object result;
    public int label;
    public Object deviceId;
    public final DataManager owner;

    public UpdateDeviceIdContinuation(final DataManager owner, final Continuation<? super UpdateDeviceIdContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Stores the result, sets the sign bit of label while keeping its other bits, then calls
        // saveDeviceId again with the saved id and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveDeviceId((String) this.deviceId, this);
    }
}
