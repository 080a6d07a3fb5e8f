// Stand-in for the USB cable between the handheld and the Solo stand-in (a shadow of UsbDeviceConnection, given to
// Robolectric with @Config(shadows = UsbCable.class)). Robolectric's own shadow writes every bulk transfer into one pipe
// whatever the endpoint's direction, so a read could never bring the device's answer; here a transfer on an OUT
// endpoint goes to the reader on the USB port and one on an IN endpoint takes what the reader sent back; claiming the
// interface wakes a sleeping reader.
package stubs.cardreader;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

@Implements(UsbDeviceConnection.class)
public class UsbCable extends ShadowUsbDeviceConnection {
    @Implementation
    @Override
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        SoloReader.claimed();
        return super.claimInterface(intf, force);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    @Override
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        return SoloReader.cable(endpoint.getDirection() == UsbConstants.USB_DIR_IN, buffer, offset, length, timeout);
    }
}
