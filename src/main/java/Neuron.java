import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A weightless neuron: for every class it keeps a store that maps each projection it has seen
 * (the characters under its hot spots) to how often that class taught it.
 */
public class Neuron implements Serializable {
    int numInputs;
    ArrayList classStores = new ArrayList(); // one HashMap per class, projection = count
    boolean trainingMode = true;
    int currentClass = 0;
    int currentHit = 0;

    public Neuron(int inputs) { //number of characters in each projection
        numInputs = inputs;
    }

    public void createStorageSpace(int numClasses) {
        classStores = new ArrayList();
        for (int i = 0; i < numClasses; i++) {
            classStores.add(new HashMap());
        }
    }

    public void setTrainingMode(boolean mode) {
        trainingMode = mode;
    }

    // called before each training pattern: the coming pattern is learnt as classNum, by hit
    public void memoryAdjustment(int pattNum, int classNum, int hit) {
        currentClass = classNum;
        currentHit = hit;
    }

    public void trainNeuron(String projection, int patternNum) {
        if (trainingMode) {
            HashMap store = (HashMap) classStores.get(currentClass);
            Integer count = (Integer) store.get(projection);
            int old = 0;
            if (count != null) {
                old = count.intValue();
            }
            store.put(projection, Integer.valueOf(old + currentHit));
        }
    }

    /**
     * Returns one integer string per class: how often that class has taught this projection.
     */
    public ArrayList matchPattern(String projection) {
        ArrayList counts = new ArrayList();
        for (int i = 0; i < classStores.size(); i++) {
            Integer count = (Integer) ((HashMap) classStores.get(i)).get(projection);
            if (count == null) {
                counts.add("0");
            } else {
                counts.add(count + "");
            }
        }
        return counts;
    }

    public void resetMem() {
        for (int i = 0; i < classStores.size(); i++) {
            ((HashMap) classStores.get(i)).clear();
        }
    }

    public void dumpMemory() {
        for (int i = 0; i < classStores.size(); i++) {
            System.out.println("class " + i + ": " + classStores.get(i));
        }
    }
}
