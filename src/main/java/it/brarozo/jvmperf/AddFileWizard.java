/*
 * A modal five-tab wizard that builds one MultiFileInfo entry: the user picks a GC log parser,
 * picks a log file, parses it in the background, reviews the parsed summary, chooses how the
 * file's timestamps are shifted, and then adds the entry to the shared vector or replaces an
 * existing one. Tab clicks are disabled, so only the Next and Cancel buttons move between tabs,
 * through jTabbedPane.setSelectedIndex with fixed indexes 0 to 4. All edits go to
 * multiFileInfoTemp, and only the Add button writes it into the vector. Parsing runs on a
 * BackgroundTask while the glass pane blocks input, and it reports back to the tabs through
 * SwingUtilities.invokeLater. The public fields canceled and dataLoaded record how the dialog
 * ended and whether a parse has produced a processor.
 */
package it.brarozo.jvmperf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Each getter below builds its component once, on first call, and caches it in a field; initialize
 * reaches all of them through getJContentPane, so later calls only return the cached instance.
 */
public class AddFileWizard extends JDialog {
	/**
	 * Values passed as the constructor's mode argument; the field starts at 0, which matches
	 * neither constant until the constructor assigns it.
	 */
	public static final int MODE_INSERT = 1;
	public static final int MODE_EDIT = 2;
	private int mode = 0;
	/**
	 * The pattern is exactly 16 characters long (4+1+2+1+2+1+5), and check() depends on this by
	 * rejecting any field whose trimmed text is not 16 characters.
	 */
	private SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy MM dd HH:mm");
	/**
	 * Set to true by every Cancel button and to false only by Add, so after the modal dialog
	 * returns it tells whether the vector was changed.
	 */
	public boolean canceled = false;
	/**
	 * True once a parse has produced a processor without a constructor error, or from the start in
	 * edit mode; a different parser or a different file path resets it to false.
	 */
	public boolean dataLoaded = false;
	GCCollector gcex = null;
	/**
	 * The shared list of MultiFileInfo entries. Entry 0 is the reference that the align option
	 * measures against, and Add appends to it or replaces the entry at idx.
	 */
	private Vector v = null;
	/**
	 * The working copy edited by every tab: a clone of the edited entry, or a new instance on
	 * insert, so Cancel leaves the vector untouched.
	 */
	MultiFileInfo multiFileInfoTemp = null;
	/**
	 * Lets the anonymous listeners, whose own this is the listener, call hide() and showOpenDialog
	 * on the dialog.
	 */
	private AddFileWizard afw = null;
	/**
	 * The directory the file chooser opens in: seeded in the constructor from a neighbouring
	 * entry's path and replaced by the parent folder of each file picked.
	 */
	private File fileCurrentDir = null; // ricorda la posizione x riapr picco
	/**
	 * In edit mode, the position of the entry being replaced. In insert mode it only selects which
	 * earlier entry seeds the chooser directory.
	 */
	private int idx = 0;
	private Component glassPane = null;
	private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private static final Cursor STANDARD_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	private boolean loading = false;
	private JPanel jContentPane = null;
	JTabbedPane jTabbedPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JPanel jPanel3 = null;
	private JPanel jPanel4 = null;
	// parsing
	private JLabel jLabel = null;
	private JComboBox jComboBoxParser = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	// lettura dati
	private JLabel jLabel1 = null;
	private JTextField jTextFieldFileName = null;
	private JButton jButton2 = null;
	private JButton jButton3 = null;
	private JButton jButton4 = null;
	private JScrollPane jScrollPane = null;
	private JTextArea jTextArea = null;
	private JButton jButton5 = null;
	private JRadioButton jRadioButton = null;
	private JRadioButton jRadioButton1 = null;
	private JTextArea jTextArea1 = null;
	private JTextArea jTextArea2 = null;
	private JRadioButton jRadioButton2 = null;
	private JPanel jPanel5 = null;
	JTextField jTextField1 = null;
	private JLabel jLabel2 = null;
	JTextField jTextField2 = null;
	private JLabel jLabel3 = null;
	private JButton jButton6 = null;
	private JButton jButton7 = null;
	private JTextArea jTextArea3 = null;
	private JButton jButton8 = null;
	private JButton jButton9 = null;
	private Border buttonsBorder = null;
	private JLabel jLabel4 = null;
	private JLabel jLabel5 = null;
	private JTextField jTextField = null;
	private JLabel jLabel7 = null;
	private JTextField jTextField3 = null;
	private JPanel jPanel6 = null;
	private JLabel jLabel8 = null;
	private JTextField jTextField4 = null;
	private JTextField jTextField5 = null;
	private JLabel jLabel9 = null;

	/**
	 * The working copy has to exist before initialize(), because getJComboBoxParser reads
	 * multiFileInfoTemp.parser in edit mode while the components are being built.
	 */
	public AddFileWizard(GCCollector gcex, Vector v, int mode, int idx) {
		super();
		this.mode = mode;
		this.idx = idx;
		// Uses the platform look and feel when it can be loaded; any failure is ignored and
		// Swing's default look stays in effect.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			;
		}
		this.gcex = gcex;
		this.v = v;
		this.afw = this;

		if (mode == AddFileWizard.MODE_EDIT) {
			MultiFileInfo z = (MultiFileInfo) v.get(idx);
			multiFileInfoTemp = (MultiFileInfo) z.clone();
		} else {
			multiFileInfoTemp = new MultiFileInfo();
		}

		initialize();

		// Edit mode clones the stored entry a second time, so from here on the working copy is a
		// fresh clone; the combo box keeps the selection it took from the first clone.
		if (mode == AddFileWizard.MODE_EDIT) {
			MultiFileInfo z = (MultiFileInfo) v.get(idx);
			multiFileInfoTemp = (MultiFileInfo) z.clone();
			// The stored processor is already parsed, so the wizard opens on the Global info tab
			// (index 2) with its summary, and dataLoaded is true so the data counts as loaded.
			jTextArea.setText(multiFileInfoTemp.gcp.getGlobalDescriptionText());
			this.dataLoaded = true;
			jTabbedPane.setSelectedIndex(2);
		}
		// JFileChooser.setCurrentDirectory uses a file's parent directory when given a
		// non-directory, so the entry's file path is enough to start the chooser in that entry's
		// folder. Insert at idx 0 leaves the directory null, which keeps the chooser default.
		if (mode == AddFileWizard.MODE_INSERT && idx > 0) {
			MultiFileInfo z = (MultiFileInfo) v.get(idx - 1);
			fileCurrentDir = new File(z.path);
		} else if (mode == AddFileWizard.MODE_EDIT) {
			fileCurrentDir = new File(multiFileInfoTemp.path);
		}

		// Insert always starts on Parser choice with no data loaded, whatever idx is.
		if (mode == AddFileWizard.MODE_INSERT) {
			jTabbedPane.setSelectedIndex(0);
			this.dataLoaded = false;
		}
	}

	private void initialize() {
		// One compound border (a dark 1-pixel line around a raised bevel) shared by every button
		// in the wizard.
		this.buttonsBorder = BorderFactory.createCompoundBorder(BorderFactory
				.createLineBorder(new Color(80, 80, 80), 1), BorderFactory.createBevelBorder(BevelBorder.RAISED));

		this.setSize(563, 351);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the fixed 563x351 window: on a 1024x768 screen, x = 512 - 281 = 231 and y = 384
		// - 175 = 209.
		this.setLocation((d.width / 2) - (this.getWidth() / 2), (d.height / 2) - (this.getHeight() / 2));
		this.setContentPane(getJContentPane());
		this.setTitle("File Wizard");
		this.setResizable(false);

		// the glass pane swallows input while it is visible
		glassPane = getGlassPane();
		// The empty adapters add no behaviour; registering them is what makes the glass pane
		// receive mouse, motion and key events instead of the components beneath it while
		// hourglass(true) shows it.
		glassPane.addMouseListener(new MouseAdapter() {
		});
		glassPane.addMouseMotionListener(new MouseMotionAdapter() {
		});
		glassPane.addKeyListener(new KeyAdapter() {
		});

		// Modal, so showing the dialog blocks its caller until one of the buttons calls hide().
		this.setModal(true);
		// Closing the window from its title bar does nothing, so the dialog ends only through a
		// Cancel or Add button, and each of those sets canceled.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.addTab("Parser choice", null, getJPanel(), null);
			jTabbedPane.addTab("File selection", null, getJPanel1(), null);
			jTabbedPane.addTab("Global info", null, getJPanel2(), null);
			jTabbedPane.addTab("Timing", null, getJPanel3(), null);
			jTabbedPane.addTab("Done", null, getJPanel4(), null);
			jTabbedPane.setTabPlacement(JTabbedPane.TOP);
			// Disabling the pane stops the user from clicking tabs, so the per-tab buttons keep
			// the steps in order; the tab indexes 0 to 4 used throughout follow the addTab order
			// above.
			jTabbedPane.setEnabled(false);
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			// A null layout: every child is placed by its own setBounds call, and the dialog is
			// not resizable, so these fixed coordinates are never recomputed.
			jPanel.setLayout(null);
			jPanel.add(getJLabel(), null);
			jPanel.add(getJComboBoxParser(), null);
			jPanel.add(getJButton(), null);
			jPanel.add(getJButton1(), null);
			jPanel.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(null);
			jPanel1.add(getJLabel1(), null);
			jPanel1.add(getJTextFieldFileName(), null);
			jPanel1.add(getJButton2(), null);
			jPanel1.add(getJButton3(), null);
			jPanel1.add(getJButton4(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			jPanel2.setLayout(null);
			jPanel2.add(getJScrollPane(), null);
			jPanel2.add(getJButton5(), null);
		}
		return jPanel2;
	}

	/**
	 * This method initializes jPanel3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			jPanel3.setLayout(null);
			jPanel3.add(getJRadioButton(), null);
			jPanel3.add(getJTextArea1(), null);
			jPanel3.add(getJPanel5(), null);
			jPanel3.add(getJButton6(), null);
			jPanel3.add(getJButton7(), null);
			jPanel3.add(getJLabel5(), null);
			jPanel3.add(getJTextField(), null);
			jPanel3.add(getJLabel7(), null);
			jPanel3.add(getJTextField3(), null);
			jPanel3.add(getJPanel6(), null);
			// Makes the three timing choices mutually exclusive. By this point getJRadioButton has
			// created jRadioButton and getJPanel5 has created the other two, so none of them is
			// null.
			ButtonGroup bg = new ButtonGroup();
			bg.add(jRadioButton);
			bg.add(jRadioButton1);
			bg.add(jRadioButton2);
		}
		return jPanel3;
	}

	/**
	 * This method initializes jPanel4
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			jPanel4 = new JPanel();
			jPanel4.setLayout(null);
			jPanel4.add(getJTextArea3(), null);
			jPanel4.add(getJButton8(), null);
			jPanel4.add(getJButton9(), null);
		}
		return jPanel4;
	}

	/**
	 * This method initializes jLabel
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setBounds(136, 102, 262, 23);
			jLabel.setText("Select the parser to be used for this file:");
			jLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel;
	}

	/**
	 * This method initializes jComboBoxParser
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBoxParser() {
		if (jComboBoxParser == null) {
			jComboBoxParser = new JComboBox();
			jComboBoxParser.setBounds(118, 140, 305, 19);
			jComboBoxParser.addItem("IBM JRE 1.2.2");
			jComboBoxParser.addItem("IBM JRE 1.4.2");
			jComboBoxParser.addItem("IBM JRE 1.5.0");
			// A fourth entry exists only when the GCCollector custom option is enabled; the code
			// below selects index 3 for the custom parser.
			if (gcex.getCustom().isEnabled())
				jComboBoxParser.addItem(gcex.getCustom().getText());
			// In insert mode the preselection mirrors the parser chosen in the GCCollector window;
			// the custom check runs last, so when it is selected it overrides the earlier choice.
			if (mode == AddFileWizard.MODE_INSERT) {
				if (gcex.getIBM122().isSelected()) {
					jComboBoxParser.setSelectedIndex(0);
				} else if (gcex.getIBM131().isSelected()) {
					jComboBoxParser.setSelectedIndex(1);
				} else if (gcex.getIBM150().isSelected()) {
					jComboBoxParser.setSelectedIndex(2);
				}
				if (gcex.getCustom().isSelected()) {
					jComboBoxParser.setSelectedIndex(3);
				}
			} else if (mode == AddFileWizard.MODE_EDIT) {
				if (multiFileInfoTemp.parser.equals("IBM JRE 1.2.2")) {
					jComboBoxParser.setSelectedIndex(0);
				} else if (multiFileInfoTemp.parser.equals("IBM JRE 1.4.2")) {
					jComboBoxParser.setSelectedIndex(1);
				} else if (multiFileInfoTemp.parser.equals("IBM JRE 1.5.0")) {
					jComboBoxParser.setSelectedIndex(2);
				} else {
					jComboBoxParser.setSelectedIndex(3);
				}
			}
		}
		return jComboBoxParser;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(452, 263, 74, 24);
			jButton.setText("Next >");
			jButton.setBorder(buttonsBorder);
			jButton.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Choosing a parser other than the stored one makes the loaded data stale,
					// which forces a reparse; the file field is prefilled with the entry's path.
					if (mode == MODE_EDIT) {
						if (!multiFileInfoTemp.parser.equals((String) jComboBoxParser.getSelectedItem())) {
							dataLoaded = false;
						}
						jTextFieldFileName.setText(multiFileInfoTemp.path);
					}
					multiFileInfoTemp.parser = (String) jComboBoxParser.getSelectedItem();
					// Maps the combo index to how loadFile builds its processor: indexes 0, 1 and
					// 3 set a parser class name for GCProcessor, and index 2 sets use150XML, so
					// the class name is ignored.
					if (jComboBoxParser.getSelectedIndex() == 0) {
						multiFileInfoTemp.use150XML = false;
						multiFileInfoTemp.parserClassName = "it.brarozo.jvmperf.IBM122GcParser";
					} else if (jComboBoxParser.getSelectedIndex() == 1) {
						multiFileInfoTemp.use150XML = false;
						multiFileInfoTemp.parserClassName = "it.brarozo.jvmperf.IBM131GcParser";
					} else if (jComboBoxParser.getSelectedIndex() == 2) {
						multiFileInfoTemp.use150XML = true;
						multiFileInfoTemp.parserClassName = "";
					} else if (jComboBoxParser.getSelectedIndex() == 3) {
						multiFileInfoTemp.use150XML = false;
						multiFileInfoTemp.parserClassName = GCCollector.CUSTOM_CLASSNAME;
					}
					jTabbedPane.setSelectedIndex(1);
				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setBounds(355, 263, 74, 24);
			jButton1.setText("Cancel");
			jButton1.setBorder(buttonsBorder);
			jButton1.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					canceled = true;
					afw.hide();
				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes jLabel1
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(132, 102, 138, 25);
			jLabel1.setText("Select the file to load:");
			jLabel1.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel1;
	}

	/**
	 * This method initializes jTextFieldFileName
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextFieldFileName() {
		if (jTextFieldFileName == null) {
			jTextFieldFileName = new JTextField();
			jTextFieldFileName.setBounds(46, 140, 463, 21);
			jTextFieldFileName.setFont(new Font("SansSerif", Font.PLAIN, 12));
		}
		return jTextFieldFileName;
	}

	/**
	 * This method initializes jButton2
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setBounds(299, 102, 78, 24);
			jButton2.setText("Browse");
			jButton2.setBorder(buttonsBorder);
			jButton2.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					File fl = null;
					JFileChooser chooser = new JFileChooser();
					chooser.setDialogType(JFileChooser.OPEN_DIALOG);
					chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
					if (fileCurrentDir != null) {
						chooser.setCurrentDirectory(fileCurrentDir);
					}
					int ret = 0;
					chooser.setDialogTitle("Open Verbose GC log");
					ret = chooser.showOpenDialog(afw);
					// On approval the chosen file's folder becomes the starting folder for the
					// next Browse, and the field gets the absolute path; on cancel nothing
					// changes.
					if (ret == JFileChooser.APPROVE_OPTION) {
						fl = chooser.getSelectedFile();
						fileCurrentDir = fl.getParentFile();
						jTextFieldFileName.setText(fl.getAbsolutePath());
					}

				}
			});
		}
		return jButton2;
	}

	/**
	 * This method initializes jButton3
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(355, 263, 74, 24);
			jButton3.setText("Cancel");
			jButton3.setBorder(buttonsBorder);
			jButton3.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					canceled = true;
					afw.hide();
				}
			});
		}
		return jButton3;
	}

	/**
	 * This method initializes jButton4
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setBounds(452, 263, 74, 24);
			jButton4.setText("Next >");
			jButton4.setBorder(buttonsBorder);
			jButton4.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton4.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// An empty or blank file name leaves the wizard on this tab without any
					// feedback.
					if (jTextFieldFileName.getText().trim().length() == 0) {
						return;
					}
					// Loading always runs below; this only clears dataLoaded when the path differs
					// from the one already parsed, so the flag stays accurate if the new parse
					// fails early.
					if (dataLoaded && !multiFileInfoTemp.path.equals(jTextFieldFileName.getText().trim()))
						dataLoaded = false;
					// Any exception thrown while starting the load is swallowed, and the wizard
					// stays on File selection.
					try {
						File f = new File(jTextFieldFileName.getText());
						multiFileInfoTemp.file = f;
						// The path is stored in absolute form, which is the form the comparison
						// above and the chooser seeding in the constructor read back.
						multiFileInfoTemp.path = f.getAbsolutePath();
						loading = true;
						loadFile(f);
					} catch (Exception exc) {
						;
					}
				}
			});
		}
		return jButton4;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea());
			jScrollPane.setBounds(2, 4, 548, 251);
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTextArea
	 * 
	 * @return javax.swing.JTextArea
	 */
	final JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
			jTextArea.setFont(new Font("Dialog", Font.PLAIN, 11));
		}
		return jTextArea;
	}

	/**
	 * This method initializes jButton5
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setBounds(452, 263, 74, 24);
			jButton5.setText("Next >");
			jButton5.setBorder(buttonsBorder);
			jButton5.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton5.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Chooses which timing options apply. The first entry (insert into an empty
					// vector, or edit at index 0) can only keep its actual timestamps, because the
					// others are measured against entry 0. Later entries get all three options.
					jTabbedPane.setSelectedIndex(3);
					if ((mode == MODE_INSERT && v.size() == 0) || (mode == MODE_EDIT && idx == 0)) {
						jRadioButton.setSelected(true);
						jRadioButton1.setEnabled(false);
						jRadioButton2.setEnabled(false);
						jTextField1.setEditable(false);
						jTextField2.setEditable(false);
						jTextField1.setText("2006 06 01 12:00");
						jTextField2.setText("2006 06 01 12:00");
						jPanel6.setVisible(false);
					} else if (mode == MODE_INSERT && v.size() > 0) {
						jRadioButton.setSelected(true);
						jRadioButton1.setEnabled(true);
						jRadioButton2.setEnabled(true);
						jTextField1.setEditable(false);
						jTextField2.setEditable(false);
						jTextField1.setText("2006 06 01 12:00");
						jTextField2.setText("2006 06 01 12:00");
						jPanel6.setVisible(false);
					} else if (mode == MODE_EDIT && v.size() > 0) {
						jRadioButton1.setEnabled(true);
						jRadioButton2.setEnabled(true);
						// An edited entry with a nonzero offset reopens on the shift option. The
						// left field shows a fixed reference time and the right field shows that
						// time plus the offset, so an offset of 3,600,000 ms displays one hour
						// later on the right.
						if (multiFileInfoTemp.getOffset() == 0) {
							jRadioButton.setSelected(true);
							jTextField1.setEditable(false);
							jTextField2.setEditable(false);
							jPanel6.setVisible(false);
						} else {
							jRadioButton2.setSelected(true);
							jPanel6.setVisible(true);
							jTextField1.setText("2006 06 01 12:00");
							Date d = null;
							try {
								d = inputDateFormat.parse(jTextField1.getText());
							} catch (Exception exc4) {
								;
							}
							;
							Date d2 = new Date(d.getTime() + multiFileInfoTemp.getOffset());
							jTextField2.setText(inputDateFormat.format(d2));
							jTextField4.setText(multiFileInfoTemp.getShifted1TimestampString());
							jTextField5.setText(multiFileInfoTemp.getShifted2TimestampString());
							jTextField1.setEditable(true);
							jTextField2.setEditable(true);
							jPanel6.setVisible(true);
						}
					}
					// The actual range comes from the parsed processor, so this tab needs
					// multiFileInfoTemp.gcp to be set already, either by a parse or by the clone
					// in edit mode.
					jTextField.setText(multiFileInfoTemp.gcp.getRangeMinString());
					jTextField3.setText(multiFileInfoTemp.gcp.getRangeMaxString());
				}
			});
		}
		return jButton5;
	}

	/**
	 * This method initializes jRadioButton
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton() {
		if (jRadioButton == null) {
			jRadioButton = new JRadioButton();
			jRadioButton.setBounds(113, 6, 258, 16);
			jRadioButton.setText("Use the actual timestamps");
			jRadioButton.setFont(new Font("Dialog", Font.BOLD, 12));
			jRadioButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					GregorianCalendar tsCurr = multiFileInfoTemp.gcp.get(0).timestamp;
					// Actual timestamps means an offset of zero; Next is re-enabled in case an
					// earlier invalid entry in check() had disabled it.
					multiFileInfoTemp.setOffset(0);
					jButton7.setEnabled(true);
					jPanel6.setVisible(false);
					jTextField1.setEditable(false);
					jTextField2.setEditable(false);
					jTextField1.setText("2006 06 01 12:00");
					jTextField2.setText("2006 06 01 12:00");
				}
			});
		}
		return jRadioButton;
	}

	/**
	 * This method initializes jRadioButton1
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton1() {
		if (jRadioButton1 == null) {
			jRadioButton1 = new JRadioButton();
			jRadioButton1.setBounds(15, 22, 147, 16);
			jRadioButton1.setText("Align with the first file");
			jRadioButton1.setFont(new Font("Dialog", Font.BOLD, 12));
			jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Returns early when the option is disabled, which is the case for the first
					// entry, since entry 0 would then be aligned with itself.
					if (!jRadioButton1.isEnabled()) {
						return;
					}
					GregorianCalendar tsFirst = ((MultiFileInfo) v.get(0)).gcp.get(0).timestamp;
					GregorianCalendar tsCurr = multiFileInfoTemp.gcp.get(0).timestamp;
					// offset = first timestamp of entry 0 minus first timestamp of this file, in
					// milliseconds. If entry 0 starts at 10:00 and this file starts at 10:30, the
					// offset is -1,800,000 ms, which moves this file's first sample onto 10:00.
					multiFileInfoTemp.setOffset(tsFirst.getTime().getTime() - tsCurr.getTime().getTime());
					jButton7.setEnabled(true);
					jTextField4.setText(multiFileInfoTemp.getShifted1TimestampString());
					jTextField5.setText(multiFileInfoTemp.getShifted2TimestampString());
					jPanel6.setVisible(true);
					jTextField1.setEditable(false);
					jTextField2.setEditable(false);
					// The date fields stay read-only here and only display the offset: a fixed
					// reference time on the left and that time plus the offset on the right.
					jTextField1.setText("2006 06 01 12:00");
					Date d = null;
					try {
						d = inputDateFormat.parse(jTextField1.getText());
					} catch (Exception exc4) {
						;
					}
					;
					Date d2 = new Date(d.getTime() + multiFileInfoTemp.getOffset());
					jTextField2.setText(inputDateFormat.format(d2));
					jTextField4.setText(multiFileInfoTemp.getShifted1TimestampString());
					jTextField5.setText(multiFileInfoTemp.getShifted2TimestampString());
				}
			});
		}
		return jRadioButton1;
	}

	/**
	 * This method initializes jTextArea1
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getJTextArea1() {
		if (jTextArea1 == null) {
			jTextArea1 = new JTextArea();
			jTextArea1.setBounds(130, 24, 306, 34);
			jTextArea1.setEditable(false);
			jTextArea1.setLineWrap(true);
			jTextArea1.setText("The graph will show each value at the timestamp found in the file");
			jTextArea1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTextArea1.setWrapStyleWord(true);
			jTextArea1.setBackground(new Color(212, 212, 205));
		}
		return jTextArea1;
	}

	/**
	 * This method initializes jTextArea2
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getJTextArea2() {
		if (jTextArea2 == null) {
			jTextArea2 = new JTextArea();
			jTextArea2.setBounds(32, 40, 276, 30);
			jTextArea2.setWrapStyleWord(true);
			jTextArea2.setLineWrap(true);
			jTextArea2
					.setText("The timestamps will be shifted by aligning the first one with the first timestamp of the first file");
			jTextArea2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jTextArea2.setBackground(new Color(212, 212, 205));
		}
		return jTextArea2;
	}

	/**
	 * This method initializes jRadioButton2
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private JRadioButton getJRadioButton2() {
		if (jRadioButton2 == null) {
			jRadioButton2 = new JRadioButton();
			jRadioButton2.setBounds(15, 86, 289, 16);
			jRadioButton2.setText("Shift the timestamps so that the value:");
			jRadioButton2.setFont(new Font("Dialog", Font.BOLD, 12));
			jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if (!jRadioButton2.isEnabled()) {
						return;
					}
					// The shift option starts from the current offset, whichever option produced
					// it, and makes both date fields editable so that typing recomputes the offset
					// through check().
					long of = multiFileInfoTemp.getOffset();
					jButton7.setEnabled(true);
					jTextField4.setText(multiFileInfoTemp.getShifted1TimestampString());
					jTextField5.setText(multiFileInfoTemp.getShifted2TimestampString());
					jPanel6.setVisible(true);
					jTextField1.setEditable(true);
					jTextField2.setEditable(true);
					jTextField1.setText("2006 06 01 12:00");
					Date d = null;
					try {
						d = inputDateFormat.parse(jTextField1.getText());
					} catch (Exception exc4) {
						;
					}
					;
					// The right field is the fixed reference time plus the current offset, so the
					// two fields start out expressing that offset exactly.
					Date d2 = new Date(d.getTime() + multiFileInfoTemp.getOffset());
					jTextField2.setText(inputDateFormat.format(d2));
				}
			});
		}
		return jRadioButton2;
	}

	/**
	 * This method initializes jPanel5
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			jPanel5 = new JPanel();
			jPanel5.setLayout(null);
			jPanel5.add(getJRadioButton1(), null);
			jPanel5.add(getJTextArea2(), null);
			jPanel5.add(getJRadioButton2(), null);
			jPanel5.add(getJTextField1(), null);
			jPanel5.add(getJLabel2(), null);
			jPanel5.add(getJTextField2(), null);
			jPanel5.add(getJLabel3(), null);
			jPanel5.add(getJLabel4(), null);
			jPanel5.setBounds(100, 60, 340, 155);
			jPanel5.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(80, 80, 80), 1),
					BorderFactory.createBevelBorder(BevelBorder.RAISED)));
		}
		return jPanel5;
	}

	/**
	 * This method initializes jTextField1
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField1() {
		if (jTextField1 == null) {
			jTextField1 = new JTextField();
			jTextField1.setBounds(20, 107, 114, 18);
			jTextField1.setFont(new Font("SansSerif", Font.PLAIN, 12));
			jTextField1.setText("2006 01 01 00:00");
			jTextField1.setHorizontalAlignment(SwingConstants.CENTER);
			jTextField1.setEditable(false);
			jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {
					// Key releases are ignored while the field is read-only, so only the shift
					// option lets typing change the offset.
					if (!jTextField1.isEditable()) {
						return;
					}
					check();
				}
			});
		}
		return jTextField1;
	}

	/**
	 * This method initializes jLabel2
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setBounds(140, 108, 64, 16);
			jLabel2.setText("becomes");
			jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel2;
	}

	/**
	 * This method initializes jTextField2
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField2() {
		if (jTextField2 == null) {
			jTextField2 = new JTextField();
			jTextField2.setBounds(212, 107, 114, 18);
			jTextField2.setText("2006 01 01 00:00");
			jTextField2.setEditable(false);
			jTextField2.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyReleased(java.awt.event.KeyEvent e) {
					if (!jTextField2.isEditable()) {
						return;
					}
					check();
				}
			});
		}
		return jTextField2;
	}

	/**
	 * This method initializes jLabel3
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel3() {
		if (jLabel3 == null) {
			jLabel3 = new JLabel();
			jLabel3.setSize(235, 16);
			jLabel3.setText("(format: yyyy mm dd hh:mm)");
			jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel3.setLocation(50, 129);
			jLabel3.setFont(new Font("Dialog", Font.PLAIN, 11));
		}
		return jLabel3;
	}

	/**
	 * This method initializes jButton6
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton6() {
		if (jButton6 == null) {
			jButton6 = new JButton();
			jButton6.setBounds(355, 267, 74, 24);
			jButton6.setText("Cancel");
			jButton6.setBorder(buttonsBorder);
			jButton6.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton6.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					canceled = true;
					afw.hide();
				}
			});
		}
		return jButton6;
	}

	/**
	 * This method initializes jButton7
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton7() {
		if (jButton7 == null) {
			jButton7 = new JButton();
			jButton7.setBounds(452, 267, 74, 24);
			jButton7.setText("Next >");
			jButton7.setBorder(buttonsBorder);
			jButton7.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton7.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Moves to the Done tab. The radio handlers enable this button, and check()
					// disables it while the typed dates are invalid.
					jTabbedPane.setSelectedIndex(4);
				}
			});
		}
		return jButton7;
	}

	/**
	 * This method initializes jTextArea3
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getJTextArea3() {
		if (jTextArea3 == null) {
			jTextArea3 = new JTextArea();
			jTextArea3.setBounds(131, 91, 281, 55);
			jTextArea3.setText("You are ready to add the file to the MultiGraph. Press Add to continue.");
			jTextArea3.setLineWrap(true);
			jTextArea3.setWrapStyleWord(true);
			jTextArea3.setFont(new Font("Dialog", Font.BOLD, 12));
			jTextArea3.setBackground(new Color(212, 212, 205));
		}
		return jTextArea3;
	}

	/**
	 * This method initializes jButton8
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton8() {
		if (jButton8 == null) {
			jButton8 = new JButton();
			jButton8.setBounds(276, 147, 135, 30);
			jButton8.setText("Add");
			jButton8.setBorder(buttonsBorder);
			jButton8.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton8.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					canceled = false;
					// Insert appends the working copy to the end of the vector. Edit removes the
					// old entry and adds the copy at the same index, so the entry keeps its
					// position, and editing index 0 keeps it as the alignment reference.
					if (mode == AddFileWizard.MODE_INSERT) {
						v.add(multiFileInfoTemp);
					} else {
						v.remove(idx);
						v.add(idx, multiFileInfoTemp);
					}
					afw.hide();
				}
			});
		}
		return jButton8;
	}

	/**
	 * This method initializes jButton9
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton9() {
		if (jButton9 == null) {
			jButton9 = new JButton();
			jButton9.setBounds(131, 148, 79, 30);
			jButton9.setText("Cancel");
			jButton9.setBorder(buttonsBorder);
			jButton9.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton9.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					canceled = true;
					afw.hide();
				}
			});
		}
		return jButton9;
	}

	public void hourglass(boolean yesno) {
		// Showing the glass pane blocks input to the wizard, and the wait cursor is set both on it
		// and on the GCCollector window; loadFile turns this on before parsing and its done()
		// turns it off.
		glassPane.setVisible(yesno);
		Cursor cursor = (yesno ? WAIT_CURSOR : STANDARD_CURSOR);
		glassPane.setCursor(cursor);
		gcex.setCursor(cursor);
	}

	/**
	 * Switches to the wait state, starts a separate thread to show the progress dialog, then
	 * parses the file in a BackgroundTask. The wizard moves to Global info when data is found, or
	 * back to Parser choice when none is.
	 */
	private void loadFile(File f) throws Exception {
		hourglass(true);
		// Everything up to the thread start runs on the caller's thread, which is the event thread
		// when the Next button triggers it; System.gc() asks for memory to be freed before the
		// parse.
		gcex.dlgProgress_hourglass(true);
		System.gc();
		gcex.getMsg().setText("Loading data from file " + f + "\n");

		// The progress dialog is shown from a separate thread, so loadFile goes on to start the
		// worker without waiting for show() to return.
		new Thread() {
			public void run() {
				gcex.getJButton2().setEnabled(false);
				gcex.getJButton2().setText("Wait...");
				gcex.getDlgProgress().setTitle("Loading data...");
				gcex.getDlgProgress().show();
				gcex.getDlgProgress().repaint();
			}
		}.start();

		// The anonymous BackgroundTask can only capture a final local, so the parameter is copied
		// here.
		final File fi = f;
		BackgroundTask worker1 = new BackgroundTask() {
			public Object task() {
				IGCProcessor gcp = null;

				String tmp = "Loading, please wait..";

				// The processor type follows the Next handler on Parser choice: GCJ9Processor when
				// use150XML is set, otherwise GCProcessor with the stored parser class name; each
				// parse gets its own new ExclusionManager.
				if (multiFileInfoTemp.use150XML) {
					gcp = new GCJ9Processor(fi, new ExclusionManager());
				} else {
					gcp = new GCProcessor(fi, multiFileInfoTemp.parserClassName, new ExclusionManager());
				}
				// On a constructor error the task returns before dataLoaded is set and before
				// multiFileInfoTemp.gcp is replaced, so the wizard stays on File selection and
				// keeps any previous processor.
				if (gcp.constructorError()) {
					return null;
				}
				String z = gcp.getTotalNumberOfGcCyclesInFile() + " gc cycles parsed from file,\n";
				// dataLoaded turns true as soon as the processor is built, even if the checks
				// below then find no data to display.
				dataLoaded = true;
				gcex.getMsg().append("Data analysis in progress.\n");
				gcex.getMsg().repaint();
				gcp.calcTimestamps();
				gcp.calcStats();
				String errMsg = "";
				if (gcp.hasDataToDisplay()) {
					z = z + gcp.getNumberOfGcCycles() + " gc cycles taken into account.\n";
					gcex.getMsg().append(z);
					gcex.getMsg().repaint();
				} else {
					errMsg = "\nNo gc data available in file!\n";
					errMsg += "Please check if you selected the correct parser.\n";
					gcex.getMsg().append(errMsg);
					// This code runs on the worker thread, so the switch back to Parser choice is
					// handed to the event thread; the log message suggests choosing another
					// parser.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							jTabbedPane.setSelectedIndex(0);
							jTabbedPane.revalidate();
						}
					});
				}
				// These step messages are appended one after another with no work between steps 1
				// to 3; they only report progress to the user.
				if (gcp.hasDataToDisplay()) {
					gcex.getMsg().append("Building visualizations, please wait...\n");
					gcex.getMsg().repaint();
					gcex.getMsg().append("Step 1/4...");
					gcex.getMsg().repaint();
					gcex.getMsg().append("complete.\nstep 2/4...");
					gcex.getMsg().repaint();
					gcex.getMsg().append("complete.\nstep 3/4...");
					gcex.getMsg().repaint();
				}
				// The new processor replaces the old one even when it has no data, so later tabs
				// and Add use this parse's result.
				multiFileInfoTemp.gcp = gcp;
				System.gc();
				if (gcp.hasDataToDisplay()) {
					gcex.getMsg().append("complete.\nstep 4/4...");
					gcex.getMsg().repaint();
					// The summary text and the move to Global info run on the event thread, after
					// this task has stored the processor in multiFileInfoTemp.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getJTextArea().setText(multiFileInfoTemp.gcp.getGlobalDescriptionText());
							jTabbedPane.setSelectedIndex(2);
							jTabbedPane.revalidate();
						}
					});
				}

				gcex.getMsg().append("Done.");

				return null;
			}

			public void done() {
				// Restores the GCCollector button, its progress cursor and this dialog's glass
				// pane, which ends the input block that loadFile started.
				gcex.getJButton2().setText("    OK    ");
				gcex.getJButton2().setEnabled(true);
				gcex.dlgProgress_hourglass(false);
				AddFileWizard.this.hourglass(false);
			}
		};
		worker1.start();
	}

	/**
	 * This method initializes jLabel4
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel4() {
		if (jLabel4 == null) {
			jLabel4 = new JLabel();
			jLabel4.setSize(38, 18);
			jLabel4.setText("Shift:");
			jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel4.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabel4.setForeground(Color.blue);
			jLabel4.setLocation(139, 3);
		}
		return jLabel4;
	}

	/**
	 * This method initializes jLabel5
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel5() {
		if (jLabel5 == null) {
			jLabel5 = new JLabel();
			jLabel5.setBounds(108, 218, 117, 18);
			jLabel5.setText("Actual range:    from");
			jLabel5.setForeground(Color.blue);
		}
		return jLabel5;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setBounds(231, 218, 84, 18);
			jTextField.setFont(new Font("SansSerif", Font.PLAIN, 10));
			jTextField.setEnabled(true);
			jTextField.setEditable(false);
			jTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			});
		}
		return jTextField;
	}

	/**
	 * This method initializes jLabel7
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel7() {
		if (jLabel7 == null) {
			jLabel7 = new JLabel();
			jLabel7.setBounds(323, 218, 15, 18);
			jLabel7.setText("to");
			jLabel7.setForeground(Color.blue);
		}
		return jLabel7;
	}

	/**
	 * This method initializes jTextField3
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField3() {
		if (jTextField3 == null) {
			jTextField3 = new JTextField();
			jTextField3.setBounds(343, 218, 84, 18);
			jTextField3.setEditable(false);
			jTextField3.setFont(new Font("SansSerif", Font.PLAIN, 10));
		}
		return jTextField3;
	}

	/**
	 * This method initializes jPanel6
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel6() {
		if (jPanel6 == null) {
			jPanel6 = new JPanel();
			jPanel6.setLayout(null);
			jPanel6.add(getJLabel8(), null);
			jPanel6.add(getJTextField4(), null);
			jPanel6.add(getJTextField5(), null);
			jPanel6.add(getJLabel9(), null);
			jPanel6.setBounds(104, 238, 327, 25);
		}
		return jPanel6;
	}

	/**
	 * This method initializes jLabel8
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel8() {
		if (jLabel8 == null) {
			jLabel8 = new JLabel();
			jLabel8.setBounds(4, 4, 117, 18);
			jLabel8.setText("Shifted ramge: from");
			jLabel8.setForeground(Color.blue);
		}
		return jLabel8;
	}

	/**
	 * This method initializes jTextField4
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField4() {
		if (jTextField4 == null) {
			jTextField4 = new JTextField();
			jTextField4.setBounds(126, 3, 84, 18);
			jTextField4.setEditable(false);
			jTextField4.setFont(new Font("SansSerif", Font.PLAIN, 10));
		}
		return jTextField4;
	}

	/**
	 * This method initializes jTextField5
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField5() {
		if (jTextField5 == null) {
			jTextField5 = new JTextField();
			jTextField5.setBounds(239, 3, 84, 18);
			jTextField5.setEditable(false);
			jTextField5.setFont(new Font("SansSerif", Font.PLAIN, 10));
		}
		return jTextField5;
	}

	/**
	 * This method initializes jLabel9
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel9() {
		if (jLabel9 == null) {
			jLabel9 = new JLabel();
			jLabel9.setBounds(219, 4, 15, 18);
			jLabel9.setText("to");
		}
		return jLabel9;
	}

	// validates both date fields and, if they are well formed, derives the offset from them
	final void check() {
		Date d = null;
		Date d2 = null;
		String s[] = new String[2];
		s[0] = jTextField1.getText().trim();
		s[1] = jTextField2.getText().trim();
		// Each field must be exactly 16 characters after trimming, the length of the input
		// pattern; anything else disables Next and shows ??? for both ends of the shifted range.
		if (s[0].length() != 16 || s[1].length() != 16) {
			jButton7.setEnabled(false);
			jTextField4.setText("???");
			jTextField5.setText("???");
			return;
		}
		try {
			// Each text must split on spaces into tokens of lengths 4, 2, 2 and 5, with the colon
			// at index 2 of the last one, matching "yyyy MM dd HH:mm". Too few tokens make
			// nextToken throw, and that is caught below like any other mismatch.
			for (int i = 0; i < 2; i++) {
				StringTokenizer st = new StringTokenizer(s[i], " ");
				String t = st.nextToken();
				if (t.length() != 4) {
					throw new Exception();
				}
				t = st.nextToken();
				if (t.length() != 2) {
					throw new Exception();
				}
				t = st.nextToken();
				if (t.length() != 2) {
					throw new Exception();
				}
				t = st.nextToken();
				if (t.length() != 5) {
					throw new Exception();
				}
				if (t.indexOf(":") != 2) {
					throw new Exception();
				}
			}
			// SimpleDateFormat is lenient by default, so text that passes the shape check but has
			// out-of-range fields, such as month 13, rolls over into a later date instead of
			// failing.
			d = inputDateFormat.parse(jTextField1.getText().trim());
			d2 = inputDateFormat.parse(jTextField2.getText().trim());
		} catch (Exception e2) {
			jButton7.setEnabled(false);
			jTextField4.setText("???");
			jTextField5.setText("???");
			return;
		}
		// offset = right date minus left date: for left 12:00 and right 14:30 on the same day,
		// 9,000,000 ms. The shifted range fields then show the file's range moved by that offset.
		jButton7.setEnabled(true);
		multiFileInfoTemp.setOffset(d2.getTime() - d.getTime());
		jTextField4.setText(multiFileInfoTemp.getShifted1TimestampString());
		jTextField5.setText(multiFileInfoTemp.getShifted2TimestampString());
	}

}
