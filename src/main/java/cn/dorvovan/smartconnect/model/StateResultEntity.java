/*
 * Holds the outcome of one transaction as nullable boxed values: a result code, a transaction id,
 * a state, a repeatable flag and created and updated timestamps. Every constructor and accessor
 * first fetches the shared probe array from StateResultEntityProbes and then marks its own slot,
 * so the first member call triggers the lazy probe load. Accessors read and write fields directly
 * with no checks.
 */
package cn.dorvovan.smartconnect.model;

import java.lang.invoke.MethodHandles;
import java.util.Date;

import org.jacoco.agent.rt.internal_aeaf9ab.Offline;

public class StateResultEntity {

    /**
     * Boxed Integer, so it can be null; unboxing a null into an int throws NullPointerException.
     */
    private  Integer resultCode;

    private String transactionId;

    private Integer state;

    private Boolean isRepeatable;

    private Date created;

    private Date updated;

    public StateResultEntity(Integer resultCode, String transactionId, Integer state, Boolean isRepeatable, Date created, Date updated) {
        // Slot 0 is set only after all six assignments, so it records a constructor call that
        // reached its end.
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        this.resultCode = resultCode;
        this.transactionId = transactionId;
        this.state = state;
        this.isRepeatable = isRepeatable;
        this.created = created;
        this.updated = updated;
        flags[0] = true;
    }

    /**
     * Leaves every field null; being private, other classes can't call it directly.
     */
    private StateResultEntity() {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        flags[1] = true;
    }

    public Integer getResultCode() {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        Integer num = this.resultCode;
        flags[2] = true;
        return num;
    }

    public void setResultCode(Integer resultCode) {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        this.resultCode = resultCode;
        flags[3] = true;
    }

    public String getTransactionId() {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        String str = this.transactionId;
        flags[4] = true;
        return str;
    }

    public void setTransactionId(String transactionId) {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        this.transactionId = transactionId;
        flags[5] = true;
    }

    public Integer getState() {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        Integer num = this.state;
        flags[6] = true;
        return num;
    }

    public void setState(Integer state) {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        this.state = state;
        flags[7] = true;
    }

    /**
     * May return null, and assigning that result to a primitive boolean throws
     * NullPointerException.
     */
    public Boolean getRepeatable() {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        Boolean bool = this.isRepeatable;
        flags[8] = true;
        return bool;
    }

    public void setRepeatable(Boolean repeatable) {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        this.isRepeatable = repeatable;
        flags[9] = true;
    }

    /**
     * Returns the stored Date instance itself, so a caller that mutates it changes this entity
     * too.
     */
    public Date getCreated() {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        Date date = this.created;
        flags[10] = true;
        return date;
    }

    /**
     * Stores the caller's Date reference as is; later changes to that object show up here.
     */
    public void setCreated(Date created) {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        this.created = created;
        flags[11] = true;
    }

    public Date getUpdated() {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        Date date = this.updated;
        flags[12] = true;
        return date;
    }

    public void setUpdated(Date updated) {
        boolean[] flags = (boolean[]) StateResultEntityProbes.get();
        this.updated = updated;
        flags[13] = true;
    }

    // Bootstrap for the JaCoCo probe array of this class
    public static boolean[] $jacocoInit(MethodHandles.Lookup lookup, String name, Class type) {
        // Asks the JaCoCo offline runtime for the 14-slot array matching indexes 0 to 13 used
        // above, keyed by a fixed class id and the slash-separated class name.
        return Offline.getProbes(8722344980933483887L, "cn/dorvovan/smartconnect/model/StateResultEntity", 14);
    }
}
