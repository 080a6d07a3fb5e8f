package com.zenveren.thermalprinter;

// Build-time switches of the library.
public final class BuildFlags {
    // Debug logging of the library's internals (T_3II.printLog switches the API log).
    public static final boolean D = false;
}
