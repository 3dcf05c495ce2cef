/*
 * Models a JSON reply envelope whose fields Gson maps by their serialized names: a success flag, a
 * user-facing message, a debug message and a payload of type T.
 */
package biz.obretia.fenvelor.data.response;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
    @SerializedName("result")
    private boolean result;
    @SerializedName("message")
    private String message = "Try again";
    @SerializedName("debug_message")
    private String debugMessage = "Try again";
    @SerializedName("data")
    private T data;

    public final T getData() {
        return this.data;
    }

    public final String getDebugMessage() {
        return this.debugMessage;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getResult() {
        return this.result;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setDebugMessage(String debugMessage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(debugMessage, "<set-?>");
        this.debugMessage = debugMessage;
    }

    public final void setMessage(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setResult(boolean result) {
        this.result = result;
    }
}
