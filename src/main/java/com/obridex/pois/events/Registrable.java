package com.obridex.pois.events;

/**
 * Registrovatelny poskytovatelia asynchronnych virtualnych metod.
 *
 */
public interface Registrable {

    /**
     * Registruje tohto poskytovatela v sluzbe registracie poslucacov.
     *
     * @param service sluzba registracie poslucacov.
     */
    void register(ListenerRegistry service);
}
