package at.elteren.smartpos.data;

import at.elteren.ControlParser.Command;

/**
 * Result of a printer operation (Command.RETURN_CODES); unknown codes map to FAILED.
 */
public enum PrinterReturnCode {
    SUCCESS(Command.RETURN_CODES.SUCCESS),
    FAILED(Command.RETURN_CODES.FAILED),
    DEVICE_BUSY(Command.RETURN_CODES.DEVICE_BUSY),
    PARAM_ERROR(Command.RETURN_CODES.PARAM_ERROR),
    OUT_OF_PAPER(Command.RETURN_CODES.OUT_OF_PAPER),
    INVALID_FILE_PATH(Command.RETURN_CODES.INVALID_FILE_PATH),
    HEAT_LIMITED(Command.RETURN_CODES.HEAT_LIMITED),
    ABNORMAL_VOLTAGE(Command.RETURN_CODES.ABNORMAL_VOLTAGE),
    DESTROYED(Command.RETURN_CODES.DESTROYED),
    PPSERR(Command.RETURN_CODES.PPSERR),
    CUTTER_ERROR(Command.RETURN_CODES.CUTTER_ERROR);

    public final byte value;

    PrinterReturnCode(byte value) {
        this.value = value;
    }

    public static PrinterReturnCode getEnum(byte value) {
        for (PrinterReturnCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return FAILED;
    }
}
