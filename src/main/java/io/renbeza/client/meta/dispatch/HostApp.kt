package io.renbeza.client.meta.dispatch

import android.content.ComponentName
import io.renbeza.client.Action
import io.renbeza.client.BuildConfig
import io.renbeza.client.meta.process.AppVersion
import java.util.concurrent.atomic.AtomicLong

/** The app that uses the SDK, as the request header describes it to the Renbeza app. */
class HostApp(private val client: RenbezaClient) {

    private val application = client.clientOptions.application

    private val integrator = client.clientOptions.integrator

    private val info = application.packageManager.getPackageInfo(application.packageName, 0)

    private val sequence = AtomicLong()

    private val descriptor = Descriptor()

    fun appId(): String = application.packageName

    fun appVersion(): String = info.versionName.orEmpty()

    fun ids(): String = integrator.id

    fun environment() = integrator.environment

    fun target() = integrator.target

    fun label(): String? = integrator.label

    fun descriptor() = descriptor

    /** The number of the next message of the session. */
    fun sequence(): Long = sequence.incrementAndGet()

    fun settings() = client

    /** The activities the Renbeza app may bring back: those of this app. */
    fun activities() = Activities()

    /** The action class a session's compatibility entry names, if the SDK has it. */
    fun featureClass(key: String): Class<out Action<*>>? =
        try { Class.forName(key).asSubclass(Action::class.java) } catch (e: Exception) { null }

    inner class Activities {
        fun accepts(activity: ComponentName) = activity.packageName == application.packageName
    }

    /** This app and the SDK it is built with. */
    inner class Descriptor {
        val appPackage: String = application.packageName
        val appId: String = application.packageName
        val appName: String = application.applicationInfo.loadLabel(application.packageManager).toString()
        val appVersion: String = info.versionName.orEmpty()
        val buildTime: Long = BuildConfig.BUILD_TIME
        val sdkName: String = BuildConfig.SDK_NAME
        val version = AppVersion(BuildConfig.SDK_VERSION_MAJOR, BuildConfig.SDK_VERSION_MINOR, BuildConfig.SDK_VERSION_PATCH, BuildConfig.SDK_VERSION_BUILD)
        val sdkVersion: String = version.versionName

        fun serviceVersion() = BuildConfig.SDK_VERSION_BUILD
        fun isRelease() = !BuildConfig.DEBUG
        @Suppress("DEPRECATION")
        fun versionCode(): Long = if (android.os.Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        fun flavor(): String = BuildConfig.BUILD_TYPE
        fun buildId(): String = version.build.toString()
    }
}
