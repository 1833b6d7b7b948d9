package jung;

//in modo tale da poter settare un oggetto inabilitato/abilitato
interface CanEnable
{
    /**
     * Lets a component be switched on or off and report whether it is on.
     */
    public void setEnabled(boolean enable);
    public boolean isEnabled();
}
