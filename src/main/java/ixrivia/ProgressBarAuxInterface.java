/*
 * Callback run once per repetition index on the background thread.
 */
package ixrivia;

public interface ProgressBarAuxInterface {
	
	void userTask(int iRepetition);
}
