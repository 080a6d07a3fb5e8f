package at.evronix.pos.ecr.opi;

import at.evronix.pos.gateway.GatewayProtocolBase;
import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

public class DeviceRequestSimulator extends GatewayProtocolBase {
    ILogger log = LogManager.getLogger();

    @Override
    public String processInput(String inputString) {
        log.debug(inputString);
        // The input is only logged. The same fixed success response, ending in a newline, is
        // always returned whatever the request.
        return String.format("%s", "<DeviceResponse ApplicationSender=\"\" WorkstationID=\"OPI_AT\" POPID=\"\" TerminalID=\"\" RequestID=\"60145548\" RequestType=\"Output\" OverallResult=\"Success\"><Output OutDeviceTarget=\"Printer\" OutResult=\"Success\"></Output></DeviceResponse>\n");
    }
}
