package jung;

/**
 * An attack of the argumentation graph: its id and its weight.
 */
public class MyEdge
{
    //identificativo dell'arco
    private int id;

    //peso dell'attacco
    private int peso;

    public MyEdge(int id, int peso)
    {
        this.id = id;
        this.peso = peso;
    }

    public int getID()
    {
        return id;
    }

    public int getPeso()
    {
        return peso;
    }

    /**
     * The weight, which ToStringLabeller shows as the edge label.
     */
    @Override
    public String toString()
    {
        return "" + peso;
    }
}
