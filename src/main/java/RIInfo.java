import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RIInfo class contains all the information about referenced tables in the cluster diagram
 * The hierarchy of the referenced tables is built according to referential integrity
 * Values from the main table are used to make updates in dependent tables
 */
public class RIInfo 
{
	public final static int YES = 1;
	public final static int NO = 0;
	public final static int CANCEL = -1;

	//schema and table name of referenced table
	//it is foreign table in the metadata of the primary table
	private String  strFKTableSchema;
	private String  strFKTableName;
	
	//map with primary table columns mapped to 
	//columns too which they refer
	//in primary key foreign key relation
	//this class can not contain columns from foreign tables
	//for this purpose is global hsColumns
	//hsColumnMap and hsColumns have completely different functions 
	private Hashtable hsColumnMap = new Hashtable();
	
	//child referenced tables vector
	private Vector vctChild = null;
	
	//store column types of this table
	private Hashtable hsColumnTypes = null;

	//JDBC connection used to prepare the zSeries statement
	private static Connection sqlConnection = null;

	//SQL statement for getting foreign keys has
	//different use then standard getExportedKeys
	private static PreparedStatement sqlZOS = null;

	//is database in question DB2 zSeries
	//0 = not yet explored
	//1 = yes
	//2 = no
	private static int iZOS = 0;
	
	//does this node have any children
	private boolean isLeaf()
	{
		if ((vctChild == null) || (vctChild.size() == 0)) return true;
		return false;
	}
	
	//does the whole tree have any children
	public static boolean isSimple()
	{
		// This is also true when no tree has been built.
		if ((fifoRI != null) && (!getMain().isLeaf())) return false;
		return true;
	}
	
	//values for columns from this table
	private Hashtable hsColumns = null;
	
	//defined query timeout for statements
	private static int iQueryTimeout = 0;
	
	//map with columns and values which should be in where clause
	private Hashtable hsWhere = null;
	
	//number of rows updated in an SQL operation on this node
	private int iCountUpdated = 0;
	
	protected int getCountUpdated()
	{
		return iCountUpdated;
	}
	
	//total number of rows updated in an SQL operation in all tables
	private static int iTotalCountUpdated = 0;
	
	protected static int getTotalCountUpdated()
	{
		return iTotalCountUpdated;
	}
	
	//where clause string
	private String strWhere;
	
	//where clause values
	private Vector vctWhereValues;
	private Vector vctWhereTypes;
	
	/**
	 * Constructor
	 *
	 * @param  rsInserted  ResultSet containing fields from getExportedKeys result set
	 */
	private RIInfo(ResultSet rsInserted) throws SQLException
	{
		//get name of this instance
		strFKTableSchema = rsInserted.getString("FKTABLE_SCHEM").toUpperCase().trim();
		strFKTableName = rsInserted.getString("FKTABLE_NAME").toUpperCase().trim();
		//get columns association <parent table column, this table column>
		//it means it is possible that one foreign key column is in head
		//of more primary key columns
		//primary key columns can not be entered in global hsColumns
		//because they contain column from lower branch levels
		//in the schema tree who's structure is not known yet
		String strPKTableSchema = rsInserted.getString("PKTABLE_SCHEM").toUpperCase().trim();
		String strPKTableName = rsInserted.getString("PKTABLE_NAME").toUpperCase().trim();
		String strParentName = strPKTableSchema + '.' + strPKTableName + '.';
		Vector vctMappedColumns = new Vector();
		vctMappedColumns.addElement(rsInserted.getString("FKCOLUMN_NAME").toUpperCase().trim());
		// The key is the parent's full column name. For example, parent A.DEPT with column ID
		// referenced by DEPT_ID gives "A.DEPT.ID" -> [DEPT_ID].
		hsColumnMap.put(strParentName + rsInserted.getString("PKCOLUMN_NAME").toUpperCase().trim(), vctMappedColumns);
	}
	
	/**
	 * Constructor
	 *
	 * @param  strTableName  Table name of the main table
	 * @param  hsColumns		Map column-value of main table columns
	 * @param  iQueryTimeout  Query time-out in seconds
	 * @param sqlConnection  JDBC connection
	 */
	private RIInfo(String strTableName, Hashtable hsColumns, int iQueryTimeout, Connection sqlConnection)
	{
		this.hsColumns = hsColumns;
		// Timeout and connection are static, shared by every node of the one tree. A timeout of -1
		// means none is set on statements.
		RIInfo.iQueryTimeout = iQueryTimeout;
		RIInfo.sqlConnection = sqlConnection;
		//get name of this instance
		int iDotPos = strTableName.indexOf(".");
		// The name must contain a dot, since without one substring(0, -1) throws. The split is at
		// the first dot, so "A.B.C" gives schema A and table B.C.
		strFKTableSchema = strTableName.substring(0, iDotPos).toUpperCase().trim();
		strFKTableName = strTableName.substring(iDotPos+1).toUpperCase().trim();
	}
	
	/**
	 * Method to join nodes (with the same name) in binary tree
	 @param rii info from some node
	 */
	private void append(RIInfo rii)
	{
		// Only nodes of the same schema and table are merged. Mapped columns are unioned without
		// duplicates, and rii's values overwrite this node's on equal column names.
		if (rii.equals(this))
		{
			Enumeration e = rii.hsColumnMap.keys();
			while (e.hasMoreElements())
			{
				Object strPKColumnName = e.nextElement();
				Vector vctMappedColumns = (Vector)rii.hsColumnMap.get(strPKColumnName);
				Vector vctMyColumns = (Vector)hsColumnMap.get(strPKColumnName);
				//mapping - do we come to the end of branch
				if (vctMyColumns != null)
				{
					Enumeration en = vctMappedColumns.elements();
					while (en.hasMoreElements())
					{
						Object ob = en.nextElement();
						if (!vctMyColumns.contains(ob))
						vctMyColumns.addElement(ob);
					}
				}
				else hsColumnMap.put(strPKColumnName, vctMappedColumns);
			}
			if ((rii.hsColumns != null) && (hsColumns != null))
			{
				Enumeration e1 = rii.hsColumns.keys();
				while (e1.hasMoreElements())
				{
					Object obKey = e1.nextElement();
					Object obValue = rii.hsColumns.get(obKey);
					hsColumns.put(obKey, obValue);
				} 
			}
		}
	}
	
	/**
	 * Method to compare nodes in binary tree
	 @param ob RIInfo instance
	 */
	public boolean equals(Object ob)
	{
		if (!(ob instanceof RIInfo)) return false;
		RIInfo rii = (RIInfo)ob;
		// Equality uses schema and table only, so nodes reached through different foreign keys
		// still compare equal.
		if (rii.strFKTableName.equals(strFKTableName) && rii.strFKTableSchema.equals(strFKTableSchema)) return true;
		return false;
	}
	
	/**
	 * Return root table info
	 */
	private static RIInfo getMain()
	{
		return (RIInfo)fifoRI.elementAt(0);
	}
	
	/**
	 * Return full main table name (as string)
	 */
	public String toString()
	{
		return strFKTableSchema + '.' + strFKTableName;
	}
	
	/**
	 * Return string representation of whole schema tree
	 */
	public static String getTreeOfTableNames()
	{
		// The main table itself is not listed. Its children start at level 0, and each further
		// level adds one "|      " prefix.
		RIInfo riiMain = getMain();
		String str = "";
		if (!riiMain.isLeaf())
		{
	  		Enumeration e = riiMain.vctChild.elements();
			while (e.hasMoreElements())
			{
				RIInfo rii = (RIInfo)e.nextElement();
				str += rii.toFullString(0);
			}
			return str;
		}
		return str;
	}
	
	/**
	 * Return string representation of binary tree connected with this node
	 @param iLevel offset from the left side (level in tree)
	 */
	private String toFullString(int iLevel)
	{
		String str = "";
	
		//if no rows are updated, this table is not relevant for showing
		if (getCountUpdated() == 0) return str;

		//make offset 
		for (int i=0; i<iLevel; i++) str += "|      ";

		//add this table name with number of updates
	  	str += toString() + " (" + getCountUpdated() + Messages.getString("__row(s))_") + '\n';
		// Children of a table with no updated rows are never shown, since the early return comes
		// before this descent.
		if (!isLeaf())
		{
			//descend to next level (children of this node)
	  		Enumeration e = vctChild.elements();
			while (e.hasMoreElements())
			{
				RIInfo rii = (RIInfo)e.nextElement();
				//iteration through children has to be done
				//because same object can be
				//in two different branches of the tree
				str += rii.toFullString(iLevel + 1); 
			}
			return str;
		}
		//leaf nodes end here
		return str;
	}
	
	/**
	 * Conduct values mapping from parent node to this
	 @param strParentName Parent table name (parent hashtable index) 
	 @param hsParentColumns map of values from parent node
	 @param hsMyColumns map to map values to
	 */
	private void mapColumnsValues(String strParentName, Hashtable hsParentColumns, Hashtable hsMyColumns)
	{
		strParentName += '.';
	  	Enumeration e = hsParentColumns.keys();
		while (e.hasMoreElements())
		{
			Object obParentColName = e.nextElement();
			Object obParentOb = hsParentColumns.get(obParentColName);
			// The lookup key is the parent name "S.T", then '.', then the parent column. Every
			// mapped child column gets the same value, so one parent value can fill several child
			// columns.
			Vector vctMappedColumns = (Vector)hsColumnMap.get(strParentName + obParentColName);
			if (vctMappedColumns != null)
			{
		  		Enumeration en = vctMappedColumns.elements();
				while (en.hasMoreElements()) hsMyColumns.put(en.nextElement(), obParentOb);
			}
		}
	}
	
	/**
	 * Conduct values mapping in tree classes
	 @param hsColVal value for main table columns
	 */
	public static void mapColumnsValues(Hashtable hsColVal)
	{
		RIInfo rii = getMain();
		rii.hsColumns = hsColVal;
		int i;
		// Walking fifoRI in order fills each parent before its children read from it, so values
		// reach every level in one pass. Values from several parents accumulate in the same child
		// map.
		for (i=0; i<fifoRI.size(); i++)
		{
			rii = (RIInfo)fifoRI.elementAt(i);
			if (!rii.isLeaf())
			{
		  		Enumeration e = rii.vctChild.elements();
				while (e.hasMoreElements())
				{
					RIInfo riiChild = (RIInfo)e.nextElement();
					riiChild.mapColumnsValues("" + rii, rii.hsColumns, riiChild.hsColumns);
				}
			}
		}
	}
	
	/**
	 * Propagate column values of this node into the next level of tree
	 */
	private void mapChangedColumnsInChilds()
	{
  		Enumeration e = vctChild.elements();
		while (e.hasMoreElements())
		{
			RIInfo riiChild = (RIInfo)e.nextElement();
			riiChild.hsColumns = new Hashtable();
			riiChild.mapColumnsValues("" + this, hsColumns, riiChild.hsColumns);
		}
	}
	
	/**
	 * Conduct values were in where clause origins mapping in tree classes
	 @param hsWhereVal value for main table columns
	 */
	public static void mapWhereValues(Hashtable hsWhereVal)
	{
		RIInfo rii = getMain();
		rii.hsWhere = hsWhereVal;
		int i;
		for (i=0; i<fifoRI.size(); i++)
		{
			rii = (RIInfo)fifoRI.elementAt(i);
			if (!rii.isLeaf())
			{
		  		Enumeration e = rii.vctChild.elements();
				while (e.hasMoreElements())
				{
					RIInfo riiChild = (RIInfo)e.nextElement();
					if (riiChild.hsWhere == null) riiChild.hsWhere = new Hashtable();
					riiChild.mapColumnsValues("" + rii, rii.hsWhere, riiChild.hsWhere);
				}
			}
		}
		// Where clauses are generated only after every node's hsWhere is complete, because a node
		// can receive columns from more than one parent. updateAll and deleteAll read strWhere, so
		// this must run before them.
		for (i=0; i<fifoRI.size(); i++)
		{
			rii = (RIInfo)fifoRI.elementAt(i);
			rii.generateWhere();
		}
	}
	
	/**
	 * Does this node is parent of input node
	 @param riiCheck node to be verified
	 */
	private boolean parentOf(RIInfo riiCheck)
	{
		// A node counts as its own parent.
		if (this == riiCheck) return true;
		if (isLeaf()) return false;
		int iChildSize = vctChild.size();
		for (int i=0; i<iChildSize; i++)
		{
			RIInfo riiChild = (RIInfo)vctChild.elementAt(i);
			if ((riiChild == riiCheck) || riiChild.parentOf(riiCheck)) return true;
		}
		return false;
	}
	
	/**
	 * Does something of this table is in another table too.
	 @param rii table info to be checked if is the same as this table
	 */
	private boolean intersectWith(RIInfo rii)
	{
  		// Both nodes need hsColumns. Shared column names count as an intersection, whatever the
  		// values.
  		Enumeration e = hsColumns.keys();
		while (e.hasMoreElements()) 
		{
			if (rii.hsColumns.containsKey(e.nextElement())) return true;
		}
		return false;
	}
	
	/**
	 * Delete whole sub tree from FIFO vector
	 */
	private void removeFromFIFOWithChilds()
	{
		int iSize = fifoRI.size();
		for (int iIndex = 0; iIndex < iSize; iIndex++)
		{
			if (fifoRI.elementAt(iIndex) == this) 
			{
				// Slots are set to null instead of removed so the index held by the running loop
				// in buildTree stays valid. buildTree skips these nulls and compacts the vector at
				// the end.
				fifoRI.setElementAt(null, iIndex);
				break;
			}
		}
		if (!isLeaf())
		{
	  		Enumeration e = vctChild.elements();
			while (e.hasMoreElements()) ((RIInfo)e.nextElement()).removeFromFIFOWithChilds();
		} 
	}
	
	/**
	 * If any of child exists on another level of tree, it has to be deleted
	 * because it has to be updated after updating of parent
	 */
	private void putChildsInFIFO() throws SQLException
	{
		int iSize = vctChild.size();
		for (int i=0; i<iSize; i++)
		{
			RIInfo rii = (RIInfo)vctChild.elementAt(i);
			boolean bAdded = false;
			// setRI holds each distinct node object placed in fifoRI. Vector.indexOf matches by
			// equals, so it finds other objects naming the same schema and table.
			int iIndex = setRI.indexOf(rii);
			while ((iIndex >= 0) && (iIndex < setRI.size()))
			{
				RIInfo riiOld = (RIInfo)setRI.elementAt(iIndex);
				if ((rii != riiOld) && rii.intersectWith(riiOld))
				{
					// A table with this name already above this parent would have to be updated
					// both before and after it. No order satisfies that, so the build stops with
					// an error.
					if (riiOld.parentOf(this))
					{
						String[] param = new String[1];
						param[0] = rii.toString();
						throw new SQLException(Messages.formatResourceString("_RI_loop", param));
					}
					// The older node leaves its earlier place together with its subtree. It is
					// merged with the new node and appended after this parent, so fifoRI now
					// reaches it only after this parent, and buildTree explores its children again
					// with the merged columns.
					riiOld.removeFromFIFOWithChilds();
					riiOld.append(rii);
					fifoRI.addElement(riiOld);
					int iSizeSet = setRI.size();
					// Every parent that lists the new node is repointed to the merged one. This
					// includes this node's own child list, because every node placed in fifoRI is
					// also in setRI.
					for (int j=0; j<iSizeSet; j++)
					{
						RIInfo rii1 = (RIInfo)setRI.elementAt(j);
						if (!rii1.isLeaf())
						{
							int iSizeChilds = rii1.vctChild.size();
							for (int k=0; k<iSizeChilds; k++)
							{
								if (rii1.vctChild.elementAt(k) == rii)
								{
									rii1.vctChild.setElementAt(riiOld, k);
									break;	
								}
							}
						}
					}
					bAdded = true;
					for (int j=0; j<iSizeSet; j++)
					{
						if (setRI.elementAt(j) == rii)
						{
							setRI.removeElementAt(j);
							break;	
						}
					}
					rii = riiOld;
					break;
				}
				// The search resumes after the last hit and ends at the end of setRI.
				iIndex = ((iIndex+1) < setRI.size()) ? setRI.indexOf(rii, iIndex+1) : -1;
			}
			if (!bAdded)
			{
				fifoRI.addElement(rii);
				setRI.addElement(rii);
			}
		}
	}
	
	// Inner class
	private class TypeInfo
	{
		private int iSQLType;
		private int scale;
	
		/**
		Constructor.
		@param rsType Table column info (ResultSetMetaData) from this table
		*/	
	  	protected TypeInfo(ResultSet rsType) throws SQLException
	  	{
			iSQLType = rsType.getShort("DATA_TYPE");
			scale = rsType.getInt("DECIMAL_DIGITS");
		}
		
		/**
		Method to handle difference between values and nulls when preparing SQL statements
		@param stmt SQL statement
		@param paramIndex Column index
		@param object Value to insert into the column (column in input index position in input statement obtained in prepare statement), maybe of type NULL 
	  	*/
	  	protected void setObject(PreparedStatement stmt, int paramIndex, Object object) throws SQLException
	    {
	     	// NULL instances mark SQL nulls and are bound with the column's SQL type. Other values
	     	// are bound with type and scale.
	     	if (object instanceof NULL) stmt.setNull(paramIndex, iSQLType);
	     	else stmt.setObject(paramIndex, object, iSQLType, scale);
	    }
	} 
	
	/**
	 * Method to build tables getting dependent tables from metadata
	 @param dbMetaData DatabaseMetaData
	 */
  	private void buildChildTables(DatabaseMetaData dbMetaData) throws SQLException
	{
		ResultSet rsExportedKeys = null;
		ResultSet rsColumns = null;
		try
		{
			if (iZOS == 1) rsExportedKeys = getForeignKeyColumnsZOS();
			else rsExportedKeys = dbMetaData.getExportedKeys(null, strFKTableSchema, strFKTableName);
		
			//iterate throught foreign keys
			//and get table names
			Hashtable hsFK = new Hashtable();
			// Children are kept only when some referenced key column is among the values being
			// changed. Otherwise this node stays a leaf and is updated in place.
			boolean bIntersect = false;

			while (rsExportedKeys.next())
	    	{
				String strPKColName = rsExportedKeys.getString("PKCOLUMN_NAME").toUpperCase().trim();

				//is this column in column list for this node in tree
				if (hsColumns.containsKey(strPKColName)) bIntersect = true;

				String strFK  = rsExportedKeys.getString("FK_NAME");
				String strFKsch = rsExportedKeys.getString("FKTABLE_SCHEM").trim();
				String strFKtab = rsExportedKeys.getString("FKTABLE_NAME").trim();
				//a foreign key without a name is known by its table alone
				if (strFK == null) strFK = "";
				else strFK = strFK.trim();
				// The key joins schema, table and key name; for example schema "S", table "T" and
				// key "F" give "STF". All rows of a multi-column key share that key and are joined
				// by append.
				if (strFKtab != null) strFK = strFKtab + strFK;
				if (strFKsch != null) strFK = strFKsch + strFK;
				//create object for this foreign table
		  		RIInfo riiNew = new RIInfo(rsExportedKeys);
				//has this foreign table already mapped columns
				RIInfo riiOld = (RIInfo)hsFK.get(strFK);
				if (riiOld == null) hsFK.put(strFK, riiNew);
				//if it has, then map new columns on old foreign table (it is mapped at one level upper)
				else riiOld.append(riiNew);
			}
			rsExportedKeys.close();
			
			//get column types from which values will be used in SQL statements from this node
			if (hsColumnTypes == null)
			{
				// Types are loaded only once, so a merged node that is explored again reuses them.
				hsColumnTypes = new Hashtable();
		  		rsColumns = dbMetaData.getColumns(null, strFKTableSchema, strFKTableName, "%");
				while (rsColumns.next()) hsColumnTypes.put(rsColumns.getString("COLUMN_NAME"), new TypeInfo(rsColumns));
				rsColumns.close();
			}

			//does the values from applications for columns for this node in tree is in conflict with
			//column names in rsExportedKeys
			if (bIntersect)
			{	
				//enter all child tables in FIFO
				vctChild = new Vector();
		  		Enumeration e = hsFK.keys();
				while (e.hasMoreElements()) vctChild.addElement(hsFK.get(e.nextElement()));	
				//this has to be done separated from another operations
				//because it destroys references from upper to this level
				mapChangedColumnsInChilds();
				//merge the first pair of equal children sharing columns
MERGE:			for (int i=0;i<vctChild.size();i++)
				{
					RIInfo riiTest = (RIInfo)vctChild.elementAt(i);
					for (int j=i+1;j<vctChild.size();j++)
					{
						RIInfo rii = (RIInfo)vctChild.elementAt(j);
						if (riiTest.equals(rii) && riiTest.intersectWith(rii))
						{
							riiTest.append(rii);
							vctChild.removeElementAt(j);
							break MERGE;
						}
					}
				} 
				putChildsInFIFO();
				return;
			}
			//if they are not, it is not referential integrity tree or it is fake relationship
			if (vctChild != null) vctChild.removeAllElements();
			vctChild = null;
		}
		finally
		{
			try { if (rsExportedKeys != null) rsExportedKeys.close(); rsExportedKeys = null; } catch (Exception e) {}
			try { if (rsColumns != null) rsColumns.close(); rsColumns = null; } catch (Exception e) {}
		} 			
	}

	/** 
	Method to run data from metadata for foreign key columns on DB2 on zSeries
	@return ResultSet representing foreign keys on zSeries
	@exception SQLException the query failed (its error is shown first)
	*/
	private ResultSet getForeignKeyColumnsZOS() throws SQLException
	{
	  	try
		{
			sqlZOS.setString(1, strFKTableSchema);
			sqlZOS.setString(2, strFKTableName);
			return sqlZOS.executeQuery();
		}
		catch(SQLException e)
		{
			MessageBox box = new MessageBox();
			box.useImageCanvas("stop.gif");
			// This is called only when isZOS prepared the statement. The error is shown and then
			// rethrown, so the build still fails.
			box.askOkay(box.formatMessage(e.getMessage()));
			throw e;
		}
	}
	
	/** 
	Method to ask DB2 if uses zSeries related tables
	@return True if the database is DB2 zSeries
	*/
	private static boolean isZOS(DatabaseMetaData dbMetaData)
	{
		if (iZOS != 0) 
		{
			if (iZOS == 1) return true;
			return false;
		}
		try
		{
			String strCatalog = null;
			String strSchemaPattern = "SYSIBM";
			String strTableNamePattern = "SYSTABLES";
			String strColumnNamePattern = null;
			ResultSet sqlResultSet = dbMetaData.getColumns(strCatalog, strSchemaPattern, strTableNamePattern, strColumnNamePattern);
			int iColumnsFound = 0;
			while (sqlResultSet.next())
			{
				String strColumn = sqlResultSet.getString(4).trim();
				// The count rises only on a matching name, and the loop ends once both names are
				// seen.
				if ((strColumn.equals("DBNAME") || strColumn.equals("TSNAME")) && ++iColumnsFound > 1) break;
			}
			sqlResultSet.close();
	
			if (iColumnsFound == 2)
			{
					// The aliases match the column names that getExportedKeys returns and that the
					// ResultSet constructor and buildChildTables read, so both sources are handled
					// alike. The ordering keeps the rows of one foreign key together in column
					// order.
					String strStatement = "SELECT IDX.TBCREATOR AS PKTABLE_SCHEM, IDX.TBNAME AS PKTABLE_NAME, PK.COLNAME AS PKCOLUMN_NAME, REL.CREATOR AS FKTABLE_SCHEM, REL.TBNAME AS FKTABLE_NAME, FK.COLNAME AS FKCOLUMN_NAME, REL.RELNAME AS FK_NAME FROM SYSIBM.SYSRELS REL, SYSIBM.SYSFOREIGNKEYS FK, SYSIBM.SYSINDEXES IDX, SYSIBM.SYSKEYS PK WHERE IDX.TBCREATOR=? AND IDX.TBNAME=? AND IDX.UNIQUERULE='P' AND PK.IXNAME=IDX.NAME AND PK.IXCREATOR=IDX.TBCREATOR AND REL.REFTBCREATOR=IDX.TBCREATOR AND REL.REFTBNAME=IDX.TBNAME AND REL.RELNAME=FK.RELNAME AND REL.CREATOR=FK.CREATOR AND REL.TBNAME=FK.TBNAME AND PK.COLSEQ=FK.COLSEQ ORDER BY REL.CREATOR, REL.TBNAME, FK.COLSEQ";
				sqlZOS = sqlConnection.prepareStatement(strStatement);
				if (iQueryTimeout != -1) sqlZOS.setQueryTimeout(iQueryTimeout);
				iZOS = 1;
				return true;
			}
		}
		catch(SQLException e)
		{
			MessageBox box = new MessageBox();
			box.useImageCanvas("info.gif");
			box.askOkay(box.formatMessage(e.getMessage()));
		}
		// This is reached on a catalog error or when either column is missing. getExportedKeys is
		// then used until clearRIInfo resets iZOS.
		iZOS = 2;
		return false;
	}

	/*
	* Method to invoke class and to generate tree
	* It is called from outside using static method
	@param strTableName Main table name
	@param hsColumns Mapped input column values, values of input is set on this node
	@param dbMetaData DatabaseMetaData for the main table, in bulit class it is distributed to all nodes in tree
	@param iQueryTimeout Query time out in seconds
	@param sqlConnection JDBC connection
	*/
	public static void buildTree(String strTableName, Hashtable hsColumns, DatabaseMetaData dbMetaData, int iQueryTimeout, Connection sqlConnection) throws SQLException
	{
		//create the main object
		RIInfo riiMain = new RIInfo(strTableName, hsColumns, iQueryTimeout, sqlConnection);
		// This must run after the constructor has stored the static connection and timeout it
		// uses. It must also run before any buildChildTables call, which picks the catalog query
		// by iZOS.
		isZOS(dbMetaData);
		fifoRI = new Vector();
		setRI = new Vector();
		// The total is reset only here. updateNode and updateLeaf only add to it.
		iTotalCountUpdated = 0;
		fifoRI.addElement(riiMain);
		setRI.addElement(riiMain);
		// fifoRI grows while this loop runs, because each node appends its children. Tables are
		// therefore explored level by level, and a parent always comes before its children.
		for (int i=0; i<fifoRI.size(); i++)
		{
			RIInfo rii = (RIInfo)fifoRI.elementAt(i);
			if (rii != null) rii.buildChildTables(dbMetaData);
		}
		//eliminate from fifo set all null references
		Vector vctTemp = new Vector();
  		Enumeration e = fifoRI.elements();
		while (e.hasMoreElements())
		{
			Object ob = e.nextElement();
			if (ob != null) vctTemp.addElement(ob);
		}
		fifoRI = vctTemp;
		// setRI is needed only while building. From here on, fifoRI holds the tree in processing
		// order with no null slots.
		if (setRI != null) { setRI.removeAllElements(); setRI = null; }
	}
	
	//FIFO of RIInfo objects
	//defined static to have all tree log in one place
	private static Vector fifoRI = null;
	private static Vector setRI = null;
	
	/**
	 * Method to generate where clause and to handle where clause column object mappings
	 */
	private void generateWhere()
	{
		// For example, hsWhere {DEPT_ID=5} with mapped columns [DEPT_ID, BOSS_ID] gives " WHERE
		// DEPT_ID=? AND BOSS_ID IS NOT NULL ".
		strWhere = " WHERE ";
		Hashtable hsFieldTypes = null;
		vctWhereValues = new Vector();
		vctWhereTypes = new Vector();
  		Enumeration e = hsWhere.keys();
		while (e.hasMoreElements())
		{
			String strColumn = (String)e.nextElement();
			strWhere += strColumn + "=? AND ";
			vctWhereValues.addElement(hsWhere.get(strColumn));
			// Values and types stay parallel by index in placeholder order, which is the order
			// prepareWhere binds them.
			vctWhereTypes.addElement(hsColumnTypes.get(strColumn));
		}
  		Enumeration e1 = hsColumnMap.elements();
		while (e1.hasMoreElements())
		{
			Vector vctMappedColumns = (Vector)e1.nextElement();
	  		Enumeration en = vctMappedColumns.elements();
			while (en.hasMoreElements())
			{
				String strFKColName = (String)en.nextElement();
				if (!hsWhere.containsKey(strFKColName)) strWhere += strFKColName + " IS NOT NULL AND ";
			}
		}		
		strWhere = strWhere.substring(0, strWhere.length() - 4);	//drop trailing "AND "
	}
	
	/**
	 * Method to fill values to where clause
	 @param stmt Prepared statement to be filled
	 @param paramIndex Index of field in input statement to start filling values
 	 @return index of field in input statement to continue filling values
	 */
	private int prepareWhere(PreparedStatement stmt, int paramIndex) throws SQLException
  	{
		//iterate through the value vector, and set values
		for (int i=0; i<vctWhereValues.size(); i++, paramIndex++)
		{
			Object obValue = vctWhereValues.elementAt(i);
			TypeInfo ti = (TypeInfo)vctWhereTypes.elementAt(i);
			ti.setObject(stmt, paramIndex, obValue);
		}
		return paramIndex;
	}
	  	 	
	/**
	 * Update this table in new main table derived records
	 @param sqlConnection JDBC connection
	 */
 	private void updateNode(Connection sqlConnection) throws SQLException
  	{
		iCountUpdated = 0;
		NULL n = new NULL();
		PreparedStatement stmtSelect = null;
		ResultSet rsOld = null;
		PreparedStatement stmtInsert = null;
		try
		{
			//create select statement and get child table
			String strSelect = "SELECT * FROM " + this + strWhere;
			stmtSelect = sqlConnection.prepareStatement(strSelect);
			if (iQueryTimeout != -1) stmtSelect.setQueryTimeout(iQueryTimeout);

			//set values
			int paramIndex = 1;
			paramIndex = prepareWhere(stmtSelect, paramIndex);
    	
			// Rows of a non-leaf table are not updated in place. Each matching row is inserted
			// again with the new values, the tables below it are then updated to the new keys, and
			// deleteAll can remove the old rows afterwards.
			rsOld = stmtSelect.executeQuery();
      		
			//create insert statement
			String strFields = " (";
			String strValues = " VALUES (";
			Enumeration e = hsColumnTypes.keys();
			while (e.hasMoreElements())
			{
				String strColumn = (String)e.nextElement();
				strFields += strColumn + ", ";
				strValues += "?, ";
			}
	      	strFields = strFields.substring(0, strFields.length() - 2) + ") ";
			strValues = strValues.substring(0, strValues.length() - 2) + ") ";
		      		
			String strInsert = "INSERT INTO " + this + strFields + strValues;
			stmtInsert = sqlConnection.prepareStatement(strInsert);
			if (iQueryTimeout != -1) stmtInsert.setQueryTimeout(iQueryTimeout);
						
			//iterate throught the old values
			while (rsOld.next())
			{
				paramIndex = 1;
		  		// hsColumnTypes is not changed between enumerations, so the insert's field list
		  		// and its bound values follow the same order.
		  		Enumeration e1 = hsColumnTypes.keys();
				while (e1.hasMoreElements())
				{
					String strColumn = (String)e1.nextElement();
					Object obOld = rsOld.getObject(strColumn);
					//does current value is null value
					if (rsOld.wasNull()) obOld = n;
					Object obNew = hsColumns.get(strColumn);
					// Columns absent from hsColumns keep the old row's value.
					if (obNew == null) obNew = obOld;
					((TypeInfo)hsColumnTypes.get(strColumn)).setObject(stmtInsert, paramIndex++, obNew);
				}
				int iRowCount = stmtInsert.executeUpdate();
				iCountUpdated += iRowCount;
				iTotalCountUpdated += iRowCount;
			}
		}
		finally
		{
			try { if (rsOld != null) rsOld.close(); rsOld = null; } catch (Exception e) {}
			try { if (stmtSelect != null) stmtSelect.close(); stmtSelect = null; } catch (Exception e) {}
			try { if (stmtInsert != null) stmtInsert.close(); stmtInsert = null; } catch (Exception e) {}
		} 			
	}
	
	/**
	 * Update this table in new main table derived records
	 @param sqlConnection JDBC connection
	 */
	private void updateLeaf(Connection sqlConnection) throws SQLException
	{
		String strSet = " SET ";
		Vector vctValues = new Vector();
		Vector vctTypes = new Vector();
		PreparedStatement stmtUpdate = null;
		try
		{
			//iterate through keys (columns names)
	  		Enumeration e = hsColumns.keys();
			while (e.hasMoreElements())
			{
				String strColumn = (String)e.nextElement();
				vctValues.addElement(hsColumns.get(strColumn));
				vctTypes.addElement(hsColumnTypes.get(strColumn));
				strSet += strColumn + "=?, ";
			}
			strSet = strSet.substring(0, strSet.length() - 2);
			String strUpdate = "UPDATE " + this + strSet + strWhere;
			stmtUpdate = sqlConnection.prepareStatement(strUpdate);
			if (iQueryTimeout != -1) stmtUpdate.setQueryTimeout(iQueryTimeout);
			
			//set values (they are read by aplication before)
			int paramIndex = 1;
			// SET values are bound first, and prepareWhere continues from the next index, matching
			// the placeholder order of "UPDATE ... SET ... WHERE ...".
			for (int i=0; i<vctValues.size(); i++, paramIndex++)
		  	{
				((TypeInfo)vctTypes.elementAt(i)).setObject(stmtUpdate, paramIndex, vctValues.elementAt(i));
			}
			paramIndex = prepareWhere(stmtUpdate, paramIndex);
			
			//execute statement
			iCountUpdated = stmtUpdate.executeUpdate();
			iTotalCountUpdated += iCountUpdated;
		}
		finally
		{
			try { if (stmtUpdate != null) stmtUpdate.close(); stmtUpdate = null; } catch (Exception e) {}
		} 			
	}

	/**
	 Update all related tables in input connection
	 @param sqlConnection Connection to the database, its preparation is out of the scope of this class
	*/
	public static void updateAll(Connection sqlConnection) throws SQLException
	{
		// Parents come first in fifoRI, so a parent's new rows exist before its children are
		// pointed at them.
		for (int i=0; i<fifoRI.size(); i++) 
		{
			RIInfo rii = (RIInfo)fifoRI.elementAt(i);
			if (rii.isLeaf()) rii.updateLeaf(sqlConnection);
			else rii.updateNode(sqlConnection);
		}
	}
	
	/**
	 Delete records from this table
	 @param sqlConnection Connection to the database
	*/
 	private void delete(Connection sqlConnection) throws SQLException
  	{
		PreparedStatement stmtDelete = null;
		try
		{
			//create delete statement
			String strDelete = "DELETE FROM " + this + strWhere;
			stmtDelete = sqlConnection.prepareStatement(strDelete);
			if (iQueryTimeout != -1) stmtDelete.setQueryTimeout(iQueryTimeout);

			//set values of input statement
			int paramIndex = 1;
			prepareWhere(stmtDelete, paramIndex);
    	
			//execute statement
			stmtDelete.executeUpdate();
		}
		finally
		{
			try { if (stmtDelete != null) stmtDelete.close(); stmtDelete = null; } catch (Exception e) {}
		} 			
	}
	
	/**
	 Delete all related tables in input connection
	 @param sqlConnection Connection to the database
	*/
	public static void deleteAll(Connection sqlConnection) throws SQLException
	{
		//it is FIFO, so it has to be traversed backwards
		for (int i=fifoRI.size()-1; i>=0; i--) 
		{
			RIInfo rii = (RIInfo)fifoRI.elementAt(i);
			// Only non-leaf tables had their rows copied. Leaves were updated in place and have no
			// old rows to delete.
			if (!rii.isLeaf()) rii.delete(sqlConnection);
		}
	}

	/**
	 Remove references from objects
	 May enable easier GC
	*/
	private static void clearLinks()
	{
		if (fifoRI == null) return;
		for (int i=0; i<fifoRI.size(); i++)
		{
			try
			{
				RIInfo rii = (RIInfo)fifoRI.elementAt(i);
				if (rii.vctChild != null) rii.vctChild.removeAllElements();
				rii.vctChild = null;
				if (rii.hsColumnMap != null) rii.hsColumnMap.clear();
				rii.hsColumnMap = null;
				if (rii.hsColumns != null) rii.hsColumns.clear();
				rii.hsColumns = null;
				if (rii.hsWhere != null) rii.hsWhere.clear();
				rii.hsWhere = null;
				if (rii.vctWhereValues != null) rii.vctWhereValues.removeAllElements();
				rii.vctWhereValues = null;
				if (rii.vctWhereTypes != null) rii.vctWhereTypes.removeAllElements();
				rii.vctWhereTypes = null;
				if (rii.hsColumnTypes != null) rii.hsColumnTypes.clear();
				rii.hsColumnTypes = null;
				fifoRI.setElementAt(null, i);
			}
			catch(Exception e) {}
		}
	}
	
	public static void clearRIInfo()
	{
		clearLinks();
		if (fifoRI != null) fifoRI.removeAllElements();
		fifoRI = null;
		if (setRI != null) setRI.removeAllElements();
		setRI = null;
		//the zSeries statement belongs to this connection: the next tree explores its own
		try { if (sqlZOS != null) sqlZOS.close(); } catch (Exception e) {}
		sqlZOS = null;
		iZOS = 0;
		System.gc();
		System.runFinalization();
	}
}
