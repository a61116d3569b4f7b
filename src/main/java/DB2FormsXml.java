/*
 * Turns a form-definition XML stream into calls on a DB2Forms object, acting as the event handler
 * for XmlParser. performParse registers this object and parses the stream; startElement raises a
 * bIn flag for each section, attribute and charData file values into hashtables or the vctStrings
 * vector according to those flags, and endElement hands the collected values to the matching
 * DB2Forms create method and then clears them. Buffers are cleared only when their closing tag
 * arrives, and the one vctStrings buffer serves lists, refresh lists, rule strings, linked
 * controls and LOB mappings alike.
 */
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class DB2FormsXml implements XmlHandler {
	private DB2Forms objDb2forms;
	private XmlParser parser;

	/**
	 * Name of the element whose text is being read; endElement resets it to the empty literal so
	 * charData drops text that follows a closing tag.
	 */
	private String strElementName = "";
	private String strServer;
	/**
	 * Each table collects one item's values keyed by element or attribute name, and is cleared
	 * after endElement passes it to DB2Forms.
	 */
	private Hashtable hashForm     = new Hashtable();
	private Hashtable hashControl  = new Hashtable();
	private Hashtable hashReplaceValue = new Hashtable();
	private Hashtable hashColumn   = new Hashtable();
	private Hashtable hashRule     = new Hashtable();
	private Hashtable hashColumnFormat = new Hashtable();

	private Vector    vctStrings = new Vector();
	/**
	 * Logic value handed to addRuleGroup; it is not reset between groups, so a group without a
	 * logic attribute gets the previous group's value, or 1 at first.
	 */
	private int       iRuleLogic = 1;
	private boolean   bInForm = false;
	private boolean   bInControl = false;
	private boolean   bInReplaceValue = false;
	private boolean   bInDefaultResult = false;
	private boolean   bInColumn = false;
	private boolean   bInRules = false;
	private boolean   bInRule = false;
	private boolean   bInRuleGroup = false;
	private boolean   bInList = false;
	private boolean	  bInRefresh = false;
	private boolean   bInGridColumn = false;
	private boolean   bInContentRefresh = false;
	private boolean   bInFseForm = false;
	private boolean   bInFseColumn = false;
	private boolean   bInFseButtons = false;
	private boolean   bInLinkedControls = false;
	/**
	 * Holds a master/child pair for linked controls, or a three-slot array for a LOB mapping, of
	 * which charData fills only the first two slots.
	 */
	private String[]  strLinkedStrings;

	private boolean   bInLobMapping     = false;
	private String    strLobAssociation;
	private String    strLobAssociationValue;
	private String    strLobVal;
	private Hashtable hashLobMapping = new Hashtable();

public DB2FormsXml (DB2Forms objDb2forms) {
	this.objDb2forms = objDb2forms;
}

public Object resolveEntity(String publicId, String systemId) {
	return null;
}

public void startExternalEntity(String systemId) {}
public void endExternalEntity  (String systemId) {}

public void startDocument() {}
public void endDocument() {}

public void doctypeDecl(String name, String pubid, String sysid) {}

/**
 * Routes a recognised attribute into the table of the item it belongs to, keyed by the attribute
 * name itself; attributes with any other name are dropped.
 */
public void attribute(String strName, String strValue, boolean bIsSpecified) {
	if (strName.equals(Messages.getString("_id"))) {
		hashControl.put(strName, strValue);
		return;
	}
	else if (strName.equals(Messages.getString("_drid"))) {
		hashColumn.put(strName, strValue);
		return;
	}
	else if (strName.equals(Messages.getString("_action"))) {
		hashReplaceValue.put(strName, strValue);
		return;
	}
	else if (strName.equals(Messages.getString("_controlid"))) {
		hashRule.put(strName, strValue);
		return;
	}
	else if (strName.equals(Messages.getString("_logic"))) {
		// Only the exact string "0" selects 0; "1", "2" or an empty value all give 1.
		if (strValue.equals("0"))
			iRuleLogic = 0;
		else
			iRuleLogic = 1;
		return;
	}
}

/**
 * Only raises flags; nothing is built until the matching endElement, except that RULEGROUP calls
 * createRuleGroup at once, before the rules inside it are created with bInRuleGroup true.
 */
public void startElement(String strName) {

	strElementName = strName;

	if (strElementName.equals("FORM")) {
		bInForm = true;
		return;
	}
	else if (strElementName.equals("RULES")) {
		bInRules = true;
		return;
	}
	else if (strElementName.equals("RULE")) {
		bInRule = true;
		return;
	}
	else if (strElementName.equals("RULEGROUP")) {
		bInRuleGroup = true;
		objDb2forms.createRuleGroup();
		return;
	}
	else if (strElementName.equals("CONTROL")) {
		bInControl = true;
		return;
	}
	else if (strElementName.equals("REPLACEVALUE")) {
		bInReplaceValue = true;
		return;
	}
	else if (strElementName.equals("DEFAULTRESULT")) {
		bInDefaultResult = true;
		return;
	}
	else if (strElementName.equals("DRCOLUMN")) {
		bInColumn = true;
		return;
	}
	else if (strElementName.equals("LIST")) {
		bInList = true;
		return;
	}
	else if (strElementName.equals("REFRESH")) {
		bInRefresh = true;
		return;
	}
	else if (strElementName.equals("GRIDCOLUMN")) {
		bInGridColumn = true;
		return;
	}
	else if (strElementName.equals("CONTENTREFRESH")) {
		bInContentRefresh = true;
		return;
	}
	else if (strElementName.equals("FSEFORM")) {
		bInFseForm = true;
		return;
	}
	else if (strElementName.equals("BUTTONS")) {
		bInFseButtons = true;
		return;
	}
	else if (bInFseForm && strElementName.equals("COLUMN")) {
		bInFseColumn = true;
		return;
	}
	else if (strElementName.equals("LINKEDCONTROLS")) {
		bInLinkedControls = true;
		return;
	}
	else if (bInFseColumn && strElementName.equals("LobMapping")) {
		bInLobMapping = true;
		return;
	}
}

public void endElement(String strName)
{
	if (strName.equals("FORM")) {
		objDb2forms.createFormFromMeta(hashForm);
		hashForm.clear();
		bInForm    = false;
	}
	else if (strName.equals("RULES")) {
		bInRules = false;
	}
	else if (strName.equals("RULE")) {
		// bInRuleGroup is still true here for rules nested in a RULEGROUP, because that flag is
		// cleared only when the group itself closes.
		objDb2forms.createRule(hashRule, vctStrings, bInRuleGroup);
		vctStrings.removeAllElements();
		hashRule.clear();
		bInRule    = false;
	}
	else if (strName.equals("RULEGROUP")) {
		objDb2forms.addRuleGroup(iRuleLogic);
		bInRuleGroup = false;
	}
	else if (strName.equals("CONTROL")) {
		objDb2forms.createFormControl(hashControl);
		hashControl.clear();
		bInControl = false;
	}
	else if (strName.equals("REPLACEVALUE")) {
		objDb2forms.createReplaceValue(hashReplaceValue);
		hashReplaceValue.clear();
		bInReplaceValue = false;
	}
	else if (strName.equals("DEFAULTRESULT")) {
		bInDefaultResult = false;
	}
	else if (strName.equals("DRCOLUMN")) {
		objDb2forms.createDefaultResult(hashColumn);
		hashColumn.clear();
		bInColumn = false;
	}
	else if (strName.equals("LIST")) {
		objDb2forms.createList(vctStrings);
		vctStrings.removeAllElements();
		bInList = false;
	}
	else if (strName.equals("REFRESH")) {
		objDb2forms.createControlRefreshList(vctStrings);
		vctStrings.removeAllElements();
		bInRefresh = false;
	}
	else if (strName.equals("GRIDCOLUMN")) {
		objDb2forms.createColumnFormat(hashColumnFormat);
		hashColumnFormat.clear();
		bInGridColumn = false;
	}
	else if (strName.equals("SERVER")) {
		objDb2forms.setFormServer(strServer);
	}
	else if (strName.equals("CONTENTREFRESH")) {
		objDb2forms.createContentRefreshList(vctStrings);
		vctStrings.removeAllElements();
		bInContentRefresh = false;
	}
	else if (strName.equals("FSEFORM")) {
		objDb2forms.createFseForm(hashForm);
		hashForm.clear();
		bInFseForm    = false;
	}
	else if (strName.equals("BUTTONS")) {
		objDb2forms.createFseButtons(hashControl);
		hashControl.clear();
		bInFseButtons = false;
	}
	else if (bInFseForm && strName.equals("COLUMN")) {
		objDb2forms.createFseColumn(hashColumnFormat);
		hashColumnFormat.clear();
		bInFseColumn  = false;
	}
	else if (strName.equals("LINKEDCONTROLS")) {
		objDb2forms.createList(vctStrings);
		vctStrings.removeAllElements();
		bInLinkedControls = false;
	}
	else if (bInFseColumn && strName.equals("LobMapping")) {
		// The association fields are reset so the next mapping does not inherit them.
		objDb2forms.createFseLob(strLobAssociation, strLobAssociationValue, vctStrings);
		strLobAssociation = null;
		strLobAssociationValue = null;
		vctStrings.removeAllElements();
		bInLobMapping  = false;
	}
	
	strElementName = "";
}

/**
 * Picks one target by flag priority: inside CONTROL the subsections are checked first, then RULES,
 * FORM, LobMapping, FSE column, buttons and FSE form. Text of a CONTROL child outside any
 * subsection lands in hashControl under its element name. Example: a LISTVALUE "A" inside a
 * CONTROL's LIST is added to vctStrings, which the LIST end tag passes to createList.
 */
public void charData(char[] ch, int iStart, int iLength) {

	if (strElementName == "")
		return;

	String strElementData = new String(ch, iStart, iLength);
	if(bInControl) {
		if (bInReplaceValue) {
			hashReplaceValue.put(strElementName, strElementData);
		}
		else if (bInList) {
			if (strElementName.equals("LISTVALUE"))
				vctStrings.addElement(strElementData);
		}
		else if (bInRefresh) {
			if (strElementName.equals("REFRESHCTRL"))
				vctStrings.addElement(strElementData);
		}
		else if (bInGridColumn) {
			hashColumnFormat.put(strElementName, strElementData);
		}
		else if (bInContentRefresh) {
			if (strElementName.equals("CONTENTCTRL"))
				vctStrings.addElement(strElementData);
		}
		else if (bInLinkedControls) {
			// A CHILDCONTROL completes the pair started by the preceding MASTERCONTROL and only
			// then is the pair added, so each master must come before its child.
			if (strElementName.equals("MASTERCONTROL")) {
				strLinkedStrings = new String[2];
				strLinkedStrings[0] = strElementData;
			}
			else if (strElementName.equals("CHILDCONTROL")) {
				strLinkedStrings[1] = strElementData;
				vctStrings.addElement(strLinkedStrings);
			}
		}
		else if (bInDefaultResult) {
			if (bInColumn)
				hashColumn.put(strElementName, strElementData);
		}
		else
			hashControl.put(strElementName, strElementData);
	}
	else if (bInRules) {
		if (bInRule) {
			if (strElementName.equals("STRINGS") || strElementName.equals("LISTSTRINGS"))
				vctStrings.addElement(strElementData);
			else
				hashRule.put(strElementName, strElementData);
		}
	}
	else if (bInForm) {
		// FORM text goes into hashForm and, for SERVER, also into strServer for the later SERVER
		// end tag.
		if (strElementName.equals("SERVER"))
			strServer = strElementData;
		hashForm.put(strElementName, strElementData);
	}
	else if (bInLobMapping) {
		if (strElementName.equals(Messages.getString("_Association")))
			strLobAssociation = strElementData;
		else if (strElementName.equals(Messages.getString("_Value")))
			strLobAssociationValue = strElementData;
		else if (strElementName.equals(Messages.getString("_Val"))) {
			strLinkedStrings = new String[3];
			strLinkedStrings[0] = strElementData;
		}
		else if (strElementName.equals(Messages.getString("_Ext"))) {
			strLinkedStrings[1] = strElementData;
			vctStrings.addElement(strLinkedStrings);
		}
	}
	else if (bInFseColumn) {
		hashColumnFormat.put(strElementName, strElementData);
	}
	else if (bInFseButtons) {
		// A button name equal to one message string is swapped for another, e.g. the _Commit text
		// becomes the _OK text; unmatched names are kept, and each becomes a key whose value is
		// the _true message.
		if (strElementData.equals(Messages.getString("_Commit")))
			strElementData = Messages.getString("_OK");
		else if (strElementData.equals(Messages.getString("_Next_Row")))
			strElementData = Messages.getString("_Next");
		else if (strElementData.equals(Messages.getString("_Prev_Row")))
			strElementData = Messages.getString("_Previous");
		else if (strElementData.equals(Messages.getString("_Revert_Values")))
			strElementData = Messages.getString("_Revert");
		hashControl.put(strElementData, Messages.getString("_true"));
	}
	else if (bInFseForm) {
		if (strElementName.equals(Messages.getString("_SERVER")))
			strServer = strElementData;
		hashForm.put(strElementName, strElementData);
	}
}

public 	void ignorableWhitespace(char[] ch, int start, int length) {}

public void processingInstruction(String target, String data) {}

public void error(String strMsg, String strURL, int iLine, int iColumn) {
	MessageBox messageBox = new MessageBox();
	messageBox.useImageCanvas("info.gif");
	messageBox.askOkay(Messages.getString("_XML_parse_error") + messageBox.formatMessage(strMsg));
}

/**
 * Creates a fresh parser per call, but this handler's flags and buffers are not reset, so a stream
 * that ends mid-section leaves state behind for the next parse.
 */
void performParse(InputStream is) throws Exception {

	parser = new XmlParser();
	parser.setHandler(this);
	parser.parse(null, null, is, null);
}

}
