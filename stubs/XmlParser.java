import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.Attributes2;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stands in for Microstar's AElfred XML parser (com.microstar.xml.XmlParser): parses with
 * the JDK's SAX parser and reports to an XmlHandler in AElfred's order, an element's
 * attributes before its startElement and the text between two pieces of markup in one
 * charData call.
 */
public class XmlParser extends DefaultHandler {
	private XmlHandler handler;
	private StringBuilder sbText = new StringBuilder();

	/** Sets the handler that receives the events. */
	public void setHandler(XmlHandler handler) {
		this.handler = handler;
	}

	/** Parses the document read from the stream; a malformed document goes to the handler's error. */
	public void parse(String strSystemId, String strPublicId, InputStream is, String strEncoding) throws Exception {
		InputSource source = new InputSource(is);
		source.setSystemId(strSystemId);
		source.setPublicId(strPublicId);
		source.setEncoding(strEncoding);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(source, this);
		} catch (SAXParseException e) {
			handler.error(e.getMessage(), e.getSystemId(), e.getLineNumber(), e.getColumnNumber());
		}
	}

	/** Hands the text gathered since the last markup to the handler. */
	private void flushText() {
		if (sbText.length() > 0) {
			char[] arrText = sbText.toString().toCharArray();
			sbText.setLength(0);
			handler.charData(arrText, 0, arrText.length);
		}
	}

	public void startDocument() {
		handler.startDocument();
	}

	public void endDocument() {
		flushText();
		handler.endDocument();
	}

	public void startElement(String strUri, String strLocalName, String strName, Attributes attributes) {
		flushText();
		for (int i = 0; i < attributes.getLength(); i++)
			handler.attribute(attributes.getQName(i), attributes.getValue(i), ((Attributes2) attributes).isSpecified(i));
		handler.startElement(strName);
	}

	public void endElement(String strUri, String strLocalName, String strName) {
		flushText();
		handler.endElement(strName);
	}

	public void characters(char[] ch, int iStart, int iLength) {
		sbText.append(ch, iStart, iLength);
	}

	public void ignorableWhitespace(char[] ch, int iStart, int iLength) {
		flushText();
		handler.ignorableWhitespace(ch, iStart, iLength);
	}

	public void processingInstruction(String strTarget, String strData) {
		flushText();
		handler.processingInstruction(strTarget, strData);
	}
}
