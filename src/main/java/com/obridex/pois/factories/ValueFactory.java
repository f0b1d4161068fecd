package com.obridex.pois.factories;

import com.obridex.pois.events.IntHolder;
import com.obridex.pois.events.Message;
import com.obridex.pois.types.MessageType;

/**
 * Hodnotova tovaren.
 *
 */
public final class ValueFactory {

    /**
     * Vytvori objekt instancie int hodnoty.
     * @param value primitivna celociselna hodnota.
     * @return int hodnota.
     */
    public static IntHolder createIntHolder(int value) {
        // Every call returns a new holder, and no instances are cached.
        return new IntHolder(value);
    }

    /**
     * Vytvori spravu zalozenu na urcitom type a obsahu.
     *
     * @param type typ spravy.
     * @param msg obsah spravy.
     * @return sprava.
     */
    public static Message createMessage(MessageType type, String msg) {
        // SyncTask uses this to report failures, and its onChanged expects Message values.
        return new Message(type, msg);
    }
}
