package it.brarozo.jvmperf;

final class ExclusionsEditTask extends BackgroundTask {
    final ExclusionsMenuListener parent;
    
    ExclusionsEditTask(ExclusionsMenuListener outer) {
        parent = outer;
    }

    public Object task() {
                                        
        // The flag is reset first, so done() reloads only when this session edited the exclusions.
        parent.collector.ex.setChanged(false);
        parent.collector.ex.fillList();
        parent.collector.ex.setVisible(true);
        
        // waits until the exclusions window is closed
        try { while (parent.collector.ex.isVisible()) { Thread.sleep(300); } }
        catch (Exception e) {}
        
        // Reached once the window is hidden, or earlier if the sleep is interrupted.
        return null;
    }
    
    public void done() {
    
        if (parent.collector.ex.isChanged()) {
        
            // EXCLUSIONS_CHANGE reprocesses the current file with the new exclusions. Load errors
            // are ignored.
            parent.collector.gcp.setEx(parent.collector.ex);
            
            // get the currently loaded log file...
            
            try { 
                // qui non modifica le opzioni, le ricalcola con le stesse di prima
                parent.collector.loadFile(GCCollector.theFile,
                    GCCollector.EXCLUSIONS_CHANGE);

            } catch (Exception ee) {};
        
        }

    }	
}
