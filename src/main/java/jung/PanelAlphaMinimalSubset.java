/*
 * Lets the user mark a set of vertices and enter an integer budget, then shows whether
 * SoluzioniBeta.searchSolutionBetaGrounded_Minimal accepts that set. The set is either returned by
 * grafoCustom.generaSubset or picked by hand in a graph viewer. The int array input holds 1 for
 * each marked vertex and 0 elsewhere; isGenera records which of the two ways last filled it. Each
 * button listener empties this panel and rebuilds it: the shared controls go back into a parameter
 * panel, followed by a new viewer kept in vv. Compute stays disabled until Generate or Manual
 * insertion has been pressed.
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

public final class PanelAlphaMinimalSubset extends JPanel {

    grafoCustom objCreazioneGrafo;
    JButton butSoluzioni, butGenera, butInsManuale;
    JTextField txtBudget;
    JLabel lblBudget;
    /**
     * Indexed by vertex number and sized from Main.numNodi when the panel is built, so it starts
     * with every entry zero.
     */
    int[] input = new int[Main.numNodi];
    VisualizationViewer<Integer, MyEdge> vv;
    /**
     * Manual insertion sets this to false so Compute rebuilds input from the picked vertices;
     * Generate sets it back to true.
     */
    boolean isGenera = true;



    public PanelAlphaMinimalSubset(grafoCustom inp_objCreazioneGrafo) {

        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        objCreazioneGrafo = inp_objCreazioneGrafo;

        final JPanel panelParametri = new JPanel();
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

        butGenera = new JButton("Generate input");
        butGenera.setFont(new Font("Dialog", Font.PLAIN , 10));
        // This listener reads butInsManuale and butSoluzioni, which are assigned later in the
        // constructor; it only fires after construction has finished.
        butGenera.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clearVector();
                // Replaces input with the array generaSubset returns.
                input = objCreazioneGrafo.generaSubset();
                isGenera = true;

                // removeAll also detaches panelParametri. Its controls are added again before it
                // is put back, and AWT moves a component out of its previous parent when it is
                // added elsewhere.
                PanelAlphaMinimalSubset.this.removeAll();

                panelParametri.add(butGenera);
                panelParametri.add(butInsManuale);
                panelParametri.add(lblBudget);
                panelParametri.add(txtBudget);
                panelParametri.add(butSoluzioni);
                butSoluzioni.setEnabled(true);

                PanelAlphaMinimalSubset.this.add(panelParametri);

                vv = objCreazioneGrafo.visualizzaInput (input);

                PanelAlphaMinimalSubset.this.add(vv);
                validate();
                repaint();
            }
        });

        butSoluzioni = new JButton("Compute solutions");
        butSoluzioni.setFont(new Font("Dialog", Font.PLAIN , 10));
        butSoluzioni.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {

                // in manual mode the input comes from the vertices picked in the viewer
                if (!isGenera){
                    // Clearing first drops vertices marked by an earlier press, so only the
                    // current selection counts.
                    clearVector();
                    if (!isGenera){
                    Set<Integer> setPicked = vv.getPickedVertexState().getPicked();

                    // Each picked vertex's string form is parsed as its index; picking vertices 2
                    // and 5 sets input[2] and input[5] to 1.
                    for(int i = 0; i < setPicked.size(); i++) {
                        int indice = Integer.valueOf(setPicked.toArray()[i].toString());
                        input[indice] = 1;
                    }
                    }
                }

                // A new parameter panel; adding the shared controls to it takes them out of
                // whichever panel held them before.
                JPanel panelParametri = new JPanel();
                panelParametri.setBackground(Main.coloreSfondo);


                try{
                    // parseInt throws NumberFormatException on empty or non-integer budget text,
                    // so the panel is not rebuilt and the catch below reports the message.
                    boolean soluzioneBoolean = new SoluzioniBeta(objCreazioneGrafo, Integer.parseInt(txtBudget.getText())).searchSolutionBetaGrounded_Minimal(input);


                    JLabel lblnodi;

                    if (soluzioneBoolean){
                        lblnodi = new JLabel("<HTML><B><P color=\"black\">The selected arguments and budget lead to a<BR>Weighted Grounded Extension"
                                + "</P></B></HTML>", JLabel.CENTER);
                    }
                    else{
                        lblnodi = new JLabel("<HTML><P color=\"black\">The selected arguments and budget do not lead to a <BR>Weighted Grounded Extension</P></HTML>"
                                , JLabel.CENTER);
                    }
                    PanelAlphaMinimalSubset.this.removeAll();

                    panelParametri.add(butGenera);
                    panelParametri.add(butInsManuale);
                    panelParametri.add(lblBudget);
                    panelParametri.add(txtBudget);
                    panelParametri.add(butSoluzioni);
                    butSoluzioni.setEnabled(true);

                    PanelAlphaMinimalSubset.this.add(panelParametri);

                    JPanel panSoluzione = new JPanel();
                    panSoluzione.setBackground(Main.coloreSfondo);
                    panSoluzione.add(lblnodi);
                    PanelAlphaMinimalSubset.this.add(panSoluzione);

                    // The result is drawn from input, so in manual mode vv now holds this
                    // rendering, and the next press reads picks from it.
                    vv = objCreazioneGrafo.visualizzaInput (input);
                    PanelAlphaMinimalSubset.this.add(vv);
                    PanelAlphaMinimalSubset.this.revalidate();
                } catch (NumberFormatException nfe){
                    JOptionPane.showMessageDialog(PanelAlphaMinimalSubset.this.getParent(), nfe.getMessage(),"Error message",JOptionPane.ERROR_MESSAGE);
                }
            }
        });

        butInsManuale = new JButton("Manual insertion");
        butInsManuale.setFont(new Font("Dialog", Font.PLAIN , 10));
        butInsManuale.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                PanelAlphaMinimalSubset.this.removeAll();

                isGenera = false;


                panelParametri.add(butGenera);
                panelParametri.add(butInsManuale);
                panelParametri.add(lblBudget);
                panelParametri.add(txtBudget);
                panelParametri.add(butSoluzioni);
                butSoluzioni.setEnabled(true);

                PanelAlphaMinimalSubset.this.add(panelParametri);

                // The viewer returned here is the one whose picked vertices Compute later reads.
                vv = objCreazioneGrafo.visualizzaGrafoInput();

                PanelAlphaMinimalSubset.this.add(vv);
                PanelAlphaMinimalSubset.this.revalidate();
            }
        });

        panelParametri.add(butGenera);
        panelParametri.add(butInsManuale);
        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);
        // Each of the three listeners enables it again once it runs.
        butSoluzioni.setEnabled(false);

        add(panelParametri);

        // This first viewer is not stored in vv.
        add(objCreazioneGrafo.visualizzaInput(input));
        validate();
        repaint();
        
    }

    /**
     * Sets every entry of the current input array to zero in place.
     */
    public void clearVector(){
        for (int i = 0; i < input.length; i++){
            input[i] = 0;
        }
    }

}
