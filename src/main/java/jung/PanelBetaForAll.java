/*
 * Builds a panel where the user picks exactly one argument node on the graph, types an integer
 * beta, and asks whether every weighted grounded extension contains that node. The int array input
 * marks the pick with 1. It is both the query passed to
 * SoluzioniBeta.searchSolutionBetaGrounded_ForAll and the highlighting passed to
 * grafoCustom.visualizzaInput. The select button swaps in a pickable viewer stored in vv and
 * enables the compute button. The compute button reads vv's picked set, runs the check, rebuilds
 * the panel with the verdict and disables itself, so a new query needs the select button again.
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

public final class PanelBetaForAll extends JPanel {

    grafoCustom objCreazioneGrafo;
    JButton butSoluzioni;
    JButton butInsManuale;
    JTextField txtBudget;
    JLabel lblBudget;

    /**
     * One slot per node, 1 for the picked argument and 0 elsewhere; vertex ids must lie in 0 to
     * Main.numNodi-1 to index it.
     */
    int[] input = new int[Main.numNodi];
    /**
     * Holds the viewer the user picks from; it stays null until the select button runs, because
     * the constructor adds its viewer without storing it.
     */
    VisualizationViewer<Integer, MyEdge> vv;
    
    /**
     * Only ever set to false in this class, so the picking branch of the compute handler runs on
     * every click.
     */
    boolean isGenera = false;

    public PanelBetaForAll(grafoCustom inp_objCreazioneGrafo) {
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
                boolean errorePicked = false;
                if(!isGenera){
                    // Resets input so a pick from an earlier query does not linger into this one.
                    clearVector();
                    
                    Set<Integer> setPicked = null;
                    try{
                        // While vv is still null this throws, and the catch shows the selection
                        // error and returns instead of running the check.
                        setPicked = vv.getPickedVertexState().getPicked();
                    }catch(Exception nfe){
                        JOptionPane.showMessageDialog(PanelBetaForAll.this.getParent(), "Select one single node of the graph!", "Error message", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    
                    int numNodiSelezionati = setPicked.size();
                    System.out.println("ERRORISSIMO: "+numNodiSelezionati);    
                    // Exactly one picked node is required; none or several set errorePicked, which
                    // leads to the dialog in the final else branch.
                    if(numNodiSelezionati == 0 || numNodiSelezionati > 1)
                        errorePicked = true;                    
                    else{
                        if(numNodiSelezionati == 1){
                            // The picked vertex is read back as an index, e.g. picking vertex 3 of
                            // 5 nodes gives input {0,0,0,1,0}.
                            int selezionato = Integer.valueOf(setPicked.toArray()[0].toString());
                            input[selezionato] = 1;                        
                        }                   
                    }
                }
                if(!errorePicked){
                    JPanel panelParametri = new JPanel();
                    panelParametri.setBackground(Main.coloreSfondo);
                    
                    try {
                        // An empty field is reported with its own message here; other non-numeric
                        // text fails in parseInt below and shows that exception's message.
                        if(txtBudget.getText().isEmpty())
                            throw new NumberFormatException("Budget unspecified!");

                    } catch (Exception nfe) {
                        JOptionPane.showMessageDialog(PanelBetaForAll.this.getParent(), nfe.getMessage(), "Error message", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    try {
                        SoluzioniBeta soluzione = new SoluzioniBeta(objCreazioneGrafo, Integer.parseInt(txtBudget.getText()));
                        // True means every weighted grounded extension under this beta contains
                        // the marked argument, which selects the bold label.
                        boolean soluzioneBoolean = soluzione.searchSolutionBetaGrounded_ForAll(input);

                        JLabel lblnodi;
                        if (soluzioneBoolean) {
                            lblnodi = new JLabel("<HTML><B>" + "All the Weighted Grounded Extensiosn contain the selected argument" + "</B></HTML>", SwingConstants.CENTER);
                            lblnodi.setForeground(Color.BLACK);
                        } else {
                            lblnodi = new JLabel("<HTML>" + "Not all the Weighted Grounded Extensiosn contain the selected argument"+"</HTML>", SwingConstants.CENTER);
                            lblnodi.setForeground(Color.BLACK);
                        }

                        // Rebuilds the whole panel: the shared controls are added to a fresh row,
                        // which moves them out of the removed one, then the verdict label and a
                        // viewer highlighting input follow.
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
                        
                        // vv now points at the result viewer; the select button replaces it before
                        // the next pick.
                        vv = objCreazioneGrafo.visualizzaInput(input);
                        add(vv);
                        revalidate();

                    } catch (NumberFormatException nfe) {
                        JOptionPane.showMessageDialog(PanelBetaForAll.this.getParent(), nfe.getMessage(), "Error message", JOptionPane.ERROR_MESSAGE);
                    }                
                }else{
                    JOptionPane.showMessageDialog(butSoluzioni.getParent().getParent(), "Please select one single node!", "Error message", JOptionPane.ERROR_MESSAGE);               
                }
            }
        });
        
        // Bottone per inserire le condizioni a mano
        butInsManuale = new JButton("Click and select one node");
        butInsManuale.setFont(new Font("Dialog", Font.PLAIN, 10));
        butInsManuale.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Clears the panel and rebuilds the control row with a viewer from
                // visualizzaGrafoInput, from which the compute handler later reads picks through
                // vv.
                removeAll();

                isGenera = false;

                panelParametri.add(butInsManuale);
                panelParametri.add(lblBudget);
                panelParametri.add(txtBudget);
                panelParametri.add(butSoluzioni);
                butSoluzioni.setEnabled(true);
                add(panelParametri);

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
        revalidate();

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
