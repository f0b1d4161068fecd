package com.obridex.pois.events;

/**
 * Odberatel zmeny.
 *
 */
public interface ChangeListener {

    /**
     * Akcia pri zmene objektu po asynchronnej operacii.
     *
     * @param value hodnota informacie o zmene objektu.
     */
    void onChanged(Object value);
}
