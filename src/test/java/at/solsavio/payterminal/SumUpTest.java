package at.solsavio.payterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvevo.merchant.reader.api.SumUpAPI;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;
import com.fenvevo.merchant.reader.identitylib.ui.activities.LoginActivity;
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import at.solsavio.Login;
import at.solsavio.add.TIP_Input;
import at.solsavio.define.PayTerminalData;
import at.solsavio.payterminal.Event.MsgEvent;
import at.solsavio.payterminal.Event.PayTerminalListener;
import at.solsavio.singleton.Common_PayData;
import stubs.cardreader.SoloReader;
import stubs.cardreader.UsbCable;
import stubs.device.Console;
import stubs.device.Device;
import stubs.fenvevobackend.ReaderBackend;
import stubs.sdkservers.LocalEnvironment;

/** PayType SumUp: the card-reader SDK starts with the app; the waiter logs in (refused, then accepted) from the functions
 *  screen, pays a bill with tip on the Solo stand-in on the USB port (set up by the checkout) and logs out; a declined
 *  card and a lost reader fail the payment, a cancel on the reader cancels it; the next checkout wakes a sleeping reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbCable.class)
public class SumUpTest {
    private static final String USER = "kasse@solsavio.example";
    private final Device device = new Device();
    private ReaderBackend backend;
    private PayState reported;

    @Before
    public void fresh() throws Exception {
        device.restartApp();
        // each test has a new app: the SDK, which SumUp starts once a process, starts again with it
        java.lang.reflect.Field started = SumUp.class.getDeclaredField("sSdkStarted");
        started.setAccessible(true);
        started.set(null, false);
        backend = new ReaderBackend(0);
        backend.addAccount(USER, "geheim");
        // the SDK's environment "local" on the stand-in's free port
        LocalEnvironment.install(RuntimeEnvironment.getApplication(), LocalEnvironment.of("local", backend.url(), backend.url()));
    }

    @After
    public void off() {
        device.shutdown();
        backend.stop();
    }

    private void logIn(String password) {
        device.type("et_login_username", USER);
        device.type("et_login_password", password);
        device.tap("btn_login");
    }

    /** PayType SumUp switched on, the terminal functions open. */
    private void functions() throws Exception {
        Console.pointAppAtServer(true);
        device.launch(Login.class);
        device.menu("menu_login_pt");
        device.type("pt_typ", "App2App");
        device.type("pt_app2app_typ", "SumUp");
        device.tap("pt_enable");
        device.tap("pt_save");
        device.menu("menu_login_pt");
        device.tap("Funktionen");
    }

    private void loggedIn() throws Exception {
        functions();
        device.tap("pt_func_balance");
        logIn("geheim");
        assertTrue(device.describe(), device.waitFor(() -> ShadowToast.showedToast("Logged in"), 10000));
    }

    /** A bill of 12.50 with 10 % tip, paid by card on [reader] (a Solo on the cable). */
    private TIP_Input pay(SoloReader reader) throws Exception {
        return pay(reader, "10 %");
    }

    /** A bill of 12.50 with the tip [tip] of the tip screen, paid by card on [reader], plugged into the USB port. */
    private TIP_Input pay(SoloReader reader, String tip) throws Exception {
        reader.plugIntoUsb(RuntimeEnvironment.getApplication());
        Common_PayData.getInstance().PayBrutto = 12.50;
        Common_PayData.getInstance().PayTip = 0;
        TIP_Input screen = (TIP_Input) device.launch(TIP_Input.class);
        // the adapter's state as it reports (the tip screen sets it back to None when it is told)
        java.lang.reflect.Field core = TIP_Input.class.getDeclaredField("_PTCore");
        core.setAccessible(true);
        PayTerminal terminal = (PayTerminal) core.get(screen);
        terminal.addFinishedListener(new PayTerminalListener() {
            @Override
            public void Message(MsgEvent msg) { reported = terminal.core().payState; }

            @Override
            public void Finished() { }
        });
        if (tip != null) device.tap(tip);
        device.tap("Bezahlen");
        return screen;
    }

    /** The SDK's failed screen says [message]; after Done the bill stays open, not billed, and the tip screen shows [message]. */
    private void failed(TIP_Input tip, String message) {
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Payment failed")
                && device.texts().contains(message), 20000));
        device.tap("Done");
        assertTrue(device.describe(), device.waitFor(() -> ShadowToast.showedToast(message), 5000));
        assertEquals(PayState.Failed, reported);
        assertFalse(tip.isFinishing());
        assertEquals("", Common_PayData.getInstance().getPTData().Reference);
    }

    @Test
    public void logsInAndOutFromTheFunctionsScreen() throws Exception {
        functions();
        assertFalse(device.describe(), SumUpAPI.isLoggedIn());

        // refused: the SDK's screen says so and stays; leaving it ends the terminal's login as failed
        device.tap("pt_func_balance");
        assertTrue(device.describe(), device.current() instanceof LoginActivity);
        logIn("falsch");
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Wrong e-mail or password"), 10000));
        device.back();
        assertTrue(device.waitFor(() -> ShadowToast.showedToast("Login cancelled"), 5000));
        assertFalse(SumUpAPI.isLoggedIn());

        device.tap("pt_func_balance");
        logIn("geheim");
        assertTrue(device.describe(), device.waitFor(() -> ShadowToast.showedToast("Logged in"), 10000));
        assertFalse(device.current() instanceof LoginActivity);
        assertTrue(SumUpAPI.isLoggedIn());
        assertTrue(backend.isLoggedIn(USER));

        SoloReader reader = new SoloReader("110012345678", "3.3.14.0", 330);
        reader.insertCard("VISA", "4242");
        TIP_Input tip = pay(reader);
        // no reader set up yet: the checkout sets up the Solo it finds on the USB port, which tells its serial and firmware
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Payment successful"), 20000));
        assertEquals("110012345678", DaggerHandler.INSTANCE.getReaderComponent().getReaderPreferencesManager().getSavedReaderSerialNumber());
        assertEquals("CABLE", DaggerHandler.INSTANCE.getReaderComponent().getReaderPreferencesManager().getConnectionType());
        assertTrue(device.describe(), device.texts().stream().anyMatch(t -> t.startsWith("13.75 EUR")));
        device.tap("Done");
        assertTrue(device.describe(), device.waitFor(tip::isFinishing, 5000));
        assertEquals(PayState.Finished, reported);
        PayTerminalData pt = Common_PayData.getInstance().getPTData();
        assertEquals(13.75, pt.Amount, 0.001);
        assertEquals("VISA", pt.Brand);
        assertEquals("4242", pt.CardNumber);
        assertTrue(pt.Reference.startsWith("T"));

        device.tap("pt_func_logout");
        assertTrue(ShadowToast.showedToast("SumUp: abgemeldet"));
        assertFalse(SumUpAPI.isLoggedIn());
        assertTrue(device.waitFor(() -> !backend.isLoggedIn(USER), 5000));
    }

    @Test
    public void sleepingReaderWokenForCheckout() throws Exception {
        loggedIn();
        SoloReader reader = new SoloReader("110012345678", "3.3.14.0", 330);
        reader.insertCard("VISA", "4242");
        pay(reader);
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Payment successful"), 20000));
        device.tap("Done");
        // the Solo set up on the cable falls asleep; the next checkout wakes it (the cable's reader is opened again)
        ReaderCoreManager sdk = DaggerHandler.INSTANCE.getReaderComponent().getReaderCoreManager();
        PinPlusReaderDevice solo = (PinPlusReaderDevice) sdk.getDevice();
        solo.sleep();
        assertTrue(device.waitFor(solo::isSleeping, 5000));
        SumUpAPI.prepareForCheckout();
        assertTrue(device.waitFor(() -> sdk.isCardReaderConnected() && !sdk.getDevice().isSleeping(), 5000));
        pay(reader);
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Payment successful"), 20000));
    }

    @Test
    public void declinedCardFails() throws Exception {
        loggedIn();
        SoloReader reader = new SoloReader("110012345678", "3.3.14.0", 330);
        reader.insertCard("VISA", ReaderBackend.DECLINED_CARD);
        failed(pay(reader), "Card declined");
    }

    @Test
    public void readerLostMidPaymentFails() throws Exception {
        loggedIn();
        SoloReader reader = new SoloReader("110012345678", "3.3.14.0", 330);
        TIP_Input tip = pay(reader);
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Insert or tap the card"), 20000));
        reader.unplug();
        failed(tip, "The card reader is not responding");
    }

    @Test
    public void cardPresentedAfterAnotherScreenWasOnTopIsRead() throws Exception {
        loggedIn();
        SoloReader reader = new SoloReader("110012345678", "3.3.14.0", 330);
        pay(reader);
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Insert or tap the card"), 20000));
        // another screen over the payment while it waits for the card (its screen stops), then back to it
        device.current().startActivity(new android.content.Intent(device.current(), android.app.Activity.class));
        device.settle(500);
        device.back();
        reader.insertCard("VISA", "4242");
        assertTrue(device.describe(), device.waitFor(() -> device.texts().contains("Payment successful"), 20000));
    }

    @Test
    public void cancelOnTheReaderCancels() throws Exception {
        loggedIn();
        SoloReader reader = new SoloReader("110012345678", "3.3.14.0", 330);
        reader.insertCard("VISA", "4242");
        // no tip given: the checkout sets the Solo up, then the cardholder is asked for a tip on it
        TIP_Input tip = pay(reader, null);
        assertTrue(device.describe(), device.waitFor(() -> reader.screen().toString().contains("Tip"), 20000));
        reader.press(SoloReader.KEY_CANCEL);
        assertTrue(device.describe(), device.waitFor(() -> ShadowToast.showedToast("Payment cancelled"), 10000));
        assertEquals(PayState.Failed, reported);
        assertFalse(tip.isFinishing());
        assertEquals("", Common_PayData.getInstance().getPTData().Reference);
    }
}
