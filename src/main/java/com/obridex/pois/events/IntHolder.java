package com.obridex.pois.events;

/**
 * Objekt obsahujuci primitivnu celociselnu hodnotu.
 */
public class IntHolder {

    /**
     *  Int hodnota.
     */
    private int value;

    /**
     * Konstruktor.
     *
     * @param value hodnota.
     */
    public IntHolder(int value) {
        // The value is set only here and has no setter, so a holder never changes.
        this.value = value;
    }

    /**
     * Vrati hodnotu objektu.
     *
     * @return hodnota.
     */
    public int getValue() {
        return value;
    }
}
