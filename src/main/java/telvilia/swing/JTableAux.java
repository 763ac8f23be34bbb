package telvilia.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * A JTable over a String[][] whose edits are copied back into that array on each mouse or key
 * release. The specs fields are never assigned in this class, so everything using them relies on
 * TableAuxInitialize.initialize having set them.
 */
public class JTableAux extends JTable {

  private static final long serialVersionUID = 1L;

  // Arrays and other variables
  JTableAuxInterface inter;
  JScrollPane scrollPane;
  String[][] strArray;
  /**
   * Both start at {0, 0}. A clicked row of -1 means the header was clicked.
   */
  int[] iEditedCell = new int[2], iClickedCell = new int[2];

  // Classes
  TableAuxSpecsMisc specsMisc;
  TableAuxSpecsEditable specsEditable;
  TableAuxSpecsColor specsColor;
  TableAuxSpecsAlign specsAlign;
  TableAuxSpecsFont specsFont;

  /**
   * Default constructor
   *
   */
  public JTableAux() {
    // An empty 0 x 0 table whose click callback does nothing.
    this(() -> {}, new JScrollPane(), 0, 0, new String[0][0]);
  }


  /**
   * Constructor using header names and column widths
   *
   * @param scrollPane 		Scrollpane that houses the table
   * @param strHeaders 		Header Names
   * @param iColumnWidths	Column Widths
   * @param strArray 			New table array
   * @param inter 				Interface class
   */
  public JTableAux(JTableAuxInterface inter, JScrollPane scrollPane, String[] strHeaders, int[] iColumnWidths, String[][] strArray) {
    // The column count comes from the first row, so strArray needs at least one row, and no row
    // may be shorter than the first.
    this(inter, scrollPane,  strArray.length, strArray[0].length, strArray);
    // Called after the core constructor, because specsMisc is used here and the core constructor
    // runs the initialization first.
    setColumnWidths(iColumnWidths);
    setHeaderNames(strHeaders);
  }

  /**
   * Constructor for autosize type using an array of header names
   *
   * @param scrollPane 		Scrollpane that houses the table
   * @param strHeaders 		Header Names
   * @param strArray 			New table array
   * @param inter 				Interface class
   */
  public JTableAux(JTableAuxInterface inter, JScrollPane scrollPane, String[] strHeaders, String[][] strArray) {
    this(inter, scrollPane,  strArray.length, strArray[0].length, strArray);
    setAutoResize(true);
    setHeaderNames(strHeaders);
  }

  /**
   * Constructor for autosize type using a string of header names
   *
   * @param scrollPane 		Scrollpane that houses the table
   * @param strHeaderString	Header Names
   * @param strArray 			New table array
   * @param inter 				Interface class
   */
  public JTableAux(JTableAuxInterface inter, JScrollPane scrollPane, String strHeaderString, String[][] strArray) {
    this(inter, scrollPane,  strArray.length, strArray[0].length, strArray);
    setAutoResize(true);
    setHeaderNamesString(strHeaderString);
  }

  /**
   * Constructor for non-autosize type using a new 2D array
   *
   * @param scrollPane 		Scrollpane that houses the table
   * @param strArray 			New table array
   * @param inter 				Interface class
   */
  public JTableAux(JTableAuxInterface inter, JScrollPane scrollPane, String[][] strArray) {
    this(inter, scrollPane,  strArray.length, strArray[0].length, strArray);
  }


  /**
   * Core constructor
   *
   * @param inter						Interface class
   * @param scrollPane				Scrollpane that houses the table
   * @param iRowCount				Number of rows
   * @param iColumnCount			Number of columns
   * @param strArray 					New table array
   */
  private JTableAux(JTableAuxInterface inter, JScrollPane scrollPane, int iRowCount, int iColumnCount, String[][] strArray) {
    // Creates a model of empty cells of the given size; constructArray fills it afterwards.
    super(iRowCount, iColumnCount);

    this.inter = inter;
    this.scrollPane = scrollPane;

    // Initialize things
    TableAuxInitialize.initialize(this);

    // Add a mouse listener to the header; if clicked, revert the selected cell to the table header
    JTableHeader header = this.getTableHeader();
    header.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        iClickedCell[0] = -1;
        // columnAtPoint gives -1 when the click lands past the last column. No flush follows a
        // header click.
        iClickedCell[1] = columnAtPoint(e.getPoint());
        inter.cellClicked();
      }
    });

    // Add a mouse listener to the table; if clicked, flush the edited cell and make cell selections
    this.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        // Make note of which cell was clicked
        setClickedCell();
        // The callback runs before flush, so it sees strArray without the edit being committed by
        // this click.
        inter.cellClicked();
        // Flush the last edited cell out of the table
        flush();
      }
    });

    // Add a key listener to the table; if a key is pressed and released, flush the edited cell and make cell selections
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e){}
      // Also fires for navigation keys, so arrow keys move the clicked cell and flush just as
      // clicks do.
      public void keyReleased(KeyEvent e){
        // Make note of which cell was clicked
        setClickedCell();
        inter.cellClicked();
        // Flush the last edited cell out of the table
        flush();
      }
    });

    // Add this table to the scrollpane
    scrollPane.setViewportView(this);

    // Build the table
    constructArray(strArray);
  }


  /**
   * Set the clicked cell location
   */
  private void setClickedCell() {
    iClickedCell[0] = super.getSelectedRow();
    iClickedCell[1] = super.getSelectedColumn();
  }


  /**
   * Construct the table
   */
  private void constructArray(String strArray[][]) {
    // Set the table values to the new array
    for (int i=0; i < super.getRowCount(); i++) 
      for (int j=0; j < super.getColumnCount(); j++) 
        super.setValueAt(strArray[i][j], i, j);

    // The array is kept by reference, so flushed edits are written into the caller's array.
    this.strArray = strArray;
  }


  /**
   * Start editing the clicked cell if editable and flush the last edited cell to the array
   */
  public void flush() {
    // Editing starts on the newly clicked cell, and then the previously edited cell's current
    // value is copied into strArray.
    if (specsEditable.isCellEditable(iClickedCell[0], iClickedCell[1]))
      super.editCellAt(iClickedCell[0], iClickedCell[1]);

    // Insert the edited cell into the array
    insertEditedCellInArray();
  }


  /**
   * Get the value of the last edited cell
   */
  private void insertEditedCellInArray() {
    // Get the value of the last edited cell
    if (specsEditable.isCellEditable(iEditedCell[0], iEditedCell[1]))
      strArray[iEditedCell[0]][iEditedCell[1]] = (String) getValueAt(iEditedCell[0], iEditedCell[1]);

    // Get the value of the next clicked cell
    if (specsEditable.isCellEditable(iClickedCell[0], iClickedCell[1])) {
      // The edited cell only moves to editable cells, so clicking a read-only cell keeps the last
      // editable one as the next to be copied back.
      iEditedCell[0] = iClickedCell[0];
      iEditedCell[1] = iClickedCell[1];
    }
  }


  /**
   * Get the rows of the selected cells
   */
  public int[] getSelectedRows() {
    int[] iSelectedRows = super.getSelectedRows();
    return iSelectedRows;
  }


  /**
   * Get the columns of the selected cells
   */
  public int[] getSelectedColumns() {
    int[] iSelectedColumns = super.getSelectedColumns();
    return iSelectedColumns;
  }


  /**
   * Get the location of the previously clicked cell
   */
  public int[] getSelectedCell() {
    // Returns the internal array itself, so changing it changes the stored clicked cell.
    int[] iSelectedCell = iClickedCell;
    return iSelectedCell;
  }


  /**
   * Show or hide the scrollpane that houses the table
   */
  public void setVisible(boolean bVisible) {
    // Hides the whole scrollpane rather than the table alone.
    scrollPane.setVisible(bVisible);
  }


  /**
   * Auto resize columns to their header widths
   *
   * @param bAutoResize Auto-resize the table's columns to fit the header
   */
  public void setAutoResize(boolean bAutoResize) {
    specsMisc.setAutoResize(bAutoResize);
  }


  /**
   * Set the columnWidths of the headers from a formatted string
   *
   * @param String strColumnWidths
   */
  public void setColumnWidthsString(String strColumnWidths) {
    specsMisc.setColumnWidthsString(strColumnWidths);
  }


  /**
   * Set the columnWidths of the headers from an array of specified size
   *
   * @param int[] iColumnWidths
   */

  public void setColumnWidths(int[] iColumnWidths) {
    specsMisc.setColumnWidths(iColumnWidths);
  }


  /**
   * Set the headerNames of the headers from an array of specified size
   *
   * @param String[] strHeaderNames
   */
  public void setHeaderNames(String[] strHeaderNames) {
    // Example: {"First name", "Age"} becomes "First_name Age".
    String strHeaderNamesString = "";
    for (int i=0; i < strHeaderNames.length; i++)
      // Replace spaces in a header name with underscores before storage and replace back with spaces when pulled from storage
      strHeaderNamesString =  strHeaderNamesString + strHeaderNames[i].replaceAll(" ", "_") + " ";
    strHeaderNamesString = strHeaderNamesString.trim();

    specsMisc.setHeaderNamesString(strHeaderNamesString);
  }


  /**
   * Set the headerNames of the headers from a formatted string
   *
   * @param strHeaderName
   */
  public void setHeaderNamesString(String strHeaderName) {
    specsMisc.setHeaderNamesString(strHeaderName);
  }


  /**
   * Set the headerColumnAligns of the headers from an array of specified size
   *
   * @param String[] strHeaderAligns
   */

  public void setHeaderColumnAlignsString(String[] strHeaderAligns) {
    // Needs at least one element. Example: {"a", "b", "c"} is joined as "a b c".
    String strHeaderAlign = strHeaderAligns[0];
    for (int i=1; i < strHeaderAligns.length; i++) 
      strHeaderAlign = strHeaderAlign + " " + strHeaderAligns[i];

    specsAlign.setHeaderColumnAlignsString(strHeaderAlign);
    // Header renderers take their alignment, font and colors when built, so they are rebuilt after
    // each header change.
    headerRenderer();
  }


  /**
   * Set the headerColumnAligns of the headers from a formatted string
   *
   * @param strHeaderAlign
   */
  public void setHeaderColumnAlignsString(String strHeaderAlign) {
    specsAlign.setHeaderColumnAlignsString(strHeaderAlign);
    headerRenderer();
  }


  /**
   * Set the column aligns of the array from an array of specified size
   *
   * @param String[] strArrayAligns
   */

  public void setArrayColumnAlignsString(String[] strArrayAligns) {
    String strArrayAlign = strArrayAligns[0];
    for (int i=1; i < strArrayAligns.length; i++) 
      strArrayAlign = strArrayAlign + " " + strArrayAligns[i];

    specsAlign.setArrayColumnAlignsString(strArrayAlign);
  }


  /**
   * Set the column aligns of the array from a formatted string
   *
   * @param strArrayAlign
   */
  public void setArrayColumnAlignsString(String strArrayAlign) {
    specsAlign.setArrayColumnAlignsString(strArrayAlign);
  }


  /**
   * Set the header font
   *
   * @param fontHeader
   */
  public void setHeaderFont(Font fontHeader) {
    specsFont.setHeaderFont(fontHeader);
    headerRenderer();
  }

  /**
   * Set the table font
   *
   * @param fontArray
   */
  public void setArrayFont(Font fontArray) {
    specsFont.setArrayFont(fontArray);
  }

  /**
   * Set the colors of the borders and grid lines of the table
   *
   * @param colorBorders Color of the outside border
   * @param colorGrid Color of the grid lines
   */
  public void setBorderColors(Color colorBorders, Color colorGrid) {
    specsColor.setBorderColors(colorBorders, colorGrid);
  }


  /**
   * Set the colors of the header
   *
   * @param cHeaderBackground Color[]
   * @param cHeaderForeground Color[]
   */
  public void setHeaderColors(Color[] cHeaderBackground, Color[] cHeaderForeground) {
    specsColor.setHeaderColors(cHeaderBackground, cHeaderForeground);
  }


  /**
   * Set the color of the array cells
   *
   * @param colorBackground Color
   * @param colorForeground Color
   * @param int iRow
   * @param int iColumn
   */
  public void setArrayColors(Color colorBackground, Color colorForeground, int iRow, int iColumn) {
    specsColor.setArrayColors(colorBackground, colorForeground, iRow, iColumn);
  }


  /**
   * Set the color of all the array cells to the same values
   *
   * @param colorBackground Color
   * @param colorForeground Color
   */
  public void setArrayColorsAll(Color colorBackground, Color colorForeground) {
    specsColor.setArrayColorsAll(colorBackground, colorForeground);
  }


  /**
   * Set the color of the selected cell
   *
   * @param colorBackground
   * @param colorForeground
   */
  public void setSelectionColors(Color colorBackground, Color colorForeground) {
    specsColor.setSelectionColors(colorBackground, colorForeground);
  }


  /**
   * Set the color of the editable cells
   *
   * @param colorBackground
   * @param colorForeground
   */
  public void setEditableColors(Color colorBackground, Color colorForeground) {
    specsColor.setEditableColors(colorBackground, colorForeground);
  }


  /**
   * Set the selection mode of the table: rows, columns or cells
   *
   * @param strSelectionMode
   */
  public void setSelectionMode(String strSelectionMode) {
    // Matched case-insensitively by prefix: "R" gives rows, "CO" columns and "CE" single cells.
    // Anything else, including a bare "C", disables selection.
    String strTest = strSelectionMode.toUpperCase();
    super.setRowSelectionAllowed(false);
    super.setColumnSelectionAllowed(false);

    if (strTest.startsWith("R")){
      super.setRowSelectionAllowed(true);
      super.setColumnSelectionAllowed(false);
    } else if(strTest.startsWith("CO")){
      super.setRowSelectionAllowed(false);
      super.setColumnSelectionAllowed(true);
    } else if(strTest.startsWith("CE")) {
      super.setRowSelectionAllowed(true);
      super.setColumnSelectionAllowed(true);
    } 
  }


  /**
   * Set single or multiple selection for the table
   *
   * @param bSelectionMultiple
   */
  public void setSelectionMultiple(boolean bSelectionMultiple) {

    // This setSelectionMode(int) is JTable's, not the String overload above.
    if (bSelectionMultiple) super.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    else super.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

  }


  /**
   * Set the editability of a cell
   *
   * @param int iRow
   * @param int iColumn
   * @param bEditable
   */
  public void setCellEditable(int iRow, int iColumn, boolean bEditable) {
    specsEditable.setCellEditable(iRow, iColumn, bEditable);
  }


  /**
   * Get the editability of a cell
   *
   * @param int iRow
   * @param int iColumn
   */
  public boolean isCellEditable(int iRow, int iColumn){
    return specsEditable.isCellEditable(iRow, iColumn);
  }


  /**
   * Set the appearance of the header
   */
  protected void headerRenderer() {

    // Skips the rebuild while specsColor is not yet set.
    if (specsColor == null) return;

    // Get the header alignments
    int[] iHeaderAligns = specsAlign.getHeaderAligns();

    for (int iColumn=0; iColumn < super.getColumnCount(); iColumn++) {

      // Header colors and alignments need one entry per column.
      JTableAuxHeaderRenderer renderer = new JTableAuxHeaderRenderer(specsFont.getFontHeader(), specsColor.colorsHeader[iColumn], iHeaderAligns[iColumn]);
      super.getColumnModel().getColumn(iColumn).setHeaderRenderer(renderer);

    }

  }


  /**
   * Preparing the renderer for display
   */
  public Component prepareRenderer(TableCellRenderer renderer, int iRow, int iColumn) {
    Component component = super.prepareRenderer(renderer, iRow, iColumn);
    // Runs for every painted cell, so specsFont must be set before the first paint. colorsArray is
    // indexed [row][column][0 background, 1 foreground] and must match the table size.
    component.setFont(specsFont.getFontArray());

    // In case color hasn't been allocated yet
    if (specsColor.colorsArray == null) return component;

    // Set default array cell color
    Color colorBackground = specsColor.colorsArray[iRow][iColumn][0];
    Color colorForeground = specsColor.colorsArray[iRow][iColumn][1];

    // Set selected cell colors
    if (super.isCellSelected(iRow, iColumn)) {
      colorBackground = specsColor.colorsSelected[0];
      colorForeground = specsColor.colorsSelected[1];
    }

    // Set editable cell colors
    if (specsEditable.isCellEditable(iRow, iColumn)) {
      // Applied after the selection colors, so a selected editable cell shows the editable colors.
      colorBackground = specsColor.colorsEditable[0];
      colorForeground = specsColor.colorsEditable[1];
    }

    // Update the colors
    component.setBackground(colorBackground);
    component.setForeground(colorForeground);

    return component;
  }
}
