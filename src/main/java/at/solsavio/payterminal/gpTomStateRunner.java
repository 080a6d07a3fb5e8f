package at.solsavio.payterminal;

/**
 * @brief: timed state manager
 */
class gpTomStateRunner implements Runnable {
    final gpTom outer;

    gpTomStateRunner(final gpTom outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        boolean restart = true;
        // The switch keys on the ordinal, so reordering gpTomWork changes which step runs.
        // Ordinals 1, 3, 5 and any others not listed only reschedule, waiting for a listener to
        // move Work on.
        switch (this.outer.Work.ordinal()) {
            case 0:
                // Start the countdown full, so the first state query waits its complete interval.
                this.outer.StatusCheck = this.outer.StatusCheck_Max;
                this.outer.startService();
                break;
            case 2:
                this.outer.register();
                break;
            case 4:
                this.outer.startTransaction();
                break;
            case 6:
                this.outer.processTransResult();
                break;
            case 7:
                // count down before asking for the state again
                if (this.outer.StatusCheck < 0) {
                    this.outer.StatusCheck = this.outer.StatusCheck_Max;
                    this.outer.askState();
                    break;
                } else {
                    this.outer.StatusCheck--;
                    break;
                }
            case 8:
                this.outer.checkState();
                break;
            case 9:
                this.outer.askState();
                break;
            case 10:
                this.outer.askTransData();
                break;
            case 11:
                this.outer.processTransData();
                break;
            case 12:
                // Finished and Failed are terminal. Skipping the repost stops the loop.
                restart = false;
                this.outer.Payment.payState = PayState.Finished;
                this.outer.disconnect();
                this.outer.fireFinishedEvent();
                break;
            case 13:
                restart = false;
                this.outer.Payment.payState = PayState.Failed;
                this.outer.disconnect();
                this.outer.fireFinishedEvent();
                break;
            default:
                break;
        }
        // Every other step posts itself again after StatusNext.
        if (restart) {
            this.outer.TimerHandler.postDelayed(this.outer.ToDoNext, this.outer.StatusNext);
        }
    }
}
