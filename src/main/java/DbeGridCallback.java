// -----------------------------------------------------------------------------
//
//  DbeGridCallback    - Callback interface for grid events
//
// -----------------------------------------------------------------------------
interface DbeGridCallback {

  /**
   * Click events carry a start and end row, while the other events report a single row, a row and
   * cell pair, or an action string.
   */
  public void onClick(int iStartRow, int iEndRow);

  public void onDoubleClick(int iStartRow, int iEndRow);

  public void onEnterRow(int iRowNumber);

  public void onLeaveRow(int iRowNumber);

  public void onEnterCell(int iRowNumber, int iCellNumber);

  public void onLeaveCell(int iRowNumber, int iCellNumber);

  public void onExit(int iRowNumber, int iCellNumber);

  public void onAction(String action);
} // DbeGridCallback
