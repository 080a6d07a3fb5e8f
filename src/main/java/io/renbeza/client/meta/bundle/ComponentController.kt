/*
 * Reads and changes the enabled state of the app's own services, activities and broadcast
 * receivers through PackageManager, and reads their manifest data. A sealed base class holds the
 * shared logic and bounds every lookup by a base type; the three nested controllers supply the
 * type-specific PackageManager calls for info, queries and full component lists. The companion
 * factory picks the controller from a class's supertype. Component names are always built from the
 * application's package name, and most reads turn any exception into false or null instead of
 * throwing.
 */
package io.renbeza.client.meta.bundle

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.util.TypedValue

import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.connection.AppContext
import io.renbeza.client.meta.process.getPackageInfo
import io.renbeza.client.meta.process.getPackageManager

/**
 * options supplies the application and an optional log; type is the base class, such as Service,
 * that every handled component must extend.
 */
sealed class ComponentController<T: Any>(val options: AppContext, val type: Class<T>) {

    /**
     * Returns the argument unchanged so it can be used inline; for example, passing an activity
     * class to the Service controller throws IllegalArgumentException with both class names.
     */
    fun <C: Class<*>> requireClass(type: C): C {
        if (!isAssignable(type)) throw IllegalArgumentException("${type.name} !< ${this.type.name}")
        return type
    }

    fun isAssignable(type: Class<*>) = this.type.isAssignableFrom(type)

    /**
     * Returns this controller even when the change fails, because every exception is swallowed.
     */
    fun setEnabled(componentName: ComponentName, enable: Boolean) = apply {
        try {
            val setting = if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            // Writes only when the current effective state differs, so repeated calls cause no
            // PackageManager write and no log line.
            if (isEnabled(componentName) != enable) {
                // DONT_KILL_APP asks the system to keep the running app process alive while the
                // component state changes.
                options.application.packageManager.setComponentEnabledSetting(componentName, setting, PackageManager.DONT_KILL_APP)
                val log = options.log
                if (log != null && log.isLoggable(Log.INFO)) {
                    // The controller's own toString names the component kind in the message.
                    val message = log.format("%s %s: %s", if (enable) "__8187c30408abf1066d5c54b6d0836506__" else "__056c5f40cdf157cb4910840fa5d0557f__", this, componentName.shortClassName)
                    // The formatter may return a structured entry, a plain message, or null; null
                    // is not logged.
                    if (message is LogEntry) {
                        log.logEntry(log.tag(), Log.INFO, message)
                    } else if (message != null) {
                        log.logMessage(log.tag(), Log.INFO, message)
                    }
                }
            }
        } catch (ex: Exception) {
            // Failures are ignored; the controller is returned either way.
        }
    }

    fun setEnabled(type: Class<out T>, enable: Boolean) = setEnabled(getComponentName(type), enable)

    /**
     * The result type is chosen by the caller, and a failed lookup gives null.
     */
    fun <C: ComponentInfo?> getComponentInfo(type: Class<out T>): C? = getComponentInfo(getComponentName(type))

    @Suppress("UNCHECKED_CAST")
    fun <C: ComponentInfo?> getComponentInfo(componentName: ComponentName): C? = try {
        info(componentName) as C
    } catch (ex: Exception) {
        null
    }

    fun isEnabled(type: Class<out T>) = isEnabled(getComponentName(type))

    fun isEnabled(componentName: ComponentName) = try {
        // requireComponent throws for a class outside the base type, and the catch turns that into
        // false. In the default state the manifest's enabled flag decides, and a component missing
        // from the package list counts as disabled.
        when (options.getPackageManager().getComponentEnabledSetting(requireComponent(componentName))) {
            // Default state: fall back to the state declared in the manifest.
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> getAllComponentInfos().firstOrNull { it.name == componentName.className }?.enabled ?: false
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            else -> false
        }
    } catch (ex: Exception) {
        false
    }

    fun isExported(type: Class<out T>) = isExported(getComponentName(type))

    fun isExported(componentName: ComponentName) = try {
        // A component that cannot be found counts as not exported.
        info(componentName).exported
    } catch (ex: Exception) {
        false
    }

    /**
     * The class name is taken as-is, so nested classes keep their binary name, such as
     * Outer$Inner.
     */
    fun getComponentName(type: Class<out T>) = ComponentName(options.application.packageName, requireClass(type).name)

    /**
     * Lists every component of this kind declared in the app's own package.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    abstract fun getAllComponentInfos(): Array<out ComponentInfo>

    /**
     * Wraps an int flag set into the long-based flag objects that the newer PackageManager
     * overloads take.
     */
    val Int.componentInfoFlags: PackageManager.ComponentInfoFlags get() = PackageManager.ComponentInfoFlags.of(toLong())

    val Int.resolveInfoFlags: PackageManager.ResolveInfoFlags get() = PackageManager.ResolveInfoFlags.of(toLong())

    /**
     * MATCH_ALL is the default, so results are not limited to the default match.
     */
    abstract fun query(intent: Intent, flags: Int = PackageManager.MATCH_ALL): List<ResolveInfo>

    abstract fun componentInfoOf(resolveInfo: ResolveInfo): ComponentInfo

    /**
     * Throws when the component is unknown; callers in this class catch it.
     */
    abstract fun info(componentName: ComponentName, flags: Int = PackageManager.MATCH_ALL): ComponentInfo

    internal class ServiceController(options: AppContext): ComponentController<Service>(options, Service::class.java) {

        /**
         * From TIRAMISU onward the flag-object overload is used, and below that the int overload.
         */
        override fun info(componentName: ComponentName, flags: Int): ServiceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getPackageManager().getServiceInfo(componentName, flags.componentInfoFlags)
        } else {
            options.getPackageManager().getServiceInfo(componentName, flags)
        }

        override fun query(intent: Intent, flags: Int): List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getPackageManager().queryIntentServices(intent, flags.resolveInfoFlags)
        } else {
            options.getPackageManager().queryIntentServices(intent, flags)
        }

        override fun componentInfoOf(resolveInfo: ResolveInfo): ServiceInfo = resolveInfo.serviceInfo

        /**
         * A package that declares no services yields an empty array instead of null.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        fun getServiceInfos(): Array<ServiceInfo> = options.application.getPackageInfo(PackageManager.GET_SERVICES).services ?: emptyArray()

        @Throws(PackageManager.NameNotFoundException::class)
        override fun getAllComponentInfos() = getServiceInfos()

    }

    internal class ActivityController(options: AppContext): ComponentController<Activity>(options, Activity::class.java) {

        override fun info(componentName: ComponentName, flags: Int): ActivityInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getPackageManager().getActivityInfo(componentName, flags.componentInfoFlags)
        } else {
            options.getPackageManager().getActivityInfo(componentName, flags)
        }

        override fun query(intent: Intent, flags: Int): List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getPackageManager().queryIntentActivities(intent, flags.resolveInfoFlags)
        } else {
            options.getPackageManager().queryIntentActivities(intent, flags)
        }

        override fun componentInfoOf(resolveInfo: ResolveInfo): ActivityInfo = resolveInfo.activityInfo

        @Throws(PackageManager.NameNotFoundException::class)
        fun getActivityInfos(): Array<ActivityInfo> = options.application.getPackageInfo(PackageManager.GET_ACTIVITIES).activities ?: emptyArray()

        @Throws(PackageManager.NameNotFoundException::class)
        override fun getAllComponentInfos() = getActivityInfos()

        fun isNoDisplay(type: Class<out Activity>) = isNoDisplay(super.getComponentName(type))

        /**
         * Any lookup failure reports true, so callers treat an unknown activity as one that shows
         * no window.
         */
        fun isNoDisplay(componentName: ComponentName): Boolean {
            val info = try {
                info(componentName)
            } catch (ex: Exception) {
                return true // Better be noDisplay and we will not do harm.
            }
            val context = options.application
            // The stock NoDisplay theme is answered directly; any other theme is applied to a
            // fresh package context and its windowNoDisplay attribute is read, and a failure while
            // doing so reports false.
            return if (info.theme != android.R.style.Theme_NoDisplay) {
                try {
                    val localContext = context.createPackageContext(context.packageName, 0).apply { setTheme(info.theme) }
                    localContext.theme.isAttributeTrue(android.R.attr.windowNoDisplay, false)
                } catch (ex: Exception) {
                    false
                }
            } else {
                true
            }
        }

    }

    /**
     * Android describes manifest receivers with ActivityInfo, which is why this controller returns
     * that type.
     */
    internal class ReceiverController(options: AppContext): ComponentController<BroadcastReceiver>(options, BroadcastReceiver::class.java) {

        override fun info(componentName: ComponentName, flags: Int): ActivityInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getPackageManager().getReceiverInfo(componentName, flags.componentInfoFlags)
        } else {
            options.getPackageManager().getReceiverInfo(componentName, flags)
        }

        override fun query(intent: Intent, flags: Int): List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            options.getPackageManager().queryBroadcastReceivers(intent, flags.resolveInfoFlags)
        } else {
            options.getPackageManager().queryBroadcastReceivers(intent, flags)
        }

        override fun componentInfoOf(resolveInfo: ResolveInfo): ActivityInfo = resolveInfo.activityInfo

        @Throws(PackageManager.NameNotFoundException::class)
        fun getReceiverInfos(): Array<ActivityInfo> = options.application.getPackageInfo(PackageManager.GET_RECEIVERS).receivers ?: emptyArray()

        @Throws(PackageManager.NameNotFoundException::class)
        override fun getAllComponentInfos() = getReceiverInfos()

    }

    companion object ControllerFactory {

        @Suppress("UNCHECKED_CAST")
        fun <T: Any, C: ComponentController<T>> create(options: AppContext, type: Class<T>): C = when {
            Service::class.java.isAssignableFrom(type) -> ServiceController(options) as C
            Activity::class.java.isAssignableFrom(type) -> ActivityController(options) as C
            BroadcastReceiver::class.java.isAssignableFrom(type) -> ReceiverController(options) as C
            else -> throw IllegalArgumentException(type.name)
        }

    }

    /**
     * Returns the same name so the call can wrap an argument inline.
     */
    fun requireComponent(componentName: ComponentName) = componentName.also {
        if (!isOfType(it)) throw IllegalArgumentException("${it.className} !< ${type.name}")
    }

    fun isOfType(componentName: ComponentName) = try {
        // Loads the class by name, so a missing class or any other loading error gives false
        // rather than an exception.
        type.isAssignableFrom(Class.forName(componentName.className))
    } catch (ex: Exception) {
        false
    }

    /**
     * Resolves the attribute with references followed and compares its string form to "true"
     * case-insensitively. A null theme or an unresolved attribute returns defaultValue.
     */
    fun Resources.Theme?.isAttributeTrue(attr: Int, defaultValue: Boolean): Boolean {
        val typedValue = TypedValue()
        return if (this != null && resolveAttribute(attr, typedValue, true)) {
            "true".equals(typedValue.coerceToString().toString(), ignoreCase = true)
        } else defaultValue
    }

    /**
     * Used as the label for the component kind in setEnabled's log message.
     */
    override fun toString() = when (this) {
        is ServiceController -> "__b891df0a60709b12bc186ae4f3352656__"
        is ActivityController -> "__517cff3e1d4238f8cec1117f048aae3d__"
        else -> "__7165829216e1b41dd39cc66d092b9306__"
    }

}
