import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.TextComponent;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.net.URL;

//=============================================================================
// class DB2Forms
//
// Comments:  This class holds the application code. It extends class Frame.
//=============================================================================
public class DB2Forms extends Frame implements ActionListener,
                                               MouseListener, KeyListener,
                                               ItemListener
{
   // Display text for character and binary large objects
   public static final String  CLOBTEXT = Messages.getString("_CharLOB");
   public static final String  BLOBTEXT = Messages.getString("_BinLOB");

   private String              strAppCaller;
   private Applet              app;
   private boolean             bInformix;
   private boolean             bShowFrame = true;
   private Clipboard           clipBoard = null;
   private Panel               pnlDb = new Panel();

   // Menu bars and menus
   private MenuBar             mnuBarStart;
   private MenuBar             mnuBarForm;
   private Menu                mnuFile;
   private Menu                mnuFileForm;
   private MenuItem            mnuFileOpen;
   private MenuItem            mnuFileFormOpen;
   private MenuItem            mnuFileOpenFromServer;
   private MenuItem            mnuFileFormOpenFromServer;
   private MenuItem            mnuFileFormClose;
   private MenuItem            mnuFileEditTable;
   private MenuItem            mnuFileFormEditTable;
   private MenuItem            mnuFileFormPrint;
   private MenuItem            mnuFileExit;
   private MenuItem            mnuFileFormExit;
   private Menu                mnuEditForm;
   private MenuItem            mnuEditFormCut;
   private MenuItem            mnuEditFormCopy;
   private MenuItem            mnuEditFormPaste;
   private MenuItem            mnuEditFormZoom;
   private MenuItem            mnuEditFormLaunch;
   private Menu                mnuView;
   private Menu                mnuViewForm;
   private MenuItem            mnuViewSetServer;
   private MenuItem            mnuViewFormSetServer;
   private MenuItem            mnuViewSetUserInformation;
   private MenuItem            mnuViewFormSetUserInformation;
   private MenuItem            mnuViewOptions;
   private MenuItem            mnuViewFormOptions;
   private MenuItem            mnuViewFormRefresh;
   private Menu                mnuHelp;
   private Menu                mnuHelpForm;
   private MenuItem            mnuHelpTopics;
   private MenuItem            mnuHelpFormTopics;
   private MenuItem            mnuHelpAbout;
   private MenuItem            mnuHelpFormAbout;

   // Popup menu
   private PopupMenu           mnuPopup;
   private MenuItem            mnuPopupCut;
   private MenuItem            mnuPopupCopy;
   private MenuItem            mnuPopupPaste;
   private MenuItem            mnuPopupZoom;
   private MenuItem            mnuPopupLaunch;
   private MenuItem            mnuPopupLob;
   private int                 iPopupMenuUsage;
   private Component           popupComponent;
   private boolean             bShiftCtrl = false;
   private boolean             bTableLayout = false;

   //=========================================================================
   // method makeMenuBars
   //
   // Comments: This method creates the menubars on the panel as it is created.
   //=========================================================================
   protected void makeMenuBars()
   {
      mnuBarStart  = new MenuBar();
      mnuBarForm = new MenuBar();

      // File menu ===========================================================

      mnuFile     = new Menu(Messages.getString("_File"));
      mnuFileForm = new Menu(Messages.getString("_File"));
      if(app==null)
      {
         mnuFileOpen = new MenuItem(Messages.getString("_Open..."), new MenuShortcut(KeyEvent.VK_O));
         mnuFileOpen.addActionListener(new onFileOpen());
         mnuFile.add(mnuFileOpen);
         mnuFileFormOpen = new MenuItem(Messages.getString("_Open..."), new MenuShortcut(KeyEvent.VK_O));
         mnuFileFormOpen.addActionListener(new onFileOpen());
         mnuFileForm.add(mnuFileFormOpen);

         // Make changes if app wants to open a specific form.
         if (strAppCaller.equals("DB2FormsOpenForm"))
         {
            mnuFileOpen.setEnabled(false);
            mnuFileFormOpen.setEnabled(false);
         }
      }

      mnuFileOpenFromServer = new MenuItem(Messages.getString("_Open_From_Server..."));
      mnuFileOpenFromServer.addActionListener(new onFileOpenFromServer());
      mnuFile.add(mnuFileOpenFromServer);

      mnuFileFormOpenFromServer = new MenuItem(Messages.getString("_Open_From_Server..."));
      mnuFileFormOpenFromServer.addActionListener(new onFileOpenFromServer());
      mnuFileForm.add(mnuFileFormOpenFromServer);

      mnuFileFormClose = new MenuItem(Messages.getString("_Close"));
      mnuFileFormClose.addActionListener(new onFileClose());
      mnuFileForm.add(mnuFileFormClose);

      mnuFile.addSeparator();
      mnuFileForm.addSeparator();

      mnuFileEditTable = new MenuItem(Messages.getString("_Edit_Table..."));
      mnuFileEditTable.addActionListener(new onFileEditTable());
      mnuFile.add(mnuFileEditTable);

      mnuFileFormEditTable = new MenuItem(Messages.getString("_Edit_Table..."));
      mnuFileFormEditTable.addActionListener(new onFileEditTable());
      mnuFileForm.add(mnuFileFormEditTable);

      // Make changes if app wants to open a specific form.
      if (strAppCaller.equals("DB2FormsOpenForm"))
      {
         mnuFileOpenFromServer.setEnabled(false);
         mnuFileFormOpenFromServer.setEnabled(false);
         mnuFileEditTable.setEnabled(false);
         mnuFileFormEditTable.setEnabled(false);
      }

      if(app==null)
      {
         if(bInformix) // Informix
         {
            mnuFileOpenFromServer.setEnabled(false);
            mnuFileFormOpenFromServer.setEnabled(false);
         }
         else
         {
            mnuFileOpenFromServer.setEnabled(true);
            mnuFileFormOpenFromServer.setEnabled(true);
         }
      }
      else
      {
         if(bInformix) // Informix
         {
            mnuFileOpenFromServer.setEnabled(false);
            mnuFileFormOpenFromServer.setEnabled(false);
         }
         else
         {
            mnuFileOpenFromServer.setEnabled(true);
            mnuFileFormOpenFromServer.setEnabled(true);
         }
      }

      mnuFile.addSeparator();
      mnuFileForm.addSeparator();
      mnuFileFormPrint = new MenuItem(Messages.getString("_Print"));
      mnuFileFormPrint.addActionListener(new onFilePrint());
      mnuFileForm.add(mnuFileFormPrint);

      mnuFileForm.addSeparator();

      mnuFileExit = new MenuItem(Messages.getString("_Exit"));
      mnuFileExit.addActionListener(new onFileExit());
      mnuFile.add(mnuFileExit);
      mnuFileFormExit = new MenuItem(Messages.getString("_Exit"));
      mnuFileFormExit.addActionListener(new onFileExit());
      mnuFileForm.add(mnuFileFormExit);

      mnuBarStart.add(mnuFile);
      mnuBarForm.add(mnuFileForm);

      // Edit menu ===========================================================

      mnuEditForm = new Menu(Messages.getString("_Edit"));

      mnuEditFormCut = new MenuItem(Messages.getString("_Cut"), new MenuShortcut(KeyEvent.VK_X));
      mnuEditFormCut.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormCut);
      mnuEditFormCut.setEnabled(false);

      mnuEditFormCopy = new MenuItem(Messages.getString("_Copy"), new MenuShortcut(KeyEvent.VK_C));
      mnuEditFormCopy.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormCopy);
      mnuEditFormCopy.setEnabled(false);

      mnuEditFormPaste = new MenuItem(Messages.getString("_Paste"), new MenuShortcut(KeyEvent.VK_V));
      mnuEditFormPaste.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormPaste);
      mnuEditFormPaste.setEnabled(false);

      mnuEditFormZoom = new MenuItem(Messages.getString("_Zoom"), new MenuShortcut(KeyEvent.VK_M));
      mnuEditFormZoom.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormZoom);
      mnuEditFormZoom.setEnabled(false);
      mnuEditForm.addSeparator();

      mnuEditFormLaunch = new MenuItem(Messages.getString("_Launch"), new MenuShortcut(KeyEvent.VK_L));
      mnuEditFormLaunch.addActionListener(new onEditMenu());
      mnuEditForm.add(mnuEditFormLaunch);
      mnuEditFormLaunch.setEnabled(false);

      mnuBarForm.add(mnuEditForm);

      // View menu ===========================================================

      mnuView = new Menu(Messages.getString("_View"));
      mnuViewForm = new Menu(Messages.getString("_View"));

      mnuViewSetServer = new MenuItem(Messages.getString("_Set_Server..."));
      mnuViewSetServer.addActionListener(new onSetServer());
      mnuView.add(mnuViewSetServer);
      mnuViewFormSetServer = new MenuItem(Messages.getString("_Set_Server..."));
      mnuViewFormSetServer.addActionListener(new onSetServer());
      mnuViewForm.add(mnuViewFormSetServer);

      mnuViewSetUserInformation = new MenuItem(Messages.getString("_Set_User_Information..."));
      mnuViewSetUserInformation.addActionListener(new onSetUserInformation());
      mnuView.add(mnuViewSetUserInformation);
      mnuViewFormSetUserInformation = new MenuItem(Messages.getString("_Set_User_Information..."));
      mnuViewFormSetUserInformation.addActionListener(new onSetUserInformation());
      mnuViewForm.add(mnuViewFormSetUserInformation);

      mnuViewOptions = new MenuItem(Messages.getString("_Options..."));
      mnuViewOptions.addActionListener(new onOptions());
      mnuView.add(mnuViewOptions);
      mnuViewFormOptions = new MenuItem(Messages.getString("_Options..."));
      mnuViewFormOptions.addActionListener(new onOptions());
      mnuViewForm.add(mnuViewFormOptions);

      mnuViewFormRefresh = new MenuItem(Messages.getString("_Refresh"));
      mnuViewFormRefresh.addActionListener(new onRefresh());

      mnuBarStart.add(mnuView);
      mnuBarForm.add(mnuViewForm);


      mnuHelp = new Menu(Messages.getString("_Help"));
      mnuHelpForm = new Menu(Messages.getString("_Help"));

      mnuHelpTopics = new MenuItem(Messages.getString("_Help_Topics"));
      mnuHelpTopics.addActionListener(new onHelpTopics());
      mnuHelp.add(mnuHelpTopics);
      mnuHelp.addSeparator();
      mnuHelpFormTopics = new MenuItem(Messages.getString("_Help_Topics"));
      mnuHelpFormTopics.addActionListener(new onHelpTopics());
      mnuHelpForm.add(mnuHelpFormTopics);
      mnuHelpForm.addSeparator();

      mnuHelpAbout = new MenuItem(Messages.getString("_AboutMenu"));
      mnuHelpAbout.addActionListener(new onHelpAbout());
      mnuHelp.add(mnuHelpAbout);
      mnuHelpFormAbout = new MenuItem(Messages.getString("_AboutMenu"));
      mnuHelpFormAbout.addActionListener(new onHelpAbout());
      mnuHelpForm.add(mnuHelpFormAbout);

      mnuBarStart.setHelpMenu(mnuHelp);
      mnuBarForm.setHelpMenu(mnuHelpForm);
      mnuBarStart.add(mnuHelp);
      mnuBarForm.add(mnuHelpForm);
   }

   //=========================================================================
   // method setMenuBar
   //
   // Comments: This method sets the proper menubar for the panel.
   //=========================================================================

   protected void setMenuBar(boolean bFormOpen)
   {
      if ((!bShowFrame) || ( !bTableLayout))
          mnuViewForm.remove(mnuViewFormRefresh);
      else
          mnuViewForm.add(mnuViewFormRefresh);

      if (bFormOpen)
         setMenuBar(mnuBarForm);
      else
         setMenuBar(mnuBarStart);
   }
   //=========================================================================
    // method makeMenuPopup
    //
    // Comments: This method creates the popup menus on the panel as it is created.
    //=========================================================================

    protected void makeMenuPopup()
    {
        mnuPopup = new PopupMenu();

        mnuPopupCut = new MenuItem(Messages.getString("_Cut"), new MenuShortcut(KeyEvent.VK_X));
        mnuPopupCut.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupCut);

        mnuPopupCopy = new MenuItem(Messages.getString("_Copy"), new MenuShortcut(KeyEvent.VK_C));
        mnuPopupCopy.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupCopy);

        mnuPopupPaste = new MenuItem(Messages.getString("_Paste"), new MenuShortcut(KeyEvent.VK_V));
        mnuPopupPaste.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupPaste);

        mnuPopupZoom = new MenuItem(Messages.getString("_Zoom"), new MenuShortcut(KeyEvent.VK_M));
        mnuPopupZoom.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupZoom);

        mnuPopup.addSeparator();

        mnuPopupLaunch = new MenuItem(Messages.getString("_Launch"), new MenuShortcut(KeyEvent.VK_L));
        mnuPopupLaunch.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupLaunch);
        mnuPopupLob = new MenuItem(Messages.getString("_View/Edit_LOB..."));
        mnuPopupLob.addActionListener(new onPopupMenu());
        mnuPopup.add(mnuPopupLob);

        iPopupMenuUsage = 0;

    }

   //=========================================================================
   // method actionPerformed
   //
   // Comments: This method interpoolates the action for the DB2Forms frame.
   //           Actions are dispatched here in the event of a button input.
   //=========================================================================
   public void actionPerformed( ActionEvent evt )
   {
      // Get action command as a string.
      String  command = evt.getActionCommand();

      // Do button events.
      if      (command.equals(Messages.getString("_Clear")))
         performClear();
      else if (command.equals(Messages.getString("_Close")))
         closeForm();
      else if (command.equals(Messages.getString("_Delete")))
         performDelete();
      else if (command.equals(Messages.getString("_Exit")))
         performExit();
      else if (command.equals(Messages.getString("_Help")))
         performHelp();
      else if (command.equals(Messages.getString("_Insert")))
         performInsert();
      else if (command.equals(Messages.getString("_Next")))
         performNextRow();
      else if (command.equals(Messages.getString("_Previous")))
         performPreviousRow();
      else if (command.equals(Messages.getString("_OK")))
         performOk();
      else if (command.equals(Messages.getString("_Revert")))
         performRevert();
      else if (command.equals(Messages.getString("_Search")))
         performSearch();
      else if (command.equals(Messages.getString("_Update")))
         performUpdate();

      // Do popup menu events.
      else if ((command.indexOf(Messages.getString("_Launch_"))) != -1)
      {
          if (setLaunchComponent(command.substring(7)))
              performLaunch();
      }
      else if ((command.indexOf(Messages.getString("_Execute"))) != -1)
          performExecute(command.substring(8));
      else if ((command.indexOf(Messages.getString("_Refresh"))) != -1)
          performRefresh(command);
      else if ((command.indexOf(Messages.getString("_RunSQL"))) != -1)
          performRunSQL(command.substring(7));
      else if ((command.indexOf(Messages.getString("_OpenForm"))) != -1)
          performOpenForm(command);

   }
   //=======================================================================
   // class onFileEditTable
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Edit Table function.
   //=======================================================================
    class onFileEditTable implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { editTable(); }
    }

   //=======================================================================
   // class onFilePrint
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the printing of the form.
   //=======================================================================
    class onFilePrint implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { printForm(); }
    }

   //=======================================================================
   // class onFileClose
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the closing of the form.
   //=======================================================================
    class onFileClose implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { closeForm(); }
    }

   //=======================================================================
   // class onFileOpen
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Open dialog box.
   //=======================================================================
    class onFileOpen implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { openForm(); }
    }

   //=======================================================================
   // class onFileOpenFromServer
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Open from server dialog box.
   //=======================================================================
    class onFileOpenFromServer implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { openFromServer(); }
    }

   //=======================================================================
   // class onFileExit
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the exit of the application.
   //=======================================================================
    class onFileExit implements ActionListener
    {
      public void actionPerformed(ActionEvent evt)
      {
        performExit();
      }
    }

   //=======================================================================
   // class onHelpTopics
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Help Topics dialog box.
   //=======================================================================
    class onHelpTopics implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { performHelp(); }
    }

   //=======================================================================
   // class onHelpAbout
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the About dialog box.
   //=======================================================================
    class onHelpAbout implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { performAbout(); }
    }

   //=======================================================================
   // class onSetServer
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the SetServer dialog box.
   //=======================================================================
    class onSetServer implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { setServerDialog(); }
    }

   //=======================================================================
   // class onSetUserInformation
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the UserId/UserPassword dialog box.
   //=======================================================================
    class onSetUserInformation implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { setUserInformation(); }
    }

   //=======================================================================
   // class onOptions
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the execution of the Options dialog box.
   //=======================================================================
    class onOptions implements ActionListener
    {
      public void actionPerformed(ActionEvent evt) { setOptions(); }
    }

   //=======================================================================
   // class onRefresh
   //
   // Comments: This class implements the actionPerformed() method to enable
   //           the refresh of the grid.
   //=======================================================================
    class onRefresh implements ActionListener
     {
       public void actionPerformed(ActionEvent evt) { refreshGrid(); }
     }

    //=========================================================================
    // class onEditMenu
    //
    // Comments: This class implements the actionPerformed() method to enable
    //           the execution of the edit menu indicated by label.
    //=========================================================================
     class onEditMenu implements ActionListener
     {
       public void actionPerformed(ActionEvent evt)
       {
           if (setComponentWithFocus())
           {
               MenuItem mnuItem = (MenuItem)evt.getSource();
               dispatchPopupCommand(mnuItem.getActionCommand());
           }
       }
     }

     //=========================================================================
     // class onPopupMenu
     //
     // Comments: This class implements the actionPerformed() method to enable
     //           the execution of the popup menu indicated by label.
     //=========================================================================
      class onPopupMenu implements ActionListener
      {
        public void actionPerformed(ActionEvent evt)
        {

            // Determine if the Shift-Ctrl key was pressed.
            if (evt.getModifiers() == 1 || evt.getModifiers() == 2)
                bShiftCtrl = true;
            else
                bShiftCtrl = false;

            dispatchPopupCommand(evt.getActionCommand());
        }
      }

   //=========================================================================
    // method setComponentWithFocus
    //
    // Comments: This method determines the text field that has focus.
    //=========================================================================

    private boolean setComponentWithFocus()
    {
        int iCount = (int) pnlDb.getComponentCount();

        for (int i=0; i<iCount; i++)
        {
            if (pnlDb.getComponent(i) instanceof DbeTextField)
            {
                if (((DbeTextField)pnlDb.getComponent(i)).hasFocus())
                {
                    popupComponent = pnlDb.getComponent(i);
                    return true;
                }
            }
        }
        return false;
    }
    //=========================================================================
    // method setLaunchComponent
    //
    // Comments: This method finds the component that contains the launch control.
    //           This method processes the launch menu.
    //=========================================================================

    private boolean setLaunchComponent(String strLaunchControl)
    {
        int iCount = (int) pnlDb.getComponentCount();

        for (int i=0; i<iCount; i++)
        {
            if ((pnlDb.getComponent(i) instanceof DbeTextField) ||
                (pnlDb.getComponent(i) instanceof DbeChoice) ||
                (pnlDb.getComponent(i) instanceof DbeTextArea) ||
                (pnlDb.getComponent(i) instanceof DbeList) ||
                (pnlDb.getComponent(i) instanceof DbeGridControl))
            {
                if (((DbeAttributes)pnlDb.getComponent(i)).getControlName().
                    equals(strLaunchControl))
                {
                    popupComponent = pnlDb.getComponent(i);
                    return true;
                }
            }
        }
        return false;
    }

    //=========================================================================
    // method dispatchPopupCommand
    //
    // Comments: This method dispatches the popup menu of interest to a
    //           set of routines.
    //=========================================================================

    private void dispatchPopupCommand(String strCommand)
    {
        if (strCommand.equals(Messages.getString("_Cut")))
            performCut();
        else if (strCommand.equals(Messages.getString("_Copy")))
            performCopy();
        else if (strCommand.equals(Messages.getString("_Paste")))
            performPaste();
        else if (strCommand.equals(Messages.getString("_Zoom")))
            performZoom();
        else if (strCommand.equals(Messages.getString("_Launch")))
            performLaunch();
        else if (strCommand.equals(Messages.getString("_View/Edit_LOB...")))
            performDisplayLob();

    }

   //=======================================================================
   // private void performAbout
   //
   // Comments: This method displays the About dialog box.
   //
   // method argument - none
   //
   // returns - none
   //=======================================================================
   private void performAbout()
   {
      // Create and display the about box
      new AboutBox(this);
   }

   //=========================================================================
    // method performCut
    //
    // Comments: Handles the cut command.
    //=========================================================================

    private void performCut()
    {
        // If there is no selection, then just return.
        //
        if (((TextComponent)popupComponent).getSelectionStart() ==
            ((TextComponent)popupComponent).getSelectionEnd())
            return;

        String strText = ((TextComponent)popupComponent).getText();

        // Copy the selected text onto the clip board, then delete
        // the selected text from the popupComponent.
        //
        String strSelection = ((TextComponent)popupComponent).getSelectedText();
        StringSelection clipString = new StringSelection(strSelection);
            clipBoard.setContents(clipString, clipString);

        strText = DB2Forms.replaceText(strText,
                                      "",
                                    ((TextComponent)popupComponent).getSelectionStart(),
                                    ((TextComponent)popupComponent).getSelectionEnd());

        ((TextComponent)popupComponent).setText(strText);
    }

    //=========================================================================
    // method performCopy
    //
    // Comments: Handles the copy command
    //=========================================================================

    private void performCopy()
    {
        // If there is no selection, then just return.
        //
        if (((TextComponent)popupComponent).getSelectionStart() ==
            ((TextComponent)popupComponent).getSelectionEnd())
            return;

        String strSelection = ((TextComponent)popupComponent).getSelectedText();
        StringSelection clipString = new StringSelection(strSelection);
        clipBoard.setContents(clipString, clipString);
    }

    //=========================================================================
    // method performPaste
    //
    // Comments: Handles the paste command.
    //=========================================================================

    private void performPaste()
    {
        Transferable clipData = clipBoard.getContents(this);
        try {
            String clipString = (String) clipData.getTransferData(DataFlavor.stringFlavor);
            String strText = ((TextComponent)popupComponent).getText();
            strText = DB2Forms.replaceText(strText,
                    clipString,
                    ((TextComponent)popupComponent).getSelectionStart(),
                    ((TextComponent)popupComponent).getSelectionEnd());
            ((TextComponent)popupComponent).setText(strText);
        } catch(Exception e){
            showMessage(Messages.getString("_Unsupported_data_type."));
            e.printStackTrace();
        }
    }

    //=========================================================================
    // method performLaunch
    //
    // Comments: Handles the launch command.
    //=========================================================================

    private void performLaunch()
    {

        String strText = null;

        if (popupComponent instanceof DbeAttributes)
        {
            if (popupComponent instanceof DbeGridControl)
                strText = ((DbeGridControl)popupComponent).getBoundText();
            else
                strText = ((DbeAttributes)popupComponent).getText();
        }

        // LOBs are displayed instead of launched.
        //
        if (strText.equals(CLOBTEXT) || strText.equals(BLOBTEXT))
        {
            performDisplayLob();
            return;
        }

        try
        {
            // If this is an applet, attempt to get a document using an
            // appletcontext.
            if (app != null)
            {
                app.getAppletContext().showDocument(
                    new URL(strText), Messages.getString("_blank"));
            }
            else
            {
                // Determine the operating system, then launch the text.
                String osName = System.getProperty("os.name");
                String [] strCmd = new String [3];

                if (osName.equals("Windows NT") || osName.equals("Windows 2000"))
                {
                    // The start command line switch is "/C"
                    strCmd [0] = "cmd.exe";
                    strCmd [1] = "/C";
                    strCmd [2] = strText;
                    Runtime.getRuntime().exec(strCmd);
                }
                else
                {
                    if (osName.equals("Windows 95"))
                    {
                        strCmd [0] = "command.com";
                        strCmd [1] = "/C";
                        strCmd [2] = strText;
                        Runtime.getRuntime().exec(strCmd);
                    }
                    else
                        Runtime.getRuntime().exec(strText);
                }
            }
        } catch (Exception ex)
        {
            showMessage(Messages.getString("_Unable_to_Launch") + strText);
        }
    }
}
