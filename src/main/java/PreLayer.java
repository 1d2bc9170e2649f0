/*
 * Holds a grid of Neurons, y rows by x columns. Each neuron reads eight characters from a pattern
 * given as a list of text rows, at the hotspot offsets from its own position, and those offsets
 * wrap past the right and bottom edges. The training overload hands each neuron its
 * eight-character string and a pattern number. The testing overload returns a grid of each
 * neuron's matchPattern result. The mode, memory-creation, reset, adjustment and dump methods walk
 * the grid row by row and pass the same call to each neuron.
 */
import java.io.Serializable;
import java.util.ArrayList;

public class PreLayer implements Layer, Serializable  {
	
	/**
	 * Outer list is indexed by row j (the y position) and each inner ArrayList holds Neurons
	 * indexed by column k (the x position).
	 */
	ArrayList neuronMatrix;
	ArrayList inputPattern;

	int numNeuronInputs;
	int numClasses;
	/**
	 * Coord offsets. distributePattern reads entries 0 to numNeuronInputs-1, so fewer than eight
	 * entries throws IndexOutOfBoundsException.
	 */
	ArrayList hotSpots;
	boolean trainingMode;
	
	public PreLayer(int x, int y, ArrayList hotSp){//create a new pre-processing layer of this width and this hieght (using these hotspots)
		neuronMatrix = new ArrayList();    
		inputPattern = new ArrayList();
		// Every projection string built in distributePattern is therefore eight characters long,
		// one per hotspot.
		numNeuronInputs = 8;
		hotSpots = hotSp;
		trainingMode = true;
		for (int j = 0; j < y; j++ ){
		  ArrayList row = new ArrayList(x);
		  for (int k = 0; k < x; k++){
		  	row.add(new Neuron(numNeuronInputs));
		  }    	
		  neuronMatrix.add(row);
		}    	
	}
	public void dumpNeuronMemory(){
        for (int j = 0; j < neuronMatrix.size(); j++){
          ArrayList n = (ArrayList) neuronMatrix.get(j);
	      for (int k = 0; k<n.size(); k++){
            Neuron temp = (Neuron)  n.get(k);
            temp.dumpMemory();
          }
        }
	}
	/**
	 * The flag is kept on the layer and also pushed to every neuron, so the two stay the same.
	 */
	public void setTrainingMode(boolean mode){
		trainingMode = mode;
        for (int j = 0; j < neuronMatrix.size(); j++){
          ArrayList n = (ArrayList) neuronMatrix.get(j);
	      for (int k = 0; k<n.size(); k++){
            Neuron temp = (Neuron)  n.get(k);
            temp.setTrainingMode(mode);
          }
        }
	
	}
	/**
	 * numClasses is stored before each neuron allocates space for that many classes.
	 */
	public void createNeuronMemorySpaces(int n){//creates the memory space on each neuron to support n number of clasess
		System.out.println("layer creating neuron memory spaces...");
		numClasses = n;
        for (int j = 0; j < neuronMatrix.size(); j++){
          ArrayList row = (ArrayList) neuronMatrix.get(j);
	      for (int k = 0; k<row.size(); k++){
            Neuron temp = (Neuron)  row.get(k);
            temp.createStorageSpace(numClasses);
          }
        }	
	}
	public void resetMem(){
		 for (int j = 0; j < neuronMatrix.size(); j++){
          ArrayList row = (ArrayList) neuronMatrix.get(j);
	      for (int k = 0; k<row.size(); k++){
            Neuron temp = (Neuron)  row.get(k);
            temp.resetMem();
          }
        }	
	}
	/**
	 * pattNum, classNum and hit go unchanged to every neuron.
	 */
	public void memoryAdjustment(int pattNum,int classNum, int hit){//called by the network layer before traingin pattern to itterate through the laye and inforem the neurons the wining pattern
        for (int j = 0; j < neuronMatrix.size(); j++){
          ArrayList row = (ArrayList) neuronMatrix.get(j);
	      for (int k = 0; k<row.size(); k++){
            Neuron temp = (Neuron)  row.get(k);
            temp.memoryAdjustment(pattNum,classNum,hit);
          }
        }	
	
	}
	public void distributePattern(ArrayList p, int patternNum){//train a single pattern (input)
		inputPattern = p;
		// Vertical wrap uses the pattern's height, but horizontal wrap uses the layer's row width.
		// Each pattern string must therefore be at least as wide as the layer.
		int numRows = inputPattern.size();
        for (int j = 0; j < neuronMatrix.size(); j++){
          ArrayList row = (ArrayList) neuronMatrix.get(j);
	      int numCols = row.size();
		
	      for (int k = 0; k<row.size(); k++){
            Neuron neuron = (Neuron)  row.get(k);
            String hsProjection = "";
            for (int i = 0; i < numNeuronInputs; i++){
        	  Coord currentHS = (Coord)hotSpots.get(i);
        	  int hsX = currentHS.getX();
        	  int hsY = currentHS.getY();
        	  int ofx,ofy;
        	  // Wraps by one subtraction. With numCols 24, k 22 and hsX 5 the sum is 27, giving
        	  // ofx 3. An offset plus index of 2*numCols or more stays out of range, and charAt
        	  // throws.
        	  if ((hsX+k)>=numCols){
                ofx = (hsX+k) - numCols;
        	  } else {
        	  	ofx = hsX+k;
			  }
        	  if ((hsY+j)>=numRows){
                ofy = (hsY+j) - numRows;
        	  } else {
        	  	ofy = hsY+j;
			  }
        	  hsProjection += getInfo(ofx,ofy, inputPattern);
            }  
            neuron.trainNeuron(hsProjection,patternNum);
          }
        }	

	}
	/**
	 * Builds a list of rows shaped like neuronMatrix, holding matchPattern's result for each
	 * neuron's eight-character projection.
	 */
	public ArrayList distributePattern(ArrayList p){//test a signe pattern (input)
		ArrayList full = new ArrayList();// hold matrix of matrices of arays of ints -  for each helper gernerated reprsentign each class
		inputPattern = p;
		int numRows = inputPattern.size();
        for (int j = 0; j < neuronMatrix.size(); j++){
          ArrayList row = (ArrayList) neuronMatrix.get(j);
	      int numCols = row.size();
		  ArrayList currentRow = new ArrayList();
	      for (int k = 0; k<row.size(); k++){
            Neuron neuron = (Neuron)  row.get(k);
            String hsProjection = ""; //the sequence of bits that represent the ways in which the hotspots synapses make connection with other layers
            for (int i = 0; i < numNeuronInputs; i++){
        	  Coord currentHS = (Coord)hotSpots.get(i);
        	  int hsX = currentHS.getX(); //X offset
        	  int hsY = currentHS.getY(); //Y offset
        	  int ofx,ofy;
        	  if ((hsX+k)>=numCols){
                ofx = (hsX+k) - numCols;
        	  } else {
        	  	ofx = hsX+k;
			  }
        	  if ((hsY+j)>=numRows){
                ofy = (hsY+j) - numRows;
        	  } else {
        	  	ofy = hsY+j;
			  }
        	  char info = getInfo(ofx,ofy, inputPattern);
        	  hsProjection += info;
            }  
            currentRow.add(neuron.matchPattern(hsProjection));
          }
          full.add(currentRow);
        }	
   return full;	

	}
	/**
	 * y selects the row string and x the character in it. Either index out of range throws.
	 */
	private char getInfo(int x, int y, ArrayList f){
		return ((String)f.get(y)).charAt(x);
	}
	/**
	 * Expects a grid shaped like the testing overload's result, with each cell cast to ArrayList.
	 * It prints one grid row per console line.
	 */
	public void printLayerOutput(ArrayList o){
       for (int i = 0; i < o.size(); i++){
          ArrayList row = (ArrayList) o.get(i);
	      for (int j = 0; j<row.size(); j++){
	      	ArrayList col = (ArrayList)row.get(j);
            System.out.print(""+col);
		  }
		  System.out.println("");
        }	
	}
}
