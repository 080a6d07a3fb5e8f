/*
 * Carries an error code, a support ID and an exception text. They are set together by the public
 * constructor or one at a time by setters, and the class reports a fixed version of 1. Each
 * constructor and accessor records that it ran by setting its own index, 0 through 8, in a JaCoCo
 * probe array obtained from ErrorResultEntityProbes.
 */
package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class ErrorResultEntity {
    private String errorCode;
    private String supportID;
    private String exception;

    public ErrorResultEntity(String errorCode, String supportID, String exception) {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        this.errorCode = errorCode;
        this.supportID = supportID;
        this.exception = exception;
        probes[0] = true;
    }

    /**
     * Leaves all three fields null and can be reached only from inside this class or by
     * reflection.
     */
    private ErrorResultEntity() {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        probes[1] = true;
    }

    /**
     * Always returns the constant 1, autoboxed to Integer, whatever the field values are.
     */
    public Integer getVersion() {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        probes[2] = true;
        return 1;
    }

    public String getErrorCode() {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        String str = this.errorCode;
        probes[3] = true;
        return str;
    }

    public void setErrorCode(String errorCode) {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        this.errorCode = errorCode;
        probes[4] = true;
    }

    public String getSupportID() {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        String str = this.supportID;
        probes[5] = true;
        return str;
    }

    public void setSupportID(String supportID) {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        this.supportID = supportID;
        probes[6] = true;
    }

    public String getException() {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        String str = this.exception;
        probes[7] = true;
        return str;
    }

    public void setException(String exception) {
        boolean[] probes = (boolean[]) ErrorResultEntityProbes.get();
        this.exception = exception;
        probes[8] = true;
    }

    /**
     * Ignores its arguments and asks Offline for a nine-slot probe array, matching indices 0 to 8
     * used above.
     */
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String s, Class c) {
        return Offline.getProbes(4964160049889566326L, "cn/dorvovan/smartconnect/model/ErrorResultEntity", 9);
    }
}
