// The Renbeza payment app stand-in's configuration answers (see RenbezaApp): the config actions of the SDK's ConfigManager.
package stubs.payapps;

import android.os.Message;
import android.os.PersistableBundle;

import io.renbeza.client.meta.protocol.MessageId;

final class RenbezaConfig {
    private RenbezaConfig() {
    }

    /** Answers [id] into [reply] when it is a config action; false for any other action. */
    static boolean answer(Message reply, MessageId id, PersistableBundle header, PersistableBundle payload) {
        return false;
    }
}
