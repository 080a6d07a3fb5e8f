package io.renbeza.client.meta.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Process
import android.os.Process.myPid

/**
 * Uses "this" as the module name, and takes the affiliation from the default-process check.
 */
fun Context.currentProcess() = createProcessInfo("this")

fun Context.createProcessInfo(moduleName: String, affiliation: Affiliation? = null): ProcessInfo {

    // The most reliable home grown hack to determine if we are the main process
    val (processId, processName, default) = currentProcessInfo(this)

    // We are default affiliation if the package name and process name is the same
    val (componentName, componentAffiliation) = affiliation
        ?.let { affiliation ->
            null to affiliation
        }
    ?: let {
        // Without an explicit affiliation, the module name also becomes the component name. When
        // an affiliation is given, the component name stays null.
        moduleName to if (default) Affiliation.APP else Affiliation.NATIVE
    }

    return ProcessInfo(
        moduleName,
        componentAffiliation,
        processId,
        processName,
        default,
        componentName
    )
}

/**
 * Creates the [ProcessInfo] for this process for the given [Context] and [moduleName].
 *
 * @receiver [Context]: The [Context] used.
 * @return [ProcessInfo]: The created process info.
 */
fun Context.currentProcessNamed(moduleName: String) = createProcessInfo(moduleName)

fun Context.createProcessInfoFor(
    moduleName: String,
    affiliation: Affiliation,
    processId: Int?,
    processName: String
): ProcessInfo {

    // A null processId falls back to the calling pid. The process counts as default only when its
    // name equals the package name.
    val cProcessId = processId ?: Process.myPid()
    val isDefault = processName == packageName
    return ProcessInfo(moduleName, affiliation, cProcessId, processName, isDefault)
}

fun moduleProcess(moduleName: String) = createModuleProcess(moduleName)

/**
 * Creates the [ProcessInfo] for this process for the given [moduleName].
 *
 * @param affiliation [Affiliation]: The affiliation applied for the new [ProcessInfo].
 * @return [ProcessInfo]: The created process info.
 */
fun createModuleProcess(moduleName: String, affiliation: Affiliation? = null): ProcessInfo {

    // The most reliable home grown hack to determine if we are the main process
    val (processId, processName, default) = currentProcessInfo()

    // We are default affiliation if the package name and process name is the same
    val (cModuleName, cAffiliation) = affiliation
        ?.let { affiliation ->
            null to affiliation
        }
    ?: run {
        // No context is passed above, so default is true only when no process name was found.
        moduleName to if (default) Affiliation.APP else Affiliation.NATIVE
    }

    return ProcessInfo(
        moduleName,
        cAffiliation,
        processId,
        processName,
        default,
        cModuleName
    )
}

/**
 * Identifies if this code is running in an isolated process or not.
 *
 * Note that it requires API level 28 or higher for successful testing.
 *
 * @return *True* if currently running in an isolated process, *false* otherwise. If the API level does not support this feature *null* is returned.
 */
fun isIsolatedProcess(): Boolean? =
    if (SDK_INT >= Build.VERSION_CODES.P) {
        // Process.isIsolated needs API 28, so older levels return null.
        Process.isIsolated()
    } else null

/**
 * Runs the given [block], ensuring that the correct process context if defined will be applied during and only during
 * the run of this `block`.
 */
fun <T: ProcessProvider?, R> T.runWithProcess(block: () -> R): R {

    // A null receiver or process skips the check and just runs block.
    val expectedId = this?.process

    // ------------------------------------------------------------------------
    // Test that we are in the same process as previously established
    // ------------------------------------------------------------------------
    val currentId = myPid()
    expectedId?.let { esb ->
        if (esb.processId != currentId) {
            // Thrown before block runs, so block never executes under a different pid.
            throw AssertionError("!${esb} != $currentId")
        }
    }
    return block.invoke()
}

/**
 * Runs the given [block], ensuring that the correct process context if defined will be applied during and only during
 * the run of this `block`.
 */
fun <R> ProcessInfo?.runInProcess(block: () -> R): R {

    val expectedId = this

    // ------------------------------------------------------------------------
    // Test that we are in the same process as previously established
    // ------------------------------------------------------------------------
    val currentId = myPid()
    expectedId?.let { esb ->
        if (esb.processId != currentId) {
            throw AssertionError("!${esb} != $currentId")
        }
    }
    return block.invoke()
}

/**
 * Retrieves the current process id, name and whether it is the default process.
 *
 * The process id is used as name if no name can be found.
 *
 * @return [Triple]: The id, the name and the default flag of the current process.
 */
fun currentProcessInfo(context: Context? = null): Triple<Int, String, Boolean> {
    val processId = myPid()

    // API 33 and 28 expose the name directly. Below that it is looked up among running processes,
    // which needs a context.
    val processName = when {
        // API 33
        SDK_INT >= 33 -> Process.myProcessName()

        // API 28
        SDK_INT >= 28 -> Application.getProcessName();

        // Use a home-brew method,
        else -> context
            ?.getSystemService("activity")
            ?.let { it as? ActivityManager }
            ?.let {
                // The list can be null and blank names are dropped, so this may yield no name.
                it.runningAppProcesses
                    ?.firstOrNull { process -> process.pid == processId }
                    ?.processName
                    ?.takeUnless { it.isBlank() }
            }
    }

    // Without a context, a found name never matches and gives false. When no name was found, the
    // process is treated as default.
    val defaultProcess = processName?.let { pn -> context?.packageName == pn } ?: true
    // The pid as text stands in for the name, so the name is never null.
    return Triple(processId, processName ?: processId.toString(), defaultProcess)
}
