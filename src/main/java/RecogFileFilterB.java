import java.io.File;
import java.io.FileFilter;

// picks the pattern files of a folder for File.listFiles: plain files, no folders or hidden files
public class RecogFileFilterB implements FileFilter {

    public boolean accept(File f) {
        return f.isFile() && !f.isHidden();
    }
}
