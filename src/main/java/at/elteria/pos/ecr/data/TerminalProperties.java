package at.elteria.pos.ecr.data;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.Scanner;

/**
 * Reads the TID and the Passwor from a .properties File<br>
 * Simply add<br>
 * {@code evronix.terminal.*TID without point*.password=*password*}<br>
 * to your .properties-File<br>
 * and everything will work fine for a terminal<br>
 * Optional you can add Headers with<br>
 * {@code evronix.terminal.*TID without point*.header*number (start with 1)*=*header*}<br>
 * @see InterfaceTerminal
 */
public class TerminalProperties implements InterfaceTerminal {
    private Properties properties;
    private static final String LOGTAG = TerminalProperties.class.getSimpleName();
    private int ANZHEADERS = 3;

    /**
     * Creates the TerminalProperties-Object with a given properties-file and<br>
     * automatically gets the amount of Headers in properties-file
     *
     * @param filepath {@code String} - the file with the required settings
     * @throws FileNotFoundException {@code IOException} The Chosen File does not Exist
     * @throws IOException           {@code IOException} The Chosen File is incorrect
     */
    public TerminalProperties(String filepath) throws IOException {
        super();
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(filepath));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        // The file is read twice: once by Properties for the values and once here for the header
        // count.
        getHeadersCount(filepath);
        Log.i(LOGTAG, "Created class TerminalProperties with properties from " + filepath);
    }

    /**
     * Creates the TerminalProperties-Object with a given properties-file and<br>
     * its amount of Headers
     *
     * @param filepath     {@code String} - the file with the required settings
     * @param headerscount {@code int} - the amount of Headers the terminal provides
     * @throws FileNotFoundException    {@code IOException} The Chosen File does not Exist
     * @throws IOException              {@code IOException} The Chosen File is incorrect
     * @throws IllegalArgumentException {@code IllegalArgumentException} if headerscount < 1
     */
    public TerminalProperties(String filepath, int headerscount) throws IOException {
        super();
        if (headerscount < 1)
            throw new IllegalArgumentException("Headerscount must be bigger than 0");
        properties = new Properties();
        FileInputStream in = new FileInputStream(new File(filepath));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        this.ANZHEADERS = headerscount;
        Log.i(LOGTAG, "Created class TerminalProperties with properties-file " + filepath);
    }

    /**
     * Scans raw lines for keys containing "header" and keeps the highest number after it, across
     * all terminals in the file; "evronix.terminal.42.header3=x" gives 3.
     */
    private void getHeadersCount(String filepath) throws FileNotFoundException {
        Scanner sc = new Scanner(new File(filepath));
        int max = 0;
        try {
            while (sc.hasNextLine()) {
                String s = sc.nextLine();
                // Text after '#' and after the first '=', ':' or blank is dropped, so only the key is searched.
                s = s.split("#")[0];
                s = s.trim().split("[=:\\s]")[0];
                if (s.contains("header")) {
                    // Whatever follows "header" in the key must parse as an int, else
                    // NumberFormatException is thrown.
                    if (max < Integer.parseInt(s.split("header")[1])) {
                        max = Integer.parseInt(s.split("header")[1]);
                    }
                }
            }
            // With no header keys the count stays 0, and getHeaders then returns an empty array.
            this.ANZHEADERS = max;
        } finally {
            sc.close();
        }
    }

    @Override
    public String getPassword(String tid) {
        // Properties.getProperty gives null when the TID has no password key.
        return properties.getProperty("evronix.terminal." + tid + ".password");
    }

    @Override
    public String[] getHeaders(String tid) {
        // Missing header keys for this TID leave null entries; the array length is always
        // ANZHEADERS.
        String[] values = new String[ANZHEADERS];
        for (int i = 1; i <= ANZHEADERS; i++) {
            String header = properties.getProperty("evronix.terminal." + tid + ".header" + i);
            values[i - 1] = header;
        }
        return values;
    }
}
