/*
 * Construction starts a background run at once. The model spawns a ModelThread, which passes each
 * repetition index back here to the user task.
 */
package ixrivia;

public class ProgressBarAux {
	
	
	ProgressBarAuxInterface inter;
	
	ProgressBarAux(ProgressBarAuxInterface inter, int iProgressBarMaximum) {
	   
	   this.inter = inter;
	   ProgressBarModel progressBarModel = new ProgressBarModel(inter, iProgressBarMaximum);
	   progressBarModel.startTask(this);
   }

	   protected void runTask(int iRepetition) {
		   
		   inter.userTask(iRepetition);
		   
	   }

}
