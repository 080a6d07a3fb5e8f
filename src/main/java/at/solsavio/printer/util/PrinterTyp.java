package at.solsavio.printer.util;

public enum PrinterTyp {
    None, Sunmi, iMin, Epson, Bixolon, ESCPrinter
}
