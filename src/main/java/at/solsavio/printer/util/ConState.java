package at.solsavio.printer.util;

public enum ConState {
    Undefined, Connect, Close
}
