/*
 * Creates closable, iconifiable internal frames of the given size, each placed 30 pixels further
 * right and down than the one before; the resize flag controls both resizing and maximizing.
 */
import javax.swing.JInternalFrame;

/**
 * A convenience implementation of an internal frame.  
 */
public class InternalFrame extends JInternalFrame
{
    static final int xOffset = 30, yOffset = 30;
    static int openFrameCount = 0;

    public InternalFrame(String title, int width, int height, boolean resize) {
        super(title, resize /* resizable */,
                   true /* closable */, 
                   resize /* maximizable */,
                   true /* iconifiable */);

        openFrameCount++;
        
        // The counter is static and shared by every frame, so once it passes 15 it resets and the
        // 16th frame opens at the top-left corner.
        if (openFrameCount > 15) {
            openFrameCount = 0;
        }
        
        setSize(width,height);
        setLocation(xOffset*openFrameCount, yOffset*openFrameCount);
    }
    
    public void pack() {
        setSize(0, 0);
        super.pack();
    }
}
