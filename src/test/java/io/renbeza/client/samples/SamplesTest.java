package io.renbeza.client.samples;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.device.Console;
import stubs.payapps.RenbezaApp;

/** The payment sample group run through SampleRunner against the Renbeza app stand-in, as the console's "samples payment". */
@RunWith(RobolectricTestRunner.class)
public class SamplesTest {
    private final RenbezaApp peer = RenbezaApp.install(RuntimeEnvironment.getApplication());

    @After
    public void uninstall() {
        peer.uninstall();
    }

    @Test
    public void paymentGroup() throws Exception {
        String out = String.join("\n", Console.runSamples("payment"));
        assertTrue(out.contains("Processed payment with null compatibility with pos reference number: "));
        assertTrue(out.contains("Processed refund with null compatibility with pos reference number: "));
        assertTrue(out.contains("\"type\":\"REFUND\""));
        assertTrue(out.contains("done: failures {}"));
    }

    @Test
    public void configGroupVersions() throws Exception {
        String out = String.join("\n", Console.runSamples("config"));
        assertTrue(out.contains("Renbeza app version:        Renbeza Sandbox: 2.4.0"));
        assertTrue(out.contains("POS sdk version:            Acme Checkout Library: 1.6.1"));
    }
}
