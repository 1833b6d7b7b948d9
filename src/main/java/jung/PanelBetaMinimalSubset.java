/*
 * Builds a panel where the user picks one or more argument nodes on the graph, types an integer
 * beta, and asks SoluzioniBeta.searchSolutionBetaGrounded_Minimal whether that selection and
 * budget lead to a weighted grounded extension. The int array input marks every picked node with
 * 1. It is both the query and the highlighting passed to grafoCustom.visualizzaInput. The select
 * button clears input, swaps in a pickable viewer stored in vv and enables the compute button. The
 * compute button reads vv's picked set, runs the check, then rebuilds the panel with the verdict
 * and disables itself until the select button is used again.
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

public final class PanelBetaMinimalSubset extends JPanel {

    grafoCustom objCreazioneGrafo;
    JButton butSoluzioni;
    JButton butInsManuale;
    JTextField txtBudget;
    JLabel lblBudget;

    /**
     * One slot per node, 1 for each picked argument; vertex ids must lie in 0 to Main.numNodi-1 to
     * index it.
     */
    int[] input = new int[Main.numNodi];
    /**
     * Null until the select button runs, because the constructor adds its viewer without keeping
     * it.
     */
    VisualizationViewer<Integer, MyEdge> vv;
    
    /**
     * Only ever set to false in this class, so both picking branches run on every compute click.
     */
    boolean isGenera = false;

    public PanelBetaMinimalSubset(grafoCustom inp_objCreazioneGrafo) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        objCreazioneGrafo = inp_objCreazioneGrafo;

        JPanel panelParametri = new JPanel();
        panelParametri.setBackground(Main.coloreSfondo);
        
        // Parametri per generare
        lblBudget = new JLabel("Insert beta:");
        
        lblBudget.setForeground(Color.BLACK);
        lblBudget.setFont(new Font("Dialog", Font.PLAIN, 11));
        
        txtBudget = new JTextField(5);
        lblBudget.setLabelFor(txtBudget);
        txtBudget.setBackground(Color.LIGHT_GRAY);
        txtBudget.setBorder(BorderFactory.createEmptyBorder());
        txtBudget.setHorizontalAlignment(JTextField.CENTER);
        txtBudget.setFont(new Font("Dialog", Font.PLAIN, 11));
        

        // Bottone per attivare ricerca delle soluzioni
        butSoluzioni = new JButton("Compute solutions");
        butSoluzioni.setFont(new Font("Dialog", Font.PLAIN, 10));
        butSoluzioni.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                // Stays 0 unless a pick set is read, and the result block below runs only when it
                // is positive.
                int numNodiSelezionati = 0;
                if(!isGenera){
                    clearVector();
                
                    if(!isGenera){

                        Set<Integer> setPicked = null;
                        try{
                            // While vv is null this throws, and the catch shows the selection
                            // message before returning.
                            setPicked = vv.getPickedVertexState().getPicked();
                        }catch(Exception nfe){
                            JOptionPane.showMessageDialog(PanelBetaMinimalSubset.this.getParent(), "Select at least one node of the graph!", "Error message", JOptionPane.ERROR_MESSAGE);
                            return;
                        }

                        numNodiSelezionati = setPicked.size();
                        try {
                            // With no picks the dialog is shown but the handler carries on; the
                            // loop then marks nothing and the zero count skips the check below.
                            if(numNodiSelezionati == 0)
                                throw new NumberFormatException("Budget unspecified!");

                        } catch (Exception nfe) {
                            JOptionPane.showMessageDialog(PanelBetaMinimalSubset.this.getParent(), "Select at least one node of the graph!", "Error message", JOptionPane.ERROR_MESSAGE);
                        }

                        // Marks each picked vertex, e.g. picking 1 and 4 of 5 nodes gives input
                        // {0,1,0,0,1}.
                        for (int i = 0; i < setPicked.size(); i++) {
                            int indice = Integer.valueOf(setPicked.toArray()[i].toString());
                            input[indice] = 1;
                        }
                    }
                }
                if(numNodiSelezionati > 0){
                    JPanel panelParametri = new JPanel();
                    panelParametri.setBackground(Main.coloreSfondo);
                    
                    try {
                        // An empty field gets its own message; other non-numeric text fails in
                        // parseInt and that exception's message is shown.
                        if(txtBudget.getText().isEmpty())
                            throw new NumberFormatException("Budget unspecified!");

                    } catch (Exception nfe) {
                        JOptionPane.showMessageDialog(PanelBetaMinimalSubset.this.getParent(), nfe.getMessage(), "Error message", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    try {
                        SoluzioniBeta soluzione = new SoluzioniBeta(objCreazioneGrafo, Integer.parseInt(txtBudget.getText()));
                        // True selects the bold label saying the chosen arguments and budget lead
                        // to a weighted grounded extension.
                        boolean soluzioneBoolean = soluzione.searchSolutionBetaGrounded_Minimal(input);

                        JLabel lblnodi;
                        if (soluzioneBoolean) {
                            lblnodi = new JLabel("<HTML><B><P color=\"black\">" + "The selected arguments and budget lead to a <BR>Weighted Grounded Extension"+ "</P></B></HTML>", SwingConstants.CENTER);
                        } else {
                            lblnodi = new JLabel("<HTML><P color=\"black\">" + "The selected arguments and budget do not lead to a <BR>Weighted Grounded Extension"+"</P></HTML>", SwingConstants.CENTER);
                        }

                        // Rebuilds the panel: the shared controls move into a fresh row, then the
                        // verdict and a viewer highlighting input follow.
                        removeAll();

                        panelParametri.add(butInsManuale);
                        panelParametri.add(lblBudget);
                        panelParametri.add(txtBudget);
                        panelParametri.add(butSoluzioni);
                        // Stays disabled until the select button swaps in a new viewer from
                        // visualizzaGrafoInput and re-enables it.
                        butSoluzioni.setEnabled(false);
                        add(panelParametri);

                        JPanel panSoluzione = new JPanel();
                        panSoluzione.setBackground(Main.coloreSfondo);
                        panSoluzione.add(lblnodi);
                        add(panSoluzione);
                        
                        // vv now holds the result viewer until the select button replaces it.
                        vv = objCreazioneGrafo.visualizzaInput(input);
                        add(vv);
                        revalidate();

                    } catch (NumberFormatException nfe) {
                        JOptionPane.showMessageDialog(PanelBetaMinimalSubset.this.getParent(), nfe.getMessage(), "Error message", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        });
        // Bottone per inserire le condizioni a mano
        butInsManuale = new JButton("Click and select nodes");
        butInsManuale.setFont(new Font("Dialog", Font.PLAIN, 10));
        butInsManuale.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                removeAll();
                
                // Clears input here as well as at compute time, so the array is empty while the
                // new picks are made.
                clearVector();

                isGenera = false;

                panelParametri.add(butInsManuale);
                panelParametri.add(lblBudget);
                panelParametri.add(txtBudget);
                panelParametri.add(butSoluzioni);
                butSoluzioni.setEnabled(true);
                add(panelParametri);

                // The compute handler reads the user's picks from this viewer through vv.
                vv = objCreazioneGrafo.visualizzaGrafoInput();

                add(vv);
                revalidate();
            }
        });

        // Aggiunge i componenti 
        panelParametri.add(butInsManuale);
        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);
        butSoluzioni.setEnabled(true);
        add(panelParametri);

        // The first view shows the all-zero input and is not kept in vv, so picking needs the
        // select button first.
        add(inp_objCreazioneGrafo.visualizzaInput(input));
        validate();
        repaint();
    }

    /**
     * Sets every entry of input back to 0 in place so the next query starts with no selection.
     */
    public void clearVector() {
        for (int i = 0; i < input.length; i++) {
            input[i] = 0;
        }
    }
}
