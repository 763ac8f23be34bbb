package calrevel;

import telvilia.ConvertString;
import telvilia.FileAsciiRead;

import java.util.Vector;

/**
 * Holds the lab-level specs and one array per problem; the last element of each problem array is
 * always its text block.
 */
public class EconLabAndProbSpecsTuple {
	
	public String[] strLabSpecs;
	public String[][] strProbSpecs;
	
	EconLabAndProbSpecsTuple (String[] strLabSpecs, String[][] strProbSpecs) {
		
		this.strLabSpecs = strLabSpecs;
		this.strProbSpecs = strProbSpecs;
	}
//
//
//=======================================================
//
	
	public static class EconLabAndProbSpecsUtility {


		/**
		 * Returns null if no header line holds ":String" and the key surrounded by spaces, or if
		 * any exception occurs while reading.
		 */
		public static EconLabAndProbSpecsTuple readAndProcessFile(String strFilePath, String strLabAndProbSpecs) {
			EconLabAndProbSpecsTuple tuple = null;
			try {
				FileAsciiRead far = new FileAsciiRead(strFilePath);
				while (true) {
					String strLine = far.readLine();
					
					if (strLine==null) break;
					else if (strLine.contains(":String") && strLine.contains(" "+strLabAndProbSpecs+ " ")) {
						// Parsing continues from the reader's current position, so only the first
						// matching header is used.
						tuple = extractSpecs(far);
						break;
					}
				}
				far.close();
			}
			catch (Exception exc) {System.out.println(exc.toString());}
			return tuple;
		}

//==
//		First extract the lab specs and then the prob specs
//==    
		private static EconLabAndProbSpecsTuple extractSpecs(FileAsciiRead far) throws Exception {
			
			String[] strLabSpecs = extractLabSpecs(far);
			String[][] strProbSpecs = extractProbSpecs(far);
			
			EconLabAndProbSpecsTuple tuple = new EconLabAndProbSpecsTuple(strLabSpecs, strProbSpecs);
			
			return tuple;
		}
//
//==    
//		first read everything to nextLab
//==    
		private static String[] extractLabSpecs(FileAsciiRead far) throws Exception {
			// Skips lines until one starting with "`` " that contains "Lab".
			while (true) {
				String strLine = readLineUnlessMatch (far, "`` ", "Lab");
				if (strLine==null) {
					break;  // if the line starts with labDescriptor and includes Lab, you're done
				}
			}

			Vector<String> vec = new Vector<String>();
			// Lab specs are the lines from there up to the next "`` " line containing "Prob".
			vec = extractNonTextSpecs(far, "`` ", "Prob", vec);
						
			String[] strLabSpecsVec = new String[vec.size()];
			for (int ii=0; ii<vec.size(); ii++) {
				strLabSpecsVec[ii] = vec.elementAt(ii);
			}	
			
			return strLabSpecsVec;
		}
//
//==    
//		then for every nextProb, read everything to the next Prob
//==    
		private static String[][] extractProbSpecs(FileAsciiRead far) throws Exception {
			Vector<String[]> vecProbSpecs = new Vector<String[]>();

			String[] strOneProbSpecs = null;
			while (true) {
				// A null here means a "` " line containing "Start" was found, which opens one
				// problem.
				String strLine = readLineUnlessMatch (far, "` ", "Start");
				if (strLine==null) {
					strOneProbSpecs = extractOneProbSpecs(far);
					vecProbSpecs.addElement(strOneProbSpecs);
				}
				else if (strLine.startsWith("\"\"\"")) {
					String[][] strProbSpecs = new String[vecProbSpecs.size()][];
					for (int ii=0; ii<vecProbSpecs.size(); ii++) {
						strProbSpecs[ii] = vecProbSpecs.elementAt(ii);
					}
					return strProbSpecs;
				}
			}
		}
//
//==
//		if you find a nextProb first read until labDescriptor StopText
//		then read everything to the next Prob
//==    
		private static String[] extractOneProbSpecs(
				FileAsciiRead far) throws Exception {
			
			
			Vector<String> vec = new Vector<String>();  // vec will hold the specs
//			extracts non-text specs
			vec = extractNonTextSpecs(far, "` ", "Text", vec);
			
			String strProbText = "";
			while (true) {
				// Every line up to the "` " End line is kept verbatim with a trailing newline.
				String strLine = readLineUnlessMatch (far, "` ", "End");
				if (strLine==null) {
					break;
				}
				else {
					strProbText = strProbText + strLine+"\n";
				}
			}
			// Added even when empty, so each problem array has at least one element.
			vec.addElement(strProbText);
			
			String[] strOneProbSpecsVec = new String[vec.size()];
			for (int ii=0; ii<vec.size(); ii++) {
				strOneProbSpecsVec[ii] = vec.elementAt(ii);
			}	
			return strOneProbSpecsVec;
		}
//
//==
//		reads non-text items including while strLabDescriptor and while no labDescriptor StopText
//			puts these items into vec
//==    
		private static Vector<String> extractNonTextSpecs(FileAsciiRead far, String strPrefix, String strStopKey, Vector<String> vec) throws Exception {
			while (true) {
				String strLine = readLineUnlessMatch (far, strPrefix, strStopKey);
				if (strLine==null) {
					break;  // the line starts with the prefix and includes the stop key, you're done
				}
				// Tabs become spaces and the line is trimmed before stripComment; lines left empty
				// are dropped.
				strLine = strLine.replaceAll("\t", " ");
				strLine = strLine.trim();
				strLine = ConvertString.stripComment(strLine);
				if (!strLine.equals("")) {
					vec.addElement(strLine);
				}
			}
			
			return vec;
		}
//
//==    
//		look for a matched line - otherwise you're done
//==    
		private static String readLineUnlessMatch(FileAsciiRead far, String strPrefix, String strStopKey) throws Exception{

			// The stop line must exist; otherwise reading runs past the end and readAndProcessFile
			// returns null.
			String strLine = far.readLine();
			String strLowerLine = strLine.toLowerCase();
			// The match ignores case, and the key may appear anywhere on the line. For example, "`
			// Start 1" matches prefix "` " and key "Start", and so would "` restart".
			boolean bLineEqual = strLowerLine.startsWith(strPrefix.toLowerCase()) && (strLowerLine.indexOf(strStopKey.toLowerCase())>=0);
			if (bLineEqual) {
				strLine = null;
			}

			return strLine;
		}
		
		
	}
		
}
