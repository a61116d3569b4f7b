import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Properties;

public class DB2Forms extends Frame 
					  implements ActionListener, MouseListener, KeyListener, ItemListener
{
	private String strDbProductName;
	
	private Hashtable hashValidLicenses;
	private boolean bValidLicense = false;
    private String strJarDirectory;	
	private String strAppCaller;
	private Applet app;
	
	private String strDriver;
	
	private Connection sqlConnection;
	private DatabaseMetaData dbMetaData = null;
	private boolean bConnectionFailed;
	
	/**
	 * Initialize the licenses.
	 */
	public final boolean initLicenses()
	{	
		if ( Messages.getString("_Title").equals(Messages.getString("_RocketForms")) )
			return true;
		
	    String strFileName[] = { "dbehost.lic", "dbework.lic", "dbe400.lic", "dbewrkgp.lic", "dbehost.ecf" };
	    
	    String strProductCheckSum[] = { "77C9B5A31F6EAFFEE477D8AEA5AC23D9", 
	    								"9A10FA465AC8B6E40F94B741EED0600B",
	    								"E4C9C6C6D21E3D17185A358DC8551FB2",
	    								"B261A71348727289B54D2594E2594B07",
	    								"E845FC9BD52711178A5C18E4AD4DDE67" };
	    
	    String strProductName[] = { Messages.getString("_DB2_Table_Editor_for_Z/OS"),
	    							Messages.getString("_DB2_Table_Editor_for_MultiPlat"),
	    							Messages.getString("_DB2_Table_Editor_for_iSeries"),
	    							Messages.getString("_DB2_Table_Editor_for_Wrkgp_Ed"),
	    							Messages.getString("_DB2_Table_Editor_for_Z/OS")
	    						  };															
	    String strProductRealName[] = { Messages.getString("_DB2_Table_Editor_for_z/OS"),
	    								Messages.getString("_DB2_Table_Editor_for_MultiPlatform"),
	    								Messages.getString("_DB2_Table_Editor_for_iSeries"),
	    								Messages.getString("_DB2_Table_Editor_for_Workgroup_Edition"),
	    								Messages.getString("_DB2_Table_Editor_for_z/OS")
	    						  };															
	    
	    String strProductVersion[] = { Messages.getString("_ProdVersion"), 
	    								Messages.getString("_ProdVersion"),
	    								Messages.getString("_ProdVersion"),
	    								Messages.getString("_ProdVersion"),
	    								Messages.getString("_ProdVersion")
	    						     };

	    String strProductID[] = { "542", "1", "84", "5755", "542" };
	    // "542"  -> 5697-G65
	    // "1"    -> 5724-B33
	    // "84"   -> 5697-G84
	    // "5755" -> 5724-E55
	    // "542"  -> 5697-G65

	    String strProductRealID[] = { "5697-G65", "5724-B33", "5697-G84", "5724-E55", "5697-G65" };
	    							
	    String strProductPassword[] = { "PRODUCT_PASSWORD_ZOS",
	    								"PRODUCT_PASSWORD_MULTIPLATFORM",
	    								"PRODUCT_PASSWORD_ISERIES",
	    								"PRODUCT_PASSWORD_WORKGROUP",
	    								"PRODUCT_PASSWORD_TRIAL"
	    								};
	    
	    String strVendorName[] = { Messages.getString("_IBM_Corporation"), 
	    							Messages.getString("_IBM_Corporation"), 
	    							Messages.getString("_IBM_Corporation"), 
	    							Messages.getString("_IBM_Corporation"), 
	    							Messages.getString("_IBM_Corporation") };

	    String strVendorPassword[] = { "VENDOR_PASSWORD", "VENDOR_PASSWORD", "VENDOR_PASSWORD", "VENDOR_PASSWORD", "VENDOR_PASSWORD" };
	    String strVendorID[] = { "6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00", 
	    							"6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00",
	    							"6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00",
	    							"6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00",
	    							"6fb1ea8d2ebc.a3.89.a3.25.04.00.00.00"};
        
	    String strAnnotation = new String();
	    hashValidLicenses = new Hashtable();	    
	    
	    for (int j = 0; j < strFileName.length; ++j)
	    {
	        Properties propLicense = new Properties();
	        
	        if (app != null)
	        {
	            try
	            {
	                URL urlCodeBase = app.getCodeBase();
	                
	                urlCodeBase = app.getDocumentBase();
	                
	                URL urlLicense = new URL( app.getCodeBase() + "/" + strFileName[j] );
	                
	                BufferedReader br = new BufferedReader(new InputStreamReader(urlLicense.openStream()));
	                
	                String strLine;
	                String strLineparts[] = new String[2];
	                while ((strLine = br.readLine()) != null)
	                {
	                    splitString(strLine, '=', strLineparts);
	                    propLicense.put(strLineparts[0].trim(), strLineparts[1].trim());
	                }
	                br.close();
	            }
	            catch (MalformedURLException e) { }
	            catch ( IOException ioe) { }
	        }
	        else
	        {    
		        // Check for license in current directory.
		        try
		        {
		            File licenseFile = new File( strFileName[j] );
		            if ( licenseFile.exists() )
		            {
		                String strLine = null;
		                BufferedReader br= new BufferedReader( new FileReader( licenseFile ));
		                
		                String strLineparts[] = new String[2];
		                while( (strLine = br.readLine()) != null)
		                {
		                    splitString(strLine, '=', strLineparts);
		                    propLicense.put(strLineparts[0].trim(), strLineparts[1].trim());
		                }
		                br.close();
		            }
		            else
		            {
		                // Otherwise look in the directory of the jar file found in the class path.
		                if (strJarDirectory == null)
							strJarDirectory = getJarDirectory();
						licenseFile = new File( strJarDirectory + strFileName[j] );
						if (licenseFile.exists())
						{
						    String strLine = null;
							BufferedReader br= new BufferedReader( new FileReader( licenseFile ));
							
							String strLineparts[] = new String[2];
							while( (strLine = br.readLine()) != null)
							{
								splitString(strLine, '=', strLineparts);
								propLicense.put(strLineparts[0].trim(), strLineparts[1].trim());
							}
							br.close();
						}
		         	}  	
		        }
		        catch( IOException e ) { }
	        }
	        
	        boolean bValid = false;
	        int i = 0;
	        if (propLicense.get("CheckSum") != null)
	        {
	            for (i = 0; i < strProductCheckSum.length; ++i)
	            {
	                if ( ((String) propLicense.get("CheckSum")).equals(strProductCheckSum[i]) )
	                {
	                    switch( i )
	                    {
	                    	case 0:
	                    		strAnnotation = "zos";
	                    		break;
	                    	case 1:
	                    		strAnnotation = "multiplatform";  
	                    		break;
	                    	case 2:
	                    		strAnnotation = "iseries";
	                    		break;
	                    	case 3:
	                    		strAnnotation = "workgroup edition";
	                    		break;
	                    	case 4:
	                    		strAnnotation = "trial"; 
	                    		break;
	                    }
	                    
	                    bValid = true;
	                    break;
	                }
	            }
	        }
	                        
	        if (bValid)
	        {
	            if (propLicense.get("VendorName") == null || propLicense.get("VendorPassword") == null || propLicense.get("VendorID") == null ||
	            		propLicense.get("ProductName") == null || propLicense.get("ProductID") == null || propLicense.get("ProductVersion") == null ||
	            		propLicense.get("ProductPassword") == null || propLicense.get("LicenseStartDate") == null ||
	            		propLicense.get("LicenseEndDate") == null )
	                bValid = false;
	            if (bValid && !( ((String) propLicense.get("VendorName")).equals(strVendorName[i]) ))
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("VendorPassword")).equals(strVendorPassword[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("VendorID")).equals(strVendorID[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("ProductName")).equals(strProductName[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("ProductID")).equals(strProductID[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("ProductVersion")).equals(strProductVersion[i]) ) )
	                bValid = false;
	            else if (bValid && !( ((String) propLicense.get("ProductPassword")).equals(strProductPassword[i]) ) )
	                bValid = false;
	            
	            if (bValid)
	            {
		            try 
		            {
		                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		                Calendar st = Calendar.getInstance();
		                st.setTime(sdf.parse((String) propLicense.get("LicenseStartDate")));
		                Calendar now = Calendar.getInstance();
		                if (now.before(st) )
		                    bValid = false;
		            }
		            catch (ParseException pex)
		            {
		                bValid = false;
		            }
	            }
	            
	            if (bValid)
	            {
		            try 
		            {
		                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		                Calendar en = Calendar.getInstance();
		                en.setTime(sdf.parse((String) propLicense.get("LicenseEndDate")));
		                Calendar now = Calendar.getInstance();
		                if (now.after(en) )
		                    bValid = false;
		            }
		            catch (ParseException pex)
		            {
		                bValid = false;
		            }
	            }
	                
		        if (bValid)
		        {
		        		// Replace the id and name with the real product values.
		                propLicense.put("ProductID",strProductRealID[i]);
		                propLicense.put("ProductName",strProductRealName[i]);
		        		
		        		Properties propExistingLicense = (Properties)hashValidLicenses.get(strAnnotation);
		        		if ( propExistingLicense == null )
		        			hashValidLicenses.put(strAnnotation, propLicense);
		        }
	        }
	    }
	    
	    if ( hashValidLicenses.size() != 0 )
	    	return true;
	    else
	    	return false;
	}

	/**
	 * Checks the loaded licenses to see if a valid license is available 
	 * for the current database connection.
	 * @return true (valid license) or false (no license)
	 */
	private boolean checkForValidLicense()
	{
		if ( Messages.getString("_Title").equals(Messages.getString("_RocketForms")) )
			return true;
		
		if ( strAppCaller != null && strAppCaller.equals("DB2FormsPlugin") )
			return true;

		if ( "com.informix.jdbc.IfxDriver".equals(strDriver) )
			return true;
		
		if ( hashValidLicenses == null )
			return false;

		bValidLicense = false;
		
		if ( hashValidLicenses.get("trial") != null )
		{
			bValidLicense = true;
		}
		else if ( strDbProductName.equals("DB2/NT") ||
				  	strDbProductName.equals("DB2/WIN") ||
					strDbProductName.equals("DB2/6000") ||
					strDbProductName.equals("DB2/6000 PE") ||
					strDbProductName.equals("DB2/LINUX") ||
					strDbProductName.equals("DB2/HPUX") ||
					strDbProductName.equals("DB2/SNI") ||
					strDbProductName.equals("DB2/SUN") ||
					strDbProductName.equals("DB2/2") ||
					strDbProductName.equals("OS2") ||
					strDbProductName.equals("DB2/PTX") ||
					strDbProductName.equals("DB2/SCO") ||
					strDbProductName.equals("DataJoiner") )
		{
		    if (hashValidLicenses.get("multiplatform") != null)
				bValidLicense = true;
			else if (hashValidLicenses.get("workgroup edition") != null)
				bValidLicense = true;
		}
		else if ( strDbProductName.equals("DB2 UDB for AS/400") ||
				 	strDbProductName.equals("DB2/400") || 
				 	strDbProductName.equals("AS") )
		{
			if ( hashValidLicenses.get("iseries") != null )
				bValidLicense = true;	
		}
		else if ( strDbProductName.startsWith("DSN") ||
					strDbProductName.equals("DB2") ||
				 	strDbProductName.equals("DB2/390") ||
				 	strDbProductName.equals("DB2/MVS") ||
				 	strDbProductName.equals("DB2/LINUX390") )
		{
			if ( hashValidLicenses.get("zos") != null )
				bValidLicense = true;	
		}				

		if ( !bValidLicense )
		{
			showMessage(Messages.getString("_No_license_to_access_this_type_of_database_server_is_available."), "stop.gif");
			return false;
		}		
		return true;
	}
	
	private String getJarDirectory()
    {
        String strClasspath = System.getProperty("java.class.path");
        String strPathSeparator = System.getProperty("path.separator");
        String strFileSeparator = System.getProperty("file.separator");
        if (strClasspath.length() != 0 && strClasspath.indexOf("db2forms.jar") != -1)
        {    
            strJarDirectory = strClasspath.substring(0, strClasspath.indexOf("db2forms.jar"));
    		int iPos = strJarDirectory.lastIndexOf(strPathSeparator);
    		if (iPos != -1)
    		    strJarDirectory = strJarDirectory.substring(iPos + 1);
    		if (!strJarDirectory.endsWith(strFileSeparator))
    		    strJarDirectory += strFileSeparator;
        }
        else
            strJarDirectory = "";
        return strJarDirectory;
    }

    public String[] getLicenseStrings()
	{
		String strLicenses[] = new String[ 5 ];
		int iLic = 0;    
        
		if (hashValidLicenses.get("zos") != null)
        {
		    Properties propLicense = (Properties) hashValidLicenses.get("zos");
            if (propLicense != null)
            {
                strLicenses[0] = "(" + (String) propLicense.get("ProductID") + ") " + (String) propLicense.get("ProductName") + " - Version " + (String) propLicense.get("ProductVersion");
	            ++iLic;
            }
        }
		if (hashValidLicenses.get("multiplatform") != null)
        {
		    Properties propLicense = (Properties) hashValidLicenses.get("multiplatform");
            if (propLicense != null)
            {
                strLicenses[1] = "(" + (String) propLicense.get("ProductID") + ") " + (String) propLicense.get("ProductName") + " - Version " + (String) propLicense.get("ProductVersion");
	            ++iLic;
            }
        }
		if (hashValidLicenses.get("iseries") != null)
        {
		    Properties propLicense = (Properties) hashValidLicenses.get("iseries");
            if (propLicense != null)
		    {
		        strLicenses[2] = "(" + (String) propLicense.get("ProductID") + ") " + (String) propLicense.get("ProductName") + " - Version " + (String) propLicense.get("ProductVersion");
		        ++iLic;
		    }
        }
		
		if (hashValidLicenses.get("workgroup edition") != null)
        {
		    Properties propLicense = (Properties) hashValidLicenses.get("workgroup edition");
            if (propLicense != null)
		    {
		        strLicenses[1] = "(" + (String) propLicense.get("ProductID") + ") " + (String) propLicense.get("ProductName") + " - Version " + (String) propLicense.get("ProductVersion");
		        ++iLic;
		    }
        }
        
        if (iLic < 3)
        {
        	if ( hashValidLicenses.get("trial") != null )
        	{
        		Properties propLicense = (Properties)hashValidLicenses.get("trial");
        		if ( propLicense != null )
				{
        			strLicenses[3] = Messages.getString("_Title") + Messages.getString("_Try_and_Buy_-_Version") + (String) propLicense.get("ProductVersion");
				}
        	}
        }
			
		return strLicenses;
	}	

    public void setConnectionFailed(boolean bConnectionFailed)
    {
        this.bConnectionFailed = bConnectionFailed;
    }
    
    public String getIdentifierQuoteString()
    {
        try
        {
        	if ( sqlConnection == null )
        		if ( getConnection() == null )
        			return "";
        	
            if (dbMetaData == null)
                dbMetaData = sqlConnection.getMetaData();
            return dbMetaData.getIdentifierQuoteString();
        }
        catch (SQLException e) { }
        return "";
    }    

}
