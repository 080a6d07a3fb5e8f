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
        // Connecting, Registering, Waiting and any others not listed only reschedule, waiting for
        // a listener to move Work on.
        switch (this.outer.Work) {
            case Start:
                // Resetting the countdown here gives the first WaitState a full StatusCheck_Max
                // delay.
                this.outer.StatusCheck = this.outer.StatusCheck_Max;
                this.outer.startService();
                break;
            case Register:
                this.outer.register();
                break;
            case Registered:
                this.outer.startTransaction();
                break;
            case TransComplete:
                this.outer.processTransResult();
                break;
            case WaitState:
                // count down before asking for the state again
                if (this.outer.StatusCheck < 0) {
                    this.outer.StatusCheck = this.outer.StatusCheck_Max;
                    this.outer.askState();
                    break;
                } else {
                    this.outer.StatusCheck--;
                    break;
                }
            case CheckState:
                this.outer.checkState();
                break;
            case AskState:
                this.outer.askState();
                break;
            case AskTransData:
                this.outer.askTransData();
                break;
            case TransData:
                this.outer.processTransData();
                break;
            case Finished:
                restart = false;
                this.outer.Payment.payState = PayState.Finished;
                this.outer.disconnect();
                this.outer.fireFinishedEvent();
                break;
            case Failed:
                restart = false;
                this.outer.Payment.payState = PayState.Failed;
                this.outer.disconnect();
                this.outer.fireFinishedEvent();
                break;
            default:
                break;
        }
        if (restart) {
            this.outer.TimerHandler.postDelayed(this.outer.ToDoNext, this.outer.StatusNext);
        }
    }
}
