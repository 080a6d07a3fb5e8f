/*
 * Keeps the current payment in one lazily created shared instance: an ID and a name that start as
 * "BAR"/"Bar", a gross amount, a tip, and optional card terminal data. Clear restores these
 * starting values and drops the terminal data. getPayTerminalData turns the terminal data into a
 * customer receipt string whose lines end in <BR> and which is framed by "*" markers.
 */
package at.solsavio.singleton;

import at.solsavio.db.DateDataFormat;
import at.solsavio.db.StringFormat;
import at.solsavio.define.PayTerminalData;

public class Common_PayData {
    private static Common_PayData mInstance;

    public static Common_PayData getInstance(){
        if (mInstance != null){
        }else{
            mInstance = new Common_PayData();
        }
        return mInstance;
    }

    private String PayID;
    private String PayName;
    public double PayBrutto;
    public double PayTip;
    private PayTerminalData mPayTerminalData;

    private Common_PayData(){
        PayID = "BAR";
        PayName = "Bar";
        PayBrutto = 0.0;
    }

    public String getPayID() {
        return PayID;
    }
    public String getPayName() {
        return PayName;
    }

    public void setPay(String PayID, String PayName) {
        this.PayID = PayID;
        this.PayName = PayName;
    }

    /**
     * Creates the terminal data on first access so that callers can fill its fields directly;
     * after clearPTData, the next call returns a new, empty object.
     */
    public PayTerminalData getPTData(){
        if (mPayTerminalData != null){
        }else{
            mPayTerminalData = new PayTerminalData();
        }
        return mPayTerminalData;
    }
    public void clearPTData(){
        mPayTerminalData = null;
    }

    public void Clear(){
        PayID = "BAR";
        PayName = "Bar";
        PayBrutto = 0.0;
        PayTip = 0;
        clearPTData();
    }

    /**
     * Returns "*" alone when there is no terminal data or its Brand is null or empty. Otherwise it
     * returns "PAYTERMINAL|<Stan>|KUNDENBELEG" followed by the receipt lines, with the amount
     * right-aligned to two decimals in 21 characters, and "*" after the card number replaced by
     * "#".
     */
    public String getPayTerminalData(){
        String cKuBeleg = "*";
        if (mPayTerminalData == null){
        }else if(mPayTerminalData.Brand == null){
        }else if(mPayTerminalData.Brand.equals("")){
        }else{
            String TransName = mPayTerminalData.Stan;
            cKuBeleg = "PAYTERMINAL"
                    +"|"+TransName
                    +"|KUNDENBELEG"+"<BR>"+"=================================<BR>"
                    +mPayTerminalData.Brand+"<BR>"
                    +"Betrag: "+String.format("%21.2f",mPayTerminalData.Amount) +StringFormat.getFillStringPre(mPayTerminalData.Currency,4)+"<BR>"
                    +DateDataFormat.getDateTimeFormatted(mPayTerminalData.TransactionDate)+"     "+"T-ID:"+StringFormat.getFillStringPre(mPayTerminalData.TerminalID,11)+"<BR>"
                    +"TA-Nr: "+ StringFormat.getFillStringPre(mPayTerminalData.TransactionId,8)+ "   " +"Beleg-Nr. : "+StringFormat.getFillStringPre(mPayTerminalData.Stan,10) +"<BR>"
                    +"Kartennr.: " + StringFormat.getFillStringPre(mPayTerminalData.CardNumber.replace("*","#"),29)+"<BR>"
                    +"VU-Nummer: "+StringFormat.getFillStringPre(mPayTerminalData.VUNumber,29)+"<BR>"
                    +"Autorisierungsnummer: "+StringFormat.getFillStringPre(mPayTerminalData.Authnr,18)+"<BR>";

            // The contactless line is added only when its text is non-empty; the closing "*" is
            // always appended after it.
            if (mPayTerminalData.Contactless.isEmpty()){
            }else{
                cKuBeleg = cKuBeleg+mPayTerminalData.Contactless+"<BR>";
            }
            cKuBeleg = cKuBeleg+"*";
        }
        return cKuBeleg;
    }
}
