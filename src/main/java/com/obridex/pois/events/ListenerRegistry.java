package com.obridex.pois.events;

/**
 * Sluzba pre poslucaca zmeny.
 *
 */
public interface ListenerRegistry {

    /**
     * Pridat odberatela informacii.
     *
     * @param listener nadobudne zmenu objektu po vykoani asynchronnej operacie.
     */
    void addListener(ChangeListener listener);
}
