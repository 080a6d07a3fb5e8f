/*
 * Timer task that closes the protocol's client socket when no data packet has arrived within a
 * timeout window, checked on each run against PMS.lastAlive.
 */
package at.evronix.pos.ecr.protel;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

public class AliveTask extends TimerTask {
    PMS protocol;
    /**
     * Timeout window in milliseconds; the one-argument constructor sets 60000, one minute.
     */
    int mseconds;

    public AliveTask(PMS p) {
        protocol = p;
        mseconds = 60000;
    }

    public AliveTask(PMS p, int milliSeconds) {
        protocol = p;
        mseconds = milliSeconds;
    }

    @Override
    public void run() {
        Calendar c = Calendar.getInstance();
        c.setTime(protocol.lastAlive);
        c.add(Calendar.MILLISECOND,mseconds);
        Date now = new Date();
        try {
            protocol.log.debug("Last data packet at " + protocol.lastAlive + ", timeout at " + c.getTime());
            // Example: a last packet at 12:00:00 with 60000 ms gives a deadline of 12:01:00, so a
            // run after that closes the socket.
            if (c.getTime().before(now)) {
                protocol.log.info("No datapacket since " + mseconds/1000 + " seconds. Closing socket.");
                protocol.getClientSocket().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
