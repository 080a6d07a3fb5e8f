/*
 * Composes and sends one SMTP mail through JavaMail. The constructor fixes host and port, which
 * the mail.smtp.host and mail.smtp.port system properties can override, along with the sender and
 * credentials. The caller then sets recipients, subject and body, and may add file attachments,
 * before calling SendMail. SendMail configures the session, puts the body text ahead of the
 * attachments in the shared multipart and sends it.
 */
package at.solsavio.updater;

import android.util.Log;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class Mail {
    private static final String TAG = Mail.class.getSimpleName();
    String _user, _pass;
    private String[] _to;
    private String _from;
    private String _port;
    private String _sport;
    private String _host;
    private Multipart _multipart;

    private String _subject;
    private String _body;
    private boolean _debuggable;
    private boolean _auth;

    public Mail() {
        _host = System.getProperty("mail.smtp.host", "smtp.ebox.at");
        _port = System.getProperty("mail.smtp.port", "587");
        // The socket factory uses the same port as SMTP itself.
        _sport = _port;

        _user = "noreply@mail.example";
        _pass = "YOUR_SMTP_PASSWORD";

        _from = "noreply@mail.example";

        _debuggable = false;
        _auth = true;
        _multipart = new MimeMultipart();
    }

    /**
     * The given path serves both as the file source and as the attachment's file name.
     */
    public void addAttachment(String filename) throws Exception {
        BodyPart messageBodyPart = new MimeBodyPart();
        DataSource source = new FileDataSource(filename);
        messageBodyPart.setDataHandler(new DataHandler(source));
        messageBodyPart.setFileName(filename);

        _multipart.addBodyPart(messageBodyPart);
    }


    public void setTo(String[] toArr){ _to = toArr; }
    public void setSubject(String subject)
    {
        _subject = subject;
    }
    public void setBody(String body)
    {
        _body = body;
    }
    /**
     * setTo must be called first; without a recipients array the loop over _to throws
     * NullPointerException.
     */
    public void SendMail(){
        // These settings are written into the JVM-wide system properties, so they stay set for
        // other code in the process.
        Properties props = System.getProperties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.host", _host);
        props.put("mail.smtp.host", _host);
        props.put("mail.smtp.port", _port);
        props.put("mail.smtp.socketFactory.fallback", "false");
        props.put("mail.smtp.quitwait", "false");
        props.put("mail.smtp.socketFactory.port", _sport);
        props.put("mail.smtp.starttls.enable","true");
        props.put("mail.smtp.ssl.enable","true");
        props.put("mail.smtp.auth", "true");

        // The session asks this for credentials because mail.smtp.auth is true.
        Session ses = Session.getInstance(props, new Authenticator(){
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(_user,_pass);
            }
        });
        try{
            MimeMessage mim = new MimeMessage(ses);
            for (String to : _to) mim.addRecipient(Message.RecipientType.TO, new InternetAddress(to));
            mim.setFrom(new InternetAddress(_from));
            mim.setSubject(_subject);
            BodyPart text = new MimeBodyPart();
            text.setText(_body);
            // Inserting at index 0 places the text before any attachments added earlier.
            _multipart.addBodyPart(text, 0);
            mim.setContent(_multipart);
            Transport.send(mim);
        } catch (MessagingException e) {
            Log.e(TAG, "Sending mail failed", e);
            throw new RuntimeException(e);
        }
    }
}
