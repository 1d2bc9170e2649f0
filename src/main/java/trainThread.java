/*
 * Shows a ProgressMonitor whose maximum is the number of classes and runs net.train on a separate
 * thread. The network reports through setProg, and setFinished closes the monitor and calls
 * gui.finishedTraining.
 */
import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

class trainThread extends Thread{
	ProgressMonitor progressM;
	int maxprogress;
	Network net;
	PCNGui gui;
	trainThread thisThread;
	public trainThread(Network n, PCNGui g){
		net = n;
		maxprogress = net.getNumberOfClasses();
		gui = g;
		thisThread = this;
	}	
	public void run(){
		JFrame showText = new JFrame();
		progressM = new ProgressMonitor(showText,"Training Network pattern...","",0,maxprogress);
		progressM.setProgress(0);
		progressM.setMillisToDecideToPopup(0);
		System.out.println("starting process..");
		// progressM is set before the worker starts, so setProg from the network finds it. run
		// itself returns at once.
		new Thread() { public void run(){   net.train(thisThread); }}.start();
	}
	public void setProg(int p){
		progressM.setProgress(p);
		progressM.setNote("Completed "+p+" of "+maxprogress);
	}
	public void setFinished(){
		progressM.close();
		System.out.println("done!");
		gui.finishedTraining(net);
	}
}
