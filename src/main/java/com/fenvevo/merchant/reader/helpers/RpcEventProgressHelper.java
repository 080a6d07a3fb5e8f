package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.merchant.reader.network.rpcEvents.rpcEvent;

/**
 * Delivers the answer to one request to the handler that waits for it.
 */
public class RpcEventProgressHelper {

    public abstract static class ResponseProgressHandler<T extends rpcEvent> {
        public abstract void onSuccess(T pMsg);

        public abstract void onError(rpcEvent pMsg);
    }

    @SuppressWarnings("unchecked")
    public static <T extends rpcEvent> void dispatch(ResponseProgressHandler<T> handler, rpcEvent event) {
        if (event.isError()) {
            handler.onError(event);
        } else {
            handler.onSuccess((T) event);
        }
    }
}
