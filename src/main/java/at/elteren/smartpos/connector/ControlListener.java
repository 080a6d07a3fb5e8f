package at.elteren.smartpos.connector;

import at.elteren.ControlParser.Command;
import at.elteren.smartpos.data.RFReturnCode;

/**
 * Gets the binary commands read from the card reader/printer service (port 9991).
 */
public interface ControlListener {
    void onReceivedCommand(Command command);

    void onTimeout();

    void onError(RFReturnCode returnCode);
}
