package pelvavan;

/**
 * Implemented by the component so HiltBaseFragment can inject PelvaVanDialog through a cast.
 */
public interface Injectable {

    void inject(PelvaVanDialog pelvaVanDialog);

}
