/*
 * Builds an HTML page showing Java, JVM and operating system details, the processor count, and
 * heap figures. The page is meant for a Swing component that renders HTML. The class has only this
 * static method, and its private constructor blocks instances.
 */
package info.garnolin.dictan4j.ui;

import info.garnolin.platform.Platform;

final class SystemInfoPanel {
	
	private SystemInfoPanel() {
		super();
	}
	
	/**
	 * All values are read anew on each call, so the memory figures are those at the moment of the
	 * call.
	 */
	public static String buildSystemInfoHtml() {
		
		// The head declares the classes header-main, key and val, which every row uses: key for
		// the label, val for the value. Each row is a single table cell. Available Memory is
		// Runtime.totalMemory, the heap the JVM has reserved so far, not its maximum. Free Memory
		// is the unused part of that heap. Both are formatted by MainWindow.formatSize.
		return new StringBuilder()
			.append("<html>")
			.append("<head>")
			.append("<style>")
			.append(".header-main {color:#957000;font-weight:bold;font-size:105%;text-align:center}")
			.append(" .key {font-weight:bold}")
			.append(" .val {color:#005000;font-weight:bold}")
			.append("</style>")
			.append("</head>")
			.append("<body>")
			.append("<table valign='middle' align='center' border='0' cellpadding='5' cellspacing='0'>")
			
			.append("<tr><td class=\"header-main\">System Information</td></tr>")
			
			.append("<tr><td><span class=\"key\">Java Version:</span> <span class=\"val\">")
				.append(Platform.getJavaDescription()).append("</span></td></tr>")
			
			.append("<tr><td><span class=\"key\">JVM Version:</span> <span class=\"val\">")
				.append(Platform.getVmVersion()).append("</span></td></tr>")
			
			.append("<tr><td><span class=\"key\">JVM Vendor:</span> <span class=\"val\">")
				.append(Platform.getVmVendor()).append("</span></td></tr>")
			
			.append("<tr><td><span class=\"key\">Operating System:</span> <span class=\"val\">")
				.append(Platform.getOsDescription()).append("</span></td></tr>")
			
			.append("<tr><td><span class=\"key\">Available Processors:</span> <span class=\"val\">")
				.append(Runtime.getRuntime().availableProcessors()).append("</span></td></tr>")
				
			.append("<tr><td><span class=\"key\">Available Memory:</span> <span class=\"val\">")
				.append(MainWindow.formatSize(Runtime.getRuntime().totalMemory())).append("</span></td></tr>")
			
			.append("<tr><td><span class=\"key\">Free Memory:</span> <span class=\"val\">")
				.append(MainWindow.formatSize(Runtime.getRuntime().freeMemory())).append("</span></td></tr>")
			
			.append("</table>")
			.append("</body>")
			.append("</html>")
			
			.toString();
	}
}
