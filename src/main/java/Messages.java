import java.util.MissingResourceException;
import java.util.ResourceBundle;

// Looks up strings in the resource bundle
public class Messages {

	private static final String BUNDLE_NAME = "eti"; 		// Resource bundle name																								
	/**
	 * Loaded once when the class initializes. A missing bundle fails that initialization.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

   // Constructor
	private Messages() {
	}

   // Returns a string from the properties file
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key is returned as "!key!" so it shows on screen. The result is never
			// null.
			return '!' + key + '!';
		}
	}

   //
   // This static will replace %0..%n in the properties file with the corresponding value in the array.
   // It is assumed that is arrStrParams contains at lease n values.
   //
   public static String formatResourceString( String strResourceName, String []arrStrParams ) {
      String substr;
      int pos;
      String str = Messages.getString( strResourceName );

      // A null parameter array lands in the catch and returns the resource text unchanged.
      try {
         int length = arrStrParams.length;
         for( int i = 0; i < length; i++ ) {
            substr = "%" + i;
            // Only the first occurrence of each %i is replaced. For example, "%0 of %1" with {"3",
            // "9"} gives "3 of 9".
            if( (pos = str.indexOf( substr )) >= 0 ) {
               str = str.substring(0, pos) + arrStrParams[i] + str.substring(pos+substr.length());
            }
         }
         return str;
      } catch (Exception e) {
         return str;
      }
	}

}
