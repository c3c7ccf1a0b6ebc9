/*
 * Stand-in for the user's mail client, which the program hands a message to: it writes the
 * message into an outbox folder instead of sending it.
 */
package com.tf.common.mail;

import com.tf.common.manager.PreferenceManager;

import jakarta.mail.Session;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

/** Writes a message with an attachment as "subject.eml" into the folder of the preference "MAIL_OUTBOX", by default ~/Outbox. */
public class MailClient {
    /** @return the file the message was written to */
    public static File send(String subject, String body, File attachment) throws Exception {
        File outbox = new File(PreferenceManager.getInstance().getString("MAIL_OUTBOX",
                new File(System.getProperty("user.home"), "Outbox").getPath()));
        outbox.mkdirs();
        MimeMessage m = new MimeMessage(Session.getInstance(new Properties()));
        m.setSubject(subject);
        MimeBodyPart text = new MimeBodyPart(), file = new MimeBodyPart();
        text.setText(body);
        file.attachFile(attachment);
        m.setContent(new MimeMultipart(text, file));
        m.saveChanges();
        File eml = new File(outbox, subject + ".eml");
        try (OutputStream out = new FileOutputStream(eml)) {
            m.writeTo(out);
        }
        return eml;
    }
}
