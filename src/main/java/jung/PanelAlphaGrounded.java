/*
 * Builds a Swing panel where the user enters an alpha value and presses a button to run
 * Soluzioni.searchSolutionAlphaGrounded on the graph held by grafoCustom. The button listener
 * validates the number and, under the fuzzy semiring, checks it lies in 0..1 and scales it by
 * Main.maxWeightForFuzzySemiring before truncating it to an int for the search. A null result
 * draws the graph with an all-zero assignment. Otherwise a spinner offers one entry per result
 * row. The spinner listener and the first display share the final result matrix: each shows a
 * row's last entry as its cost, divided back by the same factor under the fuzzy semiring, and
 * replaces the viewer vv with a CONFLICT_FREE rendering of that row.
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

public class PanelAlphaGrounded extends JPanel {
    grafoCustom objCreazioneGrafo;
    Store store;
    JButton butSoluzioni;
    JTextField txtBudget;
    JLabel lblBudget, lblCostoSol;
    /**
     * Viewer currently inside panSoluzione; the spinner listener removes it before adding the next
     * one.
     */
    VisualizationViewer<Integer, MyEdge> vv;
    JPanel panIntestazioneSoluzione = new JPanel();
    JPanel panSoluzione = new JPanel();

    public PanelAlphaGrounded(grafoCustom inp_objCreazioneGrafo) {
        objCreazioneGrafo = inp_objCreazioneGrafo;
        setBackground(Main.coloreSfondo);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        JPanel panelParametri = new JPanel();
        panelParametri.setBackground(Main.coloreSfondo);
        lblBudget = new JLabel("Insert alpha:");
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

                // The panels from a previous press are taken off this panel before new ones are
                // built.
                if(panIntestazioneSoluzione != null){
                    remove(panIntestazioneSoluzione);
                    remove(panSoluzione);
                }
                panIntestazioneSoluzione = new JPanel();
                panSoluzione = new JPanel();

                panSoluzione.setBackground(Main.coloreSfondo);
                panIntestazioneSoluzione.setBackground(Main.coloreSfondo);

                float budget;
                // Bad text ends the press here with a fixed message, before any search runs.
                try{
                    budget = Float.parseFloat(txtBudget.getText());
                } catch (NumberFormatException exception){
                    JOptionPane.showMessageDialog(PanelAlphaGrounded.this, "Use a numeric value for alpha parameter!",
                            "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                if (Main.semiringType == SemiringType.fuzzy){
                    // Under the fuzzy semiring alpha must lie in the closed range 0 to 1.
                    if (budget < 0.0  || budget > 1.0f){
                        JOptionPane.showMessageDialog(PanelAlphaGrounded.this, "Use a value between 0 and 1 for alpha parameter!",
                                "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
               // Moves alpha onto the integer weight scale; with a factor of 100, for example,
               // alpha 0.257 becomes about 25.7.
               budget = budget*Main.maxWeightForFuzzySemiring;
                }
                Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);



                // The cast truncates toward zero, so 25.7 searches with 25, and a non-fuzzy value
                // of 7.9 searches with 7.
                final int [][] matriceSoluzione = soluzione.searchSolutionAlphaGrounded((int)budget);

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
                    numSoluzioni = matriceSoluzione.length;
                }

                JLabel lblnodi = new JLabel("<HTML><B><P color=\"black\">"+ numSoluzioni + " solutions have ben found.</P></B></HTML>" +
                        "Guarda la soluzione numero: ");
                panIntestazioneSoluzione.add(lblnodi);

                String[] stringSpinner = new String[numSoluzioni];

                // Spinner labels start at 1, for example "1 of 4" to "4 of 4" for four solutions.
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

                        // The text before the first space is the 1-based position; "3 of 4"
                        // selects matrix row 2.
                        int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);

                        // The last entry of the selected row is its cost as an integer weight.
                        int costoInt = matriceSoluzione[intSelezionata-1][matriceSoluzione[intSelezionata-1].length -1];
                        String costoStr;
                        if (Main.semiringType == SemiringType.fuzzy){
                            // Fuzzy costs are divided back to the 0..1 scale the user typed; with
                            // a factor of 100, a stored 40 shows as 0.4.
                            costoStr = "" + ((float)costoInt)/Main.maxWeightForFuzzySemiring;
                        }
                        else{
                            costoStr = "" + costoInt;
                        }

                        lblCostoSol.setText("cost of solution: " + costoStr);
                        // Dropping the old viewer first keeps a single graph in panSoluzione as
                        // the spinner moves.
                        if(vv != null)
                            panSoluzione.remove(vv);
                        vv = objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[intSelezionata-1], grafoCustom.AlphaExtensionType.CONFLICT_FREE);
                        panSoluzione.add(vv);
                        PanelAlphaGrounded.this.revalidate();

                    }
                });
                // The same cost conversion for row 0, which the spinner shows first.
                int costoInt = matriceSoluzione[0][matriceSoluzione[0].length -1];
                String costoStr;
                if (Main.semiringType == SemiringType.fuzzy){
                    costoStr = "" + ((float)costoInt)/Main.maxWeightForFuzzySemiring;
                }
                else{
                    costoStr = "" + costoInt;
                }

                panIntestazioneSoluzione.add(spinner);
                lblCostoSol = new JLabel("cost of solution: " + costoStr);
                panIntestazioneSoluzione.add(lblCostoSol);
                vv = objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(matriceSoluzione[0], grafoCustom.AlphaExtensionType.CONFLICT_FREE);
                panSoluzione.add(vv);
                PanelAlphaGrounded.this.add(panIntestazioneSoluzione);
                PanelAlphaGrounded.this.add(panSoluzione);
                PanelAlphaGrounded.this.revalidate();
                } catch (NumberFormatException nfe){
                    JOptionPane.showMessageDialog(PanelAlphaGrounded.this.getParent(), nfe.getMessage(),"Error message",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);

        PanelAlphaGrounded.this.add(panelParametri);

        PanelAlphaGrounded.this.revalidate();

    }
}
