/*
 * Builds one directed multigraph of Integer vertices joined by MyEdge edges and turns it into JUNG
 * Swing viewers that colour a given set of vertices and the attacks around it. The graph comes
 * from a random generator, one of two fixed examples, or an ASPARTIX .dl file chosen in a dialog.
 * The constructor fills grafo and the shared static Main.numNodi. The view and copy methods read
 * grafo, and generaSingleton, generaSubset and visualizzaGrafoSoluzioneBeta read Main.numNodi, so
 * an instance must be constructed before any of them is used. Vertices are numbered from 0 upward,
 * and each view method takes an int array indexed by vertex number in which 1 marks a member.
 */
package jung;

import edu.uci.ics.jung.algorithms.generators.random.BarabasiAlbertGenerator;
import edu.uci.ics.jung.algorithms.generators.random.KleinbergSmallWorldGenerator;
import edu.uci.ics.jung.algorithms.layout.CircleLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.graph.DirectedOrderedSparseMultigraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.util.Pair;
import edu.uci.ics.jung.visualization.BasicVisualizationServer;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.picking.ClassicPickSupport;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Stroke;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.collections15.Factory;
import org.apache.commons.collections15.Transformer;
import org.apache.commons.collections15.functors.ChainedTransformer;

public class grafoCustom {
    /**
     * The three colours are read from Main once, when the instance is created. Assigning new
     * colours to Main afterwards only affects instances built later; every viewer made here takes
     * its background and default colours from these copies.
     */
    Color coloreSfondo = Main.coloreSfondo;
    Color coloreNodi = Main.coloreNodi;
    Color coloreArchi = Main.coloreArchi;
    
    /**
     * vv is a plain display of grafo with no mouse handler, while vs is an interactive viewer over
     * the same layout; both are built once, by the constructor.
     */
    BasicVisualizationServer<Integer,MyEdge> vv;
    DirectedOrderedSparseMultigraph<Integer,MyEdge> grafo;
    VisualizationViewer vs;//input

    /**
     * Shared by every instance: each call of visualizzaGrafoSoluzioneCoalitionWithOptions resets
     * it to -1 and then raises it to the largest coalition number in its array.
     */
    static int numCoalition=-1;

    /**
     * Static, so every edgeFactory reads the values from the latest constructor call; they stay -1
     * until a constructor runs. They are stored whatever scelta is, though only cases 1 and 2
     * create edges through edgeFactory.
     */
    static int minWeigth=-1;
    static int maxWeigth=-1;

    /**
     * Selects how the solution views highlight edges; COMPLETE and ADMISSIBILE fall into the same
     * case, so they draw identically.
     */
    public enum AlphaExtensionType { NONE, CONFLICT_FREE, ADMISSIBILE, COMPLETE, STABLE }
    
    /**
     * scelta picks the graph source: 1 Barabási-Albert, 2 Kleinberg small world, 3 and 4 fixed
     * examples, 5 an ASPARTIX file. numNodi is the vertex count for 1 and the lattice side for 2,
     * and is ignored otherwise; clusteringExponent is used only by 2. Main.numNodi is set in cases
     * 1 to 4 and after an approved file dialog.
     */
    public grafoCustom(int scelta, final int numNodi, int aMinWeigth, int aMaxWeigth, double clusteringExponent ) {

        maxWeigth=aMaxWeigth;
        minWeigth=aMinWeigth;
        
        // Every vertex gets the same fill, read from coloreNodi each time a vertex is painted.
        Transformer<Integer,Paint> vertexPaint = new Transformer<Integer,Paint>() {
                                    public Paint transform(Integer i) {
                                        return coloreNodi;
                                    }
                                };
        // Both generators build their graph through this factory. Because it returns a
        // DirectedOrderedSparseMultigraph, casting the generated graph back to that class
        // succeeds. The Number edge type is erased at runtime, so the graph can hold the MyEdge
        // objects from edgeFactory.
        final Factory<Graph<Integer,Number>> graphFactory =
	    new Factory<Graph<Integer,Number>>() {
		public Graph<Integer,Number> create() {
		    return new DirectedOrderedSparseMultigraph<Integer, Number>();
		}
	    };

	// Numbers vertices 0, 1, 2 and so on in creation order, with a fresh counter for each
	// constructor call. The view methods rely on this numbering, because they use a vertex
	// directly as an index into their arrays.
	final Factory<Integer> vertexFactory =
	    new Factory<Integer>() {
            int count = 0;
		public Integer create() {
		    return count++;
		}
	    };

	// Edge IDs likewise start at 0 for each constructor call and rise by one per created edge,
	// while a new weight is drawn for every edge.
	final Factory<MyEdge> edgeFactory =
	    new Factory<MyEdge>() {
            int count=0;
            int peso;
		public MyEdge create() {
            // The weight falls in minWeigth to maxWeigth, both included: with min 5 and max 10
            // it is 5 to 10. Both bounds are static, so each create reads the values set by the
            // most recent constructor.
            peso=(int) (Math.random()*(maxWeigth-minWeigth+1))+minWeigth;
		    return new MyEdge(count++,peso);
		}
	    };

        // grafo is assigned only by cases 1 to 5; for any other scelta it stays null.
        switch(scelta){
            case 1: {
            // Starts from one seed vertex and asks the generator to attach 5 edges for each vertex
            // it adds.
            BarabasiAlbertGenerator bag =
                new BarabasiAlbertGenerator(graphFactory,
                    vertexFactory, edgeFactory, 1, 5,
                    new HashSet<Integer>());
        	grafo=(DirectedOrderedSparseMultigraph)bag.create();
            // Each evolution step adds one vertex, so the seed vertex plus numNodi-1 steps gives
            // numNodi vertices. With numNodi 10 that is 1 + 9 = 10, the count stored in
            // Main.numNodi.
            bag.evolveGraph(numNodi-1);
            Main.numNodi=numNodi;
            }
            break;

            case 2: {
            // Builds a lattice of numNodi by numNodi vertices plus long-range edges whose reach is
            // governed by clusteringExponent.
            KleinbergSmallWorldGenerator kag =
                new KleinbergSmallWorldGenerator(graphFactory,
                    vertexFactory, edgeFactory, numNodi, clusteringExponent);
            	// The vertex count is the square of the lattice side: numNodi 4 gives 16. Math.pow
            	// returns a double, hence the cast back to int.
            	Main.numNodi=(int)Math.pow(numNodi,2);

            grafo=(DirectedOrderedSparseMultigraph)kag.create();
            }
            break;


            case 3: {
            // A fixed eight-vertex example. Each MyEdge is built as (ID, weight), as edgeFactory
            // does, and addEdge takes the source before the destination: edge 0, weight 5, runs
            // from 2 to 0. The IDs 0 to 7 are consecutive, which the Beta view needs, since it
            // indexes its array by edge ID.
            grafo=new DirectedOrderedSparseMultigraph();
            grafo.addVertex(0);
            grafo.addVertex(1);
            grafo.addVertex(2);
            grafo.addVertex(3);
            grafo.addVertex(4);
            grafo.addVertex(5);
            grafo.addVertex(6);
            grafo.addVertex(7);

            grafo.addEdge(new MyEdge(0,5),2,0);
            grafo.addEdge(new MyEdge(1,5),2,1);
            grafo.addEdge(new MyEdge(2,5),3,2);
            grafo.addEdge(new MyEdge(3,2),4,3);
            grafo.addEdge(new MyEdge(4,1),3,4);
            grafo.addEdge(new MyEdge(5,5),4,5);
            grafo.addEdge(new MyEdge(6,5),5,6);
            grafo.addEdge(new MyEdge(7,5),5,7);
            Main.numNodi=8;
            }
            break;
            case 4: {
            // A fixed five-vertex example with a mutual pair, 2 to 3 and 3 to 2, and edge IDs 0 to
            // 5.
            grafo=new DirectedOrderedSparseMultigraph();
            grafo.addVertex(0);
            grafo.addVertex(1);
            grafo.addVertex(2);
            grafo.addVertex(3);
            grafo.addVertex(4);

            grafo.addEdge(new MyEdge(0,7),0,1);
            grafo.addEdge(new MyEdge(1,8),2,1);
            grafo.addEdge(new MyEdge(2,9),2,3);
            grafo.addEdge(new MyEdge(3,8),3,2);
            grafo.addEdge(new MyEdge(4,5),3,4);
            // A self-loop from 4 to itself. Both of its ends read the same array entry, so in
            // every colouring rule it counts either as inside the set or as outside it, never as
            // crossing the boundary.
            grafo.addEdge(new MyEdge(5,6),4,4);

            Main.numNodi=5;
            }
            break;
            case 5: {
            // Case 5 reads an argumentation framework in ASPARTIX text form: arg lines declare the
            // vertices and att lines the edges between them.
            JFileChooser openDialog=new JFileChooser();
            //imposto il filtro per l'apertura di file
            openDialog.setFileFilter(new FileFilter(){
                // Directories are always shown so the user can browse. A file is shown only when
                // the text after its last dot is dl, in any letter case. So "a.DL" passes, while
                // ".dl", whose dot is at index 0, and "a.", with nothing after the dot, have no
                // extension and are hidden.
                public boolean accept(File file) {
                    if (file.isDirectory()) {
                        return true;
                    }

                    String ext = null; //estensione del nome
                    String fileName = file.getName(); //nome completo
                    int i = fileName.lastIndexOf('.'); //indice del punto nel nome
                    //estrazione dell'estensione
                    if (i > 0 && i < fileName.length() - 1) {
                        ext = fileName.substring(i + 1).toLowerCase();
                    }

                    //se l'estensione esiste ed e' dl il file e' visibile
                    if (ext != null && ext.equals("dl")) {
                        return true;
                    }
                    return false;

                }

                public String getDescription() {
                    return "ASPARTIX File (*.dl)";
                }
            });

            // Blocks until the dialog closes. On cancel or error the graph becomes empty, and
            // Main.numNodi and Main.nodiAspartix keep their earlier values.
            int returnVal = openDialog.showOpenDialog(null);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = openDialog.getSelectedFile();

                //leggo il contenuto del file
                //create an ArrayList object
                ArrayList<String> args= new ArrayList<String>();
                ArrayList<String> atts= new ArrayList<String>();


                try {
                    FileInputStream fis = new FileInputStream(file);

                    //Obtain DataInputStream from FileInputStream
                    DataInputStream in = new DataInputStream(fis);
                    // An InputStreamReader built without a charset decodes with the platform
                    // default encoding.
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    String strLine;
                    //Read File Line By Line
                    while ((strLine = br.readLine()) != null) {
                        // Lines are trimmed first, so indented lines still match. After that,
                        // lines starting with % are skipped as comments and blank lines are
                        // skipped. Of the rest, only lines beginning with arg or att are kept, in
                        // file order; any other line is dropped without notice.
                        strLine = strLine.trim();
                        if(!strLine.startsWith("%") && !strLine.isEmpty()){
                            if(strLine.startsWith("arg"))
                                args.add(strLine);
                            else if(strLine.startsWith("att"))
                                atts.add(strLine);
                        }
                    }
                    in.close();
                }

                catch (Exception e) {//Catch exception if any
                        // On a read error the user is told, and the lines read before it are
                        // dropped, so the graph is empty as after a cancelled dialog.
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(null, "Error reading the file ASPARTIX.", "Error", JOptionPane.ERROR_MESSAGE);
                        args.clear();
                        atts.clear();
                    }

                // A new graph is built even when the file held nothing usable, so an empty or
                // unreadable file yields an empty graph.
                grafo = new DirectedOrderedSparseMultigraph();

                // Replaced on every approved load. It maps each argument name to its vertex
                // number, and the attack loop below looks names up in it.
                Main.nodiAspartix = new HashMap<String, Integer>();

                int conta=0;
                for(String arg:args){
                    // The name is the text from index 4, just past "arg(", up to the first closing
                    // parenthesis, so "arg(a)." gives "a". A missing ")" makes indexOf return -1,
                    // and substring then throws outside the try. The name is not trimmed, so "arg(
                    // a )." stores " a ", which a trimmed attack name never matches.
                    int pos=arg.indexOf(")");
                    String a=arg.substring(4,pos);
                    // A repeated name overwrites its map entry but still adds a vertex. Declaring
                    // "arg(a)." twice gives vertices 0 and 1 with a mapped to 1, so attacks naming
                    // a reach only vertex 1.
                    Main.nodiAspartix.put(a,new Integer(conta));

                    grafo.addVertex(new Integer(conta));
                    conta++;
                }

                // i counts only the attacks actually added, so skipped lines leave no gap and edge
                // IDs run from 0 to the number of kept attacks minus 1.
                int i=0;
                for(String att:atts){
                    int pos=att.indexOf(")");
                    // For "att(a, b)." the text inside is "a, b", which splits at the comma into
                    // "a" and " b". Trimming gives the names a and b, and the attack runs from a
                    // to b. A line with no comma leaves a single part, and reading vertici[1] then
                    // throws ArrayIndexOutOfBoundsException.
                    String a=att.substring(4,pos);
                    String[] vertici=a.split(",");
                    Integer v1=Main.nodiAspartix.get(vertici[0].trim());
                    Integer v2=Main.nodiAspartix.get(vertici[1].trim());
                    // An attack on or by an argument that no arg line declares is left out, and
                    // the user is told.
                    if(v1==null || v2==null){
                        JOptionPane.showMessageDialog(null, "The attack "+att+" names an undeclared argument: it is left out.", "Error", JOptionPane.ERROR_MESSAGE);
                        continue;
                    }
                    
                    // Every attack gets weight 1, and its ID is its position among the attacks kept.
                    grafo.addEdge(new MyEdge(i,1),v1,v2);

                    i++;
                }
            // Counts every arg line, duplicates included, which equals the number of vertices
            // added.
            Main.numNodi=args.size();
            }
            else
                grafo = new DirectedOrderedSparseMultigraph();
            }
            break;
        }
        
        // the layout for the graph
        Layout<Integer,MyEdge> layout = new CircleLayout(grafo);
        // CircleLayout spaces the vertices evenly on a circle inside this 500 by 500 area; the
        // same layout object backs both vv and vs.
        layout.setSize(new Dimension(500,500));

        // the visualization viewer
        vv = new BasicVisualizationServer<Integer,MyEdge>(layout);
        vv.setPreferredSize(new Dimension(500,500));
        vv.setBackground(coloreSfondo);

        // A 1-pixel stroke with round caps, used for every edge of vv.
        Stroke edgeStroke =new BasicStroke(1,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_BEVEL);
        
        Transformer<MyEdge,Stroke> edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                return edgeStroke;
            }
        };

        Transformer<MyEdge,Paint> edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                return coloreArchi;
            }
        };

        // All vertices take coloreNodi and all edges coloreArchi. ToStringLabeller labels each
        // vertex with its number.
        vv.getRenderContext().setVertexFillPaintTransformer(vertexPaint);
        vv.setForeground(Color.BLACK);
        vv.getRenderContext().setEdgeDrawPaintTransformer(edgePaint);
        vv.getRenderContext().setEdgeStrokeTransformer(edgeStrokeTransformer);

        vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
        // Edge labels depend on Main.semiringType at construction. fuzzy shows the weight as a
        // fraction of Main.maxWeightForFuzzySemiring, weighted shows the edge's own toString, and
        // notWeighted shows nothing. For any other value no edge labeller is set here.
        if(Main.semiringType== SemiringType.fuzzy){
            vv.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    // The cast makes the weight a float before the division, so no integer
                    // division happens: weight 5 with a maximum of 10 shows 0.5.
                    // Main.maxWeightForFuzzySemiring is read each time a label is drawn.
                    return ""+(float)i.getPeso()/Main.maxWeightForFuzzySemiring;
                }
            });
        }
        else if(Main.semiringType== SemiringType.weighted){
            vv.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller());
        }
        else if(Main.semiringType== SemiringType.notWeighted){
            vv.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return "";
                }
            });
        }
    	// Vertex numbers are drawn in the middle of each vertex.
    	vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);
        vv.setPickSupport(new ClassicPickSupport());


        // The mouse starts in picking mode, so clicks select items instead of moving the view.
        DefaultModalGraphMouse<String, MyEdge> gm = new DefaultModalGraphMouse<String,MyEdge>();
	gm.setMode(ModalGraphMouse.Mode.PICKING);


        // vs gets the picking mouse that vv lacks. It shares vv's layout, so both read their
        // vertex positions from one object.
        vs = new VisualizationViewer(layout);
        vs.setGraphMouse(gm);


    }

    /**
     * The same as the options variant with NONE, so only attacks leaving the set are highlighted.
     */
    public VisualizationViewer<Integer,MyEdge> visualizzaGrafoSoluzione(final int[] nodiSoluzione){
        return visualizzaGrafoSoluzioneWithOptions(nodiSoluzione, AlphaExtensionType.NONE);
    }

    /**
     * Builds a new viewer for grafo on each call. nodiSoluzione is indexed by vertex number, so
     * its length must exceed the largest vertex. The edge rules test entries for exactly 1 and 0,
     * so any other value counts as neither. Edge styling follows colorType; vertex fill and labels
     * are the same in every mode.
     */
    public VisualizationViewer<Integer,MyEdge> visualizzaGrafoSoluzioneWithOptions(final int[] nodiSoluzione, AlphaExtensionType colorType){
        // the layout for the graph
        Layout<Integer,MyEdge> layout = new CircleLayout(grafo);
        layout.setSize(new Dimension(500,500));

        // the visualization viewer
        VisualizationViewer<Integer,MyEdge> vv1 = new VisualizationViewer<Integer,MyEdge>(layout);
        vv1.setPreferredSize(new Dimension(500,500));
        vv1.setBackground(coloreSfondo);

         // set the nodes in the solution color
        final Transformer<Integer,Paint> vertexPaint = new Transformer<Integer,Paint>() {
                                    // Members are filled light gray and all other vertices
                                    // coloreNodi.
                                    public Paint transform(Integer i) {
                                        Color colore;
                                        if(nodiSoluzione[i]==1){
                                            colore = Color.LIGHT_GRAY;
                                        }
                                        else{
                                            colore = coloreNodi;
                                        }
                                        return colore;
                                    }
                                };

        // edgeStrokeSolution is the thin 1-pixel stroke and edgeStroke the thick 2.5-pixel one;
        // each mode below returns edgeStroke for the edges it highlights.
        Stroke edgeStrokeSolution = new BasicStroke(1,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_BEVEL);

        Stroke edgeStroke =new BasicStroke(2.5f,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_BEVEL);


        Transformer<MyEdge,Stroke> edgeStrokeTransformer = null;
        Transformer<MyEdge,Paint> edgePaint = null;

        // Each of the five constants sets both transformers. colorType must not be null, because a
        // switch on a null enum throws NullPointerException.
        switch(colorType){
            case NONE:{
        // NONE: every attack whose source is a member is thick and red, whatever its target; all
        // other edges stay thin in coloreArchi.
        edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                if(sorgente==1){
                    return edgeStroke;
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Color colore;
                if(sorgente==1){
                    colore = Color.RED;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
        }
        break;
            case CONFLICT_FREE:{
        // CONFLICT_FREE: only attacks between two members are thick and blue, which marks
        // conflicts inside the set.
        edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                if(sorgente==1 && destinazione==1){
                    return edgeStroke;
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                Color colore;
                if(sorgente==1 && destinazione==1){
                    colore = Color.BLUE;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
            }
        break;
            case COMPLETE:
            case ADMISSIBILE:{
        // An edge is thick when both ends are members, when a non-member attacks a member, or when
        // a member attacks a non-member that itself attacks some member; all other edges are thin.
        edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                Integer sorgente = grafo.getSource(i);
                Integer destinazione = grafo.getDest(i);

                if(nodiSoluzione[sorgente]==1 && nodiSoluzione[destinazione]==1){
                    return edgeStroke;
                }else if(nodiSoluzione[sorgente]==1 && nodiSoluzione[destinazione]==0){
                    // Looks for a successor of the attacked vertex that is a member. With set {0}
                    // and edges 0 to 1 and 1 to 0, the edge 0 to 1 is thick because 1 attacks 0 in
                    // turn; without the edge 1 to 0 it would be thin.
                    Collection figli = grafo.getSuccessors(destinazione);

                    Iterator<Integer> iter1 = figli.iterator();

                    if(iter1.hasNext()){
                        Integer figlio;
                        //cicla i figli del nodo destinazione cercando un figlio dell'insieme
                        while(iter1.hasNext())
                        {
                            figlio=iter1.next();
                            if(nodiSoluzione[figlio]==1)//il nodo attaccato attacca a sua volta un elemento della soluzione
                                return edgeStroke;
                        }
                            return edgeStrokeSolution;

                    }
                    else
                        return edgeStrokeSolution;

                }
                else if(nodiSoluzione[sorgente]==0 && nodiSoluzione[destinazione]==1){
                    return edgeStroke;//arco che proviene dall'esterno ma non posso valutare l'attacco se entrambi
                                //sono all'esterno o all'interno
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        // Colours use the same cases. A member attacking a non-member that attacks back into the
        // set is green, otherwise coloreArchi. Member to member is blue, non-member to member is
        // red, and anything else is coloreArchi. The starting CYAN is replaced on every path
        // before it is returned.
        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                Color colore=Color.CYAN;
                Integer sorgente = grafo.getSource(i);
                Integer destinazione = grafo.getDest(i);

                if(nodiSoluzione[sorgente]==1 && nodiSoluzione[destinazione]==0){
                    Collection figli = grafo.getSuccessors(destinazione);

                    Iterator<Integer> iter1 = figli.iterator();

                    if(iter1.hasNext()){
                        Integer figlio;
                        //cicla i figli del nodo destinazione cercando un figlio dell'insieme
                        while(iter1.hasNext())
                        {
                            figlio=iter1.next();
                            if(nodiSoluzione[figlio]==1){//il nodo attaccato attacca a sua volta un elemento della soluzione
                                colore = Color.GREEN;
                                return colore;
                            }
                            else
                                colore = coloreArchi;
                        }
                    }
                    else
                        colore = coloreArchi;

                }
                else if(nodiSoluzione[sorgente]==1 && nodiSoluzione[destinazione]==1){
                    colore = Color.BLUE;
                }
                else if(nodiSoluzione[sorgente]==0 && nodiSoluzione[destinazione]==1){
                    colore = Color.RED;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
            }
        break;
            case STABLE:{
        // STABLE: the stroke depends only on the source, so every attack out of a member is thick.
        edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
               
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                if(sorgente==1){
                    return edgeStroke;
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        // Member to member is blue, member to a vertex with entry 0 is red, and everything else is
        // coloreArchi.
        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                Color colore;
                if(sorgente==1 && destinazione==1){
                    colore = Color.BLUE;
                }
                else if(sorgente==1 && destinazione==0){
                    colore = Color.RED;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
            }
        break;
        default:{
            edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                if(sorgente==1 && destinazione==1){
                    return edgeStroke;
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                Color colore;
                if(sorgente==1 && destinazione==1){
                    colore = Color.RED;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
        }
        }
          
        // The transformers read nodiSoluzione and grafo each time the viewer repaints, so later
        // changes to the array's contents show on the next repaint.
        vv1.getRenderContext().setVertexFillPaintTransformer(vertexPaint);
        vv1.setForeground(Color.BLACK);
        vv1.getRenderContext().setEdgeDrawPaintTransformer(edgePaint);
        vv1.getRenderContext().setEdgeStrokeTransformer(edgeStrokeTransformer);

        vv1.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
        // Edge labels follow the same Main.semiringType rules as in the constructor.
        if(Main.semiringType== SemiringType.fuzzy){
            vv1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return ""+(float) i.getPeso()/Main.maxWeightForFuzzySemiring;
                }
            });
        }
        else if(Main.semiringType== SemiringType.weighted){
            vv1.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller());
        }
        else if(Main.semiringType== SemiringType.notWeighted){
            vv1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return "";
                }
            });
        }
    	vv1.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);

        return vv1;
    }

    /**
     * Like visualizzaGrafoSoluzioneWithOptions, but nodiSoluzione holds a coalition number per
     * vertex, and each coalition gets its own fill colour. The edge rules still test entries for
     * exactly 1 and 0, so edges touching other coalition numbers fall to the fallback branch in
     * every mode.
     */
    public VisualizationViewer<Integer,MyEdge> visualizzaGrafoSoluzioneCoalitionWithOptions(final int[] nodiSoluzione, AlphaExtensionType colorType){
        // the layout for the graph
        Layout<Integer,MyEdge> layout = new CircleLayout(grafo);
        layout.setSize(new Dimension(500,500));

        // the visualization viewer
        VisualizationViewer<Integer,MyEdge> vv1 = new VisualizationViewer<Integer,MyEdge>(layout);
        vv1.setPreferredSize(new Dimension(500,500));
        vv1.setBackground(coloreSfondo);

        // Finds the largest entry, starting from -1: for [0, 2, 1], numCoalition ends at 2.
        numCoalition=-1;

        for(int i=0;i<nodiSoluzione.length;i++){
            if(nodiSoluzione[i]>numCoalition){
                numCoalition=nodiSoluzione[i];
            }
        }
        final int coalizioni=numCoalition;
        
        
         // set the nodes in the solution color
        final Transformer<Integer,Paint> vertexPaint = new Transformer<Integer,Paint>() {
                                    public Paint transform(Integer i) {
                                        // step spreads the coalitions over the 0-255 channel
                                        // range. With numCoalition 2, step is 85: coalition 0 gets
                                        // (170,145,212) and coalition 2 gets (0,60,127). Because
                                        // (k+1)*step never exceeds 255, the red channel stays in
                                        // range, and the other two channels wrap modulo 255.
                                        // coalizioni keeps numCoalition as this call left it, so a
                                        // later call of this method on any instance leaves these
                                        // colours alone. If it is -1 (an empty array, or no entry
                                        // above -1), the division by zero throws
                                        // ArithmeticException.
                                        final int step=255/(coalizioni+1);

                                        Color colore=new Color(255-(nodiSoluzione[i]+1)*step,((nodiSoluzione[i]+1)*step+60)%255,((nodiSoluzione[i]+1)*step+127)%255);
                                        return colore;
                                    }
                                };

        Stroke edgeStrokeSolution = new BasicStroke(1,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_BEVEL);

        Stroke edgeStroke =new BasicStroke(2.5f,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_BEVEL);



        Transformer<MyEdge,Stroke> edgeStrokeTransformer = null;
        Transformer<MyEdge,Paint> edgePaint = null;


        switch(colorType){
            // NONE draws every edge thin in coloreArchi, leaving only the vertex colours to show
            // the coalitions.
            case NONE:{
        edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                return edgeStrokeSolution;
            }
        };

        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                return coloreArchi;
            }
        };
            }
            break;
            // Conflict-free highlighting as in the non-coalition view: edges joining two vertices
            // with entry 1 are thick and blue.
            case CONFLICT_FREE:{
        edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                if(sorgente==1 && destinazione==1){
                    return edgeStroke;
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                Color colore;
                if(sorgente==1 && destinazione==1){
                    colore = Color.BLUE;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
            }
        break;
            case COMPLETE:
            case ADMISSIBILE:{
        // The same stroke rule as in the ADMISSIBILE case of visualizzaGrafoSoluzioneWithOptions,
        // applied to entries 1 and 0.
        edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                Integer sorgente = grafo.getSource(i);
                Integer destinazione = grafo.getDest(i);

                if(nodiSoluzione[sorgente]==1 && nodiSoluzione[destinazione]==1){
                    return edgeStroke;
                }else if(nodiSoluzione[sorgente]==1 && nodiSoluzione[destinazione]==0){
                    Collection figli = grafo.getSuccessors(destinazione);

                    Iterator<Integer> iter1 = figli.iterator();

                    if(iter1.hasNext()){
                        Integer figlio;
                        //cicla i figli del nodo destinazione cercando un figlio dell'insieme
                        while(iter1.hasNext())
                        {
                            figlio=iter1.next();
                            if(nodiSoluzione[figlio]==1)//il nodo attaccato attacca a sua volta un elemento della soluzione
                                return edgeStroke;
                        }
                            return edgeStrokeSolution;

                    }
                    else
                        return edgeStrokeSolution;

                }
                else if(nodiSoluzione[sorgente]==0 && nodiSoluzione[destinazione]==1){
                    return edgeStroke;//arco che proviene dall'esterno ma non posso valutare l'attacco se entrambi
                                //sono all'esterno o all'interno
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        // Two colours are swapped relative to visualizzaGrafoSoluzioneWithOptions. Here a member
        // attacking a non-member that attacks back into the set is red, and a non-member attacking
        // a member is green; member to member stays blue.
        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                Color colore=Color.CYAN;
                Integer sorgente = grafo.getSource(i);
                Integer destinazione = grafo.getDest(i);

                if(nodiSoluzione[sorgente]==1 && nodiSoluzione[destinazione]==0){
                    Collection figli = grafo.getSuccessors(destinazione);

                    Iterator<Integer> iter1 = figli.iterator();

                    if(iter1.hasNext()){
                        Integer figlio;
                        //cicla i figli del nodo destinazione cercando un figlio dell'insieme
                        while(iter1.hasNext())
                        {
                            figlio=iter1.next();
                            if(nodiSoluzione[figlio]==1){//il nodo attaccato attacca a sua volta un elemento della soluzione
                                colore = Color.RED;
                                return colore;
                            }
                            else
                                colore = coloreArchi;
                        }
                    }
                    else
                        colore = coloreArchi;

                }
                else if(nodiSoluzione[sorgente]==1 && nodiSoluzione[destinazione]==1){
                    colore = Color.BLUE;
                }
                else if(nodiSoluzione[sorgente]==0 && nodiSoluzione[destinazione]==1){
                    colore = Color.GREEN;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
            }
        break;
            case STABLE:{
        // STABLE matches the non-coalition view: attacks out of coalition 1 are thick, edges
        // inside it are blue, and edges from it to coalition 0 are red.
        edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){

                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                if(sorgente==1){
                    return edgeStroke;
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){

                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                Color colore;
                if(sorgente==1 && destinazione==1){
                    colore = Color.BLUE;
                }
                else if(sorgente==1 && destinazione==0){
                    colore = Color.RED;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
            }
        break;
        default:{
            edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                if(sorgente==1 && destinazione==1){
                    return edgeStroke;
                }
                else{
                    return edgeStrokeSolution;
                }
            }
        };

        edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Integer destinazione = nodiSoluzione[grafo.getDest(i)];
                Color colore;
                if(sorgente==1 && destinazione==1){
                    colore = Color.RED;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };
            break;
        }
            

        }

        
        vv1.getRenderContext().setVertexFillPaintTransformer(vertexPaint);
        vv1.setForeground(Color.BLACK);
        vv1.getRenderContext().setEdgeDrawPaintTransformer(edgePaint);
        vv1.getRenderContext().setEdgeStrokeTransformer(edgeStrokeTransformer);

        vv1.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
        if(Main.semiringType== SemiringType.fuzzy){
            vv1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return ""+(float) i.getPeso()/Main.maxWeightForFuzzySemiring;
                }
            });
        }
        else if(Main.semiringType== SemiringType.weighted){
            vv1.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller());
        }
        else if(Main.semiringType== SemiringType.notWeighted){
            vv1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return "";
                }
            });
        }
    	vv1.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);

        return vv1;
    }
    
    // select, pick e scegli se ti va
    public VisualizationViewer<Integer,MyEdge> visualizzaGrafoInput(){
        // Builds an interactive viewer for choosing vertices by hand. Vertex fill follows the
        // picked state, labels are HTML, and the mouse starts in picking mode. Each call makes a
        // new viewer with its own picked state.
        Layout<Integer,MyEdge> layout = new CircleLayout(grafo);
        layout.setSize(new Dimension(500,500));

        VisualizationViewer<Integer, MyEdge> vs1 = new VisualizationViewer(layout);
        vs1.setPreferredSize(new Dimension(500,500));
        vs1.setBackground(coloreSfondo);
        
        final Transformer<Integer,Paint> vertexPaint = new Transformer<Integer,Paint>() {
                                    public Paint transform(Integer i) {
                                        return coloreNodi;
                                    }
                                };


        Stroke edgeStroke =new BasicStroke(1,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_BEVEL);

        Transformer<MyEdge,Stroke> edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                return edgeStroke;
            }
        };

        Transformer<MyEdge,Paint> edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                return coloreArchi;
            }
        };


        vs1.setForeground(Color.BLACK);
        // VertexPainterFunction receives this viewer's picked-vertex state, so the fill it returns
        // can follow the user's selection.
        vs1.getRenderContext().setVertexFillPaintTransformer(new VertexPainterFunction(vs1.getPickedVertexState()));

        vs1.getRenderContext().setEdgeDrawPaintTransformer(edgePaint);
        vs1.getRenderContext().setEdgeStrokeTransformer(edgeStrokeTransformer);

        // the vertex id is turned into a string and then wrapped in html
        Transformer labelTransformer = new ChainedTransformer(new Transformer[]{
                new ToStringLabeller(), new Transformer<String,String>() {

public String transform(String input) {
// The label string is the vertex number as produced by ToStringLabeller, so Integer.valueOf turns
// it back into a vertex the picked state can be asked about. The label shown is that number in
// black HTML font.
if(vs1.getPickedVertexState().isPicked(Integer.valueOf(input))){
return "<html><font color=\"black\">" + input + "</font></html>";

}else {
    return "<html><font color=\"black\">" + input + "</font></html>";

    }

                }
            }});

        
        vs1.getRenderContext().setVertexLabelTransformer(labelTransformer);
        if(Main.semiringType== SemiringType.fuzzy){
            vs1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return ""+(float) i.getPeso()/Main.maxWeightForFuzzySemiring;
                }
            });
        }
        else if(Main.semiringType== SemiringType.weighted){
            vs1.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller());
        }
        else if(Main.semiringType== SemiringType.notWeighted){
            vs1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return "";
                }
            });
        }
    	vs1.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);

        vs1.setPickSupport(new ClassicPickSupport());


        // This picking mouse belongs to this viewer only. Clicking updates the picked state that
        // VertexPainterFunction and the label transformer read.
        DefaultModalGraphMouse<String, MyEdge> gm = new DefaultModalGraphMouse<String,MyEdge>();
	gm.setMode(ModalGraphMouse.Mode.PICKING);

        vs1.setGraphMouse(gm);

        return vs1;
    }

    public VisualizationViewer<Integer,MyEdge> visualizzaInput(final int[] nodiInput){
        // Shows an input set without mouse interaction. Vertices with entry 1 in nodiInput, which
        // is indexed by vertex number, are light gray, and every edge is thin in coloreArchi.
        Layout<Integer,MyEdge> layout = new CircleLayout(grafo);
        layout.setSize(new Dimension(500,500));

        VisualizationViewer<Integer, MyEdge> vv1 = new VisualizationViewer(layout);
        vv1.setPreferredSize(new Dimension(500,500));
        vv1.setBackground(coloreSfondo);

         // set the nodes color
        final Transformer<Integer,Paint> vertexPaint = new Transformer<Integer,Paint>() {
                                    public Paint transform(Integer i) {
                                        Color colore;
                                        if(nodiInput[i]==1){
                                            colore = Color.LIGHT_GRAY;
                                        }
                                        else{
                                            colore = coloreNodi;
                                        }
                                        return colore;
                                    }
                                };


        Stroke edgeStroke =new BasicStroke(1,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_BEVEL);

        Transformer<MyEdge,Stroke> edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                return edgeStroke;
               
            }
        };

        Transformer<MyEdge,Paint> edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                return coloreArchi;
            }
        };

        vv1.getRenderContext().setVertexFillPaintTransformer(vertexPaint);
        vv1.setForeground(Color.BLACK);
        vv1.getRenderContext().setEdgeDrawPaintTransformer(edgePaint);
        vv1.getRenderContext().setEdgeStrokeTransformer(edgeStrokeTransformer);

        vv1.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
        if(Main.semiringType== SemiringType.fuzzy){
            vv1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return ""+(float)i.getPeso()/Main.maxWeightForFuzzySemiring;
                }
            });
        }
        else if(Main.semiringType== SemiringType.weighted){
            vv1.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller());
        }
        else if(Main.semiringType== SemiringType.notWeighted){
            vv1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return "";
                }
            });
        }
    	vv1.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);

        return vv1;
    }


    /**
     * Shows a solution whose array covers both vertices and edges. Entries 0 to Main.numNodi-1
     * mark vertices, and entry Main.numNodi plus an edge's ID marks that edge. Member vertices are
     * light gray and marked edges are dashed.
     */
    public VisualizationViewer<Integer,MyEdge> visualizzaGrafoSoluzioneBeta( final int[] nodiSoluzione){
        // the layout for the graph
        Layout<Integer,MyEdge> layout = new CircleLayout(grafo);
        layout.setSize(new Dimension(500,500));

        // the visualization viewer
        VisualizationViewer<Integer,MyEdge> vv1 = new VisualizationViewer<Integer,MyEdge>(layout);
        vv1.setPreferredSize(new Dimension(500,500));
        vv1.setBackground(coloreSfondo);

         // set the nodes in the solution color
        
         final Transformer<Integer,Paint> vertexPaint = new Transformer<Integer,Paint>() {
                                    public Paint transform(Integer i) {
                                        Color colore;
                                        if(nodiSoluzione[i]==1){
                                            colore = Color.LIGHT_GRAY;
                                        }
                                        else{
                                            colore = coloreNodi;
                                        }
                                        return colore;
                                    }
                                };


        // A one-element dash array draws 10 units on and 10 units off, starting at phase 0.
        float[] dash = {10.0f};

        final Stroke
        edgeStrokeBetaSolution =new BasicStroke(1f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_BEVEL,10.0f, dash, 0.0f);

        Stroke edgeStroke =new BasicStroke(1,
                BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_BEVEL);

        // the edge entries of the solution follow the node entries
        Transformer<MyEdge,Stroke> edgeStrokeTransformer =new Transformer<MyEdge,Stroke>(){
            public Stroke transform(MyEdge i){
                   // With Main.numNodi 5, the edge with ID 2 is read from index 7. Main.numNodi is
                   // read at each repaint, so it must still match this graph when the viewer
                   // draws. The array needs at least Main.numNodi plus the edge count entries.
                   if(nodiSoluzione[Main.numNodi+i.getID()]==1){
                       return edgeStrokeBetaSolution;
                   }else{
                       return edgeStroke;
                   }
            }
        };

        Transformer<MyEdge,Paint> edgePaint =new Transformer<MyEdge,Paint>(){
            public Paint transform(MyEdge i){
                Integer sorgente = nodiSoluzione[grafo.getSource(i)];
                Color colore;
                if(sorgente==1){
                    colore = coloreArchi;
                }
                else{
                    colore = coloreArchi;
                }
                return colore;
            }
        };

        vv1.getRenderContext().setVertexFillPaintTransformer(vertexPaint);
        vv1.setForeground(Color.BLACK);
        vv1.getRenderContext().setEdgeDrawPaintTransformer(edgePaint);
        vv1.getRenderContext().setEdgeStrokeTransformer(edgeStrokeTransformer);
        
        vv1.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
        if(Main.semiringType== SemiringType.fuzzy){
            vv1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return ""+(float)i.getPeso()/Main.maxWeightForFuzzySemiring;
                }
            });
        }
        else if(Main.semiringType== SemiringType.weighted){
            vv1.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller());
        }
        else if(Main.semiringType== SemiringType.notWeighted){
            vv1.getRenderContext().setEdgeLabelTransformer(new Transformer<MyEdge, String>(){

                public String transform(MyEdge i) {
                    return "";
                }
            });
        }
    	vv1.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);

        vv1.setPickSupport(new ClassicPickSupport());

        return vv1;
    }


    //genera un valore da 0 a numNodi-1
    public int generaSingleton(){
        // Math.round maps the random value onto 0 to numNodi, and the top value is folded onto
        // numNodi-1. Because 0 and numNodi each get half a step, the odds differ: with numNodi 4,
        // 0 comes up 1/8 of the time, 1 and 2 each 1/4, and 3 3/8. With numNodi 0 the result is
        // -1.
        int inputRand=(int)Math.round(Math.random()*Main.numNodi);
        if(inputRand==Main.numNodi)
            inputRand--;
        return inputRand;
    }

    //genera un insieme a caso
    public int[] generaSubset(){
        // Returns Main.numNodi entries, 1 for chosen vertices and 0 elsewhere. cardInput, from 0
        // to numNodi, is how many are chosen. lista holds the vertices not yet chosen, so drawing
        // from it and removing each pick gives cardInput distinct vertices.
        List<Integer> lista = new LinkedList<Integer>();

        final int cardInput = (int)Math.round(Math.random()*Main.numNodi);
        int[] input=new int[Main.numNodi];

        //riempio la lista da 0 a numNodi-1
        for(int c=0;c<Main.numNodi;c++){
            // The list holds c elements at this point, so adding at index c appends, keeping lista
            // in order 0 to numNodi-1.
            lista.add(c,new Integer(c));
            input[c]=0;
        }
        int casuale;
        //genero cardInput valori casuali
        for(int c=0;c<cardInput;c++){
            // The index lies in 0 to numNodi-c-1, matching the numNodi-c vertices still in lista:
            // with numNodi 3, the first pick uses 0 to 2 and the second 0 to 1.
            casuale=(int)Math.round(Math.random()*(Main.numNodi-c-1));
            input[lista.get(casuale)]=1;
            // casuale is an int, so this is remove by index and drops the element just chosen; an
            // Integer argument would select remove by value instead.
            lista.remove(casuale);
        }

        //scelgo a caso quali elementi saranno all'interno e quali no, genero cardInput numeri casuali che devono essere diversi tra loro
        return input;
    }
    
    public DirectedOrderedSparseMultigraph<Integer, MyEdge> copiaGrafo(){
        // Copies the structure of grafo into a new graph, using the same vertex and MyEdge objects
        // with each edge between the same source and destination. Adding or removing edges in the
        // copy leaves grafo as it is, but the edge objects themselves are shared, not copied.
        DirectedOrderedSparseMultigraph<Integer, MyEdge> copia =new DirectedOrderedSparseMultigraph<Integer, MyEdge>();
        
        // All vertices are added before any edge, so both endpoints already exist when each edge
        // is added.
        Object[] vertici=grafo.getVertices().toArray();
        
        int i;
        for(i=0;i<vertici.length;i++){
            Integer vertice=(Integer)vertici[i];
            copia.addVertex(vertice);
        }
        
        Object[] archi=grafo.getEdges().toArray();
        
        for(i=0;i<archi.length;i++){
            MyEdge arco=(MyEdge)archi[i];
            // For a directed edge, getEndpoints gives the source first and the destination second,
            // so the copy keeps each edge's direction.
            Pair<Integer> coppia=grafo.getEndpoints(arco);
            copia.addEdge(arco, coppia.getFirst(), coppia.getSecond());
        }
        
        return copia;
        
    }

}
