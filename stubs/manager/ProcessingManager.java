// Stand-in for the dauroi photo editor's image-processing manager: released on reset.
package manager;

public class ProcessingManager {
    public boolean released;

    public void release() {
        released = true;
    }
}
