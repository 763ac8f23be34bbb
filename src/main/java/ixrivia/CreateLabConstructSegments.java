/*
 * Builds the text inserted at the marker lines of a lab's temporary copies, "~Name.java" and
 * "~Name.txt", in the child folder. constructCodeSegments reads the marker lines of each file. For
 * each Java marker it joins the lines of every component, which constructCodeLines chooses by the
 * marker's wording: declarations, set-up or per-problem code. For each specs marker it writes one
 * record line naming the components' spec lines. The segments come back in marker order, Java
 * markers first, so their positions match the markers.
 */
package ixrivia;

import telvilia.FileAsciiRead;
import telvilia.FileUtility;
import telvilia.swing.JWindowUtility;

import java.util.Vector;

class CreateLabConstructSegments		//constructs the code and spec segments inserted at the marker lines of a lab's files
{	String strLabName;
	String strChildFolderPath;			//temp folder used during edits
	CreateLabConstructSegments(String strLabName, String strChildFolderPath)
	{	this.strLabName = strLabName;
		this.strChildFolderPath = strChildFolderPath;
	}
									//one segment per marker line, the .java's then the .txt's; "" where the type adds nothing
	protected String[] constructCodeSegments(String strComponentType, String[][] strComponents)
	{	Vector<String> vecSegments = new Vector<>(0);
		// The "~" prefix selects the temporary copy edited in the child folder.
		String[] strJavaMarkers = getMarkerLines(FileUtility.constructFilePath(strChildFolderPath, "~"+strLabName+".java"), false);
		for(int i=0;i<strJavaMarkers.length;i++)
		{	String strSegment = "";
			for(int j=0;j<strComponents.length;j++)
				strSegment += constructCodeLines(strJavaMarkers[i], strComponentType, strComponents[j]);
			// An empty segment is still added, so that each segment keeps the position of its
			// marker.
			vecSegments.addElement(strSegment);
		}
		String[] strSpecsMarkers = getMarkerLines(FileUtility.constructFilePath(strChildFolderPath, "~"+strLabName+".txt"), true);
		for(int i=0;i<strSpecsMarkers.length;i++)
		{	String strRecord = "// "+strComponentType+">";
			for(int j=0;j<strComponents.length;j++)
				strRecord += " "+getSpecsName(strComponentType, strComponents[j][1]);
			vecSegments.addElement(strRecord+"\n");
		}
		return vecSegments.toArray(new String[0]);
	}
	private String[] getMarkerLines(String strFilePath, boolean bSpecsFile)
	{	Vector<String> vecMarkers = new Vector<>(0);
		// A read failure is reported in a window, and the markers found so far are returned, so
		// the array is empty when the file cannot be opened.
		try{
			FileAsciiRead far = new FileAsciiRead(strFilePath);
			String strLine;
			while((strLine = far.readLine()) != null)
			{	if(bSpecsFile ? strLine.endsWith(">>>>") : strLine.indexOf(" >>>>") >= 0)
					vecMarkers.addElement(strLine);
			}
			far.close();
		} catch(Exception e){ JWindowUtility.reportException("Error: CreateLabConstructSegments.getMarkerLines(...)", e); }
		return vecMarkers.toArray(new String[0]);
	}
									//the name of the component's spec line: econBar<suffix>, sbEMsg<suffix> or its own name
	private String getSpecsName(String strComponentType, String strComponentName)
	{	if(strComponentType.equals("JEconLabScrollBar") || strComponentType.equals("JEconLabSearch"))
			return CreateLabUtility.getComponentPrefix(strComponentType)+CreateLabUtility.getComponentSuffix(strComponentName);
		return strComponentName;
	}
									//the lines of one component at a marker: declarations, set-up code or per-problem code
	private String constructCodeLines(String strMarker, String strComponentType, String[] strComponent)
	{	String strName = strComponent[1];
		String strSuffix = CreateLabUtility.getComponentSuffix(strName);
		String strSpecsName = getSpecsName(strComponentType, strName);
		// The slider that has the same suffix, which a search component's generated constructor
		// refers to.
		String strSlider = CreateLabUtility.getComponentPrefix("JEconLabScrollBar")+strSuffix;
		// Graphs are recognised by the prefix of their name, not by their type.
		boolean bGraph = strName.startsWith(CreateLabUtility.getComponentPrefix("JGraph"));
		String strCode = "";
		// The marker's wording is tested in order, so a marker containing both "Declarations" and
		// "Problem" gets declarations.
		if(strMarker.indexOf("Declarations") >= 0)
		{	if(strComponentType.equals("JEconLabScrollBar"))
				strCode = "\tJEconLabSlider "+strSpecsName+";\n";
			else if(strComponentType.equals("JEconLabSearch"))
				strCode = "\tJEconLabSearch "+strSpecsName+";\n";
			else if(bGraph)
				strCode = "\tJGraph j"+strName+";\n";
		}
		else if(strMarker.indexOf("Set-up") >= 0)
		{	if(strComponentType.equals("JEconLabScrollBar"))
			{	String strValueLabel = strComponent[2] == null ? "" : ", "+CreateLabUtility.getComponentPrefix("JEconLabBarLabel")+strSuffix+", \""+strComponent[2]+"\"";
				strCode = "\t\t"+strSpecsName+" = new JEconLabSlider("+strName+strValueLabel+");\n"
						+ "\t\t"+strName+".addAdjustmentListener(e -> "+strSpecsName+".updateSliderValue());\n";
			}
			else if(strComponentType.equals("JEconLabSearch"))
				strCode = "\t\t"+strSpecsName+" = new JEconLabSearch("+strSlider+", "+strComponent[2]+");\n";
		}
		else if(strMarker.indexOf("Problem") >= 0)
		{	String strUse;
			// The generated code uses the template's strSpec local and its getSpec, drawGraph and
			// getWords methods, and leaves the component unchanged when no spec line is found.
			if(strComponentType.equals("JEconLabScrollBar") || strComponentType.equals("JEconLabSearch"))
				strUse = strSpecsName+".init(strSpec);";
			else if(bGraph)
				strUse = "j"+strName+" = drawGraph("+strName+", strSpec);";
			else if(strComponentType.equals("JComboBox"))
				strUse = strName+".setModel(new DefaultComboBoxModel<String>(getWords(strSpec)));";
			else
				strUse = strName+".setText(strSpec.replaceAll(\"_\", \" \"));";
			// For the JLabel lblTitle, this gives strSpec = getSpec("lblTitle"); followed by if
			// (strSpec != null) lblTitle.setText(strSpec.replaceAll("_", " "));
			strCode = "\t\tstrSpec = getSpec(\""+strSpecsName+"\");\n"
					+ "\t\tif (strSpec != null) "+strUse+"\n";
		}
		// An empty string is returned when the marker or the type calls for no code.
		return strCode;
	}
}
