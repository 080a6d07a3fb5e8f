/*
 * Chooses one printer backend for the app and forwards every print, connection and drawer call to
 * it. init stores the context and runs CheckPrinter, which reads the printer setting and prefers a
 * built-in Sunmi or iMin printer. Otherwise it maps a bonded Bluetooth device name to a PrinterTyp
 * and builds the matching backend through Finished, falling back to NonePrinter when nothing was
 * built. The shared instance keeps the chosen type and backend between calls, so init must run
 * before any delegating method.
 */
package at.solsavio.printer;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.payterminal.Event.PayTerminalListener;
import at.solsavio.printer.Helper.SunmiPrintHelper;
import at.solsavio.printer.Helper.iMinPrintHelper;
import at.solsavio.printer.util.ConState;
import at.solsavio.printer.util.PrinterTyp;
import at.solsavio.singleton.Common_PayData;
import at.solsavio.singleton.Common_PayTerminal;
import at.solsavio.singleton.Common_Settings;

import java.util.Set;

public class Printer extends Thread implements PayTerminalListener {
    /**
     * Created lazily by getInstance; the constructor is private, so callers share this one object.
     */
    private static Printer mInstance = null;

    private static final String TAG = Printer.class.getSimpleName();
    /**
     * Copied from Common_Settings on each CheckPrinter; false ends with NonePrinter installed.
     */
    private boolean _hasPrinter;

    private PrinterInterface _Printer;
    /**
     * Kept across CheckPrinter calls: only None starts a new Bluetooth lookup, and Close resets it
     * to None.
     */
    private PrinterTyp _PrinterTyp = PrinterTyp.None;;

    private String Prt_Place;
    private String Prt_HeaderData;

    private Context _context;

    private Printer() {
        super();
    }

    public static Printer getInstance() {
        if (mInstance == null) {
            mInstance = new Printer();
        }
        return mInstance;
    }

    public boolean hasPrinter() {
        return _hasPrinter;
    }

    /**
     * Rebuilds the backend from _PrinterTyp, as the pay terminal callback and after a Bluetooth
     * match; Sunmi and iMin have no case here, so the current backend is kept for them.
     */
    @Override
    public void Finished() {
            switch (_PrinterTyp) {
                case Epson:
                case Bixolon:
                    this._Printer= new BixolonEpson(_context);
                    break;
                case ESCPrinter:
                    this._Printer=new ESCPrinter(_context);
                    break;
                case None:
                    this._Printer=new AndroidStdPrinter(_context);;
            }
    }

    @Override
    public void Message(MsgEvent Msg) {
        //Nothing
    }


    public void init(Context context) {
        _context=context;
        CheckPrinter();
    }

    /**
     * Built-in printers are probed first, so on a device whose Sunmi or iMin status reports a
     * printer the bonded Bluetooth devices are never examined.
     */
    public void CheckPrinter()
    {
        _hasPrinter= Common_Settings.getInstance().hasPrinter();
        if (_hasPrinter) {
            //--- Built-in printers (Sunmi, iMin) take precedence ---
            if (isSunmi()) {
                _PrinterTyp=PrinterTyp.Sunmi;
                this._Printer = new Sunmi(_context);
            }
            else if (isiMin()) {
                _PrinterTyp=PrinterTyp.iMin;
                this._Printer = new iMinPrinter(_context);
            } else {
                //Check other Printer, neither Sunmi nor iMin
                if (_PrinterTyp==PrinterTyp.None) {
                    // A Bluetooth printer found gets its backend; none found falls back to NonePrinter.
                    setBTPrinter();
                    if (_PrinterTyp!=PrinterTyp.None) Finished();
                } else {
                    // Type known from an earlier run: an existing BixolonEpson is reused and asked
                    // to connect, otherwise a new one is built; ESCPrinter is rebuilt every time.
                    switch (_PrinterTyp) {
                        case Epson:
                        case Bixolon:
                            if (!(this._Printer instanceof BixolonEpson)) {
                                this._Printer = new BixolonEpson(_context);
                            } else {
                                _Printer.IsConnected(true);
                            }
                            break;
                        case ESCPrinter:
                            this._Printer=new ESCPrinter(_context);
                    }
                }
            }
        } else {
            this._Printer=null;
        }
        // Catches any path that left _Printer null, such as a disabled setting or no Bluetooth
        // match on the first run.
        if (this._Printer==null) {
            this._Printer=new NonePrinter(_context);
        }
    }

    /**
     * The Sunmi instance is created and discarded before the shared SunmiPrintHelper status is
     * read; true only for FoundSunmiPrinter.
     */
    private boolean isSunmi() {
        new Sunmi(this._context);
        if (SunmiPrintHelper.getInstance().sunmiStatus==SunmiPrintHelper.FoundSunmiPrinter) return true;
        return false;
    }

    private boolean isiMin() {
        new iMinPrinter(_context);
        if (iMinPrintHelper.getInstance().iMinStatus==iMinPrintHelper.FoundiMinPrinter) return true;
        return false;
    }

    /**
     * Enum constant name, for example "None" before detection or after Close.
     */
    public String getTyp() {
        String typ= _PrinterTyp.toString();
        return typ;
    }

    public ConState IsConnected(boolean withstart) {
        return _Printer.IsConnected(withstart);
    }


    public void PrinterInit() {
        _Printer.PrinterInit();
    }

    public void TestPrint() {
        _Printer.Test();
    }

    public void QRTest() {
        _Printer.QRTest();
    }

    public void write(byte [] buffer) {
        _Printer.write(buffer);
    }

    public void write(String Text) {
        _Printer.write(Text);;
    }

    /**
     * _Printer is null afterwards, so CheckPrinter must run before any other delegating call; the
     * None type makes that run look up Bluetooth again.
     */
    public void Close() {
        _Printer.Close();
        _PrinterTyp=PrinterTyp.None;
        _Printer= null;
    }

    /**
     * The argument is overwritten, so the backend always receives false.
     */
    public void PrintBeleg(boolean bSplit) {
        bSplit = false;

        _Printer.PrintBeleg(bSplit);

        // Pay terminal receipts are printed here only if the terminal has no printer of its own
        if (!Common_PayTerminal.getInstance().getAktiv() ||
                Common_PayTerminal.getInstance().getHasPrinter()) return;

        // Customer copy first, then merchant copy, each only when its setting is on and the stored
        // text is not empty.
        if (Common_PayTerminal.getInstance().getPrintKundenbeleg()) {
            if (!Common_PayData.getInstance().getPTData().CustomerReceipt.equals(""))
                _Printer.PrintPTBeleg(Common_PayData.getInstance().getPTData().CustomerReceipt);
        }

        if (!Common_PayTerminal.getInstance().getPrintHaendlerbeleg()) return;

        if (!Common_PayData.getInstance().getPTData().MerchantReceipt.equals(""))
            _Printer.PrintPTBeleg(Common_PayData.getInstance().getPTData().MerchantReceipt);
    }

    /**
     * As in PrintBeleg, the backend always receives false.
     */
    public void PrintInfo(boolean bSplit) {
        bSplit=false;
        _Printer.PrintInfo(bSplit);

    }

    public  void PrintQR(String qrdata) {
        _Printer.PrintQR(qrdata);
    }

    public String getPrt_Place() {
        return Prt_Place;
    }

    public String getPrt_HeaderData() {
        return Prt_HeaderData;
    }

    /**
     * Only Place and HeaderData are kept, read back through getPrt_Place and getPrt_HeaderData.
     */
    public void SetBelegHeader(String Place, String HeaderData, String Where) {
        Prt_Place=Place;
        Prt_HeaderData=HeaderData;
    }

    public void openDrawer() {
        _Printer.openDrawer();
    }

    /**
     * Sets only _PrinterTyp and builds no backend. Names are upper-cased, so "spp-01" contains
     * "SPP-" and maps to Bixolon. The loop does not stop at a match, so with several matching
     * devices the last in the set's iteration order decides. A null adapter, missing permission or
     * no bonded devices leave the type unchanged.
     */
    private void setBTPrinter() {
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        if (ba==null) return;

        // A missing permission is logged and the lookup stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ActivityCompat.checkSelfPermission(this._context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "BlueTooth no Granted Permission");
            return;
        }
        Set<BluetoothDevice> devices = ba.getBondedDevices();
        if (devices.size() <= 0) return;
        for (BluetoothDevice device : devices) {
            String BTName=device.getName();
            if (BTName==null) continue;
            BTName=BTName.toUpperCase();
            // Tested in this order, so a name containing both "SPP-" and "PRINTER" becomes
            // Bixolon.
            if (BTName.contains("SPP-")) _PrinterTyp=PrinterTyp.Bixolon;
            else if (BTName.contains("TM-")) _PrinterTyp=PrinterTyp.Epson;
            else if (BTName.contains("PRINTER")) _PrinterTyp=PrinterTyp.ESCPrinter;
        }
    }
}
