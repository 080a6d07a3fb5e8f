/*
 * Bridges XML requests from a property management system to a payment terminal client.
 * processInput parses each message, dispatches on the root element name and returns an XML reply
 * string, or an empty string when parsing fails or the name is not handled. Debit, Authorisation,
 * Completion, Void and Credit all go through processPayment, which picks a terminal client, runs
 * the transaction and writes either a result element with card data and two receipts or an Error
 * element. TopUp and Cancel get a 'Not Supported' fault, Greeting gets name, version and timeout,
 * and Alive gets an empty element. Configuration is read once in the constructor from a properties
 * file in the working directory, and every parsed request restarts the alive timer.
 */
package at.evronix.pos.ecr.protel;

import at.evronix.pos.ecr.ECRBase;
import at.evronix.pos.ecr.ECRCommunicationException;
import at.evronix.pos.ecr.ECRException;
import at.evronix.pos.ecr.ReceiptHeader;
import at.evronix.pos.ecr.Response;
import at.evronix.pos.ecr.TransactionType;
import at.evronix.pos.ecr.data.InterfaceTerminal;
import at.evronix.pos.ecr.data.TerminalProperties;
import at.evronix.pos.ecr.tecs.TecsClient;
import at.evronix.pos.gateway.GatewayProtocolBase;
import at.evronix.pos.logger.ILogger;
import at.evronix.pos.logger.LogManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.text.Format;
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

public class PMS extends GatewayProtocolBase {

	/**
	 * A single zero byte, handed out by getDelimiter as the package delimiter.
	 */
	byte[] packageDelimiter = { 0x0 };

	/**
	 * Holds the client of the most recent payment request; each call to processPayment replaces
	 * it.
	 */
	ECRBase ecr;
	/**
	 * Alive interval in milliseconds. It defaults to 60000 (60 s) and is replaced by
	 * evronix.gateway.pms.alive.
	 */
	int alive = 60000;
	/**
	 * Recreated on every reset, since a java.util.Timer that has been cancelled cannot schedule
	 * new tasks.
	 */
	Timer aliveTimer;
	/**
	 * Set to the current time on each reset in setAliveTimer.
	 */
	Date lastAlive;
	ILogger log;
	/**
	 * Configured once here; processInput builds a new DocumentBuilder from it for each request.
	 */
	DocumentBuilderFactory factory;
	Properties configFile;
	/**
	 * Source of terminal passwords and merchant receipt headers. It stays null if configuration
	 * loading fails, and then payments with a TerminalID get an 'Invalid Configuration' fault and
	 * receipts are built without headers.
	 */
	InterfaceTerminal dataInterface;

	public PMS() {
		log = LogManager.getLogger();
		factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setIgnoringElementContentWhitespace(true);
		// Incoming messages must not declare a DOCTYPE (no external entities)
		try {
			// A parser that does not know this feature throws here, which only logs a warning and
			// leaves DOCTYPE declarations allowed.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			log.warn("Can't disallow DOCTYPE declarations: " + e.getMessage());
		}

		try {
			// Created before the file is opened, so configFile is an empty, non-null Properties
			// even when the file is missing; processGreeting then writes an empty Timeout.
			configFile = new Properties();
			FileInputStream fr = new FileInputStream(new File("evronix.gateway.properties"));
			try {
				configFile.load(fr);
			} finally {
				fr.close();
			}
			try {
				// The configured value is taken as milliseconds; a non-numeric value keeps the
				// previous default.
				this.alive = Integer.valueOf(configFile.getProperty("evronix.gateway.pms.alive", String.valueOf(this.alive)));
			} catch (NumberFormatException e) {
				log.warn("Invalid alive interval, using default.");
			}

			// Data Interface
			String dataClass = configFile.getProperty("evronix.gateway.data.class");
			// Without evronix.gateway.data.class, terminal data comes from the same properties file.
			// A configured class must have a public constructor taking the file name as a String.
			// On any failure in this block, dataInterface is left unset.
			if (dataClass == null) {
				dataInterface = new TerminalProperties("evronix.gateway.properties");
			} else {
				// Load the class specified for data retrieval
				Class<?> dataClass2 = Class.forName(dataClass);
				Constructor<?> myConstructor = dataClass2.getConstructor(String.class);
				dataInterface = (InterfaceTerminal) myConstructor.newInstance("evronix.gateway.properties");
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			log.error("Invalid configuration file.", e);
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (ClassNotFoundException e) {
			log.error("Invalid Class file.", e);
		} catch (NoSuchMethodException e) {
		} catch (InvocationTargetException e) {
		}
		// Sits outside the try, so the alive timer starts even when configuration loading failed.
		this.setAliveTimer();
	}

	@Override
	public byte[] getDelimiter() {
		return packageDelimiter;
	}

	/**
	 * Restarts the alive countdown by cancelling any running timer and scheduling one AliveTask to
	 * run once after alive milliseconds, so the task runs only if no reset comes within that
	 * interval. With the default of 60000 the debug line reads 60sec.
	 */
	private void setAliveTimer() {

		this.lastAlive = new Date();
		log.debug("Starting Alive Timer " + (this.alive / 1000) + "sec");

		if (this.aliveTimer == null) {
			// Setup Timer
		} else {
			// Reset Timer
			this.aliveTimer.cancel();
		}
		this.aliveTimer = new Timer();

		this.aliveTimer.schedule(new AliveTask(this, this.alive), this.alive);

	}

	/**
	 * Maps a brand to a card type code through a mapping file in the working directory, where each
	 * line holds a regular expression and a code separated by ';'. Lines are tried in file order,
	 * find() accepts a match anywhere in the brand, and the first hit wins; e.g. the line '^AB;X1'
	 * maps brand 'ABCD' to 'X1'. Lines with fewer than two columns are skipped and extra columns
	 * are ignored. Returns an empty string when nothing matches or the file is missing.
	 */
	public String getPMSCardType(String brand) {

		try {

			// open the mapping file
			Scanner scanner = new Scanner(new FileReader("evronix.brands.properties"));

			while (scanner.hasNextLine()) {
				String[] columns = scanner.nextLine().split(";");
				if (columns.length < 2) {
					continue;
				}
				Pattern p = Pattern.compile(columns[0]);
				Matcher m = p.matcher(brand);
				boolean match = m.find();
				if (match) {
					scanner.close();
					return columns[1];
				}
			}
			scanner.close();

		} catch (FileNotFoundException e) {
			log.warn(e);
			return "";
		}

		// Return default if not found
		log.warn("Can't find ZVT mapping for brand {" + brand + "} in evronix.brands.properties");
		return "";
	}

	/**
	 * Authorisation, Void, Credit, Debit and Completion all delegate to processPayment, which
	 * branches on the root element name itself.
	 */
	private String processAuthorisation(Document d) {

		String res = this.processPayment(d);
		return res;
	}

	/*
	 * Top-ups are not supported; answers with an error.
	 */
	private String processTopUp(Document d) {
		// The fault is tagged with the request's own root name, unlike the exception paths of
		// processPayment, which use 'Error'.
		String t = d.getDocumentElement().getNodeName();
		String s1 = d.getDocumentElement().getAttribute("TerminalID");
		String s2 = d.getDocumentElement().getAttribute("Sequence");
		String s3 = d.getDocumentElement().getAttribute("ChainSequence");

		String res = this.generateError(t, "1", "Not Supported", s1, s2, s3);

		return res;

	}

	/*
	 * Cancel is not supported; answers with an error.
	 */
	private String processCancel(Document d) {
		// Built the same way as processTopUp, echoing TerminalID, Sequence and ChainSequence into
		// a 'Not Supported' fault.
		String t = d.getDocumentElement().getNodeName();
		String s1 = d.getDocumentElement().getAttribute("TerminalID");
		String s2 = d.getDocumentElement().getAttribute("Sequence");
		String s3 = d.getDocumentElement().getAttribute("ChainSequence");

		String res = this.generateError(t, "1", "Not Supported", s1, s2, s3);

		return res;

	}

	/**
	 * Runs one payment transaction and returns the XML reply. A non-empty TerminalID gets a new
	 * client built with the password from dataInterface; an empty one uses the shared client from
	 * ECRBase.getTecsClient(). ChainSequence serves as transaction id for every call, and Sequence
	 * is passed as the fourth argument to purchase, preauth and refund, while capture and cancel
	 * get only amount and ChainSequence.
	 */
	private String processPayment(Document d) {
		String terminal = d.getDocumentElement().getAttribute("TerminalID");
		if (!terminal.equals("")) {
			String password;
			try {
				// Any exception here, including one from a null dataInterface, is answered with an
				// 'Invalid Configuration' fault tagged with the request's root name, before any
				// terminal call is made.
				password = this.dataInterface.getPassword(terminal);
				log.debug("Using stored password for terminal " + terminal);
			} catch (Exception e) {
				String t = d.getDocumentElement().getNodeName();
				String s2 = d.getDocumentElement().getAttribute("Sequence");
				String s3 = d.getDocumentElement().getAttribute("ChainSequence");
				String res = this.generateError(t, "1", "Invalid Configuration", terminal, s2, s3);
				return res;
			}
			this.ecr = new TecsClient(terminal, password);
		} else {
			this.ecr = ECRBase.getTecsClient();
		}

		StringWriter sw = new StringWriter();
		Response res = null;
		String t = d.getDocumentElement().getNodeName();
		String[] merchantHeaders = null;
		String s1 = d.getDocumentElement().getAttribute("Amount");
		String s2 = d.getDocumentElement().getAttribute("Sequence");
		String s3 = d.getDocumentElement().getAttribute("ChainSequence");
		try {
			String transId = s3;

			// Amount is parsed as a double. If it is missing or not numeric, a
			// NumberFormatException is thrown and an error is returned.
			if (t.equals("Debit")) {
				res = this.ecr.purchase(transId, this.ecr.getCurrency(), Double.parseDouble(s1), s2, 1);
			}

			if (t.equals("Authorisation")) {
				res = this.ecr.preauth(transId, this.ecr.getCurrency(), Double.parseDouble(s1), s2, 1);
			}

			if (t.equals("Completion")) {
				res = this.ecr.capture(Double.parseDouble(s1), transId);
			}

			if (t.equals("Void")) {
				res = this.ecr.cancel(Double.parseDouble(s1), transId);
			}

			if (t.equals("Credit")) {
				res = this.ecr.refund(transId, this.ecr.getCurrency(), Double.parseDouble(s1), s2);
			}

			// Retrieve merchant headers
			try {
				// A failure only logs a warning; merchantHeaders then stays null and both receipts
				// are generated with null headers.
				merchantHeaders = this.dataInterface.getHeaders(terminal);
				for (int i = 0; i < merchantHeaders.length; i++) {
					this.log.debug("Header: " + merchantHeaders[i]);
				}
			} catch (Exception e) {
				this.log.warn("Can't retrieve merchant headers from "
						+ (this.dataInterface == null ? "null" : this.dataInterface.getClass().getName()));
			}

			// Response
			XMLOutputFactory xmlOutFact = XMLOutputFactory.newInstance();
			XMLStreamWriter writer = xmlOutFact.createXMLStreamWriter(sw);

			// On success the reply element is named like the request; otherwise an Error element
			// carries the terminal's response code and text.
			if (res.isOk()) {

				// Write response
				writer.writeStartElement(d.getDocumentElement().getNodeName());
				writer.writeAttribute("Sequence", s2);
				writer.writeAttribute("TerminalID", res.getTerminal());
				writer.writeAttribute("ChainSequence", s3);
				writer.writeAttribute("CardEncrypted", "NoCardData");
				writer.writeAttribute("CardMasked", res.getCardNumber());
				try {
					// Characters 0-1 of the expiry are taken as month and 3-4 as two-digit year,
					// e.g. '05/27' gives '2027-05-01'; adding one month and subtracting one day
					// yields 2027-05-31, written as '20270531'. A short or malformed value makes
					// substring or Date.valueOf throw, and Expiry is written empty.
					String dexp = String.format("20%1$2s-%2$2s-01", res.getExpiry().substring(3, 5),
							res.getExpiry().substring(0, 2));

					java.sql.Date expDate = java.sql.Date.valueOf(dexp);

					// Last day of the expiry month
					Calendar c = Calendar.getInstance();
					c.setTime(expDate);
					c.add(Calendar.MONTH, 1);
					c.add(Calendar.DATE, -1);

					Format formatter = new SimpleDateFormat("yyyyMMdd");
					String s = formatter.format(c.getTime());
					writer.writeAttribute("Expiry", s);
				} catch (Exception e) {
					writer.writeAttribute("Expiry", "");
				}
				// Empty when the brand has no entry in the mapping file.
				writer.writeAttribute("CardType", getPMSCardType(res.getBrand()));
				if (t.equals("Debit")) {
					TransactionType transactionTypeDebit = TransactionType.PURCHASE;
				}
				if (t.equals("Void")) {
					TransactionType transactionTypeCancel = TransactionType.CANCEL;
				}
				if (t.equals("Credit")) {
					TransactionType transactionTypeRefund = TransactionType.REFUND;
				}
				if (t.equals("Authorisation")) {
					TransactionType transactionTypeAuth = TransactionType.PREAUTH;
				}
				if (t.equals("Completion")) {
					TransactionType transactionTypeCapture = TransactionType.CAPTURE;
				}

				// True for each of the five names that reach processPayment from processInput, so
				// a successful reply carries both receipt elements.
				if (t.equals("Debit") || t.equals("Void") || t.equals("Credit") || t.equals("Authorisation")
						|| t.equals("Completion")) {
					this.log.debug("Generate receipt for merchant");
					writer.writeStartElement("HotelReceipt");
					String merchReceipt = res.GenerateReceipt(ReceiptHeader.SALES, merchantHeaders);
					// Newlines become "&#13;" so each receipt stays within its element as one
					// character run.
					writer.writeCharacters(merchReceipt.replace("\n", "&#13;"));
					writer.writeEndElement();

					this.log.debug("Generate receipt for guest");
					writer.writeStartElement("GuestReceipt");
					String guestReceipt = res.GenerateReceipt(ReceiptHeader.SALES, merchantHeaders);
					writer.writeCharacters(guestReceipt.replace("\n", "&#13;"));
					writer.writeEndElement();

				}

				writer.writeEndElement();
				log.info("[" + t + "] successful completed.");

			} else {
				writer.writeStartElement("Error");
				if (!terminal.equals(""))
					writer.writeAttribute("TerminalID", res.getTerminal());
				else
					writer.writeAttribute("TerminalID", terminal);
				writer.writeAttribute("ChainSequence", s3);
				writer.writeAttribute("Sequence", s2);
				writer.writeAttribute("FaultCode", res.getResponseCode());
				writer.writeAttribute("FaultText", res.getResponseText());
				writer.writeEndElement();
				log.info("[" + t + "] not successful. Sending error [" + res.getResponseCode() + "] "
						+ res.getResponseText());
			}

			writer.flush();
			writer.close();

		} catch (NumberFormatException e) {
			e.printStackTrace();
			return this.generateError("Error", "1", "Invalid Amount", terminal, s2, s3);
		} catch (ECRException e) {
			e.printStackTrace();
			return this.generateError("Error", "1", e.getMessage(), terminal, s2, s3);
		} catch (ECRCommunicationException e) {
			e.printStackTrace();
			return this.generateError("Error", "1", e.getMessage(), terminal, s2, s3);
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
		String resStr = sw.toString();
		// Receipt lines carry "&#13;" in place of newlines, which the writer escapes to
		// "&amp;#13;". This turns it back into a character reference. Other escaped ampersands
		// in the output are left as they are.
		resStr = resStr.replace("&amp;#13;", "&#13;");
		return resStr;
	}

	private String processVoid(Document d) {

		String res = this.processPayment(d);
		return res;

	}

	private String processCredit(Document d) {
		String res = this.processPayment(d);
		return res;
	}

	private String processDebit(Document d) {

		String res = this.processPayment(d);
		return res;

	}

	private String processCompletion(Document d) {

		String res = this.processPayment(d);
		return res;

	}

	/*
	 * Builds an element named by Tag with the fault, terminal and sequence
	 * attributes.
	 */
	private String generateError(String Tag, String FaultCode, String FaultText, String Terminal, String Sequence,
			String ChainSequence) {
		// Attribute values are escaped but Tag is inserted as given; e.g. Tag 'Void' and text
		// 'A&B' give <Void FaultCode="1" FaultText="A&amp;B" ... />.
		String res = "";
		res = String.format(
				"<%1$s FaultCode=\"%2$s\" FaultText=\"%3$s\" TerminalID=\"%4$s\" Sequence=\"%5$s\" ChainSequence=\"%6$s\" />",
				Tag, escapeAttribute(FaultCode), escapeAttribute(FaultText), escapeAttribute(Terminal),
				escapeAttribute(Sequence), escapeAttribute(ChainSequence));
		return res;
	}

	private static String escapeAttribute(String value) {
		// String.valueOf turns a null argument into the text 'null' instead of throwing.
		String v = String.valueOf(value);
		// Replaces the five XML special characters with entities and copies every other character
		// unchanged; e.g. a<b becomes a&lt;b.
		StringBuilder sb = new StringBuilder(v.length());
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/*
	 * Returns alive tag
	 * 
	 * <Alive />
	 */
	private String processAlive(Document d) {
		// Reset Alive Timer
		this.setAliveTimer();
		// processInput has already reset the timer before dispatching here; the reply is a fixed
		// empty Alive element.
		return "<Alive />";
	}

	/*
	 * Returns the greeting tag with name, version and timeout.
	 */
	private String processGreeting(Document d) throws ParserConfigurationException, XMLStreamException {
		String res = "";

		// Both version attributes come from the package's implementation version, which is empty
		// when the manifest has none; the root name is echoed and Timeout comes from the
		// configuration or is empty.
		Package p = this.getClass().getPackage();
		String version = p.getImplementationVersion();
		if (version == null)
			version = "";

		StringWriter sw = new StringWriter();
		XMLOutputFactory xmlOutFact = XMLOutputFactory.newInstance();
		XMLStreamWriter writer = xmlOutFact.createXMLStreamWriter(sw);

		writer.writeStartElement(d.getDocumentElement().getNodeName());
		writer.writeAttribute("Name", "HPG ECR-API");
		writer.writeAttribute("VersionPrimary", version);
		writer.writeAttribute("VersionSecondary", version);
		writer.writeAttribute("Timeout", this.configFile.getProperty("evronix.gateway.timeout", ""));
		writer.writeEndElement();
		writer.flush();
		writer.close();
		res = sw.toString();

		return res;
	}

	/**
	 * Parses the request and dispatches on the root element name. The names are distinct, so at
	 * most one handler runs, and an unknown name leaves the reply empty. Parser, I/O and writer
	 * exceptions are only logged and also give an empty reply.
	 */
	@Override
	public String processInput(String req) {
		log.debug("[REQ >>] " + req);
		String res = "";

		try {
			// Parse String -> Document
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(req));
			DocumentBuilder builder = this.factory.newDocumentBuilder();
			Document doc = builder.parse(is);
			this.log.info("Processing PMS Message [" + doc.getDocumentElement().getNodeName() + "]");

			// Any incoming request acts as Alive Msg
			this.setAliveTimer();

			// Process Message
			if (doc.getDocumentElement().getNodeName().equals("Greeting")) {
				res = this.processGreeting(doc);
			}

			if (doc.getDocumentElement().getNodeName().equals("Alive")) {
				res = this.processAlive(doc);
			}

			if (doc.getDocumentElement().getNodeName().equals("Debit")) {
				res = this.processDebit(doc);
			}

			if (doc.getDocumentElement().getNodeName().equals("Completion")) {
				res = this.processCompletion(doc);
			}

			if (doc.getDocumentElement().getNodeName().equals("Authorisation")) {
				res = this.processAuthorisation(doc);
			}

			if (doc.getDocumentElement().getNodeName().equals("TopUp")) {
				res = this.processTopUp(doc);
			}

			if (doc.getDocumentElement().getNodeName().equals("Void")) {
				res = this.processVoid(doc);
			}

			if (doc.getDocumentElement().getNodeName().equals("Credit")) {
				res = this.processCredit(doc);
			}

			if (doc.getDocumentElement().getNodeName().equals("Cancel")) {
				res = this.processCancel(doc);
			}

		} catch (ParserConfigurationException e) {
			this.log.error("ParserConfigurationException: " + e.getMessage());
		} catch (SAXException e) {
			this.log.error("SAXException: " + e.getMessage());
		} catch (IOException e) {
			this.log.error("IOException: " + e.getMessage());
		} catch (XMLStreamException e) {
			this.log.error("XMLStreamException: " + e.getMessage());
		}

		// Empty when the root name was not handled or parsing failed.
		log.debug("[RES <<] " + res);
		return res;
	}
}
