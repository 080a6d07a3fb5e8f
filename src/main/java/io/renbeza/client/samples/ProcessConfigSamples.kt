package io.renbeza.client.samples

import io.renbeza.client.supportedAction
import io.renbeza.client.Client
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.Logger
import io.renbeza.client.Request
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.UsernamePassword
import io.renbeza.client.domain.usernamePasswordOf
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Samples to handle processing of configuration requests.
 */
object ProcessConfigSamples {

    /**
     * Sample requested configuration.
     *
     * @param sdk client sdk
     * @param locale optional locale to override app locale during processing
     * @param requestCode optional request code
     */
    @JvmStatic
    fun configureAtRenbezaSample(sdk: Client,
                                 locale: Locale? = null,
                                 requestCode: Long? = null): Boolean {
        val log = sdk.log
        val configuration = ConfigureAtRenbezaConfiguration(log, sdk)
        return sdk.configManager.requestFor(configuration, requestCode) { processConfigureAtRenbeza(log, requestCode, configuration, locale, it) }
    }

    private fun processConfigureAtRenbeza(log: Logger,
                                          requestCode: Long?,
                                          configuration: ConfigureAtRenbezaConfiguration,
                                          locale: Locale?,
                                          request: Request) {
        log("Got request id for configuration: (%s, %s) -> %s",
                request.id, requestCode ?: "no code", configuration)

        request.options.appLocale = locale
        request.process()
    }

    /**
     * Sample requested configuration with an early result.
     *
     * @param sdk client sdk
     * @param locale optional locale to override app locale during processing
     * @param requestCode optional request code
     */
    @JvmStatic
    fun configureAtRenbezaWithEarlyResultSample(sdk: Client,
                                                locale: Locale? = null,
                                                requestCode: Long? = null): Boolean {
        val log = sdk.log
        val configuration = ConfigureAtRenbezaWithEarlyResultConfiguration(log, sdk)
        return sdk.configManager.requestFor(configuration, requestCode) {
            processConfigureAtRenbezaWithEarlyResult(log, requestCode, configuration, locale, it)
        }
    }

    private fun processConfigureAtRenbezaWithEarlyResult(log: Logger,
                                                         requestCode: Long?,
                                                         configuration: ConfigureAtRenbezaWithEarlyResultConfiguration,
                                                         locale: Locale?,
                                                         request: Request) {
        log("Got request id for configuration: (%s, %s) -> %s",
                request.id, requestCode ?: "no code", configuration)

        request.options.appLocale = locale
        request.process()
    }

    /**
     * Sample requested configuration of the store with the given acquirer store id.
     *
     * @param sdk client sdk
     * @param acquirerStoreId acquirer store id
     * @param requestCode request code
     */
    @JvmStatic
    fun configureRenbezaByAcquirerStoreIdSample(sdk: Client,
                                                acquirerStoreId: String,
                                                requestCode: Long = 442
    ): Boolean {
        val log = sdk.log
        val configuration = ConfigureRenbezaByAcquirerStoreIdConfiguration(log, sdk, acquirerStoreId)
        return sdk.configManager.requestFor(configuration, requestCode) { processConfigureByAcquirerStoreId(log, acquirerStoreId, requestCode, configuration, it) }
    }

    private fun processConfigureByAcquirerStoreId(log: Logger,
                                                  acquirerStoreId: String,
                                                  requestCode: Long,
                                                  configuration: ConfigureRenbezaByAcquirerStoreIdConfiguration,
                                                  request: Request) {
        log("Got request id for configuration of store with acquirer store id: '%s' -> (%s, %s) -> %s",
                acquirerStoreId, request.id, requestCode, configuration)
        request.process()
    }

    /**
     * Sample requested configuration.
     *
     * @param sdk client sdk
     * @param store configure using only data from this instance
     * @param storeName configure using the store of this name
     * @param useQuery whether to use a query, defaults to true
     * @param compatibility client compatibility to set on the request; if null, partial compatibility
     * is set unless full compatibility is supported
     * @param requestCode request code
     */
    @JvmStatic
    fun configureRenbezaSample(sdk: Client,
                               store: Store? = null,
                               storeName: String? = null,
                               useQuery: Boolean = true,
                               compatibility: ClientCompatibility? = null,
                               requestCode: Long = 777
    ): Boolean {
        val log = sdk.log
        val configuration = ConfigureRenbezaSampleConfiguration(useQuery, storeName, log, sdk, store)
        return sdk.configManager.requestFor(configuration, requestCode) { processRenbezaConfiguration(log, requestCode, configuration, compatibility, it) }
    }

    private fun processRenbezaConfiguration(log: Logger,
                                            requestCode: Long,
                                            configuration: ConfigureRenbezaSampleConfiguration,
                                            compatibility: ClientCompatibility?,
                                            request: Request) {
        log("Got request id for configuration: (%s, %s) -> %s", request.id, requestCode, configuration)

        if (compatibility != null) {
            request.options.compatibility = compatibility
        } else if (request.supportedAction() != ClientCompatibility.FULL) {
            request.options.compatibility = ClientCompatibility.PARTIAL
        }
        request.process()
    }

    /**
     * Sample requested launch, with request code 1001.
     *
     * @param sdk client sdk
     * @param locale optional locale to override app locale during processing
     * @param action optional action
     */
    @JvmStatic
    fun launchRenbezaSample(sdk: Client,
                            locale: Locale? = null,
                            action: String? = null
    ): Boolean {
        val log = sdk.log
        val launch = LaunchRenbezaAction(action, sdk, log,
                posAppName = if (sdk.clientManager.resumed == true) "resumed" else "in background")
        return sdk.configManager.requestFor(launch, 1001) { processLaunch(log, launch, locale, it) }
    }

    private fun processLaunch(log: Logger,
                              launch: LaunchRenbezaAction,
                              locale: Locale?,
                              request: Request
    ) {
        log("Got request id for launch: (%s, %d) -> %s", request.id, request.requestCode, launch)
        request.options.apply {
            appLocale = locale
            posData("pos-key1", 42).posData("pos-key2", false)
        }
        request.process()
    }

    /**
     * Sample requested login.
     *
     * @param sdk client sdk
     * @param force whether to force the login
     * @param locale optional locale to override app locale during processing
     * @param requestCode optional request code
     */
    @JvmStatic
    fun loginAtRenbezaSample(sdk: Client,
                             force: Boolean = false,
                             locale: Locale? = null,
                             requestCode: Long? = null): Boolean {
        val log = sdk.log
        val login = LoginAtRenbezaHandler(force, log, sdk)
        return sdk.configManager.requestFor(login, requestCode) { processLoginAtRenbeza(log, requestCode, login, locale, it) }
    }

    private fun processLoginAtRenbeza(log: Logger,
                                      requestCode: Long?,
                                      login: LoginAtRenbezaHandler,
                                      locale: Locale?,
                                      request: Request) {
        log("Got request id for login: (%s, %s) -> %s",
                request.id, requestCode ?: "no code", login)

        request.options.appLocale = locale
        request.process()
    }

    /**
     * Sample requested login with encryption done by the POS app.
     *
     * @param sdk client sdk
     * @param username username
     * @param password password
     * @param force whether to force the login
     * @param requestCode optional request code
     */
    @JvmStatic
    fun loginRenbezaPosAppEncryptionSample(sdk: Client,
                                           username: CharArray,
                                           password: CharArray,
                                           force: Boolean = true,
                                           requestCode: Long? = null): Boolean {
        val log = sdk.log
        val login = LoginRenbezaPosAppEncryptionHandler(force, username, password, log)
        return sdk.configManager.requestFor(login, requestCode) { processLoginPosAppEncryption(log, requestCode, login, it) }
    }

    private fun processLoginPosAppEncryption(log: Logger,
                                             requestCode: Long?,
                                             login: LoginRenbezaPosAppEncryptionHandler,
                                             request: Request) {
        log("Got request id for login: (%s, %s) -> %s", request.id, requestCode ?: "no code", login)
        request.process()
    }

    /**
     * Sample requested login with server side encryption, requesting the Renbeza key before the login.
     *
     * @param sdk client sdk
     * @param username username
     * @param password password
     * @param force whether to force the login
     * @param requestCode request code
     */
    @JvmStatic
    fun loginRenbezaPosServerSideEncryptionSample(sdk: Client,
                                                  username: CharArray,
                                                  password: CharArray,
                                                  force: Boolean = true,
                                                  requestCode: Long? = 1234
    ): Boolean {
        val log = sdk.log
        val keyName = Ref.ObjectRef<String>()
        val encryptedPassword = Ref.ObjectRef<ByteArray>()
        val login = LoginRenbezaPosServerSideEncryptionSampleLogin(force, keyName, encryptedPassword, username, log)
        val request = RenbezaKeyPosServerSideEncryptionSampleKey(keyName, encryptedPassword, password, sdk, login)
        return sdk.configManager.requestFor(request, requestCode, Request::process)
    }

    /**
     * Sample requested login.
     *
     * @param sdk client sdk
     * @param credentials the credentials to use while logging in
     * @param force whether to force the login
     * @param requestCode optional request code
     */
    @JvmStatic
    fun loginRenbezaSample(sdk: Client,
                           credentials: RenbezaCredentials,
                           force: Boolean = true,
                           requestCode: Long? = null): Boolean {
        val log = sdk.log
        val username = (credentials as? UsernamePassword)?.username?.copyOf()
        val password = (credentials as? UsernamePassword)?.password?.password?.copyOf()
        // Defensive copies of the username and password credentials.
        val login = LoginRenbezaSampleLogin(force, log, sdk, credentials, username ?: CharArray(0), password ?: IntArray(0))
        return sdk.configManager.requestFor(login, requestCode) { processLoginRenbeza(log, requestCode, login, it) }
    }

    private fun processLoginRenbeza(log: Logger,
                                    requestCode: Long?,
                                    login: LoginRenbezaSampleLogin,
                                    request: Request) {
        log("Got request id for login: (%s, %s) -> %s", request.id, requestCode ?: "no code", login)
        request.process()
    }

    /**
     * Sample requested login with encryption done by the SDK.
     *
     * @param sdk client sdk
     * @param username username
     * @param password password
     * @param force whether to force the login
     * @param requestCode optional request code
     */
    @JvmStatic
    fun loginRenbezaSdkEncryptionSample(sdk: Client,
                                        username: CharArray,
                                        password: CharArray,
                                        force: Boolean = true,
                                        requestCode: Long? = null): Boolean {
        val log = sdk.log
        val login = LoginRenbezaSdkEncryptionSampleLogin(force, username, password, log)
        return sdk.configManager.requestFor(login, requestCode) { processLoginRenbezaSdk(log, requestCode, login, it) }
    }

    private fun processLoginRenbezaSdk(log: Logger,
                                       requestCode: Long?,
                                       login: LoginRenbezaSdkEncryptionSampleLogin,
                                       request: Request) {
        log("Got request id for login: (%s, %s) -> %s", request.id, requestCode ?: "no code", login)
        request.process()
    }

    /**
     * Sample requested login and unlock.
     *
     * @param sdk client sdk
     * @param credentials the credentials to use while logging in
     * @param unlockToken unlock token
     * @param requestCode optional request code
     */
    @JvmStatic
    fun unlockRenbezaSample(sdk: Client,
                            credentials: RenbezaCredentials,
                            unlockToken: CharArray,
                            requestCode: Long? = null): Boolean {
        val log = sdk.log
        val loginAndUnlock = UnlockRenbezaSampleLoginAndUnlock(log, credentials, unlockToken)
        return sdk.configManager.requestFor(loginAndUnlock, requestCode) { processUnlock(log, requestCode, loginAndUnlock, it) }
    }

    private fun processUnlock(log: Logger,
                              requestCode: Long?,
                              loginAndUnlock: UnlockRenbezaSampleLoginAndUnlock,
                              request: Request) {
        log("Got request id for unlock: (%s, %s) -> %s",
                request.id, requestCode ?: "no code", loginAndUnlock)
        request.process()
    }

    /**
     * Sample requested login with wrong (empty) credentials.
     *
     * @param sdk client sdk
     * @param credentials the credentials passed along to the login
     * @param requestCode optional request code
     */
    @JvmStatic
    fun wrongLoginRenbezaSample(sdk: Client,
                                credentials: RenbezaCredentials,
                                requestCode: Long? = null
    ): Boolean {
        val log = sdk.log
        // Use empty username and password.
        val wrongCredentials = usernamePasswordOf(CharArray(0), CharArray(0))
        val wrongLogin = WrongLoginRenbezaSampleLogin(log, sdk, wrongCredentials, credentials)
        return sdk.configManager.requestFor(wrongLogin, requestCode) { processWrongLogin(log, requestCode, wrongLogin, it) }
    }

    private fun processWrongLogin(log: Logger,
                                  requestCode: Long?,
                                  login: WrongLoginRenbezaSampleLogin,
                                  request: Request) {
        log("Got request id for login: (%s, %s) -> %s",
                request.id, requestCode ?: "no code", login)
        request.process()
    }
}
