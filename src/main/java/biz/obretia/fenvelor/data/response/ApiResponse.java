package biz.obretia.fenvelor.data.response;

import yf.b_2;

public final class ApiResponse<T> {
    @b_2("result")
    private boolean result;
    @b_2("message")
    private String message = "Try again";
    @b_2("debug_message")
    private String debugMessage = "Try again";
    @b_2("data")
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
        g6.b_2.i(debugMessage, "<set-?>");
        this.debugMessage = debugMessage;
    }

    public final void setMessage(String message) {
        g6.b_2.i(message, "<set-?>");
        this.message = message;
    }

    public final void setResult(boolean result) {
        this.result = result;
    }
}
