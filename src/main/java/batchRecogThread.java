/*
 * Classifies the given files one at a time, each on its own worker thread with its own
 * ProgressMonitor. run starts the first file, and net.recognise reports back through setProg and
 * setFinished. setFinished either starts the next file or hands the results to the GUI. patternNum
 * is the index of the next file to start.
 */
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

class batchRecogThread extends Thread{
    boolean batch;
	ProgressMonitor progressM;
	int maxprogress;
	Network net;
	PCNGui gui;
	/**
	 * Passed to net.recognise from the anonymous worker threads, which gives the network the
	 * object whose setProg and setFinished it calls.
	 */
	batchRecogThread thisThread;
	int patternNum = 0;
	int totalPatts;
	File[] files;
	ArrayList results = new ArrayList();
	public batchRecogThread(Network n, PCNGui g, File[] f){
		net = n;
		// getNumIter sets the monitor's maximum and the total shown in setProg's note.
		maxprogress = net.getNumIter();
		gui = g;
		thisThread = this;
		files = f;
		totalPatts = files.length;
		// With one file, completion goes to finishedRecognisation and no results list is kept. An
		// empty array counts as batch, and run then throws at files[0].
		if (totalPatts == 1){
		  batch = false;
		} else {
		  batch = true;
		}
	}
	public void run(){
		final int numiter = net.getNumIter();
		final JFrame showText = new JFrame();
		progressM = new ProgressMonitor(showText,"Classifyng pattern "+(patternNum + 1)+" of "+totalPatts,"",0,numiter);
		final File file = files[patternNum];
		System.out.println("starting process.. for pattern "+(patternNum + 1)+" of "+totalPatts);
		// Incremented after the title is built, so the title shows a 1-based number and patternNum
		// then points at the next file.
		patternNum++;
		progressM.setProgress(0);
		progressM.setMillisToDecideToPopup(0);
		// Recognition runs on a separate thread, so run returns at once and progress arrives later
		// through setProg.
		new Thread() { public void run(){  net.recognise(file, thisThread); }}.start();
	}
	public void setProg(int p){
		progressM.setProgress(p);
		progressM.setNote("Completed "+p+" of "+maxprogress);
	}
	public void setFinished(){
		progressM.close();
		if (batch){
			// The output is read before the next file starts, so results stay in file order.
			results.add(net.getRecognitionOP());
			if (patternNum < totalPatts){
				final JFrame showText = new JFrame();
				progressM = new ProgressMonitor(showText,"Classifyng pattern "+(patternNum + 1)+" of "+totalPatts,"",0,maxprogress);
				final File file = files[patternNum];
				System.out.println("starting process.. for pattern "+(patternNum + 1)+" of "+totalPatts);
				patternNum++;
				progressM.setProgress(0);
				progressM.setMillisToDecideToPopup(0);
				new Thread() { public void run(){  net.recognise(file, thisThread); }}.start();
			} else {
				System.out.println("done!");
				gui.finishedBatchRecognisation(results, net);
			}
		} else {
			System.out.println("done!");
			gui.finishedRecognisation(net);
		}
	}
}
