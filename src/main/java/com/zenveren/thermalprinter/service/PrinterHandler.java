/*
 * Interprets printer connection events and raw bytes received on an Android Handler, then posts
 * results to the application's handler. handleMessage sorts messages by type. Incoming reads first
 * pass through handleAutoStatusBack, which consumes and reports a leading four-byte status block,
 * and the remaining bytes go to dispatchMessage. Depending on mCurrentProcess, dispatchMessage
 * either parses each chunk on its own or appends it to a shared 1024-byte receive buffer until a
 * complete reply is seen. It then sets the process back to PROCESS_NONE and notifies the
 * application. Some steps issue a further command through the ServiceManager, such as the second
 * status query and the model request sent on connection.
 */
package com.zenveren.thermalprinter.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.zenveren.thermalprinter.BuildFlags;
import com.zenveren.thermalprinter.T_3II;
import com.zenveren.thermalprinter.utility.Command;
import com.zenveren.thermalprinter.utility.Utility;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public final class PrinterHandler extends Handler {
    
    private static final String TAG              = "PrinterHandler";
    private static final boolean DEBUG           = BuildFlags.D;
    
    /**
     * If an incoming chunk would overflow this capacity, the buffer is cleared first, and anything
     * beyond 1024 bytes in a single chunk is dropped.
     */
    private static final int RECEIVE_BUFFER_CAPACITY    = 1024;
    
    private ServiceManager mServiceManager;
    /**
     * Process code of the reply being awaited. dispatchMessage chooses its parser from this value
     * and sets it back to PROCESS_NONE once a reply is complete.
     */
    private int mCurrentProcess;
    /**
     * Flag set built up across PROCESS_GET_STATUS1 and PROCESS_GET_STATUS2, reported to the
     * application in arg2 and then reset to zero.
     */
    private int mStatus;
    private final byte[] NORMAL_STATUS = {
        (byte)0x10, (byte)0x00, (byte)0x00, (byte)0x0f
    };
    /**
     * Last status block seen; a new block is reported only when it differs from this one.
     */
    private byte[] mAutoStatusBack = new byte[4];
    /**
     * Holds reply bytes for processes outside the list checked in dispatchMessage; its position is
     * the count of valid bytes.
     */
    private ByteBuffer mReceiveBuffer;
    private Handler mApplicationHandler;
    
    /**
     * Constructor
     * @param serviceManager Instance of ServiceManager
     * @param applicationHandler Instance of Handler of Application
     */
    public PrinterHandler(ServiceManager serviceManager, Handler applicationHandler) {
        // The no-argument Handler constructor binds to the looper of the calling thread, so that
        // thread must have one.
        super();
        mServiceManager = serviceManager;
        mApplicationHandler = applicationHandler;
        mCurrentProcess = T_3II.PROCESS_NONE;
        // Starts from the baseline block, so an incoming status block equal to NORMAL_STATUS is
        // never reported as a change.
        for (int i = 0; i < mAutoStatusBack.length; i ++) {
            mAutoStatusBack[i] = NORMAL_STATUS[i];
        }
        mReceiveBuffer = ByteBuffer.allocate(RECEIVE_BUFFER_CAPACITY);
    }

    /**
     * Constructor
     * @param serviceManager Instance of ServiceManager
     * @param applicationHandler Instance of Handler of Application
     * @param looper Instance of android.os.Looper
     */
    public PrinterHandler(ServiceManager serviceManager, Handler applicationHandler, Looper looper) {
        super(looper);
        mServiceManager = serviceManager;
        mApplicationHandler = applicationHandler;
        mCurrentProcess = T_3II.PROCESS_NONE;
        for (int i = 0; i < mAutoStatusBack.length; i ++) {
            mAutoStatusBack[i] = NORMAL_STATUS[i];
        }
        mReceiveBuffer = ByteBuffer.allocate(RECEIVE_BUFFER_CAPACITY);
    }
    
    /**
     * Get process code
     * @return Process code.
     */
    int getCurrentProcess() {
        return mCurrentProcess;
    }
    
    /**
     * Set process code
     * @param processCode Process code.
     */
    void setCurrentProcess(final int processCode) {
        // Clearing here means bytes left over from an earlier reply are never parsed as part of
        // the reply now awaited.
        mCurrentProcess = processCode;
        ((Buffer) mReceiveBuffer).clear();
    }
    
    /** Reset this instance.
     */
    void initialize() {
        // Resets the process, the status flags and the remembered status block, but unlike
        // setCurrentProcess it leaves the receive buffer's contents and position untouched.
        mCurrentProcess = T_3II.PROCESS_NONE;
        mStatus = 0;
        for (int i = 0; i < mAutoStatusBack.length; i ++) {
            mAutoStatusBack[i] = NORMAL_STATUS[i];
        }
    }
    
    /**
     * Handles incoming messages and forwards the results to the application handler.
     */
    @Override
    public void handleMessage(Message msg) {
        
        switch (msg.what) {
           case T_3II.MESSAGE_STATE_CHANGE:
               if (DEBUG == true) {
                   Log.d(TAG, "MESSAGE_STATE_CHANGE: " + msg.arg1);
               }
               
               // Acquire the printer's information if connected.
               if (msg.arg1 == T_3II.STATE_CONNECTED) {
                   final int PRINTER_INFORMATION_LENGTH
                       = Command.REAL_TIME_OFF_LINE_STATUS.length
                       + Command.REAL_TIME_PAPER_ROLL_SENSOR_STATUS.length;
                   final ByteBuffer buffer = ByteBuffer.allocate(PRINTER_INFORMATION_LENGTH);
                   buffer.put(Command.REAL_TIME_OFF_LINE_STATUS);
                   buffer.put(Command.REAL_TIME_PAPER_ROLL_SENSOR_STATUS);
                   // Instead of reporting STATE_CONNECTED at once, this requests the printer model
                   // under PROCESS_CONNECTED; the application sees STATE_CONNECTED only after
                   // dispatchMessage accepts the model reply.
                   mServiceManager.executeCommand(
                           T_3II.PROCESS_CONNECTED,
                           Command.PRINTER_ID_PRINTER_MODEL);
               } else {
                   // Other states pass straight through, with the printer hash code attached as
                   // obj.
                   mApplicationHandler.obtainMessage(msg.what,
                           msg.arg1, msg.arg2, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
               }
               break;
               
           case T_3II.MESSAGE_READ:
               // arg1 is the count of valid bytes in the array carried as obj; a count of zero or
               // less is ignored.
               if (msg.arg1 > 0) {
                   byte[] readBuf = (byte[]) msg.obj;
                   if (DEBUG == true) {
                       String readMessage = new String(readBuf, 0, msg.arg1);
                       Log.d(TAG, "[" + msg.arg1 + "] MESSAGE_READ: " + Utility.toHexString(Utility.copyOfRange(readBuf, 0, msg.arg1)) + "\nreadMessage: " + readMessage);
                   }
                   
                   // Transmit an auto status back.
                   if (handleAutoStatusBack(readBuf, msg.arg1) == true) {
                       // Transmit to a handler of process to listen an specific response.
                       if (msg.arg1 > 4) {
                           // Example: with arg1 of 6, bytes 4 and 5 go on as a two-byte reply;
                           // with exactly 4 bytes, nothing is dispatched.
                           dispatchMessage(Utility.copyOfRange(readBuf, 4, msg.arg1));
                       }
                   } else {
                       // Transmit to a handler of process to listen an specific response.
                       dispatchMessage(Utility.copyOfRange(readBuf, 0, msg.arg1));
                   }
               }
               break;
           case T_3II.MESSAGE_WRITE:
               // A write completion is reported only during a firmware update, which it also ends;
               // writes made in other processes produce no message here.
               if (mCurrentProcess == T_3II.PROCESS_UPDATE_FIRMWARE) {
                   mCurrentProcess = T_3II.PROCESS_NONE;
                   mApplicationHandler.obtainMessage(T_3II.MESSAGE_WRITE, T_3II.PROCESS_UPDATE_FIRMWARE, -1, mServiceManager.getPrinterObjectHashCode()).sendToTarget();
               }
               break;
               
           case T_3II.MESSAGE_DEVICE_NAME:
               // save the connected device's name
               String connectedDeviceName = msg.getData().getString("device_name");
               // The hash code goes in obj, and the name is copied into a new Bundle under the
               // same key. Sending through mApplicationHandler makes it the message's target.
               Message message = obtainMessage(
                       T_3II.MESSAGE_DEVICE_NAME,
                       mServiceManager.getPrinterObjectHashCode());
               
               Bundle bundle = new Bundle();
               bundle.putString("device_name", connectedDeviceName);
               message.setData(bundle);
               mApplicationHandler.sendMessage(message);
               break;
               
           case T_3II.MESSAGE_TOAST:
               String messageStr = msg.getData().getString("toast");
               Message messageToast = obtainMessage(
                       T_3II.MESSAGE_TOAST, 
                       mServiceManager.getPrinterObjectHashCode());
               
               Bundle bundleToast = new Bundle();
               bundleToast.putString("toast", messageStr);
               messageToast.setData(bundleToast);
               mApplicationHandler.sendMessage(messageToast);
               break;
               
           case T_3II.MESSAGE_LOG:
               if (DEBUG == true) {
                   Log.d(TAG, (String)msg.obj);
               }
               break;
               
           case T_3II.MESSAGE_USB_DEVICE_SET:
           case T_3II.MESSAGE_NETWORK_DEVICE_SET:
               // These forward the original obj rather than the printer hash code.
               mApplicationHandler.obtainMessage(msg.what, msg.obj).sendToTarget();
               break;
        }
        
    }
    
    /**
     * Transmit an auto status back.
     * @param readBuf Received bytes.
     * @param bufLength Number of valid bytes in readBuf.
     * @return True if processing an auto status back.
     */
    private boolean handleAutoStatusBack(final byte[] readBuf, final int bufLength) {
        // Returns true whenever the first four bytes form a status block, whether or not it
        // changed, so the caller always strips those bytes from the reply.
        boolean returnValue = false;
        
        if (bufLength < 4) {
            return false;
        } else {
            // A block is recognised by fixed values in bytes 1 and 3 only; bytes 0 and 2 carry the
            // flags.
            if (readBuf[1] == (byte)0x00 && readBuf[3] == (byte)0x0f) {
                byte[] autoStatusBack = Utility.copyOfRange(readBuf, 0, 4);
                // An unchanged block is still consumed, but it is not reported again.
                if (Arrays.equals(autoStatusBack, mAutoStatusBack) == true) {
                    ;
                } else {
                    mAutoStatusBack = autoStatusBack;
                    int messageBack = 0;
                    // Byte 0
                    if ((mAutoStatusBack[0] & 0x08) == 0x08) {
                        messageBack |= T_3II.AUTO_STATUS_OFF_LINE;
                    }
                    if ((mAutoStatusBack[0] & 0x20) == 0x20) {
                        messageBack |= T_3II.AUTO_STATUS_COVER_OPEN;
                    }
                    if ((mAutoStatusBack[0] & 0x40) == 0x40) {
                        messageBack |= T_3II.AUTO_STATUS_PAPER_FED;
                    }
                    // Byte 1
                    if ((mAutoStatusBack[1] & 0x20) == 0x20) {
                        messageBack |= T_3II.AUTO_STATUS_UNRECOVERABLE_ERROR;
                    }
                    if ((mAutoStatusBack[1] & 0x40) == 0x40) {
                        messageBack |= T_3II.AUTO_STATUS_AUTO_RECOVERABLE_ERROR;
                    }
                    // Byte 2
                    if ((mAutoStatusBack[2] & 0x0c) == 0x0c) {
                        messageBack |= T_3II.AUTO_STATUS_NO_PAPER;
                    }
                    
                    // arg1 of PROCESS_AUTO_STATUS_BACK tells the application that arg2 holds the
                    // flag set.
                    Message message = mApplicationHandler.obtainMessage(
                            T_3II.MESSAGE_READ,
                            T_3II.PROCESS_AUTO_STATUS_BACK,
                            messageBack,
                            mServiceManager.getPrinterObjectHashCode());
                    message.sendToTarget();
                }
                
                returnValue = true;
            }
        }
        
        return returnValue;
    }
    
    /**
     * Overloads Handler.dispatchMessage(Message) with a byte-array form. handleMessage calls it
     * with each reply chunk, and never with an empty one.
     */
    public void dispatchMessage(final byte[] message) {
        // Only processes that evaluate accumulated responses collect them in the receive buffer.
        if (mCurrentProcess != T_3II.PROCESS_RESPONSE && mCurrentProcess != T_3II.PROCESS_GET_STATUS1
                && mCurrentProcess != T_3II.PROCESS_GET_STATUS2
                && mCurrentProcess != T_3II.PROCESS_EXECUTE_DIRECT_IO
                && mCurrentProcess != T_3II.PROCESS_DEFINE_NV_IMAGE
                && mCurrentProcess != T_3II.PROCESS_REMOVE_NV_IMAGE) {
            // An overflowing chunk discards everything gathered so far. For example, with 1000
            // bytes held, a 100-byte chunk clears the buffer and is stored from index 0.
            if (message.length > mReceiveBuffer.remaining()) {
                ((Buffer) mReceiveBuffer).clear();
            }
            // The min caps a single chunk longer than 1024 bytes to its first 1024 bytes.
            mReceiveBuffer.put(message, 0, Math.min(message.length, mReceiveBuffer.remaining()));
        }
        
        if (DEBUG == true) {
            Log.d(TAG, "dispatchMessage(" + Utility.toHexString(message) + ")");
            Log.d(TAG, "CurrentProcess: " + mCurrentProcess + ", ReceiveBuffer: " + Utility.toHexString(Utility.copyOfRange(mReceiveBuffer.array(), 0, mReceiveBuffer.position())));
        }
        
        switch (mCurrentProcess) {
            case T_3II.PROCESS_RESPONSE:
            {
                // The printer answers with its manufacturer name.
                final String responseString = new String(message);
                // The comparison uses the trimmed text of this chunk alone, so a reply split
                // across chunks never matches and the process keeps waiting.
                if (responseString.trim().equals("_Example Vendor Co") == true) {
                    mCurrentProcess = T_3II.PROCESS_NONE;
                    mApplicationHandler.obtainMessage(
                            T_3II.MESSAGE_PRINT_COMPLETE,
                            mServiceManager.getPrinterObjectHashCode()).sendToTarget();
                }
                break;
            }
            case T_3II.PROCESS_GET_STATUS1:
                // Only a one-byte chunk is taken as the status reply; any other chunk leaves the
                // process waiting.
                if (message.length != 1) {
                    break;
                }
                if ((message[0] & 0x04) == 0x04) {
                    mStatus |= T_3II.STATUS_COVER_OPEN;
                }
                if ((message[0] & 0x08) == 0x08) {
                    mStatus |= T_3II.STATUS_PAPER_FED;
                }
                if ((message[0] & 0x20) == 0x20) {
                    mStatus |= T_3II.STATUS_PRINTING_STOPPED;
                }
                if ((message[0] & 0x40) == 0x40) {
                    mStatus |= T_3II.STATUS_ERROR_OCCURRED;
                }
                
                // Chains the second status query, whose one-byte reply arrives under
                // PROCESS_GET_STATUS2 and completes the report.
                mCurrentProcess = T_3II.PROCESS_GET_STATUS2;
                mServiceManager.executeCommand(mCurrentProcess, 0);
                break;
                
            case T_3II.PROCESS_GET_STATUS2:
                if (message.length != 1) {
                    break;
                }
                // Both bits of 0x60 must be set for the paper to be reported as absent.
                if ((message[0] & 0x60) == 0x60) {
                    mStatus |= T_3II.STATUS_PAPER_NOT_PRESENT;
                }
                
                mCurrentProcess = T_3II.PROCESS_NONE;
                // arg2 carries the flags from both replies; mStatus is cleared afterwards so the
                // next query starts from zero.
                Message m = mApplicationHandler.obtainMessage(T_3II.MESSAGE_READ, T_3II.PROCESS_GET_STATUS, mStatus, mServiceManager.getPrinterObjectHashCode());
                m.sendToTarget();
                mStatus = 0;
                break;
                
            case T_3II.PROCESS_GET_PRINTER_ID:
                // The reply counts as complete only when the buffer starts with the expected
                // header byte and its last stored byte is NUL; until then, later chunks keep
                // appending.
                int informationHeaderPosition = mReceiveBuffer.get(0);
                final int PRINTER_INFORMATION_RESPONSE_BOTTOM_MARGIN = 1;
                if (informationHeaderPosition != (int)0x5f ||
                    mReceiveBuffer.get(mReceiveBuffer.position() - PRINTER_INFORMATION_RESPONSE_BOTTOM_MARGIN) != (byte)0) {
                    break;
                }
                
                mCurrentProcess = T_3II.PROCESS_NONE;
                
                // Sized to hold everything after the header. For example, a header, four
                // characters and a NUL give position 6, an array of 5 and indices 1 to 4 copied;
                // trim() then removes the spare trailing zero.
                byte[] responseArray = new byte[mReceiveBuffer.position() - PRINTER_INFORMATION_RESPONSE_BOTTOM_MARGIN];
                int index = 1;
                while (index < mReceiveBuffer.position()) {
                    if (mReceiveBuffer.get(index) == (int)0) {
                        break;
                    }
                    
                    responseArray[index - 1] = mReceiveBuffer.get(index);
                    index ++;
                }
                
                String identification = new String(responseArray);
                identification = identification.trim();
                
                Message messageReceiveMessage = mApplicationHandler.obtainMessage(T_3II.MESSAGE_READ, T_3II.PROCESS_GET_PRINTER_ID, -1, mServiceManager.getPrinterObjectHashCode());
                Bundle bundleIdentification = new Bundle();
                bundleIdentification.putString("printer_id", identification);
                messageReceiveMessage.setData(bundleIdentification);
                mApplicationHandler.sendMessage(messageReceiveMessage);
                
                ((Buffer) mReceiveBuffer).clear();
                
                break;
                
            case T_3II.PROCESS_CONNECTED:
                // Reads the backing array only up to position. trim() removes the
                // trailing NUL along with the spaces.
                String model = new String(mReceiveBuffer.array(), 0, mReceiveBuffer.position()).trim();
                
                // The reply is accepted either as header plus trailing NUL or as any text
                // containing "300"; otherwise the buffer keeps growing with later chunks.
                if ((mReceiveBuffer.get(0) == 95 && mReceiveBuffer.get(mReceiveBuffer.position() - 1) == 0)
                        || model.indexOf("300") >= 0) {
                    // If the ServiceManager rejects the model, the connection is closed instead of
                    // STATE_CONNECTED being reported.
                    if (mServiceManager.setPrinterModel(model) == true) {
                        Message messageConnected = mApplicationHandler.obtainMessage(T_3II.MESSAGE_STATE_CHANGE, T_3II.STATE_CONNECTED, -1, mServiceManager.getPrinterObjectHashCode());
                        messageConnected.sendToTarget();
                    } else {
                        mServiceManager.disconnect();
                    }
                    mCurrentProcess = T_3II.PROCESS_NONE;
                    ((Buffer) mReceiveBuffer).clear();
                }
                break;
                
            case T_3II.PROCESS_GET_NV_IMAGE_KEY_CODES:
                final int KEY_CODE_POSITION = 3;
                
                int bufIndex = 0;
                ArrayList<Integer> array = null;
                int[] responseArray_NV_IMAGE_ROM_INFOMATION = null;
                
                // Response header "7r@", terminated by NUL.
                if (mReceiveBuffer.position() < 4) {
                    break;
                } else if (mReceiveBuffer.get(0) != 55 || mReceiveBuffer.get(1) != 114 || mReceiveBuffer.get(2) != 64
                        || mReceiveBuffer.get(mReceiveBuffer.position() - 1) != 0) {
                    break;
                }
                
                mCurrentProcess = T_3II.PROCESS_NONE;
                
                // Sends a single byte through the ServiceManager once the complete key-code
                // response has arrived.
                mServiceManager.executeCommand(new byte[]{6}, false);
                
                // Key codes are sent as pairs of ASCII digits.
                array = new ArrayList<Integer>();
                // Reads two digits per step and stops at a NUL. For example, header, "0102" and
                // NUL give position 8, steps at indices 3 and 5, and codes 1 and 2.
                for (bufIndex = KEY_CODE_POSITION; bufIndex < mReceiveBuffer.position() - 1; bufIndex += 2) {
                    if (mReceiveBuffer.get(bufIndex) == 0) {
                        break;
                    }
                    // Subtracting 48 turns each ASCII digit into its value, so the pair '1','2'
                    // yields 1*10 + 2 = 12.
                    array.add((mReceiveBuffer.get(bufIndex) - 48) * 10
                            + (mReceiveBuffer.get(bufIndex + 1) - 48));
                }
                
                Message messageNvImage = mApplicationHandler.obtainMessage(T_3II.MESSAGE_READ, T_3II.PROCESS_GET_NV_IMAGE_KEY_CODES, -1, mServiceManager.getPrinterObjectHashCode());
                // When no codes were found, the message is still sent, but it carries no
                // nv_image_key_codes entry.
                if (array.size() > 0) {
                    responseArray_NV_IMAGE_ROM_INFOMATION = new int[array.size()];
                    for (int code = 0; code < responseArray_NV_IMAGE_ROM_INFOMATION.length; code++) {
                        responseArray_NV_IMAGE_ROM_INFOMATION[code] = array.get(code);
                    }
                    // Codes are reported in ascending order, whatever order the printer sent them
                    // in.
                    Arrays.sort(responseArray_NV_IMAGE_ROM_INFOMATION);
                
                    Bundle bundleNvImage = new Bundle();
                    bundleNvImage.putIntArray("nv_image_key_codes", responseArray_NV_IMAGE_ROM_INFOMATION);
                    messageNvImage.setData(bundleNvImage);
                }
                mApplicationHandler.sendMessage(messageNvImage);
                
                ((Buffer) mReceiveBuffer).clear();
                
                break;
                
            case T_3II.PROCESS_DEFINE_NV_IMAGE:
                // Any chunk received while defining or removing an NV image completes the step;
                // its content is not examined.
                mCurrentProcess = T_3II.PROCESS_NONE;
                Message messageDefineNvImage = mApplicationHandler.obtainMessage(
                        T_3II.MESSAGE_WRITE,
                        T_3II.PROCESS_DEFINE_NV_IMAGE,
                        -1,
                        mServiceManager.getPrinterObjectHashCode());
                messageDefineNvImage.sendToTarget();
                break;
                
            case T_3II.PROCESS_REMOVE_NV_IMAGE:
                mCurrentProcess = T_3II.PROCESS_NONE;
                Message messageRemoveNvImage = mApplicationHandler.obtainMessage(
                        T_3II.MESSAGE_WRITE,
                        T_3II.PROCESS_REMOVE_NV_IMAGE,
                        -1,
                        mServiceManager.getPrinterObjectHashCode());
                messageRemoveNvImage.sendToTarget();
                break;
                
            case T_3II.PROCESS_EXECUTE_DIRECT_IO:
                // The first chunk after a direct I/O command is returned as is under direct_io.
                // Later chunks arrive with the process already at PROCESS_NONE and are only
                // appended to the buffer.
                mCurrentProcess = T_3II.PROCESS_NONE;
                
                Message messageDirectIoMessage = mApplicationHandler.obtainMessage(T_3II.MESSAGE_READ, T_3II.PROCESS_EXECUTE_DIRECT_IO, -1, mServiceManager.getPrinterObjectHashCode());
                
                Bundle bundleDirectIo = new Bundle();
                bundleDirectIo.putByteArray("direct_io", message);
                messageDirectIoMessage.setData(bundleDirectIo);
                mApplicationHandler.sendMessage(messageDirectIoMessage);
                break;
                
            // PROCESS_NONE and any other code only accumulate bytes in the buffer, which the next
            // setCurrentProcess clears.
            default:
                break;
        }
    }

}
