package at.elteren.smartpos.data;

/**
 * Result of a card reader operation; unknown device codes map to INTERNAL_ERROR.
 */
public enum RFReturnCode {
    SUCCESS((byte) 0x00),
    TIMEOUT((byte) 0x01),
    CONNECTION_FAILED((byte) 0x02),
    DISCONNECTED((byte) 0x03),
    INTERNAL_ERROR((byte) 0x04);

    public final byte value;

    RFReturnCode(byte value) {
        this.value = value;
    }

    public static RFReturnCode getEnum(byte value) {
        for (RFReturnCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return INTERNAL_ERROR;
    }
}
