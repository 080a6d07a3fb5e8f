/*
 * Holds one Wi-Fi access point's identifiers, signal levels and frequency, and turns the frequency
 * into a channel label. Channel() stores nothing; it passes the current Frequency to the static
 * getChannel lookup on each call, so changing Frequency changes the label. Fields start at Java
 * defaults: null strings and Boolean flags, zero ints.
 */
package at.solsavio.define;

public class AP {
	
	public AP ()
	{
	}
	
	public String BSSID;
	public String SSID;
	public int Level;
	public int LevelLast;
	public int Frequency;
	public String Channel() {
		return AP.getChannel(Frequency);
	}
	
	/**
	 * Matches exact MHz values only: 2412 gives "CH 1", each 5 MHz step up to 2472 gives the next
	 * channel, and 2484 gives "CH 14". Each listed 5 GHz value maps to its channel, e.g. 5180 to
	 * "CH 36" and 5745 to "CH 149". Any other value, such as 2413 or 0, returns an empty string
	 * rather than null.
	 */
	public static String getChannel(int Feq) {
		if (Feq==2412)	{
			return "CH 1";
		} else if (Feq==2417)	{
			return "CH 2";
		}else if (Feq==2422)	{
			return "CH 3";
		}else if (Feq==2427)	{
			return "CH 4";
		}else if (Feq==2432)	{
			return "CH 5";
		}else if (Feq==2437)	{
			return "CH 6";
		}else if (Feq==2442)	{
			return "CH 7";
		}else if (Feq==2447)	{
			return "CH 8";
		}else if (Feq==2452)	{
			return "CH 9";
		}else if (Feq==2457)	{
			return "CH 10";
		}else if (Feq==2462)	{
			return "CH 11";
		}else if (Feq==2467)	{
			return "CH 12";
		}else if (Feq==2472)	{
			return "CH 13";
		}else if (Feq==2484)	{
			return "CH 14";
			
		}else if (Feq==5180)	{
			return "CH 36";
		}else if (Feq==5200)	{
			return "CH 40";
		}else if (Feq==5220)	{
			return "CH 44";
		}else if (Feq==5240)	{
			return "CH 48";
			
		}else if (Feq==5260)	{
			return "CH 52";
		}else if (Feq==5280)	{
			return "CH 56";
		}else if (Feq==5300)	{
			return "CH 60";
		}else if (Feq==5320)	{
			return "CH 64";
			
		}else if (Feq==5500)	{
			return "CH 100";
		}else if (Feq==5520)	{
			return "CH 104";
		}else if (Feq==5540)	{
			return "CH 108";
		}else if (Feq==5560)	{
			return "CH 112";
			
		}else if (Feq==5580)	{
			return "CH 116";
		}else if (Feq==5600)	{
			return "CH 120";
		}else if (Feq==5620)	{
			return "CH 124";
		}else if (Feq==5640)	{
			return "CH 128";
			
		}else if (Feq==5660)	{
			return "CH 132";
		}else if (Feq==5680)	{
			return "CH 136";
		}else if (Feq==5700)	{
			return "CH 140";
		}else if (Feq==5720)	{
			return "CH 144";
			
		}else if (Feq==5745)	{
			return "CH 149";
		}else if (Feq==5765)	{
			return "CH 153";
		}else if (Feq==5785)	{
			return "CH 157";
		}else if (Feq==5805)	{
			return "CH 161";
		}else if (Feq==5825)	{
			return "CH 165";
		} else {
		    return "";
		}
	}

	/**
	 * Boolean wrappers, so they stay null until assigned; unboxing one in a condition before then
	 * throws NullPointerException.
	 */
	public Boolean FrequencyProb;
	public Boolean IsVisible;
	public Boolean IsConnect;

}
