/*
 * Provides a Swing dialog where the user builds a list of weekly time exclusions, and answers
 * whether a given GregorianCalendar falls inside any of them. Each exclusion is kept in the list
 * ex as a string "day;startHour;startMinute;endHour;endMinute", where the day is a
 * Calendar.DAY_OF_WEEK value or 0 for any day. Every key release in the four time fields runs
 * checkInput, which enables Add only for a parsable, non-empty range. Add appends an entry through
 * addFromFields, and fillList rebuilds the visible rows from ex through str2Num and num2DescrStr.
 * setChanged snapshots ex into exSave and Cancel restores that snapshot, so setChanged must be
 * called before the dialog is used for Cancel to restore anything but an empty list.
 */
package it.brarozo.jvmperf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog to define the time exclusions (day of week and time range).
 */

public class ExclusionManager extends JDialog {

	/**
	 * Self-reference for the anonymous listeners, where this would be the listener; it is set in
	 * the constructor before any listener can fire.
	 */
	private ExclusionManager em = null;
	
	/**
	 * Set to true by Add, Remove selected and Remove all, reset to false by Cancel, and assignable
	 * from outside through setChanged; read through isChanged.
	 */
	private boolean changed = false;
	
	/**
	 * The in-memory exclusion list
	 */
	private LinkedList ex = new LinkedList();
	
	/**
	 * the same as above, but use to preserve original data,
	 * if the save action has been canceled
	 */
	private LinkedList exSave = new LinkedList();
	
	/**
	 * List content
	 */
	private DefaultListModel listModel = null;

	private JPanel jContentPane = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private JRadioButton jRadioButton = null;
	private JPanel jPanel3 = null;
	private JRadioButton jRadioButton1 = null;
	private JRadioButton jRadioButton2 = null;
	private JRadioButton jRadioButton3 = null;
	private JRadioButton jRadioButton4 = null;
	private JRadioButton jRadioButton5 = null;
	private JRadioButton jRadioButton6 = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	/**
	 * Start hour field. Together with m1 (start minute), h2 and m2 (end hour and minute) it is
	 * read by checkInput and addFromFields; these four fields are package-visible, unlike the
	 * other components.
	 */
	JTextField h1 = null;
	private JLabel jLabel3 = null;
	JTextField m1 = null;
	private JLabel jLabel4 = null;
	JTextField h2 = null;
	private JLabel jLabel5 = null;
	JTextField m2 = null;
	private JPanel jPanel4 = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	private JLabel jLabel6 = null;
	private JPanel jPanel5 = null;
	private JButton jButton2 = null;
	private JButton jButton3 = null;
	private JRadioButton jRadioButton7 = null;
	private JScrollPane jScrollPane = null;
	private JList jList = null;
	
	/**
	 * Makes the eight day radio buttons mutually exclusive; every radio getter adds its button
	 * here, so the group must exist before they run.
	 */
	private ButtonGroup group = null;
	private JButton jButton4 = null;
	
	
	public ExclusionManager() {
		super();
		// Assigned before initialize so that listeners created there can capture a valid
		// reference.
		em = this;
		ex = new LinkedList();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Created before getJContentPane because building the content pane reaches every radio
		// getter, and each one calls group.add.
		group = new ButtonGroup();
		setSize(503, 492);
		setContentPane(getJContentPane());
		// No windowClosing handler is installed, so the title-bar close button does nothing and
		// the dialog is disposed only through Accept or Cancel.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Exclusions");
		addWindowListener(new WindowAdapter() {
			// Centres the dialog when it first opens, e.g. a 1920x1080 screen and the 503x492
			// dialog give a location of (708, 294) after integer division.
			public void windowOpened(WindowEvent e) {				int sw = new Double(Toolkit.getDefaultToolkit().getScreenSize().getWidth()).intValue();
				int sh = new Double(Toolkit.getDefaultToolkit().getScreenSize().getHeight()).intValue();

				int dw = ((JDialog)e.getSource()).getWidth();
				int dh = ((JDialog)e.getSource()).getHeight();

				((JDialog)e.getSource()).setLocation((sw-dw)/2,(sh-dh)/2);
				return;
			}
		});
		setResizable(false);
		
		// Populates the list from ex at construction, which shows an empty list because ex was
		// just created.
		fillList();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Like every getX method here, the component is built once on the first call and the same
		// instance is returned afterwards; the layout puts the list panel north, the entry form in
		// the centre and Accept/Cancel south.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJPanel(), BorderLayout.NORTH);
			jContentPane.add(getJPanel1(), BorderLayout.CENTER);
			jContentPane.add(getJPanel4(), BorderLayout.SOUTH);
		}
		
		return jContentPane;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.add(getJPanel3(), BorderLayout.NORTH);
			jPanel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jPanel.setPreferredSize(new Dimension(204, 200));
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
			// With a null layout each child is placed only by the bounds, or size and location,
			// that its own getter sets; a child added without them would have zero size and not
			// appear.
			jPanel1.setLayout(null);
			jPanel1.add(getJPanel2(), null);
			jPanel1.add(getJLabel(), null);
			jPanel1.add(getJLabel1(), null);
			jPanel1.add(getJLabel2(), null);
			jPanel1.add(getH1(), null);
			jPanel1.add(getJLabel3(), null);
			jPanel1.add(getM1(), null);
			jPanel1.add(getJLabel4(), null);
			jPanel1.add(getH2(), null);
			jPanel1.add(getJLabel5(), null);
			jPanel1.add(getM2(), null);
			jPanel1.add(getJButton1(), null);
			jPanel1.setMinimumSize(new Dimension(30, 100));
			jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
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
			// Two rows of four hold the seven days plus the "All week days" choice.
			GridLayout layGridLayout1 = new GridLayout();
			layGridLayout1.setRows(2);
			layGridLayout1.setColumns(4);
			jPanel2.setLayout(layGridLayout1);
			jPanel2.add(getJRadioButton(), null);
			jPanel2.add(getJRadioButton1(), null);
			jPanel2.add(getJRadioButton2(), null);
			jPanel2.add(getJRadioButton3(), null);
			jPanel2.add(getJRadioButton4(), null);
			jPanel2.add(getJRadioButton5(), null);
			jPanel2.add(getJRadioButton6(), null);
			jPanel2.add(getJRadioButton7(), null);
			jPanel2.setBounds(12, 70, 471, 56);
		}
		
		return jPanel2;
	}

	/**
	 * This method initializes jRadioButton	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton() {
		if (jRadioButton == null) {
			jRadioButton = new JRadioButton();
			jRadioButton.setText("Monday");
			// Monday starts selected, and a ButtonGroup never returns to having no selection, so
			// selectedRadio finds a selected button once the buttons exist.
			jRadioButton.setSelected(true);
			jRadioButton.setActionCommand("2"); // day of week to Calendar
			
			group.add(jRadioButton);
		}
		
		return jRadioButton;
	}

	/**
	 * This method initializes jPanel3	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			jPanel3 = new JPanel();
			jPanel3.setLayout(new BorderLayout());
			jPanel3.add(getJLabel6(), BorderLayout.NORTH);
			jPanel3.add(getJPanel5(), BorderLayout.SOUTH);
			jPanel3.add(getJScrollPane(), BorderLayout.CENTER);
			jPanel3.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jPanel3.setPreferredSize(new Dimension(200, 200));
		}
		
		return jPanel3;
	}

	/**
	 * This method initializes jRadioButton1	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton1() {
		if (jRadioButton1 == null) {
			jRadioButton1 = new JRadioButton();
			jRadioButton1.setText("Tuesday");
			
			group.add(jRadioButton1);
			// Each action command carries the same code that selectedRadio returns and
			// num2DescrStr decodes.
			jRadioButton1.setActionCommand("3");
		}
		
		return jRadioButton1;
	}

	/**
	 * This method initializes jRadioButton2	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton2() {
		if (jRadioButton2 == null) {
			jRadioButton2 = new JRadioButton();
			jRadioButton2.setText("Wednesday");
			jRadioButton2.setActionCommand("4");
			
			group.add(jRadioButton2);
		}
		
		return jRadioButton2;
	}

	/**
	 * This method initializes jRadioButton3	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton3() {
		if (jRadioButton3 == null) {
			jRadioButton3 = new JRadioButton();
			jRadioButton3.setText("Thursday");
			jRadioButton3.setActionCommand("5");
			
			group.add(jRadioButton3);
		}
		
		return jRadioButton3;
	}

	/**
	 * This method initializes jRadioButton4	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton4() {
		if (jRadioButton4 == null) {
			jRadioButton4 = new JRadioButton();
			jRadioButton4.setText("Friday");
			jRadioButton4.setActionCommand("6");
			
			group.add(jRadioButton4);
		}
		
		return jRadioButton4;
	}

	/**
	 * This method initializes jRadioButton5	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton5() {
		if (jRadioButton5 == null) {
			jRadioButton5 = new JRadioButton();
			jRadioButton5.setText("Saturday");
			jRadioButton5.setActionCommand("7");
			
			group.add(jRadioButton5);
		}
		
		return jRadioButton5;
	}

	/**
	 * This method initializes jRadioButton6	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton6() {
		if (jRadioButton6 == null) {
			jRadioButton6 = new JRadioButton();
			jRadioButton6.setText("Sunday");
			// Sunday is 1 because Calendar numbers days from Sunday = 1 to Saturday = 7.
			jRadioButton6.setActionCommand("1");
			
			group.add(jRadioButton6);
		}
		
		return jRadioButton6;
	}

	/**
	 * This method initializes jLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel() {
		if (jLabel == null) {
			jLabel = new JLabel();
			jLabel.setBounds(65, 142, 43, 19);
			jLabel.setText("From");
			jLabel.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabel.setForeground(Color.blue);
		}
		
		return jLabel;
	}

	/**
	 * This method initializes jLabel1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel1() {
		if (jLabel1 == null) {
			jLabel1 = new JLabel();
			jLabel1.setBounds(176, 13, 148, 20);
			jLabel1.setText("Add a new exclusion:");
			jLabel1.setFont(new Font("Dialog", Font.PLAIN, 14));
			jLabel1.setForeground(new Color(1, 1, 101));
		}
		
		return jLabel1;
	}

	/**
	 * This method initializes jLabel2	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel2() {
		if (jLabel2 == null) {
			jLabel2 = new JLabel();
			jLabel2.setSize(89, 21);
			jLabel2.setText("Every");
			jLabel2.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabel2.setLocation(16, 47);
			jLabel2.setForeground(Color.blue);
		}
		
		return jLabel2;
	}

	/**
	 * This method initializes h1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getH1() {
		if (h1 == null) {
			h1 = new JTextField();
			h1.setBounds(120, 141, 24, 21);
			h1.setText("00");
			h1.setHorizontalAlignment(JTextField.CENTER);
			// Zero columns leaves the width to the bounds set above.
			h1.setColumns(0);
			// Revalidating on every key release keeps the Add button's enabled state in step with
			// the current text.
			h1.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					checkInput();
				}
			});
			// Selecting all on focus lets a typed value replace the two-digit default instead of
			// appending to it.
			h1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					h1.selectAll();
				}
			});
		}
		
		return h1;
	}

	/**
	 * This method initializes jLabel3	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel3() {
		if (jLabel3 == null) {
			jLabel3 = new JLabel();
			jLabel3.setSize(9, 22);
			jLabel3.setText(":");
			jLabel3.setLocation(151, 140);
			jLabel3.setFont(new Font("Dialog", Font.BOLD, 14));
		}
		
		return jLabel3;
	}

	/**
	 * This method initializes m1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getM1() {
		if (m1 == null) {
			m1 = new JTextField();
			m1.setSize(24, 21);
			m1.setLocation(164, 141);
			m1.setText("00");
			m1.setHorizontalAlignment(JTextField.CENTER);
			m1.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					checkInput();
				}
			});
			m1.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					m1.selectAll();
				}
			});
		}
		
		return m1;
	}

	/**
	 * This method initializes jLabel4	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel4() {
		if (jLabel4 == null) {
			jLabel4 = new JLabel();
			jLabel4.setSize(42, 21);
			jLabel4.setText("To");
			jLabel4.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabel4.setLocation(252, 142);
			jLabel4.setForeground(Color.blue);
		}
		
		return jLabel4;
	}

	/**
	 * This method initializes h2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getH2() {
		if (h2 == null) {
			h2 = new JTextField();
			h2.setSize(24, 21);
			h2.setLocation(308, 141);
			// Defaults 00:00 to 24:00 pass checkInput because hours up to 24 are allowed, so Add
			// starts enabled with a whole-day range.
			h2.setText("24");
			h2.setHorizontalAlignment(JTextField.CENTER);
			h2.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					checkInput();
				}
			});
			h2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					h2.selectAll();
				}
			});
		}
		
		return h2;
	}

	/**
	 * This method initializes jLabel5	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel5() {
		if (jLabel5 == null) {
			jLabel5 = new JLabel();
			jLabel5.setSize(8, 25);
			jLabel5.setText(":");
			jLabel5.setFont(new Font("Dialog", Font.BOLD, 14));
			jLabel5.setLocation(338, 139);
		}
		
		return jLabel5;
	}

	/**
	 * This method initializes m2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getM2() {
		if (m2 == null) {
			m2 = new JTextField();
			m2.setSize(24, 21);
			m2.setLocation(351, 141);
			m2.setText("00");
			m2.setHorizontalAlignment(JTextField.CENTER);
			m2.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					checkInput();
				}
			});
			m2.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					m2.selectAll();
				}
			});
		}
		
		return m2;
	}

	/**
	 * This method initializes jPanel4	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel4() {
		if (jPanel4 == null) {
			jPanel4 = new JPanel();
			GridLayout layGridLayout3 = new GridLayout();
			layGridLayout3.setRows(1);
			layGridLayout3.setColumns(0);
			// A single row with a 100-pixel gap separates Accept on the left from Cancel on the
			// right.
			layGridLayout3.setHgap(100);
			jPanel4.setLayout(layGridLayout3);
			jPanel4.add(getJButton(), null);
			jPanel4.add(getJButton4(), null);
			jPanel4.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		}
		
		return jPanel4;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("Accept");
			jButton.setName("jButton");
			jButton.setAlignmentX(JButton.LEFT_ALIGNMENT);
			jButton.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Accept only disposes the dialog; ex keeps every edit made since the last
					// setChanged and the changed flag stays as it is.
					em.dispose();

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
			jButton1.setBounds(195, 180, 105, 31);
			jButton1.setText("Add!");
			jButton1.setEnabled(true);
			jButton1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jButton1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// The flag is set after the call whether or not addFromFields appended an
					// entry; Add is enabled only after checkInput accepted the fields, so it
					// normally does append.
					addFromFields();
					changed = true;
				}

			});
		}
		
		return jButton1;
	}

	/**
	 * This method initializes jLabel6	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabel6() {
		if (jLabel6 == null) {
			jLabel6 = new JLabel();
			jLabel6.setText("Exclusions currently defined:");
			jLabel6.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabel6.setHorizontalAlignment(JLabel.CENTER);
		}
		
		return jLabel6;
	}

	/**
	 * This method initializes jPanel5	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel5() {
		if (jPanel5 == null) {
			jPanel5 = new JPanel();
			jPanel5.add(getJButton2(), null);
			jPanel5.add(getJButton3(), null);
		}
		
		return jPanel5;
	}

	/**
	 * This method initializes jButton2	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setText("Remove selected");
			jButton2.setMargin(new Insets(1, 1, 1, 1));
			jButton2.setEnabled(false);
			jButton2.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						// The row index equals the index in ex because fillList adds one row per
						// entry in list order. With no selection the index is -1,
						// LinkedList.remove throws, and the empty catch leaves both the list and
						// the flag unchanged.
						int i = getJList().getSelectedIndex();
						ex.remove(i);
						fillList();
						changed = true;
					} catch (Exception ex) {}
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
			jButton3.setText("Remove all");
			jButton3.setMargin(new Insets(1, 1, 1, 1));
			jButton3.setEnabled(false);
			jButton3.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// A new list replaces ex, so exSave, which holds its own clone, still has the
					// snapshot for Cancel.
					ex = new LinkedList();
					fillList();
					changed = true;
				}

			});
		}
		
		return jButton3;
	}

	/**
	 * This method initializes jRadioButton7	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButton7() {
		if (jRadioButton7 == null) {
			jRadioButton7 = new JRadioButton();
			jRadioButton7.setText("All week days");
			// Code 0 is the wildcard that excludeThis matches on every day of the week, Saturday
			// and Sunday included.
			jRadioButton7.setActionCommand("0");
			
			group.add(jRadioButton7);
		}
		
		return jRadioButton7;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJList());
		}
		
		return jScrollPane;
	}

	/**
	 * This method initializes jList	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList() {
		if (jList == null) {
			jList = new JList();
			jList.addListSelectionListener(new ListSelectionListener() {

				public void valueChanged(ListSelectionEvent e) {
					// Both remove buttons start disabled and are enabled by the first selection
					// change in the list.
					getJButton2().setEnabled(true);
					getJButton3().setEnabled(true);
				}

			});
		}
		
		return jList;
	}

	final void checkInput() {
		
		// Enables Add only when all four fields parse as integers, both hours lie in 0..24, both
		// minutes lie in 0..59 and the end is later than the start; any empty or non-numeric field
		// throws NumberFormatException and lands in the catch, which disables Add. Each failed
		// rule disables the button and returns at once.
		boolean ok = true;
		
		String hh1 = getH1().getText();
		String hh2 = getH2().getText();
		String mm1 = getM1().getText();
		String mm2 = getM2().getText();

		try {
			int ho1 = Integer.parseInt(hh1);
			int ho2 = Integer.parseInt(hh2);
			int mi1 = Integer.parseInt(mm1);
			int mi2 = Integer.parseInt(mm2);
			
			if ( (ho1 < 0) || (ho1 > 24) ) {
				getJButton1().setEnabled(false);
				return;

			}

			if ( (ho2 < 0) || (ho2 > 24) ) {
				getJButton1().setEnabled(false);
				return;
			}

			// if ho2 < ho1, nemmeno possiamo andare avanti!
			if (ho2 < ho1) {
				getJButton1().setEnabled(false);
				return;
			}
			
			if ( (mi1 < 0) || (mi1 > 59) ) {
				getJButton1().setEnabled(false);
				return;
			}

			if ( (mi2 < 0) || (mi2 > 59) ) {
				getJButton1().setEnabled(false);
				return;
			}

			// se gli orari coincidono, mi1 deve comunque esere inferiore a mi2
			if (ho1 == ho2) {
				// For example 10:20 to 10:20 or 10:40 to 10:20 leaves Add disabled, while 10:20 to
				// 10:21 passes.
				if (mi2 <= mi1) {
					getJButton1().setEnabled(false);
					return;
				}
			}
			
		} catch (Exception e) {
			getJButton1().setEnabled(false);
			return;
		}
		
		// Reached only when every rule above held, which also re-enables a button that an earlier
		// keystroke disabled.
		getJButton1().setEnabled(true);
		
		return;
	}

	public void fillList() {
		// A fresh model replaces the old one on each call, which also drops any list selection.
		// Entries reach ex only through addFromFields, directly or through the exSave snapshot, so
		// each entry has the five numeric fields that str2Num needs.
		listModel = new DefaultListModel();
		getJList().setModel(listModel);
		
		for (int i=0; i<ex.size(); i++) {
			String s = (String)ex.get(i);
			int[] e = str2Num(s);
			String ss = num2DescrStr(e);
			listModel.addElement(ss);
			jList.revalidate();
		}
	}
	
	/**
	 * Creates a descriptive string from numeric values received
	 * @param e the numeric exclusion description
	 * @return a String *explaining* the exclusion
	 */
	private String num2DescrStr(int[] e) {
		// Turns the code array into text: the day code chooses the name, and any code outside 0..7
		// leaves the name empty. The four times are each passed to GCUtils.fmtInt with the pattern
		// "00".
		String s = "Every ";
		
		String s2 = "";
		
		switch (e[0]) {
			case 2:
				s2 = "Monday"; break;
			case 3:
				s2 = "Tuesday"; break;
			case 4:
				s2 = "Wednesday"; break;
			case 5:
				s2 = "Thursday"; break;
			case 6:
				s2 = "Friday"; break;
			case 7:
				s2 = "Saturday"; break;
			case 1:
				s2 = "Sunday"; break;
			case 0:
				// Code 0 is shown as "week day", although excludeThis matches it on every day.
				s2 = "week day"; break;
		}
		
		s = s + s2; // s = "Every Monday(etc)"
		s = s + ", from "; // s = "Every Monday, from "
		s = s + GCUtils.fmtInt(e[1], "00") + ":" + GCUtils.fmtInt(e[2], "00") + " to "; // s = "Every Monday, from 08:15 to "
		s = s + GCUtils.fmtInt(e[3], "00") + ":" + GCUtils.fmtInt(e[4], "00");
		
		return s;
	}

	/**
	 * converts a string that's been taken from the data List created here
	 * @param s
	 * @return an int[] with numeric data extracted from s
	 */
	private int[] str2Num(String s) {
		// Expects the layout written by addFromFields, e.g. "2;8;15;12;0" gives {2, 8, 15, 12, 0}.
		// Fewer than five tokens throws NoSuchElementException, a non-numeric token throws
		// NumberFormatException, and tokens after the fifth are ignored.
		StringTokenizer st = new StringTokenizer(s, ";");
		
		int[] v = new int[5];
		
		v[0] = Integer.parseInt(st.nextToken());
		v[1] = Integer.parseInt(st.nextToken());
		v[2] = Integer.parseInt(st.nextToken());
		v[3] = Integer.parseInt(st.nextToken());
		v[4] = Integer.parseInt(st.nextToken());
		
		return v;
	}

	/**
	 * Adds an exclusion given by parameters filled by the user
	 * 
	 */
	private void addFromFields() {
		// Performs no range checks of its own and relies on Add being enabled only after
		// checkInput. Parsing through int drops leading zeros, so Monday with fields "08", "15",
		// "12", "00" is stored as "2;8;15;12;0".
		String hh1 = getH1().getText();
		String hh2 = getH2().getText();
		String mm1 = getM1().getText();
		String mm2 = getM2().getText();
		int d = selectedRadio();
		
		try {
			int ho1 = Integer.parseInt(hh1);
			int ho2 = Integer.parseInt(hh2);
			int mi1 = Integer.parseInt(mm1);
			int mi2 = Integer.parseInt(mm2);
			
			String s = new Integer(d).toString();
			s = s + ";" + ho1 + ";" + mi1 + ";" + ho2 + ";" + mi2;
			
			// If any field fails to parse, nothing is appended, but fillList still runs.
			ex.addLast(s);
		} catch (Exception e) {
			;
		}
		
		fillList();
	}

	private int selectedRadio() {

		// Reads the radio fields directly, so the radio getters must already have run, as
		// initialize ensures; with no button selected the result is 0, the same code as "All week
		// days".
		if (jRadioButton.isSelected()) return 2;
			else if (jRadioButton1.isSelected()) return 3;
			else if (jRadioButton2.isSelected()) return 4;
			else if (jRadioButton3.isSelected()) return 5;
			else if (jRadioButton4.isSelected()) return 6;
			else if (jRadioButton5.isSelected()) return 7;
			else if (jRadioButton6.isSelected()) return 1;
			else if (jRadioButton7.isSelected()) return 0;

		return 0;
	}
	
	/**
	 * @return number of exclusions currently defined
	 */
	public int getNumberOfExclusions() {
		return ex.size();
	}
	
	public boolean hasExclusions() {
		
		// True as soon as at least one exclusion is stored.
		if (getNumberOfExclusions() > 0) return true;
		
		return false;
	}
  /**
   * Clears in-memory exclusion list
   */
  public void clear() {
	// Empties ex without touching changed or exSave, so a later Cancel still restores the last
	// snapshot.
	ex = new LinkedList();
	fillList();
  }
  
  /**
   * @param gc the date to check
   * @return true if the gc date is in the exclusion list, false otherwise
   */
  public boolean excludeThis(GregorianCalendar gc) {
	  
	  // if passed date is null, we return true so it will be excluded
	  // from processing.
	  if (gc == null) return true;
	  
	  // Returns true for the first entry whose day matches, or whose day is 0, and whose inclusive
	  // range h1:m1..h2:m2 contains the calendar's hour and minute; seconds are ignored. With
	  // "2;8;15;12;0" (Monday 08:15 to 12:00): Monday 10:05 matches because the hour lies strictly
	  // between the limits, 08:10 fails because the minute is before 15, 12:00 matches because the
	  // end minute is inclusive, and 12:01 fails.
	  for (int i=0; i<ex.size(); i++) {
		  String s = (String)ex.get(i);
		  int[] v = str2Num(s); // l'esclusione 
		  
		  int d1 = v[0];
		  int h1 = v[1];
		  int m1 = v[2];
		  int h2 = v[3];
		  int m2 = v[4];
		  
		  // HOUR_OF_DAY runs from 0 to 23, so an end hour of 24 is reached only through the h < h2
		  // test; an entry 00:00 to 24:00 therefore matches every minute of its day.
		  int d = gc.get(Calendar.DAY_OF_WEEK);
		  int h = gc.get(Calendar.HOUR_OF_DAY);
		  int m = gc.get(Calendar.MINUTE);
		  
		  if ( (d == d1) || (d1 == 0) ) { // ok, right day
			  if ( (h > h1) && (h < h2) ) { // ok, right hour, between h1 and h2..
				  return true;
			  } else if ( (h == h1) && (m >= m1) ) { // if same hour, check m1
				  if (h < h2) { // start hour reached and end hour not yet reached
					  return true;
				  } else if ( (h == h2) && (m <= m2) ) { 
					  // if (h == h2) too, now lets see if (m <= m2)
					  return true;
				  }
			  } else if ( (h == h2) && (m <= m2) ) { // check if in the same hour, m is less than m2
				  if (h > h1) { // end hour not yet passed and start hour already passed
				  		return true;
				  } else if ( (h == h1) && (m >= m1) ) {
					  return true;
				  }
			  }
		  }
	  }
	  
	  return false;
  }
/**
 * This method initializes jButton4	
 * 	
 * @return javax.swing.JButton	
 */
private JButton getJButton4() {
	if (jButton4 == null) {
		jButton4 = new JButton();
		jButton4.setText("Cancel");
		jButton4.setName("jButton4");
		jButton4.addActionListener(new java.awt.event.ActionListener() { 
			public void actionPerformed(java.awt.event.ActionEvent e) {    
				// Cancel restores ex in place from the snapshot taken by setChanged and clears the
				// flag before disposing. If setChanged was never called, exSave is still the empty
				// list from its initializer, so Cancel leaves ex empty.
				changed = false;
				ex.clear();

				for (int i=0; i<exSave.size(); i++) {
					ex.add(i, exSave.get(i));
				}
				em.dispose();
			}
		});
	}
	return jButton4;
}

public void setChanged(boolean b) {
	// Sets the flag and moves the Cancel checkpoint to the current list. The clone is shallow, but
	// the entries are immutable Strings, so later changes to ex do not reach the snapshot.
	changed = b;
	exSave = (LinkedList)ex.clone();
}

public boolean isChanged() {
	// Tells the caller whether the list was edited since the flag was last reset, either by
	// setChanged or by Cancel.
	return changed;
}
}
