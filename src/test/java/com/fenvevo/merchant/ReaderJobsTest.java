package com.fenvevo.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.base.common.ui.SumUpBaseActivity;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.api.SumUpState;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.di.dagger.ReaderComponent;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.troubleshooting.ReaderTroubleshootingActivity;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingData;
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingStep;
import com.fenvevo.merchant.reader.ui.activities.CardReaderPageActivity;
import com.fenvevo.merchant.reader.webview.ReaderWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import stubs.cardreader.SoloReader;
import stubs.cardreader.UsbCable;
import stubs.device.Device;
import stubs.fenvevobackend.ReaderBackend;
import stubs.sdkservers.LocalEnvironment;

/** The SDK's reader jobs from its card reader page: connect (Bluetooth, USB), troubleshooting, help page, card payments and the reconnect for checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbCable.class)
public class ReaderJobsTest {
    private static final String USER = "kasse@solsavio.example";
    private final Device device = new Device();
    private final SoloReader reader = new SoloReader("110012345678", "3.3.14.0", 330);
    private ReaderBackend backend;
    private ReaderComponent sdk;

    /** The SDK started as the app's SumUp adapter starts it, on the back-end stand-in, logged in, the Solo in reach. */
    @Before
    public void loggedIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        backend = new ReaderBackend(0);
        backend.addAccount(USER, "geheim");
        LocalEnvironment.install(app, LocalEnvironment.of("local", backend.url(), backend.url()));
        new EnvironmentStorage(new PreferenceStorageBuilder(app)).setEnvironmentName("local");
        SumUpState.init(app);
        sdk = DaggerHandler.INSTANCE.getReaderComponent();
        device.launch(LoginActivity.class);
        device.type("et_login_username", USER);
        device.type("et_login_password", "geheim");
        device.tap("btn_login");
        assertTrue(device.describe(), device.waitFor(SumUpAPI::isLoggedIn, 10000));
        device.launch(CardReaderPageActivity.class);
    }

    @After
    public void off() {
        device.shutdown();
        sdk.getReaderCoreManager().reset();
        reader.shutdown();
        backend.stop();
    }

    private void open(Intent intent) {
        device.current().startActivity(intent);
        device.settle(1500);
    }

    @Test
    public void connectsTheSoloOverBluetoothThenOnTheCable() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        device.tap("Set up card reader");
        assertTrue(device.describe(), device.texts().contains("Select your card reader"));
        // the scan sees the Solo's advertisement: its name and service
        BluetoothDevice solo = adapter.getRemoteDevice("00:11:22:33:44:55");
        reader.inBluetoothRange(solo);
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Solo"), 3000));
        device.tap("Solo");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof CardReaderPageActivity
                && device.texts().contains("Solo #110012345678 Connected"), 10000));
        assertEquals("00:11:22:33:44:55", sdk.getReaderPreferencesManager().getSavedReaderAddress());
        assertTrue(shadowOf(shadowOf(solo).getBluetoothGatts().get(0)).isConnected());

        // the same Solo on the USB cable: the setup takes the cable
        device.tap("Forget card reader");
        assertTrue(device.texts().contains("No card reader set up"));
        reader.plugIntoUsb(RuntimeEnvironment.getApplication());
        device.tap("Set up card reader");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof CardReaderPageActivity
                && device.texts().contains("Solo #110012345678 Connected"), 10000));
        assertEquals("CABLE", sdk.getReaderPreferencesManager().getConnectionType());
    }

    @Test
    public void troubleshootingStepsFollowOneAnotherAndTryAgainReconnects() {
        reader.plugIntoUsb(RuntimeEnvironment.getApplication());
        device.tap("Set up card reader");
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Solo #110012345678 Connected"), 10000));
        reader.unplug();
        device.settle(500);

        // the reader stays away: after each "Try again" troubleshooting goes on with its next step, up to the support page
        device.tap("Troubleshooting");
        assertTrue(device.describe(), device.current() instanceof ReaderTroubleshootingActivity);
        String notFound = device.describe();
        device.tap("Try again");
        assertTrue(notFound, device.waitFor(() -> device.current() instanceof ReaderTroubleshootingActivity
                && device.texts().contains("On your Solo"), 10000));
        device.tap("btn_connect");
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Your Solo could not connect"), 10000));
        device.tap("btn_open_support");
        assertEquals("https://help.payments.example/de-AT/articles/2Zhi4G9QqmfnsJ25U8GftR", device.outside.get(0).getData().toString());

        // back on the cable: troubleshooting starts over (which reader?), and trying again connects it
        device.back();
        assertTrue(device.describe(), device.current() instanceof CardReaderPageActivity);
        reader.plugIntoUsb(RuntimeEnvironment.getApplication());
        device.tap("Troubleshooting");
        device.tap("Solo");
        device.tap("btn_connect");
        assertTrue(device.describe(), device.waitFor(() -> device.current() instanceof CardReaderPageActivity
                && device.texts().contains("Solo #110012345678 Connected"), 10000));
    }

    @Test
    public void supportPageOfTheMerchantsCountry() {
        open(ReaderTroubleshootingActivity.getIntent(device.current(), new TroubleshootingData(TroubleshootingStep.BT_CONNECTION_FAILURE,
                TroubleshootingCaller.CARD_READER_PAGE, new TroubleshootedReader(Reader.Type.SOLO, "110012345678"))));
        assertTrue(device.describe(), device.texts().contains("Your Solo could not connect"));
        // a label set from a string resource shows the string
        ((SumUpBaseActivity) device.current()).setLabel(R.id.tv_description, R.string.sumup_troubleshooting);
        assertEquals("Troubleshooting", ((TextView) device.find("tv_description")).getText().toString());
        device.tap("btn_open_support");
        String page = device.outside.get(0).getData().toString();
        assertEquals("https://help.payments.example/de-AT/articles/2Zhi4G9QqmfnsJ25U8GftR", page);

        // the register app shows it in its own web view
        open(ReaderWebViewActivity.getIntent(device.current(), android.net.Uri.parse(page)));
        WebView web = (WebView) device.find("web_view_custom");
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void resetInstructionsOfTheSoloLeadToItsSoftwareUpdatePage() {
        open(ReaderTroubleshootingActivity.getIntent(device.current(), new TroubleshootingData(TroubleshootingStep.BT_RESET_OPTION,
                TroubleshootingCaller.CARD_READER_PAGE, new TroubleshootedReader(Reader.Type.SOLO, "110012345678"))));
        device.tap("On your Solo");
        assertTrue(device.describe(), device.texts().contains("Your card reader may need a software update"));
        device.tap("tv_notify_action>Contact support");
        assertEquals("https://help.payments.example/de-AT/articles/352FZ2npYNpAVMzJLxFZnE-firmware-update", device.outside.get(0).getData().toString());
    }

    @Test
    public void cardPaymentsSwitchedAndReaderConnectedForCheckout() {
        assertTrue(device.describe(), device.texts().contains("Card payments: on"));
        device.tap("Card payments: on");
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Card payments: off"), 5000));
        assertEquals("OFF", backend.featureSetting(USER, "reader_payment"));
        device.tap("Card payments: off");
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Card payments: on"), 5000));
        assertEquals("ON", backend.featureSetting(USER, "reader_payment"));

        // the Solo set up on the cable, its connection dropped: the host connects it again ahead of a checkout
        reader.plugIntoUsb(RuntimeEnvironment.getApplication());
        device.tap("Set up card reader");
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Solo #110012345678 Connected"), 10000));
        sdk.getReaderCoreManager().reset();
        SumUpAPI.prepareForCheckout();
        assertTrue(device.waitFor(() -> sdk.getReaderCoreManager().isCardReaderConnected(), 5000));
    }
}
