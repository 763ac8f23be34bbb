/*
 * Supplies lab rows and part names, and launches a chosen lab.
 */
package calrevel;

public interface EconLabMainInterface 
{

	public void runLab(String strSpecsPathDir, int iLab);
	public String[][] getLabInfo();
	public String[] getParts();

}
