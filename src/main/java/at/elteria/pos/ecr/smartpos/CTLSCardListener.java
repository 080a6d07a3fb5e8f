package at.elteria.pos.ecr.smartpos;

/**
 * Gets the result of a contactless card read started with SmartPOSClient.startCTLSCardRead.
 */
public interface CTLSCardListener {
    void onCardRead(String uid, byte[] raw);

    void onError(String code, String text);
}
