import java.io.File;

import javax.swing.filechooser.FileFilter;

// shows folders and hot spot pattern files (*.pat) in a file chooser
public class inputPattFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".pat");
    }

    public String getDescription() {
        return "Hot spot pattern files (*.pat)";
    }
}
