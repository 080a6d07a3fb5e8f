// Stand-in for the card-terminal app the CardComplete adapter starts (com.cardcomplete.paydroid.launcher,
// EcrActivity); stubs.device.Device starts it for that component. It answers each request at once as the app's
// callers read it (request 20240821): TransactionResultCode 0 (approved) or 5 (declined), TerminalResultData as a
// Bundle. Total 99.00/9.90 is cancelled by the customer (no result), 99.10/9.10 declined, as the terminal simulators do;
// its batch (for refund, repeat receipt and end of day) lives as long as the process.
package stubs.payapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class CardCompleteApp extends Activity {
    private static final List<Bundle> batch = new ArrayList<>();
    private static int trace = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        long amount = request.getLongExtra("Amount", 0);
        Bundle data = null;
        switch (request.getByteExtra("TransactionType", (byte) 0)) {
            case 1: // authorization
                if (amount == 9900 || amount == 990) break;
                data = amount == 9910 || amount == 910 ? declined("Abgelehnt") : booked(amount, "Zahlung erfolgt");
                if (data.getByte("ResultCode") == 0) batch.add(data);
                break;
            case 3: // refund of a booked transaction
                data = declined("Transaktion unbekannt");
                for (Bundle b : batch) {
                    if (b.getString("Trace").equals(request.getStringExtra("ReferenceNumber")) && b.getLong("Amount") >= amount) {
                        data = booked(amount, "Gutschrift erfolgt");
                    }
                }
                break;
            case 4: // end of day
                data = new Bundle();
                data.putByte("ResultCode", (byte) 0);
                data.putString("AdditionalText", "Tagesabschluss: " + batch.size() + " Buchungen");
                batch.clear();
                break;
            case 5: // repeat receipt
                data = batch.isEmpty() ? declined("Kein Beleg") : batch.get(batch.size() - 1);
                break;
            default:
                data = declined("Unbekannte Funktion");
        }
        if (data == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("TransactionResultCode", (int) data.getByte("ResultCode"))
                    .putExtra("TerminalResultData", data));
        }
        finish();
    }

    private static Bundle declined(String text) {
        Bundle b = new Bundle();
        b.putByte("ResultCode", (byte) 5);
        b.putString("AdditionalText", text);
        return b;
    }

    private static Bundle booked(long amount, String text) {
        trace++;
        Bundle b = new Bundle();
        b.putByte("ResultCode", (byte) 0);
        b.putString("AdditionalText", text);
        b.putString("TerminalId", "80000001");
        b.putString("VuNumber", "123456789");
        b.putString("ApplicationId", "A0000000041010");
        b.putString("CardName", "Mastercard");
        b.putString("Pan", "541333******0011");
        b.putInt("CardType", 6);
        b.putByte("CardHolderVerificationMethod", (byte) 0);
        b.putString("Trace", String.format("%06d", trace));
        b.putString("ReceiptNumber", String.format("%04d", trace));
        b.putInt("SequenceNumber", trace);
        b.putInt("CurrencyCode", 978);
        b.putLong("Amount", amount);
        return b;
    }
}
