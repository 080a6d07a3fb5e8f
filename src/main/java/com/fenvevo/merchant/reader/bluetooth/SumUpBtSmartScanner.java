package com.fenvevo.merchant.reader.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.helpers.BluetoothStateChangeHelper;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi;
import com.fenvevo.reader.core.pinplus.util.ServiceUUIDUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Scans Bluetooth LE for card readers by their service UUIDs and reports each one found once.
 */
@SuppressLint("MissingPermission")
public class SumUpBtSmartScanner {

    public interface Listener {
        void onReaderFound(String address, String name, Reader.Type type);
    }

    @Inject
    public BluetoothStateChangeHelper mBluetoothStateChangeHelper;
    @Inject
    public ReaderObservabilityAdapterApi mObservabilityAdapter;
    @Inject
    public Analytics mAnalyticsTracker;

    private final Context mContext;
    private final List<String> mFound = new ArrayList<>();
    private ScanCallback mCallback;

    public SumUpBtSmartScanner(Context context) {
        mContext = context;
        DaggerHandler.INSTANCE.getReaderComponent().inject(this);
    }

    public static Reader.Type readerTypeOf(UUID service) {
        if (ServiceUUIDUtils.SOLO_UL_SERVICE_UUID.equals(service)) {
            return Reader.Type.SOLO_UL;
        } else if (ServiceUUIDUtils.SOLO_FAMILY_UUIDS.contains(service)) {
            return Reader.Type.SOLO;
        } else if (ServiceUUIDUtils.AIR_LITE_SERVICE_UUID.equals(service)
                || ServiceUUIDUtils.AIR_LITE_V2_SERVICE_UUID.equals(service)) {
            return Reader.Type.AIR_LITE;
        } else if (ServiceUUIDUtils.AIR_SERVICE_UUIDS.contains(service)) {
            return Reader.Type.AIR;
        } else if (ServiceUUIDUtils.GMX_PIN_CLESS_SERVICE_UUID.equals(service)) {
            return Reader.Type.PIN_PLUS_CLESS;
        } else if (ServiceUUIDUtils.GMX_PIN_LITE_SERVICE_UUID.equals(service)
                || ServiceUUIDUtils.GMX_PIN_LITE_V2_SERVICE_UUID.equals(service)) {
            return Reader.Type.PIN_PLUS_LITE;
        }
        return Reader.Type.PIN_PLUS;
    }

    public boolean startScan(Listener listener) {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothLeScanner scanner = manager == null || manager.getAdapter() == null ? null : manager.getAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            mObservabilityAdapter.logException("No Bluetooth LE scanner");
            return false;
        }
        List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : ServiceUUIDUtils.getSumUpReaderUUIDs()) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        mFound.clear();
        mCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String address = result.getDevice().getAddress();
                List<ParcelUuid> services = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
                if (mFound.contains(address) || services == null || services.isEmpty()) {
                    return;
                }
                mFound.add(address);
                listener.onReaderFound(address, result.getDevice().getName(), readerTypeOf(services.get(0).getUuid()));
            }

            @Override
            public void onScanFailed(int errorCode) {
                mObservabilityAdapter.logException("Bluetooth LE scan failed: " + errorCode);
            }
        };
        scanner.startScan(filters, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), mCallback);
        return true;
    }

    public void stopScan() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (mCallback != null && manager != null && manager.getAdapter() != null && manager.getAdapter().getBluetoothLeScanner() != null) {
            manager.getAdapter().getBluetoothLeScanner().stopScan(mCallback);
        }
        mCallback = null;
    }
}
