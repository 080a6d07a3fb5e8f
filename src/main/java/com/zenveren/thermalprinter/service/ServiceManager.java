/*
 * ServiceManager sits between the application and the connection layer: its constructor builds a
 * PrinterHandler, on the given looper when one is supplied, and then a ConnectivityManager that is
 * handed that handler. The connect, find and disconnect calls are passed straight to the
 * ConnectivityManager. The executeCommand overloads turn a process id into bytes to write, and
 * most branches record that process on the handler before writing. The object also holds the
 * detected printer model and the chosen code page, and disconnect resets both the code page and
 * the handler before the connection closes.
 */
package com.zenveren.thermalprinter.service;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenveren.thermalprinter.T_3II;
import com.zenveren.thermalprinter.connectivity.ConnectivityManager;
import com.zenveren.thermalprinter.utility.Command;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ServiceManager {

    public static final String TAG = "ServiceManager";
    public static final boolean D = T_3II.D;

    /**
     * Fixed at construction and read by package code through getPrinterObjectHashCode.
     */
    private final int mPrinterObjectHashCode;

    /**
     * Only setPrinterModel assigns this, so it stays 0 until a name containing the T-3II name is
     * seen.
     */
    private int mPrinterModel;
    private static final String T_3II_NAME = "T-3II";
    static final int MODEL_T_3II = 0x20F0;

    private ConnectivityManager mConnectivityManager;
    private PrinterHandler mPrinterHandler;
    private Handler mApplicationHandler;

    static final int MAX_WIDTH_400DOT = 400;
    static final int MAX_WIDTH_2INCH = 384;
    static final int MAX_WIDTH_3INCH = 512;
    static final int MAX_WIDTH_3INCH_203DPI = 576;
    static final int MAX_WIDTH_4INCH = 832;

    /**
     * -1 means no code page is chosen; disconnect restores it, and setCodePage or
     * PROCESS_SET_SINGLE_BYTE_FONT replace it.
     */
    private int mCodePage = -1;

    public ServiceManager(int objectHashCode, Context context, Handler applicationHandler,
            Looper printerLooper) {
        mApplicationHandler = applicationHandler;
        mPrinterObjectHashCode = objectHashCode;
        // A given looper puts the handler on that thread; a null looper picks the other
        // PrinterHandler constructor.
        if (printerLooper != null) {
            mPrinterHandler = new PrinterHandler(this, mApplicationHandler, printerLooper);
        } else {
            mPrinterHandler = new PrinterHandler(this, mApplicationHandler);
        }
        // Built last because it needs the finished handler.
        mConnectivityManager = new ConnectivityManager(context, mPrinterHandler);
    }

    int getPrinterObjectHashCode() {
        return mPrinterObjectHashCode;
    }

    public void connect(String address, int port, int timeout) {
        mConnectivityManager.connect(address, port, timeout);
    }

    public void connect() {
        mConnectivityManager.connect();
    }

    public void findUsbPrinters() {
        mConnectivityManager.findUsbPrinters();
    }

    public void connect(UsbDevice device) {
        mConnectivityManager.connect(device);
    }

    public void findNetworkPrinters(int timeout) {
        mConnectivityManager.findNetworkPrinters(timeout);
    }

    public String getMacAddress() {
        return mConnectivityManager.getMacAddress();
    }

    public void disconnect() {
        // Handler and code page state are cleared before the link is closed, so a later connection
        // starts with no code page chosen.
        mCodePage = -1;
        mPrinterHandler.initialize();
        mConnectivityManager.disconnect();
    }

    public int getPrinterModel() {
        return mPrinterModel;
    }

    /**
     * Matches by substring, so a name such as "Zen T-3II Printer" is accepted; no match returns
     * false and keeps the previous model, and a null name throws NullPointerException.
     */
    boolean setPrinterModel(String printerName) {
        if (printerName.indexOf(T_3II_NAME) >= 0) {
            mPrinterModel = MODEL_T_3II;
            if (D) {
                Log.d(TAG, T_3II_NAME);
            }
            return true;
        }
        return false;
    }

    public int getMaxWidth() {
        // Both branches return MAX_WIDTH_3INCH, so the width is 512 dots for any model value.
        switch (mPrinterModel) {
        case MODEL_T_3II:
            return MAX_WIDTH_3INCH;
        default:
            return MAX_WIDTH_3INCH;
        }
    }

    public int getBitmapMode() {
        return 24;
    }

    public int getCodePage() {
        if (D) {
            Log.d(TAG, "getCodePage(): " + mCodePage);
        }
        return mCodePage;
    }

    public void setCodePage(int codePage) {
        if (D) {
            Log.d(TAG, "setCodePage(" + mCodePage);
        }
        mCodePage = codePage;
    }

    public void executeCommand(byte[] command, boolean init) {
        if (command == null) {
            return;
        }
        // An initialization command clears the handler's current process before it is written.
        if (Arrays.equals(command, Command.INITIALIZATION)) {
            mPrinterHandler.setCurrentProcess(T_3II.PROCESS_NONE);
        }
        mConnectivityManager.write(command);
        // With init set, a manufacturer ID request follows the command, and the handler is put in
        // PROCESS_RESPONSE to receive the reply.
        if (init) {
            mPrinterHandler.setCurrentProcess(T_3II.PROCESS_RESPONSE);
            mConnectivityManager.write(Command.PRINTER_ID_MANUFACTURER);
        }
    }

    public void executeCommand(int process, byte[] command) {
        switch (process) {
        // Defining and removing an NV image each end with a manufacturer ID request after the
        // command.
        case T_3II.PROCESS_DEFINE_NV_IMAGE:
            mPrinterHandler.setCurrentProcess(process);
            mConnectivityManager.write(command);
            mConnectivityManager.write(Command.PRINTER_ID_MANUFACTURER);
            break;
        case T_3II.PROCESS_REMOVE_NV_IMAGE:
            mPrinterHandler.setCurrentProcess(process);
            mConnectivityManager.write(command);
            mConnectivityManager.write(Command.PRINTER_ID_MANUFACTURER);
            break;
        // Direct I/O writes the command with no follow-up request.
        case T_3II.PROCESS_EXECUTE_DIRECT_IO:
            mPrinterHandler.setCurrentProcess(process);
            mConnectivityManager.write(command);
            break;
        case T_3II.PROCESS_UPDATE_FIRMWARE:
            // the command holds the path of a .bin or .fls file whose contents are sent
            String filename = new String(command);
            // Only the suffix is checked, so "fw.bin" is read while "fw.txt" does nothing and
            // sends no message.
            if (filename.endsWith("bin") || filename.endsWith("fls")) {
                InputStream is;
                File image = new File(filename);
                try {
                    is = new FileInputStream(image);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // report the missing file to the application
                    mApplicationHandler
                            .obtainMessage(T_3II.MESSAGE_ERROR_INVALID_ARGUMENT)
                                    .sendToTarget();
                    break;
                }
                try {
                    // The buffer is sized from available() and filled with a single read; on an
                    // IOException nothing is written.
                    command = new byte[is.available()];
                    is.read(command);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    break;
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mConnectivityManager.write(command);
                // Unlike the other branches, the process is set after the data has been written.
                mPrinterHandler.setCurrentProcess(T_3II.PROCESS_UPDATE_FIRMWARE);
            }
            break;
        case T_3II.PROCESS_CONNECTED:
            mPrinterHandler.setCurrentProcess(process);
            mConnectivityManager.write(command);
            break;
        }
    }

    public void executeCommand(int process, int extra) {
        switch (process) {
        case T_3II.PROCESS_GET_STATUS1:
            mPrinterHandler.setCurrentProcess(process);
            mConnectivityManager.write(Command.REAL_TIME_OFF_LINE_STATUS);
            break;
        case T_3II.PROCESS_GET_STATUS2:
            mPrinterHandler.setCurrentProcess(process);
            mConnectivityManager.write(Command.REAL_TIME_PAPER_ROLL_SENSOR_STATUS);
            break;
        case T_3II.PROCESS_GET_PRINTER_ID:
            // The allocated buffer is replaced by a wrapped command in each known case; an unknown
            // extra returns before the process is set or anything is written.
            int buffSize = Command.PRINTER_ID_MODEL_ID.length;
            ByteBuffer buffer = ByteBuffer.allocate(buffSize);
            // extra selects which printer ID is requested
            switch (extra) {
            case T_3II.PRINTER_ID_FIRMWARE_VERSION:
                buffer = ByteBuffer.wrap(Command.PRINTER_ID_FIRMWARE_VERSION);
                break;
            case T_3II.PRINTER_ID_MANUFACTURER:
                buffer = ByteBuffer.wrap(Command.PRINTER_ID_MANUFACTURER);
                break;
            case T_3II.PRINTER_ID_PRINTER_MODEL:
                buffer = ByteBuffer.wrap(Command.PRINTER_ID_PRINTER_MODEL);
                break;
            case T_3II.PRINTER_ID_CODE_PAGE:
                buffer = ByteBuffer.wrap(Command.PRINTER_ID_CODE_PAGE);
                break;
            default:
                return;
            }
            mPrinterHandler.setCurrentProcess(process);
            mConnectivityManager.write(buffer.array());
            break;
        case T_3II.PROCESS_GET_NV_IMAGE_KEY_CODES:
            mPrinterHandler.setCurrentProcess(process);
            mConnectivityManager.write(Command.NV_IMAGE_KEY_CODE_LIST);
            break;

        case T_3II.PROCESS_SET_SINGLE_BYTE_FONT:
            // Stores the code page and appends it as one byte, so extra 16 writes
            // CHARACTER_CODE_PAGE followed by 0x10, and a value above 255 keeps only its low byte;
            // the handler's process is left unchanged.
            mCodePage = extra;
            buffSize = Command.CHARACTER_CODE_PAGE.length + 1;
            buffer = ByteBuffer.allocate(buffSize);
            buffer.put(Command.CHARACTER_CODE_PAGE);
            buffer.put((byte) mCodePage);
            mConnectivityManager.write(buffer.array());
            break;

        case T_3II.PROCESS_KICK_OUT_CASH_DRAWER:
            /* PULSE */
            byte pulse = 0;
            // Only the T-3II gets a pulse value of 7; for any other model the pulse stays 0 and
            // nothing is written.
            switch (mPrinterModel) {
            case MODEL_T_3II:
                pulse = 7; /* 00000111 */
                break;
            }
            if (pulse > 0) {
                // Any extra other than DRAWER_CONNECTOR_PIN2 selects the pin 5 command, which goes
                // into this same buffer.
                buffSize = Command.DRAWER_CONNECTOR_PIN2.length + 1;
                buffer = ByteBuffer.allocate(buffSize);
                if (extra == T_3II.DRAWER_CONNECTOR_PIN2) {
                    buffer.put(Command.DRAWER_CONNECTOR_PIN2);
                } else {
                    buffer.put(Command.DRAWER_CONNECTOR_PIN5);
                }
                // The pulse byte follows the drawer command bytes.
                buffer.put(pulse);
                mConnectivityManager.write(buffer.array());
            }
            break;
        }
    }
}
