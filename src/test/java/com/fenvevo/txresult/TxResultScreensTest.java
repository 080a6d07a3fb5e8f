package com.fenvevo.txresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenvevo.analyticskit.LocalRemoteConfig;
import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.eventbus.EventBusWrapper;
import com.fenvevo.base.common.permission.AppPermissionSettings;
import com.fenvevo.base.common.permission.PermissionDialogHelper;
import com.fenvevo.base.common.permission.PermissionManager;
import com.fenvevo.base.common.permission.PermissionPreferenceStorage;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.designlib.circuitui.components.StackOfToastsLayout;
import com.fenvevo.designlib.circuitui.components.SumUpNotificationToast;
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig;
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle;
import com.fenvevo.print.contract.ReceiptPrintingHelperApi;
import com.fenvevo.print.contract.event.ReceiptPrintingFailedEvent;
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent;
import com.fenvevo.print.contract.helper.FailureReasonStringMapper;
import com.fenvevo.print.contract.model.FailureReason;
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType;
import com.fenvevo.reader.core.CardReaderManager;
import com.fenvevo.reader.core.Devices.CardReaderDevice;
import com.fenvevo.reader.core.Devices.CardReaderListener;
import com.fenvevo.reader.core.Devices.PinPlusReaderDevice;
import com.fenvevo.reader.core.model.CardReaderDeviceInfo;
import com.fenvevo.reader.core.model.CardReaderError;
import com.fenvevo.reader.core.model.ConnectionMode;
import com.fenvevo.reader.core.model.ReaderCommandType;
import com.fenvevo.reader.core.model.ReaderParameters;
import com.fenvevo.reader.core.model.ReaderResponse;
import com.fenvevo.reader.core.pinplus.model.SoloPrinterResult;
import com.fenvevo.txresult.api.TxResultApi;
import com.fenvevo.txresult.api.TxResultScreenEvent;
import com.fenvevo.txresult.api.di.dagger.TxResultComponent;
import com.fenvevo.txresult.api.di.dagger.TxResultDaggerHandler;
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails;
import com.fenvevo.txresult.api.model.TransactionMetaData;
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import stubs.cardreader.SoloReader;

/** The transaction result screens: amount and tip, printing the receipt on the reader's printer, dismissing. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = stubs.cardreader.UsbCable.class)
public class TxResultScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final EventBusWrapper events = new EventBusWrapper(EventBus.builder().build());
    private final TxResultApi api = new TxResultApi();
    private final List<TxResultScreenEvent> screenEvents = Collections.synchronizedList(new ArrayList<>());
    private SoloReader reader;
    private CardReaderManager manager;
    private PinPlusReaderDevice device;
    private AppCompatActivity host;
    private boolean fiscalPrinter, printingFeature = true;
    private final List<String> fiscalPrinted = Collections.synchronizedList(new ArrayList<>());

    /** The host's receipt printing: the receipt of a transaction goes to the reader's printer in 3000-byte blocks. */
    private final ReceiptPrintingHelperApi readerPrinter = new ReceiptPrintingHelperApi() {
        @Override public boolean isFiscalPrinterInstalled() { return fiscalPrinter; }

        @Override
        public void printWithFiscalPrinter(Context c, String code, FiscalPrinterReceiptType type) {
            fiscalPrinted.add(code);
            events.postEvent(new ReceiptPrintingSucceededEvent());
        }

        @Override public void printReceiptForTxSuccess(Context c, java.util.Map<String, String> urls) { }
        @Override public boolean isSoloPrinterConfiguredPrinter() { return true; }
        @Override public boolean isAutoPrintingEnabled() { return false; }
        @Override public boolean isPrintingFeatureEnabled() { return printingFeature; }
        @Override public boolean isReceiptPrintingConfigured() { return true; }

        @Override
        public Object isSoloPrinterConnected(Continuation<? super Boolean> c) {
            BlockingQueue<SoloPrinterResult> r = new LinkedBlockingQueue<>();
            device.getSoloPrinterStatus(r::add);
            try {
                return r.poll(5, TimeUnit.SECONDS) instanceof SoloPrinterResult.Success;
            } catch (InterruptedException e) {
                return false;
            }
        }

        @Override
        public void printWithSoloPrinter(String transactionId) {
            new Thread(() -> {
                byte[] receipt = ("Beleg " + transactionId + "\n2x Bier 7,00\nSumme 9,00\n").getBytes(StandardCharsets.UTF_8);
                BlockingQueue<SoloPrinterResult> r = new LinkedBlockingQueue<>();
                device.transferReceiptData(receipt.length, receipt, true, true, r::add);
                try {
                    SoloPrinterResult result = r.poll(5, TimeUnit.SECONDS);
                    events.postEvent(result instanceof SoloPrinterResult.Success
                            ? new ReceiptPrintingSucceededEvent() : new ReceiptPrintingFailedEvent(FailureReason.SoloPrinterFailedToPrint.INSTANCE));
                } catch (InterruptedException ignored) {
                }
            }).start();
        }
    };

    private final TxResultComponent component = new TxResultComponent() {
        @Override public TxResultApi txResultApi() { return api; }
        @Override public ReceiptPrintingHelperApi printerApi() { return readerPrinter; }
        @Override public CoroutinesDispatcherProvider coroutinesDispatcherProvider() { return new CoroutinesDispatcherProvider(); }
        @Override public EventBusWrapper eventBusWrapper() { return events; }

        @Override
        public PermissionUtils permissionUtils() {
            return new PermissionManager(new PermissionDialogHelper(), new PermissionPreferenceStorage(new PreferenceStorageBuilder(context)),
                    new AppPermissionSettings(), new AppConfigProvider(new BuildConfiguration("at.solsavio", false, false, "local", true, false)),
                    () -> null);
        }

        @Override
        public FailureReasonStringMapper failureReasonStringMapper() {
            return new FailureReasonStringMapper() {
                @Override public String getFullMessage(Context c, FailureReason r) { throw new AssertionError("no printing failure expected"); }
                @Override public int getMessageForFailureReason(FailureReason r) { throw new AssertionError("no printing failure expected"); }
                @Override public Integer getTitleForFailureReason(FailureReason r) { throw new AssertionError("no printing failure expected"); }
            };
        }
    };

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        reader = new SoloReader("110012345678", "3.3.14.0", 330);
        reader.plugIntoUsb(context);
        manager = new CardReaderManager(context, EventBus.getDefault(), new LocalRemoteConfig(),
                new AppConfigProvider(new BuildConfiguration("at.solsavio", false, false, "local", true, false)));
        BlockingQueue<String> ready = new LinkedBlockingQueue<>();
        device = manager.connect(new CardReaderDevice.DeviceId("CABLE", "Solo"), new ReaderParameters(ConnectionMode.CABLE, null, false),
                new CardReaderListener() {
                    @Override public void onReaderReady(CardReaderDevice d) { ready.add("ready"); }
                    @Override public void onDeviceInfo(CardReaderDevice d, CardReaderDeviceInfo info) { }
                    @Override public void onReaderResponse(CardReaderDevice d, ReaderCommandType t, ReaderResponse r) { }
                    @Override public void onReaderError(CardReaderDevice d, CardReaderError e) { }
                    @Override public void onReaderDisconnected(CardReaderDevice d) { }
                });
        for (int i = 0; i < 100 && ready.isEmpty(); i++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));   // the cable transport starts on the main thread
        assertEquals("ready", ready.poll(5, TimeUnit.SECONDS));

        TxResultDaggerHandler.INSTANCE.setupDaggerHandler(context, component);
        ActivityController<AppCompatActivity> hostController = Robolectric.buildActivity(AppCompatActivity.class);
        hostController.get().setTheme(com.fenvevo.designlib.circuitui.R.style.CircuitUITheme);
        host = hostController.setup().get();
        api.registerEventCallback(host, screenEvents::add);
    }

    @After
    public void tearDown() {
        manager.disconnect();
        reader.shutdown();
    }

    private View show(Fragment screen) throws InterruptedException {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        until(() -> screen.getView() != null);
        return screen.requireView();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    //---------------------------------------------------------------------------------------------

    @Test
    public void successScreenPrintsOnTheReaderAndDismisses() throws Exception {
        View screen = show(api.createTransactionSuccessScreen(new TransactionSuccessScreenData(
                new TransactionMetaData("TX4711", "e5c1", Collections.emptyMap()), new BigDecimal("9.00"), "EUR",
                new TipAdditionalTransactionDetails(new BigDecimal("2.00")))));
        View print = screen.findViewById(R.id.btn_print);
        until(() -> print.getVisibility() == View.VISIBLE);
        assertTrue(text(screen, R.id.tv_amount), text(screen, R.id.tv_amount).contains("9.00"));
        assertTrue(text(screen, R.id.tv_details), text(screen, R.id.tv_details).startsWith("Includes a tip of"));

        print.performClick();
        until(() -> reader.printed().size() == 1 && print.isEnabled());
        assertTrue(new String(reader.printed().get(0), StandardCharsets.UTF_8).startsWith("Beleg TX4711\n"));
        assertEquals("Print receipt", text(screen, R.id.btn_print));

        screen.findViewById(R.id.btn_done).performClick();
        until(() -> !screenEvents.isEmpty());
        assertEquals(Collections.singletonList(TxResultScreenEvent.TxSuccessScreenDismissedEvent.INSTANCE), screenEvents);
    }

    @Test
    public void successScreenWithoutTransactionDataTellsWhyNothingPrinted() throws Exception {
        View screen = show(api.createTransactionSuccessScreen(new TransactionSuccessScreenData(
                new TransactionMetaData(null, null, Collections.emptyMap()), new BigDecimal("4.50"), "EUR", null)));
        View print = screen.findViewById(R.id.btn_print);
        until(() -> print.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_details).getVisibility());

        print.performClick();
        SumUpNotificationToast toast = screen.findViewById(R.id.toast_notification);
        until(() -> toast.getVisibility() == View.VISIBLE);
        assertEquals("Receipt not printed", toast.getTitle());
        assertEquals("The receipt cannot be printed because transaction data is missing.", toast.getDescription());
        assertTrue(reader.printed().isEmpty());
    }

    @Test
    public void successScreenPrintsOnTheFiscalPrinterWithoutThePrintingFeature() throws Exception {
        fiscalPrinter = true;
        printingFeature = false;
        reader.printerAttached = false;
        View screen = show(api.createTransactionSuccessScreen(new TransactionSuccessScreenData(
                new TransactionMetaData("TX4712", "e5c2", Collections.emptyMap()), new BigDecimal("9.00"), "EUR", null)));
        View print = screen.findViewById(R.id.btn_print);
        until(() -> print.getVisibility() == View.VISIBLE);
        print.performClick();
        until(() -> fiscalPrinted.size() == 1 && print.isEnabled());
        assertEquals("TX4712", fiscalPrinted.get(0));
        assertTrue(reader.printed().isEmpty());
    }

    @Test
    public void toastDismissedBeforeItsTimeFreesOnePlaceOnly() {
        StackOfToastsLayout toasts = new StackOfToastsLayout(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(toasts);
        toasts.submitNotification(new SumUpToastConfig(SumUpNotificationToastStyle.Confirm, "Receipt printed", null, true, false));
        for (String title : Arrays.asList("Printer 1", "Printer 2", "Printer 3", "Printer 4")) {
            toasts.submitNotification(new SumUpToastConfig(SumUpNotificationToastStyle.Alert, title, null, true, false));
        }
        assertEquals(3, toasts.getChildCount());
        ((SumUpNotificationToast) toasts.getChildAt(2)).getOnDismissClickedListener().invoke();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(3, toasts.getChildCount());
    }

    @Test
    public void failedScreenDismisses() throws Exception {
        View screen = show(api.createTransactionFailedScreen());
        screen.findViewById(R.id.btn_dismiss).performClick();
        until(() -> !screenEvents.isEmpty());
        assertEquals(Arrays.asList(TxResultScreenEvent.TxFailedScreenDismissedEvent.INSTANCE), screenEvents);
    }
}
