package testutil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Answers modal boxes from another thread, as a user would, and keeps what each box said. */
public class Boxes {

	/** Clicks, in order, the button with each text in the next box that shows one; returns the boxes' texts. */
	public static List<String> answer(String... strButtonTexts) {
		// Synchronized, since the answering thread adds texts while the test thread reads them.
		List<String> strTexts = Collections.synchronizedList(new ArrayList<String>());
		Thread thread = new Thread(() -> {
			for (String strButtonText : strButtonTexts) {
				// Each button gets its own 30 seconds, not the whole list.
				long lEnd = System.currentTimeMillis() + 30000;
				while (System.currentTimeMillis() < lEnd) {
					Window window = findBox(strButtonText);
					if (window != null) {
						// a box that has just shown resets its answer: click once its queued events are through
						sleep(200);
						try {
							// The empty task runs only after the events queued before it, so the
							// box has settled.
							SwingUtilities.invokeAndWait(() -> {});
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
						// The text is read before the click, while the box is still showing.
						strTexts.add(text(window));
						AbstractButton button = find(window, strButtonText);
						SwingUtilities.invokeLater(button::doClick);
						while (window.isShowing() && System.currentTimeMillis() < lEnd) sleep(20);
						// Left once the box closes or time runs out; the next text then waits for
						// a new box.
						break;
					}
					sleep(20);
				}
			}
		});
		// A daemon thread, so a box that never shows does not keep the JVM running.
		thread.setDaemon(true);
		thread.start();
		return strTexts;
	}

	/** The showing box with a button of this text, or null. */
	public static Window findBox(String strButtonText) {
		for (Window window : Window.getWindows()) {
			// Only dialogs count, so a frame with a button of the same text is passed over.
			if (window instanceof Dialog && window.isShowing() && find(window, strButtonText) != null) return window;
		}
		return null;
	}

	/** The button with this text in the container, or null. */
	public static AbstractButton find(Container container, String strText) {
		for (Component component : container.getComponents()) {
			// Matches the exact text only.
			if (component instanceof AbstractButton && strText.equals(((AbstractButton) component).getText())) {
				return (AbstractButton) component;
			}
			// Searched depth first, so the first match in component order wins.
			if (component instanceof Container) {
				AbstractButton button = find((Container) component, strText);
				if (button != null) return button;
			}
		}
		return null;
	}

	/** The first component of the class in the container, or null. */
	public static <T> T find(Container container, Class<T> cls) {
		for (Component component : container.getComponents()) {
			if (cls.isInstance(component)) return cls.cast(component);
			if (component instanceof Container) {
				T found = find((Container) component, cls);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The showing window of the class, waiting for it up to 30 seconds. */
	public static <T extends Window> T window(Class<T> cls) {
		List<T> found = new ArrayList<T>();
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (cls.isInstance(window) && window.isShowing()) found.add(cls.cast(window));
			}
			return !found.isEmpty();
		});
		// Null after 30 seconds with no such window showing.
		return found.isEmpty() ? null : found.get(0);
	}

	/** All the label and text texts in the container. */
	public static String text(Container container) {
		StringBuilder sb = new StringBuilder();
		for (Component component : container.getComponents()) {
			// Each text gets its own line; nested containers are added in order.
			if (component instanceof JLabel) sb.append(((JLabel) component).getText()).append('\n');
			else if (component instanceof JTextComponent) sb.append(((JTextComponent) component).getText()).append('\n');
			if (component instanceof Container) sb.append(text((Container) component));
		}
		return sb.toString();
	}

	/** Disposes the frames that the tests left open. */
	public static void closeFrames() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
				// Only JFrames are disposed, and this runs on the event thread.
				if (frame instanceof javax.swing.JFrame) frame.dispose();
			}
		});
	}

	/** Waits until the condition holds, up to 30 seconds. */
	public static boolean waitFor(java.util.function.BooleanSupplier condition) {
		long lEnd = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			// The condition is checked at least once; false comes back only after 30 seconds.
			if (System.currentTimeMillis() > lEnd) return false;
			sleep(20);
		}
		return true;
	}

	public static void sleep(long lMillis) {
		try {
			Thread.sleep(lMillis);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so callers can still see it.
			Thread.currentThread().interrupt();
		}
	}
}
