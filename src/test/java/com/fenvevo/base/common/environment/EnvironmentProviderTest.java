package com.fenvevo.base.common.environment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.sdkservers.LocalEnvironment;

/** Switching the SDK between environments: the URLs follow, the choice is kept, and a locked build refuses. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void environments() throws Exception {
        LocalEnvironment.install(context, LocalEnvironment.of("local", "https://127.0.0.1:9443/", "http://127.0.0.1:9080/"),
                LocalEnvironment.of("local-b", "https://127.0.0.1:9444/", "http://127.0.0.1:9081/"));
    }

    private EnvironmentProvider provider(boolean changesAllowed) {
        return new EnvironmentProvider(context,
                new AppConfigProvider(new BuildConfiguration("at.solsavio", false, changesAllowed, "local", true, false)),
                new EnvironmentStorage(new PreferenceStorageBuilder(context)));
    }

    @Test
    public void switchesAndKeepsTheEnvironment() {
        EnvironmentProvider env = provider(true);
        assertEquals("local", env.getEnvironmentName());
        assertEquals("https://127.0.0.1:9443/", env.getAuthUrl());

        env.setEnvironment("local-b");
        assertEquals("local-b", env.getEnvironmentName());
        assertEquals("https://127.0.0.1:9444/", env.getAuthUrl());
        assertEquals("http://127.0.0.1:9081/api/0.1/", env.getApiBaseUrl());
        assertEquals("http://127.0.0.1:9081/reset_password", env.getResetPasswordUrl());
        assertEquals("http://127.0.0.1:9081", env.getOtelCollectorUrl());
        assertArrayEquals(new String[]{"http://127.0.0.1:9081/", "http://127.0.0.1:9081/fees/"}, env.getCookieAuthWhiteListedUrls());

        EnvironmentProvider restarted = provider(true);
        assertEquals("local-b", restarted.getSavedEnvironment());
        assertEquals("https://127.0.0.1:9444/", restarted.getAuthUrl());
    }

    @Test
    public void lockedBuildRefusesTheSwitch() {
        EnvironmentProvider env = provider(false);
        try {
            env.setEnvironment("local-b");
            fail("switched on a locked build");
        } catch (IllegalStateException expected) {
            assertEquals("local", env.getEnvironmentName());
            assertEquals("local", provider(false).getSavedEnvironment());
        }
    }
}
