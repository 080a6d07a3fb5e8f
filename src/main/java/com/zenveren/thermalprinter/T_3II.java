/*
 * Wraps a thermal printer behind one object. Each public method logs when the static flag D is on,
 * builds a command byte array in a ByteBuffer, and passes it to the single ServiceManager made in
 * the constructor. The bytes come from Command sequences plus data from BarCodeManager,
 * BitmapManager and CodePageManager. There are two routes: executeCommand(bytes, flag) for plain
 * writes, and executeCommand(processId, arg) for operations identified by a PROCESS_* id. The one
 * piece of shared state is mIsPageMode. setPageMode must come first or setPrintArea,
 * setPrintDirection and setAbsoluteVerticalPrintPosition send nothing, and the flag also changes
 * what is prepended to text, 1D barcodes and QR codes. Problems found here are posted as messages
 * to the application handler, not returned.
 */
package com.zenveren.thermalprinter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenveren.thermalprinter.print.BarCodeManager;
import com.zenveren.thermalprinter.print.BitmapManager;
import com.zenveren.thermalprinter.property.CodePageManager;
import com.zenveren.thermalprinter.service.ServiceManager;
import com.zenveren.thermalprinter.utility.Command;

import java.nio.ByteBuffer;

/**
 * Each instance owns one ServiceManager. The int constants below are the values callers pass to,
 * or receive from, these methods, so their numbers have to stay in step with the code that reads
 * them.
 */
public class T_3II {

    public static final String TAG = "T-3II";
    /**
     * Target of every error message this class posts; the same handler is also given to
     * ServiceManager.
     */
    private Handler mApplicationHandler;
    private ServiceManager mServiceManager;

    /**
     * Debug-log switch shared by all instances because it is static. It stays false until
     * printLog(true) is called, so the constructor's build dump only appears if that call comes
     * first.
     */
    public static boolean D;

    /**
     * Changes logging for every instance at once, including ones already constructed.
     */
    public static void printLog(boolean printLog){
        D = printLog;
    }


    // Error type in Message Constants
    public static final int MESSAGE_ERROR_INVALID_ARGUMENT          = 13;
    /**
     * Posted both when decoding an image file throws OutOfMemoryError and when BitmapManager
     * throws any RuntimeException, so the name does not pin down the cause.
     */
    public static final int MESSAGE_ERROR_OUT_OF_MEMORY             = 14;
    /**
     * Posted when raster data is over MAX_BITMAP_SIZE in printBitmap, or when the NV image body
     * would be over MAX_NV_GRAPHIC_SIZE in defineNvImage.
     */
    public static final int MESSAGE_ERROR_NV_MEMORY_CAPACITY        = 15;

    // Key names
    public static final String KEY_STRING_DEVICE_NAME = "device_name";
    public static final String KEY_STRING_TOAST = "toast";

    // Process ID  in Service Manager
    public static final int PROCESS_NONE = 0;       //No process assigned
    /**
     * Process ids are handed to ServiceManager.executeCommand(int, ...) in place of raw bytes, as
     * getStatus, kickOutDrawer, defineNvImage and the NV removal methods do.
     */
    public static final int PROCESS_RESPONSE = 1;
    public static final int PROCESS_GET_STATUS = 2;
    public static final int PROCESS_GET_STATUS1 = 3;
    public static final int PROCESS_GET_STATUS2 = 4;

    public static final int PROCESS_GET_PRINTER_ID = 5;
    public static final int PROCESS_AUTO_STATUS_BACK = 6;

    public static final int PROCESS_EXECUTE_DIRECT_IO = 9;
    public static final int PROCESS_SET_SINGLE_BYTE_FONT = 10;
    public static final int PROCESS_GET_NV_IMAGE_KEY_CODES = 18;
    public static final int PROCESS_DEFINE_NV_IMAGE = 19;
    public static final int PROCESS_REMOVE_NV_IMAGE = 20;
    public static final int PROCESS_UPDATE_FIRMWARE = 21;

    public static final int PROCESS_KICK_OUT_CASH_DRAWER = 32;

    public static final int PROCESS_CONNECTED = 22;

    // Message types
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int MESSAGE_LOG = 6;
    public static final int MESSAGE_PRINT_COMPLETE =8;
    public static final int MESSAGE_USB_DEVICE_SET =10;
    public static final int MESSAGE_NETWORK_DEVICE_SET =12;

    // Key names
    public static final String EXECUTE_DIRECT_IO = "EXECUTE_DIRECT_IO";
    public static final String KEY_STRING_CODE_PAGE = "code_page";
    public static final String KEY_STRING_MONO_PIXELS = "mono_pixels";
    public static final String KEY_STRING_DIRECT_IO = "direct_io";
    public static final String KEY_STRING_PRINTER_ID = "printer_id";
    public static final String NV_IMAGE_KEY_CODES = "nv_image_key_codes";

    public static final int STATE_NONE = 0;       // No connection established.
    public static final int STATE_CONNECTING = 1; // Try to connect or running to keep connection.
    public static final int STATE_CONNECTED = 2;  // Connected.

    /**
     * These flags are ORed together for printText. The font values 1 and 2 are tested as bits with
     * B checked first, so attribute 3 selects font B. For the same reason, 12 selects the one-dot
     * underline.
     */
    public static final int TEXT_ATTRIBUTE_FONT_A = 0;
    public static final int TEXT_ATTRIBUTE_FONT_B = 1;
    public static final int TEXT_ATTRIBUTE_FONT_C = 2;
    public static final int TEXT_ATTRIBUTE_UNDERLINE1 = 4;
    public static final int TEXT_ATTRIBUTE_UNDERLINE2 = 8;
    public static final int TEXT_ATTRIBUTE_EMPHASIZED = 16;
    public static final int TEXT_ATTRIBUTE_REVERSE = 32;
    /**
     * Horizontal scale sits in the high nibble and vertical in the low nibble. OR one of each,
     * e.g. TEXT_SIZE_HORIZONTAL2 | TEXT_SIZE_VERTICAL3 = 0x12; printText sends the result as the
     * byte after Command.CHARACTER_SIZE.
     */
    public static final int TEXT_SIZE_HORIZONTAL1 = 0x00;
    public static final int TEXT_SIZE_HORIZONTAL2 = 0x10;
    public static final int TEXT_SIZE_HORIZONTAL3 = 0x20;
    public static final int TEXT_SIZE_HORIZONTAL4 = 0x30;
    public static final int TEXT_SIZE_HORIZONTAL5 = 0x40;
    public static final int TEXT_SIZE_HORIZONTAL6 = 0x50;
    public static final int TEXT_SIZE_HORIZONTAL7 = 0x60;
    public static final int TEXT_SIZE_HORIZONTAL8 = 0x70;
    public static final int TEXT_SIZE_VERTICAL1 = 0;
    public static final int TEXT_SIZE_VERTICAL2 = 0x01;
    public static final int TEXT_SIZE_VERTICAL3 = 0x02;
    public static final int TEXT_SIZE_VERTICAL4 = 0x03;
    public static final int TEXT_SIZE_VERTICAL5 = 0x04;
    public static final int TEXT_SIZE_VERTICAL6 = 0x05;
    public static final int TEXT_SIZE_VERTICAL7 = 0x06;
    public static final int TEXT_SIZE_VERTICAL8 = 0x07;

    /**
     * printText, printPdf417, printQrCode, printDataMatrix and printBitmap treat any other value
     * as left. print1dBarcode passes alignment unchanged to BarCodeManager.
     */
    public static final int ALIGNMENT_LEFT = 0;
    public static final int ALIGNMENT_CENTER = 1;
    public static final int ALIGNMENT_RIGHT = 2;

    // Printer responses to status command
    public static final int STATUS_PAPER_FED = 8;
    public static final int STATUS_COVER_OPEN = 4;
    public static final int STATUS_PAPER_NEAR_END = 12;
    public static final int STATUS_PAPER_NOT_PRESENT =96;
    public static final int STATUS_ERROR_OCCURRED = 64;
    public static final int STATUS_PRINTING_STOPPED = 32;
    public static final int STATUS_NORMAL = 0;

    // Printer responses to AUTO STATUS BACK command
    public static final int AUTO_STATUS_PAPER_FED = 64;
    public static final int AUTO_STATUS_COVER_OPEN = 32;
    public static final int AUTO_STATUS_NO_PAPER = 12;
    public static final int AUTO_STATUS_OFF_LINE = 8;
    public static final int AUTO_STATUS_AUTO_RECOVERABLE_ERROR = 4;
    public static final int AUTO_STATUS_UNRECOVERABLE_ERROR = 2;

    // HRI printing position constants
    public static final int HRI_CHARACTER_NOT_PRINTED = 0;
    public static final int HRI_CHARACTERS_ABOVE_BAR_CODE = 1;
    public static final int HRI_CHARACTERS_BELOW_BAR_CODE = 2;
    public static final int HRI_CHARACTERS_ABOVE_AND_BELOW_BAR_CODE = 3;

    // QR Code Model constants
    public static final int QR_CODE_MODEL1 = 0x31;
    public static final int QR_CODE_MODEL2 = 0x32;

    // QR Code Error Correction Level
    public static final int QR_CODE_ERROR_CORRECTION_LEVEL_L = 0x30;
    public static final int QR_CODE_ERROR_CORRECTION_LEVEL_M = 0x31;
    public static final int QR_CODE_ERROR_CORRECTION_LEVEL_Q = 0x32;
    public static final int QR_CODE_ERROR_CORRECTION_LEVEL_H = 0x33;

    // 1D Bar Code
    public static final int BAR_CODE_UPC_A   =   65;
    public static final int BAR_CODE_UPC_E   =   66;
    public static final int BAR_CODE_EAN13   =   67;
    public static final int BAR_CODE_EAN8    =   68;
    public static final int BAR_CODE_CODE39  =   69;
    public static final int BAR_CODE_ITF     =   70;
    public static final int BAR_CODE_CODABAR =   71;
    public static final int BAR_CODE_CODE93  =   72;
    public static final int BAR_CODE_CODE128 =   73;

    // Drawer Connector Pin Addresses
    public static final int DRAWER_CONNECTOR_PIN2 = 0;
    public static final int DRAWER_CONNECTOR_PIN5 = 1;

    // Printer features
    public static final int PRINTER_ID_FIRMWARE_VERSION = 65;
    public static final int PRINTER_ID_MANUFACTURER = 66;
    public static final int PRINTER_ID_PRINTER_MODEL = 67;
    public static final int PRINTER_ID_CODE_PAGE = 69;

    // Bitmap data size limits and width options
    private static final int MAX_NV_GRAPHIC_SIZE = 65535;
    /**
     * Upper bound on the raster bytes BitmapManager returns in printBitmap; larger images are
     * rejected with MESSAGE_ERROR_NV_MEMORY_CAPACITY instead of being sent.
     */
    private static final int MAX_BITMAP_SIZE = 196480;
    /**
     * Sentinels for the width argument of printBitmap and defineNvImage: FULL becomes the
     * printer's maximum width, NONE the bitmap's own width.
     */
    public static final int BITMAP_WIDTH_FULL = -1;
    public static final int BITMAP_WIDTH_NONE = 0;

    // Print directions in page mode
    public static final int DIRECTION_0_DEGREE_ROTATION = 0;
    public static final int DIRECTION_90_DEGREE_ROTATION = 1;
    public static final int DIRECTION_180_DEGREE_ROTATION = 2;
    public static final int DIRECTION_270_DEGREE_ROTATION = 3;


    /**
     * The values are not contiguous: 6 to 15 are unused here, and 1250 Czech is 47. A simple range
     * check therefore cannot validate a code page passed to setSingleByteFont.
     */
    public static final byte CODE_PAGE_437_USA = 0;
    public static final byte CODE_PAGE_KATAKANA = 1;
    public static final byte CODE_PAGE_850_MULTILINGUAL = 2;
    public static final byte CODE_PAGE_860_PORTUGUESE = 3;
    public static final byte CODE_PAGE_863_CANADIAN_FRENCH = 4;
    public static final byte CODE_PAGE_865_NORDIC = 5;
    public static final byte CODE_PAGE_1252_LATIN1 = 16;
    public static final byte CODE_PAGE_1250_CZECH = 47;
    public static final byte CODE_PAGE_866_CYRILLIC2 = 17;
    public static final byte CODE_PAGE_852_LATIN2 = 18;
    public static final byte CODE_PAGE_858_EURO = 19;
    public static final byte CODE_PAGE_862_HEBREW_DOS_CODE = 21;
    public static final byte CODE_PAGE_864_ARABIC = 22;
    public static final byte CODE_PAGE_THAI42 = 23;
    public static final byte CODE_PAGE_1253_GREEK = 24;
    public static final byte CODE_PAGE_1254_TURKISH = 25;
    public static final byte CODE_PAGE_1257_BALTIC = 26;
    public static final byte CODE_PAGE_FARSI = 27;
    public static final byte CODE_PAGE_1251_CYRILLIC = 28;
    public static final byte CODE_PAGE_737_GREEK = 29;
    public static final byte CODE_PAGE_775_BALTIC = 30;
    public static final byte CODE_PAGE_THAI14 = 31;
    public static final byte CODE_PAGE_1255_HEBREW_NEW_CODE = 33;
    public static final byte CODE_PAGE_THAI11 = 34;
    public static final byte CODE_PAGE_THAI18 = 35;
    public static final byte CODE_PAGE_855_CYRILLIC = 36;
    public static final byte CODE_PAGE_857_TURKISH = 37;
    public static final byte CODE_PAGE_928_GREEK = 38;
    public static final byte CODE_PAGE_THAI16 = 39;
    public static final byte CODE_PAGE_1256_ARABIC = 40;
    public static final byte CODE_PAGE_1258_VIETNAM = 41;
    public static final byte CODE_PAGE_KHMER_CAMBODIA = 42;

    /**
     * The error messages this class posts carry this.hashCode() as obj, and the same value is
     * given to ServiceManager. Handler messages are delivered on the thread that owns
     * application_handler, not on the caller's thread.
     */
    public T_3II(Context context, Handler application_handler, Looper application_looper){
        // Dumps the device's Build fields once, and only if D was already on when the object was
        // created.
        if(D) {
            Log.i(TAG, "+++ ZENVEREN T-3II +++");
            Log.d(TAG, "Build.VERSION.CODENAME: " + Build.VERSION.CODENAME + "\n"
                    + "Build.VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL + "\n"
                    + "Build.VERSION.RELEASE: " + Build.VERSION.RELEASE + "\n"
                    + "Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT + "\n"
                    + "Build.BOARD: " + Build.BOARD + "\n"
                    + "Build.BOOTLOADER: " + Build.BOOTLOADER + "\n"
                    + "Build.BRAND: " + Build.BRAND + "\n"
                    + "Build.CPU_ABI: " + Build.CPU_ABI + "\n"
                    + "Build.CPU_ABI2: " + Build.CPU_ABI2 + "\n"
                    + "Build.DEVICE: " + Build.DEVICE + "\n"
                    + "Build.DISPLAY: " + Build.DISPLAY + "\n"
                    + "Build.FINGERPRINT: " + Build.FINGERPRINT + "\n"
                    + "Build.HARDWARE: " + Build.HARDWARE + "\n"
                    + "Build.HOST: " + Build.HOST + "\n"
                    + "Build.ID: " + Build.ID + "\n"
                    + "Build.MANUFACTURER: " + Build.MANUFACTURER + "\n"
                    + "Build.MODEL: " + Build.MODEL + "\n"
                    + "Build.PRODUCT: " + Build.PRODUCT + "\n"
                    + "Build.SERIAL: " + Build.SERIAL + "\n"
                    + "Build.TAGS: " + Build.TAGS + "\n"
                    + "Build.TIME: " + Build.TIME + "\n"
                    + "Build.TYPE: " + Build.TYPE + "\n"
                    + "Build.USER: " + Build.USER);
        }

        mApplicationHandler = application_handler;
        mServiceManager = new ServiceManager(this.hashCode(), context, mApplicationHandler, application_looper);
    }

    /**
     * No checks are made on ip, port or timeout here; all three go straight to ServiceManager.
     */
    public void connect(String ip, int port, int timeout_ms){
        if (D)
            Log.i(TAG, "++ connect(" + ip + ", " + port + ", " + timeout_ms + ") ++");

        mServiceManager.connect(ip,port,timeout_ms);
    }

    /**
     * The no-argument form; which printer it reaches is decided entirely inside ServiceManager.
     */
    public void connect(){
        if (D)
            Log.i(TAG, "++ connect() ++");

        mServiceManager.connect();
    }

    /**
     * Returns nothing; this only forwards the request to ServiceManager.
     */
    public void findUsbPrinters(){
        if (D)
            Log.d(TAG, "++ findUsbPrinters() ++");

        mServiceManager.findUsbPrinters();
    }

    public void connect(UsbDevice device){
        if (D)
            Log.i(TAG, "++ connect(" + device + ") ++");

        mServiceManager.connect(device);
    }

    /**
     * Unlike the other entry points, this one never logs, even with D set.
     */
    public void findNetworkPrinters(int timeout_ms){
        mServiceManager.findNetworkPrinters(timeout_ms);
    }

    public void disconnect(){
        if(D)
            Log.i(TAG, "++ disconnect() ++");

        // The ASB disable bytes are handed to ServiceManager before disconnect() is called, so
        // they are queued while the link still exists.
        automateStatusBack(false);
        mServiceManager.disconnect();
    }

    public void getStatus() {
        if (D)
            Log.i(TAG, "++ getStatus() ++");

        // Uses the process-id route with PROCESS_GET_STATUS1 and argument 0, not raw bytes; no
        // status is returned from this call.
        mServiceManager.executeCommand(PROCESS_GET_STATUS1,0);
    }

    public String getMacAddress(){
        if (D){
            Log.i(TAG, "++ getMacAddress() ++");
        }

        // Unlike the command methods, this returns ServiceManager's value directly instead of
        // going through the handler.
        String result = mServiceManager.getMacAddress();

        return result;
    }
    public void initialize(){
        if(D)
            Log.i(TAG, "++ initialize() ++");

        // A raw write with no write message requested. mIsPageMode is left as it is.
        mServiceManager.executeCommand(Command.INITIALIZATION, false);
    }

    public void executeDirectIo(byte[] data, boolean waitingMessage) {
        if (D)
            Log.i(TAG, "++ directIo(" + data + ", " + waitingMessage + ") ++");

        // Null and empty arrays are dropped silently, with no handler message.
        if (data == null)
            return;
        if (data.length == 0)
            return;

        // With waitingMessage the bytes go under PROCESS_EXECUTE_DIRECT_IO; otherwise they are
        // written as they are, with no write message requested.
        if (waitingMessage) {
            mServiceManager.executeCommand(PROCESS_EXECUTE_DIRECT_IO, data);
        } else {
            mServiceManager.executeCommand(data, false);
        }
    }

    public void printText(String text, int alignment, int attribute, int size, boolean need_message_type_write) {
        if (D)
            Log.i(TAG, "++ printText(" + text + ", " + alignment + ", " + attribute + ", " + size + ", " +  need_message_type_write + ") ++");

        // Null text sends nothing. Empty text still sends the full set of attribute commands,
        // because every call writes alignment, font, underline, emphasis, reverse and size, and so
        // never inherits the previous call's attributes.
        if (text == null)
            return;

        // Encoding uses the code page ServiceManager reports at call time. Text and code page
        // therefore have to agree when this line runs, not when the bytes reach the printer.
        byte[] message = CodePageManager.getBytes(text, mServiceManager.getCodePage());

        // Check printer mode
        int securityCode_length = 0;
        byte[] securityCode = null;
        // The security prefix is added only in standard mode; in page mode the buffer starts with
        // the alignment command.
        if(!mIsPageMode) {
            securityCode = com.zenveren.thermalprinter.property.SecurityManager.getSecurityCode();
            securityCode_length = securityCode.length;
        }

        // The size is computed from the left, font A and "off" variants. This is correct only
        // while each alternative command (center, right, font B or C, underline, emphasis on,
        // reverse on) has the same length; a longer one makes put() throw BufferOverflowException.
        // The final + 1 is never written, so the sent array ends with the zero byte that
        // allocate() leaves there.
        ByteBuffer commands =
                ByteBuffer.allocate(securityCode_length
                        + Command.ALIGNMENT_LEFT.length
                        + Command.DEVICE_FONT_A.length
                        + Command.UNDERLINE_OFF.length
                        + Command.EMPHASIZED_OFF.length
                        + Command.REVERSE_OFF.length
                        + Command.CHARACTER_SIZE.length
                        + 1 //Enlarge Size
                        + message.length
                        + 1);

        if(!mIsPageMode) {
            commands.put(securityCode);
        }

        if (alignment == T_3II.ALIGNMENT_CENTER) {
            commands.put(Command.ALIGNMENT_CENTER);
        } else if (alignment == T_3II.ALIGNMENT_RIGHT) {
            commands.put(Command.ALIGNMENT_RIGHT);
        } else{
            commands.put(Command.ALIGNMENT_LEFT);
        }

        // Example: attribute 21 (16 + 4 + 1) gives font B, one-dot underline, emphasis on and
        // reverse off.
        if ((attribute & TEXT_ATTRIBUTE_FONT_B) == TEXT_ATTRIBUTE_FONT_B) {
            commands.put(Command.DEVICE_FONT_B);
        }else if((attribute & TEXT_ATTRIBUTE_FONT_C) == TEXT_ATTRIBUTE_FONT_C) {
            commands.put(Command.DEVICE_FONT_C);
        } else {
            commands.put(Command.DEVICE_FONT_A);
        }

        if ((attribute & TEXT_ATTRIBUTE_UNDERLINE1) == TEXT_ATTRIBUTE_UNDERLINE1) {
            commands.put(Command.UNDERLINE_1DOT_THICK);
        } else if ((attribute & TEXT_ATTRIBUTE_UNDERLINE2) == TEXT_ATTRIBUTE_UNDERLINE2) {
            commands.put(Command.UNDERLINE_2DOT_THICK);
        } else {
            commands.put(Command.UNDERLINE_OFF);
        }

        if ((attribute & TEXT_ATTRIBUTE_EMPHASIZED) == TEXT_ATTRIBUTE_EMPHASIZED) {
            commands.put(Command.EMPHASIZED_ON);
        } else {
            commands.put(Command.EMPHASIZED_OFF);
        }

        if ((attribute & TEXT_ATTRIBUTE_REVERSE) == TEXT_ATTRIBUTE_REVERSE) {
            commands.put(Command.REVERSE_ON);
        } else {
            commands.put(Command.REVERSE_OFF);
        }

        commands.put(Command.CHARACTER_SIZE);
        // Only the low byte of size is kept, e.g. 0x11 from TEXT_SIZE_HORIZONTAL2 |
        // TEXT_SIZE_VERTICAL2.
        commands.put((byte)size);
        commands.put(message);

        // array() returns the whole backing array, including any tail that was never written.
        mServiceManager.executeCommand(commands.array(), need_message_type_write);
    }


    public void print1dBarcode(String text, int type_number, int alignment, int length, int width, int hri_position, boolean need_message_type_write) {
        if (D){
            String message = "++ print1dBarcode("
                    + text + ", " + type_number + ", " + alignment + ", "
                    + length + ", " + width  + ", " + hri_position + ") ++";
            Log.i(TAG, message);
        }

        // Null or empty text and unknown type numbers return silently. Only a null result from
        // BarCodeManager posts MESSAGE_ERROR_INVALID_ARGUMENT.
        if(text == null)
            return;
        if(text.length() == 0)
            return;

        switch (type_number) {
            case BAR_CODE_CODE128:
            case BAR_CODE_CODE39:
            case BAR_CODE_CODE93:
            case BAR_CODE_EAN13:
            case BAR_CODE_EAN8:
            case BAR_CODE_ITF:
            case BAR_CODE_UPC_A:
            case BAR_CODE_UPC_E:
            case BAR_CODE_CODABAR:
                break;
            default:
                return;
        }

        // getBytes() uses the platform default charset, unlike printText, which encodes through
        // CodePageManager. Alignment, length, width and HRI position are all applied inside
        // BarCodeManager.
        byte[] barcode_data = BarCodeManager.get1DBarCode(text.getBytes(), type_number, alignment, length, width, hri_position);
        if (barcode_data == null){
            mApplicationHandler.obtainMessage(MESSAGE_ERROR_INVALID_ARGUMENT, this.hashCode()).sendToTarget();
            return;
        }

        // Check printer mode
        int securityCode_length = 0;
        byte[] securityCode = null;
        if(!mIsPageMode) {
            securityCode = com.zenveren.thermalprinter.property.SecurityManager.getSecurityCode();
            securityCode_length = securityCode.length;
        }

        // Exact-size buffer: the security prefix (standard mode only) followed by the barcode
        // bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(securityCode_length + barcode_data.length);

        if(!mIsPageMode)
            byteBuffer.put(securityCode);

        byteBuffer.put(barcode_data); //Barcode

        mServiceManager.executeCommand(byteBuffer.array(), need_message_type_write);
    }

    public void printPdf417(String text, int alignment, int width, int vertical_magnification, boolean need_message_type_write){
        if (D)
            Log.i(TAG, "++ printPdf417(" + text + ", " + alignment + ", " + width + ", " + vertical_magnification + ") ++");

        // Text is encoded with the platform default charset. One alignment command is always
        // prepended and the security prefix never is, whatever the mode.
        byte[] pdf417_data = BarCodeManager.getPdf417(text.getBytes(), width, vertical_magnification);

        // Sized with ALIGNMENT_LEFT's length, so all three alignment commands need equal length.
        ByteBuffer byteBuffer = ByteBuffer.allocate(Command.ALIGNMENT_LEFT.length + pdf417_data.length);

        switch (alignment){
            case ALIGNMENT_CENTER:
                byteBuffer.put(Command.ALIGNMENT_CENTER);
                break;
            case ALIGNMENT_RIGHT:
                byteBuffer.put(Command.ALIGNMENT_RIGHT);
                break;
            default:
                byteBuffer.put(Command.ALIGNMENT_LEFT);
                break;
        }

        byteBuffer.put(pdf417_data); //PDF 417

        mServiceManager.executeCommand(byteBuffer.array(), need_message_type_write);
    }

    public void printQrCode(String text, int alignment, int model, int size, boolean need_message_type_write) {
        if (D)
            Log.i(TAG, "++ printQrCode(" + text + ", " + alignment + ", " + model + ", " + size + ", " + need_message_type_write +  ") ++");

        // Fixes the error correction level to QR_CODE_ERROR_CORRECTION_LEVEL_L and delegates to
        // the full overload.
        printQrCode(text, alignment, model, size, QR_CODE_ERROR_CORRECTION_LEVEL_L, need_message_type_write);
    }

    public void printQrCode(String text, int alignment, int model, int size, int error_correction_level, boolean need_message_type_write) {
        if (D) {
            String message = "++ printQrCode("
                    + text + ", " + alignment + ", " + model + ", " + size + ", "
                    + error_correction_level + ", " + need_message_type_write + ") ++";
            Log.i(TAG, message);
        }

        // The trailing 0 is passed to getQrCode unchanged. A null result posts
        // MESSAGE_ERROR_INVALID_ARGUMENT and nothing is sent.
        byte[] qrcode_data = BarCodeManager.getQrCode(text.getBytes(), model, size , error_correction_level, 0);

        if(qrcode_data == null){
            mApplicationHandler.obtainMessage(MESSAGE_ERROR_INVALID_ARGUMENT, this.hashCode()).sendToTarget();
            return;
        }

        // Check printer mode
        int alignment_length = 0;
        // In page mode no alignment command is written and no space is reserved for it. In
        // standard mode one is added, but unlike printText and print1dBarcode there is no security
        // prefix.
        if(!mIsPageMode)
            alignment_length = Command.ALIGNMENT_LEFT.length;

        ByteBuffer byteBuffer = ByteBuffer.allocate(alignment_length + qrcode_data.length);

        if(!mIsPageMode) {
            switch (alignment) {
                case ALIGNMENT_CENTER:
                    byteBuffer.put(Command.ALIGNMENT_CENTER);
                    break;
                case ALIGNMENT_RIGHT:
                    byteBuffer.put(Command.ALIGNMENT_RIGHT);
                    break;
                default:
                    byteBuffer.put(Command.ALIGNMENT_LEFT);
                    break;
            }
        }
        byteBuffer.put(qrcode_data); //QR Code

        mServiceManager.executeCommand(byteBuffer.array(), need_message_type_write);
    }

    /**
     * Printing Data Matrix bar code
     * @param text Input text message to make bar code
     * @param alignment Intented alignment value. ALIGNMENT_LEFT, ALIGNMENT_CENTER and ALIGNMENT_RIGHT are available.
     * @param module_size Dot size of module in Data Matrix's small square
     * @param need_message_type_write True if the function needs a response from the peripheral device.
     */
    public void printDataMatrix(String text, int alignment, int module_size,boolean need_message_type_write){
        if (D)
            Log.i(TAG, "++ printDataMatrix(" + text + ", " + alignment + ", " + module_size + ") ++");

        // Encoded with the default charset, and an alignment command is prepended whatever the
        // mode.
        byte[] data_matrix_data = BarCodeManager.getDataMatrix(text.getBytes(), module_size);

        ByteBuffer byteBuffer = ByteBuffer.allocate(Command.ALIGNMENT_LEFT.length + data_matrix_data.length);

        switch (alignment){
            case ALIGNMENT_CENTER:
                byteBuffer.put(Command.ALIGNMENT_CENTER);
                break;
            case ALIGNMENT_RIGHT:
                byteBuffer.put(Command.ALIGNMENT_RIGHT);
                break;
            default:
                byteBuffer.put(Command.ALIGNMENT_LEFT);
                break;
        }

        byteBuffer.put(data_matrix_data); //Data matrix

        mServiceManager.executeCommand(byteBuffer.array(), need_message_type_write);
    }

    public void lineFeed(int number, boolean need_message_type_write) {
        if (D)
            Log.i(TAG, "++ lineFeed(" + number + ", " + need_message_type_write + ") ++");

        // Capacity equals number, one byte per feed, which holds only while Command.LINE_FEED is a
        // single byte. A negative number makes allocate() throw IllegalArgumentException, and zero
        // sends an empty array.
        ByteBuffer byteBuffer = ByteBuffer.allocate(number);

        for (int i = 0; i < number; i++)
            byteBuffer.put(Command.LINE_FEED);

        mServiceManager.executeCommand(byteBuffer.array(), need_message_type_write);
    }

    /**
     * Cut Paper. This method includes both partial cut command and line feeds to the cutting position.
     * @param line_feed The amount of line feeds before cutting.
     * @param need_message_type_write True if the function needs a response from the peripheral device.
     */
    public void cutPaper(int line_feed, boolean need_message_type_write){
        if (D)
            Log.i(TAG, "++ cutPaper(" + line_feed + ", " + need_message_type_write + ") ++");

        ByteBuffer byteBuffer = ByteBuffer.allocate(Command.PARTIAL_CUT.length+ 1);

        byteBuffer.put(Command.PARTIAL_CUT);
        // Out-of-range counts become 0, not the nearest limit: -3 becomes 0, 300 becomes 0, and 5
        // stays 5. The value is the single byte after PARTIAL_CUT.
        if(line_feed < 0)
            line_feed = 0;
        else if(line_feed > 255)
            line_feed=0;
        byteBuffer.put((byte)line_feed);

        mServiceManager.executeCommand(byteBuffer.array(), need_message_type_write);
    }

    /**
     * Cut paper without line feeds.
     * @param need_message_type_write True if the function needs a response from the peripheral device.
     */
    public void cutPaper(boolean need_message_type_write){
        if (D)
            Log.i(TAG, "++ cutPaper(" + need_message_type_write +  ") ++");

        // Uses its own PARTIAL_CUT_NO_FEED sequence rather than cutPaper(0, ...).
        mServiceManager.executeCommand(Command.PARTIAL_CUT_NO_FEED, need_message_type_write);
    }

    /**
     * Print raster bitmap
     * @param image_path Absolute path
     * @param alignment Intented alignment value. ALIGNMENT_LEFT, ALIGNMENT_CENTER and ALIGNMENT_RIGHT are available.
     * @param width Width of the bitmap to be printed
     * @param threshold Pixel value to be used as threshold between white and black
     * @param need_message_type_write True if the function needs a response from the peripheral device.
     */
    public void printBitmap(String image_path, int alignment, int width, int threshold, boolean need_message_type_write) {
        if (D)
            Log.i(TAG, "++ printBitmap(" + image_path + ", " + alignment + ", " + width + ", " + threshold +") ++");

    	// Decodes at full resolution (sample size 1) into RGB_565, two bytes per pixel, so a large
    	// file can still exhaust memory; the catch below handles that.
    	BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        try{
            // decodeFile returns null for an unreadable file, and the Bitmap overload then returns
            // without any message. The catch also covers OutOfMemoryError thrown while that
            // overload runs.
            Bitmap bitmap = BitmapFactory.decodeFile(image_path,options);
            printBitmap(bitmap,  alignment, width, threshold, need_message_type_write);
        } catch (OutOfMemoryError e){
            e.printStackTrace();

            mApplicationHandler.obtainMessage(MESSAGE_ERROR_OUT_OF_MEMORY, this.hashCode()).sendToTarget();
        }
    }

    /**
     * Print Bitmap.
     * @param bitmap Bitmap object to be printed
     * @param alignment Intented alignment value. ALIGNMENT_LEFT, ALIGNMENT_CENTER and ALIGNMENT_RIGHT are available.
     * @param width Width of the bitmap to be printed
     * @param threshold Pixel value to be used as threshold between white and black
     * @param need_message_type_write True if the function needs a response from the peripheral device.
     */
    public void printBitmap(Bitmap bitmap, int alignment, int width, int threshold, boolean need_message_type_write) {
        if (D)
            Log.i(TAG, "++ printBitmap(" + bitmap + ", " + alignment + ", " + width + ", " + threshold + ") ++");

        if (bitmap == null)
            return;

        // Width rules apply in this order: -1 means the printer maximum; 0 or any other negative
        // means the bitmap's own width; then anything over the maximum is clamped. Example with
        // getMaxWidth() = 576: width 0 on an 800-wide bitmap becomes 800, then 576.
        int max_width = mServiceManager.getMaxWidth();

        // Adjust width
        // All width less than 0 is invalide
        if(width == BITMAP_WIDTH_FULL)
            width = max_width;
        else if(width == BITMAP_WIDTH_NONE) {
            width = bitmap.getWidth();
        } else if (width < 0)
            width = bitmap.getWidth();

        if(width > max_width)
            width = max_width;

        byte[] bitmapData;
        try {
            // Any RuntimeException from the conversion is reported as MESSAGE_ERROR_OUT_OF_MEMORY,
            // whatever its cause, and nothing is sent.
            bitmapData = BitmapManager.bitmap2printerData(bitmap, width, threshold, 0);
        } catch (RuntimeException e){
            e.printStackTrace();
            Log.e(TAG, e.toString());

            mApplicationHandler.obtainMessage(MESSAGE_ERROR_OUT_OF_MEMORY, this.hashCode()).sendToTarget();
            return;
        }

        // Checked on the raster bytes alone, before the headers are added.
        if (bitmapData.length > MAX_BITMAP_SIZE)
            mApplicationHandler.obtainMessage(MESSAGE_ERROR_NV_MEMORY_CAPACITY, this.hashCode()).sendToTarget();
        else{

            // The height is asked of BitmapManager for the adjusted width rather than read from
            // bitmap.getHeight().
            int bitmapHeight = BitmapManager.getBitmapHeight(bitmap, width);

            // The 4 extra bytes hold xL, xH, yL and yH after RASTER_BIT_IMAGE_NORMAL.
            ByteBuffer byteBuffer = ByteBuffer.allocate(Command.ALIGNMENT_LEFT.length
                    + Command.RASTER_BIT_IMAGE_NORMAL.length + 4 + bitmapData.length);

            switch (alignment){
                case ALIGNMENT_CENTER:
                    byteBuffer.put(Command.ALIGNMENT_CENTER);
                    break;
                case ALIGNMENT_RIGHT:
                    byteBuffer.put(Command.ALIGNMENT_RIGHT);
                    break;
                default:
                    byteBuffer.put(Command.ALIGNMENT_LEFT);
                    break;
            }

            // Both dimensions are two-byte little-endian values, and the horizontal one is
            // BitmapManager.bytesOfWidth(width), not the dot width. Example: height 300 gives yL =
            // 44 and yH = 1, since 1 × 256 + 44 = 300.
            int xL = BitmapManager.bytesOfWidth(width) % 256;
            int xH = (BitmapManager.bytesOfWidth(width) - xL) / 256;
            int yL = bitmapHeight % 256;
            int yH = (bitmapHeight - yL) / 256;

            byteBuffer.put(Command.RASTER_BIT_IMAGE_NORMAL);
            byteBuffer.put((byte)xL);
            byteBuffer.put((byte)xH);
            byteBuffer.put((byte)yL);
            byteBuffer.put((byte)yH);
            byteBuffer.put(bitmapData); //Bitmap data
            mServiceManager.executeCommand(byteBuffer.array(), need_message_type_write);
        }
    }

    public void kickOutDrawer(int connector_pin_kick_out_number){
        if (D)
            Log.i(TAG, "++ kickOutDrawer(" + connector_pin_kick_out_number + ") ++");

        // The pin number is passed unchecked as the argument of PROCESS_KICK_OUT_CASH_DRAWER;
        // DRAWER_CONNECTOR_PIN2 and DRAWER_CONNECTOR_PIN5 are the values defined above.
        mServiceManager.executeCommand(T_3II.PROCESS_KICK_OUT_CASH_DRAWER, connector_pin_kick_out_number);
    }

    public void defineNvImage(String file_path, int width, int threshold, int key_code) {
        if (D)
            Log.i(TAG, "++ defineNvImage(" + file_path + ", " + width + ", " +  threshold + ", " + key_code + ") ++");

        // Same RGB_565 decode as printBitmap(String, ...), but with no try block, so an
        // OutOfMemoryError from decoding reaches the caller. A null decode result makes the Bitmap
        // overload return silently.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(file_path,options);

        defineNvImage(bitmap, width, threshold, key_code);
    }

    /**
     * Define an image to permanent memory from bitmap
     * @param bitmap Bitmap object
     * @param width Width of the bitmap to be printed
     * @param threshold Pixel value to be used as threshold between white and black
     */
    public void defineNvImage(Bitmap bitmap, int width, int threshold, int key_code) {
        if (D)
            Log.i(TAG, "++ defineNvImage(" + bitmap + ", " + width + ", " + threshold + ", " + key_code + ") ++");

        if (bitmap == null)
            return;

        // Same width rules as printBitmap: -1 becomes the printer maximum, 0 or other negatives
        // become the bitmap width, and the result is then clamped to the maximum.
        int max_width = mServiceManager.getMaxWidth();

        // Adjust width
        // All width less than 0 is invalid
        if(width == BITMAP_WIDTH_FULL)
            width = max_width;
        else if(width == BITMAP_WIDTH_NONE) {
            width = bitmap.getWidth();
        } else if (width < 0)
            width = bitmap.getWidth();

        if(width > max_width)
            width = max_width;

        byte[] bitmap_data;

        try{
            bitmap_data = BitmapManager.bitmap2printerData(bitmap, width, threshold, 0);
        } catch (RuntimeException e){
            e.printStackTrace();

            Log.e(TAG, e.toString());

            // Any RuntimeException is reported as out of memory, and nothing is sent to the
            // printer.
            mApplicationHandler.obtainMessage(MESSAGE_ERROR_OUT_OF_MEMORY, this.hashCode()).sendToTarget();
            return;
        }

        // This limit applies to the two-byte count sent to the printer, which covers the header
        // bytes after the count as well as the raster bytes.
        if(Command.NV_IMAGE_DEFINITION_FUNCTION.length + 2 + 1 + 2 + 2 + 1
                + bitmap_data.length > MAX_NV_GRAPHIC_SIZE){
            mApplicationHandler.obtainMessage(MESSAGE_ERROR_NV_MEMORY_CAPACITY, this.hashCode()).sendToTarget();
        } else {
            // Reached only when the body fits in the two-byte count.
            int bitmapHeight = BitmapManager.getBitmapHeight(bitmap, width);

            if (D)
                Log.d(TAG, "data.length: " + bitmap_data.length + ", width: " + width +", height: " + bitmapHeight);

            // Total size: header, two count bytes, function bytes, two key digits, color byte,
            // width and height pairs, head type byte and raster data.
            int length = Command.NV_IMAGE_DEFINITION.length + 2
                    + Command.NV_IMAGE_DEFINITION_FUNCTION.length + 2
                    + 1 //Color
                    + 2 + 2 //Width and Height
                    + 1 //Head type
                    + bitmap_data.length;

            if (D)
                Log.d(TAG, "capacity: " + length);

            // Allocate
            ByteBuffer byteBuffer = ByteBuffer.allocate(length);

            // Add header and the length of the following bytes
            byteBuffer.put(Command.NV_IMAGE_DEFINITION);
            // Counts the bytes after the first five, low byte first. It equals the size checked
            // above when NV_IMAGE_DEFINITION is three bytes long. Example: length 1000 gives 995,
            // sent as 227 then 3 (3 × 256 + 227 = 995).
            byteBuffer.put((byte)((length - 5) % 256));
            byteBuffer.put((byte)((length - 5) / 256));
            byteBuffer.put(Command.NV_IMAGE_DEFINITION_FUNCTION);

            // Add key code
            byteBuffer.put((byte)(key_code / 10 + 0x30)); // Enough if key_code is two digit number
            // The key code is sent as two ASCII digits: 7 becomes '0','7' and 42 becomes '4','2'.
            // From 100 up the first byte goes past '9' (123 gives 0x3C), and a negative code gives
            // a second byte below '0'.
            byteBuffer.put((byte)(key_code % 10 + 0x30));

            byteBuffer.put((byte)0x01); //color

            // Add width and height
            int xL = width % 256;
            // Unlike printBitmap, the width here is sent in dots, not as bytesOfWidth(width).
            int xH = (width - xL) / 256;
            int yL = bitmapHeight % 256;
            int yH = (bitmapHeight - yL) / 256;

            byteBuffer.put((byte)xL);
            byteBuffer.put((byte)xH);
            byteBuffer.put((byte)yL);
            byteBuffer.put((byte)yH);
            byteBuffer.put((byte)0x31); // head type

            // Add image data
            byteBuffer.put(bitmap_data);

            // Send the image
            mServiceManager.executeCommand(T_3II.PROCESS_DEFINE_NV_IMAGE, byteBuffer.array());
        }
    }

    public void printNvImage(int key_code, boolean need_message_type_write) {
        if (D)
            Log.i(TAG, "++ printNvImage(" + key_code + ", " + need_message_type_write + ") ++");

        // Header, then the two ASCII key digits encoded as in defineNvImage, then
        // NV_IMAGE_PRINT_FOOTER. It is a raw write, so nothing here checks that the key was ever
        // defined.
        int length = Command.NV_IMAGE_PRINT.length + 2 + Command.NV_IMAGE_PRINT_FOOTER.length;
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);

        // Header
        byteBuffer.put(Command.NV_IMAGE_PRINT);
        // Key codes
        byteBuffer.put((byte)(key_code / 10 + 0x30)); // Enough if key_code is two digit number
        byteBuffer.put((byte)(key_code % 10 + 0x30));

        // Print mode
        byteBuffer.put(Command.NV_IMAGE_PRINT_FOOTER);

        mServiceManager.executeCommand(byteBuffer.array(), need_message_type_write);
    }

    /**
     * Removes an image from permanent memory.
     * @param key_code Key code of the image to be removed
     */
    public void removeNvImage(int key_code) {
        if (D)
            Log.i(TAG, "++ removeNvImage(" + key_code + ") ++");

        // Same two-digit key encoding as defineNvImage. The bytes are sent under
        // PROCESS_REMOVE_NV_IMAGE, the process id removeAllNvImage also uses.
        int length = Command.NV_IMAGE_REMOVAL.length + 2;
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);

        byteBuffer.put(Command.NV_IMAGE_REMOVAL);
        byteBuffer.put((byte)(key_code / 10 + 0x30)); // Enough if key_code is two digit number
        byteBuffer.put((byte)(key_code % 10 + 0x30));

        mServiceManager.executeCommand(T_3II.PROCESS_REMOVE_NV_IMAGE, byteBuffer.array());
    }

    /**
     * Removes all images from permanent memory.
     */
    public void removeAllNvImage() {
        if (D)
            Log.i(TAG, "++ removeAllNvImage() ++");

        // No key bytes are added: the whole NV_IMAGE_ALL_REMOVAL sequence goes under the same
        // process id as single removal.
        mServiceManager.executeCommand(T_3II.PROCESS_REMOVE_NV_IMAGE, Command.NV_IMAGE_ALL_REMOVAL);
    }

    public void getDefinedNvImageKeyCodes(){
        if (D)
            Log.i(TAG, "++ getDefinedNvImageKeyCodes() ++");

        // Argument 0 travels with the process id; no key codes are returned from this call.
        mServiceManager.executeCommand(T_3II.PROCESS_GET_NV_IMAGE_KEY_CODES, 0);
    }

    public void setSingleByteFont(int code_page) {
        if (D)
            Log.i(TAG, "++ setSingleByteFont(" + code_page + ") ++");

        // The code page goes to ServiceManager as an int, and printText later reads the code page
        // back from ServiceManager when encoding text.
        mServiceManager.executeCommand(T_3II.PROCESS_SET_SINGLE_BYTE_FONT, code_page);
    }

    public void getPrinterId(int printer_id) {
        if (D)
            Log.i(TAG, "++ getPrinterId(" + printer_id + ") ++");

        // Nothing checks that printer_id is one of the PRINTER_ID_* values, and no id is returned
        // here.
        mServiceManager.executeCommand(T_3II.PROCESS_GET_PRINTER_ID, printer_id);
    }

    /**
     * Changes automate status back condition
     * @param flag True to turn on. False to switch off.
     */
    public void automateStatusBack(boolean flag){
        if (D)
            Log.i(TAG, "++ automateStatusBack(" + flag + ") ++");

        // Both directions are raw writes with no write message; disconnect() calls this with
        // false.
        if(flag) {
            mServiceManager.executeCommand(Command.ENABLE_ASB, false);
        } else {
            mServiceManager.executeCommand(Command.DISABLE_ASB, false);
        }
    }

    /**
     * Prints indicating paper toward cutter.
     * @param need_message_type_write True if the function needs a response from the peripheral device.
     */
    public void formFeed(boolean need_message_type_write) {
        if (D)
            Log.i(TAG, "++ formFeed(" + need_message_type_write +  ") ++");

        // Ends page mode on this side, so later text and 1D barcodes regain the security prefix
        // and QR codes their alignment command.
        if(mIsPageMode)
            mIsPageMode = false;

        mServiceManager.executeCommand(Command.FORM_FEED, need_message_type_write);
    }

    /**
     * False until setPageMode() and cleared by setStandardMode() and formFeed(). It decides what
     * printText, print1dBarcode and printQrCode prepend, and whether setPrintArea,
     * setPrintDirection and setAbsoluteVerticalPrintPosition send anything.
     */
    private boolean mIsPageMode;
    public void setPageMode(){
        if (D)
            Log.i(TAG, "++ setPageMode() ++");

        // The flag is set before the command is handed over, so a print call made right after
        // already builds page-mode buffers.
        mIsPageMode = true;
        mServiceManager.executeCommand(Command.PAGE_MODE, false);
    }
    public void setStandardMode(){
        if (D)
            Log.i(TAG, "++ setStandardMode() ++");

        mIsPageMode = false;
        mServiceManager.executeCommand(Command.STANDARD_MODE, false);
    }
    public void setPrintArea(int x, int y, int width, int height){
        if (D)
            Log.i(TAG, "++ setPrintArea(" + x + ", " + y + ", " + width + ", " +height + ") ++");

        // Ignored in standard mode, with no error. Each value goes out as two bytes, low first: x
        // = 600 gives 88 then 2.
        if (mIsPageMode) {
            int length = Command.PRINT_AREA.length + 8;
            ByteBuffer byteBuffer = ByteBuffer.allocate(length);

            byteBuffer.put(Command.PRINT_AREA);
            byteBuffer.put((byte)(x % 256));
            byteBuffer.put((byte)(x / 256));
            byteBuffer.put((byte)(y % 256));
            byteBuffer.put((byte)(y / 256));
            byteBuffer.put((byte)(width % 256));
            byteBuffer.put((byte)(width / 256));
            byteBuffer.put((byte)(height % 256));
            byteBuffer.put((byte)(height / 256));

            mServiceManager.executeCommand(byteBuffer.array(), false);
        }
    }
    public void setPrintDirection(int direction){
        if (D)
            Log.i(TAG, "++ setPrintDirection(" + direction + ") ++");

        // Only page mode sends a direction command; in standard mode the call does nothing.
        if (mIsPageMode) {
            // Anything other than the 90, 180 and 270 degree rotations, including 0, selects left
            // to right.
            switch (direction) {
                case DIRECTION_90_DEGREE_ROTATION:
                    mServiceManager.executeCommand(Command.PRINT_DIRECION_BOTTOM_TO_TOP, false);
                    break;
                case DIRECTION_180_DEGREE_ROTATION:
                    mServiceManager.executeCommand(Command.PRINT_DIRECION_RIGHT_TO_LEFT, false);
                    break;
                case DIRECTION_270_DEGREE_ROTATION:
                    mServiceManager.executeCommand(Command.PRINT_DIRECION_TOP_TO_BOTTOM, false);
                    break;
                default:
                    mServiceManager.executeCommand(Command.PRINT_DIRECION_LEFT_TO_RIGHT, false);
                    break;
            }
        }
    }
    public void setAbsolutePrintPosition(int position){
        if (D)
            Log.i(TAG, "++ setAbsolutePrintPosition(" + position + ") ++");

        // Sent in both modes, unlike the vertical variant. The position is split low byte first,
        // e.g. 300 gives 44 then 1.
        int length = Command.ABSOLUTE_POSITION.length + 2;
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);

        byteBuffer.put(Command.ABSOLUTE_POSITION);
        byteBuffer.put((byte)(position % 256));
        byteBuffer.put((byte)(position / 256));

        mServiceManager.executeCommand(byteBuffer.array(), false);
    }
    public void setAbsoluteVerticalPrintPosition(int position){
        if (D)
            Log.i(TAG, "++ setAbsoluteVerticalPrintPosition(" + position + ") ++");

        // Sent only in page mode, with the same two-byte split as setAbsolutePrintPosition.
        if (mIsPageMode) {
            int length = Command.ABSOLUTE_VERTICAL_POSITION.length + 2;
            ByteBuffer byteBuffer = ByteBuffer.allocate(length);

            byteBuffer.put(Command.ABSOLUTE_VERTICAL_POSITION);
            byteBuffer.put((byte)(position % 256));
            byteBuffer.put((byte)(position / 256));

            mServiceManager.executeCommand(byteBuffer.array(), false);
        }
    }


    public void updateFirmware(String path) {
        if (D)
            Log.i(TAG, "++ updateFirmware(" + path + ") ++");

        // Only the path string's bytes reach ServiceManager; this class never opens the file.
        mServiceManager.executeCommand(T_3II.PROCESS_UPDATE_FIRMWARE, path.getBytes());
    }

    public void printSelfTest(boolean need_message_type_write){
        if (D)
            Log.i(TAG, "++ printSelfTest ++");

        // Raw SELF_TEST bytes; need_message_type_write decides whether a write message is
        // requested.
        mServiceManager.executeCommand(Command.SELF_TEST, need_message_type_write);
    }
}
