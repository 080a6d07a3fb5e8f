/*
 * Builds the byte messages a cash register sends to a payment terminal. Every transaction and
 * batch request goes through the five-argument GetOCPMessage. That method lays out fixed-width
 * ASCII fields and frames them as STX, text, ETX and an LRC byte from CalcLRC. Init is
 * carriage-return-terminated text, while closing and acknowledge are single control bytes.
 */
package at.elteria.pos.ecr.fdi;

import java.nio.charset.Charset;

public class OpenProt {
	public OpenProt() {
	}
	private static byte STX = 2;
	private static byte ETX = 3;
	
	
	public static byte[] GetInitMessage(String CashRegisterId)
	{
	    // Fixed at ten bytes, so "B1D" plus the id plus the carriage return must fit and the id
	    // can be at most six characters. With "1234" the text fills bytes 0 to 6, byte 7 gets 13
	    // and bytes 8 and 9 stay zero.
	    byte[] Result = new byte[10];		
		int pos = CashRegisterId.length() +3; 
		Charset characterSet = Charset.forName("US-ASCII");
		String initMessage = "B1D"+CashRegisterId;
		byte[] semiResult = initMessage.getBytes(characterSet);
		for (int i=0; i< semiResult.length; i++) {
			Result[i] = semiResult[i];
		}
		
		Result[pos] = 13;
		return Result;
	}
	
	public static byte[] GetClosingMessage()
	{
		byte[] Result = { 4 };
		return Result;
	}	
	
	public static byte[] GetAcknowledgeMessage()
	{
		byte[] Result = { 6 };
		return Result;
	}
	
	// XOR over bytes 1..DataLength, skipping the leading STX
	public static byte CalcLRC(byte[] Msg, int DataLength)
	{
	  int LRC = 0x00;
	  for (int i=1; i<=DataLength; i++) {
			  LRC = LRC ^ Msg[i];
	  }	 
	  return (byte) LRC;	 
	}
	
	public static byte[] GetPurchaseMessage(double amount, boolean ecrprint, String Reference)
	{
	 return GetOCPMessage("01", amount, ecrprint, Reference);	
	}
	
	public static byte[] GetPurchaseMessage(double amount)
	{
	  return GetPurchaseMessage(amount, false, "1"); 
	}
	
	public static byte[] GetRefundMessage(double amount, boolean ecrprint, String reference)
	{
	  return GetOCPMessage("05", amount, ecrprint, reference);
	}
	
	public static byte[] GetRefundMessage(double amount) 
	{
		 return GetRefundMessage(amount, false, "1");
	}
	
	public static byte[] GetVoidMessage(double amount, boolean ecrprint)
	{
		 return GetOCPMessage("11", amount, ecrprint, "1");
	}
	
    public static byte[] GetVoidMessage(double amount) 
    {
     return GetVoidMessage(amount, false);
    }		
    
    public static byte[] GetBatchTotals()
    {
      return GetOCPMessage("2", "98", 0, true, "");
    }
    
    public static byte[] CloseBatch()
    {
      return GetOCPMessage("2", "99", 0, true, "");
    }
		
	private static byte[] GetOCPMessage(String type, double amount, boolean ecrprint, String Reference)
	{
		return GetOCPMessage("1", type, amount, ecrprint, Reference);
	}
		
	private static byte[] GetOCPMessage(String requestType, String type, double amount, boolean ecrprint, String Reference)
	{
	  String msg;

      // The amount in cents, rounded: 19.99 becomes 1999.
      int realAmount = (int) Math.round(100.0 * amount);
		
	  // The prefix is three characters either way: "REQ" without printing, or "RQ" plus the
	  // request type, which is "1" for card transactions and "2" for the batch requests.
	  if (ecrprint) 
	  {
        msg = "RQ" + requestType;
      }
	  else
	  {
        msg = "REQ"; 	
	  }	  
	  msg += type; 
	  msg += "0000";
	  // The amount is zero-padded to twelve digits, then the reference is right-aligned in twelve
	  // spaces. A longer reference is not cut, so the fields after it shift.
	  msg += String.format("%1$012d", realAmount);
	  msg += String.format("%1$12s", Reference); 
	  
      if (!ecrprint) {
           // nothing to do      
      }
      else {
          msg += String.format("%1$39s", ""); 
          msg += "01.30"; 
      }
	      
	  // Leaves room for STX before the text and for ETX plus LRC after it. A request without
	  // printing has 33 text characters and a 36-byte frame.
	  byte[] Result = new byte[msg.length()+3];

	  Result[0] = STX;

	  Charset characterSet = Charset.forName("US-ASCII");
	  byte[] array = msg.getBytes(characterSet);
	  for (int i = 0; i < array.length; i++)
	  {
		  Result[i+1] = array[i];
	  }
	  Result[msg.length() + 1] = ETX;
	  byte LRC = CalcLRC(Result, msg.length() + 1);
	  Result[msg.length() + 2] = LRC;
	  return Result;
	}	
}
