/*
 * Parses one fixed-width response message from a tecs terminal or client into the fields of the
 * shared Response base class, reading slices at fixed offsets from a single running position. The
 * first four characters are a length field; the fixed layout ends at offset 993, and a larger
 * length means an extension block follows four characters later. Several variable fields (ECR
 * data, receipt header, receipt footer, bonus points) are further split on semicolons into
 * KEY=value or prefixed entries. Any slice that runs past the end of the message aborts parsing in
 * the outer catch, so every field set before that point stays set.
 */
package at.evronix.pos.ecr.tecs;

import at.evronix.helper.TecsEODHelper;
import at.evronix.pos.ecr.Response;
import at.evronix.pos.ecr.TransactionType;
import at.evronix.pos.ecr.zvt.Helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class represents a response from a tecs terminal or client.
 */
public class TecsResponse extends Response {

    /**
     * Four-character message type taken from offsets 24 to 28; it is readable only through the
     * protected getter.
     */
    private String messageType;
    /**
     * Each field is read at an offset that is the sum of the widths of all earlier fields, so
     * widening or removing one slice shifts every later field.
     */
    public TecsResponse(String message) {
        String ELVKTO = "";
        log.debug("Parsing TecsClient response");
        int position;
        // UNKNOWN stays unless the type field is "L" (PURCHASE) or a footer entry starts with
        // MOTO.
        setTransactionType(TransactionType.UNKNOWN);
        try {

            // Offsets 0 to 3 hold the length field, which is read only near the end to detect an
            // extension block.
            position = 4;
            String transactionId = message.substring(position, position + 20);
            setTransactionId(transactionId);
            log.debug("TransactionId {" + this.getTransactionId() + "}");

            position += 20;
            String messageType = message.substring(position, position + 4);
            setMessageType(messageType);
            log.debug("MessageType {" + this.getMessageType() + "}");

            position += 4;
            try {
                // A date that does not match yyyyMMddHHmmss is only printed and leaves the
                // transaction date unset; parsing then continues at the next field.
                DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String transactionDate = message.substring(position, position + 14);
                Date date = formatter.parse(transactionDate);
                setTransactionDate(date);
                log.debug("TransactionDate {" + this.getTransactionDate() + "}");
            } catch(ParseException e) {
                e.printStackTrace();
            }

            position += 14;
            // An all-blank authorization code is skipped, so whatever value the base class already
            // holds is kept.
            String authCode = message.substring(position, position + 9).trim();
            if(!"".equals(authCode)) {
                setAuthCode(authCode);
            }
            log.debug("AuthCode {" + this.getAuthCode() + "}");

            position += 9;
            String responseCode = message.substring(position, position + 4);
            // Codes 0000, 8018, 8019 and 8020 are the only ones that mark the response OK; any
            // other code leaves the OK flag at its earlier value.
            if("0000".equals(responseCode)) {
                this.setOk(true);
            } else if ("8018".equals(responseCode)) {
                this.setOk(true);
            } else if ("8019".equals(responseCode)) {
                this.setOk(true);
            } else if ("8020".equals(responseCode)) {
                this.setOk(true);
            }
            setResponseCode(responseCode);
            log.debug("ResponseCode {" + this.getResponseCode() + "}");

            position += 4;
            String message1 = message.substring(position, position + 80).trim();
            setResponseText(message1);
            log.debug("ResponseText {" + this.getResponseText() + "}");

            position += 80;
            String txType = message.substring(position, position + 2).trim();
            if (txType.equals("L") ) {
                setTransactionType(TransactionType.PURCHASE);
            }
            log.debug("TransactionType {" + this.getTransactionType() + " " + txType + "}");

            position += 2;
            // The card field is expected as PAN_YYMM; "123456XXXXXX1234_2512" yields expiry
            // "12/25" and PAN "123456XXXXXX1234". Without an underscore nothing here is set,
            // including the token.
            String card = message.substring(position, position + 40).trim();
            String[] cardArray = card.split("_");
            if(cardArray.length > 1) {
                if(cardArray[1].length() == 4) {
                    setExpiry(cardArray[1].substring(2) + "/" + cardArray[1].substring(0, 2) );
                    log.debug("Expire {" + this.getExpiry() + "}");
                }
                setPAN(cardArray[0]);
                log.debug("PAN {" + this.getPAN() + "}");

                // Pads the last four PAN digits to 16 characters and turns the padding into X,
                // e.g. "1234" becomes "XXXXXXXXXXXX1234". A PAN shorter than four characters
                // throws and ends parsing in the outer catch.
                String s = String.format("%1$16s", cardArray[0].substring(cardArray[0].length() - 4));
                s = s.replace(" ", "X");
                setCardNumber(s);
                log.debug("Card {" + this.getCardNumber() + "}");

                // card data starting with REF is a token
                if(card.startsWith("REF")) {
                    try {
                        // The whole trimmed card field, including any _YYMM suffix, is stored as
                        // the token.
                        setCardToken(card);
                        log.debug("Token {" + this.getCardToken() + "}");
                    }
                    catch (Exception e) {
                        log.warn("Can't parse card token! " + e.getMessage());
                    }
                }
            }

            position += 40;
            String cardCircuitData = message.substring(position, position + 40).trim();
            // Card circuit data is "acquirer;brand". An empty field still splits into one empty
            // element, so the acquirer is then set to an empty string.
            String[] ccArray = cardCircuitData.split(";");
            if(ccArray.length > 0) {
                setAcquirer(ccArray[0]);
            }
            log.debug("Acquirer {" + this.getAcquirer() + "}");

            if(ccArray.length > 1) {
                setBrand(ccArray[1]);
            }
            log.debug("Brand {" + this.getBrand() + "}");

            position += 40;
            String vu = message.substring(position, position + 15).trim();
            // The VU value is stored as its interned String.
            setVu(vu.intern());
            log.debug("VU {" + this.getVu() + "}");

            position += 15;
            String operator = message.substring(position, position + 12).trim();
            setOperator(operator);
            log.debug("Operator {" + this.getOperator() + "}");

            position += 12;
            String serialNo = message.substring(position, position + 9).trim();
            setSerialNo(serialNo);
            log.debug("Serial {" + this.getSerialNo() + "}");

            position += 9;
            // Skips a 20-character block that is not read.
            position += 20;

            String eftReferenceNumber = message.substring(position, position + 6);
            setStan(eftReferenceNumber);
            log.debug("STAN {" + this.getStan() + "}");

            position += 6;
            // Skips another six-character block that is not read.
            position += 6;

            String serviceCode = message.substring(position, position + 3).trim();
            setServiceCode(serviceCode);
            log.debug("ServiceCode {" + this.getServiceCode() + "}");

            position += 3;
            String ecrData = message.substring(position, position + 250).trim();
            log.debug("ECRData {" + ecrData + "}");

            //EOD: EOD=TOTAL:CreditTxCount:CreditAmount:DebitTxCount:DebitAmount
            String[] ecrDataArray = ecrData.split(";");
            for (String ele : ecrDataArray)
            {


                // Prefixes match case-insensitively, and only the first matching branch runs for
                // each entry. "EOD=TOTAL:3:0:2:1500" reads credit count 3, credit amount 0 (the
                // literal "0" bypasses BCD conversion), debit count 2 and a debit amount converted
                // by Helper.bcdAmountToDouble. A missing part throws and is only logged.
                if(ele.toUpperCase().startsWith("EOD=TOTAL")) {
                    String[] tmp = ele.split(":");
                    try {
                        setTotalCountCredit(Integer.parseInt(tmp[1]));
                        setTotalAmountCredit((tmp[2].equals("0")) ? 0 : Helper.bcdAmountToDouble(tmp[2]));
                        setTotalCountDebit(Integer.parseInt(tmp[3]));
                        setTotalAmountDebit((tmp[4].equals("0")) ? 0 : Helper.bcdAmountToDouble(tmp[4]));

                    } catch(Exception e) {
                        log.debug("Can't parse EOD tx count or eod amount! " + e);
                    }
                }
                else if(ele.toUpperCase().startsWith("TID")) {
                    try {
                        // The regex strips leading zeros but keeps a single final digit:
                        // "00012300" becomes "12300" and "000" becomes "0". An entry without '='
                        // throws on [1] and is only logged, as in the branches below.
                        setHardwareTerminal(ele.split("=")[1].replaceFirst("^0+(?!$)", ""));
                    } catch (Exception e) {
                        log.debug("Can't parse TID " + e);
                    }
                }
                else if(ele.toUpperCase().startsWith("HOST")) {
                    try {
                        setHost(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse HOST " + e);
                    }
                }
                else if(ele.toUpperCase().startsWith("MEDIA")) {
                    try {
                        setNetworkMedia(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse MEDIA " + e);
                    }
                }
                else if(ele.toUpperCase().startsWith("NAT")) {
                    try {
                        setSwVersion(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse NAT " + e);
                    }
                }
                else if(ele.toUpperCase().startsWith("PKG")) {
                    try {
                        setPackageVersion(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse PKG " + e);
                    }
                }
                else if(ele.toUpperCase().startsWith("SPHS")) {
                    try {
                        setFirmwareVersion(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse SPHS " + e);
                    }
                }
                else if(ele.toUpperCase().startsWith("TOTAL")) {
                    try {
                        setAmount(Helper.bcdAmountToDouble(ele.split("=")[1]));
                    } catch (Exception e) {
                        log.debug("Can't parse AMOUNT " + e);
                    }
                }
                else if(ele.toUpperCase().startsWith("TIP")) {
                    try {
                        setTipAmount(Helper.bcdAmountToDouble(ele.split("=")[1]));
                    } catch (Exception e) {
                        log.debug("Can't parse TIP " + e);
                    }
                }

            }

            // get ELV card data
            if (getBrand() != "" && getBrand().toUpperCase().equals("ELV") && ecrData != "" && ecrData.toUpperCase().contains("BLZ") && ecrData.toUpperCase().contains("KTO")) {

                String ELVBank = "";

                // Items are matched by substring anywhere, not by prefix, and a later match
                // overwrites an earlier one. An item without '=' yields the whole item, since
                // indexOf returns -1.
                String ss[] = ecrData.split(";");
                for (String item : ss)
                {
                    if( item.toUpperCase().contains("BLZ")) {
                        ELVBank = item.substring(item.indexOf('=') + 1);
                    }
                    if( item.toUpperCase().contains("KTO")) {
                        ELVKTO = item.substring(item.indexOf('=') + 1);
                    }
                }
                // Replaces the masked card number set earlier with bank and account joined by 'D',
                // e.g. BLZ=12345 and KTO=678 give "12345D678".
                setCardNumber(String.format("%1$sD%2$s", ELVBank, ELVKTO));
            }

            position += 250;

            // Exchange rate, transaction amount, balance amount, merchant name and merchant
            // address are only logged, never stored.
            String exchangeRate = message.substring(position, position + 20).trim();
            log.debug("ExchangeRate {" + exchangeRate + "}");

            position += 20;

            String transactionAmount = message.substring(position, position + 20).trim();
            log.debug("TransactionAmount {" + transactionAmount + "}");

            position += 20;

            String balanceAmount = message.substring(position, position + 20).trim();
            log.debug("BalanceAmount {" + balanceAmount + "}");

            position += 20;

            String merchantName = message.substring(position, position + 25).trim();
            log.debug("MerchantName {" + merchantName + "}");

            position += 25;

            String merchantAddress = message.substring(position, position + 50).trim();
            log.debug("MerchantAddress {" + merchantAddress + "}");

            position += 50;

            String receiptHeader = message.substring(position, position + 100).trim();
            log.debug("ReceiptHeader {" + receiptHeader + "}");

            // The receipt header carries network settings as IP=, SM=, GW= and MAC= entries.
            String[] receiptHeaderArray = receiptHeader.split(";");
            for (String ele : receiptHeaderArray) {
                if (ele.toUpperCase().startsWith("IP")) {
                    try {
                        setTerminalIpAddress(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse IP " + e);
                    }
                }
                else if (ele.toUpperCase().startsWith("SM")) {
                    try {
                        setTerminalSubnetMask(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse SM " + e);
                    }
                }
                else if (ele.toUpperCase().startsWith("GW")) {
                    try {
                        setTerminalGateway(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse GW " + e);
                    }
                }
                else if (ele.toUpperCase().startsWith("MAC")) {
                    try {
                        setMacAddress(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse MAC " + e);
                    }
                }
            }

            position += 100;

            String receiptFooter = message.substring(position, position + 100).trim();
            log.debug("ReceiptFooter {" + receiptFooter + "}");

            String[] footerArray = receiptFooter.split(";");

            // Defaults to no contactless, no signature and "NO CVM" before scanning, so a footer
            // without CVM entries reports no CVM.
            this.setContactless(false);
            this.setSignature(false);
            this.setCVM("NO CVM");

            // The checks are independent ifs applied in footer order, so a later entry overrides
            // an earlier one. For example "SIGNATURE;CTLS" ends with contactless set and CVM "NO
            // CVM", while "CTLS;SIGNATURE" ends with signature true.
            for (String ele : footerArray) {
                if (ele.toUpperCase().startsWith("AID")) {
                    // substring(4) skips "AID" and one separator character; the AC entry below
                    // skips only "AC:".
                    this.setApplicationIdentifier(ele.substring(4).trim());
                }
                if (ele.toUpperCase().startsWith("AC:")) {
                    this.setActionCode(ele.substring(3).trim());
                }
                if (ele.toUpperCase().startsWith("PIN")) {
                    this.setSignature(false);
                    this.setCVM("PIN");
                }
                if (ele.toUpperCase().startsWith("SIGNATURE")) {
                    this.setSignature(true);
                    this.setCVM("SIGNATURE");
                }
                if (ele.toUpperCase().startsWith("NO CVM")) {
                    this.setSignature(false);
                    this.setCVM("NO CVM");
                }
                if (ele.toUpperCase().startsWith("CTLS")) {
                    this.setContactless(true);
                    this.setSignature(false);
                    if(this.getCVM().toUpperCase().equals("SIGNATURE")) {
                        this.setCVM("NO CVM");
                    }
                }
                if (ele.toUpperCase().startsWith("MOTO")) {
                    this.setTransactionType(TransactionType.MOTO);
                }
            }

            // set CTLS manual if CTLS is top level in ECR data field
            if(ecrData.toUpperCase().contains("CTLS")) {
                this.setContactless(true);
                this.setSignature(false);
            }

            log.debug("CTLS {" + this.isContactless() + "}");
            log.debug("SIGNATURE {" + this.isSignature() + "}");
            log.debug("CVM {" + this.getCVM() + "}");

            position += 100;

            String bonusPoints = message.substring(position, position + 100).trim();
            log.debug("BonusPoints {" + bonusPoints + "}");

            String[] bonusPointsArray = bonusPoints.split(";");
            for (String ele : bonusPointsArray) {
                // An SN entry overrides the serial number read from the fixed serial field.
                if (ele.toUpperCase().startsWith("SN")) {
                    try {
                        setSerialNo(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse SN " + e);
                    }
                }
                if (ele.toUpperCase().startsWith("SDK")) {
                    try {
                        setSdkVersion(ele.split("=")[1]);
                    } catch (Exception e) {
                        log.debug("Can't parse SDK " + e);
                    }
                }
            }

            position += 100;

            // The exchange fee is only logged. After this field the position reaches 993, the end
            // of the fixed layout.
            String exchangeFee = message.substring(position, position + 20).trim();
            log.debug("ExchangeFee {" + exchangeFee + "}");

            position += 20;

            // A length above 993 means data follows the fixed part; the position skips four more
            // characters before the extension text.
            int lengthReceipt = Integer.parseInt(message.substring(0, 4).trim());
            if(lengthReceipt > 993) {
                log.debug("Get extended length {" + lengthReceipt + "}");
                position += 4;
                String extendMessage = message.substring(position).trim();

                if(extendMessage.startsWith("RECON_DATA")) {
                    // The +1 skips one separator character after the keyword. A keyword with
                    // nothing after it throws and ends parsing in the outer catch.
                    String tmp = extendMessage.substring("RECON_DATA".length() + 1);
                    setReconciliationData(tmp);
                    log.debug("ReconData {" + tmp + "}");
                }
                else if(extendMessage.startsWith("MERCHANT_RECEIPT")) {
                    // Merchant and customer receipt texts are only logged, not stored.
                    String tmp = extendMessage.substring("MERCHANT_RECEIPT".length() + 1);
                    log.debug("MerchantReceipt {" + tmp + "}");
                }
                else if(extendMessage.startsWith("CUSTOMER_RECEIPT")) {
                    String tmp = extendMessage.substring("CUSTOMER_RECEIPT".length() + 1);
                    log.debug("CustomerReceipt {" + tmp + "}");
                }
                else if(extendMessage.startsWith("EOD_DATA")) {
                    // EOD data is JSON with HTML-escaped quotes
                    String tmp = extendMessage.replace("&quot;","\"").substring("EOD_DATA".length() + 1);
                    log.debug("EOD_DATA  {" + tmp + "}");
                    // The quotes are unescaped before the keyword is cut off. The keyword contains
                    // no &quot;, so the prefix length is unaffected.
                    setEodDetails(TecsEODHelper.parseDetailedTecsEODJson(tmp));
                }
            }

     } catch (Exception e) {
        // Any runtime failure lands here, including a slice past the end of the message or a
        // non-numeric length field. A 9999 error code is set only when no response code has been
        // recorded yet.
        log.error(e.getMessage() + " " + e);
        if(this.getResponseCode().isEmpty()) {
            this.setResponseCode("9999");
            this.setResponseText("Error during parse response message");
        }
     }
   }

    /**
     * This override and the simple ones after it only delegate to the Response implementation
     * without changing behavior.
     */
    @Override
    protected void setClientId(String clientId) {
        super.setClientId(clientId);
    }

    @Override
    protected void setAmount(double amount) {
        super.setAmount(amount);
    }

    @Override
    protected void setReference(String reference) {
        super.setReference(reference);
    }

    @Override
    protected void setTerminal(String terminal) {
        super.setTerminal(terminal);
    }

    @Override
    protected void setCurrency(String currency) {
        super.setCurrency(currency);
    }

    /**
     * Returns the raw four-character type; it is null only if parsing failed before that slice.
     */
    protected String getMessageType() {
        return messageType;
    }

    private void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public void setLanguage(String language) {
        super.setLanguage(language);
    }

    @Override
    protected void setTransactionType(TransactionType type) {
        super.setTransactionType(type);
    }

    @Override
    protected boolean isDiagnosisReturnsDifferentTID() {
        return super.isDiagnosisReturnsDifferentTID();
    }

    @Override
    protected void setDiagnosisReturnsDifferentTID(boolean diagnosisReturnsDifferentTID) {
        super.setDiagnosisReturnsDifferentTID(diagnosisReturnsDifferentTID);
    }

    /**
     * Answers with the hardware terminal value, which is filled only from a TID entry in the ECR
     * data.
     */
    @Override
    protected String getHardwareTerminalID() {
        return this.getHardwareTerminal();
    }

}
