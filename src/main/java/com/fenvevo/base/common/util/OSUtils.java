package com.fenvevo.base.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvevo.android.logging.Log;
import com.fenvevo.base.common.R;
import com.fenvevo.base.common.config.ConfigProvider;

import java.util.List;

import javax.inject.Inject;

/**
 * Class used to handle some Android related functions
 */
public class OSUtils {

    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final Context mContext;
    private final ConfigProvider mConfigProvider;

    @Inject
    public OSUtils(Context context, ConfigProvider configProvider) {
        mContext = context;
        mConfigProvider = configProvider;
    }

    /**
     * Check if the application is installed and enabled.
     */
    public boolean isPackageEnabled(String packageName) {
        boolean packageEnabled;
        try {
            // Flags 0 requests no extra metadata. A missing package throws NameNotFoundException
            // rather than returning null.
            ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(packageName, 0);
            packageEnabled = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("package name not found: " + packageName);
            return false;
        } catch (RuntimeException e) {
            Log.e("PackageManager failed to get the package info", e);
            // Other failures report the package as unavailable. Internal builds rethrow instead,
            // so the PackageManager error is not hidden.
            if (!mConfigProvider.isInternalBuild()) {
                return false;
            } else {
                throw e;
            }
        }
        return packageEnabled;
    }

    /**
     * With no image the intent is text/plain. With an image it becomes image/png, and the text
     * still travels as EXTRA_TEXT.
     */
    private Intent getBaseShareIntent(String text, Uri imageUri) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // setFlags replaces all flags, so it must come before addFlags below or it would clear the
        // read-URI grant.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        if (imageUri != null) {
            sendIntent.setType("image/png");
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The read grant covers URIs in the intent's data and ClipData, so the image URI is
            // also placed in an unlabelled ClipData.
            sendIntent.setClipData(ClipData.newRawUri("", imageUri));
        }
        return sendIntent;
    }

    private Intent getShareIntent(String packageName, String text) {
        Intent sendIntent = getBaseShareIntent(text, null);
        sendIntent.setPackage(packageName);
        return sendIntent;
    }

    private Intent getShareIntent(String packageName, String text, Uri imageUri) {
        Intent sendIntent = getBaseShareIntent(text, imageUri);
        sendIntent.setPackage(packageName);
        return sendIntent;
    }

    /**
     * Generate a generic share intent
     *
     * @param text the content to be shared
     */
    public Intent getActionShareIntent(String text) {
        return getBaseShareIntent(text, null);
    }

    /**
     * Generate a generic share intent that can share an image
     *
     * @param text     the content to be shared
     * @param imageUri the image to share.
     */
    public Intent getActionShareIntent(String text, Uri imageUri) {
        return getBaseShareIntent(text, imageUri);
    }

    /**
     * Check if we can share with the package
     */
    public boolean canShareTo(String packageName) {
        boolean valid = false;

        if (isPackageEnabled(packageName)) {
            // The probe has empty text and no image, so it only checks that the package resolves a
            // text/plain ACTION_SEND.
            Intent testIntent = getShareIntent(packageName, "");
            valid = (testIntent.resolveActivity(mContext.getPackageManager()) != null);
        }
        return valid;
    }

    /**
     * Share using text
     */
    public void shareTo(Activity currentActivity, String packageName, String text, Uri imageUri) {
        // Both a failed check and a failed launch are only logged. The caller gets no signal
        // either way.
        if (canShareTo(packageName)) {
            try {
                Intent sendIntent = getShareIntent(packageName, text, imageUri);
                currentActivity.startActivity(sendIntent);
            } catch (Exception e) {
                Log.e("Failed to share to package: " + packageName);
            }
        } else {
            Log.e("Cant share to package: " + packageName);
        }
    }

    /**
     * Share and expect a result
     */
    public void shareToWithResult(Activity currentActivity, int requestCode, String packageName, String text) {
        // A null image keeps the intent text/plain.
        shareToWithResult(currentActivity, requestCode, packageName, text, null);
    }

    /**
     * Share and expect a result
     */
    public void shareToWithResult(Activity currentActivity, int requestCode, String packageName, String text, Uri imageUri) {
        if (canShareTo(packageName)) {
            try {
                Intent sendIntent = getShareIntent(packageName, text, imageUri);
                currentActivity.startActivityForResult(sendIntent, requestCode);
            } catch (Exception e) {
                Log.e("Failed to share to package: " + packageName);
            }
        } else {
            Log.e("Cant share to package: " + packageName);
        }
    }

    /**
     * Return true if we can open a contact picker
     */
    public boolean isContactPickerAvailable() {
        // The Register OS does not have a contacts application, so we can't open the picker.
        if (mConfigProvider.isRegisterApp()) {
            Log.d("The Register OS does not have a contacts application.");
            return false;
        }

        // The probe uses the email content URI. A null result means no installed activity handles
        // picking from it.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        if (mContext.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }

        // The contact picker is not used on Sony and HTC devices
        if (Build.MANUFACTURER.equals("Sony") || Build.MANUFACTURER.equals("HTC")) {
            return false;
        }
        return true;
    }

    /**
     * Return true if the intent type is supported by the device
     */
    public boolean isIntentTypeSupported(Intent intent) {
        PackageManager packageManager = mContext.getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can reach.
        List queryIntentActivitiesList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return (queryIntentActivitiesList.size() > 0);
    }

    /**
     * Check if the installed app was downloaded from the store, or if it was sideloaded via
     * a system app
     *
     * @return true if it was downloaded from the device store
     */
    public boolean isStoreVersion() {
        boolean result = false;
        try {
            // A null or empty installer name counts as not from a store. Any failure here also
            // yields false.
            String installPackage = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
            result = !TextUtils.isEmpty(installPackage);
        } catch (Throwable e) {
            Log.e("Exception getting installer package name: ", e);
        }
        return result;
    }

    /**
     * Set the state of the component to the given state.
     *
     * @param context    application context
     * @param state      either PackageManager.COMPONENT_ENABLED_STATE_ENABLED or PackageManager.COMPONENT_ENABLED_STATE_DISABLED
     * @param components component to set state
     */
    public void setComponentsState(Context context, int state, Class<?>... components) {
        // This uses the given context rather than the injected one. An empty components array
        // changes nothing.
        PackageManager packageManager = context.getPackageManager();
        for (Class component : components) {
            // DONT_KILL_APP applies the state change without stopping the app's process.
            packageManager.setComponentEnabledSetting(
                    new ComponentName(context, component),
                    state,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Opens the default email client for a given uri
     */
    public void openEmailClientForUri(Activity currentActivity, Uri uri) {
        try {
            String intentTitle = currentActivity.getString(R.string.sumup_intent_send_email_title);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            // The chooser always asks the user, even when only one app matches. Launch errors are
            // caught below and shown as a toast.
            Intent chooser = Intent.createChooser(intent, intentTitle);
            currentActivity.startActivity(chooser);
        } catch (Exception e) {
            Log.e("There was an error while trying to open email app for uri: " + uri + ". Details: " + e.toString());
            Toast.makeText(currentActivity, R.string.sumup_error_cannot_send_email, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the default sms client for a given uri
     */
    public void openSmsClientForUri(Activity currentActivity, Uri uri) {
        try {
            String intentTitle = currentActivity.getString(R.string.sumup_intent_send_sms_title);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            Intent chooser = Intent.createChooser(intent, intentTitle);
            currentActivity.startActivity(chooser);
        } catch (Exception e) {
            Log.e("There was an error while trying to open SMS app for uri: " + uri + ". Details: " + e.toString());
            Toast.makeText(currentActivity, R.string.sumup_sms_error_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the given string to the clipboard.
     *
     * @param text the text to copy to the clipboard
     * @return true if the text was copied successfully, false otherwise.
     */
    public boolean copyToClipboard(String text) {
        // If getSystemService returns null, setPrimaryClip throws inside the try, and the method
        // returns false.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", text);
        try {
            cm.setPrimaryClip(clipData);
            return true;
        } catch (Throwable e) {
            Log.e("There was an error copying to clipboard: " + e.toString());
            return false;
        }
    }
}
