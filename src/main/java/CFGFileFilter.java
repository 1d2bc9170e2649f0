import java.io.File;

import javax.swing.filechooser.FileFilter;

// shows folders and network config files (*.cfg) in a file chooser
public class CFGFileFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".cfg");
    }

    public String getDescription() {
        return "PCN config files (*.cfg)";
    }
}
