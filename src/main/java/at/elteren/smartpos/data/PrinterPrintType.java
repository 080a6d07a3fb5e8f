package at.elteren.smartpos.data;

import at.elteren.ControlParser.Command;

/**
 * What PrinterControl.print sends (Command.PRINT_TYPE).
 */
public enum PrinterPrintType {
    TEXT(Command.PRINT_TYPE.TEXT),
    QR_SMALL(Command.PRINT_TYPE.QR_SMALL),
    QR_MEDIUM(Command.PRINT_TYPE.QR_MEDIUM),
    QR_LARGE(Command.PRINT_TYPE.QR_LARGE),
    IMAGE(Command.PRINT_TYPE.IMAGE);

    public final byte value;

    PrinterPrintType(byte value) {
        this.value = value;
    }
}
