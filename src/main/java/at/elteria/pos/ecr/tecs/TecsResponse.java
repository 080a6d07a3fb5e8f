/*
 * Parses one fixed-width TecsClient response string into the inherited Response fields, all inside
 * the constructor. A single cursor, pos, walks left to right through fixed-size slices. Some
 * slices hold plain values, and others are ';'-separated key=value tokens that are matched
 * case-insensitively by prefix. Any exception stops parsing but keeps the fields already set. The
 * remaining methods only expose or forward to the Response accessors.
 */
package at.elteria.pos.ecr.tecs;

import android.util.Log;

import at.elteria.helper.TecsEODHelper;
import at.elteria.pos.ecr.Response;
import at.elteria.pos.ecr.TransactionType;
import at.elteria.pos.ecr.zvt.Helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TecsResponse extends Response {

    private static final String LOGTAG = TecsResponse.class.getSimpleName();
    /**
     * Four-character message type taken from characters 24 to 27 of the response; it is not used
     * in any decision here.
     */
    private String messageType;

    /**
     * The fixed part needs at least 993 characters. Shorter input makes a substring call throw,
     * which the outer catch turns into code 9999 unless a response code was already stored.
     */
    public TecsResponse(String str) {
        String part = "";
        int pos = 0;

        Log.d(LOGTAG, "Parsing TecsClient response");

        // Set first so that the type stays UNKNOWN unless the type field is "L" or the footer has
        // a MOTO token.
        this.setTransactionType(TransactionType.UNKNOWN);

        try {
            // Java evaluates the arguments left to right, so this reads substring(4, 24) and
            // leaves pos at 24. The first four characters are the length field, which is read
            // again near the end.
            this.setTransactionId(str.substring(pos += 4, pos += 20));
            Log.d(LOGTAG, "TransactionId {" + this.getTransactionId() + "}");

            // pos += 0 keeps the start at 24, so the message type is characters 24 to 27 and pos
            // ends at 28.
            this.setMessageType(str.substring(pos += 0, pos += 4));
            Log.d(LOGTAG, "MessageType {" + this.getMessageType() + "}");

            // Date and time
            try {
                DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

                // pos is advanced before parse runs, so a bad date is only logged by the inner
                // catch and the following fields stay aligned.
                part = str.substring(pos, pos += 14);
                Date txDate = sdf.parse(part);
                this.setTransactionDate(txDate);
                Log.d(LOGTAG, "TransactionDate {" + this.getTransactionDate() + "}");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A blank 9-character field leaves the auth code at whatever the base class already
            // holds.
            part = str.substring(pos, pos += 9).trim();
            if (!"".equals(part)) {
                this.setAuthCode(part);
            }
            Log.d(LOGTAG, "AuthCode {" + this.getAuthCode() + "}");

            // Four response codes set ok to true: 0000, 8018, 8019 and 8020. Any other code leaves
            // ok untouched rather than setting it false.
            String rc = str.substring(pos, pos += 4);
            // These response codes count as success
            if ("0000".equals(rc)) {
                this.setOk(true);
            } else if ("8018".equals(rc)) {
		this.setOk(true);
	    } else if ("8019".equals(rc)) {
		this.setOk(true);
	    } else if ("8020".equals(rc)) {
		this.setOk(true);
	    }
            this.setResponseCode(rc);
            Log.d(LOGTAG, "ResponseCode {" + this.getResponseCode() + "}");

            part = str.substring(pos, pos += 80).trim();
            this.setResponseText(part);
            Log.d(LOGTAG, "ResponseText {" + this.getResponseText() + "}");
            
            // The 2-character field is trimmed, so only "L" or "L " maps to PURCHASE.
            part = str.substring(pos, pos += 2).trim();
            if (part.equals("L")) {
            	this.setTransactionType(TransactionType.PURCHASE);
            }
            Log.d(LOGTAG, "TransactionType {" + this.getTransactionType() + " " + part + "}");
            
            // Card data
            part = str.substring(pos, pos += 40).trim();
            // Card data has the form PAN_expiry. Without a second non-empty part, no card field is
            // set.
            String[] values = part.split("_");
            if (values.length > 1) {
                if (values[1].length() == 4) {
                    // Swaps the two halves of the 4-character value, so "2512" becomes "12/25".
                    this.setExpiry(values[1].substring(2) + "/" + values[1].substring(0, 2));
                    Log.d(LOGTAG, "Expire {" + this.getExpiry() + "}");
                }
                this.setPAN(values[0]);
                // Keeps the last four PAN digits, left-pads them to 16 with spaces and turns the
                // spaces into X, so "…3456" becomes "XXXXXXXXXXXX3456". A PAN shorter than 4
                // characters throws and aborts the whole parse.
                this.setCardNumber(String.format("%1$16s", values[0].substring(values[0].length() - 4)).replace(" ", "X"));
                Log.d(LOGTAG, "Card {" + this.getCardNumber() + "}");
		// The token is the whole trimmed card field, not only the part before the underscore.
		if (part.startsWith("REF")) {
		    try {
                        this.setCardToken(part);
                        Log.d(LOGTAG, "Token received");
		    } catch (Exception e) { Log.w(LOGTAG, "Can't parse card token! "+ e.getMessage()); }
		}
            }
            
            // Transaction data
            part = str.substring(pos, pos += 40).trim();
            // An empty field still splits into one empty element, so the acquirer becomes "" and
            // the brand is left unchanged.
            String[] acquirers = part.split(";");
            if (acquirers.length > 0) {
                this.setAcquirer(acquirers[0]);
            }
            Log.d(LOGTAG, "Acquirer {" + this.getAcquirer() + "}");
            if (acquirers.length > 1) {
                this.setBrand(acquirers[1]);
            }
            Log.d(LOGTAG, "Brand {" + this.getBrand() + "}");

            part = str.substring(pos, pos += 15).trim();
            this.setVu(part.intern());
            Log.d(LOGTAG, "VU {" + this.getVu() + "}");

            part = str.substring(pos, pos += 12).trim();
            this.setOperator(part);
            Log.d(LOGTAG, "Operator {" + this.getOperator() + "}");

            // This value can be replaced later by an SN token in the bonus-points field.
            part = str.substring(pos, pos += 9).trim();
            this.setSerialNo(part);
            Log.d(LOGTAG, "Serial {" + this.getSerialNo() + "}");

            // Skipped field
            pos += 20;

            // The STAN is kept untrimmed, exactly 6 characters wide.
            part = str.substring(pos, pos += 6);
            this.setStan(part);
            Log.d(LOGTAG, "STAN {" + this.getStan() + "}");

            // Skipped field
            pos += 6;

            part = str.substring(pos, pos += 3).trim();
            this.setServiceCode(part);
            Log.d(LOGTAG, "ServiceCode {" + this.getServiceCode() + "}");

            // ECR data is 250 characters of ';'-separated tokens. Each token is checked against
            // the prefixes in order, and only the first branch that matches runs.
            String ecrData = str.substring(pos, pos += 250).trim();
            Log.d(LOGTAG, "ECRData {" + ecrData + "}");
            String[] ecrDataTokens = ecrData.split(";");
            for (String token : ecrDataTokens) {
                if (token.toUpperCase().startsWith("EOD=TOTAL")) {
                    // The expected form is
                    // EOD=TOTAL:creditCount:creditAmount:debitCount:debitAmount. An amount of "0"
                    // skips the BCD conversion and yields 0.0. Fewer than five parts throws inside
                    // this try, and the counts or amounts set before that point are kept.
                    String[] eodData = token.split(":");
                    try {
                        this.setTotalCountCredit(Integer.parseInt(eodData[1]));
                        double eodCreditAmount = 0.0;
                        if (!eodData[2].equals("0")) {
                            eodCreditAmount = Helper.bcdAmountToDouble(eodData[2]);
                        }
                        this.setTotalAmountCredit(eodCreditAmount);

                        this.setTotalCountDebit(Integer.parseInt(eodData[3]));
                        double eodDebitAmount = 0.0;
                        if (!eodData[4].equals("0")) {
                            eodDebitAmount = Helper.bcdAmountToDouble(eodData[4]);
                        }
                        this.setTotalAmountDebit(eodDebitAmount);
                    } catch (Exception e) {
                        Log.d(LOGTAG, "Can't parse EOD tx count or eod amount! " + e);
                    }
                } else if (token.toUpperCase().startsWith(("TID"))) {
                    try {
                        // The regex strips leading zeros but keeps a final lone zero, so
                        // "00012345" becomes "12345" and "0000" becomes "0".
                        this.setHardwareTerminal(token.split("=")[1].replaceFirst("^0+(?!$)", ""));
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse TID "+ e); }
                } else if (token.toUpperCase().startsWith(("HOST"))) {
		    try {
                        this.setHost(token.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse HOST "+ e); }
		} else if (token.toUpperCase().startsWith(("MEDIA"))) {
		    try {
                        this.setNetworkMedia(token.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse MEDIA "+ e); }
		} else if (token.toUpperCase().startsWith(("NAT"))) {
		    try {
                        this.setSwVersion(token.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse NAT "+ e); }
                } else if (token.toUpperCase().startsWith(("PKG"))) {
		    try {
                        this.setPackageVersion(token.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse PKG "+ e); }
                } else if (token.toUpperCase().startsWith(("SPHS"))) {
		    try {
                        this.setFirmwareVersion(token.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse SPHS "+ e); }
                } else if (token.toUpperCase().startsWith(("TOTAL"))) {
		    try {
                        this.setAmount(Helper.bcdAmountToDouble(token.split("=")[1]));
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse AMOUNT "+ e); }
                } else if (token.toUpperCase().startsWith(("TIP"))) {
		    try {
                        this.setTipAmount(Helper.bcdAmountToDouble(token.split("=")[1]));
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse TIP "+ e); }
                }
            }

            // Get BLZ and KTO for ELV payment
            if (this.getBrand() != "") {
                // For ELV, when the ECR data contains both BLZ and KTO, the card number is rebuilt
                // as BLZ + "D" + KTO. For example, BLZ=12345678;KTO=999 gives "12345678D999".
                // Matching uses contains, so the last token containing each keyword wins.
                if (this.getBrand().toUpperCase().equals("ELV")) {
                    if (ecrData != "") {
                        // ELV data: card number is built from BLZ and KTO
                        if (ecrData.toUpperCase().contains("BLZ")) {
                            if (ecrData.toUpperCase().contains("KTO")) {
                                String[] items = ecrData.split(";");
                                String ELVBank = "";
                                String ELVKTO = "";

                                for (String item : items) {
                                    if (item.toUpperCase().contains("BLZ")) {
                                        ELVBank = item.substring(item.indexOf('=') + 1);
                                    }
                                    if (item.toUpperCase().contains("KTO")) {
                                        ELVKTO = item.substring(item.indexOf('=') + 1);
                                    }
                                }
                                this.setCardNumber(String.format("%1$sD%2$s", ELVBank, ELVKTO));
                            }
                        }
                    }
                }
            }

            // These five fields are only logged, but reading them still moves pos past
            // 20+20+20+25+50 characters.
            part = str.substring(pos, pos += 20).trim();
            Log.d(LOGTAG, "ExchangeRate {" + part + "}");

            part = str.substring(pos, pos += 20).trim();
            Log.d(LOGTAG, "TransactionAmount {" + part + "}");

            part = str.substring(pos, pos += 20).trim();
            Log.d(LOGTAG, "BalanceAmount {" + part + "}");

            part = str.substring(pos, pos += 25).trim();
            Log.d(LOGTAG, "MerchantName {" + part + "}");

            part = str.substring(pos, pos += 50).trim();
            Log.d(LOGTAG, "MerchantAddress {" + part + "}");

            part = str.substring(pos, pos += 100).trim();
            Log.d(LOGTAG, "ReceiptHeader {" + part + "}");
            // The receipt header carries the terminal's network settings as IP=, SM=, GW= and MAC=
            // tokens. A token without '=' only logs.
            String[] headerValues = part.split(";");
            for (String value : headerValues) {
                if (value.toUpperCase().startsWith("IP")) {
		    try {
                        this.setTerminalIpAddress(value.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse IP "+ e); }
                } else if (value.toUpperCase().startsWith("SM")) {
		    try {
                        this.setTerminalSubnetMask(value.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse SM "+ e); }
                } else if (value.toUpperCase().startsWith("GW")) {
		    try {
                        this.setTerminalGateway(value.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse GW "+ e); }
                } else if (value.toUpperCase().startsWith("MAC")) {
		    try {
                        this.setMacAddress(value.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse MAC "+ e); }
                }
            }

            part = str.substring(pos, pos += 100).trim();
            Log.d(LOGTAG, "ReceiptFooter {" + part + "}");

            String[] footerValues = part.split(";");
            // Defaults are reset before the footer scan. Tokens then apply in order, so a later
            // CVM token overrides an earlier one.
            this.setContactless(false);
            this.setSignature(false);
            this.setCVM("NO CVM");
            for (String value : footerValues) {
                if (value.toUpperCase().startsWith("AID")) {
                    // Drops the first four characters, the key and its separator. A bare "AID"
                    // token is shorter than that and would throw outside any inner try.
                    this.setApplicationIdentifier(value.substring(4).trim());
                }
                if (value.toUpperCase().startsWith("AC:")) {
                    this.setActionCode(value.substring(3).trim());
                }
                if (value.toUpperCase().startsWith("PIN")) {
                    this.setSignature(false);
                    this.setCVM("PIN");
                }
                if (value.toUpperCase().startsWith("SIGNATURE")) {
                    this.setSignature(true);
                    this.setCVM("SIGNATURE");
                }
                if (value.toUpperCase().startsWith("NO CVM")) {
                    this.setSignature(false);
                    this.setCVM("NO CVM");
                }
                // CTLS downgrades the CVM only when SIGNATURE came earlier in the footer. A
                // SIGNATURE token after CTLS sets signature back to true.
                if (value.toUpperCase().startsWith("CTLS")) {
                    this.setContactless(true);
                    this.setSignature(false);
		    if(this.getCVM().toUpperCase().equals("SIGNATURE")){
			    this.setCVM("NO CVM");
		    }
                }
                if (value.toUpperCase().startsWith("MOTO")) {
                    // MOTO overrides the type, even PURCHASE from the type field.
                    this.setTransactionType(TransactionType.MOTO);
                }
            }

            // Contactless flag from ECR data
            if (ecrData.toUpperCase().contains("CTLS")) {
                // A CTLS anywhere in the ECR data forces contactless and clears signature, but it
                // leaves the CVM as the footer set it.
                this.setContactless(true);
                this.setSignature(false);
            }
            Log.d(LOGTAG, "CTLS {" + this.isContactless() + "}");
            Log.d(LOGTAG, "SIGNATURE {" + this.isSignature() + "}");
            Log.d(LOGTAG, "CVM {" + this.getCVM() + "}");

            part = str.substring(pos, pos += 100).trim();
            Log.d(LOGTAG, "BonusPoints {" + part + "}");

            String[] bonusPointsValues = part.split(";");
            // An SN token here replaces the serial number read from the fixed field.
            for (String value : bonusPointsValues) {
                if (value.toUpperCase().startsWith("SN")) {
		    try {
                        this.setSerialNo(value.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse SN "+ e); }
                } else if (value.toUpperCase().startsWith("SDK")) {
		    try {
                        this.setSdkVersion(value.split("=")[1]);
		    } catch (Exception e) { Log.d(LOGTAG, "Can't parse SDK "+ e); }
                }
            }

            // Extended message
            {
                // The exchange fee is only logged. After it, pos is 993:
                // 4+20+4+14+9+4+80+2+40+40+15+12+9+20+6+6+3+250+20+20+20+25+50+100+100+100+20.
                part = str.substring(pos, pos += 20).trim();
                Log.d(LOGTAG, "ExchangeFee {" + part + "}");
                int message_length = Integer.parseInt(str.substring(0, 4).trim());
                // The leading length field decides whether an extended part follows. A value of
                // 993 or less means the fixed block is the whole message, and the constructor
                // returns here.
                if (message_length <= 993) {
                    return;
                }
                Log.d(LOGTAG, "Get extended length {" + message_length + "}");
                // Skips four characters after the fixed block, so the extended part starts at
                // position 997.
                pos += 4;
                part = str.substring(pos).trim();

                if (part.startsWith("RECON_DATA")) {
                    // The + 1 skips the single separator character after the keyword.
                    String reconString = part.substring("RECON_DATA".length() + 1);
                    this.setReconciliationData(reconString);
                    Log.d(LOGTAG, "ReconData {" + reconString + "}");
                } else if (part.startsWith("MERCHANT_RECEIPT")) {
                    String reconString = part.substring("MERCHANT_RECEIPT".length() + 1);
                    Log.d(LOGTAG, "MerchantReceipt {" + reconString + "}");
                } else if (part.startsWith("CUSTOMER_RECEIPT")) {
                    String reconString = part.substring("CUSTOMER_RECEIPT".length() + 1);
                    Log.d(LOGTAG, "CustomerReceipt {" + reconString + "}");
                } else if (part.startsWith("EOD_DATA")) {
                    // Entity-encoded quotes are restored before the text reaches the JSON parser.
                    part = part.replace("&quot;", "\"");
                    // Reads the rest of the elements
                    String reconString = part.substring("EOD_DATA".length() + 1);
                    Log.d(LOGTAG, "EOD_DATA  {" + reconString + "}");
                    this.setEodDetails(TecsEODHelper.parseDetailedTecsEODJson(reconString));
                }
            }
        } catch (Exception e) {
            Log.e(LOGTAG, e.getMessage()+" "+e);
            // 9999 is set only when no response code was read yet. A failure after the code field
            // keeps the terminal's real code and ok flag, along with every field parsed before the
            // failure.
            if (this.getResponseCode().isEmpty()) {
                this.setResponseCode("9999");
                this.setResponseText("Error during parse response message");
	    }
        }
    }    

    /**
     * These overrides only forward to Response.
     */
    @Override
    protected void setClientId(String val) {
        super.setClientId(val);
    }

    @Override
    protected void setAmount(double val) {
        super.setAmount(val);
    }

    @Override
    protected void setReference(String val) {
        super.setReference(val);
    }

    @Override
    protected void setTerminal(String val) {
        super.setTerminal(val);
    }

    @Override
    protected void setCurrency(String val) {
        super.setCurrency(val);
    }

    protected String getMessageType() {
        return messageType;
    }

    private void setMessageType(String val) {
        messageType = val;
    }

    @Override
    public void setLanguage(String val) {
        super.setLanguage(val);
    }

    @Override
    protected void setTransactionType(TransactionType val) {
        super.setTransactionType(val);
    }

    @Override
    protected boolean isDiagnosisReturnsDifferentTID() {
        return super.isDiagnosisReturnsDifferentTID();
    }

    @Override
    protected void setDiagnosisReturnsDifferentTID(boolean val) {
        super.setDiagnosisReturnsDifferentTID(val);
    }

    /**
     * Returns the hardware terminal ID set from the TID token in the ECR data, with its leading
     * zeros already stripped.
     */
    @Override
    protected String getHardwareTerminalID() {
        return getHardwareTerminal();
    }
}
