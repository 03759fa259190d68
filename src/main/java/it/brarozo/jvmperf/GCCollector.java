/*
 * Main window of a desktop tool that loads a garbage-collection log through an IGCProcessor held
 * in gcp. It shows the log as a summary text, the raw file content, a table and up to four time
 * charts. Swing parts are built lazily: each getter creates its component on the first call and
 * returns the same one afterwards, and initialize pulls them in through the content pane. A load
 * runs through loadFile, which resets the view toggles and starts a ProgressDialogThread and a
 * LoadTask; a range or exclusion change keeps the parsed data and calls loadFile with another
 * mode. Toggles call showNoShowGraphs, which shows or hides the chart holders and starts a
 * ChartsBuildTask, while makeTimeSeries and the makeChart methods build JFreeChart series and
 * panels from the cycles between gcp's range bounds. State is shared through static fields (the
 * single frame in gcex, the chosen parser class, the file) and through the dataLoaded flag, which
 * every chart method checks first.
 */
package it.brarozo.jvmperf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;

public class GCCollector extends JFrame {
	private static final String crNotice = "Licensed Materials - Property of IBM \n5639-N77 \n(C) Copyright IBM Corp. 2004, 2005 All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String GCCollector_ver = "1.3";
	private static final String JFree_ver = "1.0.0-rc1";

	/**
	 * The one frame created by main. Listeners, hourglass and the multi-file window reach the
	 * frame through it, so it must be set before any of them runs.
	 */
	static GCCollector gcex = null;
	/**
	 * Multi-file window, created on the first use of its menu item and only brought to front on
	 * later uses.
	 */
	public GCCollectorMulti gcexmulti = null;

	/**
	 * Screen width and height in pixels, read in initialize; used to size the frame and to centre
	 * the hints window.
	 */
	private int sw = 0;
	private int sh = 0;

	String tempDescr = "";

	/**
	 * Modes for loadFile: a new file, a changed time range, or changed exclusions. The
	 * one-argument loadFile passes only LOAD_NORMAL, and it also clears the previous data first.
	 */
	static final int LOAD_NORMAL = 0;
	private static final int RANGE_CHANGE = 1;
	static final int EXCLUSIONS_CHANGE = 2;

	/**
	 * Chart stroke widths: heavyWeight when the Thick stroke item is checked, lightWeight
	 * otherwise, applied both when a chart is built and when the item is toggled.
	 */
	private static final float heavyWeight = (float) 3;
	private static final float lightWeight = (float) 1.5;

	/**
	 * Modes for chooseFile: FILE_OPEN shows an open dialog and remembers its folder, FILE_SAVE
	 * shows a save dialog for the export.
	 */
	private static final int FILE_OPEN = 1;
	private static final int FILE_SAVE = 2;
	/**
	 * True while the 1.5.0 parser item is selected. The parser items' listeners set it, and
	 * getIBM150 sets it to true when it builds the item, which happens during startup.
	 */
	static boolean use150XML = false;

	/**
	 * When true, the table's selection listener leaves the detail and file-content areas alone. It
	 * is read and written only through the synchronized isSemaforo1 and setSemaforo1.
	 */
	private boolean semaforo1 = false;

	/**
	 * Set once data is available. Until then the chart methods and showNoShowGraphs return at
	 * once, and the checkboxes' listeners do nothing. cleanup does not reset it.
	 */
	boolean dataLoaded = false;
	/**
	 * Carries the result of the time-range dialog's OK and Cancel buttons back to the menu action,
	 * which reads it after the modal dialog returns.
	 */
	private boolean rangeChanged = false;
	ExclusionManager ex = new ExclusionManager();

	/**
	 * The file last loaded: set by main from the command line, and by the open action once
	 * loadFile returns without an exception.
	 */
	static File theFile = null;

	public static final String IBM131_CLASSNAME = "it.brarozo.jvmperf.IBM131GcParser";
	public static final String IBM122_CLASSNAME = "it.brarozo.jvmperf.IBM122GcParser";
	/**
	 * Class name read from the parserclassname key of GCCollector.properties. It stays empty when
	 * the file or the key is missing, and the custom parser item then stays disabled.
	 */
	public static String CUSTOM_CLASSNAME = "";
	public static final String DEFAULT_PARSERCLASSNAME = IBM131_CLASSNAME;
	/**
	 * Class name of the parser to use. The 1.2.2, 1.4.2 and custom items set it; selecting the
	 * 1.5.0 item leaves it as it was and sets use150XML instead.
	 */
	static String parserClassName = IBM131_CLASSNAME;
	private static final String graphDateFormat = "kk:mm";

	/**
	 * Folder of the last opened log, so the next chooser starts there; null until a log is opened.
	 */
	private File fileCurrentDir = null;

	/**
	 * Processor holding the parsed cycles. It also serves as the table model: setupTable hands it
	 * to the table and casts it to AbstractTableModel. cleanup replaces it with a VoidGCProcessor
	 * before a new load.
	 */
	public IGCProcessor gcp = null;
	/**
	 * Chart panels: 1 for interval or % of elapsed time, 2 for durations, 3 for heap usage, 4 for
	 * allocation failures. Each is replaced by a new panel on every rebuild, and each stays null
	 * until its chart is first built.
	 */
	MyChartPanel myChartPanel1 = null;
	MyChartPanel myChartPanel2 = null;
	MyChartPanel myChartPanel3 = null;
	MyChartPanel myChartPanel4 = null;

	/**
	 * Series that makeTimeSeries rebuilds from the cycles in the current range and the makeChart
	 * methods read: timeS1 and timeS1Perc for chart 1, timeS21 to timeS24 for mark, sweep, compact
	 * and total durations, timeS31 to timeS34 for used, free, total and freed heap, and timeS4 for
	 * allocation failures.
	 */
	private TimeSeries timeS1 = null;
	private TimeSeries timeS1Perc = null;

	private TimeSeries timeS21 = null;
	private TimeSeries timeS22 = null;
	private TimeSeries timeS23 = null;
	private TimeSeries timeS24 = null;

	private TimeSeries timeS31 = null;
	private TimeSeries timeS32 = null;
	private TimeSeries timeS33 = null;
	private TimeSeries timeS34 = null;

	private TimeSeries timeS4 = null;

	/**
	 * Mouse listener added to each built chart panel, except a duration or heap chart with no
	 * series. It is removed from the old panel before that panel is replaced.
	 */
	MultipleChartManager multipleChartManager = null;

	private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	private static final Cursor STANDARD_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

	private JPanel jContentPane = null;
	private JMenuBar jJMenuBar = null;
	private JMenu jMenu = null;
	private JMenuItem jMenuItem = null;
	private JMenuItem jMenuItemMultiFiles = null;
	private JMenuItem jMenuItem1 = null;
	private JPanel statusBar = null;
	private JLabel botMessage = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel9 = null;
	private JLabel jLabel20 = null;
	private JScrollPane ScrollTestoSinistra = null;
	private JTextArea testoSinistra = null;
	private JPanel jPanel3 = null;
	private JPanel jPanel8 = null;
	private JPanel jPanel23 = null;
	private JPanel jpg1 = null;
	private JPanel jpg3 = null;
	private JPanel jPanel21 = null;
	private JTextArea testo2 = null;
	private JTabbedPane jTabbedPane = null;
	private JTextArea testo3 = null;
	private JPanel jPanel1 = null;
	private JScrollPane jScrollPane2 = null;
	private JPanel jpg2 = null;
	private JMenu jMenu1 = null;
	private JMenuItem jMenuItem2 = null;
	private JMenuItem jMenuItem3 = null;
	JDialog AboutDialog = null;
	private JPanel jContentPane1 = null;
	private JPanel jPanel4 = null;
	private JPanel jPanel5 = null;
	private JButton jButton1 = null;
	private JButton jButton15 = null;
	private JPanel jPanel7 = null;
	private JCheckBox bused = null;
	private JCheckBox bfree = null;
	private JCheckBox btotal = null;
	private JCheckBox bfreed = null;
	private JPanel jpgraphs = null;
	private JSplitPane SplitAll = null;
	private JPanel Top = null;
	private JPanel Bottom = null;
	JDialog dlgProgress = null;
	private JPanel jContentPane3 = null;
	private JScrollPane jScrollPane = null;
	private JTextArea msg = null;
	private JPanel jPanel14 = null;
	private JButton jButton2 = null;
	private JPanel jPanel15 = null;
	private JPanel jPanel16 = null;
	private JCheckBox bmark = null;
	private JCheckBox bsweep = null;
	private JCheckBox bcompact = null;
	private JCheckBox btotaldur = null;
	private JPanel jPanel9 = null;
	private JPanel jPanel10 = null;
	private JToggleButton bint = null;
	private JToggleButton bdur = null;
	private JToggleButton busage = null;
	private JPanel jPanel11 = null;
	private JPanel jPanel17 = null;
	private JToggleButton balloc = null;
	private JPanel jpg4 = null;
	private JMenu jMenu2 = null;
	private JCheckBoxMenuItem IBM122 = null;
	private JCheckBoxMenuItem IBM131 = null;
	private JCheckBoxMenuItem IBM150 = null;
	private JCheckBoxMenuItem custom = null;
	private JLabel labPict = null;
	private JScrollPane jScrollPane1 = null;
	private JPanel jPanel18 = null;
	private JScrollPane jScrollPane3 = null;
	private JTable table = null;
	JFrame TipsDialog = null;
	private JPanel jContentPane4 = null;
	private JLabel jLabel = null;
	private JMenu jMenu3 = null;
	private JMenuItem mTimeRange = null;
	private JPanel jContentPane2 = null;
	JDialog jDialog = null;
	private JPanel jPanel13 = null;
	private JPanel jPanel19 = null;
	private JButton jButton3 = null;
	private JButton jButton4 = null;
	private JLabel lab1 = null;
	private JLabel lab2 = null;
	private JLabel rf1 = null;
	private JLabel jLabel2 = null;
	private JLabel rf2 = null;
	private JSlider jSlider = null;
	private JSlider jSlider1 = null;
	private JPanel jPanel20 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JLabel rc1 = null;
	private JLabel rc2 = null;
	private JLabel jLabel5 = null;
	private JLabel jLabel6 = null;
	private JLabel jLabel7 = null;
	private JLabel jLabel8 = null;
	JEditorPane editorPane = null;
	private JLabel jLabel10 = null;
	private JLabel jLabel11 = null;
	private JLabel jLabel12 = null;
	private JLabel jLabel14 = null;
	private JButton jButton = null;
	private JLabel botMessage2 = null;
	private JPanel jPanel2 = null;
	private JButton jButton5 = null;
	private JButton jButton6 = null;
	private JButton jButton7 = null;
	private JButton jButton8 = null;
	private JButton jButton9 = null;
	private JButton jButton10 = null;
	private JPanel jPanel22 = null;
	private JButton jButton11 = null;
	private JButton jButton12 = null;
	private JButton jButton13 = null;
	private JButton jButton14 = null;
	private JButton jButton16 = null;
	private JLabel jLabel15 = null;
	private JLabel jLabel16 = null;
	private JLabel jLabel17 = null;
	private JLabel jLabel18 = null;
	private JLabel jLabel19 = null;
	private JMenuItem mTimeExclusions = null;
	private JMenuItem jMenuItem4 = null;
	private JLabel botMessage3 = null;
	private JLabel botMessage4 = null;
	private JPanel jPanel24 = null;
	private JPanel jPanel25 = null;
	private JCheckBoxMenuItem mPlotShape = null;
	private JScrollPane jScrollPane4 = null;
	private JToggleButton bdurperc = null;
	private JSplitPane jSplitPane = null;
	private JPanel jPanel26 = null;
	private JLabel jLabel13 = null;
	private JLabel jLabel21 = null;
	private JLabel jLabel22 = null;
	private JCheckBoxMenuItem mLineWeight = null;
	private JMenu jMenu4 = null;

	private Border buttonsBorder=null;
	String parserDescription = "";

	/**
	 * The frame's glass pane. hourglass shows it over the whole content and hides it again.
	 */
	private Component glassPane;

	/**
	 * Whether the last showNoShowGraphs call raised the hourglass. It is written and read through
	 * synchronized accessors, so another thread sees the current value.
	 */
	private boolean TMP_USE_HOURGLASS = true;
	
	/**
	 * Starts the tool. It sets the system look and feel, builds the frame, loads a log given as
	 * the single argument, reads the optional properties file, then shows the frame and the
	 * welcome dialog. Any other number of arguments skips the load.
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			// A failing look and feel only prints a mark, and the default one stays in use.
			System.out.println("!");
		}

		GCCollector x = new GCCollector();

		// gcex must be set before loadFile, since hourglass sets the cursor on it.
		gcex = x;

		if (args.length == 1) {
			try {
				theFile = new File(args[0]);
				if (theFile.exists()) {
					// The load starts before the frame is shown. loadFile only starts the loading
					// tasks and returns.
					x.loadFile(theFile);
				} else {
					JOptionPane.showMessageDialog(x, "File not found: "+args[0], "File not found!",
							JOptionPane.INFORMATION_MESSAGE);

				}
			} catch (FileNotFoundException e1) {
				JOptionPane.showMessageDialog(x, "File not found: "+args[0], "File not found!",
						JOptionPane.INFORMATION_MESSAGE);
			} catch (IOException e2) {
				JOptionPane.showMessageDialog(x, "Error loading "+args[0], "File error!",
						JOptionPane.INFORMATION_MESSAGE);
			} catch (Exception e3) {
				JOptionPane.showMessageDialog(x, "Exception loading "+args[0]+":"+e3.toString(), "File error!",
						JOptionPane.INFORMATION_MESSAGE);
			}
		}

		// The properties are read after the command-line load, so they only change the custom
		// parser item and play no part in that load.
		Properties p = new Properties();

		try	{
			// The file is read from the current working directory. A missing or unreadable file
			// lands in the empty catch and leaves the custom item disabled.
			FileInputStream fin = new FileInputStream("GCCollector.properties");
			p.load(fin);
			CUSTOM_CLASSNAME = p.getProperty("parserclassname", "");
			// A non-empty class name enables the custom item and puts the name in its label;
			// selecting the item then makes it the parser class.
			if (!CUSTOM_CLASSNAME.equals("")) {
				x.getCustom().setEnabled(true);
				x.getCustom().setText("Custom parser ("+CUSTOM_CLASSNAME+")");
			}
			fin.close();
		} catch (Exception e) {
		}

		x.show();
		x.getAboutDialog().setTitle("Welcome to GCCollector");
		// The dialog is modal, so this call blocks until the dialog is closed. The Help menu's
		// About item sets its title back to the about title.
		x.getAboutDialog().show();
	}

	/**
	 * Builds the whole frame through initialize, then gives the three text areas a monospaced font
	 * and arms the glass pane and the close confirmation.
	 */
	public GCCollector() {
		super();
		initialize();
		try	{
			// A monospaced font keeps the columns of log text aligned. A font failure is ignored
			// and the default font stays.
			getTestoSinistra().setFont(new Font("Courier New", Font.PLAIN, 12));
			getTesto2().setFont(new Font("Courier New", Font.PLAIN, 12));
			getTesto3().setFont(new Font("Courier New", Font.PLAIN, 12));
		} catch (Exception e) {
		}

		glassPane = getGlassPane();

		// The glass pane swallows user input while the hourglass is shown
		glassPane.addMouseListener(new MouseAdapter()
		{
				public void mousePressed(MouseEvent e)
				{
				}
			}
		);

		glassPane.addMouseMotionListener(new MouseMotionAdapter()
		{
				public void mouseMoved(MouseEvent e)
				{
				}
		}
		);

		glassPane.addKeyListener(new KeyAdapter()
		{
				public void keyPressed(KeyEvent e)
				{
				}
			}
		);
		// The frame uses DO_NOTHING_ON_CLOSE (set in initialize), so closing exits only after
		// confirmation.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// With a null parent the confirmation is centred on the screen. Any answer but
				// Yes, including closing the question, keeps the tool running.
				if (JOptionPane.showConfirmDialog(null, "Do you really want to exit?", "Exit", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
					System.exit(0);
				}
			}
		});
	}

	/**
	 * Sizes the frame to cover the screen and wires the keyboard shortcuts. The shared button
	 * border is created first because the getters called from getJContentPane give it to their
	 * buttons; made any later, those buttons would get a null border.
	 */
	private void initialize() {
		buttonsBorder = BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(new Color(80,80,80),1),
				BorderFactory.createBevelBorder(BevelBorder.RAISED)
				);

		multipleChartManager = new MultipleChartManager(this);

		ButtonGroup group = new ButtonGroup();

		// The screen size arrives as doubles and is truncated, so 1920.0 by 1080.0 gives 1920 and
		// 1080. The second setSize replaces the first, so the frame covers the screen from the
		// top-left corner.
		sw = new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue();
		sh = new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue();
		this.setSize(881, 602);
		this.setSize(sw, sh);
		this.setLocation(0, 0);
		this.setContentPane(getJContentPane());
		// The constructor's window listener handles closing and asks first.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setTitle("GCCollector - Please load a file");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/it/brarozo/jvmperf/Resources/gceico.jpg")));

		// Keyboard shortcuts use doClick, so they follow the same path as a mouse click on the
		// menu item, dialogs included. Ctrl+O opens a log, Ctrl+X exits, and Alt+F12, Alt+F11 and
		// Alt+F10 pick the 1.5.0, 1.4.2 and 1.2.2 parsers.
		this.addKeyListener(new java.awt.event.KeyListener() {

			public void keyPressed(KeyEvent e) {
				if ( (e.getModifiers()&KeyEvent.CTRL_MASK)!=0) {
					// control pressed => it's a shortcut
					if (e.getKeyCode()==KeyEvent.VK_O) {
						// ctrl+O
						getJMenuItem().doClick();
					}
					if (e.getKeyCode()==KeyEvent.VK_X) {
						// ctrl+X
						getJMenuItem1().doClick();
					} 
				}
				if ((e.getModifiers()&KeyEvent.ALT_MASK)!=0) {
					// alt pressed
					if (e.getKeyCode()==KeyEvent.VK_F12) {
						// The parser items share a ButtonGroup, so the click selects this item and
						// clears the others; clicking the item that is already selected changes
						// nothing.
						getIBM150().doClick();
					}
					if (e.getKeyCode()==KeyEvent.VK_F11) {
						getIBM131().doClick();
					}
					if (e.getKeyCode()==KeyEvent.VK_F10) {
						getIBM122().doClick();
					}
				}
			}

			public void keyReleased(KeyEvent e) {
			}

			public void keyTyped(KeyEvent e) {
			}

		});
		// Esc removes the value labels from the charts
		this.addKeyListener(new EscapeKeyListener(this));
		// Key events go to the focused component, never to the frame itself, so those of the
		// frame's components are handed to the frame's key listeners above too.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(KeyEvent e) {
				// Components in other windows, such as the dialogs and the multi-file window, are
				// skipped. So is the frame itself, whose own events already reach its listeners.
				if (e.getComponent() != GCCollector.this && SwingUtilities.getWindowAncestor(e.getComponent()) == GCCollector.this) {
					processKeyEvent(e);
				}
				// Returning false lets the event go on to its usual target, so the text areas and
				// the table still get their keys.
				return false;
			}
		});

		// The group makes the four parser items exclusive. The getters return the same items
		// already placed in the Parser menu.
		group.add(getIBM122());
		group.add(getIBM131());
		group.add(getIBM150());
		group.add(getCustom());
	}

	/**
	 * Puts the menu bar at the top, the split between text and charts in the middle, and the
	 * toggles plus status bar at the bottom. The menu bar sits in an ordinary panel instead of
	 * being set with setJMenuBar.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel9(), BorderLayout.NORTH);
			jContentPane.add(getSplitAll(), BorderLayout.CENTER);
			jContentPane.add(getJPanel10(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	/**
	 * Menu order is File, Parser, View, Options, Help.
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getJMenu());
			jJMenuBar.add(getJMenu2());
			jJMenuBar.add(getJMenu3());
			jJMenuBar.add(getJMenu4());
			jJMenuBar.add(getJMenu1());
			jJMenuBar.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jJMenuBar.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
		}
		return jJMenuBar;
	}

	private JMenu getJMenu() {
		if (jMenu == null) {
			jMenu = new JMenu();
			jMenu.add(getJMenuItem());
			jMenu.add(getJMenuItemMultiFiles());
			jMenu.add(getJMenuItem4());
			jMenu.add(getJMenuItem1());
			jMenu.setText("File");
			jMenu.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jMenu;
	}

	/**
	 * Open action: a chosen file goes through the one-argument loadFile, which clears the previous
	 * data. theFile is only updated when loadFile returns normally, and any exception is dropped
	 * with no message.
	 */
	private JMenuItem getJMenuItem() {
		if (jMenuItem == null) {
			jMenuItem = new JMenuItem();
			jMenuItem.setText("Open Verbose GC log");
			jMenuItem.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					File f = null;
					if ((f=chooseFile(FILE_OPEN))!=null) {
						try {
							loadFile(f);
							theFile=f;
						} catch (Exception e1) {
						}
					}
				}
			});
		}
		return jMenuItem;
	}

	/**
	 * Keeps at most one multi-file window. It is made on first use and passed the shared frame;
	 * later clicks only raise it.
	 */
	private JMenuItem getJMenuItemMultiFiles() {
		if (jMenuItemMultiFiles == null) {
			jMenuItemMultiFiles = new JMenuItem();
			jMenuItemMultiFiles.setText("Multiple files analysis");
			jMenuItemMultiFiles.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItemMultiFiles.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (gcexmulti==null) {
						gcexmulti = new GCCollectorMulti(gcex);
						gcexmulti.show();
						gcexmulti.sizeTableColumns();
					} else {
						gcexmulti.toFront();
					}
				}
			});
		}
		return jMenuItemMultiFiles;
	}

	/**
	 * Export action, disabled at start. An existing file is overwritten only after a Yes; No or
	 * closing the question returns without writing. The result of saveFile picks the error or the
	 * success message.
	 */
	final JMenuItem getJMenuItem4() {
		if (jMenuItem4 == null) {
			jMenuItem4 = new JMenuItem();
			jMenuItem4.setText("Export table data");
			jMenuItem4.setEnabled(false);
			jMenuItem4.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					File f = null;
					if ((f=chooseFile(FILE_SAVE))!=null) {
						if (f.exists() 
								&& JOptionPane.showConfirmDialog(null, "The file "+f.getName()+" exists, do you want to overwrite it?", "Confirm overwrite", JOptionPane.YES_NO_OPTION)!=JOptionPane.YES_OPTION) {
							return;
						}
						boolean ret = saveFile(f);
						if (!ret) {
							JOptionPane.showMessageDialog(null, "Error writing the file!", "ERROR", JOptionPane.ERROR_MESSAGE);
						} else {
							JOptionPane.showMessageDialog(null, "FIle exported successfully!", "Done", JOptionPane.INFORMATION_MESSAGE);
						}
					}
				}
			});
		}
		return jMenuItem4;
	}

	/**
	 * Exit action, with the same confirmation as closing the window.
	 */
	private JMenuItem getJMenuItem1() {
		if (jMenuItem1 == null) {
			jMenuItem1 = new JMenuItem();
			jMenuItem1.setText("Exit");
			jMenuItem1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (JOptionPane.showConfirmDialog(null, "Do you really want to exit?", "Exit", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
						System.exit(0);
					}
				}
			});
		}
		return jMenuItem1;
	}

	/**
	 * Shows a modal chooser for files only and returns the chosen file, or null when the user
	 * cancels. Only the open mode stores the file's folder, so the export chooser starts from the
	 * last opened folder too.
	 */
	private File chooseFile(int modo) {
		File fl = null;
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogType(JFileChooser.OPEN_DIALOG);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (fileCurrentDir != null) {
			chooser.setCurrentDirectory(fileCurrentDir);
		}
		int returnVal=0;
		if (modo == FILE_OPEN) {
			chooser.setDialogTitle("Open Verbose GC log");
			returnVal = chooser.showOpenDialog(this);
		} else {
			chooser.setDialogTitle("Export table data");
			// showSaveDialog switches the chooser to a save dialog, overriding the open type set
			// above.
			returnVal = chooser.showSaveDialog(this);
		}
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			fl = chooser.getSelectedFile();
			if (modo == FILE_OPEN) {
				fileCurrentDir = fl.getParentFile();
			}
		}
		return fl;
	}


	/**
	 * Writes the table model as semicolon-separated text: a header line, then one line per row.
	 * Columns start at 1, so the hidden index column is left out. With four columns each line
	 * reads like B;C;D, with no trailing separator. Values are written in their string form
	 * without quoting. With no rows, only the header is written. Any exception gives false.
	 */
	private boolean saveFile(File f) { 
		try {
			// FileWriter writes with the platform's default character encoding.
			FileWriter out=new FileWriter(f);
			// The counts and values come straight from gcp, the model behind the table, so the
			// export holds whatever rows the model has when it runs.
			int nCol=gcp.getColumnCount();
			int nRow=gcp.getRowCount();

			// HEADER
			String s = "";
			for (int i=1;i<nCol;i++) {
				s+=gcp.getColumnName(i);
				if (i!=nCol-1) {
					s+=";";
				}
			}
			s+="\n";
			out.write(s);

			for (int j=0;j<nRow;j++) {
				s="";
				for (int i=1;i<nCol;i++) {
					// Values are joined by string conversion, so a null cell is written as the
					// word null.
					s+=gcp.getValueAt(j,i);
					if (i!=nCol-1) {
						s+=";";
					}
				}
				s+="\n";

				out.write(s);
			}

			out.close();
		} catch (Exception e){
			return false;
		}
		return true;
	}


	/**
	 * This method initializes statusBar
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getStatusBar() {
		// With rows set to 1 and no column count, GridLayout gives each of the two panels half the
		// width. The left panel holds the first two messages, the right one the last two.
		if (statusBar == null) {
			statusBar = new JPanel();
			GridLayout layGridLayout4 = new GridLayout();
			layGridLayout4.setRows(1);
			statusBar.setLayout(layGridLayout4);
			statusBar.add(getJPanel24(), null);
			statusBar.add(getJPanel25(), null);
			statusBar.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			statusBar.setName("statusBar");
			statusBar.setMinimumSize(new Dimension(120, 24));
			statusBar.setPreferredSize(new Dimension(120, 24));
		}
		return statusBar;
	}

	/**
	 * Leftmost status label. bottomMessage fills it with Wait..., Ready. or WAIT... from msgWait,
	 * msgReady and hourglass.
	 */
	private JLabel getBotMessage() {
		if (botMessage == null) {
			botMessage = new JLabel();
			botMessage.setText("");
			botMessage.setFont(new Font("Dialog", Font.PLAIN, 10));
			botMessage.setForeground(Color.black);
			botMessage.setPreferredSize(new Dimension(50, 18));
			botMessage.setMinimumSize(new Dimension(50, 18));
			botMessage.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			botMessage.setHorizontalAlignment(SwingConstants.LEADING);
			botMessage.setName("botMessage");

		}
		return botMessage;
	}

	/**
	 * Second status label, fed by bottomMessage2 and cleared at the start of each load.
	 */
	private JLabel getBotMessage2() {
		if (botMessage2 == null) {
			botMessage2 = new JLabel();
			botMessage2.setText("");
			botMessage2.setFont(new Font("Dialog", Font.PLAIN, 10));
			botMessage2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			botMessage2.setHorizontalAlignment(SwingConstants.LEADING);
			botMessage2.setName("botMessage2");
			botMessage2.setPreferredSize(new Dimension(250, 18));
			botMessage2.setForeground(Color.black);
		}
		return botMessage2;
	}

	/**
	 * This method initializes ScrollTestoSinistra
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollTestoSinistra() {
		if (ScrollTestoSinistra == null) {
			ScrollTestoSinistra = new JScrollPane();
			ScrollTestoSinistra.setViewportView(getTestoSinistra());
			ScrollTestoSinistra.setPreferredSize(new Dimension(110, 3));
			ScrollTestoSinistra.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			ScrollTestoSinistra.setMinimumSize(new Dimension(90, 120));
		}
		return ScrollTestoSinistra;
	}

	/** 
	 * This method initializes testoSinistra	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getTestoSinistra() {
		// Left detail area. The table listener fills it with the text of the selected cycle, and
		// cleanup empties it before a new file.
		if (testoSinistra == null) {
			testoSinistra = new JTextArea();
			testoSinistra.setAutoscrolls(false);
			testoSinistra.setMinimumSize(new Dimension(0, 70));
			testoSinistra.setBackground(Color.white);
			testoSinistra.setEditable(false);
		}
		return testoSinistra;
	}

	/**
	 * This method initializes jpg1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPg1() {
		// Holder for chart 1, hidden until setVisibility shows it; makeChart1 replaces its
		// content. The other three holders follow the same pattern.
		if (jpg1 == null) {
			jpg1 = new JPanel();
			jpg1.setLayout(new BorderLayout());
			jpg1.setBackground(new Color(204, 204, 255));
			jpg1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jpg1.setPreferredSize(new Dimension(3, 100));
			jpg1.setVisible(false);
		}
		return jpg1;
	}

	/**
	 * This method initializes jpg3
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPg3() {
		if (jpg3 == null) {
			jpg3 = new JPanel();
			jpg3.setLayout(new BorderLayout());
			jpg3.setPreferredSize(new Dimension(3, 100));
			jpg3.setBackground(new Color(204, 204, 255));
			jpg3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jpg3.setVisible(false);
		}
		return jpg3;
	}
	/**
	 * This method initializes testo2
	 *
	 * @return javax.swing.JTextArea
	 */
	final JTextArea getTesto2() {
		// Summary tab text, read-only and cleared by cleanup.
		if (testo2 == null) {
			testo2 = new JTextArea();
			testo2.setEditable(false);
			testo2.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		}
		return testo2;
	}

	/**
	 * This method initializes jTabbedPane
	 *
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		// Tabs for the summary text, the raw file content and the table. A selection in the table
		// moves the highlight in the file-content tab.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.addTab("Summary data", null, getJScrollPane4(), null);
			jTabbedPane.addTab("File content", null, getJScrollPane2(), null);
			jTabbedPane.addTab("Spreadsheet", null, getJPanel18(), null);
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes testo3
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getTesto3() {
		// File-content text. The table listener loads the rows around a cycle into it, and
		// setFileContentPos and locateRowInFileContent select one line of it.
		if (testo3 == null) {
			testo3 = new JTextArea();
			testo3.setEditable(false);
		}
		return testo3;
	}

	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new BorderLayout());
			jPanel1.add(getJTabbedPane(), BorderLayout.CENTER);
			jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel1.setMinimumSize(new Dimension(4, 50));
			jPanel1.setPreferredSize(new Dimension(140, 260));
			jPanel1.setBackground(new Color(204, 204, 255));
		}
		return jPanel1;
	}

	/**
	 * This method initializes jScrollPane2
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setViewportView(getTesto3());
			jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane2;
	}

	/**
	 * This method initializes jpg2
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPg2() {
		if (jpg2 == null) {
			jpg2 = new JPanel();
			jpg2.setLayout(new BorderLayout());
			jpg2.setPreferredSize(new Dimension(3, 100));
			jpg2.setBackground(new Color(204, 204, 255));
			jpg2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jpg2.setVisible(false);
		}
		return jpg2;
	}

	/**
	 * This method initializes jMenu1
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenu1() {
		if (jMenu1 == null) {
			jMenu1 = new JMenu();
			jMenu1.add(getJMenuItem3());
			jMenu1.add(getJMenuItem2());
			jMenu1.setText("Help");
			jMenu1.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jMenu1;
	}

	/**
	 * This method initializes jMenuItem2
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItem2() {
		// Hints window: built on demand, centred on the screen and loaded with the HTML hints from
		// the classpath.
		if (jMenuItem2 == null) {
			jMenuItem2 = new JMenuItem();
			jMenuItem2.setText("Hints");
			jMenuItem2.setVisible(true);
			jMenuItem2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getTipsDialog().setLocation(gcex.getLocation());
					getTipsDialog().setSize(800, 600);
					// Centres the window on the screen and replaces the location set just above.
					// With a 1920 by 1080 screen, the 800 by 600 window goes to 560, 240.
					getTipsDialog().setLocation((sw / 2) - (getTipsDialog().getWidth() / 2), (sh / 2) - (getTipsDialog().getHeight() / 2));
					URL ur = this.getClass().getResource("/it/brarozo/jvmperf/Resources/Hints.htm");
					try {
						// A failed page load is printed, and the window still opens.
						getEditorPane().setPage(ur);
					} catch (Exception ex) {
						System.out.println(ex);
					}
					getTipsDialog().show();
				}
			});
		}
		return jMenuItem2;
	}

	/**
	 * This method initializes jMenuItem3
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getJMenuItem3() {
		if (jMenuItem3 == null) {
			jMenuItem3 = new JMenuItem();
			jMenuItem3.setText("About...");
			jMenuItem3.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenuItem3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The title is set again because main opens the same dialog as a welcome.
					getAboutDialog().setTitle("About GCCollector");
					getAboutDialog().show();
				}
			});
		}
		return jMenuItem3;
	}

	/**
	 * This method initializes jContentPane1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane1() {
		// Absolute layout. Swing paints the components added first on top, so the labels and the
		// button panel, added before the picture, appear over it.
		if (jContentPane1 == null) {
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(null);
			jContentPane1.add(getJPanel4(), null);
			jContentPane1.add(getJLabel11(), null);
			jContentPane1.add(getJLabel13(), null);
			jContentPane1.add(getJLabel21(), null);
			jContentPane1.add(getJLabel22(), null);
			jContentPane1.add(getJLabel12(), null);
			jContentPane1.add(getJLabel10(), null);
			jContentPane1.add(getJLabel14(), null);
			jContentPane1.add(getLabPict(), null);
		}
		return jContentPane1;
	}

	/**
	 * This method initializes AboutDialog
	 *
	 * @return javax.swing.JDialog
	 */
	private JDialog getAboutDialog() {
		// Modal and fixed at 462 by 354; built once and reused for both the welcome and the about
		// view.
		if (AboutDialog == null) {
			AboutDialog = new JDialog();
			AboutDialog.setContentPane(getJContentPane1());
			AboutDialog.setSize(462, 354);
			AboutDialog.setResizable(false);
			AboutDialog.setTitle("About GCCollector");
			AboutDialog.setName("AboutDialog");
			AboutDialog.setModal(true);
			AboutDialog.addWindowListener(new AboutDialogListener(this));
		}
		return AboutDialog;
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
			jPanel4.add(getJButton(), null);
			// The button strip sits just under the 300-pixel-high picture.
			jPanel4.setBounds(0, 300, 453, 29);
			jPanel4.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jPanel4.setVisible(true);
		}
		return jPanel4;
	}

	/**
	 * This method initializes jPanel5
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			jPanel5 = new JPanel();
			jPanel5.setLayout(new BorderLayout());
			jPanel5.add(getJLabel(), BorderLayout.CENTER);
			jPanel5.add(getJButton1(), BorderLayout.EAST);
		}
		return jPanel5;
	}

	/**
	 * This method initializes jButton1
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		// Closes the hints window. Disposing it and clearing the field makes the next Hints click
		// build a fresh window around the same content pane and editor.
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setBorder(buttonsBorder);
			jButton1.setText("Close");
			jButton1.setHorizontalAlignment(SwingConstants.CENTER);
			jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
			jButton1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getTipsDialog().dispose();
					TipsDialog = null;
				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes jPanel7
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel7() {
		// Toolbar row, in order: the interval and %dur toggles, the duration group, the usage
		// group and the allocation-failure toggle.
		if (jPanel7 == null) {
			jPanel7 = new JPanel();
			jPanel7.setLayout(new FlowLayout());
			jPanel7.add(getJPanel11(), null);
			jPanel7.add(getJPanel16(), null);
			jPanel7.add(getJPanel15(), null);
			jPanel7.add(getJPanel17(), null);
		}
		return jPanel7;
	}

	/**
	 * This method initializes bused
	 *
	 * @return javax.swing.JCheckBox
	 */
	final JCheckBox getBused() {
		// Used-heap checkbox. It stays disabled until the Usage toggle is on. A click rebuilds
		// only the heap chart (index 2) and does nothing before data is loaded. Its colour matches
		// the series colour in makeChart3; the free and total boxes work the same way.
		if (bused == null) {
			bused = new JCheckBox();
			bused.setText("Used");
			bused.setFont(new Font("Dialog", Font.PLAIN, 10));
			bused.setSelected(true);
			bused.setForeground(Color.white);
			bused.setBackground(Color.red);
			bused.setEnabled(false);
			bused.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (dataLoaded) {
						showNoShowGraphs(2);
					}
				}
			});
		}
		return bused;
	}

	/**
	 * This method initializes bfree
	 *
	 * @return javax.swing.JCheckBox
	 */
	final JCheckBox getBfree() {
		if (bfree == null) {
			bfree = new JCheckBox();
			bfree.setText("Free");
			bfree.setFont(new Font("Dialog", Font.PLAIN, 10));
			bfree.setSelected(true);
			bfree.setForeground(Color.black);
			bfree.setBackground(Color.green);
			bfree.setEnabled(false);
			bfree.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (dataLoaded) {
						showNoShowGraphs(2);
					}
				}
			});
		}
		return bfree;
	}

	/**
	 * This method initializes btotal
	 *
	 * @return javax.swing.JCheckBox
	 */
	final JCheckBox getBtotal() {
		if (btotal == null) {
			btotal = new JCheckBox();
			btotal.setText("Total");
			btotal.setFont(new Font("Dialog", Font.PLAIN, 10));
			btotal.setSelected(true);
			btotal.setForeground(Color.white);
			btotal.setBackground(Color.darkGray);
			btotal.setEnabled(false);
			btotal.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (dataLoaded) {
						showNoShowGraphs(2);
					}
				}
			});
		}
		return btotal;
	}

	/**
	 * This method initializes bfreed
	 *
	 * @return javax.swing.JCheckBox
	 */
	final JCheckBox getBfreed() {
		// Unlike the other heap boxes it starts unchecked, so freed memory is left out of the heap
		// chart until it is chosen.
		if (bfreed == null) {
			bfreed = new JCheckBox();
			bfreed.setText("Freed");
			bfreed.setSelected(false);
			bfreed.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (dataLoaded) {
						showNoShowGraphs(2);
					}
				}
			});
			bfreed.setFont(new Font("Dialog", Font.PLAIN, 10));
			bfreed.setForeground(Color.white);
			bfreed.setBackground(Color.blue);
			bfreed.setEnabled(false);
		}
		return bfreed;
	}

	/**
	 * This method initializes jpgraphs
	 *
	 * @return javax.swing.JPanel
	 */
	final JPanel getJPgraphs() {
		// Stacks the four chart holders top to bottom. BoxLayout gives hidden holders no space, so
		// the visible charts share the height.
		if (jpgraphs == null) {
			jpgraphs = new JPanel();
			jpgraphs.setLayout(new BoxLayout(jpgraphs, BoxLayout.Y_AXIS));
			jpgraphs.add(getJPg1(), null);
			jpgraphs.add(getJPg2(), null);
			jpgraphs.add(getJPg3(), null);
			jpgraphs.add(getJPg4(), null);
			jpgraphs.addComponentListener(new ChartsResizeListener(this));
		}
		return jpgraphs;
	}

	/**
	 * This method initializes SplitAll
	 *
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getSplitAll() {
		// Vertical split with the text views above and the charts below; the one-touch arrows
		// collapse either side.
		if (SplitAll == null) {
			SplitAll = new JSplitPane();
			SplitAll.setTopComponent(getTop());
			SplitAll.setBottomComponent(getBottom());
			SplitAll.setOneTouchExpandable(true);
			SplitAll.setDividerSize(8);
			SplitAll.setOrientation(JSplitPane.VERTICAL_SPLIT);
		}
		return SplitAll;
	}

	/**
	 * This method initializes Top
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getTop() {
		if (Top == null) {
			Top = new JPanel();
			Top.setLayout(new BorderLayout());
			Top.add(getJSplitPane(), BorderLayout.CENTER);
			// A zero minimum lets the divider be dragged all the way up.
			Top.setMinimumSize(new Dimension(0, 0));
			Top.setPreferredSize(new Dimension(240, 270));
		}
		return Top;
	}

	/**
	 * This method initializes Bottom
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getBottom() {
		if (Bottom == null) {
			Bottom = new JPanel();
			Bottom.setLayout(new BorderLayout());
			Bottom.add(getJPgraphs(), BorderLayout.CENTER);
		}
		return Bottom;
	}

	/**
	 * This method initializes jContentPane3
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane3() {
		if (jContentPane3 == null) {
			jContentPane3 = new JPanel();
			jContentPane3.setLayout(new BorderLayout());
			jContentPane3.add(getJScrollPane(), BorderLayout.CENTER);
			jContentPane3.add(getJPanel14(), BorderLayout.SOUTH);
		}
		return jContentPane3;
	}

	/**
	 * This method initializes dlgProgress
	 *
	 * @return javax.swing.JDialog
	 */
	public JDialog getDlgProgress() {
		// Modal progress window for loads. Its close box does not close it by default, and its
		// button starts disabled.
		if (dlgProgress == null) {
			dlgProgress = new JDialog();
			dlgProgress.setContentPane(getJContentPane3());
			dlgProgress.setSize(608, 292);
			dlgProgress.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			dlgProgress.setModal(true);
			dlgProgress.setResizable(false);
			dlgProgress.setTitle("Loading data...");
			dlgProgress.addWindowListener(new ProgressDialogListener(this));
		}
		return dlgProgress;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getMsg());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes msg
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getMsg() {
		// Log of the progress window; loadFile writes its first line.
		if (msg == null) {
			msg = new JTextArea();
			msg.setBackground(new Color(212, 212, 205));
		}
		return msg;
	}

	/**
	 * This method initializes jPanel14
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel14() {
		if (jPanel14 == null) {
			jPanel14 = new JPanel();
			jPanel14.add(getJButton2(), null);
			jPanel14.setPreferredSize(new Dimension(43, 30));
		}
		return jPanel14;
	}

	/**
	 * This method initializes jButton2
	 *
	 * @return javax.swing.JButton
	 */
	public JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setBorder(buttonsBorder);
			jButton2.setText("Wait...");
			jButton2.setSize(130, 20);
			jButton2.setEnabled(false);
			jButton2.setMargin(new Insets(6, 14, 6, 14));
			jButton2.setMaximumSize(new Dimension(70, 20));
			jButton2.setMinimumSize(new Dimension(70, 20));
			jButton2.setPreferredSize(new Dimension(70, 20));
			jButton2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getDlgProgress().dispose();
				}
			});
		}
		return jButton2;
	}

	/**
	 * This method initializes jPanel15
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel15() {
		if (jPanel15 == null) {
			jPanel15 = new JPanel();
			jPanel15.add(getBusage(), null);
			jPanel15.add(getBused(), null);
			jPanel15.add(getBfree(), null);
			jPanel15.add(getBtotal(), null);
			jPanel15.add(getBfreed(), null);
			jPanel15.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jPanel15.setBackground(new Color(174, 194, 205));
		}
		return jPanel15;
	}

	/**
	 * This method initializes jPanel16
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel16() {
		if (jPanel16 == null) {
			jPanel16 = new JPanel();
			jPanel16.add(getBdur(), null);
			jPanel16.add(getBmark(), null);
			jPanel16.add(getBsweep(), null);
			jPanel16.add(getBcompact(), null);
			jPanel16.add(getBtotaldur(), null);
			jPanel16.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jPanel16.setBackground(new Color(174, 194, 205));
		}
		return jPanel16;
	}

	/**
	 * This method initializes bmark
	 *
	 * @return javax.swing.JCheckBox
	 */
	final JCheckBox getBmark() {
		// Mark checkbox. The duration boxes (mark, sweep, compact, total) work like the heap ones,
		// but they rebuild the duration chart (index 1), and the Duration toggle enables them.
		if (bmark == null) {
			bmark = new JCheckBox();
			bmark.setForeground(Color.white);
			bmark.setText("Mark");
			bmark.setFont(new Font("Dialog", Font.PLAIN, 10));
			bmark.setSelected(true);
			bmark.setBackground(Color.blue);
			bmark.setOpaque(true);
			bmark.setEnabled(false);
			bmark.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (dataLoaded) {
						showNoShowGraphs(1);
					}
				}
			});
		}
		return bmark;
	}

	/**
	 * This method initializes bsweep
	 *
	 * @return javax.swing.JCheckBox
	 */
	final JCheckBox getBsweep() {
		if (bsweep == null) {
			bsweep = new JCheckBox();
			bsweep.setForeground(Color.white);
			bsweep.setText("Sweep");
			bsweep.setFont(new Font("Dialog", Font.PLAIN, 10));
			bsweep.setSelected(true);
			bsweep.setBackground(Color.red);
			bsweep.setEnabled(false);
			bsweep.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (dataLoaded) {
						showNoShowGraphs(1);
					}
				}
			});
		}
		return bsweep;
	}

	/**
	 * This method initializes bcompact
	 *
	 * @return javax.swing.JCheckBox
	 */
	final JCheckBox getBcompact() {
		if (bcompact == null) {
			bcompact = new JCheckBox();
			bcompact.setForeground(Color.black);
			bcompact.setText("Compact");
			bcompact.setFont(new Font("Dialog", Font.PLAIN, 10));
			bcompact.setSelected(true);
			bcompact.setBackground(Color.green);
			bcompact.setEnabled(false);
			bcompact.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (dataLoaded) {
						showNoShowGraphs(1);
					}
				}
			});
		}
		return bcompact;
	}

	/**
	 * This method initializes btotaldur
	 *
	 * @return javax.swing.JCheckBox
	 */
	final JCheckBox getBtotaldur() {
		if (btotaldur == null) {
			btotaldur = new JCheckBox();
			btotaldur.setForeground(Color.white);
			btotaldur.setText("Total");
			btotaldur.setFont(new Font("Dialog", Font.PLAIN, 10));
			btotaldur.setSelected(true);
			btotaldur.setBackground(Color.darkGray);
			btotaldur.setEnabled(false);
			btotaldur.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (dataLoaded) {
						showNoShowGraphs(1);
					}
				}
			});
		}
		return btotaldur;
	}

	/**
	 * This method initializes jPanel9
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel9() {
		if (jPanel9 == null) {
			jPanel9 = new JPanel();
			jPanel9.setLayout(new BoxLayout(jPanel9, BoxLayout.X_AXIS));
			jPanel9.add(getJJMenuBar(), null);
		}
		return jPanel9;
	}

	/**
	 * This method initializes jPanel10
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel10() {
		if (jPanel10 == null) {
			jPanel10 = new JPanel();
			jPanel10.setLayout(new BorderLayout());
			jPanel10.add(getJPanel7(), BorderLayout.NORTH);
			jPanel10.add(getStatusBar(), BorderLayout.SOUTH);
		}
		return jPanel10;
	}

	/**
	 * This method initializes bint
	 *
	 * @return javax.swing.JToggleButton
	 */
	final JToggleButton getBint() {
		// Interval and %dur both fill chart 1, so each turns the other off when switched on. Both
		// may be off, which hides chart 1. setSelected fires no action event, so the other
		// toggle's listener does not run.
		if (bint == null) {
			bint = new JToggleButton();
			bint.setSelected(false);
			bint.setText("Interval");
			bint.setFont(new Font("Dialog", Font.PLAIN, 10));
			bint.setPreferredSize(new Dimension(50, 21));
			bint.setMargin(new Insets(2, 2, 2, 2));
			bint.setMaximumSize(new Dimension(100, 21));
			bint.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (getBint().isSelected()) {
						getBdurperc().setSelected(false);
					}
					showNoShowGraphs();
				}
			});
		}
		return bint;
	}

	/**
	 * This method initializes bdur
	 *
	 * @return javax.swing.JToggleButton
	 */
	final JToggleButton getBdur() {
		// Duration toggle: enables its four checkboxes to match its own state and redraws every
		// chart.
		if (bdur == null) {
			bdur = new JToggleButton();
			bdur.setText("Duration");
			bdur.setFont(new Font("Dialog", Font.PLAIN, 10));
			bdur.setSelected(false);
			bdur.setMargin(new Insets(2, 2, 2, 2));
			bdur.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					boolean b = bdur.isSelected();
					getBmark().setEnabled(b);
					getBsweep().setEnabled(b);
					getBcompact().setEnabled(b);
					getBtotaldur().setEnabled(b);
					showNoShowGraphs();
				}
			});
		}
		return bdur;
	}

	/**
	 * This method initializes busage
	 *
	 * @return javax.swing.JToggleButton
	 */
	final JToggleButton getBusage() {
		// Usage toggle: enables the four heap checkboxes to match its own state and redraws every
		// chart.
		if (busage == null) {
			busage = new JToggleButton();
			busage.setText("Usage");
			busage.setFont(new Font("Dialog", Font.PLAIN, 10));
			busage.setSelected(false);
			busage.setMargin(new Insets(2, 2, 2, 2));
			busage.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					boolean b = busage.isSelected();
					getBused().setEnabled(b);
					getBfree().setEnabled(b);
					getBfreed().setEnabled(b);
					getBtotal().setEnabled(b);
					showNoShowGraphs();
				}
			});
		}
		return busage;
	}


	/**
	 * This method initializes jPanel11
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel11() {
		if (jPanel11 == null) {
			jPanel11 = new JPanel();
			jPanel11.setLayout(new FlowLayout());
			jPanel11.add(getBint(), null);
			jPanel11.add(getBdurperc(), null);
			jPanel11.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jPanel11.setPreferredSize(new Dimension(110, 35));
			jPanel11.setBackground(new Color(174, 194, 205));
		}
		return jPanel11;
	}

	/**
	 * This method initializes jPanel17
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel17() {
		if (jPanel17 == null) {
			jPanel17 = new JPanel();
			jPanel17.add(getBalloc(), null);
			jPanel17.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jPanel17.setBackground(new Color(174, 194, 205));
		}
		return jPanel17;
	}

	/**
	 * This method initializes balloc
	 *
	 * @return javax.swing.JToggleButton
	 */
	final JToggleButton getBalloc() {
		// Allocation-failure toggle. It decides whether chart 4 shows and redraws every chart.
		if (balloc == null) {
			balloc = new JToggleButton();
			balloc.setText("Alloc failures");
			balloc.setSelected(false);
			balloc.setFont(new Font("Dialog", Font.PLAIN, 10));
			balloc.setPreferredSize(new Dimension(75, 21));
			balloc.setMargin(new Insets(2, 2, 2, 2));
			balloc.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showNoShowGraphs();
				}
			});
		}
		return balloc;
	}

	/**
	 * This method initializes jpg4
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPg4() {
		if (jpg4 == null) {
			jpg4 = new JPanel();
			jpg4.setLayout(new BorderLayout());
			jpg4.setPreferredSize(new Dimension(3, 100));
			jpg4.setVisible(false);
		}
		return jpg4;
	}

	/**
	 * This method initializes jMenu2
	 *
	 * @return javax.swing.JMenu
	 */
	private JMenu getJMenu2() {
		if (jMenu2 == null) {
			jMenu2 = new JMenu();
			jMenu2.add(getIBM122());
			jMenu2.add(getIBM131());
			jMenu2.add(getIBM150());
			jMenu2.add(getCustom());
			jMenu2.setText("Parser");
			jMenu2.setFont(new Font("Dialog", Font.PLAIN, 12));
		}
		return jMenu2;
	}

	/**
	 * This method initializes IBM122
	 *
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	public JCheckBoxMenuItem getIBM122() {
		// Item listeners run on deselection as well as on selection. In a ButtonGroup the old item
		// is deselected before the new one is selected, so the newly chosen item's listener sets
		// the final values. This listener sets the description and clears use150XML either way,
		// but it sets the class name only on selection.
		if (IBM122 == null) {
			IBM122 = new JCheckBoxMenuItem();
			IBM122.setText("IBM JRE 1.2.2");
			IBM122.setFont(new Font("Dialog", Font.PLAIN, 12));
			IBM122.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (getIBM122().isSelected()) {
						parserClassName = IBM122_CLASSNAME;
					}
					parserDescription=IBM122.getText();
					use150XML=false;
				}
			});
		}
		return IBM122;
	}

	/**
	 * This method initializes IBM131
	 *
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	public JCheckBoxMenuItem getIBM131() {
		// Sets the 1.4.2 class name and description on both selection and deselection, and clears
		// use150XML only on selection. When switching from 1.4.2 to 1.5.0, parserClassName keeps
		// the 1.4.2 class name and use150XML becomes true.
		if (IBM131 == null) {
			IBM131 = new JCheckBoxMenuItem();
			IBM131.setText("IBM JRE 1.4.2");
			IBM131.setSelected(false);
			IBM131.setFont(new Font("Dialog", Font.PLAIN, 12));
			IBM131.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (getIBM131().isSelected()) {
						use150XML = false;
					}
					parserClassName = IBM131_CLASSNAME;
					parserDescription=IBM131.getText();
				}
			});
		}
		return IBM131;
	}

	/**
	 * This method initializes IBM150
	 *
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	public JCheckBoxMenuItem getIBM150() {
		// Selected when built. The build also sets use150XML and the description itself, since no
		// listener is attached yet. The listener changes values only on selection and never
		// touches parserClassName.
		if (IBM150 == null) {
			IBM150 = new JCheckBoxMenuItem();
			IBM150.setText("IBM JRE 1.5.0");
			IBM150.setSelected(true);
			parserDescription=IBM150.getText();
			use150XML = true;
			IBM150.setFont(new Font("Dialog", Font.PLAIN, 12));
			IBM150.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (getIBM150().isSelected()) {
						use150XML = true;
						parserDescription=IBM150.getText();
					}
				}
			});
		}
		return IBM150;
	}

	/**
	 * This method initializes custom
	 *
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	public JCheckBoxMenuItem getCustom() {
		// Stays disabled until main finds a class name in the properties file. When selected, it
		// makes CUSTOM_CLASSNAME the parser class.
		if (custom == null) {
			custom = new JCheckBoxMenuItem();
			custom.setText("custom parser (no class specified)");
			custom.setEnabled(false);
			custom.setFont(new Font("Dialog", Font.PLAIN, 12));
			custom.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (getCustom().isSelected()) {
						parserDescription=custom.getText();
						parserClassName = CUSTOM_CLASSNAME;
						use150XML = false;
					}
				}
			});
		}
		return custom;
	}

	/**
	 * This method initializes labPict
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLabPict() {
		// Picture filling the top 300 pixels of the about dialog. It is added last, so the labels
		// are painted over it.
		if (labPict == null) {
			labPict = new JLabel();
			labPict.setBounds(0, 0, 460, 300);
			labPict.setText("");
			labPict.setIcon(new ImageIcon(this.getClass().getResource("/it/brarozo/jvmperf/Resources/gceabout.jpg")));
			labPict.setComponentOrientation(ComponentOrientation.UNKNOWN);
			labPict.setAutoscrolls(false);
			labPict.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return labPict;
	}

	/**
	 * This method initializes jScrollPane1
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setViewportView(getEditorPane());
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jPanel18
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel18() {
		if (jPanel18 == null) {
			jPanel18 = new JPanel();
			jPanel18.setLayout(new BorderLayout());
			jPanel18.add(getJScrollPane3(), BorderLayout.CENTER);
		}
		return jPanel18;
	}

	/**
	 * This method initializes table
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getTable() {
		// Hidden until setupTable gives it the model. A selection shows the cycle's text in the
		// left area, loads the log rows around the cycle into the file-content tab and selects the
		// cycle's line there.
		if (table == null) {
			table = new JTable();
			table.setVisible(false);
			ListSelectionModel rowSM = table.getSelectionModel();
			rowSM.addListSelectionListener(
					new ListSelectionListener() {
						public void valueChanged(ListSelectionEvent e) {
							//Ignore extra messages.
							if (e.getValueIsAdjusting()) return;

							// Only the final event of a change gets past the adjusting check. The
							// first selected row is used, which is the only row under single
							// selection.
							ListSelectionModel lsm = (ListSelectionModel)e.getSource();
							// Skipped while semaforo1 is set, and when the selection has been
							// cleared.
							if (!lsm.isSelectionEmpty() && !isSemaforo1()) {
								// Find out which indexes are selected.
								int row = lsm.getMinSelectionIndex();

								// we have to convert that to a cycle index in gcp
								int val = new Integer((String)table.getValueAt(row, 0)).intValue();
								// Column 0 holds the cycle's index in gcp as a String, not the row
								// index. It is parsed and looked up in gcp, and a non-numeric cell
								// throws NumberFormatException inside this listener.
								GCCollector.gcex.getTestoSinistra().setText(GCCollector.gcex.gcp.get(val).toString());
								GCCollector.gcex.getTestoSinistra().revalidate();

								// Now we have the cycle and we can point the file content, which shows the
								// rows around it
								GCCollector.gcex.getTesto3().setText(GCCollector.gcex.gcp.getFileContent(GCCollector.gcex.gcp.get(val).rowNum));
								// setFileContentPos selects the reported row's line in the text
								// just set.
								GCCollector.gcex.setFileContentPos(GCCollector.gcex.gcp.getCurrDisplayRowNum());
							}
						}
					}
			);
		}
		return table;
	}

	/**
	 * This method initializes jScrollPane3
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setViewportView(getTable());
			jScrollPane3.setVisible(true);
			jScrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane3;
	}

	/**
	 * This method initializes jContentPane4
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane4() {
		if (jContentPane4 == null) {
			jContentPane4 = new JPanel();
			jContentPane4.setLayout(new BorderLayout());
			jContentPane4.add(getJScrollPane1(), BorderLayout.CENTER);
			jContentPane4.add(getJPanel5(), BorderLayout.NORTH);
		}
		return jContentPane4;
	}

	/**
	 * This method initializes TipsDialog
	 *
	 * @return javax.swing.JFrame
	 */
	private JFrame getTipsDialog() {
		// Built on first use, and again after Close disposes it.
		if (TipsDialog == null) {
			TipsDialog = new JFrame();
			TipsDialog.setContentPane(getJContentPane4());
			TipsDialog.setSize(385, 180);
			TipsDialog.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/it/brarozo/jvmperf/Resources/gceico.jpg")));
			TipsDialog.addWindowListener(new TipsDialogListener(this));
		}
		return TipsDialog;
	}

	/**
	 * This method initializes jLabel
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setText("GCCollector JVM Diagnostic Tool V.1.3 Hints");
			jLabel.setBackground(new Color(153, 255, 153));
			jLabel.setOpaque(true);
			jLabel.setPreferredSize(new Dimension(10, 28));
		}
		return jLabel;
	}

	/**
	 * This method initializes jMenu3
	 *
	 * @return javax.swing.JMenu
	 */
	final JMenu getJMenu3() {
		// View menu, disabled at start. Its items read gcp directly.
		if (jMenu3 == null) {
			jMenu3 = new JMenu();
			jMenu3.add(getMTimeRange());
			jMenu3.add(getMTimeExclusions());
			jMenu3.setText("View");
			jMenu3.setFont(new Font("Dialog", Font.PLAIN, 12));
			jMenu3.setEnabled(false);
		}
		return jMenu3;
	}

	/**
	 * This method initializes mTimeRange
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMTimeRange() {
		// Fills the range dialog from gcp and shows it modally. When OK was pressed, it
		// reprocesses the loaded data for the new range.
		if (mTimeRange == null) {
			mTimeRange = new JMenuItem();
			mTimeRange.setText("Choose time range");
			mTimeRange.setFont(new Font("Dialog", Font.PLAIN, 12));
			mTimeRange.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Set labels & cursor
					getRf1().setText(gcp.get(0).getTimestampString());
					// The total range runs from cycle 0 to getTotalRangeMax, and the current range
					// from getRangeMin to getRangeMax; all are cycle indexes into gcp.
					getRf2().setText(gcp.get(gcp.getTotalRangeMax()).getTimestampString());
					getRc1().setText(gcp.get(gcp.getRangeMin()).getTimestampString());
					getRc2().setText(gcp.get(gcp.getRangeMax()).getTimestampString());

					// Maximums are set before values because a JSlider clamps a value into its
					// current bounds.
					getJSlider().setMinimum(0);
					getJSlider().setMaximum(gcp.getTotalRangeMax());

					getJSlider1().setMinimum(0);
					getJSlider1().setMaximum(gcp.getTotalRangeMax());

					getJSlider().setValue(gcp.getRangeMin());
					getJSlider1().setValue(gcp.getRangeMax());

					// Counts are inclusive: a total maximum of 499 gives 500 collections, and a
					// range from 100 to 199 gives 100.
					getJLabel8().setText("Garbage collections:"+(new Integer(gcp.getTotalRangeMax()+1)).toString());
					getJLabel9().setText("Garbage collections:"+(new Integer((gcp.getRangeMax()-gcp.getRangeMin()+1))).toString());

					// Cleared before the dialog opens, so only an OK during this showing triggers
					// a reload.
					rangeChanged = false;

					// show blocks until OK or Cancel disposes the modal dialog.
					getJDialog().show();

					if (rangeChanged) {
						try {
							// The parsed rows are reprocessed without reading a file, so no
							// file is passed.
							loadFile(null, RANGE_CHANGE);
						} catch (Exception e1) {
						}
					}
				}
			});
		}
		return mTimeRange;
	}

	/**
	 * This method initializes jContentPane2
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane2() {
		if (jContentPane2 == null) {
			jContentPane2 = new JPanel();
			jContentPane2.setLayout(new BorderLayout());
			jContentPane2.add(getJPanel13(), BorderLayout.CENTER);
			jContentPane2.add(getJPanel19(), BorderLayout.SOUTH);
		}
		return jContentPane2;
	}

	/**
	 * This method initializes jDialog
	 *
	 * @return javax.swing.JDialog
	 */
	private JDialog getJDialog() {
		// Modal time-range dialog. Its close box does nothing by default, so OK and Cancel end it.
		if (jDialog == null) {
			jDialog = new JDialog();
			jDialog.setContentPane(getJContentPane2());
			jDialog.setSize(501, 429);
			jDialog.setResizable(false);
			jDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			jDialog.setTitle("Choose time range");
			jDialog.setModal(true);
			jDialog.addWindowListener(new TimeRangeDialogListener(this));
		}
		return jDialog;
	}

	/**
	 * This method initializes jPanel13
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel13() {
		if (jPanel13 == null) {
			jPanel13 = new JPanel();
			jPanel13.setLayout(null);
			jPanel13.add(getLab1(), null);
			jPanel13.add(getLab2(), null);
			jPanel13.add(getRf1(), null);
			jPanel13.add(getJLabel2(), null);
			jPanel13.add(getRf2(), null);
			jPanel13.add(getJLabel1(), null);
			jPanel13.add(getJPanel20(), null);
			jPanel13.add(getJLabel3(), null);
			jPanel13.add(getJLabel4(), null);
			jPanel13.add(getRc1(), null);
			jPanel13.add(getRc2(), null);
			jPanel13.add(getJPanel21(), null);
			jPanel13.add(getJLabel8(), null);
			jPanel13.add(getJLabel9(), null);
			jPanel13.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
		return jPanel13;
	}

	/**
	 * This method initializes jPanel19
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel19() {
		if (jPanel19 == null) {
			jPanel19 = new JPanel();
			jPanel19.add(getJButton3(), null);
			jPanel19.add(getJButton4(), null);
			jPanel19.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
		return jPanel19;
	}

	/**
	 * This method initializes jButton3
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBorder(buttonsBorder);
			jButton3.setText("OK");
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The range is written to gcp here. The reload that applies it runs in the
					// menu action after the dialog closes.
					gcp.setRangeMin(getJSlider().getValue());
					gcp.setRangeMax(getJSlider1().getValue());

					rangeChanged = true;

					getJDialog().dispose();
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
			jButton4.setBorder(buttonsBorder);
			jButton4.setText("Cancel");
			jButton4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rangeChanged = false;
					getJDialog().dispose();
				}
			});
		}
		return jButton4;
	}

	/**
	 * This method initializes lab1
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLab1() {
		if (lab1 == null) {
			lab1 = new JLabel();
			lab1.setBounds(12, 10, 126, 19);
			lab1.setText("Total range available:");
			lab1.setName("lab1");
			lab1.setForeground(Color.blue);
		}
		return lab1;
	}

	/**
	 * This method initializes lab2
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getLab2() {
		if (lab2 == null) {
			lab2 = new JLabel();
			lab2.setBounds(12, 32, 39, 19);
			lab2.setText("From:");
			lab2.setForeground(Color.blue);
		}
		return lab2;
	}

	/**
	 * This method initializes rf1
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getRf1() {
		// Timestamp labels: rf1 and rf2 show the ends of the total range, and rc1 and rc2 the
		// current range, which follows the sliders.
		if (rf1 == null) {
			rf1 = new JLabel();
			rf1.setBounds(58, 32, 195, 19);
			rf1.setText("JLabel");
			rf1.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return rf1;
	}

	/**
	 * This method initializes jLabel2
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setBounds(261, 32, 25, 19);
			jLabel2.setText("To:");
			jLabel2.setForeground(Color.blue);
		}
		return jLabel2;
	}

	/**
	 * This method initializes rf2
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getRf2() {
		if (rf2 == null) {
			rf2 = new JLabel();
			rf2.setBounds(293, 32, 190, 19);
			rf2.setText("JLabel");
			rf2.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return rf2;
	}

	/**
	 * This method initializes jLabel1
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(12, 68, 99, 19);
			jLabel1.setText("Current range:");
			jLabel1.setForeground(Color.blue);
		}
		return jLabel1;
	}

	/**
	 * This method initializes jSlider
	 *
	 * @return javax.swing.JSlider
	 */
	final JSlider getJSlider() {
		// Start slider for the range, in cycle indexes. Its listener keeps it at least three below
		// the end slider and shows the chosen cycle's timestamp.
		if (jSlider == null) {
			jSlider = new JSlider();
			jSlider.setSize(380, 28);
			jSlider.setPaintLabels(false);
			jSlider.setPaintTicks(false);
			jSlider.setSnapToTicks(false);
			jSlider.setMajorTickSpacing(0);
			jSlider.setMinorTickSpacing(0);
			jSlider.setMinimum(0);
			jSlider.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			jSlider.setLocation(58, 8);
			jSlider.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					int val1 = getJSlider().getValue();
					int val2 = getJSlider1().getValue();

					// keep at least 3 collections between the range start and end
					if (val1 > val2 - 3) {
						// With the end at 10, dragging the start to 9 sets it to 7, and the count
						// reads 10 - 7 + 1 = 4.
						val1 = val2 - 3;
					}
					// An end below 3 would push the start below zero, so the start is floored at
					// 0, and the gap is then smaller than 3.
					if (val1 < 0) {
						val1 = 0;
					}

					// setValue fires this listener again, but the value then passes both checks,
					// so the second run changes nothing.
					if (getJSlider().getValue() != val1) {
						getJSlider().setValue(val1);
					}
					getRc1().setText(gcp.get(val1).getTimestampString());

					int q = (val2 - val1) + 1;
					if (q > 0) {
						getJLabel9().setText("Garbage collections:" + (new Integer((val2 - val1) + 1)).toString());
					}
				}
			});

			jSlider.addMouseListener(new FromSliderMouseListener(this));
		}
		return jSlider;
	}

	/**
	 * This method initializes jSlider1
	 *
	 * @return javax.swing.JSlider
	 */
	final JSlider getJSlider1() {
		// End slider. Its listener keeps it at least three above the start, capped at the slider's
		// maximum.
		if (jSlider1 == null) {
			jSlider1 = new JSlider();
			jSlider1.setBounds(58, 37, 380, 28);
			jSlider1.setPaintLabels(false);
			jSlider1.setPaintTicks(false);
			jSlider1.setSnapToTicks(false);
			jSlider1.setMajorTickSpacing(0);
			jSlider1.setMinorTickSpacing(0);
			jSlider1.setMinimum(0);
			jSlider1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			jSlider1.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					int val1 = getJSlider().getValue();
					int val2 = getJSlider1().getValue();

					if (val2 < val1 + 3) {
						// With the start at 20, dragging the end to 21 sets it to 23. Near the top
						// the cap wins: with a maximum of 499 and the start at 498, the end stays
						// at 499.
						val2 = val1 + 3;
					}
					if (val2 > getJSlider1().getMaximum()) {
						val2 = getJSlider1().getMaximum();
					}
					if (getJSlider1().getValue() != val2) {
						getJSlider1().setValue(val2);
					}
					getRc2().setText(gcp.get(val2).getTimestampString());

					int q = (val2 - val1) + 1;
					if (q > 0) {
						getJLabel9().setText("Garbage collections:" + (new Integer((val2 - val1) + 1)).toString());
					}
				}
			});
			jSlider1.addMouseListener(new ToSliderMouseListener(this));
		}
		return jSlider1;
	}

	/**
	 * This method initializes jPanel20
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel20() {
		if (jPanel20 == null) {
			jPanel20 = new JPanel();
			// Thin raised strip that separates the total-range labels from the current-range ones.
			jPanel20.setBounds(12, 62, 467, 4);
			jPanel20.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
		return jPanel20;
	}

	/**
	 * This method initializes jLabel3
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel3() {
		if (jLabel3 == null) {
			jLabel3 = new JLabel();
			jLabel3.setBounds(12, 91, 39, 19);
			jLabel3.setText("From:");
			jLabel3.setForeground(Color.blue);
		}
		return jLabel3;
	}

	/**
	 * This method initializes jLabel4
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel4() {
		if (jLabel4 == null) {
			jLabel4 = new JLabel();
			jLabel4.setBounds(261, 91, 27, 19);
			jLabel4.setText("To:");
			jLabel4.setForeground(Color.blue);
		}
		return jLabel4;
	}

	/**
	 * This method initializes rc1
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getRc1() {
		if (rc1 == null) {
			rc1 = new JLabel();
			rc1.setBounds(58, 91, 193, 19);
			rc1.setText("JLabel");
			rc1.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return rc1;
	}

	/**
	 * This method initializes rc2
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getRc2() {
		if (rc2 == null) {
			rc2 = new JLabel();
			rc2.setBounds(293, 91, 188, 19);
			rc2.setText("JLabel");
			rc2.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return rc2;
	}

	/**
	 * This method initializes jPanel21
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel21() {
		// Box holding both slider panels: the start panel at the top, the end panel at the bottom,
		// and one row of step labels between them.
		if (jPanel21 == null) {
			jPanel21 = new JPanel();
			jPanel21.setLayout(null);
			jPanel21.add(getJLabel5(), null);
			jPanel21.add(getJPanel2(), null);
			jPanel21.add(getJPanel3(), null);
			jPanel21.add(getJPanel23(), null);
			jPanel21.setBounds(11, 132, 472, 230);
			jPanel21.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
		return jPanel21;
	}

	/**
	 * This method initializes jLabel5
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel5() {
		if (jLabel5 == null) {
			jLabel5 = new JLabel();
			jLabel5.setBounds(111, 8, 328, 15);
			jLabel5.setText("Adjust the current range using the sliders and the buttons");
			jLabel5.setForeground(Color.gray);
		}
		return jLabel5;
	}

	/**
	 * This method initializes jLabel6
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel6() {
		if (jLabel6 == null) {
			jLabel6 = new JLabel();
			jLabel6.setSize(29, 15);
			jLabel6.setText("From");
			jLabel6.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabel6.setForeground(Color.red);
			jLabel6.setLocation(17, 15);
		}
		return jLabel6;
	}

	/**
	 * This method initializes jLabel7
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel7() {
		if (jLabel7 == null) {
			jLabel7 = new JLabel();
			jLabel7.setBounds(17, 43, 32, 19);
			jLabel7.setText("To");
			jLabel7.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabel7.setForeground(Color.red);
		}
		return jLabel7;
	}

	/**
	 * This method initializes jLabel8
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel8() {
		// Total count, set by the range menu action.
		if (jLabel8 == null) {
			jLabel8 = new JLabel();
			jLabel8.setBounds(155, 10, 289, 19);
			jLabel8.setText("JLabel");
		}
		return jLabel8;
	}

	/**
	 * This method initializes jLabel9
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel9() {
		// Current count, updated by the sliders and the step buttons.
		if (jLabel9 == null) {
			jLabel9 = new JLabel();
			jLabel9.setBounds(155, 67, 293, 19);
			jLabel9.setText("JLabel");
		}
		return jLabel9;
	}

	/**
	 * This method initializes editorPane	
	 * 	
	 * @return javax.swing.JEditorPane	
	 */
	private JEditorPane getEditorPane() {
		if (editorPane == null) {
			editorPane = new JEditorPane();
			editorPane.setContentType("text/html");
			// Must stay non-editable, because a JEditorPane fires hyperlink events only then.
			editorPane.setEditable(false);
			editorPane.addHyperlinkListener(new HintsHyperlinkListener(this));
		}
		return editorPane;
	}

	/**
	 * This method initializes jLabel10
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel10() {
		if (jLabel10 == null) {
			jLabel10 = new JLabel();
			jLabel10.setBounds(27, 100, 200, 18);
			jLabel10.setText("Version "+GCCollector_ver);
			jLabel10.setForeground(Color.cyan);
		}
		return jLabel10;
	}

	/**
	 * This method initializes jLabel11
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel11() {
		if (jLabel11 == null) {
			jLabel11 = new JLabel();
			jLabel11.setBounds(23, 232, 412, 19);
			jLabel11.setText("GCCollector uses JFreeChart Version "+JFree_ver+", ");
			jLabel11.setForeground(Color.cyan);
			jLabel11.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return jLabel11;
	}

	/**
	 * This method initializes jLabel12
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel12() {
		if (jLabel12 == null) {
			jLabel12 = new JLabel();
			jLabel12.setBounds(23, 248, 351, 20);
			jLabel12.setText("(C)opyright 2000-2003 by Object Refinery Limited and Contributors.");
			jLabel12.setFont(new Font("Dialog", Font.PLAIN, 10));
			jLabel12.setForeground(Color.cyan);
		}
		return jLabel12;
	}

	/**
	 * This method initializes jLabel14
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel14() {
		if (jLabel14 == null) {
			jLabel14 = new JLabel();
			jLabel14.setBounds(23, 186, 400, 20);
			jLabel14.setText("For help and hints, please read GCCollector.html");
			jLabel14.setForeground(Color.cyan);
		}
		return jLabel14;
	}

	/**
	 * This method initializes jButton
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBorder(buttonsBorder);
			jButton.setBounds(172, 2, 110, 25);
			jButton.setText("OK");
			jButton.setContentAreaFilled(true);
			jButton.setOpaque(true);
			jButton.setSelected(false);
			jButton.setVisible(true);
			jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					getAboutDialog().dispose();
				}
			});
		}
		return jButton;
	}

	/**
	 * Status setters, one per label; revalidate makes the layout follow the new text.
	 */
	final void bottomMessage(String s) {
		getBotMessage().setText(s);
		getBotMessage().revalidate();
	}

	final void bottomMessage2(String s) {
		getBotMessage2().setText(s);
		getBotMessage2().revalidate();
	}

	final void bottomMessage3(String s) {
		getBotMessage3().setText(s);
		getBotMessage3().revalidate();
	}

	final void bottomMessage4(String s) {
		getBotMessage4().setText(s);
		getBotMessage4().revalidate();
	}


	/**
	 * This method initializes jPanel2
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel2() {
		// End slider panel: the To label, the slider near the bottom and its step buttons above
		// it.
		if (jPanel2 == null) {
			jPanel2 = new JPanel();
			jPanel2.setLayout(null);
			jPanel2.add(getJLabel7(), null);
			jPanel2.add(getJSlider1(), null);
			jPanel2.add(getJPanel22(), null);
			jPanel2.setSize(454, 71);
			jPanel2.setLocation(9, 149);
			jPanel2.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
		return jPanel2;
	}

	/**
	 * This method initializes jPanel3
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel3() {
		// Start slider panel: the From label, the slider at the top and its step buttons below it.
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			jPanel3.setLayout(null);
			jPanel3.add(getJLabel6(), null);
			jPanel3.add(getJSlider(), null);
			jPanel3.add(getJPanel8(), null);
			jPanel3.setSize(454, 71);
			jPanel3.setLocation(9, 40);
			jPanel3.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
		return jPanel3;
	}

	/**
	 * This method initializes jPanel8
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel8() {
		// Six step buttons for the start slider. In 348 pixels with five 30-pixel gaps, each cell
		// is (348 - 150) / 6 = 33 pixels wide. The end buttons and the labels use the same grid,
		// so the columns line up.
		if (jPanel8 == null) {
			jPanel8 = new JPanel();
			GridLayout layGridLayout1 = new GridLayout();
			layGridLayout1.setRows(1);
			layGridLayout1.setColumns(6);
			layGridLayout1.setHgap(30);
			jPanel8.setLayout(layGridLayout1);
			jPanel8.add(getJButton5(), null);
			jPanel8.add(getJButton6(), null);
			jPanel8.add(getJButton7(), null);
			jPanel8.add(getJButton8(), null);
			jPanel8.add(getJButton9(), null);
			jPanel8.add(getJButton10(), null);
			jPanel8.setSize(348, 20);
			jPanel8.setLocation(76, 41);
		}
		return jPanel8;
	}

	/**
	 * This method initializes jButton5
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton5() {
		// Step buttons call slideStep with 1 for the start slider or 2 for the end slider, and
		// with a step of -100, -10, -1, +1, +10 or +100.
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setBorder(buttonsBorder);
			jButton5.setText("<<<");
			jButton5.setMargin(new Insets(0, 0, 0, 0));
			jButton5.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton5.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(1, -100);
				}
			});
		}
		return jButton5;
	}

	/**
	 * This method initializes jButton6
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton6() {
		if (jButton6 == null) {
			jButton6 = new JButton();
			jButton6.setBorder(buttonsBorder);
			jButton6.setText("<<");
			jButton6.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton6.setMargin(new Insets(0, 0, 0, 0));
			jButton6.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(1, -10);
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
			jButton7.setBorder(buttonsBorder);
			jButton7.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton7.setText("<");
			jButton7.setMargin(new Insets(0, 0, 0, 0));
			jButton7.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(1, -1);
				}
			});
		}
		return jButton7;
	}

	/**
	 * This method initializes jButton8
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton8() {
		if (jButton8 == null) {
			jButton8 = new JButton();
			jButton8.setBorder(buttonsBorder);
			jButton8.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton8.setText(">");
			jButton8.setMargin(new Insets(0, 0, 0, 0));
			jButton8.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(1, 1);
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
			jButton9.setBorder(buttonsBorder);
			jButton9.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton9.setText(">>");
			jButton9.setMargin(new Insets(0, 0, 0, 0));
			jButton9.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(1, 10);
				}
			});
		}
		return jButton9;
	}

	/**
	 * This method initializes jButton10
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton10() {
		if (jButton10 == null) {
			jButton10 = new JButton();
			jButton10.setBorder(buttonsBorder);
			jButton10.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton10.setText(">>>");
			jButton10.setMargin(new Insets(0, 0, 0, 0));
			jButton10.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(1, 100);
				}
			});
		}
		return jButton10;
	}

	/**
	 * This method initializes jPanel22
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel22() {
		if (jPanel22 == null) {
			jPanel22 = new JPanel();
			GridLayout layGridLayout11 = new GridLayout();
			layGridLayout11.setRows(1);
			layGridLayout11.setColumns(6);
			layGridLayout11.setHgap(30);
			jPanel22.setLayout(layGridLayout11);
			jPanel22.add(getJButton11(), null);
			jPanel22.add(getJButton12(), null);
			jPanel22.add(getJButton13(), null);
			jPanel22.add(getJButton14(), null);
			jPanel22.add(getJButton15(), null);
			jPanel22.add(getJButton16(), null);
			jPanel22.setSize(348, 20);
			jPanel22.setLocation(74, 11);
		}
		return jPanel22;
	}

	/**
	 * This method initializes jButton11
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton11() {
		if (jButton11 == null) {
			jButton11 = new JButton();
			jButton11.setBorder(buttonsBorder);
			jButton11.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton11.setText("<<<");
			jButton11.setMargin(new Insets(0, 0, 0, 0));
			jButton11.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(2, -100);
				}
			});
		}
		return jButton11;
	}

	/**
	 * This method initializes jButton12
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton12() {
		if (jButton12 == null) {
			jButton12 = new JButton();
			jButton12.setBorder(buttonsBorder);
			jButton12.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton12.setText("<<");
			jButton12.setMargin(new Insets(0, 0, 0, 0));
			jButton12.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(2, -10);
				}
			});
		}
		return jButton12;
	}

	/**
	 * This method initializes jButton13
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton13() {
		if (jButton13 == null) {
			jButton13 = new JButton();
			jButton13.setBorder(buttonsBorder);
			jButton13.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton13.setText("<");
			jButton13.setMargin(new Insets(0, 0, 0, 0));
			jButton13.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(2, -1);
				}
			});
		}
		return jButton13;
	}

	/**
	 * This method initializes jButton14
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton14() {
		if (jButton14 == null) {
			jButton14 = new JButton();
			jButton14.setBorder(buttonsBorder);
			jButton14.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton14.setText(">");
			jButton14.setMargin(new Insets(0, 0, 0, 0));
			jButton14.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(2, 1);
				}
			});
		}
		return jButton14;
	}

	/**
	 * This method initializes jButton15
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton15() {
		if (jButton15 == null) {
			jButton15 = new JButton();
			jButton15.setBorder(buttonsBorder);
			jButton15.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton15.setText(">>");
			jButton15.setMargin(new Insets(0, 0, 0, 0));
			jButton15.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(2, 10);
				}
			});
		}
		return jButton15;
	}

	/**
	 * This method initializes jButton16
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getJButton16() {
		if (jButton16 == null) {
			jButton16 = new JButton();
			jButton16.setBorder(buttonsBorder);
			jButton16.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton16.setText(">>>");
			jButton16.setMargin(new Insets(0, 0, 0, 0));
			jButton16.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					slideStep(2, 100);
				}
			});
		}
		return jButton16;
	}

	/**
	 * This method initializes jPanel23
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel23() {
		// The labels follow the buttons' order, -100 to +100. They sit at x 84 in the shared box,
		// where the two button rows start at 85 and 83.
		if (jPanel23 == null) {
			jPanel23 = new JPanel();
			GridLayout layGridLayout2 = new GridLayout();
			layGridLayout2.setRows(1);
			layGridLayout2.setColumns(6);
			layGridLayout2.setHgap(30);
			jPanel23.setLayout(layGridLayout2);
			jPanel23.add(getJLabel16(), null);
			jPanel23.add(getJLabel15(), null);
			jPanel23.add(getJLabel17(), null);
			jPanel23.add(getJLabel18(), null);
			jPanel23.add(getJLabel19(), null);
			jPanel23.add(getJLabel20(), null);
			jPanel23.setSize(348, 20);
			jPanel23.setLocation(84, 119);
		}
		return jPanel23;
	}

	/**
	 * This method initializes jLabel15
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel15() {
		if (jLabel15 == null) {
			jLabel15 = new JLabel();
			jLabel15.setText("-10");
			jLabel15.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel15.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel15;
	}

	/**
	 * This method initializes jLabel16
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel16() {
		if (jLabel16 == null) {
			jLabel16 = new JLabel();
			jLabel16.setText("-100");
			jLabel16.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel16.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel16;
	}

	/**
	 * This method initializes jLabel17
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel17() {
		if (jLabel17 == null) {
			jLabel17 = new JLabel();
			jLabel17.setText("-1");
			jLabel17.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel17.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel17;
	}

	/**
	 * This method initializes jLabel18
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel18() {
		if (jLabel18 == null) {
			jLabel18 = new JLabel();
			jLabel18.setText("+1");
			jLabel18.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel18.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel18;
	}

	/**
	 * This method initializes jLabel19
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel19() {
		if (jLabel19 == null) {
			jLabel19 = new JLabel();
			jLabel19.setText("+10");
			jLabel19.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel19.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel19;
	}

	/**
	 * This method initializes jLabel20
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel20() {
		if (jLabel20 == null) {
			jLabel20 = new JLabel();
			jLabel20.setText("+100");
			jLabel20.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel20.setFont(new Font("Dialog", Font.BOLD, 12));
		}
		return jLabel20;
	}

	/**
	 * This method initializes mTimeExclusions
	 *
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getMTimeExclusions() {
		if (mTimeExclusions == null) {
			mTimeExclusions = new JMenuItem();
			mTimeExclusions.setText("Exclusions");
			mTimeExclusions.setFont(new Font("Dialog", Font.PLAIN, 12));
			mTimeExclusions.addActionListener(new ExclusionsMenuListener(this));
		}
		return mTimeExclusions;
	}

	/**
	 * This method initializes botMessage3
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getBotMessage3() {
		// Third status label, fed by bottomMessage3.
		if (botMessage3 == null) {
			botMessage3 = new JLabel();
			botMessage3.setText("          ");
			botMessage3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			botMessage3.setPreferredSize(new Dimension(800, 19));
			botMessage3.setFont(new Font("Dialog", Font.PLAIN, 10));
			botMessage3.setForeground(Color.black);
		}
		return botMessage3;
	}

	/**
	 * This method initializes botMessage4
	 *
	 * @return javax.swing.JLabel
	 */
	private JLabel getBotMessage4() {
		// Fourth status label; updateZoomLabel writes the zoom factor here.
		if (botMessage4 == null) {
			botMessage4 = new JLabel();
			botMessage4.setText("          ");
			botMessage4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			botMessage4.setFont(new Font("Dialog", Font.PLAIN, 10));
			botMessage4.setForeground(Color.black);
		}
		return botMessage4;
	}

	/**
	 * This method initializes jPanel24
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel24() {
		if (jPanel24 == null) {
			jPanel24 = new JPanel();
			jPanel24.setLayout(new BorderLayout());
			jPanel24.add(getBotMessage(), BorderLayout.WEST);
			jPanel24.add(getBotMessage2(), BorderLayout.CENTER);
		}
		return jPanel24;
	}

	/**
	 * This method initializes jPanel25
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel25() {
		if (jPanel25 == null) {
			jPanel25 = new JPanel();
			GridLayout layGridLayout5 = new GridLayout();
			layGridLayout5.setRows(1);
			jPanel25.setLayout(layGridLayout5);
			jPanel25.add(getBotMessage3(), null);
			jPanel25.add(getBotMessage4(), null);
		}
		return jPanel25;
	}

	/**
	 * This method initializes mPlotShape
	 *
	 * @return javax.swing.JCheckBoxMenuItem
	 */
	public JCheckBoxMenuItem getMPlotShape() {
		// Applies the point-marker setting at once to each chart already built and skips null
		// panels. Charts built later read it through getPlotShapes.
		if (mPlotShape == null) {
			mPlotShape = new JCheckBoxMenuItem();
			mPlotShape.setActionCommand("PlotShape");
			mPlotShape.setText("Plot point markers");
			mPlotShape.setFont(new Font("Dialog", Font.PLAIN, 12));
			mPlotShape.setSelected(false);
			mPlotShape.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {

					boolean b = (e.getStateChange() == ItemEvent.SELECTED);
					MyChartPanel[] mcp = new MyChartPanel[4];
					mcp[0] = myChartPanel1;
					mcp[1] = myChartPanel2;
					mcp[2] = myChartPanel3;
					mcp[3] = myChartPanel4;
					for (int i = 0; i < mcp.length; i++) {
						if (mcp[i] != null) {
							mcp[i].setDrawPlotShapes(b);
							mcp[i].draw();
						}
					}
				}
			});
		}
		return mPlotShape;
	}

	/**
	 * Retrieve plot drawing type
	 * 
	 * @return true for point shapes
	 */
	public boolean getPlotShapes() {
		return getMPlotShape().isSelected();
	}

	/**
	 * This method initializes jScrollPane4	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane4() {
		if (jScrollPane4 == null) {
			jScrollPane4 = new JScrollPane();
			jScrollPane4.setViewportView(getTesto2());
			jScrollPane4.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane4;
	}

	/**
	 * This method initializes bdurperc	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	final JToggleButton getBdurperc() {
		// %dur puts the % of elapsed time spent in GC in chart 1. It turns Interval off the same
		// way Interval turns it off.
		if (bdurperc == null) {
			bdurperc = new JToggleButton();
			bdurperc.setText("%dur");
			bdurperc.setMaximumSize(new Dimension(83, 21));
			bdurperc.setMinimumSize(new Dimension(43, 21));
			bdurperc.setPreferredSize(new Dimension(42, 21));
			bdurperc.setMargin(new Insets(2, 2, 2, 2));
			bdurperc.setFont(new Font("Dialog", Font.PLAIN, 10));
			bdurperc.setName("bdurperc");
			bdurperc.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (getBdurperc().isSelected()) {
						getBint().setSelected(false);
					}
					showNoShowGraphs();
				}
			});
		}
		return bdurperc;
	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getJSplitPane() {
		// Left side holds the selected cycle's detail, right side the tabs.
		if (jSplitPane == null) {
			jSplitPane = new JSplitPane();
			jSplitPane.setLeftComponent(getJPanel26());
			jSplitPane.setRightComponent(getJPanel1());
			jSplitPane.setDividerSize(8);
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jPanel26	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel26() {
		if (jPanel26 == null) {
			jPanel26 = new JPanel();
			jPanel26.setLayout(new BorderLayout());
			jPanel26.add(getScrollTestoSinistra(), BorderLayout.CENTER);
			jPanel26.setPreferredSize(new Dimension(340, 3));
		}
		return jPanel26;
	}

	/**
	 * This method initializes jLabel13	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel13() {
		if (jLabel13 == null) {
			jLabel13 = new JLabel();
			jLabel13.setBounds(28, 129, 310, 17);
			jLabel13.setText("Licensed Materials - Property of IBM");
			jLabel13.setForeground(new Color(188,255,190));
			jLabel13.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return jLabel13;
	}

	/**
	 * This method initializes jLabel21	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel21() {
		if (jLabel21 == null) {
			jLabel21 = new JLabel();
			jLabel21.setSize(310, 17);
			jLabel21.setText("5639-N77");
			jLabel21.setForeground(new Color(188,255,190));
			jLabel21.setFont(new Font("Dialog", Font.PLAIN, 10));
			jLabel21.setLocation(28, 144);
		}
		return jLabel21;
	}

	/**
	 * This method initializes jLabel22	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel22() {
		if (jLabel22 == null) {
			jLabel22 = new JLabel();
			jLabel22.setSize(310, 17);
			jLabel22.setText("(C) Copyright IBM Corp. 2004, 2005 All Rights Reserved.");
			jLabel22.setForeground(new Color(188,255,190));
			jLabel22.setFont(new Font("Dialog", Font.PLAIN, 10));
			jLabel22.setLocation(28, 159);
		}
		return jLabel22;
	}

	/**
	 * This method initializes mLineWeight	
	 * 	
	 * @return javax.swing.JCheckBoxMenuItem	
	 */
	public JCheckBoxMenuItem getMLineWeight() {
		// Restrokes the built charts right away, at 3 when checked and 1.5 when not. An exception
		// from one chart is dropped, and because the loop sits inside the try, the charts after it
		// are then skipped.
		if (mLineWeight == null) {
			mLineWeight = new JCheckBoxMenuItem();
			mLineWeight.setText("Thick stroke");
			mLineWeight.setSelected(false);
			mLineWeight.setFont(new Font("Dialog", Font.PLAIN, 12));
			mLineWeight.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					try {
						boolean b = (e.getStateChange() == ItemEvent.SELECTED);
						MyChartPanel[] mcp = new MyChartPanel[4];
						mcp[0] = myChartPanel1;
						mcp[1] = myChartPanel2;
						mcp[2] = myChartPanel3;
						mcp[3] = myChartPanel4;
						for (int i = 0; i < mcp.length; i++) {
							if (mcp[i] != null) {
								mcp[i].setStroke( b ? heavyWeight : lightWeight);
								mcp[i].draw();
							}
						}
					} catch (Exception ex) {
					}
				}
			});
		}
		return mLineWeight;
	}

	/**
	 * This method initializes jMenu4	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenu4() {
		if (jMenu4 == null) {
			jMenu4 = new JMenu();
			jMenu4.add(getMLineWeight());
			jMenu4.add(getMPlotShape());
			jMenu4.setText("Options");
		}
		return jMenu4;
	}

	/**
	 * Overloads: an index of -1 means every chart, and the hourglass is on unless the caller asks
	 * otherwise.
	 */
	final void showNoShowGraphs() {
		showNoShowGraphs(-1, true);
	}

	private void showNoShowGraphs(int ix) {
		showNoShowGraphs(ix, true);
	}

	private void showNoShowGraphs(boolean useHourglass) {
		showNoShowGraphs(-1, useHourglass);
	}

	/**
	 * Matches the chart panels to the toggles, then rebuilds charts through ChartsBuildTask. The
	 * checkbox states are read when its task() runs, not when this is called.
	 */
	private void showNoShowGraphs(int ix, boolean useHourglass) {
		// Before any data is loaded nothing is shown or built, and the hourglass is left alone.
		if (!dataLoaded) {
			return;
		}

		if (useHourglass) {
			hourglass(true);
		}
		// Recorded on every call, false included, so the value read through get_TMP_USE_HOURGLASS
		// always belongs to the latest call.
		set_TMP_USE_HOURGLASS(useHourglass);

		// Set graph visibility
		setVisibility();

		// Prepare data for graphics: -1 redraws every chart, 1 the duration chart, 2 the heap usage chart
		new ChartsBuildTask(this, ix).start();
	}

	/**
	 * New-file load. cleanup first empties the text areas and swaps gcp for an empty processor.
	 * Range and exclusion reloads skip this because they call the two-argument form directly.
	 */
	private void loadFile(File f) throws Exception {
		cleanup();
		loadFile(f, LOAD_NORMAL);
	}

	/**
	 * Starts a load or a reprocessing and returns at once; the work runs in the two tasks started
	 * at the end.
	 */
	final void loadFile(File f, int mode) throws Exception {
		// mode=0 --> load new file
		// mode=1 --> change range
		// mode=2 --> exclusions modified

		hourglass(true);
		dlgProgress_hourglass(true);

		System.gc();

		// Every view toggle is switched off. setSelected fires no action events, so the toggles'
		// listeners do not run and their checkboxes keep their enabled state; the call that
		// follows applies the change.
		getBint().setSelected(false);
		getBdur().setSelected(false);
		getBdurperc().setSelected(false);
		getBusage().setSelected(false);
		getBalloc().setSelected(false);

		// Runs without the hourglass, since it is already up. With all toggles off, setVisibility
		// hides the four chart holders. On the very first load dataLoaded is false, so the call
		// returns at once.
		showNoShowGraphs(false);

		if (mode==LOAD_NORMAL) {
			// A File's string form is its path.
			getMsg().setText("Loading data from file "+f+"\n");
		} else {
			getMsg().setText("Please wait...\n");
		}

		bottomMessage2("");

		// ProgressDialogThread shows the modal progress dialog from its own thread, and LoadTask
		// loads or reprocesses the data, then enables the dialog's OK button.
		new ProgressDialogThread(this).start();
		new LoadTask(this, mode, f).start();
	}

	/**
	 * Writes, for example, Zoom: 2x to the fourth status label.
	 */
	public void updateZoomLabel(int zoom) {
		bottomMessage4("Zoom: "+zoom+"x");
	}

	/**
	 * Maps a value to a row through gcp and selects that line in the file-content tab.
	 * getLineEndOffset gives the offset just past a line's newline. With the text ab, cd, ef on
	 * three lines and row 1, the offsets are 3 and 6, and the selection runs from 4 to 5. Row 0,
	 * or a row past the last line, makes getLineEndOffset throw, and the method returns without
	 * selecting.
	 */
	public void locateRowInFileContent(double d) {
		int row=gcp.locateRowInFileContent(d);
		int offs1=0, offs2=0;

		try {
			offs1=getTesto3().getLineEndOffset(row-1);
			offs2=getTesto3().getLineEndOffset(row);
		} catch (Exception e) {
			return;
		}
		getTesto3().setSelectionStart(offs1+1);
		getTesto3().setSelectionEnd(offs2-1);
		getTesto3().revalidate();
	} 

	public void msgWait() {
		bottomMessage("Wait...");
	}

	public void msgReady() {
		bottomMessage("Ready.");
	}

	/**
	 * Rebuilds every series from the non-excluded cycles between gcp's range bounds, both ends
	 * included. Each pass walks the range again and ends with a request for garbage collection.
	 */
	final void makeTimeSeries() {
		RegularTimePeriod rtp = null;

		if (!dataLoaded) {
			return;
		}

		GCInfo gc = null;

		// Prepare series 1
		timeS1 = new TimeSeries("Interval between GC", Second.class);
		int r1 = gcp.getRangeMin();
		int r2 = gcp.getRangeMax();

		for (int i = r1; i <= r2; i++) {
			gc = gcp.get(i);
			if (!gc.isExcluded) {
				// Points are keyed by the whole second of the timestamp. A JFreeChart TimeSeries
				// throws when given a second it already holds, and the empty catch drops the
				// throw, so of two collections in the same second only the first is plotted.
				Date d = gc.timestamp.getTime();
				int val1 = gc.secondsFromLastGc;

				try {
					timeS1.add(new Second(d), val1);
				} catch (Exception e) {
				}

			}
		}

		System.gc();

		// Prepare series 1 - percentage value
		timeS1Perc = new TimeSeries("% of elapsed time spent in GC", Second.class);

		for (int i = r1; i <= r2; i++) {
			gc = gcp.get(i);
			if (!gc.isExcluded) {
				Date d = gc.timestamp.getTime();
				int val1 = gc.percOfElapsed;

				try {
					timeS1Perc.add(new Second(d), val1);
				} catch (Exception e) {
				}
			}
		}

		System.gc();
		// Prepare series 2	
		timeS21 = new TimeSeries("Mark", Second.class);
		timeS22 = new TimeSeries("Sweep", Second.class);
		timeS23 = new TimeSeries("Compact", Second.class);
		timeS24 = new TimeSeries("Total", Second.class);

		for (int i = r1; i <= r2; i++) {
			gc = gcp.get(i);
			if (!gc.isExcluded) {
				Date d = gc.timestamp.getTime();
				int val1 = 0;
				int val2 = 0;
				int val3 = 0;
				int val4 = 0;

				val1 = gc.markms;
				val2 = gc.sweepms;
				val3 = gc.compactms;
				val4 = gc.gcTimems;

				try {
					// One period object serves all four series. A duplicate second makes the first
					// add throw, so that cycle is left out of all four at once.
					rtp = new Second(d);
					timeS21.add(rtp, val1);
					timeS22.add(rtp, val2);
					timeS23.add(rtp, val3);
					timeS24.add(rtp, val4);
				} catch (Exception e) {
				}
			}
		}

		System.gc();
		// Prepare series 3	
		timeS31 = new TimeSeries("Used heap", Second.class);
		timeS32 = new TimeSeries("Free heap", Second.class);
		timeS33 = new TimeSeries("Total heap", Second.class);
		timeS34 = new TimeSeries("Freed mem", Second.class);

		for (int i = r1; i <= r2; i++) {
			gc = gcp.get(i);
			if (!gc.isExcluded) {
				Date d = gc.timestamp.getTime();
				// Heap sizes are longs, unlike the int durations above.
				long val1 = 0;
				long val2 = 0;
				long val3 = 0;
				long val4 = 0;

				val1 = gc.used;
				val2 = gc.free;
				val3 = gc.total;
				val4 = gc.freed;

				try {
					rtp = new Second(d);
					timeS31.add(rtp, val1);
					timeS32.add(rtp, val2);
					timeS33.add(rtp, val3);
					timeS34.add(rtp, val4);
				} catch (Exception e) {
				}
			}
		}

		System.gc();

		// Prepare series 4	
		timeS4 = new TimeSeries("Allocation failure (bytes)", Second.class);
		boolean affound = false;		// no alloc failures found

		for (int i = r1; i <= r2; i++) {
			gc = gcp.get(i);
			if (!gc.isExcluded) {
				Date d = gc.timestamp.getTime();
				// Only cycles with an allocation failure give a point, so this series can stay
				// empty.
				if (gc.hasAllocFailure) {
					affound = true;
					long lval1 = gc.allocFailure;
					try {
						timeS4.add(new Second(d), lval1);
					} catch (Exception e) {
					}
				}
			}
		}
		System.gc();
	}

	/**
	 * Builds chart 1 as a new panel in its holder. The interval series is used when Interval is
	 * on, and the % of elapsed series otherwise; that covers %dur and the hidden case with both
	 * toggles off.
	 */
	final void makeChart1() {
		if (!dataLoaded) {
			return;
		}

		try {
			// Detaches the shared mouse listener from the panel being replaced. On the first build
			// the field is null, and the exception is dropped.
			myChartPanel1.removeMouseListener(multipleChartManager);
		} catch (Exception ex) {
		}

		if (getBint().isSelected()) {
			myChartPanel1 = new MyChartPanel("Interval between GC (secs)", null, "secs", getMLineWeight().isSelected() ? heavyWeight : lightWeight, getMPlotShape().isSelected());
			getJPg1().removeAll();
			getJPg1().add(myChartPanel1, BorderLayout.CENTER);
			myChartPanel1.addSeries(timeS1);
		} else {
			myChartPanel1 = new MyChartPanel("% of elapsed spent in GC", null, "%", getMLineWeight().isSelected() ? heavyWeight : lightWeight, getMPlotShape().isSelected());
			getJPg1().removeAll();
			getJPg1().add(myChartPanel1, BorderLayout.CENTER);
			myChartPanel1.addSeries(timeS1Perc);
		}
		myChartPanel1.addSecondaryDomainAxes();
		myChartPanel1.addMouseListener(multipleChartManager);
		myChartPanel1.setDrawPlotShapes(getPlotShapes());
		myChartPanel1.draw();
	}

	/**
	 * Builds the duration chart from the series whose flags are true, in the order mark, sweep,
	 * compact, total.
	 */
	final void makeChart2(boolean mark, boolean sweep, boolean compact, boolean total) {
		if (!dataLoaded) {
			return;
		}

		try {
			myChartPanel2.removeMouseListener(multipleChartManager);
		} catch (Exception ex) {
		}
		myChartPanel2 = new MyChartPanel("GC duration (ms)", null, "ms", getMLineWeight().isSelected() ? heavyWeight : lightWeight, getMPlotShape().isSelected());

		getJPg2().removeAll();
		getJPg2().add(myChartPanel2, BorderLayout.CENTER);

		// With no flag set, the chart is drawn empty, with neither secondary axes nor the mouse
		// listener.
		if (mark | sweep | compact | total) {
			if (mark) {
				myChartPanel2.addSeries(timeS21);
			}
			if (sweep) {
				myChartPanel2.addSeries(timeS22);
			}
			if (compact) {
				myChartPanel2.addSeries(timeS23);
			}
			if (total) {
				myChartPanel2.addSeries(timeS24);
			}

			// Colours
			int u = 0;
			// u counts only the series actually added, so each colour stays with its series: with
			// sweep and total alone, series 0 is red and series 1 is black.
			if (mark) {
				myChartPanel2.setSeriesPaint(u, Color.blue);
				u++;
			}
			if (sweep) {
				myChartPanel2.setSeriesPaint(u, Color.red);
				u++;
			}
			if (compact) {
				myChartPanel2.setSeriesPaint(u, Color.orange);
				u++;
			}
			if (total) {
				myChartPanel2.setSeriesPaint(u, Color.black);
			}

			myChartPanel2.addSecondaryDomainAxes();
			myChartPanel2.addMouseListener(multipleChartManager);
		}

		myChartPanel2.setDrawPlotShapes(getPlotShapes());
		myChartPanel2.draw();
	}

	/**
	 * Builds the heap chart on the same scheme as makeChart2, in the order used, free, total,
	 * freed.
	 */
	final void makeChart3(boolean used, boolean free, boolean total, boolean freed) {
		if (!dataLoaded) {
			return;
		}

		try {
			myChartPanel3.removeMouseListener(multipleChartManager);
		} catch (Exception ex) {
		}
		myChartPanel3 = new MyChartPanel("Heap usage after GC", null, "Bytes", getMLineWeight().isSelected() ? heavyWeight : lightWeight, getMPlotShape().isSelected());
		getJPg3().removeAll();
		getJPg3().add(myChartPanel3, BorderLayout.CENTER);

		if (used | free | total | freed) {
			if (used) {
				myChartPanel3.addSeries(timeS31);
			}
			if (free) {
				myChartPanel3.addSeries(timeS32);
			}
			if (total) {
				myChartPanel3.addSeries(timeS33);
			}
			if (freed) {
				myChartPanel3.addSeries(timeS34);
			}

			// Colours
			int u = 0;
			// With free and freed alone, series 0 is green and series 1 is blue.
			if (used) {
				myChartPanel3.setSeriesPaint(u, Color.red);
				u++;
			}
			if (free) {
				myChartPanel3.setSeriesPaint(u, Color.green);
				u++;
			}
			if (total) {
				myChartPanel3.setSeriesPaint(u, Color.black);
				u++;
			}
			if (freed) {
				myChartPanel3.setSeriesPaint(u, Color.blue);
			}

			myChartPanel3.addSecondaryDomainAxes();
			myChartPanel3.addMouseListener(multipleChartManager);
		}

		myChartPanel3.setDrawPlotShapes(getPlotShapes());
		myChartPanel3.draw();
	}

	/**
	 * Builds the allocation-failure chart. Its series is always added, even when it is empty.
	 */
	final void makeChart4() {
		if (!dataLoaded) {
			return;
		}

		try {
			myChartPanel4.removeMouseListener(multipleChartManager);
		} catch (Exception ex) {
		}
		myChartPanel4 = new MyChartPanel("Allocation failures", null, "Bytes", getMLineWeight().isSelected() ? heavyWeight : lightWeight, getMPlotShape().isSelected());
		getJPg4().removeAll();
		getJPg4().add(myChartPanel4, BorderLayout.CENTER);
		myChartPanel4.addSeries(timeS4);

		myChartPanel4.addSecondaryDomainAxes();
		myChartPanel4.addMouseListener(multipleChartManager);
		myChartPanel4.setDrawPlotShapes(getPlotShapes());
		myChartPanel4.draw();
	}


	/**
	 * Shows or hides the glass pane, writes WAIT... or Ready. to the status bar, and sets the wait
	 * or normal cursor on the glass pane and on the frame. The frame is reached through gcex, so
	 * gcex must be set first.
	 */
	public void hourglass(boolean yesno) {
		glassPane.setVisible(yesno);

		if (yesno) {
			bottomMessage("WAIT...");
		} else {
			bottomMessage("Ready.");
		}

		Cursor cursor = yesno ? WAIT_CURSOR : STANDARD_CURSOR;
		glassPane.setCursor(cursor);
		gcex.setCursor(cursor);	
	}

	/**
	 * Does the same for the progress window. The getter runs first so the window exists before the
	 * next lines use the field directly.
	 */
	public void dlgProgress_hourglass(boolean yesno) {
		getDlgProgress().getGlassPane().setVisible(yesno);
		Cursor cursor = yesno ? WAIT_CURSOR : STANDARD_CURSOR;
		dlgProgress.getGlassPane().setCursor(cursor);
		dlgProgress.setCursor(cursor);
	}

	private synchronized void set_TMP_USE_HOURGLASS(boolean yesno) {
		TMP_USE_HOURGLASS = yesno;
	}

	final synchronized boolean get_TMP_USE_HOURGLASS() {
		return TMP_USE_HOURGLASS;
	}

	/**
	 * Puts gcp into the table, squeezes column 0 out of sight and turns on single row selection.
	 * It must run after gcp holds the data.
	 */
	final void setupTable() {
		// The local table is the same object as the field, and the code below uses both.
		JTable table = getTable();
		((JLabel) table.getDefaultRenderer(String.class)).setHorizontalAlignment(SwingConstants.RIGHT);
		// The default String renderer is shared by every String column, so all of them are
		// right-aligned. setModel rebuilds the columns from the model, so the width settings for
		// column 0 have to come after it.
		getTable().setModel(gcp);

		// Hide first column
		this.table.getColumnModel().getColumn(0).setPreferredWidth(0);
		// Column 0 holds the cycle's index in gcp. The selection listener reads it, so it stays in
		// the model and is only squeezed to zero width. The order of calls matters. TableColumn
		// clamps width and preferred width to the current minimum, which is 15 by default, so the
		// preferred width set above and the width set here both stay at 15. setMinWidth(0) then
		// lowers the floor, and setMaxWidth(0) pulls width and preferred width down to 0.
		this.table.getColumnModel().getColumn(0).setWidth(0);
		this.table.getColumnModel().getColumn(0).setMinWidth(0);
		this.table.getColumnModel().getColumn(0).setMaxWidth(0);

		// Make table visible
		getTable().setVisible(true);
		// Table properties
		getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTable().setColumnSelectionAllowed(false);
		getTable().setRowSelectionAllowed(true);

		// Notify table instance for updated rows
		((AbstractTableModel) getTable().getModel()).fireTableDataChanged();
	}

	/**
	 * Matches the chart holders to the toggles: chart 1 when Interval or %dur is on, chart 2 for
	 * Duration, chart 3 for Usage and chart 4 for Alloc failures.
	 */
	private void setVisibility() {
		// 1.
		if (!getBint().isSelected()&& !getBdurperc().isSelected()) {
			if (getJPg1().isVisible()) {
				getJPg1().setVisible(false);
			}
		} else {
			if (!getJPg1().isVisible()) {
				getJPg1().setVisible(true);
			}
		}

		// 2.
		if (getBdur().isSelected()) {
			if (!getJPg2().isVisible()) {
				getJPg2().setVisible(true);
			}
		} else {
			if (getJPg2().isVisible()) {
				getJPg2().setVisible(false);
			}
		}

		// 3.
		if (getBusage().isSelected()) {
			if (!getJPg3().isVisible()) {
				getJPg3().setVisible(true);
			}
		} else {
			if (getJPg3().isVisible()) {
				getJPg3().setVisible(false);
			}
		}

		// 4.
		if (getBalloc().isSelected()) {
			if (!getJPg4().isVisible()) {
				getJPg4().setVisible(true);
			}
		} else {
			if (getJPg4().isVisible()) {
				getJPg4().setVisible(false);
			}
		}
	}

	/**
	 * Moves the start slider (1) or the end slider (2) by step, clamped to the slider's bounds,
	 * then applies the same three-apart rule as the slider listeners. setValue already runs that
	 * listener, so the repeated check usually finds nothing left to change. Exceptions, such as
	 * one from gcp.get, are dropped.
	 */
	private void slideStep(int slidenum, int step) {
		int val1 = 0;
		int val2 = 0;
		if (slidenum == 1) {
			try {
				int val = getJSlider().getValue() + step;
				if (val < getJSlider().getMinimum()) {
					// Below the minimum the value goes to 0, the minimum every slider here is
					// given: a start of 5 with a step of -10 gives 0.
					val = 0;
				}
				if (val > getJSlider().getMaximum()) {
					val = getJSlider().getMaximum();
				}
				getJSlider().setValue(val);

				val1 = getJSlider().getValue();
				val2 = getJSlider1().getValue();
				// With the end at 50 and the start at 45, a step of +10 asks for 55 and ends at
				// 47.
				if (val1 > val2 - 3) {
					val1 = val2 - 3;
				}
				if (val1 < 0) {
					val1 = 0;
				}
				if (getJSlider().getValue() != val1) {
					getJSlider().setValue(val1);
				}

				getRc1().setText(gcp.get(val1).getTimestampString());

				int q = (val2 - val1) + 1;
				if (q > 0) {
					getJLabel9().setText("Garbage collections:" + (new Integer((val2 - val1) + 1)).toString());
				}

			} catch (Exception e) {
			}
		}

		if (slidenum == 2) {
			try {
				int val = getJSlider1().getValue() + step;
				if (val < getJSlider1().getMinimum()) {
					val = 0;
				}
				if (val > getJSlider1().getMaximum()) {
					val = getJSlider1().getMaximum();
				}
				getJSlider1().setValue(val);

				val1 = getJSlider().getValue();
				val2 = getJSlider1().getValue();

				// With the start at 45 and the end at 50, a step of -10 asks for 40 and ends at
				// 48.
				if (val2 < val1 + 3) {
					val2 = val1 + 3;
				}
				if (val2 > getJSlider1().getMaximum()) {
					val2 = getJSlider1().getMaximum();
				}
				if (getJSlider1().getValue() != val2) {
					getJSlider1().setValue(val2);
				}
				getRc2().setText(gcp.get(val2).getTimestampString());

				int q = (val2 - val1) + 1;
				if (q > 0) {
					getJLabel9().setText("Garbage collections:" + (new Integer((val2 - val1) + 1)).toString());
				}

			} catch (Exception e) {
			}
		}

	}

	/**
	 * Uses the same selection rule as locateRowInFileContent, for a row that is already known.
	 */
	public void setFileContentPos(int row) {

		int offs1=0, offs2=0; 

		try {
			offs1=getTesto3().getLineEndOffset(row-1);
			offs2=getTesto3().getLineEndOffset(row);
		} catch (Exception e) {
			return;
		}
		getTesto3().setSelectionStart(offs1+1);
		getTesto3().setSelectionEnd(offs2-1);
		getTesto3().revalidate();
	}

	/**
	 * Select the row with a particular data point and scroll to it
	 * 
	 * @param gcnum Gc number (-1 means nothing is to be scrolled)
	 */
	public void setTablePos(int gcnum) {

		// An argument of -1 returns at once. Otherwise the cycle's table row is selected and
		// scrolled into view. Unless semaforo1 is set, the selection also fires the table
		// listener, which updates the detail and file-content areas. A bad index or a missing
		// table ends in the empty catch.
		if (gcnum==-1) return;

		try {
			int row = gcp.get(gcnum).tableRowNum;
			table.setRowSelectionInterval(row, row);
			// The row's cell rectangle gives the scroll target: its y becomes the vertical scroll
			// position, which puts the row at the top where the scroll range allows.
			Rectangle rect = table.getCellRect(row, 0, false);
			getJScrollPane3().getVerticalScrollBar().setValue(rect.y);

			table.getSelectionModel().setSelectionInterval(row, row);

			getTable().revalidate();
		} catch (Exception e) {
		}
	}

	public synchronized boolean isSemaforo1() {
		return semaforo1;
	}

	public synchronized void setSemaforo1(boolean b) {
		semaforo1 = b;
	}

	/**
	 * Clears the three text areas and gives gcp an empty processor. It uses the fields directly,
	 * which initialize has already filled through the content pane, and it leaves dataLoaded as it
	 * was.
	 */
	private void cleanup() {
		testoSinistra.setText("");
		testo2.setText("");
		testo3.setText("");
		gcp = new VoidGCProcessor();
	}

}
