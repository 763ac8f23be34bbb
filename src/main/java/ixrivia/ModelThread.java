/*
 * Calls runTask once for each index from zero up to the maximum minus one, in order. A maximum of
 * zero or less runs nothing.
 */
package ixrivia;

class ModelThread extends Thread {

	ProgressBarAux progressBarAux;
	int iProgressBarMaximum;
   ModelThread(ProgressBarAux progressBarAux, int iProgressBarMaximum) {
	   this.progressBarAux = progressBarAux;
	   this.iProgressBarMaximum = iProgressBarMaximum;
   }

   @Override
   public void run() {
		for(int i=0;i<iProgressBarMaximum;i++) {
			progressBarAux.runTask(i);
		}
   }
}
