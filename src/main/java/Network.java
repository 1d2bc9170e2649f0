import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

/* Network is one PCN: a pre group of PreLayers that learn the training patterns,
   followed by main groups of MainLayers that the pre group's output is passed
   through, again and again, until it converges on a class.
 */
public class Network implements Serializable {
    // set to null by the GUI before the network is written to a file
    PCNGui gui;
    String netName;
    int numGroups;
    int numLayersPre;
    int numLayersMain;
    int numIter;
    int numDiv;
    int inputSizeX;
    int inputSizeY;
    File hotSpotFilePre;
    File hotSpotFileMain;
    ArrayList groups = new ArrayList(); // the pre group first, then the main groups
    String[] classNames;
    ArrayList trainingRows = new ArrayList(); // String[4] {class no., class name, no. of patterns, dir}
    boolean trained = false;
    ArrayList recognitionOP;

    public Network() {
    }

    // reads the config file and builds the groups of layers it asks for
    public void initNetwork(PCNGui g, File configFile) throws Exception {
        gui = g;
        new NetSetter(configFile, this);
        groups = new ArrayList();
        HashMap prePatts = gui.createInputPattMap(hotSpotFilePre);
        HashMap mainPatts = gui.createInputPattMap(hotSpotFileMain);
        for (int i = 0; i < numGroups; i++) {
            Group group = new Group(this);
            LinkedList layers = new LinkedList();
            if (i == 0) {
                for (int j = 0; j < numLayersPre; j++) {
                    layers.add(new PreLayer(inputSizeX, inputSizeY, hotSpots(prePatts, j)));
                }
            } else {
                for (int j = 0; j < numLayersMain; j++) {
                    layers.add(new MainLayer(inputSizeX, inputSizeY, hotSpots(mainPatts, j)));
                }
            }
            group.addLayers(layers);
            groups.add(group);
        }
    }

    // every '1' of pattern n is a hot spot, in reading order
    private ArrayList hotSpots(HashMap patts, int n) {
        ArrayList spots = new ArrayList();
        String[] lines = ((String) patts.get(n + "")).split("\n");
        for (int y = 0; y < lines.length; y++) {
            for (int x = 0; x < lines[y].length(); x++) {
                if (lines[y].charAt(x) == '1') {
                    spots.add(new Coord(x, y));
                }
            }
        }
        return spots;
    }

    // called by NetSetter with the values parsed from the config file
    public void setParams(String name, int groupCount, int layersPre, int layersMain, int iter, int div,
                          int xSize, int ySize, File preFile, File mainFile) {
        netName = name;
        numGroups = groupCount;
        numLayersPre = layersPre;
        numLayersMain = layersMain;
        numIter = iter;
        numDiv = div;
        inputSizeX = xSize;
        inputSizeY = ySize;
        hotSpotFilePre = preFile;
        hotSpotFileMain = mainFile;
    }

    public void setGui(PCNGui g) {
        gui = g;
    }

    public String getNetName() {
        return netName;
    }

    public int getNumGroups() {
        return numGroups;
    }

    public int getNumLayersPre() {
        return numLayersPre;
    }

    public int getNumLayersMain() {
        return numLayersMain;
    }

    public int getNumIter() {
        return numIter;
    }

    public int getNumDivisions() {
        return numDiv;
    }

    public int[] getInputSize() {
        return new int[] {inputSizeX, inputSizeY};
    }

    public void setClassNames(String[] names) {
        classNames = names;
    }

    public String[] getClassNames() {
        return classNames;
    }

    public int getNumberOfClasses() {
        return classNames.length;
    }

    public boolean isTrained() {
        return trained;
    }

    public ArrayList getRecognitionOP() {
        return recognitionOP;
    }

    // keeps the training box's rows and makes room for their classes in every pre layer
    public void loadTrainingPatterns(ArrayList rows) {
        trainingRows = rows;
        LinkedList layers = ((Group) groups.get(0)).layerList;
        for (int i = 0; i < layers.size(); i++) {
            ((PreLayer) layers.get(i)).createNeuronMemorySpaces(rows.size());
        }
    }

    // every pattern file of every class folder is learnt by the pre group
    public void train(trainThread t) {
        setTrainingMode(true);
        Group pre = (Group) groups.get(0);
        for (int c = 0; c < trainingRows.size(); c++) {
            String dir = ((String[]) trainingRows.get(c))[3];
            File[] files = new File(dir).listFiles(new RecogFileFilterB());
            for (int k = 0; k < files.length; k++) {
                ArrayList lines = readLines(files[k]);
                pre.memoryAdjustment(k, c, 1);
                for (int l = 0; l < pre.layerList.size(); l++) {
                    ((PreLayer) pre.layerList.get(l)).distributePattern(lines, k);
                }
            }
            t.setProg(c + 1);
        }
        trained = true;
        t.setFinished();
    }

    // output: per class the number of positions it wins, then the net name, then the pattern file
    public void recognise(File pattern, batchRecogThread t) {
        Group pre = (Group) groups.get(0);
        pre.distributePattern(readLines(pattern));
        ArrayList output = pre.getGroupOutput();
        for (int it = 1; it <= numIter; it++) {
            for (int g = 1; g < groups.size(); g++) {
                Group main = (Group) groups.get(g);
                main.distributePattern(output);
                output = main.getGroupOutput();
            }
            t.setProg(it);
        }
        int[] wins = new int[getNumberOfClasses()];
        for (int i = 0; i < output.size(); i++) {
            ArrayList row = (ArrayList) output.get(i);
            for (int j = 0; j < row.size(); j++) {
                ArrayList values = (ArrayList) row.get(j);
                int best = -1;
                int bestValue = 0;
                for (int k = 0; k < values.size(); k++) {
                    int value = Integer.parseInt((String) values.get(k));
                    if (value > bestValue) {
                        bestValue = value;
                        best = k;
                    }
                }
                if (best >= 0) {
                    wins[best]++;
                }
            }
        }
        ArrayList result = new ArrayList();
        for (int c = 0; c < wins.length; c++) {
            result.add(wins[c] + "");
        }
        result.add(netName);
        result.add(pattern);
        recognitionOP = result;
        t.setFinished();
    }

    public void resetMem() {
        LinkedList layers = ((Group) groups.get(0)).layerList;
        for (int i = 0; i < layers.size(); i++) {
            ((PreLayer) layers.get(i)).resetMem();
        }
        trained = false;
    }

    public void setTrainingMode(boolean mode) {
        LinkedList layers = ((Group) groups.get(0)).layerList;
        for (int i = 0; i < layers.size(); i++) {
            ((PreLayer) layers.get(i)).setTrainingMode(mode);
        }
    }

    // the lines of a pattern file, read by the GUI's readPattern
    private ArrayList readLines(File f) {
        return new ArrayList(Arrays.asList(gui.readPattern(f).split("\n")));
    }
}
