package jung;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel showing the coalition complete solutions of the graph, one at a time, chosen with a
 * spinner.
 */
public class CoalitionComplete extends JPanel 
{
    //l'oggetto con cui andro a fare le trasformazioni del grafo
    grafoCustom objCreazioneGrafo;
    
    /**
     * Coalition count of the solution on screen; it must be set to 0 before each getNumCoalition
     * call, since that method only raises it.
     */
    int numCoal = 0;
    
    //etichetta per le coalizioni
    JLabel lblCoal = new JLabel();
    
    //etichetta per le soluzioni
    JLabel lblnodi = new JLabel();
    
    public CoalitionComplete(grafoCustom inp_objCreazioneGrafo)
    {
        super();
        
        //imposto l'oggetto della classe che generera' il grafo
        objCreazioneGrafo = inp_objCreazioneGrafo;
        
        setBackground(Main.coloreSfondo);
        
        //imposto il layout generale del sottopannello come verticale
        setLayout(new BoxLayout(this,BoxLayout.PAGE_AXIS));
        
        //creo il pannello contenente tutti i parametri
        JPanel panelParametri = new JPanel();
        panelParametri.setBackground(Main.coloreSfondo);
        
        Soluzioni soluzione = new Soluzioni(objCreazioneGrafo.grafo);
        int[][] matriceSoluzione = soluzione.searchSolutionCoalitionComplete();
        //la variabile dove andro' a scrivere il numero delle soluzioni
        int numSoluzioni = 0;
    
        // A null matrix means no solution: the graph is drawn with every node at 0, no spinner is
        // built, and the constructor stops here.
        if(matriceSoluzione == null)
        {
            //non ci sono soluzioni
            JOptionPane.showMessageDialog(null, "No solution found","Error", JOptionPane.ERROR_MESSAGE);
            
            //mostro solo i nodi
            int[] noSol = new int[objCreazioneGrafo.grafo.getVertexCount()];
            
            for(int i = 0 ; i < noSol.length ; i++)
            {
                // Every node gets 0, the value a new int array already holds.
                noSol[i] = 0;
                
            }
            
            add(objCreazioneGrafo.visualizzaGrafoSoluzioneWithOptions(noSol, grafoCustom.AlphaExtensionType.NONE));
            
            //rivalido
            validate();
            repaint();
            return;
        }
        
        numSoluzioni = matriceSoluzione.length;
        
        //per fare il count delle coalizioni li faccio prima a 0, poi nel caso faccio il counter
        numCoal = 0;
        // The first solution is the one shown at start, so its coalitions are counted first.
        if(numSoluzioni > 0) getNumCoalition(matriceSoluzione[0]);
        
        lblCoal.setText("<HTML><B><P color=\"black\">" + numCoal + " coalitions found. " + "</P></B></HTML>");
        lblCoal.setForeground(Color.WHITE);        
        panelParametri.add(lblCoal);
        
        //stampo il numero di soluzioni trovate
        lblnodi.setText("<HTML><B><P color=\"black\">" + numSoluzioni + " solutions have ben found.</P></B></HTML>" + "Guarda la soluzione numero: ");
        lblnodi.setForeground(Color.WHITE);
        panelParametri.add(lblnodi);
        
        String[] stringSpinner = new String[numSoluzioni];
        //ora la riempio
        for(int i = 0 ; i < numSoluzioni ; i++)
        {
            // Entries read "1 of N" to "N of N". The listener reads the number before the first
            // space back as a 1-based index.
            stringSpinner[i] = (i + 1) + " of " + numSoluzioni;
            
        }
        
        //ora il model
        SpinnerListModel stringModel = new SpinnerListModel(stringSpinner);
        JSpinner spinner = new JSpinner(stringModel);
        
        spinner.setPreferredSize(new Dimension(100, 20));
        spinner.setFont(new Font("Dialog", Font.PLAIN, 11));
        
        //spinner per la selezione della soluzione
        spinner.addChangeListener(new ChangeListener()
            {
                @Override
                public void stateChanged(ChangeEvent ce)
                {

                    String strSelezionata = (String)spinner.getValue();
                    // For example, "2 of 4" gives 2, which selects row 1 of the matrix.
                    int intSelezionata = Integer.valueOf(strSelezionata.split(" ")[0]);
                    
                    // Children are removed and added again, parameters first and graph second, so
                    // the spinner stays above the graph.
                    CoalitionComplete.this.removeAll();
                    
                    // Reset is needed because getNumCoalition keeps the highest value seen across
                    // calls.
                    numCoal = 0;
                    //prima faccio il count delle coalizioni
                    getNumCoalition(matriceSoluzione[intSelezionata-1]);
                    //setto il label col numero delle coalizioni
                    lblCoal.setText("<HTML><B><P color=\"black\">" + numCoal + " coalitions found. " + "</P></B></HTML>");
                    
                    add(panelParametri);
                    //mostro questa soluzione
                    add(objCreazioneGrafo.visualizzaGrafoSoluzioneCoalitionWithOptions(matriceSoluzione[intSelezionata-1], grafoCustom.AlphaExtensionType.NONE));

                    // The children changed, so the layout must be computed again before
                    // repainting.
                    validate();
                    repaint();

                }



            }
        );
        
        panelParametri.add(spinner);
        
        //alla fine aggiungo i parametri
        add(panelParametri);
        
        //aggiungo il grafo con la prima soluzione
        add(objCreazioneGrafo.visualizzaGrafoSoluzioneCoalitionWithOptions(matriceSoluzione[0], grafoCustom.AlphaExtensionType.NONE));

        
        validate();
        repaint();
        
        
    }
    
    
    /**
     * Coalition indices start at 0, so the count is the highest index plus one. For example,
     * {1,0,1} gives 2. Values below the current numCoal are ignored, and an empty array gives
     * numCoal + 1.
     */
    private void getNumCoalition(int[] sol)
    {
        //cerco l'indice di coalizione massimo
        for(int i = 0 ; i < sol.length ; i++)
        {
            if(sol[i] > numCoal)
            {
                numCoal = sol[i];
            }
        }
        
        //alla fine incremento la coalizione
        numCoal = numCoal + 1;
    }
}
