/**
 * This interface provides the transaction type constants
 * of an update
 */
interface DbeTransactionType {
	/**
	 * Each error code is its base code plus 3, e.g. UPDATE 0 and UPDATE_ERROR 3.
	 */
	public static final int UPDATE 			= 0;
	public static final int INSERT 			= 1;
	public static final int DELETE 			= 2;
	public static final int UPDATE_ERROR 	= 3;
	public static final int INSERT_ERROR 	= 4;
	public static final int DELETE_ERROR 	= 5;
	public static final int DELETE_PROCESSED= 6;
}
