package at.evronix.pos.ecr.zvt;

import at.evronix.helper.StringHelper;
import at.evronix.pos.ecr.ECRBase;
import at.evronix.pos.ecr.ECRCommunicationException;
import at.evronix.pos.ecr.ECRException;
import at.evronix.pos.ecr.Response;
import at.evronix.pos.ecr.TransactionType;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * ZVT Client Implementierung für ZVT Verbindung
 * 
 *
 */
public class ZVTClient extends ECRBase
{
    /**
     * Every command overwrites this. Registration and logon return it; a failed logon replaces it
     * with a response that is not ok.
     */
    private ZVTResponse lastTransaction;          // letzte durchgeführte Transaktion
    /**
     * This list object is handed to whichever transport layer the constructor creates.
     */
    private List<IntermediateStatusInformationListener> listeners = new ArrayList<>();
    private boolean forceRegistration;
    /**
     * The transport layer is chosen once in a constructor, and every command goes through it.
     */
    private TransportLayer transportLayer;      // Verwendeter Transportlayer für die Kommunikation
    
    public ZVTClient()
    {
        String ver = getImplementationVersion();
        log.debug("Initializing ZVT Client V"+((ver!=null)?ver:"?")+" (from property file)");
        
        // Default Config-Byte, falls die Property-Datei keines setzt
        ConfigByte.setConfigByte("BE");
        configFile = new Properties();
        InputStream fr;
        int readTimeout;
        int responseTimeout;
        int baudRate;
        int numberOfStopBits;
        int delayBetweenCommands;
        // Every failure in this block ends in the same IllegalArgumentException. That covers an
        // absent resource and a timeout3, com.timeout, baudRate, stopBits or delayBetweenCommands
        // that is missing or not an integer. A missing forceRegistration only yields false.
        try {
            fr = this.getClass().getClassLoader().getResourceAsStream("evronix.properties");
            try {
                configFile.load(fr);
            } finally {
                if (fr != null) fr.close();
            }
            forceRegistration = Boolean.valueOf(configFile.getProperty("forceRegistration"));
            ConfigByte.setConfigByte(configFile.getProperty("configByte"));
            readTimeout = Integer.valueOf(configFile.getProperty("timeout3"));
            responseTimeout = Integer.valueOf(configFile.getProperty("com.timeout"));
            baudRate = Integer.valueOf(configFile.getProperty("baudRate"));
            numberOfStopBits = Integer.valueOf(configFile.getProperty("stopBits"));
            delayBetweenCommands = Integer.valueOf(configFile.getProperty("delayBetweenCommands"));                
        } catch (Exception e) {
            log.fatal("evronix.properties file not found!");
            throw new IllegalArgumentException("evronix.properties file not found!");
        }
            
        // Any host whose upper-cased text contains COM, such as "com1" or "COM3", selects the
        // serial layer. Null and every other value select TCP/IP with the inherited host and port.
        if (host == null || !host.toUpperCase().contains("COM"))
        {
            transportLayer = new TcpIPTransportLayer(listeners, host, port, readTimeout, responseTimeout, delayBetweenCommands);
            log.debug("IP: "+host+":"+port+", Timeout3: "+readTimeout+", Timeout4: "+responseTimeout+", Config-Byte: "+ConfigByte.getConfigByte()+", Force registration: "+forceRegistration+", Delay between commands: "+delayBetweenCommands);
        }
        else
        {
            transportLayer = new SerialTransportLayer(listeners, host, baudRate, numberOfStopBits, readTimeout, responseTimeout, delayBetweenCommands);
            log.debug("Port: "+host+", Baud: "+baudRate+" Stopbits: "+numberOfStopBits+", Timeout3: "+readTimeout+", Timeout4: "+responseTimeout+", Config-Byte: "+ConfigByte.getConfigByte()+", Force registration: "+forceRegistration+", Delay between commands: "+delayBetweenCommands);
        }
        // A failed registration is only logged. Construction still succeeds, and the first command
        // then goes to a terminal this client has not registered with.
        if (forceRegistration)
        {
            try
            {
                registration();

            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }
    }
    
    /**
     * ZVT Verbindung mittels TCP/IP
     * @param host IP-Adresse des Servers
     * @param port Portnummer
     */
    public ZVTClient(String host, int port)
    {
        // Defaults are a 5000 ms read timeout and a 180000 ms (three minute) response timeout.
        this(host, port, 5000, 180000);
    }

    /**
     * ZVT Verbindung mittels TCP/IP
     * @param host IP-Adresse des Servers
     * @param port Portnummer
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     */
    public ZVTClient(String host, int port, int timeout3, int timeout4)
    {
        // Without an explicit value the config byte is "BE", the same default the property-file
        // constructor sets.
        this(host, port, timeout3, timeout4, "BE");
    }

    /**
     * ZVT Verbindung mittels TCP/IP
     * @param host IP-Adresse des Servers
     * @param port Portnummer
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     */
    public ZVTClient(String host, int port, int timeout3, int timeout4, byte configByte)
    {
        this(host, port, timeout3, timeout4, configByte, false);
    }
    
    /**
     * ZVT Verbindung mittels TCP/IP
     * @param host IP-Adresse des Servers
     * @param port Portnummer
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     * @param forceRegistration true um Registrierung vor jeder Abfrage zu erzwingen, sonst false
     */
    public ZVTClient(String host, int port, int timeout3, int timeout4, byte configByte, boolean forceRegistration)
    {
        this(host, port, timeout3, timeout4, configByte, forceRegistration, 0);
    }
    
    /**
     * ZVT Verbindung mittels TCP/IP
     * @param host IP-Adresse des Servers
     * @param port Portnummer
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     * @param forceRegistration true um Registrierung vor jeder Abfrage zu erzwingen, sonst false
     * @param delayBetweenCommands Zeit in ms die vor und nach dem senden der Befehle gewartet werden soll
     */
    public ZVTClient(String host, int port, int timeout3, int timeout4, byte configByte, boolean forceRegistration, int delayBetweenCommands)    
    {
        // %02X prints a byte as its unsigned value in two upper-case hex digits, so (byte) 0xBE
        // becomes "BE". The String constructor then receives the same text a caller could pass
        // directly.
        this(host, port, timeout3, timeout4, String.format("%02X", configByte), forceRegistration, delayBetweenCommands);
    }
    
    /**
     * ZVT Verbindung mittels TCP/IP
     * @param host IP-Adresse des Servers
     * @param port Portnummer
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     */
    public ZVTClient(String host, int port, int timeout3, int timeout4, String configByte)
    {
        this(host, port, timeout3, timeout4, configByte, false);
    }
    
    /**
     * ZVT Verbindung mittels TCP/IP
     * @param host IP-Adresse des Servers
     * @param port Portnummer
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     * @param forceRegistration true um Registrierung vor jeder Abfrage zu erzwingen, sonst false
     */
    public ZVTClient(String host, int port, int timeout3, int timeout4, String configByte, boolean forceRegistration)
    {
        this(host, port, timeout3, timeout4, configByte, forceRegistration, 0);
    }
    
    /**
     * ZVT Verbindung mittels TCP/IP
     * @param host IP-Adresse des Servers
     * @param port Portnummer
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     * @param forceRegistration true um Registrierung vor jeder Abfrage zu erzwingen, sonst false
     * @param delayBetweenCommands Zeit in ms die vor und nach dem senden der Befehle gewartet werden soll
     */
    public ZVTClient(String host, int port, int timeout3, int timeout4, String configByte, boolean forceRegistration, int delayBetweenCommands)
    {
        // Language and currency are fixed to EN and EUR for every ZVT client. The cancel overloads
        // without a currency parameter use the inherited currency.
        super("", "", host, port, timeout4, false, "EN", "EUR");
        
        String ver = getImplementationVersion();
        log.debug("Initializing ZVT Client V"+((ver!=null)?ver:"?")+" (TCP/IP)");
        
        ConfigByte.setConfigByte(configByte);
        this.forceRegistration = forceRegistration;
        
        transportLayer = new TcpIPTransportLayer(listeners, this.host, this.port, timeout3, timeout4, delayBetweenCommands);        
        log.debug("IP: "+this.host+":"+this.port+", Timeout3: "+timeout3+", Timeout4: "+timeout4+", Config-Byte: "+ConfigByte.getConfigByte()+", Force registration: "+this.forceRegistration+", Delay between commands: "+delayBetweenCommands);        
    }
    
    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     */
    public ZVTClient(String comPort)
    {
        // Defaults are 9600 baud and 2 stop bits, followed by the same timeouts as the TCP/IP
        // defaults.
        this(comPort, 9600, 2);
    }
 
    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     * @param baudRate Baudrate
     * @param stopBits Stopbits
     */
    public ZVTClient(String comPort, int baudRate, int stopBits)
    {
        this(comPort, baudRate, stopBits, 5000, 180000);
    }

    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     * @param baudRate Baudrate
     * @param stopBits Stopbits
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     */
    public ZVTClient(String comPort, int baudRate, int stopBits, int timeout3, int timeout4)
    {
        this(comPort, baudRate, stopBits, timeout3, timeout4, "BE");
    }
    
    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     * @param baudRate Baudrate
     * @param stopBits Stopbits
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     */
    public ZVTClient(String comPort, int baudRate, int stopBits, int timeout3, int timeout4, byte configByte)
    {
        this(comPort, baudRate, stopBits, timeout3, timeout4, configByte, false);
    }
    
    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     * @param baudRate Baudrate
     * @param stopBits Stopbits
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     * @param forceRegistration true um Registrierung vor jeder Abfrage zu erzwingen, sonst false
     */
    public ZVTClient(String comPort, int baudRate, int stopBits, int timeout3, int timeout4, byte configByte, boolean forceRegistration)
    {
        this(comPort, baudRate, stopBits, timeout3, timeout4, configByte, forceRegistration, 0);
    }

    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     * @param baudRate Baudrate
     * @param stopBits Stopbits
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     * @param forceRegistration true um Registrierung vor jeder Abfrage zu erzwingen, sonst false
     * @param delayBetweenCommands Zeit in ms die vor und nach dem senden der Befehle gewartet werden soll
     */
    public ZVTClient(String comPort, int baudRate, int stopBits, int timeout3, int timeout4, byte configByte, boolean forceRegistration, int delayBetweenCommands)
    {
        // This is the same byte-to-hex conversion as in the TCP/IP chain, e.g. (byte) 0x0A becomes
        // "0A".
        this(comPort, baudRate, stopBits, timeout3, timeout4, String.format("%02X", configByte), forceRegistration, delayBetweenCommands);
    }
    
    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     * @param baudRate Baudrate
     * @param stopBits Stopbits
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     */
    public ZVTClient(String comPort, int baudRate, int stopBits, int timeout3, int timeout4, String configByte)
    {
        this(comPort, baudRate, stopBits, timeout3, timeout4, configByte, false);
    }
    
    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     * @param baudRate Baudrate
     * @param stopBits Stopbits
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     * @param forceRegistration true um Registrierung vor jeder Abfrage zu erzwingen, sonst false
     */
    public ZVTClient(String comPort, int baudRate, int stopBits, int timeout3, int timeout4, String configByte, boolean forceRegistration)
    {
        this(comPort, baudRate, stopBits, timeout3, timeout4, configByte, forceRegistration, 0);
    }

    /**
     * ZVT Verbindung mittels RS232
     * @param comPort Bezeichnung des COM-Ports z.B.: COM1
     * @param baudRate Baudrate
     * @param stopBits Stopbits
     * @param timeout3 Read Timeout in ms
     * @param timeout4 Response Timeout in ms
     * @param configByte Config-Byte 
     * @param forceRegistration true um Registrierung vor jeder Abfrage zu erzwingen, sonst false
     * @param delayBetweenCommands Zeit in ms die vor und nach dem senden der Befehle gewartet werden soll
     */
    public ZVTClient(String comPort, int baudRate, int stopBits, int timeout3, int timeout4, String configByte, boolean forceRegistration, int delayBetweenCommands)
    {
        // Serial connections pass port 0 to the base class; the COM port name travels as host.
        super("", "", comPort, 0, timeout4, false, "EN", "EUR");
        
        String ver = getImplementationVersion();
        log.debug("Initializing ZVT Client V"+((ver!=null)?ver:"?")+" (RS232)");
        
        ConfigByte.setConfigByte(configByte);
        this.forceRegistration = forceRegistration;
        
        transportLayer = new SerialTransportLayer(listeners, host, baudRate, stopBits, timeout3, timeout4, delayBetweenCommands);        
        log.debug("Port: "+host+", Baud: "+baudRate+" Stopbits: "+stopBits+", Timeout3: "+timeout3+", Timeout4: "+timeout4+", Config-Byte: "+ConfigByte.getConfigByte()+", Force registration: "+this.forceRegistration+", Delay between commands: "+delayBetweenCommands);
    }

    public void addListener(IntermediateStatusInformationListener listener) 
    {
        listeners.add(listener);
    }

    public void removeListener(IntermediateStatusInformationListener listener)
    {
        listeners.remove(listener);
    }
    
    /**
     * Registrieren für ZVT Server-Kommunikation mit dem aktuellen Config-Byte
     * @return letzte Nachricht
     * @throws ECRException
     */
    private ZVTResponse registration() throws ECRException
    {
        return registration(ConfigByte.getConfigByte());
    }
    
    /**
     * Registrieren für ZVT Server-Kommunikation
     * @param configByte Config-Byte
     * @return letzte Nachricht
     * @throws ECRException
     */
    private ZVTResponse registration(int configByte) throws ECRException
    {
        ConfigByte.setConfigByte(configByte);
        return registration(ConfigByte.getConfigByte());
    }

    /**
     * Registrieren für ZVT Server-Kommunikation
     * @param configByte Config-Byte
     * @return letzte Nachricht
     * @throws ECRException
     */
    private ZVTResponse registration(String configByte) throws ECRException
    {
        logon();
        // logon reports a failure only as a response that is not ok; it is thrown here so the
        // callers' catch sees it.
        if (!lastTransaction.isOk())
        {
            throw new ECRException(lastTransaction.getResponseText());
        }
        return lastTransaction;  
    }
    
    /**
     * Registrieren für ZVT Server-Kommunikation
     */
    @Override
    public Response logon()
    {
        log.info("########## Start registration command "+ControlField.REGISTRATION+" ##########");
        String apdu = ApplicationLayer.getRegistrationAPDU();
        log.debug("APDU: "+apdu);
        
        try
        {
            lastTransaction = transportLayer.execute(apdu);
            lastTransaction.setTransactionType(TransactionType.OPEN_COMMUNICATION);
            lastTransaction.setLanguage(language);
            
            // The pause happens only in forced mode, where another command follows this
            // registration right away, so the terminal gets time before it.
            if (forceRegistration)
            {
                log.debug("Sleep for 500ms");
                Thread.sleep(500);
            }
            
            // Only a completion message turns the response into OK with code 00. Any other reply
            // keeps the fields the transport layer set.
            if (lastTransaction.isCompletionMessage()) // Success
            {
                lastTransaction.setOk(true);
                lastTransaction.setResponseCode("00");
                lastTransaction.setResponseText("OK");
            }            
        }
        catch(ECRException e)
        {
            log.warn(e.getMessage());
            lastTransaction = new ZVTResponse(listeners);
            lastTransaction.setResponseText(e.getMessage());
        }
        catch(InterruptedException e)
        {
            log.warn(e.getMessage());
        }
        log.info("########## End command  ##########");
        return lastTransaction;
    }
    
    /**
     * Kept for callers of the older API. It calls logon and drops the returned response.
     */
    @Override
    @Deprecated
    public void openCommunication() 
    {
        logon();
    }

    /**
     * De-Registrieren für ZVT Server-Kommunikation
     */
    @Override
    public Response logoff()
    {
        log.info("########## Start logoff command "+ControlField.LOGOFF+" ##########");
        String apdu = ApplicationLayer.getLogOffAPDU();
        log.debug("APDU: "+apdu);
        
        try
        {
            lastTransaction = transportLayer.execute(apdu);
            lastTransaction.setTransactionType(TransactionType.CLOSE_COMMUNICATION);
            lastTransaction.setLanguage(language);
            
            // Success 
            lastTransaction.setOk(true);
            lastTransaction.setResponseCode("00");
            lastTransaction.setResponseText("OK");
        }
        catch(ECRException e)
        {
            log.warn(e.getMessage());
            lastTransaction = new ZVTResponse(listeners);
            lastTransaction.setResponseText(e.getMessage());
        }

        log.info("########## End command ##########");
        return lastTransaction;
    }

    /**
     * Kept for callers of the older API. It calls logoff and drops the returned response.
     */
    @Override
    @Deprecated
    public void closeCommunication() {
        logoff();
    }

    @Override
    public Response abort() throws ECRException {
        // TODO
        log.warn("Abort is not implemented yet!");
        throw new ECRException("Abort is not implemented yet!");
    }

    /**
     * Status Anfrage
     * @return letzte Nachricht
     * @throws ECRException
     */
    @Override
    public ZVTResponse status() throws ECRException
    {        
        // With forceRegistration set, every command registers again first. A failed registration
        // is logged and the command below is still sent. Each command method repeats this pattern.
        if (forceRegistration)
        {
            try
            {
                registration();
            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }
        
        log.info("########## Start status enquiry "+ControlField.STATUS_ENQUIRY+" ##########");
        String apdu = ApplicationLayer.getStatusEnquiryAPDU();
        log.debug("APDU: "+apdu);
        // Unlike in logon, an ECRException from execute propagates to the caller here.
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setTransactionType(TransactionType.STATUS);
        lastTransaction.setLanguage(language);
        log.info("########## End command with RC: "+lastTransaction.getResponseCode()+"-"+lastTransaction.getResponseText()+" ##########");
        return lastTransaction;
    }

    /**
     * ZVT Diagnose Anfrage
     * @return letzte Nachricht
     * @throws ECRException
     */
    @Override
    public ZVTResponse diagnosis() throws ECRException
    {
        if (forceRegistration)
        {
            try
            {
                registration();
            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }
        
        log.info("########## Start diagnosis "+ControlField.DIAGNOSIS+" ##########");
        String apdu = ApplicationLayer.getDiagnosisAPDU();
        log.debug("APDU: "+apdu);
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setTransactionType(TransactionType.DIAGNOSIS);
        lastTransaction.setLanguage(language);
        
        // As in logon, only a completion message is rewritten to OK with code 00.
        if (lastTransaction.isCompletionMessage()) // Success
        {
            lastTransaction.setOk(true);
            lastTransaction.setResponseCode("00");
            lastTransaction.setResponseText("OK");
        }        
        log.info("########## End command with RC: "+lastTransaction.getResponseCode()+"-"+lastTransaction.getResponseText()+" ##########");
        return lastTransaction;
    }
    
    /**
     * Wiederholung des letzten Kassenbons
     * @return letzte Nachricht
     * @throws ECRException
     */
    @Override
    public ZVTResponse repeatReceipt() throws ECRException
    {
        if (forceRegistration)
        {
            try
            {
                registration();
            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }
        
        log.info("########## Start repeat receipt "+ControlField.REPEAT_RECEIPT+" ##########");
        String apdu = ApplicationLayer.getRepeatReceiptAPDU();
        log.debug("APDU: "+apdu);
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setTransactionType(TransactionType.RECEIPT_COPY);
        lastTransaction.setLanguage(language);
        log.info("########## End command with RC: "+lastTransaction.getResponseCode()+"-"+lastTransaction.getResponseText()+" ##########");
        return lastTransaction;
    }
    
    /**
     * Batch bespülen (EoD; Day Close)
     * @param client Client (Kasse) Nummer
     * @return letzte Nachricht
     * @throws ECRException
     */
    @Override
    public ZVTResponse closeBatch(int client) throws ECRException
    {
        if (forceRegistration)
        {
            try
            {
                registration();
            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }
        
        log.info("########## Start close batch/end of day "+ControlField.END_OF_DAY+" ##########");
        String apdu = ApplicationLayer.getEndOfDayAPDU();
        log.debug("APDU: "+apdu);
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setTransactionType(TransactionType.CLOSE_BATCH);
        lastTransaction.setLanguage(language);
        log.info("########## End command with RC: "+lastTransaction.getResponseCode()+"-"+lastTransaction.getResponseText()+" ##########");
        return lastTransaction;
    }        
    
    /**
     * Abfrage des Tagesumsatzes
     * @param client Client (Kasse) Nummer
     * @return letzte Nachricht
     * @throws ECRException
     */
    @Override
    public ZVTResponse batchTotals(int client) throws ECRException
    {
        if (forceRegistration)
        {
            try
            {
                registration();
            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }
        
        log.info("########## Start batch totals/turnover totals "+ControlField.TURNOVER_TOTALS+" ##########");
        String apdu = ApplicationLayer.getTurnoverTotalsAPDU();
        log.debug("APDU: "+apdu);
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setTransactionType(TransactionType.BATCH_TOTALS);
        lastTransaction.setLanguage(language);
        log.info("########## End command with RC: "+lastTransaction.getResponseCode()+"-"+lastTransaction.getResponseText()+" ##########");
        return lastTransaction;
    }
    
    @Override
    public Response cancel(double amount, String receiptNo) throws ECRException, ECRCommunicationException 
    {
        // Without a currency the inherited currency field is used, and client defaults to 1.
        return cancel(currency, amount, receiptNo, 1);
    }
    
    @Override
    public Response cancel(String currency, double amount, String receiptNo) throws ECRException, ECRCommunicationException 
    {
        return cancel(currency, amount, receiptNo, 1);
    }
    
    @Override
    public Response cancel(double amount, String receiptNo, int client) throws ECRException, ECRCommunicationException
    {
        return cancel(currency, amount, receiptNo, client);
    }
    
    @Override
    public Response cancel(String currency, double amount, String receiptNo, int client) throws ECRException, ECRCommunicationException 
    {
        return cancel(currency, amount, "", receiptNo, client);
    }
    
    /**
     * Reversal (Storno)
     * @param currency Währung
     * @param amount Betrag
     * @param receiptNo Belegnummer der ursprünglichen Belegnummer
     * @param client Client (Kasse) Nummer
     * @return letzte Nachricht
     * @throws ECRException
     */
    @Override
    public ZVTResponse cancel(String currency, double amount, String txId, String receiptNo, int client) throws ECRException
    {
        if (forceRegistration)
        {
            try
            {
                registration();
            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }
        
        log.info("########## Start cancel/reversal "+ControlField.REVERSAL+" ##########");
        // The reversal request is built from receiptNo alone.
        String apdu = ApplicationLayer.getReversalAPDU(receiptNo);
        log.debug("APDU: "+apdu);
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setTransactionType(TransactionType.CANCEL);
        lastTransaction.setLanguage(language);
        log.info("########## End command with RC: "+lastTransaction.getResponseCode()+"-"+lastTransaction.getResponseText()+" ##########");
        return lastTransaction;
    }    
    
    @Override
    public ZVTResponse purchase(String txId, String currency, double grossAmount, double tipAmount, String reference, int client, boolean forceMotoTransaction) throws ECRException
    {
        // Only the gross amount, the tip and the reference reach the terminal request.
        return authorization(grossAmount, tipAmount, reference);
    }
    
    /**
     * Autorisierungsbefehl (Purchase)
     * @param amount Betrag
     * @param tipAmount Trinkgeld
     * @param reference Referenz
     * @return letzte Nachricht
     * @throws ECRException
     */
    private ZVTResponse authorization(double amount, double tipAmount, String reference) throws ECRException
    {
        if (forceRegistration)
        {
            try
            {
                registration();
            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }
        
        log.info("########## Start purchase/authorization command "+ControlField.AUTHORIZATION+" ##########");
        // An invalid reference throws ECRException before anything is sent to the terminal. Refund
        // checks the reference the same way.
        if (StringHelper.checkReference(reference))
        {
            // The terminal receives a single amount: amount plus tip, rounded half-even to two
            // decimals. For 10.10 and 1.05 the exact doubles sum to about 11.1499999 and round to
            // 11.15. The tip alone is stored on the response further below.
            String apdu = ApplicationLayer.getAuthorizatonAPDU(new BigDecimal(amount).add(new BigDecimal(tipAmount)).setScale(2, RoundingMode.HALF_EVEN).doubleValue(), reference);
            log.debug("APDU: "+apdu);
            lastTransaction = transportLayer.execute(apdu);
            // The reference is kept on the response exactly as it was passed in.
            lastTransaction.setReference(reference);
            lastTransaction.setTransactionType(TransactionType.PURCHASE);
            lastTransaction.setLanguage(language);
            lastTransaction.setTipAmount(tipAmount);
            
            
            // If the response marks a terminal outside the accepted type and reports success with
            // a card number, the result is discarded. The caller gets a new, empty ZVTResponse and
            // no exception.
            if (!lastTransaction.isEvronixTerminal())
            {
                if (lastTransaction.isOk() && lastTransaction.getPAN().length() > 0)
                {
                    String error = "This API may be used exclusively with Examplepay terminals, it is not allowed to use terminals of other providers! For further information, please contact www.examplepay.example or call + 000000000-0";
                    lastTransaction = new ZVTResponse();
                    log.error(error);
                }
            }
            log.info("########## End command with RC: "+lastTransaction.getResponseCode()+"-"+lastTransaction.getResponseText()+" ##########");
            return lastTransaction;
            
        }
        log.error("reference: "+reference+" A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%&!\"$%&\\/=?:,;{[]}~<>|");
        throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%&!\"$%&\\\\/=?:,;{[]}~<>|"); 
        
    }

    @Override
    public ZVTResponse refund(String txId, String originalTxId, String currency, double amount, String reference, int client) throws ECRException 
    {
        if (forceRegistration)
        {
            try
            {
                registration();
            }
            catch (ECRException ec)
            {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }

        log.info("########## Start refund command "+ControlField.REFUND+" ##########");
        if (StringHelper.checkReference(reference))
        {
            // Unlike in purchase, the amount goes into the APDU without rounding or tip.
            String apdu = ApplicationLayer.getRefundAPDU(amount, reference);
            log.debug("APDU: "+apdu);
            lastTransaction = transportLayer.execute(apdu);
            lastTransaction.setReference(reference);
            lastTransaction.setTransactionType(TransactionType.REFUND);
            lastTransaction.setLanguage(language);
            log.info("########## End command with RC: "+lastTransaction.getResponseCode()+"-"+lastTransaction.getResponseText()+" ##########");
            return lastTransaction;
        }
        log.error("reference: "+reference+" A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%&!\"$%&\\/=?:,;{[]}~<>|");
        throw new ECRException("A maximum of 20 alphanumeric characters with the following special characters are allowed for the reference! -_+*#.()/%&!\"$%&\\\\/=?:,;{[]}~<>|");
        
    }

    @Override
    public ZVTResponse preauth(String txId, String currency, double amount, String reference, int client) throws ECRException 
    {

        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException ec) {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }

        log.info("########## Start pre-authorisation command " + ControlField.PRE_AUTHORISATION + " ##########");
        // Pre-authorisation sends only the amount, and the response reference is cleared to an
        // empty string.
        String apdu = ApplicationLayer.getPreAuthorisationAPDU(amount);
        log.debug("APDU: " + apdu);
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setReference("");
        lastTransaction.setTransactionType(TransactionType.PREAUTH);
        lastTransaction.setLanguage(language);
        log.info("########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    @Override
    public ZVTResponse capture(String currency, double amount, String reference, int client) throws ECRException 
    {

        // Delegates with an empty txId.
        return capture(currency, amount, "", reference, client);

    }

    @Override
    public ZVTResponse capture(String currency, double amount, String txId, String reference, int client) throws ECRException 
    {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException ec) {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }

        log.info("########## Start capture/book total command " + ControlField.PRE_AUTHORISATION + " ##########");
        // The reference goes into the book-total request, yet the response reference is cleared
        // afterwards.
        String apdu = ApplicationLayer.getBookTotalAPDU(amount, reference);
        log.debug("APDU: " + apdu);
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setReference("");
        lastTransaction.setTransactionType(TransactionType.CAPTURE);
        lastTransaction.setLanguage(language);
        log.info("########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }

    @Override
    public ZVTResponse preauthCancel(String currency, double amount, String reference, int client) throws ECRException 
    {
        // Delegates with an empty txId.
        return preauthCancel(currency, amount, "", reference, client);
    }

    @Override
    public ZVTResponse preauthCancel(String currency, double amount, String txId, String reference, int client) throws ECRException 
    {
        if (forceRegistration) {
            try {
                registration();
            } catch (ECRException ec) {
                log.warn("Can't perform force registration! " + ec.getMessage());
            }
        }

        log.info("########## Start pre-authorisation cancel total command " + ControlField.PRE_AUTHORISATION_REVERSAL + " ##########");
        // As with capture, the reference is part of the request while the response reference is
        // left empty.
        String apdu = ApplicationLayer.getPreAutorisationReversalAPDU(amount, reference);
        log.debug("APDU: " + apdu);
        lastTransaction = transportLayer.execute(apdu);
        lastTransaction.setReference("");
        lastTransaction.setTransactionType(TransactionType.PREAUTH_CANCEL);
        lastTransaction.setLanguage(language);
        log.info("########## End command with RC: " + lastTransaction.getResponseCode() + "-" + lastTransaction.getResponseText() + " ##########");
        return lastTransaction;
    }
    
}
