package at.elteren.smartpos.connector;

import at.elteren.smartpos.data.Response;

/**
 * Gets the replies of the payment service (port 9990).
 */
public interface ResponseListener {
    void onResponseReceived(Response response);

    void onReadFailed();

    void onDisconnected();
}
