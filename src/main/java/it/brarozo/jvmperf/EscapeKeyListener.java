package it.brarozo.jvmperf;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// ESC key removes the labels from the charts
final class EscapeKeyListener extends KeyAdapter {
    final GCCollector collector;
    
    EscapeKeyListener(GCCollector gcCollector) {
        collector = gcCollector;
    }

    public void keyReleased(KeyEvent e) {

         switch (e.getKeyCode()) {
			// Every other key falls through the switch unhandled.
			case KeyEvent.VK_ESCAPE:
			    MyChartPanel[] mcp = new MyChartPanel[4];
			    mcp[0] = collector.myChartPanel1;
			    mcp[1] = collector.myChartPanel2;
			    mcp[2] = collector.myChartPanel3;
			    mcp[3] = collector.myChartPanel4;
			    for (int i=0;i<4;i++) {
			        // Charts that are not built yet are null and are skipped.
			        if (mcp[i]!=null) mcp[i].removeLabel();
			    }
			    break;
         }                

        }
}
