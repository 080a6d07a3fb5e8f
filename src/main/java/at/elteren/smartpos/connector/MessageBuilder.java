/*
 * Turns a Transaction into one fixed-width request string for the terminal, and slices a
 * fixed-width reply string back into a Response. buildMessage checks each field's length against
 * its slot width and pads it through fillZeros (leading zeros) or fillSpaces (trailing spaces). It
 * then joins the slots in a fixed order and prefixes a four-digit total length. readMessage walks
 * the reply with a moving offset, filling a Response field only when its whole slot is present,
 * then reads an optional length-prefixed extra block. Both methods are static and keep no state,
 * but buildMessage writes default values for sourceID and originInd back into the transaction it
 * is given.
 */
package at.elteren.smartpos.connector;

import at.elteren.smartpos.data.Response;
import at.elteren.smartpos.data.Transaction;
import at.elteren.smartpos.exception.TransactionFieldException;
import at.elteren.smartpos.log.Log;

/**
 * This class is used to do the actual building of messages. Additionally, some help functions have also been integrated.
 */
public class MessageBuilder {
	/**
	 * Builds an message out of the given transaction object. The message will be suit for sending to the SmartPos terminal. 
	 * <p> 
	 * Any constraints for the transaction was already been taken care of and will throw an exception accordingly if they're not met.
	 */
	public static String buildMessage(Transaction transaction) throws TransactionFieldException {
	    // transaction ID field
	    String transID = "";
	    
	    // ID is mandatory: null or empty throws the one-argument exception, and more than 20
	    // characters throws with the actual length and the limit. Shorter IDs are right-aligned
	    // with zeros, so "123" becomes seventeen zeros followed by "123".
	    if (transaction.ID != null && !transaction.ID.isEmpty()) {
    	    if (transaction.ID.length() <= 20) {
    	        transID = MessageBuilder.fillZeros(transaction.ID, 20);
    	    } else {
                throw new TransactionFieldException("ID", transaction.ID.length(), 20);
    	    }
	    } else {
	        throw new TransactionFieldException("ID");
	    } 
	        
	    // message type
	    String msgType = "";
	    // msgType is mandatory like the ID and is right-aligned with zeros in a four-character
	    // slot, so "1" is sent as "0001".
	    if (transaction.msgType != null && !transaction.msgType.isEmpty()) {
            if (transaction.msgType.length() <= 4) {
                msgType = fillZeros(transaction.msgType, 4);
            } else {
                throw new TransactionFieldException("msgType", transaction.msgType.length(), 4);
            }
	    } else {
	        throw new TransactionFieldException("msgType");
	    }
	    
	    String dateTime = "";
	    // dateTime is also mandatory; its 14-character slot is filled with leading zeros, not
	    // validated as a date.
	    if (transaction.dateTime != null && !transaction.dateTime.isEmpty()) {
	        if (transaction.dateTime.length() <= 14) {
	            dateTime = fillZeros(transaction.dateTime, 14);
	        } else {
                throw new TransactionFieldException("dateTime", transaction.dateTime.length(), 14);
	        }
	    } else {
	        throw new TransactionFieldException("dateTime");
	    }
        
	    String sourceID = "01";
	    // An absent sourceID gets "01" stored in the transaction itself, so the caller afterwards
	    // sees the value that was actually sent.
	    if (transaction.sourceID == null || transaction.sourceID.isEmpty()) {
	        // as we cannot set the value here... we edit the transaction object
	        transaction.sourceID = sourceID;
	    } 
	    // This check runs on the stored value, so the default "01" always passes it.
	    if (transaction.sourceID.length() <= 2) {
            sourceID = fillZeros(transaction.sourceID, 2);
	    } else {
            throw new TransactionFieldException("sourceID", transaction.sourceID.length(), 2);
        }
	    
	    String cardNum = "";
	    // From here on, fields are optional: null skips the length check and becomes pure padding,
	    // because both padding helpers treat null as an empty string. A null cardNum therefore
	    // yields 40 spaces, and a given number is left-aligned.
	    if (transaction.cardNum != null) {
	        if (transaction.cardNum.length() <= 40) {
	            cardNum = fillSpaces(transaction.cardNum, 40);
	        } else {
                throw new TransactionFieldException("cardNum", transaction.cardNum.length(), 40);
	        }
	    } else {
	        cardNum = fillSpaces(transaction.cardNum, 40);
	    }
	        
	    String cvc2 = "";
	    if (transaction.cvc2 != null) {
	        if (transaction.cvc2.length() <= 4) {
	            cvc2 = fillSpaces(transaction.cvc2, 4);
	        } else {
                throw new TransactionFieldException("cvc2", transaction.cvc2.length(), 4);
	        }
	    } else {
	        cvc2 = fillSpaces(transaction.cvc2, 4);
	    }
	    
	    String amount = "";
        // amount is right-aligned with zeros in 11 characters ("1250" becomes "00000001250") and
        // is not checked for digits; null gives eleven zeros.
        if (transaction.amount != null) {
            if (transaction.amount.length() <= 11) {
                amount = fillZeros(transaction.amount, 11);
            } else {
                throw new TransactionFieldException("amount", transaction.amount.length(), 11);
            }
        } else {
            amount = fillZeros(transaction.amount, 11);
        }
	    // currency is left-aligned with spaces, so "EUR" fills the slot and null gives three
	    // spaces.
	    String currency = "";
        if (transaction.currency != null) {
	        if (transaction.currency.length() <= 3) {
	            currency = fillSpaces(transaction.currency, 3);
	        } else {
                throw new TransactionFieldException("currency", transaction.currency.length(), 3);
	        }
	    } else {
	        currency = fillSpaces(transaction.currency, 3);
	    }
	    // terminalNum and receiptNum below are right-aligned with zeros (widths 8 and 20); null
	    // yields an all-zero slot.
	    String terminalNum = "";
        if (transaction.terminalNum != null) {
	        if (transaction.terminalNum.length() <= 8) {
	            terminalNum = fillZeros(transaction.terminalNum, 8);
	        } else {
                throw new TransactionFieldException("terminalNum", transaction.terminalNum.length(), 8);
	        }
	    } else {
	        terminalNum = fillZeros(transaction.terminalNum, 8);
	    }
	    
	    String receiptNum = "";
        if (transaction.receiptNum != null) {
	        if (transaction.receiptNum.length() <= 20) {
	            receiptNum = fillZeros(transaction.receiptNum, 20);
	        } else {
                throw new TransactionFieldException("receiptNum", transaction.receiptNum.length(), 20);
	        }
	    } else {
	        receiptNum = fillZeros(transaction.receiptNum, 20);
	    }
	    
	    // Free-text fields such as paymentReason (39), transPlace (13) and authorNum (9) are
	    // left-aligned and padded with spaces.
	    String paymentReason = "";
        if (transaction.paymentReason != null) {
	        if (transaction.paymentReason.length() <= 39) {
	            paymentReason = fillSpaces(transaction.paymentReason, 39);
	        } else {
                throw new TransactionFieldException("paymentReason", transaction.paymentReason.length(), 39);
	        }
	    } else {
	        paymentReason = fillSpaces(transaction.paymentReason, 39);
	    }
	    
	    String transactionPlace = "";
        if (transaction.transPlace != null) {
            if (transaction.transPlace.length() <= 13) {
                transactionPlace = fillSpaces(transaction.transPlace, 13);
            } else {
                throw new TransactionFieldException("transPlace", transaction.transPlace.length(), 13);
            }
	    } else {
	        transactionPlace = fillSpaces(transaction.transPlace, 13);
	    }
	    
	    String authorNum = "";
        if (transaction.authorNum != null) {
	        if (transaction.authorNum.length() <= 9) {
	            authorNum = fillSpaces(transaction.authorNum, 9);
	        } else {
                throw new TransactionFieldException("authorNum", transaction.authorNum.length(), 9);
	        }
	    } else {
	        authorNum = fillSpaces(transaction.authorNum, 9);
	    }
        
        // Like sourceID, an absent originInd is replaced by "0" in the transaction object before
        // the length check.
        String originInd = "0";
        if (transaction.originInd == null || transaction.originInd.isEmpty()) {
            // as we cannot set the value here... we edit the transaction object
            transaction.originInd = originInd;
        } 
        if (transaction.originInd.length() <= 1) {
            originInd = fillSpaces(transaction.originInd, 1);
        } else {
            throw new TransactionFieldException("originInd", transaction.originInd.length(), 1);
        }
        
        String password = "";
        // For the remaining optional fields the null case is tested first, but the result is the
        // same as above: null becomes a slot of padding only.
        if (transaction.password == null) {
            password = fillSpaces(transaction.password, 8);
        } else {
            if (transaction.password.length() <= 8) {
                password = fillSpaces(transaction.password, 8);
            } else {
                throw new TransactionFieldException("password", transaction.password.length(), 8);
            }
        }
        
        String userData = "";
        // The length error for ecrdata reports the field under the name "userdata"; the slot is
        // 250 characters, the same width readMessage uses for ecrData.
        if (transaction.ecrdata == null) {
            userData = fillSpaces(transaction.ecrdata, 250);
        } else {
            if (transaction.ecrdata.length() <= 250) {
                userData = fillSpaces(transaction.ecrdata, 250);
            } else {
                throw new TransactionFieldException("userdata", transaction.ecrdata.length(), 250);
            }
        }
        
        String language = "";
        if (transaction.langCode == null) {
            language = fillSpaces(transaction.langCode, 2);
        } else {
            if (transaction.langCode.length() <= 2) {
                language = fillSpaces(transaction.langCode, 2);
            } else {
                throw new TransactionFieldException("langCode", transaction.langCode.length(), 2);
            }
        }
        
        String desiredCurrency = "";
        if (transaction.desCurrency == null) {
            desiredCurrency = fillSpaces(transaction.desCurrency, 3);
        } else {
            if (transaction.desCurrency.length() <= 3) {
                desiredCurrency = fillSpaces(transaction.desCurrency, 3);
            } else {
                throw new TransactionFieldException("desCurrency", transaction.desCurrency.length(), 3);
            }
        }
        
        String receiptLayout = "";
        // receiptLayout and txOrigin are zero-padded, so null produces "00" and "0" rather than
        // spaces.
        if (transaction.receiptLayout == null) {
            receiptLayout = fillZeros(transaction.receiptLayout, 2);
        } else {
            if (transaction.receiptLayout.length() <= 2) {
                receiptLayout = fillZeros(transaction.receiptLayout, 2);
            } else {
                throw new TransactionFieldException("receiptLayout", transaction.receiptLayout.length(), 2);
            }
        }
        
        String txOrigin = "";
        if (transaction.txOrigin == null) {
            txOrigin = fillZeros(transaction.txOrigin, 1);
        } else {
            if (transaction.txOrigin.length() <= 1) {
                txOrigin = fillZeros(transaction.txOrigin, 1);
            } else {
                throw new TransactionFieldException("txOrigin", transaction.txOrigin.length(), 1);
            }
        }
        
        String personalID = "";
        if (transaction.personalID == null) {
            personalID = fillSpaces(transaction.personalID, 50);
        } else {
            if (transaction.personalID.length() <= 50) {
                personalID = fillSpaces(transaction.personalID, 50);
            } else {
                throw new TransactionFieldException("personalID", transaction.personalID.length(), 50);
            }
        }
        
        // Each slot has exactly its width after the checks above, so msg is always 504 characters
        // (20+4+14+2+40+4+11+3+8+20+39+13+9+1+8+250+2+3+2+1+50).
        String msg = transID + msgType + dateTime + sourceID + cardNum + cvc2 +
                amount + currency + terminalNum + receiptNum + paymentReason +
                transactionPlace + authorNum + originInd + password + userData +
                language + desiredCurrency + receiptLayout + txOrigin + personalID;
                
		// The prefix counts itself: 504 + 4 = 508, giving "0508" and a 508-character message.
		String message = fillZeros(String.valueOf(msg.length() + 4), 4) + msg;
		
		// Only the length is logged here, not the field contents.
		Log.LOG().debug("Built message with length: " + message.length());

		return message;
	}

	/**
	 * Creates a new Response object out of the given response string
	 */
	public static Response readMessage(String response) {
		// The whole received string is logged before parsing.
		Log.LOG().debug("Received message: " + response);
		Response temp = new Response();
		temp.setResponse(response);
		// The four-character length prefix is kept as text and not compared with the real length;
		// a reply shorter than four characters makes substring throw here.
		temp.length = response.substring(0, 4);
		int pos = 4;
		// Each block copies a field only when its whole slot is still present, then advances pos
		// by that width. If a slot does not fit, pos stays put, so a later, narrower field can be
		// read from where the skipped one would have begun. For example, with 10 characters left
		// at responseText (80), that field is skipped and transactionType takes the next 2
		// characters.
		if (response.length() >= pos + 20) {
			temp.transID = response.substring(pos, pos + 20);
			pos += temp.transID.length();
		}
		if (response.length() >= pos + 4) {
			temp.msgType = response.substring(pos, pos + 4);
			pos += temp.msgType.length();
		}
		if (response.length() >= pos + 14) {
			temp.transactionDateTime = response.substring(pos, pos + 14);
			pos += temp.transactionDateTime.length();
		}
		if (response.length() >= pos + 9) {
			temp.authorNum = response.substring(pos, pos + 9);
			pos += temp.authorNum.length();
		}
		if (response.length() >= pos + 4) {
			temp.responseCode = response.substring(pos, pos + 4);
			pos += temp.responseCode.length();
		}
		if (response.length() >= pos + 80) {
			temp.responseText = response.substring(pos, pos + 80);
			pos += temp.responseText.length();
		}
		if (response.length() >= pos + 2) {
			temp.transactionType = response.substring(pos, pos + 2);
			pos += temp.transactionType.length();
		}
		if (response.length() >= pos + 40) {
			temp.cardNum = response.substring(pos, pos + 40);
			pos += temp.cardNum.length();
		}
		if (response.length() >= pos + 40) {
			temp.creditCardIssuer = response.substring(pos, pos + 40);
			pos += temp.creditCardIssuer.length();
		}
		if (response.length() >= pos + 15) {
			temp.VUNum = response.substring(pos, pos + 15);
			pos += temp.VUNum.length();
		}
		if (response.length() >= pos + 12) {
			temp.operatorID = response.substring(pos, pos + 12);
			pos += temp.operatorID.length();
		}
		if (response.length() >= pos + 9) {
			temp.serienNR = response.substring(pos, pos + 9);
			pos += temp.serienNR.length();
		}
		if (response.length() >= pos + 20) {
			temp.origTXID = response.substring(pos, pos + 20);
			pos += temp.origTXID.length();
		}
		if (response.length() >= pos +  6) {
			temp.stan = response.substring(pos, pos + 6);
			pos += temp.stan.length();
		}
		if (response.length() >= pos +  6) {
			temp.origStan = response.substring(pos, pos + 6);
			pos += temp.origStan.length();
		}
		if (response.length() >= pos + 3) {
			temp.svc = response.substring(pos, pos + 3);
			pos += temp.svc.length();
		}
		// ecrData mirrors the 250-character slot sent in the request.
		if (response.length() >= pos + 250) {
            temp.ecrData = response.substring(pos, pos + 250);
            pos += temp.ecrData.length();
        }
		if (response.length() >= pos + 20) {
            temp.exchangeRate = response.substring(pos, pos + 20);
            pos += temp.exchangeRate.length();
        }
		if (response.length() >= pos + 20) {
            temp.foreignTXAmount = response.substring(pos, pos + 20);
            pos += temp.foreignTXAmount.length();
        }
		if (response.length() >= pos + 20) {
            temp.balanceAmount = response.substring(pos, pos + 20);
            pos += temp.balanceAmount.length();
        }
		if (response.length() >= pos + 25) {
            temp.merchantName = response.substring(pos, pos + 25);
            pos += temp.merchantName.length();
        }
		if (response.length() >= pos + 50) {
            temp.merchantAddress = response.substring(pos, pos + 50);
            pos += temp.merchantAddress.length();
        }
		if (response.length() >= pos + 100) {
            temp.receiptHeader = response.substring(pos, pos + 100);
            pos += temp.receiptHeader.length();
        }
		if (response.length() >= pos + 100) {
            temp.receiptFooter = response.substring(pos, pos + 100);
            pos += temp.receiptFooter.length();
        }
		if (response.length() >= pos + 100) {
            temp.bonusPoints = response.substring(pos, pos + 100);
            pos += temp.bonusPoints.length();
        }
		// When every fixed field is present, pos ends at 993 after exFee, the 4-character prefix
		// plus 989 characters of fields.
		if (response.length() >= pos + 20) {
            temp.exFee = response.substring(pos, pos + 20);
            pos += temp.exFee.length();
        }
		int extraLength = 0;
		// An extra block is introduced by a four-digit length that includes its own four
		// characters, so "0014" means 10 characters of data. A prefix that is not a number ends
		// parsing and returns what has been read so far; pos only moves past the prefix when it
		// parses.
		if (response.length() >= pos + 4) {
		    try {
		        extraLength = Integer.parseInt(response.substring(pos, pos + 4));
		        extraLength = extraLength - 4;
		        pos += 4;
		    } catch(NumberFormatException e) {
		        return temp;
		    }
		}
		
		// extraLength might be bigger than the remaining string
		if (response.length() >= pos + extraLength && extraLength > 0) {
		    // Extra data is stored only when the declared length is positive and fits in the rest
		    // of the reply. A prefix of "0004" or less, or one larger than what remains, leaves
		    // the extra data unset.
		    if (response.length() >= pos + extraLength) {
                temp.setExtraData(response.substring(pos, pos + extraLength));
		    } else {
		        temp.setExtraData(response.substring(pos));
		    }
		}
		// Fields whose slots did not fit keep whatever value a new Response gives them, so callers
		// must expect a partly filled object.
		return temp;
	}

	/**
	 * Used to fill the string, padding it with zeros to the given length in front of the string.
	 */
	private static String fillZeros(String string, int length) {
	    // null is treated as empty, so a missing optional value becomes a slot of zeros. The loop
	    // stops only when the length is exactly reached, so the input must not be longer than
	    // length; buildMessage checks this before every call. Example: "42" with length 5 becomes
	    // "00042".
	    if (string == null) string = "";
		StringBuilder msg = new StringBuilder(string);
		while (msg.length() != length) {
			msg = new StringBuilder("0" + msg); // add zeros in front of the string		
		}
		return msg.toString();
	}
	
	/**
	 * The help function that is used to easily padding a string with spaces to be reaching a certain length
	 */
	private static String fillSpaces(String string, int length) {
	    // Same contract as fillZeros but pads on the right: "AB" with length 3 becomes "AB ", and
	    // null with length 4 becomes four spaces.
	    if (string == null) string = "";
	    StringBuilder msg = new StringBuilder(string);
        while (msg.length() != length) {
            msg = new StringBuilder(msg + " "); // add spaces at the end of the string
        }
        return msg.toString();
	}
}
