/*
 * Builds and drives the dictionary's main frame: a word list above a search field, plus File,
 * Bases, Recent Words and Help menus. The constructor runs initComponents to create the widgets,
 * then postInitComponents, which needs those fields to restore the saved bounds, font and
 * visibility, attach listeners and reopen the last base. openBase loads a reader, registers it as
 * the application's BASE_READER service, records it as the last and a recent base, and fills the
 * word list. showArticle later reads words and articles from that registered reader. Windows
 * reported through onOpened and onClosed are kept in openWindows, which drives cascading placement
 * and toggleVisibility.
 */
package info.garnolin.dictan4j.ui;

import info.garnolin.settings.ConfigKey;
import info.garnolin.settings.Configurator;
import info.garnolin.session.DictionaryLookup;
import info.garnolin.session.RecentFilesManager;
import info.garnolin.session.RecentWordsManager;
import info.garnolin.session.ServiceContext;
import info.garnolin.session.ServiceKey;
import info.garnolin.platform.Platform;
import info.garnolin.desktop.ui.api.VisibilityToggle;
import info.garnolin.ui.dialog.HtmlDialog;
import info.garnolin.ui.dialog.TabbedHtmlDialog;
import info.garnolin.ui.dialog.WindowHost;
import info.garnolin.ui.dialog.browse.Browser;
import info.garnolin.desktop.swing.util.FileChooser;
import info.garnolin.dictan4j.settings.Application;
import info.garnolin.dictan4j.settings.FontUtils;
import info.garnolin.dictionary.core.attributes.ArticleInfo;
import info.garnolin.dictionary.core.attributes.BasePropertiesInfo.ArticlesFormattingMode;
import info.garnolin.dictionary.core.attributes.FontInfo;
import info.garnolin.dictionary.core.attributes.WordInfo;
import info.garnolin.dictionary.core.formats.api.BaseFormatException;
import info.garnolin.dictionary.core.formats.api.BaseReader;
import info.garnolin.dictionary.core.formats.dsl.DSLStyles;
import info.garnolin.dictionary.core.utils.BaseInfoHtmlBuilder;
import info.garnolin.dictionary.core.utils.FileUtils;
import info.garnolin.dictionary.core.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main search panel of the program.
 */
public class MainWindow extends JFrame implements VisibilityToggle, WindowHost {
	static final Logger log = LoggerFactory.getLogger(MainWindow.class);

	/**
	 * The pattern "#.##" prints at most two fraction digits and drops trailing zeros, so 1.5 stays
	 * "1.5" and 2.0 becomes "2"; formatSize is its only user here.
	 */
	private static DecimalFormat sizeFormat = new DecimalFormat("#.##");

	/**
	 * A single listener instance serves both the Collection menu built by scanBaseFiles and the
	 * Bases menu built by populateRecentBases. The recent-base items carry "base.recent:" plus an
	 * absolute path as their action command.
	 */
	private ActionListener recentBaseListener = new RecentBaseListener(this);

	/**
	 * Holds the windows reported through onOpened and onClosed; the last element is the most
	 * recently added one, which showArticle uses as the anchor for cascading. The synchronized
	 * wrapper makes single add, remove and contains calls atomic.
	 */
	private List<Window> openWindows = Collections.synchronizedList(new ArrayList<Window>());

	/**
	 * Created in postInitComponents. It listens to keys in the search field and is also the action
	 * listener of every item that populateRecentWords adds, so it must exist before that menu is
	 * filled.
	 */
	WordSearchKeyListener keyHandler;

	public MainWindow() {
		super();
		// The order matters: initComponents creates every widget field, and postInitComponents
		// dereferences them at once. Reversing the two calls would fail with a
		// NullPointerException on the button.
		this.initComponents();
		this.postInitComponents();
	}

	/**
	 * Sets initial parameters of a new window.
	 */
	private void postInitComponents() {
		// The global search button is built and wired in initComponents but hidden here, so the
		// search field gets the whole row.
		JButton_GlobSearch.setVisible(false);
		// Replaces the localized title set in initComponents; openBase changes it again to "<short
		// name> - Dictan4J" when the opened base has a short name.
		setTitle("Dictan4J");
		keyHandler = new WordSearchKeyListener(this, jList_Words, JTextField_Search);
		addFocusListener(new MainFocusListener(this));

		Rectangle bounds = null;

		// Any failure while reading or parsing the saved bounds is only logged and leaves bounds
		// null, which selects the default branch below.
		try {
			// Restore the saved bounds of the main window
			final Configurator configurator = Application.getInstance().getConfigurator();
			List<String> savedBounds = configurator.getList(ConfigKey.WIN_MAIN_BOUNDS);
			log.debug("Main Window bounds restored: {}", savedBounds);

			bounds = FontUtils.stringsToRectangle(savedBounds);
			log.debug("Main Window rectangle restored: {}", bounds);
		} catch (Exception ex) {
			log.error("Error", ex);
		}

		// Falls back to the default list carried by the ConfigKey itself. This covers both a
		// failed read and a stringsToRectangle result of null.
		if (bounds == null) {
			List<String> defaultBounds = ConfigKey.WIN_MAIN_BOUNDS.getList();
			log.debug("Default Main Window bounds restored: {}", defaultBounds);

			bounds = FontUtils.stringsToRectangle(defaultBounds);
			log.debug("Default Main Window rectangle restored: {}", bounds);
		}

		setBounds(bounds);

		// The same configured font goes to the list and to the field, so typed text and listed
		// words are drawn alike.
		Font newFont = FontUtils.stringsToFont(Application.getInstance().getConfigurator().getList(ConfigKey.WL_FONT));
		jList_Words.setFont(newFont);
		JTextField_Search.setFont(newFont);

		// Set up default visibility of the main window
		final Configurator configurator = Application.getInstance().getConfigurator();
		final ConfigKey key = ConfigKey.WIN_MAIN_VISIBLE;
		// This default is used only when the property has never been saved; like the stored value
		// it is a number, "0" meaning hidden.
		boolean isMainWindowVisible = Integer.parseInt(key.getValue()) != 0;
		// getRaw gives the stored text without applying a default, so null means the property was
		// never written. When present it must be an integer string such as the "1" or "0" written
		// by saveVisibility; a stored "0" hides the frame whatever the default says.
		String val = configurator.getRaw(key.getKey());

		if (val != null) {
			isMainWindowVisible = Integer.parseInt(val) != 0;
		}

		setVisible(isMainWindowVisible);
		log.debug("Default Main Window visibility is restored: {}", isMainWindowVisible);

		jList_Words.addMouseListener(new WordListMouseListener(this, JTextField_Search));
		JTextField_Search.addKeyListener(keyHandler);
		JTextField_Search.addFocusListener(new SelectOnFocusListener());

		// Last Base
		String lastBase = Application.getInstance().getConfigurator().getString(ConfigKey.FS_FILE_LAST);
		// Reopens the previous session's base only if the stored path still names an existing
		// file. A failing load is logged and the window starts with an empty list.
		if (FileUtils.fileExists(lastBase)) {
			try {
				openBase(new File(lastBase));
			} catch (BaseFormatException ex) {
				log.error("Error", ex);
			}
		}

		// Registered under WHEN_IN_FOCUSED_WINDOW, so Escape reaches the action from any focused
		// component in the frame, including the search field. The "Cancel" key in the input map
		// must match the action-map entry on the next line.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "Cancel");
		getRootPane().getActionMap().put("Cancel", new DialogCloseAction(this));
	}

	@Override
	public Image getIconImage() {
		Image img = null;
		// The top inset is the title bar height, and it is the requested icon size. On macOS that
		// height is ignored and Integer.MAX_VALUE is passed to getOptimalSize instead.
		int size = super.getInsets().top;
		if (Platform.isMacOs())
			size = Integer.MAX_VALUE;

		try {
			int optimalSize = ListUtils.getOptimalSize(size);
			log.debug("Optimal main window icon size: {}, Original size: {}", optimalSize, size);
			// The resource name embeds the chosen size; for example, 32 selects
			// icons/dictan_32.png in the resources package.
			String url = "info/garnolin/dictan4j/resources/icons/dictan_" + optimalSize + ".png";
			// getResourceAsStream returns null for a missing resource, and ImageIO.read then
			// throws, which lands in the catch below. ImageIO.read also returns null when no
			// reader understands the data, so in both cases img ends up null.
			try (InputStream in = this.getClass().getClassLoader().getResourceAsStream(url)) {
				img = ImageIO.read(in);
			}

		} catch (Exception ex) {
			log.error("Error", ex);
		}

		// A null image falls back to the icon the frame already holds, so callers always get a
		// result instead of an exception.
		if (img == null) {
			img = super.getIconImage();
			log.info("Icon Image is loaded from the super class");
		}

		return img;
	}

	/**
	 * Returns null if the image cannot be loaded. JButton.setIcon(null) then leaves the search
	 * button with its text only.
	 */
	private Icon loadSearchIcon() {
		ImageIcon icon = null;
		BufferedImage searchIcon;
		try {
			searchIcon = ImageIO.read(this.getClass().getClassLoader()
					.getResourceAsStream("info/garnolin/dictan4j/resources/icons/search_40.png"));
			icon = new ImageIcon(searchIcon);
		} catch (Exception ex) {
			log.error("Error", ex);
		}
		return icon;
	}

	/**
	 * Creates the main window components.
	 */
	private void initComponents() {
		mainPanel = new JPanel();
		jScrollPane_Words = new JScrollPane();
		jList_Words = new JList<>();
		searchPanel = new JPanel();
		JTextField_Search = new JTextField();
		JButton_GlobSearch = new JButton();
		jMenuBar = new JMenuBar();
		jMenuFile = new JMenu();
		jMenuCollection = new JMenu();
		jSep_File1 = new JPopupMenu.Separator();
		jMenuOpenBase = new JMenuItem();
		jSep_File2 = new JPopupMenu.Separator();
		jMenuSettings = new JMenuItem();
		jSep_File3 = new JPopupMenu.Separator();
		jMenuQuit = new JMenuItem();
		jMenuBases = new JMenu();
		jMenuRecentWords = new JMenu();
		jMenuHelp = new JMenu();
		jMenuItemAboutBase = new JMenuItem();
		jMenuItemAboutDictan = new JMenuItem();
		jSeparator2 = new JPopupMenu.Separator();
		jMenuDonate = new JMenuItem();

		// Every menu and title label is read from this bundle; a missing key throws
		// MissingResourceException out of the constructor.
		ResourceBundle bundle = ResourceBundle
				.getBundle("info/softex/dictan4j/resources/bundles/Text");

		setTitle(bundle.getString("D4JWindow.title"));
		// This runs before the frame has a native peer, when the insets used by getIconImage can
		// still be zero. toggleVisibility sets the icon again once the frame is showing.
		setIconImage(getIconImage());
		setMinimumSize(new Dimension(150, 200));
		addComponentListener(new DialogVisibilityListener(this));
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));

		mainPanel.setLayout(new BorderLayout());

		jScrollPane_Words.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// The list never takes keyboard focus, so typing always stays in the search field. The key
		// listener attached to the field is also given the list, so it can act on it.
		jList_Words.setFocusable(false);
		// A prototype value makes JList size every cell from this 50-character string instead of
		// measuring each word. This keeps large word lists fast and fixes the list's preferred
		// width.
		jList_Words.setPrototypeCellValue("12345678901234567890123456789012345678901234567890");
		jScrollPane_Words.setViewportView(jList_Words);

		mainPanel.add(jScrollPane_Words, BorderLayout.CENTER);

		searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.LINE_AXIS));

		// Equal minimum and maximum heights pin the field at 30 px. Its width may stretch without
		// limit in the BoxLayout row, while the button's width is capped at 50.
		JTextField_Search.setMaximumSize(new Dimension(Integer.MAX_VALUE, 30));
		JTextField_Search.setMinimumSize(new Dimension(4, 30));
		JTextField_Search.setPreferredSize(new Dimension(14, 30));
		searchPanel.add(JTextField_Search);

		JButton_GlobSearch.setIcon(loadSearchIcon());
		JButton_GlobSearch.setText(bundle.getString("D4JWindow.jButtonGlobSearch.text"));
		JButton_GlobSearch.setMaximumSize(new Dimension(50, 30));
		JButton_GlobSearch.setMinimumSize(new Dimension(10, 30));
		JButton_GlobSearch.setPreferredSize(new Dimension(40, 30));
		JButton_GlobSearch.addActionListener(new SearchButtonListener(this));
		searchPanel.add(JButton_GlobSearch);

		mainPanel.add(searchPanel, BorderLayout.PAGE_END);

		getContentPane().add(mainPanel);

		jMenuFile.setText(bundle.getString("D4JWindow.jMenuFile.text"));
		jMenuFile.addMenuListener(new FileMenuListener(this));

		jMenuCollection.setText(bundle.getString("D4JWindow.jMenuCollection.text"));
		// Starts disabled. scanBaseFiles, which fileMenuSelected calls, enables it only when the
		// work directory holds at least one matching base.
		jMenuCollection.setEnabled(false);
		jMenuFile.add(jMenuCollection);

		jMenuFile.add(jSep_File1);

		// The accelerators are Ctrl+B to open a base, Ctrl+O for settings, Ctrl+Q to quit and
		// Ctrl+D for base info. InputEvent.CTRL_MASK is the older, deprecated form of the modifier
		// constant.
		jMenuOpenBase.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
		jMenuOpenBase.setText(bundle.getString("D4JWindow.jMenuOpenBase.text"));
		jMenuOpenBase.addActionListener(new OpenBaseListener(this));
		jMenuFile.add(jMenuOpenBase);

		jMenuFile.add(jSep_File2);

		jMenuSettings.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
		jMenuSettings.setText(bundle.getString("D4JWindow.jMenuSettings.text"));
		jMenuSettings.addActionListener(new SettingsListener(this));
		jMenuFile.add(jMenuSettings);

		jMenuFile.add(jSep_File3);

		jMenuQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
		jMenuQuit.setText(bundle.getString("D4JWindow.jMenuQuit.text"));
		jMenuQuit.addActionListener(new QuitListener(this));
		jMenuFile.add(jMenuQuit);

		jMenuBar.add(jMenuFile);

		jMenuBases.setText(bundle.getString("D4JWindow.jMenuBases.text"));
		jMenuBases.addMenuListener(new BasesMenuListener(this));

		jMenuBar.add(jMenuBases);

		jMenuRecentWords.setText(bundle.getString("D4JWindow.jMenuRecentWords.text"));
		jMenuRecentWords.addMenuListener(new MenuSelectListener(this));

		jMenuBar.add(jMenuRecentWords);

		jMenuHelp.setText(bundle.getString("D4JWindow.jMenuHelp.text"));

		jMenuItemAboutDictan.setText(bundle.getString("D4JWindow.jMenuItemAboutDictan.text"));
		jMenuItemAboutDictan.addActionListener(new AboutListener(this));
		jMenuHelp.add(jMenuItemAboutDictan);

		jMenuItemAboutBase.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
		jMenuItemAboutBase.setText(bundle.getString("D4JWindow.jMenuItemAboutBase.text"));
		jMenuItemAboutBase.addActionListener(new AboutBaseListener(this));
		jMenuHelp.add(jMenuItemAboutBase);

		jMenuHelp.add(jSeparator2);

		jMenuDonate.setText(bundle.getString("D4JWindow.jMenuDonate.text"));
		jMenuDonate.addActionListener(new DonateListener(this));
		jMenuHelp.add(jMenuDonate);

		jMenuBar.add(jMenuHelp);

		setJMenuBar(jMenuBar);
	}

	/**
	 * Populates the "Collection" menu with the bases found in the work directory.
	 * 
	 * @return true to enable the menu item "Collection"
	 */
	public final boolean scanBaseFiles() {
		final Configurator configurator = Application.getInstance().getConfigurator();
		final String directory = configurator.getString(ConfigKey.FS_DIR_WORK);
		final FileFilter filter = Application.getInstance().getFormatHandler().getFileFilter();

		// buildFileMenu reports whether it found any files accepted by the format handler's
		// filter. That flag both enables the Collection menu and is returned, so an empty or
		// missing work directory disables the menu.
		boolean found = ListUtils.buildFileMenu(jMenuCollection, new File(directory), filter, recentBaseListener);

		jMenuCollection.setEnabled(found);

		return found;
	}

	/**
	 * @return true to enable the menu item "Recent Bases"
	 */
	public final boolean populateRecentBases() {
		final JMenu menu = jMenuBases;

		final RecentFilesManager baseManager = Application.getInstance().getBaseManager();
		// The stored indexed list is passed through updateRecentFiles, and the list it returns is
		// what the menu shows.
		final List<String> currentRecent = baseManager.configurator.getIndexedList(ConfigKey.FS_FILES_RECENT);
		final List<String> actualRecentFiles = baseManager.updateRecentFiles(currentRecent);
		final ActionListener actionListener = recentBaseListener;

		// With no recent files the old items and the menu's enabled state are left untouched, and
		// false is returned.
		if ((actualRecentFiles != null) && !actualRecentFiles.isEmpty()) {
			menu.removeAll();

			for (String path : actualRecentFiles) {
				JMenuItem item = new JMenuItem();
				File file = new File(path);
				item.setText(file.getName());
				// The absolute path after the "base.recent:" prefix is how the shared
				// recentBaseListener can tell which base a clicked item refers to.
				item.setActionCommand("base.recent:" + file.getAbsolutePath());
				item.addActionListener(actionListener);
				menu.add(item);
			}

			menu.setEnabled(true);

			return true;
		}

		return false;
	}

	/**
	 * Opens a base file.
	 */
	public final void openBase(final File baseFile) throws BaseFormatException {
		// The new reader is registered as the BASE_READER service only once load() succeeds, so a
		// file that is no base leaves the open base in place.
		log.debug("Loading Base File: {}", baseFile);

		BaseReader reader = null;

		try {
			reader = Application.getInstance().getFormatHandler().openReader(baseFile.getAbsolutePath());

			reader.load();
			Application.getInstance().setService(ServiceKey.BASE_READER, reader);
		} catch (BaseFormatException ex) {
			log.error("Error", ex);
			// A BaseFormatException is rethrown unchanged, and any other failure is wrapped with
			// its message, so callers catch a single type. In both cases reader is never used
			// below, because control leaves the method.
			throw ex;
		} catch (Exception ex) {
			log.error("Error", ex);
			throw new BaseFormatException("Couldn't open the dictionary: " + ex.getMessage());
		}

		String baseFilePath = null;

		log.debug("Saving the last and recent base files: {}", reader.getBasePropertiesInfo().getBaseFilePath());
		// The saved path comes from the loaded base's properties, not from the baseFile argument.
		baseFilePath = reader.getBasePropertiesInfo().getBaseFilePath();

		// save the last and the recent bases
		log.debug("Saving Last Dictionary File Path: {}", baseFilePath);
		Application.getInstance().getConfigurator().putString(ConfigKey.FS_FILE_LAST, baseFilePath);

		log.debug("Adding Recent Base File Path: {}", baseFilePath);
		RecentFilesManager baseManager = Application.getInstance().getBaseManager();
		// The recent list is reordered with the opened path by ListUtils.moveToFront and then
		// handed back through updateRecentFiles, which also stores it.
		List<String> paths = ListUtils.moveToFront(baseManager.configurator.getIndexedList(ConfigKey.FS_FILES_RECENT), baseFilePath);
		baseManager.updateRecentFiles(paths);

		// A BaseFormatException from filling the list or from the word search is only logged here.
		// The base stays registered and recorded even if its words could not be shown.
		try {
			// Populates the base's words
			jList_Words.setModel(new WordListModel(reader.getWords()));

			// Search for the latest selected word and select it
			final String lastWord = Application.getInstance().getConfigurator().getString(ConfigKey.ART_WORD_LAST);
			// A null or blank last word skips restoring the selection, and the search field keeps
			// its text.
			if (lastWord != null && !lastWord.trim().isEmpty()) {
				JTextField_Search.setText(lastWord);
				JTextField_Search.selectAll();
				// The search goes through the registered service reader, which is the one set just
				// above. A negative index leaves the list unselected, although the field already
				// shows the word.
				final int index = Application.getInstance().getBaseReader().searchWordIndex(lastWord, true);
				if (index >= 0) {
					jList_Words.setSelectedIndex(index);
					try {
						// Errors while scrolling are logged with class and message only, and the
						// selection made above is kept.
						jList_Words.scrollRectToVisible(jList_Words.getCellBounds(index, index));
					} catch (Exception ex) {
						log.error("Error: {}, {}", ex.getClass().getName(), ex.getMessage());
					}
				}
			}

			log.debug("The base is loaded: {}", reader.getBasePropertiesInfo().getBaseShortName());

			// A blank short name gives the plain "Dictan4J" title; otherwise, for example, a short
			// name "EnRu" gives "EnRu - Dictan4J".
			if (StringUtils.isBlank(reader.getBasePropertiesInfo().getBaseShortName())) {
				setTitle("Dictan4J");
			} else {
				setTitle(reader.getBasePropertiesInfo().getBaseShortName() + " - Dictan4J");
			}
		} catch (BaseFormatException ex) {
			log.error("Error", ex);
		}
	}

	/**
	 * Shows the article of the given word in a new article window.
	 * 
	 * @param wordIndex
	 *            word index in the base words list
	 */
	public final void showArticle(final int wordIndex) {
		// The wait cursor is reset on the last line. Failures in the article block are caught, so
		// that reset still runs after them.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// * sets 'new' coordinates for every new window *
		Rectangle bounds = null;

		try {
			final Configurator configurator = Application.getInstance().getConfigurator();
			List<String> savedBounds = configurator.getList(ConfigKey.WIN_ARTICLE_BOUNDS);
			bounds = FontUtils.stringsToRectangle(savedBounds);
		} catch (Exception ex) {
			log.error("Error", ex);
		}

		if (bounds == null) {
			bounds = FontUtils.stringsToRectangle(ConfigKey.WIN_ARTICLE_BOUNDS.getList());
		}

		// Cascading example: if the last window sits at (200, 150), the new one opens at (225,
		// 175). Width and height always come from the saved or default article bounds. With no
		// open windows, the saved position is used unchanged.
		final int offset = 25;

		Window window;

		// Get the last window if it exists
		if ((openWindows.size() > 0) &&
			(null != (window = openWindows.get(openWindows.size() - 1))) &&
			(null != window.getBounds())) {
			Rectangle lastBounds = window.getBounds();
			bounds.x = lastBounds.x + offset;
			bounds.y = lastBounds.y + offset;
		}

		ArticleWindow articleWindow = new ArticleWindow(this);
		articleWindow.setIconImage(getIconImage());
		articleWindow.setBounds(bounds);

		BaseReader reader = Application.getInstance().getBaseReader();

		try {
			// wordIndex must be valid for the base's word list. An out-of-range index throws, is
			// logged by the catch below, and leaves the new window created but never shown.
			final String word = Application.getInstance().getBaseReader().getWords().get(wordIndex);
			ArticleInfo art = reader.getArticleInfo(new WordInfo(wordIndex, word));

			// The DSL style sheet is passed only when the base's resolved formatting mode is DSL;
			// other bases get null styles.
			final String articleStyles = (Application.getInstance().getBaseReader().getBasePropertiesInfo()
					.getArticlesFormattingModeResolved() == ArticlesFormattingMode.DSL) ? DSLStyles.getDSLStylesForJava()
							: null;

			// The full article text is built with a default FontInfo only for this debug message.
			log.debug("Viewing article: {}",
					art.getFullArticle(new FontInfo(), null, articleStyles));

			articleWindow.showArticle(reader.getBasePropertiesInfo().getBaseShortName(), art, articleStyles);

			articleWindow.setVisible(true);

			// Remember the dictionary article
			RecentWordsManager wordManager = Application.getInstance().getWordManager();
			// Only after the article is shown is the word reordered in the stored recent-words
			// list by moveToFront and saved through updateRecentWords. A failure earlier means the
			// word is not recorded.
			List<String> words = ListUtils.moveToFront(wordManager.configurator.getIndexedList(ConfigKey.ART_WORDS_RECENT),
					word);

			wordManager.updateRecentWords(words);
		} catch (Exception ex) {
			log.error("Error", ex);
		}

		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * This returns null when the script fails or the "AppleScriptEngine" engine is not available.
	 */
	private static String runAppleScript(String source) {
		final ScriptEngineManager mgr = new ScriptEngineManager();
		// The engine is looked up by name on every call. On platforms without it, the lookup
		// yields null and the method returns null without evaluating.
		final ScriptEngine engine = mgr.getEngineByName("AppleScriptEngine");

		try {
			// The script's result is cast to String; a ScriptException is logged and turns into
			// the null return below.
			return engine == null ? null : (String) engine.eval(source);
		} catch (ScriptException e) {
			log.error("Error", e);
		}

		return null;
	}

	@Override
	public final void toggleVisibility() {
		// The frame counts as visible only when it is showing and its ICONIFIED bit is clear. A
		// minimized frame therefore takes the restore branch instead of being hidden.
		if (isShowing() && (getExtendedState() & Frame.ICONIFIED) == 0) {
			// Registered windows are hidden and shown together with the main frame.
			for (Window window : openWindows) {
				window.setVisible(false);
			}

			this.setVisible(false);
		} else {
			for (Window window : openWindows) {
				window.setVisible(true);
			}

			this.setVisible(true);
			// Setting NORMAL clears the iconified state that may have sent control into this
			// branch.
			this.setExtendedState(Frame.NORMAL);
			this.toFront();

			// Switching always-on-top on and straight off again raises the frame above other
			// windows without leaving it pinned there.
			this.setAlwaysOnTop(true);
			this.setAlwaysOnTop(false);

			// osx specific code
			if (Platform.isMacOs()) {
				// On macOS the application is also activated through AppleScript. A null result,
				// from a missing engine or a failed script, is ignored.
				MainWindow.runAppleScript("Tell me to Activate");
			}

			this.requestFocus();
			// Focus ends on the search field, so the user can type a word right after the window
			// is restored.
			JTextField_Search.requestFocus();

			// The icon is set again now that the frame is showing and its insets, on which
			// getIconImage depends, are known.
			this.setIconImage(getIconImage());
			this.repaint();
		}
	}

	@Override
	public final void onOpened(final Window window) {
		// The contains check prevents duplicates, so each window is toggled once and a single
		// onClosed removes it completely.
		if (!openWindows.contains(window)) {
			openWindows.add(window);
		}
	}

	@Override
	public final void onClosed(final Window window) {
		// Removing a window that was never registered leaves the list unchanged.
		openWindows.remove(window);
	}

	public final JList getWordList() {
		return jList_Words;
	}

	public final JTextField getSearchField() {
		return JTextField_Search;
	}

	private JButton JButton_GlobSearch;

	private JList jList_Words;

	private JMenuBar jMenuBar;

	private JMenu jMenuBases;

	private JMenu jMenuCollection;

	private JMenuItem jMenuDonate;

	private JMenu jMenuFile;

	private JMenu jMenuHelp;

	private JMenuItem jMenuItemAboutBase;

	private JMenuItem jMenuItemAboutDictan;

	private JMenuItem jMenuOpenBase;

	private JMenuItem jMenuQuit;

	JMenu jMenuRecentWords;

	private JMenuItem jMenuSettings;

	private JPanel mainPanel;

	private JScrollPane jScrollPane_Words;

	private JPopupMenu.Separator jSep_File1;

	private JPopupMenu.Separator jSep_File2;

	private JPopupMenu.Separator jSep_File3;

	private JPopupMenu.Separator jSeparator2;

	private JPanel searchPanel;

	JTextField JTextField_Search;

	protected static String formatSize(final long size) {
		// The test is strictly greater: exactly 1073741824 bytes prints "1024 MB (1073741824 B)",
		// 2147483648 prints "2 GB (2147483648 B)", and 1572864 prints "1.5 MB (1572864 B)". Sizes
		// below a megabyte still use MB, for example "0.5 MB".
		if (size > 1073741824L) {
			// GB
			return sizeFormat.format(size / 1.073741824E09) + " GB (" + size
					+ " B)";
		} else {
			// MB
			return sizeFormat.format(size / 1.048576E06) + " MB (" + size
					+ " B)";
		}
	}

	/**
	 * Stores the current visibility of the main window in the configuration.
	 */
	void saveVisibility() {
		// The "1" or "0" stored here is what postInitComponents parses on the next start; a
		// nonzero value means visible.
		if (isShowing()) {
			Application.getInstance().getConfigurator().putString(ConfigKey.WIN_MAIN_VISIBLE, "1");
		} else {
			Application.getInstance().getConfigurator().putString(ConfigKey.WIN_MAIN_VISIBLE, "0");
		}
		log.debug("Main Window visibility saved: {}", isShowing());
	}

	/**
	 * Stores the current bounds of the main window in the configuration.
	 */
	void saveBounds() {
		// rectangleToStrings produces the list form that stringsToRectangle reads back when
		// postInitComponents restores the frame.
		List<String> bounds = FontUtils.rectangleToStrings(getBounds());
		Application.getInstance().getConfigurator().putList(ConfigKey.WIN_MAIN_BOUNDS, bounds);
		log.debug("Main Window location saved: {}", bounds);
	}

	/**
	 * Runs a search for "test" and prints the result to the console.
	 */
	static void runTestSearch() {
		// The search-manager service is fetched from the services map by key and cast to
		// DictionaryLookup, and the list of matching dictionaries is printed unchanged.
		List<String> result = ((DictionaryLookup) Application.getInstance().services.get(ServiceKey.BASE_SEARCH_MANAGER))
				.findDictionariesWithWord("test");
		System.out.println(result);
	}

	void fileMenuSelected() {
		scanBaseFiles();
	}

	/**
	 * Lets the user choose an external base file and opens it.
	 */
	void chooseAndOpenBase() {
		BaseFileFilter baseFilter = new BaseFileFilter(this);
		// The chooser starts in the folder of the last external base and offers only this filter.
		File file = FileChooser.chooseFile(this,
				Application.getInstance().getConfigurator().getString(ConfigKey.FS_DIR_WORK_EXTERNAL_LAST),
				Arrays.asList(new javax.swing.filechooser.FileFilter[] { baseFilter }));
		if (file != null) {
			// The parent folder is saved before the open attempt, so it is remembered even when
			// the chosen file fails to load.
			Application.getInstance().getConfigurator().putString(ConfigKey.FS_DIR_WORK_EXTERNAL_LAST, file.getParent());
			try {
				openBase(file);
			} catch (BaseFormatException ex) {
				// Load failures are only logged; the previously opened base stays in place,
				// because openBase registers a new reader only after it loads.
				log.error("Error", ex);
			}
		}
	}

	void openSettings() {
		new SettingsDialog(this).setVisible(true);
	}

	/**
	 * Re-applies the saved bases folder and recent-list sizes to the menus and the stored lists.
	 */
	void applySettings() {
		// The Collection menu, the recent bases and the recent words are each rebuilt from the
		// current configuration.
		scanBaseFiles();
		populateRecentBases();
		populateRecentWords();
	}

	static void quit() {
		System.exit(0);
	}

	void basesMenuSelected() {
		populateRecentBases();
	}

	/**
	 * Fills the "Recent Words" menu with the recently viewed words.
	 */
	void populateRecentWords() {
		// Like populateRecentBases, this leaves the menu untouched when the list from
		// updateRecentWords is null or empty.
		final JMenu menu = jMenuRecentWords;
		final RecentWordsManager wordManager = Application.getInstance().getWordManager();
		final List<String> recentWords = wordManager.updateRecentWords(wordManager.configurator.getIndexedList(ConfigKey.ART_WORDS_RECENT));
		final WordSearchKeyListener actionListener = keyHandler;

		if ((recentWords != null) && !recentWords.isEmpty()) {
			menu.removeAll();

			for (String word : recentWords) {
				JMenuItem item = new JMenuItem();
				item.setText(word);
				// The action command is the word itself, which the shared key handler receives
				// when the item is chosen.
				item.setActionCommand(word);
				item.addActionListener(actionListener);
				menu.add(item);
			}

			menu.setEnabled(true);
		}
	}

	/**
	 * Shows the "About" window with the program info, system info and history tabs.
	 */
	void showAboutDialog() {
		TabbedHtmlDialog aboutDialog = new TabbedHtmlDialog(this);
		aboutDialog.setBounds(FileChooser.createBounds(-1, -1, 570, 410));
		aboutDialog.setIconImage(getIconImage());
		aboutDialog.setTitle("About");
		try {
			// The first tab is static HTML; its inline style classes give colours to the title,
			// the version line and the library list.
			aboutDialog.addHtmlTab("Dictan4J",
					"<html><head><style>.header-main {color:#957000;font-weight:bold;font-size:105%} .header {color:maroon;font-weight:bold} .key {font-weight:bold} .val {color:#005000;font-weight:bold}</style></head>"
							+ "<body><table valign='middle' align='center' border='0' cellpadding='5' cellspacing='0'>"
							+ "<tr><td style='text-align:center' class='header-main'><b>Dictan for Java</b></td></tr>"
							+ "<tr><td style='text-align:center' class='header'>Version: "
							+ "1.6"
							+ "<br/><br/></td></tr>"
							+ "<tr><td>Author: Alex Sample</td></tr>"
							+ "<tr><td>Web: <a href='http://www.maker.example'>www.maker.example</a></td></tr>"
							+ "<tr><td>Email: <a href='mailto:contact@maker.example?subject=Dictan4J%20Project'>contact@maker.example</a></td></tr>"
							+ "<tr><td>The application uses the following libraries: <br />"
							+ "&nbsp;&nbsp; Dictan-Core (GNU LGPL, <a href='http://dictan-core.googlecode.com'>dictan-core.googlecode.com</a>)<br />"
							+ "&nbsp;&nbsp; Xerial SQLite (Apache License 2.0, <a href='http://www.xerial.org'>www.xerial.org</a>)<br />"
							+ "&nbsp;&nbsp; JOrbis (GNU LGPL, <a href='http://www.jcraft.com/jorbis'>www.jcraft.com/jorbis</a>)<br />"
							+ "&nbsp;&nbsp; JLayer (GNU LGPL, <a href='http://www.javazoom.net'>www.javazoom.net</a>)<br />"
							+ "&nbsp;&nbsp; SLF4J (MIT License, <a href='http://www.slf4j.org'>http://www.slf4j.org</a>)<br />"
							+ "&nbsp;&nbsp; LOG4J (Apache License 2.0, <a href='http://logging.apache.org'>http://logging.apache.org</a>)<br />"
							+ "</td></tr>"
							+ "<tr><td style='text-align:center'><br/>&copy; Example Corp. All rights reserved, 2010 - 2015.</td></tr>"
							+ "</table></body></html>");
			// The second tab is generated at call time by SystemInfoPanel.
			aboutDialog.addHtmlTab("System Info", SystemInfoPanel.buildSystemInfoHtml());
			aboutDialog.addHtmlTab("History",
					"<html><head><style>.header {font-weight:bold} </style></head><body><table valign='middle' align='center' border='0' cellpadding='5' cellspacing='0'><tr><td>"
							+ "<span class='header'>Dictan4J 1.6 (April 13, 2015)</span><br/><br/>"
							+ "New: Supported playing MP3 audio resources<br/>"
							+ "New: \"System Info\" tab is added to \"About\" window<br/>"
							+ "Improved: New styles are applied to \"About\" window<br/>"
							+ "Improved: Information about Art. and Abbr. Formatting is merged into one item<br/>"
							+ "Fixed: Could not run Applescript at Mac OS X due to the change in Script Engine<br/>"
							+ "Fixed: About windows closed by escape were still shown by a click at the app icon<br/><br/><hr/>"
							+ "<span class='header'>Dictan4J 1.5 (March 15, 2015)</span><br/><br/>"
							+ "New: Supported FDB ver. 3 which enables DSL markup for FDB bases<br/>"
							+ "Improved: Article windows opened from the word list are made cascading<br/>"
							+ "Improved: The directory of the last opened external base is stored at the configuration<br/>"
							+ "Improved: Extended information about the dictionary base<br/>"
							+ "Improved: Sounds play only by clicking on sound icons instead of hovering them<br/>"
							+ "Fixed: Article windows closed by escape were still shown by a click at the app icon<br/>"
							+ "Fixed: One-letter links couldn't be opened due to the incorrect check in the code<br/>"
							+ "Fixed: Word navigation could be stuck in the main window for the equal words<br/>"
							+ "Fixed: Abbreviation tooltip was shown at the aricle even if mouse exited the field<br/><br/><hr/>"
							+ "<span class='header'>Dictan4J 1.4 (April 10, 2014)</span><br/><br/>"
							+ "New: Added support for FDB ver. 2<br/>"
							+ "New: Added compatibility for OS X with Java 7<br/>"
							+ "New: Numerous improvements and fixes for FDB format<br/>"
							+ "Improved: Applied custom styles for header tags in articles<br/>"
							+ "Improved: Removed borders around the article images<br/><br/><hr/>"
							+ "<span class='header'>Dictan4J 1.3 (May 4, 2013)</span><br/><br/>"
							+ "New: Hotkeys are added to the main menu<br/>"
							+ "New: Fonts for article and word list are made configurable at the \"Options\" window<br/>"
							+ "New: History is added as a tab at the \"About\" window<br/>"
							+ "Improved: Information about dictionary is transfered to the \"About Dictionary\" window<br/>"
							+ "Improved: Tray icon of a higher resolution is set at Mac OS X<br/>"
							+ "Fixed: Icon context menu was shown along with the main window at Mac OS X<br/>"
							+ "Fixed: The size of the list of recent bases was ignored in the program menu<br/><br/><hr/>"
							+ "<span class='header'>Dictan4J 1.2 (August 10, 2012)</span><br/><br/>"
							+ "New: Support of abbreviations is added<br/>"
							+ "New: Information about the current dictionary is added to the \"About\" window<br/>"
							+ "Improved: Translation view<br/>"
							+ "Improved: Minimize/Restore of the dictionary window<br/><br/><hr/>"
							+ "<span class='header'>Dictan4J 1.1 (July 1, 2012)</span><br/><br/>"
							+ "Improved: About Dialog<br/>"
							+ "Improved: Open base file chooser is restricted to the supported base extensions<br/>"
							+ "Fixed: Selected word didn't change in word list when backspace was pressed<br/>"
							+ "Fixed: Word search didn't work in some bases<br/>"
							+ "Fixed: Shell script to start application in Linux couldn't be run outside of the program folder<br/>"
							+ "Fixed: Base paths containing some special symbols couldn't be saved in settings<br/><br/><hr/>"
							+ "<span class='header'>Dictan4J 1.0 (June 23, 2012)</span><br/><br/>"
							+ "Basic version<br/><br/>"
							+ "</td></tr></table></body></html>");
			aboutDialog.setVisible(true);
		} catch (Exception ex) {
			log.error("Error", ex);
		}
	}

	/**
	 * Shows the "About Dictionary" window for the currently opened base.
	 */
	void showBaseInfoDialog() {
		HtmlDialog infoDialog = new HtmlDialog(this);
		infoDialog.setBounds(FileChooser.createBounds(-1, -1, 550, 420));
		infoDialog.setIconImage(getIconImage());
		infoDialog.setTitle("About Dictionary");
		try {
			BaseReader reader = Application.getInstance().getBaseReader();
			// Without an opened base, the dialog is still shown, but with no content loaded.
			if (reader != null) {
				String baseFullName = reader.getBasePropertiesInfo().getBaseFullName();
				// The information table is built in English ("en") from the base properties and
				// the language directions; the base's full name is the heading above it.
				String infoTable = BaseInfoHtmlBuilder.buildDictionaryInfoTable(reader.getBasePropertiesInfo(),
						reader.getLanguageDirectionsInfo(), "en");
				infoDialog.loadHtml("<html><head><style>span.dvl {color:#005000} .header-main {color:#957000;font-weight:bold;font-size:105%} .header-sub {color:maroon} </style></head>"
						+ "<body><table valign='middle' align='center' border='0' cellpadding='5' cellspacing='0'><tr><td style='text-align:center;' class='header-main'>"
						+ baseFullName + "</td></tr><tr><td style='text-align:center;font-weight:bold'>"
						+ infoTable + "</td></tr></table></body></html>");
			}
			infoDialog.setVisible(true);
		} catch (Exception ex) {
			log.error("Error", ex);
		}
	}

	/**
	 * Opens the donations page in the browser.
	 */
	void openDonationPage() {
		try {
			// A failure to launch the browser is logged and also reported to the user in a message
			// dialog carrying the exception text.
			Browser.openUrl("http://donations.maker.example");
		} catch (Exception ex) {
			log.error("Error", ex);
			JOptionPane.showMessageDialog(this, "Error occured: " + ex.getMessage());
		}
	}

	static ServiceContext getContext() {
		// Exposes the Application singleton through the ServiceContext type.
		return Application.getInstance();
	}
}
