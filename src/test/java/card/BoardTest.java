/*
 * Gives each test class two simulated boards on fixed loopback addresses: a base board (model 8)
 * and a mini board (model 9). Both are started once before the class runs and closed after it.
 * Each test gets a fresh temporary folder for the driver's store file. Static helpers let tests
 * read private fields, start drivers in the host's order, read a saved store, and click buttons
 * whose handlers open modal message dialogs.
 */
package card;

import board.Board;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import lccontrollerv30.LCControllerProperties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts a base board (model 8) and a mini board (model 9) on loopback addresses for each test class.
 */
public abstract class BoardTest {

    /**
     * No board listens at NOBODY, so drivers pointed there meet an unreachable controller.
     */
    protected static final String BASE = "127.0.0.2", MINI = "127.0.0.3", NOBODY = "127.0.0.99";
    /**
     * Shared by every test in a class, so relay values and save counts left by one test are still
     * there in the next. Tests therefore compare saves with the value read just before.
     */
    protected static Board base, mini;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void boards() throws Exception {
        base = new Board(8, BASE);
        mini = new Board(9, MINI);
    }

    @AfterClass
    public static void close() throws Exception {
        base.close();
        mini.close();
    }

    /**
     * Returns the same path throughout one test, so a second driver started with store() loads
     * what the first one saved.
     */
    protected File store() {
        return new File(tmp.getRoot(), "card.properties");
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses. The
        // unchecked cast is only checked where the result is assigned.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /**
     * Starts the driver as the host does: its address, then its store.
     */
    public static <D extends LCSRBbase> D start(D driver, String address, File store) {
        // The address must be set first. updateBoardReportsTheRelaysTheBoardRefuses shows that
        // what the driver builds from its properties depends on the board reachable at that
        // address.
        driver.setControllerAddress(address);
        driver.onCreateCardProperties(new LCControllerProperties(store.getPath()));
        return driver;
    }

    public static Properties stored(File store) throws IOException {
        Properties p = new Properties();
        // Throws FileNotFoundException if the driver never saved anything to the store.
        try (InputStream in = new FileInputStream(store)) {
            p.load(in);
        }
        return p;
    }

    /**
     * Clicks the button as a user does, then finds the message dialog it opens, reads and closes it.
     */
    public static String clickForDialog(AbstractButton button) throws Exception {
        // The click runs on the event thread through invokeLater, because a modal message dialog
        // blocks the clicking thread until it is closed.
        SwingUtilities.invokeLater(button::doClick);
        // Polls for up to 200 rounds of 50 ms, about 10 seconds, before giving up.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // A showing JDialog whose first content component is a JOptionPane is taken to be
                // the message dialog.
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Setting the value on the event thread closes the dialog, which lets the
                    // blocked click return.
                    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
                    return String.valueOf(pane.getMessage());
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }
}
