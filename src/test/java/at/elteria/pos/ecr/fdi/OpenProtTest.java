package at.elteria.pos.ecr.fdi;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class OpenProtTest {
    @Test
    public void amountInCents() {
        String msg = new String(OpenProt.GetPurchaseMessage(19.99), StandardCharsets.US_ASCII);
        assertTrue(msg, msg.contains("000000001999"));
    }
}
