/*
 * Calls onTimer on the given PrcLst_Tab each time the timer runs this task.
 */
package at.solsavio.activity_prclst;

import java.util.TimerTask;

class PrcLst_Tab_TimerTask extends TimerTask {
    final PrcLst_Tab tab;

    PrcLst_Tab_TimerTask(final PrcLst_Tab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        tab.onTimer();
    }
}
