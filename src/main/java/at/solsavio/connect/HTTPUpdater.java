package at.solsavio.connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import at.solsavio.singleton.Common_Settings;
import at.solsavio.updater.AndroidRoot;
import at.solsavio.updater.androidVersion;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Update: die Versionsliste (JSON {"android":[{Version, info, downloadURL, AD}]}, AD = kleinste
 * Android-API) liegt unter der AppURL der Einstellungen; der Download oeffnet im Browser.
 */
public class HTTPUpdater {
    private static final String TAG = HTTPUpdater.class.getSimpleName();

    public static void openBrowser(Activity activity, String url) {
        Log.i(TAG, "openBrowser " + url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    // im Hintergrund pruefen, bei neuer Version nachfragen
    public static void checkUpdate(final Activity activity) {
        final String url = Common_Settings.getInstance().getAppURL();
        if (url == null || url.equals("")) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ver = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                    final androidVersion adv = getNewVersion(url, ver, Build.VERSION.SDK_INT);
                    if (adv == null) return;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) return;
                            new AlertDialog.Builder(activity).setTitle("Neue Version " + adv.Version)
                                    .setMessage(adv.info)
                                    .setPositiveButton("Download", (d, w) -> openBrowser(activity, adv.downloadURL))
                                    .setNegativeButton("Abbrechen", null).show();
                        }
                    });
                } catch (Exception ex) {
                    Log.e(TAG, "checkUpdate - " + ex.getMessage());
                }
            }
        }).start();
    }

    // neueste Version > version, die auf dieser API laeuft, sonst null
    public static androidVersion getNewVersion(String url, String version, int api) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(5000);
        con.setReadTimeout(5000);
        AndroidRoot root;
        try (Reader in = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
            root = new Gson().fromJson(in, AndroidRoot.class);
        } finally {
            con.disconnect();
        }
        androidVersion ret = null;
        if (root == null || root.android == null) return null;
        for (androidVersion v : root.android) {
            if (v.AD > api || compare(v.Version, version) <= 0) continue;
            if (ret == null || compare(v.Version, ret.Version) > 0) {
                ret = new androidVersion();
                ret.Clone(v);
            }
        }
        return ret;
    }

    static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int d = Integer.compare(i < pa.length ? Integer.parseInt(pa[i].trim()) : 0,
                    i < pb.length ? Integer.parseInt(pb[i].trim()) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
