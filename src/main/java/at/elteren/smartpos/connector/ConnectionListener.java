package at.elteren.smartpos.connector;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Result of Postman.connect(listener), called on the connect thread.
 */
public interface ConnectionListener {
    void onConnected();

    void onUnknownHost(UnknownHostException exception);

    void onSocketFail(IOException exception);
}
