package com.fenvevo.merchant.reader.models;

/**
 * A card reader model; only the type is kept, the connected device itself is owned by ReaderCoreManager.
 */
public class Reader {

    public enum Type {
        AIR,
        AIR_LITE,
        PIN_PLUS,
        PIN_PLUS_LITE,
        PIN_PLUS_CLESS,
        SOLO,
        SOLO_UL,
        THREE_G
    }
}
