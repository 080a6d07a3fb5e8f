package at.evronix.pos.ecr.data;

import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Scanner;

/**
 * Class that reads out the properties-file and contains the 2 self-Password and headers-getter.
 * InterfaceTerminal is the interface
 *
 */
public class TerminalProperties implements InterfaceTerminal {

   private Properties properties;
   private int ANZHEADERS = 3;
   
   protected ILogger log;
   
   public TerminalProperties(String filepath) throws IOException{
	   log = LogManager.getLogger();
	   properties = new Properties();
       try (FileInputStream in = new FileInputStream( new File(filepath))) {
           properties.load(in);
       }
       // This constructor takes the header count from the largest header number found in the file.
       getHeadersCount(filepath);
       log.info("Created class TerminalProperties with properties from " + filepath);
   }
   
   /**
    * Constructor for class Terminal Properties
    * Loads the given properties-file into a properties-variable
    * 
    * @param filepath 		path to a properties-file
    * @param headerscount 	count of headers in the properties-file the prefix should be:
    * 						evronix.terminal.[tid].header 
    * 						ant then 1, 2, 3, 4...
    * @throws IOException if file is missing
    * @throws IllegalArgumentException If headerscount is smaller than 1
    */
   public TerminalProperties(String filepath, int headerscount) throws IOException{
	   log = LogManager.getLogger();
	   if (headerscount < 1){
			IllegalArgumentException e = new IllegalArgumentException("Headerscount must be bigger than 0");
			throw e;
		}
       properties = new Properties();
       try (FileInputStream in = new FileInputStream( new File(filepath))) {
           properties.load(in);
       }
       // No file scan here; the given count is used as is.
       ANZHEADERS = headerscount;
       log.info("Created class TerminalProperties with properties-file " + filepath);
   }
   
	private void getHeadersCount(String filepath) throws FileNotFoundException{
		int max = 0;
		Scanner sc = new Scanner(new File(filepath));
		try {
		while (sc.hasNextLine()){
			String line = sc.nextLine();
			// Keeps only the key: the text before any '#', trimmed, then before the first '=', ':' or whitespace.
			// "evronix.terminal.1.header2=x" yields "evronix.terminal.1.header2".
			line = line.split("#")[0].trim().split("[=:\\s]")[0];
			if (line.contains("header")){
				// The text after the first "header" must parse as an integer; "...header2" gives
				// 2. Any other key containing "header" makes parseInt throw.
				if (max < Integer.parseInt(line.split("header")[1]))
					max = Integer.parseInt(line.split("header")[1]);
			}
		}
		// Largest index over all terminals. It stays 0 if no key contains "header", which gives
		// empty header arrays.
		ANZHEADERS = max;
		} finally {
		sc.close();
		}
	}
	
    /**
     * Method that returns a password for the given terminal ID
     * Searches the properties-file for a entry with "evronix.terminal.[tid].password"
     * @param tid 		Terminal ID to which password is needed
     * @return String 	password for TID
     */
    @Override
    public String getPassword(String tid){
        // Returns null when the file has no such key.
        return properties.getProperty("evronix.terminal."+ tid + ".password");
    }
    
    /**
     * Method that returns a String[] for the given terminal ID
     * Searches the properties-file for a entry with "evronix.terminal.[tid].header"+1 and counts up
     * @param tid 		Terminal ID to which headers are needed
     * @return String[] 	headers for TID
     */
    @Override
    public String[] getHeaders(String tid){
    	String values[] = new String[ANZHEADERS];
    	for(int i = 1; i <= ANZHEADERS; i++){
    		// Keys are 1-based and the array is 0-based. Missing keys leave null entries.
    		values[i-1] = properties.getProperty("evronix.terminal."+ tid + ".header" + (i));
    	}
        return values;
    }
}
