/*
 * Bar chart panel for a list of count strings. All entries except the last two are parsed as
 * integers, one bar per class. The constructor scales the bars so the largest count fills 300
 * pixels of height across a 400-pixel width. paint draws the axes and labels, then a gradient bar
 * per count with its value above and its class index below.
 */
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JPanel;

class drawGraph extends JPanel{
	ArrayList input;
	int graphHieght = 300;
	int graphWidth = 400;
	int heighest = 0;
	int barWidth;
	int[] freqs;
	int[] hieghts;
	String fileName= "";
	public drawGraph(ArrayList i, String f){
		fileName = f;
		input = i;
		// The last two list entries are left out. Each counted entry must be a String holding an
		// integer. With fewer than three entries freqs is empty, and dividing by its length below
		// throws ArithmeticException.
		freqs = new int[input.size()-2];
		for (int a = 0; a < input.size()-2; a++){
			freqs[a] = new Integer((String)input.get(a)).intValue();
		}
		for (int l = 0; l < freqs.length; l++){
			if (freqs[l] > heighest){
				heighest = freqs[l];
			}
		}
		// Integer division: 7 classes give 400/7 = 57, so the bars span 399 pixels.
		barWidth = graphWidth / freqs.length;
		hieghts = new int[input.size()-2];
		for (int k = 0; k < hieghts.length; k++){
			float h = heighest;
			float c = freqs[k];
			// Counts of 5 against a highest of 20 give 0.25, which becomes a 75-pixel bar. If
			// every count is 0, 0/0 is NaN and Math.round gives 0.
			float r = c / h;
			hieghts[k]= Math.round(r*graphHieght);
		}
	}
	public void paint(Graphics g){
		Graphics2D g2 = (Graphics2D) g;
		int adjust = 40;
		g2.setColor(Color.white);
		g2.fillRect(0,0,adjust+graphWidth+adjust,20+graphHieght+20+adjust);
        int x = adjust;
		g2.setColor(Color.black);
		g2.drawLine(adjust,20,adjust,graphHieght+adjust+11);
		g2.drawString("Results from input file: "+fileName, 3, 10);
		g2.drawString(""+heighest,3,adjust);
		g2.drawString("0",3,graphHieght+adjust);
		g2.drawString("F",15,(graphHieght / 2)-20);
		g2.drawString("r",15,(graphHieght / 2)-10);
		g2.drawString("e",15,(graphHieght / 2));
		g2.drawString("q",15,(graphHieght / 2)+10);
		g2.drawLine(adjust-5,graphHieght+adjust,adjust+graphWidth+5,adjust+graphHieght);
		g2.drawString("Class No.",((graphWidth+adjust)/2)-24,adjust+graphHieght+30);
        for (int i = 0; i < input.size()-2; i++){
			// The baseline is at 40 + 300 = 340, so a 75-pixel bar starts at y 265.
			int y = adjust + graphHieght - hieghts[i];

			g2.setColor(Color.red);
			// The gradient is fixed to the chart area, red at y 40 down to blue at 340, so bars
			// share colour at equal heights.
			g2.setPaint(new GradientPaint(adjust,adjust,Color.red,adjust,graphHieght+adjust,Color.blue,false));
            g2.fill(new Rectangle2D.Double(x,y,barWidth,hieghts[i]));
			g2.setColor(Color.darkGray);
            g2.draw(new Rectangle2D.Double(x,y,barWidth,hieghts[i]));
			g2.setColor(Color.black);
			g2.drawString(""+freqs[i],x+1,y-1);
			g2.drawString(""+i,x+3,adjust+graphHieght+13);
			x+=barWidth;
		}
	}
}
