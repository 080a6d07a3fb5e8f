package io.renbeza.client;

import java.lang.reflect.Field;
import java.util.Map;

import io.renbeza.client.meta.connect.ClientConnector;
import io.renbeza.client.meta.dispatch.ClientHolder;
import io.renbeza.client.meta.dispatch.Quarantine;
import io.renbeza.client.meta.process.ValueCache;

/** Leaves the SDK as a new process has it: no client, no connection, no quarantined calls. */
final class SdkState {

    private SdkState() {
    }

    static void reset() throws Exception {
        Renbeza.disposeClient();
        ClientHolder.clientInstance = null;
        ClientConnector.Companion.dispose();
        for (String name : new String[]{"quarantines", "attempts"}) {
            Field f = Quarantine.class.getDeclaredField(name);
            f.setAccessible(true);
            Object value = f.get(Quarantine.INSTANCE);
            if (value instanceof Map) ((Map<?, ?>) value).clear();
            else ((ValueCache<?>) value).reset(true);
        }
    }
}
