/*
 * Translates XML request messages from a property management system into payment terminal
 * operations and returns XML reply strings. processInput parses each message with a DOM builder
 * that refuses DOCTYPE declarations, restarts the alive timer and dispatches on the root element
 * name. The five payment tags all reach processPayment, which picks a TecsClient by the TerminalID
 * attribute, calls the matching terminal operation and writes the reply with an XMLStreamWriter.
 * The constructor reads evronix.gateway.properties for the alive interval and for the class that
 * supplies terminal passwords and receipt headers. The fields ecr, aliveTimer and lastAlive are
 * shared across calls, and each payment replaces ecr.
 */
package at.elteria.pos.ecr.protel;

import android.util.Log;

import at.elteria.pos.ecr.ECRBase;
import at.elteria.pos.ecr.ECRCommunicationException;
import at.elteria.pos.ecr.ECRException;
import at.elteria.pos.ecr.ReceiptHeader;
import at.elteria.pos.ecr.Response;
import at.elteria.pos.ecr.data.InterfaceTerminal;
import at.elteria.pos.ecr.data.TerminalProperties;
import at.elteria.pos.ecr.tecs.TecsClient;
import at.elteria.pos.gateway.GatewayProtocolBase;
import at.elteria.pos.logger.ILogger;
import at.elteria.pos.logger.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.Scanner;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Gateway protocol handler that supplies the message delimiter and turns each received message
 * string into a reply string through processInput.
 */
public class PMS extends GatewayProtocolBase {
    private static final String LOGTAG = PMS.class.getSimpleName();
    /**
     * A single zero byte, returned by getDelimiter, marks the end of each message.
     */
    byte[] packageDelimiter= {0};
    /**
     * Alive interval in milliseconds: the default 60000 is one minute, and the constructor may
     * replace it from the properties file.
     */
    int alive=60000;
    /**
     * Terminal client for the payment being processed, reassigned at the start of every
     * processPayment call.
     */
    ECRBase ecr;

    DocumentBuilderFactory factory;

    Properties configFile;

    Timer aliveTimer;
    /**
     * Set to the current time on every setAliveTimer call.
     */
    Date lastAlive;
    ILogger log;

    /**
     * Supplies passwords and receipt headers per terminal; it stays null if the constructor fails
     * before assigning it.
     */
    InterfaceTerminal dataInterface;

    @Override
    public byte[] getDelimiter() {
        return packageDelimiter;
    }

    /**
     * The parser factory is set up before the configuration is read, and setAliveTimer runs at the
     * end even when loading the configuration failed, so the timer then uses the default interval.
     */
    public PMS(){
        super();
        log = LogManager.getLogger();
        factory=DocumentBuilderFactory.newInstance();
        factory.setValidating(false);
        factory.setIgnoringElementContentWhitespace(true);
        try {
            // refuse DOCTYPE declarations so incoming messages cannot pull in external entities
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // Parsers without the DOCTYPE feature fall back to not expanding entity references.
            factory.setExpandEntityReferences(false);
        }

        try {
            configFile = new Properties();
            // Relative path, resolved against the process working directory.
            FileInputStream f = new FileInputStream(new File("evronix.gateway.properties"));
            try {
                configFile.load(f);
            } finally {
                f.close();
            }
            // A missing or non-numeric value throws NumberFormatException; alive then keeps its
            // default.
            try {
                alive = Integer.valueOf(configFile.getProperty("evronix.gateway.pms.alive"));
            } catch (NumberFormatException e) {
                Log.w(LOGTAG, "Invalid alive interval, using default.", e);
            }

            // The named class must implement InterfaceTerminal and have a public constructor
            // taking a String; it receives the same properties file name.
            String dataInterfaceClass = configFile.getProperty("evronix.gateway.data.class");
            if (dataInterfaceClass==null)
            {
                dataInterface = new TerminalProperties("evronix.gateway.properties");
            }
            else {
                Class classDefinition = Class.forName(dataInterfaceClass);
                Constructor c = classDefinition.getConstructor(String.class);
                dataInterface = (InterfaceTerminal) c.newInstance("evronix.gateway.properties");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(LOGTAG,"Invalid configuration file.", e);
        } catch (IllegalAccessException e) {

        } catch (InstantiationException e) {

        } catch (ClassNotFoundException e) {
            Log.e(LOGTAG,"Invalid Class file.", e);

        } catch (NoSuchMethodException e) {

        } catch (InvocationTargetException e) {

        }
        setAliveTimer();
    }
    /**
     * Cancelling the previous timer keeps a single AliveTask pending, so each call pushes the next
     * one alive milliseconds into the future. Each call creates a new Timer and its thread.
     */
    private void setAliveTimer()
    {
        lastAlive = new Date();
        Log.e(LOGTAG,"Starting Alive Timer "+alive/1000+"sec");
        if (aliveTimer!=null)
        {
            aliveTimer.cancel();
        }
        aliveTimer = new Timer();
        aliveTimer.schedule(new AliveTask(this, alive), alive);
    }
    /**
     * Rereads evronix.brands.properties on every call. Each line is "regex;code", and the first
     * line whose regex is found anywhere in the brand wins: the line "VISA;VI" maps "VISA DEBIT"
     * to "VI". A missing file or no matching line gives an empty string.
     */
    public String getPMSCardType(String cardBrand)
    {
        try {
            Scanner s = new Scanner(new FileReader("evronix.brands.properties"));
            try {
            while (s.hasNextLine())
            {
                String line = s.nextLine();
                String parts[] = line.split(";");
                // Blank or malformed lines without a semicolon are skipped.
                if (parts.length < 2) {
                    continue;
                }

                Pattern p = Pattern.compile(parts[0]);

                Matcher cpm = p.matcher(cardBrand);
                if (cpm.find())
                {
                    return parts[1];
                }
            }
            } finally {
                s.close();
            }
        } catch (FileNotFoundException e) {
            Log.w(LOGTAG, e);
            return "";
        }
        Log.w(LOGTAG,"Can't find ZVT mapping for brand {"+cardBrand+"} in evronix.brands.properties");
        return "";

    }
    private String processAuthorisation(Document doc)
    {
        return processPayment(doc);
    }
    /**
     * TopUp is answered with fault code 1 "Not Supported", echoing the request tag and
     * identifiers.
     */
    private String processTopUp(Document doc)
    {
        String TagName = doc.getDocumentElement().getNodeName();
        String TerminalID = doc.getDocumentElement().getAttribute("TerminalID");
        String Sequence = doc.getDocumentElement().getAttribute("Sequence");
        String ChainSequence = doc.getDocumentElement().getAttribute("ChainSequence");

        return generateError(TagName,"1","Not Supported",TerminalID,Sequence,ChainSequence);
    }
    /**
     * Cancel is rejected the same way as TopUp.
     */
    private String processCancel(Document doc) {
        String TagName = doc.getDocumentElement().getNodeName();
        String TerminalID = doc.getDocumentElement().getAttribute("TerminalID");
        String Sequence = doc.getDocumentElement().getAttribute("Sequence");
        String ChainSequence = doc.getDocumentElement().getAttribute("ChainSequence");

        return generateError(TagName,"1","Not Supported",TerminalID,Sequence,ChainSequence);
    }
    /**
     * DOM getAttribute returns "" for an absent attribute, so a request without TerminalID uses
     * the shared client from ECRBase.getTecsClient. Otherwise a new TecsClient is built with the
     * password looked up for that terminal.
     */
    private String processPayment(Document doc)
    {
        String TerminalID = doc.getDocumentElement().getAttribute("TerminalID");
        String password="";
        if (TerminalID.equals(""))
        {
            this.ecr = ECRBase.getTecsClient();
        }
        else {
            try {
                password = dataInterface.getPassword(TerminalID);
                Log.e(LOGTAG, "Using configured password for terminal " + TerminalID);
            } catch (Exception e) {
                String TagName = doc.getDocumentElement().getNodeName();
                String Sequence = doc.getDocumentElement().getAttribute("Sequence");
                String ChainSequence = doc.getDocumentElement().getAttribute("ChainSequence");
                return generateError(TagName, "1", "Invalid Configuration", TerminalID, Sequence, ChainSequence);
            }
            this.ecr = new TecsClient(TerminalID,password);
        }
        StringWriter sw = new StringWriter();
        Response res = null;
        String[] headers = null;
        String TagName="";
        // An absent Amount is "", which Double.parseDouble rejects with NumberFormatException, so
        // the reply becomes "Invalid Amount".
        String Amount = doc.getDocumentElement().getAttribute("Amount");
        String Sequence =  doc.getDocumentElement().getAttribute("Sequence");
        String ChainSequence =  doc.getDocumentElement().getAttribute("ChainSequence");

        try {

            TagName = doc.getDocumentElement().getNodeName();
            // The tag chooses the operation. Completion and Void pass only the amount and
            // ChainSequence, while the other three also pass the currency and Sequence.
            if (TagName.equals("Debit")) {
                res = ecr.purchase(ChainSequence,this.ecr.getCurrency(),Double.parseDouble(Amount),Sequence,1);
            }
            if (TagName.equals("Authorisation")) {
                res = ecr.preauth(ChainSequence,this.ecr.getCurrency(),Double.parseDouble(Amount),Sequence,1);
            }
            if (TagName.equals("Completion")) {
                res = ecr.capture(Double.parseDouble(doc.getDocumentElement().getAttribute("Amount")), ChainSequence);
            }
            if (TagName.equals("Void")) {
                res = ecr.cancel(Double.parseDouble(doc.getDocumentElement().getAttribute("Amount")), ChainSequence);
            }
            if (TagName.equals("Credit")) {
                res = ecr.refund(ChainSequence,this.ecr.getCurrency(),Double.parseDouble(Amount),Sequence);
            }
            try {
                // A header lookup failure is only logged, and headers then stays null when it is
                // passed to GenerateReceipt.
                headers = dataInterface.getHeaders(TerminalID);
                for (int i = 0; i < headers.length; i++) {
                    Log.e(LOGTAG, "Header: " + headers[i]);
                }
            } catch (Exception e) {
                Log.w(LOGTAG,"Can't retrieve merchant headers from "+(dataInterface == null ? "null" : dataInterface.getClass().getName()));
            }

            XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(sw);
            // A successful reply reuses the request tag, takes TerminalID from the terminal
            // response and carries both receipts as child elements. A refused transaction is
            // answered with an Error element holding the terminal's response code and text.
            if (res.isOk()) {
                writer.writeStartElement(TagName);
                writer.writeAttribute("Sequence", Sequence);
                writer.writeAttribute("TerminalID", res.getTerminal());
                writer.writeAttribute("ChainSequence", ChainSequence);
                writer.writeAttribute("CardEncrypted", "NoCardData");
                writer.writeAttribute("CardMasked", res.getCardNumber());
                try {
                    // Expiry MM/YY becomes the last day of that month, e.g. "07/25" gives "20250731".
                    Calendar c = Calendar.getInstance();
                    // substring(3,5) is the year and substring(0,2) the month, so the expiry must
                    // be "MM/YY". Any other shape throws, and the catch writes an empty Expiry.
                    c.setTime(java.sql.Date.valueOf("20" + res.getExpiry().substring(3, 5) + "-" + res.getExpiry().substring(0, 2) + "-01"));
                    // Going to the first of the next month and stepping back one day gives the
                    // true month end, leap years included: "02/24" gives "20240229".
                    c.add(Calendar.MONTH, 1);
                    c.add(Calendar.DATE, -1);
                    writer.writeAttribute("Expiry", new SimpleDateFormat("yyyyMMdd").format(c.getTime()));
                } catch (Exception e) {
                    writer.writeAttribute("Expiry", "");
                }
                writer.writeAttribute("CardType", getPMSCardType(res.getBrand()));
                // Newlines become "&#13;" so each receipt stays one character run in its element.
                writer.writeStartElement("HotelReceipt");
                // Both receipts are generated from the same response with the SALES header.
                writer.writeCharacters(res.GenerateReceipt(ReceiptHeader.SALES, headers).replace("\n", "&#13;"));
                writer.writeEndElement();
                writer.writeStartElement("GuestReceipt");
                writer.writeCharacters(res.GenerateReceipt(ReceiptHeader.SALES, headers).replace("\n", "&#13;"));
                writer.writeEndElement();
                writer.writeEndElement();
                log.info("[" + TagName + "] successful completed.");
            } else {
                writer.writeStartElement("Error");
                writer.writeAttribute("TerminalID", TerminalID);
                writer.writeAttribute("ChainSequence", ChainSequence);
                writer.writeAttribute("Sequence", Sequence);
                writer.writeAttribute("FaultCode", res.getResponseCode());
                writer.writeAttribute("FaultText", res.getResponseText());
                writer.writeEndElement();
                log.info("[" + TagName + "] not successful. Sending error [" + res.getResponseCode() + "] " + res.getResponseText());
            }
            writer.flush();
            writer.close();

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return generateError(TagName, "1", "Invalid Amount", TerminalID, Sequence, ChainSequence);
        } catch (ECRException e) {
            e.printStackTrace();
            return generateError(TagName, "1", "Terminal Error", TerminalID, Sequence, ChainSequence);
        } catch (ECRCommunicationException e) {
            e.printStackTrace();
            return generateError(TagName, "1", "Terminal Error", TerminalID, Sequence, ChainSequence);
        } catch (XMLStreamException e) {
            e.printStackTrace();
        }
        // The writer escapes "&#13;" to "&amp;#13;"; this turns it back into a character reference.
        return sw.toString().replace("&amp;#13;","&#13;");
    }

    /**
     * Void, Credit, Debit, Completion and Authorisation all share processPayment, which tells them
     * apart by the root tag.
     */
    private String processVoid(Document doc)
    {
        return processPayment(doc);
    }
    private String processCredit(Document doc)
    {
        return processPayment(doc);
    }
    private String processDebit(Document doc)
    {
        return processPayment(doc);
    }
    private String processCompletion(Document doc)
    {
        return processPayment(doc);
    }
    /**
     * ("TopUp","1","Not Supported","T1","5","4") gives <TopUp FaultCode="1" FaultText="Not Supported"
     * TerminalID="T1" Sequence="5" ChainSequence="4" />; the values are XML-escaped.
     */
    private String generateError(String Tag, String FaultCode, String FaultText, String Terminal, String Sequence, String ChainSequence)
    {
        // Positional indexes place each argument in its slot. Only the five attribute values pass
        // through escapeAttribute; the tag is inserted as given.
        return String.format("<%1$s FaultCode=\"%2$s\" FaultText=\"%3$s\" TerminalID=\"%4$s\" Sequence=\"%5$s\" ChainSequence=\"%6$s\" />",Tag,
                escapeAttribute(FaultCode),escapeAttribute(FaultText),escapeAttribute(Terminal),escapeAttribute(Sequence),escapeAttribute(ChainSequence));
    }
    private static String escapeAttribute(String value) {
        // String.valueOf turns null into the text "null", so a null value never throws here.
        String v = String.valueOf(value);
        StringBuilder sb = new StringBuilder(v.length());
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            // Each of the five XML special characters becomes its entity and all other characters
            // pass unchanged: a&"b becomes a&amp;&quot;b.
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
    private String processAlive(Document doc)
    {
        // processInput has already restarted the timer for this message, so an Alive message
        // restarts it twice.
        setAliveTimer();
        return "<Alive />";
    }
    private String processGreeting(Document doc)
    throws ParserConfigurationException, XMLStreamException
    {
        String version;
        // The version comes from the package's Implementation-Version manifest entry, and "dev" is
        // used when there is none; both version attributes get the same value.
        if (getClass().getPackage().getImplementationVersion()!=null) {
            version = getClass().getPackage().getImplementationVersion();
        } else {
            version = "dev";
        }
        StringWriter sw = new StringWriter();
        XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(sw);
        writer.writeStartElement(doc.getDocumentElement().getNodeName());
        writer.writeAttribute("Name", "HPG ECR-API");
        writer.writeAttribute("VersionPrimary", version);
        writer.writeAttribute("VersionSecondary", version);
        // An unset timeout property is sent as an empty attribute.
        writer.writeAttribute("Timeout", configFile.getProperty("evronix.gateway.timeout", ""));
        writer.writeEndElement();
        writer.close();
        return sw.toString();
    }

    @Override
    public String processInput(String receivedCommand) {
        Log.e(LOGTAG,"[REQ >>] "+receivedCommand);
        String result="";
        try {

            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(receivedCommand));
            // A new builder is made for each message, so calls never share builder state.
            DocumentBuilder builder = factory.newDocumentBuilder();

            Document doc = builder.parse(is);
            Log.i(LOGTAG,"Processing PMS Message ["+doc.getDocumentElement().getNodeName()+"]");
            // The alive timer is restarted only after a message parses, so malformed input does
            // not count as activity.
            setAliveTimer();

            if (doc.getDocumentElement().getNodeName().equals("Greeting")) {
                result = processGreeting(doc);
            }
            if (doc.getDocumentElement().getNodeName().equals("Alive")) {
                result = processAlive(doc);
            }
            if (doc.getDocumentElement().getNodeName().equals("Debit")) {
                result = processDebit(doc);
            }
            if (doc.getDocumentElement().getNodeName().equals("Completion")) {
                result = processCompletion(doc);
            }
            if (doc.getDocumentElement().getNodeName().equals("Authorisation")) {
                result = processAuthorisation(doc);
            }
            if (doc.getDocumentElement().getNodeName().equals("TopUp")) {
                result = processTopUp(doc);
            }
            if (doc.getDocumentElement().getNodeName().equals("Void")) {
                result = processVoid(doc);
            }
            if (doc.getDocumentElement().getNodeName().equals("Credit")) {
                result = processCredit(doc);
            }
            if (doc.getDocumentElement().getNodeName().equals("Cancel")) {
                result = processCancel(doc);
            }
        } catch (ParserConfigurationException e) {
            Log.e(LOGTAG,"ParserConfigurationException: "+e.getMessage());
        } catch (SAXException e) {
            Log.e(LOGTAG,"SAXException: "+e.getMessage());
        } catch (IOException e) {
            Log.e(LOGTAG,"IOException: "+e.getMessage());
        } catch (XMLStreamException e) {
            Log.e(LOGTAG,"XMLStreamException: "+e.getMessage());
        }
        // The reply is logged whether or not a handler produced one.
        Log.e(LOGTAG,"[RES <<] "+result);

        return result;
    }

}
