package testutil;

import java.io.File;
import java.nio.file.Files;

/** The main class of the jars the tests serve: run, it leaves a file ran-<jar name> in the temp folder with its arguments. */
public class Marker {

	public static File ranFile(String strJarName) {
		return new File(System.getProperty("java.io.tmpdir"), "ran-" + strJarName);
	}

	public static void main(String[] args) throws Exception {
		// Run with java -jar, the class path is the jar alone, so this gives the jar's name.
		String strJarName = new File(System.getProperty("java.class.path")).getName();
		// The arguments are joined with spaces and overwrite any earlier file.
		Files.write(ranFile(strJarName).toPath(), String.join(" ", args).getBytes());
	}

	/** Writes a runnable jar holding this class (and the named test classes) to the path. */
	public static File writeJar(File fileJar, String... strClassNames) throws Exception {
		java.util.jar.Manifest manifest = new java.util.jar.Manifest();
		manifest.getMainAttributes().put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
		// Marker is the main class, so running the jar runs main above.
		manifest.getMainAttributes().put(java.util.jar.Attributes.Name.MAIN_CLASS, Marker.class.getName());
		fileJar.getParentFile().mkdirs();
		try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(fileJar), manifest)) {
			java.util.List<String> strNames = new java.util.ArrayList<>(java.util.Arrays.asList(strClassNames));
			strNames.add(Marker.class.getName());
			for (String strName : strNames) {
				// Only each named class's own .class file is copied from the test class path.
				String strEntry = strName.replace('.', '/') + ".class";
				jar.putNextEntry(new java.util.jar.JarEntry(strEntry));
				jar.write(Marker.class.getClassLoader().getResourceAsStream(strEntry).readAllBytes());
				jar.closeEntry();
			}
		}
		// An old marker is deleted, so a ran file found later shows this jar was run.
		ranFile(fileJar.getName()).delete();
		return fileJar;
	}
}
