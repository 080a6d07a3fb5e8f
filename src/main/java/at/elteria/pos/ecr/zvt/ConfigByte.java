/*
 * Keeps one byte of terminal configuration as six static boolean flags, shared by every caller in
 * the process. getConfigByte packs the flags into a two-digit hex string, which ApplicationLayer
 * adds to the registration APDU. The setConfigByte overloads unpack a byte back into the flags,
 * with the String form parsing hex first. The single-flag setters change one bit each, so a
 * registration APDU carries whatever the last calls left in place.
 */
package at.elteria.pos.ecr.zvt;

import android.util.Log;

import java.util.BitSet;

public class ConfigByte {
    private static final String LOGTAG = ConfigByte.class.getSimpleName();

    /**
     * Static, so all callers share one set of flags; the empty constructor sets nothing.
     */
    private static boolean ecrPrintsPaymentReceipt = true;                  //2^1
    private static boolean ecrPrintsAdministrativeReceipt = false;           //2^2
    private static boolean ecrRequiredStatusInformation = true;             //2^3
    private static boolean ecrControlsPaymentFunctions = true;              //2^4
    private static boolean ecrControlsAdministrativeFunctions = true;       //2^5
    private static boolean ecrRequestsReceipt = true;                       //2^7


    public ConfigByte() {
    }

    /**
     * Each bit is set when its flag is true, as setConfigByte reads them. Bits 0 and 6 are never
     * set. The defaults give 2 + 8 + 16 + 32 + 128 = 186, returned as "BA".
     */
    public static String getConfigByte() {
        int sum = 0;

        if(ecrPrintsPaymentReceipt){
            sum += 2;
        }
        if(ecrPrintsAdministrativeReceipt){
            sum += 4;
        }
        if(ecrRequiredStatusInformation){
            sum += 8;
        }
        if(ecrControlsPaymentFunctions){
            sum += 16;
        }
        if(ecrControlsAdministrativeFunctions){
            sum += 32;
        }
        if(ecrRequestsReceipt){
            sum += 128;
        }
        // Logs the decimal sum at warning level on each call, so registration, which calls this
        // twice, logs it twice.
        Log.w(LOGTAG, "getConfigByte ====  " + sum);

        // The largest possible sum is 2+4+8+16+32+128 = 190, so the result is always exactly two
        // uppercase digits.
        return String.format("%02X", sum);

    }

    /**
     * Bitte dazu die Anleitung anschauen
     * @param configByte HexWert 00 bis FF
     */
    public static void setConfigByte(String configByte){

        try{
            // Parses base 16, so "BA" gives 186. A null or non-hex string is only logged and
            // leaves every flag as it was.
            setConfigByte(Integer.parseInt(configByte,16));
        } catch (NumberFormatException ex) {
            Log.w(LOGTAG, "Can't set ConfigByte with value: " + configByte);
        }

    }

    /**
     * Bitte dazu die Anleitung anschauen
     * @param configByte HexWert 00 bis FF
     */
    public static void setConfigByte(int configByte){


        // The cast keeps only the low eight bits, so 0x1BA becomes 0xBA. BitSet index 0 is the
        // least significant bit, so get(1) reads the value 2. Bits 0 and 6 are dropped: after
        // setConfigByte(0xFF), getConfigByte returns "BE" (255 − 1 − 64 = 190).
        BitSet bitMask = BitSet.valueOf(new byte[] {(byte) configByte});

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
     * Der ECR druckt ggf. den Transaktionsbeleg (Standard 2^1)
     */
    public static void setEcrPrintsPaymentReceipt(boolean ecrPrintsPaymentReceipt) {
        // Changes only this flag and leaves the other bits as they were.
        ConfigByte.ecrPrintsPaymentReceipt = ecrPrintsPaymentReceipt;
    }

    public static boolean isEcrPrintsAdministrativeReceipt() {
        return ecrPrintsAdministrativeReceipt;
    }

    /**
     * Der ECR druckt ggf. den Administrationsbeleg (Standard 2^2)
     */
    public static void setEcrPrintsAdministrativeReceipt(boolean ecrPrintsAdministrativeReceipt) {
        ConfigByte.ecrPrintsAdministrativeReceipt = ecrPrintsAdministrativeReceipt;
    }

    public static boolean isEcrRequiredStatusInformation() {
        return ecrRequiredStatusInformation;
    }

    /**
     * Der ECR fordert Statusinformationen an (Standard 2^3)
     */
    public static void setEcrRequiredStatusInformation(boolean ecrRequiredStatusInformation) {
        ConfigByte.ecrRequiredStatusInformation = ecrRequiredStatusInformation;
    }

    public static boolean isEcrControlsAdministrativeFunctions() {
        return ecrControlsAdministrativeFunctions;
    }

    /**
     * Der ECR steuert administrative Funktionen (Standard 2^5)
     */
    public static void setEcrControlsAdministrativeFunctions(boolean ecrControlsAdministrativeFunctions) {
        ConfigByte.ecrControlsAdministrativeFunctions = ecrControlsAdministrativeFunctions;
    }

    public static boolean isEcrRequestsReceipt() {
        return ecrRequestsReceipt;
    }

    /**
     * Der ECR fordert Belege (Standard 2^7)
     */
    public static void setEcrRequestsReceipt(boolean ecrRequestsReceipt) {
        ConfigByte.ecrRequestsReceipt = ecrRequestsReceipt;
    }


    public static boolean isEcrControlsPaymentFunctions() {
        return ecrControlsPaymentFunctions;
    }
    /**
     * Der ECR steuert Zahlungsfunktionen (Standard 2^4)
     */
    public static void setEcrControlsPaymentFunctions(boolean ecrControlsPaymentFunctions) {
        ConfigByte.ecrControlsPaymentFunctions = ecrControlsPaymentFunctions;
    }

}
