/*
 * A thread whose constructor stores none of its host, port or document arguments, and whose run
 * does nothing.
 */
package at.elteria.pos.ecr.opi;

import android.util.Log;

public class SendDeviceRequest extends Thread {
    private static final String LOGTAG = SendDeviceRequest.class.getSimpleName();

    public SendDeviceRequest(String host, int port, String doc)
    {
    }

    @Override
    public void run()
    {

    }
}
