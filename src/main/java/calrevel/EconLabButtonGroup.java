/*
 * Tracks the button last chosen in a Swing ButtonGroup, so that choosing the same button a second
 * time clears the whole group and the selection toggles off.
 */
package calrevel;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class EconLabButtonGroup {
	
	ButtonGroup buttonGroup;
	AbstractButton buttonSelected;
	
	public EconLabButtonGroup(ButtonGroup buttonGroup) {
		this.buttonGroup = buttonGroup;
	}
	
	
	public void updateButtonGroup(AbstractButton buttonSelected) {
		
		if (buttonSelected!=this.buttonSelected) {
			this.buttonSelected = buttonSelected;
		}
		else {
			this.buttonSelected = null;
			buttonGroup.clearSelection();
		}
	}
	

	public void clearSelection() {
		this.buttonSelected = null;
		buttonGroup.clearSelection();
	}

}
