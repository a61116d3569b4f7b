import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

public class DB2Forms extends Frame implements ActionListener, MouseListener, KeyListener, ItemListener {
    private Panel pnlDb = new Panel();
    private Menu mnuEditForm;
    private boolean bFormReadOnly;
    private boolean bPreviousButton;
    private Vector vctComponents;
    private Vector vctList;
    private Vector vctRefreshList;
    private Vector vctControlRefreshList;
    private int iNumRefreshBtns;
    private Vector vctOpenForm;
    private int iNumOpenFormBtns;
    private Vector vctContentRefreshList;
    private Vector vctReplaceValues;
    private Vector vctDefaultResults;
    private Vector vctColumnFormat;
    private Vector vctBorders;
    private boolean bConnectionFailed;

    // Creates form control from property table
    public void createFormControl(Hashtable hashControl) {
        String strControlName;
        int iControlId;
        short iControlType;
        int iHeight;
        int iWidth;
        int iLeft;
        int iTop;
        boolean bEnabled;
        boolean bVisible;
        short iBackcolorr;
        short iBackcolorg;
        short iBackcolorb;
        short iForecolorr;
        short iForecolorg;
        short iForecolorb;
        String strFontname;
        short iFontstyle;
        int iFontsize;
        int iPenwidth;
        String strText;
        boolean bFormatted = false;
        boolean bCurrency = false;
        boolean bSeparator = false;
        boolean bPercentage = false;
        boolean bScientific = false;
        int iDecimalPlaces = 0;
        short iNegative = 0;
        short iCurrencyPos = 0;
        String strCurrencySymbol = null;
        short iAlignment;
        boolean bTabstop;
        boolean bReadonly;
        String strPasswordchar;
        short iButtonaction;
        String strSqlSelect = null;
        String strRefreshFrequency = null;
        int iRefreshFrequency = 0;
        String strBoundColumn = null;
        int iBoundColumn = 1;
        boolean bHorizontalscroll;
        boolean bVerticalscroll;
        String strColumnName;
        boolean bShowGridLines = false;
        boolean bEditGrid = false;
        String strLaunch = null;
        String strDefaultValue = null;
        String strDefaultRow = null;
        boolean bDefaultRow = false;
        String strIgnoreOnSelect = null;
        String strIgnoreOnUpdateWhere = null;
        String strIgnoreOnUpdateSet = null;
        boolean bIgnoreOnSelect = false;
        boolean bIgnoreOnUpdateWhere = false;
        boolean bIgnoreOnUpdateSet = false;
        String strHexFormat = null;
        String strLowerCaseHex = null;
        String strValidateDataLength = null;
        boolean bHexFormat = false;
        boolean bLowerCaseHex = false;
        boolean bValidateDataLength = false;
        String strRunSQL = null;
        String strRunSQLMessage = null;
        boolean bRunSQLMessage = false;
        String strRunSQLMessageText = null;
        String strOpenForm = null;
        boolean bOpenFromServer = false;
        boolean bRefreshControls = false;
        boolean bCloseMasterForm = false;

        // Check if no connection exists
        if (bConnectionFailed) {
            return;
        }

        // Get control property values
        try
        {
            strControlName = (String)hashControl.get("CONTROLNAME");
            iControlId = Integer.parseInt((String)hashControl.get("id"));
            iControlType = Short.parseShort((String)hashControl.get("CONTROLTYPE"));
            iHeight = Integer.parseInt((String)hashControl.get("HEIGHT"));
            iWidth = Integer.parseInt((String)hashControl.get("WIDTH"));
            iLeft = Integer.parseInt((String)hashControl.get("LEFT"));
            iTop = Integer.parseInt((String)hashControl.get("TOP"));
            bEnabled = ((Boolean.valueOf((String)hashControl.get("ENABLED"))).booleanValue());
            bVisible = ((Boolean.valueOf((String)hashControl.get("VISIBLE"))).booleanValue());
            iBackcolorr = Short.parseShort((String)hashControl.get("BACKCOLORR"));
            iBackcolorg = Short.parseShort((String)hashControl.get("BACKCOLORG"));
            iBackcolorb = Short.parseShort((String)hashControl.get("BACKCOLORB"));
            iForecolorr = Short.parseShort((String)hashControl.get("FORECOLORR"));
            iForecolorg = Short.parseShort((String)hashControl.get("FORECOLORG"));
            iForecolorb = Short.parseShort((String)hashControl.get("FORECOLORB"));
            strFontname = (String)hashControl.get("FONTNAME");
            iFontstyle = Short.parseShort((String)hashControl.get("FONTSTYLE"));
            iFontsize = Integer.parseInt((String)hashControl.get("FONTSIZE"));
            iPenwidth = Integer.parseInt((String)hashControl.get("PENWIDTH"));
            strText = (String)hashControl.get("TEXT");
            strSqlSelect = (String)hashControl.get("SQLSELECT");
            strRefreshFrequency = (String)hashControl.get("REFRESHFREQUENCY");
            strBoundColumn = (String)hashControl.get("BOUNDCOLUMN");
            iAlignment = Short.parseShort((String)hashControl.get("ALIGNMENT"));
            bTabstop = ((Boolean.valueOf((String)hashControl.get("TABSTOP"))).booleanValue());
            // Tab order and upper case are only validated here
            Integer.parseInt((String)hashControl.get("TABORDER"));
            bReadonly = ((Boolean.valueOf((String)hashControl.get("READONLY"))).booleanValue());
            (Boolean.valueOf((String)hashControl.get("UPPERCASE"))).booleanValue();
            strPasswordchar = (String)hashControl.get("PASSWORDCHAR");
            iButtonaction = Short.parseShort((String)hashControl.get("BUTTONACTION"));
            strLaunch = (String)hashControl.get("LAUNCH");
            bHorizontalscroll = ((Boolean.valueOf((String)hashControl.get("HSCROLL"))).booleanValue());
            bVerticalscroll = ((Boolean.valueOf((String)hashControl.get("VSCROLL"))).booleanValue());
            strColumnName= (String)hashControl.get("COLUMN");
            strRunSQL = (String)hashControl.get("RUNSQL");
            strRunSQLMessage = (String)hashControl.get("RUNSQLMESSAGE");
            strRunSQLMessageText = (String)hashControl.get("RUNSQLMESSAGETEXT");
            strDefaultValue = (String)hashControl.get("DEFAULTVALUE");
            strDefaultRow = (String)hashControl.get("DEFAULTROW");
            strIgnoreOnSelect = (String)hashControl.get("IGNOREONSELECT");
            strIgnoreOnUpdateWhere = (String)hashControl.get("IGNOREONUPDATEWHERE");
            strIgnoreOnUpdateSet = (String)hashControl.get("IGNOREONUPDATESET");
            strHexFormat = (String)hashControl.get("HEXFORMAT");
            strLowerCaseHex = (String)hashControl.get("LOWERCASEHEX");
            strValidateDataLength = (String)hashControl.get("RESTRICTLENGTH");
            strOpenForm = (String)hashControl.get("OPENFORM");

            // Store format control property values, if it is undefined then catch error and values have an initial value
            bFormatted = Boolean.valueOf((String)hashControl.get("FORMATTED")).booleanValue();
            if (bFormatted) {
                try {
                    iDecimalPlaces = Integer.parseInt((String)hashControl.get("DECIMALS"));
                    iNegative = Short.parseShort((String)hashControl.get("NEGATIVE"));
                    bSeparator = Boolean.valueOf((String)hashControl.get("SEPARATOR")).booleanValue();
                    bPercentage = Boolean.valueOf((String)hashControl.get("PERCENTAGE")).booleanValue();
                    bScientific = Boolean.valueOf((String)hashControl.get("SCIENTIFIC")).booleanValue();
                    bCurrency = Boolean.valueOf((String)hashControl.get("CURRENCY")).booleanValue();
                } catch (Exception e) {
                    bFormatted = false;
                }
                if (bCurrency) {
                    strCurrencySymbol = (String)hashControl.get("CURRENCYSYMBOL");
                    iCurrencyPos = Short.parseShort((String)hashControl.get("CURRENCYPOS"));
                }
            }

           // Store RefreshCycle and BoundColumn values
           if (strRefreshFrequency != null)
               iRefreshFrequency = Integer.parseInt(strRefreshFrequency);
           else
               iRefreshFrequency = 0;
           if (strBoundColumn != null)
               iBoundColumn = Integer.parseInt(strBoundColumn);
           else
               iBoundColumn = 1;

            // Get grid data
            if (iControlType == 9) {
                // Control type grid
                bShowGridLines = (Boolean.valueOf((String)hashControl.get("SHOWGRID"))).booleanValue();
                bEditGrid = (Boolean.valueOf((String)hashControl.get("GRIDEDIT"))).booleanValue();
            }

            // Get Use for Filter values only if present in file
            if (strIgnoreOnSelect != null) {
                bIgnoreOnSelect = (Boolean.valueOf(strIgnoreOnSelect)).booleanValue();
            }
            if (strIgnoreOnUpdateWhere != null) {
                bIgnoreOnUpdateWhere = (Boolean.valueOf(strIgnoreOnUpdateWhere)).booleanValue();
            }
            if (strIgnoreOnUpdateSet != null) {
                bIgnoreOnUpdateSet = (Boolean.valueOf(strIgnoreOnUpdateSet)).booleanValue();
            }
            if (strHexFormat != null) {
                bHexFormat = (Boolean.valueOf(strHexFormat)).booleanValue();
            }
            if (strLowerCaseHex != null) {
                bLowerCaseHex = (Boolean.valueOf(strLowerCaseHex)).booleanValue();
            }
            if (strValidateDataLength != null) {
                bValidateDataLength = (Boolean.valueOf(strValidateDataLength)).booleanValue();
            }
            if (strRunSQLMessage != null) {
                bRunSQLMessage = (Boolean.valueOf(strRunSQLMessage)).booleanValue();
            }

            // Get OpenForm properties, if it is undefined then catch error and values have an initial value
            if (strOpenForm != null) {
                try {
                    bOpenFromServer = (Boolean.valueOf((String)hashControl.get("OPENFROMSERVER"))).booleanValue();
                    bRefreshControls = (Boolean.valueOf((String)hashControl.get("REFRESHCONTROLS"))).booleanValue();
                    bCloseMasterForm = (Boolean.valueOf((String)hashControl.get("CLOSEMASTERFORM"))).booleanValue();
                } catch (Exception e) { }
            }

            // parse DefaultRow if present
            if (strDefaultRow != null) {
                bDefaultRow = (Boolean.valueOf(strDefaultRow)).booleanValue();
            }
        } catch (Exception e) {
            showMessage(Messages.getString("_Error_creating_form_control")+e.getMessage());
            return;
        }

        // Set control color
        Color backColor = new Color(iBackcolorr, iBackcolorg, iBackcolorb);
        Color foreColor = new Color(iForecolorr, iForecolorg, iForecolorb);

        // Set control font
        int iStyle = Font.PLAIN;
        switch (iFontstyle) {
            // regular font style equals 1
            case 1:
                iStyle = Font.PLAIN;
                break;
            // italic font style equals 2
            case 2:
                iStyle = Font.ITALIC;
                break;
            // bold font style equals 3
            case 3:
                iStyle = Font.BOLD;
                break;
            // bold italic font style equals 4
            case 4:
                iStyle = Font.BOLD + Font.ITALIC;
                break;
        }
        if (strFontname == null ) {
            strFontname = getFont().getName();
            iFontsize = getFont().getSize();
            iStyle = Font.PLAIN;
        }
        else if (strFontname.equals("MS Sans Serif"))
            strFontname = "SansSerif";
        else if (strFontname.equals("MS Serif"))
            strFontname = "Serif";
        else if (strFontname.equals("Times New Roman"))
            strFontname = "TimesRoman";
        Font font = new Font(strFontname, iStyle, iFontsize);

        // Create control depending on its type
        switch (iControlType) {
            // TEXTBOX
            case 1:
                // identify textbox as Dbe
                DbeTextField txt = new DbeTextField(iWidth);
                // Add the TextField to the panel
                pnlDb.add(txt);

                // Set textfield parameters
                txt.setControlId(iControlId);
                txt.setControlName(strControlName);
                txt.setLocation(iLeft, iTop);
                // Textbox height is enlarged on systems other than windows
                if (!isWindowsOs()) {
                    iHeight += 7;
                }
                txt.setSize(iWidth, iHeight);
                txt.setBackground(backColor);
                txt.setForeground(foreColor);
                txt.setText(strText);
                txt.setEditFormMenu(mnuEditForm);
                if (strPasswordchar != null && strPasswordchar.length() != 0 && strPasswordchar.charAt(0) != ' ')
                    txt.setEchoChar(strPasswordchar.charAt(0));
                txt.setFont(font);
                txt.setVisible(bVisible);
                if (!bVisible)
                    txt.setSize(0, 0);
                txt.setEnabled(bEnabled);
                txt.setTabstop(bTabstop);
                txt.setEditable(!bReadonly);
                txt.setColumnName(strColumnName);
                txt.setFormatted(bFormatted);

                if (bFormatted) {
                    txt.setSeparator(bSeparator);
                    txt.setPercentage(bPercentage);
                    txt.setScientific(bScientific);
                    txt.setDecimalPlaces(iDecimalPlaces);
                    txt.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
                }

                txt.setHexFormat(bHexFormat);
                txt.setLowerCaseHex(bLowerCaseHex);
                txt.setValidateDataLength(bValidateDataLength);
                txt.setReplaceValues(vctReplaceValues);
                txt.setDefaultValue(strDefaultValue);

                txt.setIgnoreOnSelect(bIgnoreOnSelect);
                txt.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                txt.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);
                txt.setAlignment(iAlignment);

                vctComponents.addElement(txt);

                break;
            // TEXTAREA
            case 2:
                // Set scroll parameters
                int iScrollBars = DbeTextArea.SCROLLBARS_BOTH;
                if (bHorizontalscroll) {
                    if (bVerticalscroll)
                        iScrollBars = DbeTextArea.SCROLLBARS_BOTH;
                    else
                        iScrollBars = DbeTextArea.SCROLLBARS_HORIZONTAL_ONLY;
                } else {
                    if (bVerticalscroll)
                        iScrollBars = DbeTextArea.SCROLLBARS_VERTICAL_ONLY;
                    else
                        iScrollBars = DbeTextArea.SCROLLBARS_NONE;
                }

                // identify textarea as Dbe
                DbeTextArea txtArea = new DbeTextArea("", 1, 1, iScrollBars);
                // Add to panel
                pnlDb.add(txtArea);

                // Set textarea parameters
                txtArea.setControlId(iControlId);
                txtArea.setControlName(strControlName);
                txtArea.setLocation(iLeft, iTop);
                // Textarea height is enlarged on systems other than windows
                if (!isWindowsOs()) {
                    iHeight += 7;
                }
                txtArea.setSize(iWidth, iHeight);
                txtArea.setBackground(backColor);
                txtArea.setForeground(foreColor);
                txtArea.setText(strText);
                txtArea.setColumnName(strColumnName);
                txtArea.setFont(font);
                txtArea.setVisible(bVisible);
                if (!bVisible)
                    txtArea.setSize(0, 0);
                txtArea.setEnabled(bEnabled);
                txtArea.setTabstop(bTabstop);
                txtArea.setEditable(!bReadonly);
                txtArea.setFormatted(bFormatted);

                if (bFormatted) {
                    txtArea.setSeparator(bSeparator);
                    txtArea.setPercentage(bPercentage);
                    txtArea.setScientific(bScientific);
                    txtArea.setDecimalPlaces(iDecimalPlaces);
                    txtArea.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
                }

                txtArea.setHexFormat(bHexFormat);
                txtArea.setLowerCaseHex(bLowerCaseHex);
                txtArea.setReplaceValues(vctReplaceValues);
                txtArea.setDefaultValue(strDefaultValue);

                txtArea.setIgnoreOnSelect(bIgnoreOnSelect);
                txtArea.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                txtArea.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);

                vctComponents.addElement(txtArea);

                break;
            // BUTTON
            case 3:

                DbeButton btn = new DbeButton(strControlName);
                // add button to the panel
                pnlDb.add(btn);

                // Set button parameters
                btn.setControlId(iControlId);
                btn.setLocation(iLeft, iTop);
                btn.setSize(iWidth, iHeight);
                btn.setBackground(backColor);
                btn.setForeground(foreColor);
                btn.setLabel(strText);
                btn.setFont(font);
                btn.setVisible(bVisible);
                if (!bVisible)
                    btn.setSize(0, 0);
                btn.setEnabled(bEnabled);
                btn.setTabstop(bTabstop);

                switch (iButtonaction) {
                    // Set actioncommand "" and disable button
                    case 0:
                        btn.setActionCommand("");
                        btn.setEnabled(false);
                        break;
                    // Set actoncommand "Search"
                    case 1:
                        btn.setActionCommand("Search");
                        break;
                    // Set actoncommand "Next"
                    case 2:
                        btn.setActionCommand("Next");
                        break;
                    // Set actoncommand "Insert"
                    case 3:
                        btn.setActionCommand("Insert");
                        bFormReadOnly = false;
                        break;
                    // Set actoncommand "Update"
                    case 4:
                        btn.setActionCommand("Update");
                        bFormReadOnly = false;
                        break;
                    // Set actoncommand "Delete"
                    case 5:
                        btn.setActionCommand("Delete");
                        bFormReadOnly = false;
                        break;
                    // Set actoncommand "Clear"
                    case 6:
                        btn.setActionCommand("Clear");
                        break;
                    // Set actoncommand "Revert"
                    case 7:
                        btn.setActionCommand("Revert");
                        break;
                    // Set actoncommand "OK"
                    case 8:
                        btn.setActionCommand("OK");
                        break;
                    // Set actoncommand "Close"
                    case 9:
                        btn.setActionCommand("Close");
                        break;
                    // Set actoncommand "Help"
                    case 10:
                        btn.setActionCommand("Help");
                        break;
                    // Set actoncommand "Exit"
                    case 11:
                        btn.setActionCommand("Exit");
                        break;
                    // Set actoncommand "Launch:"
                    case 12:
                        btn.setActionCommand("Launch:" + strLaunch);
                        break;
                    // Set action "Refresh"
                    case 13:
                        iNumRefreshBtns++;
                        String strButton = "Refresh" + iNumRefreshBtns;
                        btn.setActionCommand(strButton);
                        // Create refresh list and add to the refresh list collection
                        int iSize = vctControlRefreshList.size();
                        for (int i = 0; i < iSize; i++) {
                            String strRefreshControl = strButton + ":";
                            strRefreshControl += (String)vctControlRefreshList.elementAt(i);
                            vctRefreshList.addElement(strRefreshControl);
                        }
                        break;
                    case 14:
                        btn.setActionCommand("Execute:" + strLaunch);
                        break;
                    case 15:
                        int iMsgLen = 0;
                        if (bRunSQLMessage && strRunSQLMessageText != null)
                            iMsgLen = strRunSQLMessageText.length();
                        else
                            strRunSQLMessageText = "";
                        if (strRunSQL == null)
                            strRunSQL = "";
                        btn.setActionCommand("RunSQL:" + Integer.toString(iMsgLen) + ":" + strRunSQLMessageText + strRunSQL);
                        break;
                    case 16:
                        iNumOpenFormBtns++;
                        String strOpenFormButton = "OpenForm" + iNumOpenFormBtns;
                        btn.setActionCommand(strOpenFormButton);
                        // Set OpenForm properties
                        DbeOpenForm openForm = new DbeOpenForm();
                        // set values
                        openForm.setButtonName(strOpenFormButton);
                        openForm.setFormToOpen(strOpenForm);
                        openForm.setOpenFromServer(bOpenFromServer);
                        openForm.setRefreshChildForm(bRefreshControls);
                        openForm.setCloseMasterForm(bCloseMasterForm);
                        openForm.setLinkedControls(vctList);
                        // add to the OpenForm collection
                        vctOpenForm.addElement(openForm);
                        break;

                    // Set actoncommand "Previous"
                    case 18:
                        btn.setActionCommand("Previous");

                        bPreviousButton = true;

                        break;
                }
                break;
            // COMBOBOX
            case 4:
                // Make choice
                DbeChoice choice = new DbeChoice(this);
                // add to panel
                pnlDb.add(choice);

                // Set choice parameters
                choice.setControlId(iControlId);
                choice.setControlName(strControlName);
                choice.setLocation(iLeft, iTop);
                choice.setSize(iWidth, iHeight);
                choice.setBackground(backColor);
                choice.setForeground(foreColor);
                choice.setColumnName(strColumnName);
                choice.setListSource(strText);
                choice.setSqlSelect(strSqlSelect);
                choice.setList(vctList);
                choice.setRefreshFrequency(iRefreshFrequency);
                choice.setBoundColumn(iBoundColumn);
                choice.setFont(font);
                choice.setVisible(bVisible);
                if (!bVisible)
                    choice.setSize(0, 0);
                choice.setEnabled(bEnabled);
                choice.setTabstop(bTabstop);
                choice.setFormatted(bFormatted);

                if (bFormatted) {
                    choice.setSeparator(bSeparator);
                    choice.setPercentage(bPercentage);
                    choice.setScientific(bScientific);
                    choice.setDecimalPlaces(iDecimalPlaces);
                    choice.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
                }

                choice.setHexFormat(bHexFormat);
                choice.setLowerCaseHex(bLowerCaseHex);
                choice.setReplaceValues(vctReplaceValues);
                choice.setDefaultResults(vctDefaultResults);
                choice.setDefaultValue(strDefaultValue, bDefaultRow);

                choice.setIgnoreOnSelect(bIgnoreOnSelect);
                choice.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                choice.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);
                choice.setContentRefreshList(vctContentRefreshList);

                // add to the control collection
                vctComponents.addElement(choice);

                break;
            // LISTBOX
            case 5:
                DbeList list = new DbeList(this);
                // add list to the panel
                pnlDb.add(list);

                // Set list parameters
                list.setControlId(iControlId);
                list.setControlName(strControlName);
                list.setLocation(iLeft, iTop);
                list.setSize(iWidth, iHeight);
                list.setBackground(backColor);
                list.setForeground(foreColor);
                list.setColumnName(strColumnName);
                list.setListSource(strText);
                list.setSqlSelect(strSqlSelect);
                list.setList(vctList);
                list.setRefreshFrequency(iRefreshFrequency);
                list.setBoundColumn(iBoundColumn);
                list.setFont(font);
                list.setVisible(bVisible);
                if (!bVisible)
                    list.setSize(0, 0);
                list.setEnabled(bEnabled);
                list.setTabstop(bTabstop);
                list.setFormatted(bFormatted);
                if (bFormatted) {
                    list.setSeparator(bSeparator);
                    list.setPercentage(bPercentage);
                    list.setScientific(bScientific);
                    list.setDecimalPlaces(iDecimalPlaces);
                    list.setNegativeAndCurrency(iNegative, bCurrency, iCurrencyPos, strCurrencySymbol);
                }
                list.setHexFormat(bHexFormat);
                list.setLowerCaseHex(bLowerCaseHex);
                list.setDefaultValue(strDefaultValue, bDefaultRow);
                list.setDefaultResults(vctDefaultResults);
                list.setIgnoreOnSelect(bIgnoreOnSelect);
                list.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                list.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);
                list.setContentRefreshList(vctContentRefreshList);

                // add to the control collection
                vctComponents.addElement(list);

                break;
            // LABEL
            case 6:
                // if multiline label then create many labels
                if (strText == null)
                    break;

                // get number of lines and calculate area height
                int iLines = getNumberLines(strText);
                int iLineHeight = iHeight / iLines;
                int iLineTop = iTop;
                int iEnd = 0;
                int iStart = 0;

                for (int i = 1; i <= iLines; i++) {
                    // The first label takes the control name, further labels append the line number
                    Label label;
                    if (i == 1) {
                        label = new Label(strControlName);
                        iLineTop = iTop;
                    } else  {
                        label = new Label(strControlName + i);
                        iLineTop += iLineHeight;
                    }

                    // add label to the panel
                    pnlDb.add(label);

                    // Set label parameters
                    label.setLocation(iLeft, iLineTop);
                    label.setSize(iWidth, iLineHeight);
                    label.setBackground(backColor);
                    label.setForeground(foreColor);

                    // if you have more than one line the we must calculate the text for label
                    String strLineText;
                    if (iLines == 1)
                        strLineText = strText;
                    else {
                        iEnd = strText.indexOf("\n", iStart);
                        if (iEnd > iStart) {
                            strLineText = strText.substring(iStart, iEnd);
                            iStart = iEnd + 1;
                        } else
                            strLineText = strText.substring(iStart);
                    }
                    label.setText(strLineText);

                    // set alignment
                    switch (iAlignment) {
                        case 0:
                            label.setAlignment(Label.LEFT);
                            break;
                        case 1:
                            label.setAlignment(Label.CENTER);
                            break;
                        case 2:
                            label.setAlignment(Label.RIGHT);
                            break;
                    }
                    label.setFont(font);
                    label.setVisible(bVisible);
                    if (!bVisible)
                        label.setSize(0, 0);
                    label.setEnabled(bEnabled);
                }
                break;
            // Border
            case 7:
                Canvas canvas = new Canvas();
                canvas.setLocation(iLeft, iTop);
                canvas.setSize(iWidth, iHeight);
                canvas.setBackground(backColor);
                canvas.setForeground(foreColor);
                vctBorders.addElement(canvas);

                break;
            // Line
            case 8:
                DbeLine line = new DbeLine();
                pnlDb.add(line);

                if (iWidth < iPenwidth)
                    iWidth = iPenwidth;
                if (iHeight < iPenwidth)
                    iHeight = iPenwidth;

                // Set line parameters
                line.setLocation(iLeft, iTop);
                line.setSize(iWidth, iHeight);
                line.setColor(foreColor);
                line.setPenWidth(iPenwidth);

                break;
            // GRID
            case 9:
                DbeGridControl grid = new DbeGridControl(this);
                // add grid to the panel
                pnlDb.add(grid);

                // Set grid parameters
                grid.setControlId(iControlId);
                grid.setControlName(strControlName);
                grid.setLocation(iLeft, iTop);
                grid.setSize(iWidth, iHeight);
                grid.setBackground(backColor);
                grid.setForeground(foreColor);
                grid.setColumnName(strColumnName);
                grid.setListSource(strText);
                grid.setSqlSelect(strSqlSelect);
                grid.setList(vctList);
                grid.setRefreshFrequency(iRefreshFrequency);
                grid.setBoundColumn(iBoundColumn);
                grid.setFont(font);
                grid.setVisible(bVisible);
                if (!bVisible)
                    grid.setSize(0, 0);
                grid.setEnabled(bEnabled);
                grid.setTabstop(bTabstop);
                grid.setGridLines(bShowGridLines);
                grid.setEditGrid(bEditGrid);
                if (bEditGrid)
                    grid.setCallback(grid);
                grid.setColumnFormat(vctColumnFormat);
                grid.setDefaultValue(strDefaultValue, bDefaultRow);
                grid.setDefaultResults(vctDefaultResults);

                grid.setIgnoreOnSelect(bIgnoreOnSelect);
                grid.setIgnoreOnUpdateWhere(bIgnoreOnUpdateWhere);
                grid.setIgnoreOnUpdateSet(bIgnoreOnUpdateSet);
                grid.setContentRefreshList(vctContentRefreshList);

                // add to the control collection
                vctComponents.addElement(grid);
                break;
        }
        // Reset needed variables
        vctReplaceValues.removeAllElements();
        vctDefaultResults.removeAllElements();
        vctList.removeAllElements();
        vctColumnFormat.removeAllElements();
        vctControlRefreshList.removeAllElements();
        vctContentRefreshList.removeAllElements();
    }

}
