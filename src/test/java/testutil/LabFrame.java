package testutil;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JFrame;

/** A lab's frame; loaded from a jar, it stands for a lab app run from its jar. */
public class LabFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/** A LabFrame loaded from a new jar at the path. */
	public static JFrame fromJar(File fileJar) throws Exception {
		// The jar holds LabFrame and Marker, so it runs as a lab app would.
		Marker.writeJar(fileJar, LabFrame.class.getName());
		// The platform loader is the parent, not the test loader, so the class comes from the jar
		// and is a different class from the test's LabFrame.
		URLClassLoader loader = new URLClassLoader(new URL[] {fileJar.toURI().toURL()}, ClassLoader.getPlatformClassLoader());
		// LabFrame needs a public no-argument constructor for this call.
		return (JFrame) loader.loadClass(LabFrame.class.getName()).getConstructor().newInstance();
	}
}
