/*
 * Provides a full-screen window that loads several GC log files into a shared vector of
 * MultiFileInfo entries, lists them in a table, and plots one chosen metric for all of them as
 * overlaid time series. Files are added or edited through AddFileWizard, which works on that same
 * vector; the table model TM1 wraps it, so each change is followed by fireTableDataChanged.
 * Pressing Make graph runs makeChart on a BackgroundTask. makeChart reads the metric number from
 * the combo box into graphNum and builds a MyChartPanel; makeTimeSeries then turns each file's GC
 * cycles into one series, shifted by that file's offset. While work runs, hourglass shows the
 * glass pane so input is blocked.
 */
package it.brarozo.jvmperf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;

/**
 * Holds the window state: the file list v, the table selection, the current chart and its series.
 * Most Swing parts are built lazily by getters that create the component on the first call and
 * return the same instance afterwards.
 */
public class GCCollectorMulti extends JFrame {
	
	// static
	static Class timeSeriesClass = null;
	
// Cursore di attesa
private static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
private static final Cursor STANDARD_CURSOR =
      Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    // Grafico
    MyChartPanel myChartPanel = null;
    /**
     * Mouse listener that drives zooming on the current chart; makeChart detaches it from the old
     * chart and attaches it to each new one.
     */
    private SingleChartManager singleChartManager = null;
    /**
     * One series per entry of v, rebuilt on every makeChart in the same order as v, so series i
     * belongs to table row i.
     */
    private TimeSeries[] timeS = null;
    /**
     * Number of the selected metric, taken from the combo text before the first dot, e.g. "6" for
     * "6. GC duration (ms): Total"; makeTimeSeries reads it to pick the GCInfo field.
     */
    private String graphNum = "";
	
	 /**
	  * Screen size in pixels, used to size the frame and to centre the Global info dialog.
	  */
	 private int sw = 0;
 	 private int sh = 0;
    
    // Riferimento alla finestra principale
    private GCCollector gcex = null;
    // Riferimento a questa finestra
    private GCCollectorMulti gcexmulti = null;
    
    // Vettore di MultiFileInfo
    private Vector v = new Vector();

 /**
  * Index into v of the selected table row, or -1. Only the selection listener sets it, and Remove
  * and Modify check it against v.size() before use.
  */
 private int selectedRow = -1;
 
 // La glassPane
 private Component glassPane = null;
	
	private JPanel jContentPane = null;
	private JPanel jContentPane1 = null;
	private JPanel jPControlPanel = null;
	private JPanel jPGraph = null;
	private JPanel jPCmdMulti = null;
	private JScrollPane jScrollTableMulti = null;
	private JTable jTable = null;
	private JPanel jPMakeGraph = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JButton jButton2 = null;
	private JComboBox jComboBox = null;
	private JButton jButton3 = null;
	private JPanel jPCenterMainPanel = null;
	private JPanel jPControlAndMakeGraphPanel = null;
	private JLabel jLabel = null;
	private JButton jButton4 = null;
	private Border buttonsBorder = null;
	public String[] graphTypes = null;
	private JButton jButton5 = null;
  private JButton jButton6 = null;
  private JDialog jDialog = null;
  private JScrollPane jScrollPane = null;
  private JPanel jPanel = null;
  private JButton jButton7 = null;
  private JTextArea jTextArea = null;
  private JLabel jLabBottomMessage = null;
  Dimension appoD1 = null;
  Dimension appoD2 = null;
  Dimension appoD3 = null;
  /**
   * Line widths passed to MyChartPanel; the heavy one is used when the main window's line-weight
   * menu item is selected.
   */
  private static final float heavyWeight = 3.0f;
  private static final float lightWeight = 1.5f;
  private JPanel jPanel1 = null;
  private JLabel jLabZoom = null;

	/**
	 * Standalone start: builds this window around a fresh GCCollector and shows it. A failure to
	 * set the system look and feel is ignored, and the default one stays.
	 */
	public static void main(String[] args) {
		try { 
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); 
		} catch (Exception e) { }
		// The main window is built but not shown: the wizard, makeChart() and end() use its menus
		// and its progress dialog.
		GCCollectorMulti gcm = new GCCollectorMulti(new GCCollector());
		gcm.show();
	}
	
	public GCCollectorMulti(GCCollector gcex) {
		super();
		try { 
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); 
		} catch (Exception e) { }
		// The owner is kept for its menus and its gcexmulti field. The self reference lets the
		// anonymous listeners use this frame as dialog parent and cursor target.
		this.gcex = gcex;
		gcexmulti = this;
        initialize();
	}

	
	private void initialize() {
		// Must be created before getJContentPane builds the buttons, since every button reads
		// buttonsBorder when it is made.
		buttonsBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(80,80,80),1),BorderFactory.createBevelBorder(BevelBorder.RAISED));
		
		// Created before any chart exists; makeChart later hands it each new chart panel.
		singleChartManager = new SingleChartManager(this);
		
		// The screen size is read as doubles and truncated to ints.
		sw = new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue();
		sh = new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue();
        setSize(881,602);
        // The fixed size above is replaced at once by the full screen size, and the frame is
        // placed at the top-left corner.
        setSize(sw,sh);
        setLocation(0,0);
        setContentPane(getJContentPane());
        setTitle("GCCollector - Multiple Files Analysis");
        setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/it/brarozo/jvmperf/Resources/gceico.jpg")));     
        // Closing the window goes through end, the same path as the Close window button.
        addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				end();
			}
		});
        
        // Each label starts with its number and a dot. makeChart relies on that prefix to choose
        // the title, unit and data field, so the text before the first dot must stay unique and in
        // step with the checks there and in makeTimeSeries.
        graphTypes = new String[11];
        graphTypes[0] = "1. Interval between GC";
        graphTypes[1] = "2. % of elapsed spent in GC";
        graphTypes[2] = "3. GC duration (ms): Mark phase";
        graphTypes[3] = "4. GC duration (ms): Sweep phase";
        graphTypes[4] = "5. GC duration (ms): Compact phase";
        graphTypes[5] = "6. GC duration (ms): Total";
        graphTypes[6] = "7. Heap usage after GC(bytes): Used heap";
        graphTypes[7] = "8. Heap usage after GC(bytes): Free heap";
        graphTypes[8] = "9. Heap usage after GC(bytes): Total heap";
        graphTypes[9] = "10. Heap usage after GC(bytes): Freed heap";
        graphTypes[10] = "11. Allocation failures (bytes)";
        
        for (int i = 0; i < 11; i++) {
        	getJComboBox().addItem(graphTypes[i]);
        }
        
      // Setta la glassPane
      	glassPane = this.getGlassPane();
      // Elimina gli eventi relativi al mouse e alla tastiera
      	glassPane.addMouseListener(new java.awt.event.MouseAdapter() {});
      	glassPane.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {});
      	glassPane.addKeyListener(new java.awt.event.KeyAdapter() {});
	}

	/**
	 * Layout: the chart area fills the centre with the table and button panels below it, and the
	 * status bar (message plus zoom label) sits at the bottom.
	 */
	private JPanel getJContentPane() {
		if(jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPCenterMainPanel(), BorderLayout.CENTER);
			jContentPane.add(getJPanel1(), BorderLayout.SOUTH);
			jContentPane.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		return jContentPane;
	}

	
	/**
	 * Table on the left and the four command buttons on the right. Equal minimum and maximum
	 * heights hold the panel at 150 pixels high, while its width may stretch.
	 */
	private JPanel getJPControlPanel() {
		if (jPControlPanel == null) {
			jPControlPanel = new JPanel();
			jPControlPanel.setLayout(new BoxLayout(jPControlPanel, BoxLayout.X_AXIS));
			jPControlPanel.add(getJScrollTableMulti(), null);
			jPControlPanel.add(getJPCmdMulti(), null);
			jPControlPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			jPControlPanel.setPreferredSize(new Dimension(14, 150));
			jPControlPanel.setMinimumSize(new Dimension(14, 150));
			jPControlPanel.setMaximumSize(new Dimension(32767, 150));
			jPControlPanel.setBackground(new Color(212,212,205));
			

		}
		return jPControlPanel;
	}

	
	/**
	 * The chart holder takes all remaining space, with a minimum height of 300. On each resize it
	 * redraws the current chart, if there is one, and ignores any error thrown by draw.
	 */
	private JPanel getJPGraph() {
		if (jPGraph == null) {
			jPGraph = new JPanel();
			jPGraph.setLayout(new BorderLayout());
			jPGraph.setPreferredSize(new Dimension(10, 10));
			jPGraph.setMinimumSize(new Dimension(0, 300));
			jPGraph.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			jPGraph.addComponentListener(new java.awt.event.ComponentAdapter() {
				public void componentResized(java.awt.event.ComponentEvent e) {
                    try {
                    	if (myChartPanel != null) {
                    		// Ridisegna
                    		myChartPanel.draw();
                    	}
                    } catch (Exception e1) { }    
				}
			});
		}
		return jPGraph;
	}

	
	/**
	 * Four rows and one column, in the order Add, Modify, Remove, Global info.
	 */
	private JPanel getJPCmdMulti() {
		if (jPCmdMulti == null) {
			jPCmdMulti = new JPanel();
			GridLayout layGridLayout5 = new GridLayout();
			layGridLayout5.setRows(4);
			layGridLayout5.setColumns(1);
			layGridLayout5.setVgap(8);
			layGridLayout5.setHgap(10);
			jPCmdMulti.setLayout(layGridLayout5);
			jPCmdMulti.add(getJButton(), null);
			jPCmdMulti.add(getJButton2(), null);
			jPCmdMulti.add(getJButton1(), null);
			jPCmdMulti.add(getJButton5(), null);
			jPCmdMulti.setMaximumSize(new Dimension(200, 150));
			jPCmdMulti.setMinimumSize(new Dimension(100, 10));
			jPCmdMulti.setPreferredSize(new Dimension(200, 10));
			jPCmdMulti.setBackground(new Color(212,212,205));
			
		}
		return jPCmdMulti;
	}

	
	private JScrollPane getJScrollTableMulti() {
		if (jScrollTableMulti == null) {
			jScrollTableMulti = new JScrollPane();
			jScrollTableMulti.setViewportView(getJTable());
			jScrollTableMulti.setPreferredSize(new Dimension(304, 150));
			jScrollTableMulti.setMinimumSize(new Dimension(24, 150));
			jScrollTableMulti.setMaximumSize(new Dimension(32767, 150));
			jScrollTableMulti.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return jScrollTableMulti;
	}

	
	/**
	 * The model wraps v directly, so after fireTableDataChanged the table shows whatever the
	 * vector holds. One shared renderer is set on every column that exists when the table is
	 * built.
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTable = new JTable();
			jTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			jTable.setFont(new Font("Dialog", Font.PLAIN, 9));
            jTable.setModel(new TM1(v));
			Enumeration e = jTable.getColumnModel().getColumns();
			jTable.setShowGrid(true);
			TheTableCellRenderer tcr = new TheTableCellRenderer();
			while (e.hasMoreElements()) {
                TableColumn tc = (TableColumn)e.nextElement(); 
                tc.setCellRenderer(tcr);
			}
            jTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) { 
                    // Skips intermediate events while the selection is still changing, so each
                    // click is handled once.
                    if (e.getValueIsAdjusting()) return;
                    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                    // An empty selection leaves selectedRow and the buttons as they were.
                    if (!lsm.isSelectionEmpty()) {
                    	int row = lsm.getMinSelectionIndex();
                        // A row index past the end of v resets selectedRow to -1 and disables
                        // Modify and Remove; e.g. with 3 files, row 3 is rejected.
                        if (row <= v.size()-1) {
                        	selectedRow = row;
                        	jButton2.setEnabled(true);
                        	jButton1.setEnabled(true);
                        }
                        else {
                        	selectedRow = -1;
                        	jButton2.setEnabled(false);
                        	jButton1.setEnabled(false);
                        }
                    }
				}
			});
		}
		return jTable;
	}

	
	private JPanel getJPMakeGraph() {
		if (jPMakeGraph == null) {
			jPMakeGraph = new JPanel();
			jPMakeGraph.setLayout(new FlowLayout());
			jPMakeGraph.add(getJComboBox(), null);
			jPMakeGraph.add(getJButton3(), null);
			jPMakeGraph.add(getJLabel(), null);
			jPMakeGraph.add(getJButton4(), null);
			jPMakeGraph.add(getJButton6(), null);
		}
		return jPMakeGraph;
	}

	
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("Add file");
			jButton.setMaximumSize(new Dimension(200, 20));
			jButton.setMinimumSize(new Dimension(75, 20));
			jButton.setPreferredSize(new Dimension(75, 20));
			jButton.setMargin(new Insets(2, 2, 2, 2));
			jButton.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButton.setName("jButton");
			jButton.setBorder(buttonsBorder);
            jButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// At most 20 files: when v already has 20 entries, an error is shown and the
					// wizard is not opened.
					if (v.size() >= 20) {
						JOptionPane.showMessageDialog(gcexmulti, "You cannot load more than 20 files simultaneously!", " ", JOptionPane.ERROR_MESSAGE);
						return;
					}
					// The wizard gets the shared vector, mode 1 and the index the new entry would
					// take (the current size), and it changes v itself. This code only refreshes
					// the table when afw.canceled is false, then disposes the wizard.
					AddFileWizard afw = new AddFileWizard(gcex,
														  v,
														  1,
														  v.size());
					afw.show();
					if (!afw.canceled) ((AbstractTableModel)jTable.getModel()).fireTableDataChanged(); 
					// Global info needs at least one file, so it is enabled once v is non-empty.
					if (v.size() > 0) jButton5.setEnabled(true); 
					afw.dispose();
					afw = null;
				}
			});
		}
		return jButton;
	}

	
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setText("Remove selected");
			jButton1.setMaximumSize(new Dimension(200, 20));
			jButton1.setMinimumSize(new Dimension(131, 20));
			jButton1.setPreferredSize(new Dimension(131, 20));
			jButton1.setMargin(new Insets(2, 2, 2, 2));
			jButton1.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButton1.setName("jButton1");
			jButton1.setBorder(buttonsBorder);
			jButton1.setEnabled(false);
			jButton1.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Guards against a stale index, e.g. selectedRow 4 when v now holds 3 entries.
					if (selectedRow < 0 || selectedRow > v.size()-1) return; // Sicurezza
					v.remove(selectedRow);
					// When the first entry is removed, the entry that moves into position 0 gets
					// its offset reset to 0, so the top file's series is plotted at its own log
					// times.
					if (selectedRow == 0 && v.size() > 0) ((MultiFileInfo)v.get(0)).setOffset(0);
					// selectedRow keeps its old value; the disabled buttons keep it from being
					// reused until a new selection sets it.
					jButton1.setEnabled(false);
					jButton2.setEnabled(false);
					((AbstractTableModel)jTable.getModel()).fireTableDataChanged(); 
					if (v.size() > 0) jButton5.setEnabled(true); 
				}
			});
		}
		return jButton1;
	}

	
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setText("Modify selected");
			jButton2.setMargin(new Insets(2, 2, 2, 2));
			jButton2.setMaximumSize(new Dimension(200, 20));
			jButton2.setMinimumSize(new Dimension(95, 20));
			jButton2.setPreferredSize(new Dimension(95, 20));
			jButton2.setFont(new Font("Dialog", Font.PLAIN, 12));
			jButton2.setName("jButton2");
			jButton2.setBorder(buttonsBorder);
			jButton2.setEnabled(false);
			jButton2.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (selectedRow < 0 || selectedRow > v.size()-1) return;
					// Mode 2 with the selected index: the wizard works on that entry of v, and the
					// table is refreshed unless it was canceled.
					AddFileWizard afw = new AddFileWizard(gcex,
														  v,
														  2,
														  selectedRow);
					afw.show();
					if (!afw.canceled) ((AbstractTableModel)jTable.getModel()).fireTableDataChanged(); 
					afw.dispose();
					afw = null;
				}
			});
		}
		return jButton2;
	}

	
	private JComboBox getJComboBox() {
		if (jComboBox == null) {
			jComboBox = new JComboBox();
			jComboBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
		}
		return jComboBox;
	}

	
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setText("Make graph");
			jButton3.setMargin(new Insets(4, 2, 4, 2));
			jButton3.setMaximumSize(new Dimension(90, 20));
			jButton3.setMinimumSize(new Dimension(75, 20));
			jButton3.setPreferredSize(new Dimension(90, 20));
			jButton3.setFont(new Font("Dialog", Font.BOLD, 12));
			jButton3.setBorder(buttonsBorder);
			jButton3.setForeground(Color.red);
			jButton3.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// showGraph only starts the background build, so this label update runs at
					// once against whatever chart panel exists at that moment. When there is no
					// chart yet, the call throws and the label keeps its text.
					showGraph();
					try { jLabZoom.setText(new StringBuffer("Zoom: ").append(new Integer(myChartPanel.getZoomFactor()).toString()).toString()); }
					catch (Exception e1) { }
				}
			});
		}
		return jButton3;
	}

	
	private JPanel getJPCenterMainPanel() {
		if (jPCenterMainPanel == null) {
			jPCenterMainPanel = new JPanel();
			jPCenterMainPanel.setLayout(new BorderLayout());
			jPCenterMainPanel.add(getJPGraph(), BorderLayout.CENTER);
			jPCenterMainPanel.add(getJPControlAndMakeGraphPanel(), BorderLayout.SOUTH);
		}
		return jPCenterMainPanel;
	}

	
	private JPanel getJPControlAndMakeGraphPanel() {
		if (jPControlAndMakeGraphPanel == null) {
			jPControlAndMakeGraphPanel = new JPanel();
			jPControlAndMakeGraphPanel.setLayout(new BorderLayout());
			jPControlAndMakeGraphPanel.add(getJPControlPanel(), BorderLayout.CENTER);
			jPControlAndMakeGraphPanel.add(getJPMakeGraph(), BorderLayout.SOUTH);
		}
		return jPControlAndMakeGraphPanel;
	}

	
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			// Blank spacer between the Make graph button and the panel toggle.
			jLabel.setText("                ");
			jLabel.setMaximumSize(new Dimension(30, 15));
			jLabel.setPreferredSize(new Dimension(30, 15));
			jLabel.setMinimumSize(new Dimension(30, 15));
		}
		return jLabel;
	}

	
	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setText("Hide control panel");
			jButton4.setMaximumSize(new Dimension(135, 20));
			jButton4.setMinimumSize(new Dimension(135, 20));
			jButton4.setPreferredSize(new Dimension(135, 20));
			jButton4.setMargin(new Insets(2, 2, 2, 2));
			jButton4.setBorder(buttonsBorder);
			jButton4.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The button text serves as the toggle state: its current label decides
					// whether the control panel is hidden or shown.
					if (jButton4.getText().equals("Hide control panel")) {
						getJPControlPanel().setVisible(false);
						// Rivalida il container
						jPCenterMainPanel.doLayout();
						jButton4.setText("Show control panel");						
					}
					else {
						getJPControlPanel().setVisible(true);
						// Rivalida il container
						jPCenterMainPanel.doLayout();
						jButton4.setText("Hide control panel");						
					}
				}
			});
		}
		return jButton4;
	}

	
	private JButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setText("Global info");
			jButton5.setBorder(buttonsBorder);
			jButton5.setEnabled(false);
			jButton5.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Builds one text block per file, in table order: a separator, the file path,
					// another separator and the processor's global description.
					hourglass(true);
					String s = "";
					String separator = "----------------------------------------------\n";
					for (int i = 0; i < v.size(); i++) {
						MultiFileInfo m = (MultiFileInfo)v.get(i);
						s += separator + "File: " + m.path + "\n" + separator + m.gcp.getGlobalDescriptionText() + "\n";
					}
					getJTextArea().setText(s);
					// getJDialog must run before the centring line so the dialog already has its
					// 640x480 size.
					getJDialog().setModal(true);
					// Centres the dialog on the screen; with a 1920x1080 screen it goes to (640,
					// 300).
					jDialog.setLocation(sw/2-jDialog.getWidth()/2,sh/2-jDialog.getHeight()/2);
					// The wait state is lifted before show, because a modal dialog blocks here
					// until it is closed.
					hourglass(false);
					jDialog.show();
				}
			});
		}
		return jButton5;
	}
    
	
	private JButton getJButton6() {
		if (jButton6 == null) {
			jButton6 = new JButton();
			jButton6.setMinimumSize(new Dimension(100, 20));
			jButton6.setMaximumSize(new Dimension(100, 20));
			jButton6.setPreferredSize(new Dimension(100, 20));
			jButton6.setText("Close window");
			jButton6.setMargin(new Insets(2, 4, 2, 4));
			jButton6.setBorder(buttonsBorder);
			jButton6.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					end();
				}
			});
		}
		return jButton6;
	}

	
	private JPanel getJContentPane1() {
		if (jContentPane1 == null) {
			jContentPane1 = new JPanel();
			jContentPane1.setLayout(new BorderLayout());
			jContentPane1.add(getJScrollPane(), BorderLayout.CENTER);
			jContentPane1.add(getJPanel(), BorderLayout.SOUTH);
		}
		return jContentPane1;
	}
  
	
	/**
	 * Created once and reused; the Close button only disposes it, so the next Global info refills
	 * the same text area.
	 */
	private JDialog getJDialog() {
		if (jDialog == null) {
			jDialog = new JDialog();
			jDialog.setContentPane(getJContentPane1());
			jDialog.setSize(640,480);
			jDialog.setTitle("Multiple Files Analysis  - Global info");
		}
		return jDialog;
	}
  
	
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTextArea());
		}
		return jScrollPane;
	}
  
	
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.add(getJButton7(), null);
		}
		return jPanel;
	}
  
	
	private JButton getJButton7() {
		if (jButton7 == null) {
			jButton7 = new JButton();
			jButton7.setText("Close");
			jButton7.setBorder(buttonsBorder);
			jButton7.setMaximumSize(new Dimension(90, 20));
			jButton7.setPreferredSize(new Dimension(90, 20));
			jButton7.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					jDialog.dispose();
				}
			});
		}
		return jButton7;
	}
  
	
	private JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new JTextArea();
		}
		return jTextArea;
	}

	
	/**
	 * Disposes the frame and clears the main window's reference to it; both the window-closing
	 * handler and the Close window button call it.
	 */
	final void end() {
		dispose();
		gcex.gcexmulti = null;
	}
	
	/**
	 * Splits the scroll pane width into eighths: with a width of 800, w is 100, column 0 gets 50,
	 * column 1 gets 150 and columns 2 to 7 get 100 each, 800 in total. It indexes columns 0
	 * through 7, so the model must supply at least eight, and the table must already be built.
	 */
	public void sizeTableColumns() {
		int w = jScrollTableMulti.getWidth()/8;
        jTable.getColumnModel().getColumn(0).setPreferredWidth(w/2);
        jTable.getColumnModel().getColumn(1).setPreferredWidth((int)(w*1.5));
        jTable.getColumnModel().getColumn(2).setPreferredWidth(w);
        jTable.getColumnModel().getColumn(3).setPreferredWidth(w);
        jTable.getColumnModel().getColumn(4).setPreferredWidth(w);
        jTable.getColumnModel().getColumn(5).setPreferredWidth(w);
        jTable.getColumnModel().getColumn(6).setPreferredWidth(w);
        jTable.getColumnModel().getColumn(7).setPreferredWidth(w);
	}
	
	//  Funzioni per l'orologio sabbia.
	public void hourglass(boolean yesno) {
		hourglass(yesno,"WAIT...");
	}

	/**
	 * Works only after initialize has stored the glass pane. Showing the glass pane lets its empty
	 * listeners absorb mouse and key events, which blocks the window.
	 */
	public void hourglass(boolean yesno, String msg) {
		glassPane.setVisible(yesno);
		bottomMessage(yesno ? msg : "Ready.");
		Cursor cursor = yesno?WAIT_CURSOR:STANDARD_CURSOR;
		glassPane.setCursor(cursor);
		// The cursor is set on both the glass pane and the frame, while the status label shows msg
		// during the wait and "Ready." afterwards.
		gcexmulti.setCursor(cursor);
	}
	
	/**
	 * Revalidates the label so a longer message gets room in the status bar.
	 */
	private void bottomMessage(String s) {
		getJLabBottomMessage().setText(s);
		getJLabBottomMessage().revalidate();
	}

	private JLabel getJLabBottomMessage() {
		if (jLabBottomMessage == null) {
			jLabBottomMessage = new JLabel();
			jLabBottomMessage.setText("Ready.");
			jLabBottomMessage.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
			jLabBottomMessage.setMinimumSize(new Dimension(41, 22));
			jLabBottomMessage.setPreferredSize(new Dimension(41, 22));
		}
		return jLabBottomMessage;
	}
	// *************************************************************************
    /**
     * Costruisce il grafico in un task separato; alla fine del task
     * ripristina il cursore e il messaggio di stato.
     */
    private void showGraph() {
    	hourglass(true,"Building graph...");
    	BackgroundTask worker1 = new BackgroundTask() {
    		public Object task() {
    			// Il grafico
    			makeChart();
                return null;
            }
            // Runs after the task finishes, so the glass pane blocks the table and buttons for the
            // whole build, including the four-second wait in makeChart.
            public void done() {
            	hourglass(false);
            }
    	};
    	// Parte il task
        worker1.start();
    }
	// *************************************************************************
    final void makeChart() {
    	// Attende prima di ricostruire il grafico
    	try { Thread.sleep(4000); } catch (Exception e1) {}
    	// Detaches the zoom listener from the previous chart; on the first run myChartPanel is
    	// null, and the resulting exception is ignored.
    	try { myChartPanel.removeMouseListener(singleChartManager); } catch (Exception e) { }
	    String s = (String)jComboBox.getSelectedItem();
	    // Splits the combo text at dots; s1 is the text before the first dot, e.g. "10" from "10.
	    // Heap usage after GC(bytes): Freed heap".
	    StringTokenizer st = new StringTokenizer(s,".");
	    String s1 = "";
	    String s2 = "";
	    String d1 = "";
	    String d2 = "";
	    try { s1 = st.nextToken(); s2 = st.nextToken(); } catch (Exception e) { }
	    // Must be set before makeTimeSeries runs, since that method reads graphNum rather than a
	    // parameter to choose the data field.
	    graphNum = s1;
	    // Maps the metric number to the chart title d1 and the axis unit d2; a number that matches
	    // none of these checks leaves both empty.
	    if (s1.equals("1")) 		 { d1 = "Interval between GC (secs)";
	    						   d2 = "secs";
	    }
		else if (s1.equals("2")) { d1 = "% of elapsed spent in GC";
		                           d2 = "%";
		}
		else if (s1.equals("3")) { d1 = "GC duration (ms): Mark phase";
		                           d2 = "ms";
		}
		else if (s1.equals("4")) { d1 = "GC duration (ms): Sweep phase";
		                           d2 = "ms";
		}
		else if (s1.equals("5")) { d1 = "GC duration (ms): Compact phase";
		                           d2 = "ms";
		}
		else if (s1.equals("6")) { d1 = "GC duration (ms): Total";
		                           d2 = "ms";
		}
		else if (s1.equals("7")) { d1 = "Heap usage after GC(bytes): Used heap";
		                           d2 = "bytes";
		}
		else if (s1.equals("8")) { d1 = "Heap usage after GC(bytes): Free heap";
		                           d2 = "bytes";
		}
		else if (s1.equals("9")) { d1 = "Heap usage after GC(bytes): Total heap";
		                           d2 = "bytes";
		}
		else if (s1.equals("10")){ d1 = "Heap usage after GC(bytes): Freed heap";
		                           d2 = "bytes";
		}
		else if (s1.equals("11")){ d1 = "Allocation failures (bytes)";
		                           d2 = "bytes";
	    }
	    // Crea il grafico
    	myChartPanel = new MyChartPanel(d1,
    									null,
    			                        d2,
    				                    gcex.getMLineWeight().isSelected() ? heavyWeight : lightWeight,
    				                    gcex.getMPlotShape().isSelected());
    	
		// Hands the new panel to the zoom manager, then replaces the chart holder's content with
		// it. It builds one series per file with makeTimeSeries, adds them in file order, adds the
		// secondary domain axes, re-attaches the zoom listener and draws. makeTimeSeries must run
		// before the addSeries loop, which reads timeS.
		singleChartManager.setChartPanel(myChartPanel);
		
			// Aggiorna il grafico del panel
    	getJPGraph().removeAll();
    	// Lo aggiunge al JPGraph
    	getJPGraph().add(myChartPanel, BorderLayout.CENTER);
    	// Ossia costruisci le serie temporali
    	makeTimeSeries(d1);
    	// Adesso disegna
    	for (int i = 0; i < timeS.length; i++) myChartPanel.addSeries(timeS[i]);
	    // Aggiunge gli assi secondari
        myChartPanel.addSecondaryDomainAxes();
		// Aggiunge il mouselistener per zoom
		myChartPanel.addMouseListener(singleChartManager);
    	// Disegna
    	myChartPanel.draw();
    }
	// ***************************************
	private void makeTimeSeries(String d1) {
		// Una serie temporale per ciascun file
		timeS = new TimeSeries[v.size()];
		// Adesso costruisce una o più serie temporali in base a quanti file ci sono presenti nel vettore
	    RegularTimePeriod rtp = null;
	    GCInfo gc = null;
		// Builds one series per file in table order; with an empty v, timeS is empty and the chart
		// gets no series.
		for (int i = 0; i < v.size(); i++) {
	    	MultiFileInfo mfi = (MultiFileInfo)v.get(i);
	    	IGCProcessor gcp = mfi.gcp;
			// The series name is the 1-based row number followed by spaces, e.g. "1   " for the
			// first file.
			String s = new Integer(i+1).toString() + "   "; // Nome della serie
			// Le serie temporali hanno come periodo il Second
			Class c = timeSeriesClass;
	        // The Second class is looked up once and cached in the static field; a lookup failure
	        // is rethrown as NoClassDefFoundError.
	        if (c == null) {
		        try { c = Class.forName("org.jfree.data.time.Second"); }
		        
		        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
		        timeSeriesClass = c;
	        }
			// The series is keyed by Second, so each cycle falls into a one-second period.
			TimeSeries timeS1 = new TimeSeries(s,c);
			timeS[i] = timeS1;
			// The offset, in milliseconds, is added to every timestamp of this file; e.g. a cycle
			// logged at 10:00:00 with offset 3600000 is plotted at 11:00:00. An offset of 0 keeps
			// the logged Date as it is.
			long offset = mfi.getOffset();
			for (int k = 0; k < gcp.getNumberOfGcCycles(); k++) {
				gc = gcp.get(k);
				Date d0 = gc.timestamp.getTime(); // E' il Date così come compare nel GC log
				Date d = null;
				// Adesso applica l'offset
				if (offset != 0) {
					d = new Date(d0.getTime() + offset);
				}
				else d = d0;
               String s1 = graphNum; // Prendi il nome del grafico corrente
               gc = gcp.get(k); // Rilegge il k-esimo item
			   // Picks the GCInfo field named by graphNum: int fields for the interval, percentage
			   // and duration charts, long fields for the heap and allocation charts. Any add that
			   // throws is dropped, such as a second cycle in a Second already in the series, so
			   // only the first cycle of each second is kept.
			   if (s1.equals("1")) 		 { int val1 = gc.secondsFromLastGc;
											   try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("2")) { int val1 = gc.percOfElapsed;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("3")) { int val1 = gc.markms;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("4")) { int val1 = gc.sweepms;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("5")) { int val1 = gc.compactms;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("6")) { int val1 = gc.gcTimems;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("7")) { long val1 = gc.used;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("8")) { long val1 = gc.free;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("9")) { long val1 = gc.total;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("10")){ long val1 = gc.freed;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			   else if (s1.equals("11")){ long val1 = gc.allocFailure;
												  try { timeS1.add(new Second(d), val1); } catch (Exception e) { } }
			}
		}

	}
	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		// Status bar: the message label fills the width and the zoom label sits at the right edge.
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new BorderLayout());
			jPanel1.add(getJLabBottomMessage(), BorderLayout.CENTER);
			jPanel1.add(getJLabZoom(), BorderLayout.EAST);
			jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		return jPanel1;
	}
	/**
	 * This method initializes jLabZoom	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	public JLabel getJLabZoom() {
		// Public and created on the first call; the Make graph handler writes "Zoom: n" into it.
		if (jLabZoom == null) {
			jLabZoom = new JLabel();
			jLabZoom.setText("");
			jLabZoom.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
		}
		return jLabZoom;
	}

}
