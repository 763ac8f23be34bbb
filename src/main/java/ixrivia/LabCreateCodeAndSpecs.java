/*
 * Drives a Swing frame that adds generated component code and specs to a lab Java file inside a
 * project package. The constructor builds a hidden UI and opens a file selector, and the
 * selector's callback `selectedFilePaths` continues the flow through `setupFilesAndInitialize`.
 * That method checks the path, derives the package and project folders, and builds the helper
 * objects that copy, read and write files. Clicking table rows then runs `cellClicked`, then
 * `addSpecs`, then `fillAllComponentTable`, with code inserted into temporary files. `saveSpecs`
 * copies those files into the project or quits. The frame's fields are shared state across these
 * calls, chiefly `strComponentArray`, `tableComponentAux`, `strAddedComponents`, `copyFiles` and
 * `filePaths`.
 */
package ixrivia;

import calrevel.JEconLabDialogue;

import telvilia.FileUtility;
import telvilia.swing.JFileSelector;
import telvilia.swing.JFileSelectorInterface;
import telvilia.swing.JTableAux;
import telvilia.swing.JTableAuxInterface;
import telvilia.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

public class LabCreateCodeAndSpecs extends JFrame
    implements JFileSelectorInterface, JTableAuxInterface {
  String strVersion = "2025.05.01";
  String strDocumentsPath = FileUtility.getDocumentsPath();
  String strStartDirectory = IxriVia.getStartDirectory();
  String strTemplateFolderPath = IxriVia.getTemplateFolderPath();
  /**
   * Set by `setupFilesAndInitialize` to the project folder, so child and project paths are the
   * same.
   */
  String strChildFolderPath;
  String strPackageFolderPath;
  String strProjectFolderPath;
  private static final long serialVersionUID = 1L;
  private JPanel contentPane;
  JTableAux tableComponentAux;
  /**
   * Rows of the table currently shown, each {type, name, text}; a selected table row index is used
   * directly as an index into this array, so it must be replaced whenever the table is rebuilt.
   */
  String[][] strComponentArray;
  String strComponentType;
  CreateLabConstructFilePaths filePaths;
  CreateLabCopyFiles copyFiles;
  CreateLabFillUnprocessedComponentTable unprocessedComponents;
  CreateLabConstructSegments createSegments;
  private JScrollPane scrollPaneComponents;
  JScrollPane scrollPaneInstructions;
  JEconLabDialogue instructions;
  JButton buttonNext;
  /**
   * Picks the selector mode and whether `initializeClasses` reads from the project file or the
   * template; setup turns it true once a new lab has been written out.
   */
  boolean bExistingLab;
  /**
   * Makes the "no new components" prompt in `fillAllComponentTable` appear only on the first fill
   * after setup; later empty fills go straight to `saveSpecs`.
   */
  boolean bFirstFillCompPass;
  String[] strInstructions;
  String[] strAllComponentTypes;
  /**
   * Rows whose index 1 holds a component name; `isMessage` searches these names.
   */
  String[][] strGenericComponentInfo;
  /**
   * Names added since the last save, each indented by three spaces and ending in a newline; empty
   * means nothing is pending, which the window-closing handler and `saveSpecs` test.
   */
  String strAddedComponents = "";
  JFileSelector fileSelector;
  String strLabName;
  String strPackageName;
  String strLabFilePath;
  JLabel labelLabName;
  IxriVia parent;

  /**
   * File selector callback: only the first chosen path is used, and a null array is taken as a
   * cancel that disposes this frame and shows the parent again.
   */
  public void selectedFilePaths(String[] strFilePaths) {
    if (strFilePaths != null) {
      strLabFilePath = strFilePaths[0];
      fileSelector.dispose();
      setupFilesAndInitialize();
    } else {
      fileSelector.dispose();
      parent.setVisible(true);
      dispose();
    }
  }

  /**
   * Builds an absolute-layout window with its table, instructions and button hidden; nothing
   * becomes visible until a file is chosen and setup decides what to show.
   */
  public LabCreateCodeAndSpecs(IxriVia parent, boolean bExistingLab) {
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.parent = parent;
    parent.setVisible(false);
    setBounds(100, 100, 700, 508);
    contentPane = new JPanel();
    contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
    contentPane.setLayout(null);
    setContentPane(contentPane);
    setTitle("Add Java Code and Specs - Version: " + strVersion);
    // Pending specs are offered for saving only once setup has created `copyFiles` and something
    // has been added; closing then ends the whole JVM, unlike `quit`, which returns to the parent.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if (copyFiles != null) {
          if (!strAddedComponents.equals("")) {
            saveSpecs();
            copyFiles.deleteTempFiles();
          }
        }
        System.exit(0);
      }
    });

    scrollPaneComponents = new JScrollPane();
    scrollPaneComponents.setBounds(15, 53, 668, 114);
    contentPane.add(scrollPaneComponents);

    labelLabName = new JLabel("Lab Name");
    labelLabName.setFont(new Font("Lucida Grande", Font.BOLD, 16));
    labelLabName.setHorizontalAlignment(SwingConstants.CENTER);
    labelLabName.setBounds(15, 11, 608, 30);
    contentPane.add(labelLabName);

    strAllComponentTypes = CreateLabUtility.getAllComponentTypes();
    // The heading stays blank until setup writes the chosen lab's name into it.
    labelLabName.setText("");

    scrollPaneInstructions = new JScrollPane();
    scrollPaneInstructions.setBounds(15, 179, 668, 226);
    contentPane.add(scrollPaneInstructions);
    instructions = new JEconLabDialogue(scrollPaneInstructions);

    buttonNext = new JButton("Next");
    buttonNext.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        saveSpecs();
      }
    });
    buttonNext.setBounds(253, 417, 117, 29);
    contentPane.add(buttonNext);
    buttonNext.setVisible(false);

    scrollPaneComponents.setVisible(false);
    scrollPaneInstructions.setVisible(false);
    setVisible(false);
    JWindowUtility.center(this);
    this.bExistingLab = bExistingLab;
    openFileSelector();
  }

  /**
   * Table click callback: the clicked row's type decides the code generator for all selected rows,
   * with JScrollBar mapped to JEconLabScrollBar; the table is then rebuilt, so the processed rows
   * drop out.
   */
  public void cellClicked() {
    int iSelectedRow = tableComponentAux.getSelectedRow();
    String strComponentTypeFromTable = strComponentArray[iSelectedRow][0];
    if (strComponentTypeFromTable.equals("JScrollBar")) {
      strComponentType = "JEconLabScrollBar";
    } else {
      strComponentType = strComponentTypeFromTable;
    }
    strAddedComponents += addSpecs(strComponentType);
    fillAllComponentTable();
  }

  private void openFileSelector() {
    String strMode = "";
    // Existing labs open the selector in mode "O" and new labs in mode "S"; only "java" files are
    // offered.
    if (bExistingLab)
      strMode = "O";
    else
      strMode = "S";
    fileSelector = new JFileSelector(this, this, strMode, "java");
    fileSelector.setDirectory(strStartDirectory);
  }

  /**
   * `checkForPackage` may end the program, and `setProjectInfo` must run before the helpers are
   * built because they take its fields. For a new lab, the template is filled, moved into the
   * project and the temporary copies are cleared. Everything is then rebuilt in existing-lab mode
   * so later reads come from the project file. Choosing Next in the instructions calls this method
   * again, and that second call takes the existing-lab branch.
   */
  protected void setupFilesAndInitialize() {
    checkForPackage(strLabFilePath);
    setProjectInfo();
    strChildFolderPath = strProjectFolderPath;
    filePaths = new CreateLabConstructFilePaths(strPackageFolderPath,
        strProjectFolderPath, strChildFolderPath, strLabName,
        strTemplateFolderPath);
    copyFiles = new CreateLabCopyFiles(filePaths, strAllComponentTypes,
        strChildFolderPath);
    // This local shadows the field of the same name and only feeds the heading text.
    String strLabName = FileUtility.getFileName(strLabFilePath);
    labelLabName.setText(strLabName + " Application");
    bFirstFillCompPass = true;
    if (!bExistingLab) {
      createNewLab();
      copyFiles.fromTempToEclipse();
      cleanUp();
      bExistingLab = true;
      setProjectInfo();
      strChildFolderPath = strProjectFolderPath;
      filePaths = new CreateLabConstructFilePaths(strPackageFolderPath,
          strProjectFolderPath, strChildFolderPath, strLabName,
          strTemplateFolderPath);
      copyFiles = new CreateLabCopyFiles(filePaths, strAllComponentTypes,
          strChildFolderPath);
      strLabName = FileUtility.getFileName(strLabFilePath);
      labelLabName.setText(strLabName + " Application");

      initializeClasses();
      displayInstructionsAddComponents();
    } else {
      displayProcessComponents();
      initializeClasses();
      fillAllComponentTable();
    }
  }

  /**
   * Counts separators from the first "/Eclipse/" to the end of the path and accepts exactly 5; for
   * example "/Eclipse/Proj/src/pkg/Lab.java" has separators before Eclipse, Proj, src, pkg and
   * Lab.java. A path without that folder counts 0 and ends the program.
   */
  private void checkForPackage(String strLabFilePath) {
    String strFileSeparator = System.getProperty("file.separator");
    String strEclipse = strFileSeparator + "Eclipse" + strFileSeparator;
    int iEclipseLocation = strLabFilePath.indexOf(strEclipse);
    int iNbrOfFileSeparators = 0;
    if (iEclipseLocation >= 0) {
      char[] cEclipseSubstring =
          strLabFilePath.substring(iEclipseLocation).toCharArray();
      char[] cFileSeparator = strFileSeparator.toCharArray();
      for (int i = 0; i < cEclipseSubstring.length; i++) {
        if (cEclipseSubstring[i] == cFileSeparator[0]) {
          iNbrOfFileSeparators++;
        }
      }
    }
    if (iNbrOfFileSeparators != 5) {
      String strReport = "You much place this Java file in the package of\n" +
          "a Java project. Do so and then return to app.";
      JWindowUtility.reportMessage("Ecilpse Project and Package", strReport);
      System.exit(0);
    }
  }

  private void displayProcessComponents() {
    setVisible(true);
    String strInstructionAddComponents = "" +
        "`RED`BLDFor each row: Check the component specifications.`BLD`BLK\n" +
        "  1. `BLDif correct`BLK:\n" +
        "       `0x2022 Click on the row (this row will disappear).\n" +
        "  2. `BLDif incorrect`BLD:\n" +
        "        `0x2022 Click the File menu item and then click on Close.\n" +
        "        `0x2022 Return to Eclipse and delete the component.\n";
    instructions.setDialogueText(strInstructionAddComponents);
    scrollPaneInstructions.setVisible(true);
    buttonNext.setVisible(true);
  }

  /**
   * For ".../Eclipse/Proj/src/pkg/Lab.java" this yields the package folder
   * ".../Eclipse/Proj/src/pkg", the project folder ".../Eclipse/Proj" and the package name "pkg",
   * the second-to-last path element.
   */
  private void setProjectInfo() {
    strPackageFolderPath = FileUtility.getFileDirectory(strLabFilePath);
    strLabName = FileUtility.getFileName(strLabFilePath);
    strProjectFolderPath = getProjectFolderPath();
    String[] strSplitVec = CreateLabUtility.fileSeparatorSplit(strLabFilePath);
    strPackageName = strSplitVec[strSplitVec.length - 2];
  }

  // The project folder is the part of the package path before "/src/".
  private String getProjectFolderPath() {
    // Every start position is tried against the five characters, and each full match overwrites
    // the result, so the last occurrence wins. If there is no match, the result is "". For
    // "/a/Proj/src/pkg" the match starts at index 7, giving "/a/Proj".
    char[] cSrcName = {File.separatorChar, 's', 'r', 'c', File.separatorChar};
    String strProjectFolderPath = "";
    char[] cPackageFolderPath = strPackageFolderPath.toCharArray();
    int i = 0;
    while (i < cPackageFolderPath.length) {
      int j = 0;
      nextLetter: {
        while (true) {
          // A mismatch skips the assignment and falls through to the break, moving on to the next
          // start position.
          if (j < cSrcName.length) {
            if (cPackageFolderPath[i + j] == cSrcName[j]) {
              j++;
              continue;
            }
          } else
            strProjectFolderPath = strPackageFolderPath.substring(0, i);
          break nextLetter;
        }
      }
      i++;
    }
    return strProjectFolderPath;
  }

  private void createNewLab() {
    initializeClasses();
  }

  /**
   * Must run after `copyFiles` and `filePaths` exist: component info comes from the project file
   * for an existing lab, or from the template filled with lab and package names for a new one.
   * That info then seeds the unprocessed-component helper.
   */
  private void initializeClasses() {
    if (bExistingLab) {
      strGenericComponentInfo = copyFiles.fromEclipseToUnedited();
    } else
      if (copyFiles != null)
        strGenericComponentInfo =
            copyFiles.fromTemplateToUnedited(strLabName, strPackageName);
    unprocessedComponents =
        new CreateLabFillUnprocessedComponentTable(strAllComponentTypes,
            filePaths, strGenericComponentInfo);
    createSegments =
        new CreateLabConstructSegments(strLabName, strChildFolderPath);
  }

  /**
   * Merges the unprocessed rows of every component type except JEconLabSearch and JScrollBar into
   * one table. Inside the loop, `strComponentArray` is overwritten for each type and is only made
   * to match the table further down.
   */
  private void fillAllComponentTable() {
    String[] strComponentTypes = CreateLabUtility.getAllComponentTypes();
    Vector<String[]> vecAllComponentArray = new Vector<String[]>(0);
    for (int i = 0; i < strComponentTypes.length; i++) {
      String strComponentType = strComponentTypes[i];
      if (strComponentType.equals("JEconLabSearch") ||
          strComponentType.equals("JScrollBar"))
        continue;
      strComponentArray =
          unprocessedComponents.constructComponentArray(strComponentType);
      for (int j = 0; j < strComponentArray.length; j++) {
        vecAllComponentArray.addElement(strComponentArray[j]);
      }
    }
    int iNbrOfNewComponents = vecAllComponentArray.size();
    // On the first fill with nothing new, answer index 1 ("No") quits and any other reply reopens
    // the add-components instructions; the method returns without building a table either way.
    if (iNbrOfNewComponents == 0 && bFirstFillCompPass) {
      scrollPaneInstructions.setVisible(false);
      scrollPaneComponents.setVisible(false);
      String strMessage = "You have not\n" +
          "    added any new components\n" +
          " or\n" +
          "    saved " + strLabName + ".java by typing\n" +
          "    Command-s (Mac) or Ctrl-s (PC).\n" +
          "\nDo you want to add components or\n" +
          "save the ones you have added?";
      int iReply =
          JWindowUtility.optionBox("Problem", strMessage, "Yes No", 1);
      if (iReply == 1)
        quit();
      else {
        setVisible(false);
        displayInstructionsAddComponents();
      }
      return;
    }
    bFirstFillCompPass = false;
    String[][] strAllComponentArray =
        new String[iNbrOfNewComponents][3];
    for (int i = 0; i < iNbrOfNewComponents; i++) {
      strAllComponentArray[i] = vecAllComponentArray.elementAt(i);
    }
    if (strAllComponentArray.length > 0) {
      tableComponentAux =
          new JTableAux(this, scrollPaneComponents,
              strAllComponentArray);
      // Makes row indices from table clicks point at the same rows in this array.
      strComponentArray = strAllComponentArray;
      tableComponentAux.setHeaderNamesString("Type Name Text");
      Font font = new Font("Dialog", Font.BOLD, 12);
      tableComponentAux.setHeaderFont(font);
      tableComponentAux.setSelectionMode("R");
      tableComponentAux.setSelectionMultiple(true);
      tableComponentAux.setAutoResize(true);
      tableComponentAux.setVisible(true);
      setArrayCellColors(strAllComponentArray);
    } else if (bExistingLab) {
      String[][] strBlanks = {{"", "", ""}};
      strComponentArray = strBlanks;
      tableComponentAux =
          new JTableAux(this, scrollPaneComponents, strBlanks);
      tableComponentAux.setVisible(false);
      tableComponentAux.setAutoResize(true);
      scrollPaneInstructions.setVisible(false);
      scrollPaneComponents.setVisible(false);
      saveSpecs();
    }
  }

  private void displayInstructionsAddComponents() {
    // The project name is what follows the documents path and "/Eclipse/"; for documents
    // "/home/u/Documents" and project "/home/u/Documents/Eclipse/Proj" that is "Proj".
    int iDocumentsPathLength = strDocumentsPath.length();
    String strProjectName =
        strProjectFolderPath.substring(iDocumentsPathLength +
            "/Eclipse/".length());
    String[] strButtonTitles = {"Next", "Exit"};
    String strResponses =
        LabInstructions.getInstructionCreateNewComponents(strProjectName,
            strPackageName, strLabName, strButtonTitles);
    // A null response or "Exit" deletes temporary files and returns to the parent; otherwise setup
    // runs again and rereads the project file for newly saved components.
    if (strResponses == null || strResponses.equals("Exit")) {
      cleanUp();
      parent.setVisible(true);
      dispose();
      return;
    }
    setupFilesAndInitialize();
  }

  /**
   * JScrollBar rows get their third cell replaced by a status saying whether a value and a
   * matching message component exist: red when both are absent, pink when one is absent, and no
   * colour when both are present. Other rows, except JComboBox, are marked red with "Text absent"
   * when their text is empty.
   */
  private void setArrayCellColors(String[][] strAllComponentArray) {
    for (int i = 0; i < strAllComponentArray.length; i++) {
      if (strAllComponentArray[i][0].equals("JScrollBar")) {
        boolean bValuePresent = strAllComponentArray[i][2] != null;
        boolean bMessagePresent = isMessage(strAllComponentArray[i][1]);
        String strValueAndMsg = "" ;
        if (bValuePresent && bMessagePresent) {
          strValueAndMsg = "Both value and message present.";
        } else if (!bValuePresent && !bMessagePresent) {
          strValueAndMsg = "Both value and message absent.";
          tableComponentAux.setArrayColors(Color.red, Color.white, i, 2);
        } else if (!bValuePresent) {
          strValueAndMsg = "Value absent.";
          tableComponentAux.setArrayColors(Color.pink, Color.white, i, 2);
        } else {
          strValueAndMsg = "Message absent.";
          tableComponentAux.setArrayColors(Color.pink, Color.white, i, 2);
        }
        tableComponentAux.setValueAt(strValueAndMsg, i, 2);
      } else if (!strAllComponentArray[i][0].equals("JComboBox")) {
        if (strAllComponentArray[i][2].equals("")) {
          tableComponentAux.setArrayColors(Color.red, Color.white, i, 2);
          tableComponentAux.setValueAt("Text absent", i, 2);
        }
      }
    }
  }

  /**
   * Builds a single-type table, renaming JScrollBar rows to JEconLabScrollBar, with a "JLabel"
   * third header for search components. When no rows exist, an existing table is replaced by one
   * blank row.
   */
  private void fillComponentTable(String strComponentType) {
    this.strComponentType = strComponentType;
    strComponentArray =
        unprocessedComponents.constructComponentArray(strComponentType);
    for (int i = 0; i < strComponentArray.length; i++) {
      if (strComponentArray[i][0].equals("JScrollBar")) {
        strComponentArray[i][0] = "JEconLabScrollBar";
      }
    }
    if (strComponentArray.length > 0) {
      tableComponentAux =
          new JTableAux(this, scrollPaneComponents,
              strComponentArray);
      if (strComponentType.equals("JEconLabSearch"))
        tableComponentAux.setHeaderNamesString("Type Name JLabel");
      else
        tableComponentAux.setHeaderNamesString("Type Name Text");
      tableComponentAux.setSelectionMode("R");
      tableComponentAux.setSelectionMultiple(true);
      tableComponentAux.setAutoResize(true);
      tableComponentAux.setVisible(true);
    } else if (tableComponentAux != null) {
      String[][] strBlanks = {{"", "", ""}};
      tableComponentAux =
          new JTableAux(this, scrollPaneComponents, strBlanks);
      tableComponentAux.setAutoResize(true);
    }
  }

  /**
   * Returns "" when there is no table, no selection or no rows. Otherwise it returns the selected
   * names for the save summary, after code segments for those rows have been generated and
   * inserted into the files.
   */
  private String addSpecs(String strComponentType) {
    if (tableComponentAux == null)
      return "";
    if (tableComponentAux.getSelectedRowCount() == 0)
      return "";
    if (strComponentArray.length == 0)
      return "";
    String strAddedComponents = "";
    int[] iSelectedComponentRows = tableComponentAux.getSelectedRows();
    String[][] strSelectedComponents =
        new String[iSelectedComponentRows.length][];
    for (int i = 0; i < iSelectedComponentRows.length; i++) {
      strSelectedComponents[i] = strComponentArray[iSelectedComponentRows[i]];
      strAddedComponents +=
          "   " + strSelectedComponents[i][1] + "\n";
    }
    String[] strCodeSegments;
    while (true) {
      strCodeSegments =
          createSegments.constructCodeSegments(strComponentType,
              strSelectedComponents);
      CreateLabWriteSegmentsToFiles.insertCodeSegments(filePaths,
          strCodeSegments);
      // For a scroll bar whose first selected row has a message component (for example
      // scrollBarPrice with sbMsgPrice), that row's text is set to the message name and the loop
      // runs once more as JEconLabSearch. On that pass the type no longer matches, so the loop
      // stops.
      if (strComponentType.equals("JEconLabScrollBar") &&
          isMessage(strSelectedComponents[0][1])) {
        fillComponentTable("JEconLabSearch");
        String strMessageName = strSelectedComponents[0][1].replaceAll("scrollBar", "sbMsg");
        strSelectedComponents[0][2] = strMessageName;
        strComponentType = "JEconLabSearch";
      } else
        break;
    }
    return strAddedComponents;
  }

  /**
   * Derives the message name by replacing "scrollBar" with "sbMsg" (`replaceAll` reads the pattern
   * as a regex, which here is literal) and reports whether any generic component row has that
   * name.
   */
  private boolean isMessage(String strScrollBarName) {
    boolean bMessageExists = false;
    String strMessageName = strScrollBarName.replaceAll("scrollBar", "sbMsg");
    for (int i = 0; i < strGenericComponentInfo.length; i++) {
      if (strGenericComponentInfo[i][1].equals(strMessageName))
        bMessageExists = true;
    }
    return bMessageExists;
  }

  /**
   * With pending specs, "Yes" (0) copies the temporary files into the project, clears the pending
   * list and offers Add_More or Exit, while "No" (1) quits without copying. With nothing pending,
   * any reply other than Exit (1) hides the frame and restarts the instructions.
   */
  private void saveSpecs() {
    int iOption;
    if (!strAddedComponents.equals("")) {
      iOption = JWindowUtility.optionBox(this, "Confirmation",
              "The following component specs were added:\n" + strAddedComponents +
          "Do you want to save the changes?", "Yes No", 0);
      if (iOption == 0) {
        copyFiles.fromTempToEclipse();
        strAddedComponents = "";
        iOption = JWindowUtility.optionBox(this, "Confirmation",
            "Do you want to add more components or exit?",
            "Add_More Exit" , 1);
        if (iOption == 1) quit();
      } else if (iOption == 1) quit();
    } else {
      iOption = JWindowUtility.optionBox(this, "Confirmation",
          "You have not added any components\n"
              + "Do you want to add components or exit?", "Add Exit",0);
      if (iOption == 1) quit();
      else {
        setVisible(false);
        displayInstructionsAddComponents();
      }
    }
  }

  /**
   * Unlike closing the window, this deletes temporary files and hands control back to the parent
   * without ending the JVM.
   */
  private void quit() {
    cleanUp();
    setVisible(false);
    parent.setVisible(true);
    dispose();
  }

  private void cleanUp() {
    // Guarded because this can run before setup has created `copyFiles`, for example when the
    // instructions are exited.
    if (copyFiles != null) copyFiles.deleteTempFiles();
  }
}
