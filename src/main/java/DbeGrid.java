import java.applet.Applet;
import java.awt.*;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.*;
import java.util.Vector;

// -----------------------------------------------------------------------------
//
//  DbeGrid    - A grid of text cells in rows and columns: headers, scroll bars,
//               selection, in-place editing, sorting, popups, and the log of
//               the rows changed in it (DbeGridLog) for saving at the end
//
// -----------------------------------------------------------------------------
public class DbeGrid extends Panel implements ItemSelectable, ActionListener, AdjustmentListener,
   KeyListener, MouseListener, MouseMotionListener, MouseWheelListener
   {
	// A column and its display attributes
	private static class Col
		{
		String strHeader = "", strName;
		int iWidth = 100, iDisplaySize;
		boolean bVisible = true, bUpper, bProtected, bLockedWidth, bNumeric, bChar, bLob, bKey;
		LobInfo lobInfo;
		}
	// A row: its cells, a fixed identifier and its transaction type (-1 unchanged)
	private static class Row
		{
		String[] arrData;
		/**
		 * iId is assigned once and never reused; the log refers to rows by it, since grid
		 * positions change.
		 */
		int iId, iType = -1;
		}
	private Vector<Col> vctCols = new Vector<Col>();
	private Vector<Row> vctRows = new Vector<Row>();
	private Vector<DbeGridLog> vctGridLog = new Vector<DbeGridLog>();
	private int iNextId, iSelRow = -1, iSelCol = -1, iLockedCols, iSortCol = -1, iSortDir, iDragCol = -1, iViewW, iViewH;
	private boolean bRowHeaders, bGridLines = true, bSortColumns, bColumnSelect, bRowSelectMode = true, bEditMode,
		bTypingReplaces, bValidateDataLength, bSaveAtEnd, bLoading, bAllowEditRelated, bEditing, bRowModified,
		bInsertedRow, bDeletedRow, bInEvent, bMoved;
	private String[] arrSavedRow;
	private DbeGridCallback callback;
	private ItemListener itemListener;
	private PopupMenu mnuCell, mnuRow, mnuColumn;
	private Clipboard clipboard;
	private Applet app;
	private Image imgBuffer;
	private TextField txtEdit = new TextField();
	private Scrollbar scrVert = new Scrollbar(Scrollbar.VERTICAL), scrHorz = new Scrollbar(Scrollbar.HORIZONTAL);

	public DbeGrid()
		{
		// Children are placed by adjust and placeEditor, not by a layout manager.
		setLayout(null);
		add(txtEdit);
		add(scrVert);
		add(scrHorz);
		txtEdit.setVisible(false);
		// Lets Tab reach keyPressed, which moves to the next column.
		txtEdit.setFocusTraversalKeysEnabled(false);
		txtEdit.addKeyListener(this);
		txtEdit.addMouseListener(this);
		scrVert.addAdjustmentListener(this);
		scrHorz.addAdjustmentListener(this);
		addKeyListener(this);
		addMouseListener(this);
		addMouseMotionListener(this);
		addMouseWheelListener(this);
		}
	public DbeGrid(DbeGridCallback _callback)
		{
		this();
		callback = _callback;
		}
	public void setCallback(DbeGridCallback _callback)
		{
		callback = _callback;
		}

	// Rows of String cells
	public int getRowCount()
		{
		return vctRows.size();
		}
	public void addRow(String[] _arrData)
		{
		insertRow(_arrData, getRowCount());
		}
	// Adds the row unless a row has the same value in the given column
	public void addRowUnique(String[] _arrData, int _iCol)
		{
		for (Row row : vctRows)
			if(row.arrData[_iCol].equals(_arrData[_iCol]))
				return;
		addRow(_arrData);
		}
	public void insertRow(String[] _arrData, int _iRow)
		{
		Row row = new Row();
		row.arrData = copy(_arrData);
		row.iId = iNextId++;
		vctRows.insertElementAt(row, _iRow);
		// Keeps the same row selected after rows shift down under it.
		if(_iRow <= iSelRow)
			++iSelRow;
		repaint();
		}
	public void setRow(int _iRow, String[] _arrData)
		{
		if(_iRow < 0 || _iRow >= getRowCount())
			return;
		vctRows.elementAt(_iRow).arrData = copy(_arrData);
		if(_iRow == iSelRow)
			undoEditText();
		repaint();
		}
	// Returns the row's own array of cells
	public String[] getRow(int _iRow)
		{
		// Callers writing into this array change the grid.
		return _iRow < 0 || _iRow >= getRowCount() ? null : vctRows.elementAt(_iRow).arrData;
		}
	public void setCell(int _iRow, int _iCol, String _strValue)
		{
		String[] arrData = getRow(_iRow);
		if(arrData == null || _iCol < 0 || _iCol >= arrData.length)
			return;
		arrData[_iCol] = _strValue;
		if(_iRow == iSelRow && _iCol == iSelCol)
			undoEditText();
		repaint();
		}
	public String getCell(int _iRow, int _iCol)
		{
		String[] arrData = getRow(_iRow);
		return arrData == null || _iCol < 0 || _iCol >= arrData.length ? null : arrData[_iCol];
		}
	public void removeRow(int _iRow)
		{
		if(_iRow < 0 || _iRow >= getRowCount())
			return;
		vctRows.removeElementAt(_iRow);
		// Removing the selected row ends the edit without committing it.
		if(_iRow == iSelRow)
			{
			iSelRow = -1;
			bEditing = false;
			}
		else if(_iRow < iSelRow)
			--iSelRow;
		repaint();
		}
	public void removeAllRows()
		{
		vctRows.removeAllElements();
		// Log entries refer to row identifiers, so they are cleared along with the rows.
		vctGridLog.removeAllElements();
		iSelRow = -1;
		bEditing = false;
		repaint();
		}
	// Copies a row, null cells made empty, at least as wide as the grid
	private String[] copy(String[] _arrData)
		{
		// Calling col on the last index widens the grid to the row. Rows already in the grid keep
		// their shorter arrays, which is why painting and sorting check arrData.length.
		if(_arrData.length > 0)
			col(_arrData.length - 1);
		// With 3 columns, a row of 2 becomes 3 cells with the last one ""; a row of 5 adds 2
		// columns to the grid.
		String[] arrCopy = new String[getColCount()];
		for (int i = 0; i < arrCopy.length; i++)
			arrCopy[i] = i < _arrData.length && _arrData[i] != null ? _arrData[i] : "";
		return arrCopy;
		}

	// Columns
	public int getColCount()
		{
		return vctCols.size();
		}
	// Returns column _iCol, adding columns up to it
	private Col col(int _iCol)
		{
		while(vctCols.size() <= _iCol)
			vctCols.addElement(new Col());
		return vctCols.elementAt(_iCol);
		}
	public void setColHeaders(String[] _arrHeaders)
		{
		for (int i = 0; i < _arrHeaders.length; i++)
			col(i).strHeader = _arrHeaders[i];
		repaint();
		}
	public String[] getColHeaders()
		{
		String[] arrHeaders = new String[getColCount()];
		for (int i = 0; i < arrHeaders.length; i++)
			arrHeaders[i] = col(i).strHeader;
		return arrHeaders;
		}
	public void setColHeader(int _iCol, String _strHeader)
		{
		col(_iCol).strHeader = _strHeader;
		repaint();
		}
	public void setColName(int _iCol, String _strName)
		{
		col(_iCol).strName = _strName;
		}
	// Column names, the header where no name was set
	public String[] getColNames()
		{
		String[] arrNames = new String[getColCount()];
		for (int i = 0; i < arrNames.length; i++)
			arrNames[i] = col(i).strName != null ? col(i).strName : col(i).strHeader;
		return arrNames;
		}
	public void setColWidth(int _iCol, int _iWidth)
		{
		col(_iCol).iWidth = _iWidth;
		repaint();
		}
	public int[] getColWidths()
		{
		int[] arrWidths = new int[getColCount()];
		for (int i = 0; i < arrWidths.length; i++)
			arrWidths[i] = col(i).iWidth;
		return arrWidths;
		}
	public void setColVisible(int _iCol, boolean _b)
		{
		col(_iCol).bVisible = _b;
		repaint();
		}
	public boolean[] getColVisibles()
		{
		boolean[] arrVisible = new boolean[getColCount()];
		for (int i = 0; i < arrVisible.length; i++)
			arrVisible[i] = col(i).bVisible;
		return arrVisible;
		}
	// Text typed in the column is upper-cased
	public void setColUpperCase(int _iCol, boolean _b)
		{
		col(_iCol).bUpper = _b;
		}
	public boolean[] getColUpperCases()
		{
		boolean[] arrUpper = new boolean[getColCount()];
		for (int i = 0; i < arrUpper.length; i++)
			arrUpper[i] = col(i).bUpper;
		return arrUpper;
		}
	// A protected column cannot be edited
	public void setColProtected(int _iCol, boolean _b)
		{
		col(_iCol).bProtected = _b;
		}
	// The width of a locked-width column cannot be dragged
	public void setColLockedWidth(int _iCol, boolean _b)
		{
		col(_iCol).bLockedWidth = _b;
		}
	public boolean[] getColLockedWidths()
		{
		boolean[] arrLocked = new boolean[getColCount()];
		for (int i = 0; i < arrLocked.length; i++)
			arrLocked[i] = col(i).bLockedWidth;
		return arrLocked;
		}
	// The first _iLockedCols columns stay at the left when scrolling
	public void setLockedCols(int _iLockedCols)
		{
		iLockedCols = _iLockedCols;
		repaint();
		}
	public int getLockedCols()
		{
		return iLockedCols;
		}
	// Numeric columns are right aligned and sorted by value
	public void setColIsNumeric(int _iCol, boolean _b)
		{
		col(_iCol).bNumeric = _b;
		}
	// Text longer than the display size of a character column is refused when validating
	public void setColIsCharType(int _iCol, boolean _b)
		{
		col(_iCol).bChar = _b;
		}
	public void setColDisplaySize(int _iCol, int _iDisplaySize)
		{
		col(_iCol).iDisplaySize = _iDisplaySize;
		}
	public void setValidateDataLength(boolean _b)
		{
		bValidateDataLength = _b;
		}
	/**
	 * Reads column iSelCol, so it is only called while a cell is being edited.
	 */
	private boolean tooLong(int _iLength)
		{
		Col col = col(iSelCol);
		return bValidateDataLength && col.bChar && col.iDisplaySize > 0 && _iLength > col.iDisplaySize;
		}
	// LOB columns are not edited in place
	public void setColIsLob(int _iCol, boolean _b)
		{
		col(_iCol).bLob = _b;
		}
	public boolean getColIsLob(int _iCol)
		{
		return _iCol >= 0 && _iCol < getColCount() && col(_iCol).bLob;
		}
	public void setColLobInfo(int _iCol, LobInfo _lobInfo)
		{
		col(_iCol).lobInfo = _lobInfo;
		}
	public LobInfo getColLobInfo(int _iCol)
		{
		return _iCol >= 0 && _iCol < getColCount() ? col(_iCol).lobInfo : null;
		}
	// Marks a primary key column in its header
	public void setColKeyIndicator(int _iCol, boolean _b)
		{
		col(_iCol).bKey = _b;
		repaint();
		}

	// Display options
	public void setRowHeaders(boolean _b)
		{
		bRowHeaders = _b;
		repaint();
		}
	public void setGridLines(boolean _b)
		{
		bGridLines = _b;
		repaint();
		}
	// A click on a column header sorts the rows by it
	public void setSortColumns(boolean _b)
		{
		bSortColumns = _b;
		}
	// A click on a column header selects the column
	public void setColumnSelect(boolean _b)
		{
		bColumnSelect = _b;
		}
	// The whole selected row is highlighted, else the selected cell only
	public void setRowSelectMode(boolean _b)
		{
		bRowSelectMode = _b;
		repaint();
		}
	public boolean isApplet()
		{
		return app != null;
		}
	public boolean isWindowsOs()
		{
		return System.getProperty("os.name").toUpperCase().startsWith("WINDOWS");
		}

	// Selection
	public int getSelectedIndex()
		{
		return iSelRow;
		}
	public String[] getSelectedRow()
		{
		return getRow(iSelRow);
		}
	public int getSelectedColumn()
		{
		return iSelCol;
		}
	public Object[] getSelectedObjects()
		{
		return iSelRow < 0 ? null : new Object[] {getSelectedRow()};
		}
	public void addItemListener(ItemListener _itemListener)
		{
		itemListener = AWTEventMulticaster.add(itemListener, _itemListener);
		}
	public void removeItemListener(ItemListener _itemListener)
		{
		itemListener = AWTEventMulticaster.remove(itemListener, _itemListener);
		}
	// Selects a cell (column -1: the row, row -1: none) after ending the edit; leaving
	// a row the callback may keep it selected by selecting in onLeaveRow or, when not
	// saving at the end, by setRowModified(true)
	public void select(int _iRow, int _iCol)
		{
		// Clamps the row to -1 through the last row; with no rows every request becomes -1. The
		// edit is committed before the comparison, so reselecting the same cell still stores the
		// typed text.
		_iRow = Math.max(-1, Math.min(_iRow, getRowCount() - 1));
		commitEdit();
		if(_iRow == iSelRow && _iCol == iSelCol)
			return;
		// A select made from inside a callback only records that the callback moved the selection;
		// the outer select then keeps that new selection and does not go on to its own target.
		if(bInEvent)
			bMoved = true;
		else if(callback != null && iSelRow >= 0)
			{
			bInEvent = true;
			bMoved = false;
			boolean bStay = false;
			callback.onLeaveCell(iSelRow, iSelCol);
			if(_iRow != iSelRow)
				{
				bRowModified = false;
				callback.onLeaveRow(iSelRow);
				// Without saving at the end, a callback that calls setRowModified(true) in
				// onLeaveRow keeps the row selected.
				bStay = !bSaveAtEnd && bRowModified;
				}
			bInEvent = false;
			if(bMoved || bStay)
				{
				startEdit();
				return;
				}
			// Clamps again because the callbacks may have removed rows.
			_iRow = Math.min(_iRow, getRowCount() - 1);
			}
		boolean bNewRow = _iRow != iSelRow;
		iSelRow = _iRow;
		iSelCol = _iCol;
		// The values on entry are kept for undoSelectedRow and for the log of a first update.
		if(bNewRow)
			saveRow(_iRow);
		// bInEvent is still set while a callback selects, so onEnterRow and onEnterCell are not
		// raised again for its own select.
		if(!bInEvent && callback != null && _iRow >= 0)
			{
			bInEvent = true;
			if(bNewRow)
				callback.onEnterRow(_iRow);
			callback.onEnterCell(_iRow, _iCol);
			bInEvent = false;
			}
		startEdit();
		}
	// Selection by the user: shown, focused and reported
	private void userSelect(int _iRow, int _iCol)
		{
		int iOldRow = iSelRow;
		select(_iRow, _iCol);
		showCell();
		(bEditing ? (Component)txtEdit : this).requestFocus();
		if(callback != null)
			callback.onClick(iSelRow, iSelCol);
		// Listeners are told only when the selected row changes.
		if(itemListener != null && iSelRow != iOldRow)
			itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(iSelRow),
				iSelRow < 0 ? ItemEvent.DESELECTED : ItemEvent.SELECTED));
		}
	// Selects all the text of the cell being edited
	public void selectAll()
		{
		if(bEditing)
			txtEdit.selectAll();
		}

	// Editing in place: typing edits the selected cell
	public void setEditMode(boolean _b)
		{
		commitEdit();
		bEditMode = _b;
		startEdit();
		}
	public boolean getEditMode()
		{
		return bEditMode;
		}
	// Typing replaces the text of a newly selected cell
	public void setTypingReplaces(boolean _b)
		{
		bTypingReplaces = _b;
		}
	public void setEditText(String _strText)
		{
		if(bEditing)
			txtEdit.setText(_strText);
		}
	// Resets the edited text to the cell's value
	public void undoEditText()
		{
		if(bEditing)
			{
			txtEdit.setText(getCell(iSelRow, iSelCol));
			txtEdit.setCaretPosition(txtEdit.getText().length());
			}
		}
	private boolean editable(int _iRow, int _iCol)
		{
		if(!bEditMode || _iRow < 0 || _iRow >= getRowCount() || _iCol < 0 || _iCol >= getColCount())
			return false;
		Col col = col(_iCol);
		Row row = vctRows.elementAt(_iRow);
		// Rows marked as deleted cannot be edited.
		return col.bVisible && !col.bProtected && !col.bLob && _iCol < row.arrData.length && row.iType != DbeTransactionType.DELETE && row.iType != DbeTransactionType.DELETE_PROCESSED;
		}
	private void startEdit()
		{
		bEditing = editable(iSelRow, iSelCol);
		undoEditText();
		if(bEditing && bTypingReplaces)
			txtEdit.selectAll();
		repaint();
		}
	private void commitEdit()
		{
		if(!bEditing)
			return;
		String strText = txtEdit.getText();
		// Text that is too long beeps and is not stored, and the edit stays open.
		if(tooLong(strText.length()))
			getToolkit().beep();
		else if(!strText.equals(getCell(iSelRow, iSelCol)))
			{
			setCell(iSelRow, iSelCol, strText);
			bRowModified = true;
			}
		}
	// Replaces the text in the next cell after the selected one that contains it
	public boolean replace(String _strFind, String _strReplace, boolean _bMatchCase, boolean _bShowNotFound)
		{
		int iCols = getColCount();
		// Cells are numbered row * columns + column, and the scan starts one past the selected
		// cell. With 4 columns and (2, 1) selected it starts at 10, which is (2, 2). With no
		// selection it starts at 0.
		for (int i = iSelRow < 0 ? 0 : iSelRow * iCols + iSelCol + 1; i < getRowCount() * iCols; i++)
			{
			String strNew = replaced(i / iCols, i % iCols, _strFind, _strReplace, _bMatchCase);
			if(strNew != null)
				{
				select(i / iCols, i % iCols);
				// The replacement is not made when a callback kept the old row selected.
				if(iSelRow != i / iCols)
					return false;
				setCell(iSelRow, iSelCol, strNew);
				return true;
				}
			}
		if(_bShowNotFound)
			new MessageBox().askOkay(_strFind + Messages.getString("_not_found."));
		return false;
		}
	// Replaces the text in every cell, row by row; returns the number of cells changed
	public int replaceAll(String _strFind, String _strReplace, boolean _bMatchCase)
		{
		int iCount = 0, iRow = iSelRow, iCol = iSelCol;
		for (int r = 0; r < getRowCount(); r++)
			for (int c = 0; c < getColCount(); c++)
				{
				String strNew = replaced(r, c, _strFind, _strReplace, _bMatchCase);
				if(strNew != null)
					{
					select(r, c);
					// Stops at a row the callbacks would not let go.
					if(iSelRow != r)
						return iCount;
					setCell(r, c, strNew);
					++iCount;
					}
				}
		// Deselecting and reselecting the first selection raises its leave and enter events again.
		select(-1, -1);
		select(iRow, iCol);
		return iCount;
		}
	// The editable cell's text with the replacements made, null if none
	private String replaced(int _iRow, int _iCol, String _strFind, String _strReplace, boolean _bMatchCase)
		{
		// An empty search text returns null here; otherwise indexOf would find it at the same
		// place forever.
		if(!editable(_iRow, _iCol) || _strFind.length() == 0)
			return null;
		String strCell = getCell(_iRow, _iCol), strIn = _bMatchCase ? strCell : strCell.toUpperCase();
		String strFind = _bMatchCase ? _strFind : _strFind.toUpperCase();
		StringBuffer strbufNew = new StringBuffer();
		int j = 0;
		for (int i = strIn.indexOf(strFind); i >= 0; i = strIn.indexOf(strFind, j))
			{
			// Matches are found in the upper-cased copy, but the text is copied from the original
			// cell. For example, "abcab" with "ab" replaced by "x" gives "xcx".
			strbufNew.append(strCell, j, i).append(_strReplace);
			j = i + strFind.length();
			}
		// j stays 0 only when nothing matched, because every match moves j past a search text that
		// is not empty.
		return j == 0 ? null : strbufNew.append(strCell.substring(j)).toString();
		}

	// Row state: the selected row's values on entry, and flags for the callback
	public void saveRow(int _iRow)
		{
		if(getRow(_iRow) != null)
			arrSavedRow = getRow(_iRow).clone();
		}
	public void setSavedRow(String[] _arrSavedRow)
		{
		arrSavedRow = _arrSavedRow;
		}
	public String[] getSavedRow()
		{
		return arrSavedRow;
		}
	// Marks the selected row modified; saving at the end, a modified row is logged
	public void setRowModified(boolean _b)
		{
		bRowModified = _b;
		// Only the first change of an unchanged row is logged, with a copy of the row's values on
		// entry.
		if(_b && bSaveAtEnd && iSelRow >= 0 && getRowInfoTransactionType(iSelRow) == -1)
			log(DbeTransactionType.UPDATE, iSelRow, arrSavedRow.clone());
		}
	public void setInsertedRow(boolean _b)
		{
		bInsertedRow = _b;
		}
	public boolean getInsertedRow()
		{
		return bInsertedRow;
		}
	public void setDeletedRow(boolean _b)
		{
		bDeletedRow = _b;
		}
	public boolean getDeletedRow()
		{
		return bDeletedRow;
		}
	public void setSaveAtEnd(boolean _b)
		{
		bSaveAtEnd = _b;
		}
	public boolean getSaveAtEnd()
		{
		return bSaveAtEnd;
		}
	// The grid is not drawn while data is loaded
	public void setLoadingData(boolean _b)
		{
		bLoading = _b;
		repaint();
		}
	public void setAllowEditRelated(boolean _b)
		{
		bAllowEditRelated = _b;
		}

	// The transaction log: one DbeGridLog per changed row, its row number the row identifier
	public int getRowIdentifier(int _iRow)
		{
		return _iRow < 0 || _iRow >= getRowCount() ? -1 : vctRows.elementAt(_iRow).iId;
		}
	public int getGridRowNumber(int _iRowId)
		{
		for (int i = 0; i < getRowCount(); i++)
			if(vctRows.elementAt(i).iId == _iRowId)
				return i;
		return -1;
		}
	public void setRowInfoTransactionType(int _iType, int _iRow)
		{
		if(_iRow >= 0 && _iRow < getRowCount())
			vctRows.elementAt(_iRow).iType = _iType;
		repaint();
		}
	public int getRowInfoTransactionType(int _iRow)
		{
		return _iRow < 0 || _iRow >= getRowCount() ? -1 : vctRows.elementAt(_iRow).iType;
		}
	public Vector<DbeGridLog> getGridLog()
		{
		return vctGridLog;
		}
	private DbeGridLog findLog(int _iRow)
		{
		for (DbeGridLog dbeGridLog : vctGridLog)
			if(dbeGridLog.getRowNumber() == getRowIdentifier(_iRow))
				return dbeGridLog;
		return null;
		}
	private DbeGridLog log(int _iType, int _iRow, String[] _arrData)
		{
		DbeGridLog dbeGridLog = new DbeGridLog();
		dbeGridLog.setTransactionType(_iType);
		dbeGridLog.setRowNumber(getRowIdentifier(_iRow));
		dbeGridLog.setRowData(_arrData);
		vctGridLog.addElement(dbeGridLog);
		setRowInfoTransactionType(_iType, _iRow);
		return dbeGridLog;
		}
	// The row's values before its logged change
	public String[] getGridLogSavedRow(int _iRow)
		{
		DbeGridLog dbeGridLog = findLog(_iRow);
		return dbeGridLog == null ? null : dbeGridLog.getRowData();
		}
	// Sets the transaction type of the row's log entry (an error type: not redone or undone again)
	public void updateGridLogSavedRow(int _iType, int _iRow)
		{
		DbeGridLog dbeGridLog = findLog(_iRow);
		if(dbeGridLog != null)
			dbeGridLog.setTransactionType(_iType);
		}
	public void undoGridLogRow(int _iRow)
		{
		DbeGridLog dbeGridLog = findLog(_iRow);
		if(dbeGridLog != null)
			undo(dbeGridLog);
		}
	// Undoes a logged change in the grid (its entry stays, of error type): an update
	// gets its old values back, an insert is removed, a delete unmarked
	private void undo(DbeGridLog _dbeGridLog)
		{
		// The row number is looked up before the change. Types below 3 are pending. The base type
		// is the type modulo 3, and storing base plus 3 makes undoAllGridLogRows and
		// redoAllGridLogRows skip the entry.
		int iRow = getGridRowNumber(_dbeGridLog.getRowNumber()), iType = _dbeGridLog.getTransactionType() % 3;
		_dbeGridLog.setTransactionType(iType + 3);
		if(iType == DbeTransactionType.INSERT)
			removeRow(iRow);
		else
			{
			if(iType == DbeTransactionType.UPDATE)
				setRow(iRow, _dbeGridLog.getRowData());
			setRowInfoTransactionType(-1, iRow);
			}
		}
	public void undoAllGridLogRows()
		{
		// Entries are undone newest first, the reverse of the order they were made in.
		for (int i = vctGridLog.size() - 1; i >= 0; i--)
			if(vctGridLog.elementAt(i).getTransactionType() < 3)
				undo(vctGridLog.elementAt(i));
		clearGridTransactionLog();
		}
	// Marks the logged rows pending again (after a rollback)
	public void redoAllGridLogRows()
		{
		for (DbeGridLog dbeGridLog : vctGridLog)
			if(dbeGridLog.getTransactionType() < 3)
				setRowInfoTransactionType(dbeGridLog.getTransactionType(), getGridRowNumber(dbeGridLog.getRowNumber()));
		}
	// Removes the rows whose delete was done, and the entries of the rows done
	public void removeGridLogRows()
		{
		// Runs backwards so removing an entry does not shift the ones still to visit. An entry is
		// dropped when its row is DELETE_PROCESSED or has type -1.
		for (int i = vctGridLog.size() - 1; i >= 0; i--)
			{
			int iRow = getGridRowNumber(vctGridLog.elementAt(i).getRowNumber()), iType = getRowInfoTransactionType(iRow);
			if(iType == DbeTransactionType.DELETE_PROCESSED)
				removeRow(iRow);
			if(iType == DbeTransactionType.DELETE_PROCESSED || iType == -1)
				vctGridLog.removeElementAt(i);
			}
		}
	public void clearGridTransactionLog()
		{
		vctGridLog.removeAllElements();
		for (Row row : vctRows)
			row.iType = -1;
		repaint();
		}

	// Popups: commands go to the callback's onAction, then are carried out here
	public void setCellPopup(Clipboard _clipboard, Applet _app)
		{
		clipboard = _clipboard;
		app = _app;
		mnuCell = menu("_Cut", "_Copy", "_Paste");
		}
	public void setRowPopup(boolean _b)
		{
		mnuRow = _b ? menu("_Insert_Row", "_Delete_Row", "_Undo_Row", "_Update_All", "_Undo_All", "_Edit_Related") : null;
		}
	public void setColumnPopup(boolean _b)
		{
		mnuColumn = _b ? menu("_Columns") : null;
		}
	private PopupMenu menu(String... _arrKeys)
		{
		PopupMenu mnu = new PopupMenu();
		for (String strKey : _arrKeys)
			mnu.add(new MenuItem(Messages.getString(strKey))).addActionListener(this);
		add(mnu);
		return mnu;
		}
	// Shows the popup of the header, row header or cell under a popup trigger
	private void popup(MouseEvent e)
		{
		int x = e.getX(), y = e.getY();
		// Events from the text field come in its own coordinates and are moved to the grid's.
		if(e.getSource() == txtEdit)
			{
			x += txtEdit.getX();
			y += txtEdit.getY();
			}
		int r = rowAt(y), c = colAt(x);
		PopupMenu mnu = y < rowH() ? mnuColumn : x < rowHdrW() || mnuCell == null ? mnuRow : mnuCell;
		if(mnu == null || (y < rowH() ? c : r) < 0)
			return;
		if(y < rowH())
			select(iSelRow, c);
		else if(e.getSource() == this)
			userSelect(r, x < rowHdrW() ? -1 : c);
		// The item indexes follow the order given in setRowPopup. Edit Related needs a selected
		// row; Insert needs edit mode; Delete and Undo Row also need a selected row; Update All
		// and Undo All need saving at the end.
		for (int i = 0; mnu == mnuRow && i < mnu.getItemCount(); i++)
			mnu.getItem(i).setEnabled(i == 5 ? bAllowEditRelated && iSelRow >= 0 : bEditMode && (i == 0 || (i > 2 ? bSaveAtEnd : iSelRow >= 0)));
		if(mnu == mnuCell)
			{
			// Cut and Paste change the edited text, so they need an edit; Copy is always on.
			mnu.getItem(0).setEnabled(bEditing);
			mnu.getItem(2).setEnabled(bEditing);
			}
		mnu.show(this, x, y);
		}
	public void actionPerformed(ActionEvent e)
		{
		String strCommand = e.getActionCommand();
		// Leaving the row first commits the edit and raises onLeaveRow before the callback acts on
		// all rows.
		if(strCommand.equals(Messages.getString("_Update_All")) || strCommand.equals(Messages.getString("_Undo_All")))
			select(-1, -1);
		// The callback gets every command before the grid carries it out.
		if(callback != null)
			callback.onAction(strCommand);
		if(strCommand.equals(Messages.getString("_Cut")) || strCommand.equals(Messages.getString("_Copy")))
			{
			StringSelection strSelection = new StringSelection(bEditing ? txtEdit.getText() :
				iSelCol < 0 ? String.join("\t", getSelectedRow()) : getCell(iSelRow, iSelCol));
			clipboard.setContents(strSelection, strSelection);
			if(strCommand.equals(Messages.getString("_Cut")))
				setEditText("");
			}
		else if(strCommand.equals(Messages.getString("_Paste")))
			{
			try
				{
				setEditText((String)clipboard.getContents(this).getTransferData(DataFlavor.stringFlavor));
				}
			catch(Exception ex) {}
			}
		else if(strCommand.equals(Messages.getString("_Insert_Row")))
			insertNewRow();
		else if(strCommand.equals(Messages.getString("_Delete_Row")))
			deleteSelectedRow();
		else if(strCommand.equals(Messages.getString("_Undo_Row")))
			undoSelectedRow();
		else if(strCommand.equals(Messages.getString("_Columns")))
			new DlgColumns().show(this);
		else if(strCommand.equals(Messages.getString("_Edit_Related")))
			new DlgEditRelated().show(this);
		}
	// Inserts an empty row before the selected one (or at the end) once the selected row is left
	private void insertNewRow()
		{
		int iRow = iSelRow < 0 ? getRowCount() : iSelRow;
		// Leaves the selected row first; if a callback keeps it selected, nothing is inserted.
		select(-1, -1);
		if(iSelRow >= 0)
			return;
		// Clamps the position because leaving the row may have removed rows.
		iRow = Math.min(iRow, getRowCount());
		insertRow(new String[getColCount()], iRow);
		if(bSaveAtEnd)
			log(DbeTransactionType.INSERT, iRow, null);
		else
			bInsertedRow = true;
		// Selects the first visible column, or column -1 when none is visible.
		userSelect(iRow, nextCol(-1, 1));
		}
	// Deletes the selected row: saving at the end it is marked and logged with its old
	// values; else it is removed, and put back unless onLeaveRow keeps it deleted
	private void deleteSelectedRow()
		{
		int iRow = iSelRow, iCol = iSelCol;
		DbeGridLog dbeGridLog = findLog(iRow);
		// Saving at the end, a row that was not inserted here stays in the grid, marked DELETE. A
		// row already logged gets its logged values back, so an updated row shows the values it
		// had before the update.
		if(bSaveAtEnd && getRowInfoTransactionType(iRow) != DbeTransactionType.INSERT)
			{
			if(dbeGridLog == null)
				dbeGridLog = log(DbeTransactionType.DELETE, iRow, arrSavedRow.clone());
			setRow(iRow, dbeGridLog.getRowData());
			dbeGridLog.setTransactionType(DbeTransactionType.DELETE);
			setRowInfoTransactionType(DbeTransactionType.DELETE, iRow);
			startEdit();
			return;
			}
		// Otherwise the row is removed along with any log entry it has. removeRow clears the
		// selection, so the select below enters the row that moved into this position.
		String[] arrData = arrSavedRow;
		vctGridLog.removeElement(dbeGridLog);
		removeRow(iRow);
		// Only a row that already existed is reported. onLeaveRow may clear bDeletedRow to refuse
		// the delete; the row is then put back with its values on entry and gets a new identifier.
		bDeletedRow = !bInsertedRow && !bSaveAtEnd;
		bInsertedRow = false;
		if(bDeletedRow && callback != null)
			{
			bInEvent = true;
			callback.onLeaveRow(iRow);
			bInEvent = false;
			if(!bDeletedRow)
				insertRow(arrData, iRow);
			}
		bDeletedRow = false;
		select(iRow, iCol);
		}
	// Gives the selected row back its values before the change (a new row is removed)
	private void undoSelectedRow()
		{
		DbeGridLog dbeGridLog = findLog(iSelRow);
		if(dbeGridLog != null)
			{
			undo(dbeGridLog);
			vctGridLog.removeElement(dbeGridLog);
			}
		else if(bInsertedRow && !bSaveAtEnd)
			removeRow(iSelRow);
		else
			setRow(iSelRow, arrSavedRow);
		bInsertedRow = false;
		saveRow(iSelRow);
		startEdit();
		}
	// Sorts the rows by a column, reversing the order on a second click
	private void sort(int _iCol)
		{
		commitEdit();
		// A new column starts ascending; a second click on the same column reverses the direction.
		iSortDir = _iCol == iSortCol ? -iSortDir : 1;
		iSortCol = _iCol;
		// The selected row is tracked by identity, so it stays selected after the sort.
		Row rowSelected = iSelRow < 0 ? null : vctRows.elementAt(iSelRow);
		boolean bNumeric = col(_iCol).bNumeric;
		vctRows.sort((row1, row2) ->
			{
			String str1 = row1.arrData.length > _iCol ? row1.arrData[_iCol] : "";
			String str2 = row2.arrData.length > _iCol ? row2.arrData[_iCol] : "";
			int i = str1.compareTo(str2);
			if(bNumeric)
				try
					{
					// When either value does not parse as a number, the text comparison above is
					// kept.
					i = Double.compare(Double.parseDouble(str1.trim()), Double.parseDouble(str2.trim()));
					}
				catch(NumberFormatException e) {}
			return i * iSortDir;
			});
		iSelRow = vctRows.indexOf(rowSelected);
		startEdit();
		}

	// Geometry: header and rows of font height, row headers, locked columns then scrolled ones
	private Font font()
		{
		return getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12);
		}
	private int rowH()
		{
		return getFontMetrics(font()).getHeight() + 6;
		}
	private int rowHdrW()
		{
		return bRowHeaders ? 22 : 0;
		}
	private int colW(int _iCol)
		{
		return _iCol >= 0 && _iCol < getColCount() && col(_iCol).bVisible ? col(_iCol).iWidth : 0;
		}
	private int sumW(int _iFrom, int _iTo)
		{
		int iWidth = 0;
		for (int i = _iFrom; i < _iTo; i++)
			iWidth += colW(i);
		return iWidth;
		}
	private int colX(int _iCol)
		{
		// Locked columns do not move with the horizontal scroll bar.
		return rowHdrW() + sumW(0, _iCol) - (_iCol >= iLockedCols ? scrHorz.getValue() : 0);
		}
	private int page()
		{
		// The number of whole rows below the header, at least 1.
		return Math.max(1, iViewH / rowH() - 1);
		}
	private int rowAt(int y)
		{
		// Screen row 0 is the header. With a row height of 20 and the top row at 5, y = 45 gives 5
		// + 2 - 1 = 6.
		int iRow = scrVert.getValue() + y / rowH() - 1;
		return y < rowH() || iRow >= getRowCount() ? -1 : iRow;
		}
	private int colAt(int x)
		{
		for (int c = 0; c < getColCount(); c++)
			if(x >= colX(c) && x < colX(c) + colW(c) && (c < iLockedCols || x >= rowHdrW() + sumW(0, iLockedCols)))
				return c;
		return -1;
		}
	// The column whose right edge (in the header) is at x, if its width may be dragged
	private int edgeCol(int x)
		{
		for (int c = 0; c < getColCount(); c++)
			if(colW(c) > 0 && Math.abs(colX(c) + colW(c) - x) < 4 && !col(c).bLockedWidth)
				return c;
		return -1;
		}
	private int nextCol(int _iCol, int _iStep)
		{
		for (int c = _iCol + _iStep; c >= 0 && c < getColCount(); c += _iStep)
			if(colW(c) > 0)
				return c;
		// Returns the same column when there is no visible column in that direction.
		return _iCol;
		}
	// Sizes the view and the scroll bars shown where rows or columns do not fit
	private void adjust()
		{
		Dimension d = getSize();
		int iBar = 16, iLockW = rowHdrW() + sumW(0, iLockedCols), iTotalW = rowHdrW() + sumW(0, getColCount());
		// Each scroll bar takes room from the other, so the horizontal bar is checked a second
		// time once the vertical bar is known.
		boolean bHorz = iTotalW > d.width, bVert = rowH() * (getRowCount() + 1) > d.height - (bHorz ? iBar : 0);
		bHorz = iTotalW > d.width - (bVert ? iBar : 0);
		iViewW = d.width - (bVert ? iBar : 0);
		iViewH = d.height - (bHorz ? iBar : 0);
		scrVert.setBounds(iViewW, 0, iBar, iViewH);
		scrHorz.setBounds(0, iViewH, iViewW, iBar);
		scrVert.setVisible(bVert);
		scrHorz.setVisible(bHorz);
		scrVert.setValues(scrVert.getValue(), page(), 0, getRowCount());
		scrVert.setBlockIncrement(page());
		// The horizontal range covers only the scrolled columns, without the locked width.
		scrHorz.setValues(scrHorz.getValue(), Math.max(1, iViewW - iLockW), 0, iTotalW - iLockW);
		scrHorz.setUnitIncrement(16);
		}
	// Scrolls the selected cell into view
	private void showCell()
		{
		adjust();
		if(iSelRow >= 0 && iSelRow < scrVert.getValue())
			scrVert.setValue(iSelRow);
		else if(iSelRow >= scrVert.getValue() + page())
			scrVert.setValue(iSelRow - page() + 1);
		int x = sumW(iLockedCols, iSelCol), iW = iViewW - rowHdrW() - sumW(0, iLockedCols);
		if(iSelCol >= iLockedCols && x < scrHorz.getValue())
			scrHorz.setValue(x);
		else if(iSelCol >= iLockedCols && x + colW(iSelCol) > scrHorz.getValue() + iW)
			scrHorz.setValue(x + colW(iSelCol) - iW);
		placeEditor();
		repaint();
		}
	// Puts the text field over the cell being edited while it is in view
	private void placeEditor()
		{
		// Adds 1 for the header row. The field is hidden when its row is scrolled above the view,
		// when the bottom would cut it, or when it lies under the locked columns.
		int iRowH = rowH(), x = colX(iSelCol), y = iRowH * (iSelRow - scrVert.getValue() + 1);
		boolean bShow = bEditing && y >= iRowH && y + iRowH <= iViewH && x < iViewW &&
			x >= (iSelCol < iLockedCols ? 0 : rowHdrW() + sumW(0, iLockedCols));
		if(bShow)
			txtEdit.setBounds(x, y, Math.min(colW(iSelCol), iViewW - x), iRowH);
		if(bShow != txtEdit.isVisible())
			txtEdit.setVisible(bShow);
		}

	// Drawing, through an image
	public void update(Graphics g)
		{
		// Painting straight away without clearing first, because paint covers the whole area from
		// the image.
		paint(g);
		}
	public void paint(Graphics g)
		{
		Dimension d = getSize();
		if(bLoading || d.width <= 0 || d.height <= 0)
			return;
		adjust();
		if(imgBuffer == null || imgBuffer.getWidth(null) != d.width || imgBuffer.getHeight(null) != d.height)
			imgBuffer = createImage(d.width, d.height);
		Graphics gImage = imgBuffer.getGraphics();
		gImage.setFont(font());
		gImage.setColor(isBackgroundSet() ? getBackground() : SystemColor.window);
		gImage.fillRect(0, 0, d.width, d.height);
		int iLockW = rowHdrW() + sumW(0, iLockedCols);
		// Scrolled columns are drawn first, then the locked columns and row headers over the left
		// part, so scrolled cells never cover them.
		gImage.setClip(iLockW, 0, iViewW - iLockW, iViewH);
		for (int c = iLockedCols; c < getColCount(); c++)
			paintCol(gImage, c);
		gImage.setClip(0, 0, iLockW, iViewH);
		for (int c = -1; c < iLockedCols && c < getColCount(); c++)
			paintCol(gImage, c);
		gImage.dispose();
		g.drawImage(imgBuffer, 0, 0, this);
		// Placed after drawing because adjust may have changed the view size.
		placeEditor();
		}
	// Draws a column (-1: the row headers) with its header
	private void paintCol(Graphics g, int _iCol)
		{
		int iRowH = rowH(), x = _iCol < 0 ? 0 : colX(_iCol), w = _iCol < 0 ? rowHdrW() : colW(_iCol);
		if(w == 0)
			return;
		Col col = _iCol < 0 ? new Col() : col(_iCol);
		for (int r = scrVert.getValue(), y = iRowH; r < getRowCount() && y < iViewH; r++, y += iRowH)
			{
			Row row = vctRows.elementAt(r);
			boolean bSelected = r == iSelRow && (bRowSelectMode || _iCol == iSelCol) || iSelRow < 0 && _iCol == iSelCol && bColumnSelect;
			if(_iCol < 0)
				cell(g, x, y, w, iRowH, (r == iSelRow ? ">" : "") + (r == iSelRow && bInsertedRow && !bSaveAtEnd ? '+' :
					" *+-   -".charAt(row.iType + 1)), SystemColor.control, SystemColor.controlText, false, true);
			else
				cell(g, x, y, w, iRowH, row.arrData.length > _iCol ? row.arrData[_iCol] : "",
					bSelected ? SystemColor.textHighlight : isBackgroundSet() ? getBackground() : SystemColor.window,
					bSelected ? SystemColor.textHighlightText : row.iType == DbeTransactionType.DELETE || row.iType == DbeTransactionType.DELETE_PROCESSED ? Color.gray :
					isForegroundSet() ? getForeground() : SystemColor.windowText, col.bNumeric, false);
			}
		// The four spaces make room for the key symbol drawn below.
		cell(g, x, 0, w, iRowH, col.bKey ? "    " + col.strHeader : col.strHeader, SystemColor.control, SystemColor.controlText, false, true);
		if(col.bKey)
			{
			g.setColor(Color.orange.darker());
			g.fillOval(x + 3, iRowH / 2 - 3, 6, 6);
			g.drawLine(x + 8, iRowH / 2, x + 13, iRowH / 2);
			}
		}
	private void cell(Graphics g, int x, int y, int w, int h, String _strText, Color _clrBack, Color _clrText, boolean _bRight, boolean _bHeader)
		{
		Graphics gCell = g.create(x, y, w, h);
		gCell.setColor(_clrBack);
		gCell.fillRect(0, 0, w, h);
		gCell.setColor(_clrText);
		FontMetrics fm = gCell.getFontMetrics();
		if(_strText != null)
			gCell.drawString(_strText, _bRight ? w - 3 - fm.stringWidth(_strText) : 3, (h + fm.getAscent() - fm.getDescent()) / 2);
		gCell.setColor(_bHeader ? Color.gray : Color.lightGray);
		if(_bHeader || bGridLines)
			{
			gCell.drawLine(w - 1, 0, w - 1, h - 1);
			gCell.drawLine(0, h - 1, w - 1, h - 1);
			}
		gCell.dispose();
		}

	// Mouse: select, double-click, sort or select by header, drag column edges, popups
	public void mousePressed(MouseEvent e)
		{
		if(e.isPopupTrigger())
			{
			popup(e);
			return;
			}
		if(e.getSource() != this)
			return;
		requestFocus();
		// A press on a column edge in the header starts a width drag.
		iDragCol = e.getY() < rowH() ? edgeCol(e.getX()) : -1;
		if(rowAt(e.getY()) >= 0)
			userSelect(rowAt(e.getY()), e.getX() < rowHdrW() ? -1 : colAt(e.getX()));
		}
	public void mouseReleased(MouseEvent e)
		{
		if(e.isPopupTrigger())
			popup(e);
		}
	public void mouseClicked(MouseEvent e)
		{
		if(e.getSource() != this || e.getButton() != MouseEvent.BUTTON1)
			return;
		int c = colAt(e.getX());
		// A click on a column edge resizes it and does not sort or select.
		if(e.getY() < rowH() && c >= 0 && edgeCol(e.getX()) < 0)
			{
			if(bSortColumns)
				sort(c);
			else if(bColumnSelect)
				userSelect(-1, c);
			}
		else if(e.getClickCount() == 2 && rowAt(e.getY()) >= 0 && callback != null)
			callback.onDoubleClick(iSelRow, iSelCol);
		}
	public void mouseDragged(MouseEvent e)
		{
		if(iDragCol >= 0)
			setColWidth(iDragCol, Math.max(4, e.getX() - colX(iDragCol)));
		}
	public void mouseMoved(MouseEvent e)
		{
		setCursor(Cursor.getPredefinedCursor(e.getY() < rowH() && edgeCol(e.getX()) >= 0 ? Cursor.E_RESIZE_CURSOR : Cursor.DEFAULT_CURSOR));
		}
	public void mouseEntered(MouseEvent e)
		{
		}
	public void mouseExited(MouseEvent e)
		{
		}
	public void mouseWheelMoved(MouseWheelEvent e)
		{
		// Each wheel notch scrolls 3 rows.
		scrVert.setValue(scrVert.getValue() + 3 * e.getWheelRotation());
		repaint();
		}
	public void adjustmentValueChanged(AdjustmentEvent e)
		{
		repaint();
		}

	// Keys: arrows, pages, Tab and Enter move; Escape undoes the edit, else exits
	public void keyPressed(KeyEvent e)
		{
		int r = iSelRow, c = iSelCol;
		switch(e.getKeyCode())
			{
			case KeyEvent.VK_UP:
				--r;
				break;
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_ENTER:
				++r;
				break;
			case KeyEvent.VK_PAGE_UP:
				r -= page();
				break;
			case KeyEvent.VK_PAGE_DOWN:
				r += page();
				break;
			case KeyEvent.VK_TAB:
				c = nextCol(c, e.isShiftDown() ? -1 : 1);
				break;
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
				// In the text field, Left and Right move the caret and do not move the selection.
				if(e.getSource() == txtEdit)
					return;
				c = nextCol(c, e.getKeyCode() == KeyEvent.VK_LEFT ? -1 : 1);
				break;
			case KeyEvent.VK_ESCAPE:
				// The first Escape undoes a changed edit; a later Escape goes to onExit.
				if(bEditing && !txtEdit.getText().equals(getCell(iSelRow, iSelCol)))
					undoEditText();
				else if(callback != null)
					callback.onExit(iSelRow, iSelCol);
				return;
			default:
				return;
			}
		e.consume();
		// Keys do nothing without rows, and the target row is clamped to the grid.
		if(getRowCount() > 0)
			userSelect(Math.max(0, Math.min(r, getRowCount() - 1)), c);
		}
	// Typed into the cell: upper-cased for such columns, refused past the display size
	public void keyTyped(KeyEvent e)
		{
		char ch = e.getKeyChar();
		// Control characters and Delete are left to the text field.
		if(!bEditing || ch < ' ' || ch == KeyEvent.VK_DELETE)
			return;
		if(col(iSelCol).bUpper)
			e.setKeyChar(Character.toUpperCase(ch));
		// The length after typing is the text minus the selection plus one: 10 characters with 3
		// selected gives 8.
		if(tooLong(txtEdit.getText().length() - txtEdit.getSelectedText().length() + 1))
			{
			e.consume();
			getToolkit().beep();
			}
		}
	public void keyReleased(KeyEvent e)
		{
		}
	}
