// Points the card-reader SDK at the stand-ins on this machine: writes the SDK's own custom-environment file
// (cacheDir/custom_environments, a serialized map of name to Environment) with an environment whose sign-in URL is the
// SignInServer and whose other URLs are the SdkBackends; EnvironmentHandler.setEnvironment(name) then selects it.
package stubs.sdkservers;

import android.content.Context;

import com.fenvevo.base.common.environment.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class LocalEnvironment {
    private LocalEnvironment() {
    }

    public static Environment of(String name, String authUrl, String backendsUrl) {
        String b = backendsUrl;
        Environment e = new Environment(name, b, b + "hardware/", b, b + "fleet/", "127.0.0.1", false, b + "gateway/",
                b + "salesforce/", b + "payments-registry/", b + "referrals/", b + "fees/", b + "receipts/", b + "auto-receipts/",
                b + "marketplace/", b + "support/", b + "online-store/", b + "fleet-api/", b + "z-reports/", b + "payout-settings/",
                b.substring(0, b.length() - 1), authUrl, b + "paypal/", b + "website/", b + "payout-reports/",
                b + "payout-settings-edge/", b + "billing/");
        e.setCustom(true);
        return e;
    }

    /** Writes [environments] as the SDK's custom environments. */
    public static void install(Context context, Environment... environments) throws IOException {
        HashMap<String, Environment> all = new HashMap<>();
        for (Environment e : environments) all.put(e.getName(), e);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getCacheDir(), "custom_environments")))) {
            out.writeObject(all);
        }
    }
}
