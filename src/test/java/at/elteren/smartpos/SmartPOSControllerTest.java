package at.elteren.smartpos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.elteren.ControlParser.Command;
import at.elteren.smartpos.data.PrinterPrintType;
import at.elteren.smartpos.data.PrinterReturnCode;
import at.elteren.smartpos.data.RFReturnCode;
import at.elteren.smartpos.utils.Pair;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.smartpos.SmartPOSTerminal;

/** SmartPOSController against the stand-in's card reader and printer, on the port the controller fixes (localhost:9991). */
public class SmartPOSControllerTest {
    private static SmartPOSTerminal terminal;

    @BeforeClass
    public static void start() throws IOException {
        terminal = new SmartPOSTerminal(0, 9991);
    }

    @AfterClass
    public static void stop() throws Exception {
        if (terminal != null) {
            terminal.close();
        }
    }

    @Test
    public void cardRead() throws Exception {
        terminal.blocks[4] = "STAFF 0042      ".getBytes(StandardCharsets.US_ASCII);
        final BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        SmartPOSController controller = new SmartPOSController();
        controller.openCardReader(3000, (byte) (Command.CARD_TYPE.A | Command.CARD_TYPE.M1),
                new SmartPOSController.OpenCardReaderListener() {
                    @Override
                    public void onDetected(CardControl cardControl, int cardType, byte[] UID) {
                        result.add(UID);
                        result.add(cardControl.readBlock(4));
                    }

                    @Override
                    public void onError(RFReturnCode error) {
                        result.add(error);
                    }
                });
        assertArrayEquals(SmartPOSTerminal.CARD_UID, (byte[]) result.poll(5, TimeUnit.SECONDS));
        Pair<?, ?> block = (Pair<?, ?>) result.poll(5, TimeUnit.SECONDS);
        assertEquals(RFReturnCode.SUCCESS, block.first);
        assertEquals("STAFF 0042", new String((byte[]) block.second, StandardCharsets.US_ASCII).trim());
        assertEquals(RFReturnCode.SUCCESS, controller.closeCardReader());
    }

    @Test
    public void print() throws Exception {
        final BlockingQueue<PrinterReturnCode> result = new LinkedBlockingQueue<>();
        new SmartPOSController().openPrinter(new SmartPOSController.OpenPrinterListener() {
            @Override
            public void onOpened(PrinterControl printerControl) {
                result.add(printerControl.print("Tisch 4  Summe 12.50", PrinterPrintType.TEXT));
            }

            @Override
            public void onError(PrinterReturnCode error) {
                result.add(error);
            }
        });
        assertEquals(PrinterReturnCode.SUCCESS, result.poll(5, TimeUnit.SECONDS));
        assertTrue(terminal.printed.contains("Tisch 4  Summe 12.50"));
    }
}
