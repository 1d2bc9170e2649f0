import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Splits a pattern file into numbered files of 24 lines each, turning '.' into '0' and '*' into
 * '1'.
 */
public class divideTrainingPatts { 
	public divideTrainingPatts(String filename){
	  System.out.print("working");
      ArrayList collector = new ArrayList();
	  try (BufferedReader in = new BufferedReader(new FileReader(filename))) {
		int numlines = 0;
		int fileNum = 1;
		String str;
	    str = in.readLine(); 
        while (str != null){
		  str = str.replace('.','0');
		  str = str.replace('*','1');
		  collector.add(str);
		  numlines++;
		  str = in.readLine(); 
		 // A file is written after every 24 lines and after the last line of the input; the first
		 // output is named filename2.
		 if (numlines == 24 || str == null){
		   numlines = 0;
		   fileNum++;
		   BufferedWriter out = new BufferedWriter(new FileWriter(filename+fileNum));
		   for (int i = 0; i < collector.size(); i++){
	         out.write((String)collector.get(i));
	         out.newLine();
           }
	       System.out.print(".");  
           out.close();
           collector.clear();
          }
        }
	    System.out.println("Done!");
	} catch (Exception e) { System.out.println(e.getMessage());}
  }

  public static void main(String[] argv){
	if (argv.length == 1){
	 new divideTrainingPatts(argv[0]);
	} else {
	  System.out.println("USAGE = java divideTrainingPatts <fileName>");
    } 
  }
}
