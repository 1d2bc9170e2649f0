import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

// the online help: a scrolling, read-only view of the HTML help page help.html
public class OnlineHelp extends JScrollPane {

    public OnlineHelp() {
        JEditorPane page = new JEditorPane();
        page.setEditable(false);
        try {
            page.setPage(OnlineHelp.class.getResource("help.html"));
        } catch (IOException e) {
            page.setText("help page could not be read: " + e.getMessage());
        }
        setViewportView(page);
    }
}
