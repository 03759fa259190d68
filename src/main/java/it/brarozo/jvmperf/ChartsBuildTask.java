/*
 * Rebuilds chart panels in the background from the toggle buttons of the shared GCCollector, then
 * finishes layout and status. task() builds each chart whose button is selected and whose number
 * matches idx, then revalidates and sizes the panels on the event thread. done() repaints the
 * charts, clears the hourglass and shows the zoom of a visible panel. With idx 2, only chart 3 is
 * rebuilt, and only if its button is selected.
 */
package it.brarozo.jvmperf;

import javax.swing.SwingUtilities;

// builds the selected charts; idx -1 means all of them
final class ChartsBuildTask extends BackgroundTask {
    final GCCollector collector;
    
    ChartsBuildTask(GCCollector gcCollector, int i) {
        collector = gcCollector;
        idx = i;
    }

    public Object task() {
    
        // The "Wait..." status appears only in hourglass mode. done() restores "Ready." under the
        // same check.
        if (collector.get_TMP_USE_HOURGLASS()) collector.bottomMessage("Wait...");
    
        // Chart 1 serves two toggles and is built if either of them is selected.
        if (collector.getBint().isSelected()||collector.getBdurperc().isSelected()) { 
            if ((idx==-1) || (idx==0)) {
                // Each chart build catches its own exception, so a failing chart still lets the
                // later charts and the layout steps run.
                try { collector.makeChart1(); } catch (Exception ee) { ee.printStackTrace(); }
            }
        }
        if (collector.getBdur().isSelected()) { 
            if ((idx==-1) || (idx==1)) {                
                try { 
                    collector.makeChart2(
                        collector.getBmark().isSelected(),
                        collector.getBsweep().isSelected(),
                        collector.getBcompact().isSelected(),
                        collector.getBtotaldur().isSelected()        				
                        );
                } catch (Exception ee) { ee.printStackTrace(); }
            }
        }
        if (collector.getBusage().isSelected()) { 
            if ((idx==-1) || (idx==2)) {
                try { 
                    collector.makeChart3(
                        collector.getBused().isSelected(),
                        collector.getBfree().isSelected(),
                        collector.getBtotal().isSelected(),
                        collector.getBfreed().isSelected()
                        );
                } catch (Exception ee) { ee.printStackTrace(); }
            }    			
        }
        if (collector.getBalloc().isSelected()) { 
            if ((idx==-1) || (idx==3)) {
                try { 
                    collector.makeChart4();
                } catch (Exception ee) { ee.printStackTrace(); }
            }				        			
        }

        try {
                // invokeAndWait runs revalidation and then horizontal sizing on the event thread,
                // in that order, blocking this worker until each finishes. Any exception from
                // either is discarded.
                SwingUtilities.invokeAndWait(new RevalidateCharts(this));
                SwingUtilities.invokeAndWait(new SizeChartsHorizontally(this));
        } catch (Exception e) {}

        return null;
    }
    
    public void done() {
        collector.getJPgraphs().repaint();
        if (collector.get_TMP_USE_HOURGLASS()) collector.hourglass(false);
        // The zoom label follows the first visible panel in the order 1 to 4. If no panel exists
        // or is visible, the label keeps its old text.
        if ((collector.myChartPanel1!=null)&&(collector.myChartPanel1.isVisible())) { collector.updateZoomLabel(collector.myChartPanel1.getZoomFactor()); }
        else if ((collector.myChartPanel2!=null)&&(collector.myChartPanel2.isVisible())) { collector.updateZoomLabel(collector.myChartPanel2.getZoomFactor());}
        else if ((collector.myChartPanel3!=null)&&(collector.myChartPanel3.isVisible())) { collector.updateZoomLabel(collector.myChartPanel3.getZoomFactor());}
        else if ((collector.myChartPanel4!=null)&&(collector.myChartPanel4.isVisible())) { collector.updateZoomLabel(collector.myChartPanel4.getZoomFactor());}
        if (collector.get_TMP_USE_HOURGLASS()) collector.bottomMessage("Ready.");
        
    }	
    
    /**
     * Chart number to rebuild, fixed at construction. The value -1 selects every chart.
     */
    private final int idx;
}
