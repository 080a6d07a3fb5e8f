package io.renbeza.client.meta.connection;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.renbeza.client.ClientOptions;
import io.renbeza.client.Renbeza;
import io.renbeza.client.RenbezaTarget;
import io.renbeza.client.domain.Integrator;
import io.renbeza.client.meta.dispatch.ClientHolder;
import io.renbeza.client.meta.dispatch.RenbezaClient;

/** The service binder's record of the component it is bound to. */
@RunWith(RobolectricTestRunner.class)
public class ServiceConnectorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final ComponentName PEER = new ComponentName("io.renbeza.sandbox", "io.renbeza.ServerService");

    /** A service connected at PEER. */
    static class Connected implements BoundService {
        private final IBinder binder = new Binder();

        @Override public ComponentName getComponent() { return PEER; }
        @Override public String getName() { return "peer"; }
        @Override public boolean getDisposed() { return false; }
        @Override public boolean getConnected() { return true; }
        @Override public IBinder getBinder() { return binder; }
    }

    @After
    public void reset() {
        Renbeza.disposeClient();
        ClientHolder.clientInstance = null;
    }

    private ServiceConnector<Connected> connector() {
        RenbezaClient client = (RenbezaClient) Renbeza.newClient(new ClientOptions(app, new Integrator.Builder()
                .id("Solsavio-Test").secret("536f6c736176696f".toCharArray()).target(RenbezaTarget.SANDBOX).build()));
        return ServiceConnector.factory.createForIntent(app, client.logger(), new Intent().setComponent(PEER), new ServiceCallback<Connected>() {
            @Override
            public Connected onServiceConnected(ServiceConnector<Connected> connector, ComponentName name, IBinder binder) {
                return new Connected();
            }

            @Override
            public Exception createConnectionFailure(ServiceConnector<Connected> connector, ComponentName remoteName, Connected connection, Object reason) {
                return null;
            }
        }, 5000L, 0);
    }

    @Test
    public void connectionSetWithoutLockIsBound() {
        ServiceConnector<Connected> connector = connector();
        connector.setConnection(new Connected(), false);
        assertTrue(connector.isBound());
    }
}
