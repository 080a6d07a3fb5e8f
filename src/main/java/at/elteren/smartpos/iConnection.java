package at.elteren.smartpos;

import java.io.IOException;

/**
 * Byte transport to the terminal's local services, used by Postman.
 */
public interface iConnection {
    void connect() throws IOException;

    void disconnect() throws IOException;

    boolean write(byte[] message);

    int read(byte[] response) throws IOException;

    void setSoTimeout(int timeout);

    void setHostname(String hostname);

    String getHostname();

    void setPort(int port);

    int getPort();
}
