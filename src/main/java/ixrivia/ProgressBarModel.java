/*
 * Stores the callback and the repetition count. Each startTask call launches a new ModelThread and
 * returns without waiting for it to finish.
 */
package ixrivia;

class ProgressBarModel {
		
		ProgressBarAuxInterface inter;
		int iProgressBarMaximum;
	protected ProgressBarModel(ProgressBarAuxInterface inter, int iProgressBarMaximum) {
			this.inter = inter;
			this.iProgressBarMaximum = iProgressBarMaximum;
		}
	protected void startTask(ProgressBarAux progressBarAux) {

	    ModelThread modelThread = new ModelThread(progressBarAux, iProgressBarMaximum);
	    
	    modelThread.start();
	      
	  }


}
