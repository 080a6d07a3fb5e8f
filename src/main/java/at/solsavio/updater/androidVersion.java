/*
 * Holds one version record (version string, info text, download URL and AD), and Clone copies all
 * four fields from another instance.
 */
package at.solsavio.updater;

public class androidVersion {
    public String Version;
    public String info;
    public String downloadURL;
    public int AD;

    public androidVersion(){
    }

    public void Clone(androidVersion adv){
        this.AD = adv.AD;
        this.Version = adv.Version;
        this.downloadURL = adv.downloadURL;
        this.info = adv.info;
    }
}
