package com.obridex.pois.events;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sada prihlaseni poslucaci na zmeny.
 *
 */
public class ListenerList implements ListenerRegistry {

    /**
     * Zoznam poslucacov.
     */
    private ArrayList listeners;

    /**
     * Konstruktor.
     */
    public ListenerList() {
        listeners = new ArrayList();
    }

    @Override
    public void addListener(ChangeListener listener) {
        // A listener that is already present, judged by equals, is not added again, so each one is
        // notified once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Informuje poslucacov o zmene.
     * @param value hodnota informacie o zmene objektu.
     */
    public void notifyListeners(Object value) {
        // Listeners are notified in registration order on the caller's thread.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((ChangeListener) iterator.next()).onChanged(value);
        }
    }
}
