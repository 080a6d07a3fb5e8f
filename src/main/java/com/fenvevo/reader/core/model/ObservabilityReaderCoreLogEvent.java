/*
 * Value holder pairing a message with a map of string tags, plus string constants callers can use
 * as tag keys, tag values and a message. The constructor keeps the map reference it is given and
 * getTags returns that same map, so later changes made by the caller show through.
 */
package com.fenvevo.reader.core.model;

import java.lang.invoke.MethodHandles;
import java.util.Map;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class ObservabilityReaderCoreLogEvent {
    public static final String LOG_BT_CYCLE = "bt_cycle";
    public static final String LOG_BT_STATUS = "bt_status";
    public static final String LOG_SUCCESS = "success";
    /**
     * Tag values are strings, so booleans are written as these text constants.
     */
    public static final String LOG_VALUE_FALSE = "false";
    public static final String LOG_VALUE_TRUE = "true";
    public static final String MESSAGE_BT_CYCLE = "BtCycle";
    private final String mMessage;
    private final Map<String, String> mTags;

    /**
     * Neither argument is checked, so a null message or tag map is stored and later returned as
     * is.
     */
    public ObservabilityReaderCoreLogEvent(String message, Map<String, String> tags) {
        boolean[] $jacocoInit = (boolean[]) ObservabilityReaderCoreLogEventProbes.get();
        $jacocoInit[0] = true;
        this.mMessage = message;
        this.mTags = tags;
        $jacocoInit[1] = true;
    }

    public String getMessage() {
        boolean[] $jacocoInit = (boolean[]) ObservabilityReaderCoreLogEventProbes.get();
        String message = this.mMessage;
        $jacocoInit[2] = true;
        return message;
    }

    public Map<String, String> getTags() {
        boolean[] $jacocoInit = (boolean[]) ObservabilityReaderCoreLogEventProbes.get();
        Map<String, String> tags = this.mTags;
        $jacocoInit[3] = true;
        return tags;
    }

    /**
     * Four probes: constructor 0 and 1, getMessage 2, getTags 3.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        return Offline.getProbes(2661866311284298349L, "com/fenvevo/reader/core/model/ObservabilityReaderCoreLogEvent", 4);
    }
}
