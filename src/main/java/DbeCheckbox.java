/*
 * AWT checkbox that also records a control id, a control name and the database column it is bound
 * to, with that column's type, type names and display size. setColumnName splits the qualified
 * column name into owner, table and short name, and isBound reports whether a column name is set.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;

public class DbeCheckbox extends Checkbox {

	private int iControlId;
	private String strControlName;

	private String strColumnName;
	private String strShortColName;
	private String strTable;
	private String strOwner;

	private int iColumnDataType;
	/**
	 * Kept apart from strColumnTypeName; each has its own setter and getter and neither updates
	 * the other.
	 */
	private String strColumnDataTypeName;
	private String strColumnTypeName;
	private int iColumnDisplaySize;
	private boolean bTabstop = true;
	
	public DbeCheckbox()
	{
		super();
	}

	public DbeCheckbox(String strText)
	{
		super(strText);
	}

	public DbeCheckbox(String strText, boolean bState)
	{
		super(strText, bState);
	}
	// Text, boolean, CheckboxGroup
	public DbeCheckbox(String strText, boolean bState, CheckboxGroup cbGroup)
	{
		super(strText, bState, cbGroup);
	}

	public void setControlId(int iControlId)
	{
		this.iControlId = iControlId;
	}

	public int getControlId()
	{
		return iControlId;
	}

	// Control Name: used to link the control to the meta data
	
	public void setControlName(String strControlName)
	{
		this.strControlName = strControlName;
	}

	public String getControlName()
	{
		return strControlName;
	}

	public boolean isFocusTraversable()
	{
		return bTabstop;
	}

	public void setTabstop(boolean bTabstop)
	{
		this.bTabstop = bTabstop;
	}

	// Splits an OWNER.TABLE.COLUMN name into its parts
	public void setColumnName(String strColumnName)
	{
		this.strColumnName = strColumnName;
		// A null name clears only strColumnName; owner, table and short name keep their previous
		// values.
		if (strColumnName != null) {
			// Owner runs to the first dot, table to the last dot and short name follows it, so
			// "HR.EMP.NAME" gives HR, EMP and NAME, and "A.B.C.D" gives table "B.C"; a name with
			// fewer than two dots gives an invalid substring range and throws.
			strOwner    = strColumnName.substring(0, strColumnName.indexOf('.'));
			strTable    = strColumnName.substring(strColumnName.indexOf('.')+1,
												  strColumnName.lastIndexOf('.'));
			strShortColName = strColumnName.substring(strColumnName.lastIndexOf('.')+1);
		}
	}
	
	public String getColumnName()
	{
		return strColumnName;
	}

	public String getShortColName()
	{
		return strShortColName;
	}

	public String getTable()
	{
		return strTable;
	}

	public String getOwner()
	{
		return strOwner;
	}


    public void setColumnDataType(int iColumnDataType)
    {
		this.iColumnDataType = iColumnDataType;
    }

    public int getColumnDataType()
    {
		return iColumnDataType;
    }

    public void setColumnTypeName(String strColumnTypeName)
    {
    	this.strColumnTypeName = strColumnTypeName;
    }

    public String getColumnTypeName()
    {
    	return strColumnTypeName;
    }

	public void setColumnDataTypeName(String strColumnDataTypeName)
	{
		this.strColumnDataTypeName = strColumnDataTypeName;
	}

	public String getColumnDataTypeName()
	{
		return strColumnDataTypeName;
	}
    public void setColumnDisplaySize(int iColumnDisplaySize)
    {
		this.iColumnDisplaySize = iColumnDisplaySize;
    }

    public int getColumnDisplaySize()
    {
		return iColumnDisplaySize;
    }

	public boolean isBound()
	{
		// Bound means a column name was set; setColumnName(null) makes the checkbox unbound again.
		if (strColumnName == null)
			return false;
		else
			return true;
	}
}
