import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JPanel;

/* 
 Batch Draw is used to draw a histogram of the data in the batch test. The data are
 input as a 2D ArrayList, which contains ArrayLists of integer strings. For each inner
 ArrayList the index of its highest value (ignoring the last two entries) is taken as
 the guessed class, and the histogram shows how many times each class was guessed.
*/
class BatchDrawGraph extends JPanel {
    ArrayList input;
    int graphHieght = 300;
    int graphWidth = 400;
    int hieghest = 0;
    int barWidth;
    int[] freqs1;
    int[] hieghts1;
    
    public BatchDrawGraph(ArrayList l) {
        createGraphData(l); //updates freqs1[]
        findHieghestValue();
        // Each bar gets an equal integer share of the 400-pixel width, so with 7 classes bars are
        // 57 wide and 1 pixel is left over; more than 400 classes gives a width of 0.
        barWidth = graphWidth / freqs1.length;
        hieghts1 = new int[freqs1.length];
        // The scale is taken from the tallest count, so the most frequent class always reaches the
        // full 300 pixels; if every count is 0 this is 0/0, and the NaN rounds to a height of 0.
        float max = hieghest;
        for (int i =0; i < hieghts1.length; i++) {
            // Example: a count of 5 with a highest count of 20 gives 0.25, and 0.25 * 300 = 75
            // pixels.
            float hieght = freqs1[i] / max;
            hieghts1[i] = Math.round(graphHieght*hieght);
        }
    }
    
     public void paint (Graphics g) {
         Graphics2D g2d = (Graphics2D)g;
         int offset = 40;
         g2d.setColor(Color.white);
         g2d.fillRect(0,0,480,380);
        
         int x = offset; // x position of the next bar
         //paint axes etc... WITH LABELS
         g2d.setColor(Color.black);
         g2d.drawLine(offset,20,offset,graphHieght+offset+11); //y
         g2d.drawString(""+hieghest,3,offset);
         g2d.drawString("0",3,graphHieght+offset);
         g2d.drawString("F",15,graphHieght/2-20);
         g2d.drawString("r",15,graphHieght/2-10);
         g2d.drawString("e",15,graphHieght/2);
         g2d.drawString("q",15,graphHieght/2+10);
         g2d.drawLine(offset-5, graphHieght+offset, graphWidth+offset+5, graphHieght+offset); //x
         g2d.drawString("Class No.", (graphWidth+offset)/2 - 24, graphHieght+offset+30);
        
            
        //draw individual rectangles :)
         for (int i = 0; i < hieghts1.length; i++) {
             // Screen y grows downward, so a bar starts above the x axis by its own height and
             // ends on the axis at graphHieght + offset.
             int starty = graphHieght + offset - hieghts1[i];
             g2d.setColor(Color.red);
             // The gradient is fixed to the full chart height rather than to each bar, so every
             // bar shows the part of one red-to-yellow band that matches its own height.
             GradientPaint color = new GradientPaint(offset, offset, Color.red, offset, offset+graphHieght, Color.yellow, false); //inner color stuff
             g2d.setPaint(color);
             Rectangle2D rect1 = new Rectangle2D.Double(x, starty, barWidth, hieghts1[i]);
             g2d.fill(rect1);
             g2d.setColor(Color.darkGray);
             g2d.draw(rect1);
             g2d.setColor(Color.black);
             g2d.drawString(""+freqs1[i], x+1, starty - 1);
             g2d.drawString(""+i, x+3, graphHieght+offset+13);
             x += barWidth;
         }
     }
     
    //counts how often each class was guessed and stores it in freqs1[]
    public void createGraphData (ArrayList input) {
        //create freq1 data
        freqs1 = new int[((ArrayList)input.get(0)).size()-2];
        // Every row is assumed to have the same length as row 0, which sets the number of classes;
        // an empty input list fails on get(0).
        for (int i = 0; i < input.size(); i++) {
            ArrayList row = (ArrayList)input.get(i);
            int bestScore = 0;
            int guessedClass = 0;
            // The last two entries of each row are not class scores and are skipped.
            for (int j = 0; j < row.size()-2; j++) {
                int score = new Integer((String)row.get(j)).intValue();
                // Only a strictly greater value wins, so ties go to the lower index, and a row
                // whose scores are all 0 or below is counted as class 0.
                if (score > bestScore) {
                    bestScore = score;
                    guessedClass = j;
                }
            }
            freqs1[guessedClass]++; // increments the number of times it was guessed
        }
    }
        
    // finds hieghest value in freqs1[] and assigns it to hieghest
    private void findHieghestValue() {
        int hie = 0;
        for (int i = 0; i < freqs1.length; i++) {
            int curr = freqs1[i];
            if (curr > hie) {
                hie = curr;
            }
        }
        hieghest = hie;
    }
}
