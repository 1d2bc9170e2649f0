/*
 * Reads a text config file into a list of lines and scans it for tag lines, each followed by a
 * value line. It stores those values in its fields and hands them to the network in one setParams
 * call. The constructor runs the steps in a fixed order: check the file, read it, parse the lines,
 * then pass the values. If the file is missing or unreadable it only prints a message, so the
 * network is never configured.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;

// NetSetter reads a config file and passes the parsed parameters to a network.


public class NetSetter implements Serializable {
    Network net;
    ArrayList lines = new ArrayList();
    File configFile;
    File hotSpotFilePre;
    File hotSpotFileMain;
    /**
     * These defaults reach setParams only for tags that are absent, and the ten-tag count check in
     * parseLines limits when that can happen.
     */
    int numLayersPre = 2;
    int numLayersMain = 2;
    int numDiv = 100;
    int numIter = 100;
    int numGroups = 2;
    int inputXSize = 16;
    int inputYSize = 24;
    String name = "net1";
    
    /**
     * Parse and file errors surface as exceptions from this constructor, but a missing config file
     * does not throw.
     */
    public NetSetter(File f, Network netMake) throws Exception {
        net = netMake;
        configFile = f; // file is not a property file, it is a text file read and parsed as net specifics
        if (checkFile()) {
            readFile();
            parseLines();
            passParams();
        }
        else {
            System.out.println("file cannot be read or doesn't exist!");
        }
    }
    
    private boolean checkFile() throws Exception {
        boolean passed = true;
        if (!configFile.exists() || !configFile.canRead() ) {
            passed = false;
        }
        return passed;
    }
    
    /**
     * Lines keep their file order because parseLines takes each value from the line right after
     * its tag.
     */
    private void readFile() throws Exception{
        // read file into a list
        BufferedReader in = new BufferedReader(new FileReader(configFile));
        String line = in.readLine();
        while (line != null) {  
            lines.add(line);    // adds lines in file to lines in order
            line = in.readLine();
        }
        in.close();
        System.out.println("config file reading finished");
    }
    
    private void passParams() { //passes the parsed values to the network
        net.setParams(name, numGroups, numLayersPre, numLayersMain, numIter, numDiv, inputXSize, inputYSize, hotSpotFilePre, hotSpotFileMain);
    }
    
    /**
     * Tags must match a whole line exactly, so leading or trailing spaces stop a match. The i++
     * after each match moves onto the value line so it is consumed and not tested as a tag. A tag
     * on the last line makes lines.get fail with an index error.
     */
    private void parseLines() throws Exception { //parses through all the lines
        System.out.println("parseing config file");
        int count = 0;
        for (int i = 0; i < lines.size(); i++) {
            String c = (String)lines.get(i);
            if (c.equals("#name")) {
                count++;
                i++;
                name = (String)lines.get(i);
                System.out.println("name parsed");
            }
            if (c.equals("#numGroups")) {
                count++;
                i++;
                // new Integer throws NumberFormatException on a non-numeric value, and the result
                // is unboxed into the int field.
                numGroups = new Integer((String)lines.get(i));
                System.out.println("num groups parsed: " + numGroups);
            }
            if (c.equals("#numLayersPre")) {
                count++;
                i++;
                numLayersPre = new Integer((String)lines.get(i));
                System.out.println("numlayers pre parsed: " + numLayersPre);
            }
            if (c.equals("#numLayersMain")) {
                count++;
                i++;
                numLayersMain = new Integer((String)lines.get(i));
                System.out.println("num layers main parsed: " + numLayersMain);
            }
            if (c.equals("#numIter")) {
                count++;
                i++;
                numIter = new Integer((String)lines.get(i));
                System.out.println("num iter parsed: " + numIter);
            }
            if (c.equals("#numDiv")) {
                count++;
                i++;
                numDiv = new Integer((String)lines.get(i));
                System.out.println("num div parsed: " + numDiv);
            }         
            if (c.equals("#inputSizeX")) {
                count++;
                i++;
                inputXSize = new Integer((String)lines.get(i));
                System.out.println("x input parsed: " + inputXSize);
            }         
            if (c.equals("#inputSizeY")) {
                count++;
                i++;
                inputYSize = new Integer((String)lines.get(i));
                System.out.println("y input parsed: " + inputYSize);
            }
            // A relative path is resolved against the working directory. A path that is missing or
            // unreadable aborts parsing with an exception.
            if (c.equals("#hotSpotFilePre")) {
                count++;
                i++;
                String s = (String)lines.get(i);
                File file = new File(s);
                if (file.canRead() && file.exists()) {
                    hotSpotFilePre = file;
                    System.out.println("hotSpotFilePre parsed");
                }
                else {
                    throw new Exception ("error in config file");
                }
            }
            if (c.equals("#hotSpotFileMain")) {
                count++;
                i++;
                String s = (String)lines.get(i);
                File file = new File(s);
                if (file.canRead() && file.exists()) {
                    hotSpotFileMain = file;
                    System.out.println("hotSpotFileMain parsed");
                }
                else {
                    throw new Exception ("error in config file");
                }
            } 
        }
        // Each tag line found adds one, repeats included. For example, all ten tags once gives 10
        // and passes. Nine tags throw even though a default exists, while nine distinct tags plus
        // one repeated tag also reach 10.
        if (count != 10) {
            System.out.println("error in config file!");
            throw new Exception ("incorrect number of arguments in config file");   
        }
    }
}
