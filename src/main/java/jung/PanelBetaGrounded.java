/*
 * Builds a panel that takes an integer beta, asks SoluzioniBeta.searchSolutionBetaGrounded for
 * every weighted grounded solution, and lets the user browse them one at a time. Each compute
 * click drops the header and graph panels of the previous run and builds new ones. It then shows
 * either a graph with nothing highlighted when the result is null, or a spinner over the
 * solutions. The spinner's listener, the cost label and the vv field are shared, so changing the
 * spinner swaps only the graph and updates the cost shown.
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

public class PanelBetaGrounded extends JPanel {
    
    grafoCustom objCreazioneGrafo;
    Store store;
    JButton butSoluzioni;
    JTextField txtBudget;
    JLabel lblBudget, lblCostoSol;
    
    VisualizationViewer<Integer,MyEdge> vv;
    
    /**
     * Created up front so the first compute click has something to remove; removing a panel that
     * was never added has no effect.
     */
    JPanel panIntestazioneSoluzione = new JPanel(), panSoluzione = new JPanel();

    public PanelBetaGrounded(grafoCustom inp_objCreazioneGrafo){
        objCreazioneGrafo = inp_objCreazioneGrafo;
        setBackground(Main.coloreSfondo);    
        setLayout(new BoxLayout(PanelBetaGrounded.this, BoxLayout.Y_AXIS));
        
        JPanel panelParametri = new JPanel();
        panelParametri.setBackground(Main.coloreSfondo);
        
        // Parametri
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
                try {                    
                    // Clears the previous run's output, whether it was a solution list or the
                    // no-solution view, before the new one is added.
                    if(panIntestazioneSoluzione != null){
                        remove(panIntestazioneSoluzione);
                        remove(panSoluzione);
                    }
                    
                    panIntestazioneSoluzione = new JPanel();
                    panSoluzione = new JPanel();
                    panSoluzione.setBackground(Main.coloreSfondo);
                    panIntestazioneSoluzione.setBackground(Main.coloreSfondo);
                    
                    // Empty or non-numeric text makes parseInt throw NumberFormatException, which
                    // is caught at the end and its message shown.
                    SoluzioniBeta soluzione = new SoluzioniBeta(objCreazioneGrafo, Integer.parseInt(txtBudget.getText()));
                    // Each row is one solution: the per-node values followed by its cost in the
                    // last slot; null means none was found.
                    final int[][] matriceSoluzione = soluzione.searchSolutionBetaGrounded();
                    
                    int numSoluzioni = 0;
                    if(matriceSoluzione == null){
                        JOptionPane.showMessageDialog(null, "No solution found", "Error", JOptionPane.ERROR_MESSAGE);
                        // An all-zero array sized to the graph's vertex count lets the graph be
                        // drawn with nothing highlighted.
                        int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
                        for(int i=0; i<noSol.length; i++)
                            noSol[i] = 0;
                        // Only the graph panel is added here; the header stays out since there is
                        // no solution to choose.
                        panSoluzione.add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
                        add(panSoluzione);
                        PanelBetaGrounded.this.validate();
                        PanelBetaGrounded.this.repaint();
                        return;
                    }else {
                        numSoluzioni = matriceSoluzione.length;
                        JLabel lblnodi = new JLabel("<HTML><B><P color=\"black\">" + numSoluzioni + " solutions have ben found." + "</P></B></HTML>Guarda la soluzione numero: ");
                        panIntestazioneSoluzione.add(lblnodi);
                        
                        // Spinner entries read like 1 of 3, 2 of 3, 3 of 3, so the number before
                        // the first space is a 1-based solution index.
                        String[] stringSpinner = new String[numSoluzioni];
                        for(int i=0; i<numSoluzioni; i++)
                            stringSpinner[i] = (i+1)+" of "+numSoluzioni;
                                                
                        final SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
                        final JSpinner spinner = new JSpinner(stringModel);
                        spinner.setPreferredSize(new Dimension(100, 20));
                        spinner.setFont(new Font("Dialog", Font.PLAIN, 11));
                        spinner.addChangeListener(new ChangeListener() {

                            @Override
                            public void stateChanged(ChangeEvent ce) {
                                JSpinner spin = (JSpinner) ce.getSource();
                                String strSelezionata = (String) spin.getValue();
                                // Turns the entry back into a row index, e.g. 2 of 3 gives 2 and
                                // so row 1.
                                int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);
                                
                                // The cost is the last element of the chosen row; lblCostoSol is
                                // assigned below before the spinner is shown, so it is set by the
                                // time this runs.
                                lblCostoSol.setText("cost of solution: "+matriceSoluzione[intSelezionata-1][matriceSoluzione[intSelezionata-1].length-1]);
                                
                                // Removes the previous solution's viewer; if vv belongs to a panel
                                // from an earlier run, the removal has no effect.
                                if(vv != null)
                                    panSoluzione.remove(vv);
                                    
                                
                                vv = objCreazioneGrafo.visualizzaGrafoSoluzioneBeta(matriceSoluzione[intSelezionata-1]);
                                panSoluzione.add(vv);
                                revalidate();
                            }
                        });
                        panIntestazioneSoluzione.add(spinner);
                        
                        // The first solution is shown by default, matching the spinner's first
                        // entry.
                        lblCostoSol = new JLabel("cost of solution: "+matriceSoluzione[0][matriceSoluzione[0].length-1]);
                        panIntestazioneSoluzione.add(lblCostoSol);
                        vv = objCreazioneGrafo.visualizzaGrafoSoluzioneBeta(matriceSoluzione[0]);
                        panSoluzione.add(vv);
                        
                        add(panIntestazioneSoluzione);
                        add(panSoluzione);
                        revalidate();
                        
                        
                    }
                } catch (NumberFormatException nfe) {
                    JOptionPane.showMessageDialog(PanelBetaGrounded.this.getParent(), nfe.getMessage(), "Error message", JOptionPane.ERROR_MESSAGE);
                } 
            }
        });

        // Aggiunge i componenti 
        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);
        add(panelParametri);
        
        revalidate();
    }

}
