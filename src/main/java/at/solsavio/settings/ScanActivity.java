package at.solsavio.settings;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

/**
 * Liest einen QR-Code mit der Kamera (zxing) und legt den Text in ScanSettings.tvresult ab.
 * Ein schon gelesener Text kann im Extra Intents.Scan.RESULT ("SCAN_RESULT") mitkommen.
 */
public class ScanActivity extends AppCompatActivity {
    private static final String TAG = ScanActivity.class.getSimpleName();

    private final ActivityResultLauncher<ScanOptions> mScan =
            registerForActivityResult(new ScanContract(), result -> Scanned(result.getContents()));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(Intents.Scan.RESULT);
        if (text != null) {
            Scanned(text);
        } else if (savedInstanceState == null) {
            mScan.launch(new ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    .setPrompt("Einstellungen scannen").setBeepEnabled(false).setOrientationLocked(false));
        }
    }

    private void Scanned(String text) {
        Log.i(TAG, "Scanned " + (text == null ? "-" : text.length() + " Zeichen"));
        if (text != null && ScanSettings.tvresult != null) {
            ScanSettings.tvresult.setText(text);
        }
        finish();
    }
}
