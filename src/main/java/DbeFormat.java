import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;

// -----------------------------------------------------------------------------
//
//  DbeFormat    - Extension of DecimalFormat to set negative sign, ...
//                 and scientific formatting
//
// -----------------------------------------------------------------------------
public class DbeFormat extends DecimalFormat {

  /**
   * The result of the last formatText or parseText call is kept in this field, so one instance
   * must not be used by several threads at once.
   */
  private String strReturnText;
  /**
   * Stays null until setScientific is called; formatText or parseText with bScientific true throws
   * NullPointerException before that.
   */
  private ScientificFormat scientificFormat;
  /**
   * Reused by every non-scientific parseText call, which resets its index to 0 first.
   */
  private ParsePosition parsePosition = new ParsePosition(0);
  private Number numberParsed;

  // ---------------------------------------------------------------------------
  // DbeFormat  -
  // ---------------------------------------------------------------------------
  public DbeFormat() {

    super();
  } // DbeFormat

  // ---------------------------------------------------------------------------
  // DbeFormat  -
  // ---------------------------------------------------------------------------
  public DbeFormat(String strPattern) {

    super(strPattern);
  } // DbeFormat

  // ---------------------------------------------------------------------------
  // setNegativeAndCurrency  -
  // ---------------------------------------------------------------------------
  public void setNegativeAndCurrency(short iNegative, boolean bCurrency,
                                     short iCurrencyPos, String strCurrencySymbol) {

    // iNegative picks where the minus sign or parentheses go (0 to 4). iCurrencyPos picks where
    // the symbol goes: 0 leading, 1 trailing, 2 leading with a space, 3 trailing with a space.
    // Values outside these ranges leave the current negative prefix and suffix as they were.
    // Example: iNegative 0, iCurrencyPos 2 and symbol "$" make -5 format as "($ 5)".
    switch (iNegative) {
    case 0: // enclose string in parenthesis

      if (bCurrency) {
        switch (iCurrencyPos) {
        case 0: // set leading part of string with parenthesis, currency symbol
          super.setNegativePrefix("(" + strCurrencySymbol);
          super.setNegativeSuffix(")");
          break;

        case 1: // set trailing end of string with parenthesis, currency symbol
          super.setNegativePrefix("(");
          super.setNegativeSuffix(strCurrencySymbol + ")");
          break;

        case 2: // set leading part of string with parenthesis, currency symbol
          // and space
          super.setNegativePrefix("(" + strCurrencySymbol + " ");
          super.setNegativeSuffix(")");
          break;

        case 3: // set trailing end of string with parenthesis, currency symbol
          // and space
          super.setNegativePrefix("(");
          super.setNegativeSuffix(" " + strCurrencySymbol + ")");
          break;
        } // switch
      } else {
        super.setNegativePrefix("(");
        super.setNegativeSuffix(")");
      }

      break;

    case 1: // set minus (-) sign, leading part of string

      if (bCurrency) {
        switch (iCurrencyPos) {
        case 0: // set minus (-) sign, leading part of string , currency symbol
          super.setNegativePrefix("-" + strCurrencySymbol);
          super.setNegativeSuffix("");
          break;

        case 1: // set minus (-) sign, trailing end of string, currency symbol
          super.setNegativePrefix("-");
          super.setNegativeSuffix(strCurrencySymbol);
          break;

        case 2:
          // set minus (-) sign, leading part of string with currency symbol and
          // space
          super.setNegativePrefix("-" + strCurrencySymbol + " ");
          super.setNegativeSuffix("");
          break;

        case 3:
          // set minus (-) sign, trailing end of string with the currency symbol
          // and space
          super.setNegativePrefix("-");
          super.setNegativeSuffix(" " + strCurrencySymbol);
          break;
        } // switch
      } else {
        super.setNegativePrefix("-");
        super.setNegativeSuffix("");
      }

      break;

    case 2: // set minus (-) sign, space, leading part of string

      if (bCurrency) {
        switch (iCurrencyPos) {
        case 0: // set minus (-) sign, space, leading part of string , currency
          // symbol
          super.setNegativePrefix("- " + strCurrencySymbol);
          super.setNegativeSuffix("");
          break;

        case 1: // set minus (-) sign, space, trailing end of string, currency
          // symbol
          super.setNegativePrefix("- ");
          super.setNegativeSuffix(strCurrencySymbol);
          break;

        case 2:
          // set minus (-) sign, space, leading part of string with currency
          // symbol and space
          super.setNegativePrefix("- " + strCurrencySymbol + " ");
          super.setNegativeSuffix("");
          break;

        case 3:
          // set minus (-) sign, space, trailing end of string with the currency
          // symbol and space
          super.setNegativePrefix("- ");
          super.setNegativeSuffix(" " + strCurrencySymbol);
          break;
        } // switch
      } else {
        super.setNegativePrefix("- ");
        super.setNegativeSuffix("");
      }

      break;

    // In this case the sign follows the number. With symbol "$" and iCurrencyPos 1, -5 formats as
    // "5$-".
    case 3: // set leading part of string or trailing end of string with the
      // minus (-) sign

      if (bCurrency) {
        switch (iCurrencyPos) {
        case 0: // set leading part of string with sign, currency symbol
          super.setNegativePrefix(strCurrencySymbol);
          super.setNegativeSuffix("-");
          break;

        case 1: // set trailing end of string with sign, currency symbol
          super.setNegativePrefix("");
          super.setNegativeSuffix(strCurrencySymbol + "-");
          break;

        case 2: // set leading part of string with sign and currency symbol
          // and a space in between
          super.setNegativePrefix(strCurrencySymbol + " ");
          super.setNegativeSuffix("-");
          break;

        case 3: // set trailing end of string with sign and currency symbol
          // and a space in between
          super.setNegativePrefix("");
          super.setNegativeSuffix(" " + strCurrencySymbol + "-");
          break;
        } // switch
      } else {
        super.setNegativePrefix("");
        super.setNegativeSuffix("-");
      }

      break;

    case 4: // set leading part of string or trailing end of string with the
      // minus (-) sign and a space away

      if (bCurrency) {
        switch (iCurrencyPos) {
        case 0: // set leading part of string with sign, minus sign and a space
          // away and currency symbol
          super.setNegativePrefix(strCurrencySymbol);
          super.setNegativeSuffix(" -");
          break;

        case 1: // set trailing end of string with sign, minus sign and a space
          // away and currency symbol
          super.setNegativePrefix("");
          super.setNegativeSuffix(strCurrencySymbol + " -");
          break;

        case 2: // set leading part of string with sign and currency symbol and
          // a space in between, a space away, and a minus sign
          super.setNegativePrefix(strCurrencySymbol + " ");
          super.setNegativeSuffix(" -");
          break;

        case 3: // set trailing end of string with sign and currency symbol
          // and a space in between, a space away, and a minus sign
          super.setNegativePrefix("");
          super.setNegativeSuffix(" " + strCurrencySymbol + " -");
          break;
        } // switch
      } else {
        super.setNegativePrefix("");
        super.setNegativeSuffix(" -");
      }

      break;
    } // switch

    // Positive prefix and suffix change only when bCurrency is true. Without currency they keep
    // whatever the pattern or an earlier call set, so a symbol set earlier stays on positive
    // values.
    if (bCurrency) {
      switch (iCurrencyPos) {
      case 0: // set leading part of string with positive prefix, currency
        // symbol
        super.setPositivePrefix(strCurrencySymbol);
        super.setPositiveSuffix("");
        break;

      case 1: // set trailing end of string, positive prefix, currency symbol
        super.setPositivePrefix("");
        super.setPositiveSuffix(strCurrencySymbol);
        break;

      case 2: // set leading part of string with positive prefix, currency
        // symbol and space
        super.setPositivePrefix(strCurrencySymbol + " ");
        super.setPositiveSuffix("");
        break;

      case 3: // set trailing end of string with the positive prefix, currency
        // symbol and space
        super.setPositivePrefix("");
        super.setPositiveSuffix(" " + strCurrencySymbol);
        break;
      } // switch
    }
  } // setNegativeAndCurrency

  // ---------------------------------------------------------------------------
  // setScientific  -
  // ---------------------------------------------------------------------------
  public void setScientific(boolean bScientific) {

    // Each call builds a new formatter that replaces any earlier one; it shows at most 10 fraction
    // digits.
    scientificFormat = new ScientificFormat();
    scientificFormat.setExponentialMode();
    scientificFormat.setMaximumFractionDigits(10);
  } // setScientific

  // ---------------------------------------------------------------------------
  // formatText  -
  // ---------------------------------------------------------------------------
  public String formatText(String strText, boolean bScientific,
                           boolean bPercentage) {

    try {
      // Input is read with Double.valueOf, not with this format's pattern, so grouping or currency
      // characters make it fail and the text comes back unchanged. Example: "1234.5" with pattern
      // "#,##0.00" gives "1,234.50".
      double doubleText = Double.valueOf(strText).doubleValue();
      if (bScientific)
        strReturnText = scientificFormat.format(doubleText);
      else
        strReturnText = format(doubleText);
      // Only a "%" is appended and the value is not multiplied here, so "12" becomes "12%" with a
      // plain pattern.
      if (bPercentage)
        strReturnText += "%";
    } catch (NumberFormatException e) {
      strReturnText = strText;
    }

    return strReturnText;
  } // formatText

  // ---------------------------------------------------------------------------
  // parseText  -
  // ---------------------------------------------------------------------------
  public String parseText(String strText, boolean bScientific, // A switch to
                          // turn either
                          // scientific
                          // parse on or
                          // off
                          boolean bPercentage) { // A switch to turn either %
    // parse on or off

    try {
      if (bScientific) {
        // Scientific parsing does not strip "%" and follows ScientificFormat's own rules; text it
        // cannot parse is returned unchanged.
        strReturnText = scientificFormat.parse(strText).toString();
      } else {
        if (bPercentage) {
          // Only one trailing "%" is removed, and only on this path.
          if (strText.endsWith("%"))
            strText = strText.substring(0, strText.length() - 1);
        }

        // The shared position must start at 0, or parsing would begin where the previous call
        // stopped.
        parsePosition.setIndex(0);
        numberParsed = parse(strText, parsePosition);

        // Text is converted only when all of it was consumed: "12abc" stops at index 2 and comes
        // back as typed, and a lone "-" is also returned as typed. parse returns a Long for whole
        // values and a Double otherwise, so "12" stays "12" and "12.5" stays "12.5". With negative
        // affixes "(" and ")", "(5)" becomes "-5".
        if (numberParsed == null || parsePosition.getIndex() < strText.length())
          strReturnText = strText;
        else if (strText.length() == 1 && strText.equals("-"))
          strReturnText = strText;
        else
          strReturnText = numberParsed.toString();
      }
    } catch (ParseException e) {
      strReturnText = strText;
    }

    return strReturnText;
  } // parseText

} // DbeFormat
