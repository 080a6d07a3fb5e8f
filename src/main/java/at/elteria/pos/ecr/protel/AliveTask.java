/*
 * Timer task that closes a PMS client socket once the timeout has passed since the last data
 * packet, reading the shared PMS fields lastAlive and log on each run.
 */
package at.elteria.pos.ecr.protel;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimerTask;

/**
 * Closes the Socket if it is inactive
 *
 */
public class AliveTask extends TimerTask {

    PMS protocol;
    /**
     * Timeout in milliseconds, added to lastAlive to get the closing time.
     */
    int mseconds;

    public AliveTask(PMS protocol){
        this.protocol = protocol;
        mseconds = 60000;
    }

    public AliveTask(PMS protocol, int milliSeconds){
        this.protocol = protocol;
        mseconds = milliSeconds;
    }

    /**
     * Closes the socket once protocol.lastAlive plus mseconds is not after now; it never updates
     * lastAlive itself.
     */
    @Override
    public void run(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(protocol.lastAlive);
        calendar.add(Calendar.MILLISECOND, mseconds );
        Date now = new Date();
        try {
            protocol.log.debug("Last data packet at "+protocol.lastAlive+", timeout at "+calendar.getTime());
            // Equal times also close: with lastAlive at 10:00:00 and 60000 ms, a run at exactly
            // 10:01:00 closes the socket.
            if(!calendar.getTime().after(now)){
                protocol.log.info("No datapacket since "+mseconds/1000+" seconds. Closing socket.");
                protocol.getClientSocket().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
