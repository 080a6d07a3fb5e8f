/*
 * Holds the per-connection settings that a gateway handler thread carries: framing type (DELIMITED
 * unless a subclass changes it), a CR LF delimiter, the current request string and the client
 * socket. GatewayRequest reads these to send a reply: it calls processInput(String) on the
 * concrete subclass, then appends getDelimiter() when the type is DELIMITED.
 */
package at.elteria.pos.gateway;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class GatewayProtocolBase extends Thread {
    public abstract String processInput(String input);

    ProtocolType ptype = ProtocolType.DELIMITED;
    byte[] newLineDelimiter = new byte[]{0x0D, 0x0A};
    String request;
    Socket clientSocket;

    public GatewayProtocolBase() {
    }

    public ProtocolType getProtocolType() {
        return ptype;
    }

    protected void setProtocolType(ProtocolType val) {
        ptype = val;
    }

    public int getLengthField() {
        return 4;
    }

    public byte[] getDelimiter() {
        return newLineDelimiter;
    }

    public String getRequest() {
        return request;
    }

    public boolean getStop(byte data) {
        return false;
    }

    protected void setRequest(String request) {
        this.request = request;
    }

    public Socket getClientSocket() {
        return clientSocket;
    }

    protected void setClientSocket(Socket clientSocket) {
        this.clientSocket = clientSocket;
    }

    /**
     * These hooks have empty bodies; a subclass that needs them supplies its own.
     */
    public void processInput() {
        return;
    }

    public void setInputStream(InputStream in) {
        return;
    }

    public void setOutputStream(OutputStream out) {
        return;
    }
}
