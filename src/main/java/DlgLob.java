import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

// Asks how to display a LOB column: by file extension and application,
// by the values of a mapping column, or internally (LobInfo display types)

public class DlgLob implements ActionListener, ItemListener {

	/**
	 * Hidden owner frame for the dialog; it is disposed together with the dialog on OK or Cancel.
	 */
	private Frame	fraDialogFrame	= new Frame();
	/**
	 * Within this class the name DlgLob means this dialog field, not the class, so every DlgLob
	 * call below works on the dialog.
	 */
	private BaseDialog DlgLob	= new BaseDialog(fraDialogFrame, Messages.getString("_View_LOB"), true);
	private boolean bReturn = false;
	private CheckboxGroup grpDisplayType	= new CheckboxGroup();
	private Checkbox chkExtension	= new Checkbox(Messages.getString("_By_file_extension"), grpDisplayType, true);
	private Checkbox chkMapping	= new Checkbox(Messages.getString("_By_mapping_column"), grpDisplayType, false);
	private Checkbox chkInternal	= new Checkbox(Messages.getString("_Internal"), grpDisplayType, false);
	private TextField txtExtension	= new TextField();
	private TextField txtApplication	= new TextField();
	private Choice choMappingColumn	= new Choice();
	private Button btnOk		= new Button(Messages.getString("_OK"));
	private Button btnCancel	= new Button(Messages.getString("_Cancel"));
	private Button btnBrowse	= new Button(Messages.getString("_Browse..."));
	private Button btnMapping	= new Button(Messages.getString("_Mapping"));
	private DB2Forms objDb2forms;
	private DbeGridControl objGrid;								// Set when asked for a grid column
	private String strMappingColumn;
	private Vector vctMapping;									// Mapping of the selected column

	/*
	 *	show - for a LOB field of a form, starting from its saved choice
	 */
	public boolean show(DB2Forms objDb2forms, DbeTextField dbeTextField) {
		this.objDb2forms = objDb2forms;
		LobInfo lobInfo = dbeTextField.getLobInfo();
		// Without saved LobInfo the dialog opens on "by file extension" with empty fields.
		if (lobInfo != null) {
			// Any other display type leaves the file-extension option, the group's default,
			// checked.
			if (lobInfo.getDisplayType() == LobInfo.MAPPING_COLUMN)
				chkMapping.setState(true);
			else if (lobInfo.getDisplayType() == LobInfo.INTERNAL)
				chkInternal.setState(true);
			txtExtension.setText(lobInfo.getFileExtension());
			txtApplication.setText(lobInfo.getApplication());
			strMappingColumn = lobInfo.getMappingColumn();
			vctMapping = lobInfo.getMapping();
		}
		return show(objDb2forms.getColumnNames(false));
	}

	/*
	 *	show - for the selected column of a grid
	 */
	public boolean show(DbeGridControl objGrid) {
		this.objGrid = objGrid;
		this.objDb2forms = objGrid.getDB2FormsObj();
		return show(objGrid.getColumnNames(false));
	}

	private boolean show(String[] arrColumns) {
		Label lblApplication = new Label(Messages.getString("_Opens_With__"), Label.LEFT);

		int iDlgWidth	= 575;									// Width of the dialog
		int iDlgHeight	= 175;									// Height of the dialog
		if (objDb2forms.isApplet()) {
			iDlgHeight	+= 30;
		}
		DlgLob.setSize(iDlgWidth, iDlgHeight);
		DlgLob.setLayout(null);

		int iChkWidth	= 150;									// Width of option and label
		int iTxtWidth	= 200;									// Width of text box
		int iTxtHeight	= 22;									// Height of text box
		int iBtnWidth	= 78;									// Width of Button
		int iBtnHeight	= 24;									// Height of Button
		int iVGap		= 8;									// Gap between objects vertically
		int iHGap		= 10;									// Gap between objects horizontally

		if (!objDb2forms.isWindowsOs()) {						// If we are not in the Windows o/s
			iTxtHeight += DB2Forms.TXTADJUST;									// Adjust some of the standard height
			iBtnHeight += DB2Forms.BTNADJUST;									// sizes for better formatting
		}

		int iCol1		= 10;									// Options
		int iCol2		= iCol1 + iChkWidth + iHGap;			// Text boxes
		int iCol3		= iCol2 + iTxtWidth + iHGap;			// Browse and Mapping buttons
		// On Windows the columns start at 10, 170, 380 and 478. OK and Cancel at 478 end at 556,
		// inside the 575-pixel width.
		int iCol4		= iCol3 + iBtnWidth + 2*iHGap;			// OK and Cancel
		int iStartRow	= 30;									// Top of the dialog contents
		int iRowy		= iStartRow;
		// Rows are 32 pixels apart on Windows; the non-Windows button adjustment changes this.
		int iRowHeight	= iBtnHeight + iVGap;

		DlgLob.add(chkExtension);
		chkExtension.setBounds(iCol1, iRowy, iChkWidth, iTxtHeight);
		DlgLob.add(txtExtension);
		txtExtension.setBounds(iCol2, iRowy, iTxtWidth/3, iTxtHeight);
		iRowy += iRowHeight;
		DlgLob.add(lblApplication);
		lblApplication.setBounds(iCol1 + 2*iHGap, iRowy, iChkWidth - 2*iHGap, iTxtHeight);
		DlgLob.add(txtApplication);
		txtApplication.setBounds(iCol2, iRowy, iTxtWidth, iTxtHeight);
		DlgLob.add(btnBrowse);
		btnBrowse.setBounds(iCol3, iRowy, iBtnWidth, iBtnHeight);
		iRowy += iRowHeight;
		DlgLob.add(chkMapping);
		chkMapping.setBounds(iCol1, iRowy, iChkWidth, iTxtHeight);
		DlgLob.add(choMappingColumn);
		choMappingColumn.setBounds(iCol2, iRowy, iTxtWidth, iTxtHeight);
		DlgLob.add(btnMapping);
		btnMapping.setBounds(iCol3, iRowy, iBtnWidth, iBtnHeight);
		iRowy += iRowHeight;
		DlgLob.add(chkInternal);
		chkInternal.setBounds(iCol1, iRowy, iChkWidth, iTxtHeight);

		DlgLob.add(btnOk);
		// OK and Cancel sit on the first two rows of the right-hand column.
		btnOk.setBounds(iCol4, iStartRow, iBtnWidth, iBtnHeight);
		DlgLob.add(btnCancel);
		btnCancel.setBounds(iCol4, iStartRow + iRowHeight, iBtnWidth, iBtnHeight);

		// The columns that can map a LOB (LOB columns cannot)
		for (int i = 0; arrColumns != null && i < arrColumns.length; i++) {
			// Null names are skipped.
			if (arrColumns[i] != null)
				choMappingColumn.add(arrColumns[i]);
		}
		// A saved column that is not in the list leaves the first item selected. Selecting in code
		// sends no item event, so the saved mapping survives.
		choMappingColumn.select(strMappingColumn);
		// With no column to map by, the mapping option and its button are disabled.
		if (choMappingColumn.getItemCount() == 0) {
			chkMapping.setEnabled(false);
			btnMapping.setEnabled(false);
		}

		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		btnBrowse.addActionListener(this);
		btnMapping.addActionListener(this);
		choMappingColumn.addItemListener(this);

		DlgLob.centerDialog();
		DlgLob.setVisible(true);

		return bReturn;
	}

	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();
		// The buttons keep their labels as action commands, so commands are matched against the
		// same localized strings.
		if (command.equals(Messages.getString("_OK")) || command.equals(Messages.getString("_Cancel"))) {
			bReturn = command.equals(Messages.getString("_OK"));
			DlgLob.setVisible(false);
			DlgLob.dispose();
			fraDialogFrame.dispose();
		} else if (command.equals(Messages.getString("_Browse..."))) {
			// Pick the application that opens the LOB
			FileDialog fileDlg = new FileDialog(fraDialogFrame, Messages.getString("_Browse"));
			fileDlg.setVisible(true);
			// getFile is null when the file dialog is cancelled; the application field then stays
			// as it was.
			if (fileDlg.getFile() != null) {
				txtApplication.setText(fileDlg.getDirectory() + fileDlg.getFile());
				// Picking an application also selects display by file extension.
				chkExtension.setState(true);
			}
		} else if (command.equals(Messages.getString("_Mapping"))) {
			// Edit the mapping of the selected column's values
			DlgLobMapping dlgLobMapping = new DlgLobMapping();
			dlgLobMapping.setMappingColumn(choMappingColumn.getSelectedItem());
			dlgLobMapping.setMapping(vctMapping);
			// The mapping dialog works on the grid when the grid show was used, and on the form
			// otherwise.
			if (objGrid != null ? dlgLobMapping.show(objGrid) : dlgLobMapping.show(objDb2forms)) {
				// The mapping is replaced, and the mapping option chosen, only when that dialog
				// returns true.
				vctMapping = dlgLobMapping.getMapping();
				chkMapping.setState(true);
			}
		}
	}

	// Another mapping column drops the mapping made for the previous one
	public void itemStateChanged(ItemEvent evt) {
		// Any item event clears the mapping, even one for the column already selected.
		vctMapping = null;
	}

	/*
	 *	saveLobInfo - stores the choice in the field
	 */
	public void saveLobInfo(DbeTextField dbeTextField) {
		fillLobInfo(dbeTextField.getLobInfo(true));
	}

	/*
	 *	displayLob - stores the choice in the grid column and shows the cell's LOB with it
	 */
	public boolean displayLob(int iRow, int iColumn) {
		// This needs a prior show(DbeGridControl); objGrid is null otherwise.
		fillLobInfo(objGrid.newLobInfo(iColumn));
		return objGrid.displayLob(iRow, iColumn);
	}

	private void fillLobInfo(LobInfo lobInfo) {
		if (chkMapping.getState())
			lobInfo.setDisplayType(LobInfo.MAPPING_COLUMN);
		else if (chkInternal.getState())
			lobInfo.setDisplayType(LobInfo.INTERNAL);
		else
			lobInfo.setDisplayType(LobInfo.FILE_EXTENSION);
		lobInfo.setFileExtension(txtExtension.getText().trim());
		lobInfo.setApplication(txtApplication.getText().trim());
		// The mapping column is stored whatever display type is chosen.
		lobInfo.setMappingColumn(choMappingColumn.getSelectedItem());
		// A null mapping after a column change becomes an empty Vector only where the LobInfo had
		// a mapping; a LobInfo without one keeps none.
		if (vctMapping != null)
			lobInfo.setMapping(vctMapping);
		else if (lobInfo.getMapping() != null)
			lobInfo.setMapping(new Vector());				// The previous column's mapping is dropped
	}

}
