import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * One validation rule bound to a control by its UID. evaluateRule returns true when the control
 * value passes, or when the rule does not apply to the action.
 */
public class DbeRules 
{
   private int          iControlId;        //Control UID
   private int          iRuleType;         //Rule type 
   private int          iLogic;            //Logical operator
   private String       strErrorMessage;   //Error message
   private String       strHelpFile;       //Help file path
   private int          iHelpContextId;    //Help context id
   private boolean      bOnInsert;         //Validate on insert if true
   private boolean      bOnUpdate;         //Validate on update if true
   private boolean      bOnDelete;         //Validate on delete if true
   private boolean      bOnSearch;         //Validate on search if true
   private String       strListSource;     //Source for checklist
   private String       strStringSource;   //Source for stringlist
   private Vector       vctStrings;        //Vector of strings used in the rule evaluation
   private Vector       vctCompareStrings; //Vector of strings used to evaluate the rule
   private String       strRuleValue;      //Value used in evaluating rule
   private String       strFirstValue;     //First value in a between rule
   private String       strSecondValue;    //Second value in a between rule
   private int          iLength;           //length used in evaluating rule
   private DecimalFormat decimalFormat;
   private SimpleDateFormat dateFormat;
   private SqlParse    sqlParse;
   private DB2Forms    objDb2forms;
   /**
    * This is a side channel of compareValues, overwritten on every call. evaluateRuleBetween calls
    * it twice, so it must be read after each call before the next one.
    */
   private boolean     bCompareValid;     //False if the last compareValues call could not compare the values
   

   //Constructor
   public DbeRules(DB2Forms objDb2forms)
   {
      this.objDb2forms = objDb2forms;
      decimalFormat = new DecimalFormat();
      dateFormat = new SimpleDateFormat();
   }

   //Control ID (UID)
   public int getControlId()
   {
      return this.iControlId;
   }

   /**
    *  Set the control id (UID)
    */
   public void setControlId(int iControlId)
   {
      this.iControlId = iControlId;
   }

   //Rule type
   public int getRuleType()
   {
      return this.iRuleType;
   }

   /**
    *  Set the rule type
    */
   public void setRuleType(int iRuleType)
   {
      this.iRuleType = iRuleType;
   }

   //Logical operator
   public int getLogic()
   {
      return this.iLogic;
   }

   /**
    *  Set the logical operator (and/or)
    */
   public void setLogic(int iLogic)
   {
      this.iLogic = iLogic;
   }

   //Error message
   public String getErrorMessage()
   {
      return this.strErrorMessage;
   }

   /**
    *  Set the error message
    */
   public void setErrorMessage(String strErrorMessage)
   {
      this.strErrorMessage = strErrorMessage;
   }

   //Help file
   public String getHelpFile()
   {
      return this.strHelpFile;
   }
   
   /**
    *  Set the help file path
    */
   public void setHelpFile(String strHelpFile)
   {
      this.strHelpFile = strHelpFile;
   }
   
   //Help id
   public int getHelpContextId()
   {
      return this.iHelpContextId;
   }

   /**
    *  Set the help id
    */
   public void setHelpContextId(int iHelpContextId)
   {
      this.iHelpContextId = iHelpContextId;
   }

   //Validate on insert
   public boolean getOnInsert()
   {
      return this.bOnInsert;
   }
   
   /**
    *  Set validate on insert
    */
   public void setOnInsert(boolean bOnInsert)
   {
      this.bOnInsert = bOnInsert;
   }

   //Validate on update
   public boolean getOnUpdate()
   {
      return this.bOnUpdate;
   }

   //Set validate on update
   public void setOnUpdate(boolean bOnUpdate)
   {
      this.bOnUpdate = bOnUpdate;
   }

   //Validate on delete
   public boolean getOnDelete()
   {
      return this.bOnDelete;
   }

   /**
    *  Set validate on delete
    */
   public void setOnDelete(boolean bOnDelete)
   {
      this.bOnDelete = bOnDelete;
   }

   //Validate on search
   public boolean getOnSearch()
   {
      return this.bOnSearch;
   }

   /**
    *  Set validate on search
    */
   public void setOnSearch(boolean bOnSearch)
   {
      this.bOnSearch = bOnSearch;
   }



   //Strings
   public Vector getStrings()
   {
      return this.vctStrings;
   }
   
   /**
    *  Strings (used in the rule evaluation)
    */
   public void setStrings(Vector vctStrings)
   {
      // The vector is cloned, so later changes to the caller's vector do not alter this rule. A
      // null argument throws NullPointerException.
      this.vctStrings = (Vector) vctStrings.clone();
   }


   //List Source
   public String getListSource()
   {
      return this.strListSource;
   }
   
   /**
    *  Set the source for the list of strings comparison (checklist rules).
    */
   public void setListSource(String strListSource)
   {
      this.strListSource = strListSource;
   }

   //String Source (for string test rules)
   public String getStringSource()
   {
      return this.strStringSource;
   }

   /**
    *  Set the source for the string comparison (String test rules). 
    */
   public void setStringSource(String strStringSource)
   {
      this.strStringSource = strStringSource;
   }

   //Rule value (used in rule evaluations)
   public String getRuleValue()
   {
      return this.strRuleValue;
   }
   
   /**
    *  Set the rule value (used in rule evaluations)
    */
   public void setRuleValue(String strRuleValue)
   {
      this.strRuleValue = strRuleValue;
   }

   //First value in a between rule
   public String getFirstValue()
   {
      return this.strFirstValue;
   }
   
   /**
    *  Set the first value in a between rule
    */
   public void setFirstValue(String strFirstValue)
   {
      this.strFirstValue = strFirstValue;
   }

   //Second value in a between rule
   public String getSecondValue()
   {
      return this.strSecondValue;
   }
   
   /**
    *  Set the second value in a between rule
    */
   public void setSecondValue(String strSecondValue)
   {
      this.strSecondValue = strSecondValue;
   }

   //Length (used in rule evaluations)
   public int getLength()
   {
      return this.iLength;
   }
   
   /**
    *  Set the length used in a rule evaluation
    */
   public void setLength(int iLength)
   {
      this.iLength = iLength;
   }

   /**
    *  Evaluate the rule
    */
   public boolean evaluateRule(int iAction)
   {

      //Skip the rule if it does not apply to the action
      switch(iAction)
     {
        // A rule whose flag for this action is off passes without being evaluated. An action code
        // not listed here evaluates the rule regardless of the four flags.
        case DbeRuleAction.SEARCH_ACTION:
           if (! this.bOnSearch)
              return true;
           break;
        case DbeRuleAction.UPDATE_ACTION:
           if (! this.bOnUpdate)
              return true;
           break;
        case DbeRuleAction.INSERT_ACTION:
           if (! this.bOnInsert)
              return true;
           break;
        case DbeRuleAction.DELETE_ACTION:
           if (! this.bOnDelete)
               return true;
           break;
     }

     // Only types 0-27 are dispatched here; any other type passes. Types 28-30 are reached only
     // through the public evaluateRuleDataType(String).
     switch (this.iRuleType)
     {
        case 0:      
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
           return evaluateRuleDataType();    
        case 7:
        case 8:
           return evaluateRuleList();
        case 9:
        case 10:
        case 11:
        case 12:
           return evaluateRuleValue();
        case 13:
           return evaluateRuleBetween();
        case 14:
        case 15:
        case 16:
           return evaluateRuleString();
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
           return evaluateRuleLength();
        case 23:
        case 24:
           return evaluateRuleNullValue();
        case 25:
        case 26:
           return evaluateRuleCharSet();
        case 27:
           return evaluateRuleNoBlankSpaces();
     }

     return true;
   }

   /*******************************************************************************
    * Test the value of the control for the correct data type
    ********************************************************************************/
   private boolean evaluateRuleDataType()
   {
      DbeAttributes objCtrl;
      String strValue;

      //Get a reference to the obect from the base class
      objCtrl = objDb2forms.getControlById(this.iControlId);
      if (objCtrl == null)
         return false;

      //Get the value of the control
      strValue = objCtrl.getParsedText();

      return this.evaluateRuleDataType(strValue);
  }

  /**
   * Checks a string against the data type selected by iRuleType. Types outside 0-6 and 28-30,
   * including every non-data-type rule, return false.
   */
  public boolean evaluateRuleDataType(String strValue)
  {
      boolean bResult = true;

      // The NumberFormatException catch must stay before the IllegalArgumentException catch
      // because it is the subclass; the reverse order does not compile.
      try
      {
          //Is it the correct data type
          switch (this.iRuleType)
          {
             case 0:
                 Short.parseShort(strValue);
                 break;
             case 1: 
                 Integer.parseInt(strValue);
                 break;
             case 2: 
                 Double.valueOf(strValue);
                 break;
             case 3:    
                 Float.valueOf(strValue);
                 break;
             case 4:    
                 if (objDb2forms.getISODate(strValue) == null)
                     return false;
                 break;
             case 5:
                 if (objDb2forms.getISOTime(strValue) == null)
                     return false;
                 break;
             case 6: 
                 Timestamp.valueOf(strValue);
                 break;
             case 28: 
                 Double.valueOf(strValue);
                 break;
             case 29: 
                 Long.parseLong(strValue);
                 break;
             case 30:
                 parseHex(strValue);
                 break;
             default: 
                 bResult = false;
                 break;
          }
     }
     catch (NumberFormatException e)
     {
         bResult = false;
     }
     catch (IllegalArgumentException e)
     {
         bResult = false;
     }
     catch (StringIndexOutOfBoundsException e)
     {
         bResult = false;
     }

     return bResult;
  }

  /**
   * Validates hex two characters at a time. "0A1F" parses as "0A" and "1F". An odd length such as
   * "0A1" makes substring throw StringIndexOutOfBoundsException, which the caller reports as
   * false. An empty string passes.
   */
  private void parseHex(String strText)
  {
     int iSize;

     iSize = strText.length();
     for (int i = 0; i < iSize; i+=2)
         Integer.parseInt(strText.substring(i, i+2), 16);
  }

  /*******************************************************************************
    * Test the value of the control for a value in a list
    ********************************************************************************/
   private boolean evaluateRuleList()
   {
      DbeAttributes objCtrl;          //Control object
      String strValue;                //Value of control object
      String strListValue;            //Value in the list
      boolean bResult;

      //Get a reference to the object from the base class
      objCtrl = objDb2forms.getControlById(this.iControlId);
      if (objCtrl == null)
         return false;

      //Get the value of the object
      strValue = objCtrl.getText();

      //Instance vector to hold compare strings
      if (vctCompareStrings == null)
         vctCompareStrings = new Vector();
      else
         vctCompareStrings.removeAllElements();

      //Fill the vector with strings whos list values to be compared
      if (this.strListSource.equals(Messages.getString("_Literal")))
      {
         //The list is hard coded so just go through them
         if (vctStrings.size() == 0)
            return true;

         int iSize = vctStrings.size();
         strListValue = null;
         for (int iIndex = 0; iIndex < iSize; iIndex++)
         {
            
            strListValue = (String) vctStrings.elementAt(iIndex);
            // A special register entry is resolved by a query. If the lookup returns null (no
            // connection or SQL error), that entry is dropped from the list.
            if (strListValue.startsWith(Messages.getString("_Special_Register_")))
            {
               strListValue = this.getSpecialRegisterValue(strListValue.substring(18));
            }
            if (strListValue != null)
               vctCompareStrings.addElement(strListValue);
         }
         
      }
      else
      {
          String strStatement;

          //The list is the result of a select 
          if (this.strListSource.equals(Messages.getString("_Select")))
          {
             //Get the select statement
             if (vctStrings.size() == 0)
                 return true;
             strStatement = (String)vctStrings.elementAt(0);
          }
          else if (this.strListSource.equals(Messages.getString("_Existing_Values")))
          {
              // Builds the list from the control's own bound column. An unbound control shows a
              // message and fails.
              String strTableName = objCtrl.getTable();
              String strColumnName = objCtrl.getShortColName();

              if (strTableName == null || strColumnName == null)
              {
                  MessageBox errmsg = new MessageBox();
                  errmsg.askOkay(Messages.getString("_The_control_is_not_bound_to_a_column"));
                  return false;
              }
              StringBuffer buffer = new StringBuffer();
              buffer.append("SELECT ")
                    .append(strColumnName)
                    .append(" FROM ")
                    .append(strTableName);
              strStatement = buffer.toString();
          }
          else
             return false;
          try
          {
              //Get a reference to the connection object
             Connection sqlConnection = objDb2forms.getConnection();
             if (sqlConnection == null)
                return false;

             //Create a sql parse object
             if (sqlParse == null)
                sqlParse = new SqlParse();

             //Parse out the parameters in the SQL statement
             sqlParse.setText(strStatement);

             //Prepare the statement 
             CallableStatement sqlStatement = sqlConnection.prepareCall(sqlParse.getParsedText());
             // -1 means no timeout is set here, so the driver default applies.
             if (objDb2forms.getQueryTimeout() != -1)
                sqlStatement.setQueryTimeout(objDb2forms.getQueryTimeout());

             //Bind in the parameters
             String strParmValue;
             int iNumberParameters = sqlParse.getNumberParameters();
             for (int i = 0; i < iNumberParameters; i++)
             {
                 // Each parameter found by SqlParse is bound from the referenced control value.
                 // JDBC indexes start at 1, hence i+1. A null or empty value binds SQL NULL as
                 // CHAR, but only when getControlFound() is true; otherwise that parameter is left
                 // unbound. Non-empty values are trimmed before binding.
                 strParmValue = objDb2forms.getReferBackValue(sqlParse.getControlName(i), sqlParse.getColumnNumber(i), sqlParse.getRowNumber(i));
                 if (strParmValue == null || strParmValue.length() == 0 || strParmValue == objDb2forms.getDisplayNull())
                 {
                     if (objDb2forms.getControlFound())
                        sqlStatement.setNull(i+1, java.sql.Types.CHAR);
                 }
                 else
                    sqlStatement.setObject(i+1, strParmValue.trim());
             }         

             //Execute the statement
             ResultSet sqlResultSet = sqlStatement.executeQuery();

             //Fill the vector with the strings that are in the list
             while (sqlResultSet.next())
             {
                // NULL column values are skipped and never match.
                strListValue = sqlResultSet.getString(1);
                if (strListValue != null)
                   vctCompareStrings.addElement(strListValue);
             }

             //Close the objects
             sqlResultSet.close();
             sqlStatement.close();
          }
         catch(SQLException e)
         {
            MessageBox msgbox = new MessageBox();
            msgbox.askOkay(msgbox.formatMessage(e.getMessage()));
            e.printStackTrace();
            return false;
         }
      }

      bResult = false;
      int iNumValues = vctCompareStrings.size();

      //Now that we have a vector of values to compare, go through them
      int iDataType = objCtrl.getColumnDataType();
      //If date or time, format the value to the same format
      if (iDataType == java.sql.Types.DATE)
      {
          String strDate = objDb2forms.getISODate(strValue);
          if (strDate != null)
             strValue = strDate;
      }
      if (iDataType == java.sql.Types.TIME)
      {
          String strTime = objDb2forms.getISOTime(strValue);
          if (strTime != null)
             strValue = strTime;
      }

      //The rule is either in list or not in list
      if (iRuleType == 7)
      {
         for (int iIndex = 0; iIndex < iNumValues; iIndex++)
         {
            //If date or time, format the value to the same format as date value
             if (iDataType == java.sql.Types.DATE)
             {
                 // Entries are rewritten in place. This is acceptable because vctCompareStrings is
                 // rebuilt on every evaluation.
                 String strDate = objDb2forms.getISODate((String) vctCompareStrings.elementAt(iIndex));
                 if (strDate != null)
                    vctCompareStrings.setElementAt(strDate, iIndex);
             }
             else if (iDataType == java.sql.Types.TIME)
             {
                 String strTime = objDb2forms.getISOTime((String) vctCompareStrings.elementAt(iIndex));
                 if (strTime != null)
                    vctCompareStrings.setElementAt(strTime, iIndex);
             }

             //Pad with spaces if not equal in length
             String[] arrStrPadded = FormatForCompare( strValue, (String) vctCompareStrings.elementAt(iIndex));

             //See if it equals
             if (arrStrPadded[0].equals(arrStrPadded[1]))
                   return true;
         }
      }
      else if (iRuleType == 8)
      {
         for (int iIndex = 0; iIndex < iNumValues; iIndex++)
         {
            //If date or time, format the value to the same format as date value
             if (iDataType == java.sql.Types.DATE)
             {
                 String strDate = objDb2forms.getISODate((String)vctCompareStrings.elementAt(iIndex));
                 if (strDate != null)
                    vctCompareStrings.setElementAt(strDate, iIndex);
             }
             else if (iDataType == java.sql.Types.TIME)
             {
                 String strTime = objDb2forms.getISOTime((String) vctCompareStrings.elementAt(iIndex));
                 if (strTime != null)
                    vctCompareStrings.setElementAt(strTime, iIndex);
             }

             //Pad with spaces if not equal in length
             String[] arrStrPadded = FormatForCompare( strValue, (String) vctCompareStrings.elementAt(iIndex));
             
             if (arrStrPadded[0].equals(arrStrPadded[1]))
                 return false;
         }
         return true;
      }

      return bResult;
   }

  /*******************************************************************************
    * Test the value of the control with the rule value
    ********************************************************************************/
   private boolean evaluateRuleValue()
   {
      DbeAttributes objCtrl;
      String strValue;
      String strCompareValue;
      boolean bResult;
      int iCompare = 0;


      bResult = true;
      //Get a reference to the obect from the base class
      objCtrl = objDb2forms.getControlById(this.iControlId);
      if (objCtrl == null)
         return false;

      //Get the value of the objcet
      strValue = objCtrl.getParsedText();
      int iDataType = objCtrl.getColumnDataType();

      if (this.strRuleValue.startsWith(Messages.getString("_Special_Register_")))
      {
         strCompareValue = this.getSpecialRegisterValue(this.strRuleValue.substring(18));
      }
      else
         strCompareValue = this.strRuleValue;
      
      //Compare the two values
      iCompare = compareValues(iDataType, strValue, strCompareValue);
      bResult = bCompareValid;
      if (! bResult)
          return false;

      bResult = false;
      //Check rule type
      switch (iRuleType)
      {
         // 9 is greater than, 10 greater or equal, 11 less than, 12 less or equal, with the
         // control value on the left and the rule value on the right.
         case 9: 
             if (iCompare > 0) bResult = true; 
             break;
         case 10:
             if (iCompare >= 0) bResult = true; 
             break;
         case 11:
             if (iCompare < 0) bResult = true; 
             break;
         case 12:
             if (iCompare <= 0) bResult = true; 
             break;
         default: 
             bResult = false;
             break;
      }

      return bResult;
   }

  /*******************************************************************************
    * Test the value of the control is between two values.
    ********************************************************************************/
   private boolean evaluateRuleBetween()
   {
      DbeAttributes objCtrl;
      String strValue;
      String strCompareValue;
      boolean bResult;
      int iCompare = 0;


      bResult = true;
      //Get a reference to the obect from the base class
      objCtrl = objDb2forms.getControlById(this.iControlId);
      if (objCtrl == null)
         return false;

      //Get the value of the objcet
      strValue = objCtrl.getParsedText();
      int iDataType = objCtrl.getColumnDataType();

      //Compare the two values
      if (this.strFirstValue.startsWith(Messages.getString("_Special_Register_")))
      {
         strCompareValue = this.getSpecialRegisterValue(this.strFirstValue.substring(18));
      }
      else
         strCompareValue = this.strFirstValue;
      
      //Compare the two values
      iCompare = compareValues(iDataType, strValue, strCompareValue);
      bResult = bCompareValid;
      if (! bResult)
          return false;
      
      // Inclusive on both ends: first value is the lower bound, second the upper bound. With
      // INTEGER bounds 1 and 10, the values 1 and 10 pass and 0 and 11 fail. If the first bound is
      // above the second, nothing passes.
      if (iCompare >= 0)
      {
         if (this.strSecondValue.startsWith(Messages.getString("_Special_Register_")))
         {
            strCompareValue = this.getSpecialRegisterValue(this.strSecondValue.substring(18));
         }
         else
            strCompareValue = this.strSecondValue;
         
         //Compare the two values
         iCompare = compareValues(iDataType, strValue, strCompareValue);
         bResult = bCompareValid;
         if (! bResult)
             return false;
         if (iCompare <= 0)
            return true;
      }
      
      return false;
   }

   /*******************************************************************************
    * String test are either equal or contains(IsIn), Starts with or ends with
    ********************************************************************************/
   private boolean evaluateRuleString()
   {
      DbeAttributes objCtrl;          //Control object
      String strValue;                //Value of control object
      String strCompareValue;         //Value in the list
      Connection sqlConnection;

      //Get a reference to the object from the base class
      objCtrl = objDb2forms.getControlById(this.iControlId);
      if (objCtrl == null)
         return false;

      //Get the value of the object
      strValue = objCtrl.getText();

      //Instance vector to hold compare strings
      if (vctCompareStrings == null)
         vctCompareStrings = new Vector();
      else
         vctCompareStrings.removeAllElements();

      //Fill the vector with strings to be compared
      if (this.strStringSource.equals(Messages.getString("_Literal")))
      {
         //The list is hard coded so just go through them
         if (this.vctStrings.size() == 0)
            return true;

         int iSize = vctStrings.size();
         strCompareValue = null;
         for (int iIndex = 0; iIndex < iSize; iIndex++)
         {
            
            strCompareValue = (String) vctStrings.elementAt(iIndex);
            if (strCompareValue.startsWith(Messages.getString("_Special_Register_")))
            {
               strCompareValue = this.getSpecialRegisterValue(strCompareValue.substring(18));
            }
            if (strCompareValue != null)
               vctCompareStrings.addElement(strCompareValue);
         }
         
      }
      else if (this.strStringSource.equals(Messages.getString("_Select")))
      {
          String strStatement;

          //The list is the result of a select 
          //Get the select statement
          if (vctStrings.size() == 0)
              return true;
          strStatement = (String)vctStrings.elementAt(0);

          sqlConnection = objDb2forms.getConnection();
          try
          {
              //Get a reference to the connection object
             sqlConnection = objDb2forms.getConnection();
             if (sqlConnection == null)
                return false;

             //Create a sql parse object
             if (sqlParse == null)
                sqlParse = new SqlParse();

             //Parse out the parameters in the SQL statement
             sqlParse.setText(strStatement);

             //Prepare the statement 
             CallableStatement sqlStatement = sqlConnection.prepareCall(sqlParse.getParsedText());
             if (objDb2forms.getQueryTimeout() != -1)
                sqlStatement.setQueryTimeout(objDb2forms.getQueryTimeout());

             //Bind in the parameters
             String strParmValue;
             int iNumberParameters = sqlParse.getNumberParameters();
             for (int i = 0; i < iNumberParameters; i++)
             {
                 strParmValue = objDb2forms.getReferBackValue(sqlParse.getControlName(i), sqlParse.getColumnNumber(i), sqlParse.getRowNumber(i));
                 if (strParmValue == null || strParmValue.length() == 0 || strParmValue == objDb2forms.getDisplayNull())
                 {
                     if (objDb2forms.getControlFound())
                        sqlStatement.setNull(i+1, java.sql.Types.CHAR);
                 }
                 else
                    sqlStatement.setObject(i+1, strParmValue.trim());
             }         

             //Execute the statement
             ResultSet sqlResultSet = sqlStatement.executeQuery();

             //Fill the vector with the strings that are in the list
             while (sqlResultSet.next())
             {
                strCompareValue = sqlResultSet.getString(1);
                if (strCompareValue != null)
                   vctCompareStrings.addElement(strCompareValue);
             }

             //Close the objects
             sqlResultSet.close();
             sqlStatement.close();
          }
         catch(SQLException e)
         {
            MessageBox msgbox = new MessageBox();
            msgbox.askOkay(msgbox.formatMessage(e.getMessage()));
            e.printStackTrace();
            return false;
         }
      }
      else
         return false;

      int iNumValues = vctCompareStrings.size();

      //Now that we have a vector of values to compare, go through them
      String  strTest;

      //Check the first string value
      for (int iIndex = 0; iIndex < iNumValues; iIndex++)
      {
          strTest = (String)vctCompareStrings.elementAt(iIndex);

          // 14 is "contains", 15 "starts with", 16 "ends with". The rule passes when any entry
          // matches. Matching is case-sensitive and has no padding, unlike the list rules. An
          // empty entry matches every value, and an empty query result fails the rule.
          switch (iRuleType)
          {
               case 14: 
                  if (strValue.indexOf(strTest) != -1)
                     return true; 
                  break;
             case 15: 
                 if (strValue.startsWith(strTest))
                     return true; 
                 break;
             case 16:
                 if (strValue.endsWith(strTest))
                     return true; 
                 break;
          }
       }

       return false;
   }

  /**
    * This method tests the length of the control.
    */
   private boolean evaluateRuleLength()
   {
      DbeAttributes   objCtrl;
      String strValue;
      boolean bFailed = false;
      int     iValueLength;

      //Get a reference to the obect from the base class
      objCtrl = objDb2forms.getControlById(this.iControlId);
      if (objCtrl == null)
         return false;

      //Get the length of the control
      strValue = objCtrl.getText();
      iValueLength = strValue.length();

      //See if the value is the correct length
      switch (this.iRuleType)
      {
         // The rule type states what the length must be: 17 equal to iLength, 18 different, 19
         // greater, 20 greater or equal, 21 less, 22 less or equal. With iLength 5, "abcd" fails
         // 17, 19 and 20 and passes 18, 21 and 22. Spaces count toward the length.
         case 17: 
             bFailed = (iValueLength != this.iLength);
             break;
         case 18:
             bFailed = (iValueLength == this.iLength);
             break;
         case 19:
             bFailed = (iValueLength <= this.iLength);
             break;
         case 20:
             bFailed = (iValueLength < this.iLength);
             break;
         case 21:
            bFailed = (iValueLength >= this.iLength);
             break;
         case 22:
            bFailed = (iValueLength > this.iLength);
             break;
         default: 
             bFailed = true;
             break;
      }

      return !bFailed;
   }

  /**
    * Test the value of the control and see if it is null 
    ********************************************************************************/
   private boolean evaluateRuleNullValue()
   {
      DbeAttributes objCtrl;
      String strValue;
      String strNullString;


      //Get a reference to the obect from the base class
      objCtrl = objDb2forms.getControlById(this.iControlId);
      if (objCtrl == null)
         return false;

      //Get the value of the objcet
      strValue = objCtrl.getText();
      strNullString = objDb2forms.getEnterNull();

      // Type 23 requires the value to equal the enter-null text, and type 24 requires it to
      // differ. If getEnterNull() returns null, equals is always false, so 23 always fails and 24
      // always passes.
      if(this.iRuleType == 23
         && ! strValue.equals(strNullString))
         return false;

      if (this.iRuleType == 24
         && strValue.equals(strNullString))
         return false;

      return true;
   }

  /**
    * Character set rule; always fails
    ********************************************************************************/
   private boolean evaluateRuleCharSet()
   {
      return false;
   }

  /**
    * See if there are any spaces in the value of the control 
    ********************************************************************************/
   private boolean evaluateRuleNoBlankSpaces()
   {
      DbeAttributes objCtrl;
      String strValue;

      //Get a reference to the obect from the base class
      objCtrl = objDb2forms.getControlById(this.iControlId);
      if (objCtrl == null)
         return false;

      //Get the value of the objcet
      strValue = objCtrl.getText();

      // An empty value passes. Only the ASCII space counts; tabs and other whitespace do not fail
      // the rule.
      if (strValue.length() == 0)
          return true;
      if (strValue.indexOf(" ") != -1)
         return false;
      else
         return true;
   }

   /*********************************************************
    * Method getSpecialRegisterValue : 
    *
    * Gets the value of the special register passed in.
    *********************************************************/
    private String getSpecialRegisterValue(String strValue)
    {
       try
       {
           //First get a reference to the statement object
          Connection sqlConnection = objDb2forms.getConnection();
          if (sqlConnection == null)
             return null;

          String strReturnValue = null;

          //Create a statement object
          Statement sqlStatement = sqlConnection.createStatement();
          if (objDb2forms.getQueryTimeout() != -1)
              sqlStatement.setQueryTimeout(objDb2forms.getQueryTimeout());

          //Execute the sqlStatement and set the result set object
          StringBuffer stringBuffer = new StringBuffer();
          // strValue is placed into the SQL text unchanged, so it must be a valid select
          // expression. SYSIBM.SYSDUMMY1 is the DB2 one-row table, so the query yields at most one
          // row.
          stringBuffer.append("SELECT DISTINCT ")
                 .append(strValue)
                 .append(" FROM SYSIBM.SYSDUMMY1");

          ResultSet sqlResultSet = sqlStatement.executeQuery(stringBuffer.toString());

          // The loop keeps the last row read, which with one row is the only one.
          while (sqlResultSet.next())
          {
             strReturnValue = sqlResultSet.getString(1);
          }

          //Close the objects
          sqlResultSet.close();
          sqlStatement.close();
          // Trimmed so a blank-padded CHAR register compares with plain text.
          return strReturnValue.trim();
       }
      catch(SQLException e)
      {
          // Errors are shown to the user and null is returned. Callers treat a null as "no value".
          MessageBox msgbox = new MessageBox();
          msgbox.askOkay(msgbox.formatMessage(e.getMessage()));
         e.printStackTrace();
         return null;
      }
    }
    /**
     * Pads the strings with space so they can be compared; returns the padded strings
     */
    private String[] FormatForCompare(String strValue1, String strValue2)
    {
        int     iLen1;
        int     iLen2;

        iLen1 = strValue1.length();
        iLen2 = strValue2.length();

        // Pads the shorter string with trailing spaces to the longer length: "AB" and "ABCD"
        // become "AB  " and "ABCD". A null argument throws NullPointerException.
        if (iLen1 < iLen2)
        {
           for (int i = iLen1; i < iLen2; i++)
               strValue1 += " ";
        }

        if (iLen1 > iLen2)
        {
           for (int i = iLen2; i < iLen1; i++)
               strValue2 += " ";
        }
        return new String[] { strValue1, strValue2 };
    }

    /**
     * Compares the values passed in using the data type enumerated in 
     * java.sql.Types. Sets bCompareValid to false if the values could not be compared.
     **/
    private int compareValues(int iDataType, String strValue1, String strValue2)
    {
      double doubleVal1;
      double doubleVal2;
      float  floatVal1;
      float  floatVal2;
      short  shortVal1;
      short  shortVal2;
      long   longVal1;
      long   longVal2;
      int    intVal1;
      int    intVal2;
      // Reset first so a failure from an earlier call does not carry over to this one.
      bCompareValid = true;

    	//Compare the two values according to the data type
       try 
       {
	      switch (iDataType) 
	      {
	        // Character-like and binary types compare as text in UTF-16 order, so "10" sorts
	        // before "9" and case matters.
	        case java.sql.Types.BIT:
	        case java.sql.Types.TINYINT:
	        case java.sql.Types.LONGVARBINARY:
	        case java.sql.Types.VARBINARY:
	        case java.sql.Types.LONGVARCHAR:
	        case java.sql.Types.NULL:
	        case java.sql.Types.CHAR:
	        case java.sql.Types.VARCHAR:
	        case java.sql.Types.OTHER:
	            return strValue1.compareTo(strValue2);
	        case java.sql.Types.BIGINT:
	        	longVal1 = Long.parseLong(strValue1);
	        	longVal2 = Long.parseLong(strValue2);
	        	if (longVal1 < longVal2)
	        		return -1;
	        	else if (longVal1 > longVal2)
	        		return 1;
	        	break;
	        // DecimalFormat uses the default locale, so grouping separators are accepted
	        // ("1,234.5" in an English locale). parse(String) may stop at the first character it
	        // cannot use, so "12abc" reads as 12. It throws ParseException only when no number
	        // starts the text. Fractional values come back as a Double, so they compare at double
	        // precision. BigDecimal.compareTo ignores scale, so "2.0" equals "2".
	        case java.sql.Types.NUMERIC:  //comparisons need bigdecimal
	        case java.sql.Types.DECIMAL:
	            BigDecimal bigDecimal1 = new BigDecimal(decimalFormat.parse(strValue1).toString());
	            BigDecimal bigDecimal2 = new BigDecimal(decimalFormat.parse(strValue2).toString());
	            return bigDecimal1.compareTo(bigDecimal2);
	        case java.sql.Types.INTEGER:
	        	intVal1 = Integer.parseInt(strValue1);
	        	intVal2 = Integer.parseInt(strValue2);
	        	if (intVal1 < intVal2)
	        		return -1;
	        	else if (intVal1 > intVal2)
	        		return 1;
	        	break;
	        case java.sql.Types.SMALLINT:
	        	shortVal1 = Short.parseShort(strValue1);
	        	shortVal2 = Short.parseShort(strValue2);
	        	if (shortVal1 < shortVal2)
	        		return -1;
	        	else if (shortVal1 > shortVal2)
	        		return 1;
	        	break;
	        // NaN is neither less nor greater than anything, so a comparison involving "NaN" falls
	        // through to 0 and counts as equal.
	        case java.sql.Types.FLOAT:
	        case java.sql.Types.REAL:
	        	floatVal1 = Float.valueOf(strValue1).floatValue();
	        	floatVal2 = Float.valueOf(strValue2).floatValue();
	        	if (floatVal1 < floatVal2)
	        		return -1;
	        	else if (floatVal1 > floatVal2)
	        		return 1;
	        	break;
	        case java.sql.Types.DOUBLE:
	        	doubleVal1 = Double.valueOf(strValue1).doubleValue();
	        	doubleVal2 = Double.valueOf(strValue2).doubleValue();
	        	if (doubleVal1 < doubleVal2)
	        		return -1;
	        	else if (doubleVal1 > doubleVal2)
	        		return 1;
	        	break;
	        // Both sides are normalised by getISODate and then compared as text. This gives date
	        // order only while the normalised form is fixed width, year first.
	        case java.sql.Types.DATE:
	        	String strDate1 = objDb2forms.getISODate(strValue1);
	        	String strDate2 = objDb2forms.getISODate(strValue2);
	        	if (strDate1 == null || strDate2  == null)
	        	{
	        	   bCompareValid = false;
	        	   return 0;
	        	}
                else
	               return strDate1.compareTo(strDate2);
	        case java.sql.Types.TIME:
	        	String strTime1 = objDb2forms.getISOTime(strValue1);
	        	String strTime2 = objDb2forms.getISOTime(strValue2);
	        	if (strTime1 == null || strTime2 == null)
	        	{
	        	   bCompareValid = false;
	        	   return 0;
	        	}
			   else
			      return strTime1.compareTo(strTime2);
	        // Timestamp.valueOf requires the JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...]. Any
	        // other form throws IllegalArgumentException, which the catch below turns into an
	        // invalid compare. before/after include nanoseconds.
	        case java.sql.Types.TIMESTAMP:
	            Timestamp timeStamp1 = Timestamp.valueOf(strValue1);
	            Timestamp timeStamp2 = Timestamp.valueOf(strValue2);
	        	if (timeStamp1.before(timeStamp2))
	        		return -1;
	        	else if (timeStamp1.after(timeStamp2))
	        		return 1;
	        	break;
	        default:
	        	return strValue1.compareTo(strValue2);
	      }
       }
       catch(ParseException e)
       {
            bCompareValid = false;
            return 0;
       }
       catch(IllegalArgumentException e)
       {
            bCompareValid = false;
            return 0;
       }
       catch(NullPointerException e)
       {
            bCompareValid = false;
            return 0;
        }

       return 0;
    }
}
