/*
 * Callbacks LabAppAux uses to fetch lab data and run a chosen lab.
 */
package calrevel;

public interface LabAppAuxInterface {

  public void runLab(int iLab);

  public String[][] getLabInfo();

  public String[] getParts();

}
