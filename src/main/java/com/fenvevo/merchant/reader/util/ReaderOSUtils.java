package com.fenvevo.merchant.reader.util;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import java.util.Iterator;

import javax.inject.Inject;

/**
 * Device facts the reader module asks the OS for.
 */
public class ReaderOSUtils {
    @Inject
    public ReaderOSUtils(ReaderConfigurationModel readerConfigurationModel) {
    }

    /** The USB device attached to this terminal (it has one port), or null. */
    public UsbDevice retrieveConnectedUsbDevice(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return null;
        }
        Iterator<UsbDevice> devices = usbManager.getDeviceList().values().iterator();
        return devices.hasNext() ? devices.next() : null;
    }

}
