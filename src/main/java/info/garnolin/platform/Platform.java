/*
 * Reads Java, VM and operating-system properties once, when the class is initialised, and offers
 * them as OS checks and display strings. Every property falls back to an empty string when it is
 * unset, so no accessor returns null. The description methods trim the joined text, so a missing
 * part leaves no stray space.
 */
package info.garnolin.platform;

public final class Platform 
{
	private static final String javaVersion = System.getProperty("java.version", "").trim();
	private static final String vmVersion = System.getProperty("java.vm.version", "").trim();
	private static final String vmVendor = System.getProperty("java.vm.vendor", "").trim();
	private static final String osNameRaw = System.getProperty("os.name", "").trim();
	/**
	 * Lower-cased copy used only by the OS checks, so mixed-case names such as "Mac OS X" match
	 * their lower-case fragments; osNameRaw keeps the original case for display.
	 */
	private static final String osName = osNameRaw.toLowerCase().trim();
	private static final String osVersion = System.getProperty("os.version", "").trim();
	private static final String osArch = System.getProperty("os.arch", "").trim();
	
	public static boolean isMacOs() {
		return osName.indexOf("mac os")>=0;
	}
	public static boolean isWindows() {
		return osName.indexOf("windows")>=0;
	}
	public static String getVmVersion() {
		return vmVersion;
	}
	public static String getVmVendor() {
		return vmVendor;
	}
	public static String getJavaDescription() {
		// With java.version "17.0.2" and os.arch "amd64" this gives "17.0.2 amd64"; if both are
		// unset the result is "".
		return (javaVersion+" "+osArch).trim();
	}
	public static String getOsDescription() {
		return (osNameRaw+" "+osVersion).trim();
	}
}
