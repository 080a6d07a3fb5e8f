/*
 * Plain data carrier for the outcome of a card payment terminal transaction. It holds the terminal
 * and response fields, card details, receipt texts and amount in public fields and has no
 * behaviour.
 */
package at.solsavio.define;

import java.util.Date;

public class PayTerminalData {

/**
 * The constructor leaves this field null until a caller assigns it.
 */
public  Date TransactionDate;
public  String TerminalID;
public  String SWVersion;
public  String Reference;
public  String ResponseCode;
public  String ResponseText;
public  String CVM;
public  String Brand;
public  String ApplicationIdentifier;

public  String CardNumber;
public  String VUNumber;
public  String Authnr;
public  String Expiry;
public  String PAN;
public  String Stan;
public  String ReceiptNo;
public  String TransactionId;
public  String ZVTCardType;
public  String Currency;
/**
 * Kept as a double and starts at 0.00.
 */
public  double Amount;
public  String MerchantReceipt;
public  String CustomerReceipt;
public  String Contactless;

/**
 * Sets every String field to empty text so callers can read them without null checks.
 * TransactionDate stays null.
 */
public PayTerminalData() {

    this.TerminalID              = "";
    this.SWVersion               = "";
    this.Reference               = "";
    this.ResponseCode            = "";
    this.ResponseText            = "";
    this.CVM                     = "";
    this.Brand                   = "";
    this.ApplicationIdentifier   = "";

    this.CardNumber              = "";
    this.VUNumber                = "";
    this.Authnr                  = "";
    this.Expiry                  = "";
    this.PAN                     = "";
    this.Stan                    = "";
    this.ReceiptNo               = "";
    this.TransactionId           = "";
    this.ZVTCardType             = "";
    this.Currency                = "";
    this.Amount                  = 0.00;
    this.MerchantReceipt         = "";
    this.CustomerReceipt         = "";
    this.Contactless             = "";

}  /* PayTerminalData */

} // class PayTerminalData
