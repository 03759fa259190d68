/*
 * Loads or reprocesses a GC log in the background, then fills the GCCollector's text areas, table,
 * time series and status bar. task() builds a new processor only for LOAD_NORMAL. It then computes
 * statistics, appends progress steps to the message area and rebuilds the table and charts. done()
 * re-enables the dialog button and writes range, exclusions and zoom to the status bar. Both
 * methods read collector.gcp, so a reprocessing mode needs a processor from an earlier load.
 */
package it.brarozo.jvmperf;

import java.io.File;

import javax.swing.JOptionPane;

final class LoadTask extends BackgroundTask {
    final GCCollector collector;
    
    /**
     * locMode LOAD_NORMAL is a fresh load of file. Other modes, such as EXCLUSIONS_CHANGE,
     * reprocess the existing collector.gcp.
     */
    LoadTask(GCCollector gcCollector, int i, File file) {
        collector = gcCollector;
        locMode = i;
        this.file = file;
    }

    public Object task() {
    
        String z;
 
        // Only a fresh load builds a new processor. Every other mode needs collector.gcp to
        // already exist.
        if (locMode==GCCollector.LOAD_NORMAL) {
        
            // The same placeholder goes into all three text areas until parsing finishes.
            String tmp = "Loading, please wait..";
                
            collector.getTestoSinistra().setText(tmp);
            collector.getTesto2().setText(tmp);
            collector.getTesto3().setText(tmp);    			
    
            // The retain prompt appears only for a fresh load that already has exclusions. Only an
            // explicit NO clears them before the new processor receives them.
            if (collector.ex.hasExclusions()) {
                int rc = JOptionPane.showConfirmDialog(GCCollector.gcex,"There are exclusions defined. Do you want to retain them?","GCCollector",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
                // Closing the prompt keeps the exclusions just like YES.
                if (rc==JOptionPane.NO_OPTION) { collector.ex.clear(); }
            }
    
            // The use150XML flag selects the processor type. The XML processor path also blanks
            // two text areas, while the other path parses with the parser class named in
            // parserClassName.
            if (GCCollector.use150XML) { 
                collector.gcp=new GCJ9Processor(file, collector.ex);
                collector.getTesto2().setText("");
                collector.getTesto3().setText("");
            } else {
                collector.gcp=new GCProcessor(file, GCCollector.parserClassName,collector.ex);
            } // end if use150
    
            // On a constructor error the task returns before dataLoaded is set or any table, chart
            // or menu is updated.
            if (collector.gcp.constructorError()) {
                collector.getTestoSinistra().setText("");
                return null;
            }
    
        } // end if locmode=0
        
        // Starts the summary with the count of all cycles in the file, before the count that
        // survives the range and exclusions is added.
        z =  collector.gcp.getTotalNumberOfGcCyclesInFile()+" gc cycles parsed from file,\n";
        
        // dataLoaded is set even when no cycle remains to display.
        collector.dataLoaded = true;
        collector.getMsg().append("Data analysis in progress.\n");
        collector.getMsg().repaint();
    
        // qui devo ricalcolare gli istanti xx, prima di calcolare le statistiche
    
        if (locMode==GCCollector.LOAD_NORMAL) {
            // Only a fresh load recomputes timestamps. A reload reuses those from the first load,
            // then recalculates stats.
            collector.gcp.calcTimestamps();
        }
    
        // Statistics are recomputed in every mode, which is where changed exclusions take effect
        // on a reprocess.
        collector.gcp.calcStats();
    
        String errMsg = "";
        // If no cycle is left, the message lists the reasons to check instead of the count. For
        // example, "5 gc cycles parsed" can come with no cycles displayed when exclusions remove
        // all five.
        if  (collector.gcp.hasDataToDisplay() ) {
            z = z + collector.gcp.getNumberOfGcCycles()+" gc cycles taken into account.\n";
            collector.getMsg().append(z);
            collector.getMsg().repaint();
        } else { 
            // gestire mancanza di dati
            errMsg = "\nNo gc data available in file!\n";
            if (collector.ex.hasExclusions()) errMsg += "(this could be due to the exclusions!)\n";
    
            errMsg += "Please use the 'Parser' menu to check\n";
            errMsg += "if the correct parser is currently selected;\n";
            errMsg += "The current parser is: "+collector.parserDescription+"\n";
            collector.getMsg().append(errMsg);
        }
        
        // Without data, the left area shows the same error text and the other two areas are
        // blanked.
        if (collector.gcp.hasDataToDisplay() ) {
            collector.getMsg().append("Building visualizations, please wait...\n");
            collector.getMsg().repaint();
            collector.getMsg().append("Step 1/4...");
            collector.getMsg().repaint();
            collector.getMsg().append("complete.\nstep 2/4...");
            collector.getMsg().repaint();
            collector.getTesto2().setText(collector.gcp.getGlobalDescriptionText());
            collector.getMsg().append("complete.\nstep 3/4...");
            collector.getMsg().repaint();
        } else { 
            // gestire mancanza di dati
            collector.getTestoSinistra().setText(errMsg);
            collector.getTesto2().setText("");
            collector.getTesto3().setText("");
        }
        
        // The view opens at the first cycle of the range: the raw file text around its row goes to
        // one area and its description to the left area.
        if (collector.gcp.hasDataToDisplay() ) {
            collector.getTesto3().setText(collector.gcp.getFileContent(collector.gcp.get(collector.gcp.getRangeMin()).rowNum));
            // Records the file row currently displayed so later navigation starts from it.
            collector.setFileContentPos(collector.gcp.getCurrDisplayRowNum());
            collector.getTestoSinistra().setText(collector.gcp.get(collector.gcp.getRangeMin()).toString());	
            collector.getMsg().append("complete.\nstep 4/4...");
            collector.getMsg().repaint();
        }
    
        System.gc(); // forza il garbage collector
    
        // The table is rebuilt even without data, so it drops the previous file's rows.
        collector.setupTable();
        // Selecting the first row of the range shows its cycle through the table listener
        if (collector.gcp.hasDataToDisplay()) collector.setTablePos(collector.gcp.getRangeMin());
    
        // Time series and chart visibility are rebuilt after the table, from the freshly computed
        // statistics.
        collector.makeTimeSeries();
    
        collector.showNoShowGraphs();
        
        // Only a fresh load changes the window title, since the other modes keep the same file.
        if (locMode==GCCollector.LOAD_NORMAL) {
            GCCollector.gcex.setTitle("GCCollector - "+file);
        }
        
        // The two menu entries use different tests. One depends on whether the file held any GC
        // data, the other on whether cycles remain to display.
        collector.getJMenu3().setEnabled(!collector.gcp.noDataInFile());
        
        collector.getJMenuItem4().setEnabled(collector.gcp.hasDataToDisplay());
    
        collector.getMsg().append("Done!");
        collector.getMsg().repaint();
    
        collector.getDlgProgress().setTitle("Done!");

        System.gc(); // forza il garbage collector

        return null;
    };
    
    public void done() {
    
        collector.getJButton2().setText("    OK    ");
        collector.getJButton2().setEnabled(true);
         
        if ( collector.gcp.hasDataToDisplay()) {
            // The status reads, for example, "Range: From <a> to <b> (full)" when both ends equal
            // the whole file's range, and "(partial)" otherwise.
            String str = "Range: From <"+collector.gcp.getRangeMinString()+"> to <"+collector.gcp.getRangeMaxString()+">";
            if ((collector.gcp.getRangeMin()==collector.gcp.getTotalRangeMin())&&(collector.gcp.getRangeMax()==collector.gcp.getTotalRangeMax())) {
                collector.bottomMessage2(str+" (full)");
            } else {
                collector.bottomMessage2(str+" (partial)");
            }
        } else {
            collector.bottomMessage2("No data to display.");
        }
        
        
        if ( collector.ex.hasExclusions()) {
            collector.bottomMessage3("Exclusions: YES");
        } else { 
            collector.bottomMessage3("Exclusions: NO");
        }
        
        // The zoom status is reset to 1x after every load or reprocess.
        collector.bottomMessage4("Zoom: 1x");
        
        collector.dlgProgress_hourglass(false);
        collector.hourglass(false);
    }

    /**
     * Load mode, compared with GCCollector.LOAD_NORMAL to choose a fresh load or a reprocess.
     */
    private final int locMode;
    /**
     * Log file, read only in LOAD_NORMAL mode to build the processor and set the window title.
     */
    private final File file;
}
