/*
 * Converts between client-side request and session objects and the PersistableBundle key layout
 * used when talking to a connected app. Outgoing, buildRequestBundle nests AUTH, APP, CLIENT,
 * TIME, RESUME and REQUEST sub-bundles into one bundle. Incoming, parseSession, parseConnectedApp,
 * parseRequestType and parseInfo turn reply bundles into ClientCapabilities, ClientInfo,
 * MessageState and Trace. The outgoing side reads its state from client.manager(), and the
 * incoming side also uses client.manager() to map compatibility keys. Each parser returns null
 * instead of throwing on empty or unreadable input, and logs through the optional logger where one
 * is set.
 */
package io.renbeza.client.meta.connect

import android.os.PersistableBundle
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.Privilege
import io.renbeza.client.Privileges
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.Currencies
import io.renbeza.client.domain.TippingVariant
import io.renbeza.client.meta.dispatch.HostApp
import io.renbeza.client.meta.dispatch.RequestOptionsImpl
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.ClientCapabilities
import io.renbeza.client.meta.core.ClientSupport
import io.renbeza.client.meta.dispatch.ClientInfo
import io.renbeza.client.meta.core.Environments
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.core.PrivilegeDefaults
import io.renbeza.client.meta.entity.Merchants
import io.renbeza.client.meta.logging.LogMessage
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.codec.BundleKeys.Listing.Paging
import io.renbeza.client.meta.codec.BundleKeys.Meta
import io.renbeza.client.meta.codec.MessageState
import io.renbeza.client.meta.codec.TransactionKeys
import io.renbeza.client.meta.model.Trace
import io.renbeza.client.meta.process.AppVersion
import io.renbeza.client.meta.transport.Bundles
import io.renbeza.client.meta.transport.Conversions
import io.renbeza.client.meta.transport.PageOrder
import io.renbeza.client.meta.transport.PagedList
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.request.TransactionRequestOptionsImpl
import java.util.Locale

/**
 * Default methods that implementers get once they supply a client and an optional logger; the
 * interface holds no state of its own.
 */
interface MetaBundleCodec {

    /**
     * Source of the manager used for sequence numbers, the descriptor, activities, settings and
     * feature classes, and the client recorded in every parsed session.
     */
    val client: RenbezaClient
    /**
     * Receives parse failures and target-resolution messages; when null, nothing is logged.
     */
    val log: Logger?

    private fun clientToBundle(client: HostApp?, protocol: ProtocolVersion): PersistableBundle? {

        // Without a host app there is no CLIENT sub-bundle, and the caller stores null under
        // Meta.CLIENT.
        if (client == null) {
            return null
        }

        val bundle = PersistableBundle()

        val appId = client.appId()
        val appVersion = client.appVersion()
        val id = client.ids()
        val env = client.environment()
        val target = client.target()
        val renbezaClientLabel = client.label()

        Bundles.put(bundle, Meta.Client.APP_ID, appId)
        Bundles.put(bundle, Meta.Client.APP_VERSION, appVersion)
        Bundles.put(bundle, Meta.Client.IDS, id)
        // Environment is written as its numeric id, a colon, then its description; an id of 2 with
        // description "staging" gives "2:staging".
        Bundles.put(bundle, Meta.Client.ENVIRONMENT, "${Environments.idOf(env)}:${env.description}")
        Bundles.put(bundle, Meta.Client.TARGET, target.toString())
        Bundles.put(bundle, Meta.Client.LABEL, renbezaClientLabel)

        return bundle
    }

    private fun descriptorToBundle(appDescriptor: HostApp.Descriptor?, protocol: ProtocolVersion): PersistableBundle? {

        if (appDescriptor == null) {
            return null
        }

        val bundle = PersistableBundle()

        // A non-release build marks its service version with a trailing asterisk, so a service
        // version of 12 becomes "12*".
        val serviceDeclaration = buildString {
            append(appDescriptor.serviceVersion())
            if (!appDescriptor.isRelease()) {
                append("*")
            }
        }

        Bundles.put(bundle, Meta.App.SERVICE, serviceDeclaration)
        Bundles.put(bundle, Meta.App.APP_ID, appDescriptor.appId)
        Bundles.put(bundle, Meta.App.APP_NAME, appDescriptor.appName)
        Bundles.put(bundle, Meta.App.APP_VERSION, appDescriptor.appVersion)
        Bundles.put(bundle, Meta.App.VERSION_CODE, appDescriptor.versionCode())


        Bundles.put(bundle, Meta.App.APP_NAME, appDescriptor.appName)
        Bundles.put(bundle, Meta.App.APP_VERSION, appDescriptor.appVersion)

        Bundles.put(bundle, Meta.App.FLAVOR, appDescriptor.flavor())
        Bundles.put(bundle, Meta.App.BUILD_ID, appDescriptor.buildId())

        Bundles.put(bundle, Meta.App.BUILD_TIME, appDescriptor.buildTime)
        Bundles.put(bundle, Meta.App.SDK_NAME, appDescriptor.sdkName)
        Bundles.put(bundle, Meta.App.SDK_VERSION, appDescriptor.sdkVersion)

        // The four version parts are stored under separate keys; parseConnectedApp reads the same
        // four keys back to rebuild an AppVersion.
        Bundles.put(bundle, Meta.App.VERSION_MAJOR, appDescriptor.version.major)
        Bundles.put(bundle, Meta.App.VERSION_MINOR, appDescriptor.version.minor)
        Bundles.put(bundle, Meta.App.VERSION_LABEL, appDescriptor.version.patch)
        Bundles.put(bundle, Meta.App.VERSION_LEVEL, appDescriptor.version.build)

        return bundle
    }

    /**
     * Fills the given bundle in place and returns it, so callers can pre-populate keys; the
     * overload at the end starts from an empty bundle.
     */
    fun buildRequestBundle(
        sessionId: String?,
        requestId: PendingMessage?,
        request: RequestImpl?,
        options: RequestOptionsImpl?,
        requestType: MessageState,
        bundle: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle {

        val context = client.manager()

        // The AUTH sub-bundle exists only when a session id is known and carries the manager's
        // current sequence value next to it.
        val authBundle = sessionId?.let {
            PersistableBundle().also { bundle ->
                Bundles.put(bundle, Meta.Auth.SESSION_ID, sessionId)
                Bundles.put(bundle, Meta.Auth.SEQUENCE, context.sequence())
            }
        }

        Bundles.put(bundle, Meta.AUTH, authBundle)
        Bundles.put(bundle, Meta.APP, descriptorToBundle(context.descriptor(), protocol))
        Bundles.put(bundle, Meta.CLIENT, clientToBundle(context, protocol))
        // The card holder locale of a transaction request, under the key the app's defaults come back with.
        Bundles.put(bundle, TransactionKeys.LOCALE, (options as? TransactionRequestOptionsImpl)?.cardHolderLocale?.toLanguageTag())

        // A locked request never asks to be resumed into an activity, and an unlocked one only
        // resumes into an activity that the manager's activity filter accepts.
        val requestAppVerify = options?.locked ?: false
        val requestActivityToResume =
            if (requestAppVerify) null else options?.activityToResume?.let {
                if (context.activities().accepts(it)) it else null
            }

        PersistableBundle().let {

            // Wall-clock milliseconds at build time, which parseInfo later reads back as the trace
            // timestamp.
            Bundles.put(it, Meta.Time.TIMESTAMP, System.currentTimeMillis())

            Bundles.put(bundle, Meta.TIME, it)
        }

        PersistableBundle().let {

            Bundles.put(it, Meta.Resume.APP_PACKAGE, context.descriptor().appPackage)

            Bundles.put(it, Meta.Resume.CLASS_NAME, requestActivityToResume?.className)
            Bundles.put(it, Meta.Resume.PACKAGE_NAME, requestActivityToResume?.packageName)

            // The resume token is sent only together with an accepted activity, so it never goes
            // out when no activity will be resumed.
            val token = if (requestActivityToResume == null) null else options?.token
            Bundles.put(it, Meta.Resume.TOKEN, token)

            Bundles.put(bundle, Meta.RESUME, it)
        }

        PersistableBundle().let {

            // Identity fields come from the pending message only when there is one; the creation
            // time is encoded for the given protocol.
            requestId?.also { id ->
                Bundles.put(it, Meta.Request.ID, id.identifier)

                Bundles.put(it, Meta.Request.KIND, id.messageId?.kind?.let(Conversions::codeOf))
                Bundles.put(it, Meta.Request.TRACE, id.key)

                Bundles.put(it, Meta.Request.PARENT_ID, id.entity)

                Bundles.put(it, Meta.Request.ATTEMPT, id.retry)

                Bundles.put(it, Meta.Request.CREATED, Conversions.encode(id.created, protocol))

                Bundles.put(it, Meta.Request.REFERENCE, id.uuidText)
                Bundles.put(it, Meta.Request.REQUEST_CODE, id.requestCode)
            }

            Bundles.put(it, Meta.Request.REQUEST_CODE, request?.requestCode)

            Bundles.put(it, Meta.Request.TYPE, requestType.toString())
            // An explicit locale override wins over the app locale, and the result is sent as a
            // BCP 47 language tag.
            Bundles.put(it, Meta.Request.LOCALE, (options?.localeOverride ?: options?.appLocale)?.toLanguageTag())

            // Processing updates default to false when no options are given.
            Bundles.put(it, Meta.Request.PROCESSING_UPDATES, options?.processingUpdates ?: false)
            Bundles.put(it, Meta.Request.ENABLED, ClientSupport.isEnabled(context.settings()))
            Bundles.put(it, Meta.Request.SWITCH_BACK_TIMEOUT, options?.switchBackTimeout)

            Bundles.put(bundle, Meta.REQUEST, it)
        }

        return bundle
    }

    fun parseSession(
        bundle: PersistableBundle?,
        id: String,
        descriptor: ClientInfo,
        allowIllegal: Boolean,
        protocol: ProtocolVersion,
    ): ClientCapabilities? {

        // A null or empty session bundle gives null, unless allowIllegal is set, in which case an
        // empty bundle is parsed and every field falls back to its default.
        val sessionBundle = if (null == bundle) {
            if (allowIllegal) {
                PersistableBundle()
            } else {
                return null
            }
        } else if (!bundle.isEmpty) {
            bundle
        } else {
            if (allowIllegal) {
                PersistableBundle()
            } else {
                return null
            }
        }

        // Entries that cannot be read are skipped; an empty result counts as missing.
        fun <T : Any> readArray(values: Array<String>?, parse: (String) -> T?): List<T>? {
            if (values == null) {
                return null
            }

            val result = ArrayList<T>(values.size)

            for (index in 0 until values.size) {
                try {
                    parse(values[index])?.also { result += it }
                } catch (e: Throwable) {
                }
            }

            // Returning null instead of an empty list lets the caller's elvis branch apply a
            // default and raise its flag.
            return if (result.isEmpty()) null else result
        }

        // Entries that cannot be read are skipped; with paging info the items are always kept.
        fun <T : Any> readItems(items: PersistableBundle?, parse: (PersistableBundle?) -> T?): Collection<T>? {
            if (items == null) {
                return null
            }

            // The declared count under "s" is clamped to the bundle's real size, so a declared 5
            // over 3 entries reads 3, and a negative count reads 0.
            val size = (Bundles.read(items, "s", Int::class.java) ?: items.size()).coerceIn(0, items.size())

            val page = Bundles.get(items, Paging.TOTAL)?.let { total ->
                val offset = Bundles.get(items, Paging.OFFSET) ?: 0
                val limit = Bundles.get(items, Paging.LIMIT)
                // Without an explicit flag, a page counts as exhausted once offset reaches limit;
                // offset 20 with limit 20 gives true, and no limit gives false.
                val exhausted = Bundles.get(items, Paging.EXHAUSTED) ?: (limit != null && offset >= limit)
                val filtered = Bundles.get(items, Paging.FILTERED) ?: false
                val accurate = Bundles.get(items, Paging.ACCURATE) ?: true
                val order = Bundles.get(items, Paging.ORDER)?.let {
                    try {
                        // The order is stored as an ordinal; an index outside PageOrder values
                        // yields no order instead of failing the page.
                        PageOrder.values()[it]
                    } catch (e: Exception) {
                        null
                    }
                }

                PagedList.Page(total, offset, limit, filtered, exhausted, order, accurate)
            }

            val result = ArrayList<T>(size)

            for (index in 0 until size) {
                try {
                    parse(Bundles.at(items, index))?.also { result += it }
                } catch (e: Throwable) {
                }
            }

            // When paging info is present, even an empty page is returned, so the caller keeps it
            // and sets no missing flag.
            return if (page != null) {
                PagedList(result, page)
            } else if (result.isEmpty()) {
                null
            } else {
                result
            }
        }

        // Any exception while assembling the session, including a missing account, makes the whole
        // parse return null.
        return try {

            val authenticationRequired = Bundles.get(sessionBundle, Meta.Session.AUTHENTICATION_REQUIRED)
            val initialized = Bundles.get(sessionBundle, Meta.Session.INITIALIZED)

            // Bit flags passed on to the session, mostly marking values that fell back to defaults.
            var flags = 0

            // When privileges are absent and authentication is required, the list stays empty;
            // otherwise the protocol's defaults are used and flag 1 is set.
            var privileges: List<Privilege> = readArray(Bundles.get(sessionBundle, Meta.Session.PRIVILEGES)) {
                NamedValues.find(it, Privilege::class.java)
            } ?: if (authenticationRequired == true) {
                emptyList()
            } else {
                flags = 1
                PrivilegeDefaults.forProtocol(protocol)
            }

            // Protocols older than explicit login get LOGIN added, but only when privileges came
            // from the bundle (flags still 0), authentication is not required, and CONFIG was
            // granted.
            if (flags == 0 &&
                protocol.compareTo(ProtocolLevels.explicitLogin()) < 0 &&
                authenticationRequired != true &&
                privileges.contains(Privileges.CONFIG)
            ) {
                privileges = privileges + Privileges.LOGIN
            }

            // Missing acquirers set flag 2 and missing schemes set flag 8; each falls back to an
            // empty list. Missing acquirers and locales together give flags 6.
            val acquirers = readItems(Bundles.get(sessionBundle, Meta.Session.ACQUIRERS)) {
                parseAid(it, protocol, log)
            } ?: run {
                flags = flags or 2
                emptyList()
            }

            val schemes = readItems(Bundles.get(sessionBundle, Meta.Session.SCHEMES)) {
                parseScheme(it, protocol, log)
            } ?: run {
                flags = flags or 8
                emptyList()
            }

            // The default scheme is looked up by id among the parsed schemes, so an id not in that
            // list gives null.
            val defaultScheme = Bundles.get(sessionBundle, Meta.Session.DEFAULT_SCHEME)?.let { schemeId ->
                schemes.firstOrNull { it.id == schemeId }
            }

            val reference = Bundles.get(sessionBundle, Meta.Session.REFERENCE)
            val merchant = parseStore(Bundles.get(sessionBundle, Meta.Session.MERCHANT), protocol, log)

            // Flag 0x100 marks a merchant that Merchants reports as restricted.
            if (merchant != null && Merchants.isRestricted(merchant)) {
                flags = flags or 0x100
            }

            var locales = readArray(Bundles.get(sessionBundle, Meta.Session.LOCALES)) { tag ->
                try {
                    // Tags without a country part are dropped, so "da" is skipped while "da-DK" is
                    // kept.
                    Locale.forLanguageTag(tag).takeIf { !it.country.isNullOrBlank() }
                } catch (e: Exception) {
                    null
                }
            } ?: run {
                // Without usable locales, flag 4 is set and the Denmark and United States locales
                // are used.
                flags = flags or 4
                listOf(Country.Denmark.locale(), Country.UnitedStatesOfAmerica.locale())
            }

            val merchantLocale = ClientSupport.preferredLocale(merchant, locales)

            var currencies = readArray(Bundles.get(sessionBundle, Meta.Session.CURRENCIES)) {
                Currencies.get(it)
            } ?: run {
                flags = flags or 0x10
                // Without usable currencies, flag 0x10 is set and the Denmark currency plus EUR
                // are used, leaving out any that resolve to null.
                listOfNotNull(Country.Denmark.currency(), Currencies.of("EUR"))
            }

            val merchantCurrency = merchant?.country?.currency()

            val tippingVariants = readArray(Bundles.get(sessionBundle, Meta.Session.TIPPING_VARIANTS)) {
                NamedValues.find(it, TippingVariant::class.java)
            } ?: run {
                // A missing tipping list counts as a missing value (flag 0x20) only from the
                // declared-capabilities protocol on; older protocols never sent one.
                if (protocol.compareTo(ProtocolLevels.declaredCapabilities()) >= 0) {
                    flags = flags or 0x20
                }
                emptyList()
            }

            val capabilities: Set<Int> = Bundles.get(sessionBundle, Meta.Session.CAPABILITIES)?.toSet() ?: run {
                // From the declared-capabilities protocol on, an absent set raises flag 0x40 and
                // leaves capabilities empty.
                if (protocol.compareTo(ProtocolLevels.declaredCapabilities()) >= 0) {
                    flags = flags or 0x40
                }

                // older protocols did not declare capabilities, so they are derived from the protocol level
                LinkedHashSet<Int>().also { set ->
                    if (protocol.compareTo(ProtocolLevels.declaredCapabilities()) < 0) {
                        // Below that level the set is built from the protocol: always 100, then
                        // 110 from the extended-capabilities level, then 200 from the
                        // explicit-login level.
                        set.add(100)
                        if (protocol.compareTo(ProtocolLevels.extendedCapabilities()) >= 0) {
                            set.add(110)
                        }
                        if (protocol.compareTo(ProtocolLevels.explicitLogin()) >= 0) {
                            set.add(200)
                        }
                    }
                }
            }

            // Each key is mapped to a feature class through the manager, and its string value is
            // upper-cased into a ClientCompatibility; keys with no class and values that fail are
            // skipped.
            val compatibility = Bundles.get(sessionBundle, Meta.Session.COMPATIBILITY)?.let { values ->
                values.keySet()?.mapNotNull { key ->
                    client.manager().featureClass(Conversions.keyOf(key))?.let { type ->
                        val value = try {
                            values.getString(key)?.let { ClientCompatibility.valueOf(it.uppercase()) }
                        } catch (e: Throwable) {
                            null
                        }

                        value?.let { type to it }
                    }
                }?.toMap()
            } ?: run {
                if (protocol.compareTo(ProtocolLevels.declaredCapabilities()) >= 0) {
                    flags = flags or 0x80
                }
                emptyMap()
            }

            // An account is mandatory; the session reference, or an empty string, is handed to the
            // account parser.
            val account = parseAcquirer(Bundles.get(sessionBundle, Meta.Session.ACCOUNT), reference.orEmpty(), protocol, log) ?: throw IllegalStateException("no account")
            val store = parsePaymentServiceProvider(Bundles.get(sessionBundle, Meta.Session.STORE), protocol, log)
            // A session without a timeout gets 600000.
            val timeout = Bundles.get(sessionBundle, Meta.Session.TIMEOUT) ?: 600000L

            val sessionClient = client
            // Privileges are ordered by comparePrivileges, and the sorted set drops any
            // duplicates.
            val sortedPrivileges = privileges.toSortedSet(::comparePrivileges)

            if (merchantLocale != null) {
                // The merchant's preferred locale is appended after the defaults have been
                // applied, so it is present even when the locales were defaulted.
                locales = locales + merchantLocale
            }

            // The merchant's country currency is added only when it is not already listed.
            if (merchantCurrency != null && !currencies.contains(merchantCurrency)) {
                currencies = currencies + merchantCurrency
            }

            ClientCapabilities(
                sessionClient,
                id,
                protocol,
                descriptor,
                // the session is authenticated unless it requires authentication, locked until initialized
                authenticationRequired?.not(),
                initialized?.not(),
                account,
                store,
                reference,
                merchant,
                timeout,
                flags,
                sortedPrivileges,
                acquirers,
                defaultScheme,
                schemes,
                locales,
                currencies,
                tippingVariants,
                capabilities,
                compatibility,
            )
        } catch (e: Throwable) {
            null
        }
    }

    fun parseRequestType(bundle: PersistableBundle?, protocol: ProtocolVersion): MessageState? {

        // A null or empty bundle has no request type and gives null without logging.
        val requestBundle = if (null == bundle) {
            return null
        } else if (bundle.isEmpty) {
            return null
        } else {
            bundle
        }

        return try {
            // An absent type gives null; a name unknown to MessageState throws and is logged before
            // returning null.
            Bundles.get(requestBundle, Meta.Request.TYPE)
                ?.let { MessageState.valueOf(it) }
        } catch (e: Throwable) {
            log?.log(
                6,
                e,
                "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s",
                bundle,
                e
            )
            null
        }
    }

    fun parseConnectedApp(
        bundle: PersistableBundle?,
        protocol: ProtocolVersion,
        packageName: String,
        targetApp: RenbezaTargetApp
    ): ClientInfo? {

        // Null or empty bundles are not logged and give null; any other failure below is logged
        // and also gives null.
        val connectBundle = if (null == bundle) {
            return null
        } else if (bundle.isEmpty) {
            return null
        } else {
            bundle
        }

        return try {

            // All four version parts are required; a missing one throws, and the catch turns that
            // into null.
            val version = AppVersion(
                Bundles.require(connectBundle, Meta.App.VERSION_MAJOR, protocol),
                Bundles.require(connectBundle, Meta.App.VERSION_MINOR, protocol),
                Bundles.require(connectBundle, Meta.App.VERSION_LABEL, protocol),
                Bundles.require(connectBundle, Meta.App.VERSION_LEVEL, protocol),
            )

            // The target text is matched case-insensitively; any other text gives no target, and
            // the expected target app is kept.
            val env = Bundles.get(connectBundle, Meta.App.TARGET)?.let {
                when {
                    "PRODUCTION".equals(it, true) -> RenbezaTarget.PRODUCTION
                    "SANDBOX".equals(it, true) -> RenbezaTarget.SANDBOX
                    "ANY".equals(it, true) -> RenbezaTarget.ANY
                    else -> null
                }
            }

            // A copy of the target app is made only when the reported target differs from the
            // expected one.
            val resolvedApp = if (env != null && env != targetApp.target) {
                RenbezaTargetApp(targetApp.name, env, targetApp.variant)
            } else {
                null
            }

            if (resolvedApp != null) {
                // a target above the expected one is resolved, anything else is a mismatch
                val resolved = resolvedApp.target > targetApp.target
                // A reported target that sorts above the expected one is logged at level 4 as
                // resolved, and anything else at level 6 as a mismatch.
                val level = if (resolved) 4 else 6
                val logger = log

                if (logger != null && logger.isLoggable(level)) {
                    val reason = if (resolved) "resolved" else "mismatch, integrator uses incorrect target (app)"

                    // The logger may return a structured message, nothing, or a raw value, and
                    // each case is emitted in a different way.
                    when (val message = logger.message(
                        "Actual target for connected Acmepay app %s: %s -> %s",
                        reason,
                        targetApp,
                        resolvedApp
                    )) {
                        is LogMessage -> logger.emit(logger.tag(), level, message)
                        null -> Unit
                        else -> logger.emitRaw(logger.tag(), level, message)
                    }
                }
            }

            val buildTime = Bundles.get(connectBundle, Meta.App.BUILD_TIME)
            val olsVersion = Bundles.get(connectBundle, Meta.App.RELEASE)

            val sdkName = Bundles.require(connectBundle, Meta.App.SDK_NAME, protocol)
            val sdkVersion = Bundles.require(connectBundle, Meta.App.SDK_VERSION, protocol)
            val level = Bundles.require(connectBundle, Meta.App.VERSION_LEVEL, protocol)
            val appName = Bundles.require(connectBundle, Meta.App.APP_NAME, protocol)
            val appVersion = Bundles.require(connectBundle, Meta.App.APP_VERSION, protocol)
            val appId = Bundles.get(connectBundle, Meta.App.APP_ID)

            // Without an app id, the package name stands in for it, and a missing release text
            // becomes an empty string.
            ClientInfo(
                version,
                olsVersion.orEmpty(),
                sdkName,
                sdkVersion,
                level,
                buildTime,
                packageName,
                appId ?: packageName,
                appName,
                appVersion,
                resolvedApp ?: targetApp,
            )
        } catch (e: Throwable) {
            log?.log(
                6,
                e,
                "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s",
                bundle,
                e
            )
            null
        }
    }

    fun parseInfo(bundle: PersistableBundle?, protocol: ProtocolVersion): Trace? {

        val infoBundle = if (null == bundle) {
            return null
        } else if (bundle.isEmpty) {
            return null
        } else {
            bundle
        }

        return try {

            // From the trace-id protocol on, the id and origin are optional, defaulting to "N/A"
            // and 0, and only the timestamp is required.
            if (protocol.compareTo(ProtocolLevels.traceId()) >= 0) {

                val base64 = Bundles.get(infoBundle, Meta.Time.ID) ?: "N/A"
                // An origin of any type other than Long is treated as 0.
                val origin = (Bundles.get(infoBundle, Meta.Time.ORIGIN) as? Long) ?: 0L

                Trace(
                    base64,
                    origin,
                    Bundles.require(infoBundle, Meta.Time.TIMESTAMP, protocol),
                )
            } else {

                // Older protocols carry the trace text under ORIGIN, read together with the
                // timestamp as a required pair.
                val (base64, timestamp) = Bundles.requirePair(infoBundle, Meta.Time.ORIGIN, Meta.Time.TIMESTAMP, protocol)

                Trace(
                    base64 as String,
                    timestamp,
                )
            }

        } catch (e: Throwable) {
            log?.log(
                6,
                e,
                "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s",
                bundle,
                e
            )
            null
        }
    }

    fun buildRequestBundle(
        sessionId: String?,
        requestId: PendingMessage?,
        request: RequestImpl?,
        options: RequestOptionsImpl?,
        requestType: MessageState,
        protocol: ProtocolVersion,
    ): PersistableBundle {
        // Starts from a fresh empty bundle, so the returned bundle holds only the keys written by
        // the main overload.
        return buildRequestBundle(sessionId, requestId, request, options, requestType, PersistableBundle(), protocol)
    }
}
