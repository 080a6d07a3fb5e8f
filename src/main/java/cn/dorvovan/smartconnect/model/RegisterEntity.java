/*
 * Carries a client ID, which is null until set, along with a version that getVersion always
 * reports as 1.
 */
package cn.dorvovan.smartconnect.model;

public class RegisterEntity {

    private String clientID;

    public int getVersion() {
        return 1;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
