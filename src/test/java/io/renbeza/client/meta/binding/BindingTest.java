package io.renbeza.client.meta.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.renbeza.client.meta.process.Affiliation;
import io.renbeza.client.meta.process.ProcessInfo;

/** The intent proxy between the app's two processes: a broadcast call replied to, a call over a bound Messenger, no receiver. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    // Both sides are other processes than the test's own, as on a device.
    static final ProcessInfo APP = new ProcessInfo("binding", Affiliation.APP, 7001, "at.solsavio", true, null);
    static final ProcessInfo NATIVE = new ProcessInfo("binding", Affiliation.NATIVE, 7002, "at.solsavio:native", false, null);

    private final Application app = RuntimeEnvironment.getApplication();

    public interface Echo {
        @Hook(component = EchoService.class, connect = ActionType.BIND_TUNNEL)
        void open(String who);

        @Hook(component = EchoService.class, connect = ActionType.UNBIND)
        void close(String who);

        @Route(action = "echo")
        void echo(String text);
    }

    /** The NATIVE side: answers an echo with the text in capitals. */
    public static class Upper {
        ActionReceiver receiver;
        String hooks = "";

        @Hook(component = EchoService.class, connect = ActionType.BIND_TUNNEL)
        public void open(String who) {
            hooks += "open " + who;
        }

        @Hook(component = EchoService.class, connect = ActionType.UNBIND)
        public void close(String who) {
            hooks += ", close " + who;
        }

        @OneShot(action = "echo")
        public void echo(String text) {
            Calls.mapEntry(receiver, false, r -> text.toUpperCase());
        }
    }

    public enum Mode { A, B }

    public interface Switch {
        @Route(action = "mode")
        void mode(Context context, Mode mode);
    }

    /** The NATIVE side of Switch: answers with the mode's name. */
    public static class Switcher {
        ActionReceiver receiver;

        @OneShot(action = "mode")
        public void mode(Context context, Mode mode) {
            Calls.mapEntry(receiver, false, r -> mode.name());
        }
    }

    public static class EchoService extends Service {
        final Upper upper = new Upper();

        @Override
        public void onCreate() {
            upper.receiver = new ActionReceiver(this, null, upper, NATIVE, null, null, true, true);
        }

        @Override
        public IBinder onBind(Intent intent) {
            upper.receiver.onStart(intent);
            return upper.receiver.getMessenger().getBinder();
        }
    }

    /** Remembers the state replied, or the fallback state on a timeout. */
    static class Answer implements StateCallback<String> {
        String state;

        @Override
        public String fallbackState() {
            return "timeout";
        }

        @Override
        public void invoke(String state) {
            this.state = state;
        }
    }

    private Answer call(Echo echo, String text, long timeout) {
        Answer answer = new Answer();
        RemoteCallsKtKt.callRemote(echo, String.class, answer, timeout, e -> {
            e.echo(text);
            return null;
        });
        return answer;
    }

    @Test
    public void broadcastCallIsReplied() {
        Upper upper = new Upper();
        upper.receiver = new ActionReceiver(app, null, upper, NATIVE).reregister();
        Answer answer = call(RemoteCallsKtKt.createProxy(app, Echo.class, APP), "hello", 1000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HELLO", answer.state);
    }

    @Test
    public void enumAfterContextArrivesAsEnum() {
        Switcher switcher = new Switcher();
        switcher.receiver = new ActionReceiver(app, null, switcher, NATIVE).reregister();
        Answer answer = new Answer();
        RemoteCallsKtKt.callRemote(RemoteCallsKtKt.createProxy(app, Switch.class, APP), String.class, answer, 1000L, s -> {
            s.mode(app, Mode.B);
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B", answer.state);
    }

    @Test
    public void boundServiceTakesCallsOverMessenger() {
        EchoService service = Robolectric.setupService(EchoService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, EchoService.class),
                service.upper.receiver.getMessenger().getBinder());
        Echo echo = RemoteCallsKtKt.createProxy(app, Echo.class, APP);
        echo.open("pos");
        service.onBind(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open pos", service.upper.hooks);

        Answer answer = call(echo, "tunnel", 1000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TUNNEL", answer.state);
        // only the reply was broadcast: the call went over the Messenger
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());

        echo.close("pos");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("open pos, close pos", service.upper.hooks);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void callWithoutReceiverTimesOut() {
        Answer answer = call(RemoteCallsKtKt.createProxy(app, Echo.class, APP), "hello", 500L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, answer.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("timeout", answer.state);
    }
}
