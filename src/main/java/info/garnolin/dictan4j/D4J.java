/*
 * Starts the desktop dictionary application. It tries to switch Swing to the Nimbus look and feel,
 * fixes the default locale, and hands the configuration directory chosen on the command line to
 * the shared application context. It then sets a few configuration keys and opens the main window.
 * The context is configured before the window is built, so its services are ready by then.
 */
package info.garnolin.dictan4j;

import info.garnolin.session.ContextKey;
import info.garnolin.settings.ConfigKey;
import info.garnolin.desktop.swing.window.ApplicationWindow;
import info.garnolin.dictan4j.settings.Application;
import info.garnolin.dictan4j.ui.MainWindow;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class D4J {

    private static final Logger log = LoggerFactory.getLogger(D4J.class);

    public static void main(String[] args) {
        // LookAndFeel
        try {

            // If Nimbus is not installed the loop ends without a match and the platform default
            // look and feel stays; any failure is logged and startup continues.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception e) {
            log.error("Error", e);
        }

        Locale.setDefault(Locale.US);

        // Application context
        Map<ContextKey, String> settings = new HashMap<>();
        String confPath = getConfPath(args);
        settings.put(ContextKey.CONF_PATH, confPath);
        Application.getInstance().configure(settings);

        // Configuration
        ConfigKey.FS_DIR_WORK.setValue("./bases");
        ConfigKey.ART_FONT.setValue("////12");
        ConfigKey.WL_FONT.setValue("////14");

        // Main Window
        MainWindow mainWindow = new MainWindow();
        ApplicationWindow window = new ApplicationWindow(mainWindow);
        window.launch("Dictan4J", "info/garnolin/dictan4j/resources/icons");

        log.debug("Application is started");
    }

    /**
     * Only the form '-c <dir>' as the first two arguments is read. For example, '-c myconf'
     * creates myconf if needed and returns it. No arguments, a lone '-c', a blank path, or a path
     * that is still not a directory after mkdirs all yield 'conf'.
     */
    public static String getConfPath(String[] args) {
        String confPath = "conf";
        if (args.length > 1 && args[0].equals("-c")) {
            String path = args[1];
            if (!path.trim().isEmpty()) {
                File conf = new File(path);
                try {
                    conf.mkdirs();
                } catch (Exception e) {
                    log.error("Error", e);
                }
                if (conf.exists() && conf.isDirectory()) {
                    confPath = path;
                }
            } else {
                log.warn("Conf path is empty");
            }
        }
        log.info("Conf path is set to: {}", confPath);
        return confPath;
    }

}
