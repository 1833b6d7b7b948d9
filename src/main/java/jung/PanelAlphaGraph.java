/*
 * Builds a Swing panel where the user types an integer budget and presses a button to run
 * Soluzioni.searchSolutionAlphaCompleteConstraints on the graph held by grafoCustom. Each press
 * replaces the header and graph panels with new ones. If the search returns null, it draws the
 * graph with an all-zero assignment. Otherwise it fills a spinner with one entry per returned row.
 * The spinner listener and the first display both read the same final result matrix: they show the
 * last entry of a row as that solution's cost and swap the shared viewer field vv for a rendering
 * of the chosen row.
 */
package jung;

import org.jacop.core.Store;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelAlphaGraph extends JPanel {
    grafoCustom objCreazioneGrafo;
    Store store;
    JButton butSoluzioni;
    JTextField txtBudget;
    JLabel lblBudget, lblCostoSol;
    /**
     * Holds the viewer currently inside panSoluzione so the spinner listener can remove it before
     * adding the one for the next choice.
     */
    VisualizationViewer<Integer, MyEdge> vv;
    /**
     * Created up front so the first press can call remove on them; removing a component that is
     * not a child of this panel has no effect.
     */
    JPanel panIntestazioneSoluzione = new JPanel();
    JPanel panSoluzione = new JPanel();

    public PanelAlphaGraph(grafoCustom inp_objCreazioneGrafo) {
        objCreazioneGrafo = inp_objCreazioneGrafo;
        setBackground(Main.coloreSfondo);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        JPanel panelParametri = new JPanel();
        panelParametri.setBackground(Main.coloreSfondo);
        lblBudget = new JLabel("Insert budget:");
        lblBudget.setForeground(Color.BLACK);
        lblBudget.setFont(new Font("Dialog", Font.PLAIN , 11));
        txtBudget = new JTextField(5);
        txtBudget.setBackground(Color.LIGHT_GRAY);
        txtBudget.setBorder(BorderFactory.createEmptyBorder());
        txtBudget.setHorizontalAlignment(JTextField.CENTER);
        lblBudget.setLabelFor(txtBudget);
        txtBudget.setFont(new Font("Dialog", Font.PLAIN , 11));

        butSoluzioni = new JButton("Compute solutions");
        butSoluzioni.setFont(new Font("Dialog", Font.PLAIN , 10));
        butSoluzioni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try{

                if(panIntestazioneSoluzione != null){
                    remove(panIntestazioneSoluzione);
                    remove(panSoluzione);
                }
                panIntestazioneSoluzione = new JPanel();
                panSoluzione = new JPanel();

                panSoluzione.setBackground(Main.coloreSfondo);
                panIntestazioneSoluzione.setBackground(Main.coloreSfondo);

                Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);

                // parseInt throws NumberFormatException on empty or non-integer text, which the
                // catch at the end of this listener reports in a dialog.
                int budget = Integer.parseInt(txtBudget.getText());

                final int [][] matriceSoluzione = soluzione.searchSolutionAlphaCompleteConstraints(budget);

                int numSoluzioni = 0;

                ///////// COMPUTE OF NO SOL ////////////////
                if (matriceSoluzione == null){
                    JOptionPane.showMessageDialog(null, "No solution found","Error",JOptionPane.ERROR_MESSAGE);
                    // With no solution a zero is passed for every vertex so the graph is still
                    // drawn, with extension type NONE.
                    int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
                    for (int i = 0; i < noSol.length; i++){
                        noSol[i] = 0;
                    }
                    panSoluzione.add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
                    add(panSoluzione);
                    validate();
                    repaint();
                    return;
                }
                else{
                    // Each row of the matrix is one solution.
                    numSoluzioni = matriceSoluzione.length;
                }

                JLabel lblnodi = new JLabel("<HTML><B><P color=\"black\">"+ numSoluzioni + " solutions have ben found.</P></B></HTML>" +
                        "Guarda la soluzione numero: ");
                panIntestazioneSoluzione.add(lblnodi);

                // One label per solution, numbered from 1; with 3 solutions the spinner offers "1
                // of 3", "2 of 3" and "3 of 3".
                String[] stringSpinner = new String[numSoluzioni];

                for (int i = 0; i < numSoluzioni; i++){
                    stringSpinner[i] = (i +1) + " of " + numSoluzioni;
                }

                SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
                JSpinner spinner = new JSpinner(stringModel);
                spinner.setPreferredSize(new Dimension(100, 20));
                spinner.setFont(new Font("Dialog", Font.PLAIN , 11));

                spinner.addChangeListener(new ChangeListener() {
                    public void stateChanged(ChangeEvent ce) {

                        JSpinner spin = (JSpinner)ce.getSource();
                        String strSelezionata = (String)spin.getValue();

                        // The text before the first space is the 1-based position, so "2 of 3"
                        // gives 2 and selects matrix row 1.
                        int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);

                        // The last entry of the selected row is read as its cost.
                        lblCostoSol.setText("cost of solution: " + matriceSoluzione[intSelezionata-1][matriceSoluzione[intSelezionata-1].length -1]);
                        if(vv != null)
                            panSoluzione.remove(vv);
                        vv = objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[intSelezionata-1]);
                        panSoluzione.add(vv);
                        PanelAlphaGraph.this.revalidate();

                    }
                });

                panIntestazioneSoluzione.add(spinner);
                // The initial display uses row 0, matching the spinner's first value "1 of n".
                lblCostoSol = new JLabel("cost of solution: " + matriceSoluzione[0][matriceSoluzione[0].length -1]);
                panIntestazioneSoluzione.add(lblCostoSol);
                vv = objCreazioneGrafo.visualizzaGrafoSoluzione(matriceSoluzione[0]);
                panSoluzione.add(vv);
                PanelAlphaGraph.this.add(panIntestazioneSoluzione);
                PanelAlphaGraph.this.add(panSoluzione);
                PanelAlphaGraph.this.revalidate();
                } catch (NumberFormatException nfe){
                    JOptionPane.showMessageDialog(PanelAlphaGraph.this.getParent(), nfe.getMessage(),"Error message",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);

        PanelAlphaGraph.this.add(panelParametri);

        PanelAlphaGraph.this.revalidate();

    }
}
