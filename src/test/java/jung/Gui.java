package jung;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program's windows from a test the way a user does: clicks, typed text, and the
 * modal dialogs answered from outside the event thread.
 */
final class Gui {

    static void onEdt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks without waiting, for a click that may open a modal dialog; idle() waits for it. */
    static void clickLater(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    static void idle() {
        onEdt(() -> { });
    }

    static <T> List<T> findAll(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Container)
                found.addAll(findAll((Container) child, type));
        }
        return found;
    }

    static <T> T find(Container c, Class<T> type) {
        List<T> found = findAll(c, type);
        return found.isEmpty() ? null : found.get(0);
    }

    static <T extends AbstractButton> T button(Container c, Class<T> type, String text) {
        for (T b : findAll(c, type))
            if (b.getText().equals(text))
                return b;
        throw new AssertionError("no button " + text);
    }

    static String labels(Container c) {
        StringBuilder sb = new StringBuilder();
        for (JLabel l : findAll(c, JLabel.class))
            sb.append(l.getText()).append('\n');
        return sb.toString();
    }

    /** Waits for a showing window holding a component of the given type. */
    static <T> T waitFor(Class<? extends Window> window, Class<T> holding) {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows())
                if (window.isInstance(w) && w.isShowing() && find(w, holding) != null)
                    return find(w, holding);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no window with " + holding.getSimpleName());
    }

    /** Reads and closes the message dialog that is showing. */
    static String closeMessage() {
        JOptionPane pane = waitFor(JDialog.class, JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        onEdt(() -> SwingUtilities.getWindowAncestor(pane).dispose());
        idle();
        return message;
    }

    /** Answers the file dialog that is showing with the given file. */
    static void chooseFile(File file) {
        JFileChooser chooser = waitFor(JDialog.class, JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        idle();
    }

    /** Starts the program and returns its main panel. */
    static panelGrafo start() {
        onEdt(() -> Main.main(new String[0]));
        for (Window w : Window.getWindows())
            if (w instanceof JFrame && w.isShowing() && find(w, panelGrafo.class) != null)
                return find(w, panelGrafo.class);
        throw new AssertionError("no main window");
    }

    static void closeAll() {
        onEdt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    /**
     * Fills the graph creation dialog and clicks "Generate Graph"; null leaves a field as it is.
     * A click that opens a dialog is answered by the caller.
     */
    static void createGraph(panelGrafo p, String graph, String semiring, String nodes, String maxWeight,
            String exponent) {
        onEdt(() -> p.butCrea.doClick());
        interfacciaGrafo newest = null;
        for (Window w : Window.getWindows())
            if (w instanceof interfacciaGrafo && w.isShowing())
                newest = (interfacciaGrafo) w;
        final interfacciaGrafo owner = newest;
        onEdt(() -> {
            button(owner, AbstractButton.class, graph).doClick();
            if (semiring != null)
                button(owner, AbstractButton.class, semiring).doClick();
            if (nodes != null)
                owner.txtNodi.setText(nodes);
            if (maxWeight != null)
                owner.txtMaxCost.setText(maxWeight);
            if (exponent != null)
                owner.txtClusteringExponent.setText(exponent);
        });
        clickLater(owner.butCrea2);
        idle();
    }
}
