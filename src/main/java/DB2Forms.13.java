import java.sql.SQLException;
import java.util.Hashtable;

public class DB2Forms extends java.awt.Frame implements java.awt.event.ActionListener, java.awt.event.MouseListener, java.awt.event.KeyListener, java.awt.event.ItemListener
{
	private String strServer;
	private boolean bFormOpen=false;
	private boolean bUseFormServer=false;
	private boolean bShowFrame=true;
	private DB2Forms db2FormsOwner=null;
	private String strFileOpen;
	private java.awt.Panel pnlMain = new java.awt.Panel();
	private java.awt.Panel pnlScroll = new java.awt.Panel();
	private java.awt.Panel pnlStatus = new java.awt.Panel();
	private java.awt.Panel pnlDb = new java.awt.Panel();
	private String strTable;
	private String strOrders;
	private String strRowConditions;
	private boolean bPreviousButton;
	private boolean bControlFound; // set by getReferBackValue, can be used by calling method
	private java.util.Vector vctComponents;
	private java.util.Vector vctList;
	private java.util.Vector vctRefreshList;
	private java.util.Vector vctControlRefreshList;
	private int iNumRefreshBtns;
	private java.util.Vector vctOpenForm;
	private int iNumOpenFormBtns;
	private java.util.Vector vctContentRefreshList;
	private java.util.Vector vctReplaceValues;
	private java.util.Vector vctDefaultResults;
	private java.util.Vector vctColumnFormat;
	private java.util.Vector vctRules;
	private java.util.Vector vctBorders;
	private java.util.Vector vctFailingRules;
	private DbeRuleGroup ruleGroup;
	private java.sql.Connection sqlConnection;
	private BufferedResultSet sqlResultSet;
	private java.sql.DatabaseMetaData dbMetaData = null;
	private java.util.Vector vctPKColumns;
	private java.util.Vector vctLobInfo;
	private java.util.Vector vctLobMapping;
	private String strLobFileExtension;
	private String strLobApplication;
	private String strLobMappingColumn;
	private int iLobDisplayType=-1;  // -1 means not set, otherwise 0, 1 or 2
	// lobDisplayType 0 maps by file extension, 1 by defined values
	private boolean bTableLayout=false;
	private boolean bEditGrid=true;
	private int iRowLimit=0;
	private boolean bSaveAtEnd=false;
	private boolean bPrimaryKeyUpdates=true;
	private boolean bGridLines=true;
	private boolean bTypingReplaces=false;
	private String strLockMode="";
	private String strAppCaller;
	private String[] arrStrIncludeColumn=null;
	private boolean[] arrbIncludeButton=null;
	private boolean bConnectionFailed;

	/**
	* Overrides the server name when the form server is to be used.
	*
	*@param	strServer	Server name.
	*/
	public void setFormServer(String strServer) {
		if (bUseFormServer) {
			this.strServer = strServer;
			setServer(strServer);
		}
	}

	/**
	 * Method createDefaultResult.
	 * Creates a default result and adds it to the vector.
	 */
	public void createDefaultResult(java.util.Hashtable hashDefaultResult) {
		try {
			int iColId= Integer.parseInt((String) hashDefaultResult.get("drid"));
			String strName = (String) hashDefaultResult.get("NAME");
			String strValue= (String) hashDefaultResult.get("VALUE");
			DefaultResult defaultResult = new DefaultResult();
			defaultResult.setColumnId(iColId);
			defaultResult.setColumnName(strName);
			defaultResult.setValue(strValue);
			vctDefaultResults.addElement(defaultResult);
		} catch (Exception e) {
			showMessage(Messages.getString("_Error_creating_default_result") + e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Method createReplaceValue.
	 * Creates a ReplaceValue and adds it to the vector.
	 */
	public void createReplaceValue(java.util.Hashtable hashReplaceValue) {
		String strAction= (String) hashReplaceValue.get("action");
		String strValue= (String) hashReplaceValue.get("VALUE");
		String strLiteral = (String) hashReplaceValue.get("LITERAL");
		ReplaceValue replaceValue = new ReplaceValue();
		replaceValue.setAction(strAction);
		replaceValue.setValue(strValue);
		replaceValue.setLiteral(strLiteral);
		vctReplaceValues.addElement(replaceValue);
	}

	/**
	 * Method createRule.
	 * Used to create a rule and add it to the vector, or to the current rule group according to bInRuleGroup.
	 */
	public void createRule(java.util.Hashtable hashRules, java.util.Vector vctRuleStrings, boolean bInRuleGroup) {
		int iControlId;
		int iRuleType;
		String strErrorMessage;
		String strHelpFile;
		int iHelpContextId;
		boolean bOnInsert;
		boolean bOnUpdate;
		boolean bOnDelete;
		boolean bOnSearch;
		String strListSource;
		String strStringSource;
		String strValue;
		String strFirstValue;
		String strSecondValue;
		String strLength;
		try {
			iControlId= Integer.parseInt((String) hashRules.get("controlid"));
			iRuleType= Integer.parseInt((String) hashRules.get("RULETYPE"));
			strErrorMessage = (String) hashRules.get("ERRORMESSAGE");
			strHelpFile = (String) hashRules.get("HELPFILE");
			iHelpContextId = Integer.parseInt((String) hashRules.get("HELPCONTEXTID"));
			bOnInsert = Boolean.valueOf((String) hashRules.get("ONINSERT")).booleanValue();
			bOnUpdate = Boolean.valueOf((String) hashRules.get("ONUPDATE")).booleanValue();
			bOnDelete = Boolean.valueOf((String) hashRules.get("ONDELETE")).booleanValue();
			bOnSearch = Boolean.valueOf((String) hashRules.get("ONSELECT")).booleanValue();
			strListSource = (String) hashRules.get("LISTSOURCE");
			strStringSource = (String) hashRules.get("STRINGSOURCE");
			strValue = (String) hashRules.get("VALUE");
			strFirstValue = (String) hashRules.get("FIRSTVALUE");
			strSecondValue = (String) hashRules.get("SECONDVALUE");
			strLength =  (String) hashRules.get("LENGTH");
		} catch (Exception e) {
			showMessage(Messages.getString("_Error_creating_rules") + e.getMessage());
			e.printStackTrace();
			return;
		}
		DbeRules dbeRule = new DbeRules(this);
		dbeRule.setControlId(iControlId);
		dbeRule.setRuleType(iRuleType);
		dbeRule.setErrorMessage(strErrorMessage);
		dbeRule.setHelpFile(strHelpFile);
		dbeRule.setHelpContextId(iHelpContextId);
		dbeRule.setOnInsert(bOnInsert);
		dbeRule.setOnUpdate(bOnUpdate);
		dbeRule.setOnDelete(bOnDelete);
		dbeRule.setOnSearch(bOnSearch);
		dbeRule.setListSource(strListSource);
		dbeRule.setStringSource(strStringSource);

		if (vctRuleStrings.size() > 0) {
			dbeRule.setStrings(vctRuleStrings);
		}
		dbeRule.setRuleValue(strValue);
		dbeRule.setFirstValue(strFirstValue);
		dbeRule.setSecondValue(strSecondValue);
		if (strLength != null)
			dbeRule.setLength(Integer.parseInt(strLength));

		if (bInRuleGroup)
			ruleGroup.getRules().addElement(dbeRule);
		else
			vctRules.addElement(dbeRule);
	}

	/* Method createRuleGroup()
	   Used to create a rule group	 */
	public void createRuleGroup() {
		ruleGroup = new DbeRuleGroup();
	}

	/** Method addRuleGroup().
	@param iRuleLogic	    The rule logic to apply to the new group.
	Used to add the created rule group to the Vector	 */
	public void addRuleGroup(int iRuleLogic) {
		ruleGroup.setLogic(iRuleLogic);
		vctRules.addElement(ruleGroup);
	}

	/**
	* Stores a copy of the list vector.
	*
	*/
	public void createList(java.util.Vector vctList) {
		this.vctList = (java.util.Vector) vctList.clone();
	}

	/**
	* Method createControlRefreshList.
	* Stores a copy of the control refresh list.
	*/
	public void createControlRefreshList(java.util.Vector vctControlRefreshList) {
		this.vctControlRefreshList = (java.util.Vector) vctControlRefreshList.clone();
	}

	/**
	* Method createContentRefreshList.
	* Stores a copy of the content refresh list.
	*/
	public void createContentRefreshList(java.util.Vector vctContentRefreshList) {
		this.vctContentRefreshList = (java.util.Vector) vctContentRefreshList.clone();
	}

	/**
	 * Method createColumnFormat.
	 * Construct the format style of the column and add it to the vector.
	 */
	public void createColumnFormat(Hashtable hashColumnFormat) {
		boolean bFormatted;
		int iWidth;
		int iAlignment;
		String strHeader = (String) hashColumnFormat.get("GRIDHEADER");
		String strWidth = (String) hashColumnFormat.get("GRIDWIDTH");
		String strName = (String) hashColumnFormat.get("GRIDNAME");
		iWidth = Integer.parseInt(strWidth);
		strWidth = (String) hashColumnFormat.get("GRIDALIGNMENT"); // alignment is a string of an int
		iAlignment = Integer.parseInt(strWidth);
		String strFormatted = (String) hashColumnFormat.get("GRIDFORMATTED");
		strWidth = (String) hashColumnFormat.get("GRIDDECIMALS");
		int iDecimalPlaces = Integer.parseInt(strWidth);
		strWidth = (String) hashColumnFormat.get("GRIDNEGATIVE");
		short iNegative = Short.parseShort(strWidth);
		boolean bSeparator = Boolean.valueOf((String) hashColumnFormat.get("GRIDSEPARATOR")).booleanValue();
		boolean bPercentage = Boolean.valueOf((String) hashColumnFormat.get("GRIDPERCENTAGE")).booleanValue();
		boolean bScientific = Boolean.valueOf((String) hashColumnFormat.get("GRIDSCIENTIFIC")).booleanValue();
		boolean bLocked = false;
		strWidth = (String) hashColumnFormat.get("GRIDLOCKEDPOSITION");
		if (strWidth != null)
			bLocked = Boolean.valueOf(strWidth).booleanValue();
		boolean bCurrency = (Boolean.valueOf((String) hashColumnFormat.get("GRIDCURRENCY")).booleanValue());
		String strCurrencySymbol;
		short iCurrencyPos;
		if (bCurrency) {
			strCurrencySymbol = (String) hashColumnFormat.get("GRIDCURRENCYSYMBOL");
			strWidth = (String) hashColumnFormat.get("GRIDCURRENCYPOS");
			iCurrencyPos = Short.parseShort(strWidth);
		}else {
			strCurrencySymbol = null;
			iCurrencyPos = 0;
		}
		ColumnFormat columnFormat = new ColumnFormat();
		columnFormat.setName(strName);
		columnFormat.setHeader(strHeader);
		columnFormat.setWidth(iWidth);
		columnFormat.setLocked(bLocked);
		columnFormat.setAlignment(iAlignment);
		if (strFormatted != null)
			bFormatted = Boolean.valueOf(strFormatted).booleanValue();
		else
			bFormatted = false;
		if (bFormatted) {
			columnFormat.setFormatted(true);
			columnFormat.setSeparator(bSeparator);
			columnFormat.setPercentage(bPercentage);
			columnFormat.setScientific(bScientific);
			columnFormat.setDecimalPlaces(iDecimalPlaces);
			columnFormat.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
		}else {
			columnFormat.setFormatted(false);
		}
		vctColumnFormat.addElement(columnFormat);
	}

	/**
	* Reads the form settings and creates the form from the column formats collected so far.
	*
	*@param	hashForm	Information from the Form section of the xml file.
	*/
	public void createFseForm(Hashtable hashForm) {
		if(bConnectionFailed) {
			closeForm();
			bConnectionFailed=false;
			return;
		}
		String strTableLayout;
		try {
			if (bUseFormServer)
				strServer = (String) hashForm.get("SERVER");
			strTable = (String) hashForm.get("TABLE");
			strRowConditions = (String) hashForm.get("ROWCONDITIONS");
			strOrders = (String) hashForm.get("ORDERS");
			strTableLayout = (String) hashForm.get("DATAVIEW");
			iRowLimit = Integer.parseInt((String) hashForm.get("ROWLIMIT"));
			String strPkUpdates = (String) hashForm.get("PKUPDATES");
			String strReadOnly = (String) hashForm.get("READONLY");
			strLockMode = (String) hashForm.get("LOCKING");
			String strGridLines = (String) hashForm.get("GRIDSHOW");
			String strTypingReplaces = (String) hashForm.get("TYPINGREPLACES");

			if (strLockMode != null && strLockMode.equals("SHARED")) {
				strLockMode = "SHARE";
			}
			// a commit scope of 0 means save at end, anything else or not set means false
			String strSaveAtEnd = (String) hashForm.get("COMMITSCOPE");
			if (strSaveAtEnd != null)
				if (Integer.parseInt(strSaveAtEnd) == 0)
					bSaveAtEnd = true;
				else
					bSaveAtEnd = false;
			else
				bSaveAtEnd = false;

			bTableLayout=true;
			bEditGrid=false;
			if (strTableLayout.equals("FormLayout")) {
				bTableLayout=false;
			} else {
				if (strTableLayout.equals("GridLayout") && (strReadOnly == null || !strReadOnly.equals("Y")))
					bEditGrid=true;
			}

			if (strPkUpdates != null && !strPkUpdates.equals("Y"))
				bPrimaryKeyUpdates=false;
			else
				bPrimaryKeyUpdates=true;
			if (strGridLines != null && !strGridLines.equals("Y"))
				bGridLines=false;
			else
				bGridLines=true;
			if (strTypingReplaces != null && !strTypingReplaces.equals("N"))
				bTypingReplaces=true;
			else
				bTypingReplaces=false;


		} catch (Exception e) {
			showMessage(Messages.getString("_Error_creating_form") + e.getMessage());
			return;
		}

		if (strOrders != null) {
			strOrders = strOrders.trim();
			if (strOrders.startsWith("ORDER BY"))
				strOrders = strOrders.substring(8);
		}

		if (strRowConditions != null) {
			strRowConditions = strRowConditions.trim();
			if (strRowConditions.startsWith("WHERE"))
				strRowConditions = strRowConditions.substring(5);
		}
		// create the column list for include columns
		int iCols=vctColumnFormat.size();
		arrStrIncludeColumn = new String[iCols];
		for (int i=0;i<iCols;i++) {
			arrStrIncludeColumn[i] = ((ColumnFormat) vctColumnFormat.elementAt(i)).getName();
		}

		// create the form controls
		createForm();
	}

	/**
	 * Create the column attributes for a FSE table.
	 *
	 *@param	hashColumnFormat	Information obtained from the XML document.
	 */
	public void createFseColumn(Hashtable hashColumnFormat) {
		int iWidth;
		String strHeader = (String) hashColumnFormat.get("COLHEADER");
		String strName = (String) hashColumnFormat.get("COLNAME");

		String strWidth = (String) hashColumnFormat.get("COLWIDTH");
		String strVisible = (String) hashColumnFormat.get("COLVISIBLE");
		String strLocked = (String) hashColumnFormat.get("COLLOCKED");
		String strLockedWidth = (String) hashColumnFormat.get("COLLOCKEDWIDTH");
		String strUpperCase = (String) hashColumnFormat.get("COLUPPERCASE");

		if (strWidth != null) {
			iWidth = Integer.parseInt(strWidth);
		} else {
			iWidth = 100; // set to a default size
		}

		boolean bVisible;
		boolean bLocked;
		boolean bLockedWidth;
		boolean bUpperCase;
		if (strVisible != null)
			bVisible = Boolean.valueOf(strVisible).booleanValue();
		else
			bVisible = true; // defaults to true if not there

		if (strLocked != null)
			bLocked = Boolean.valueOf(strLocked).booleanValue();
		else
			bLocked = false;

		if (strLockedWidth != null)
			bLockedWidth = Boolean.valueOf(strLockedWidth).booleanValue();
		else
			bLockedWidth = false;

		if (strUpperCase != null)
			bUpperCase = Boolean.valueOf(strUpperCase).booleanValue();
		else
			bUpperCase = false;

		ColumnFormat columnFormat = new ColumnFormat();
		columnFormat.setName(strName);
		columnFormat.setHeader(strHeader);
		columnFormat.setWidth(iWidth);
		columnFormat.setVisible(bVisible);
		columnFormat.setLocked(bLocked);
		columnFormat.setLockedWidth(bLockedWidth);
		columnFormat.setUpperCase(bUpperCase);
		columnFormat.setFormatted(false);
		vctColumnFormat.addElement(columnFormat);

		if (iLobDisplayType != -1) {  // for the LOB object
			LobInfo lobInfo = new LobInfo();
			if (iLobDisplayType == 0) {
				lobInfo.setDisplayType(0);
				lobInfo.setFileExtension(strLobFileExtension);
				lobInfo.setApplication(strLobApplication);
			} else if (iLobDisplayType == 1) {
				lobInfo.setDisplayType(1);
				lobInfo.setMappingColumn(strLobMappingColumn);
				lobInfo.setMapping(vctLobMapping);
			} else {
				lobInfo.setDisplayType(2);
			}
			vctLobInfo.addElement(lobInfo);
			// set lobDisplaytype value back to default of not set
			iLobDisplayType = -1;
			strLobFileExtension = null;
			strLobApplication = null;
			strLobMappingColumn = null;
			if (vctLobMapping != null) {
				vctLobMapping.removeAllElements();
				vctLobMapping = null;
			}
		} else {  // no LOB information for this column
			vctLobInfo.addElement(null);
		}
	}

	/**
	 * Method createFseLob.
	 * Records the LOB association used by the next column created.
	 *
	 *@param	strLobAssociation	Type of LOB mapping, 'Extension' or 'Values'.
	 *@param	strLobAssociationValue	File extension ('Extension' mapping) or name of the column to link to the values ('Values' mapping).
	 *@param	vctLobMapping	Values of the mapping.
	 */
	public void createFseLob(String strLobAssociation, String strLobAssociationValue, java.util.Vector vctLobMapping) {
		if (strLobAssociation.equals("Extension")) {
			iLobDisplayType=0;
			strLobFileExtension=strLobAssociationValue;
		} else if (strLobAssociation.equals("Values")) {
			iLobDisplayType=1;
			strLobMappingColumn=strLobAssociationValue;
			this.vctLobMapping=(java.util.Vector)vctLobMapping.clone();
		}
	}
	/**
	 * Method createFseButtons.
	 * Sets which push buttons are included on a FSE form.
	 *
	 *@param	hashButtons	Button settings keyed by button label.
	 */
	public void createFseButtons(java.util.Hashtable hashButtons) {
		int iNumButtons=arrButtons.length;
		arrbIncludeButton = new boolean[iNumButtons];
		String strButtonValue=null;
		for (int i=0;i<iNumButtons;i++) {
			strButtonValue = arrButtons[i].getLabel();
			strButtonValue = (String) hashButtons.get(arrButtons[i].getLabel());
			arrbIncludeButton[i] = Boolean.valueOf((String) hashButtons.get(arrButtons[i].getLabel())).booleanValue();
		}

	}

	/**
	 * Method closeForm.
	 * Closes the form, and exits if this form was opened by DB2FormsOpenForm with an owner.
	 */
	public void closeForm () {
		closeForm(false);
		if(strAppCaller.equals("DB2FormsOpenForm") && db2FormsOwner!=null)
			performExit();
	}

	public void closeForm(boolean bExitRequested) {
		 if(!updateGrid()) //Update controls if necessary
			  return;

		//go through the components of the db panel and close all the db connections
		try {
			performCleanup(pnlDb);

			if (sqlResultSet != null) {
				sqlResultSet.close();
				sqlResultSet = null;
				enableSetMenuOptions();
			}
			if (bTableLayout) {
				bTableLayout = false;
				enableSetMenuOptions();
				bTableLayout = true;
			}

			if (sqlConnection != null && !sqlConnection.isClosed() && !sqlConnection.getAutoCommit()) {
				// commit any pending work
				sqlConnection.commit();
			}
		} catch(SQLException sE) {
			showMessage(sE.getMessage());
		}
		//disable listeners from all the components to be freed
		pnlScroll.setVisible(false);
		setVisible(false);
		enableButtonListeners(false, pnlDb);
		enableMouseListeners(false, pnlDb);
		pnlDb.removeAll();
	     if (bShowFrame && !bExitRequested) {
			setMenuBar(false);
			pnlDb.setSize(0,0);
			setSize(640, 480);
			pnlDb.setBackground(java.awt.Color.white);
			pnlScroll.setBackground(java.awt.Color.white);
			pnlMain.setBackground(java.awt.Color.white);
			pnlStatus.setBackground(java.awt.Color.lightGray);
			setTitle(Messages.getString("_Title"));
			centerWindow(this);
			setVisible(true);
		}
		if (vctComponents != null) {
			vctComponents.removeAllElements();
			vctRules.removeAllElements();
			vctBorders.removeAllElements();
			vctFailingRules.removeAllElements();
			vctControlRefreshList.removeAllElements();
			vctContentRefreshList.removeAllElements();
			vctRefreshList.removeAllElements();
			vctPKColumns.removeAllElements();
			vctOpenForm.removeAllElements();
			vctColumnFormat.removeAllElements();
			vctLobInfo.removeAllElements();
		}
		iNumRefreshBtns=0;
		iNumOpenFormBtns=0;
		strFileOpen = null;
		bFormOpen = false;
		bConnectionFailed=false;
		bPreviousButton=false;
		repaint();
	}
	/**
	 * Method closeConnection.
	 * Commits and closes the connection to DB2.
	 */
	public void closeConnection() {
		 if(!updateGrid()) //Update controls if necessary
			  return;

		try {
			if(sqlConnection !=null) {
				Thread.currentThread();
				Thread.sleep(100);
				if (!sqlConnection.isClosed()) {
					Commit(false, true);
					sqlConnection.close();
					sqlConnection = null;
					dbMetaData = null;
				}
			}
		}catch(Exception e) {
			// drop the exception and the references
			sqlConnection = null;
			dbMetaData = null;
		}
	}

	/**
	  *Method loadDefaultValues
	  *Loads the default row of lists and the default values of the other components that have one
	  */
	private void loadDefaultValues() {
		int iSize=vctComponents.size();
		for (int i=0;i<iSize;i++) {
			if (vctComponents.elementAt(i) instanceof DbeListAttributes && ((DbeListAttributes) vctComponents.elementAt(i)).getDefaultRow()) {
				((DbeListAttributes) vctComponents.elementAt(i)).setDefaultRow();
			} else if (((DbeAttributes) vctComponents.elementAt(i)).getDefaultValue() != null) {
				((DbeAttributes) vctComponents.elementAt(i)).setText(((DbeAttributes) vctComponents.elementAt(i)).getDefaultValue());
			}
		}
	}
	private void loadLists(int iRefreshFrequency) {
		int iCount = pnlDb.getComponentCount();
		for (int i=0; i<iCount;i++)
			if (pnlDb.getComponent(i) instanceof DbeListAttributes && ((DbeListAttributes) pnlDb.getComponent(i)).getRefreshFrequency() == iRefreshFrequency)
				((DbeListAttributes) pnlDb.getComponent(i)).setListItems();

	}

	private void setControlsToRefresh() {
		int iCount = pnlDb.getComponentCount();
		for (int i=0; i<iCount;i++) {
			if (pnlDb.getComponent(i) instanceof DbeListAttributes)
				((DbeListAttributes) pnlDb.getComponent(i)).setControlsToRefresh();
		}
	}

	public String getReferBackValue(String strControlName, int iColumnNumber, int iRowNumber) {
		int iSize=vctComponents.size();
		bControlFound = false;
		for (int i=0;i<iSize;i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equalsIgnoreCase(strControlName)) {
				bControlFound = true;
				if (vctComponents.elementAt(i) instanceof DbeChoice)
					return ((DbeChoice) vctComponents.elementAt(i)).getReferBackValue(iColumnNumber, iRowNumber);
				else if (vctComponents.elementAt(i) instanceof DbeList)
					return ((DbeList) vctComponents.elementAt(i)).getReferBackValue(iColumnNumber, iRowNumber);
				else if (vctComponents.elementAt(i) instanceof DbeGridControl)
					return ((DbeGridControl) vctComponents.elementAt(i)).getReferBackValue(iColumnNumber, iRowNumber);
				else
					return ((DbeAttributes) vctComponents.elementAt(i)).getParsedText();
			}
		}
		return null;
	}

	public boolean getControlFound() {
		return bControlFound;
	}

	public String getLobMappingValue(String strColumnName) {
		int iSize=vctComponents.size();
		for (int i=0;i<iSize;i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getColumnName().equalsIgnoreCase(strColumnName))
				if (((DbeAttributes) vctComponents.elementAt(i)).isMultiColumn())
					return ((DbeAttributes) vctComponents.elementAt(i)).getBoundText();
				else
					return ((DbeAttributes) vctComponents.elementAt(i)).getText();
		}
		return null;
	}
}
