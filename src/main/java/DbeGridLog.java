// -----------------------------------------------------------------------------
//
//  DbeGridLog    - Transaction record of a grid row
//
// -----------------------------------------------------------------------------
public class DbeGridLog {

  /**
   * There is no constructor, so until the setters are called the type and row number are 0 and the
   * row data is null. The meaning of each type code is left entirely to callers.
   */
  private int iTransactionType;
  private int iRowNumber;
  /**
   * setRowData keeps the caller's array reference, and getRowData hands back that same array. As a
   * result, a change made to its elements through either side is also seen by the other.
   */
  private String[] strRowData;

  // ---------------------------------------------------------------------------
  // getTransactionType  -
  // ---------------------------------------------------------------------------
  public int getTransactionType() {

    return iTransactionType;
  }

  // ---------------------------------------------------------------------------
  // setTransactionType  -
  // ---------------------------------------------------------------------------
  public void setTransactionType(int iTransactionType) {

    this.iTransactionType = iTransactionType;
  }

  // ---------------------------------------------------------------------------
  // getRowNumber  -
  // ---------------------------------------------------------------------------
  public int getRowNumber() {

    return iRowNumber;
  }

  // ---------------------------------------------------------------------------
  // setRowNumber  -
  // ---------------------------------------------------------------------------
  public void setRowNumber(int iRowNumber) {

    this.iRowNumber = iRowNumber;
  }

  // ---------------------------------------------------------------------------
  // getRowData  -
  // ---------------------------------------------------------------------------
  public String[] getRowData() {

    return strRowData;
  }

  // ---------------------------------------------------------------------------
  // setRowData  -
  // ---------------------------------------------------------------------------
  public void setRowData(String[] strRowData) {

    this.strRowData = strRowData;
  }
}
