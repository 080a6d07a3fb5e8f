package at.elteria.pos.ecr.zvt;

import android.util.Log;

import at.elteria.helper.StringHelper;
import at.elteria.pos.ecr.ECRBase;
import at.elteria.pos.ecr.ECRCommunicationException;
import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.Response;
import at.elteria.pos.ecr.TransactionType;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Core class of the Java ZVT client
 *
 */
public class ZVTClient extends ECRBase {

    /**
     * Tag for every log line of this class, taken from the simple class name.
     */
    private static final String LOGTAG = ZVTClient.class.getSimpleName();

    /**
     * This same list instance is passed to whichever transport layer the constructor creates.
     * Adding a listener twice registers it twice, and remove drops only one occurrence.
     */
    private List<IntermediateStatusInformationListener> listeners = new ArrayList<IntermediateStatusInformationListener>();
    /**
     * Holds the response of the most recent command. Every command replaces it. A failed logon
     * replaces it with a response that is not ok.
     */
    private ZVTResponse lastTransaction;

    /**
     * Chosen once in the constructor: TCP/IP or RS232. It is never switched afterwards.
     */
    private TransportLayer transportLayer;

    /**
     * When true, every terminal command is preceded by a registration, and logon pauses for 500 ms
     * after it.
     */
    private boolean forceRegistration;

    /**
     * constructor, uses an RS232 connection if the configured host names a COM port, otherwise TCP/IP.
     * Needs evronix.properties file in classpath to configer the connection.
     */
    public ZVTClient() {
        // host, port and configFile are inherited fields. This constructor never assigns host or
        // port before reading them below.
        super();
        // The implementation version may be null, for example when the manifest carries none, so
        // the log shows "?" instead.
        String version = getImplementationVersion();
        Log.d(LOGTAG, "Initializing ZVT Client V" + (version != null ? version : "?") + " (from property file)");

        String baudRate, stopBits, timeout3, timeout4, delayBetweenCommands;
        int intTimeout3;
        int intTimeout4;
        int intbaudRate;
        int intStopBits;
        int intDelayBetweenCommands;

        // Init parameters if they exist in the configuration file
        ConfigByte.setConfigByte("8E");

        // getResourceAsStream returns null when the file is absent, and Properties.load(null) then
        // throws. That ends up in the catch below.
        configFile = new Properties();
        try {
            try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("evronix.properties")) {
                configFile.load(in);
            }

            // Boolean.valueOf yields true only for "true" in any letter case, so a missing key
            // means no forced registration.
            forceRegistration = Boolean.valueOf(configFile.getProperty("forceRegistration"));
            // Overrides the default set just above with the value from the file.
            ConfigByte.setConfigByte(configFile.getProperty("configByte"));
            timeout3 = configFile.getProperty("timeout3");
            // Integer.valueOf throws for a missing or non-numeric value. Every key read here is
            // therefore mandatory.
            intTimeout3 = Integer.valueOf(timeout3);
            // timeout4 is read from the key "com.timeout", not "timeout4".
            timeout4 = configFile.getProperty("com.timeout");
            intTimeout4 = Integer.valueOf(timeout4);
            baudRate = configFile.getProperty("baudRate");
            intbaudRate = Integer.valueOf(baudRate);
            stopBits = configFile.getProperty("stopBits");
            intStopBits = Integer.valueOf(stopBits);
            delayBetweenCommands = configFile.getProperty("delayBetweenCommands");
            intDelayBetweenCommands = Integer.valueOf(delayBetweenCommands);
        } catch (Exception e) {
            // Any failure in the block is reported as a missing file, including a missing key or a
            // bad number.
            Log.e(LOGTAG, "evronix.properties file not found!");
            throw new IllegalArgumentException("evronix.properties file not found!");
        }

        // Default init is TCP/IP
        if (host == null || !host.toUpperCase().contains("COM")) {
            // Taken when host is null or does not contain "COM" in any letter case. A host such as
            // "COM3" or "com3" selects the serial path instead.
            transportLayer = new TcpIPTransportLayer(listeners, host, port, intTimeout3, intTimeout4, intDelayBetweenCommands);
            Log.d(LOGTAG, "IP: " + host + ":" + port + ", Timeout3: " + intTimeout3 + ", Timeout4: " + intTimeout4 + ", Config-Byte: " + ConfigByte.getConfigByte() + ", Force registration: " + forceRegistration + ", Delay between commands: " + delayBetweenCommands);
        } else {
            // On this path host is the serial port name. Baud rate and stop bits come from the
            // property file.
            transportLayer = new SerialTransportLayer(listeners, host, intbaudRate, intStopBits, intTimeout3, intTimeout4, intDelayBetweenCommands);
            Log.d(LOGTAG, "Port: " + host + ", Baud: " + intbaudRate + " Stopbits: " + intStopBits + ", Timeout3: " + intTimeout3 + ", Timeout4: " + intTimeout4 + ", Config-Byte: " + ConfigByte.getConfigByte() + ", Force registration: " + forceRegistration + ", Delay between commands: " + delayBetweenCommands);
        }

        // A failed forced registration is only logged, so construction still completes and the
        // client is usable.
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }
    }

    /**
     * constructor with TCP/IP connection
     *
     * @param ip       IP address of the terminal
     * @param port     port of the terminal
     */
    public ZVTClient(String ip, int port) {
        // Defaults are timeout3 = 5000 ms and timeout4 = 180000 ms, which is 3 minutes.
        this(ip, port, 5000, 180000);
    }

    /**
     * constructor
     *
     * @param ip       IP address of the terminal
     * @param port     port of the terminal
     * @param timeout3 timeout3 value in ms
     * @param timeout4 timeout4 value in ms
     */
    public ZVTClient(String ip, int port, int timeout3, int timeout4) {
        // Uses the config byte "BE" when none is given.
        this(ip, port, timeout3, timeout4, "BE");
    }

    /**
     * constructor
     *
     * @param ip           IP address of the terminal
     * @param port         port of the terminal
     * @param timeout3     timeout3 value in ms
     * @param timeout4     timeout4 value in ms
     * @param configByte   Control Config-Byte from ZVT specification
     */
    public ZVTClient(String ip, int port, int timeout3, int timeout4, byte configByte) {
        // %02X prints a byte as two unsigned hex digits. (byte) 0xBE is -66 as a signed value and
        // formats as "BE".
        this(ip, port, timeout3, timeout4, String.format("%02X", configByte), false);
    }

    /**
     * constructor
     *
     * @param ip                IP address of the terminal
     * @param port              port of the terminal
     * @param timeout3          timeout3 value in ms
     * @param timeout4          timeout4 value in ms
     * @param configByte        Control Config-Byte from ZVT specification
     * @param forceRegistration Do a registration after initialization
     */
    public ZVTClient(String ip, int port, int timeout3, int timeout4, byte configByte, boolean forceRegistration) {
        this(ip, port, timeout3, timeout4, String.format("%02X", configByte), forceRegistration);
    }

    /**
     * constructor
     *
     * @param ip                     IP address of the terminal
     * @param port                   port of the terminal
     * @param timeout3               timeout3 value in ms
     * @param timeout4               timeout4 value in ms
     * @param configByte             Control Config-Byte from ZVT specification
     * @param forceRegistration      Do a registration after initialization
     * @param delayBetweenCommands   Set a delay time between commands after reading a response
     */
    public ZVTClient(String ip, int port, int timeout3, int timeout4, byte configByte, boolean forceRegistration, int delayBetweenCommands) {
        this(ip, port, timeout3, timeout4, String.format("%02X", configByte), forceRegistration, delayBetweenCommands);
    }

    /**
     * constructor
     *
     * @param ip           IP address of the terminal
     * @param port         port of the terminal
     * @param timeout3     timeout3 value in ms
     * @param timeout4     timeout4 value in ms
     * @param configByte   Control Config-Byte from ZVT specification
     */
    public ZVTClient(String ip, int port, int timeout3, int timeout4, String configByte) {
        this(ip, port, timeout3, timeout4, configByte, false);
    }

    /**
     * constructor
     *
     * @param ip                IP address of the terminal
     * @param port              port of the terminal
     * @param timeout3          timeout3 value in ms
     * @param timeout4          timeout4 value in ms
     * @param configByte        Control Config-Byte from ZVT specification
     * @param forceRegistration Do a registration after initialization
     */
    public ZVTClient(String ip, int port, int timeout3, int timeout4, String configByte, boolean forceRegistration) {
        // The delay between commands defaults to 0.
        this(ip, port, timeout3, timeout4, configByte, forceRegistration, 0);
    }

    /**
     * constructor
     *
     * @param ip                    IP address of the terminal
     * @param port                  port of the terminal
     * @param timeout3              timeout3 value in ms
     * @param timeout4              timeout4 value in ms
     * @param configByte            Control Config-Byte from ZVT specification
     * @param forceRegistration     Do a registration after initialization
     * @param delayBetweenCommands  Set a delay time between commands after reading a response
     */
    public ZVTClient(String ip, int port, int timeout3, int timeout4, String configByte, boolean forceRegistration, int delayBetweenCommands) {
        // timeout4 is also handed to the base class, together with the literals "EN" and "EUR".
        super("", "", ip, port, timeout4, false, "EN", "EUR");
        String version = getImplementationVersion();
        Log.d(LOGTAG, "Initializing ZVT Client V" + (version != null ? version : "?") + " (TCP/IP)");
        // The config byte is held by ConfigByte, not by this client. It is set before the log line
        // below reads it back.
        ConfigByte.setConfigByte(configByte);

        this.forceRegistration = forceRegistration;

        // Uses the inherited host and port fields as assigned by the base constructor.
        transportLayer = new TcpIPTransportLayer(listeners, this.host, this.port, timeout3, timeout4, delayBetweenCommands);
        Log.d(LOGTAG, "IP: " + this.host + ":" + this.port + ", Timeout3: " + timeout3 + ", Timeout4: " + timeout4 + ", Config-Byte: " + ConfigByte.getConfigByte() + ", Force registration: " + this.forceRegistration + ", Delay between commands: " + delayBetweenCommands);
    }

    /**
     * constructor
     *
     * @param port     COM port of the terminal
     */
    public ZVTClient(String port) {
        // Serial defaults are 9600 baud and 2 stop bits.
        this(port, 9600, 2);
    }

    /**
     * constructor
     *
     * @param port     COM port of the terminal
     * @param baudRate baud rate of connection
     */
    public ZVTClient(String port, int baudRate, int stopBits) {
        // Serial defaults are timeout3 = 5000 ms and timeout4 = 180000 ms.
        this(port, baudRate, stopBits, 5000, 180000);
    }

    /**
     * constructor with timeout3 and timeout4
     *
     * @param port     COM port of the terminal
     * @param baudRate baud rate of connection
     * @param timeout3 timeout3 value in ms
     * @param timeout4 timeout4 value in ms
     */
    public ZVTClient(String port, int baudRate, int stopBits, int timeout3, int timeout4) {
        // Uses the config byte "BE" when none is given.
        this(port, baudRate, stopBits, timeout3, timeout4, "BE");
    }

    /**
     * constructor with timeout3 and timeout4
     *
     * @param port         COM port of the terminal
     * @param baudRate     baud rate of connection
     * @param timeout3     timeout3 value in ms
     * @param timeout4     timeout4 value in ms
     * @param configByte   Control Config-Byte from ZVT specification
     */
    public ZVTClient(String port, int baudRate, int stopBits, int timeout3, int timeout4, byte configByte) {
        // Formats the byte as two hex digits, as in the TCP/IP variant.
        this(port, baudRate, stopBits, timeout3, timeout4, String.format("%02X", configByte), false);
    }

    /**
     * constructor with timeout3 and timeout4
     *
     * @param port              COM port of the terminal
     * @param baudRate          baud rate of connection
     * @param timeout3          timeout3 value in ms
     * @param timeout4          timeout4 value in ms
     * @param configByte        Control Config-Byte from ZVT specification
     * @param forceRegistration Do a registration after initialization
     */
    public ZVTClient(String port, int baudRate, int stopBits, int timeout3, int timeout4, byte configByte, boolean forceRegistration) {
        this(port, baudRate, stopBits, timeout3, timeout4, String.format("%02X", configByte), forceRegistration);
    }

    /**
     * constructor with timeout3 and timeout4
     *
     * @param port                   COM port of the terminal
     * @param baudRate               baud rate of connection
     * @param timeout3               timeout3 value in ms
     * @param timeout4               timeout4 value in ms
     * @param configByte             Control Config-Byte from ZVT specification
     * @param forceRegistration      Do a registration after initialization
     * @param delayBetweenCommands   Set a delay time between commands after reading a response
     */
    public ZVTClient(String port, int baudRate, int stopBits, int timeout3, int timeout4, byte configByte, boolean forceRegistration, int delayBetweenCommands) {
        this(port, baudRate, stopBits, timeout3, timeout4, String.format("%02X", configByte), forceRegistration, delayBetweenCommands);
    }

    /**
     * constructor with timeout3 and timeout4
     *
     * @param port         COM port of the terminal
     * @param baudRate     baud rate of connection
     * @param timeout3     timeout3 value in ms
     * @param timeout4     timeout4 value in ms
     * @param configByte   Control Config-Byte from ZVT specification
     */
    public ZVTClient(String port, int baudRate, int stopBits, int timeout3, int timeout4, String configByte) {
        this(port, baudRate, stopBits, timeout3, timeout4, configByte, false);
    }

    /**
     * constructor
     *
     * @param port                   COM port of the terminal
     * @param baudRate               baud rate of connection
     * @param timeout3               timeout3 value in ms
     * @param timeout4               timeout4 value in ms
     * @param configByte             Control Config-Byte from ZVT specification
     * @param forceRegistration      Do a registration after initialization
     */
    public ZVTClient(String port, int baudRate, int stopBits, int timeout3, int timeout4, String configByte, boolean forceRegistration) {
        // The delay between commands defaults to 0.
        this(port, baudRate, stopBits, timeout3, timeout4, configByte, forceRegistration, 0);
    }

    /**
     * constructor
     *
     * @param port                  COM port of the terminal
     * @param baudRate              baud rate of connection
     * @param timeout3              timeout3 value in ms
     * @param timeout4              timeout4 value in ms
     * @param configByte            Control Config-Byte from ZVT specification
     * @param forceRegistration     Do a registration after initialization
     * @param delayBetweenCommands  Set a delay time between commands after reading a response
     */
    public ZVTClient(String port, int baudRate, int stopBits, int timeout3, int timeout4, String configByte, boolean forceRegistration, int delayBetweenCommands) {
        // The COM port name takes the host slot, and the port number is 0 because no network port
        // is used.
        super("", "", port, 0, timeout4, false, "EN", "EUR");
        String version = getImplementationVersion();
        Log.d(LOGTAG, "Initializing ZVT Client V" + (version != null ? version : "?") + " (RS232)");
        ConfigByte.setConfigByte(configByte);

        this.forceRegistration = forceRegistration;

        // this.host holds the COM port name passed in.
        transportLayer = new SerialTransportLayer(listeners, this.host, baudRate, stopBits, timeout3, timeout4, delayBetweenCommands);
        Log.d(LOGTAG, "Port: " + this.host + ", Baud: " + baudRate + " Stopbits: " + stopBits + ", Timeout3: " + timeout3 + ", Timeout4: " + timeout4 + ", Config-Byte: " + ConfigByte.getConfigByte() + ", Force registration: " + this.forceRegistration + ", Delay between commands: " + delayBetweenCommands);
    }

    /**
     * add listener to register for intermediate status information
     *
     * @param listener
     */
    public void addListener(IntermediateStatusInformationListener listener) {
        // Listeners receive intermediate status information while a command is running.
        listeners.add(listener);
    }

    /**
     * remove listener from the intermediate status information register
     *
     * @param listener
     */
    public void removeListener(IntermediateStatusInformationListener listener) {
        listeners.remove(listener);
    }

    /**
     * register a pos terminal with the default configuration byte in the {@link ConfigByte} class
     *
     * @return result of the registration command
     * @throws ECRException
     */
    private ZVTResponse registration() throws ECRException {
        // Registers with whatever config byte ConfigByte currently holds.
        return registration(ConfigByte.getConfigByte());
    }

    /**
     * register a pos terminal with a custom configuration byte
     *
     * @param configByte custom configuration byte
     * @return result of the registration command
     * @throws ECRException
     */
    private ZVTResponse registration(int configByte) throws ECRException {
        // Stores the byte first, then passes on the string form read back from ConfigByte.
        ConfigByte.setConfigByte(configByte);
        return registration(ConfigByte.getConfigByte());
    }

    /**
     * register a pos terminal with a custom configuration byte
     *
     * @param configByte custom configuration byte
     * @return result of the registration command
     * @throws ECRException
     */
    private ZVTResponse registration(String configByte) throws ECRException {
        // The registration itself is done by logon, which reports a failure only as a response
        // that is not ok. It is thrown here so the callers' catch sees it.
        logon();
        if (!lastTransaction.isOk()) {
            throw new ECRException(lastTransaction.getResponseText());
        }

        return lastTransaction;
    }

    /**
     * register at the pos terminal using the registration command
     *
     * @return result of the registration command
     */
    @Override
    public Response logon() {
        // Starts the registration command at the terminal.
        Log.i(LOGTAG, "########## Start registration command " + ControlField.REGISTRATION + " ##########");
        String registrationApdu = ApplicationLayer.getRegistrationAPDU();
        Log.d(LOGTAG, "APDU: " + registrationApdu);
        try {
            // An ECRException here is returned as a new response that is not ok and carries the
            // error text, never as the previous response.
            lastTransaction = transportLayer.execute(registrationApdu);
            // Type and language are set on the fresh response before it is returned.
            lastTransaction.setTransactionType(TransactionType.OPEN_COMMUNICATION);
            lastTransaction.setLanguage(language);
            // The pause follows only a forced registration, giving the terminal time before the
            // command that comes next.
            if (forceRegistration) {
                Log.d(LOGTAG, "Sleep for 500ms");
                Thread.sleep(500);
            }
            // Only a completion message is normalised to ok with code "00". Any other outcome
            // keeps the values set by the transport layer.
            if (lastTransaction.isCompletionMessage()) {
                lastTransaction.setOk(true);
                lastTransaction.setResponseCode("00");
                lastTransaction.setResponseText("OK");
            }
        } catch (ECRException e) {
            Log.w(LOGTAG, e.getMessage());
            lastTransaction = new ZVTResponse(listeners);
            lastTransaction.setResponseText(e.getMessage());
        } catch (InterruptedException e) {
            // An interrupt during the pause is only logged. The response already received is still
            // returned.
            Log.w(LOGTAG, e.getMessage());
        }
        Log.i(LOGTAG, "########## End command  ##########");

        return lastTransaction;
    }

    /**
     * Kept for the base API and delegates to logon. Its result is discarded.
     */
    @Override
    @Deprecated
    public void openCommunication() {
        logon();
    }

    @Override
    public Response logoff() {
        // No command is sent for logoff. Only the connection is closed.
        Log.i(LOGTAG, "########## Start logoff command " + ControlField.LOGOFF + " ##########");
        transportLayer.closeConnection();
        // A new response is marked ok, so the response of the last command, which the caller may
        // still hold, keeps its own result.
        lastTransaction = new ZVTResponse(listeners);
        lastTransaction.setOk(true);
        lastTransaction.setResponseCode("00");
        lastTransaction.setResponseText("OK");
        Log.i(LOGTAG, "########## End command ##########");

        return lastTransaction;
    }

    /**
     * Kept for the base API and delegates to logoff.
     */
    @Override
    @Deprecated
    public void closeCommunication() {
        logoff();
    }

    @Override
    public Response abort() throws ECRException {
        // Always throws. No abort command is sent to the terminal.
        Log.w(LOGTAG, "Abort is not implemented yet!");
        throw new ECRException("Abort is not implemented yet!");
    }

    /**
     * status enquiry
     *
     * @return result of the status command
     * @throws ECRException
     */
    @Override
    public ZVTResponse status() throws ECRException {
        // Each command re-registers first when forceRegistration is set. A failure there is only
        // logged and the command is still sent. Its response then replaces the registration
        // response in lastTransaction.
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start status enquiry " + ControlField.STATUS_ENQUIRY + " ##########");
        String statusEnquiryApdu = ApplicationLayer.getStatusEnquiryAPDU();
        Log.d(LOGTAG, "APDU: " + statusEnquiryApdu);
        // Unlike logon and diagnosis, the status response is returned as the transport layer
        // filled it, without normalising the code.
        lastTransaction = transportLayer.execute(statusEnquiryApdu);
        lastTransaction.setTransactionType(TransactionType.STATUS);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * diagnosis command
     *
     * @return result of the diagnosis command
     * @throws ECRException
     */
    @Override
    public ZVTResponse diagnosis() throws ECRException {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start diagnosis " + ControlField.DIAGNOSIS + " ##########");
        String diagnosisAPDU = ApplicationLayer.getDiagnosisAPDU();
        Log.d(LOGTAG, "APDU: " + diagnosisAPDU);
        lastTransaction = transportLayer.execute(diagnosisAPDU);
        lastTransaction.setTransactionType(TransactionType.DIAGNOSIS);
        lastTransaction.setLanguage(language);
        // A completion message counts as success here, so the code and text are overwritten with
        // "00" and "OK".
        if (lastTransaction.isCompletionMessage()) {
            lastTransaction.setOk(true);
            lastTransaction.setResponseCode("00");
            lastTransaction.setResponseText("OK");
        }
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * repeat receipt command, prints the last receipt
     *
     * @return result of the repeat receipt command
     * @throws ECRException
     */
    @Override
    public ZVTResponse repeatReceipt() throws ECRException {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start repeat receipt " + ControlField.REPEAT_RECEIPT + " ##########");
        String repeatReceiptAPDU = ApplicationLayer.getRepeatReceiptAPDU();
        Log.d(LOGTAG, "APDU: " + repeatReceiptAPDU);
        // The result of the receipt copy is returned unchanged from the transport layer.
        lastTransaction = transportLayer.execute(repeatReceiptAPDU);
        lastTransaction.setTransactionType(TransactionType.RECEIPT_COPY);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * close batch and send all transactions to the host
     *
     * @param receiptNoClient client number (not used)
     * @return result of the close batch command
     * @throws ECRException
     */
    @Override
    public ZVTResponse closeBatch(int receiptNoClient) throws ECRException {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start close batch/end of day " + ControlField.END_OF_DAY + " ##########");
        String endOfDayAPDU = ApplicationLayer.getEndOfDayAPDU();
        Log.d(LOGTAG, "APDU: " + endOfDayAPDU);
        // receiptNoClient is not part of the end-of-day APDU.
        lastTransaction = transportLayer.execute(endOfDayAPDU);
        lastTransaction.setTransactionType(TransactionType.CLOSE_BATCH);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * returns the transactions current batch totals information
     *
     * @param receiptNoClient client number (not used)
     * @return result of the batch totals command
     * @throws ECRException
     */
    @Override
    public ZVTResponse batchTotals(int receiptNoClient) throws ECRException {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start batch totals/turnover totals " + ControlField.TURNOVER_TOTALS + " ##########");
        String turnoverTotalsAPDU = ApplicationLayer.getTurnoverTotalsAPDU();
        Log.d(LOGTAG, "APDU: " + turnoverTotalsAPDU);
        // receiptNoClient is not part of the turnover totals APDU.
        lastTransaction = transportLayer.execute(turnoverTotalsAPDU);
        lastTransaction.setTransactionType(TransactionType.BATCH_TOTALS);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * cancel a previously executed transaction by its receipt number
     *
     * @param amount   transaction amount
     * @param receiptNo receipt number of the transaction
     * @return result of the cancel command
     * @throws ECRException
     */
    @Override
    public Response cancel(double amount, String receiptNo) throws ECRException, ECRCommunicationException {
        // Uses the inherited currency field and a client number of 1.
        return cancel(currency, amount, receiptNo, 1);
    }

    /**
     * cancel a previously executed transaction by its receipt number
     *
     * @param amount   transaction amount
     * @param receiptNo receipt number of the transaction
     * @param receiptNoClient client number (not used)
     * @return result of the cancel command
     * @throws ECRException
     */
    @Override
    public Response cancel(double amount, String receiptNo, int receiptNoClient) throws ECRException, ECRCommunicationException {
        // Fills in the inherited currency field.
        return cancel(currency, amount, receiptNo, receiptNoClient);
    }

    /**
     * cancel a previously executed transaction by its receipt number
     *
     * @param currency currency code
     * @param amount   transaction amount
     * @param receiptNo receipt number of the transaction
     * @return result of the cancel command
     * @throws ECRException
     */
    @Override
    public Response cancel(String currency, double amount, String receiptNo) throws ECRException, ECRCommunicationException {
        // Uses a client number of 1.
        return cancel(currency, amount, receiptNo, 1);
    }

    /**
     * cancel a previously executed transaction by its receipt number
     *
     * @param currency currency code
     * @param amount   transaction amount
     * @param receiptNo receipt number of the transaction
     * @param receiptNoClient client number (not used)
     * @return result of the cancel command
     * @throws ECRException
     */
    @Override
    public Response cancel(String currency, double amount, String receiptNo, int receiptNoClient) throws ECRException, ECRCommunicationException {
        // Passes an empty txId and the given client number.
        return cancel(currency, amount, "", receiptNo, receiptNoClient);
    }

    /**
     * cancel a previously executed transaction by its receipt number
     *
     * @param currency currency code
     * @param amount   transaction amount
     * @param txId         transaction id that is used by the caller to identify the transaction (no impact on the payment terminal)
     * @param receiptNo receipt number of the transaction
     * @param receiptNoClient client number (not used)
     * @return result of the cancel command
     * @throws ECRException
     */
    @Override
    public ZVTResponse cancel(String currency, double amount, String txId, String receiptNo, int receiptNoClient) throws ECRException {
        // Forced registration runs before the reversal, as for every other command.
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start cancel/reversal " + ControlField.REVERSAL + " ##########");
        // Only the receipt number goes into the reversal APDU. Currency, amount and txId are not
        // sent.
        String reversalAPDU = ApplicationLayer.getReversalAPDU(receiptNo);
        Log.d(LOGTAG, "APDU: " + reversalAPDU);
        lastTransaction = transportLayer.execute(reversalAPDU);
        lastTransaction.setTransactionType(TransactionType.CANCEL);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * purchase/authorisation transaction
     *
     * @param txId      transaction id that is used by the caller to identify the transaction (no impact on the payment terminal)
     * @param currency  currency code
     * @param amount    transaction amount
     * @param tip       tip amount
     * @param reference reference for the transaction, maximum length is 20, special characters allowed: -_+*#.()/%&!"$%&\/=?:,;{[]}~<>|
     * @param receiptNoClient client number (not used)
     * @param forceMotoTransaction MOTO flag (not used)
     * @return result of the purchase command
     * @throws ECRException
     */
    @Override
    public ZVTResponse purchase(String txId, String currency, double amount, double tip, String reference, int receiptNoClient, boolean forceMotoTransaction) throws ECRException {
        // Only amount, tip and reference reach the terminal. txId, currency, receiptNoClient and
        // forceMotoTransaction are not used.
        return authorization(amount, tip, reference);
    }

    /**
     * execute a purchase or authorization transaction
     *
     * @param amount    transaction amount
     * @param tip       tip amount
     * @param reference reference for the transaction, maximum length is 20, special characters allowed: -_+*#.()/%&!"$%&\/=?:,;{[]}~<>|
     * @return result of the purchase command
     * @throws ECRException
     */
    private ZVTResponse authorization(double amount, double tip, String reference) throws ECRException {
        // Registration happens before the reference check, so an invalid reference still triggers
        // a forced registration.
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start purchase/authorization command " + ControlField.AUTHORIZATION + " ##########");
        // The reference is checked before any APDU is built. An invalid one throws without
        // contacting the terminal for the purchase itself.
        if (!StringHelper.checkReference(reference)) {
            Log.e(LOGTAG, "reference: " + reference + " A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%&!\"$%&\\/=?:,;{[]}~<>|");
            throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%&!\"$%&\\\\/=?:,;{[]}~<>|");
        }
        // Amount and tip are summed as BigDecimal and rounded to cents with HALF_EVEN before
        // conversion back to double. For 0.1 + 0.2, plain double addition gives
        // 0.30000000000000004, while the exact sum 0.30000000000000001665... rounds to 0.30 and is
        // sent as 0.3.
        String authorizatonAPDU = ApplicationLayer.getAuthorizatonAPDU(new BigDecimal(amount).add(new BigDecimal(tip)).setScale(2, RoundingMode.HALF_EVEN).doubleValue(), reference);
        Log.d(LOGTAG, "APDU: " + authorizatonAPDU);
        lastTransaction = transportLayer.execute(authorizatonAPDU);
        // The reference is stored on the response because the transport layer's result does not
        // carry it.
        lastTransaction.setReference(reference);
        lastTransaction.setTransactionType(TransactionType.PURCHASE);
        lastTransaction.setLanguage(language);
        // The amount sent already includes the tip. The tip is recorded separately on the
        // response.
        lastTransaction.setTipAmount(tip);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * refund transaction
     *
     * @param txId      transaction id that is used by the caller to identify the transaction (no impact on the payment terminal)
     * @param originalTxId id of the original transaction (not used)
     * @param currency  currency code
     * @param amount    transaction amount
     * @param reference reference for the transaction, maximum length is 20, special characters allowed: -_+*#.()/%&!"$%&\/=?:,;{[]}~<>|
     * @param receiptNoClient client number (not used)
     * @return result of the refund command
     * @throws ECRException
     */
    @Override
    public ZVTResponse refund(String txId, String originalTxId, String currency, double amount, String reference, int receiptNoClient) throws ECRException {
        // Forced registration runs before the reference check, as in authorization.
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start refund command " + ControlField.REFUND + " ##########");
        // The same reference rule as for a purchase. Failure throws before the refund APDU is
        // built.
        if (!StringHelper.checkReference(reference)) {
            Log.e(LOGTAG, "reference: " + reference + " A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%&!\"$%&\\/=?:,;{[]}~<>|");
            throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%&!\"$%&\\\\/=?:,;{[]}~<>|");
        }
        // The amount is passed as given, with no BigDecimal rounding as in authorization.
        String refundAPDU = ApplicationLayer.getRefundAPDU(amount, reference);
        Log.d(LOGTAG, "APDU: " + refundAPDU);
        lastTransaction = transportLayer.execute(refundAPDU);
        // The reference is stored on the response for the caller.
        lastTransaction.setReference(reference);
        lastTransaction.setTransactionType(TransactionType.REFUND);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * authorize reservation on the users card
     *
     * @param txId      transaction id that is used by the caller to identify the transaction (no impact on the payment terminal)
     * @param currency  currency code
     * @param amount    transaction amount
     * @param reference reference for the transaction (not used)
     * @param receiptNoClient client number (not used)
     * @return result of the preauth command
     * @throws ECRException
     */
    @Override
    public ZVTResponse preauth(String txId, String currency, double amount, String reference, int receiptNoClient) throws ECRException {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start pre-authorisation command " + ControlField.PRE_AUTHORISATION + " ##########");
        // Only the amount reaches the terminal. Reference, txId, currency and receiptNoClient are
        // not used.
        String preAuthorisationAPDU = ApplicationLayer.getPreAuthorisationAPDU(amount);
        Log.d(LOGTAG, "APDU: " + preAuthorisationAPDU);
        lastTransaction = transportLayer.execute(preAuthorisationAPDU);
        // the reference is not passed to the terminal for this command
        lastTransaction.setReference("");
        // The reference was cleared just above, so a PREAUTH response never carries one.
        lastTransaction.setTransactionType(TransactionType.PREAUTH);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * calls capture(currency, amount, "", originalTxId, receiptNoClient)
     *
     * @param currency    currency code
     * @param amount      transaction amount
     * @param originalTxId id of the pre authorized transaction
     * @param receiptNoClient client number (not used)
     * @return result of the capture command
     * @throws ECRException
     */
    @Override
    public ZVTResponse capture(String currency, double amount, String originalTxId, int receiptNoClient) throws ECRException {
        // Passes an empty txId.
        return capture(currency, amount, "", originalTxId, receiptNoClient);
    }

    /**
     * capture/book total pre authorized transaction using the ZVT book total command
     *
     * @param currency    currency code
     * @param amount      transaction amount
     * @param txId        transaction id that is used by the caller to identify the transaction (no impact on the payment terminal)
     * @param originalTxId id of the pre authorized transaction
     * @param receiptNoClient client number (not used)
     * @return result of the capture command
     * @throws ECRException
     */
    @Override
    public ZVTResponse capture(String currency, double amount, String txId, String originalTxId, int receiptNoClient) throws ECRException {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start capture/book total command " + ControlField.PRE_AUTHORISATION + " ##########");
        // originalTxId identifies the pre-authorised transaction to book. txId and currency are
        // not sent.
        String bookTotalAPDU = ApplicationLayer.getBookTotalAPDU(amount, originalTxId);
        Log.d(LOGTAG, "APDU: " + bookTotalAPDU);
        lastTransaction = transportLayer.execute(bookTotalAPDU);
        // the reference is not passed to the terminal for this command
        lastTransaction.setReference("");
        // The reference was cleared just above, so a CAPTURE response never carries one.
        lastTransaction.setTransactionType(TransactionType.CAPTURE);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    /**
     * calls preauthCancel(currency, amount, "", originalTxId, receiptNoClient)
     *
     * @param currency    currency code
     * @param amount      transaction amount
     * @param originalTxId id of the pre authorized transaction
     * @param receiptNoClient client number (not used)
     * @return result of the preauth cancel command
     * @throws ECRException
     */
    @Override
    public ZVTResponse preauthCancel(String currency, double amount, String originalTxId, int receiptNoClient) throws ECRException {
        // Passes an empty txId.
        return preauthCancel(currency, amount, "", originalTxId, receiptNoClient);
    }

    /**
     * cancel/reverse pre authorized transaction using the ZVT pre authorization cancel (reversal pre-auth) command
     *
     * @param currency    currency code
     * @param amount      transaction amount
     * @param txId        transaction id that is used by the caller to identify the transaction (no impact on the payment terminal)
     * @param originalTxId id of the pre authorized transaction
     * @param receiptNoClient client number (not used)
     * @return result of the preauth cancel command
     * @throws ECRException
     */
    @Override
    public ZVTResponse preauthCancel(String currency, double amount, String txId, String originalTxId, int receiptNoClient) throws ECRException {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException e) {
                Log.w(LOGTAG, "Can't perform force registration! " + e.getMessage());
            }
        }

        Log.i(LOGTAG, "########## Start pre-authorisation cancel total command " + ControlField.PRE_AUTHORISATION_REVERSAL + " ##########");
        // Amount and originalTxId go into the reversal; txId and currency are not sent.
        String preAutorisationReversalAPDU = ApplicationLayer.getPreAutorisationReversalAPDU(amount, originalTxId);
        Log.d(LOGTAG, "APDU: " + preAutorisationReversalAPDU);
        lastTransaction = transportLayer.execute(preAutorisationReversalAPDU);
        // the reference is not passed to the terminal for this command
        lastTransaction.setReference("");
        // The reference was cleared just above, so a PREAUTH_CANCEL response never carries one.
        lastTransaction.setTransactionType(TransactionType.PREAUTH_CANCEL);
        lastTransaction.setLanguage(language);
        Log.i(LOGTAG, "########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

}
