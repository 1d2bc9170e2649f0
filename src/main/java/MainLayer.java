import java.io.Serializable;
import java.util.ArrayList;

//this class will be like the normal layer class, but it will have different adjusting methods
class MainLayer implements Layer, Serializable { ///Layer implemenetatoin of a layer
    int xInputSize = 0;
    int yInputSize = 0;
    ArrayList inputPattern = new ArrayList();
    ArrayList output = new ArrayList();
    int numNeuronInputs = 0;
    ArrayList hotSpots;
    
    
    
    //constructor, need to specify the input size and the hot spot offsets
    public MainLayer(int xInpSize, int yInpSize, ArrayList hotSp) {
        xInputSize = xInpSize;
        yInputSize = yInpSize;
        // Exactly the first 8 hot spots are read, so hotSp must hold at least 8 Coord entries.
        numNeuronInputs = 8;
        hotSpots = hotSp;
    }
    
    public void memoryAdjustment(int start, int xStart, int yStart) {
        
    }
    
    /**
     * Each position's output is the average of the values found at its 8 hot-spot offsets in the
     * input grid.
     */
    public ArrayList distributePattern(ArrayList cornerPattern) { // uses the hot spots data and the corner input images to create inputs for all of the neurons
        //go through each position and check within that each of the weights
        ArrayList distLayer = new ArrayList();
        inputPattern = cornerPattern;
        //for each row
        for (int i = 0; i < inputPattern.size(); i++) {
            ArrayList line = (ArrayList)(inputPattern.get(i));
            ArrayList output = new ArrayList();
            //for each pixel in row
            for (int j = 0; j < line.size(); j++) {
                ArrayList pixelNeighbors = new ArrayList();
                //here check spots
                //for each neighbor
                for (int k = 0; k < numNeuronInputs; k++) {
                    Coord tempCoord = (Coord)hotSpots.get(k);
                    int xValMod = tempCoord.getX();
                    int yValMod = tempCoord.getY();
                    //get value at index j+x and i+y (and check bounds)
                    int xVal = 0;
                    int yVal = 0;
                    // An offset past the right or bottom edge wraps around to the opposite side;
                    // this is a single subtraction, so an offset must be smaller than the grid
                    // size and not negative. Example: width 16, j = 14 and x offset 3 give column
                    // 1.
                    if (xValMod + j >= line.size()) {
                        xVal = xValMod + j - line.size();
                    } else {
                        xVal = xValMod + j;
                    }
                    if (yValMod + i >= inputPattern.size()) {
                        yVal = yValMod + i - inputPattern.size();
                    } else {
                        yVal = yValMod + i;
                    }
                    ArrayList tempInfo = getInfo(xVal, yVal, inputPattern);
                    pixelNeighbors.add(tempInfo);
                }
                ArrayList inavg = averageInput(pixelNeighbors); //average input
                output.add(inavg);
            }
            distLayer.add(output);
        }
        //return distLayer
        return distLayer;
    }
    
    private ArrayList getInfo(int xVal, int yVal, ArrayList inputPattern) { 
        return (ArrayList)((ArrayList)inputPattern.get(yVal)).get(xVal);
    }
    
    /**
     * All neighbor lists must be as long as the first one; values are averaged per index and
     * rounded, so 2, 3 gives 2.5, which rounds to 3.
     */
    private ArrayList averageInput(ArrayList input) {
        ArrayList temp = new ArrayList();
        ArrayList compValsLay = (ArrayList)input.get(0);
        int layLen = compValsLay.size();
        for (int i = 0; i < layLen; i++) {
            float change = 0;
            for (int j = 0; j < input.size(); j++) {
                ArrayList layer = (ArrayList)input.get(j);
                String ss = (String)layer.get(i);
                float in = new Integer(ss).floatValue();
                change = change + in;
            }
            //get average and add to output
            float avg = change/input.size();
            int intVal = Math.round(avg);
            temp.add(intVal+"");
        }
        return temp;
    }
    
    public void printLayerOutput(ArrayList out) {
        //print output
        for (int i = 0; i < out.size(); i++) {
            ArrayList line = (ArrayList)out.get(i);
            for (int j = 0; j < line.size(); j++) {
                ArrayList cont = (ArrayList)line.get(j);
                System.out.print(""+cont);
            }
            System.out.println("");
        }
    }
    
}
