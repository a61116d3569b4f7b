/*
 * Wraps a JDBC ResultSet and copies its rows into memory as the cursor moves forward, so callers
 * can step back, jump to a row, edit values locally, and insert or delete rows without going back
 * to the database. setResultSet reads each column's java.sql.Types code and scale from the
 * metadata. next() then pulls rows from the wrapped set on demand and stores each one as an
 * Object[] of boxed values whose class depends on that type code. The typed getters read the
 * current buffered row and convert by the same type code, and setBufferedValue parses strings into
 * that same class, so buffered values stay castable. A result set must be bound, through the
 * two-argument constructor or setResultSet, before any row is read.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

/**
 * Column indexes are 1-based as in JDBC and map to array slot index - 1. Row positions are
 * 0-based, with -1 meaning no current row.
 */
public class BufferedResultSet implements ResultSet
{
    /**
     * The wrapped result set. It is read only by next() while new rows are fetched, and it also
     * resolves column names and answers metadata, warning and cursor-name calls.
     */
    protected ResultSet m_rs = null;
    /**
     * A 0-based index into m_vectRows. -1 means before the first row, and any getter called there
     * fails on elementAt(-1) with ArrayIndexOutOfBoundsException.
     */
    protected int m_iRowIndex = -1;
    /**
     * Count of buffered rows, kept in step with m_vectRows.size() by next(), insertRow() and
     * deleteRow(). It counts only rows fetched so far unless complete() or last() has run.
     */
    protected int m_iNumRows = 0;
    /**
     * One Object[] per buffered row, in cursor order. It is created once and cleared, not
     * replaced, when a new result set is bound.
     */
    protected Vector m_vectRows = null;
    /**
     * java.sql.Types code per column, captured once in setResultSet. Every getter, next() and
     * setBufferedValue switch on it, so the stored object's class must match this code.
     */
    protected int[] m_arriTypes = null;
    /**
     * Per-column scale from the metadata. It is passed to getBigDecimal when DECIMAL and NUMERIC
     * values are fetched.
     */
    protected int[] m_arriScales = null;
    /**
     * Set by every getter before it returns and read back by wasNull(). It starts true, so
     * wasNull() before any read reports null.
     */
    protected boolean m_bWasNull = true;
    /**
     * Becomes true the first time the wrapped set reports no more rows. After that next() stops
     * calling m_rs.next() until setResultSet clears it.
     */
    protected boolean m_bFoundEnd = false;
    protected BufferedResultSetMetaData m_brsmd;
    /**
     * Fallback parser for DECIMAL/NUMERIC strings that the BigDecimal constructor rejects. It uses
     * the default locale's grouping and decimal symbols.
     */
    private DecimalFormat decimalFormat;
    private SimpleDateFormat dateFormat;
    /**
     * Supplies the date and time normalising calls used by setBufferedValue for DATE and TIME
     * columns.
     */
    private DB2Forms objDb2forms;


    /**
     * Leaves m_rs, the type arrays and m_vectRows null. setResultSet must be called before next(),
     * a getter or a row edit, or those calls fail with NullPointerException.
     */
    public BufferedResultSet(DB2Forms objDb2forms)
    {
        this.objDb2forms = objDb2forms;

        decimalFormat = new DecimalFormat();
        dateFormat = new SimpleDateFormat();
    }

    /**
     * Binds rs at once through setResultSet, which reads the column metadata and can throw
     * SQLException before the helper fields are set.
     */
    public BufferedResultSet(ResultSet rs,DB2Forms objDb2forms) throws SQLException
    {
        setResultSet(rs);

        this.objDb2forms = objDb2forms;

        decimalFormat = new DecimalFormat();
        dateFormat = new SimpleDateFormat();
    }

    public void clearWarnings() throws SQLException
    {
        m_rs.clearWarnings();
    }

    public void close() throws SQLException
    {
        m_rs.close();
    }

    /**
     * Fetches every remaining row by calling next() until the end is found. As a side effect the
     * cursor is left on the last row, or at -1 for an empty set. An exception from the wrapped set
     * stops the loop and propagates.
     */
    public void complete() throws SQLException
    {
        while(!m_bFoundEnd)
        {
            next();
        }
    }

    public int findColumn(String strColumnName) throws SQLException
    {
        return(m_rs.findColumn(strColumnName));
    }

    /**
     * A null value returns null and sets wasNull. Any non-null value, whatever its column type,
     * throws the unsupported-operation SQLException after wasNull has been cleared.
     */
    public InputStream getAsciiStream(int iColumnIndex)
            throws SQLException
    {
        // Same lookup as in every getter: the current buffered row, then slot iColumnIndex - 1. A
        // cursor at -1 or past the rows, or a column index outside 1..column count, throws
        // ArrayIndexOutOfBoundsException rather than SQLException.
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        // Errors built here and below use SQLState "XXXXX" and vendor code -1, with the message
        // text looked up by key and prefixed by getErrorMessagePrefix().
        throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
    }

    /**
     * Name-based overloads such as this one resolve the name through the wrapped result set, not
     * the buffer. Per JDBC, that lookup throws SQLException once the wrapped set is closed, even
     * though the index-based getter could still read the buffer.
     */
    public InputStream getAsciiStream(String strColumnName)
            throws SQLException
    {
        return(getAsciiStream(m_rs.findColumn(strColumnName)));
    }

    /**
     * Builds the BigDecimal from the buffered object by column type. Integer-valued types go
     * through setScale(iScale) with no rounding mode. That succeeds for any scale of zero or more
     * because the value has no fraction, but a negative scale that would drop non-zero digits
     * throws ArithmeticException.
     */
    public java.math.BigDecimal getBigDecimal(int iColumnIndex, int iScale)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        // Types not listed, such as the character, date and binary types, throw the
        // invalid-conversion SQLException rather than parsing text.
        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                // BIT maps to 1 or 0 at the requested scale, for example true with iScale 2 gives
                // 1.00.
                if(((Boolean)objValue).booleanValue())
                    return(new java.math.BigDecimal("1").setScale(iScale));

                return(new java.math.BigDecimal("0").setScale(iScale));
            case Types.TINYINT:
                // The BigDecimal(double) constructor is exact for whole numbers, so a byte of 7
                // with iScale 1 gives 7.0.
                return(new java.math.BigDecimal(((Byte)objValue).doubleValue()).setScale(iScale));
            case Types.BIGINT:
                // BIGINT goes through its decimal string rather than a double, so values beyond
                // 2^53 keep every digit, for example 9007199254740993.
                return(new java.math.BigDecimal(String.valueOf(((Long)objValue).longValue())).setScale(iScale));
            case Types.DECIMAL:
                // DECIMAL and NUMERIC return the buffered object as it is, with the scale it was
                // fetched or parsed with. iScale is not applied in these two cases.
                return((java.math.BigDecimal)objValue);
            case Types.NUMERIC:
                return((java.math.BigDecimal)objValue);
            case Types.INTEGER:
                return(new java.math.BigDecimal(((Integer)objValue).doubleValue()).setScale(iScale));
            case Types.SMALLINT:
                return(new java.math.BigDecimal(((Short)objValue).doubleValue()).setScale(iScale));
            case Types.FLOAT:
                // BigDecimal(double) takes the exact binary value before rounding. For example,
                // 2.675 is stored as 2.67499999…, so setScale(2, HALF_UP) gives 2.67, not 2.68.
                return(new java.math.BigDecimal(((Double)objValue).doubleValue()).setScale(iScale, java.math.RoundingMode.HALF_UP));
            case Types.REAL:
                return(new java.math.BigDecimal(((Float)objValue).doubleValue()).setScale(iScale, java.math.RoundingMode.HALF_UP));
            case Types.DOUBLE:
                return(new java.math.BigDecimal(((Double)objValue).doubleValue()).setScale(iScale, java.math.RoundingMode.HALF_UP));
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_InvalidConversion"), "XXXXX", -1);
        } // end switch
    }

    public java.math.BigDecimal getBigDecimal(String strColumnName, int iScale)
            throws SQLException
    {
        return(getBigDecimal(m_rs.findColumn(strColumnName), iScale));
    }

    /**
     * Wraps the column's byte form in a new ByteArrayInputStream on each call. Character, date and
     * OTHER columns are first turned into strings and encoded with the platform default charset.
     */
    public java.io.InputStream getBinaryStream(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BINARY: // fall-through
            case Types.VARBINARY:
                // BINARY, VARBINARY and LONGVARBINARY values are buffered as ByteStream objects by
                // next() and setBufferedValue, so the cast holds for all three.
                return(new ByteArrayInputStream(((ByteStream)objValue).getBuffer()));
            case Types.LONGVARBINARY:
                return(new ByteArrayInputStream(((ByteStream)objValue).getBuffer()));
            case Types.VARCHAR: // fall-through
            case Types.CHAR:
                return(new ByteArrayInputStream(((String)objValue).getBytes()));
            case Types.LONGVARCHAR:
                return(new ByteArrayInputStream(((String)objValue).getBytes()));
            case Types.DATE:
                // Date.toString() gives the yyyy-mm-dd form, so a DATE yields the ten bytes of a
                // string such as 2020-01-31 in the default charset.
                return(new ByteArrayInputStream(((Date)objValue).toString().getBytes()));
            case Types.TIME:
                return(new ByteArrayInputStream(((Time)objValue).toString().getBytes()));
            case Types.TIMESTAMP:
                return(new ByteArrayInputStream(((Timestamp)objValue).toString().getBytes()));
            case Types.OTHER:
                return(new ByteArrayInputStream(objValue.toString().getBytes()));
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public java.io.InputStream getBinaryStream(String strColumnName)
            throws SQLException
    {
        return(getBinaryStream(m_rs.findColumn(strColumnName)));
    }

    /**
     * A numeric value is true when it is non-zero. A null returns false with wasNull set.
     * Character, date and binary columns throw the unsupported-operation SQLException.
     */
    public boolean getBoolean(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(false);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                return(((Boolean)objValue).booleanValue());
            case Types.TINYINT:
                if(((Byte)objValue).byteValue() != 0)
                    return(true);

                return(false);
            case Types.BIGINT:
                if (((Long)objValue).longValue() != 0)
                    return(true);

                return(false);
            case Types.DECIMAL:
                // compareTo ignores scale, so a buffered 0.00 compares equal to 0 and yields
                // false, whereas equals() would have reported it unequal.
                if(((java.math.BigDecimal)objValue).compareTo(new java.math.BigDecimal(0)) != 0)
                    return(true);

                return(false);
            case Types.NUMERIC:
                if(((java.math.BigDecimal)objValue).compareTo(new java.math.BigDecimal(0)) != 0)
                    return(true);

                return(false);
            case Types.INTEGER:
                if(((Integer)objValue).intValue() != 0)
                    return(true);

                return(false);
            case Types.SMALLINT:
                if(((Short)objValue).shortValue() != 0)
                    return(true);

                return(false);
            case Types.FLOAT:
                // NaN is not equal to 0, so a NaN double value yields true.
                if(((Double)objValue).doubleValue() != 0)
                    return(true);

                return(false);
            case Types.REAL:
                if(((Float)objValue).floatValue() != 0)
                    return(true);

                return(false);
            case Types.DOUBLE:
                if(((Double)objValue).doubleValue() != 0)
                    return(true);

                return(false);
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public boolean getBoolean(String strColumnName)
            throws SQLException
    {
        return(getBoolean(m_rs.findColumn(strColumnName)));
    }

    /**
     * Returns the metadata wrapper built from the wrapped set when the set was bound.
     * getMetaData() below returns the wrapped set's own metadata instead.
     */
    public BufferedResultSetMetaData getBufferedMetaData()
    {
        return(m_brsmd);
    }

    /**
     * Narrows by Java primitive conversion, keeping the low 8 bits for integer types. Fractions
     * are truncated toward zero before narrowing.
     */
    public byte getByte(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(0);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                if(((Boolean)objValue).booleanValue())
                    return((byte)1);

                return((byte)0);
            case Types.TINYINT:
                return(((Byte)objValue).byteValue());
            case Types.BIGINT:
                // Long.byteValue keeps the low byte, so a BIGINT of 300 returns 44 (300 - 256).
                return(((Long)objValue).byteValue());
            case Types.DECIMAL:
                // intValue() drops the fraction and the cast then keeps the low byte, for example
                // 300.7 becomes 300 and then 44.
                return((byte)((java.math.BigDecimal)objValue).intValue());
            case Types.NUMERIC:
                return((byte)((java.math.BigDecimal)objValue).intValue());
            case Types.INTEGER:
                return(((Integer)objValue).byteValue());
            case Types.SMALLINT:
                return(((Short)objValue).byteValue());
            case Types.FLOAT:
                return(((Double)objValue).byteValue());
            case Types.REAL:
                return(((Float)objValue).byteValue());
            case Types.DOUBLE:
                return(((Double)objValue).byteValue());
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public byte getByte(String strColumnName)
            throws SQLException
    {
        return(getByte(m_rs.findColumn(strColumnName)));
    }

    /**
     * Returns the column as a byte array. Character, date and OTHER values are encoded from their
     * string form with the platform default charset, and numeric and BIT columns throw.
     */
    public byte[] getBytes(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BINARY: // fall-through
            case Types.VARBINARY:
                return(((ByteStream)objValue).getBuffer());
            case Types.LONGVARBINARY:
                return(((ByteStream)objValue).getBuffer());
            case Types.CHAR: // fall-through
            case Types.VARCHAR:
                // For CHAR, VARCHAR and LONGVARCHAR each call returns a newly encoded array, so
                // changes to it do not touch the buffered string.
                return(((String)objValue).getBytes());
            case Types.LONGVARCHAR:
                return(((String)objValue).getBytes());
            case Types.DATE:
                return(((Date)objValue).toString().getBytes());
            case Types.TIME:
                return(((Time)objValue).toString().getBytes());
            case Types.TIMESTAMP:
                return(((Timestamp)objValue).toString().getBytes());
            case Types.OTHER:
                return(objValue.toString().getBytes());
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public byte[] getBytes(String strColumnName)
            throws SQLException
    {
        return(getBytes(m_rs.findColumn(strColumnName)));
    }

    /**
     * Returns the 0-based buffer index, so the first row is 0 and -1 means before the first row.
     */
    public int getCurrentRow()
    {
        return(m_iRowIndex);
    }

    public String getCursorName()
            throws SQLException
    {
        return(m_rs.getCursorName());
    }

    /**
     * Parses character and OTHER values with Date.valueOf, which accepts only yyyy-[m]m-[d]d. Any
     * other text throws IllegalArgumentException, not SQLException. TIMESTAMP columns are not
     * accepted here and throw the unsupported-operation SQLException.
     */
    public Date getDate(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.CHAR: // fall-through
            case Types.VARCHAR:
                return(Date.valueOf((String)objValue));
            case Types.LONGVARCHAR:
                return(Date.valueOf((String)objValue));
            case Types.DATE:
                return((Date)objValue);
            case Types.OTHER:
                // OTHER values are read as whatever the driver returned from getObject, or the raw
                // string from setBufferedValue, so their toString() must already be in date form.
                return(Date.valueOf((objValue).toString()));
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } //end switch
    }

    public Date getDate(String strColumnName)
            throws SQLException
    {
        return(getDate(m_rs.findColumn(strColumnName)));
    }

    /**
     * Widens any numeric or BIT column to double.
     */
    public double getDouble(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(0.0);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                if(((Boolean)objValue).booleanValue())
                    return(1.0);

                return(0.0);
            case Types.TINYINT:
                return(((Byte)objValue).doubleValue());
            case Types.BIGINT:
                // A long above 2^53 may round, for example 9007199254740993 becomes
                // 9007199254740992.0.
                return(((Long)objValue).doubleValue());
            case Types.DECIMAL:
                return(((java.math.BigDecimal)objValue).doubleValue());
            case Types.NUMERIC:
                return(((java.math.BigDecimal)objValue).doubleValue());
            case Types.INTEGER:
                return(((Integer)objValue).doubleValue());
            case Types.SMALLINT:
                return(((Short)objValue).doubleValue());
            case Types.FLOAT:
                // FLOAT is buffered as a Double, matching JDBC FLOAT's double precision, so FLOAT
                // and DOUBLE both unbox directly.
                return((Double)objValue);
            case Types.REAL:
                return(((Float)objValue).doubleValue());
            case Types.DOUBLE:
                return((Double)objValue);
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public double getDouble(String strColumnName)
            throws SQLException
    {
        return(getDouble(m_rs.findColumn(strColumnName)));
    }

    /**
     * Builds "[" + title + "] ", taking the title text from Messages under the key _Title, and it
     * is prepended to every SQLException message thrown here.
     */
    protected String getErrorMessagePrefix()
    {
        String strProductName = Messages.getString("_Title");

        return("[" + strProductName + "] ");
    }

    /**
     * Converts any numeric or BIT column to float, rounding to the nearest float where the value
     * has more precision.
     */
    public float getFloat(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return((float)0.0);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                if(((Boolean)objValue).booleanValue())
                    return((float)1.0);

                return((float)0.0);
            case Types.TINYINT:
                return(((Byte)objValue).floatValue());
            case Types.BIGINT:
                // float holds 24 significant bits, so a BIGINT of 16777217 (2^24 + 1) comes back
                // as 16777216.0.
                return(((Long)objValue).floatValue());
            case Types.DECIMAL:
                return(((java.math.BigDecimal)objValue).floatValue());
            case Types.NUMERIC:
                return(((java.math.BigDecimal)objValue).floatValue());
            case Types.INTEGER:
                return(((Integer)objValue).floatValue());
            case Types.SMALLINT:
                return(((Short)objValue).floatValue());
            case Types.FLOAT:
                // FLOAT is buffered as Double, so it is narrowed here. REAL is buffered as Float
                // and returned directly.
                return(((Double)objValue).floatValue());
            case Types.REAL:
                return((Float)objValue);
            case Types.DOUBLE:
                return(((Double)objValue).floatValue());
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public float getFloat(String strColumnName)
            throws SQLException
    {
        return(getFloat(m_rs.findColumn(strColumnName)));
    }

    /**
     * Converts numeric and BIT columns to int with Java narrowing: fractions are truncated toward
     * zero and wider integers keep their low 32 bits.
     */
    public int getInt(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(0);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                if(((Boolean)objValue).booleanValue())
                    return(1);

                return(0);
            case Types.TINYINT:
                return(((Byte)objValue).intValue());
            case Types.BIGINT:
                // Long.intValue keeps the low 32 bits, so 4294967297 (2^32 + 1) returns 1.
                return(((Long)objValue).intValue());
            case Types.DECIMAL:
                return(((java.math.BigDecimal)objValue).intValue());
            case Types.NUMERIC:
                return(((java.math.BigDecimal)objValue).intValue());
            case Types.INTEGER:
                return((Integer)objValue);
            case Types.SMALLINT:
                return(((Short)objValue).intValue());
            case Types.FLOAT:
                return(((Double)objValue).intValue());
            case Types.REAL:
                return(((Float)objValue).intValue());
            case Types.DOUBLE:
                return(((Double)objValue).intValue());
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public int getInt(String strColumnName)
            throws SQLException
    {
        return(getInt(m_rs.findColumn(strColumnName)));
    }

    /**
     * Converts numeric and BIT columns to long. Floating values are truncated and saturate at
     * Long.MIN_VALUE or Long.MAX_VALUE.
     */
    public long getLong(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(0L);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                // The int literals 1 and 0 are widened to long on return.
                if(((Boolean)objValue).booleanValue())
                    return(1);

                return(0);
            case Types.TINYINT:
                return(((Byte)objValue).longValue());
            case Types.BIGINT:
                return((Long)objValue);
            case Types.DECIMAL:
                return(((java.math.BigDecimal)objValue).longValue());
            case Types.NUMERIC:
                return(((java.math.BigDecimal)objValue).longValue());
            case Types.INTEGER:
                return(((Integer)objValue).longValue());
            case Types.SMALLINT:
                return(((Short)objValue).longValue());
            case Types.FLOAT:
                return(((Double)objValue).longValue());
            case Types.REAL:
                return(((Float)objValue).longValue());
            case Types.DOUBLE:
                // A double beyond the long range clamps, for example 1e20 returns Long.MAX_VALUE,
                // and NaN returns 0.
                return(((Double)objValue).longValue());
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public long getLong(String strColumnName)
            throws SQLException
    {
        return(getLong(m_rs.findColumn(strColumnName)));
    }

    /**
     * Delegates to the wrapped set, so it reflects its column layout and not rows added through
     * insertRow.
     */
    public ResultSetMetaData getMetaData()
            throws SQLException
    {
        return(m_rs.getMetaData());
    }

    /**
     * Returns the buffered object itself with no conversion, so its class follows the column type:
     * BIGINT gives Long, FLOAT gives Double, binary columns give ByteStream rather than byte[],
     * and BLOB, CLOB and OTHER give whatever the driver's getObject returned.
     */
    public Object getObject(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        m_bWasNull = (objValue == null);

        return(objValue);
    }

    public Object getObject(String strColumnName)
            throws SQLException
    {
        return(getObject(m_rs.findColumn(strColumnName)));
    }

    /**
     * Returns the wrapped result set, which may have been read past every buffered row.
     */
    public ResultSet getResultSet()
    {
        return(m_rs);
    }

    /**
     * Counts rows buffered so far. Before complete() or last() it can be less than the number of
     * rows the query returns.
     */
    public int getRowCount()
    {
        return(m_iNumRows);
    }

    /**
     * Converts numeric and BIT columns to short with Java narrowing, keeping the low 16 bits after
     * any fraction is truncated.
     */
    public short getShort(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return((short)0);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                if(((Boolean)objValue).booleanValue())
                    return((short)1);

                return((short)0);
            case Types.TINYINT:
                return(((Byte)objValue).shortValue());
            case Types.BIGINT:
                // A BIGINT of 70000 keeps the low 16 bits and returns 4464 (70000 - 65536).
                return(((Long)objValue).shortValue());
            case Types.DECIMAL:
                return((short)((java.math.BigDecimal)objValue).intValue());
            case Types.NUMERIC:
                return((short)((java.math.BigDecimal)objValue).intValue());
            case Types.INTEGER:
                return(((Integer)objValue).shortValue());
            case Types.SMALLINT:
                return((Short)objValue);
            case Types.FLOAT:
                return(((Double)objValue).shortValue());
            case Types.REAL:
                return(((Float)objValue).shortValue());
            case Types.DOUBLE:
                return(((Double)objValue).shortValue());
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public short getShort(String strColumnName)
            throws SQLException
    {
        return(getShort(m_rs.findColumn(strColumnName)));
    }

    /**
     * Gives every supported type a text form. Numbers and dates use their toString(), character
     * columns return the buffered string, and binary columns go through ByteStream. BLOB and CLOB
     * columns throw the unsupported-operation SQLException.
     */
    public String getString(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.BIT:
                // BIT gives "true" or "false", not "1" or "0".
                return(((Boolean)objValue).toString());
            case Types.TINYINT:
                return(((Byte)objValue).toString());
            case Types.BIGINT:
                return(((Long)objValue).toString());
            case Types.DECIMAL:
                return(((java.math.BigDecimal)objValue).toString());
            case Types.NUMERIC:
                return(((java.math.BigDecimal)objValue).toString());
            case Types.INTEGER:
                return(((Integer)objValue).toString());
            case Types.SMALLINT:
                return(((Short)objValue).toString());
            case Types.FLOAT:
                // Double.toString switches to exponent notation from 10^7 upward, so a FLOAT of
                // 1e10 gives "1.0E10".
                return(((Double)objValue).toString());
            case Types.REAL:
                return(((Float)objValue).toString());
            case Types.DOUBLE:
                return(((Double)objValue).toString());
            case Types.BINARY: // fall-through
            case Types.VARBINARY: // convert to hex string
                return(((ByteStream)objValue).toUpperCaseHexString());
            case Types.CHAR: // fall-through
            case Types.VARCHAR:
                return((String)objValue);
            case Types.LONGVARCHAR:
                return((String)objValue);
            case Types.DATE:
                return(((Date)objValue).toString());
            case Types.TIME:
                return(((Time)objValue).toString());
            case Types.TIMESTAMP:
                return(((Timestamp)objValue).toString());
            case Types.OTHER:
                return(objValue.toString());
            case Types.LONGVARBINARY: // convert to hex string
                return(((ByteStream)objValue).toUpperCaseHexString());
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public String getString(String strColumnName)
            throws SQLException
    {
        return(getString(m_rs.findColumn(strColumnName)));
    }

    /**
     * Parses character and OTHER values with Time.valueOf, which needs hh:mm:ss. Other text throws
     * IllegalArgumentException. DATE and TIMESTAMP columns throw the unsupported-operation
     * SQLException.
     */
    public java.sql.Time getTime(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.CHAR: // fall-through
            case Types.VARCHAR:
                return(Time.valueOf((String)objValue));
            case Types.LONGVARCHAR:
                return(Time.valueOf((String)objValue));
            case Types.TIME:
                return((Time)objValue);
            case Types.OTHER:
                return(Time.valueOf(objValue.toString()));
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public java.sql.Time getTime(String strColumnName)
            throws SQLException
    {
        return(getTime(m_rs.findColumn(strColumnName)));
    }

    /**
     * Parses character and OTHER values with Timestamp.valueOf, which needs yyyy-[m]m-[d]d
     * hh:mm:ss with optional fractional seconds. DATE and TIME columns are not converted and throw
     * the unsupported-operation SQLException.
     */
    public java.sql.Timestamp getTimestamp(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        switch(m_arriTypes[iColumnIndex - 1])
        {
            case Types.CHAR: // fall-through
            case Types.VARCHAR:
                return(Timestamp.valueOf((String)objValue));
            case Types.LONGVARCHAR:
                return(Timestamp.valueOf((String)objValue));
            case Types.TIMESTAMP:
                return((Timestamp)objValue);
            case Types.OTHER:
                return(Timestamp.valueOf(objValue.toString()));
            default:
                throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
        } // end switch
    }

    public java.sql.Timestamp getTimestamp(String strColumnName)
            throws SQLException
    {
        return(getTimestamp(m_rs.findColumn(strColumnName)));
    }

    /**
     * As with getAsciiStream, a null value returns null with wasNull set, and any non-null value
     * throws the unsupported-operation SQLException.
     */
    public java.io.InputStream getUnicodeStream(int iColumnIndex)
            throws SQLException
    {
        Object objValue = ((Object[])m_vectRows.elementAt(m_iRowIndex))[iColumnIndex - 1];
        if(objValue == null)
        {
            m_bWasNull = true;
            return(null);
        }
        else
            m_bWasNull = false;

        throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
    }

    public java.io.InputStream getUnicodeStream(String strColumnName)
            throws SQLException
    {
        return(getUnicodeStream(m_rs.findColumn(strColumnName)));
    }

    public SQLWarning getWarnings() throws SQLException
    {
        return (m_rs.getWarnings());
    }

    /**
     * Moves forward one row and returns true if a row is there. Within the buffer it only advances
     * the index. At the buffer's end it fetches one more row from the wrapped set and appends it.
     */
    public boolean next() throws SQLException
    {
        // The index is advanced first. When it now equals the row count, the cursor has just
        // stepped past the last buffered row.
        m_iRowIndex++;
        if(m_iRowIndex == m_iNumRows)
        {
            // The short-circuit stops m_rs.next() being called again once the end is known, so
            // repeated next() at the end does not touch the wrapped set.
            if(m_bFoundEnd || !(m_rs.next()))
            {
                // Undoing the increment leaves the cursor on the last row instead of past it. For
                // example, with 2 rows buffered and the cursor at 1, next() tries index 2, finds
                // no more rows, returns false and stays at 1.
                m_iRowIndex--;
                m_bFoundEnd = true;

                return(false);
            }

            // The count is raised before the columns are read. The new row is appended only after
            // every column has been read.
            m_iNumRows++;

            // Column count comes from the types captured in setResultSet, so the wrapped set must
            // still have the same layout.
            int iNumCols = m_arriTypes.length;
            Object[] arrobjRow = new Object[iNumCols];

            for(int iIndex = 1; iIndex <= iNumCols; iIndex++)
            {
                switch(m_arriTypes[iIndex - 1])
                {
                    case Types.BIT:
                        arrobjRow[iIndex - 1] = new Boolean(m_rs.getBoolean(iIndex));
                        break;
                    case Types.TINYINT:
                        arrobjRow[iIndex - 1] = new Byte(m_rs.getByte(iIndex));
                        break;
                    case Types.BIGINT:
                        arrobjRow[iIndex - 1] = new Long(m_rs.getLong(iIndex));
                        break;
                    case Types.DECIMAL:
                        // Uses the deprecated scale-taking getBigDecimal with the metadata scale,
                        // so buffered DECIMAL and NUMERIC values carry the declared column scale.
                        arrobjRow[iIndex - 1] = m_rs.getBigDecimal(iIndex, m_arriScales[iIndex - 1]);
                        break;
                    case Types.NUMERIC:
                        arrobjRow[iIndex - 1] = m_rs.getBigDecimal(iIndex, m_arriScales[iIndex - 1]);
                        break;
                    case Types.INTEGER:
                        arrobjRow[iIndex - 1] = new Integer(m_rs.getInt(iIndex));
                        break;
                    case Types.SMALLINT:
                        arrobjRow[iIndex - 1] = new Short(m_rs.getShort(iIndex));
                        break;
                    // FLOAT is read and stored as Double, the same class the getters cast FLOAT
                    // to.
                    case Types.FLOAT:
                        arrobjRow[iIndex - 1] = new Double(m_rs.getDouble(iIndex));
                        break;
                    case Types.REAL:
                        arrobjRow[iIndex - 1] = new Float(m_rs.getFloat(iIndex));
                        break;
                    case Types.DOUBLE:
                        arrobjRow[iIndex - 1] = new Double(m_rs.getDouble(iIndex));
                        break;
                    case Types.CHAR: // fall-through
                    case Types.VARCHAR:
                        arrobjRow[iIndex - 1] = m_rs.getString(iIndex);
                        break;
                    case Types.LONGVARCHAR:
                        arrobjRow[iIndex - 1] = m_rs.getString(iIndex);
                        break;
                    case Types.DATE:
                        arrobjRow[iIndex - 1] = m_rs.getDate(iIndex);
                        break;
                    case Types.TIME:
                        arrobjRow[iIndex - 1] = m_rs.getTime(iIndex);
                        break;
                    case Types.TIMESTAMP:
                        arrobjRow[iIndex - 1] = m_rs.getTimestamp(iIndex);
                        break;
                    case Types.BINARY:
                        arrobjRow[iIndex - 1] = new ByteStream(m_rs.getBytes(iIndex));
                        break;
                    case Types.VARBINARY:
                        arrobjRow[iIndex - 1] = new ByteStream(m_rs.getBytes(iIndex));
                        break;
                    case Types.LONGVARBINARY:
                        arrobjRow[iIndex - 1] = new ByteStream(m_rs.getBytes(iIndex));
                        break;
                    // BLOB, CLOB and OTHER keep the driver's object as it is. Only getObject and,
                    // for OTHER, the string-based getters can read these back.
                    case Types.BLOB: // fall-through
                    case Types.CLOB: // fall-through
                    case Types.OTHER:
                        arrobjRow[iIndex - 1] = m_rs.getObject(iIndex);
                        break;
                    default:
                        throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
                }

                // Primitive getters return 0 or false for SQL NULL, so wasNull() is checked after
                // each column and the slot set to null. Getters then tell a true zero from a NULL.
                if(m_rs.wasNull())
                    arrobjRow[iIndex - 1] = null;
            } // end for

            // The row goes at the end of the vector, which lines up with m_iRowIndex because the
            // index was equal to the old row count.
            m_vectRows.addElement(arrobjRow);
        } // end if

        return(true);
    }

    /**
     * Moves forward by iNumRows one row at a time. A negative count moves back instead. It returns
     * false at the first step that fails and leaves the cursor where that step left it, and zero
     * steps return true.
     */
    public boolean next(int iNumRows) throws SQLException
    {
        if(iNumRows < 0)
            return(prev(-iNumRows));

        for(int iIndex = 0; iIndex < iNumRows; iIndex++)
        {
            if(!next())
                return(false);
        }

        return(true);
    }

    /**
     * Moves back one row. From row 0 it moves to -1 and returns false, so the cursor ends before
     * the first row, and from -1 it returns false without moving.
     */
    public boolean prev() throws SQLException
    {
        if(m_iRowIndex == -1)
            return(false);

        m_iRowIndex--;
        if(m_iRowIndex == -1)
            return(false);

        return(true);
    }

    /**
     * Mirror of next(int): steps back one row at a time, delegates negative counts to next, and
     * stops at the first failing step.
     */
    public boolean prev(int iNumRows) throws SQLException
    {
        if(iNumRows < 0)
            return(next(-iNumRows));

        for(int iIndex = 0; iIndex < iNumRows; iIndex++)
        {
            if(!prev())
                return(false);
        }

        return(true);
    }

    /**
     * Moves to a 0-based row by stepping with next or prev from the current index. For example,
     * from 2, setCurrentRow(5) calls next(3), fetching rows as needed, and returns false if the
     * set ends first. setCurrentRow(-1) walks back to -1 and returns false.
     */
    public boolean setCurrentRow(int iRowIndex) throws SQLException
    {
        if(iRowIndex > m_iRowIndex)
            return(next(iRowIndex - m_iRowIndex));
        else if(iRowIndex < m_iRowIndex)
            return(prev(m_iRowIndex - iRowIndex));
        else
            return(true);
    }

    /**
     * Binds a new result set and resets the cursor, counts, end flag and buffer. The vector object
     * is kept so any reference to it stays valid but emptied. The wrapped set should be positioned
     * before its first row, because next() reads forward from wherever it stands.
     */
    public void setResultSet(ResultSet rs)
            throws SQLException
    {
        m_rs = rs;
        // The metadata wrapper is rebuilt for each bound set.
        m_brsmd = new BufferedResultSetMetaData(m_rs);
        m_iRowIndex = -1;
        m_iNumRows = 0;
        m_bWasNull = true;
        m_bFoundEnd = false;

        // Type codes and scales are read once here. next() and the getters rely on these arrays
        // and do not read the metadata again.
        ResultSetMetaData rsmd = m_rs.getMetaData();
        int iNumCols = rsmd.getColumnCount();
        m_arriTypes = new int[iNumCols];
        m_arriScales = new int[iNumCols];
        for(int iIndex = 1; iIndex <= iNumCols; iIndex++)
        {
            m_arriTypes[iIndex - 1] = rsmd.getColumnType(iIndex);
            m_arriScales[iIndex - 1] = rsmd.getScale(iIndex);
        }

        // On the first bind the vector is created. Later binds truncate it to size 0 so rows from
        // the previous set are discarded.
        if(m_vectRows == null)
            m_vectRows = new Vector();
        else
            m_vectRows.setSize(0);
    }

    public void setBufferedValue(String strColumnName, String strValue) throws SQLException
    {
        setBufferedValue(m_rs.findColumn(strColumnName), strValue);
    }

    /**
     * Replaces a value in the current buffered row only. Nothing is written to the wrapped set or
     * the database. The string is parsed into the same class next() would have stored for the
     * column type, so the getters' casts keep working.
     */
    public void setBufferedValue(int iColumnIndex, String strValue) throws SQLException
    {

        // Needs a current row. At index -1 or beyond the buffer this throws
        // ArrayIndexOutOfBoundsException before anything is stored.
        Object[] objRow = (Object[])(m_vectRows.elementAt(m_iRowIndex));

        // A null string stores SQL NULL for any column type, so getters then report wasNull.
        if(strValue == null)
        {
            objRow[iColumnIndex - 1] = null;
            return;
        }

        // Only ParseException from the DECIMAL fallback is caught. NumberFormatException from the
        // integer and floating parsers and IllegalArgumentException from the date and time valueOf
        // calls propagate unchecked, and the slot keeps its old value.
        try
        {
            switch(m_arriTypes[iColumnIndex - 1])
            {
                case Types.BIT:
                    // new Boolean(String) gives true only for "true" in any letter case. Any other
                    // text, including "1", stores false.
                    objRow[iColumnIndex - 1] = new Boolean(strValue);
                    break;
                case Types.TINYINT:
                    // Byte.valueOf accepts only -128..127, so "200" throws NumberFormatException.
                    objRow[iColumnIndex - 1] = Byte.valueOf(strValue);
                    break;
                case Types.BIGINT:
                    objRow[iColumnIndex - 1] = new Long(Long.parseLong(strValue));
                    break;
                case Types.DECIMAL: // fall-through
                case Types.NUMERIC:
                    // Plain numeric text such as "1234.50" is handled by the BigDecimal
                    // constructor and keeps its scale of 2.
                    try
                    {
                        objRow[iColumnIndex - 1] = new java.math.BigDecimal(strValue);
                    }
                    catch(NumberFormatException nfe)
                    {
                        // Text with grouping separators falls back to DecimalFormat under the
                        // default locale. For example, with an English locale "1,234.50" parses to
                        // the Double 1234.5 and is stored as BigDecimal 1234.5, with the trailing
                        // zero lost.
                        objRow[iColumnIndex - 1] = new java.math.BigDecimal(decimalFormat.parse(strValue).toString());
                    }
                    break;
                case Types.INTEGER:
                    objRow[iColumnIndex - 1] = new Integer(Integer.parseInt(strValue));
                    break;
                case Types.SMALLINT:
                    objRow[iColumnIndex - 1] = new Short(Short.parseShort(strValue));
                    break;
                case Types.REAL:
                    objRow[iColumnIndex - 1] = Float.valueOf(strValue);
                    break;
                // FLOAT is stored as Double here too, matching what next() buffers for that type.
                case Types.FLOAT: // fall-through
                case Types.DOUBLE:
                    objRow[iColumnIndex - 1] = Double.valueOf(strValue);
                    break;
                case Types.CHAR: // fall-through
                case Types.VARCHAR: // fall-through
                case Types.LONGVARCHAR:
                    objRow[iColumnIndex - 1] = strValue;
                    break;
                // The string's own bytes in the platform default charset are stored, wrapped in a
                // ByteStream like fetched binary values.
                case Types.BINARY:
                    objRow[iColumnIndex - 1] = new ByteStream(strValue.getBytes());
                    break;
                case Types.VARBINARY:
                    objRow[iColumnIndex - 1] = new ByteStream(strValue.getBytes());
                    break;
                case Types.LONGVARBINARY:
                    objRow[iColumnIndex - 1] = new ByteStream(strValue.getBytes());
                    break;
                // The input is passed to objDb2forms.getISODate first, and its result must be in
                // yyyy-mm-dd form for Date.valueOf.
                case Types.DATE:
                    objRow[iColumnIndex - 1] = Date.valueOf(objDb2forms.getISODate(strValue));
                    break;
                case Types.TIME:
                    // Likewise, objDb2forms.getJISTime must return hh:mm:ss for Time.valueOf.
                    objRow[iColumnIndex - 1] = Time.valueOf(objDb2forms.getJISTime(strValue));
                    break;
                case Types.TIMESTAMP:
                    // Timestamps are not normalised first, so the input must already be in
                    // Timestamp.valueOf form.
                    objRow[iColumnIndex - 1] = Timestamp.valueOf(strValue);
                    break;
                // OTHER stores the raw string. The OTHER branches of the getters work from
                // toString(), so they read it back unchanged.
                case Types.OTHER:
                    objRow[iColumnIndex - 1] = strValue;
                    break;
                default:
                    throw new SQLException(getErrorMessagePrefix() + Messages.getString("_UnsupportedOperation"), "XXXXX", -1);
            } // end switch
        } // end try
        catch(ParseException e)
        {
            // A parse failure is printed and rethrown as the invalid-conversion SQLException, with
            // the stored value left unchanged.
            e.printStackTrace();
            throw new SQLException(getErrorMessagePrefix() + Messages.getString("_InvalidConversion"), "XXXXX", -1);
        }
    }

    /**
     * Inserts an all-null row at the cursor position. The current row and all rows after it shift
     * down one place, and the cursor then points at the new row. For example, with 3 rows and the
     * cursor at 1, the new row becomes index 1, the old row 1 moves to 2, and the count becomes 4.
     */
    public void insertRow()
    {
        // The count is raised by hand because the row is added to the vector directly rather than
        // through next().
        m_iNumRows += 1;

        int iNumCols = m_arriTypes.length;
        Object[] arrobjRow = new Object[iNumCols];

        // before the first row (none read, or moved back past it) the new row becomes the first
        if(m_iRowIndex == -1)
            m_iRowIndex = 0;

        // Inserting at m_iRowIndex is within range because the index is at most the last row, and
        // Vector allows inserting at any position up to its size.
        m_vectRows.insertElementAt(arrobjRow,m_iRowIndex);
    }

    /**
     * Removes the current row from the buffer only and moves the cursor to the row before it.
     * Deleting row 0 leaves the cursor at -1, and calling this at -1 throws
     * ArrayIndexOutOfBoundsException before any counter changes.
     */
    public void deleteRow()
    {
        m_vectRows.removeElementAt(m_iRowIndex);
        // Stepping back keeps the cursor on an existing row, so a following next() lands on the
        // row that came after the deleted one.
        m_iRowIndex--;
        m_iNumRows--;
    }

    /**
     * Reports the null state set by the last getter, whichever column it read.
     */
    public boolean wasNull() throws SQLException
    {
        return(m_bWasNull);
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        return null;
    }

    @Override
    public Reader getCharacterStream(String columnName) throws SQLException {
        return null;
    }

    @Override
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        return null;
    }

    @Override
    public Date getDate(String columnName, Calendar cal) throws SQLException {
        return null;
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        return false;
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        return false;
    }

    @Override
    public boolean isFirst() throws SQLException {
        return false;
    }

    @Override
    public boolean isLast() throws SQLException {
        return false;
    }

    @Override
    public void beforeFirst() throws SQLException {

    }

    /**
     * Fetches all remaining rows, then places the cursor on the final buffered row. It returns
     * false for an empty set, leaving the cursor at -1.
     */
    @Override
    public boolean last() throws SQLException {
        // complete() reads to the end, so the row count is final before it is used as the
        // position.
        complete();
        // The position is set directly because complete() may already have stopped on the last
        // row, and a deleteRow or insertRow before this call is reflected in m_iNumRows.
        m_iRowIndex = m_iNumRows - 1;
        return(m_iNumRows > 0);
    }

    @Override
    public void cancelRowUpdates() throws SQLException {

    }

    @Override
    public boolean rowDeleted() throws SQLException {
        return false;
    }

    @Override
    public void updateRow() throws SQLException {

    }

    @Override
    public void updateBytes(int arg0, byte[] arg1) throws SQLException {
        
    }

    @Override
    public void updateBytes(String arg0, byte[] arg1) throws SQLException {
        
    }

    @Override
    public boolean first() throws SQLException {
        return false;
    }

    @Override
    public int getType() throws SQLException {
        return 0;
    }

    @Override
    public Object getObject(String arg0, Map<String, Class<?>> arg1) throws SQLException {
        return null;
    }

    @Override
    public <T> T getObject(String arg0, Class<T> arg1) throws SQLException {
        return null;
    }

    @Override
    public Object getObject(int arg0, Map<String, Class<?>> arg1) throws SQLException {
        return null;
    }

    @Override
    public <T> T getObject(int arg0, Class<T> arg1) throws SQLException {
        return null;
    }

    @Override
    public Ref getRef(String arg0) throws SQLException {
        return null;
    }

    @Override
    public Ref getRef(int arg0) throws SQLException {
        return null;
    }

    @Override
    public boolean previous() throws SQLException {
        return false;
    }

    @Override
    public Array getArray(int arg0) throws SQLException {
        return null;
    }

    @Override
    public Array getArray(String arg0) throws SQLException {
        return null;
    }

    @Override
    public boolean absolute(int arg0) throws SQLException {
        return false;
    }

    @Override
    public Timestamp getTimestamp(String arg0, Calendar arg1) throws SQLException {
        return null;
    }

    @Override
    public Timestamp getTimestamp(int arg0, Calendar arg1) throws SQLException {
        return null;
    }

    @Override
    public BigDecimal getBigDecimal(int arg0) throws SQLException {
        return null;
    }

    @Override
    public BigDecimal getBigDecimal(String arg0) throws SQLException {
        return null;
    }

    @Override
    public Time getTime(String arg0, Calendar arg1) throws SQLException {
        return null;
    }

    @Override
    public Time getTime(int arg0, Calendar arg1) throws SQLException {
        return null;
    }

    @Override
    public void updateTime(int arg0, Time arg1) throws SQLException {
        
    }

    @Override
    public void updateTime(String arg0, Time arg1) throws SQLException {
        
    }

    @Override
    public URL getURL(int arg0) throws SQLException {
        return null;
    }

    @Override
    public URL getURL(String arg0) throws SQLException {
        return null;
    }

    @Override
    public boolean relative(int arg0) throws SQLException {
        return false;
    }

    @Override
    public void afterLast() throws SQLException {
        
    }

    @Override
    public int getRow() throws SQLException {
        return 0;
    }

    @Override
    public void setFetchDirection(int arg0) throws SQLException {
        
    }

    @Override
    public int getFetchDirection() throws SQLException {
        return 0;
    }

    @Override
    public void setFetchSize(int arg0) throws SQLException {
        
    }

    @Override
    public int getFetchSize() throws SQLException {
        return 0;
    }

    @Override
    public int getConcurrency() throws SQLException {
        return 0;
    }

    @Override
    public boolean rowUpdated() throws SQLException {
        return false;
    }

    @Override
    public boolean rowInserted() throws SQLException {
        return false;
    }

    @Override
    public void updateNull(int arg0) throws SQLException {
        
    }

    @Override
    public void updateNull(String arg0) throws SQLException {
        
    }

    @Override
    public void updateBoolean(int arg0, boolean arg1) throws SQLException {
        
    }

    @Override
    public void updateBoolean(String arg0, boolean arg1) throws SQLException {
        
    }

    @Override
    public void updateByte(int arg0, byte arg1) throws SQLException {
        
    }

    @Override
    public void updateByte(String arg0, byte arg1) throws SQLException {
        
    }

    @Override
    public void updateShort(int arg0, short arg1) throws SQLException {
        
    }

    @Override
    public void updateShort(String arg0, short arg1) throws SQLException {
        
    }

    @Override
    public void updateInt(int arg0, int arg1) throws SQLException {
        
    }

    @Override
    public void updateInt(String arg0, int arg1) throws SQLException {
        
    }

    @Override
    public void updateLong(String arg0, long arg1) throws SQLException {
        
    }

    @Override
    public void updateLong(int arg0, long arg1) throws SQLException {
        
    }

    @Override
    public void updateFloat(int arg0, float arg1) throws SQLException {
        
    }

    @Override
    public void updateFloat(String arg0, float arg1) throws SQLException {
        
    }

    @Override
    public void updateDouble(int arg0, double arg1) throws SQLException {
        
    }

    @Override
    public void updateDouble(String arg0, double arg1) throws SQLException {
        
    }

    @Override
    public void updateBigDecimal(String arg0, BigDecimal arg1) throws SQLException {
        
    }

    @Override
    public void updateBigDecimal(int arg0, BigDecimal arg1) throws SQLException {
        
    }

    @Override
    public void updateString(String arg0, String arg1) throws SQLException {
        
    }

    @Override
    public void updateString(int arg0, String arg1) throws SQLException {
        
    }

    @Override
    public void updateDate(String arg0, Date arg1) throws SQLException {
        
    }

    @Override
    public void updateDate(int arg0, Date arg1) throws SQLException {
        
    }

    @Override
    public void updateTimestamp(String arg0, Timestamp arg1) throws SQLException {
        
    }

    @Override
    public void updateTimestamp(int arg0, Timestamp arg1) throws SQLException {
        
    }

    @Override
    public void updateAsciiStream(String arg0, InputStream arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateAsciiStream(int arg0, InputStream arg1, int arg2) throws SQLException {
        
    }

    @Override
    public void updateAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateAsciiStream(int arg0, InputStream arg1) throws SQLException {
        
    }

    @Override
    public void updateAsciiStream(String arg0, InputStream arg1) throws SQLException {
        
    }

    @Override
    public void updateAsciiStream(String arg0, InputStream arg1, int arg2) throws SQLException {
        
    }

    @Override
    public void updateBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateBinaryStream(String arg0, InputStream arg1, int arg2) throws SQLException {
        
    }

    @Override
    public void updateBinaryStream(int arg0, InputStream arg1, int arg2) throws SQLException {
        
    }

    @Override
    public void updateBinaryStream(String arg0, InputStream arg1) throws SQLException {
        
    }

    @Override
    public void updateBinaryStream(String arg0, InputStream arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateBinaryStream(int arg0, InputStream arg1) throws SQLException {
        
    }

    @Override
    public void updateCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateCharacterStream(String arg0, Reader arg1) throws SQLException {
        
    }

    @Override
    public void updateCharacterStream(int arg0, Reader arg1) throws SQLException {
        
    }

    @Override
    public void updateCharacterStream(String arg0, Reader arg1, int arg2) throws SQLException {
        
    }

    @Override
    public void updateCharacterStream(int arg0, Reader arg1, int arg2) throws SQLException {
        
    }

    @Override
    public void updateObject(String arg0, Object arg1, int arg2) throws SQLException {
        
    }

    @Override
    public void updateObject(int arg0, Object arg1) throws SQLException {
        
    }

    @Override
    public void updateObject(int arg0, Object arg1, int arg2) throws SQLException {
        
    }

    @Override
    public void updateObject(String arg0, Object arg1) throws SQLException {
        
    }

    @Override
    public void refreshRow() throws SQLException {
        
    }

    @Override
    public void moveToInsertRow() throws SQLException {
        
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        
    }

    @Override
    public Statement getStatement() throws SQLException {
        return null;
    }

    @Override
    public Blob getBlob(String arg0) throws SQLException {
        return null;
    }

    @Override
    public Blob getBlob(int arg0) throws SQLException {
        return null;
    }

    @Override
    public Clob getClob(int arg0) throws SQLException {
        return null;
    }

    @Override
    public Clob getClob(String arg0) throws SQLException {
        return null;
    }

    @Override
    public void updateRef(int arg0, Ref arg1) throws SQLException {
        
    }

    @Override
    public void updateRef(String arg0, Ref arg1) throws SQLException {
        
    }

    @Override
    public void updateBlob(String arg0, InputStream arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateBlob(String arg0, InputStream arg1) throws SQLException {
        
    }

    @Override
    public void updateBlob(int arg0, InputStream arg1) throws SQLException {
        
    }

    @Override
    public void updateBlob(int arg0, InputStream arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateBlob(String arg0, Blob arg1) throws SQLException {
        
    }

    @Override
    public void updateBlob(int arg0, Blob arg1) throws SQLException {
        
    }

    @Override
    public void updateClob(String arg0, Clob arg1) throws SQLException {
        
    }

    @Override
    public void updateClob(int arg0, Clob arg1) throws SQLException {
        
    }

    @Override
    public void updateClob(int arg0, Reader arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateClob(int arg0, Reader arg1) throws SQLException {
        
    }

    @Override
    public void updateClob(String arg0, Reader arg1) throws SQLException {
        
    }

    @Override
    public void updateClob(String arg0, Reader arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateArray(int arg0, Array arg1) throws SQLException {
        
    }

    @Override
    public void updateArray(String arg0, Array arg1) throws SQLException {
        
    }

    @Override
    public RowId getRowId(String arg0) throws SQLException {
        return null;
    }

    @Override
    public RowId getRowId(int arg0) throws SQLException {
        return null;
    }

    @Override
    public void updateRowId(int arg0, RowId arg1) throws SQLException {
        
    }

    @Override
    public void updateRowId(String arg0, RowId arg1) throws SQLException {
        
    }

    @Override
    public int getHoldability() throws SQLException {
        return 0;
    }

    @Override
    public boolean isClosed() throws SQLException {
        return false;
    }

    @Override
    public void updateNString(String arg0, String arg1) throws SQLException {
        
    }

    @Override
    public void updateNString(int arg0, String arg1) throws SQLException {
        
    }

    @Override
    public void updateNClob(String arg0, Reader arg1) throws SQLException {
        
    }

    @Override
    public void updateNClob(int arg0, Reader arg1) throws SQLException {
        
    }

    @Override
    public void updateNClob(int arg0, NClob arg1) throws SQLException {
        
    }

    @Override
    public void updateNClob(String arg0, Reader arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateNClob(String arg0, NClob arg1) throws SQLException {
        
    }

    @Override
    public void updateNClob(int arg0, Reader arg1, long arg2) throws SQLException {
        
    }

    @Override
    public NClob getNClob(int arg0) throws SQLException {
        return null;
    }

    @Override
    public NClob getNClob(String arg0) throws SQLException {
        return null;
    }

    @Override
    public SQLXML getSQLXML(String arg0) throws SQLException {
        return null;
    }

    @Override
    public SQLXML getSQLXML(int arg0) throws SQLException {
        return null;
    }

    @Override
    public void updateSQLXML(String arg0, SQLXML arg1) throws SQLException {
        
    }

    @Override
    public void updateSQLXML(int arg0, SQLXML arg1) throws SQLException {
        
    }

    @Override
    public String getNString(String arg0) throws SQLException {
        return null;
    }

    @Override
    public String getNString(int arg0) throws SQLException {
        return null;
    }

    @Override
    public Reader getNCharacterStream(int arg0) throws SQLException {
        return null;
    }

    @Override
    public Reader getNCharacterStream(String arg0) throws SQLException {
        return null;
    }

    @Override
    public void updateNCharacterStream(int arg0, Reader arg1) throws SQLException {
        
    }

    @Override
    public void updateNCharacterStream(String arg0, Reader arg1) throws SQLException {
        
    }

    @Override
    public void updateNCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException {
        
    }

    @Override
    public void updateNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
        
    }

    @Override
    public <T> T unwrap(Class<T> arg0) throws SQLException {
        return null;
    }

    @Override
    public boolean isWrapperFor(Class<?> arg0) throws SQLException {
        return false;
    }
} // end class BufferedResultSet
