import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

/* Group is a class that combines several layers. It will record the responses of
   all the layers of the group together and provides a method to average the 
   response from each layer to provide one uniform response to the next group
 */


public class Group implements Serializable {
    LinkedList layerList = new LinkedList();
    ArrayList InputPattern = new ArrayList();
    Network net;
    ArrayList groupOutput;
    
    public Group(Network net) { //create a group for a given net
        this.net = net;
    }
    
    /**
     * This is null until distributePattern has run, because only adjustMerge sets it.
     */
    public ArrayList getGroupOutput() { //called after distribute pattern and adjust mem
        return groupOutput;
    }
    
    public void addLayers(LinkedList layers) {
        layerList = layers;
    }
    
    public void distributePattern(ArrayList cornerPattern) {
        ArrayList temp = new ArrayList();
        for (int i = 0; i < layerList.size(); i++) {
            // Every layer receives the same corner pattern, and their outputs are kept in layer
            // order for merge.
            temp.add(((Layer)layerList.get(i)).distributePattern(cornerPattern));
        }
        merge(temp);
    }
    
    public void printGroupOutput(ArrayList temp) {
        System.out.println("printing output...");
        for (int i = 0; i < temp.size(); i++) {
            ArrayList line = (ArrayList)temp.get(i);
            for (int j = 0; j < line.size(); j++) {
                ArrayList cont = (ArrayList)line.get(j);
                System.out.print(""+cont);
            }
            System.out.println("");
        }
    }
    
    public void memoryAdjustment(int start, int xStart, int yStart) {
        for (int i = 0; i < layerList.size(); i++) {
            ((Layer)layerList.get(i)).memoryAdjustment(start, xStart, yStart);
        }
    }
    
    /**
     * Each position's per-class values are averaged over all layers and rounded, then passed on
     * for rescaling; an empty layer list makes this 0/0, and the NaN rounds to 0.
     */
    public void merge(ArrayList temp) { //temp is array of this group from the layer outputs
        //reduce to one layers like this
        //they will all be same size
        int numLayers = temp.size();
        int numXNeur = net.getInputSize()[0];
        int numYNeur = net.getInputSize()[1];
        int numNeurOut = net.getNumberOfClasses(); //output neurons per position
        ArrayList outputMat = new ArrayList();
        for (int i = 0; i < numYNeur; i++) { //for each y neuron (row)
            ArrayList line = new ArrayList();
            for (int j = 0; j < numXNeur; j++) { //for each x neuron(col)
                ArrayList neurOuts = new ArrayList();
                for (int k = 0; k < numNeurOut; k++) {//for each neuron in each stack
                    float tempVal = 0;
                    for (int l = 0; l < numLayers; l++) {//for each layer in the group
                        //colect input
                        tempVal = tempVal + getNeuronOutput(temp, l, i, j, k);
                    }
                    //add the output to neuron input
                    neurOuts.add(Math.round(tempVal/numLayers)+"");
                }
                line.add(neurOuts);
            }
            outputMat.add(line);
        }          
        adjustMerge(outputMat);
    }
    
    
    /**
     * Every position is rescaled so its class values add up to about numDiv; the sum can be off by
     * a little because each value is rounded on its own.
     */
    public void adjustMerge(ArrayList temp) { //scales the outputs of each position so they sum to the number of divisions
        int numDiv = net.getNumDivisions();
        int numXNeur = net.getInputSize()[0];
        int numYNeur = net.getInputSize()[1];
        int numNeurOut = net.getNumberOfClasses(); //output neurons per position
        ArrayList outputMat = new ArrayList();
        for (int i = 0; i < numYNeur; i++) { //for each y neuron (row)
            ArrayList line = new ArrayList();
            for (int j = 0; j < numXNeur; j++) { //for each x neuron(col)
                ArrayList neurOuts = new ArrayList();
                //get total first
                float total = 0;
                for (int n = 0; n < numNeurOut; n++) {
                    total = total + getNeuronOutput(temp, i, j, n);
                }
                for (int k = 0; k < numNeurOut; k++) {//for each neuron in each stack
                    //number to add is already found!
                    float tempVal = getNeuronOutput(temp, i, j, k);
                    //add amount
                    int amtAdd = Math.round(tempVal*(numDiv/total));
                    neurOuts.add(amtAdd+"");
                }
                line.add(neurOuts);
            }
            outputMat.add(line);
        }  
        groupOutput = outputMat;
    }

    /**
     * Reads one value from a stack of layer matrices as layer, row, column, class; every value is
     * stored as an integer string.
     */
    public float getNeuronOutput(ArrayList temp, int downLayer, int i, int j, int index) { //gets neuron output 
        ArrayList aLayer = (ArrayList)temp.get(downLayer);//get layer
        ArrayList aRow = (ArrayList)aLayer.get(i); //got row
        ArrayList aCol = (ArrayList)aRow.get(j);
        String ss = (String)aCol.get(index);
        int in = new Integer(ss).intValue();
        return in;
    }
    
    /**
     * Does the same lookup in a single matrix, indexed by row, column and class.
     */
    public float getNeuronOutput(ArrayList temp, int i, int j, int index) { //gets neuron output 
        ArrayList aRow = (ArrayList)temp.get(i); //got row
        ArrayList aCol = (ArrayList)aRow.get(j);
        String ss = (String)aCol.get(index);
        int in = new Integer(ss).intValue();
        return in;
    }

}
