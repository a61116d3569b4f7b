/**
 * Integer codes for the date and time styles that DbeDateTime switches on.
 */
public interface DbeDateTimeFormats {

	public final static int ISOFORMAT = 0;
	public final static int USAFORMAT = 1;
	public final static int EURFORMAT = 2;
	public final static int JISFORMAT = 3;
	public final static int WINFORMAT = 4;
}
