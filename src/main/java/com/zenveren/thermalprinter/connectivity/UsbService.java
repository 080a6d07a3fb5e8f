/*
 * Connects to a USB printer through the Android USB host API and moves bytes to and from it on
 * background threads. connect() cancels any earlier threads and starts a ConnectThread. That
 * thread scans one given device, or every attached device, for an interface matching the printer
 * constants, opens it, optionally checks its serial and claims it. On success it hands the open
 * connection and claimed interface to connected(), which starts a ConnectedThread. The
 * ConnectedThread reads the bulk IN endpoint in a loop and posts the data to the handler, while
 * write() pushes data out through the bulk OUT endpoint in blocks. The mConnectThread and
 * mConnectedThread fields are shared between threads and are changed under the lock on the
 * UsbService instance.
 */
package com.zenveren.thermalprinter.connectivity;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenveren.thermalprinter.T_3II;
import com.zenveren.thermalprinter.utility.Utility;

final public class UsbService extends ConnectivityService {
  
	private static final String TAG = "UsbService";
	
	/**
	 * An interface is picked only when its class, subclass and protocol all equal these three
	 * values. In the USB printer class, protocol 2 is the bidirectional one, which fits the later
	 * need for both bulk IN and OUT endpoints.
	 */
	static final int PRINTER_INTERFACE_CLASS = 7;
	static final int PRINTER_INTERFACE_SUBCLASS = 1;
	static final int PRINTER_INTERFACE_PROTOCOL = 2;
	
	/**
	 * Finds, opens and claims a printer interface off the caller's thread. After construction its
	 * connection fields change only inside the synchronized setUsbInterface, so cancel() from
	 * another thread and run() do not interleave on them.
	 */
	private class ConnectThread extends ConnectivityService.ConnectThread {
		
        UsbManager mmManager;
        UsbDevice mmDevice;
        UsbDeviceConnection mmDeviceConnection;
        UsbInterface mmInterface;
        /**
         * When non-null, only a connection whose serial equals this value is accepted; null
         * accepts any device.
         */
        String mmSerial;
        
        ConnectThread(UsbManager manager, UsbDevice device, String serial) {
        	super();
        	mmManager = manager;
        	mmDevice = device;
        	mmSerial = serial;
        }
		
		@Override
		public void run() {
            if (D) Log.i(TAG, "BEGIN mConnectThread");
        	setName("ConnectThread");

        	// if device already set, setUsbInterface; if not, look for device
        	if (mmDevice != null) {
        		// With a device given, only that one device is tried; if it fails, the connection
        		// fields stay null and run() falls through to the failure path below.
        		UsbInterface iface = findUsbInterface(mmDevice);
	        	setUsbInterface(mmDevice, iface);
        	} else {
        		int deviceNum = 0;
        		// Devices are tried in the order the manager's map returns them, and the first
        		// whose printer interface opens, passes the serial check and is claimed wins.
        		for( UsbDevice device : mmManager.getDeviceList().values()) {
        			if (D) Log.d(TAG, "[" + deviceNum++ + "] UsbDevice: " + device.toString());
        			
        			// findUsbInterface may return null, in which case setUsbInterface returns
        			// false and the loop moves on to the next device.
        			UsbInterface iface = findUsbInterface(device);
        			if (setUsbInterface(device, iface))
        				break;
        		}
        	}
        	
            // If a connection was made, start the connectedThread
        	if (mmDevice != null && mmDeviceConnection != null && mmInterface != null) {
	            // Start the thread to manage the connection and perform transmissions
	            synchronized (UsbService.this) {
	                // Another connect() or stop() replaced this thread while it was opening, so
	                // the freshly claimed interface is released and closed instead of being handed
	                // over.
	                if (mConnectThread != this) {
	                	setUsbInterface(null, null);
	                	return;
	                }
	                // Clearing the field before connected() matters: connected() cancels whatever
	                // mConnectThread holds, and this thread's cancel() would release and close the
	                // very connection being handed to the new ConnectedThread.
	                mConnectThread = null;
	            }
	
	            connected(mmDevice, mmDeviceConnection, mmInterface);
	            return;
        	}
        	
        	// if failed to connect... A thread cancelled by connect() or stop() reports nothing.
        	synchronized (UsbService.this) {
        		// A thread that is no longer current was cancelled or replaced, so it reports
        		// nothing; only the current thread calls connectionFailed().
        		if (mConnectThread != this) return;
        	}
        	connectionFailed();
        }

        @Override
        void cancel() {
        	// Because setUsbInterface is synchronized, this waits for an open in progress to
        	// finish and then releases and closes whatever it left open.
        	setUsbInterface(null, null);
        }

        /**
         * Returns the first interface whose class, subclass and protocol all match the printer
         * constants, or null when none does; for example, a device whose only interface reports
         * class 3 yields null.
         */
        private UsbInterface findUsbInterface(UsbDevice device) {
        	if (D) Log.d(TAG, "findUsbInterface " + device);
        	
        	final int interfaceCount = device.getInterfaceCount();

        	for (int i = 0; i < interfaceCount; i++) {
				UsbInterface iface = device.getInterface(i); 
        		if (D) Log.d(TAG, "[" + i + "] UsbInterface: " + iface.toString());

        		if (iface.getInterfaceClass() != PRINTER_INTERFACE_CLASS ||
        				iface.getInterfaceSubclass() != PRINTER_INTERFACE_SUBCLASS ||
        				iface.getInterfaceProtocol() != PRINTER_INTERFACE_PROTOCOL)
        			continue;

        		return iface;
        	}
        	
        	return null;
        }
        
        /**
         * Any current connection is closed first. Then, when both arguments are non-null, it opens
         * the device, checks the serial and claims the interface with force set to true, which
         * detaches a kernel driver bound to it. Fields are set only on full success, so a false
         * return leaves mmDeviceConnection and mmInterface null. Passing (null, null) only tears
         * down.
         */
        private synchronized boolean setUsbInterface(UsbDevice device, UsbInterface iface) {
        	if (D) Log.d(TAG, "setUsbInterface( " + device + ", " + iface + ")");
        	
        	// if connection open, close it
        	if (mmDeviceConnection != null) {
        		// releaseInterface is a call on the connection, so it has to come before close().
        		if (mmInterface != null) {
	            	mmDeviceConnection.releaseInterface(mmInterface);
	            	mmInterface = null;        			
        		}
            	
            	mmDeviceConnection.close();
            	mmDevice = null;
        		mmDeviceConnection = null;
            }
            
            // open new connection
            if (device != null && iface != null) {
            	UsbDeviceConnection connection = mmManager.openDevice(device);
            	
            	// if connection was opened
                if (connection != null && 
                		(mmSerial == null || mmSerial.equals(connection.getSerial()))) {
                	if (D) Log.d(TAG, "open succeeded");
                	if (connection.claimInterface(iface, true)) {
	
			        	mmDevice = device;
			        	if (D) Log.d(TAG, "/********** UsbDevice **********/\n" +
			        			"DeviceClass: " + mmDevice.getDeviceClass() + "\n" +
			        			"DeviceID: " + mmDevice.getDeviceId() + "\n" +
			        			"DeviceName: " + mmDevice.getDeviceName() + "\n" +
			        			"DeviceProtocol: " + mmDevice.getDeviceProtocol() + "\n" +
			        			"DeviceSubclass: " + mmDevice.getDeviceSubclass() + "\n" +
			        			"InterfaceCount: " + mmDevice.getInterfaceCount() + "\n" +
			        			"ProduceId: " + mmDevice.getProductId() + "\n" +
			        			"VendorId: " + mmDevice.getVendorId() + "\n" +
			        			"/******************************/\n");
			        	mmDeviceConnection = connection;
			        	if (D) Log.d(TAG, "/********** UsbDeviceConnection **********/\n" +
			        			"FileDescriptor: " + mmDeviceConnection.getFileDescriptor() + "\n" +
			        			"Serial: " + mmDeviceConnection.getSerial() + "\n" +
			        			"/******************************/\n");
			        	mmInterface = iface;
			        	if (D) Log.d(TAG, "/********** UsbInterface **********/\n" +
			        			"EndpointCount: " + mmInterface.getEndpointCount() + "\n" +
			        			"Id: " + mmInterface.getId() + "\n" +
			        			"InterfaceClass: " + mmInterface.getInterfaceClass() + "\n" +
			        			"InterfaceProtocol: " + mmInterface.getInterfaceProtocol() + "\n" +
			        			"InterfaceSubClass: " + mmInterface.getInterfaceSubclass() + "\n" +
			        			"/******************************/\n");
			        	
			        	if (D) Log.d(TAG, "call start");
			            
			            return true;
                	} else {
                		if (D) Log.d(TAG, "claim interface failed");
	
			            // A connection whose interface can't be claimed is closed here so it is
			            // not left open; the fields stay null and false is returned.
			            connection.close();
                	}
                } else {
                	if (D) Log.d(TAG, "open failed");
                	if (connection != null) connection.close();
                }
            }
            
            return false;
        }
	}
	
	/**
	 * Owns the connection and claimed interface after handover. run() blocks reading the IN
	 * endpoint, write() sends on the OUT endpoint from the caller's thread, and cancel() releases
	 * and closes both.
	 */
	private class ConnectedThread extends ConnectivityService.ConnectedThread {
		UsbDeviceConnection mmDeviceConnection;
        UsbInterface mmInterface;
        final UsbEndpoint mmEndpointOut;
        final UsbEndpoint mmEndpointIn;
        final int TIMEOUT = 0;
        /**
         * write() splits data into blocks of at most this many bytes, with one bulk transfer each.
         */
        final int MAX_PACKET_SIZE = 16384;
        String mmSerial;
        
        ConnectedThread(UsbDevice device, UsbDeviceConnection connection, UsbInterface iface) {
        	super();
        	if (D) Log.d(TAG, "create ConnectedThread");
        	
        	mmDeviceConnection = connection;
	        mmInterface = iface;
        	
        	// The serial is read once here, so getSerial() can answer without touching the
        	// connection after it closes.
        	mmSerial = connection.getSerial();
        	
        	UsbEndpoint endpointOut = null;
        	UsbEndpoint endpointIn = null;
        	// Only bulk endpoints count, and interrupt or isochronous ones are ignored; if several
        	// share a direction, the last one found is kept.
        	for (int i = 0; i < mmInterface.getEndpointCount(); i++){
                UsbEndpoint ep = mmInterface.getEndpoint(i);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK){
                	if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                		endpointOut = ep;
                	} else {
                		endpointIn = ep;
                	}
                }
        	}
        
        	// The constructor runs inside connected(), so this exception propagates out of it
        	// before mConnectedThread is assigned.
        	if (endpointOut == null || endpointIn == null)
        		throw new IllegalArgumentException("not all endpoints found");
        	
            mmEndpointOut = endpointOut;
            mmEndpointIn = endpointIn;
        	
        	if (D) Log.d(TAG, "device online: " + getSerial() + 
        			"\n/********** UsbEndpoint (USB_DIR_OUT) **********/\n" +
        			"Address: " + mmEndpointOut.getAddress() + "\n" +
        			"Attributes: " + mmEndpointOut.getAttributes() + "\n" +
        			"Direction: " + mmEndpointOut.getDirection() + "\n" +
        			"EndpointNumber: " + mmEndpointOut.getEndpointNumber() + "\n" +
        			"Interval: " + mmEndpointOut.getInterval() + "\n" +
        			"MaxPacketSize: " + mmEndpointOut.getMaxPacketSize() + "\n" +
        			"Type: " + mmEndpointOut.getType() + "\n" +
        			"/******************************/\n" +
        			"\n" +
        			"/********** UsbEndpoint (USB_DIR_IN) **********/\n" +
        			"Address: " + mmEndpointIn.getAddress() + "\n" +
        			"Attributes: " + mmEndpointIn.getAttributes() + "\n" +
        			"Direction: " + mmEndpointIn.getDirection() + "\n" +
        			"EndpointNumber: " + mmEndpointIn.getEndpointNumber() + "\n" +
        			"Interval: " + mmEndpointIn.getInterval() + "\n" +
        			"MaxPacketSize: " + mmEndpointIn.getMaxPacketSize() + "\n" +
        			"Type: " + mmEndpointIn.getType() + "\n" +
        			"/******************************/\n");        						
        }
        
        String getSerial() {
        	return mmSerial;
        }
        
		@Override
		public void run() {
            if (D) Log.i(TAG, "BEGIN mConnectedThread");
            
            // Keep listening to the IN endpoint while connected
            byte[] buffer = new byte[1024];
            int bytes;
                try {
                    while (true) {
                        // Read from the IN endpoint
                    	bytes = mmDeviceConnection.bulkTransfer(mmEndpointIn, buffer, buffer.length, 0);
                        if (bytes < 0) break;
                        if (bytes > 0) {
                        	if (D)Log.d(TAG, "[" + bytes + "] bulkTransfer(" + mmEndpointIn + ", " + Utility.toHexString(Utility.copyOfRange(buffer, 0, bytes)) + ", " + buffer.length + ", 0)");
                            // Send the obtained bytes to the handler
                            mHandler.obtainMessage(T_3II.MESSAGE_READ, bytes, -1, Utility.copyOfRange(buffer, 0, bytes)).sendToTarget();
                        }
                    }
                    if (D) Log.d(TAG, "[" + bytes + "] bulkTransfer(" + mmEndpointIn + ", " + Utility.toHexString(buffer) + ", " + buffer.length + ", 0)");
                    connectionLost();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Log.e(TAG, "disconnected");
                    connectionLost();
                }
            }

        /**
         * Write to the OUT endpoint.
         *
         * @param buffer The bytes to write
         */
        @Override
        void write(byte[] buffer) {
            // loop over blocks as send many
        	int bytesWritten;
        	// bytesSent advances by what the device actually accepted, not by blockSize, so after
        	// a short write the next block starts where the last one stopped. For 40000 bytes, the
        	// blocks are 16384, 16384 and 7232.
        	for (int bytesSent = 0; bytesSent < buffer.length; bytesSent += bytesWritten) {
        		int blockSize = buffer.length-bytesSent > MAX_PACKET_SIZE ? MAX_PACKET_SIZE : buffer.length-bytesSent;
        		byte[] block = Utility.copyOfRange(buffer, bytesSent, bytesSent + blockSize);
            	
            	bytesWritten = mmDeviceConnection.bulkTransfer(mmEndpointOut, block, blockSize, 0);
            	if (D) Log.d(TAG, "[" + bytesWritten + "] bulkTransfer(" + mmEndpointOut + ", " + Utility.toHexString(block) + ", " + blockSize + ", 0)");
            	
	        	// A negative result stops sending and reports a lost connection; the remaining
	        	// bytes are not sent.
	        	if (bytesWritten < 0) {
	        		if (D) Log.d(TAG, "Exception during write");
	        		connectionLost();
	        		break;
	        	}
            }
        	
            // Share the sent message back to the handler
            mHandler.obtainMessage(T_3II.MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
        }

        @Override
        void cancel() {
        	if (D) Log.d(TAG, "UsbService.ConnectThread.cancel()");
        	// Uses the same release-then-close order as ConnectThread; nulling the field is what
        	// makes run()'s next read throw and exit.
        	if (mmDeviceConnection != null) {
        		if (mmInterface != null) {
	            	mmDeviceConnection.releaseInterface(mmInterface);
	            	mmInterface = null;        			
        		}
            	
	            mmDeviceConnection.close();
	            mmDeviceConnection = null;
            }
        }
    }
	
	UsbService(Handler handler) {
		super(handler);
	}
	
	/**
	 * Returns the serial captured when the current ConnectedThread was built, or null when none is
	 * running; the cast assumes mConnectedThread holds this class's ConnectedThread.
	 */
	synchronized String getSerial() {
        if (mConnectedThread != null) {
        	return ((ConnectedThread)mConnectedThread).getSerial();
        }
        
        return null;
	}
	
    /**
     * Cancels both a pending attempt and a live connection before starting a new attempt. A null
     * device makes the new thread scan every attached device, and a null serial accepts any.
     */
    synchronized void connect(UsbManager manager, UsbDevice device, String serial) {
        if (D) Log.d(TAG, "connect");

        // Cancel any thread attempting to make a connection
        if (mConnectThread == null) {
        } else {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        // Cancel any thread currently running a connection
        if (mConnectedThread == null) {
        } else {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        // Start the thread to connect with the given device
        mConnectThread = new ConnectThread(manager, device, serial);
        mConnectThread.start();
        setState(T_3II.STATE_CONNECTING);
    }

    /**
     * Start the ConnectedThread to begin managing a USB connection
     *
     * @param device  The UsbDevice that has been connected
     * @param deviceConnection The UsbDeviceConnection that was made
     * @param iface The claimed UsbInterface
     */
    synchronized void connected(UsbDevice device, UsbDeviceConnection deviceConnection, UsbInterface iface) {
        if (D) Log.d(TAG, "connected");

        // Cancel the thread that completed the connection
        if (mConnectThread == null) {
        } else {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        // Cancel any thread currently running a connection
        if (mConnectedThread == null) {
        } else {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        // Start the thread to manage the connection and perform transmissions
        mConnectedThread = new ConnectedThread(device, deviceConnection, iface);
        mConnectedThread.start();

        // Send the name of the connected device back to the handler
        Message msg = mHandler.obtainMessage(T_3II.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        // The handler receives the value of getDeviceName(), the device's system path name, under
        // the key device_name.
        bundle.putString("device_name", device.getDeviceName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);

        // State becomes connected only after the reader thread has started and the name message
        // has been posted.
        setState(T_3II.STATE_CONNECTED);
    }
}
