/*
 * Holds one Date and converts it to and from date or time strings in one of five styles, chosen by
 * a DbeDateTimeFormats code. The one-argument methods use the ISO style. The WIN style uses the
 * default-locale DateFormat instances. A setter returns false and keeps the old Date when the text
 * is empty, cannot be parsed, or the code is unknown. setTime replaces the whole stored Date, so a
 * date set earlier is not kept.
 */
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DbeDateTime {
	private DateFormat winDateFormat = DateFormat.getDateInstance();
	private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat usaDateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private SimpleDateFormat eurDateFormat = new SimpleDateFormat("dd.MM.yyyy");
	private SimpleDateFormat jisDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private DateFormat winTimeFormat = DateFormat.getTimeInstance();
	/**
	 * ISO and EUR times use dots, for example "14.30.00".
	 */
	private SimpleDateFormat isoTimeFormat = new SimpleDateFormat("HH.mm.ss");
	/**
	 * 12-hour clock with an AM/PM marker, for example "02.30 PM".
	 */
	private SimpleDateFormat usaTimeFormat = new SimpleDateFormat("hh.mm a");
	private SimpleDateFormat eurTimeFormat = new SimpleDateFormat("HH.mm.ss");
	private SimpleDateFormat jisTimeFormat = new SimpleDateFormat("HH:mm:ss");

	/**
	 * Starts as the current moment, so the getters work before any setter is called.
	 */
	private Date date = new Date();

/**
 * Constructor for DbeDateTime.
 */
public DbeDateTime() {
	super();
}
public void setDate(Date date) {
	this.date = date;
}
public boolean setDate(String strDate) {
	return setDate(strDate, DbeDateTimeFormats.ISOFORMAT);
}
/**
 * Parsing is lenient by default, so out-of-range fields roll over instead of failing, and
 * DateFormat.parse may stop before the end of the text.
 */
public boolean setDate(String strValue, int iFormat) {
	if (strValue == null || strValue.length() == 0) {
		return false;
	}
	try {
		switch (iFormat) {
			case DbeDateTimeFormats.ISOFORMAT:
				this.date = isoDateFormat.parse(strValue);
				return true;
			case DbeDateTimeFormats.USAFORMAT:
				this.date = usaDateFormat.parse(strValue);
				return true;
			case DbeDateTimeFormats.EURFORMAT:
				this.date = eurDateFormat.parse(strValue);
				return true;
			case DbeDateTimeFormats.JISFORMAT:
				this.date = jisDateFormat.parse(strValue);
				return true;
			case DbeDateTimeFormats.WINFORMAT:
				this.date = winDateFormat.parse(strValue);
				return true;
		}
	} catch (ParseException e) {
		return false;
	} catch (NumberFormatException e) {
		return false;
	}
	return false;
}
public String getDate() {
	return getDate(DbeDateTimeFormats.ISOFORMAT);
}
/**
 * Returns null for an unknown code, and also when formatting throws, for example when a null Date
 * was stored.
 */
public String getDate(int iFormat) {
	String strDate = null;
	try {
		switch (iFormat) {
			case DbeDateTimeFormats.ISOFORMAT:
				strDate = isoDateFormat.format(date);
				break;
			case DbeDateTimeFormats.USAFORMAT:
				strDate = usaDateFormat.format(date);
				break;
			case DbeDateTimeFormats.EURFORMAT:
				strDate = eurDateFormat.format(date);
				break; 
			case DbeDateTimeFormats.JISFORMAT:
				strDate = jisDateFormat.format(date);
				break; 
			case DbeDateTimeFormats.WINFORMAT:
				strDate = winDateFormat.format(date);
				break;
		}
	} catch (Exception e) {
		strDate = null;
	}
	return strDate;
}
public boolean setTime(String strTime) {
	return setTime(strTime, DbeDateTimeFormats.ISOFORMAT);
}
/**
 * Only ParseException is caught here, unlike setDate, which also catches NumberFormatException.
 */
public boolean setTime(String strValue, int iFormat) {
	if (strValue == null || strValue.length() == 0) {
		return false;
	}
	try {
		switch (iFormat) {
			case DbeDateTimeFormats.ISOFORMAT:
				this.date = isoTimeFormat.parse(strValue);
				return true;
			case DbeDateTimeFormats.USAFORMAT:
				this.date = usaTimeFormat.parse(strValue);
				return true;
			case DbeDateTimeFormats.EURFORMAT:
				this.date = eurTimeFormat.parse(strValue);
				return true;
			case DbeDateTimeFormats.JISFORMAT:
				this.date = jisTimeFormat.parse(strValue);
				return true;
			case DbeDateTimeFormats.WINFORMAT:
				this.date = winTimeFormat.parse(strValue);
				return true;
		}
	} catch (ParseException e) {
		return false;
	}
	return false;
}
public String getTime() {
	return getTime(DbeDateTimeFormats.ISOFORMAT);
}
/**
 * Same rules as getDate: null for an unknown code or when formatting throws.
 */
public String getTime(int iFormat) {
	String strTime = null;
	try {
		switch (iFormat) {
			case DbeDateTimeFormats.ISOFORMAT:
				strTime = isoTimeFormat.format(date);
				break;
			case DbeDateTimeFormats.USAFORMAT:
				strTime = usaTimeFormat.format(date);
				break;
			case DbeDateTimeFormats.EURFORMAT:
				strTime = eurTimeFormat.format(date);
				break;
			case DbeDateTimeFormats.JISFORMAT:
				strTime = jisTimeFormat.format(date);
				break;
			case DbeDateTimeFormats.WINFORMAT:
				strTime = winTimeFormat.format(date);
				break;
		}
	} catch (Exception e) {
		strTime = null;
	}
	return strTime;
}
}
