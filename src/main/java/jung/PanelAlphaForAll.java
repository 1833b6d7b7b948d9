/*
 * Swing panel that asks whether every weighted grounded extension within an integer budget
 * contains one chosen argument. The argument comes either from grafoCustom.generaSingleton or from
 * a single vertex picked by hand in the viewer; isGenera tells the compute handler which case
 * applies. The choice is written as a 1 in input and passed with the budget to
 * SoluzioniBeta.searchSolutionBetaGrounded_ForAll. Every handler empties the panel with removeAll
 * and adds back the parameter row, the result label when there is one, and a fresh graph view.
 * Compute is enabled only after an input button has run.
 */
package jung;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class PanelAlphaForAll extends JPanel {

    grafoCustom objCreazioneGrafo;
    
    JButton butSoluzioni;
    JButton butGenera;
    JButton butInsManuale;
    JTextField txtBudget;
    JLabel lblBudget;        
        
    /**
     * Input vector with one slot per node, sized from Main.numNodi at construction. A search
     * expects a 1 in exactly one slot, at an index below this length.
     */
    int[] input = new int[Main.numNodi];
    
    /**
     * Most recently added viewer; manual mode takes the input from its picked vertices.
     */
    VisualizationViewer<Integer, MyEdge> vv;
    /**
     * Read only after an input button has enabled compute, and by then that button has set the
     * mode.
     */
    boolean isGenera = true;

    public PanelAlphaForAll(grafoCustom inp_objCreazioneGrafo) {
        this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        objCreazioneGrafo = inp_objCreazioneGrafo;

        //pannello con i parametri: pulsanti di input, budget e pulsante soluzione 
        JPanel panelParametri = new JPanel();
        panelParametri.setBackground(Main.coloreSfondo);
        
        //budget
        lblBudget = new JLabel("Insert budget:");
        lblBudget.setForeground(Color.BLACK);
        lblBudget.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtBudget = new JTextField(5);
        lblBudget.setLabelFor(txtBudget);
        txtBudget.setBackground(Color.LIGHT_GRAY);
        txtBudget.setBorder(BorderFactory.createEmptyBorder());
        txtBudget.setHorizontalAlignment(JTextField.CENTER);
        txtBudget.setFont(new Font("Dialog", Font.PLAIN, 11));


        //'''''''''''''PANNELLO PULSANTE GENERA''''''''''''''
        butGenera = new JButton("Generate input");

        butGenera.setFont(new Font("Dialog", Font.PLAIN, 10));
        butGenera.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Any earlier choice is wiped so that only the generated argument is set.
                clearVector();
                int selezionato = objCreazioneGrafo.generaSingleton();
                isGenera = true;
                // Empties the whole panel. The buttons are then re-added in their fixed order,
                // since Swing moves a component that is added again instead of duplicating it.
                removeAll();
                panelParametri.add(butGenera);
                panelParametri.add(butInsManuale);
                panelParametri.add(lblBudget);
                panelParametri.add(txtBudget);
                panelParametri.add(butSoluzioni);
                butSoluzioni.setEnabled(true);
                add(panelParametri);
                input[selezionato] = 1;
                vv = objCreazioneGrafo.visualizzaInput(input);
                PanelAlphaForAll.this.add(vv);
                revalidate();
            }
        });
        //'''''''''''''FINE PANNELLO PULSANTE GENERA'''''''''''''''' 

        //pulsante soluzione
        butSoluzioni = new JButton("Compute solutions");
        butSoluzioni.setFont(new Font("Dialog", Font.PLAIN, 10));
        butSoluzioni.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {

                boolean errorePicked = false;
                if (isGenera == false) {//sono in modalità di inserimento manualme dell'input
                    clearVector();
                    // In manual mode the vertices picked in the current vv are used; after an
                    // earlier compute this is the input view, not the full graph.
                    Set<Integer> setPicked = vv.getPickedVertexState().getPicked();
                    int numNodiSelezionati = setPicked.size();

                    // The search needs exactly one argument, so zero or several picked vertices
                    // trigger the "Please select a node" dialog instead.
                    if ((numNodiSelezionati == 0) || (numNodiSelezionati > 1)) {
                        errorePicked = true;                        
                    } else if (numNodiSelezionati == 1) {
                        // The vertex value is an Integer, so its string form parses back to the
                        // index into input.
                        int selezionato = Integer.valueOf(setPicked.toArray()[0].toString());                       
                        input[selezionato] = 1;

                    }
                }

                if (errorePicked == false) {

                    // New parameter row, needed because removeAll below discards the current
                    // contents of the panel.
                    JPanel panelParametri = new JPanel();
                    panelParametri.setBackground(Main.coloreSfondo);
                    try {
                        // Integer.parseInt rejects fractional or empty budgets with a
                        // NumberFormatException, which the catch below shows as a dialog.
                        boolean soluzioneBoolean = new SoluzioniBeta(objCreazioneGrafo, Integer.parseInt(txtBudget.getText())).searchSolutionBetaGrounded_ForAll(input);
                        JLabel lblnodi;                      
                        // True means the selected argument is in every extension; false means at
                        // least one extension lacks it.
                        if (soluzioneBoolean == true) {                          
                            lblnodi = new JLabel("<HTML><B>All the Weighted Grounded Extension contain the selected argument</B></HTML>", SwingConstants.CENTER);
                            lblnodi.setForeground(Color.BLACK);
                        } else {

                            lblnodi = new JLabel("<HTML>Not all the Weighted Grounded Extension contain the selected argument</HTML>", SwingConstants.CENTER);
                            lblnodi.setForeground(Color.BLACK);
                        }                    

                        removeAll();
                        panelParametri.add(butGenera);
                        panelParametri.add(butInsManuale);
                        panelParametri.add(lblBudget);
                        panelParametri.add(txtBudget);
                        panelParametri.add(butSoluzioni);
                        butSoluzioni.setEnabled(true);
                        add(panelParametri);

                        JPanel panSoluzione = new JPanel();
                        panSoluzione.setBackground(Main.coloreSfondo);

                        panSoluzione.add(lblnodi);
                        add(panSoluzione);
                        // The graph is drawn again below the verdict, with the chosen argument
                        // marked.
                        vv = objCreazioneGrafo.visualizzaInput(input);                    
                        add(vv);
                        revalidate();
                       
                    } catch (NumberFormatException nfe) {
                        JOptionPane.showMessageDialog(getParent(), nfe.getMessage(), "Error message",JOptionPane.ERROR_MESSAGE);
                    }

                } else {

                    // The error dialog is positioned relative to the button's grandparent.
                    JOptionPane.showMessageDialog(butSoluzioni.getParent().getParent(), "Please select a node", "Error message",JOptionPane.ERROR_MESSAGE);
                }

            }
        });
        //'''''''''''''''''''''''''''''''''FINE PANNELLO PULSANTE SOLUZIONI''''''''''''''''''''''''''''''''''

        //'''''''''''''PANNELLO PULSANTE INSERIMENTO MANUALE'''''''''''''''
        butInsManuale = new JButton("Manual insertion");

        butInsManuale.setFont(new Font("Dialog", Font.PLAIN, 10));
        butInsManuale.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                removeAll();
                isGenera = false;
                panelParametri.add(butGenera);
                panelParametri.add(butInsManuale);
                panelParametri.add(lblBudget);
                panelParametri.add(txtBudget);
                panelParametri.add(butSoluzioni);
                butSoluzioni.setEnabled(true);
                add(panelParametri);

                // Manual mode presents the full graph for picking; nothing is read until compute
                // is pressed.
                vv = objCreazioneGrafo.visualizzaGrafoInput();
                PanelAlphaForAll.this.add(vv);
                revalidate();

            }
        });

        //'''''''''''''FINE PANNELLO PULSANTE INSERIMENTO MANUALE'''''''''''''''
        panelParametri.add(butGenera);
        panelParametri.add(butInsManuale);
        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);
        // Kept off at start because vv has not been assigned yet; the initial view is added
        // without being stored.
        butSoluzioni.setEnabled(false);
        add(panelParametri);

        // Initial view with an all-zero input, so no argument appears selected.
        add(objCreazioneGrafo.visualizzaInput(input));

        revalidate();
    }
    
    //(ri)setto il vettore di input del ragionamento con tutti 0
    public void clearVector(){
        // Sets every slot back to 0 before a new choice is written.
        for (int i = 0; i < input.length; i++) {
            input[i] = 0;
        }
    }
}
