/*
 * Runs one request on its own thread. The protocol turns the request line into a reply, which is
 * written to the client socket, followed by the raw delimiter bytes under DELIMITED framing.
 */
package at.elteria.pos.gateway;

import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;

class GatewayRequest extends Thread {
    private static final String LOGTAG = GatewayRequest.class.getSimpleName();
    GatewayProtocolBase protocol;
    String requestLine = "";
    PrintWriter out;

    public GatewayRequest(GatewayProtocolBase p, String request) {
        protocol = p;
        requestLine = request;
        try {
            // If the socket's stream can't be obtained, out stays null; run still processes the
            // request but sends nothing.
            out = new PrintWriter(p.getClientSocket().getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        Log.d(LOGTAG, "Processing request...");
        String outputLine = protocol.processInput(requestLine);
        if (out == null) {
            Log.e(LOGTAG, "No output stream for client socket, reply not sent.");
            return;
        }
        out.write(outputLine);
        Log.d(LOGTAG, "SEND [" + outputLine + "]");
        if (protocol.getProtocolType() == ProtocolType.DELIMITED) {
            Log.d(LOGTAG, "Writing delimiters for request.");
            // The delimiter bytes go to the socket as they are, not through the writer's charset.
            out.flush();
            try {
                // The flush just before this write puts the reply text on the stream ahead of the
                // delimiter, so the delimiter ends the message.
                protocol.getClientSocket().getOutputStream().write(protocol.getDelimiter());
            } catch (IOException e) {
                Log.w(LOGTAG, "Can't write delimiters: " + e.getMessage());
            }
        }
        out.flush();
        Log.d(LOGTAG, "Request completed.");
    }
}
