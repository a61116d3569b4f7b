/*
 * Holds the data for a large-object value kept in a file: the column and row it belongs to, the
 * File itself, a creation timestamp and a temporary flag. Every value is set and read only through
 * the accessors, and nothing is derived or checked.
 */
import java.io.File;

public class DbeFile {
	private String strColumnName;
	private int iRowId;
	private File fileLob;
	/**
	 * Stored exactly as given; this class never sets it itself.
	 */
	private long lCreateTimeStamp;
	private boolean bIsTemporary;

/**
 * Constructor for DbeFile.
 */
public DbeFile() {
	super();
}
public String getColumnName() {
	return strColumnName;
}
public void setColumnName(String strColumnName) {
	this.strColumnName = strColumnName;
}
public int getRowId() {
	return iRowId;
}
public void setRowId(int iRowId) {
	this.iRowId = iRowId;
}
public File getFileLob() {
	return fileLob;
}
public void setFileLob(File fileLob) {
	this.fileLob = fileLob;
}
public long getCreateTimeStamp() {
	return lCreateTimeStamp;
}
public void setCreateTimeStamp(long lCreateTimeStamp) {
	this.lCreateTimeStamp = lCreateTimeStamp;
}
public boolean getIsTemporary() {
	return bIsTemporary;
}
public void setIsTemporary(boolean bIsTemporary) {
	this.bIsTemporary = bIsTemporary;
}
}
