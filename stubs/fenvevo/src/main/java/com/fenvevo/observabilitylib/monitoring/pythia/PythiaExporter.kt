package com.fenvevo.observabilitylib.monitoring.pythia

import android.content.Context
import com.fenvevo.observabilitylib.core.exporter.Exporter

/** Stand-in of the monitoring back-end exporter, which is not reachable here: no exporter is created. */
object PythiaExporter {
    @JvmStatic
    fun createAndStart(context: Context, isInternalBuild: Boolean): Exporter? = null
}
