/*
 * A non-modal dialog that edits a few stored settings: the work folder for bases, the sizes of the
 * recent-bases and recent-words lists, and the article and word-list fonts. The constructor builds
 * the widgets and then loads the current configurator values into them. The buttons beside each
 * field change only that field, never the configuration. Save checks the fields, writes the
 * accepted values to the configurator, gives the word-list font to the owner's word list and
 * search field, asks the owner to apply its settings, and closes. Each font field keeps its chosen
 * Font in a client property, and Save stores that object rather than the shown text.
 */
package info.garnolin.dictan4j.ui;

import info.garnolin.settings.ConfigKey;
import info.garnolin.desktop.swing.util.FileChooser;
import info.garnolin.desktop.ui.windows.FontChooser;
import info.garnolin.dictan4j.settings.Application;
import info.garnolin.dictan4j.settings.FontUtils;
import info.garnolin.dictionary.core.utils.FileUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingsDialog extends JDialog {
	
	static final Logger LOG = LoggerFactory.getLogger(SettingsDialog.class);
	
    /**
     * Receives the word-list font and the applySettings call when Save is pressed.
     */
    final MainWindow owner;

    /** Creates the settings dialog */
	public SettingsDialog(MainWindow owner) {
		// false makes the dialog non-modal, so the main window stays usable while it is open.
		super(owner, false);
		// This must run first, because it creates the fields that the lines below fill in.
		initComponents();

		this.owner = owner;

		// Process initial values
		basesFolderField.setText(Application.getInstance().getConfigurator().getString(ConfigKey.FS_DIR_WORK));
		recentBasesSizeField.setText(Application.getInstance().getConfigurator().getString(ConfigKey.DL_RECENT_SIZE));
		recentWordsSizeField.setText(Application.getInstance().getConfigurator().getString(ConfigKey.WL_RECENT_SIZE));
		// Going through updateFontField also stores the Font in the field's "font" client
		// property. Save reads that property, so without this step it would be null.
		Font artFont = FontUtils.stringsToFont(Application.getInstance().getConfigurator().getList(ConfigKey.ART_FONT));
		updateFontField(articleFontField, artFont);
		Font wrdFont = FontUtils.stringsToFont(Application.getInstance().getConfigurator().getList(ConfigKey.WL_FONT));
		updateFontField(wordListFontField, wrdFont);

		// Handle Escape close
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
					 .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0) , "Cancel");
		// The binding uses WHEN_IN_FOCUSED_WINDOW, so Escape works wherever focus is inside the
		// dialog.
		getRootPane().getActionMap().put("Cancel", new CloseAction(this));

	}

    /**
     * Builds the widget tree: a tabbed pane in the centre with a general tab and a fonts tab, and
     * a right-aligned Save/Cancel strip at the bottom. Each setting is a horizontal box row of
     * label, field and buttons, with heights pinned to 30 pixels so rows do not stretch
     * vertically. All visible text comes from the Text resource bundle, and each button forwards
     * to its own private handler method.
     */
    private void initComponents() {

        tabbedPane = new JTabbedPane();
        generalPanel = new JPanel();
        basesFolderPanel = new JPanel();
        basesFolderLabel = new JLabel();
        basesFolderField = new JTextField();
        basesFolderButton = new JButton();
        basesFolderDefaultButton = new JButton();
        recentBasesPanel = new JPanel();
        recentBasesLabel = new JLabel();
        recentBasesSizeField = new JTextField();
        recentBasesDefaultButton = new JButton();
        recentWordsPanel = new JPanel();
        recentWordsLabel = new JLabel();
        recentWordsSizeField = new JTextField();
        recentWordsDefaultButton = new JButton();
        fontsPanel = new JPanel();
        articleFontPanel = new JPanel();
        articleFontLabel = new JLabel();
        articleFontField = new JTextField();
        articleFontButton = new JButton();
        articleFontDefaultButton = new JButton();
        wordListFontPanel = new JPanel();
        wordListFontLabel = new JLabel();
        wordListFontField = new JTextField();
        wordListFontButton = new JButton();
        wordListFontDefaultButton = new JButton();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        cancelButton = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // getBundle, and getString below, throw MissingResourceException when the bundle or a key
        // is absent, so the dialog cannot be built without them.
        java.util.ResourceBundle textResBundle = java.util.ResourceBundle.getBundle("info/softex/dictan4j/resources/bundles/Text"); // NOI18N
        setTitle(textResBundle.getString("D4JSettingsWindow.title")); // NOI18N
        setResizable(false);

        tabbedPane.setMinimumSize(new java.awt.Dimension(100, 78));
        tabbedPane.setPreferredSize(new java.awt.Dimension(400, 277));

        // The general tab stacks its three rows top to bottom inside a 10-pixel empty margin.
        generalPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        generalPanel.setLayout(new javax.swing.BoxLayout(generalPanel, javax.swing.BoxLayout.PAGE_AXIS));

        // An unbounded maximum size lets BoxLayout widen the row to the tab's width, and the
        // preferred 45-pixel height sets the spacing between rows.
        basesFolderPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        basesFolderPanel.setMinimumSize(new java.awt.Dimension(200, 45));
        basesFolderPanel.setPreferredSize(new java.awt.Dimension(400, 45));
        basesFolderPanel.setLayout(new javax.swing.BoxLayout(basesFolderPanel, javax.swing.BoxLayout.LINE_AXIS));

        basesFolderLabel.setText(textResBundle.getString("D4JSettingsWindow.jLabel1.text")); // NOI18N
        basesFolderPanel.add(basesFolderLabel);

        // Only the field may grow horizontally. The buttons have equal minimum, preferred and
        // maximum widths, so BoxLayout never resizes them.
        basesFolderField.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
        basesFolderField.setMinimumSize(new java.awt.Dimension(100, 30));
        basesFolderField.setPreferredSize(new java.awt.Dimension(100, 30));
        basesFolderPanel.add(basesFolderField);

        basesFolderButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonBasesFolder.text")); // NOI18N
        basesFolderButton.setMaximumSize(new java.awt.Dimension(40, 30));
        basesFolderButton.setMinimumSize(new java.awt.Dimension(40, 30));
        basesFolderButton.setPreferredSize(new java.awt.Dimension(40, 30));
        // Opens a folder chooser; the field changes only if a folder is picked.
        basesFolderButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                basesFolderButtonActionPerformed(evt);
            }
        });
        basesFolderPanel.add(basesFolderButton);

        basesFolderDefaultButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonBasesFolderDef.text")); // NOI18N
        basesFolderDefaultButton.setMaximumSize(new java.awt.Dimension(60, 30));
        basesFolderDefaultButton.setMinimumSize(new java.awt.Dimension(60, 30));
        basesFolderDefaultButton.setPreferredSize(new java.awt.Dimension(60, 30));
        basesFolderDefaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                basesFolderDefaultButtonActionPerformed(evt);
            }
        });
        basesFolderPanel.add(basesFolderDefaultButton);

        generalPanel.add(basesFolderPanel);

        recentBasesPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        recentBasesPanel.setMinimumSize(new java.awt.Dimension(200, 45));
        recentBasesPanel.setPreferredSize(new java.awt.Dimension(400, 45));
        recentBasesPanel.setLayout(new javax.swing.BoxLayout(recentBasesPanel, javax.swing.BoxLayout.LINE_AXIS));

        recentBasesLabel.setText(textResBundle.getString("D4JSettingsWindow.jLabel2.text")); // NOI18N
        recentBasesPanel.add(recentBasesLabel);

        // Accepts any text. It is checked only when Save parses it.
        recentBasesSizeField.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
        recentBasesSizeField.setMinimumSize(new java.awt.Dimension(30, 30));
        recentBasesSizeField.setPreferredSize(new java.awt.Dimension(30, 30));
        recentBasesPanel.add(recentBasesSizeField);

        recentBasesDefaultButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonRecentBasesSizeDef.text")); // NOI18N
        recentBasesDefaultButton.setMaximumSize(new java.awt.Dimension(60, 30));
        recentBasesDefaultButton.setMinimumSize(new java.awt.Dimension(60, 30));
        recentBasesDefaultButton.setPreferredSize(new java.awt.Dimension(60, 30));
        recentBasesDefaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                recentBasesDefaultButtonActionPerformed(evt);
            }
        });
        recentBasesPanel.add(recentBasesDefaultButton);

        generalPanel.add(recentBasesPanel);

        recentWordsPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        recentWordsPanel.setMinimumSize(new java.awt.Dimension(200, 45));
        recentWordsPanel.setPreferredSize(new java.awt.Dimension(400, 45));
        recentWordsPanel.setLayout(new javax.swing.BoxLayout(recentWordsPanel, javax.swing.BoxLayout.LINE_AXIS));

        recentWordsLabel.setText(textResBundle.getString("D4JSettingsWindow.jLabel5.text")); // NOI18N
        recentWordsPanel.add(recentWordsLabel);

        // As with the bases size, any text is accepted here and checked only on Save.
        recentWordsSizeField.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
        recentWordsSizeField.setMinimumSize(new java.awt.Dimension(30, 30));
        recentWordsSizeField.setPreferredSize(new java.awt.Dimension(30, 30));
        recentWordsPanel.add(recentWordsSizeField);

        recentWordsDefaultButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonRecentWordsSizeDef.text")); // NOI18N
        recentWordsDefaultButton.setMaximumSize(new java.awt.Dimension(60, 30));
        recentWordsDefaultButton.setMinimumSize(new java.awt.Dimension(60, 30));
        recentWordsDefaultButton.setPreferredSize(new java.awt.Dimension(60, 30));
        recentWordsDefaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                recentWordsDefaultButtonActionPerformed(evt);
            }
        });
        recentWordsPanel.add(recentWordsDefaultButton);

        generalPanel.add(recentWordsPanel);

        // The general tab is added first, so it is the one selected when the dialog opens.
        tabbedPane.addTab(textResBundle.getString("D4JSettingsWindow.jPanelGeneral.TabConstraints.tabTitle"), generalPanel); // NOI18N

        // The fonts tab uses the same margin and top-to-bottom stacking as the general tab.
        fontsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fontsPanel.setLayout(new javax.swing.BoxLayout(fontsPanel, javax.swing.BoxLayout.PAGE_AXIS));

        articleFontPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        articleFontPanel.setMinimumSize(new java.awt.Dimension(200, 45));
        articleFontPanel.setPreferredSize(new java.awt.Dimension(200, 45));
        articleFontPanel.setLayout(new javax.swing.BoxLayout(articleFontPanel, javax.swing.BoxLayout.LINE_AXIS));

        articleFontLabel.setText(textResBundle.getString("D4JSettingsWindow.jLabel3.text")); // NOI18N
        articleFontPanel.add(articleFontLabel);

        // Not editable or focusable, so its text changes only through updateFontField and always
        // matches the Font held in the client property.
        articleFontField.setEditable(false);
        // Placeholder text from the bundle. The constructor replaces it with the stored font.
        articleFontField.setText(textResBundle.getString("D4JSettingsWindow.jTextFieldArticleFS.text")); // NOI18N
        articleFontField.setFocusable(false);
        articleFontField.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
        articleFontField.setMinimumSize(new java.awt.Dimension(30, 30));
        articleFontField.setPreferredSize(new java.awt.Dimension(69, 30));
        articleFontPanel.add(articleFontField);

        articleFontButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonArticleFSChoose.text")); // NOI18N
        articleFontButton.setMaximumSize(new java.awt.Dimension(40, 30));
        articleFontButton.setMinimumSize(new java.awt.Dimension(40, 30));
        articleFontButton.setPreferredSize(new java.awt.Dimension(40, 30));
        articleFontButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                articleFontButtonActionPerformed(evt);
            }
        });
        articleFontPanel.add(articleFontButton);

        articleFontDefaultButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonArticleFSDef.text")); // NOI18N
        articleFontDefaultButton.setMaximumSize(new java.awt.Dimension(60, 30));
        articleFontDefaultButton.setMinimumSize(new java.awt.Dimension(60, 30));
        articleFontDefaultButton.setPreferredSize(new java.awt.Dimension(60, 30));
        articleFontDefaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                articleFontDefaultButtonActionPerformed(evt);
            }
        });
        articleFontPanel.add(articleFontDefaultButton);

        fontsPanel.add(articleFontPanel);

        wordListFontPanel.setMinimumSize(new java.awt.Dimension(200, 45));
        wordListFontPanel.setPreferredSize(new java.awt.Dimension(200, 45));
        wordListFontPanel.setLayout(new javax.swing.BoxLayout(wordListFontPanel, javax.swing.BoxLayout.LINE_AXIS));

        wordListFontLabel.setText(textResBundle.getString("D4JSettingsWindow.jLabel4.text")); // NOI18N
        wordListFontPanel.add(wordListFontLabel);

        // Read-only for the same reason as the article font field.
        wordListFontField.setEditable(false);
        wordListFontField.setText(textResBundle.getString("D4JSettingsWindow.jTextFieldWordListFS.text")); // NOI18N
        wordListFontField.setFocusable(false);
        wordListFontField.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 30));
        wordListFontField.setMinimumSize(new java.awt.Dimension(30, 30));
        wordListFontField.setPreferredSize(new java.awt.Dimension(69, 30));
        wordListFontPanel.add(wordListFontField);

        wordListFontButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonWordListFSSelect.text")); // NOI18N
        wordListFontButton.setMaximumSize(new java.awt.Dimension(40, 30));
        wordListFontButton.setMinimumSize(new java.awt.Dimension(40, 30));
        wordListFontButton.setPreferredSize(new java.awt.Dimension(40, 30));
        wordListFontButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                wordListFontButtonActionPerformed(evt);
            }
        });
        wordListFontPanel.add(wordListFontButton);

        wordListFontDefaultButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonWordListFSDef.text")); // NOI18N
        wordListFontDefaultButton.setMaximumSize(new java.awt.Dimension(60, 30));
        wordListFontDefaultButton.setMinimumSize(new java.awt.Dimension(60, 30));
        wordListFontDefaultButton.setPreferredSize(new java.awt.Dimension(60, 30));
        wordListFontDefaultButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                wordListFontDefaultButtonActionPerformed(evt);
            }
        });
        wordListFontPanel.add(wordListFontDefaultButton);

        fontsPanel.add(wordListFontPanel);

        tabbedPane.addTab(textResBundle.getString("D4JSettingsWindow.jPanelFonts.TabConstraints.tabTitle"), fontsPanel); // NOI18N

        // The content pane's default BorderLayout puts the tabs in the centre and the button strip
        // in the south.
        getContentPane().add(tabbedPane, java.awt.BorderLayout.CENTER);

        buttonPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0)));
        buttonPanel.setMaximumSize(new java.awt.Dimension(32767, 40));
        buttonPanel.setMinimumSize(new java.awt.Dimension(300, 40));
        buttonPanel.setPreferredSize(new java.awt.Dimension(300, 40));
        // FlowLayout.RIGHT keeps Save and Cancel at the right edge, in the order they are added.
        buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));

        saveButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonSave.text")); // NOI18N
        saveButton.setMaximumSize(new java.awt.Dimension(90, 30));
        saveButton.setMinimumSize(new java.awt.Dimension(90, 30));
        saveButton.setPreferredSize(new java.awt.Dimension(90, 30));
        saveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(saveButton);

        cancelButton.setText(textResBundle.getString("D4JSettingsWindow.jButtonCancel.text")); // NOI18N
        cancelButton.setMaximumSize(new java.awt.Dimension(90, 30));
        cancelButton.setMinimumSize(new java.awt.Dimension(90, 30));
        cancelButton.setPreferredSize(new java.awt.Dimension(90, 30));
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        buttonPanel.add(cancelButton);

        getContentPane().add(buttonPanel, java.awt.BorderLayout.SOUTH);

        // With setResizable(false), this size never changes. Centring comes after setSize because
        // setLocationRelativeTo(null) uses the current size to centre the dialog on the screen.
        setSize(new java.awt.Dimension(426, 235));
        setLocationRelativeTo(null);
    }

    /**
     * The chooser starts at whatever the field holds. A null result, from cancelling, leaves the
     * field as it was, and nothing is stored until Save.
     */
    private void basesFolderButtonActionPerformed(java.awt.event.ActionEvent evt) {
		File workFolder = FileChooser.chooseFolderToOpen(this, basesFolderField.getText());
		if (workFolder != null) {
			basesFolderField.setText(workFolder.getAbsolutePath());
		}
    }

    /**
     * Restores the value carried by the ConfigKey constant itself rather than the configurator's
     * stored one. The configuration changes only on Save.
     */
    private void basesFolderDefaultButtonActionPerformed(java.awt.event.ActionEvent evt) {
		basesFolderField.setText(ConfigKey.FS_DIR_WORK.getValue());
    }

    /**
     * Same pattern as the folder default: the field takes the value of the ConfigKey constant and
     * nothing is saved yet.
     */
    private void recentBasesDefaultButtonActionPerformed(java.awt.event.ActionEvent evt) {
		recentBasesSizeField.setText(ConfigKey.DL_RECENT_SIZE.getValue());
    }

    /**
     * The chooser starts from the font stored in configuration, not from a font picked earlier in
     * this dialog but not yet saved.
     */
    private void articleFontButtonActionPerformed(java.awt.event.ActionEvent evt) {
		FontChooser chooser = new FontChooser();
		chooser.setSelectedFont(FontUtils.stringsToFont(Application.getInstance().getConfigurator().getList(ConfigKey.ART_FONT)));
		// 0 means the selection was confirmed
		if (chooser.showDialog(this) == 0) {
			updateFontField(articleFontField, chooser.getSelectedFont());
		}
    }

    /**
     * Takes the list held by the ConfigKey constant and goes through updateFontField so the client
     * property follows the display.
     */
    private void articleFontDefaultButtonActionPerformed(java.awt.event.ActionEvent evt) {
		Font f = FontUtils.stringsToFont(ConfigKey.ART_FONT.getList());
		updateFontField(articleFontField, f);
    }

    /**
     * Like the article chooser, this starts from the stored word-list font.
     */
    private void wordListFontButtonActionPerformed(java.awt.event.ActionEvent evt) {
		FontChooser chooser = new FontChooser();
		chooser.setSelectedFont(FontUtils.stringsToFont(Application.getInstance().getConfigurator().getList(ConfigKey.WL_FONT)));
		// 0 means the selection was confirmed
		if (chooser.showDialog(this) == 0) {
			updateFontField(wordListFontField, chooser.getSelectedFont());
		}
    }

    /**
     * Restores the word-list font from the ConfigKey constant and keeps the client property in
     * step.
     */
    private void wordListFontDefaultButtonActionPerformed(java.awt.event.ActionEvent evt) {
		Font f = FontUtils.stringsToFont(ConfigKey.WL_FONT.getList());
		updateFontField(wordListFontField, f);
    }

    /**
     * Fills in the ConfigKey constant's value for the recent-words size. It is stored only when
     * Save accepts it.
     */
    private void recentWordsDefaultButtonActionPerformed(java.awt.event.ActionEvent evt) {
		recentWordsSizeField.setText(ConfigKey.WL_RECENT_SIZE.getValue());
    }

	/**
	 * Shows a font as text and remembers the Font itself. It uses the first three entries of
	 * FontUtils.fontToStrings, so that list must have at least three, and a blank first entry
	 * becomes "<System Default>". The inner trim removes the space left by an empty second entry:
	 * ["Serif", "", "14"] gives "Serif, 14".
	 */
	static void updateFontField(JTextField field, Font font) {
		List<String> fontParts = FontUtils.fontToStrings(font);
		String name = fontParts.get(0).trim();
		if (name.isEmpty()) {
			name = "<System Default>";
		}
		field.setText((name + " " + fontParts.get(1)).trim() + ", " + fontParts.get(2));
		// Save casts this property back to Font, so the key "font" must match there.
		field.putClientProperty("font", font);
	}

    /**
     * Closes without writing anything, so any edits in the fields are lost.
     */
    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {
		dispose();
    }

    /**
     * Each setting is checked on its own, and an invalid one is skipped without stopping the
     * others from being saved.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
		String workFolder = basesFolderField.getText();
		// A folder that does not exist is skipped silently, and the stored one stays.
		if (FileUtils.directoryExists(workFolder)) {
			Application.getInstance().getConfigurator().putString(ConfigKey.FS_DIR_WORK, workFolder);
		}
		String recentBasesSize = recentBasesSizeField.getText();
		// The value stays -1 when parsing fails, and only values above zero are stored. "15" is
		// saved, while "0", "-3", "abc" or " 15" with a leading space are not. The original text
		// is stored, not the parsed int.
		int basesSize = -1;
		try {
			basesSize = Integer.parseInt(recentBasesSize);
		} catch (Exception ex) {
			LOG.error("Error", ex);
		}
		if (basesSize > 0) {
			Application.getInstance().getConfigurator().putString(ConfigKey.DL_RECENT_SIZE, recentBasesSize);
		}
		String recentWordsSize = recentWordsSizeField.getText();
		// Same rule as the bases size: only text that parses to a positive int is stored.
		int wordsSize = -1;
		try {
			wordsSize = Integer.parseInt(recentWordsSize);
		} catch (Exception ex) {
			LOG.error("Error", ex);
		}
		if (wordsSize > 0) {
			Application.getInstance().getConfigurator().putString(ConfigKey.WL_RECENT_SIZE, recentWordsSize);
		}
		// Both fonts are always written, taken from the client properties set by updateFontField.
		Font artFont = (Font) articleFontField.getClientProperty("font");
		Application.getInstance().getConfigurator().putList(ConfigKey.ART_FONT, FontUtils.fontToStrings(artFont));
		Font wrdFont = (Font) wordListFontField.getClientProperty("font");
		Application.getInstance().getConfigurator().putList(ConfigKey.WL_FONT, FontUtils.fontToStrings(wrdFont));
		// The word list and the search field get the new font directly before the owner re-applies its other
		// settings.
		owner.getWordList().setFont(wrdFont);
		owner.getSearchField().setFont(wrdFont);
		// Runs only after every accepted value above has been written to the configurator.
		owner.applySettings();
		dispose();
    }


    private JButton articleFontButton;
    private JButton articleFontDefaultButton;
    private JLabel articleFontLabel;
    /**
     * Package-private, as are the other three text fields; the rest of the widgets are private.
     */
    JTextField articleFontField;
    private JPanel articleFontPanel;
    private JButton basesFolderButton;
    private JButton basesFolderDefaultButton;
    JTextField basesFolderField;
    private JLabel basesFolderLabel;
    private JPanel basesFolderPanel;
    private JPanel buttonPanel;
    private JButton cancelButton;
    private JPanel fontsPanel;
    private JPanel generalPanel;
    private JButton recentBasesDefaultButton;
    private JLabel recentBasesLabel;
    private JPanel recentBasesPanel;
    JTextField recentBasesSizeField;
    private JButton recentWordsDefaultButton;
    private JLabel recentWordsLabel;
    private JPanel recentWordsPanel;
    JTextField recentWordsSizeField;
    private JButton saveButton;
    private JTabbedPane tabbedPane;
    private JButton wordListFontButton;
    private JButton wordListFontDefaultButton;
    private JLabel wordListFontLabel;
    JTextField wordListFontField;
    private JPanel wordListFontPanel;

}
