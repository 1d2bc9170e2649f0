import java.io.Serializable;

/**
 * One hot spot: the column (x) and line (y) offset from a neuron to the input cell it reads.
 */
public class Coord implements Serializable {
    int x;
    int y;

    public Coord(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
