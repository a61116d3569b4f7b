/*
 * Builds one row condition in a dialog: a left side taken from a column in the grid or a typed
 * expression, Is or Is Not, one of ten operators, up to six right-side values, and an And/Or
 * connector when earlier conditions exist. show places every widget at fixed coordinates, fills
 * the grid from the DlgList and attaches this object as listener. It returns bReturn once
 * setVisible(true) returns, so it reports Add or Cancel only when that call waits for the dialog
 * to close. While the dialog is open, the listeners keep the right-side fields and the Add button
 * in step with the choices made. getRowCondition and getWhereClause then read the same widget
 * state, so they are meaningful only after show has returned true.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.sql.Types;

public class DlgRowCondition implements ActionListener, ItemListener, TextListener
{
	/**
	 * Hidden owner frame for the dialog; Add and Cancel dispose it together with the dialog.
	 */
	private Frame fraDialogFrame				= new Frame();
	/**
	 * This field has the same name as the class, so every DlgRowCondition.add, setSize or
	 * setVisible call in this file goes to this dialog instance, not to a static member.
	 */
	private BaseDialog DlgRowCondition			= new BaseDialog(fraDialogFrame, Messages.getString("_Row_Conditions"), true);
	/**
	 * Set to true only when Add passes isValidCondition; Cancel sets it back to false, and show
	 * returns it.
	 */
	private boolean bReturn						= false;

	/**
	 * The connector group counts as active only when frameConnector is enabled; both string
	 * builders test frameConnector.isEnabled() to decide whether to prefix And or Or.
	 */
	private DbeFrame frameConnector				= new DbeFrame();
	private CheckboxGroup chkgConnector			= new CheckboxGroup();
	private Checkbox chkAnd						= new Checkbox(Messages.getString("_And"), chkgConnector, true);
	private Checkbox chkOr						= new Checkbox(Messages.getString("_Or"), chkgConnector, false);

	private DbeFrame frameLeftSide				= new DbeFrame();
	private Label lblRowColumns					= new Label(Messages.getString("_Select_a_column_from_this_list"), Label.LEFT);
	private DbeGrid lstRowColumns				= new DbeGrid();

	private Label lblExpression					= new Label(Messages.getString("_Or,_enter_an_expression_here"), Label.LEFT);
	private TextField txtExpression				= new TextField();

	/**
	 * java.sql.Types codes from dlgList.getColumnDataTypes(true); both builders and
	 * isValidCondition index it directly with the selected grid row to choose quoting or reject
	 * LIKE operators.
	 */
	private int[] arrIntDataType;

	private DbeFrame frameOperator				= new DbeFrame();
	private CheckboxGroup chkgOperator			= new CheckboxGroup();
	private Checkbox chkIs						= new Checkbox(Messages.getString("_Is"), chkgOperator, true);
	private Checkbox chkIsNot					= new Checkbox(Messages.getString("_Is_Not"), chkgOperator, false);
	/**
	 * The builders switch on the selected index 0 to 9, so the addItem order in show must stay the
	 * same as those case labels.
	 */
	private Choice choOperator					= new Choice();

	private DbeFrame frameRightSide				= new DbeFrame();
	/**
	 * Six value fields; configureRightSide decides how many are visible for the current operator.
	 */
	private TextField txtRight1					= new TextField();
	private TextField txtRight2					= new TextField();
	private TextField txtRight3					= new TextField();
	private TextField txtRight4					= new TextField();
	private TextField txtRight5					= new TextField();
	private TextField txtRight6					= new TextField();
	/**
	 * Separator labels in front of fields 2 to 6; their text switches between or, and, and empty
	 * rather than the labels being hidden.
	 */
	private Label lblRight2						= new Label(Messages.getString("_or"), Label.LEFT);
	private Label lblRight3						= new Label(Messages.getString("_or"), Label.LEFT);
	private Label lblRight4						= new Label(Messages.getString("_or"), Label.LEFT);
	private Label lblRight5						= new Label(Messages.getString("_or"), Label.LEFT);
	private Label lblRight6						= new Label(Messages.getString("_or"), Label.LEFT);

	/**
	 * Starts disabled in show; only enableAddBtn turns it on.
	 */
	private Button btnAdd						= new Button(Messages.getString("_Add"));
	private Button btnCancel					= new Button(Messages.getString("_Cancel"));

	/**
	 * Source of the column names, type names, type codes, the existing-conditions flag and the
	 * table name used to qualify columns.
	 */
	private DlgList dlgList;
	private DB2Forms objDb2forms;

	/**
	 * Only stores the list; every widget is placed and filled in show, which has to run before
	 * either getter.
	 */
	public DlgRowCondition(DlgList dlgList)
	{
		this.dlgList = dlgList;
	}

	/**
	 * Lays out fixed pixel positions: with the list width of 200, the second column starts at 10 +
	 * 200 + 30 = 240 and the third at 240 + 160 + 10 = 410; the dialog is 570 by 375, or 405 when
	 * running as an applet.
	 */
	public boolean show(DB2Forms objDb2forms)
	{
		this.objDb2forms = objDb2forms;
		int iDlgWidth = 570;
		int iDlgHeight = 375;
		if (objDb2forms.isApplet())
		{
			iDlgHeight = iDlgHeight + 30;
		}
		DlgRowCondition.setSize(iDlgWidth, iDlgHeight);
		DlgRowCondition.setLayout(null);

		int iLblWidth = 75;
		int iLblHeight = 22;
		int iTxtWidth = 140;
		int iTxtHeight = 22;
		int iLstWidth = 200;
		int iLstHeight = 150;
		int iBtnWidth = 78;
		int iBtnHeight = 24;
		int iChkWidth = 60;
		int iChkHeight = 22;
		int iVGap = 8;
		int iHGap = 10;
		int iBtnGap = 8;
		// Outside Windows, text fields and buttons grow by the DB2Forms adjustments, and every row
		// position below is derived from these heights.
		if (!objDb2forms.isWindowsOs())
		{
			iTxtHeight = iTxtHeight + DB2Forms.TXTADJUST;
			iBtnHeight = iBtnHeight + DB2Forms.BTNADJUST;
		}
		int iCol1 = 10;
		int iCol2 = iCol1 + iLstWidth + 30;
		int iCol3 = iCol2 + 160 + iHGap;

		int iStartRow = 30;
		int iRowy = iStartRow;
		DlgRowCondition.add(chkAnd);
		chkAnd.setLocation(iCol1 + 10, iRowy + 13);
		chkAnd.setSize(iChkWidth, iChkHeight);

		DlgRowCondition.add(chkOr);
		chkOr.setLocation(iCol1 + 10 + iChkWidth, iRowy + 13);
		chkOr.setSize(iChkWidth, iChkHeight);

		DlgRowCondition.add(frameConnector);
		frameConnector.setLocation(iCol1, iRowy);
		frameConnector.setSize(150, 2 * iChkHeight);
		frameConnector.setTitle(Messages.getString("_Connector"));

		// With no earlier conditions there is nothing to connect to, so the connector is disabled;
		// the builders then emit the If prefix or no connector at all.
		if (dlgList.getExistingRowConditions() == true)
		{
			chkAnd.setEnabled(true);
			chkOr.setEnabled(true);
			frameConnector.setEnabled(true);
		}
		else
		{
			chkAnd.setEnabled(false);
			chkOr.setEnabled(false);
			frameConnector.setEnabled(false);
		}
		// The next block starts at 30 + 2*22 + 8 = 82.
		iRowy = iRowy + 2 * iChkHeight + iVGap;

		DlgRowCondition.add(lblRowColumns);
		lblRowColumns.setLocation(iCol1 + 10, iRowy + 13);
		lblRowColumns.setSize(iLstWidth, iLblHeight);		
		DlgRowCondition.add(lstRowColumns);
		lstRowColumns.setLocation(iCol1 + 10, iRowy + 13 + iLblHeight);
		lstRowColumns.setSize(iLstWidth, iLstHeight);
		String[] strHeaders	= new String[2];
		strHeaders[0] = Messages.getString("_Column__");
		strHeaders[1] = Messages.getString("_Data_Type");
		lstRowColumns.setColHeaders(strHeaders);
		lstRowColumns.setSortColumns(false);
		lstRowColumns.setRowHeaders(false);
		lstRowColumns.setEditMode(false);
		lstRowColumns.setGridLines(false);


		DlgRowCondition.add(lblExpression);
		// The expression label sits below the grid at 82 + 13 + 22 + 10 + 150 = 277; the field
		// goes one label height lower.
		lblExpression.setLocation(iCol1 + 10, iRowy + 13 + iLblHeight + iHGap + iLstHeight);
		lblExpression.setSize(iLstWidth, iLblHeight);
		DlgRowCondition.add(txtExpression);
		txtExpression.setLocation(iCol1 + 10, iRowy + 13 + iLblHeight + iHGap + iLstHeight + iLblHeight);
		txtExpression.setSize(iLstWidth, iTxtHeight);

		DlgRowCondition.add(frameLeftSide);
		frameLeftSide.setLocation(iCol1, iRowy);
		frameLeftSide.setSize(iLstWidth + 20, 250);
		frameLeftSide.setTitle(Messages.getString("_Left_side"));

		// The button row lands at 82 + 245 + 8 = 335, inside the 375-pixel dialog height.
		iRowy = iRowy + 245 + iVGap;

		DlgRowCondition.add(btnAdd);
		btnAdd.setLocation(iCol2 - 30, iRowy);
		btnAdd.setSize(iBtnWidth, iBtnHeight);
		btnAdd.setEnabled(false);

		DlgRowCondition.add(btnCancel);
		btnCancel.setLocation(iCol2 - 30 + iBtnWidth + iBtnGap, iRowy);
		btnCancel.setSize(iBtnWidth, iBtnHeight);

		// The first right-side field sits 16 pixels below the top of the Right side frame, at 30 +
		// 44 + 8 + 16 = 98; each later field is iTxtHeight + iVGap lower, which is 30 on Windows.
		iRowy = iStartRow + 2 * iChkHeight + iVGap + 16;
		DlgRowCondition.add(txtRight1);
		txtRight1.setLocation(iCol3 + 30, iRowy);
		txtRight1.setSize(iTxtWidth - 30, iTxtHeight);

		iRowy = iRowy + iTxtHeight + iVGap;
		DlgRowCondition.add(lblRight2);
		lblRight2.setLocation(iCol3 + 5, iRowy);
		lblRight2.setSize(20, iLblHeight);
		DlgRowCondition.add(txtRight2);
		txtRight2.setLocation(iCol3 + 30, iRowy);
		txtRight2.setSize(iTxtWidth - 30, iTxtHeight);

		iRowy = iRowy + iTxtHeight + iVGap;
		DlgRowCondition.add(lblRight3);
		lblRight3.setLocation(iCol3 + 5, iRowy);
		lblRight3.setSize(20, iLblHeight);
		DlgRowCondition.add(txtRight3);
		txtRight3.setLocation(iCol3 + 30, iRowy);
		txtRight3.setSize(iTxtWidth - 30, iTxtHeight);

		iRowy = iRowy + iTxtHeight + iVGap;
		DlgRowCondition.add(lblRight4);
		lblRight4.setLocation(iCol3 + 5, iRowy);
		lblRight4.setSize(20, iLblHeight);
		DlgRowCondition.add(txtRight4);
		txtRight4.setLocation(iCol3 + 30, iRowy);
		txtRight4.setSize(iTxtWidth - 30, iTxtHeight);

		iRowy = iRowy + iTxtHeight + iVGap;
		DlgRowCondition.add(lblRight5);
		lblRight5.setLocation(iCol3 + 5, iRowy);
		lblRight5.setSize(20, iLblHeight);
		DlgRowCondition.add(txtRight5);
		txtRight5.setLocation(iCol3 + 30, iRowy);
		txtRight5.setSize(iTxtWidth - 30, iTxtHeight);

		iRowy = iRowy + iTxtHeight + iVGap;
		DlgRowCondition.add(lblRight6);
		lblRight6.setLocation(iCol3 + 5, iRowy);
		lblRight6.setSize(20, iLblHeight);
		DlgRowCondition.add(txtRight6);
		txtRight6.setLocation(iCol3 + 30, iRowy);
		txtRight6.setSize(iTxtWidth - 30, iTxtHeight);

		// As with the other frames, this frame is added after the controls it encloses: in AWT the
		// child added first is drawn on top, so the fields stay visible over the frame.
		iRowy = iStartRow + 2 * iChkHeight + iVGap;
		DlgRowCondition.add(frameRightSide);
		frameRightSide.setLocation(iCol3, iRowy);
		// Height covers six field rows plus a margin: 6 * (22 + 8) + 20 = 200 on Windows.
		frameRightSide.setSize(iTxtWidth + 10, 6 * (iTxtHeight + iVGap) + 20);
		frameRightSide.setTitle(Messages.getString("_Right_side"));

		iRowy = iStartRow + 2 * iChkHeight + iVGap;
		DlgRowCondition.add(chkIs);
		chkIs.setLocation(iCol2 + 10, iRowy + 13);
		chkIs.setSize(iChkWidth, iChkHeight);

		DlgRowCondition.add(chkIsNot);
		chkIsNot.setLocation(iCol2 + 10 + iChkWidth, iRowy + 13);
		chkIsNot.setSize(iChkWidth, iChkHeight);

		DlgRowCondition.add(choOperator);
		choOperator.setLocation(iCol2 + 10, iRowy + 13 + iChkHeight);
		choOperator.setSize(iTxtWidth, iTxtHeight);
		// Indices 0 to 9 in this order: Equal to, the four comparisons, Between, the three LIKE
		// forms, NULL.
		choOperator.addItem(Messages.getString("_Equal_to"));
		choOperator.addItem(Messages.getString("_Less_than"));
		choOperator.addItem(Messages.getString("_Less_than_or_equal_to"));
		choOperator.addItem(Messages.getString("_Greater_than"));
		choOperator.addItem(Messages.getString("_Greater_than_or_equal_to"));
		choOperator.addItem(Messages.getString("_Between"));
		choOperator.addItem(Messages.getString("_Starting_with"));
		choOperator.addItem(Messages.getString("_Ending_with"));
		choOperator.addItem(Messages.getString("_Containing"));
		choOperator.addItem(Messages.getString("_NULL"));

		DlgRowCondition.add(frameOperator);
		frameOperator.setLocation(iCol2, iRowy);
		frameOperator.setSize(160, 2 * iChkHeight + iTxtHeight);
		frameOperator.setTitle(Messages.getString("_Operator"));

		// The grid and the choice are filled before any listener is attached, so this setup does
		// not fire configureRightSide or enableAddBtn; the default Equal to already matches all
		// six fields being visible.
		setRowColumns(dlgList.getIncludeColumns(true), dlgList.getColumnDataTypeNames(true));
		arrIntDataType = dlgList.getColumnDataTypes(true);

		btnAdd.addActionListener(this);
		btnCancel.addActionListener(this);
		choOperator.addItemListener(this);
		lstRowColumns.addItemListener(this);
		txtExpression.addTextListener(this);
		txtRight1.addTextListener(this);
		txtRight2.addTextListener(this);
		txtRight3.addTextListener(this);
		txtRight4.addTextListener(this);
		txtRight5.addTextListener(this);
		txtRight6.addTextListener(this);

		DlgRowCondition.centerDialog();
		// Shows the dialog; bReturn is read only after this call returns.
		DlgRowCondition.setVisible(true);
		return bReturn;
	}

	public void setVisible(boolean bVisible)
	{
		DlgRowCondition.setVisible(bVisible);
	}


	/**
	 * Commands are compared with the localized button labels, which match because a Button's
	 * default action command is its label and both come from the same message keys.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		String command = evt.getActionCommand();
		if (command.equals(Messages.getString("_Add")))
		{
			// When validation fails, a message box explains that the operator does not suit
			// numeric data, and the dialog stays open so the user can change the choice.
			if (isValidCondition())
			{
				bReturn = true;
				DlgRowCondition.setVisible(false);
				// Both the dialog and its hidden owner frame are disposed on Add as well as on
				// Cancel.
				DlgRowCondition.dispose();
				fraDialogFrame.dispose();
			}
			else
			{
				MessageBox box = new MessageBox();
				String strMessage = Messages.getString("_An_error_occured_while_adding_the_condition_to_the_query_");
				strMessage = strMessage + Messages.getString("_The_selected_relational_operator_is_not_valid_for_numeric_data");

				box.useImageCanvas("info.gif");
				box.askOkay(strMessage);
			}
		}
		else if (command.equals(Messages.getString("_Cancel")))
		{
			bReturn = false;
	    	DlgRowCondition.setVisible(false);
	    	DlgRowCondition.dispose();
	    	fraDialogFrame.dispose();
		}
	}

	/**
	 * Fires for the operator choice and for the grid; the right side is reconfigured first because
	 * isRightSideData looks at field visibility when enableAddBtn runs.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		configureRightSide();
		enableAddBtn();
	}

	/**
	 * Every value field and the expression field report here, so Add follows each keystroke.
	 */
	public void textValueChanged(TextEvent e)
	{
		enableAddBtn();
	}

	/**
	 * Only Starting with, Ending with and Containing are checked; any type code outside the listed
	 * character, binary and date codes counts as numeric and fails. Example: an INTEGER column
	 * with Containing returns false, while a VARCHAR column passes.
	 */
	private boolean isValidCondition()
	{
		String strOperator = choOperator.getSelectedItem();
		if (strOperator.equals(Messages.getString("_Starting_with")) ||
			strOperator.equals(Messages.getString("_Ending_with")) ||
			strOperator.equals(Messages.getString("_Containing")))
		{
			int iSelectedColIndex = lstRowColumns.getSelectedIndex();
			if (iSelectedColIndex == -1) return true;	// Expression: no column data type to check
			switch (arrIntDataType[iSelectedColIndex])
			{
				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR:
				case Types.VARBINARY:
				case Types.LONGVARBINARY:
				case Types.DATE:
				case Types.TIME:
				case Types.TIMESTAMP:
					// Character or date data type.  Fine.
					break;
				default:
					// Numeric data type.  This is the problem case.
        			return false;
			}
    	}
    	return true;
	}

	/**
	 * Add needs a left side (a grid row or non-empty expression text), an operator and right-side
	 * data as judged by isRightSideData.
	 */
	private void enableAddBtn()
	{
		if (((lstRowColumns.getSelectedIndex() > -1) || (txtExpression.getText().length() > 0)) &&
			(choOperator.getSelectedIndex() > -1) && (isRightSideData() == true))
		{
			btnAdd.setEnabled(true);
		}
		else
		{
			btnAdd.setEnabled(false);
		}
	}

	/**
	 * Equal to and the LIKE forms show six fields joined by or, the four comparisons show one,
	 * Between shows two joined by and, and NULL shows none. Hidden fields keep their text, and the
	 * builders only read the fields that the operator's value count covers.
	 */
	private void configureRightSide()
	{
		String strOperator = choOperator.getSelectedItem();
		if (strOperator.equals(Messages.getString("_Equal_to")) ||
			strOperator.equals(Messages.getString("_Starting_with")) ||
			strOperator.equals(Messages.getString("_Ending_with")) ||
			strOperator.equals(Messages.getString("_Containing")))
		{
			txtRight1.setVisible(true);
			txtRight2.setVisible(true);
			txtRight3.setVisible(true);
			txtRight4.setVisible(true);
			txtRight5.setVisible(true);
			txtRight6.setVisible(true);
			lblRight2.setText(Messages.getString("_or"));
			lblRight3.setText(Messages.getString("_or"));
			lblRight4.setText(Messages.getString("_or"));
			lblRight5.setText(Messages.getString("_or"));
			lblRight6.setText(Messages.getString("_or"));
		}
		else if (strOperator.equals(Messages.getString("_Less_than")) ||
					strOperator.equals(Messages.getString("_Less_than_or_equal_to")) ||
					strOperator.equals(Messages.getString("_Greater_than")) ||
					strOperator.equals(Messages.getString("_Greater_than_or_equal_to")))
		{
			txtRight1.setVisible(true);
			txtRight2.setVisible(false);
			txtRight3.setVisible(false);
			txtRight4.setVisible(false);
			txtRight5.setVisible(false);
			txtRight6.setVisible(false);
			lblRight2.setText("");
			lblRight3.setText("");
			lblRight4.setText("");
			lblRight5.setText("");
			lblRight6.setText("");
		}
		else if (strOperator.equals(Messages.getString("_Between")))
		{
			txtRight1.setVisible(true);
			txtRight2.setVisible(true);
			txtRight3.setVisible(false);
			txtRight4.setVisible(false);
			txtRight5.setVisible(false);
			txtRight6.setVisible(false);
			lblRight2.setText(Messages.getString("_and"));
			lblRight3.setText("");
			lblRight4.setText("");
			lblRight5.setText("");
			lblRight6.setText("");
		}
		else if (strOperator.equals(Messages.getString("_NULL")))
		{
			txtRight1.setVisible(false);
			txtRight2.setVisible(false);
			txtRight3.setVisible(false);
			txtRight4.setVisible(false);
			txtRight5.setVisible(false);
			txtRight6.setVisible(false);
			lblRight2.setText("");
			lblRight3.setText("");
			lblRight4.setText("");
			lblRight5.setText("");
			lblRight6.setText("");
		}
	}

	/**
	 * Between requires both of its fields; NULL needs no value; every other operator needs at
	 * least one visible, non-empty field.
	 */
	private boolean isRightSideData()
	{
		if (choOperator.getSelectedItem().equals(Messages.getString("_Between")))
		{
			// Between needs both of its values
			return (txtRight1.getText().length() > 0) && (txtRight2.getText().length() > 0);
		}
		if (
			(txtRight1.isVisible() && (txtRight1.getText().length() > 0)) ||
			(txtRight2.isVisible() && (txtRight2.getText().length() > 0)) ||
			(txtRight3.isVisible() && (txtRight3.getText().length() > 0)) ||
			(txtRight4.isVisible() && (txtRight4.getText().length() > 0)) ||
			(txtRight5.isVisible() && (txtRight5.getText().length() > 0)) ||
			(txtRight6.isVisible() && (txtRight6.getText().length() > 0)) ||
			(choOperator.getSelectedItem().equals(Messages.getString("_NULL")))
		   )
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Each non-null name becomes a grid row with its type name beside it; null names are skipped,
	 * and arrStrDataType is read at the same index, so it must be at least as long as
	 * arrStrColumns.
	 */
	private void setRowColumns(String[] arrStrColumns, String[] arrStrDataType)
	{
		String[] strList	= new String[2];
		int iCols 			= arrStrColumns.length;
		lstRowColumns.removeAllRows();

		for (int i = 0; i < iCols; i++)
		{
			if (arrStrColumns[i] != null)
			{
				strList[0] = arrStrColumns[i];
				strList[1] = arrStrDataType[i];
				lstRowColumns.addRow(strList);
			}
		}
	}

	/**
	 * Builds the readable form from localized fragments. Example: no connector, column NAME of
	 * type CHAR, Is, Equal to, values A and B give the If prefix, NAME, the Is fragment, Equal to,
	 * then ' A ' in quotes, the or fragment, and ' B ' in quotes.
	 */
	public String getRowCondition()
	{
		String strRowCondition;

		//use Message Bundle
		if (frameConnector.isEnabled())
		{
			if (chkAnd.getState())
			{
				strRowCondition= Messages.getString("_And_");
			}
			else
			{
				strRowCondition = Messages.getString("_Or_");
			}
		}
		else
		{
			strRowCondition = Messages.getString("_If_");
		}

		int iSelectedColIndex = lstRowColumns.getSelectedIndex();
		// Typed expression text takes precedence over a selected grid row.
		if (txtExpression.getText().length() > 0)
		{
			strRowCondition = strRowCondition + txtExpression.getText();
		}
		else
			strRowCondition = strRowCondition + lstRowColumns.getCell(iSelectedColIndex, 0);

		if (chkIs.getState() == true)
		{
		    strRowCondition = strRowCondition + Messages.getString("__Is");
		}
		else
		{
		    strRowCondition = strRowCondition + Messages.getString("__Is_Not");
		}

		strRowCondition = strRowCondition + choOperator.getSelectedItem();


		int iNumValues = 0;
		// Value counts follow the addItem order: 6 for Equal to and the LIKE forms, 1 for
		// comparisons, 2 for Between, 0 for NULL.
		switch (choOperator.getSelectedIndex())
		{
			case 0:		// Equal to
			case 6: 	// Starting with
			case 7: 	// Ending with
			case 8: 	// Containing
				iNumValues = 6;
				break;
			case 1:		// Less than
			case 2:		// Less than or equal to
			case 3:		// Greater than
			case 4:		// Greater than or equal to
				iNumValues = 1;
				break;
			case 5:			// Between
				iNumValues = 2;
				break;
			case 9: 	// NULL
				iNumValues = 0;
				break;
		}

		String strLeft;
		String strRight;
		// Quotes are added only for character, binary and date columns; an expression has no known
		// type and gets plain spaces.
		if (iSelectedColIndex > -1)
		{
			switch (arrIntDataType[iSelectedColIndex])
			{
				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR:
				case Types.VARBINARY:
				case Types.LONGVARBINARY:
				case Types.DATE:
				case Types.TIME:
				case Types.TIMESTAMP:
					// Character or date data type.  Put in quotes.
					strLeft = " '";
					strRight = "' ";
					break;
				default:
					// Numeric data type.  No quotes.
					strLeft = " ";
					strRight = " ";
					break;
			}
		}
		else
		{
			strLeft = " ";
			strRight = " ";
		}

		String strOr = "";

		// NULL takes no values, so the text ends with the operator name.
		if (iNumValues == 0) // NULL
		{
			return strRowCondition;
		}
		if (iNumValues == 1)
		{
			strRowCondition = strRowCondition + strLeft + txtRight1.getText().trim() + strRight;
			return strRowCondition;
		}

		if (iNumValues == 2)
		{
			strRowCondition = strRowCondition + strLeft + txtRight1.getText().trim() + strRight + Messages.getString("__AND_");
			strRowCondition = strRowCondition + strLeft + txtRight2.getText().trim() + strRight;
			return strRowCondition;
		}

		// 6 Values
		if ((txtRight1.getText() != null) && (txtRight1.getText().length() > 0))
		{
			strRowCondition = strRowCondition + strLeft + txtRight1.getText().trim() + strRight;
			strOr = Messages.getString("__or");
		}
		if ((txtRight2.getText() != null) && (txtRight2.getText().length() > 0))
		{
			strRowCondition = strRowCondition + strOr + strLeft + txtRight2.getText().trim() + strRight;
			strOr = Messages.getString("__or");
		}
		if ((txtRight3.getText() != null) && (txtRight3.getText().length() > 0))
		{
			strRowCondition = strRowCondition + strOr + strLeft + txtRight3.getText().trim() + strRight;
			strOr = Messages.getString("__or");
		}
		if ((txtRight4.getText() != null) && (txtRight4.getText().length() > 0))
		{
			strRowCondition = strRowCondition + strOr + strLeft + txtRight4.getText().trim() + strRight;
			strOr = Messages.getString("__or");
		}
		if ((txtRight5.getText() != null) && (txtRight5.getText().length() > 0))
		{
			strRowCondition = strRowCondition + strOr + strLeft + txtRight5.getText().trim() + strRight;
			strOr = Messages.getString("__or");
		}
		if ((txtRight6.getText() != null) && (txtRight6.getText().length() > 0))
		{
			strRowCondition = strRowCondition + strOr + strLeft + txtRight6.getText().trim() + strRight;
			strOr = Messages.getString("__or");
		}
		return strRowCondition;
	}

	/**
	 * Builds the SQL fragment: an optional AND or OR connector, NOT when Is Not is chosen, then
	 * every comparison inside one pair of parentheses, so NOT negates the whole group. Example: no
	 * connector, table T, CHAR column NAME, Starting with, values ab and cd give (T.NAME LIKE
	 * 'ab%' or T.NAME LIKE 'cd%' ), using the localized LIKE and or fragments.
	 */
	public String getWhereClause()
	{
		String strWhereClause;
		if (frameConnector.isEnabled() == true)
		{
			if (chkAnd.getState() == true)
				strWhereClause = Messages.getString("_AND_");
			else
				strWhereClause = Messages.getString("_OR_");
		}
		else
		{
			strWhereClause = "";
		}

		if (chkIs.getState() == false)
		{
		    strWhereClause = strWhereClause + Messages.getString("__NOT_");
		}
		strWhereClause = strWhereClause + "(";

		int iSelectedColIndex = lstRowColumns.getSelectedIndex();
		String strColumnAndOperator;
		if (txtExpression.getText().length() > 0)
		{
			strColumnAndOperator = txtExpression.getText();
		}
		else
		{
			// A grid column is qualified with the table name from dlgList; a typed expression is
			// used as entered.
			strColumnAndOperator = dlgList.getColumnsTable() + "." + lstRowColumns.getCell(iSelectedColIndex, 0);
		}
		String strPercentBefore = "";
		String strPercentAfter = "";
		int iNumValues = 0;

		// Adds the SQL operator and sets the wildcard positions: Starting with puts % after the
		// value, Ending with puts it before, and Containing puts it on both sides.
		switch (choOperator.getSelectedIndex())
		{
			case 0:		// Equal to
				strColumnAndOperator = strColumnAndOperator + " = ";
				iNumValues = 6;
				break;
			case 1:		// Less than
				strColumnAndOperator = strColumnAndOperator + " < ";
				iNumValues = 1;
				break;
			case 2:		// Less than or equal to
				strColumnAndOperator = strColumnAndOperator + " <= ";
				iNumValues = 1;
				break;
			case 3:		// Greater than
				strColumnAndOperator = strColumnAndOperator + " > ";
				iNumValues = 1;
				break;
			case 4:		// Greater than or equal to
				strColumnAndOperator = strColumnAndOperator + " >= ";
				iNumValues = 1;
				break;
			case 5:			// Between
				strColumnAndOperator = strColumnAndOperator + Messages.getString("__BETWEEN_");
				iNumValues = 2;
				break;
			case 6: 	// Starting with
				strColumnAndOperator = strColumnAndOperator + Messages.getString("__LIKE_");
				strPercentAfter = "%";
				iNumValues = 6;
				break;
			case 7: 	// Ending with
				strColumnAndOperator = strColumnAndOperator + Messages.getString("__LIKE_");
				strPercentBefore = "%";
				iNumValues = 6;
				break;
			case 8: 	// Containing
				strColumnAndOperator = strColumnAndOperator + Messages.getString("__LIKE_");
				strPercentBefore = "%";
				strPercentAfter = "%";
				iNumValues = 6;
				break;
			case 9: 	// NULL
				strColumnAndOperator = strColumnAndOperator + Messages.getString("__IS_NULL_");
				iNumValues = 0;
				break;
		}

		String strLeft;
		String strRight;
		if (iSelectedColIndex > -1)
		{
			switch (arrIntDataType[iSelectedColIndex])
			{
				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR:
				case Types.VARBINARY:
				case Types.LONGVARBINARY:
				case Types.DATE:
				case Types.TIME:
				case Types.TIMESTAMP:
					// Character or date data type.  Put in quotes.
					strLeft = " '" + strPercentBefore;
					strRight = strPercentAfter + "' ";
					break;
				default:
					// Numeric data type.  No quotes.
					strLeft = " ";
					strRight = " ";
					break;
			}
		}
		else if ((strPercentBefore.length() > 0) || (strPercentAfter.length() > 0))
		{
			// Expression with a LIKE pattern.  The pattern is a string: put in quotes.
			strLeft = " '" + strPercentBefore;
			strRight = strPercentAfter + "' ";
		}
		else
		{
			strLeft = " " + strPercentBefore;
			strRight = strPercentAfter + " ";
		}


		String strOr = "";

		// IS NULL takes no value; the closing parenthesis matches the one opened above.
		if (iNumValues == 0) // NULL
		{
			strWhereClause = strWhereClause + strColumnAndOperator + ")";
			return strWhereClause;
		}
		// Comparisons use only the first field, even if other fields still hold text from an
		// earlier operator.
		if (iNumValues == 1)
		{
			strWhereClause = strWhereClause + strColumnAndOperator + strLeft + toSqlValue(txtRight1, strLeft) + strRight +
							")";
			return strWhereClause;
		}
		if (iNumValues == 2) // Between
		{
			strWhereClause = strWhereClause + strColumnAndOperator + strLeft + toSqlValue(txtRight1, strLeft) + strRight +
								Messages.getString("__AND_") + strLeft + toSqlValue(txtRight2, strLeft) + strRight + ")";
			return strWhereClause;
		}

		// 6 Values
		if ((txtRight1.getText() != null) && (txtRight1.getText().length() > 0))
		{
			strWhereClause = strWhereClause + strColumnAndOperator + strLeft + toSqlValue(txtRight1, strLeft) + strRight;
			strOr = Messages.getString("__or_");
		}
		if ((txtRight2.getText() != null) && (txtRight2.getText().length() > 0))
		{
			strWhereClause = strWhereClause + strOr + strColumnAndOperator + strLeft + toSqlValue(txtRight2, strLeft) + strRight;
			strOr = Messages.getString("__or_");
		}
		if ((txtRight3.getText() != null) && (txtRight3.getText().length() > 0))
		{
			strWhereClause = strWhereClause + strOr + strColumnAndOperator + strLeft + toSqlValue(txtRight3, strLeft) + strRight;
			strOr = Messages.getString("__or_");
		}
		if ((txtRight4.getText() != null) && (txtRight4.getText().length() > 0))
		{
			strWhereClause = strWhereClause + strOr + strColumnAndOperator + strLeft + toSqlValue(txtRight4, strLeft) + strRight;
			strOr = Messages.getString("__or_");
		}
		if ((txtRight5.getText() != null) && (txtRight5.getText().length() > 0))
		{
			strWhereClause = strWhereClause + strOr + strColumnAndOperator + strLeft + toSqlValue(txtRight5, strLeft) + strRight;
			strOr = Messages.getString("__or_");
		}
		if ((txtRight6.getText() != null) && (txtRight6.getText().length() > 0))
		{
			strWhereClause = strWhereClause + strOr + strColumnAndOperator + strLeft + toSqlValue(txtRight6, strLeft) + strRight;
			strOr = Messages.getString("__or_");
		}
		// Closes the parenthesis opened after the connector and NOT.
		strWhereClause = strWhereClause + ")";

		return strWhereClause;
	}

	// The typed value for the where clause; inside quotes each quote is
	// doubled, as SQL writes it, so the value stays one string literal
	private String toSqlValue(TextField txtRight, String strLeft)
	{
		// The value is trimmed; quotes are doubled only when strLeft contains a quote, that is for
		// quoted column types and quoted LIKE patterns. Example: O'Brien becomes O''Brien, while a
		// bare numeric value is left as typed.
		String strValue = txtRight.getText().trim();
		if (strLeft.indexOf('\'') != -1)
		{
			strValue = strValue.replace("'", "''");
		}
		return strValue;
	}
}
