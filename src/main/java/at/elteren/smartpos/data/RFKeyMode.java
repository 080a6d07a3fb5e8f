package at.elteren.smartpos.data;

/**
 * Which Mifare key (A or B) authenticates a block.
 */
public enum RFKeyMode {
    KEY_A((byte) 0x60),
    KEY_B((byte) 0x61);

    public final byte value;

    RFKeyMode(byte value) {
        this.value = value;
    }
}
