package at.elteria.helper;

import at.elteria.pos.ecr.ReceiptHeader;
import at.elteria.pos.ecr.TransactionType;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

class I18n$4 {
    private static transient boolean[] $jacocoData;
    /**
     * Indexed by ReceiptHeader ordinal: SALES holds 1, CUSTOMER holds 2, and every other constant
     * holds 0, because new int arrays start zeroed.
     */
    static final int[] $SwitchMap$at$elteria$pos$ecr$ReceiptHeader;
    /**
     * Indexed by TransactionType ordinal: PURCHASE through GRATUITY hold 1 to 17 in the order
     * listed below, and any other constant holds 0.
     */
    static final int[] $SwitchMap$at$elteria$pos$ecr$TransactionType;

    // Maps enum ordinals to switch case numbers; constants missing at runtime are skipped.
    static {
        boolean[] $jacocoInit = $jacocoInit();
        // Sized from values() when the class loads, so constants added to the enum later still get
        // a slot, which reads 0.
        $SwitchMap$at$elteria$pos$ecr$ReceiptHeader = new int[ReceiptHeader.values().length];
        try {
            $jacocoInit[0] = true;
            $SwitchMap$at$elteria$pos$ecr$ReceiptHeader[ReceiptHeader.SALES.ordinal()] = 1;
            $jacocoInit[1] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[2] = true;
        }
        // Each constant has its own try block, so one missing constant cannot stop the later ones
        // from being mapped.
        try {
            $SwitchMap$at$elteria$pos$ecr$ReceiptHeader[ReceiptHeader.CUSTOMER.ordinal()] = 2;
            $jacocoInit[3] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[4] = true;
        }
        // The second table is built only after the first, so probe indexes keep running on from 5.
        $SwitchMap$at$elteria$pos$ecr$TransactionType = new int[TransactionType.values().length];
        try {
            $jacocoInit[5] = true;
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.PURCHASE.ordinal()] = 1;
            $jacocoInit[6] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[7] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.CANCEL.ordinal()] = 2;
            $jacocoInit[8] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[9] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.REFUND.ordinal()] = 3;
            $jacocoInit[10] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[11] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.PREAUTH.ordinal()] = 4;
            $jacocoInit[12] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[13] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.CAPTURE.ordinal()] = 5;
            $jacocoInit[14] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[15] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.PREAUTH_CANCEL.ordinal()] = 6;
            $jacocoInit[16] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[17] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.DIAGNOSIS.ordinal()] = 7;
            $jacocoInit[18] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[19] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.BATCH_TOTALS.ordinal()] = 8;
            $jacocoInit[20] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[21] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.CLOSE_BATCH.ordinal()] = 9;
            $jacocoInit[22] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[23] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.RECEIPT_COPY.ordinal()] = 10;
            $jacocoInit[24] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[25] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.CLOSE_COMMUNICATION.ordinal()] = 11;
            $jacocoInit[26] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[27] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.OPEN_COMMUNICATION.ordinal()] = 12;
            $jacocoInit[28] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[29] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.LOGON.ordinal()] = 13;
            $jacocoInit[30] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[31] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.LOGOFF.ordinal()] = 14;
            $jacocoInit[32] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[33] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.MOTO.ordinal()] = 15;
            $jacocoInit[34] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[35] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.STATUS.ordinal()] = 16;
            $jacocoInit[36] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[37] = true;
        }
        try {
            $SwitchMap$at$elteria$pos$ecr$TransactionType[TransactionType.GRATUITY.ordinal()] = 17;
            $jacocoInit[38] = true;
        } catch (NoSuchFieldError e) {
            $jacocoInit[39] = true;
        }
        $jacocoInit[40] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] $jacocoInit = $jacocoData;
        if ($jacocoInit == null) {
            // Probe indexes 0 to 40 must fit the 41 slots requested here; adding a case means
            // raising this count.
            $jacocoInit = Offline.getProbes(979234768558514678L, "at/elteria/helper/I18n$4", 41);
            $jacocoData = $jacocoInit;
        }
        return $jacocoInit;
    }
}
