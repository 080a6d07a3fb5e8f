package com.fenvevo.merchant.reader.events;

/** How a reader operation (e.g. a firmware update) ended. */
public class CardReaderResultEvent {

    public enum Result {
        SUCCESS,
        FAILURE,
        CANCELLED
    }

    private final Result mResult;

    public CardReaderResultEvent(Result result) {
        mResult = result;
    }

    public Result getResult() {
        return mResult;
    }
}
