package com.fenvevo.merchant.reader.jsonRpcUtilities;

/**
 * A failed JSON-RPC call: the message is shown to the merchant, the code is the HTTP or RPC error
 * code when there is one.
 */
public class JsonRpcException extends Exception {
    private Integer mErrorCode;
    private boolean mIOException;

    public JsonRpcException(String message) {
        super(message);
    }

    public JsonRpcException(String message, Throwable cause) {
        super(message, cause);
    }

    public Integer getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(Integer errorCode) {
        mErrorCode = errorCode;
    }

    public boolean isIOException() {
        return mIOException;
    }

    public void setIOException(boolean ioException) {
        mIOException = ioException;
    }
}
