package io.renbeza.client.meta.codec

import android.os.PersistableBundle

/** The keys of the message header and of paged lists. */
object BundleKeys {

    /** The peer's answer to a probe: whether it took the message, as the single value of its payload. */
    val NEGOTIATE_KEY = typedKey<Boolean>(Keys.BundleKeys2.VALUE.key)

    /** The header sections and their fields. */
    object Meta {
        val AUTH = typedKey<PersistableBundle>("auth")
        val APP = typedKey<PersistableBundle>("app")
        val CLIENT = typedKey<PersistableBundle>("client")
        val TIME = typedKey<PersistableBundle>("time")
        val RESUME = typedKey<PersistableBundle>("resume")
        val REQUEST = typedKey<PersistableBundle>("request")

        object Auth {
            val SESSION_ID = typedKey<String>("sessionId")
            val SEQUENCE = typedKey<Long>("sequence")
        }

        object Client {
            val APP_ID = typedKey<String>("appId")
            val APP_VERSION = typedKey<String>("appVersion")
            val IDS = typedKey<String>("ids")
            val ENVIRONMENT = typedKey<String>("environment")
            val TARGET = typedKey<String>("target")
            val LABEL = typedKey<String>("label")
        }

        object App {
            val SERVICE = typedKey<String>("service")
            val APP_ID = typedKey<String>("appId")
            val APP_NAME = typedKey<String>("appName")
            val APP_VERSION = typedKey<String>("appVersion")
            val VERSION_CODE = typedKey<Long>("versionCode")
            val FLAVOR = typedKey<String>("flavor")
            val BUILD_ID = typedKey<String>("buildId")
            val BUILD_TIME = typedKey<Long>("buildTime")
            val SDK_NAME = typedKey<String>("sdkName")
            val SDK_VERSION = typedKey<String>("sdkVersion")
            val VERSION_MAJOR = typedKey<Int>("versionMajor")
            val VERSION_MINOR = typedKey<Int>("versionMinor")
            val VERSION_LABEL = typedKey<String>("versionLabel")
            val VERSION_LEVEL = typedKey<Int>("versionLevel")
            val TARGET = typedKey<String>("target")
            val RELEASE = typedKey<String>("release")
        }

        object Time {
            val TIMESTAMP = typedKey<Long>("timestamp")
            val ID = typedKey<String>("id")
            /** A Long from the trace id protocol on, the trace text before. */
            val ORIGIN = typedKey<Any>("origin")
        }

        object Resume {
            val APP_PACKAGE = typedKey<String>("appPackage")
            val CLASS_NAME = typedKey<String>("className")
            val PACKAGE_NAME = typedKey<String>("packageName")
            val TOKEN = typedKey<String>("token")
        }

        object Request {
            val ID = typedKey<String>("id")
            val KIND = typedKey<Int>("kind")
            val TRACE = typedKey<String>("trace")
            val PARENT_ID = typedKey<String>("parentId")
            val ATTEMPT = typedKey<Int>("attempt")
            val CREATED = typedKey<Long>("created")
            val REFERENCE = typedKey<String>("reference")
            val REQUEST_CODE = typedKey<Long>("requestCode")
            val TYPE = typedKey<String>("type")
            val LOCALE = typedKey<String>("locale")
            val PROCESSING_UPDATES = typedKey<Boolean>("processingUpdates")
            val ENABLED = typedKey<Boolean>("enabled")
            val SWITCH_BACK_TIMEOUT = typedKey<Long>("switchBackTimeout")
        }

        object Session {
            val AUTHENTICATION_REQUIRED = typedKey<Boolean>("authenticationRequired")
            val INITIALIZED = typedKey<Boolean>("initialized")
            val PRIVILEGES = typedKey<Array<String>>("privileges")
            val ACQUIRERS = typedKey<PersistableBundle>("acquirers")
            val SCHEMES = typedKey<PersistableBundle>("schemes")
            val DEFAULT_SCHEME = typedKey<Int>("defaultScheme")
            val REFERENCE = typedKey<String>("reference")
            val MERCHANT = typedKey<PersistableBundle>("merchant")
            val LOCALES = typedKey<Array<String>>("locales")
            val CURRENCIES = typedKey<Array<String>>("currencies")
            val TIPPING_VARIANTS = typedKey<Array<String>>("tippingVariants")
            val CAPABILITIES = typedKey<IntArray>("capabilities")
            val COMPATIBILITY = typedKey<PersistableBundle>("compatibility")
            val ACCOUNT = typedKey<PersistableBundle>("account")
            val STORE = typedKey<PersistableBundle>("store")
            val TIMEOUT = typedKey<Long>("timeout")
        }
    }

    object Listing {
        /** The page a list bundle holds, present when it holds TOTAL. */
        object Paging {
            val TOTAL = typedKey<Int>("total")
            val OFFSET = typedKey<Int>("offset")
            val LIMIT = typedKey<Int>("limit")
            val EXHAUSTED = typedKey<Boolean>("exhausted")
            val FILTERED = typedKey<Boolean>("filtered")
            val ACCURATE = typedKey<Boolean>("accurate")
            val ORDER = typedKey<Int>("order")
        }
    }
}
