/*
 * Renders a table cell as a right-aligned opaque label reused for every cell: selected cells are
 * white on blue, and unselected ones black on yellow in column 0 and on white elsewhere.
 */
package it.brarozo.jvmperf;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class TheTableCellRenderer extends JLabel implements TableCellRenderer {
    
    public TheTableCellRenderer() {
		super();
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}
	
	// Colori
	public Color colSelected = new Color(50, 50, 255);
	public Color bianco = new Color(255, 255, 255);
	public Color nero = new Color(0, 0, 0);
	public Color colA = new Color(240, 240, 130);

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

		// Values are cast to String; a null value leaves the text and colours from the previously
		// rendered cell.
		if (value != null) {
			String data = (String) value;
			setText(data);
			Color col = null;
			if (isSelected) {
				col = colSelected;
                                setBackground(col);
                                setForeground(bianco);                                
			} else {
				if (column == 0) {
					col = colA;
				} else {
					col = bianco;
				}
				setBackground(col);
                                setForeground(nero);
			}
		}

		return this;
	}

}
