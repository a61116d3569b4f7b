import java.applet.Applet;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

public class DB2Forms extends Frame
		implements ActionListener, MouseListener, KeyListener, ItemListener {
	public static final String CLOBTEXT = Messages.getString("_CharLOB");
	public static final String BLOBTEXT = Messages.getString("_BinLOB");
	private Applet app; // the parent applet if we are not an application
	private boolean bInformix;
	private String strServer;
	private String strPort;
	private String strHttpServer;
	private String strUserid;
	private String strPassword;
	private boolean bFormOpen = false;
	private DB2Forms db2FormsOwner = null;
	private String strOwnerId = null;
	private String strEnterNull = "-";
	private boolean bConfirmUpdate = true;
	private int iQueryTimeout = 120;
	private String strTable;
	private int iNumberOfUncommitted;
	private String strPrimarytable; // primary table for update
	private Vector vctComponents;
	private Vector vctRefreshList;
	private Vector vctOpenForm;
	private Vector vctParameters;
	private Connection sqlConnection;

	private boolean updateLob(DbeTextField dbeTextField, File fileLob) {
		LobInfo lobInfo;
		if ((lobInfo = dbeTextField.getLobInfo()) == null) {
			return false;
		}

		showStatus(Messages.getString("_Updating_lob..."));
		String strWhereClause = "";
		String strColumnsAndValues = "";
		int iDataType = 0;
		boolean bRollback = false;
		try {
			String strLobTable = dbeTextField.getOwner() + "." + dbeTextField.getTable();
			String strLobColumn = dbeTextField.getShortColName();
			vctParameters.removeAllElements();
			int iCount = vctComponents.size();

			for (int i = 0; i < iCount; i++) {
				// only fields bound to a column
				if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
					iDataType = ((DbeAttributes) vctComponents.elementAt(i))
							.getColumnDataType();
					String strColumnName = ((DbeAttributes) vctComponents
							.elementAt(i)).getShortColName();
					String strDbValue = ((DbeAttributes) vctComponents
							.elementAt(i)).getDbValue();
					String strColumnTypeName = ((DbeAttributes) vctComponents
							.elementAt(i)).getColumnTypeName();
					if (strColumnTypeName.equals("CLOB")
							|| strColumnTypeName.equals("BLOB")) {
						continue;
					}
					strTable = ((DbeAttributes) vctComponents.elementAt(i))
							.getOwner()
							+ "."
							+ ((DbeAttributes) vctComponents.elementAt(i))
									.getTable();
					// only do fields from same table
					if (strLobTable.equals(strTable)) {

						// concat column name / value pair to where clause
						if (strWhereClause.length() != 0) {
							strWhereClause += " AND ";
						}
						strWhereClause += strColumnName;
						if (strDbValue != null) {
							strWhereClause += "=?";
							ParameterValue sqlParm = new ParameterValue(
									iDataType, strDbValue);
							vctParameters.addElement(sqlParm);
						} else {
							strWhereClause += " IS NULL ";
						}
					}
				}
			}

			strColumnsAndValues += strLobColumn;
			strColumnsAndValues += "=?";

			// build PreparedStatement string
			String strSql = "UPDATE " + strLobTable + " SET "
					+ strColumnsAndValues + " WHERE " + strWhereClause;
			PreparedStatement sqlLobStatement = sqlConnection
					.prepareStatement(strSql);
			if (iQueryTimeout != -1) {
				sqlLobStatement.setQueryTimeout(iQueryTimeout);
			}

			// get the file and set it as a stream
			BufferedInputStream in = new BufferedInputStream(
					new FileInputStream(fileLob));
			if (dbeTextField.getColumnDataType() == Types.LONGVARBINARY) {
				sqlLobStatement.setBinaryStream(1, in, in.available());
			} else {
				sqlLobStatement.setAsciiStream(1, in, in.available());
			}

			int iParmCount = vctParameters.size();
			for (int i = 0; i < iParmCount; i++) {
				iDataType = ((ParameterValue) vctParameters.elementAt(i))
						.getDataType();
				String strValue = ((ParameterValue) vctParameters.elementAt(i))
						.getValue();
				setParameterValue(sqlLobStatement, iDataType, i + 2, strValue);
			}

			int iRowCount = sqlLobStatement.executeUpdate();
			iNumberOfUncommitted++;
			if (iRowCount > 1) {
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif");
				box.addChoice(Messages.getString("_OK"));
				box.addChoice(Messages.getString("_Cancel"));
				String strChoice = box.ask(""
						+ iRowCount
						+ Messages
								.getString("_rows_in_the_database_will_be_updated."));
				if (strChoice.equals(Messages.getString("_Cancel"))) {
					bRollback = true;
				}
			} else {
				if (bConfirmUpdate) {
					MessageBox box = new MessageBox();
					box.useImageCanvas("info.gif");
					box.addChoice(Messages.getString("_OK"));
					box.addChoice(Messages.getString("_Cancel"));
					String strChoice = box
							.ask(Messages
									.getString("_1_row_in_the_database_will_be_updated"));
					if (strChoice.equals(Messages.getString("_Cancel"))) {
						bRollback = true;
					}
				}
			}
			sqlLobStatement.close();
		} catch (SQLException e) {
			showStatus(Messages.getString("_Ready"));
			setCursor(Cursor.getDefaultCursor());
			MessageBox box = new MessageBox();
			box.setTitle(Messages.getString("_SQL_Exception"));
			box.useImageCanvas("stop.gif");
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
		} catch (Exception e) {
			showStatus(Messages.getString("_Ready"));
			MessageBox box = new MessageBox();
			box.useImageCanvas("stop.gif");
			box.askOkay(box.formatMessage(e.getMessage()));
			return false;
		}

		CheckForCommit(bRollback);
		showStatus(Messages.getString("_Ready"));
		return true;
	}

	private void setLobText() {
		int iCount = vctComponents.size();

		for (int i = 0; i < iCount; i++) {
			// only fields bound to a column
			if (((DbeAttributes) vctComponents.elementAt(i)).isBound()) {
				strTable = ((DbeAttributes) vctComponents.elementAt(i))
						.getOwner()
						+ "."
						+ ((DbeAttributes) vctComponents.elementAt(i))
								.getTable();
				// only do fields from the primary table
				if (strPrimarytable.equals(strTable)) {
					((DbeAttributes) vctComponents.elementAt(i))
							.getColumnDataType();
					String strTypeName = ((DbeAttributes) vctComponents
							.elementAt(i)).getColumnTypeName();
					if ((strTypeName.equals("CLOB") || strTypeName
							.equals("BLOB"))
							&& !((DbeAttributes) vctComponents.elementAt(i))
									.isMultiColumn()) {
						// set text to LOB type
						if (strTypeName.equals("CLOB")) {
							((DbeAttributes) vctComponents.elementAt(i))
									.setText(CLOBTEXT);
						} else {
							((DbeAttributes) vctComponents.elementAt(i))
									.setText(BLOBTEXT);
						}
					}
				}
			}
		}
	}

	private void performRefresh(String strRefreshButton) {
		int iCount = vctRefreshList.size();

		for (int i = 0; i < iCount; i++) {
			String strControlName = (String) vctRefreshList.elementAt(i);
			int iPos = strControlName.indexOf(":");
			if (iPos > -1) {
				// see if from this button
				if (strControlName.substring(0, iPos)
						.equals(strRefreshButton)) {
					// reset control name
					strControlName = strControlName.substring(iPos + 1);
					int iSize = vctComponents.size();
					for (int j = 0; j < iSize; j++) {
						if (((DbeAttributes) vctComponents.elementAt(j))
								.getControlName().equals(strControlName)) {
							if (vctComponents.elementAt(j) instanceof DbeListAttributes) {
								((DbeListAttributes) vctComponents.elementAt(j))
										.setListItems();
							}
						}
					}
				}
			}
		}
	}

	private void performOpenForm(String strButtonName) {
		int iCount = vctOpenForm.size();
		boolean bCloseMe = false;
		for (int i = 0; i < iCount; i++) {
			if (strButtonName.equals(((DbeOpenForm) vctOpenForm.elementAt(i))
					.getButtonName())) {
				// make sure we have not already opened it
				if (((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms() == null) {
					// if opening the form from a server then name must be
					// specified
					String strChildHttpServer = null;
					String strChildPort = null;
					String strChildServer = null;
					String strChildUserid = null;
					String strChildPassword = null;
					String strChildFormOwner = null;
					String strChildFormName = null;

					if (((DbeOpenForm) vctOpenForm.elementAt(i))
							.getOpenFromServer()) {
						strChildFormOwner = ((DbeOpenForm) vctOpenForm
								.elementAt(i)).getFormOwner();
						strChildFormName = ((DbeOpenForm) vctOpenForm
								.elementAt(i)).getFormName();
						if (strChildFormName == null) {
							showMessage(Messages
									.getString("_Error_opening_form,_form_name_must_be_specified"));
							return;
						}

						strChildHttpServer = strHttpServer;
						strChildPort = strPort;
						strChildServer = strServer;
						strChildUserid = strUserid;
						strChildPassword = strPassword;
						if (!((DbeOpenForm) vctOpenForm.elementAt(i))
								.getFormServer().equalsIgnoreCase(strServer)) {
							// need to find server and password
							strChildServer = ((DbeOpenForm) vctOpenForm
									.elementAt(i)).getFormServer();
							DbeServer childServer = getDbeServer(strChildServer);
							if (childServer != null) {
								strChildHttpServer = childServer.getHttpServer();
								strChildPort = childServer.getJdbcPort();
								strChildUserid = childServer.getUserid();
								strChildPassword = childServer.getPassword();
							}
						}
					} else {
						strChildUserid = strUserid;
						strChildPassword = strPassword;
					}

					// create the new form
					DB2Forms childDb2Forms = new DB2Forms("DB2FormsOpenForm",
							strChildHttpServer, strChildPort, strChildServer,
							strChildUserid, strChildPassword, strChildFormOwner,
							strChildFormName, null, null, null, null, null,
							null, null, null, false, false, false, true, app);
					if (!((DbeOpenForm) vctOpenForm.elementAt(i))
							.getOpenFromServer()) {
						childDb2Forms.openForm(((DbeOpenForm) vctOpenForm
								.elementAt(i)).getFormToOpen());
					}
					if (!childDb2Forms.isFormOpen()) {
						// could not be opened
						childDb2Forms.performExit();
						return;
					}
					childDb2Forms.setSelectForUpdate(false);
					if (strChildServer != null && strServer != null
							&& !strChildServer.equalsIgnoreCase(strServer)) {
						addDbeServer(childDb2Forms.getDbeServer());
					}
					((DbeOpenForm) vctOpenForm.elementAt(i))
							.setDb2Forms(childDb2Forms);
					if (!((DbeOpenForm) vctOpenForm.elementAt(i))
							.getCloseMasterForm()) {
						childDb2Forms.setDb2FormsOwner(this, strButtonName);
					} else {
						bCloseMe = true;
					}

					if (app == null) {
						childDb2Forms.setLocation(
								getLocationOnScreen().x + 30,
								getLocationOnScreen().y + 30);
					} else {
						childDb2Forms.setLocation(childDb2Forms.getLocation().x + 1,
								childDb2Forms.getLocation().y + 1);
					}

					initOpenForm(i);
				}

				syncMasterChildForms(i);
				if (bCloseMe) {
					performExit(bCloseMe);
				}
			}
		}
	}

	private void initOpenForm(int iFormIndex) {
		int iLinks = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getLinkedControls().size();
		Vector vctControlsToRefresh = new Vector();

		if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms() == null || iLinks == 0) {
			return;
		}

		for (int i = 0; i < iLinks; i++) {
			String strMasterControl = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getMasterControl(i);
			String strColumnName = null;
			int iPeriod = strMasterControl.lastIndexOf('.');
			if (iPeriod > -1) {
				strColumnName = strMasterControl.substring(iPeriod + 1);
				strMasterControl = strMasterControl.substring(0, iPeriod);
			}

			if (isValidColumn(strMasterControl, strColumnName)) {
				((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).setMasterMultiColumn(true);
				addItemListener(strMasterControl);
			}

			String strChildControl = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getChildControl(i);
			strColumnName = null;
			iPeriod = strChildControl.lastIndexOf('.');
			if (iPeriod > -1) {
				strColumnName = strChildControl.substring(iPeriod + 1);
				strChildControl = strChildControl.substring(0, iPeriod);
			}
			if (strColumnName != null) {
				if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().addLinkedControl(strChildControl,
						strColumnName, strMasterControl)) {

					if (!vctControlsToRefresh.contains(strChildControl)) {
						vctControlsToRefresh.addElement(strChildControl);
					}

					((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).setChildMultiColumn(true);
				}
			}
		}

		for (int i = 0; i < vctControlsToRefresh.size(); i++) {
			((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms()
					.addLinkedControlsToSelect((String) vctControlsToRefresh.elementAt(i));
		}

		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().loadLists(0);
	}

	public boolean isValidColumn(String strListControlName, String strColumnName) {
		int iSize = vctComponents.size();
		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strListControlName)) {
				if (vctComponents.elementAt(i) instanceof DbeGridControl) {
					return ((DbeGridControl) vctComponents.elementAt(i)).validColumnName(strColumnName);
				}
			}
		}
		return false;
	}

	private boolean isSpawningChild() {
		if (vctOpenForm == null) {
			return false;
		}

		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(i)).getCloseMasterForm()) {
				return true;
			}
		}
		return false;
	}

	public boolean isInformix() {
		return bInformix;
	}

	public void addItemListener(String strListControlName) {
		int iSize = vctComponents.size();
		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strListControlName)) {
				if (vctComponents.elementAt(i) instanceof DbeGridControl) {
					((DbeGridControl) vctComponents.elementAt(i)).addItemListener(this);
					return;
				}
			}
		}
	}

	public boolean addLinkedControl(String strListControlName, String strColumnName, String strReferbackControl) {
		int iSize = vctComponents.size();
		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strListControlName)) {
				if (vctComponents.elementAt(i) instanceof DbeGridControl) {
					return ((DbeGridControl) vctComponents.elementAt(i)).addLinkedControl(strColumnName,
							strReferbackControl);
				}
			}
		}
		return false;
	}

	public void addLinkedControlsToSelect(String strListControlName) {
		int iSize = vctComponents.size();
		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strListControlName)) {
				if (vctComponents.elementAt(i) instanceof DbeGridControl) {
					((DbeGridControl) vctComponents.elementAt(i)).addLinkedControlsToSelect();
				}
			}
		}
	}

	private void syncMasterChildForms(int iFormIndex) {
		int iLinks = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getLinkedControls().size();

		if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms() == null || iLinks == 0) {
			return;
		}

		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().performClear();
		for (int i = 0; i < iLinks; i++) {
			String strMasterControl = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getMasterControl(i);
			String strChildControl = ((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getChildControl(i);
			// set the child control from the master control
			if (!((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getChildMultiColumn()) {
				// master might have multi-columns
				if (!((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms()
						.setControlValue(strChildControl, getControlValue(strMasterControl, iFormIndex))) {
					showMessage(Messages.getString("_Error_opening_form")
							+ Messages.getString("_Linked_control") + strChildControl
							+ Messages.getString("_not_found."));
				}
			}
		}

		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().performSearch(false);
		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().loadLists(4);
		((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getDb2Forms().requestFocus();
	}

	public String getControlValue(String strControlName, int iFormIndex) {
		int iSize = vctComponents.size();
		String strColumnName = null;
		String strValue = null;
		for (int i = 0; i < iSize; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getMasterMultiColumn()) {
				// may need to chop off column name
				int iPeriod = strControlName.lastIndexOf('.');
				if (iPeriod > -1) {
					strColumnName = strControlName.substring(iPeriod + 1);
					strControlName = strControlName.substring(0, iPeriod);
				}
			}
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strControlName)) {
				if (((DbeOpenForm) vctOpenForm.elementAt(iFormIndex)).getMasterMultiColumn()) {
					if (vctComponents.elementAt(i) instanceof DbeGridControl) {
						strValue = ((DbeGridControl) vctComponents.elementAt(i)).getColumnValue(strColumnName);
					}
				} else {
					strValue = ((DbeAttributes) vctComponents.elementAt(i)).getText();
				}
				if (strValue == null || strValue.length() == 0) {
					strValue = strEnterNull;
				}
				return strValue;
			}
		}
		return null;
	}

	public boolean setControlValue(String strControlName, String strValue) {
		int iSize = vctComponents.size();
		if (iSize == 0) {
			return false;
		}

		for (int i = 0; i < iSize; i++) {
			if (((DbeAttributes) vctComponents.elementAt(i)).getControlName().equals(strControlName)) {
				((DbeAttributes) vctComponents.elementAt(i)).setText(strValue);
				return true;
			}
		}
		return false;
	}

	public void resetOpenFormsStatus(String strOwnerId) {
		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (strOwnerId.equals(((DbeOpenForm) vctOpenForm.elementAt(i)).getButtonName())) {
				((DbeOpenForm) vctOpenForm.elementAt(i)).setDb2Forms(null);
			}
		}
	}

	private void refreshOpenForms() {
		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(i)).getRefreshChildForm()) {
				syncMasterChildForms(i);
			}
		}
	}

	public void closeAllChildForms() {
		if (vctOpenForm == null) {
			return;
		}

		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms() != null) {
				((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms().performExit();
			}
		}
	}

	// a selection change refreshes the linked child forms
	public void itemStateChanged(ItemEvent e) {
		refreshOpenForms();
	}

	public boolean isFormOpen() {
		return bFormOpen;
	}

	public void setDb2FormsOwner(DB2Forms db2FormsOwner, String strOwnerId) {
		this.db2FormsOwner = db2FormsOwner;
		this.strOwnerId = strOwnerId;
	}

	public DB2Forms getDb2FormsOwner() {
		return db2FormsOwner;
	}

	private void resetChildOpenForms() {
		int iCount = vctOpenForm.size();
		for (int i = 0; i < iCount; i++) {
			if (((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms() != null) {
				((DbeOpenForm) vctOpenForm.elementAt(i)).getDb2Forms().resetOpenForm();
			}
		}
	}

}
