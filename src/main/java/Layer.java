/*
 * Declares what each layer must do: distribute a pattern, adjust memory and print output.
 */
import java.util.ArrayList;

public interface Layer {
    
    public void memoryAdjustment(int start, int xStart, int yStart);
    public ArrayList distributePattern(ArrayList cornerPattern);
    public void printLayerOutput(ArrayList output);
    
}
