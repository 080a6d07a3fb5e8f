/*
 * Blocking TCP socket transport. connect resolves the stored hostname and opens a socket to the
 * stored port, and write and read then use that socket's streams until disconnect closes them.
 * Host and port start as localhost and 9990 and take effect only at the next connect.
 */
package at.elteren.smartpos;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class TCP implements iConnection{
    private String hostname;
    /**
     * Stored as text and parsed with Integer.parseInt on connect and getPort.
     */
    private String port;
    private volatile Socket socket;
    private volatile OutputStream output;
    private volatile InputStream input;

    public TCP() {
        hostname = "localhost";
        port = "9990";
    }

    @Override
    public void connect() throws IOException {
        InetAddress serverAddr = InetAddress.getByName(hostname);
        socket = new Socket(serverAddr, Integer.parseInt(port));
        socket.setKeepAlive(true);
        socket.setReuseAddress(true);
        output = socket.getOutputStream();
        input = socket.getInputStream();
    }

    @Override
    public void disconnect() throws IOException {
        if (socket != null) {
            // Closing a socket also closes its streams, and the fields keep their old values
            // afterwards.
            socket.close();
        }

        if (output != null) {
            output.close();
        }

        if (input != null) {
            input.close();
        }
    }

    @Override
    public boolean write(byte[] message) {
        if (output != null) {
            try {
                output.write(message);
                output.flush();
            } catch (IOException e) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int read(byte[] response) throws IOException {
        // Needs connect first; it blocks until data arrives or the socket timeout expires, and it
        // returns -1 at end of stream.
        return input.read(response);
    }

    @Override
    public void setSoTimeout(int timeout) {
        try {
            // A value of 0 means wait forever, and a SocketException is rethrown unchecked.
            socket.setSoTimeout(timeout);
        } catch (SocketException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    @Override
    public String getHostname() {
        return hostname;
    }

    @Override
    public void setPort(int port) {
        this.port = String.valueOf(port);
    }

    @Override
    public int getPort() {
        return Integer.parseInt(port);
    }
}
