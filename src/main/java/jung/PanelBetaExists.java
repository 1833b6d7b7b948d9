/*
 * Builds a Swing panel where the user picks one argument node of the graph, enters an integer beta
 * and asks whether a weighted grounded extension containing that node exists. The select button
 * swaps in the viewer from visualizzaGrafoInput and stores it in vv. The compute button reads the
 * single picked vertex from vv into the 0/1 vector input, parses beta, and passes both to
 * SoluzioniBeta.searchSolutionBetaGrounded_Exists. It then rebuilds the panel with a result label
 * and the visualizzaInput view of the selection. Both handlers empty the panel with removeAll, so
 * the select, beta and compute controls are re-added each time.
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

public final class PanelBetaExists extends JPanel 
{
    grafoCustom objCreazioneGrafo;
    JButton butSoluzioni;
    JButton butInsManuale;
    JTextField txtBudget; 
    JLabel lblBudget;
    /**
     * One slot per argument, indexed by vertex id; a 1 marks the selected argument and every other
     * slot is 0.
     */
    int[] input;
    VisualizationViewer<Integer, MyEdge> vv;
    /**
     * Nothing in this class sets it to true, so the compute handler always reads the selection
     * from vv; when true it would reuse input as it stands.
     */
    boolean isGenera;

    public PanelBetaExists(final grafoCustom inp_objCreazioneGrafo){
        this.isGenera=false;
        this.input=new int[Main.numNodi];

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.objCreazioneGrafo=inp_objCreazioneGrafo;

        final JPanel panelParametri = new JPanel(); 
        this.lblBudget = new JLabel("Insert beta:");
        lblBudget.setForeground(Color.BLACK);
        lblBudget.setFont(new Font("Dialog",Font.PLAIN,11));

        this.txtBudget = new JTextField(5);
        lblBudget.setLabelFor(txtBudget);
        this.txtBudget.setBackground(Color.LIGHT_GRAY);
        txtBudget.setBorder(BorderFactory.createEmptyBorder());
        txtBudget.setHorizontalAlignment(SwingConstants.CENTER);
        txtBudget.setFont(new Font("Dialog",Font.PLAIN,11));
        
        this.butSoluzioni = new JButton("Compute solutions");
        this.butSoluzioni.setFont(new Font("Dialog",Font.PLAIN,10));
        
        this.butSoluzioni.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent ae)
            {
                boolean errorePicked=false;
                //se potevo disegnare o selezionare, controllo se ho almeno un argoemnto selezionato.
                //Se e' selezionato allora creo il vettore di input, altrimenti segnalo un errore
                if (!isGenera){
                    clearVector();
                    //recupero del nodo scelto dall'utente.
                    int selezionato;
                    Set<Integer> setPicked = null;
                    try{
                        // Until the select button has run, vv is still null because the viewer
                        // added by the constructor is not stored in it, so this throws and the
                        // user is told to select a node.
                        setPicked = vv.getPickedVertexState().getPicked();
                    }catch(Exception nfe){
                        JOptionPane.showMessageDialog(PanelBetaExists.this.getParent(),
                                "Select one single node of the graph!","Error message",JOptionPane.ERROR_MESSAGE);
                        return;
                    }

                    int numNodiSelezionati = setPicked.size();
                    //L'utente non ha selezionato alcun argomento dal grafo o ha selezionato
                    //più di un argomento
                    if(numNodiSelezionati==0 || numNodiSelezionati>1)
                    {
                        // Zero picks and several picks both count as an error, which is reported
                        // in the else branch further down.
                        errorePicked=true;
                    }else
                    {
                        //l'utente ha selezionato l'unico argomento possibile:
                        //aggiorno il vettore degli argomenti scelti.
                        if(numNodiSelezionati==1){
                            // The vertex label is parsed back to an int and used directly as an
                            // index, so vertex ids must lie in 0..Main.numNodi-1; picking vertex 3
                            // of five gives input [0,0,0,1,0].
                            selezionato = Integer.valueOf(setPicked.toArray()[0].toString());
                            input[selezionato] = 1;
                        }
                    }
                }

                if(!errorePicked)//ho sicuramente un solo elemento selezionato
                {
                    //creo un nuovo pannello in cui inserire tutti gli elementi.
                    //scelta cardinalita' insiemi da risolutore                    
                    JPanel panelParametri = new JPanel();
                    panelParametri.setBackground(Main.coloreSfondo);

                    //inizializzazione della cardinalita' degli insiemi
                    //su cui computare.
                    int budget;
                    try{
                        // An empty field is turned into a NumberFormatException so its message
                        // reaches the same dialog as a parse failure; parseInt also rejects
                        // fractions such as 2.5.
                        if (txtBudget.getText().isEmpty()) 
                        	throw new NumberFormatException("Budget unspecified!");
                        budget=Integer.parseInt(txtBudget.getText());
                    }catch(Exception nfe){
                        JOptionPane.showMessageDialog(PanelBetaExists.this.getParent(),nfe.getMessage(),"Error message",JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    
                    SoluzioniBeta soluzione;
                    soluzione=new SoluzioniBeta(objCreazioneGrafo, budget);
            	
                    try{
                        // The solver gets the budget through its constructor and the 0/1 selection
                        // here, and answers only yes or no.
                        final boolean soluzioneBoolean=soluzione.searchSolutionBetaGrounded_Exists(input);
                        
                        JLabel lblnodi;    
                        if(soluzioneBoolean){
                            lblnodi = new JLabel("A Weighted Grounded Extension containing the selected argument exists",SwingConstants.CENTER);
                            lblnodi.setForeground(Color.BLACK);
                        }else{
                            lblnodi = new JLabel("<HTML><B>No Weighted Grounded Extension containing the selected argument exists</B></HTML>",SwingConstants.CENTER);
                            lblnodi.setForeground(Color.BLACK);
                        }                            

                        // elimino eventuali risultati computati in precedenza
                        removeAll();
                        
                        //riposiziono il bottone gli altri elementi nel pannello dei parametri
                        panelParametri.add(butInsManuale);
                        // A Swing component has one parent, so adding these controls to the new
                        // local panel moves them there; removeAll just before has already emptied
                        // this panel.
                        panelParametri.add(lblBudget);
                        panelParametri.add(txtBudget);
                        panelParametri.add(butSoluzioni);
                        // Compute stays disabled until the select button is pressed again, which
                        // re-enables it and restores a viewer to pick from; vv is about to hold
                        // the visualizzaInput view instead.
                        butSoluzioni.setEnabled(false);
                        add(panelParametri);

                        //l'etichetta che comunica se la soluzione è
                        //o meno esistente
                        JPanel panSoluzione=new JPanel();                    
                        panSoluzione.setBackground(Main.coloreSfondo);                   
                        panSoluzione.add(lblnodi);

                        add(panSoluzione);
                        vv=objCreazioneGrafo.visualizzaInput(input);
                        add(vv);

                        revalidate();
                                
                    }catch(Exception nfe){
                        // Any failure while solving or building the view is shown as its message
                        // in a dialog.
                        JOptionPane.showMessageDialog(PanelBetaExists.this.getParent(),nfe.getMessage(),"Error message",JOptionPane.ERROR_MESSAGE);                                                
                    }    

                }else{
                    // The dialog is owned by the compute button's grandparent component.
                    JOptionPane.showMessageDialog(butSoluzioni.getParent().getParent(),"Please select one single node of the graph!","Error message",JOptionPane.ERROR_MESSAGE);
                }                    
            }
                           
        });

        this.butInsManuale = new JButton("Click and select one node");
        this.butInsManuale.setFont(new Font("Dialog",Font.PLAIN,10));

        //vado allo stato manual input
        this.butInsManuale.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Entering selection mode clears the old result and the previous pick before the
                // controls are re-added to the constructor's panelParametri.
                PanelBetaExists.this.removeAll();
                clearVector();
                isGenera=false;
                //riposiziono il bottone gli altri elementi nel pannello dei parametri
                panelParametri.add(butInsManuale);
                panelParametri.add(lblBudget);
                panelParametri.add(txtBudget);
                panelParametri.add(butSoluzioni);
                butSoluzioni.setEnabled(true);
                add(panelParametri);
                                
                //aggiungo il pannello per l'inserimento manuale/automatico
                vv=objCreazioneGrafo.visualizzaGrafoInput();
                // vv now refers to the viewer on screen, so the compute handler reads picks from
                // what the user actually sees.
                add(vv);

                PanelBetaExists.this.revalidate();
            }
        });

        //posiziono il bottone nel mainPanel
        panelParametri.add(this.butInsManuale);
        panelParametri.add(lblBudget);
        panelParametri.add(txtBudget);
        panelParametri.add(butSoluzioni);
        butSoluzioni.setEnabled(true);
        add(panelParametri);        
        // The start view shows input while it is all zero and is not stored in vv, so a selection
        // can only be made after pressing the select button.
        add(objCreazioneGrafo.visualizzaInput(input));
        this.revalidate();
     }
  
    /*
     * Metodo che setta tutti gli input da generare a 0
     */
    public void clearVector(){
        // Resets every slot so a selection never carries over from an earlier pick; called before
        // each pick and on entering selection mode.
        for(int i=0; i<input.length; i++)
            input[i] = 0;
    }
}
