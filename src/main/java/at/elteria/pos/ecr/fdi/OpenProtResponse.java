/*
 * Parses a terminal's reply into the shared Response fields, all in the byte-array constructor.
 * The bytes are read as ASCII text, and the three characters after index 0 choose the handling.
 * MES carries display text and the continue code "*"; RES and RS1 carry result fields at fixed
 * offsets, with RS1 adding transaction details; RS2 only sets the response code. Values not in the
 * message keep defaults set early, such as an empty VU.
 */
package at.elteria.pos.ecr.fdi;

import android.util.Log;

import at.elteria.pos.ecr.Response;
import at.elteria.pos.ecr.TransactionType;

import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class OpenProtResponse extends Response {
	  private static final String LOGTAG = OpenProtResponse.class.getSimpleName();
	  
	  public OpenProtResponse()	{
		  super(); 
	  }
 
	  public OpenProtResponse(byte[] Message) {
		  super();
		  Log.d(LOGTAG, "Parsing Response Message"); 
		  Charset characterSet = Charset.forName("US-ASCII");
		  String msg = new String(Message,characterSet);
		  String rText = ""; 
		  setVu("");		              
		    
		  // The text after the type runs up to the first ETX (byte 3) found past index 0, or to
		  // the end of the message when none is found.
		  int pos = 0; 
		  if (msg.indexOf(3) > 0) {
			  pos = msg.indexOf(3); 
		  } else {
              pos = Message.length;			  
		  }
		  
		  rText = msg.substring(4,pos);
		  
		  if (msg.substring(1, 4).toUpperCase().equals("MES")) {
            Log.d(LOGTAG, "MessageType = MES, set ResponseCode to * to continue processing.");		  
            setResponseCode("*"); 
            setResponseText(rText); 
		  }
		   
		  if (msg.substring(1, 4).toUpperCase().equals("RES") || msg.substring(1, 4).toUpperCase().equals("RS1")) 
		  {
		   setResponseCode(msg.substring(4, 6)); 
		   Log.d(LOGTAG, "ResponseCode: " + getResponseCode());
		    
		   setOk(getResponseCode().equals("00"));		   
		   setResponseText(isOk() ? "Ok" : "");
		   setTerminal(msg.substring(6,22).trim());
		   Log.d(LOGTAG, "Terminal: " + getTerminal());
		   
		   setBrand(msg.substring(22,38).trim());
		   Log.d(LOGTAG, "Brand: " + getBrand());
		   
		   if (getBrand() == "") 
		   {
			   
		   } else if (getTerminal().toUpperCase().startsWith("AE")) { 
 			   // terminals starting with "AE" are treated as ELV
			   setBrand("ELV");
		   }
		   
		   setAuthCode(msg.substring(38,46).trim());
		   Log.d(LOGTAG, "AuthCode: " + getAuthCode());
		   
		   // The date is yyyyMMdd and the time HHmmss; they are rebuilt with separators to match
		   // the SimpleDateFormat pattern below. When parsing fails the stack trace is printed and
		   // the transaction date stays unset.
		   String datePart =  msg.substring(46,54).trim(); 
		   String timePart =  msg.substring(54,60).trim();

		   Log.d(LOGTAG, "TransactionDate: " + datePart + timePart);
           
          if (datePart.isEmpty()) {
            		    
          } else {
			    
		    String year = datePart.substring(0,4);
		    String month = datePart.substring(4,6);
		    String day = datePart.substring(6,8); 
		    String hours = timePart.substring(0,2); 
		    String minutes = timePart.substring(2,4); 
		    String seconds = timePart.substring(4,6);
		    
		    String txDateFormat = year + "-" + month + "-" + day + " " + 
		                          hours + ":" + minutes + ":" + seconds;  
            
		    DateFormat datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    
		    try {
		     setTransactionDate(datetime.parse(txDateFormat));
		    }
		    catch (ParseException E) {
              E.printStackTrace();		      
		    } 
		  }
		   
		   // These are the defaults for replies without the RS1 detail block.
		   setTransactionId(""); 
		   setServiceCode("***");
		   
		   // Only RS1 can reach this block, since the outer test admits only RES and RS1. An
		   // unlisted type code leaves the transaction type as it was.
		   if (msg.substring(1,3).toUpperCase().equals("RS")) {
			  String txType = msg.substring(60,62);
			  if (txType.equals("01")) 
			  {
				  setTransactionType(TransactionType.PURCHASE); 
			  } 
              else if (txType.equals("11")) 
              {
                setTransactionType(TransactionType.REFUND);
              }
              else if (txType.equals("98")) 
              {
            	 setTransactionType(TransactionType.BATCH_TOTALS);  
              }
              else if (txType.equals("99")) {
               setTransactionType(TransactionType.CLOSE_BATCH);
              }
              Log.d(LOGTAG, "TransactionType: " + getTransactionType());
			  
              String txAmount = msg.substring(62,74); 
			  // Twelve digits in cents: "000000001999" gives 19.99.
			  setAmount(Double.parseDouble(txAmount)/100); 
			  Log.d(LOGTAG, "Amount: " + getAmount());
			  
			  String txIdentifier = msg.substring(74,78);
			  setTransactionId(txIdentifier); 
			  Log.d(LOGTAG, "TransactionIdentifier: " + getTransactionId()); 
			  
			  String txPAN = msg.substring(78,117); 
			  // The four characters after '=' are taken as year then month and shown as
			  // month/year, so "2612" becomes "12/26". The card number lies between ';' and '=',
			  // and starts at the field's first character when there is no ';'.
			  String strExpiry = txPAN.substring(txPAN.indexOf("=")+1,txPAN.indexOf("=") + 5);
			  setExpiry(strExpiry.substring(2, 4)+"/"+strExpiry.substring(0,2));
			  Log.d(LOGTAG, "Expiry: " + getExpiry());
			  pos = txPAN.indexOf(";") + 1; 
			  setCardNumber(txPAN.substring(pos, txPAN.indexOf("="))); 
		      Log.d(LOGTAG, "PAN: " + getCardNumber());
		      
		      setApplicationIdentifier(msg.substring(117,133).trim());
		      Log.d(LOGTAG, "ApplicationIdentifier: " + getApplicationIdentifier());
		      
		      // A PIN indicator of "N" marks the transaction as signed.
		      setSignature(msg.substring(133,134).toUpperCase().equals("N"));
		      Log.d(LOGTAG, "PinIndicator: " + msg.substring(133,134).toUpperCase());
		      
		      Log.d(LOGTAG, "AuthResponseCode: " + msg.substring(134,137));
		      
		      setStan(msg.substring(137,140));
		      Log.d(LOGTAG, "Transaction Sequence: " + getStan());
		      
		      setCountryCode(msg.substring(140,142));
		      Log.d(LOGTAG, "ELVCountryCode: " + getCountryCode());
		      
		      setVu(msg.substring(142,151).trim());
		      Log.d(LOGTAG, "VU: " + getVu().equals("")); 
		      
		      Log.d(LOGTAG, "AvailableBalance: " + msg.substring(151,169)); 
		      
		      Log.d(LOGTAG, "ResponseText: " + msg.substring(169).trim());
		      
		       if (getBrand().toUpperCase().equals("ELV")) {
		    	   setResponseText(msg.substring(169).trim());
		    	   int len; 
		    	   // The text is cut before the first NUL found after index 0, then one more
		    	   // character is dropped, so a ten-character text without NUL keeps its first
		    	   // nine.
		    	   if (getResponseText().indexOf(0) > 0) {
		    		   len = getResponseText().indexOf(0);
		    	   } else {
		    		   len = getResponseText().length(); 
		    	   }
		    	   len = len -1;
		    	   setResponseText(getResponseText().substring(0, len));
		       } else {
		    	  // Non-ELV replies take characters 60 to 167, which overlap the transaction
		    	  // fields read above.
		    	  setResponseText(msg.substring(60,168).trim());
		          Log.d(LOGTAG, "ResponseText: " + getResponseText());
		       } 
		   }
		   
		  if (msg.substring(1,4).toUpperCase().equals("RS2")) 
		  {
			 Log.d(LOGTAG, "Last Response Indicator: " + msg.substring(28,29));			 
		      // An "N" at index 28 gives the same "*" code that MES uses to keep processing; any
		      // other value takes the two-character code at indexes 4 to 5.
		      setResponseCode(msg.substring(28, 29).equals("N") ? "*" : msg.substring(4, 6)); 
		      Log.d(LOGTAG, "ResponseCode: " + getResponseCode());		  
		  }		   
		} 
	} 

	/**
	 * These three overrides only pass the value on to Response.
	 */
	@Override
	public void setClientId(String clientId) {
		super.setClientId(clientId);
	}

	@Override
	public void setReference(String reference) {
		super.setReference(reference);
	}	
	
	@Override
	public void setCountryCode(String cc) {
		super.setCountryCode(cc);
	}	
}
