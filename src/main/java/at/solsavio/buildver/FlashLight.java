/*
 * Switches the camera torch on and off through CameraManager. A flag remembers the last requested
 * state, so turnOn and turnOff skip calls that would not change it. Init must be called with an
 * Activity first, because the torch lookup and the no-flash toast both use it. Exceptions raised
 * while switching are logged and not rethrown.
 */
package at.solsavio.buildver;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.widget.Toast;

public class FlashLight {

    private static FlashLight mInstance = null;

    private static final String TAG = FlashLight.class.getSimpleName();
    private static final int CAMERA_PERMISSION_CODE = 100;
    private Activity mAct;
    private boolean on;

    public FlashLight() {
    }

    public static FlashLight getInstance() {
        if (mInstance != null)
            return mInstance;
        else {
            mInstance = new FlashLight();
        }
        return mInstance;
    }

    public void Init(Activity act) {
        mAct = act;
        on = false;
    }

    public void Close() {

    }

    public void turnOn() {
        try {
            if (!on) {
                setFlashlightSwitch(true);
            }
            // The flag is set even when the device has no flash or camera access failed, since
            // setFlashlightSwitch handles those cases itself.
            on = true;

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    public void turnOff() {
        try {
            if (on) {
                setFlashlightSwitch(false);
            }
            on = false;
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    public void turnToggle() {
        try {
            // Unlike turnOn and turnOff, toggling calls the switch every time and uses the flipped
            // flag as the new torch state.
            on = !on;
            setFlashlightSwitch(on);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    private void setFlashlightSwitch(boolean input) {
        if (mAct.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            CameraManager camManager = (CameraManager) mAct.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
            String cameraId = null;
            try {
                // Uses the first camera ID the system lists as the camera whose torch is switched.
                cameraId = camManager.getCameraIdList()[0];
                camManager.setTorchMode(cameraId, input);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mAct, "No flashlight found on this device", Toast.LENGTH_SHORT).show();
        }
    }

}
