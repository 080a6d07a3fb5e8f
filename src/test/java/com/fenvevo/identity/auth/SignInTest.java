package com.fenvevo.identity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.environment.EnvironmentProvider;
import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.identity.auth.api.contracts.AuthLoggingContract;
import com.fenvevo.identity.auth.api.contracts.model.AuthEnvironment;
import com.fenvevo.identity.auth.api.sso.model.request.AuthRequestConfig;
import com.fenvevo.identity.auth.api.sso.model.request.migration.hint.LegacyLoginData;
import com.fenvevo.identity.auth.api.sso.model.response.AuthRequestState;
import com.fenvevo.identity.auth.api.sso.model.response.error.TokenError;
import com.fenvevo.identity.auth.api.token.provider.TokenProvider;
import com.fenvevo.identity.auth.implementation.di.HiltAuthModule;
import com.fenvevo.identity.auth.implementation.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.implementation.helper.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.implementation.helper.FreshAuthStateProvider;
import com.fenvevo.identity.auth.implementation.helper.migration.AppAuthMigrationHelper;
import com.fenvevo.identity.auth.implementation.sso.data.AppAuthRepository;
import com.fenvevo.identity.auth.implementation.sso.data.network.ConfigurationClient;
import com.fenvevo.identity.auth.implementation.sso.data.storage.AuthPreferencesManager;
import com.fenvevo.identity.auth.implementation.sso.manager.AppAuthRequestManager;
import com.fenvevo.identity.auth.implementation.sso.provider.AppAuthRequestProvider;
import com.fenvevo.identity.auth.implementation.token.AppAuthForceRefreshTokenProvider;
import com.fenvevo.identity.auth.implementation.token.AppAuthTokenProvider;

import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.StateFlow;
import okhttp3.OkHttpClient;
import stubs.sdkservers.LocalEnvironment;
import stubs.sdkservers.SignInServer;

/** Sign-in through the browser against the local sign-in server, then access tokens: cached, refreshed, and refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String USER = "kellner@example.com";
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicInteger invalidTokens = new AtomicInteger();
    private SignInServer server;
    private SSLSocketFactory defaultTls;
    private AppAuthRequestProvider provider;
    private AppAuthTokenProvider tokens;
    private AppAuthTokenProvider forcedTokens;
    private AppAuthRepository repository;

    private final AuthLoggingContract logging = new AuthLoggingContract() {
        @Override public void logTokenRefreshResult(boolean isSuccess, TokenError tokenError) { }
        @Override public void logTokenRefreshResult(boolean isSuccess, Throwable errorDomain) { }
        @Override public void logUnexpectedError(String name, Throwable throwable) { }
    };

    @Before
    public void start() throws Exception {
        server = SignInServer.start("solsavio-pos");
        server.addAccount(USER, "bernd2");
        defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(SignInServer.sslContext().getSocketFactory());
        LocalEnvironment.install(context, LocalEnvironment.of("local", server.url(), "http://127.0.0.1:9/"));
        EnvironmentProvider env = new EnvironmentProvider(context,
                new AppConfigProvider(new BuildConfiguration("at.solsavio", false, true, "local", true, false)),
                new EnvironmentStorage(new PreferenceStorageBuilder(context)));
        installBrowser();

        AuthorizationService authorization = new AuthorizationService(context);
        AuthErrorHelper errors = new AuthErrorHelper();
        CoroutinesDispatcherProvider dispatchers = new CoroutinesDispatcherProvider();
        OkHttpClient http = new OkHttpClient.Builder()
                .sslSocketFactory(SignInServer.sslContext().getSocketFactory(), SignInServer.trustManager()).build();
        repository = new AppAuthRepository(new ConfigurationClient(errors, logging),
                new AuthPreferencesManager(context, new FreshAuthStateProvider()), dispatchers,
                HiltAuthModule.Companion.provideLoginMigrationHintApi(
                        HiltAuthModule.Companion.provideIdentityRetrofit(http, () -> new AuthEnvironment(env.getAuthUrl()))));
        AppAuthRequestManager manager = new AppAuthRequestManager(authorization, repository,
                () -> new AuthEnvironment(env.getAuthUrl()), logging, errors, dispatchers);
        provider = new AppAuthRequestProvider(manager, repository, new AppAuthMigrationHelper(manager, repository));
        tokens = new AppAuthTokenProvider(authorization, repository, logging, errors, invalidTokens::incrementAndGet, dispatchers);
        forcedTokens = new AppAuthForceRefreshTokenProvider(authorization, repository, logging, errors, invalidTokens::incrementAndGet, dispatchers);
    }

    @After
    public void stop() {
        if (server != null) server.stop();
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls);
    }

    /** A browser on the device, which the sign-in page opens in. */
    private void installBrowser() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[]{new Signature("3082")};
        shadowOf(context.getPackageManager()).installPackage(browser);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = browser.packageName;
        info.activityInfo.name = "org.example.browser.Main";
        info.filter = new IntentFilter(Intent.ACTION_VIEW);
        info.filter.addCategory(Intent.CATEGORY_BROWSABLE);
        info.filter.addDataScheme("http");
        info.filter.addDataScheme("https");
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info);
    }

    /** Runs the main looper until [done] holds (AppAuth answers on the main thread). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The user signs in on the page in the browser; returns where the page sends the browser back to. */
    private String signInPage(String authorizeUrl, String password) throws Exception {
        if (password == null) password = "";
        HttpsURLConnection c = (HttpsURLConnection) new URL(authorizeUrl).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("username=" + USER.replace("@", "%40") + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode() == 302 ? c.getHeaderField("Location") : null;
    }

    private AuthRequestState signIn(String password) throws Exception {
        return signIn(password, null);
    }

    /** Signs in through the browser, or moves the user's old login over ([legacy]: e-mail, password and token of it). */
    private AuthRequestState signIn(String password, LegacyLoginData legacy) throws Exception {
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        provider.initCallerActivity(caller);
        AuthRequestConfig config = new AuthRequestConfig("solsavio-pos", Uri.parse("at.solsavio.sdk://signed-in"), null, null, false);
        Deferred<StateFlow<? extends AuthRequestState>> login = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(),
                CoroutineStart.DEFAULT, (scope, cont) -> legacy == null ? provider.login(config, cont) : provider.migrate(config, legacy, cont));
        ShadowActivity callerShadow = shadowOf(caller);
        until(login::isCompleted);
        StateFlow<? extends AuthRequestState> state = login.getCompleted();
        if (callerShadow.peekNextStartedActivityForResult() == null) return state.getValue();   // no sign-in page opened
        Intent started = callerShadow.getNextStartedActivityForResult().intent;

        ActivityController<AuthorizationManagementActivity> page =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, started).setup();
        Intent browser = shadowOf(page.get()).getNextStartedActivity();
        assertEquals("org.example.browser", browser.getPackage());
        String back = signInPage(browser.getDataString(), password);
        if (back == null) {
            page.pause().resume();   // the user leaves the page: the sign-in is cancelled
        } else {
            page.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(context, Uri.parse(back))).resume();
        }
        ShadowActivity pageShadow = shadowOf(page.get());
        callerShadow.receiveResult(started, pageShadow.getResultCode(), pageShadow.getResultIntent());
        until(() -> !(state.getValue() instanceof AuthRequestState.InProgress));
        return state.getValue();
    }

    private Object token(TokenProvider provider) throws InterruptedException {
        Object[] result = new Object[1];
        provider.getToken(new TokenProvider.TokenCallback() {
            @Override public void onSuccess(String accessToken) { result[0] = accessToken; }
            @Override public void onError(TokenError tokenError) { result[0] = tokenError; }
        });
        until(() -> result[0] != null);
        return result[0];
    }

    //---------------------------------------------------------------------------------------------

    @Test
    public void signInThenFreshTokens() throws Exception {
        AuthRequestState state = signIn("bernd2");
        assertTrue(state.toString(), state instanceof AuthRequestState.Succeeded);
        String first = ((AuthRequestState.Succeeded) state).getToken();
        assertEquals(USER, server.userOf(first));
        assertEquals(first, provider.getCachedToken());
        assertTrue(provider.isAuthorized());

        assertEquals(first, token(tokens));
        Object refreshed = token(forcedTokens);
        assertNotEquals(first, refreshed);
        assertEquals(USER, server.userOf((String) refreshed));
        assertEquals(refreshed, provider.getCachedToken());
    }

    @Test
    public void wrongPasswordCancelsSignIn() throws Exception {
        AuthRequestState state = signIn("falsch");
        assertTrue(state.toString(), state instanceof AuthRequestState.Failed);
        assertFalse(provider.isAuthorized());
    }

    @Test
    public void oldLoginMovesOverWithoutPassword() throws Exception {
        server.addLegacyToken("legacy-7f3a", USER);
        assertTrue(signIn(null, new LegacyLoginData(USER, "falsch", "legacy-7f3a")) instanceof AuthRequestState.Failed);
        AuthRequestState state = signIn(null, new LegacyLoginData(USER, "bernd2", "legacy-7f3a"));
        assertTrue(state.toString(), state instanceof AuthRequestState.Succeeded);
        assertEquals(USER, server.userOf(((AuthRequestState.Succeeded) state).getToken()));
    }

    @Test
    public void refreshFailures() throws Exception {
        assertTrue(signIn("bernd2") instanceof AuthRequestState.Succeeded);
        server.signOut(USER);
        assertEquals(TokenError.GenericError.INSTANCE, token(forcedTokens));
        assertEquals(0, invalidTokens.get());

        server.stop();
        server = null;
        assertEquals(TokenError.NetworkError.INSTANCE, token(forcedTokens));

        provider.clear();
        assertEquals(TokenError.UnrecoverableError.INSTANCE, token(tokens));
        assertEquals(1, invalidTokens.get());
        assertNotNull(repository.getLatestAuthState());
    }
}
