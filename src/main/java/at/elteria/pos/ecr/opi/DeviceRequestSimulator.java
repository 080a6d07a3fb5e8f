/*
 * Logs each incoming request and always answers with the same fixed XML device response, whatever
 * the input contains.
 */
package at.elteria.pos.ecr.opi;

import at.elteria.pos.gateway.GatewayProtocolBase;
import android.util.Log;

public class DeviceRequestSimulator extends GatewayProtocolBase {
    private static final String LOGTAG = DeviceRequestSimulator.class.getSimpleName();

    @Override
    public String processInput(String inputString) {
        Log.d(LOGTAG, inputString);
        // The returned XML always reports printer output as successful and ends with a newline.
        return String.format("%s", "<DeviceResponse ApplicationSender=\"\" WorkstationID=\"OPI_AT\" POPID=\"\" TerminalID=\"\" RequestID=\"60145548\" RequestType=\"Output\" OverallResult=\"Success\"><Output OutDeviceTarget=\"Printer\" OutResult=\"Success\"></Output></DeviceResponse>\n");
    }
}
