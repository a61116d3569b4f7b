/*
 * A modal options dialog that collects display and entry strings for null and default values,
 * confirmation flags for delete, update and insert, and login and query timeouts, plus grid
 * options when enabled. Callers set values through the setters, then call show, which lays out
 * every control at fixed pixel positions, registers listeners and opens the dialog. After show
 * returns they read the choices back through the getters. OK or Cancel sets bReturn and disposes
 * both the dialog and its hidden owner frame, and the timeout fields are checked for digits as the
 * text changes.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class DlgOptions implements ActionListener, TextListener
{
	/**
	 * Invisible owner frame for the dialog, kept so it can be disposed together with the dialog.
	 */
	private Frame fraDialogFrame = new Frame();
	/**
	 * The dialog that every control is added to; it shares the class's name, and show sets its
	 * title again before layout.
	 */
	private BaseDialog DlgOptions = new BaseDialog(fraDialogFrame, Messages.getString("_Options"), true);

	// Used to check for ok/cancel (true = ok pressed, cancel otherwise)
	private boolean bReturn = false;

	//	Special values
	private TextField txtDisplayNull = new TextField("");
	/**
	 * The defaults "-" and "+" differ, so the OK check that rejects equal Enter null and Enter
	 * default values passes before the user edits anything.
	 */
	private TextField txtEnterNull = new TextField("-");
	private TextField txtEnterDefault = new TextField("+");

	//	Confirm actions
	private Checkbox chkConfirmDelete = new Checkbox(Messages.getString("_Confirm_on_Delete"), true);
	private Checkbox chkConfirmUpdate = new Checkbox(Messages.getString("_Confirm_on_Update"), true);
	private Checkbox chkConfirmInsert = new Checkbox(Messages.getString("_Confirm_on_Insert"), true);

	//	Options
	private TextField txtLoginTimeout = new TextField(Messages.getString("_120"));
	/**
	 * Initial text comes from the message bundle; getQueryTimeout parses whatever text the field
	 * holds when it is called.
	 */
	private TextField txtQueryTimeout = new TextField(Messages.getString("_120"));

	//	Used to set buttons
	private Button btnOk = new Button(Messages.getString("_OK"));
	private Button btnCancel = new Button(Messages.getString("_Cancel"));

	// Used for panel and button positioning
	private DbeFrame frameSpecialValues = new DbeFrame();
	private DbeFrame frameConfirmOptions = new DbeFrame();
	private DbeFrame frameJdbcOptions = new DbeFrame();

	// Grid options
	private boolean bShowGridOptions = false;
	private Checkbox chkShowGridLines = new Checkbox(Messages.getString("_Show_Gridlines"), true);
	private Checkbox chkTypingReplaces = new Checkbox(Messages.getString("_Typing_replaces_selection"), true);
	private Checkbox chkValidateDataLength = new Checkbox(Messages.getString("_Validate_character_data_length"), false);
	private DbeFrame frameGridOptions = new DbeFrame();

	// Form application object
	DB2Forms objDb2forms;

	/**
	 * show reads bReturn as soon as setVisible(true) returns, so the result reflects OK or Cancel
	 * only if that call waits until actionPerformed hides the dialog. setShowGridOptions must be
	 * called beforehand, because the grid flag decides both the height and whether the grid
	 * controls are added.
	 */
	public boolean show(DB2Forms objDb2forms)
	{
		// used for layout
		Label lblDisplayNull = new Label(Messages.getString("_Display_null_values_as_"), Label.LEFT);
		Label lblEnterNull = new Label(Messages.getString("_Enter_null_values_as_"), Label.LEFT);
		Label lblEnterDefault = new Label(Messages.getString("_Enter_default_values_as_"), Label.LEFT);
		Label lblLoginTimeout = new Label(Messages.getString("_Login_timeout_(seconds)_"), Label.LEFT);
		Label lblQueryTimeout = new Label(Messages.getString("_Query_timeout_(seconds)_"), Label.LEFT);

		// With grid options shown, the height grows from 360 to 482, which leaves room below the
		// grid frame's bottom edge at 463.
		int iDlgWidth = 360;
		int iDlgHeight = 360;

		//	Get additional height for grid options if required
		if (bShowGridOptions) { iDlgHeight += 122; }

		//	Get additional height for applet
		if (objDb2forms.isApplet()) { iDlgHeight += 30; }

		DlgOptions.setSize(iDlgWidth, iDlgHeight);
		DlgOptions.setLayout(null);
		DlgOptions.setTitle(Messages.getString("_Options"));

		//	Define and initialise useful positioning constants
		int iLblWidth = 140;
		int iLblHeight = 22;
		int iTxtWidth = 95;
		int iTxtHeight = 22;
		int iBtnWidth = 78;
		int iBtnHeight = 24;
		int iVGap = 8;
		int iHGap = 10;
		int iBtnGap = 8;
		int iChkGap = 4;

		//	Adjust dialog for OS
		if (objDb2forms.isWindowsOs() == false)
		{
			// These adjustments apply only to non-Windows systems. Widths and column positions
			// stay the same and only the control heights grow.
			iTxtHeight += DB2Forms.TXTADJUST;
			iBtnHeight += DB2Forms.BTNADJUST;
		}

		int iCol1 = 10;
		// Columns work out to 10, 160 (10+140+10) and 275 (160+95+20). Each group frame is
		// iCol3-15 = 260 wide, and the 78-wide buttons at x 275 end at 353, inside the 360 width.
		int iCol2 = iCol1 + iLblWidth + iHGap;
		int iCol3 = iCol2 + iTxtWidth + (2 * iHGap);
		int iStartRow = 30;
		int iRowy = iStartRow;
		// The first row starts at 46, below the frame titled at 30. Text rows step by 30 (22+8),
		// so the three special value rows sit at 46, 76 and 106.
		iRowy += (2 * iVGap);

		//	Add Label
		DlgOptions.add(lblDisplayNull);
		lblDisplayNull.setLocation(iCol1 + 5, iRowy);
		lblDisplayNull.setSize(iLblWidth, iLblHeight);
		//	Add Textfield
		DlgOptions.add(txtDisplayNull);
		txtDisplayNull.setLocation(iCol2, iRowy);
		txtDisplayNull.setSize(iTxtWidth, iTxtHeight);

		//	Add Label
		iRowy += (iLblHeight + iVGap);
		DlgOptions.add(lblEnterNull);
		lblEnterNull.setLocation(iCol1 + 5, iRowy);
		lblEnterNull.setSize(iLblWidth, iLblHeight);
		//	Add Textfield
		DlgOptions.add(txtEnterNull);
		txtEnterNull.setLocation(iCol2, iRowy);
		txtEnterNull.setSize(iTxtWidth, iTxtHeight);

		//	Add Label
		iRowy += (iLblHeight + iVGap);
		DlgOptions.add(lblEnterDefault);
		lblEnterDefault.setLocation(iCol1 + 5, iRowy);
		lblEnterDefault.setSize(iLblWidth, iLblHeight);
		//	Add Textfield
		DlgOptions.add(txtEnterDefault);
		txtEnterDefault.setLocation(iCol2, iRowy);
		txtEnterDefault.setSize(iTxtWidth, iTxtHeight);

		//	Special values heading
		DlgOptions.add(frameSpecialValues);
		// The frame starts 3 pixels to the left and at the start row, and it spans the three
		// 30-pixel rows plus 20, giving 110 pixels from y 27 to 137.
		frameSpecialValues.setLocation(iCol1 - 3, iStartRow);
		frameSpecialValues.setSize(iCol3 - 15, (3 * (iLblHeight + iVGap)) + 20);
		frameSpecialValues.setTitle(Messages.getString("_Special_Values"));

		// Two 30-pixel steps take the row from 106 to 166, which clears the special values frame.
		// Each group frame is then placed 15 pixels above its first row so that its title sits
		// above the controls.
		iRowy += (iLblHeight + iVGap);

		//	Confirm actions heading
		iRowy += (iLblHeight + iVGap);
		int iSaveRow = iRowy - 15;

		//	Add Checkbox
		DlgOptions.add(chkConfirmDelete);
		chkConfirmDelete.setLocation(iCol1 + 5, iRowy);
		chkConfirmDelete.setSize(iLblWidth, iTxtHeight);

		//	Add Checkbox
		iRowy += (iLblHeight + iChkGap);
		DlgOptions.add(chkConfirmUpdate);
		chkConfirmUpdate.setLocation(iCol1 + 5, iRowy);
		chkConfirmUpdate.setSize(iLblWidth, iTxtHeight);

		//	Add Checkbox
		iRowy += (iLblHeight + iChkGap);
		DlgOptions.add(chkConfirmInsert);
		chkConfirmInsert.setLocation(iCol1 + 5, iRowy);
		chkConfirmInsert.setSize(iLblWidth, iTxtHeight);
		//	Confirm actions heading
		DlgOptions.add(frameConfirmOptions);
		frameConfirmOptions.setLocation(iCol1 - 3, iSaveRow);
		frameConfirmOptions.setSize(iCol3 - 15, (3 * (iLblHeight + iChkGap)) + 20);
		frameConfirmOptions.setTitle(Messages.getString("_Confirm_Options"));

		//	JDBC heading
		iRowy += (2 * (iLblHeight + iChkGap)) + iVGap;
		iSaveRow = iRowy - 15;

		//	Add Label
		DlgOptions.add(lblLoginTimeout);
		lblLoginTimeout.setLocation(iCol1 + 5, iRowy);
		lblLoginTimeout.setSize(iLblWidth, iLblHeight);
		//	Add Textfield
		DlgOptions.add(txtLoginTimeout);
		txtLoginTimeout.setLocation(iCol2, iRowy);
		txtLoginTimeout.setSize(iTxtWidth, iTxtHeight);

		//	Add Label
		iRowy += (iLblHeight + iVGap);
		DlgOptions.add(lblQueryTimeout);
		lblQueryTimeout.setLocation(iCol1 + 5, iRowy);
		lblQueryTimeout.setSize(iLblWidth, iLblHeight);
		//	Add Textfield
		DlgOptions.add(txtQueryTimeout);
		txtQueryTimeout.setLocation(iCol2, iRowy);
		txtQueryTimeout.setSize(iTxtWidth, iTxtHeight);

		iRowy += (iLblHeight + iVGap);

		//	JDBC heading
		DlgOptions.add(frameJdbcOptions);
		frameJdbcOptions.setLocation(iCol1 - 3, iSaveRow);
		frameJdbcOptions.setSize(iCol3 - 15, (2 * (iLblHeight + iVGap)) + 20);
		frameJdbcOptions.setTitle(Messages.getString("_JDBC_Options"));

		//	Grid options heading only if required
		if (bShowGridOptions)
		{
			//	Grid options heading
			iRowy += (iLblHeight + iVGap);
			iSaveRow = iRowy - 15;

			//	Add Checkbox for show gridlines
			DlgOptions.add(chkShowGridLines);
			chkShowGridLines.setLocation(iCol1 + 5, iRowy);
			chkShowGridLines.setSize(iLblWidth, iTxtHeight);

			//	Add Checkbox for typing replaces
			iRowy += (iLblHeight + iVGap);
			DlgOptions.add(chkTypingReplaces);
			chkTypingReplaces.setLocation(iCol1 + 5, iRowy);
			// These two checkboxes are widened by 40 and 80 pixels to fit their longer labels.
			chkTypingReplaces.setSize(iLblWidth + 40, iTxtHeight);

			//	Add Checkbox for validating character data length
			iRowy += (iLblHeight + iVGap);
			DlgOptions.add(chkValidateDataLength);
			chkValidateDataLength.setLocation(iCol1 + 5, iRowy);
			chkValidateDataLength.setSize(iLblWidth + 80, iTxtHeight);

			//	Grid options heading
			iRowy += (iLblHeight + iVGap);
			DlgOptions.add(frameGridOptions);
			frameGridOptions.setLocation(iCol1 - 3, iSaveRow);
			frameGridOptions.setSize(iCol3 - 15, (3 * (iLblHeight + iVGap)) + 20);
			frameGridOptions.setTitle(Messages.getString("_Grid_Options"));
		}

		//	Adjust start row to allow for frames and position buttons
		iStartRow += (2 * iVGap);

		//	Add OK button
		DlgOptions.add(btnOk);
		btnOk.setLocation(iCol3, iStartRow);
		btnOk.setSize(iBtnWidth, iBtnHeight);
		//	Add Cancel button
		DlgOptions.add(btnCancel);
		btnCancel.setLocation(iCol3, iStartRow + iBtnHeight + iBtnGap);
		btnCancel.setSize(iBtnWidth, iBtnHeight);

		// Listeners are attached only here, so OK, Cancel and the timeout checks do nothing until
		// show has run.
		btnOk.addActionListener(this);
		btnCancel.addActionListener(this);
		txtLoginTimeout.addTextListener(this);
		txtQueryTimeout.addTextListener(this);

		//	Move Dialog to center of frame
		DlgOptions.centerDialog();

		DlgOptions.setVisible(true);

		return bReturn;
	}

	public void setVisible(boolean bVisible)
	{
		DlgOptions.setVisible(bVisible);
	}


	/**
	 * Handle action events
	 */
	public void actionPerformed(ActionEvent evt)
	{
		String command = evt.getActionCommand();
		// A Button's action command defaults to its label, which is why the command is compared
		// with the same message strings used to create the buttons.
		if (command.equals(Messages.getString("_OK")))
		{
			//	Check values of Enter Null and Enter Default
			if (getEnterNull().equals(getEnterDefault()))
			{
				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif");
				String strMessage = Messages.getString("_The_values_in_the_Enter_null_field_and_the_Enter_default_field_cannot_be_the_same");
				box.askOkay(strMessage);

				bReturn = false;
				DlgOptions.setVisible(true);
				return;
			}

			// The dialog is disposed only on OK or Cancel. The getters keep reading the TextField
			// and Checkbox objects afterwards.
			bReturn = true;
			DlgOptions.setVisible(false);

			//	Release resources
			DlgOptions.dispose();
			fraDialogFrame.dispose();
		}
		else if (command.equals(Messages.getString("_Cancel")))
		{
			bReturn = false;
			DlgOptions.setVisible(false);

			//	Release resources
			DlgOptions.dispose();
			fraDialogFrame.dispose();
		}
	}

	/**
	 * @see TextListener
	 * Raised when text changes, we will perform a check on the value entered
	 */
	public void textValueChanged(TextEvent e)
	{
		//	Check to see if numeric value specified
		if (isValidLimit(txtLoginTimeout) == true)
		{
			// The query field is checked only when the login field passes, so a single change
			// shows at most one error box. Because both fields are checked on any text change, an
			// invalid value in one field is reported again while the other field is edited.
			isValidLimit(txtQueryTimeout);
		}
	}

	/**
	 * Determines if the user has specified a valid limit.
	 */
	private boolean isValidLimit(TextField txtField)
	{
		// An empty field counts as valid, and getLoginTimeout or getQueryTimeout then turn it into
		// 0. Every character must pass Character.isDigit, so "-5" or "1.5" fails, while "007"
		// passes.
		int iChars = txtField.getText().length();

		//	Return true if nothing specified
		if (iChars < 1) { return true; }

		for (int i = 0; i < iChars; i++)
		{
			char chrTest = txtField.getText().charAt(i);
			if (Character.isDigit(chrTest) == false)
			{
				// The whole text is selected and focused so the user can overwrite the bad value
				// directly. For "12a" this happens when index 2 is reached.
				txtField.selectAll();
				txtField.requestFocus();

				MessageBox box = new MessageBox();
				box.useImageCanvas("info.gif");
				String strMessage = Messages.getString("_The_specified_timeout_limit_is_invalid,_it_must_be_a_numeric_value_");
				strMessage += Messages.getString("_Please_specify_the_maximum_time_in_seconds_to_wait,_0_means_unlimited");
				box.askOkay(strMessage);

				return false;
			}
		}

		return true;
	}


	/**
	 *	Accessor methods to get / set the dialog properties.
	 */

	public String getDisplayNull()
	{
		return txtDisplayNull.getText();
	}

	public void setDisplayNull(String strDisplayNull)
	{
		// A null value is stored as an empty string, so the getter never returns null. The same
		// holds for the two setters that follow.
		if (strDisplayNull == null) { txtDisplayNull.setText(""); }
		else { txtDisplayNull.setText(strDisplayNull); }
	}


	public String getEnterNull()
	{
		return txtEnterNull.getText();
	}

	public void setEnterNull(String strEnterNull)
	{
		if (strEnterNull == null) { txtEnterNull.setText(""); }
		else { txtEnterNull.setText(strEnterNull); }
	}


	public String getEnterDefault()
	{
		return txtEnterDefault.getText();
	}

	public void setEnterDefault(String strEnterDefault)
	{
		if (strEnterDefault == null) { txtEnterDefault.setText(""); }
		else { txtEnterDefault.setText(strEnterDefault); }
	}


	public boolean getConfirmDelete()
	{
		return chkConfirmDelete.getState();
	}

	public void setConfirmDelete(boolean bConfirmDelete)
	{
		chkConfirmDelete.setState(bConfirmDelete);
	}


	public boolean getConfirmUpdate()
	{
		return chkConfirmUpdate.getState();
	}

	public void setConfirmUpdate(boolean bConfirmUpdate)
	{
		chkConfirmUpdate.setState(bConfirmUpdate);
	}


	public boolean getConfirmInsert()
	{
		return chkConfirmInsert.getState();
	}

	public void setConfirmInsert(boolean bConfirmInsert)
	{
		chkConfirmInsert.setState(bConfirmInsert);
	}


	public int getLoginTimeout()
	{
		int iLoginTimeout = 0;
		try
		{
			// Surrounding spaces are trimmed before parsing. Empty, non-numeric or out-of-range
			// text such as "99999999999" makes parseInt fail, and 0 is returned, which the
			// validation message describes as unlimited.
			iLoginTimeout = Integer.parseInt(txtLoginTimeout.getText().trim());
		}
		catch (NumberFormatException e)
		{
			iLoginTimeout = 0;
		}

		return iLoginTimeout;
	}

	public void setLoginTimeout(int iLoginTimeout)
	{
		txtLoginTimeout.setText(Integer.toString(iLoginTimeout));
	}


	public int getQueryTimeout()
	{
		int iQueryTimeout = 0;
		try
		{
			// Parsed the same way as the login timeout, with 0 returned for empty, non-numeric or
			// out-of-range text.
			iQueryTimeout = Integer.parseInt(txtQueryTimeout.getText().trim());
		}
		catch (NumberFormatException e)
		{
			iQueryTimeout = 0;
		}

		return iQueryTimeout;
	}

	public void setQueryTimeout(int iQueryTimeout)
	{
		txtQueryTimeout.setText(Integer.toString(iQueryTimeout));
	}


	public boolean getShowGridOptions()
	{
		return bShowGridOptions;
	}

	public void setShowGridOptions(boolean bShowGridOptions)
	{
		// Only affects the next call to show: it sets the dialog height and decides whether the
		// grid controls are added at all. The grid getters still return the checkbox states when
		// the grid is hidden.
		this.bShowGridOptions = bShowGridOptions;
	}


	public boolean getShowGridLines()
	{
		return chkShowGridLines.getState();
	}

	public void setShowGridLines(boolean bShowGridLines)
	{
		chkShowGridLines.setState(bShowGridLines);
	}


	public boolean getTypingReplaces()
	{
		return chkTypingReplaces.getState();
	}

	public void setTypingReplaces(boolean bTypingReplaces)
	{
		chkTypingReplaces.setState(bTypingReplaces);
	}


	public boolean getValidateDataLength()
	{
		return chkValidateDataLength.getState();
	}

	public void setValidateDataLength(boolean bValidateDataLength)
	{
		chkValidateDataLength.setState(bValidateDataLength);
	}
}
