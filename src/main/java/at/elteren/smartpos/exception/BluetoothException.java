/*
 * Checked exception that carries only a message, passed unchanged to Exception.
 */
package at.elteren.smartpos.exception;

public class BluetoothException  extends Exception{

    public BluetoothException(String errMsg) {
        super(errMsg);
    }
}
