import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// this class contains all the GUI forms for the PCN network
// and also contains utility methods for loading, writing and previewing
// network files, these methods are partioned towards the bottom of this file.

public class PCNGui extends JFrame {


    // holds time network was started so time taken can be calculated
    Date startTime;

    // This is the reference to the Main PCNGui, it is required to pass a reference
    // to this class to various threads to allow access to GUI methods.
    PCNGui thisGui;

    // The GUI has a menu bar
    JMenuBar menuBar1 = new JMenuBar();

    // reference of the current loaded network
    Network net;

    // primary component of the GUI is a desktop pane, allowing seperate frames
    JDesktopPane desktop;

    // this gui has a centre text area for printing messages to the user
    JTextArea textArea1 = new JTextArea("");

    // loading up various icons for GUI buttons
    ImageIcon saveButtonIcon = new ImageIcon("icons/save.gif");
    ImageIcon openButtonIcon = new ImageIcon("icons/open.gif");
    ImageIcon helpButtonIcon = new ImageIcon("icons/helpIcon.gif");
    ImageIcon graphButtonIcon = new ImageIcon("icons/graphIcon.gif");

    HashMap netRecogFilenames = new HashMap();

    // saves user working directory
    File currentDir = new File(System.getProperty("user.home"));

    // These menus are in the main window and are accessible from any point.
    final JMenuItem saveNet = new JMenuItem("save", saveButtonIcon);
    final JMenuItem train = new JMenuItem("train");
    final JMenuItem recognise = new JMenuItem("recognition");
    final JMenuItem resetMem = new JMenuItem("Reset memory");
    final JMenuItem saveResults = new JMenuItem("Save", saveButtonIcon);
    final JMenuItem graphResults = new JMenuItem("Graph", graphButtonIcon);

    // these sub menus contain the dynamic content of the menu bar;
    // some items are clicked on to perform an act, and others are menus that lead
    // to another submenu, these sub menus are programatically filled in the
    // updateMenus() method, according to the list of networks currently in use.
    final JMenu saveNetSub = new JMenu("Save");
    final JMenu trainSub = new JMenu("Train");
    final JMenu recogniseSub = new JMenu("Recognise");
    final JMenu batchRecogniseSub = new JMenu("Batch Recog.");
    final JMenu resetMemSub = new JMenu("Reset Mem");
    final JMenu saveResultsSub = new JMenu("Save");
    final JMenu saveBatchResultsSub = new JMenu("Save batch");
    final JMenu graphResultsSub = new JMenu("Graph");
    final JMenu graphBatchResultsSub = new JMenu("Graph batch");

    // A hash map holding all open networks current loaded into the program, the
    // networks can be accessed with a givin name and returns the desired Network Obj
    HashMap networkList = new HashMap(); // network name = netObj

    // stores recognition results of open networks, so they can be reviewed or
    // graphed at a later date. 1st lvl access of HashMap takes network name as key
    // returns the results for that network
    // sub level uses 'result+n' as key where n counts the results added so far
    HashMap resultsList = new HashMap(); // String,HashMap<String,Object>
    int resultCount = 0;

    // A second results HashMap for batch recognition, with its own count
    HashMap batchResultsList = new HashMap();
    int batchResultCount = 0;

    // Constructor for GUI, sets title and size on the main window, adds the main
    // JDesktop pane, actives the menu bar and adds the message
    // feedback area, the main area where the user is sent status and other
    // alerts from the application.
    public PCNGui() {

        // give the application a name in the title bar
        super("PCN by Alex Morgan");

        // Inner classes and threads use this reference to call back into the gui.
        thisGui = this;

        // how many pixels to indent the application from the screen edge
        int spaceFromEdge = 60;

        // work out total size of screen to make sure application is correct size
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension screenSize = kit.getScreenSize();

        // set programs bounds to fit the screen, based on the spaceFromEdge number
        int screenHeight = screenSize.height - (spaceFromEdge * 2);
        // The window is inset 60 pixels on every side, so a 1024 by 768 screen gives a 904 by 648
        // window at 60, 60.
        int screenWidth = screenSize.width - (spaceFromEdge * 2);
        setBounds(spaceFromEdge, spaceFromEdge, screenWidth, screenHeight);

        // if the window is requested to close do nothing, instead
        // call yes/no quit box
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                JFrame frame = new JFrame();
                String msg = "Are you sure you want to Quit?";
                String title = "Click a button";
                int choice = JOptionPane.YES_NO_OPTION;
                int type = JOptionPane.QUESTION_MESSAGE;
                final JOptionPane pane = new JOptionPane(msg, type, choice);

                // code for making a modal GUI containing a JOptionPane
                final JDialog dialog = new JDialog(frame, title, true);
                dialog.setContentPane(pane);
                pane.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent pce) {
                        String prop = pce.getPropertyName();
                        // The dialog is hidden on the first value change from this pane while it
                        // is showing; only a yes answer ends the program.
                        if (dialog.isVisible()
                                && (pce.getSource() == pane)
                                && (prop.equals("value") || prop.equals("inputValue"))) {
                            dialog.setVisible(false);
                            if (((Integer) pane.getValue()).intValue() == JOptionPane.YES_OPTION) {
                                // terminate program
                                java.lang.System.exit(0);
                            }
                        }
                    }
                });
                dialog.pack();
                dialog.setVisible(true);
            }
        });


        // define the desktop pane as primary container
        desktop = new JDesktopPane(); //a specialized layered pane
        setContentPane(desktop);
        // attach menubar
        setJMenuBar(createMenuBar());

        // set items in the file menu to disabled, as they are only made available,
        // when certain actions have been performed, and a current open network
        // is apposite for this.
        saveNet.setEnabled(false);
        train.setEnabled(false);
        recognise.setEnabled(false);
        resetMem.setEnabled(false);
        saveResults.setEnabled(false);
        graphResults.setEnabled(false);

        // create and initialise the message box component
        createMsgBox();

        // update the dynamic parts of the menu bar
        updateMenus();

        textArea1.setText(textArea1.getText() + "\n" + "System init finished");

        // set the way in which internal frames are dragged
        desktop.putClientProperty("JDesktopPane.dragMode", "outline");
    }

    // Method createMsgBox
    // desc: helper function to create basic message UI box so that applet can print progress
    // to user
    private void createMsgBox() {

        // set up text area with some initial info to be displayed in it
        textArea1.setEditable(false);
        textArea1.setText("Java PCN simulation written by Alex Morgan 25/11/00"
                + " alex.morgan@mail.example\nSystem init...");
        textArea1.setLineWrap(true);
        textArea1.setWrapStyleWord(true);

        // creaete scrollPane containing text area with vertival scroller functions
        JScrollPane areaScrollPane = new JScrollPane(textArea1);
        areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        areaScrollPane.setPreferredSize(new Dimension(250, 250));

        createFrame(areaScrollPane, "System messages", 400, 150, true);
    }

    // Method updateCurrentDir
    // called from several locations inside this program, every time the user loads
    // or saves a file to or from disk, which ever directory was used last is set
    // as the default next time.
    // pre-conditions: param currFile (a reference to a File directory)
    // post-conditions: updates the global default directory value (currentDir) so it
    // is ready for use in JFileChooser for next time, note: if reference passed is to
    // a file not a directory, the method automatically gets the parent of this file
    private void updateCurrentDir(File currFile) {
        // A file path is turned into its parent folder so that the next JFileChooser opens where
        // the user last worked.
        if (currFile.isDirectory()) {
            currentDir = currFile;
        } else {
            // assume file pointed to is in the desired directory, so get that one
            currentDir = currFile.getParentFile();
        }
    }

    /*
    private void updateMenus();
    desc: dynamically updates the sub menu items from the menu bar in this application
    pre-conditions: none
    post-conditions: doesn't return anything, but performs all the operations required to
    update the menu bar according to the most currently loaded networks present in this applications
    list of networks
 */
    private void updateMenus() {

        // Get a set containing all the current open networks
        // save sub menu
        // One snapshot of the names is taken and reused for all the network sub menus below, so
        // each menu lists the same networks.
        Set set = networkList.keySet();

        String names[] = (String[]) set.toArray(new String[set.size()]);
        // Each sub menu is emptied first because this method is called again after every change,
        // and items would otherwise be added twice.
        saveNetSub.removeAll();
        for (int i = 0; i < names.length; i++) {
            // for each loaded network
            // add menu item to save net sub menu

            final JMenuItem menuItem = new JMenuItem(names[i]);
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The item text is the key into networkList, so the menu label must stay
                    // exactly the network name.
                    String selected = menuItem.getText();
                    saveNetwork(selected);
                }
            });
            saveNetSub.add(menuItem);
        }

        // train sub menu
        // first remove any JMenuItems already in this label
        trainSub.removeAll();

        //repeat this loop for each item in the list of loaded networks
        for (int i = 0; i < names.length; i++) {
            // add a menu item for the lastest network
            final JMenuItem menuItem = new JMenuItem(names[i]);
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String selected = menuItem.getText();
                    Network selectedNet = (Network) networkList.get(selected);
                    // create the gui train box from network specified
                    JPanel trainBox = createTrainBox(selectedNet);
                    createFrame(trainBox, "Train Network: " + selectedNet.getNetName(), 450, 350, false);
                }
            });
            trainSub.add(menuItem);

            // addtionally, some extra work needs to be done, as some networks
            // menu's should be disabled if the network they refer too is already trained
            // and has had some work done to it in the past, such as training or recognition
            // so, if the selected network is already trained don't let the
            // user press the button and call a gui for this fucntionality
            Network thisNet = (Network) networkList.get(names[i]);
            // Training is offered only for untrained networks, the reverse of the recognise, batch
            // and reset menus below.
            if (thisNet.isTrained()) {
                menuItem.setEnabled(false);
            }

        }

        // recognise sub menu
        // first remove any JMenuItems already in this label
        recogniseSub.removeAll();

        // repeat for all items in the list of loaded networks
        for (int i = 0; i < names.length; i++) {
            // add a menu item for the lastest network
            final JMenuItem menuItem = new JMenuItem(names[i]);
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String selected = menuItem.getText();
                    Network selectedNet = (Network) networkList.get(selected);
                    // create the gui recognise box from network specified
                    JPanel recogniseBox = createRecogniseBox(selectedNet);
                    createFrame(recogniseBox, "Recognise Pattern for: " + selectedNet.getNetName(), 420, 280, false);
                }
            });
            recogniseSub.add(menuItem);

            // addtionally, some extra work needs to be done, as some networks
            // menu's should be disabled if the network they refer too is already trained
            // and has had some work done to it in the past, such as training or recognition
            // so, if the selected network is NOT already trained don't let the
            // user press the button and call a gui for this fucntionality
            Network thisNet = (Network) networkList.get(names[i]);
            // Recognition needs a trained network, so the item stays visible but disabled until
            // training finishes.
            if (!thisNet.isTrained()) {
                menuItem.setEnabled(false);
            }

        }

        // batch recognition sub menu
        // first remove any JMenuItems already in this label
        batchRecogniseSub.removeAll();

        // repeat for all items in the list of loaded networks
        for (int i = 0; i < names.length; i++) {
            // add a menu item for the lastest network
            final JMenuItem menuItem = new JMenuItem(names[i]);
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String selected = menuItem.getText();
                    Network selectedNet = (Network) networkList.get(selected);
                    // create the gui batch recognition box from network specified
                    JPanel batchRecogBox = createBatchRecog(selectedNet);
                    createFrame(batchRecogBox, "Batch Recognition for: " + selectedNet.getNetName(), 380, 170, false);
                }
            });
            batchRecogniseSub.add(menuItem);

            // addtionally, some extra work needs to be done, as some networks
            // menu's should be disabled if the network they refer too is already trained
            // and has had some work done to it in the past, such as training or recognition
            // so, if the selected network is NOT already trained don't let the
            // user press the button and call a gui for this fucntionality
            Network thisNet = (Network) networkList.get(names[i]);
            if (!thisNet.isTrained()) {
                menuItem.setEnabled(false);
            }

        }

        // reset memory sub menu
        // first remove any JMenuItems already in this label
        resetMemSub.removeAll();

        // repeat for all items in the list of loaded networks
        for (int i = 0; i < names.length; i++) {
            // add a menu item for the lastest network
            final JMenuItem menuItem = new JMenuItem(names[i]);
            menuItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String selected = menuItem.getText();
                    Network selectedNet = (Network) networkList.get(selected);
                    // wipe the memory of the network specified
                    selectedNet.resetMem();
                    JOptionPane.showMessageDialog(new JFrame(), "Memory has been wiped for Network: " + selectedNet.getNetName());
                    // refresh menus to reflect the new state of this network
                    PCNGui.this.updateMenus();
                }
            });
            resetMemSub.add(menuItem);

            // addtionally, some extra work needs to be done, as some networks
            // menu's should be disabled if the network they refer too is already trained
            // and has had some work done to it in the past, such as training or recognition
            // so, if the selected network is NOT already trained don't let the
            // user press the button and call a gui for this fucntionality
            Network thisNet = (Network) networkList.get(names[i]);
            if (!thisNet.isTrained()) {
                menuItem.setEnabled(false);
            }

        }

        // update results menu
        // first get a list of networks that have produced some results since
        // application was started, that is whose networks are also open
        // Result menus are built per network name with one item per stored result key
        Set resultsSet = resultsList.keySet();
        String netResNames[] = new String[resultsSet.size()];
        netResNames = (String[]) resultsSet.toArray(netResNames);

        // save results sub menu
        // first remove any JMenuItems already in this label
        saveResultsSub.removeAll();
        // loop for every network returned from the results list
        for (int i = 0; i < netResNames.length; i++) {
            // this is the sub menu for this network
            JMenu subMenu = new JMenu(netResNames[i]);
            // find entry in results list
            HashMap tempResList = (HashMap) resultsList.get(netResNames[i]);
            Set tempResSet = tempResList.keySet();
            String resNames[] = new String[tempResSet.size()];
            resNames = (String[]) tempResSet.toArray(resNames);
            // loop for every result contained in the list
            for (int j = 0; j < resNames.length; j++) {
                // add menu item for this result
                final JMenuItem subMenuItem = new JMenuItem(resNames[j]);
                subMenuItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String selected = subMenuItem.getText();
                        ArrayList selResult = findResult(selected);
                        saveResults(selResult);
                    }
                });
                subMenu.add(subMenuItem);
            }
            saveResultsSub.add(subMenu);
        }

        // graph results sub menu
        // first remove any JMenuItems already in this label
        graphResultsSub.removeAll();
        // loop for every network returned from the results list
        for (int i = 0; i < netResNames.length; i++) {
            // this is the sub menu for this network
            JMenu subMenu = new JMenu(netResNames[i]);
            // find entry in results list
            HashMap tempResList = (HashMap) resultsList.get(netResNames[i]);
            Set tempResSet = tempResList.keySet();
            // get a list of names for each result from this HashMap
            String resNames[] = new String[tempResSet.size()];
            resNames = (String[]) tempResSet.toArray(resNames);
            // loop for every result contained in the list
            for (int j = 0; j < resNames.length; j++) {
                // add menu item for this result
                final JMenuItem subMenuItem = new JMenuItem(resNames[j]);
                subMenuItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // get menu selected string
                        String selectedStr = subMenuItem.getText();
                        // find all content in that submenu
                        ArrayList selectedContent = findResult(selectedStr);
                        // produce a graph from selected data
                        graphResults(selectedContent, selectedStr);
                
                    }
                });
                subMenu.add(subMenuItem);
            }
            graphResultsSub.add(subMenu);
        }

        // save batch recognition results sub menu
        // first get a list of networks that have produced some results since
        // application was started, that is whose networks are also open
        // Batch results have their own map and keys, so their menus are built from
        // batchResultsList, not resultsList.
        Set batchResultsSet = batchResultsList.keySet();
        String batchNetResNames[] = new String[batchResultsSet.size()];
        batchNetResNames = (String[]) batchResultsSet.toArray(batchNetResNames);

        // first remove any JMenuItems already in this label
        saveBatchResultsSub.removeAll();
        // loop for every network returned from the results list
        for (int i = 0; i < batchNetResNames.length; i++) {
            // this is the sub menu for this network
            JMenu subMenu = new JMenu(batchNetResNames[i]);

            // find entry in results list
            HashMap tempResList = (HashMap) batchResultsList.get(batchNetResNames[i]);
            Set tempResSet = tempResList.keySet();
            String resNames[] = new String[tempResSet.size()];
            resNames = (String[]) tempResSet.toArray(resNames);
            // loop for every result contained in the list
            for (int j = 0; j < resNames.length; j++) {
                // add menu item for this result
                final JMenuItem subMenuItem = new JMenuItem(resNames[j]);
                subMenuItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String selected = subMenuItem.getText();
                        ArrayList selResult = findBatchResult(selected);
                        saveBatchResults(selResult);
                    }
                });
                subMenu.add(subMenuItem);
            }
            saveBatchResultsSub.add(subMenu);
        }

        graphBatchResultsSub.removeAll();
        // loop for every network returned from the results list
        for (int i = 0; i < batchNetResNames.length; i++) {
            // this is the sub menu for this network
            JMenu subMenu = new JMenu(batchNetResNames[i]);
            // find entry in results list
            HashMap tempResList = (HashMap) batchResultsList.get(batchNetResNames[i]);
            Set tempResSet = tempResList.keySet();
            String resNames[] = new String[tempResSet.size()];
            resNames = (String[]) tempResSet.toArray(resNames);
            // loop for every result contained in the list
            for (int j = 0; j < resNames.length; j++) {
                // add menu item for this result
                final JMenuItem subMenuItem = new JMenuItem(resNames[j]);
                subMenuItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // get menu selected string
                        String selected = subMenuItem.getText();

                        // find all content in that submenu
                        ArrayList selectedContent = findBatchResult(selected);

                        // produce a graph from selected data
                        graphBatchResults(selectedContent, selected);
                    }
                });
                subMenu.add(subMenuItem);
            }
            graphBatchResultsSub.add(subMenu);
        }

    }



    /*
  private void loadNetwork();
  desc: loads a new pcn network into the program network array.
  pre-conditions: none, method called from buttonClicked
  post-conditions: will read the selected pcn binary file into a new
  network object and add this network to the global network list.
  */

    private void loadNetwork() {
        Network net;
        // browse disk for network file
        JFileChooser openChooser = new JFileChooser(currentDir);
        int returnVal = openChooser.showOpenDialog(null);
        // all the work is done in this method if user pressed the okay button
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = openChooser.getSelectedFile();
            if (file.canRead()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    ObjectInputStream ois = new ObjectInputStream(fis) {
                        // Every class named in the stream is checked before it is resolved, so a
                        // network file can only bring in the classes isNetworkFileClass accepts;
                        // any other class makes readObject throw InvalidClassException, which the
                        // catch below only prints.
                        protected Class resolveClass(ObjectStreamClass desc)
                                throws IOException, ClassNotFoundException {
                            if (!isNetworkFileClass(desc.getName())) {
                                throw new InvalidClassException(desc.getName(),
                                        "class not permitted in network file");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    // load network and save reference
                    net = (Network) ois.readObject();
                    // save reference to gui in network
                    net.setGui(this);
                    JOptionPane.showMessageDialog(new JFrame(), "Network:" + net.getNetName() + " loaded!");
                    //add netwrorm to global list
                    networkList.put("" + net.getNetName(), net);

                    // update sub menus accordingly
                    updateCurrentDir(file);
                    updateMenus();

                } catch (Exception ex) {
                    System.out.println(ex.getMessage());
                }

            } else {
                JOptionPane.showMessageDialog(new JFrame(), "IOError can't read selected file");
            }
        }
    }

    // Method isNetworkFileClass
    // desc: tells whether a class named in a network file may be loaded,
    // network files hold this program's own classes and core java classes
    private static boolean isNetworkFileClass(String name) {
        String base = name;
        if (base.startsWith("[")) {
            while (base.startsWith("[")) {
                base = base.substring(1);
            }
            // A single letter left after the brackets is a primitive type code, as in "[[I" or
            // "[D", so arrays of primitives are always accepted.
            if (base.length() == 1) {
                // array of a primitive type
                return true;
            }
            // Object arrays carry the element class as "L...;" and the wrapper is cut off so the
            // element name is checked like a plain class name, e.g. "[Ljava.util.HashMap;" is
            // checked as "java.util.HashMap".
            if (base.startsWith("L") && base.endsWith(";")) {
                base = base.substring(1, base.length() - 1);
            }
        }
        // Accepts names with no package (the classes of this program) and anything under "java.",
        // so "Network" and "java.util.ArrayList" pass while "javax.swing.JFrame" is refused.
        return base.indexOf('.') < 0 || base.startsWith("java.");
    }

    /*
  private void saveNetwork();
  desc: writes a PCN network to a binary file.
  pre-conditions: none, method called from buttonClicked
  post-conditions: will read this network object to a file on disk, file
  location and name are specified while running this method
  */

    private void saveNetwork(String netKey) {
        Network net = (Network) networkList.get(netKey);
        // save network to a user specifed location
        JFileChooser saveChooser = new JFileChooser(currentDir);
        File file;
        int returnVal = saveChooser.showSaveDialog(null);
        // only do following code if user has selected the okay button
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            file = saveChooser.getSelectedFile();
            try {
                // kill gui reference so as not to break network file
                net.setGui(null);

                FileOutputStream fos = new FileOutputStream(file);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(net);
                oos.close();
                // remember this directory for later
                updateCurrentDir(file);
                // prinout the path of where the network was saved to
                System.out.println("written network to " + file.getAbsolutePath());
                printToMessageBox("PCN saved path= " + file.getAbsolutePath() + "...");

            } catch (IOException ex) {
                System.out.println("a write error ocured");
                System.out.println(ex.getMessage());
                printToMessageBox("ERROR! " + ex.getMessage());
            }
            // save reference to gui in network, after a failed write too
            net.setGui(this);
        }

    }

    // Method findResult
    // returns the ArrayList of results code for the given string key
    // if none can be found, then this method returns an empty ArrayList
    // pre-conditions: String key to find, key is generated from result number
    private ArrayList findResult(String key) {
        ArrayList result = new ArrayList();
        // Get set of network to use
        Set set = resultsList.keySet();
        String netResNames[] = new String[set.size()];
        netResNames = (String[]) set.toArray(netResNames);
        // loop for every possible network in the list
        for (int i = 0; i < netResNames.length; i++) {
            HashMap tempResList = (HashMap) resultsList.get(netResNames[i]);
            Set tempResSet = tempResList.keySet();
            String resNames[] = new String[tempResSet.size()];
            resNames = (String[]) tempResSet.toArray(resNames);
            // loop for every result contained in the list
            for (int j = 0; j < resNames.length; j++) {
                // see for match and keep result if found
                if (key.equals(resNames[j])) {
                    System.out.println("key has been matched and results set!");
                    // The returned list is the stored one, not a copy, so changes to it change the
                    // stored result.
                    result = (ArrayList) tempResList.get(resNames[j]);
                }
            }
        }
        return result;
    }

    // Method findBatchResult
    // returns the ArrayList of results code for the given string key
    // if none can be found, then this method returns an empty ArrayList
    // pre-conditions: String key to find, key is generated from result number
    private ArrayList findBatchResult(String key) {
        ArrayList result = new ArrayList();
        // Get set of network to use
        Set set = batchResultsList.keySet();
        String netResNames[] = new String[set.size()];
        netResNames = (String[]) set.toArray(netResNames);
        // loop for every possible network in the list
        for (int i = 0; i < netResNames.length; i++) {
            HashMap tempResList = (HashMap) batchResultsList.get(netResNames[i]);
            Set tempResSet = tempResList.keySet();
            String resNames[] = new String[tempResSet.size()];
            resNames = (String[]) tempResSet.toArray(resNames);

            // loop for every result contained in the list
            for (int j = 0; j < resNames.length; j++) {
                // see for match and keep result if found
                if (key.equals(resNames[j])) {
                    System.out.println("key has been matched and results set!");
                    result = (ArrayList) tempResList.get(resNames[j]);
                }
            }
        }
        return result;
    }


    // Method graphResults
    // desc: draws list of results to graphical form and prints this
    // to the screen
    // pre-condition: ArrayList 'recOP' input, a list of results to be graphed,
    // the last entry in this list should be File object containing the name and 
    // path of the input pattern that was presented to the network;
    // String nameKey (Key used to recall previous results from memory)
    private void graphResults(ArrayList recOP, String nameKey) {
        // A single result list holds the solution values first, then the network name, then the
        // input pattern File as its last entry; with 3 classes the list has 5 entries and the File
        // is at index 4.
        int index = recOP.size() - 1;
        System.out.println("array size " + recOP.size());
        File inputPatt = (File) recOP.get(index);
        String inputPattName = inputPatt.getAbsolutePath();
        // display graph
        JComponent graphBox = new drawGraph(recOP, inputPattName);
        createFrame(graphBox, "Results of PCN:" + nameKey, 485, 410, false);
        // display legend
        JPanel legendBox = createLegend(recOP);
        createFrame(legendBox, "legend:" + nameKey, 195, 240, false);
    }

    // similar graph method but adds feature of names as well
    private void graphResults(ArrayList recOP, String nameKey, ArrayList nameList) {
        // Same layout as the other graphResults; here the legend takes its class names from
        // nameList instead of the loaded network, so it works for results read back from disk
        // whose network may not be open.
        int index = recOP.size() - 1;
        System.out.println("array size " + recOP.size());
        File inputPatt = (File) recOP.get(index);
        String inputPattName = inputPatt.getAbsolutePath();
        // display graph
        JComponent graphBox = new drawGraph(recOP, inputPattName);
        createFrame(graphBox, "Results of PCN:" + nameKey, 485, 410, false);
        // display legend
        JPanel legendBox = createLegend(recOP, nameList);
        createFrame(legendBox, "legend:" + nameKey, 195, 240, false);
    }

    // Method graphBatchResults
    private void graphBatchResults(ArrayList recOP, String nameKey) {
        // display graph
        JComponent graphBox = new BatchDrawGraph(recOP);
        createFrame(graphBox, "Batch Results of PCN:" + nameKey, 485, 410, false);
        // display legend
        JPanel legendBox = createBatchLegend(recOP);
        createFrame(legendBox, "Batch legend:" + nameKey, 195, 240, false);
    }

    // Method saveResults
    // desc: save passes an arraylist of results to the gui, which
    // then writes them into a file structure on disk
    // pre-conditions: presented with an arraylist, with the last array index 
    // containing a file object link to the input pattern presented to the network
    private void saveResults(ArrayList recOP) {

        // save results to a user specifed location
        JFileChooser saveChooser = new JFileChooser(currentDir);
        int returnVal = saveChooser.showSaveDialog(null);

        // only do following code if user has selected the okay button
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File saveFile = saveChooser.getSelectedFile();
            try {

                updateCurrentDir(saveFile);
                writeResultsFile(saveFile, recOP);

            } catch (Exception exc) {
                System.out.println(exc.getMessage());
            }
        }
    }

    private void saveBatchResults(ArrayList recOP) {

        // save results to a user specifed location
        JFileChooser saveChooser = new JFileChooser(currentDir);
        int returnVal = saveChooser.showSaveDialog(null);

        // only do following code if user has selected the okay button
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File saveFile = saveChooser.getSelectedFile();
            try {

                updateCurrentDir(saveFile);
                writeBatchResultsFile(saveFile, recOP);

            } catch (Exception exc) {
                System.out.println(exc.getMessage());
            }
        }
    }



    // Method loadResultsFile
    // desc: loads a pcn results file and displays it as a graph
    // pre-condition: provided with a file object to locate the file holding
    // the results
    private void loadResultsFile(File readFile) {

        ArrayList loadedItems = new ArrayList();
        String line;
        // open up results file and read it in
        try {
            BufferedReader in = new BufferedReader(new FileReader(readFile));

            line = in.readLine();
            while (line != null) {
                loadedItems.add(line);
                line = in.readLine();
            }

            in.close();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        // A results file written by writeResultsFile has 8 header lines, the input file line, and
        // a column title line before any value, so fewer than 11 lines means it holds no value
        // row.
        if (loadedItems.size() < 11) {
            JOptionPane.showMessageDialog(new JFrame(), "Error in loaded file: \n"
                    + readFile.getAbsolutePath() + "\n wrong number of lines");
            return;
        }
        System.out.println("loading saved results file...");
        ArrayList newResults = new ArrayList();

        // the first line of the saved results holds the networks name
        // retrive it for key insertion
        line = (String) loadedItems.get(0);
        String comma = ",";
        int sub = line.indexOf(comma);
        String newKey = line.substring(sub + 1);

        // now read past all the information nodes at the top of the file and read
        // just the network values
        // copy the network values into the new results array

        for (int i = 10; i < loadedItems.size(); i++) {
            line = (String) loadedItems.get(i);
            int firstComma2 = line.indexOf(',');
            int secondComma = line.indexOf(',', firstComma2 + 1);
            // A row "2,dog,17" splits into class name "dog" and value "17"; the value is
            // everything after the second comma.
            String tempString = line.substring(secondComma + 1);
            // check that this value is a whole number
            // The US locale with integer-only parsing makes "17" and "1,234" valid, and "3.9"
            // parse as 3; text after the leading digits is ignored by parse.
            NumberFormat f = NumberFormat.getNumberInstance(Locale.US);

            f.setParseIntegerOnly(true);
            try {
                f.parse(tempString);
                // if we have valid data add it to the array
                newResults.add(tempString);
            } catch (ParseException ex) {
                // value can't be parsed
                JOptionPane.showMessageDialog(new JFrame(), "Error in loaded file: \n"
                        + readFile.getAbsolutePath() + "\n contains invalid data");
            }

        }

        // retrive list of class names to pass onto graph

        ArrayList classNameList = new ArrayList();
        // Class names are read from the same rows with the same comma positions, so names and
        // values line up by row as long as no row was skipped.
        for (int i = 10; i < loadedItems.size(); i++) {
            line = (String) loadedItems.get(i);
            int firstComma2 = line.indexOf(',');
            int secondComma = line.indexOf(',', firstComma2 + 1);
            String tempString = line.substring(firstComma2 + 1, secondComma);
            classNameList.add(tempString);
        }

        // Appending the name and then the File rebuilds the layout graphResults expects: values,
        // network name, input pattern File last.
        newResults.add(newKey);

        // the ninth line holds the path of the input file
        line = (String) loadedItems.get(8);
        int firstComma = line.indexOf(comma);
        String inputPathStr = line.substring(firstComma + 1);

        // convert string path into file object and add it to end of list
        File inputFile = new File(inputPathStr);
        newResults.add(inputFile);
        System.out.println("finished loading saved result! displaying");
        graphResults(newResults, newKey, classNameList);
    }

    // Method writeBatchResultsFile
    // desc: writes the given passed array to a file on disk with added header
    // information from the current loaded network.
    // pre-conditions: given array to write to file, and file to write to (and
    // files location on disk.
    private void writeBatchResultsFile(File saveFile, ArrayList recOP) {
        System.out.println("starting to write output file...");
        // recOP contains the input file solution at class names
        // save this as a file using some formatting
        String line;
        String inputPattern;
        // 1st job is to read unusual data from result ArrayList
        // creating row/column array
        ArrayList firstInputResult = (ArrayList) recOP.get(0);
        String[] columnNames = new String[firstInputResult.size()];
        // dim and fill the row data 2d array
        int rowSize = recOP.size();
        int columnSize = firstInputResult.size();
        // The network name sits second to last in each result list, and the network must still be
        // open because its header values and class names are read from it.
        String netKey = (String) firstInputResult.get(firstInputResult.size() - 2);
        Network net = (Network) networkList.get(netKey);
        // The two slots a list spends on network name and File become the "NO." and "Input Patt."
        // columns, so with 3 classes the list size 5 gives 5 columns.
        columnNames[0] = "NO.";
        columnNames[1] = "Input Patt.";
        for (int xMap = 2; xMap < columnSize; xMap++) {
            // Column 2 maps to class 0, so class names are shifted by two.
            columnNames[xMap] = net.getClassNames()[xMap - 2];
        }
        String[][] rowData;
        rowData = new String[rowSize][columnSize];

        for (int yMap = 0; yMap < rowSize; yMap++) {
            // copy data from old array into row/column data
            ArrayList input = (ArrayList) recOP.get(yMap);
            File file = (File) input.get(input.size() - 1);
            inputPattern = file.getAbsolutePath();
            // add information for first row
            rowData[yMap][0] = yMap + "";
            rowData[yMap][1] = inputPattern;
            // Only the first size minus 2 entries are copied as values, leaving out the name and
            // File at the end.
            for (int i = 0; i < firstInputResult.size() - 2; i++) {
                rowData[yMap][i + 2] = (String) input.get(i);
            }
        }
        // now the array has been copied and values filled, try saving it to 
        // a file on disk
        System.out.println(saveFile.getAbsolutePath());
        // An existing file is never overwritten; the method only notes it in the message box and
        // returns without writing.
        if (!saveFile.exists()) {
            try (BufferedWriter out = new BufferedWriter(new FileWriter(saveFile))) {
                // first line will be the networks net name

                line = "name,";
                line = line + netKey;
                out.write(line);
                out.newLine();

                line = "numGroups,";
                line = line + net.getNumGroups();
                out.write(line);
                out.newLine();

                line = "numLayersPre,";
                line = line + net.getNumLayersPre();
                out.write(line);
                out.newLine();

                line = "numLayersMain,";
                line = line + net.getNumLayersMain();
                out.write(line);
                out.newLine();

                line = "inputSizeX,";
                line = line + net.getInputSize()[0];
                out.write(line);
                out.newLine();

                line = "inputSizeY,";
                line = line + net.getInputSize()[1];
                out.write(line);
                out.newLine();

                line = "numIter,";
                line = line + net.getNumIter();
                out.write(line);
                out.newLine();

                line = "numDiv,";
                line = line + net.getNumDivisions();
                out.write(line);
                out.newLine();

                // write title columns
                line = columnNames[0];
                for (int i = 1; i < columnNames.length; i++) {
                    line = line + "," + columnNames[i];
                }
                out.write(line);
                out.newLine();

                // go through array copying it to file
                for (int y = 0; y < rowData.length; y++) {
                    String[] lineArray = rowData[y];
                    line = lineArray[0];

                    for (int x = 1; x < lineArray.length; x++) {
                        line = line + "," + lineArray[x];

                    }
                    out.write(line);
                    out.newLine();

                }
                out.close();
                System.out.println("results file has been saved");
                printToMessageBox("PCN results saved path= " + saveFile.getAbsolutePath() + "...");
            } catch (Exception e) {
                printToMessageBox("A write error occured! " + e.getMessage());
            }
        } else {
            printToMessageBox("file already exists! " + saveFile.getAbsolutePath());
        }

    }



    // Method writeResultsFile
    // desc: writes the given passed array to a file on disk with added header
    // information from the current loaded network.
    // pre-conditions: given array to write to file, and file to write to (and
    // files location on disk.
    private void writeResultsFile(File saveFile, ArrayList recOP) {
        System.out.println("starting to write output file...");
        // recOP contains the input file solution at class names
        // save this as a file using some formatting
        String line;

        System.out.println(saveFile.getAbsolutePath());
        // Same rule as the batch writer: an existing file is left as it is.
        if (!saveFile.exists()) {
            try (BufferedWriter out = new BufferedWriter(new FileWriter(saveFile))) {

                // first line will be the networks net name
                // get network name from 2nd last position of the input array
                String netKey = (String) recOP.get(recOP.size() - 2);
                Network net = (Network) networkList.get(netKey);

                line = "name,";
                line = line + netKey;
                out.write(line);
                out.newLine();

                line = "numGroups,";
                line = line + net.getNumGroups();
                out.write(line);
                out.newLine();

                line = "numLayersPre,";
                line = line + net.getNumLayersPre();
                out.write(line);
                out.newLine();

                line = "numLayersMain,";
                line = line + net.getNumLayersMain();
                out.write(line);
                out.newLine();

                line = "inputSizeX,";
                line = line + net.getInputSize()[0];
                out.write(line);
                out.newLine();

                line = "inputSizeY,";
                line = line + net.getInputSize()[1];
                out.write(line);
                out.newLine();

                line = "numIter,";
                line = line + net.getNumIter();
                out.write(line);
                out.newLine();

                line = "numDiv,";
                line = line + net.getNumDivisions();
                out.write(line);
                out.newLine();

                // The input file line is written ninth (index 8), which is where loadResultsFile
                // looks for it.
                File inputPatt = (File) recOP.get(recOP.size() - 1);
                line = "input file,";
                line = line + inputPatt.getAbsolutePath();
                out.write(line);
                out.newLine();


                // inner loop to write last few lines
                line = "classNo,className,Result";
                // No newline follows the title; each value row starts with one instead, so the
                // file ends without a trailing newline and loadResultsFile sees exactly one line
                // per row.
                out.write(line);

                // note last items in this array contain a Network name and PatternFile reference
                // go through array copying it to file
                String[] classNames = net.getClassNames();

                // Row i pairs value i with class name i, so the network must have at least as many
                // class names as result values.
                for (int i = 0; i < recOP.size() - 2; i++) {
                    out.newLine();
                    String classN = classNames[i];
                    // A row reads as "index,className,value", e.g. "0,cat,42", matching the comma
                    // positions loadResultsFile splits on.
                    String solut = i + "," + classN + "," + recOP.get(i);
                    out.write(solut);
                }
                // fully finished writing output file, close file
                out.close();
                System.out.println("results file has been saved");
                printToMessageBox("PCN results saved path= " + saveFile.getAbsolutePath() + "...");
            } catch (Exception e) {
                printToMessageBox("A write error occured! " + e.getMessage());
            }
        } else {
            printToMessageBox("file already exists! " + saveFile.getAbsolutePath());
        }

    }

    //Method createOnlineHelp
    // method returns a handle to an HTML online help facility, created in the
    // gui help class 'OnlineHelp'
    private JComponent createOnlineHelp() {

        return new OnlineHelp();
    }

    // method createTrainBox
    // Desc: this method is responsible for creating the gui for the training 
    // screen of the program. it generates the gui environment, 
    // sets event handling and returns a main panel that will be added to a new internalframe.
    // pre-conditions: one parameter required, this must be an object reference
    // to the network that the user wishes to train now.
    private JPanel createTrainBox(final Network trainNet) {

        // Holds data that will be placed into the table
        // adding data is handled by boxes and buttons
        ArrayList arrayData = new ArrayList();

        // main container for training box
        JPanel trainBox = new JPanel();

        // top level containers for training box
        Container topPanel = new JPanel();
        Container middlePanel = new JPanel();
        middlePanel.setLayout(new GridLayout(0, 2));
        JPanel selectPanel = new JPanel();
        selectPanel.setPreferredSize(new Dimension(400, 100));
        Container buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 0));


        trainBox.setPreferredSize(new Dimension(441, 347));
        // vertical blocks
        trainBox.setLayout(new BoxLayout(trainBox, BoxLayout.Y_AXIS));

        // labels
        AbstractButton cancelBut = new JButton("Cancel");
        JButton addBut = new JButton("Add training set");
        addBut.setEnabled(false);
        JLabel dirLabel = new JLabel("Training pattern dir:");
        JLabel selectLabel = new JLabel("Number of patterns found:", JLabel.CENTER);
        JLabel trainNetLabel = new JLabel("Name of Class to be trained:", JLabel.CENTER);
        JLabel selectNameLabel = new JLabel("Loaded Training Patterns", JLabel.LEFT);
        // textfields
        final JTextField patternDir = new JTextField("", 10);
        patternDir.setEditable(false);
        final JTextField numPatts = new JTextField();
        final JTextField className = new JTextField();

        AbstractButton browse = new JButton("Browse", openButtonIcon);

        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                JFileChooser chooser = new JFileChooser(currentDir);

                // only allow user to select directorys
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                // show and handle the internal frame
                int returnVal = chooser.showOpenDialog(trainBox);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File selectedFile = chooser.getSelectedFile();
                    // now resize the panel
                    trainBox.setPreferredSize(new Dimension(441, 317));

                    try {
                        patternDir.setText(selectedFile.getCanonicalPath());
                        updateCurrentDir(selectedFile);
                    } catch (Exception e2) {
                        System.out.println(e2.getMessage());
                    }
                    // print info to user
                    printToMessageBox("Selected: " + selectedFile.getAbsolutePath() + "...");
                    // make sure we have files to train before enabing 'add train'
                    // button
                    File[] fileList = selectedFile.listFiles();
                    // The count covers every entry in the folder, including sub folders, and turns
                    // the add button on only when there is at least one.
                    int length = fileList.length;
                    if (length == 0) {
                        addBut.setEnabled(false);
                    } else {
                        addBut.setEnabled(true);
                    }

                    numPatts.setText("" + length);
                    printToMessageBox("Number of files found: " + length);
                } // end of if statement
            } // end of anon class for actionPerformed(some event)
        }); // end of anon class for addActionListener()

        // list to hold class names, so network can be provided with this
        // information later on
        final ArrayList classNamesList = new ArrayList();
        AbstractButton trainBut = new JButton("Train");
        trainBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                printToMessageBox("Training network...");
                // check if array is sufficiently big
                if (arrayData.size() == 0) {
                    printToMessageBox("Error! no training data has been entered");
                    // tell user inputs are invalid and reset
                    JOptionPane.showMessageDialog(new JFrame(), "ERROR! No training details \n please Input some first");
                    // resize dialog box
                    trainBox.setPreferredSize(new Dimension(441, 317));
                } else {
                    // copy list of classnames into a matching string array
                    String[] nameArray = new String[classNamesList.size()];
                    // Class names are copied in the order they were added, so name v belongs to
                    // training row v.
                    for (int v = 0; v < classNamesList.size(); v++) {
                        nameArray[v] = (String) classNamesList.get(v);
                    }
                    // add class names to network
                    trainNet.setClassNames(nameArray);

                    // valid data so train network

                    trainNet.loadTrainingPatterns(arrayData);
                    System.out.println("Patterns loaded, Training network");
                    System.out.println("asked for GC");
                    // Finalization and a collection are asked for before training starts, so
                    // memory freed by earlier work is reclaimed first.
                    System.runFinalization();
                    System.gc();
                    // lets train !
                    trainThread trainTemp = new trainThread(trainNet, thisGui);
                    // startTime is set just before the training run; finishedTraining subtracts it
                    // to report the time taken.
                    startTime = new Date();
                    // run is called directly rather than start, so it runs on the calling thread.
                    trainTemp.run();
                }
            }
        });

        cancelBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // clear all collected information about tranning details
                arrayData.clear();
                // close down internal frame
                closeInternalFrame();
            }
        });


        addBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // check to see all input fields are full
                // return correct error messages if not filled
                if (className.getText().equals("") || numPatts.getText().equals("0") || numPatts.getText().equals("")
                        || patternDir.getText().equals("")) {
                    printToMessageBox("Error! in training details, please input again");
                    // tell user inputs are invalid and reset
                    JOptionPane.showMessageDialog(new JFrame(), "ERROR in training details! \n please Input again");
                    trainBox.setPreferredSize(new Dimension(210, 140));
                } else {

                    // get the training patterns 
                    int patternCount = (new Integer(numPatts.getText())).intValue();
                    // check if the box size is sufficiantly big
                    if ((patternCount > 30) || (patternCount < 5)) {
                        printToMessageBox("WARNING! training set size is out of preferred range");
                        JOptionPane.showMessageDialog(new JFrame(), "WARNING! Size of training Set n \n is out of advisable range where" + "\n5 < n > 30");
                    }

                    // add class name into list
                    classNamesList.add(className.getText());

                    // data is valid so add data to array
                    String[] newRow;
                    newRow = new String[4]; // open new row
                    // The select number is the row count before adding, so rows are numbered 0, 1,
                    // 2 in order.
                    newRow[0] = "" + arrayData.size(); // add data, select no n is zero base
                    newRow[1] = className.getText(); // add data, class name
                    newRow[2] = numPatts.getText(); // add data, number of patterns
                    newRow[3] = patternDir.getText(); // add data, pattern direcory name
                    // put the line of data on the bottom of the list
                    arrayData.add(newRow);

                    // create a table from the list of inputted details
                    int rowSize = arrayData.size();
                    // Every row has four columns, so the width is taken from the first row.
                    int colSize = ((String[]) arrayData.get(0)).length;
                    // now create the array
                    String[][] data = new String[rowSize][colSize];
                    // now copy the data from the loaded list to the 2dim array
                    for (int i = 0; i < arrayData.size(); i++) {
                        // get the next line of data from the array and copy to grid
                        String[] row = (String[]) arrayData.get(i);
                        for (int j = 0; j < row.length; j++) {
                            data[i][j] = row[j];
                        }
                    }

                    // display the table to the user

                    selectPanel.removeAll();

                    // create table using the training table model
                    trainingTableModel model = new trainingTableModel();
                    model.setData(data);
                    JTable table = new JTable(model);
                    JScrollPane scrollTable = new JScrollPane(table);
                    table.setPreferredScrollableViewportSize(new Dimension(400, 80));
                    trainBox.setPreferredSize(new Dimension(441, 317));

                    selectPanel.add(scrollTable);
                    // recalculate layout of parrent container
                    trainBox.validate();
                    // clear the class name box, so that users don't accidentaly add the same class again.
                    className.setText("");
                }
            }
        });

        // some textFields are to be left to defaults and should be disabled from
        // user input
        numPatts.setEditable(false);

        // enabled fields for data input
        patternDir.setEditable(true);

        // place all elements onto panel
        // directory row
        topPanel.add(dirLabel);
        topPanel.add(patternDir);
        topPanel.add(browse);
        // middle row
        middlePanel.add(selectLabel);
        middlePanel.add(numPatts);
        middlePanel.add(trainNetLabel);
        middlePanel.add(className);
        // bottom row
        buttonPanel.add(trainBut);
        buttonPanel.add(cancelBut);

        // now place these row sized blocks onto main panel

        trainBox.add(topPanel);
        trainBox.add(middlePanel);
        trainBox.add(addBut);
        trainBox.add(selectNameLabel);
        trainBox.add(selectPanel);
        trainBox.add(buttonPanel);

        return trainBox;
    }

    // method finishedTraining
    // called when trainingThread has finished training the network
    // expected parameter:
    // network that has just finished training

    public void finishedTraining(Network finishedNet) {

        Date now = new Date();
        // Milliseconds are divided by 1000 and truncated, so 2500 ms shows as 2 s.
        long time = (now.getTime() - startTime.getTime()) / 1000;

        // display a message saying that training has finished for network a
        JOptionPane.showMessageDialog(new JFrame(), "The network: " + finishedNet.getNetName() + " has been trained!" + "\n Time Taken: " + time + "s");
        // close the training screen
        closeInternalFrame();
        // now with this network trained it can no longer be trained, therefore
        // menu to train must be disabled for this network
        updateMenus();
    }

    // Method createRecogniseBox
    // desc: this method generates a GUI for the a user to select a PCN hotspot
    // patten file, that the user wishes to recognise, this file can then be
    // presented to the selected PCN network for recognition.
    // pre-condtions: pass as a parameter a link to the PCN network that should
    // be used to perform recognition on the input pattern, once the GUI is 
    // asked to recognise the selected pattern.
    private JPanel createRecogniseBox(final Network recNet) {

        // generate a panel to house all row/columns
        JPanel recogniseBox = new JPanel(new BorderLayout());

        // main container for train box
        Container topPanel = new JPanel();
        Container middlePanel = new JPanel();
        Container buttonPanel = new JPanel();

        // generate row labels
        JLabel patternLabel = new JLabel("FileName", JLabel.CENTER);
        final JTextField pattTextField = new JTextField(10);
        // don't allow user to make changes untill they press open
        pattTextField.setEditable(false);
        final JTextArea pictureArea = new JTextArea(8, 10);
        // don't allow user to make changes to pattern displayed
        // it is important to keep original data unchanged from defaults
        pictureArea.setEditable(false);
        // make filechooser to help user open file
        AbstractButton browse = new JButton("browse", openButtonIcon);

        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser openFileChooser = new JFileChooser(currentDir);
                openFileChooser.addChoosableFileFilter(new RecogFileFilter());
                int returnVal = openFileChooser.showOpenDialog(recogniseBox);
                // only do following code if user has selected the okay button
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File openFile = openFileChooser.getSelectedFile();
                    try {
                        pattTextField.setText(openFile.getCanonicalPath());
                        // now resize the panel
                        recogniseBox.setPreferredSize(new Dimension(411, 247));
                        updateCurrentDir(openFile);
                    } catch (Exception e2) {
                        System.out.println(e2.getMessage());
                    }
                    // print info to user
                    printToMessageBox("Selected: " + openFile.getAbsolutePath() + "...");
                }
            }
        });

        // make button to provide preview capabilities
        AbstractButton preview = new JButton("Preview");
        preview.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                File displayPatt = new File(pattTextField.getText());
                String message = readPattern(displayPatt);
                // put message to screen
                pictureArea.setText(message);
            }
        });

        // make this a button to call off recognation
        AbstractButton recogniseBut = new JButton("Recognise");
        recogniseBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // check to make sure the field isnt empty
                if (pattTextField.getText().equals("")) {
                    // inform the user via messagebox GUI
                    JOptionPane.showMessageDialog(new JFrame(), "ERROR! please select a\npattern to recognise");
                } else {
                    // field contains info so proceed with recognition
                    // start by setting the training mode to 'off'
                    recNet.setTrainingMode(false);
                    File patternFile = new File(pattTextField.getText());
                    // now start thread to recognise pattern
                    thisGui.setEnabled(false);
                    System.out.println("starting new thread");
                    // A single pattern goes through the batch thread as a one-element array; the
                    // single result is expected back in finishedRecognisation.
                    File[] patterns = new File[1];
                    patterns[0] = patternFile;
                    // The batch thread receives the gui so it can call back when done.
                    batchRecogThread recThread = new batchRecogThread(recNet, thisGui, patterns);
                    startTime = new Date();
                    recThread.run();
                }
            }
        });

        //make cancel button to close dialog box
        AbstractButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeInternalFrame();
            }
        });

        // add pattern preview box to the middle row panel
        Container picturePanel = new JPanel();
        picturePanel.add(pictureArea);
        JComponent pictureScroll = new JScrollPane(picturePanel);
        pictureScroll.setPreferredSize(new Dimension(200, 150));
        // add fields to top row
        topPanel.add(patternLabel);
        topPanel.add(pattTextField);
        topPanel.add(browse);

        // add fields to middle (pattern preview) row

        middlePanel.add(pictureScroll);

        // add fields to the bottom row
        buttonPanel.add(recogniseBut);
        buttonPanel.add(preview);
        buttonPanel.add(cancel);

        // now place these row sized blocks onto main panel

        recogniseBox.add(topPanel, BorderLayout.NORTH);
        recogniseBox.add(middlePanel, BorderLayout.CENTER);
        recogniseBox.add(buttonPanel, BorderLayout.SOUTH);

        return recogniseBox;
    }

    // finished recognition method
    // method called by recognition thread, to notify the GUI that recognition
    // has finished, the pointer tp the network just recognised is provided 
    // as a parameter to the method
    public void finishedRecognisation(Network finishedNet) {

        // get time taken for recognition in seconds
        Date now = new Date();
        // Same truncation as training: 999 ms shows as 0 s.
        long time = (now.getTime() - startTime.getTime()) / 1000;
        // enable parent panel
        thisGui.setEnabled(true);
        // display a message saying that recognition has finished for network a
        JOptionPane.showMessageDialog(new JFrame(), "Recognition finished for: "
                + finishedNet.getNetName() + "\n" + "Click 'Graph' on the 'results' menu\n"
                + "for graphical display" + "\n Time Taken: " + time + "s");
        // close the current child frame by calling this parents close method
        closeInternalFrame();

        // the result arrayList should contain 1 list of recognition results
        // add this result to the already open results list, whick 
        // can be displayed from the main menu

        ArrayList recOP = finishedNet.getRecognitionOP();

        String menuKey = "";
        // does this network already have a Hashmap to contain its results
        if (resultsList.containsKey(finishedNet.getNetName())) {
            // a hashmap containing results already exists
            // all that needs to be done is to obtain a handle to this result
            // list and add this new result to it
            System.out.println("network has already got a list to hold its results,"
                    + " adding a new result...");

            HashMap tempResList = (HashMap) resultsList.get(finishedNet.getNetName());
            // add result
            menuKey = "result" + (++resultCount);
            tempResList.put(menuKey, recOP);

        } else {
            // creat new HashMap to add to the results list and then add result
            System.out.println("createing new list to hold this network results...");
            HashMap tempResList = new HashMap();
            // add result
            menuKey = "result" + (++resultCount);
            tempResList.put(menuKey, recOP);
            // add to results List Hash Map
            resultsList.put(finishedNet.getNetName(), tempResList);

        }
        // update menu's in main window
        updateMenus();

        // display new results in popup window
        JComponent resultBox = createResultsBox(recOP);
        createFrame(resultBox, "Recognition Results: " + finishedNet.getNetName(), 450, 220, false);

    }

    // finishedBatchRecognisation
    // method called by batchRecognition thread, to nofity the GUI that a number
    // of patterns have been recognised by a single network, result showing
    // each select input pattern and its solutions vector are passed into the
    // method as an array of 'recogOP'
    public void finishedBatchRecognisation(ArrayList recOP, Network finishedNet) {
        // get time taken for recognition in seconds
        Date now = new Date();
        // Seconds are truncated from milliseconds, as in the other finished handlers.
        long time = (now.getTime() - startTime.getTime()) / 1000;
        // enable parent panel
        thisGui.setEnabled(true);
        // display a message saying that recognition has finished for network a
        JOptionPane.showMessageDialog(new JFrame(), "Recognition finished for: "
                + finishedNet.getNetName() + "\n" + recOP.size() + " Unknown patterns classified"
                + "\n Time Taken: " + time + "s");
        // close the current child frame by calling this parents close method
        closeInternalFrame();
        // the result arrayList should contain 1 list of batch recognition results
        // add this result to the already open batch results list,
        // which can be displayed from the main menu
        String menuKey = "";
        // does this network already have a Hashmap to contain its results
        if (batchResultsList.containsKey(finishedNet.getNetName())) {
            // a hashmap containing results already exists
            // all that needs to be done is to obtain a handle to this result
            // list and add this new result to it
            System.out.println("network has already got a list to hold its results,"
                    + " adding a new result...");

            HashMap tempResList = (HashMap) batchResultsList.get(finishedNet.getNetName());
            // add result
            menuKey = "result" + (++batchResultCount);
            tempResList.put(menuKey, recOP);

        } else {
            // creat new HashMap to add to the results list and then add result
            System.out.println("createing new list to hold this network results...");
            HashMap tempResList = new HashMap();
            // add result
            menuKey = "result" + (++batchResultCount);
            tempResList.put(menuKey, recOP);
            // add to results List Hash Map
            batchResultsList.put(finishedNet.getNetName(), tempResList);

        }
        // update menu's in main window
        updateMenus();
        // use method to create panel containing a table of result data
        JComponent batchResultBox = createBatchResultsBox(recOP);
        // display panel to user
        createFrame(batchResultBox, "Batch recog. Results:" + finishedNet.getNetName(), 550, 450, false);
    }

    // method createBatchRecog
    // desc: creates a panel holding the batchRecognition data input form for 
    // the given network.
    private JPanel createBatchRecog(final Network batchNet) {

        // generate a panel to add rows/columns
        JPanel selectPanel = new JPanel();
        selectPanel.setLayout(new GridLayout(0, 1));

        // main containers
        Container topPanel = new JPanel();
        Container middlePanel = new JPanel();
        Container bottomPanel = new JPanel();

        // generate row labels
        JLabel selectLabel = new JLabel("No. of files found");
        final JTextField selectField = new JTextField(10); // holds no. of files found in panel
        selectField.setEditable(false);
        JLabel openLabel = new JLabel("Path:");
        final JTextField openField = new JTextField(10); // text field allows user to enter dir path

        // buttons
        JButton recogAllBut = new JButton("Recog All");
        recogAllBut.setEnabled(false);
        recogAllBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // get all all files from given directory
                String dirName = openField.getText();
                File patternDir = new File(dirName);
                // Only files accepted by RecogFileFilterB are passed to recognition, while the
                // count shown counts every entry in the folder.
                File[] patterns = patternDir.listFiles(new RecogFileFilterB());

                // run recognition on these patterns
                // disable parent panel
                thisGui.setEnabled(false);
                System.out.println("starting new thread");
                batchRecogThread batchRecogRun = new batchRecogThread(batchNet, thisGui, patterns);
                startTime = new Date();
                // startTime is set right before the run, as finishedBatchRecognisation reads it.
                batchRecogRun.run();

            }
        });

        AbstractButton browse = new JButton("Browse", openButtonIcon);
        AbstractButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeInternalFrame();
            }
        });

        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser(currentDir);
                // only let the user select a directory
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

                int returnVal = chooser.showOpenDialog(selectPanel);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File selectedFile = chooser.getSelectedFile();
                    try {
                        openField.setText(selectedFile.getCanonicalPath());
                        updateCurrentDir(selectedFile);
                    } catch (Exception e2) {
                        System.out.println(e2.getMessage());
                    }
                    // print info to user
                    printToMessageBox("Selected: " + selectedFile.getAbsolutePath() + "...");

                    // The count includes every entry in the chosen folder, so "Recog All" can be
                    // enabled even when the filter later selects no file.
                    File[] fileList = selectedFile.listFiles();
                    int length = fileList.length;
                    // disable button if no files were found
                    if (length == 0) {
                        recogAllBut.setEnabled(false);
                    } else {
                        recogAllBut.setEnabled(true);
                    }

                    selectField.setText("" + length);
                    printToMessageBox("Number of files found: " + length);
                }
            }
        });

        // place all elements onto panel
        // directory row
        topPanel.add(openLabel);
        topPanel.add(openField);
        topPanel.add(browse);
        // middle row
        middlePanel.add(selectLabel);
        middlePanel.add(selectField);
        // bottom row
        bottomPanel.add(recogAllBut);
        bottomPanel.add(cancel);

        // now place these row sized blocks onto main panel

        selectPanel.add(topPanel);
        selectPanel.add(middlePanel);
        selectPanel.add(bottomPanel);

        return selectPanel;
    }

    // Method createResultsBox
    // desc: takes an array of recognition results and paints them into a JTable
    private JPanel createResultsBox(ArrayList recogOP) {
        // the input pattern that these results belong to is stored in the last
        // position of this results array
        int inputIndex = recogOP.size() - 1;
        // The input File is the last entry of the result list and the network name the one before
        // it.
        File file = (File) recogOP.get(inputIndex);
        String inputPatternPath = file.getAbsolutePath();
        // add this info to header for table
        JLabel headerLabel = new JLabel("Input file= " + inputPatternPath);
        // creating row/column array for jTable to use
        ArrayList rowList = new ArrayList();

        // get network that results are about from 2nd last location in the array
        String netName = (String) recogOP.get(recogOP.size() - 2);
        // Class names come from the open network, so it must still be in networkList under this
        // name.
        Network net = (Network) networkList.get(netName);
        String[] classNames = net.getClassNames();

        // make a JPanel to hold table
        JPanel selectPanel = new JPanel();
        System.out.println("networkName=" + netName);
        // some of the data generated by the recognition doesn't apply to
        // creating the row/column data this includes.
        // Network name and input pattern path.
        System.out.println("size of results array=" + recogOP.size());
        // The last two entries are skipped because they are the network name and the input File,
        // not values.
        for (int i = 0; i < recogOP.size() - 2; i++) {
            String[] rowString = new String[3];
            System.out.print(i + "  ");
            rowString[0] = i + "";
            System.out.print(classNames[i] + "  ");
            rowString[1] = classNames[i];
            System.out.print(recogOP.get(i));
            rowString[2] = (String) recogOP.get(i);
            rowList.add(rowString);
            System.out.println("");

        }

        // now create the array
        int rowSize = rowList.size();
        // Every row has three columns: number, class name, value.
        int colSize = ((String[]) rowList.get(0)).length;
        String[][] data = new String[rowSize][colSize];
        // now copy the data from the loaded list to the 2dim array
        for (int i = 0; i < rowList.size(); i++) {
            // get the next line of data from the array and copy to grid
            String[] temp = (String[]) rowList.get(i);
            for (int j = 0; j < temp.length; j++) {
                data[i][j] = temp[j];
            }
        }
        // display results to frame
        ResultsTableModel model = new ResultsTableModel();
        model.setData(data);
        final JTable table = new JTable(model);
        JScrollPane scrollTable = new JScrollPane(table);

        table.setPreferredScrollableViewportSize(new Dimension(400, 110));
        selectPanel.add(headerLabel, BorderLayout.NORTH);
        selectPanel.add(scrollTable, BorderLayout.CENTER);
        return selectPanel;
    }

    // createBatchResultsBox method
    // desc: creates a data table and adds it to a JPanel before returning it
    // pre-condtions: passed an ArrayList holding one result list for each
    // input pattern that was recognised; each result list holds the solution
    // values, then the network name, then the input pattern file.
    private JPanel createBatchResultsBox(ArrayList recOP) {
        System.out.println("number of patterns recog.ed=" + recOP.size());
        // display results to frame
        JPanel selectPanel = new JPanel();

        // creating row/column array for jTable to use
        ArrayList firstInputResult = (ArrayList) recOP.get(0);
        // dim and fill the row data 2d array for use in JTable
        int columnSize = firstInputResult.size();
        // One row per recognised pattern; columns follow the first pattern's list size, as in
        // writeBatchResultsFile.
        int rowSize = recOP.size();
        String netKey = (String) firstInputResult.get(firstInputResult.size() - 2);
        Network net = (Network) networkList.get(netKey);
        String[] columnNames = new String[columnSize];
        columnNames[0] = "NO.";
        columnNames[1] = "Input Patt.";
        for (int xMap = 2; xMap < columnSize; xMap++) {
            // Class i is shown in column i plus 2, after the number and path columns.
            columnNames[xMap] = net.getClassNames()[xMap - 2];
        }
        String[][] rowData;
        rowData = new String[rowSize][columnSize];

        for (int y = 0; y < rowSize; y++) {
            // copy data from old array into row/column data
            ArrayList input = (ArrayList) recOP.get(y);
            File file = (File) input.get(input.size() - 1);
            rowData[y][0] = y + "";
            rowData[y][1] = file.getAbsolutePath();
            for (int i = 0; i < firstInputResult.size() - 2; i++) {
                rowData[y][i + 2] = (String) input.get(i);
            }
        }
        // display results to frame
        final JTable table = new JTable(rowData, columnNames);
        JScrollPane scrollPane = new JScrollPane(table);

        table.setPreferredScrollableViewportSize(new Dimension(500, 350));
        selectPanel.add(scrollPane, BorderLayout.CENTER);

        return selectPanel;


    }

    // method readPattern() helper method to read text file into a string and
    // return it.
    String readPattern(File patternFile) {

        String tempString = "";
        // use filereader to load up area of text from pattern file
        try {

            BufferedReader in = new BufferedReader(new FileReader(patternFile));
            String line = in.readLine();
            while (line != null) {
                tempString = tempString + line + "\n";
                line = in.readLine();
            }
            in.close();

        } catch (Exception e) {
            printToMessageBox("ERROR! " + e.getMessage());
        }

        return tempString;
    }

    // method createConfigBox
    // desc: this method is responsible for creating the GUI for creating a config
    // file and then reading this file to read the various files networkw values.
    private JPanel createConfigBox() {

        // main container for configbox
        JPanel main = new JPanel();
        main.setPreferredSize(new Dimension(421, 390));

        Container cfgFileRow = new JPanel();

        Container propertiesRow = new JPanel();
        propertiesRow.setLayout(new GridLayout(0, 2));

        Container inputRow = new JPanel();
        inputRow.setLayout(new GridLayout(0, 3));
        Container bottomRow = new JPanel();
        bottomRow.setLayout(new GridLayout(0, 2));

        main.setLayout( new BoxLayout( main, BoxLayout.Y_AXIS ));


        // checkbox
        final JCheckBox loadConfigCheck = new JCheckBox("Load config from file");
        // labels
        final JLabel divLabel = new JLabel("No. of Divisions:", JLabel.CENTER);
        final JLabel iterLabel = new JLabel("No. of Iterations:", JLabel.CENTER);
        final JLabel layers1Label = new JLabel("No. of Layers in Pre-Group:", JLabel.CENTER);
        final JLabel layers2Label = new JLabel("No. of Layers in Main-Group:", JLabel.CENTER);
        final JLabel nameLabel = new JLabel("Config Name:", JLabel.CENTER);
        final JLabel xSizeLabel = new JLabel("X input size:", JLabel.CENTER);
        final JLabel ySizeLabel = new JLabel("Y input size:", JLabel.CENTER);
        final JLabel fileLabel = new JLabel("File:");
        final JLabel netNameLabel = new JLabel("Net Name", JLabel.CENTER);
        final JLabel prePattLabel = new JLabel("Pre Group patt. file:", JLabel.CENTER);
        final JLabel mainPattLabel = new JLabel("Main Group patt. file:", JLabel.CENTER);

        // textfields
        final JTextField fileTextField = new JTextField("", 20);
        final WholeNumberField divField = new WholeNumberField(100, 10);
        final WholeNumberField iterField = new WholeNumberField(10, 10);
        final WholeNumberField layers1Field = new WholeNumberField(2, 10);
        final WholeNumberField layers2Field = new WholeNumberField(2, 10);
        final WholeNumberField xSizeField = new WholeNumberField(16, 10);
        final WholeNumberField ySizeField = new WholeNumberField(24, 10);
        final JTextField nameField = new JTextField("");
        final JTextField configNameField = new JTextField("");

        JComponent empty = new JPanel();
        // label
        final JLabel pattFileLabel = new JLabel("Pattern File:", JLabel.CENTER);
        // textfield (edit text)
        final JTextField pattFileField = new JTextField(15);
        // make this field uneditable
        pattFileField.setEditable(false);
        // browse button
        JButton pattBrowseBut = new JButton("browse", openButtonIcon);
        pattBrowseBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser openFileChooser = new JFileChooser(currentDir);
                openFileChooser.addChoosableFileFilter(new inputPattFilter());

                int returnVal = openFileChooser.showOpenDialog(main);
                // only do following code if user has selected the okay button
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File openFile = openFileChooser.getSelectedFile();
                    try {
                        pattFileField.setText(openFile.getCanonicalPath());
                        updateCurrentDir(openFile);
                        // resize the panel
                        main.setPreferredSize(new Dimension(421, 390));
                    } catch (Exception e2) {
                        System.out.println(e2.getMessage());
                    }
                    // print info to user
                    printToMessageBox("Selected: " + openFile.getAbsolutePath() + "...");
                }
            }
        });

        // fields showing the chosen pre and main pattern files
        final JTextField prePattField = new JTextField();
        final JTextField mainPattField = new JTextField();
        // fields not editable
        prePattField.setEditable(false);
        mainPattField.setEditable(false);

        JButton setPreBut = new JButton("Set Pre");
        setPreBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                prePattField.setText(pattFileField.getText());
            }
        });
        JButton setMainBut = new JButton("Set Main");
        setMainBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mainPattField.setText(pattFileField.getText());
            }
        });


        // buttons
        AbstractButton createBut = new JButton("Create");
        JButton browse = new JButton("Browse", openButtonIcon);
        JButton save = new JButton("Location", saveButtonIcon);

        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser openFileChooser = new JFileChooser(currentDir);
                openFileChooser.addChoosableFileFilter(new CFGFileFilter());

                int returnVal = openFileChooser.showOpenDialog(main);
                // only do following code if user has selected the okay button
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File openFile = openFileChooser.getSelectedFile();
                    try {
                        // resize the panel
                        main.setPreferredSize(new Dimension(421, 390));
                        fileTextField.setText(openFile.getCanonicalPath());
                        updateCurrentDir(openFile);
                    } catch (Exception e2) {
                        System.out.println(e2.getMessage());
                    }
                    // print info to user
                    printToMessageBox("Selected: " + openFile.getAbsolutePath() + "...");
                }
            }
        });

        save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // save config file to a user specified location
                JFileChooser saveChooser = new JFileChooser(currentDir);
                // add filter for config files
                saveChooser.addChoosableFileFilter(new CFGFileFilter());
                File saveFile;
                int returnVal = saveChooser.showSaveDialog(main);
                // only do following code if user has selected the okay button
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    saveFile = saveChooser.getSelectedFile();
                    try {
                        // resize the panel
                        main.setPreferredSize(new Dimension(421, 390));
                        configNameField.setText(saveFile.getCanonicalPath());

                        updateCurrentDir(saveFile);
                    } catch (Exception e2) {
                        System.out.println(e2.getMessage());
                    }
                    // print info to user
                    printToMessageBox("PCN CFG save path= " + saveFile.getAbsolutePath() + "...");

                }
            }
        });

        // add ActionListener to button
        createBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // take user input/selected properties and make them
                // into a PCN and write them to a CFG file for later use
                // check that this checkbox is unticked
                if (loadConfigCheck.isSelected() == false) {

                    // check that all fields have some content
                    boolean contentErrorDetected = false;
                    // Creation from typed values needs every field filled; the check goes on after
                    // the first empty one so a single message covers them all.
                    if (configNameField.getText().equals("")) {
                        contentErrorDetected = true;
                    }
                    if (layers1Field.getText().equals("")) {
                        contentErrorDetected = true;
                    }
                    if (layers2Field.getText().equals("")) {
                        contentErrorDetected = true;
                    }
                    if (xSizeField.getText().equals("")) {
                        contentErrorDetected = true;
                    }
                    if (ySizeField.getText().equals("")) {
                        contentErrorDetected = true;
                    }
                    if (iterField.getText().equals("")) {
                        contentErrorDetected = true;
                    }
                    if (divField.getText().equals("")) {
                        contentErrorDetected = true;
                    }
                    if (nameField.getText().equals("")) {
                        contentErrorDetected = true;
                    }

                    // Both the pre group and main group pattern files must be set before a config
                    // can be written.
                    if (prePattField.getText().equals("") || mainPattField.getText().equals("")) {
                        contentErrorDetected = true;
                    }

                    // check to see that the name of the network isn't already in
                    // use, if so force user not to continue

                    Set set = networkList.keySet();
                    String names[] = (String[]) set.toArray(new String[set.size()]);
                    // A name already used by an open network is refused because networks are keyed
                    // by name in networkList.
                    for (int i = 0; i < names.length; i++) {
                        String net = names[i];
                        // check that its name is not the same as subject network
                        if (nameField.getText().equals(net)) {
                            contentErrorDetected = true;
                        }
                    }

                    if (contentErrorDetected == true) {
                        JOptionPane.showMessageDialog(new JFrame(), "ERROR reading inputted info! \n Not all data has been entered or name already in use");
                        return;
                    }

                    // write out the network details to a configFile of the users choice

                    // the form stays open when the write or the load failed
                    if (!writeConfigFile(nameField.getText(), configNameField.getText(), "2", layers1Field.getText(),
                            layers2Field.getText(), xSizeField.getText(),
                            ySizeField.getText(), iterField.getText(),
                            divField.getText(),
                            prePattField.getText(),
                            mainPattField.getText())) return;
                    // output result to user

                    JOptionPane.showMessageDialog(new JFrame(), "The network: " +
                            nameField.getText() + " has been created!");
                    // network infomration has been written to a file on disk
                    // and the network reloaded by the write routine
                    // now close the dialog box

                    closeInternalFrame();
                     // update the main menus
                    saveNet.setEnabled(true);
                    train.setEnabled(true);
                } else {
                    File file = new File(fileTextField.getText());
                    // try opeing the file specified in network file field
                    if (file.canRead() && file.exists()) {

                        // create new network from config file
                        Network net = new Network();
                        try {

                            net.initNetwork(thisGui,file);
                            // now network has been initised so add it to the
                            // global list of networks
                            System.out.println("network has been initiated");
                            // The network is keyed by its name from the config file, so a later
                            // network with the same name replaces it.
                            networkList.put("" + net.getNetName(), net);
                            // output result to user
                            JOptionPane.showMessageDialog(new JFrame(), "The network: " +
                                    net.getNetName() + " has been created!");
                            // update the main menus
                            updateMenus();
                            // now close the dialog box
                            closeInternalFrame();
                            // update the main menus
                            saveNet.setEnabled(true);
                            train.setEnabled(true);

                        } catch (Exception e2) {
                            // a read error has occured, pop a jOptionPane to alert
                            // the user tot he problem
                            JOptionPane.showMessageDialog(new JFrame(), "ERROR reading inputted info! \n"
                                    + e2.getMessage());
                        }
                    } else {
                        // cant read selected file, notify user
                        printToMessageBox("Error! reading " + fileTextField.getText());
                        // also notify user with messagebox
                        JOptionPane.showMessageDialog(new JFrame(), "ERROR reading selected file! \n please select another");
                        // change main to default size
                        main.setPreferredSize(new Dimension(421, 390));
                    }

                }

            }
        });

        // button
        AbstractButton cancelBut = new JButton("Cancel");
        cancelBut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeInternalFrame();
            }
        });
        // action listener for checkbox, to enable/disable labels/field/icons
        // when checkbox is ticked/empty
        loadConfigCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                // Ticking the box turns on only the config file row and turns off every manual
                // entry field, and unticking does the reverse, so only one way of creating a
                // network is active at a time.
                if (loadConfigCheck.isSelected()) {
                    // config properties have been chosen to be loaded
                    fileLabel.setEnabled(true);
                    nameLabel.setEnabled(false);
                    configNameField.setEnabled(false);
                    save.setEnabled(false);
                    browse.setEnabled(true);
                    fileTextField.setEnabled(true);
                    divLabel.setEnabled(false);
                    iterLabel.setEnabled(false);
                    layers1Label.setEnabled(false);
                    layers2Label.setEnabled(false);
                    xSizeLabel.setEnabled(false);
                    ySizeLabel.setEnabled(false);
                    layers1Field.setEnabled(false);
                    layers2Field.setEnabled(false);
                    xSizeField.setEnabled(false);
                    ySizeField.setEnabled(false);
                    divField.setEnabled(false);
                    iterField.setEnabled(false);
                    netNameLabel.setEnabled(false);
                    nameField.setEnabled(false);
                    pattFileLabel.setEnabled(false);
                    pattFileField.setEnabled(false);
                    pattBrowseBut.setEnabled(false);
                    setPreBut.setEnabled(false);
                    setMainBut.setEnabled(false);
                    prePattLabel.setEnabled(false);
                    mainPattLabel.setEnabled(false);

                } else {
                    // config shoud be manually entered by user
                    fileLabel.setEnabled(false);
                    nameLabel.setEnabled(true);
                    configNameField.setEnabled(true);
                    save.setEnabled(true);
                    browse.setEnabled(false);
                    fileTextField.setEnabled(false);
                    divLabel.setEnabled(true);
                    iterLabel.setEnabled(true);
                    layers1Label.setEnabled(true);
                    layers2Label.setEnabled(true);
                    xSizeLabel.setEnabled(true);
                    ySizeLabel.setEnabled(true);
                    layers1Field.setEnabled(true);
                    layers2Field.setEnabled(true);
                    xSizeField.setEnabled(true);
                    ySizeField.setEnabled(true);
                    divField.setEnabled(true);
                    iterField.setEnabled(true);
                    netNameLabel.setEnabled(true);
                    nameField.setEnabled(true);
                    pattFileLabel.setEnabled(true);
                    pattFileField.setEnabled(true);
                    pattBrowseBut.setEnabled(true);
                    setPreBut.setEnabled(true);
                    setMainBut.setEnabled(true);
                    prePattLabel.setEnabled(true);
                    mainPattLabel.setEnabled(true);
                }

            }
        });
        // start with the check box ticked and the matching fields enabled
        fileLabel.setEnabled(true);
        loadConfigCheck.setSelected(true);
        nameLabel.setEnabled(false);
        configNameField.setEnabled(false);
        save.setEnabled(false);
        browse.setEnabled(true);
        fileTextField.setEnabled(true);
        divLabel.setEnabled(false);
        iterLabel.setEnabled(false);
        layers1Label.setEnabled(false);
        layers2Label.setEnabled(false);
        xSizeLabel.setEnabled(false);
        ySizeLabel.setEnabled(false);
        layers1Field.setEnabled(false);
        layers2Field.setEnabled(false);
        xSizeField.setEnabled(false);
        ySizeField.setEnabled(false);
        divField.setEnabled(false);
        iterField.setEnabled(false);
        netNameLabel.setEnabled(false);
        nameField.setEnabled(false);
        pattFileLabel.setEnabled(false);
        pattFileField.setEnabled(false);
        pattBrowseBut.setEnabled(false);
        setPreBut.setEnabled(false);
        setMainBut.setEnabled(false);
        // place all elements onto panel


        // cfg file selection row
        cfgFileRow.add(fileLabel);
        prePattLabel.setEnabled(false);
        mainPattLabel.setEnabled(false);
        cfgFileRow.add(fileTextField);
        cfgFileRow.add(browse);

        // add checkbox
        main.add(loadConfigCheck);

        // config property entry row
        propertiesRow.add(divLabel);
        propertiesRow.add(divField);
        propertiesRow.add(iterLabel);
        propertiesRow.add(iterField);
        propertiesRow.add(layers1Label);
        propertiesRow.add(layers1Field);
        propertiesRow.add(layers2Label);
        propertiesRow.add(layers2Field);
        propertiesRow.add(xSizeLabel);
        propertiesRow.add(xSizeField);
        propertiesRow.add(ySizeLabel);
        propertiesRow.add(ySizeField);
        propertiesRow.add(netNameLabel);
        propertiesRow.add(nameField);
        // input row
        inputRow.add(pattFileLabel);
        inputRow.add(pattFileField);
        inputRow.add(pattBrowseBut);
        // set pre and main network patterns
        inputRow.add(prePattLabel);
        inputRow.add(prePattField);
        inputRow.add(setPreBut);
        inputRow.add(mainPattLabel);
        inputRow.add(mainPattField);
        inputRow.add(setMainBut);
        // config file location
        inputRow.add(nameLabel);
        inputRow.add(configNameField);
        inputRow.add(save);
        // bottomRow
        bottomRow.add(createBut);
        bottomRow.add(cancelBut);
        // now place these row sized blocks onto main panel

        main.add(cfgFileRow);
        main.add(propertiesRow);
        main.add(inputRow);
        main.add(bottomRow);
        // dummy component
        empty.setEnabled(false);
        return main;
    }



    // Method createLegend
    // desc: called after a result graph has been requested by the user
    // creating a legend to place to the side of the graph result, so that class
    // values can be infered accuratley.
    // pre-conditons: passed a pointer to the arraylist of results that have
    // been provided for the drawGraph method.
    private JPanel createLegend (ArrayList results)
    {
      JPanel main= new JPanel();
      JTextArea infobox = new JTextArea();
      infobox.setEditable(false);
      // create a string that will hold panel text
      String legend="";

        // File holding input pattern is stored in the last results array index
        File inputPattern=(File) results.get(results.size()-1);
        String inputPatternName=inputPattern.getAbsolutePath();
        // Network name is held in the 2nd last position of the results array
        String netName=(String) results.get(results.size()-2);
        legend= "Net Name = "+netName+"\n";
        legend=legend+"Input File =\n"+inputPatternName+"\n";

        // add information about class names and their level has position
        Network net=(Network) networkList.get(netName);
        String[] classNames=net.getClassNames();
        for(int i=0;i<classNames.length;i++)
        {
           legend=legend+i+": "+classNames[i]+"\n";
        }
      infobox.setText(legend);
      JScrollPane scrollPane = new JScrollPane(infobox);
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane.setPreferredSize(new Dimension(180,200));
      main.add(scrollPane);

      return main;
    }

    // Method createBatchLegend
    // desc: called after a batchResult graph has been requested by the user
    // creating a legend to place to the side of the graph result, so that class
    // values can be infered accuratley.
    // pre-conditons: passed a pointer to the arraylist of results that have
    // been provided for the BatchDrawGraph method.
    private JPanel createBatchLegend (ArrayList results)
    {
      // extract info on results from given array
      ArrayList firstInputResult = (ArrayList) results.get(0);

      JPanel main= new JPanel();
      JTextArea infobox = new JTextArea();
      infobox.setEditable(false);
      // create a string that will hold panel text
      String legend="";

        // Network name is held in the 2nd last position of the results array
        String netName=(String) firstInputResult.get(firstInputResult.size()-2);
        legend= "Net Name = "+netName+"\n";

        // add information about class names and their level has position
        Network net=(Network) networkList.get(netName);
        String[] classNames=net.getClassNames();
        // Class i is listed with its index so the graph's numbered positions can be matched to
        // names.
        for(int i=0;i<classNames.length;i++)
        {
           legend=legend+i+": "+classNames[i]+"\n";
        }
      infobox.setText(legend);
      JScrollPane scrollPane = new JScrollPane(infobox);
      scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane.setPreferredSize(new Dimension(180,200));
      main.add(scrollPane);

      return main;
    }

   // method createLegend relays on the user provided nameList of class names to display
   private JPanel createLegend (ArrayList results, ArrayList nameList)
    {
        // The names are copied into an array so they can be indexed in the loop below.
        String[] classNames=new String[nameList.size()];
        for(int h=0;h<nameList.size();h++)
        {
            classNames[h]=(String) nameList.get(h);
        }
        JPanel main= new JPanel();
        JTextArea infobox = new JTextArea();
        infobox.setEditable(false);
        // create a string that will hold panel text
        String legend="";

        // File holding input pattern is stored in the last results array index
        File inputPattern=(File) results.get(results.size()-1);
        String inputPatternName=inputPattern.getAbsolutePath();
        // Network name is held in the 2nd last position of the results array
        String netName=(String) results.get(results.size()-2);
        legend= "Net Name = "+netName+"\n";
        legend=legend+"Input File =\n"+inputPatternName+"\n";

        // add information about class names and their level has position
        for(int i=0;i<nameList.size();i++)
        {
            legend=legend+i+": "+classNames[i]+"\n";
        }
        infobox.setText(legend);
        JScrollPane scrollPane = new JScrollPane(infobox);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(new Dimension(180,200));
        main.add(scrollPane);

    return main;
    }



    // private boolean writeConfigFile
    // desc: writes out the information from the GUI for this network, into
    // into a cfg file on disk, which can be refered to at a later date,
    // then loads the network from that file; returns false if either fails
    private boolean writeConfigFile(String netName, String saveFilePath, String numGroups, String preLayers, String mainLayers,
                                 String inputX, String inputY, String iterations, String divisions
            , String prePatternFile, String mainPatternFile) {
        // write out the network details to a config file on disk for the user
        // to peruse later on

        printToMessageBox("Writing network config file...");
        try {

            // string to write to file
            String configOP = "";
            //create new file and writer to write network details to    
            File saveFile = new File(saveFilePath);
            // The config is written as "#key" lines each followed by its value line, in a fixed
            // order from name to the main group pattern file.
            BufferedWriter out = new BufferedWriter(new FileWriter(saveFilePath));


            configOP = "#name";
            out.write(configOP);
            out.newLine();
            configOP = netName;
            out.write(configOP);
            out.newLine();

            // number of network groups
            configOP = "#numGroups";
            out.write(configOP);
            out.newLine();
            configOP = numGroups;
            out.write(configOP);
            out.newLine();

            // number of network Layers in pre group
            configOP = "#numLayersPre";
            out.write(configOP);
            out.newLine();
            configOP = preLayers;
            out.write(configOP);
            out.newLine();


            // number of layers in main group
            configOP = "#numLayersMain";
            out.write(configOP);
            out.newLine();
            configOP = mainLayers;
            out.write(configOP);
            out.newLine();

            // input nodes number
            configOP = "#inputSizeX";
            out.write(configOP);
            out.newLine();
            configOP = inputX;
            out.write(configOP);
            out.newLine();

            configOP = "#inputSizeY";
            out.write(configOP);
            out.newLine();
            configOP =inputY;
            out.write(configOP);
            out.newLine();

            // number of iterations
            configOP = "#numIter";
            out.write(configOP);
            out.newLine();
            configOP = iterations;
            out.write(configOP);
            out.newLine();

            //number of divisions
            configOP = "#numDiv";
            out.write(configOP);
            out.newLine();
            configOP = divisions;
            out.write(configOP);
            out.newLine();

            //name of hot spot file for pre-group
            configOP = "#hotSpotFilePre";
            out.write(configOP);
            out.newLine();
            configOP = prePatternFile;
            out.write(configOP);
            out.newLine();

            //name of hot spot file for main-group
            configOP = "#hotSpotFileMain";
            out.write(configOP);
            out.newLine();
            // The last value is written without a newline after it, so the file ends on the main
            // group pattern path.
            configOP = mainPatternFile;
            out.write(configOP);
            out.close();

            printToMessageBox("finished writing");
            // load up the network just created, storing it in the programs
            // network list so it is displayed in the menus
            Network net = new Network();
            net.initNetwork(thisGui, saveFile);
            System.out.println("GUI finished network init");
            // The new network is added under its name and the menus are rebuilt so it appears at
            // once.
            networkList.put(net.getNetName(), net);
            updateMenus();
            System.out.println("updated GUI menus");
            return true;

        } catch (Exception qe) {
            // an error occured writing or loading the config file
            printToMessageBox("ERROR! " + qe.getMessage());
            qe.printStackTrace();
            // alert the user to the problem with messagebox
            JOptionPane.showMessageDialog(new JFrame(), "ERROR in creating CFG file! \n please select another");
            return false;

        }
    }

  // creates a new frame displaying a list of current patterns loaded from
  // input train file

  private JPanel createEditInputPatts()
  {

    JPanel main= new JPanel();
    main.setLayout( new BoxLayout( main, BoxLayout.Y_AXIS ));

    Container setNodesRow = new JPanel();
    setNodesRow.setLayout( new BoxLayout( setNodesRow, BoxLayout.Y_AXIS ));
    Container inputRow = new JPanel();
    Container listRow = new JPanel();

    // label
    final JLabel pattFileLabel = new JLabel("Pattern File:");
    // textfield (edit text)
    final JTextField pattFileField = new JTextField(15);
    // make this field uneditable
    pattFileField.setEditable(false);

    // Create a JTextArea
    final JTextArea tarea = new JTextArea();
    // user is in noway allowed to edit patterns here
    tarea.setEditable(false);
    // small hash map that stores all the individual patterns from
    // input file, the first time the user browses a file
    // when load up a new training file this has first to be cleared
    final HashMap listItems = new HashMap();

    //  Create a JList

    final JList list = new JList();
    // disable multible selection
    list.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

    class PatternSelectionListener implements ListSelectionListener
    {
    public void valueChanged(ListSelectionEvent lse)
    {

         // Events fired while the selection is still being dragged are ignored; only the settled
         // selection updates the text area.
         if (lse.getValueIsAdjusting())
             return;
        // write up info for when list changes state
        JList theList = (JList) lse.getSource();
        if (theList.isSelectionEmpty())
        {   //No selection.
            System.out.println("no item selected");
        }
        else
        {   // Selection, get index.
            int index = theList.getSelectedIndex();
            System.out.println("selected item = "+index);
            // update text area

            String displayText = (String) listItems.get(theList.getSelectedValue());
            tarea.setText(displayText);
        }
    }
    }
    list.addListSelectionListener(new PatternSelectionListener());


    // Add the list to a scroll pane
    JComponent scrollListPane = new JScrollPane( list );
    JComponent scrollTextPane = new JScrollPane( tarea );
    scrollListPane.setPreferredSize(new Dimension(50,160));
    scrollTextPane.setPreferredSize(new Dimension(75,170));
          JButton browse = new JButton("browse", openButtonIcon);
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser openFileChooser = new JFileChooser(currentDir);
                openFileChooser.addChoosableFileFilter(new inputPattFilter());

                int returnVal = openFileChooser.showOpenDialog(main);
                // only do following code if user has selected the okay button
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File openFile = openFileChooser.getSelectedFile();
                    try {
                        pattFileField.setText(openFile.getCanonicalPath());
                        updateCurrentDir(openFile);

                        // empty existing content
                        listItems.clear();
                        listItems.putAll(createInputPattMap(openFile));
                        // create a list from this input hash map
                        Set set = listItems.keySet();
                        String[] items=(String[]) set.toArray(new String[set.size()]);
                        list.setListData(items);
                        // set selected item
                        list.setSelectedIndex(0);
                        // update frame ui
                        main.validate();

                    } catch (Exception e2) {
                        System.out.println(e2.getMessage());
                    }
                    // print info to user
                    printToMessageBox("Selected: " + openFile.getAbsolutePath() + "...");
                }
            }
        });

    // buttons, not added to the panel
    JButton setPreBut = new JButton("Set Pre");
    JButton setMainBut = new JButton("Set Main");

    // pattern file selection
    inputRow.add(pattFileLabel);
    inputRow.add(pattFileField);
    inputRow.add(browse);
    setNodesRow.add(setPreBut);
    setNodesRow.add(setMainBut);

    // input pattern preview area
    listRow.add(scrollListPane,BorderLayout.WEST);
    listRow.add(scrollTextPane,BorderLayout.CENTER);


    main.add(inputRow);
    main.add(listRow);

    return main;
  }

  // method createInputPattMap, opens the loaded patterns file and
  // adds each pattern to the map, returns the map

  public HashMap createInputPattMap(File thisFile)
  {

      HashMap loadedItems = new HashMap();
      ArrayList loadedFile= new ArrayList();
      String line;
      // open up patterns file and read it in
      try
      {
          BufferedReader in = new BufferedReader(new FileReader(thisFile));

          line = in.readLine();
          while(line != null)
          {
              loadedFile.add(line);
              line = in.readLine();
          }

          in.close();
      }
      catch (Exception e)
      {
          System.out.println("Error! "+ e.getMessage());
      }


    // start reading in each row off input file adding it to the map

    int count=0;
    for(int i=0;i<loadedFile.size();i++)
    {

        // does this line contain id for pattern?

        String pattEntry=(String) loadedFile.get(i);
        // A line starting with '@' marks a pattern; the pattern itself is the 8 lines that follow
        // it. Other lines, blank ones too, are passed over.
        if(pattEntry.startsWith("@"))
        {
            // The loop index is moved onto the first pattern line, so the '@' line is not copied
            // into the pattern.
            i=i+1;
            // if so read in actual pattern
            pattEntry=(String) loadedFile.get(i);

            String input="";

            // copy the next 8 rows in to the string
            for(int j=1;j<9;j++)
            {
                input=input+pattEntry+"\n";

                // the 8th line is the last one, so no line is fetched after it
                if (j<8) pattEntry=(String) loadedFile.get(i+j);
            }
            System.out.println("count="+count);
            System.out.println("i="+i);
            System.out.println("input="+input);

            // now store the counter and the pattern to the map
            loadedItems.put(count+"",input);
            count++;
         }
    }

      return loadedItems;
  }




    // method closeInternalFrame
    // helper method that disposes of the currently
    // selected frame.
    private void closeInternalFrame() {
        // Only the selected internal frame is disposed, so callers rely on their own form being
        // the selected one.
        JInternalFrame selectedFrame = desktop.getSelectedFrame();
        // delete the frame
        selectedFrame.dispose();
    }

    //Method createMenuBar(); generates and sets up a menu bar for the gui
    // and assigns action listeners to all generated constants
    protected JMenuBar createMenuBar() {

        // generate basic menu bar and its menus
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu("Network");
        JMenu resultsMenu = new JMenu("Results");
        JMenu operationsMenu = new JMenu("Operations");
        JMenu helpMenu = new JMenu("Help");
        JMenu quitMenu = new JMenu("Quit");
        fileMenu.setMnemonic(KeyEvent.VK_N);
        helpMenu.setMnemonic(KeyEvent.VK_H);
        resultsMenu.setMnemonic(KeyEvent.VK_R);
        operationsMenu.setMnemonic(KeyEvent.VK_O);
        quitMenu.setMnemonic(KeyEvent.VK_Q);
        // generate quit items
        final JMenuItem exitItem = new JMenuItem("Quit!");
        exitItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFrame frame = new JFrame();
                String msg = "Are you sure you want to Quit?";
                String title = "Click a button";
                int choice = JOptionPane.YES_NO_OPTION;
                int type = JOptionPane.QUESTION_MESSAGE;
                final JOptionPane pane = new JOptionPane(msg, type, choice);

                // code for making a modal GUI containing a JOptionPane
                final JDialog dialog = new JDialog(frame, title, true);
                dialog.setContentPane(pane);
                pane.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent pce) {
                        String prop = pce.getPropertyName();
                        if (dialog.isVisible()
                                && (pce.getSource() == pane)
                                && (prop.equals("value") || prop.equals("inputValue"))) {
                            dialog.setVisible(false);
                            // A yes answer ends the whole program at once; any other answer just
                            // closes the dialog.
                            if (((Integer) pane.getValue()).intValue() == JOptionPane.YES_OPTION) {
                                // terminate program
                                java.lang.System.exit(0);
                            }
                        }
                    }
                });
                dialog.pack();
                dialog.setVisible(true);
            }
        });

        // generate items for file menu
        final JMenuItem newItem = new JMenuItem("new");
        newItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // selecting this menu item calls upon the createConfigBox() method
                // to generate a GUI form for creating a new network
                JPanel configBox = createConfigBox();
                createFrame(configBox, "Create new PCN", 430, 430, false);
            }
        });
        final JMenuItem loadItem = new JMenuItem("load", openButtonIcon);
        loadItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loadNetwork();
            }
        });

        // generate help menu items
        final JMenuItem docsItem = new JMenuItem("online help", helpButtonIcon);
        docsItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JComponent onlineHelpBox = createOnlineHelp();
                createFrame(onlineHelpBox, "OnlineHelp", 625, 490, true);
            }
        });
        final JMenuItem aboutItem = new JMenuItem("about");
        aboutItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Frame frame = new JFrame();
                frame.setTitle("About");
                Runtime runTime = Runtime.getRuntime();
                // Free and total memory are shown in kilobytes by dividing bytes by 1024.
                JOptionPane.showMessageDialog(frame, "PCN simulation by Alex Morgan \n"
                        + " Version 2.1 beta (23/02/01) \n"
                        + "Java Version: " + (System.getProperty("java.version")) + "\n"
                        + "JVM Free memory: " + (runTime.freeMemory() / 1024) + "KB" + "\n"
                        + "JVM Total memory: " + (runTime.totalMemory() / 1024) + "KB");
            }
        });

        // generate results menu
            final JMenuItem resultsLoad = new JMenuItem("Load", openButtonIcon);
        resultsLoad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Load PCN results.
                // browse disk for results file
                JFileChooser openChooser = new JFileChooser(currentDir);
                int returnVal = openChooser.showOpenDialog(null);
                // all the work is done in this method if user pressed the okay button
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = openChooser.getSelectedFile();
                    if (file.canRead()) {
                            // The file is loaded and graphed before the folder is remembered, so a
                            // failed load still updates the default folder.
                            loadResultsFile(file);
                        updateCurrentDir(file);

                    } else {
                        JOptionPane.showMessageDialog(new JFrame(), "IOError can't read selected file");
                    }
                }
            }
        });

        // generate operations menu entries
        final JMenuItem inputPatterns = new JMenuItem("Input Patterns");
        inputPatterns.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // selecting this menu item calls upon the createEditInputPatts() method
                // to generate a GUI form for viewing input patterns
                JComponent editInputPatt = createEditInputPatts();
                createFrame(editInputPatt, "View Input Patterns", 430, 280, true);
            }
        });

        // add menu's to JMenuBar
        fileMenu.add(newItem);
        fileMenu.add(loadItem);
        fileMenu.add(saveNetSub);
        helpMenu.add(docsItem);
        helpMenu.add(aboutItem);
        resultsMenu.add(saveResultsSub);
        resultsMenu.add(saveBatchResultsSub);
        resultsMenu.add(resultsLoad);
        resultsMenu.add(graphResultsSub);
        resultsMenu.add(graphBatchResultsSub);
        operationsMenu.add(trainSub);
        operationsMenu.add(recogniseSub);
        operationsMenu.add(batchRecogniseSub);
        operationsMenu.add(resetMemSub);
        operationsMenu.add(inputPatterns);
        quitMenu.add(exitItem);
        menuBar.add(fileMenu);
        menuBar.add(operationsMenu);
        menuBar.add(resultsMenu);
        menuBar.add(helpMenu);
        menuBar.add(quitMenu);
        return menuBar;
    }

    // Method printToMessageBox()
    // desc: adds to text message box in first frame
    // of the desktop
    public void printToMessageBox(String message) {
        JInternalFrame[] frames = desktop.getAllFrames();
        // Messages go to the first frame of the desktop, which is expected to be the message frame
        // made in the constructor; the frame is packed again to fit the longer text.
        JInternalFrame frame = frames[0];

        textArea1.setText(textArea1.getText() + "\n" + message);
        frame.pack();

    }


    // method createFrame
    // add a new frame to the desktop, with given content, title and size
    protected void createFrame(JComponent internalFrameComponent, String title, int width, int height, boolean resize) {

        InternalFrame frame = new InternalFrame(title, width, height, resize);
        // create container inside frame and add selected component
        Container container = frame.getContentPane();
        container.add(internalFrameComponent);
        // make frame visable
        frame.setVisible(true);
        // The frame is added to the desktop before it is selected, because selection only works
        // for a frame inside a desktop.
        desktop.add(frame);
        try {
            // make frame selected
            frame.setSelected(true);
        } catch (Exception e) {
            System.out.println("a known error occured during frame selection: " + e.getMessage());
        }
    }

    public static void main(String[] args) {
        try {
            PCNGui frame = new PCNGui();
            frame.setVisible(true);
        } catch (Exception k) {

            System.out.println("An exception was caught, possibly due to a bug in JDK1.3\n" + k.getMessage());
        }
    }
}
