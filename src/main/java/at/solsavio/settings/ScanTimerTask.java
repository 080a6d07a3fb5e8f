/*
 * Runs on the Timer thread and forwards every tick to its owner's TimerAP.
 */
package at.solsavio.settings;

class ScanTimerTask extends java.util.TimerTask {
    final APSettings owner;

    ScanTimerTask(final APSettings owner_) {
        super();
        owner = owner_;
    }

    @Override
    public void run() {
        owner.TimerAP();
    }
}
