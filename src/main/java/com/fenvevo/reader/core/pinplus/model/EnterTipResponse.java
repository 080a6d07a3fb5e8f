/*
 * Decodes a reader reply to an enter-tip command, doing all the work once in the constructor so
 * the getters only read stored results. A protected message stops parsing and records an error
 * code. Otherwise the five header bytes are stripped and the next two bytes are read as a status.
 * An OK status reads TLV objects whose C0, C7 and C6 values become the base, total and tip
 * amounts. An aborted or timed-out status sets a flag, and any other status stores its name.
 */
package com.fenvevo.reader.core.pinplus.model;

import com.fenvevo.android.logging.Log;
import com.fenvevo.reader.core.Devices.DeviceTextBuilder;
import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.pinplus.util.Utils;
import com.fenvevo.reader.core.utils.HexUtils;
import com.fenvevo.reader.core.utils.tlv.Parser;
import com.fenvevo.reader.core.utils.tlv.TlvObj;

import java.util.Arrays;
import java.util.Objects;
import java.util.Vector;

import javax.inject.Inject;

public class EnterTipResponse {

    /**
     * Tag numbers matched against TlvObj.getTagAsInteger() in the OK branch; any other tag is
     * ignored.
     */
    private static final int C0_TAG = 0xC0;
    private static final int C6_TAG = 0xC6;
    private static final int C7_TAG = 0xC7;

    public static final int MESSAGE_LENGTH_LENGTH = 2; // 2 bytes = 16 bits
    public static final int MODULE_ID_LENGTH = 1; // 1 byte = 8 bits
    public static final int SEQUENCE_NUMBER_LENGTH = 1; // 1 byte = 8 bits
    public static final int COMMAND_ID_LENGTH = 1; // 1 byte = 8 bits
    public static final int STATUS_LENGTH = 2; // 2 bytes = 16 bits
    public static final int TLV_DATA_LENGTH_LENGTH = 2; // 2 bytes = 16 bits
    /**
     * The raw TLV value bytes are kept and converted to an Integer on each getter call; they stay
     * null when their tag is absent or the status is not OK.
     */
    private byte[] mTipAmount;
    private byte[] mTotalAmount;
    private byte[] mBaseAmount;
    private boolean mIsProcessCanceled;
    private boolean mIsProcessTimeout;
    private String mErrorStatusCode;

    @Inject
    public EnterTipResponse(ReaderResponse response) {
        parseMessage(response.getBytes());
    }

    private void parseMessage(byte[] response) {

        HexUtils.bsToString(response, false);
        // When this returns early, all amounts stay null and both flags stay false.
        if (Utils.isProtected(response, false)) {
            Log.e("Cannot parse protected message");
            mErrorStatusCode = "PARSING_PROTECTED_MESSAGE";
            return;
        }

        byte[] withoutLenModuleAndSequenceNumber = stripHeader(response);

        // The status is the first two bytes after the header. If the reply is exactly five bytes,
        // copyOfRange pads with zeros, so the status reads as 0.
        final byte[] statusBytes = Arrays.copyOfRange(withoutLenModuleAndSequenceNumber, 0, STATUS_LENGTH);
        int statusCodeInt = HexUtils.binaryBsToInt(statusBytes);
        final EnterTipCommandStatusCode statusCode = EnterTipCommandStatusCodeHelper.INSTANCE.getStatusCode(statusCodeInt);
        Objects.toString(statusCode);
        switch (statusCode) {
            case OK:
                // 2 status bytes + 2 TLV-length bytes = 4, so parsing starts at index 4; the
                // length field is skipped rather than used to bound the parse.
                int indexOfTagsStart = STATUS_LENGTH + TLV_DATA_LENGTH_LENGTH;
                final Vector<TlvObj> objects = Parser.parse(withoutLenModuleAndSequenceNumber, indexOfTagsStart);
                for (TlvObj object : objects) {
                    // If a tag repeats, the later object overwrites the earlier value.
                    switch (object.getTagAsInteger()) {
                        case C0_TAG:
                            mBaseAmount = object.getValueBytes();
                            break;
                        case C7_TAG:
                            mTotalAmount = object.getValueBytes();
                            break;
                        case C6_TAG:
                            mTipAmount = object.getValueBytes();
                            break;
                    }
                }
                break;
            case COMMAND_ABORTED:
                mIsProcessCanceled = true;
                break;
            case TIMEOUT:
                mIsProcessTimeout = true;
                break;
            // Any status other than OK, COMMAND_ABORTED or TIMEOUT leaves every amount null and
            // both flags false.
            default:
                mErrorStatusCode = statusCode.name();
        }
    }


    /**
     * The offset is 2 + 1 + 1 + 1 = 5. Arrays.copyOfRange throws if the reply is shorter than five
     * bytes.
     */
    private static byte[] stripHeader(byte[] response) {
        // drops bytes 0 to 4 (message length, module id, sequence number, command id)
        // and returns statuscode, tlv data length, tlv0, tlv1...

        return Arrays.copyOfRange(response, MESSAGE_LENGTH_LENGTH + MODULE_ID_LENGTH + SEQUENCE_NUMBER_LENGTH + COMMAND_ID_LENGTH, response.length);
    }

    /**
     * Returns null when no C0 object was parsed, for example on any non-OK status.
     */
    public Integer getBaseAmount() {
        if(mBaseAmount == null){
            return null;
        }

        return HexUtils.binaryBsToInt(mBaseAmount, 4);
    }

    /**
     * Non-null only for a protected message or for a status outside OK, COMMAND_ABORTED and
     * TIMEOUT.
     */
    public String getErrorStatusCode() {
        return mErrorStatusCode;
    }

    public Integer getTipAmount() {
        if(mTipAmount == null){
            return null;
        }

        return HexUtils.binaryBsToInt(mTipAmount, 4);
    }

    public Integer getTotalAmount() {
        if(mTotalAmount == null){
            return null;
        }

        return HexUtils.binaryBsToInt(mTotalAmount, 4);
    }

    public boolean isProcessCanceled() {
        return mIsProcessCanceled;
    }

    public boolean isProcessTimeout() {
        return mIsProcessTimeout;
    }

    /**
     * Uses the getters, so amounts print as converted integers or null rather than raw bytes.
     */
    @Override
    public String toString() {
        //@formatter:off
        return DeviceTextBuilder.newBuilder("EnterTipResponse{, mBaseAmount=").append(getBaseAmount())
                .append(", mTipAmount=").append(getTipAmount())
                .append(", mTotalAmount=").append(getTotalAmount())
                .append(", mIsProcessCanceled=").append(mIsProcessCanceled)
                .append(", mIsProcessTimeout=").append(mIsProcessTimeout)
                .append(", mErrorStatusCode=").append(mErrorStatusCode)
                .append("}")
                .toString();
        //@formatter:on
    }
}
