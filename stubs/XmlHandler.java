/**
 * Stands in for the event handler interface of Microstar's AElfred XML parser
 * (com.microstar.xml.XmlHandler): XmlParser reports the document through these calls.
 */
public interface XmlHandler {

	public Object resolveEntity(String publicId, String systemId);

	public void startExternalEntity(String systemId);

	public void endExternalEntity(String systemId);

	public void startDocument();

	public void endDocument();

	public void doctypeDecl(String name, String pubid, String sysid);

	/** An attribute of the element whose startElement follows. */
	public void attribute(String strName, String strValue, boolean bIsSpecified);

	public void startElement(String strName);

	public void endElement(String strName);

	/** The text between two pieces of markup, in one call. */
	public void charData(char[] ch, int iStart, int iLength);

	public void ignorableWhitespace(char[] ch, int start, int length);

	public void processingInstruction(String target, String data);

	/** A malformed document. */
	public void error(String strMsg, String strURL, int iLine, int iColumn);
}
