/*
 * Keeps the registration config byte as six static flags, one per bit, which ApplicationLayer
 * turns into two hex digits through getConfigByte when it builds the registration message. The
 * flags can be set one at a time, or all together from an int or from a hex string. Because they
 * are static, a change affects every later registration in the process until it is changed again.
 */
package at.evronix.pos.ecr.zvt;

import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.util.BitSet;

/*
Config byte sent with the registration:
Bit 1 (0x02) - ECR prints payment receipt
Bit 2 (0x04) - ECR prints administrative receipt
Bit 3 (0x08) - ECR requires status information
Bit 4 (0x10) - ECR controls payment functions
Bit 5 (0x20) - ECR controls administrative functions
Bit 7 (0x80) - ECR requests receipt
 */
public class ConfigByte {

    private static ILogger log = LogManager.getLogger();

    private static boolean ecrPrintsPaymentReceipt = true;
    private static boolean ecrPrintsAdministrativeReceipt = false;
    private static boolean ecrRequiredStatusInformation = true;
    private static boolean ecrControlsPaymentFunctions = true;
    private static boolean ecrControlsAdministrativeFunctions = true;
    private static boolean ecrRequestsReceipt = true;

    private ConfigByte() {

    }

    /**
     * Adds the value of each set bit. The defaults give 2 + 8 + 16 + 32 + 128 = 186, returned as
     * "BA". Bits 0 and 6 are never set, so the largest result is "BE".
     */
    public static String getConfigByte() {
        int configByte = 0;

        if(ecrPrintsPaymentReceipt) configByte += 2;
        if(ecrPrintsAdministrativeReceipt) configByte += 4;
        if(ecrRequiredStatusInformation) configByte += 8;
        if(ecrControlsPaymentFunctions) configByte += 16;
        if(ecrControlsAdministrativeFunctions) configByte += 32;
        if(ecrRequestsReceipt) configByte += 128;

        return String.format("%02X", configByte);
    }

    /**
     * Parses base 16, e.g. "BA" becomes 186. A string that cannot be parsed, null included, only
     * logs a warning and leaves all flags unchanged.
     */
    public static void setConfigByte(String configByte) {
        try {
            setConfigByte(Integer.parseInt(configByte, 16));
        } catch(NumberFormatException ex) {
            log.warn("Can't set ConfigByte with value: " + configByte);
        }
    }

    /**
     * The cast keeps only the low eight bits, so 0x1BA acts like 0xBA. BitSet index i stands for
     * bit value 2^i, so index 1 matches the 2 added in getConfigByte. Bits 0 and 6 are ignored, so
     * setConfigByte(0xFF) followed by getConfigByte returns "BE".
     */
    public static void setConfigByte(int configByte) {
        BitSet bitMask = BitSet.valueOf(new byte[] { (byte) configByte });

        ecrPrintsPaymentReceipt = bitMask.get(1);
        ecrPrintsAdministrativeReceipt = bitMask.get(2);
        ecrRequiredStatusInformation = bitMask.get(3);
        ecrControlsPaymentFunctions = bitMask.get(4);
        ecrControlsAdministrativeFunctions = bitMask.get(5);
        ecrRequestsReceipt = bitMask.get(7);
    }

    public static boolean isEcrPrintsPaymentReceipt() {
        return ecrPrintsPaymentReceipt;
    }

    /**
     * Each setter changes one bit of the next config byte without touching the others.
     */
    public static void setEcrPrintsPaymentReceipt(boolean ecrPrintsPaymentReceipt) {
        ConfigByte.ecrPrintsPaymentReceipt = ecrPrintsPaymentReceipt;
    }

    public static boolean isEcrPrintsAdministrativeReceipt() {
        return ecrPrintsAdministrativeReceipt;
    }

    public static void setEcrPrintsAdministrativeReceipt(boolean ecrPrintsAdministrativeReceipt) {
        ConfigByte.ecrPrintsAdministrativeReceipt = ecrPrintsAdministrativeReceipt;
    }

    public static boolean isEcrRequiredStatusInformation() {
        return ecrRequiredStatusInformation;
    }

    public static void setEcrRequiredStatusInformation(boolean ecrRequiredStatusInformation) {
        ConfigByte.ecrRequiredStatusInformation = ecrRequiredStatusInformation;
    }

    public static boolean isEcrControlsAdministrativeFunctions() {
        return ecrControlsAdministrativeFunctions;
    }

    public static void setEcrControlsAdministrativeFunctions(boolean ecrControlsAdministrativeFunctions) {
        ConfigByte.ecrControlsAdministrativeFunctions = ecrControlsAdministrativeFunctions;
    }

    public static boolean isEcrRequestsReceipt() {
        return ecrRequestsReceipt;
    }

    public static void setEcrRequestsReceipt(boolean ecrRequestsReceipt) {
        ConfigByte.ecrRequestsReceipt = ecrRequestsReceipt;
    }

    public static boolean isEcrControlsPaymentFunctions() {
        return ecrControlsPaymentFunctions;
    }

    public static void setEcrControlsPaymentFunctions(boolean ecrControlsPaymentFunctions) {
        ConfigByte.ecrControlsPaymentFunctions = ecrControlsPaymentFunctions;
    }

}
