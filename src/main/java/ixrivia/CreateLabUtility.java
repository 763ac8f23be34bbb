/*
 * Holds the table that ties each declared Swing type to a lab-specific kind and a name prefix, and
 * the lookups over it that the other CreateLab classes share. It also holds two small helpers: one
 * turns a vector of rows into an array, and one splits a path into its folders.
 */
package ixrivia;

import telvilia.Split;

import java.io.File;
import java.util.Vector;

class CreateLabUtility					//stores any methods that are shared by multiple classes
{
	/**
	 * Columns are declared type, lab-specific kind and name prefix. Four kinds are all declared as
	 * JLabel and differ only by prefix. Row order matters, because every lookup stops at the first
	 * match.
	 */
	static String [][] strAllEconLabTypesAndPrefixes =
	{
		{"JEconLabScrollBar",	"JEconLabScrollBar",	"econBar"},
		{"JEconLabSearch",		"JEconLabSearch",		"sbEMsg"},
		{"JLabel",				"JEconLabBarLabel",		"sbVal"},
		{"JLabel",				"JEconLabMsgLabel",		"sbMsg"},
		{"JScrollBar",          "JScrollBar",			"scrollBar"},
		{"JLabel",				"JLabel",				"lbl"},
		{"JCheckBox",			"JCheckBox",			"chckbx"},
		{"JComboBox",			"JComboBox",			"comboBox"},
		{"JRadioButton",		"JRadioButton",			"rdbtn"},
		{"JButton",				"JButton",				"btn"},
		{"JLabel",				"JGraph",				"graph"},
	};

	/**
	 * With the current table this gives eight types in first-seen order, starting with
	 * JEconLabScrollBar, JEconLabSearch and JLabel.
	 */
	protected static String[] getAllComponentTypes()			//returns each distinct component type once
	{
		Vector<String> vecAllComponentTypes = new Vector<>(0);
		for(int i=0;i<strAllEconLabTypesAndPrefixes.length;i++)
		{
			String str = strAllEconLabTypesAndPrefixes[i][0];
			for(int j=0;j<vecAllComponentTypes.size();j++)				//prevent duplicates from being added
			{	if(!str.equals(vecAllComponentTypes.elementAt(j)))
					continue;
				str = null;
				break;
			}
			if(str != null)
				vecAllComponentTypes.addElement(str);
		}
		String [] strAllComponentTypes = new String[vecAllComponentTypes.size()];
		for(int i=0;i<strAllComponentTypes.length;i++)
			strAllComponentTypes[i] = vecAllComponentTypes.elementAt(i);
		return strAllComponentTypes;
	}
	/**
	 * A name passes when any row with the same declared type has a prefix the name starts with.
	 * For example, JLabel "sbValPrice" passes through the sbVal row, and the prefix alone is
	 * enough.
	 */
	static boolean isComponentNameValid(String[] strGenericComponentInfo)
	{
		boolean bValid = false;
		for(int i=0;i<CreateLabUtility.strAllEconLabTypesAndPrefixes.length;i++)
		{	if(!(strGenericComponentInfo[0].equals(CreateLabUtility.strAllEconLabTypesAndPrefixes[i][0])))
				continue;
			if(!(strGenericComponentInfo[1].startsWith(CreateLabUtility.strAllEconLabTypesAndPrefixes[i][2])))
				continue;
			bValid = true;
			break;
		}
		return bValid;
	}
	/**
	 * Keyed by the kind column, so "JLabel" gives "lbl", "JEconLabBarLabel" gives "sbVal", and an
	 * unknown kind gives null.
	 */
	protected static String getComponentPrefix(String strComponentType)
	{	String strComponentPrefix = null;
		for(int i=0;i<CreateLabUtility.strAllEconLabTypesAndPrefixes.length;i++)
		{	if(!strComponentType.equals(CreateLabUtility.strAllEconLabTypesAndPrefixes[i][1]))
				continue;
			strComponentPrefix = CreateLabUtility.strAllEconLabTypesAndPrefixes[i][2];
			break;
		}
		return strComponentPrefix;
	}
									//returns null when strComponentName starts with no known prefix
	protected static String getComponentSuffix(String strComponentName)
	{	String strAllComponentSuffix = null;
		// The first prefix in table order that matches is stripped, so "scrollBarPrice" gives
		// "Price".
		for(int i=0;i<CreateLabUtility.strAllEconLabTypesAndPrefixes.length;i++)
		{	if(!strComponentName.startsWith(CreateLabUtility.strAllEconLabTypesAndPrefixes[i][2]))
				continue;
			strAllComponentSuffix = strComponentName.substring(CreateLabUtility.strAllEconLabTypesAndPrefixes[i][2].length());
			break;
		}
		return strAllComponentSuffix;
	}
	/**
	 * Stores the same row arrays held by the vector, so changes to a row are seen through both.
	 */
	protected static String[][] convertVectorToString(Vector<String[]> vector)
	{	String[][] strVector = new String[vector.size()][];
		for(int i=0;i<vector.size();i++)
			strVector[i] = vector.elementAt(i);
		return strVector;
	}
	/**
	 * Turns the platform separator into '/' before splitting, so backslash and slash paths split
	 * alike on a platform whose separator is a backslash.
	 */
	protected static String[] fileSeparatorSplit(String strPath)
	{
		String [] strPathVec = null;
		char[] cPath = strPath.toCharArray();
		for(int i=0;i<strPath.length();i++)
		{	if(cPath[i]==File.separatorChar)
			{	cPath[i]='/';
			}
		}
		String strPathConverted = String.valueOf(cPath);
		strPathVec = Split.toString(strPathConverted, "/");
		return strPathVec;
	}
}
