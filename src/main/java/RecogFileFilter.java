import java.io.File;

import javax.swing.filechooser.FileFilter;

// shows folders and pattern files to recognise, which have no extension
public class RecogFileFilter extends FileFilter {

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().indexOf('.') < 0;
    }

    public String getDescription() {
        return "Pattern files (no extension)";
    }
}
